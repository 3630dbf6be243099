/*
 * Drives a battery header layout through its data binding: each public update method takes the
 * binding plus a BatteryBean and sets visibility, text, drawables, Lottie frames and fade, slide
 * or scale animations for temperature, state of charge, charge state, the left and right external
 * slots, the backup band and the low and high limit markers. Several fields carry state between
 * calls: isFinished gates every entrance animation and the limit markers, lastFrame records where
 * the charge Lottie stopped, and the two cached Lottie names stop assets from being reloaded. The
 * count-up in playSocAnimation must reach its end before the limit markers appear and before fades
 * run in updateBackup and updateExternalTypes, and reset() rearms that sequence. toAngle maps a
 * percentage onto the gauge arc for both the marker rotation and the popup position.
 */
package com.galrador.widget.efbattery.viewmodel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.StringUtils
import com.galrador.efbattery.R
import com.galrador.efbattery.databinding.MobleEnergyHeadLayoutBinding
import com.galrador.widget.efbattery.BatteryBean
import com.galrador.widget.efbattery.BatteryChargeType
import com.galrador.widget.efbattery.BatteryHeaderType
import com.galrador.widget.efbattery.ExternalBean
import com.galrador.widget.efbattery.popwindow.BatteryPopWindow
import app.battery.format.BatteryValueFormatter
import app.util.DensityUtils as DensityUtil
import widget.base.NumberUtils
import kotlin.math.cos
import kotlin.math.sin

