/*
 * Builds the map marker icon from a bundled drawable resource.
 */
package com.galrador.efmap

fun createMarkerIcon(): com.google.android.gms.maps.model.BitmapDescriptor =
    com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.efmap_ic_marker)
