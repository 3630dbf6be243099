/*
 * Shows a bottom-anchored list of rows built from ListItemBean values. setItemList turns each bean
 * into a centered TextView row, colored by its checked flag. A tap on a row passes its bean to the
 * current listener and dismisses the popup. The listener is read at tap time, so it can be set
 * before or after the items.
 */
package com.galrador.synchronous.popup

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galrador.common.bean.device.common.ListItemBean
import com.galrador.synchronous.R
import razerdp.basepopup.BasePopupWindow

/**
 * Picks one item of a list (the 4G APN protocol, the authentication type): a title over the items,
 * the checked one marked; a tap hands the item to the listener and closes.
 */
class ListItemPopup(context: Context) : BasePopupWindow(context) {

    interface OnItemSelectListener {
        fun onItemSelect(bean: ListItemBean?)
    }

    private var listener: OnItemSelectListener? = null
    private val titleView: TextView
    private val itemsView: LinearLayout

    init {
        setContentView(R.layout.popup_list_item)
        setPopupGravity(Gravity.BOTTOM)
        titleView = findViewById(R.id.tvListItemTitle)
        itemsView = findViewById(R.id.llListItems)
    }

    fun setTitleText(title: String?) {
        titleView.text = title
    }

    fun setItemList(items: List<ListItemBean>?) {
        // Old rows are removed first, so a second call replaces the list; a null list leaves the
        // popup with no rows.
        itemsView.removeAllViews()
        items?.forEach { item ->
            val row = TextView(context)
            row.text = item.itemText
            row.gravity = Gravity.CENTER
            // This is 48 dp in pixels; on a screen with density 3.0 it gives 144 px.
            row.minHeight = (48 * context.resources.displayMetrics.density).toInt()
            row.setTextColor(
                ContextCompat.getColor(context, if (item.isChecked) R.color.color_578cff else R.color.color_FFFFFF_92)
            )
            row.setOnClickListener {
                listener?.onItemSelect(item)
                dismiss()
            }
            itemsView.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener?) {
        this.listener = listener
    }
}
