/*
 * Holds the app module and banner identifiers, both plain strings, for closing a banner.
 */
package com.galrador.bean

class CloseBannerRequest(
    val appModule: String,
    val bannerId: String,
)
