/*
 * Shows a dialog for editing an MPPT voltage range. onCreate inflates the binding and calls
 * bindData, which fills both fields from data, attaches the text, click and focus listeners, and
 * runs a first validation. Every text change revalidates, and the confirm button is enabled only
 * while the range passes; a failure disables it and logs the message. Confirm passes a new
 * MpptRange built from the field text to callback, then dismisses. Once shown, focus moves to the
 * first field after a short delay and the soft keyboard opens.
 */
package app.popup

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.pro.R
import com.galrador.s1installer.databinding.DialogModifyMpptRangeBinding
import com.galrador.s1installer.utils.FirmwareUpdateHelper
import app.util.XlogLogger

class MPPTEditPopupWindow(context: Context, private val data: MpptRange) : Dialog(context, R.style.EcoDialog) {
    /**
     * Assigned in onCreate, and every other method reads it, so nothing here may run before
     * onCreate.
     */
    private lateinit var mViewBinding: DialogModifyMpptRangeBinding
    companion object {
        const val TAG = "MPPTEditPopupWindow"
        /**
         * Smallest allowed gap between the maximum and minimum voltage, checked last in
         * validateInputs.
         */
        const val MIN_DIFF = 150
    }

    // 确认后回调输入的电压范围
    var callback: ((MpptRange)->Unit)? = null

    // 实时验证输入值
    private fun onInputChanged() {
        validateInputs()
    }

    /**
     * Only disables confirm and writes a debug log; nothing here is shown in the dialog.
     */
    private fun showError(msg: String) {
        mViewBinding.btnRight.isEnabled = false
        XlogLogger.debugTagged(TAG, msg)
    }

    /**
     * Checks in order: min at least 50, max at most 1000, min below max, gap at least MIN_DIFF;
     * the first failure returns. For example, 100 and 200 pass the first three checks but differ
     * by only 100, so confirm stays disabled, while 100 and 300 enable it.
     */
    private fun validateInputs(){
        val minVoltage = FirmwareUpdateHelper.parseInt(mViewBinding.etInputValue1.text.toString())
        val tips = StringUtils.getString(R.string.dc_settings_inverter_specificationt_mppt_vol_tip)
        if (minVoltage < 50) {
            showError(tips)
            return
        }
        // Max is parsed only after min passes, so a min below 50 reports the shared tip whatever
        // max holds.
        val maxVoltage = FirmwareUpdateHelper.parseInt(mViewBinding.etInputValue2.text.toString())
        if (maxVoltage > 1000) {
            showError(tips)
            return
        }
        if (minVoltage >= maxVoltage) {
            showError(tips)
            return
        }
        if (maxVoltage - minVoltage < MIN_DIFF) {
            showError("最小电压和最大电压差值必须超过 $MIN_DIFF")
            return
        }

        mViewBinding.btnRight.isEnabled = true
    }

    // 取消按钮点击事件
    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun submit() {
        // Passes the raw field text, not the parsed ints, so the receiver gets exactly what was
        // typed.
        callback?.invoke(
            MpptRange(
                mViewBinding.etInputValue1.text.toString(),
                mViewBinding.etInputValue2.text.toString()
            )
        )
        dismiss()
    }

    // 确认按钮点击事件
    private fun onConfirmClick(view: View) {
        submit()
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean){
        if (hasFocus){
            // Moves the cursor to the end of the existing text when the first field gains focus.
            mViewBinding.etInputValue1.setSelection(mViewBinding.etInputValue1.text?.length ?: 0)
        }
    }

    private fun onShow(dialog: DialogInterface){
        // Waits 100 ms after the dialog is shown before requesting focus and the keyboard.
        mViewBinding.etInputValue1.postDelayed({ focusAndShowKeyboard() }, 100)
    }

    private fun focusAndShowKeyboard(){
        mViewBinding.etInputValue1.isFocusable = true
        mViewBinding.etInputValue1.isFocusableInTouchMode = true
        mViewBinding.etInputValue1.requestFocus()
        KeyboardUtils.showSoftInput(mViewBinding.etInputValue1)
    }

    private fun bindData(){
        // Text is set before the watchers are attached, so filling the fields does not trigger
        // validation; the explicit validateInputs call below covers the starting values.
        mViewBinding.etInputValue1.setText(data.minVoltage)
        mViewBinding.etInputValue2.setText(data.maxVoltage)

        // 设置文本变化监听器
        mViewBinding.etInputValue1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onInputChanged()
            }
        })

        mViewBinding.etInputValue2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onInputChanged()
            }
        })

        // 设置按钮点击事件
        mViewBinding.btnLeft.setOnClickListener(this::onCancelClick)
        mViewBinding.btnRight.setOnClickListener(this::onConfirmClick)
        mViewBinding.etInputValue1.onFocusChangeListener = View.OnFocusChangeListener (this::onFocusChanged)
        // 初始验证
        validateInputs()

        setOnShowListener (this::onShow)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = DialogModifyMpptRangeBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)

        // Must follow setContentView, since bindData uses the binding assigned above.
        bindData()
    }
}
