/*
 * Binds ItemNode rows, view type 2, to a title and a value text in a node-based RecyclerView
 * adapter. The value shows only when the node is enabled and either JT303DataHelper or
 * DeviceStatusStore reports a connection. In every other case it shows "- -" in the dimmed colour.
 * Each branch also sets the value's colour, so a reused view holder never keeps the colour from an
 * earlier row.
 */
package app.installer.node

import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.dc.DeviceStatusStore
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.common.helper.JT303DataHelper
import com.galrador.pro.R
import com.galrador.s1installer.bean.ItemNode
import kotlin.math.abs

class ItemNodeProvider: BaseNodeProvider() {
    override val itemViewType: Int get() = 2
    override val layoutId: Int get() = R.layout.node_item_layout
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // An unchecked cast, so any other BaseNode bound to this view type throws
        // ClassCastException.
        val node = item as ItemNode
        helper.setText(R.id.tvNodeTitle, node.itemTitle)
        if (node.itemEnable && (JT303DataHelper.isConnected() || DeviceStatusStore.isConnected())) {
            val showValue: String
            if (TextUtils.isEmpty(node.itemValue)) {
                helper.setTextColor(R.id.tvNodeValue,ContextCompat.getColor(helper.itemView.context, R.color.color_ffffff_65))
                showValue = "- -"
            } else {
                // A value that does not parse, such as "abc", gives null, skips the range check
                // and is shown as it is.
                val num = node.itemValue?.toDoubleOrNull()
                //加热温度绝对值超过100℃时视为异常数据，不显示
                if (node.itemModule == "power_heat" && node.itemDesc == "℃" && num != null && abs(num) > 100){
                    helper.setTextColor(R.id.tvNodeValue,ContextCompat.getColor(helper.itemView.context, R.color.color_ffffff_65))
                    showValue = "- -"
                } else {
                    showValue = "${node.itemValue}${node.itemDesc}"
                    helper.setTextColor(R.id.tvNodeValue,ContextCompat.getColor(helper.itemView.context, R.color.color_ffffff))
                }
            }
            helper.setText(R.id.tvNodeValue, showValue)
        } else {
            helper.setTextColor(R.id.tvNodeValue,ContextCompat.getColor(helper.itemView.context,R.color.color_ffffff_65))
            helper.setText(R.id.tvNodeValue, "- -")
        }

    }

}
