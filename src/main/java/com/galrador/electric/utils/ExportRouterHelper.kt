/*
 * Starts the electricity module's screens and packs each screen's arguments under string keys that
 * the target activity reads back. openEleEntrance builds an explicit Intent from the given
 * context. The other routes put their values in a Bundle and pass it to
 * ActivityUtils.startActivity, which launches from the current top activity, so they need no
 * context parameter. Key names and value types must match what each target reads; nothing here
 * checks them, so a mismatch reaches the target as a missing or default value.
 */
package com.galrador.electric.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.galrador.electric.activity.EleEntranceSetActivity
import com.galrador.electric.activity.ElePriceMainActivity
import com.galrador.electric.activity.ElePriceUnitSettingsActivity
import com.galrador.electric.activity.EleRateSetHomeActivity
import com.galrador.electric.activity.ElectricRuleDetailActivity
import com.galrador.electric.activity.ElectricSettingActivity
import com.galrador.electric.bean.EleDataBean
import com.galrador.electric.view.data.DateBean
import java.util.Calendar

/**
 *页面转发
 */
object ExportRouterHelper {


    fun openEleEntrance(
        context: Context,
        sn: String?,
        supportId: Int = -1,
        supportType: Int = 2,
        needDashboard: Boolean = false,
    ) {
        val intent = Intent(context, EleEntranceSetActivity::class.java)
        intent.putExtra("sn", sn)
        intent.putExtra("supportId", supportId)
        intent.putExtra("supportType", supportType)
        intent.putExtra("needDashboard", needDashboard)
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application. An Activity context keeps the new screen in its own
        // task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }


    fun openSettingEdit(
        sn: String?,
        spaceId: String? = null,
        type: Int,
        indexOfIndex: Int = 0,
        tag: String,
        isDetail: Boolean = false,
        dateBean: DateBean? = null,
        isPreview: Boolean = false,
    ) {
        val bundle = Bundle()
        bundle.putString("sn", sn)
        bundle.putString("spaceId", spaceId)
        bundle.putInt("type", type)
        // The indexOfIndex parameter is stored under the key indexOfEdit, and tag is stored under
        // editTag.
        bundle.putInt("indexOfEdit", indexOfIndex)
        bundle.putString("editTag", tag)
        bundle.putBoolean("isDetail", isDetail)
        bundle.putBoolean("isPreview", isPreview)

        // The range is added only when it is given, so the target sees no dateRange entry at all
        // rather than a null.
        dateBean?.let { range ->
            bundle.putSerializable("dateRange", range)
        }

        ActivityUtils.startActivity(bundle, ElectricSettingActivity::class.java)
    }

    fun openPriceUnitSettings(sn: String?, spaceId: String? = null) {
        val bundle = Bundle()
        bundle.putString("sn", sn)
        bundle.putString("spaceId", spaceId)
        ActivityUtils.startActivity(bundle, ElePriceUnitSettingsActivity::class.java)
    }

    /**
     * The default timeZoneId is read from the device's current default time zone on each call. For
     * example, a device set to Europe/Berlin sends "Europe/Berlin".
     */
    fun openPriceMain(
        sn: String?, type: Int = 1, timeZoneId: String = Calendar.getInstance().timeZone.id
    ) {
        val bundle = Bundle()
        bundle.putString("sn", sn)
        // Type is stored as a String here, unlike the Int type in the other routes, so it has to
        // be read back as a String.
        bundle.putString("type", type.toString())
        bundle.putString("timeZoneId", timeZoneId)
        ActivityUtils.startActivity(bundle, ElePriceMainActivity::class.java)
    }


    fun openRuleDetail(
        sn: String?,
        spaceId: String? = null, type: Int = 1,
        supportId: Int = 1023
    ) {
        val bundle = Bundle()
        bundle.putString("sn", sn)
        bundle.putString("spaceId", spaceId)
        bundle.putInt("type", type)
        bundle.putInt("supportId", supportId)
        ActivityUtils.startActivity(bundle, ElectricRuleDetailActivity::class.java)
    }


    fun openRateSetHome(
        sn: String?,
        spaceId: String? = null,
        type: Int = 1,
        supportId: Int = -1,
        needDashboard: Boolean = false,
    ) {
        val bundle = Bundle()
        // EleDataBean is filled positionally. Only sn, spaceId, type and supportId carry caller
        // values, and the other slots get 0, false or null. Any change to the constructor's
        // parameter order could move these values into the wrong fields.
        val eleDataBean = EleDataBean(
            sn, spaceId, type,
            null, 0, null, null, null, null,
            null, null, null, null, null, null, null, null, null, supportId, null, null, null,
            false
        )
        bundle.putSerializable("argumentBean", eleDataBean)
        bundle.putBoolean("needDashboard", needDashboard)
        ActivityUtils.startActivity(bundle, EleRateSetHomeActivity::class.java)
    }


}
