/*
 * Event wrapper for the chosen place, which may be null.
 */
package com.galrador.efmap.bean

class OnEFMapSelectedPlace(val selectPlaceBean: EFMapSelectPlaceBean?)
