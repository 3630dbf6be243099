/*
 * Shows a popup that lists add-on modules and reports the one the user taps. createModuleList
 * builds the entries, filtered by product type through isModuleSupported, and loads them into a
 * single adapter at construction and again on each refreshModuleList call. onViewCreated attaches
 * that adapter to the RecyclerView and sends item clicks to onItemClick. onItemClick drops
 * out-of-range or disabled rows and otherwise notifies selectedListener and closes the popup. Set
 * selectedListener before the user can tap, because a click with no listener only dismisses.
 */
package com.galrador.commonwidget.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galrador.common.bean.pro.ProductAddrBean
import com.galrador.common.helper.JT303DataHelper
import com.galrador.commonwidget.R
import com.galrador.commonwidget.adapter.AddPoModuleAdapter
import com.galrador.commonwidget.bean.AddPoModuleBean
import app.util.DensityUtils as DensityUtil
import com.galrador.recyclerview.DividerItemDecoration
import app.util.XlogLogger
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * productType stays fixed for the life of the popup and decides which entries appear, both at
 * construction and on refresh.
 */
class AddPoModulePopup(context: Context?, val productType: Int) : BasePopupWindow(context) {

    private val TAG = "AddPoModulePopup"
    private var ivClose: ImageView? = null
    private var rvModuleList: RecyclerView? = null
    var selectedListener: OnModuleSelectedListener? = null
    /**
     * Declared above the init block, so it already exists when init calls loadModuleList, because
     * Kotlin runs property initializers and init blocks in source order.
     */
    private var mAdapter: AddPoModuleAdapter = AddPoModuleAdapter()

    /**
     * The list is filled before any view is bound, so the RecyclerView has data as soon as
     * onViewCreated attaches the adapter.
     */
    init {
        setContentView(R.layout.add_po_module_popup)
        loadModuleList()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        ivClose = contentView.findViewById(R.id.ivClose)
        rvModuleList = contentView.findViewById(R.id.rvModuleList)

        ivClose?.setOnClickListener {
            onCloseClick(it)
        }

        rvModuleList?.layoutManager = LinearLayoutManager(context)
        rvModuleList?.adapter = mAdapter
        rvModuleList?.addItemDecoration(
            DividerItemDecoration(
                context,
                R.color.color_202021,
                DensityUtil.dp2px(14),
                DensityUtil.dp2px(0),
                false
            )
        )
        // Clicks are routed through onItemClick so the bounds and disabled checks run before
        // anything reacts.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    /**
     * Rebuilds the whole list, which reads the JT303DataHelper presence flags again, so isExist
     * reflects their state at the time of this call.
     */
    fun refreshModuleList() {
        mAdapter.setList(createModuleList(productType))
    }

    /**
     * Entries are added in a fixed order: 211, 209, 107, 208, 1000, 212. For productType 86, only
     * 107 and 1000 pass, giving two rows, while any other value gives all six. Only 211, 209 and
     * 212 set isExist, read from JT303DataHelper during the call, and the rest keep the bean's
     * default. The default of 83 applies only to calls without an argument, and both callers here
     * pass productType.
     */
    private fun createModuleList(productType: Int = 83): List<AddPoModuleBean> {
        val list = arrayListOf<AddPoModuleBean>()
        if (isModuleSupported(productType, 211)) {
            list.add(
                AddPoModuleBean(
                    211,
                    R.drawable.ic_device_power_heat,
                    R.string.jt303_powerheat,
                    R.string.jt303_powerheat_add_ph_note,
                    isExist = JT303DataHelper.hasPowerHeat()
                )
            )
        }

        if (isModuleSupported(productType, 209)) {
            list.add(
                AddPoModuleBean(
                    209,
                    R.drawable.ic_device_ev_charging,
                    R.string.device_ac305_product_name,
                    R.string.jt303_ev_charger_add_note,
                    isExist = JT303DataHelper.hasEvCharger()
                )
            )
        }

        if (isModuleSupported(productType, 107)) {
            list.add(
                AddPoModuleBean(
                    107,
                    R.drawable.ic_device_pv_meter,
                    R.string.jt303_3rd_pv_inverter_title,
                    R.string.jt303_3rd_pv_inverter_note
                )
            )
        }
        if (isModuleSupported(productType, 208)) {
            // 热泵
            list.add(
                AddPoModuleBean(
                    208,
                    R.drawable.ic_device_heat_pump,
                    R.string.jt303_heat_pump_title,
                    R.string.jt303_heat_pump_sg_only_note
                )
            )
        }
        if (isModuleSupported(productType, 1000)) {
            // CT501
            list.add(
                AddPoModuleBean(
                    1000,
                    R.drawable.ic_module_system,
                    R.string.jt303_ct501_cascading_setup_title,
                    R.string.jt303_ct501_cascading_btn_note
                )
            )
        }
        if (isModuleSupported(productType, 212)) {
            list.add(
                AddPoModuleBean(
                    212,
                    R.drawable.ic_device_power_glow,
                    R.string.devicename_ft308,
                    R.string.jt303_powerglow_add_note,
                    isExist = JT303DataHelper.hasPowerGlow()
                )
            )
        }
        return list
    }

    /**
     * Returns true for every module unless productType is 86. For example, (86, 209) gives false
     * and (83, 209) gives true.
     */
    private fun isModuleSupported(productType: Int, @ProductAddrBean addrBean: Int): Boolean {
        return if (productType == 86) {
            // 产品类型 86 只提供 107 与 1000 两项
            addrBean == 107 || addrBean == 1000
        } else {
            true
        }
    }

    private fun loadModuleList() {
        mAdapter.setList(createModuleList(productType))
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position equal to or beyond the data size is ignored, so getItem is never called out
        // of range.
        if (mAdapter.data.size <= position) {
            return
        }
        val item = mAdapter.getItem(position)
        // The gate is the bean's disabled flag, not isExist. A disabled row only logs, and the
        // popup stays open.
        if (item.disabled) {
            // 已存在，不可点击
            XlogLogger.debugTagged(TAG, "onViewCreated: 已有，不可点击")
            return
        }
        // The listener runs before dismiss(), and only for an item that is not disabled.
        selectedListener?.onModuleSelected(item)
        dismiss()
    }

    private fun onCloseClick(it: View) {
        dismiss()
    }

    /**
     * Dismiss slides the content off toward the bottom, which mirrors the show animation below
     * that slides it in from the bottom.
     */
    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    /**
     * Implemented by the caller and assigned to selectedListener, it receives the bean of the
     * tapped row.
     */
    interface OnModuleSelectedListener {
        fun onModuleSelected(item: AddPoModuleBean)
    }
}
