/*
 * Shows a bottom-anchored popup listing modules that can be added; at present it holds one charger
 * entry. When the view is created, the popup binds its layout, wires the close icon and builds the
 * charger entry. The entry is enabled according to DcChargerDataUtil.hasDcCharger(). Entries flow
 * from itemList into a lazily created BaseQuickAdapter on rvList. Tapping an enabled entry hands
 * its itemType to the listener set through setOnAddDeviceSelectListener, then dismisses the popup.
 */
package com.galrador.s1installer.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dc.DcChargerDataUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.s1installer.R
import com.galrador.s1installer.bean.dc.AddModuleItemValue
import com.galrador.s1installer.databinding.JtAddModulePopupLayoutBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class DcAddModulePopup(context: Context?) : BasePopupWindow(context) {

    companion object

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : JtAddModulePopupLayoutBinding
    private var onAddDeviceSelectListener: OnAddDeviceSelectListener ?= null
    /**
     * Stays null until the first showList call, which creates the adapter exactly once.
     */
    private var mAdapter: BaseQuickAdapter<AddModuleItemValue, BaseViewHolder>? = null
    /**
     * Handed to the adapter when it is created, and to setList on any later showList call.
     */
    private val itemList = mutableListOf<AddModuleItemValue>()

    init {
        setContentView(R.layout.jt_add_module_popup_layout)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.BOTTOM)
        // Must run before initViews, which reads binding.
        binding = JtAddModulePopupLayoutBinding.bind(contentView)
        initViews()
    }

    private fun initViews() {
        binding.ivAddDeviceClose.setOnClickListener {
            dismiss()
        }
        // Each call appends to itemList, so the entry count grows with every onViewCreated call.
        addChargerItem()
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    fun setOnAddDeviceSelectListener(listener: OnAddDeviceSelectListener?) {
        onAddDeviceSelectListener = listener
    }

    private fun addChargerItem() {
        val itemValue = AddModuleItemValue().apply {
            // This value reaches onTypeSelected unchanged when the entry is tapped.
            itemType = 2
            itemImg = R.drawable.icon_jt_device_charger
            itemTitle = this@DcAddModulePopup.context.getString(R.string.device_ac305_product_name)
            itemDesc = this@DcAddModulePopup.context.getString(R.string.jt303_ev_charger_add_note)
            // A charger can only be added while none is present yet
            itemEnable = !DcChargerDataUtil.hasDcCharger()
        }
        itemList.add(itemValue)
        showList()
    }

    private fun showList(){
        // The first call takes the null branch and builds and attaches the adapter; later calls
        // only refresh its data.
        mAdapter.let {
            if (it == null) {
                mAdapter = object :
                    BaseQuickAdapter<AddModuleItemValue, BaseViewHolder>(R.layout.jt_add_module_item_layout, itemList) {
                    override fun convert(holder: BaseViewHolder, item: AddModuleItemValue) {
                        val clDeviceLayout = holder.getView<ConstraintLayout>(R.id.clDeviceLayout)
                        val ivDeviceImg = holder.getView<ImageView>(R.id.ivDeviceImg)
                        val tvTitle = holder.getView<TextView>(R.id.tvDeviceTitle)
                        val tvDesc = holder.getView<TextView>(R.id.tvDeviceContent)
                        ivDeviceImg.setImageResource(item.itemImg)
                        tvTitle.text = item.itemTitle
                        tvDesc.text = item.itemDesc
                        // Alpha is set both ways, so a recycled holder that last showed a disabled
                        // item at 0.6 returns to 1.0 for an enabled one.
                        val alpha = if (item.itemEnable) { 1.0f } else { 0.6f }
                        clDeviceLayout.alpha = alpha
                        ivDeviceImg.alpha = alpha
                        tvTitle.alpha = alpha
                        tvDesc.alpha = alpha

                    }
                }
                mAdapter?.setOnItemClickListener { adapter, _, position ->
                    val item = adapter.getItem(position) as AddModuleItemValue
                    // Taps on disabled entries are ignored, so no callback fires and dismiss() does
                    // not run.
                    if (item.itemEnable) {
                        handleTypeSelected(item.itemType)
                    }
                }
                // The adapter is attached only on creation; the else branch relies on it already
                // being set.
                binding.rvList.adapter = mAdapter
            } else {
                mAdapter?.setList(itemList)
            }
        }
    }

    /**
     * The listener is notified before dismiss() runs. With no listener set, only dismiss() runs.
     */
    private fun handleTypeSelected(type: Int) {
        onAddDeviceSelectListener?.onTypeSelected(type)
        dismiss()
    }

    /**
     * Receives the tapped entry's itemType; for the charger entry that is 2.
     */
    interface OnAddDeviceSelectListener {
        fun onTypeSelected(type: Int)
    }

}
