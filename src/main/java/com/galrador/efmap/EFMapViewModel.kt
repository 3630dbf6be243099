package com.galrador.efmap

import android.app.Application
import android.location.Geocoder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.XlogLogger
import com.galrador.efmap.bean.EFMapSelectPlaceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The place chosen on the select-places screen, with its address looked up through the
 * platform geocoder.
 */
class EFMapViewModel(application: Application) : AndroidViewModel(application) {

    val selectedPlace = MutableLiveData<EFMapSelectPlaceBean?>()

    /** Addresses come back in the language of the current locale. */
    fun getQueryParam(): Locale = Locale.getDefault()

    /**
     * Looks up [address]: with [isSearch] it is a place name to find, else "latitude,longitude"
     * to name. The result becomes [selectedPlace] (coordinates stay when no address is found)
     * and goes to [callback].
     */
    fun queryAddress(address: String, locale: Locale, isSearch: Boolean, callback: ((EFMapSelectPlaceBean?) -> Unit)?) {
        viewModelScope.launch {
            val place = withContext(Dispatchers.IO) { lookUp(address, locale, isSearch) }
            selectedPlace.value = place
            callback?.invoke(place)
        }
    }

    @Suppress("DEPRECATION")
    private fun lookUp(address: String, locale: Locale, isSearch: Boolean): EFMapSelectPlaceBean? {
        val geocoder = Geocoder(getApplication(), locale)
        return try {
            if (isSearch) {
                val found = geocoder.getFromLocationName(address, 1)?.firstOrNull() ?: return null
                EFMapSelectPlaceBean(found.latitude, found.longitude, found.getAddressLine(0))
            } else {
                val (lat, lng) = address.split(",").map { it.trim().toDouble() }
                val found = geocoder.getFromLocation(lat, lng, 1)?.firstOrNull()
                EFMapSelectPlaceBean(lat, lng, found?.getAddressLine(0))
            }
        } catch (e: Exception) {
            XlogLogger.errorTagged("EFMapViewModel", "queryAddress: ${e.message}")
            if (isSearch) null else address.split(",").let {
                EFMapSelectPlaceBean(it[0].trim().toDouble(), it[1].trim().toDouble())
            }
        }
    }
}
