/*
 * Adjusts the FeatureManager's screen width and height before an activity is adapted, swapping the
 * two values from DensityUtils.getScreenSize when the activity requests landscape; onAdaptAfter
 * does nothing.
 */
package com.galrador.s1installer

import android.app.Activity
import android.content.pm.ActivityInfo
import feature.AdaptListener
import feature.FeatureManager
import app.util.DensityUtils

class ScreenSizeListener : AdaptListener {


    override fun onAdaptAfter(target: Any, activity: Activity) {

    }

    override fun onAdaptBefore(target: Any, activity: Activity) {

       // Only the exact SCREEN_ORIENTATION_LANDSCAPE value swaps; sensor or reverse landscape
       // requests take the portrait branch.
       if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
           //横屏
           FeatureManager.getInstance()
               .setScreenWidth(DensityUtils.getScreenSize(activity)[1])
           FeatureManager.getInstance()
               .setScreenHeight(DensityUtils.getScreenSize(activity)[0])
       }else {
           //竖屏
           FeatureManager.getInstance()
               .setScreenWidth(DensityUtils.getScreenSize(activity)[0])
           FeatureManager.getInstance()
               .setScreenHeight(DensityUtils.getScreenSize(activity)[1])
       }
    }
}
