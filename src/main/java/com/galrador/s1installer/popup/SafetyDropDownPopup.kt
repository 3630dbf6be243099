package com.galrador.s1installer.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.galrador.adapter.StringListSelectAdapter
import com.galrador.bean.StringListItemBean
import com.galrador.s1installer.R
import com.galrador.s1installer.databinding.PopupSafetyDropDownBinding
import razerdp.basepopup.BasePopupWindow

/**
 * The options of a safety parameter that takes one of a set of values, dropped down under the
 * row's value; the current value is checked. The caller handles the pick through
 * setOnItemClickListener and dismisses the popup.
 */
class SafetyDropDownPopup(context: Context) : BasePopupWindow(context) {

    private val listAdapter = StringListSelectAdapter()

    init {
        setContentView(R.layout.popup_safety_drop_down)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val binding = PopupSafetyDropDownBinding.bind(contentView)
        binding.stringList.layoutManager = LinearLayoutManager(context)
        binding.stringList.adapter = listAdapter
    }

    fun setData(list: List<StringListItemBean>) {
        listAdapter.setList(list)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        listAdapter.setOnItemClickListener(listener)
    }

    /** Shows the options right under [anchor]. */
    fun showAsDropDown(anchor: View) {
        setPopupGravity(Gravity.BOTTOM)
        showPopupWindow(anchor)
    }
}
