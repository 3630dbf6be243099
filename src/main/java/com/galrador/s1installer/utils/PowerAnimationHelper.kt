package com.galrador.s1installer.utils

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import java.lang.ref.WeakReference

/**
 * Plays the installer's Lottie animations: the power-off / reboot pair of the reset page (the
 * JT321, product type 86, has its own pair) and the looping power-flow lines of the system status
 * (solar, load, grid in/out, battery in/out). A view that is stopped is hidden; release stops
 * every view this helper started.
 */
object PowerAnimationHelper {

    private const val DIR = "lottie/"
    private val started = mutableListOf<WeakReference<LottieAnimationView>>()

    private fun deviceName(productType: Int) = if (productType == 86) "jt321" else "jt303"

    fun preparePowerOff(context: Context, view: LottieAnimationView, productType: Int) =
        prepare(view, "${deviceName(productType)}_power_off.json", 0)

    fun playPowerOff(context: Context, view: LottieAnimationView, productType: Int) =
        play(preparePowerOff(context, view, productType))

    fun prepareReboot(context: Context, view: LottieAnimationView, productType: Int) =
        prepare(view, "${deviceName(productType)}_power_reboot.json", 0)

    fun playPowerReboot(context: Context, view: LottieAnimationView, productType: Int) =
        play(prepareReboot(context, view, productType))

    fun startSolarAnimation(context: Context, view: LottieAnimationView) = loop(view, "flow_solar.json")

    fun startLoadAnimation(context: Context, view: LottieAnimationView) = loop(view, "flow_load.json")

    fun startGridInAnimation(context: Context, view: LottieAnimationView) = loop(view, "flow_grid_in.json")

    fun startGridOutAnimation(context: Context, view: LottieAnimationView) = loop(view, "flow_grid_out.json")

    fun startBatteryInAnimation(context: Context, view: LottieAnimationView) = loop(view, "flow_battery_in.json")

    fun startBatteryOutAnimation(context: Context, view: LottieAnimationView) = loop(view, "flow_battery_out.json")

    fun pauseAnimation(view: LottieAnimationView) {
        view.pauseAnimation()
    }

    fun stopAnimation(view: LottieAnimationView) {
        view.cancelAnimation()
        view.visibility = View.GONE
    }

    fun release() {
        started.mapNotNull { it.get() }.forEach {
            it.removeAllAnimatorListeners()
            it.cancelAnimation()
        }
        started.clear()
    }

    private fun prepare(view: LottieAnimationView, asset: String, repeat: Int): LottieAnimationView {
        // A missing or broken animation file leaves the view blank instead of failing the screen.
        view.setFailureListener { }
        if (view.tag != asset) {
            view.tag = asset
            view.setAnimation(DIR + asset)
        }
        view.repeatCount = repeat
        view.progress = 0f
        view.visibility = View.VISIBLE
        return view
    }

    private fun play(view: LottieAnimationView) {
        if (started.none { it.get() === view }) started.add(WeakReference(view))
        view.playAnimation()
    }

    private fun loop(view: LottieAnimationView, asset: String) {
        if (view.isAnimating && view.tag == asset) return
        play(prepare(view, asset, LottieDrawable.INFINITE))
    }
}
