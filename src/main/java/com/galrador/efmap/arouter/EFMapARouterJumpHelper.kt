/*
 * Starts the place-selection activity for a result with an auto-finish flag, and closes any open
 * instance of it through ActivityUtils.
 */
package com.galrador.efmap.arouter

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.galrador.efmap.EFMapSelectPlacesActivity

object EFMapARouterJumpHelper {

    fun finishEFMapSelectPlacesActivity() {
        ActivityUtils.finishActivity(EFMapSelectPlacesActivity::class.java)
    }

    fun toEFMapSelectPlacesActivity(
        activity: Activity?,
        requestCode: Int,
        autoFinish: Boolean = true
    ) {
        // A null activity makes the call a no-op, so no intent is built.
        activity ?: return
        val intent = Intent(activity, EFMapSelectPlacesActivity::class.java)
        intent.putExtra(ARouterConstants.PARAMS_AUTO_FINISH, autoFinish)
        activity?.startActivityForResult(intent, requestCode)
    }
}
