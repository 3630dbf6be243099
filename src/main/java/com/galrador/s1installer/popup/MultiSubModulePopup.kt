package com.galrador.s1installer.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrador.commonwidget.bean.AddPoModuleBean
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.detail.adapter.SubModuleAdapter
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * The system's bound sub-devices (two or more) as a list from the bottom of the status page: each
 * row shows the device's icon, name and power (or its offline mark). A tap on a row is reported
 * through [setSelectedListener] and closes the list.
 */
class MultiSubModulePopup(context: Context?) : BasePopupWindow(context) {

    private val mAdapter = SubModuleAdapter()
    private var selectedListener: OnSelectedListener? = null

    init {
        setContentView(R.layout.multi_sub_module_popup)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        val list = contentView.findViewById<RecyclerView>(R.id.rvModuleList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            if (position < mAdapter.data.size) {
                selectedListener?.onSelected(mAdapter.getItem(position))
                dismiss()
            }
        }
    }

    fun setSelectedListener(listener: OnSelectedListener?) {
        selectedListener = listener
    }

    /** Shows [list] (replacing the rows shown). */
    fun setModuleList(list: List<AddPoModuleBean>) {
        mAdapter.setList(list)
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    interface OnSelectedListener {
        fun onSelected(item: AddPoModuleBean)
    }
}
