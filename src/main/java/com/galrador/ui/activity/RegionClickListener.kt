/*
 * When SafeClickListener passes a click through, this stores the chosen region's name, country
 * code, data center code and domain in MmkvStore. Only after all four writes does it ask the
 * activity's view model to update the region.
 */
package com.galrador.ui.activity

import android.view.View
import app.util.MmkvStore
import app.util.SafeClickListener
import com.galrador.bean.RegionBean

class RegionClickListener(
    private val bean:RegionBean,
    private val activity: SelectRegionActivity
) : SafeClickListener() {

    override fun onSafeClick(view: View?) {
        val name = bean.name
        val dataCenterCode = bean.dataCenterCode
        val dataCenterDomain = bean.dataCenterDomain
        val code = bean.code

        MmkvStore.getInstance().putValue("region", name)
        MmkvStore.getInstance().putValue("country_code",code)
        MmkvStore.getInstance().putValue("data_center_code", dataCenterCode)
        MmkvStore.getInstance().putValue("service_host",dataCenterDomain)
        activity.viewModel.updateRegion(activity.applicationContext)
    }
}
