/*
 * A search runs the geocoder off the main thread and stores the beans in foundPlaces. It gives the
 * adapter a list of predictions built from those beans in the same order, so a tapped row's
 * position indexes both lists. The tapped bean becomes selectedPlace, which enables the select
 * button and is what goes back to the caller.
 */
package com.galrador.common.map

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.XlogLogger
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.base.BaseLifeActivity
import com.galrador.common.databinding.ActivityGoogleSelectPlacesBinding
import com.galrador.common.map.adapter.SearchPlacesAdapter
import com.galrador.common.map.bean.SelectPlaceBean
import com.google.android.libraries.places.api.model.AutocompletePrediction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The place picker: a name typed in the search field (search key) is looked up through the
 * platform geocoder, the places found are listed, a tapped one is shown below, and the select
 * button hands it back as "current_select_place" with RESULT_OK.
 */
@Route(path = "/common/GoogleSelectPlacesActivity")
class GoogleSelectPlacesActivity : BaseLifeActivity<ActivityGoogleSelectPlacesBinding, GoogleMapViewModel>() {

    private val searchPlacesAdapter = SearchPlacesAdapter()
    /**
     * Kept in the adapter's order; the click listener maps a row position back to its bean through
     * this list.
     */
    private var foundPlaces: List<SelectPlaceBean> = emptyList()
    private var selectedPlace: SelectPlaceBean? = null

    override fun createBinding() = ActivityGoogleSelectPlacesBinding.inflate(layoutInflater)

    override fun initView() {
        vb.toolbar.setOnBackClickListener { finish() }
        vb.networkErrorLayout.root.visibility = View.GONE
        vb.llNoPermission.visibility = View.GONE
        vb.rvSearchPlaces.layoutManager = LinearLayoutManager(this)
        vb.rvSearchPlaces.adapter = searchPlacesAdapter
        // Stays disabled until a row tap sets selectedPlace.
        vb.ecoBtnSelectPlace.isEnabled = false
    }

    override fun initListeners() {
        super.initListeners()
        vb.tvCancel.setOnClickListener { finish() }
        // Returning false lets the field's default handling of the editor action run as well.
        vb.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                searchPlaces(v.text.toString().trim())
            }
            false
        }
        searchPlacesAdapter.setOnItemClickListener { _, _, position ->
            val place = foundPlaces.getOrNull(position) ?: return@setOnItemClickListener
            val item = searchPlacesAdapter.getItem(position)
            selectedPlace = place
            vb.tvMainAddress.text = item.getPrimaryText(null)
            vb.tvSubAddress.text = item.getSecondaryText(null)
            vb.ecoBtnSelectPlace.isEnabled = true
        }
        vb.ecoBtnSelectPlace.setOnClickListener {
            val place = selectedPlace ?: return@setOnClickListener
            setResult(RESULT_OK, Intent().putExtra("current_select_place", place))
            finish()
        }
    }

    private fun searchPlaces(name: String) {
        if (name.isEmpty()) {
            return
        }
        lifecycleScope.launch {
            // Geocoder lookups block, so this runs on the IO dispatcher; the results are applied
            // back on the main thread of lifecycleScope, which cancels the work if the screen is
            // destroyed.
            val places = withContext(Dispatchers.IO) { lookUp(name) }
            foundPlaces = places
            searchPlacesAdapter.setList(places.map {
                // The row falls back to the country, province and city line when the place has no
                // name, and again when subAddress is empty.
                AutocompletePrediction.builder(it.placeId)
                    .setPrimaryText(it.placeName ?: it.getMainAddress(", "))
                    .setSecondaryText(it.subAddress.ifEmpty { it.getMainAddress(", ") })
                    .build()
            })
        }
    }

    @Suppress("DEPRECATION")
    private fun lookUp(name: String): List<SelectPlaceBean> = try {
        // A null reply becomes an empty list, as does any exception (an IOException when the
        // lookup cannot reach its service). An empty result clears the shown list.
        Geocoder(this, Locale.getDefault()).getFromLocationName(name, MAX_RESULTS).orEmpty().map { it.toSelectPlaceBean() }
    } catch (e: Exception) {
        XlogLogger.errorTagged(LOG_TAG, "searchPlaces: ${e.message}")
        emptyList()
    }

    /**
     * Example: subLocality "Mitte", thoroughfare "Main St" and no subThoroughfare give subAddress
     * "Mitte Main St"; coordinates 52.5 and 13.4 give placeId "52.5,13.4". The province and city
     * codes stay null.
     */
    private fun Address.toSelectPlaceBean() = SelectPlaceBean(
        countryCode, countryName, adminArea, null, locality, null, subLocality, thoroughfare,
        listOfNotNull(subLocality, thoroughfare, subThoroughfare).filter { it.isNotEmpty() }.joinToString(" "),
        postalCode, "$latitude,$longitude", featureName, latitude, longitude
    )

    private companion object {
        const val LOG_TAG = "GoogleSelectPlacesActivity"
        const val MAX_RESULTS = 10
    }
}
