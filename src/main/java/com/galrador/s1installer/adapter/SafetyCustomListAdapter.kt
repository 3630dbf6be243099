/*
 * Binds a two-level expandable list of safety parameter groups. Each group row shows its name, a
 * red marker when any parameter has an error description, and a nested list of the parameters that
 * should be shown. At most one group is expanded at a time; curShowItem tracks it and a full
 * rebind redraws every row. Tapping a parameter opens a drop-down of allowed values or a
 * free-entry popup. Each edit writes modifyValue on the ParameterItem and updates
 * curModifyParamsSet, whose size goes to onChangeListener after every change.
 */
package com.galrador.s1installer.adapter

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.bean.StringListItemBean
import com.galrador.s1installer.R
import com.galrador.s1installer.bean.ParameterItem
import com.galrador.s1installer.bean.SafetyAdapterItemBean
import com.galrador.s1installer.popup.ModifyParamsPopup
import com.galrador.s1installer.popup.SafetyDropDownPopup

import app.util.LanguageUtils
import app.util.XlogLogger

class SafetyCustomListAdapter :
    BaseQuickAdapter<SafetyAdapterItemBean, BaseViewHolder>(R.layout.item_safety_list) {

    /**
     * The group whose nested list is expanded, or null when all are collapsed; it is matched with
     * == against each bound item.
     */
    private var curShowItem: SafetyAdapterItemBean? = null

    /**
     * Keys of parameters with a pending edit, kept as a set so that editing the same parameter
     * again counts once; its size is the number reported to the listener.
     */
    private val curModifyParamsSet: HashSet<String> = HashSet()

    var onChangeListener: OnChangeListener? = null

    /**
     * These three values are passed into each nested adapter only when a row is bound, so changing
     * them affects rows on their next bind.
     */
    var countryIntCode = -1
    var maxOutputPwr = -1
    var iotVersion = ""

    override fun convert(holder: BaseViewHolder, item: SafetyAdapterItemBean) {
        // 大项的名称
        holder.setText(R.id.tvName, item.itemName)
        // Tapping the expanded header collapses it, and tapping any other header expands that
        // group instead; the full rebind updates every arrow and nested list visibility together.
        holder.getView<LinearLayout>(R.id.llFirstTitle).setOnClickListener {
            curShowItem = if (curShowItem == item) {
                null
            } else {
                item
            }
            notifyDataSetChanged()
        }
        // 判断该 item 是否有错误信息
        val hasError = item.paramList.filter {
            !it.errorDesc.isNullOrEmpty()
        }
        val tvRedCircle = holder.getView<TextView>(R.id.tvRedCircle)
        if (hasError.isNotEmpty()) {
            tvRedCircle.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the marker's layout space, so the name does not shift when the
            // marker toggles.
            tvRedCircle.visibility = View.INVISIBLE
        }
        // 设置二级列表的适配器
        val rvLevelTwo = holder.getView<RecyclerView>(R.id.rvLevelTwo)
        // A fresh nested adapter and layout manager are built on every bind, so nothing held by a
        // previous nested adapter carries over.
        val levelTwoAdapter = SafetyLevelTwoAdapter(
            countryIntCode,
            maxOutputPwr,
            iotVersion
        )
        rvLevelTwo.adapter = levelTwoAdapter
        val layoutManager = LinearLayoutManager(context)
        rvLevelTwo.layoutManager = layoutManager
        // Hidden parameters stay in paramList and still count toward the error marker above, but
        // they are not listed.
        val needShowList = item.paramList.filter {
            it.isNeedShow
        }
        levelTwoAdapter.addData(needShowList)
        // The checks run in a fixed order: read-only blocks everything, and a non-empty
        // paramValueMap always opens the drop-down; the disabled set and isCanBeSet are consulted
        // only for free-entry parameters.
        levelTwoAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as ParameterItem
            if (item.isReadOnly) return@setOnItemClickListener
            // 若是 paramValueMap 不为空，则点击 item 弹出下拉框让用户选择
            if (!item.paramValueMap.isNullOrEmpty()) {
                showSelectPopup(item, adapter as SafetyLevelTwoAdapter, position, view)
            } else {
                // 表示该参数被禁用了，不可修改
                if (levelTwoAdapter.disabledParamsSet.contains(item.paramName)) {
                    return@setOnItemClickListener
                }
                // 判断该条目是否可设置
                if (!item.isCanBeSet) {
                    return@setOnItemClickListener
                }
                showModifyParamsPopup(item, adapter as SafetyLevelTwoAdapter, position)
            }
        }
        // A checked switch adds the reported key to the pending set and an unchecked one removes
        // it, and the new count is reported either way.
        levelTwoAdapter.onSwitchListener = object : SafetyLevelTwoAdapter.OnSwitchListener {
            override fun onSwitch(key: String, isChecked: Boolean) {
                if (isChecked) {
                    curModifyParamsSet.add(key)
                } else {
                    curModifyParamsSet.remove(key)
                }
                onChangeListener?.onModifySizeChanged(curModifyParamsSet.size)
            }
        }
        if (curShowItem == item) {
            holder.setImageResource(R.id.ivArrow, R.drawable.ic_white_arrow_up)
            rvLevelTwo.visibility = View.VISIBLE
        } else {
            holder.setImageResource(R.id.ivArrow, R.drawable.ic_white_arrow_down)
            rvLevelTwo.visibility = View.GONE
        }
    }

    private val TAG = "SafetyCustomListAdapter"

    /**
     * Returns the entry for the current language tag, falling back to "en-us"; the result is null
     * for a null or empty map or when neither key exists, so callers fall back to the raw key.
     */
    private fun getLocalizedText(langMap: Map<String, String>?): String? {
        if (langMap.isNullOrEmpty()) return null
        val curLangKey = LanguageUtils.getLanguageTag()
        return if (langMap.containsKey(curLangKey)) {
            langMap[curLangKey]
        } else {
            langMap["en-us"]
        }
    }

    private fun showSelectPopup(
        item: ParameterItem,
        adapter: SafetyLevelTwoAdapter,
        position: Int,
        view: View
    ) {
        val tvValue = view.findViewById<TextView>(R.id.tvValue)
        val popup = SafetyDropDownPopup(context)
        val list = ArrayList<StringListItemBean>()
        // Each entry becomes an option. The option whose key matches modifyValue, else
        // currentValue, else defaultValue is marked selected; for example, with modifyValue null
        // and currentValue "1", the option keyed "1" is selected.
        item.paramValueMap?.entries?.forEach {
            val curValue = getLocalizedText(it.value) ?: it.key
            val selected = (item.modifyValue ?: item.currentValue ?: item.defaultValue) == it.key
            list.add(
                StringListItemBean(curValue, selected, it.key)
            )
        }
        popup.setData(list)
        popup.setOnItemClickListener { listAdapter, _, listPosition ->
            XlogLogger.debugTagged(TAG, "showSelectPopup: ")
            (listAdapter.data[listPosition] as? StringListItemBean)?.let {
                // A pick counts as an edit when it differs from currentValue, or from defaultValue
                // when there is no currentValue; picking the original value clears modifyValue and
                // removes the key, which undoes an earlier edit.
                if (item.currentValue != null && it.key != item.currentValue || item.currentValue == null && it.key != item.defaultValue) {
                    item.modifyValue = it.key
                    curModifyParamsSet.add(item.paramDesc)
                } else {
                    item.modifyValue = null
                    curModifyParamsSet.remove(item.paramDesc)
                }
                adapter.notifyItemChanged(position)
                onChangeListener?.onModifySizeChanged(curModifyParamsSet.size)
            }
            popup.dismiss()
        }
        // The popup anchors below the value text when the row has one, and below the whole row
        // otherwise.
        popup.showAsDropDown(tvValue ?: view)
    }

    private fun showModifyParamsPopup(
        item: ParameterItem,
        adapter: SafetyLevelTwoAdapter,
        position: Int,
    ) {
        val popup = ModifyParamsPopup(context, item)
        popup.gravity = Gravity.CENTER
        popup.setOnConfirmListener(object : ModifyParamsPopup.OnConfirmListener {
            override fun onConfirm(content: String?) {
                XlogLogger.debugTagged(TAG, "onConfirm: content = $content")
                if (content != null) {
                    // dataType decides how the input and the original value are compared, so input
                    // that differs only in form from the original is not counted as an edit.
                    when (item.dataType) {
                        "uint8_t", "uint16_t", "uint32_t" -> {
                            // Integer types are parsed as a double and then truncated, so "12.7"
                            // becomes 12 and equals an original "12".
                            val value = content.toDoubleOrNull()?.toInt()
                            // 此时的 value 和原值进行比较
                            val compareValue = item.currentValue?.toDoubleOrNull()?.toInt()
                                ?: item.defaultValue?.toDoubleOrNull()?.toInt()
                            if (value != compareValue) {
                                item.modifyValue = value.toString()
                                curModifyParamsSet.add(item.paramDesc)
                            } else {
                                item.modifyValue = null
                                curModifyParamsSet.remove(item.paramDesc)
                            }
                        }

                        "float" -> {
                            // Floats are compared after parsing, so "1.50" against an original
                            // "1.5" is not an edit.
                            val value = content.toFloatOrNull()
                            // 此时的 value 和原值进行比较
                            val compareValue = item.currentValue?.toFloatOrNull()
                                ?: item.defaultValue?.toFloatOrNull()
                            if (value != compareValue) {
                                item.modifyValue = value.toString()
                                curModifyParamsSet.add(item.paramDesc)
                            } else {
                                item.modifyValue = null
                                curModifyParamsSet.remove(item.paramDesc)
                            }
                        }

                        else -> {
                            // Other types are compared as raw strings against currentValue, or
                            // against defaultValue when there is no currentValue.
                            val value = content
                            // 此时的 value 和原值进行比较
                            val compareValue = if (item.currentValue != null) {
                                item.currentValue!!
                            } else {
                                item.defaultValue
                            }
                            if (item.currentValue != null && value != compareValue || item.currentValue == null && value != compareValue) {
                                item.modifyValue = value
                                curModifyParamsSet.add(item.paramDesc)
                            } else {
                                item.modifyValue = null
                                curModifyParamsSet.remove(item.paramDesc)
                            }
                        }
                    }
                } else {
                    // Null content clears any pending edit for this parameter.
                    item.modifyValue = null
                    curModifyParamsSet.remove(item.paramDesc)
                }
                // Only the edited row is redrawn, and the listener then receives the updated
                // count.
                adapter.notifyItemChanged(position)
                onChangeListener?.onModifySizeChanged(curModifyParamsSet.size)
            }
        })
        popup.isFocusable = false
        popup.show()
    }

    /**
     * Clears the set first and then counts each shown, writable parameter as modified, even when
     * its current value already equals the default. For example, groups with 3 and 2 such
     * parameters with distinct paramDesc report 5.
     */
    fun resetDefaultValue() {
        // 将所有显示且非只读的参数重置为默认值，并记为已修改
        curModifyParamsSet.clear()
        data.forEach {
            it.paramList.forEach { item ->
                if (item.isNeedShow && !item.isReadOnly) {
                    item.modifyValue = item.defaultValue
                    curModifyParamsSet.add(item.paramDesc)
                }
            }
        }
        // Changes span every group, so the whole list is rebound.
        notifyDataSetChanged()
        XlogLogger.debugTagged(TAG, "resetDefaultValue: curModifyParamsSet.size = ${curModifyParamsSet.size}")
        onChangeListener?.onModifySizeChanged(curModifyParamsSet.size)
    }

    /**
     * Called after every change with the current number of pending edits, including 0.
     */
    interface OnChangeListener {
        fun onModifySizeChanged(modifySize: Int)
    }
}
