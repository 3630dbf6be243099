/*
 * Shows a popup with a title, a save text and a single-choice list of StringListItemBean rows.
 * onViewCreated looks up the views, builds the RecyclerView and its adapter, and wires the close
 * and save views. init then fills in the title and save text, attaches the row click handler and
 * loads data through setStringList. Selection state lives in curPosition, curSelectedString and
 * curSelectedPosition. It is set either from items already marked itemCheck or from row clicks,
 * and the save view reports the last two to listener before dismissing.
 */
package com.galrador.popup

import android.content.Context
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.XlogLogger
import app.util.DensityUtils as DensityUtil
import com.galrador.adapter.StringListSelectAdapter
import com.galrador.bean.StringListItemBean
import com.galrador.recyclerview.DividerItemDecoration
import com.galrador.widgetmodule.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class StringListSelectPopup(
    context: Context,
    val title: String,
    val rightText: String,
    val data: List<StringListItemBean>
) : BasePopupWindow(context) {

    private val tag = "StringListSelectPopup"

    private val items = mutableListOf<StringListItemBean>()
    private var saveView: TextView? = null
    private var titleView: TextView? = null
    private var listAdapter: StringListSelectAdapter? = null

    /**
     * Row whose check mark is hidden on the next click. Unlike curSelectedPosition, it is updated
     * even when the clicked row has no check view.
     */
    private var curPosition: Int = 0
    private var curSelectedString: String? = null
    private var curSelectedPosition: Int = 0
    var listener: SelectListener? = null

    /**
     * titleView, saveView and listAdapter are assigned only in onViewCreated. If that has not run
     * by the end of setContentView, the ?. calls here and in setupAdapter do nothing.
     */
    init {
        setContentView(R.layout.popup_string_list_select)
        titleView?.text = title
        saveView?.text = rightText

        setupAdapter()
    }

    private fun setupAdapter() {
        // Keeps a single visible check mark by hiding only the previously clicked row's mark. The
        // beans' itemCheck flags are never updated here.
        listAdapter?.setOnItemClickListener { adapter, view, position ->
            // Hide the check mark of the previously selected row
            adapter.getViewByPosition(curPosition, R.id.ivItemCheck)?.visibility =
                View.INVISIBLE

            val imgCheck = view.findViewById<ImageView>(R.id.ivItemCheck)
            if (imgCheck != null) {
                imgCheck.visibility = View.VISIBLE
                curSelectedString = (adapter.data[position] as StringListItemBean).itemName
                curSelectedPosition = position
            }
            curPosition = position
            setSaveEnabled(true)
        }

        setStringList(data)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.TOP_TO_BOTTOM)
            .toShow()
    }

    /**
     * Swaps between two color resources and sets isEnabled, so the save view ignores taps while
     * disabled.
     */
    private fun setSaveEnabled(v: Boolean) {
        if (v) {
            saveView?.setTextColor(ContextCompat.getColor(context, R.color.color_578cff))
        } else {
            saveView?.setTextColor(ContextCompat.getColor(context, R.color.color_578cff_40))
        }
        saveView?.isEnabled = v
    }


    private fun refreshList() {
        var anyItemCheck = false
        // If several items are checked, the last one wins: checks at indexes 1 and 3 leave all
        // three fields at 3. With none checked, the earlier selection fields keep their values but
        // save is disabled.
        items.forEachIndexed { index, it ->
            if (it.itemCheck == true) {
                anyItemCheck = true
                curPosition = index
                curSelectedString = it.itemName
                curSelectedPosition = index
            }
        }
        setSaveEnabled(anyItemCheck)

        // Clears and redraws the adapter's current rows before handing it the popup's own items
        // list.
        listAdapter?.data?.clear()
        listAdapter?.notifyDataSetChanged()
        listAdapter?.setList(items)
    }

    fun setStringList(stringList: List<StringListItemBean>) {
        items.clear()
        items.addAll(stringList)

        refreshList()
    }

    override fun onViewCreated(contentView: View) {
        Log.d(tag, "onViewCreated: title = $title")
        saveView = contentView.findViewById(R.id.tvSave)
        titleView = contentView.findViewById(R.id.tvTitle)
        val imgClose: ImageView = contentView.findViewById(R.id.ivClose)
        val topicList: RecyclerView = contentView.findViewById(R.id.rvStringList)

        // Save starts disabled until refreshList finds a checked item or a row is clicked.
        setSaveEnabled(false)
        topicList.layoutManager = LinearLayoutManager(context)
        topicList.addItemDecoration(
            DividerItemDecoration(
                context,
                R.color.color_FFFFFF_30,
                DensityUtil.dp2px(1),
                DensityUtil.dp2px(25),
                true
            )
        )
        // Creates the adapter only once, so a repeated onViewCreated reuses the existing adapter
        // and its click handler.
        if (listAdapter == null) {
            listAdapter = StringListSelectAdapter()
        }
        topicList.adapter = listAdapter

        imgClose.setOnClickListener {
            dismiss()
        }
        saveView?.setOnClickListener {
            XlogLogger.debugTagged(
                tag,
                "onSave: curSelectedString = $curSelectedString curSelectedPosition = $curSelectedPosition"
            )
            // listener may be null, in which case save only dismisses. The close view dismisses
            // without calling it.
            listener?.onSelect(curSelectedString, curSelectedPosition)
            dismiss()
        }
    }

    /**
     * Declared as a fun interface so callers can assign listener a lambda.
     */
    fun interface SelectListener {
        fun onSelect(selectedString: String?, selectedPosition: Int)
    }
}
