/*
 * Lists the regions from SelectRegionViewModel, one text row per region, and waits for the view
 * model's region update before handing a result back. loadRegions fills regions, and the adapter
 * shows them. A row tap goes to RegionClickListener. The view model's regionUpdated then triggers
 * returnRegion, which adds stored values and closes the screen.
 */
package com.galrador.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.MmkvStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.base.BaseLifeActivity
import com.galrador.bean.RegionBean
import com.galrador.ui.viewmodel.SelectRegionViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.SelectRegionActivityBinding

/**
 * Picks the user's country/region. A tap stores the region (RegionClickListener) and the screen
 * returns it to its caller under [requestCode] with the extras region, country_code,
 * data_center_code and data_center_domain.
 */
class SelectRegionActivity : BaseLifeActivity<SelectRegionActivityBinding, SelectRegionViewModel>() {

    companion object {
        const val KEY_IS_MODIFY = "isModify"

        /**
         * The caller matches this code in onActivityResult. start and startForResult both launch
         * with it, so either entry returns the same result.
         */
        val requestCode: Int = 1001

        @JvmStatic
        fun start(activity: Activity, isModify: Boolean) {
            startForResult(activity, isModify)
        }

        @JvmStatic
        fun startForResult(activity: Activity, isModify: Boolean) {
            val intent = Intent(activity, SelectRegionActivity::class.java)
            intent.putExtra(KEY_IS_MODIFY, isModify)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private val adapter = object : BaseQuickAdapter<RegionBean, BaseViewHolder>(R.layout.select_region_tv_item) {
        override fun convert(holder: BaseViewHolder, item: RegionBean) {
            holder.getView<TextView>(R.id.tvRegionName).text = item.name
            // A new listener is made on every bind, so a recycled row always carries the item it
            // now shows.
            holder.itemView.setOnClickListener(RegionClickListener(item, this@SelectRegionActivity))
        }
    }

    override fun createBinding(): SelectRegionActivityBinding {
        return SelectRegionActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.titleBar.setTitle(getString(R.string.select_country)).showBackIcon()
            .setOnBackClickListener { finish() }
        binding.rvRegion.layoutManager = LinearLayoutManager(this)
        binding.rvRegion.adapter = adapter
        viewModel.regions.observe(this) { adapter.setList(it) }
        viewModel.regionUpdated.observe(this) { region -> returnRegion(region) }
        viewModel.loadRegions()
    }

    /**
     * The stored values are read when the update arrives, not when the screen opened, so they are
     * whatever the store holds at that moment. data_center_domain takes the value kept under
     * service_host.
     */
    private fun returnRegion(region: String?) {
        val store = MmkvStore.getInstance()
        val data = Intent()
        data.putExtra("region", region)
        data.putExtra("country_code", store.getString("country_code"))
        data.putExtra("data_center_code", store.getString("data_center_code"))
        data.putExtra("data_center_domain", store.getString("service_host"))
        setResult(RESULT_OK, data)
        finish()
    }
}
