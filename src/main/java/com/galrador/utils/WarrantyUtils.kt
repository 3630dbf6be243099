/*
 * Formats warranty registration data for display. A purchase date string is re-parsed and
 * reformatted, and a serial number and a product name are written into TextViews whose text size
 * shrinks when the text does not fit. The ForAppResponse overloads pull out the needed field and
 * pass it to the string versions. A null Context or TextView makes every display method return
 * without touching the view.
 */
package com.galrador.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.ViewTreeObserver
import android.widget.TextView
import app.device.DeviceNameHelper
import app.util.ExceptionFormatter
import app.util.XlogLogger
import app.util.DensityUtils as DimenUtils
import com.galrador.bean.ForAppResponse
import com.galrador.common.utils.TextLayoutUtils
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * 质保信息格式化
 */
class WarrantyUtils {

    /**
     * Suppresses the lint warning for building SimpleDateFormat without an explicit Locale, so the
     * default locale applies.
     */
    @SuppressLint("SimpleDateFormat")
    companion object WarrantyFormatter{
        /**
         * Created on first use and shared by all calls. It expects year-month-day input separated
         * by hyphens.
         */
        private val defaultDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd") }
        private val TAG = WarrantyFormatter::class.java.simpleName

        @JvmStatic
        fun formatBuyTime(resultDateFormat: SimpleDateFormat, buyTime: String): String? {
            var bizRegisterDate = buyTime
            if (!TextUtils.isEmpty(buyTime)) {
                try {
                    val date = defaultDateFormat.parse(buyTime)
                    if (date != null) {
                        bizRegisterDate =  resultDateFormat.format(date)
                    }
                } catch (e: ParseException) {
                    XlogLogger.errorTagged(TAG,"formatBuyTime error: ${ExceptionFormatter.format(e)}")
                }
            }
            return bizRegisterDate
        }

        @JvmStatic
        fun parseDeviceSn(registerBean: ForAppResponse?, context: Context?, textView: TextView?) {
            if(context == null || textView == null) {
                return
            }
            registerBean.run {
                if(registerBean == null) {
                    XlogLogger.errorTagged(TAG, "parseDeviceSn registerBean null")
                    return
                }
                formatDeviceSn(registerBean.sn, context, textView)
            }
        }

        @JvmStatic
        fun formatDeviceSn(sn: String?, context: Context?, textView: TextView?) {
            if(context == null || textView == null) {
                return
            }
            // A null serial is logged, and the TextView keeps its existing text.
            sn.let {
                if(it == null) {
                    XlogLogger.errorTagged(TAG, "formatDeviceSn sn empty")
                    return
                }
                val deviceSN = "SN:$it"
                // The "SN:" text is measured at a fixed width of 172dp. If it would wrap, the view
                // is cut to one 12sp line before the text is set.
                val layout = TextLayoutUtils.createStaticLayout(textView, deviceSN, DimenUtils.dp2px(context, 172f))
                if (layout.lineCount > 1) {
                    textView.textSize = 12f
                    textView.maxLines = 1
                }
                textView.text = deviceSN
            }
        }

        @JvmStatic
        fun formatProductName(registerBean: ForAppResponse?, context: Context?, textView: TextView?) {
            if(context == null || textView == null) {
                return
            }
            registerBean.run {
                if(registerBean == null) {
                    XlogLogger.errorTagged(TAG, "formatProductName registerBean null")
                    return
                }
                var productName = registerBean.spuName
                // isEmpty treats both null and "" as missing. In that case the name comes from the
                // product type and model through DeviceNameHelper, converted with toString().
                if (TextUtils.isEmpty(productName)) {
                    productName = DeviceNameHelper.getDeviceNameHtml(registerBean.productType,registerBean.model).toString()
                }
                formatProductName(productName, context, textView)
            }
        }

        @JvmStatic
        fun formatProductName(productName:String?, context: Context?, textView: TextView?) {
            if(context == null || textView == null || productName == null) {
                XlogLogger.errorTagged(TAG, "formatProductName param invalid")
                return
            }
            if (!TextUtils.isEmpty(productName)) {
                // Starts with 2 lines at 24sp. Whether the text fits can only be known after
                // layout, so the listener below checks it at the next pre-draw pass.
                textView.maxLines = 2
                textView.textSize = 24f
                textView.text = productName
                val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // The listener removes itself on its first call, so the check runs once
                        // rather than before every later frame.
                        textView.getViewTreeObserver().removeOnPreDrawListener(this)
                        // If the last line reports ellipsized characters, the name is set again at
                        // 18sp with an end ellipsis. Returning true lets this frame draw.
                        if (textView.getLineCount() > 0 && textView.getLayout()
                                .getEllipsisCount(textView.getLineCount() - 1) > 0
                        ) {
                            textView.textSize = 18f
                            textView.ellipsize = TextUtils.TruncateAt.END
                            textView.text = productName
                        }
                        return true
                    }
                }
                textView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            } else {
                XlogLogger.errorTagged(TAG, "formatProductName productType empty")
            }
        }

    }
}
