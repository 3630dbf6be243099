package com.galrador.efmap

import com.google.android.gms.maps.model.LatLng

/** Requests the address for the selected marker position, given as "latitude,longitude". */
fun updateSelectMarkerAddress(latLng: LatLng, activity: EFMapSelectPlacesActivity) {
    // Latitude comes first with default Double text, unrounded: (22.5, 114.05) becomes
    // "22.5,114.05".
    val address = "${latLng.latitude},${latLng.longitude}"
    activity.mViewModel.queryAddress(address, activity.mViewModel.getQueryParam(), false, null)
}
