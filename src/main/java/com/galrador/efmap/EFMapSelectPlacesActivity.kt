/*
 * Hosts a MapView whose lifecycle the activity forwards by hand, and keeps the chosen point in
 * EFMapViewModel.selectedPlace, which feeds both the address label and the confirm event. Map taps
 * and loadDeviceLocation both go through selectMarker. selectMarker swaps the single marker, moves
 * the camera and passes the point to updateSelectMarkerAddress.
 */
package com.galrador.efmap

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.galrador.efmap.arouter.ARouterConstants
import com.galrador.efmap.bean.OnEFMapSelectedPlace
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Picks a place on a Google map: a tap (or, after two seconds, the phone's last known location)
 * sets the marker and looks up its address; confirming posts [OnEFMapSelectedPlace]. With
 * [ARouterConstants.PARAMS_AUTO_FINISH] false the screen stays until the caller closes it.
 */
class EFMapSelectPlacesActivity : AppCompatActivity() {

    lateinit var mViewModel: EFMapViewModel
    private var mapView: MapView? = null
    private var googleMap: GoogleMap? = null
    private var marker: Marker? = null
    private var autoFinish = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_efmap_select_places)
        mViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[EFMapViewModel::class.java]
        // A missing extra counts as true, so the screen closes after confirm unless the caller
        // passes false.
        autoFinish = intent.getBooleanExtra(ARouterConstants.PARAMS_AUTO_FINISH, true)

        val tvAddress = findViewById<TextView>(R.id.efmapTvAddress)!!
        // The label falls back in order: the address, then "lat,lng" when there is a place but no
        // address (e.g. 52.5,13.4), then empty text when the value is null.
        mViewModel.selectedPlace.observe(this) { place ->
            tvAddress.text = place?.address ?: place?.let { "${it.latitude},${it.longitude}" } ?: ""
        }
        findViewById<TextView>(R.id.efmapBtConfirm)!!.setOnClickListener {
            // Posts whatever is current, which is null if nothing has been chosen yet.
            EventBus.getDefault().post(OnEFMapSelectedPlace(mViewModel.selectedPlace.value))
            if (autoFinish) finish()
        }

        mapView = findViewById<MapView>(R.id.efmapMapView)!!.also {
            // MapView must receive onCreate with the saved state before use; the lifecycle
            // overrides below forward the rest.
            it.onCreate(savedInstanceState)
            // Until this callback runs, googleMap is null, so selectMarker adds no marker and
            // moves no camera, though it still calls updateSelectMarkerAddress.
            it.getMapAsync { map ->
                googleMap = map
                map.setOnMapClickListener { latLng -> selectMarker(latLng) }
            }
        }
        // Launched in lifecycleScope, so it is cancelled if the activity is destroyed before it
        // runs.
        lifecycleScope.launch { delayThenLoadDeviceLocation(this@EFMapSelectPlacesActivity) }
    }

    private fun selectMarker(latLng: LatLng) {
        // Removing the old marker first keeps at most one marker on the map.
        marker?.remove()
        marker = googleMap?.addMarker(MarkerOptions().position(latLng).icon(createMarkerIcon()))
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM))
        updateSelectMarkerAddress(latLng, this)
    }

    /** Centres on the phone's last known location when location permission is granted. */
    @SuppressLint("MissingPermission")
    fun loadDeviceLocation() {
        // Returns only when both fine and coarse location are denied; either grant is enough.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) return
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Among enabled providers, takes each last fix, drops nulls and keeps the newest by time;
        // with no fix at all, nothing happens.
        val location = locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return
        // A place already chosen, for example by a tap before this runs, is not replaced.
        if (mViewModel.selectedPlace.value == null) {
            selectMarker(LatLng(location.latitude, location.longitude))
        }
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        // Pause, stop and destroy reach the map before super, while start and resume reach it
        // after super.
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mapView?.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map's state goes into the same bundle that onCreate later hands back to
        // mapView.onCreate.
        mapView?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    private companion object {
        const val DEFAULT_ZOOM = 15f
    }
}