class BatteryHeaderViewModel {
    /**
     * Last Lottie asset name bound to each external slot; updateExternalTypes compares against it
     * so setAnimation runs only when the type changes, and null (initially or after reset) forces
     * the next bind to reload.
     */
    var leftLottieName:String? = null
    var rightLottieName:String?  = null
    /**
     * Frame where the charge Lottie last stopped; stopLottieAt writes it, and updateSoc reads it
     * as the start frame and for its threshold test. It starts at 0.
     */
    var lastFrame:Int = 0
    /**
     * Becomes true once the count-up in playSocAnimation reaches fraction 1; until then limit
     * markers stay hidden and fade-ins are skipped. Only reset() clears it.
     */
    var isFinished = false
    /**
     * Runs 0 to 1 over 667 ms at constant speed; the fraction times the final charge gives the
     * shown count, e.g. soc 80 at fraction 0.5 shows 40.
     */
    private val socAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 667
        interpolator = LinearInterpolator()
    }
    /**
     * Latest bean passed to updateSoc; the Lottie completion callback and the end of the count-up
     * read it, so a bean that arrived mid-animation is applied afterwards. Being lateinit,
     * updateSoc must run before the count-up ends or the read throws.
     */
    private lateinit var curBean:BatteryBean

    companion object{
        const val LIMIT_LOW_KEY = "limit_low"
        const val LIMIT_HIGH_KEY = "limit_high"
    }

    /**
     * playSocAnimation reads the same isJumpVisible flag to decide whether to write the charge
     * text directly.
     */
    fun updateIconVisibility(dataBinding: MobleEnergyHeadLayoutBinding, bean: BatteryBean) {
        if (!bean.isJumpVisible) {
            dataBinding.ivJump.visibility = View.GONE
        } else {
            dataBinding.ivJump.visibility = View.VISIBLE
        }
    }

    fun updateHeader(context: Context, dataBinding: MobleEnergyHeadLayoutBinding, bean: BatteryBean){
        // INVISIBLE rather than GONE keeps the header's space in the layout.
        if (!bean.isHeaderVisible) {
            dataBinding.ivTemp.visibility = View.INVISIBLE
            dataBinding.tvTemp.visibility = View.INVISIBLE
        } else {
            dataBinding.ivTemp.visibility = View.VISIBLE
            dataBinding.tvTemp.visibility = View.VISIBLE
            // Thresholds are inclusive: with low 10 and high 45, a value of 10 maps to LOW, 50 to
            // High, 30 to NORMAL, and a null value to NORMAL.
            val headerType = bean.headerValue?.let {
                getHeaderType(it, bean.lowThreshold, bean.highThreshold)
            } ?: BatteryHeaderType.NORMAL
            dataBinding.tvTemp.setTextColor(context.resources.getColor(headerType.textColor))
            dataBinding.tvTemp.gravity = headerType.align
            dataBinding.ivTemp.setImageDrawable(context.getDrawable(headerType.bg))
        }
        // The text is written in both branches, so a hidden header still holds the latest value.
        dataBinding.tvTemp.setText(BatteryValueFormatter.formatTemperature(bean.headerValue?.toInt(), bean.tempType))
    }

    /**
     * Animates whichever of two Lottie views fits from lastFrame to the rounded charge, resetting
     * the other to frame 0. Its completion callback calls updateSoc again with curBean; when that
     * target equals lastFrame, playLottieFrames returns at once, which ends the chain.
     */
    fun updateSoc(dataBinding: MobleEnergyHeadLayoutBinding, bean: BatteryBean) {
        curBean = bean
        val soc = bean.soc
        // A null charge counts as 0; rounding turns 57.5 into 58.
        val socInt = Math.round(soc ?: 0f)

        // Both views are first opened to the full 0..100 range; playLottieFrames later narrows the
        // range on the chosen view.
        dataBinding.lvSoc.setMinAndMaxFrame(0, 100)
        dataBinding.lvLowSoc.setMinAndMaxFrame(0, 100)
        // Above the low threshold the normal animation plays, otherwise the low one
        val lottieView = if (isAboveValue(bean.lowTemp, socInt)) {
            dataBinding.lvLowSoc.setFrame(0)
            dataBinding.lvSoc
        } else if (isFrameBehind(bean.lowTemp) && socInt == 0) {
            dataBinding.lvSoc
        } else if (isFrameBehind(bean.lowTemp) && socInt > 0) {
            dataBinding.lvSoc.setFrame(0)
            lastFrame = 0
            dataBinding.lvLowSoc
        } else {
            dataBinding.lvSoc.setFrame(0)
            dataBinding.lvLowSoc
        }
        playLottieFrames(lottieView, lastFrame, socInt, 100, true, callback = object : () -> Unit {
            override fun invoke() {
                updateSoc(dataBinding, curBean)
            }
        })
    }


    /**
     * Starts the one-time count-up only when it is idle, not yet finished and the charge is known.
     * Update listeners are replaced on every start so an earlier closure's finalSoc cannot write
     * text.
     */
    fun playSocAnimation(
        dataBinding: MobleEnergyHeadLayoutBinding,
        bean: BatteryBean,
        endCallback: () -> Unit
    ) {
        val finalSoc = bean.soc
        if (!socAnimator.isRunning && !isFinished && finalSoc != null) {
            socAnimator.removeAllUpdateListeners()
            socAnimator.addUpdateListener { anim ->
                val fraction = anim.animatedValue as Float
                val currentSoc = finalSoc * fraction
                setPercentText(dataBinding.tvP1, dataBinding.tvP2, currentSoc)
                // The final linear frame delivers exactly 1f; cancelling here and setting
                // isFinished stops a second start. The text then shows curBean.soc, the newest
                // value, rather than the captured finalSoc.
                if (fraction >= 1f) {
                    socAnimator.removeAllListeners()
                    socAnimator.cancel()
                    isFinished = true
                    endCallback()
                    setPercentText(dataBinding.tvP1, dataBinding.tvP2, curBean.soc)
                }
            }
            socAnimator.start()
        }

        // Once finished, or when the jump icon is hidden, each call writes the charge text
        // directly; otherwise only the running count-up writes it.
        if (isFinished || !bean.isJumpVisible) {
            setPercentText(dataBinding.tvP1, dataBinding.tvP2, bean.soc)
        }
    }

    /**
     * Rearms the count-up and forces external Lottie assets to reload; lastFrame and curBean are
     * kept.
     */
    fun reset(){
        isFinished = false
        leftLottieName = null
        rightLottieName =null
    }

    fun updateChargeState(
        dataBinding: MobleEnergyHeadLayoutBinding,
        bean: BatteryBean
    ) {
        // INVISIBLE keeps the label's space when the state is NORMAL.
        if (bean.chargeType == BatteryChargeType.NORMAL) {
            dataBinding.tvState.visibility = View.INVISIBLE
        } else {
            dataBinding.tvState.visibility = View.VISIBLE
            dataBinding.tvState.text = StringUtils.getString(bean.chargeType.text)
        }

        when (bean.chargeType) {
            BatteryChargeType.CHARGING, BatteryChargeType.FASTCHARGING -> {
                dataBinding.lvIN.visibility = View.GONE
                dataBinding.ivCharge.visibility = View.VISIBLE
                // Fast charging loops lvBattery and stops lvCharge; plain charging does the
                // reverse. Every other state shows lvIN and stops both loops.
                if (bean.chargeType == BatteryChargeType.FASTCHARGING) {
                    dataBinding.lvBattery.visibility = View.VISIBLE
                    dataBinding.lvCharge.visibility = View.GONE
                    setLottieLooping(dataBinding.lvBattery, true)
                    setLottieLooping(dataBinding.lvCharge, false)
                    dataBinding.ivCharge.setImageDrawable(
                        dataBinding.tvState.context.getDrawable(
                            R.drawable.ic_battery_fast_charge1
                        )
                    )

                } else {
                    dataBinding.lvCharge.visibility = View.VISIBLE
                    dataBinding.lvBattery.visibility = View.INVISIBLE
                    setLottieLooping(dataBinding.lvBattery, false)
                    setLottieLooping(dataBinding.lvCharge, true)
                    dataBinding.ivCharge.setImageDrawable(
                        dataBinding.tvState.context.getDrawable(
                            R.drawable.ic_header_charge
                        )
                    )
                }

                dataBinding.ivState.setImageDrawable(
                    dataBinding.root.context.getDrawable(
                        R.drawable.ic_battery_fast_charge
                    )
                )
            }
            else -> {
                dataBinding.lvIN.visibility = View.VISIBLE
                dataBinding.lvBattery.visibility = View.INVISIBLE
                dataBinding.lvCharge.visibility = View.GONE
                dataBinding.ivCharge.visibility = View.GONE
                setLottieLooping(dataBinding.lvBattery, false)
                setLottieLooping(dataBinding.lvCharge, false)

                dataBinding.ivState.setImageDrawable(
                    dataBinding.root.context.getDrawable(
                        R.drawable.ic_battery_clock
                    )
                )
            }
        }
    }
    /**
     * play=true sets infinite repeats and starts only when idle, so repeated calls do not restart
     * a running loop. play=false sets the repeat count to 1 and does not pause, so the current run
     * continues until its repeats run out.
     */
    fun setLottieLooping(lottieView: LottieAnimationView, play: Boolean) {
        if (play) {
            lottieView.setRepeatCount(LottieDrawable.INFINITE)
            if (!lottieView.isAnimating()) {
                lottieView.playAnimation()
            }
        } else {
            lottieView.setRepeatCount(1)
        }
    }

    /**
     * Each slot reloads its Lottie asset only when the type name differs from the cached one, then
     * caches the new name. Afterwards, the left container slides right and the right one slides
     * left by 24 dp in pixels, but only under slideOutView's conditions.
     */
    fun updateExternalTypes(dataBinding: MobleEnergyHeadLayoutBinding, bean: BatteryBean) {
        val leftType = bean.leftExternal?.externalType?.lottieName
        bindExternal(bean.leftExternal, dataBinding.clLeft, dataBinding.lvL, dataBinding.ivIconL, dataBinding.tvLeft, leftType != leftLottieName)
        leftLottieName = leftType

        val rightType = bean.rightExternal?.externalType?.lottieName
        bindExternal(bean.rightExternal, dataBinding.clR, dataBinding.lvR, dataBinding.ivIconR, dataBinding.tvRight, rightType != rightLottieName)
        rightLottieName = rightType

        val number = IntArray(2)
        dataBinding.ivTempHighL.getLocationOnScreen(number)
        val dp24 = DensityUtil.dp2px(dataBinding.root.context,24f).toFloat()
        slideOutView(dataBinding.clLeft, 0f, dp24)
        slideOutView(dataBinding.clR, 0f, -dp24)
    }

    /**
     * 检查视图是否为隐藏状态，并根据 isFinished 执行滑出动画
     */
    private fun slideOutView(view: View, fromX: Float, toX: Float) {
        // Fires only after the count-up, for a view that bindExternal made visible while its alpha
        // is still 0. The animation raises alpha to 1, so it does not rerun on later calls.
        if (isFinished && view.visibility != View.INVISIBLE && view.alpha == 0f) {
            playTranslateAlphaAnimation(fromX, toX, view = view)
        }
    }

    fun updateBackup(dataBinding: MobleEnergyHeadLayoutBinding, bean: BatteryBean) {
        val backupLow = bean.backupLow
        val soc = bean.soc
        val highLimit = bean.highLimit

        // All three values are required; a missing one hides the band and both backup Lottie
        // views.
        if (backupLow != null && soc != null && highLimit != null) {
            dataBinding.ivBackup.visibility = View.VISIBLE
            // With a view height of 200, backupLow 20 and highLimit 80, the clip is the strip from
            // y=40 to y=160.
            dataBinding.ivBackup.clipBounds =
                clipRect(backupLow, highLimit, dataBinding.ivBackup)
            if (isFinished) {
                fadeInView(dataBinding.ivBackup)
            }

            // The backup Lottie views show only while the charge is in the half-open range from
            // backupLow up to highLimit.
            if (soc >= backupLow && soc < highLimit) {
                dataBinding.lvBackUpLeft.visibility = View.VISIBLE
                dataBinding.lvBackUpRight.visibility = View.VISIBLE
                if (isFinished) {
                    fadeInView(dataBinding.lvBackUpLeft)
                    fadeInView(dataBinding.lvBackUpRight)
                }
                // The frame is backupLow truncated, e.g. 20.7 gives 20.
                dataBinding.lvBackUpRight.setFrame(backupLow.toInt())
                dataBinding.lvBackUpLeft.setFrame(backupLow.toInt())
            } else {
                // Alpha is reset to 0 so fadeInView, which acts only at alpha 0, fades the view in
                // again when it returns.
                setViewVisibility(dataBinding.lvBackUpLeft, View.INVISIBLE, 0f)
                setViewVisibility(dataBinding.lvBackUpRight, View.INVISIBLE, 0f)
            }
        } else {
            setViewVisibility(dataBinding.lvBackUpLeft, View.INVISIBLE, 0f)
            setViewVisibility(dataBinding.lvBackUpRight, View.INVISIBLE, 0f)
            setViewVisibility(dataBinding.ivBackup, View.INVISIBLE, 0f)
        }
    }
    /**
     * A null alpha leaves the view's alpha untouched.
     */
    private fun setViewVisibility(
        view: View, visibility: Int,
        alpha: Float? = null
    ) {
        view.visibility = visibility
        alpha?.let { view.alpha = it }
    }

    fun updateLimits(dataBinding: MobleEnergyHeadLayoutBinding, bean: BatteryBean) {
        // Discharging or NORMAL always shows the low marker; other states compare charge to
        // lowLimit, with nulls as 0. The high marker works the same way for the charging states
        // and highLimit.
        val isLow = when (bean.chargeType) {
            BatteryChargeType.DISCHARGING, BatteryChargeType.NORMAL -> true
            else -> (bean.soc ?: 0f) <= (bean.lowLimit ?: 0f)
        }
        val isHigh = when (bean.chargeType) {
            BatteryChargeType.CHARGING, BatteryChargeType.FASTCHARGING -> true
            else -> (bean.soc ?: 0f) >= (bean.highLimit ?: 0f)
        }
        // No callback is passed, so the limit animation's completion has no effect here.
        changeLimitPercent(dataBinding.ivTempLowL,dataBinding.ivTempLowR,dataBinding.lvLowLimit, bean.lowLimit, bean.soc, isLow)
        changeLimitPercent(dataBinding.ivTempHighL,dataBinding.ivTempHighR,dataBinding.lvHighLimit,bean.highLimit, bean.soc,isHigh)
    }
    private fun changeLimitPercent(
        limitLeftView: View,
        limitRightView: View,
        limitLvView: LottieAnimationView,
        limitPercent: Float? = null,
        curPercent: Float? = null,
        isShowLimit: Boolean,
        callBack: ((Float, Float) -> Unit)? = null
    ) {
        // Alpha is reset to 0 on hide so playLimitAnimation, gated on alpha 0, fades the marker in
        // again when it returns.
        if (limitPercent == null || curPercent == null || !isShowLimit || !isFinished) {
            limitLeftView.alpha = 0f
            limitRightView.alpha = 0f
            limitLvView.alpha = 0f
            limitLvView.visibility = View.INVISIBLE
            limitRightView.visibility = View.INVISIBLE
            limitLeftView.visibility = View.INVISIBLE
            return
        }
        limitLvView.visibility = View.VISIBLE
        limitLeftView.visibility = View.VISIBLE
        limitRightView.visibility = View.VISIBLE

        // The left marker turns by the angle and the right one by its negative, mirroring them; a
        // limit of 90 gives 32.8 and -32.8 degrees.
        val angle = toAngle(limitPercent)
        limitLeftView.rotation = angle
        limitRightView.rotation = -1 * angle
        // The Lottie frame is the limit truncated, e.g. 79.9 gives 79.
        limitLvView.setFrame(limitPercent.toInt())

        playLimitAnimation(limitLeftView, limitRightView, limitLvView, 500,
            callback = object : () -> Unit {
                override fun invoke() {
                    callBack?.invoke(limitPercent, curPercent)
                }
            })
    }

    /**
     * A null bean hides the container at alpha 0, so slideOutView can animate it in once a bean
     * arrives.
     */
    private fun bindExternal(
        externalBean: ExternalBean?,
        container: View,
        lottieView: LottieAnimationView,
        iconView: ImageView,
        textView: TextView,
        isChanged: Boolean
    ) {
        if(externalBean != null) {
            container.visibility = View.VISIBLE
        }else{
            container.visibility = View.INVISIBLE
            container.alpha = 0f
        }

        // A missing prefix falls back to "-", so prefix null and suffix "5" gives "-5".
        val prefix = externalBean?.prefix?:"-"
        if(externalBean?.frame != null){
            lottieView.visibility = View.VISIBLE
        }else{
            lottieView.visibility = View.INVISIBLE
        }

        if(externalBean != null){
            // externalType must be non-null whenever the bean is present; the non-null assertion
            // throws otherwise.
            iconView.setImageDrawable(iconView.context.getDrawable(externalBean.externalType!!.drawableRes))
            if (isChanged) {
                // The asset reloads only on a type change, while the frame is reapplied on every
                // call, with 0 when none is given.
                lottieView.setAnimation(externalBean.externalType!!.lottieName)
            }
            lottieView.setFrame(externalBean.frame?:0)
        }

        // With no prefix the frame is set again; for a null bean this puts the Lottie on frame 0.
        if (externalBean?.prefix == null) {
            lottieView.setFrame(externalBean?.frame ?: 0)
        }
        if(externalBean != null){
            // A null suffix leaves the previous text in place.
            externalBean.suffix?.let {
                textView.text = "${prefix}${it}"
            }
        }
    }


    /**
     * Heights are measured from the top, so a higher percentage sits nearer the top. An unmeasured
     * view has height 0 and gives an empty rect.
     */
    private fun clipRect(backLow: Float, backHigh: Float, view: ImageView): Rect {
        val topOffset = (view.height * (1 - backLow / 100)).toInt()
        val bottomOffset = (view.height * (1 - backHigh / 100)).toInt()
        return Rect(0, bottomOffset, view.width, topOffset)
    }

    /**
     * LOW is tested first, so if low and high overlap, a value meeting both gets LOW.
     */
    private fun getHeaderType(cur: Float, low: Float, high: Float): BatteryHeaderType =
        when {
            cur <= low -> BatteryHeaderType.LOW
            cur >= high -> BatteryHeaderType.High
            else -> BatteryHeaderType.NORMAL
        }

    private fun formatFraction(value: Float?): String {
        return value?.let {
            "." + NumberUtils.formatDecimal(2, (it % 1.0)).substringAfter(".") + "%"
        } ?: "%"
    }

    /**
     * Rounds half up, e.g. 49.5 gives "50"; a null value gives "-".
     */
    private fun formatPercent(value: Float?) =
        value?.let { Math.round(it) }?.toString() ?: "-"

    /**
     * Maps 0..100 linearly onto -41..41 degrees, with 50 at 0; values outside 0..100 are not
     * clamped, so 120 gives 57.4.
     */
    fun toAngle(percent: Float): Float {
        return (percent - 50) / 50 * 41
    }

    private fun setPercentText(valueView: TextView, percentSignView: TextView, value: Float?) {
        valueView.text = formatPercent(value)
        // The sign is always written, even when the value is "-".
        percentSignView.text = "%"
    }

    /**
     * Both comparisons are strict after rounding: a threshold of 20.4 rounds to 20, so soc 20 is
     * not above it.
     */
    private fun isAboveValue(value: Float, soc: Int) = soc > Math.round(value)
    private fun isFrameBehind(value: Float) = lastFrame > Math.round(value)

    /**
     * 平移和透明度动画
     */
    private fun playTranslateAlphaAnimation(
        fromX: Float,
        toX: Float,
        fromAlpha: Float = 0.0f,
        toAlpha: Float = 1.0f,
        view: View,
        duration: Long = 500,
        animationEndCallback: (() -> Unit)? = null
    ) {
        // Each call builds a new set and does not cancel one already running on the same view.
        // Translation and alpha share one duration and easing.
        val animationSet = AnimatorSet()
        val translateX = ObjectAnimator.ofFloat(view, "translationX", fromX, toX)
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha)

        animationSet.apply {
            this.duration = duration
            playTogether(fadeIn, translateX)
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animationEndCallback?.invoke()
                    // end() is called after the callback; by this point the set has already
                    // finished.
                    animationSet.end()
                }
            })
        }
        animationSet.start()
    }

    private fun fadeInView(view: View) {
        // No translation is applied, and only a view at alpha 0 starts the 300 ms fade.
        if (view.alpha == 0f) {
            playTranslateAlphaAnimation(0f, 0f, 0f, 1f, view = view, duration = 300)
        }
    }

    private fun playLimitAnimation(
        aniLeftView: View, aniRightView: View, aniView: View, duration: Long = 500,
        callback: (() -> Unit)?
    ) {
        // Only the left view's alpha gates all three fades, and only its completion invokes the
        // callback.
        if (aniLeftView.alpha == 0f) {
            playTranslateAlphaAnimation(
                0f,
                0f,
                0f,
                1f,
                aniLeftView,
                duration,
                animationEndCallback = { callback?.invoke() }
            )
            playTranslateAlphaAnimation(
                0f,
                0f,
                0f,
                1f,
                aniRightView,
                duration,
                animationEndCallback = null
            )
            playTranslateAlphaAnimation(0f, 0f, 0f, 1f, aniView, duration, null)
        }
    }

    fun playScaleAnimation(
        fromScale: Float,
        toScale: Float,
        fromAlpha: Float = 0.0f,
        toAlpha: Float = 1.0f,
        duration: Long,
        aniView: View,
        animationEndCallBack: (() -> Unit)? = null,
    ) {
        // Scales both axes from fromScale to toScale together with the alpha change. Listeners are
        // removed before the callback runs, so it fires once per call.
        val animationSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(aniView, "scaleX", fromScale, toScale)
        val scaleY = ObjectAnimator.ofFloat(aniView, "scaleY", fromScale, toScale)
        val fadeIn = ObjectAnimator.ofFloat(aniView, "alpha", fromAlpha, toAlpha)
        animationSet.apply {
            this.duration = duration
            playTogether(fadeIn, scaleX, scaleY)
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animationSet.end()
                    animationSet.removeAllListeners()
                    animationEndCallBack?.invoke()
                }
            })
        }
        animationSet.start()
    }

    private fun playLottieFrames(
        view: LottieAnimationView,
        curFrame: Int = 0,
        targetFrame: Int,
        totalFrame: Int = 100,
        isAnimation: Boolean,
        callback: (() -> Unit)? = null
    ) {

        // A view that is already animating ignores the new target; updateSoc's completion callback
        // picks up the latest value afterwards.
        if (view.isAnimating() || curFrame == targetFrame) {
            return
        }
        if (isAnimation) {
            val isNext = curFrame < targetFrame
            // With curFrame 30 and targetFrame 60, the range is 30..60 and speed 2; going from 60
            // down to 30 uses the same range with speed -2.
            view.setMinAndMaxFrame(
                if (isNext) curFrame else targetFrame,
                if (isNext) targetFrame else curFrame
            )
            view.addAnimatorUpdateListener { frame ->
                val progress = frame.animatedValue as Float
                // The animated value is treated as progress and scaled by totalFrame, so progress
                // 0.6 with 100 frames is frame 60.
                val currentFrame = (progress * totalFrame).toInt()
                if (isNext && currentFrame >= targetFrame) {
                    stopLottieAt(view, targetFrame)
                    callback?.invoke()
                }
                if (!isNext && currentFrame <= targetFrame) {
                    stopLottieAt(view, targetFrame)
                    callback?.invoke()
                }
            }
            view.setSpeed(if (isNext) 2f else -2f)
            view.playAnimation()
        } else {
            // The direct path updates neither lastFrame nor the callback.
            view.setFrame(targetFrame)
        }
    }

    private fun stopLottieAt(view: LottieAnimationView, frame: Int) {
        // Removing the update listeners before the callback makes it fire only once, and lastFrame
        // records the stop frame for updateSoc's next run.
        view.removeAllUpdateListeners()
        view.pauseAnimation()
        view.setFrame(frame)
        lastFrame = frame
    }

    /**
     * Places the popup on an arc of radius 95 dp. At 50 percent the angle is 0, so x is the root's
     * screen x plus ivTempLowL.x, and y is 36 dp plus the radius below the root's top. At 100
     * percent the angle is 41 degrees, which moves x right by about 0.245 of the radius and y up
     * by about 0.656 of it.
     */
    fun updatePopWindowPosition(dataBinding: MobleEnergyHeadLayoutBinding,percent: Float,popWindow: BatteryPopWindow) {
        val context = dataBinding.root.context
        val angleRad = Math.toRadians(toAngle(percent).toDouble())
        val radius = DensityUtil.dp2px(context,95f).toDouble()
        val loc = IntArray(2)
        dataBinding.root.getLocationOnScreen(loc)

        val x = loc[0] + dataBinding.ivTempLowL.x + (radius - radius * cos(angleRad))
        val y = loc[1] + DensityUtil.dp2px(context,36f) + radius - radius * sin(angleRad)

        popWindow.showAt(x.toInt(), y.toInt())
    }


}
