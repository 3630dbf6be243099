/*
 * Opens the battery info screen. The battery list and time zone id travel as intent extras, while
 * the model object is handed over through the shared model provider instead of the intent.
 */
package com.galrador.efsafety.arouter

import android.app.Activity
import android.content.Intent
import com.galrador.efsafety.BatteryInfoModel
import com.galrador.efsafety.EFBatteryInfoActivity
import com.galrador.efsafety.ModelProvider
import com.galrador.efsafety.bean.EFBatterySimpleInfoBean
import java.util.ArrayList

object EFBatterySafetyJumpHelper {
    const val BATTERY_SIMPLE_INFO_BEAN_LIST = "BATTERY_SIMPLE_INFO_BEAN_LIST"
    const val TIME_ZONE_ID = "TIME_ZONE_ID"

    fun toEFBatterySafetyActivity(activity: Activity?, batterySimpleInfoBeanList: ArrayList<EFBatterySimpleInfoBean>, timeZoneId: String?, batteryInfoModel: BatteryInfoModel) {
        val intent = Intent()
        if (activity != null) intent.setClass(activity, EFBatteryInfoActivity::class.java)
        intent.putParcelableArrayListExtra(
            BATTERY_SIMPLE_INFO_BEAN_LIST,
            batterySimpleInfoBeanList
        )
        intent.putExtra(TIME_ZONE_ID, timeZoneId)
        // The model is stored before the activity starts so the new screen can read it from the
        // provider. It is stored even when activity is null, in which case no class is set and
        // nothing is started.
        ModelProvider.instance.setBatteryInfoModel(batteryInfoModel)
        activity?.startActivity(intent)
    }
}
