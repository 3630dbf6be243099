/*
 * Shows a popup that slides up from the bottom, lists strings for a single choice and reports the
 * chosen index on confirm. The constructor's setContentView leads to onViewCreated, which binds
 * the layout and wires the list and buttons before the init block sets the title. initData fills
 * the adapter, and item taps move both the selected flag and curSelectIndex. Confirm passes
 * curSelectIndex to the listener from setOnSelectListener, then dismisses.
 */
package com.galrador.commonwidget.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.DensityUtils as DensityUtil
import com.galrador.commonwidget.R
import com.galrador.commonwidget.adapter.SingleSelectedAdapter
import com.galrador.commonwidget.bean.SingleSelectBean
import com.galrador.commonwidget.databinding.PopupApnAuthTypeBinding
import com.galrador.recyclerview.DividerItemDecoration
import app.util.XlogLogger
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class ApnAuthTypePopup(context: Context?, val title: String) : BasePopupWindow(context) {

    /**
     * Assigned only in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PopupApnAuthTypeBinding

    private val adapter: SingleSelectedAdapter by lazy {
        SingleSelectedAdapter()
    }

    private var viewList: MutableList<String> = mutableListOf()
    /**
     * Index reported on confirm; stays 0 if neither initData nor a tap changes it.
     */
    private var curSelectIndex = 0

    init {
        setContentView(R.layout.popup_apn_auth_type)
        // Needs binding already set, so it relies on setContentView having run onViewCreated.
        binding.tvTitle.text = title
    }

    private fun initViews() {
        binding.let { view ->
            view.rvList.adapter = adapter
            view.rvList.layoutManager = LinearLayoutManager(this.context)
            view.rvList.addItemDecoration(
                DividerItemDecoration(
                    this.context, R.color.color_ffffff_20, DensityUtil.dpToPxInt(1),
                    DensityUtil.dpToPxInt(18), false
                )
            )
            // Marks only the clicked item as selected
            adapter.setOnItemClickListener { adapter, view, position ->
                if (this.adapter.data.size < position) return@setOnItemClickListener
                // Stored so that confirm reports the last tapped row.
                curSelectIndex = position
                // Every item is rewritten, so exactly one flag is true; tapping 2 in a four-item
                // list gives false, false, true, false.
                this.adapter.data.forEachIndexed { index, singleSelectBean ->
                    singleSelectBean.selected = index == position
                }
                // A full refresh redraws both the old and the new selected rows.
                this.adapter.notifyDataSetChanged()
            }

            view.btnCancel.setOnClickListener {
                dismiss()
            }

            view.btnConfirm.setOnClickListener {
                // Without a tap this is the index given to initData; with no listener set, nothing
                // is reported but the popup still closes.
                onSelectListener?.onSelect(curSelectIndex)
                dismiss()
            }
        }
    }

    /**
     * Dismissal slides the popup out toward the bottom, mirroring the show animation below.
     */
    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    fun interface SelectListener {
        fun onSelect(position: Int)
    }

    private var onSelectListener: SelectListener? = null
    private val TAG = "SelectItemPopup"
    /**
     * Marks only the item whose index equals position; for ["A", "B"] and 1, only B is selected,
     * and a position outside the list selects none.
     */
    private fun buildDataList(list: List<String>, position: Int): List<SingleSelectBean> {
        return buildList {
            list.forEachIndexed { index, s ->
                add(SingleSelectBean(s, position == index))
            }
        }
    }

    /**
     * Replaces any earlier list and selection, so it can be called again before each show.
     */
    fun initData(showList: List<String>, selectIndex: Int) {
        viewList.clear()
        viewList.addAll(showList)
        curSelectIndex = selectIndex
        XlogLogger.debugTagged(TAG, "initData: mViewList = $viewList curSelectIndex = $curSelectIndex")
        adapter.setList(buildDataList(viewList, curSelectIndex))
    }

    fun setOnSelectListener(listener: SelectListener) {
        onSelectListener = listener
    }

    /**
     * binding must be set before initViews, which reads it.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupApnAuthTypeBinding.bind(contentView)
        initViews()
    }
}
