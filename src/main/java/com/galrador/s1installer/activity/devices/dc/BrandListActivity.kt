/*
 * Lets the user pick one brand from a list supplied by the view model and returns that choice to
 * the calling screen. initData reads the earlier selection from the intent extras, requests the
 * list with that branch code and watches the save flag. initView sets up the toolbar, the retry
 * button and the list. Tapping an item stores its code, name and device code and enables saving.
 * Saving then returns RESULT_OK with those three values under the companion keys and closes the
 * screen.
 */
package com.galrador.s1installer.activity.devices.dc

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.activity.viewmodel.devices.BrandListViewModel
import com.galrador.s1installer.bean.dc.BrandInfo
import com.galrador.s1installer.databinding.ActivityBrandListBinding
import app.util.SafeClickListener
import image.loader.GlideImageEngine

class BrandListActivity : BaseSystemActivity< ActivityBrandListBinding  , BrandListViewModel>() {

    /**
     * 选择的branchCode
     */
    private  var selectedBranchCode : String = ""

    /**
     * 选中的item名称
     */
    private  var selectedBranchName : String = ""

    /**
     * 选中的设备CODE
     */
    private var selectedDeviceCode : Int = 0

    /**
     * 初始化列表
     */
    private fun initList(){
        // Each row shows the brand name and a tick only when isSelected is true. The icon view is
        // hidden when the icon string is null or empty; otherwise Glide loads it.
        val mAdapter = object :BaseQuickAdapter<BrandInfo,BaseViewHolder>(R.layout.item_brand){
            override fun convert(holder: BaseViewHolder, item: BrandInfo) {
                holder.setText(R.id.tvTitle,item.brandName)
                holder.setVisible(R.id.ivSelect,item.isSelected)
                val imageView = holder.getView<ImageView>(R.id.icon)
                if (TextUtils.isEmpty(item.icon)){
                    imageView.visibility = View.GONE
                }
                else {
                    imageView.visibility = View.VISIBLE
                    GlideImageEngine.getInstance().loadImage(imageView.context ,item.icon,imageView)
                }
            }
        }

        // On a tap, every item's isSelected flag is recomputed, so only the item equal to the
        // tapped one stays ticked and any earlier tick is cleared.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val clickedItem = adapter.getItemOrNull(position)
            if (clickedItem is BrandInfo) {
                selectedBranchCode = clickedItem.brandCode
                selectedBranchName = clickedItem.brandName
                selectedDeviceCode = clickedItem.deviceCode
                // 刷新状态
                adapter.data.forEach { (it as BrandInfo).isSelected = it == clickedItem }
            }
            // This flag is observed in initData to recolour the Save text, and the Save handler
            // checks it.
            viewModel.saveEnabled().postValue(true)
            // A full refresh is needed because the row that was ticked before also changes, not
            // just the tapped row.
            adapter.notifyDataSetChanged()
        }

        binding.rvBrandList.layoutManager = LinearLayoutManager(baseContext)
        binding.rvBrandList.adapter = mAdapter
        // 设置数据
        val data = viewModel.brandList()
        // An empty list is treated like a failed request: the list is hidden and the network error
        // view with its retry button is shown.
        data.observe(this){
            showEmptyState(it.isEmpty())
            mAdapter.setList(it)
        }
    }

    /**
     * 显示空白状态
     */
    private fun showEmptyState(requestFailed : Boolean = false){
        binding.run {
            rvBrandList.visibility = if (requestFailed) View.GONE else View.VISIBLE
            icNetworkError.root.visibility = if (requestFailed) View.VISIBLE else View.GONE
        }
    }

    override fun initData() {
        super.initData()
        // Missing extras fall back to an empty string and 0. The incoming branch code is also the
        // argument for the brand list request.
        selectedBranchCode = intent.getStringExtra(KEY_SELECT_BRANCH_CODE) ?: ""
        selectedBranchName = intent.getStringExtra(KEY_SELECT_BRANCH_NAME) ?: ""
        selectedDeviceCode = intent.getIntExtra(KEY_SELECT_DEVICE_CODE,0)
        viewModel.requestBrandList(selectedBranchCode)

        // 按钮颜色变化
        viewModel.saveEnabled().observe(this){
            // The full colour marks Save as usable, and the 40 colour marks it as inactive.
            val colorId = if (it) R.color.widget_color_ff578cff else R.color.color_578cff_40
            binding.toolbar.setRightTextColor(colorId)
        }
    }
    override fun initView() {
        binding.toolbar.run {
            showBackIcon()
            setOnLeftIconClickListener {  onBackPressed() }
            setTitle(R.string.dc_settings_inverter_product_brand)
            setRightText(getString(R.string.button_save))
            setOnRightTextClickListener {
                // Save does nothing unless saveEnabled currently holds true, which an item tap
                // sets.
                if (viewModel.saveEnabled().value == true){
                    setResult(RESULT_OK,Intent().putExtra(KEY_SELECT_BRANCH_CODE,selectedBranchCode)
                        .putExtra(KEY_SELECT_BRANCH_NAME,selectedBranchName).putExtra(KEY_SELECT_DEVICE_CODE,selectedDeviceCode))
                    finish()
                }
            }
        }
        // 点击重试
        binding.icNetworkError.btnRetry.setOnClickListener(object : SafeClickListener(){
            override fun onSafeClick(v: View?) {
                // Retry requests the list again with the current selected code, which may differ
                // from the incoming one after a tap.
                viewModel.requestBrandList(selectedBranchCode)

            }
        })
        // 初始化列表
        initList()
    }

    override fun createBinding(): ActivityBrandListBinding = ActivityBrandListBinding.inflate(layoutInflater)

    /**
     * The same keys are used to read the incoming selection and to write the returned result.
     */
    companion object{
        // key
        const val KEY_SELECT_BRANCH_CODE = "select_item_branch_code"
        const val KEY_SELECT_BRANCH_NAME = "select_item_branch_name"
        const val KEY_SELECT_DEVICE_CODE = "select_item_device_code"
    }
}
