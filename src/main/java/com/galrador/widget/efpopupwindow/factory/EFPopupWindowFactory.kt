/*
 * Builds a popup anchored at the bottom on top of EFPopupWindow by filling its title view, its
 * left and right icon layouts and its content layout. Title text, whether a string or a resource,
 * goes through AutoSizeTextHelper. Icons come from IconType values or a drawable id, and
 * createIconView turns them into ImageViews. Click listeners are wrapped in a SafeClickListener,
 * and the other setters return this so calls chain.
 */
package com.galrador.widget.efpopupwindow.factory

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import widget.base.AutoSizeTextHelper
import com.galrador.efpopupwindow.R
import com.galrador.widget.efpopupwindow.enum_.IconType
import com.galrador.widget.efpopupwindow.ui.EFPopupWindow
import app.util.SafeClickListener

class EFPopupWindowFactory(context: Context) : EFPopupWindow(context) {
    private var mContext: Context? = context

    init {
        // Applied once at construction, before any title, icon or content is added.
        setPopupGravity(Gravity.BOTTOM)
    }

    override fun setTitle(title: String?):EFPopupWindow{
        // Passes the title to AutoSizeTextHelper together with the values 14 and 19; a null title
        // is handed on unchanged.
        AutoSizeTextHelper.applyTextAutoSize(
            getTitleView(),
            14,
            19,
            title
        )
        return this
    }

    override fun setTitleRes(resId: Int):EFPopupWindow {
        // A resource id of 0 is ignored and the current title kept, since getString would throw
        // for it.
        if (resId == 0) {
            return this
        }
        val title = getContext().getString(resId)

        AutoSizeTextHelper.applyTextAutoSize(
            getTitleView(),
            14,
            19,
            title
        )
        return this
    }

    override fun setLeftIcon(value: IconType.Left): EFPopupWindow {
        // Appends rather than replaces, so calling this twice leaves two icons in the layout; only
        // setRightIconRes clears first.
        addLeftIcon(value)
        return this
    }
    override fun setRightIcon(value: IconType.Right): EFPopupWindow {
        addRightIcon(value)
        return this
    }

    override fun addLeftView(view: View): EFPopupWindow {
        getLeftIconLayout().addView(view)
        return this
    }

    override fun addRightView(view: View): EFPopupWindow {
        getRightIconLayout().addView(view)
        return this
    }
    override fun addContentView(view: View): EFPopupWindow {
        getContentLayout().addView(view)
        return this
    }
    override fun setOnBackClickListener(listener: EFPopupWindow.OnBackClickListener) {
        super.setOnBackClickListener(listener)
    }
    override fun setRightIconRes(@DrawableRes resId: Int): EFPopupWindow {
        // Clearing first makes this a replacement: after setRightIcon(INFO) then
        // setRightIconRes(id), only the icon for id remains.
        getRightIconLayout().removeAllViews()
        getRightIconLayout().addView(createIconView(resId))
        return this
    }
    override fun setRightIconClickListener(listener: View.OnClickListener?) {
        // The listener goes on the whole layout, so a tap on any icon inside it fires the
        // listener; a null listener still installs a wrapper that does nothing.
        getRightIconLayout().setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                listener?.onClick(v)
            }
        })
    }
    override fun setLeftIconClickListener(listener: View.OnClickListener?) {
        getLeftIconLayout().setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                listener?.onClick(v)
            }
        })
    }
    fun setTitleTextOnClickListener(listener: View.OnClickListener?) {
        getTitleView().setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                listener?.onClick(v)
            }
        })
    }

    private fun addLeftIcon(resId: IconType.Left) {
        // Separate ifs are checked in turn; a value that matches none of them adds no view.
        if (resId == IconType.Left.INFO) {
            getLeftIconLayout().addView(createIconView(R.drawable.info))
        }
        if (resId == IconType.Left.ARROW_LEFT) {
            getLeftIconLayout().addView(createIconView(R.drawable.arrow_left))
        }
        if (resId == IconType.Left.CANCEL) {
            getLeftIconLayout().addView(createIconView(R.drawable.cancel))
        }
    }

    private fun addRightIcon(resId: IconType.Right) {
        if (resId == IconType.Right.INFO) {
            getRightIconLayout().addView(createIconView(R.drawable.info))
        }
        if (resId == IconType.Right.CANCEL) {
            getRightIconLayout().addView(createIconView(R.drawable.cancel))
        }
    }

    private fun createIconView(@DrawableRes resId: Int): ImageView {
        // Uses the constructor context kept in mContext to build the view and load the drawable.
        return ImageView(mContext).apply {
            setImageDrawable(mContext?.getDrawable(resId))
        }
    }
}
