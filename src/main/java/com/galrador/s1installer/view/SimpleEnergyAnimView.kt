package com.galrador.s1installer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.galrador.s1installer.R
import com.galrador.s1installer.bean.DeviceSysData
import com.galrador.s1installer.proto.dc303.Dc303Sys

/**
 * The DC system's energy flow (layout view_energy_anim_simple): solar, home load, grid and battery
 * powers with a flow animation on each line that carries power, the battery state of charge, and
 * the energy module entry (setEncModuleListener). showDisconnected greys it out until data comes.
 */
class SimpleEnergyAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val root: View = LayoutInflater.from(context).inflate(R.layout.view_energy_anim_simple, this, true)
    private val tvSolarPwr: TextView = root.findViewById(R.id.tvSolarPwr)
    private val tvHomePwr: TextView = root.findViewById(R.id.tvHomePwr)
    private val tvGridPwr: TextView = root.findViewById(R.id.tvGridPwr)
    private val tvBatPwr: TextView = root.findViewById(R.id.tvBatPwr)
    private val tvBatSoc: TextView = root.findViewById(R.id.tvBatSoc)
    private val ivOffline: View = root.findViewById(R.id.ivOffline)
    private val ivGridOffline: View = root.findViewById(R.id.ivGridOffline)
    private val lavSolar: LottieAnimationView = root.findViewById(R.id.lavSolar)
    private val lavLoad: LottieAnimationView = root.findViewById(R.id.lavLoad)
    private val lavGridIn: LottieAnimationView = root.findViewById(R.id.lavGridIn)
    private val lavGridOut: LottieAnimationView = root.findViewById(R.id.lavGridOut)
    private val lavBatteryIn: LottieAnimationView = root.findViewById(R.id.lavBatteryIn)
    private val lavBatteryOut: LottieAnimationView = root.findViewById(R.id.lavBatteryOut)
    private val animations get() = listOf(lavSolar, lavLoad, lavGridIn, lavGridOut, lavBatteryIn, lavBatteryOut)

    /** Clicks on the energy module (the single module block). */
    fun setEncModuleListener(listener: OnClickListener?) {
        root.findViewById<View>(R.id.llSingleModule).setOnClickListener(listener)
    }

    /** Shows the powers of one energy stream report; a line animates while it carries power. */
    fun updateEnergyStream(item: Dc303Sys.EnergyStreamItem?) {
        if (item == null) return
        ivOffline.visibility = View.GONE
        tvSolarPwr.text = watts(item.pvPwr)
        tvHomePwr.text = watts(item.loadPwr)
        tvGridPwr.text = watts(Math.abs(item.gridPwr))
        tvBatPwr.text = watts(Math.abs(item.bpPwr))
        tvBatSoc.text = "${item.bpSoc}%"
        animate(lavSolar, item.pvPwr > 0)
        animate(lavLoad, item.loadPwr > 0)
        // As on the S1 status screen: grid power above 0 flows out to the grid, below 0 in from
        // it; battery power above 0 charges the battery, below 0 discharges it.
        animate(lavGridOut, item.gridPwr > 0)
        animate(lavGridIn, item.gridPwr < 0)
        animate(lavBatteryIn, item.bpPwr > 0)
        animate(lavBatteryOut, item.bpPwr < 0)
    }

    /** Shows a system's status as its screen text gives it (powers, battery, grid off). */
    fun updateSysData(data: DeviceSysData?) {
        if (data == null) return
        ivOffline.visibility = View.GONE
        tvSolarPwr.text = data.pvPwr
        tvHomePwr.text = data.loadPwr
        tvGridPwr.text = data.gridPwr
        tvBatPwr.text = data.batPwr
        tvBatSoc.text = data.batSoc
        ivGridOffline.visibility = if (data.isGridOff) View.VISIBLE else View.GONE
        animate(lavBatteryIn, data.batState == 1)
        animate(lavBatteryOut, data.batState == 0)
    }

    /** No link to the system: the powers read "--" and nothing flows. */
    fun showDisconnected() {
        stopAnimation()
        ivOffline.visibility = View.VISIBLE
        listOf(tvSolarPwr, tvHomePwr, tvGridPwr, tvBatPwr, tvBatSoc).forEach { it.text = "--" }
    }

    fun stopAnimation() {
        animations.forEach { animate(it, false) }
    }

    /** Stops the animations and frees them when the screen goes. */
    fun release() {
        animations.forEach {
            it.cancelAnimation()
            it.removeAllAnimatorListeners()
        }
    }

    private fun animate(view: LottieAnimationView, on: Boolean) {
        if (on) {
            view.visibility = View.VISIBLE
            if (!view.isAnimating) view.playAnimation()
        } else {
            view.cancelAnimation()
            view.visibility = View.INVISIBLE
        }
    }

    private fun watts(value: Float): String = "${Math.round(value)}W"
}
