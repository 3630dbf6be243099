/*
 * Adds a bindData extension that passes a nullable PercentItem list to setData.
 */
package circleview

import com.galrador.widget.efdashboard.circleview.model.PercentItem
import com.galrador.widget.efdashboard.circleview.ui.CircleValuePercentView

fun CircleValuePercentView.bindData(list: List<PercentItem>?) {
    setData(list)
}
