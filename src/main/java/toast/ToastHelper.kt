/*
 * Each method hands its arguments unchanged to a single EFToast call, and @JvmStatic lets Java
 * callers call it on the object. show(String) and showToast give the same text toast, while
 * showFailure, showError and showFail all end in showFailToast.
 */
package toast

import android.content.Context
import androidx.annotation.StringRes
import com.galrador.widget.eftoast.EFToast

/**
 * The screens' toast calls (plain, success, failure/error), shown through the app's EFToast.
 */
object ToastHelper {

    @JvmStatic
    fun show(context: Context?, message: String?) = EFToast.showTextToast(context, message)

    /**
     * This is the only variant with a non-null context, and it takes a string resource id.
     */
    @JvmStatic
    fun show(context: Context, @StringRes resId: Int) = EFToast.showResToast(context, resId)

    @JvmStatic
    fun showToast(context: Context?, message: String?) = EFToast.showTextToast(context, message)

    @JvmStatic
    fun showSuccess(context: Context?, message: String?) = EFToast.showSuccessToast(context, message)

    @JvmStatic
    fun showFailure(context: Context?, message: String?) = EFToast.showFailToast(context, message)

    @JvmStatic
    fun showError(context: Context?, message: String?) = EFToast.showFailToast(context, message)

    @JvmStatic
    fun showFail(context: Context?, message: String?) = EFToast.showFailToast(context, message)
}
