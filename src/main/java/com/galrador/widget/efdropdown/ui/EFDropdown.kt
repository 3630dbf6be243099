/*
 * Builds a vertical LinearLayout as the popup's content and hands a new RecyclerView to the
 * subclass's addContentView during construction. Subclasses then reach both views and the context
 * through the getters.
 */
package com.galrador.widget.efdropdown.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import razerdp.basepopup.BasePopupWindow

/**
 * The kit's dropdown: a popup whose content layout holds the list of options.
 */
abstract class EFDropdown(context: Context) : BasePopupWindow(context) {

    private val popupContext: Context = context

    private val contentLayout: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }

    private val recyclerView: RecyclerView = RecyclerView(context)

    /**
     * addContentView is abstract and called from this init block, so a subclass override runs
     * before that subclass's own properties are initialized and must not rely on them.
     */
    init {
        setContentView(contentLayout)
        addContentView(recyclerView)
    }

    interface OnItemClickListener2 {
        fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
    }

    fun getRecyclerView(): RecyclerView = recyclerView

    fun getContentLayout(): LinearLayout = contentLayout

    fun getPopupContext(): Context = popupContext

    abstract fun addContentView(view: View)
}
