/*
 * Shows a titled popup listing string items, where one item can be checked and then confirmed.
 * onViewCreated binds the views, creates the adapter and wires the close and save icons; the init
 * block then sets the title, installs the item-click handler and loads the data. The click handler
 * and refreshAdapter both write the shared selection state in curPosition, curSelectedString and
 * curSelectedPosition. A click or a pre-checked item enables the save icon, and saving reports the
 * selection to listener and then dismisses.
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
import com.galrador.adapter.SingleListSelectedAdapter
import com.galrador.bean.StringListItemBean
import com.galrador.recyclerview.DividerItemDecoration
import com.galrador.widgetmodule.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import app.util.DensityUtils

class SingleListSelectedPopup(
    context: Context,
    val title: String,
    val data: List<StringListItemBean>,
) : BasePopupWindow(context) {

    private val TAG = "SingleListSelectedPopup"
    private val items = ArrayList<StringListItemBean>()
    private var saveView: ImageView? = null
    private var tvTitle: TextView? = null

    private var adapter: SingleListSelectedAdapter? = null

    /**
     * Index whose check mark the next click hides, so only one row shows as checked at a time.
     */
    private var curPosition = 0
    private var curSelectedString: String? = null
    private var curSelectedPosition: Int = 0

    init {
        setContentView(R.layout.popup_single_list)
        // tvTitle and adapter are set only in onViewCreated, so this step and the click handler
        // take effect only if the view already exists; otherwise the safe calls do nothing.
        tvTitle?.text = title
        setupAdapter()
    }

    private fun setupAdapter() {
        // For example, if row 0 is checked and row 2 is clicked, row 0's mark is hidden, row 2's
        // is shown, its name and index are recorded, and save is enabled.
        adapter?.setOnItemClickListener { _, view, position ->
            // 处理item点击事件
            adapter?.getViewByPosition(
                curPosition,
                R.id.ivItemCheck
            )?.setVisibility(View.INVISIBLE) // 上一个设置为un_check

            // The selection is recorded only if the clicked row has a check icon, but curPosition
            // moves in either case.
            view?.findViewById<ImageView>(R.id.ivItemCheck)?.let {
                it.visibility = View.VISIBLE
                curSelectedString = items[position].itemName
                curSelectedPosition = position
            }
            curPosition = position
            updateConfirmButton(true)
        }
        setStringList(data)
    }

    override fun onViewCreated(contentView: View) {
        Log.d(TAG, "onViewCreated: title = $title")
        saveView = contentView?.findViewById(R.id.ivSave)
        tvTitle = contentView?.findViewById(R.id.tvTitle)
        val close = contentView.findViewById<ImageView>(R.id.ivClose)
        val rvStringList = contentView.findViewById<RecyclerView>(R.id.rvStringList)
        // Starts disabled so that save cannot be confirmed before something is selected.
        updateConfirmButton(false) // 初始化设置为禁用
        rvStringList.layoutManager = LinearLayoutManager(context)

        // Keeps an existing adapter, so the click listener set on it is not lost.
        if (adapter == null) {
            adapter = SingleListSelectedAdapter()
        }

        rvStringList.adapter = adapter

        rvStringList.addItemDecoration(
            DividerItemDecoration(
                context,
                R.color.color_FFFFFF_14,
                DensityUtils.dp2px(context, 0.5f), // 分隔线高度
                DensityUtils.dp2px(
                    context,
                    25f
                ), // 左侧缩进
                false
            )
        )

        close.setOnClickListener {
            dismiss()
        }
        // curSelectedString may still be null if nothing was ever selected; listener is notified
        // before the popup closes.
        saveView?.setOnClickListener {
            listener?.onSelected(curSelectedString, curSelectedPosition)
            dismiss()
        }

    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.TOP_TO_BOTTOM)
            .toShow()
    }

    /**
     * Replaces the whole list and derives the selection again from each item's itemCheck flag.
     */
    fun setStringList(stringList: List<StringListItemBean>) {
        items.clear()
        items.addAll(stringList)
        refreshAdapter()
    }

    private fun updateConfirmButton(enabled: Boolean) {
        if (enabled) {
            saveView?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.widget_ic_checked
                )
            )
        } else {
            saveView?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.widget_ic_un_check
                )
            )
        }
        saveView?.setEnabled(enabled)
    }

    private fun refreshAdapter() {
        var isEnable = false
        // If several items are checked, the last one wins: with rows 1 and 3 checked, the
        // selection becomes index 3. If none is checked, the earlier selection values are kept but
        // save is disabled.
        items.forEachIndexed { index, stringListItemBean ->
            if (stringListItemBean.itemCheck) {
                curPosition = index
                curSelectedString = stringListItemBean.itemName
                curSelectedPosition = index
                isEnable = true
            }
        }
        updateConfirmButton(isEnable)
        // The old rows are cleared and redrawn before the new list is handed to the adapter.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setList(items)
    }

    var listener: SelectionListener? = null

    interface SelectionListener {
        fun onSelected(selectedString: String?, selectedPosition: Int)
    }
}
