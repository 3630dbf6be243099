/*
 * Shows a confirmation popup whose confirm button stays disabled until the agree checkbox is
 * ticked, and which tapping outside does not close. The layout is bound and the listeners are
 * wired in onViewCreated. Confirm only calls the listener passed to setOnConfirmListener and does
 * not dismiss the popup itself.
 */
package com.galrador.s1installer.popup

import android.content.Context
import android.view.View
import com.galrador.s1installer.R
import com.galrador.s1installer.databinding.JtS1ResetConfirmLayoutBinding
import razerdp.basepopup.BasePopupWindow

class ResetConfirmPopup(context: Context) : BasePopupWindow(context) {
    private var onConfirmListener: OnConfirmListener? = null
    private lateinit var binding: JtS1ResetConfirmLayoutBinding

    init {
        setContentView(R.layout.jt_s1_reset_confirm_layout)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Only cancel can close the popup, so the user must choose an answer.
        setOutSideDismiss(false)
        binding = JtS1ResetConfirmLayoutBinding.bind(contentView)
        initListeners()
    }

    private fun initListeners() {
        binding.btnCancel.setOnClickListener {
            this@ResetConfirmPopup.dismiss()}
        //勾选同意
        binding.cbAgree.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.btnConfirm.isClickable = isChecked
            binding.btnConfirm.isEnabled = isChecked
        }
        //确定
        binding.btnConfirm.setOnClickListener {
            onConfirmListener?.onConfirm()
        }

        // A fresh popup starts disabled because the checkbox listener only runs on a later change.
        binding.btnConfirm.isClickable = false
        binding.btnConfirm.isEnabled = false
    }


    interface OnConfirmListener {
        fun onConfirm()
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.onConfirmListener = listener
    }

}
