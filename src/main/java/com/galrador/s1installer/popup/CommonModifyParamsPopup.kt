/*
 * Shows a popup that edits one parameter described by a CommonModifyParamBean. It sets the title,
 * fills in the default value and configures the input field by dataType. Building the popup
 * inflates the layout, binds the views and attaches the validating watcher before the default text
 * is set, so that text is checked at once. Each edit runs checkValue against the bean's range,
 * toggles the confirm button and swaps the range hint for an error message. For float types, a
 * second watcher limits key input to one separator and trims digit counts.
 */
package com.galrador.s1installer.popup

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.animation.Animation
import com.blankj.utilcode.util.KeyboardUtils
import com.galrador.s1installer.R
import com.galrador.s1installer.bean.CommonModifyParamBean
import com.galrador.s1installer.databinding.PopupCommonModifyParamsBinding
import com.galrador.s1installer.utils.NumberFormatUtils
import inputfilter.IntegerInputFilter
import app.util.XlogLogger
import java.text.DecimalFormatSymbols
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class CommonModifyParamsPopup(context: Context?, val item: CommonModifyParamBean) : BasePopupWindow(context) {
    /**
     * Maximum digits after the separator for float types. setupInputByType copies it into
     * decimalPartLimit.
     */
    private val DECIMAL_POINT_FILTER_SIZE = 4
    private val PERCENTAGE_POINT_FILTER_SIZE = 2
    /**
     * Maximum total characters for string, integer and float input, applied through
     * InputFilter.LengthFilter.
     */
    private val LENGTH_FILTER_SIZE = 30
    private lateinit var viewBinding: PopupCommonModifyParamsBinding

    /**
     * Bounds used by checkValue. updateRangeHint resets them to the bean's values whenever the
     * input is empty or valid.
     */
    private var curRangeMin: String? = item.rangeMin
    private var curRangeMax: String? = item.rangeMax

    private val logTag = "ModifyParamsPopup"
    /**
     * Digits allowed before the separator by normalizeNumericInput. The 30-character LengthFilter
     * also caps the whole text.
     */
    private val integerPartLimit = 20
    /**
     * Digits allowed after the separator. It stays 2 unless the float branch raises it to 4.
     */
    private var decimalPartLimit = 2

    // Cuts the integer and decimal parts to their digit limits and drops leading zeros.
    private fun normalizeNumericInput(s: Editable) {
        if (TextUtils.isEmpty(s)) {
            return
        }
        // A "." takes precedence over "," when both are present. An empty result means no
        // separator was typed.
        val decimalSeparator = when {
            s.contains(".") -> "."
            s.contains(",") -> ","
            else -> ""
        }
        if (TextUtils.isEmpty(decimalSeparator)) {
            val value = s.toString()
            // Without a separator, text longer than 20 characters keeps its first 20. A numeric
            // value with a leading zero is rewritten through BigInteger, so "007" becomes "7" and
            // "00" becomes "0". "-07" does not start with "0" and is left alone.
            if (value.length > integerPartLimit) {
                val limit = value.substring(0, integerPartLimit)
                s.replace(0, s.length, limit)
            } else if (value.length > 1 && value.startsWith("0") && value.toBigIntegerOrNull() != null) {
                val limit = value.toBigInteger()
                s.replace(0, value.length, limit.toString())
            }
        } else {
            // With a separator, split[0] is the integer part and split[1] is the text between the
            // first separator and any next one.
            val split = s.split(decimalSeparator)
            if (split.size > 1) {
                val intPart = split[0]
                if (intPart.length > integerPartLimit) {
                    val limit = intPart.substring(0, integerPartLimit)
                    s.replace(0, s.indexOf(decimalSeparator), limit)
                } else if (intPart.length > 1) {
                    // Leading zeros are dropped only when the integer part parses as a BigInteger,
                    // so "05.1" becomes "5.1".
                    if (intPart.startsWith("0") && intPart.toBigIntegerOrNull() != null) {
                        val limit = intPart.toBigInteger()
                        s.replace(0, s.indexOf(decimalSeparator), limit.toString())
                    }
                } else if (s.indexOf(decimalSeparator) == 0) {
                    s.insert(0, "0")
                }
                val decimalPart = split[1]
                if (decimalPart.length > decimalPartLimit) {
                    val limit = decimalPart.substring(0, decimalPartLimit)
                    // indexOf is looked up again because the integer part may already have shrunk.
                    // With the float limit of 4, "0012.34567" ends as "12.3456".
                    s.replace(s.indexOf(decimalSeparator) + 1, s.length, limit)
                }
            } else {
                if (s.indexOf(decimalSeparator) == 0) {
                    s.insert(0, "0")
                }
            }
        }
    }

    /**
     * Returns whether str is acceptable for item.dataType. Commas become dots first, so "1,5"
     * parses as 1.5. String types accept any non-empty text. Integer and float types must parse,
     * and they are checked against curRangeMin and curRangeMax only when both bounds parse. For
     * example, bounds "0" and "100" reject "150", while a missing max accepts any integer. Empty
     * input returns false, and so do unknown types after they are logged.
     */
    private fun checkValue(str: String): Boolean {
        val normalized= str.replace(",", ".")
        if (!normalized.isNullOrEmpty()) {
            return when (item.dataType) {
                "String", "string" -> true
                "uint8_t", "uint16_t", "uint32_t", "Int", "int" -> {
                    val value = normalized.toIntOrNull()
                    val min = curRangeMin?.toIntOrNull()
                    val max = curRangeMax?.toIntOrNull()
                    if (min != null && max != null) {

                        value != null && value >= min && value <= max
                    } else {
                        value != null
                    }
                }
                "Float", "float"-> {
                    val value = normalized.toFloatOrNull()
                    val min = curRangeMin?.toFloatOrNull()
                    val max = curRangeMax?.toFloatOrNull()
                    if (min != null && max != null) {
                        value != null && value >= min && value <= max
                    } else {
                        value != null
                    }
                }
                else -> {
                    XlogLogger.debugTagged(logTag, "checkValue: 未识别的dataType: ${item.dataType}")
                    false
                }
            }
        }
        return false
    }

    /**
     * The default locale's decimal separator as a one-character string, for example "," under a
     * German locale.
     */
    private fun decimalSeparatorText() = DecimalFormatSymbols.getInstance().decimalSeparator.toString()

    /**
     * Accepts digits and the minus sign. When allowDecimal is true, it also accepts the locale's
     * separator.
     */
    private fun createDigitsKeyListener(allowDecimal: Boolean): DigitsKeyListener {
        return if (allowDecimal) {
            DigitsKeyListener.getInstance("0123456789-${decimalSeparatorText()}")
        } else {
            DigitsKeyListener.getInstance("0123456789-")
        }
    }

    /**
     * Dismissal scales the popup from its centre.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }


    /**
     * setContentView runs onViewCreated, which binds viewBinding that every call below uses. The
     * default text is set before setupInputByType, so the float watcher does not normalize it, but
     * the watcher added in setupListeners still validates it.
     */
    init {
        setContentView(R.layout.popup_common_modify_params)
        setTitle(item.title)
        fillDefaultValue(item.defaultValue)
        setupInputByType(item)
    }
    /**
     * Configures etParam by dataType. Strings get plain text input, integers get
     * IntegerInputFilter, and every recognised type gets the 30-character limit. Assigning filters
     * replaces any earlier filter array. Unknown types leave the field as it is and only write a
     * log entry.
     */
    fun setupInputByType(item: CommonModifyParamBean) {
        val dataType =item.dataType
        when (dataType) {
            "String", "string" -> {
                viewBinding.etParam.inputType = InputType.TYPE_CLASS_TEXT
                viewBinding.etParam.filters = arrayOf(InputFilter.LengthFilter(LENGTH_FILTER_SIZE))
            }
            "uint8_t", "uint16_t", "uint32_t", "Int", "int" -> {
                viewBinding.etParam.filters = arrayOf(IntegerInputFilter(), InputFilter.LengthFilter(LENGTH_FILTER_SIZE))
                viewBinding.etParam.addTextChangedListener(ParamsTextWatcher())
            }

            "Float", "float" -> {
                viewBinding.etParam.filters = arrayOf(InputFilter.LengthFilter(LENGTH_FILTER_SIZE))
                viewBinding.etParam.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (s != null) {
                            val str = s.toString()
                            // Once a decimal separator is present, no further one can be typed.
                            if (str.contains(decimalSeparatorText())) {
                                viewBinding.etParam.keyListener = createDigitsKeyListener(false)
                            } else {
                                viewBinding.etParam.keyListener = createDigitsKeyListener(true)
                            }
                            // Runs after the key listener swap. Edits made to s here re-enter this
                            // watcher and the one from setupListeners, as any change made inside
                            // afterTextChanged does.
                            normalizeNumericInput(s)

                        }
                    }
                })
                // normalizeNumericInput reads this value only when it runs, which happens only in
                // the float watcher, so float input allows 4 decimals.
                decimalPartLimit = DECIMAL_POINT_FILTER_SIZE
            }

            else -> {
                XlogLogger.debugTagged(logTag, "checkValue: 未识别的dataType: ${item.dataType}")
            }
        }
    }

    /**
     * Both "." and "," in the default become the locale separator, so "12.5" becomes "12,5" under
     * a comma locale. Confirm is enabled when NumberFormatUtils.formatNumber returns non-null.
     * setText then fires the setupListeners watcher, which resets the button from checkValue. A
     * null or empty default leaves confirm disabled.
     */
    private fun fillDefaultValue(param: String?) {
        if (!param.isNullOrEmpty()) {
            val decimalSeparator = decimalSeparatorText()
            val localizedValue = param.replace(".", decimalSeparator).replace(",", decimalSeparator)
            val formattedNumber = NumberFormatUtils.formatNumber(localizedValue)
            if (formattedNumber != null) {
                viewBinding.btnConfirm.isEnabled = true
                viewBinding.etParam.setText(formattedNumber)
                viewBinding.etParam.requestFocus()
                KeyboardUtils.showSoftInput()
            } else {
                viewBinding.btnConfirm.isEnabled = false
            }
        } else {
            viewBinding.btnConfirm.isEnabled = false
        }
    }

    private fun setTitle(title: String?) {
        viewBinding.titleText.text = title
    }

    interface OnConfirmListener {
        fun onConfirm(content: String?)
    }

    private var listener: OnConfirmListener? = null

    fun setOnConfirmListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    /**
     * Empty or valid input shows the range and hides the error. For example, rangeMin "0",
     * rangeMax "100" and unit "%" give "0~100%", and two empty bounds give an empty hint. Invalid
     * input hides the range and shows the invalid-parameter message.
     */
    private fun updateRangeHint(newValue: String,checkResult: Boolean){
        if(newValue.isEmpty() || checkResult){
            val min = item.rangeMin
            val max = item.rangeMax
            val rangeInfo = if (min.isNullOrEmpty() && max.isNullOrEmpty()) {
                ""
            } else {
                "${item.rangeMin}~${item.rangeMax}${item.unit}"
            }
            viewBinding.rangeText.text =rangeInfo
            // The working bounds return to the bean's values here.
            curRangeMin = item.rangeMin
            curRangeMax = item.rangeMax
            viewBinding.rangeText.visibility = View.VISIBLE
            viewBinding.errorText.visibility = View.GONE
        }else{
            viewBinding.errorText.text = context.getString(R.string.parameter_invalid)
            viewBinding.rangeText.visibility = View.GONE
            viewBinding.errorText.visibility = View.VISIBLE
        }

    }
    override fun onViewCreated(contentView:View) {
        super.onViewCreated(contentView)
        // viewBinding must be bound before setupListeners runs, and before the init block's calls
        // that follow setContentView.
        viewBinding = PopupCommonModifyParamsBinding.bind(contentView)
        setAutoShowKeyboard(viewBinding.etParam, true)
        setupListeners()
    }

    fun setupListeners() {
        super.onViewCreated(contentView)
        // Clearing the text fires the watcher, which disables confirm and shows the range hint
        // because the text is empty. The next lines then disable confirm and blank the error text
        // again.
        viewBinding.deleteIcon.setOnClickListener {
            viewBinding.etParam.setText("")
            viewBinding.btnConfirm.isEnabled = false
            viewBinding.errorText.text =""
        }

        viewBinding.btnCancel.setOnClickListener {
            KeyboardUtils.hideSoftInput(viewBinding.etParam)
            dismiss()
        }

        // A tap on confirm submits. onConfirm always receives "." as the separator, and only
        // after checkValue passes.
        viewBinding.btnConfirm.setOnClickListener {
            // The text is trimmed and commas become dots, so " 3,25 " is sent as "3.25".
            val content = viewBinding.etParam.text.toString().trim().replace(",",".")
            if(content.isNotEmpty() && checkValue(content)){
                listener?.onConfirm(content)
                KeyboardUtils.hideSoftInput(viewBinding.etParam)
                dismiss()
            }else{
                viewBinding.errorText.text = context.getString(R.string.parameter_invalid)
            }
        }
        viewBinding.etParam.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Any error text is blanked as soon as the text changes. afterTextChanged then decides
            // whether to show it again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(viewBinding.errorText.text.toString().trim().isNotEmpty()){
                    viewBinding.errorText.text =""
                }
            }

            override fun afterTextChanged(s: Editable) {
                // The text is trimmed as in the confirm handler, so leading or trailing spaces do
                // not affect validation.
                val newValue = s.toString().trim()
                val checkResult = checkValue(newValue)
                viewBinding.btnConfirm.isEnabled = checkResult
                updateRangeHint(newValue,checkResult)

            }
        })
    }

    private class ParamsTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
}
