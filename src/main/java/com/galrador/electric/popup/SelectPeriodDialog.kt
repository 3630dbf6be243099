/*
 * Shows a full-screen, bottom-aligned dialog with a transparent background, where a period is
 * picked in dateSelectView, seeded from the dateBean given at construction. The confirm icon
 * passes dateSelectView.selectData to onChoseDateCallback and closes the dialog, while the close
 * icon only closes it. The confirm icon is visible only while ErrorHandler.isValid(dateBean)
 * holds, checked once at setup and again on every change in the picker.
 */
package com.galrador.electric.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.isInvisible
import com.galrador.electric.R
import com.galrador.electric.databinding.EleDialogSelectDateBinding
import com.galrador.electric.utils.ErrorHandler
import com.galrador.electric.view.data.DateBean
import app.util.SafeClickListener

/**
 * Func: 选择时间 Dialog
 */
class SelectPeriodDialog(context: Context, private val dateBean: DateBean) : Dialog(context) {
    companion object {
        const val TAG = "SelectRegionDialog"
    }

    /**
     * When left null, confirming only dismisses the dialog and reports no selection.
     */
    var onChoseDateCallback: ((dataBean: DateBean) -> Unit)? = null
    /**
     * Assigned in onCreate before initViews runs; touching it earlier throws.
     */
    private lateinit var mBinding: EleDialogSelectDateBinding
    private fun initClickListener() {
        mBinding.ivRight.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                onChoseDateCallback?.invoke(mBinding.dateSelectView.selectData)
                dismiss()
            }
        })
        mBinding.dateSelectView.dataChangeListener = {
            mBinding.ivRight.isInvisible = !ErrorHandler.isValid(dateBean)
        }
        mBinding.ivClose.setOnClickListener { dismiss() }
    }

    private fun initViews() {
        initClickListener()
        mBinding.tvTitle.setText(R.string.electricity_set_time)
        mBinding.ivRight.isInvisible = !ErrorHandler.isValid(dateBean)
        mBinding.dateSelectView.setDateBean(dateBean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = EleDialogSelectDateBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)
        val dialogWindow = window
        // Both -1 values are MATCH_PARENT, so the window spans the full screen width and height.
        dialogWindow?.setLayout(-1, -1)
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setBackgroundDrawableResource(android.R.color.transparent)
        initViews()
    }

    override fun onStart() {
        super.onStart()
        window?.setWindowAnimations(R.style.BottomDialogAnim)
    }
}
