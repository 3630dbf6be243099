/*
 * Inflates the title-bar-and-content layout once per popup and makes its root the popup's content
 * view. The getters expose the title view, the two icon frames and the content layout to
 * subclasses, which build the chainable setters on top of them. Back presses go through
 * onBackPressed, which leaves them to the base popup until a listener is set.
 */
package com.galrador.widget.efpopupwindow.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.galrador.efpopupwindow.databinding.EfCommonPopupWindowLayoutBinding
import com.galrador.widget.efpopupwindow.enum_.IconType
import razerdp.basepopup.BasePopupWindow

/**
 * The kit's popup: a title bar (title, left and right icon frames) over a content area, from
 * ef_common_popup_window_layout. Subclasses decide how the title, icons and content are filled in.
 */
abstract class EFPopupWindow(context: Context) : BasePopupWindow(context) {

    private val binding: EfCommonPopupWindowLayoutBinding =
        EfCommonPopupWindowLayoutBinding.inflate(LayoutInflater.from(context))

    /**
     * Null until setOnBackClickListener runs; the setter takes a non-null listener, so once set it
     * can be replaced but never cleared.
     */
    private var backClickListener: OnBackClickListener? = null

    init {
        setContentView(binding.root)
    }

    interface OnBackClickListener {
        fun onBackClick()
    }

    fun getTitleView(): TextView = binding.titleView

    fun getLeftIconLayout(): FrameLayout = binding.leftFrame

    fun getRightIconLayout(): FrameLayout = binding.rightFrame

    fun getContentLayout(): LinearLayout = binding.contentLayout

    abstract fun setTitle(title: String?): EFPopupWindow

    abstract fun setTitleRes(resId: Int): EFPopupWindow

    abstract fun setLeftIcon(value: IconType.Left): EFPopupWindow

    abstract fun setRightIcon(value: IconType.Right): EFPopupWindow

    abstract fun addLeftView(view: View): EFPopupWindow

    abstract fun addRightView(view: View): EFPopupWindow

    abstract fun addContentView(view: View): EFPopupWindow

    abstract fun setRightIconRes(resId: Int): EFPopupWindow

    abstract fun setRightIconClickListener(listener: View.OnClickListener?)

    abstract fun setLeftIconClickListener(listener: View.OnClickListener?)

    /** The back key goes to this listener while one is set. */
    open fun setOnBackClickListener(listener: OnBackClickListener) {
        backClickListener = listener
    }

    /**
     * With a listener set, super is not called and true is returned, so the base popup's own back
     * handling is skipped. Without one, the base class decides as if there were no override.
     */
    override fun onBackPressed(): Boolean {
        val listener = backClickListener ?: return super.onBackPressed()
        listener.onBackClick()
        return true
    }
}
