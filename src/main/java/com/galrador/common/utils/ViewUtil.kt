/*
 * Top-level helpers that apply one change to views: enabled state, visibility, background, click
 * listener, tag, text, bold style or text color. They have no shared state, so they can be called
 * in any order. Every view parameter is nullable, and a null view is skipped. setInvisible,
 * setGone, setVisible and setVisibleIf all pass their work to setVisibility.
 */
package com.galrador.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat

fun setDisabled(view: View?) {
    view?.isEnabled = false
}

fun setEnabled(view: View?) {
    view?.isEnabled = true
}

fun setInvisible(vararg views: View?) {
    setVisibility(View.INVISIBLE, *views)
}

fun setGone(vararg views: View?) {
    setVisibility(View.GONE, *views)
}

/**
 * Returns null when the view is null and Unit otherwise, so callers can tell whether anything was
 * applied. The color is resolved against the view's own context.
 */
fun setBackgroundColorRes(view: View?, @ColorRes colorRes: Int): Unit? {
    return view?.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
}

fun setBackgroundResourceId(view: View?, @DrawableRes resId: Int): Unit? {
    return view?.setBackgroundResource(resId)
}

/**
 * Ids not found in the activity are skipped silently. A null listener clears the click handler on
 * each view that is found.
 */
fun setActivityClickListeners(activity: Activity?, onClickListener: View.OnClickListener?, @IdRes vararg clickViewResIds: Int) {
    for (id in clickViewResIds) {
        activity?.findViewById<View?>(id)?.setOnClickListener(onClickListener)
    }
}

fun setClickListeners(onClickListener: View.OnClickListener?, vararg views: View?) {
    if (views.isNotEmpty()) {
        for (view in views) {
            view?.setOnClickListener(onClickListener)
        }
    }
}

fun setViewClickListeners(clickViewContainer: View?, onClickListener: View.OnClickListener?, @IdRes vararg clickViewResIds: Int) {
    for (id in clickViewResIds) {
        clickViewContainer?.findViewById<View?>(id)?.setOnClickListener(onClickListener)
    }
}

/**
 * For example, 0x7f0a0012 shifted right by 24 gives 0x7f and passes the check. Framework ids such
 * as 0x01xxxxxx fail, so the call does nothing. A null tag is ignored rather than clearing the
 * key.
 */
fun setTagWithKey(view: View?, @IdRes tagKey: Int, tag: Any?) {
    // Keyed tags need an application resource id (package byte of 2 or higher)
    if (tagKey ushr 24 >= 0x02 && tag != null) {
        view?.setTag(tagKey, tag)
    }
}

/**
 * A null tag leaves the existing tag in place instead of clearing it.
 */
fun setTagValue(view: View?, tag: Any?) {
    if (tag != null) {
        view?.tag = tag
    }
}

/**
 * An Int is treated as a string resource id, and a failed lookup is only logged, leaving the text
 * unchanged. Any other type, including null, does nothing.
 */
fun setTextValue(tv: TextView?, resIdOrTxt: Any?) {
    when (resIdOrTxt) {
        is String -> tv?.text = resIdOrTxt
        is CharSequence -> tv?.text = resIdOrTxt
        is Int -> {
            try {
                tv?.setText(resIdOrTxt)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * Sets both the paint's fake-bold flag and the typeface style. Passing false replaces any custom
 * typeface with the default normal one.
 */
fun setFakeBold(isFakeBold: Boolean, vararg textViewArray: TextView?) {
    for (textView in textViewArray) {
        textView?.paint?.isFakeBoldText = isFakeBold
        textView?.typeface = Typeface.defaultFromStyle(if(isFakeBold) Typeface.BOLD else Typeface.NORMAL)
    }
}

fun setBold(vararg textViewArray: TextView?) {
    for (textView in textViewArray) {
        textView?.paint?.isFakeBoldText = true
        textView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }
}

/**
 * A null context skips every view, and the color is resolved again for each view.
 */
fun setTextColorRes(ctx: Context?, @ColorRes colorRes: Int, vararg textViews: TextView?) {
    if (ctx != null && textViews.isNotEmpty()) {
        for (textView in textViews) {
            textView?.setTextColor(ContextCompat.getColor(ctx, colorRes))
        }
    }
}

fun setVisibility(visibility: Int, vararg views: View?) {
    if (views.isNotEmpty()) {
        for (view in views) {
            view?.visibility = visibility
        }
    }
}

/**
 * False uses GONE rather than INVISIBLE, so hidden views give up their layout space. This matches
 * setVisibleIf.
 */
fun setVisibilityByFlag(isVisible:Boolean, vararg views: View?) {
    if (views.isNotEmpty()) {
        for (view in views) {
            if(isVisible) {
                view?.visibility = View.VISIBLE
            } else {
                view?.visibility = View.GONE
            }
        }
    }
}

fun setVisible(vararg views: View?) {
    setVisibility(View.VISIBLE, *views)
}

fun setVisibleIf(isVisible: Boolean, vararg views: View?) {
    if (isVisible) {
        setVisibility(View.VISIBLE, *views)
    } else {
        setVisibility(View.GONE, *views)
    }
}
