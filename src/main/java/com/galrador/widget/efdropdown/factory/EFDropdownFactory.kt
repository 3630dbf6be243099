/*
 * Builds a dropdown popup on EFDropdown that lists DropdownOption rows in a RecyclerView and
 * leaves only the tapped option selected after each tap. setDataList must run before any click,
 * because it sets mDataList and attaches the adapter. The click handler then calls the caller's
 * listener, clears every flag, marks the tapped position and redraws the whole list.
 */
package com.galrador.widget.efdropdown.factory

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrador.efdropdown.R
import com.galrador.widget.efdropdown.adapter.EFDropdownAdapter
import com.galrador.widget.efdropdown.ui.EFDropdown
import com.galrador.recyclerview.DividerItemDecoration
import com.galrador.widget.efdropdown.model.DropdownOption

class EFDropdownFactory(
    context: Context,
    hasDivider: Boolean = false
) : EFDropdown(context) {

    /**
     * Holds the same option objects the adapter shows, so flags set here change what convert draws
     * on the next notify.
     */
    private lateinit var mDataList: ArrayList<out DropdownOption>

    private val adapter: EFDropdownAdapter = EFDropdownAdapter()

    private var listener: EFDropdown.OnItemClickListener2? = null

    init {
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            listener?.onItemClick(baseQuickAdapter, view, position)

            clearSelection()

            mDataList[position].selected = true

            // A full refresh is needed because both the old and the new selected rows change.
            baseQuickAdapter.notifyDataSetChanged()
        }

        if (hasDivider) {
            getRecyclerView().addItemDecoration(
                DividerItemDecoration(
                    context,
                    R.color.color_FFFFFF_30,
                    1,
                    0
                )
            )
        }

    }

    override fun addContentView(view: View) {
        getContentLayout().addView(view)
    }

    private fun clearSelection() {
        val size = mDataList.size
        if (size > 0) {
            mDataList.forEach {
                it.selected = false
            }
        }
    }

    fun setDataList(dataList: ArrayList<out DropdownOption>) {
        adapter.data.clear()
        adapter.addData(dataList)

        this.mDataList = dataList

        // Reassigns the same adapter and a new vertical LinearLayoutManager on every call, so the
        // click handler set in init stays in effect.
        getRecyclerView().apply {
            adapter = this@EFDropdownFactory.adapter
            layoutManager = LinearLayoutManager(getPopupContext())
        }
    }

    fun setItemOnClickListener(listener: EFDropdown.OnItemClickListener2) {
        this.listener = listener
    }

}
