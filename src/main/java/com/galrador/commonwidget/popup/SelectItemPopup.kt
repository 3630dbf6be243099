package com.galrador.commonwidget.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrador.commonwidget.R
import com.galrador.commonwidget.adapter.SingleSelectedAdapter
import com.galrador.commonwidget.bean.SingleSelectBean
import com.galrador.commonwidget.databinding.PopupApnAuthTypeBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * A bottom sheet to pick one of a few labels: a tap marks a row, confirm reports its position to
 * the [OnSelectListener], cancel closes without answering. Uses the single-choice list layout of
 * [ApnAuthTypePopup], without a title.
 */
class SelectItemPopup(context: Context?) : BasePopupWindow(context) {

    interface OnSelectListener {
        fun onSelect(position: Int)
    }

    private lateinit var binding: PopupApnAuthTypeBinding
    private val adapter = SingleSelectedAdapter()
    private var selectedIndex = 0
    private var onSelectListener: OnSelectListener? = null

    init {
        setContentView(R.layout.popup_apn_auth_type)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupApnAuthTypeBinding.bind(contentView)
        binding.tvTitle.visibility = View.GONE
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            selectedIndex = position
            adapter.data.forEachIndexed { index, bean -> bean.selected = index == position }
            adapter.notifyDataSetChanged()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            onSelectListener?.onSelect(selectedIndex)
            dismiss()
        }
    }

    /** Shows [items] with the one at [selectedIndex] marked; confirm without a tap reports it. */
    fun setItems(items: List<String>, selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        adapter.setList(items.mapIndexed { index, s -> SingleSelectBean(s, index == selectedIndex) })
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        onSelectListener = listener
    }

    override fun onCreateShowAnimation(): Animation? =
        AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()

    override fun onCreateDismissAnimation(): Animation? =
        AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
}
