/*
 * Extension functions on EFLineChartView; each passes its nullable list (one series, several
 * series, a right-axis series or x-axis labels) unchanged to a call of the same name.
 */
package app.chart

import com.galrador.widget.efdashboard.linechartview.ui.EFLineChartView

fun EFLineChartView.setDataList(list: List<Float>?) {
    setDataList(list)
}

fun EFLineChartView.setDataLists(lists: List<List<Float>>?) {
    setDataLists(lists)
}

fun EFLineChartView.setRightDataList(list: List<Float>?) {
    setRightDataList(list)
}

fun EFLineChartView.setXDataList(list: List<String>?) {
    setXDataList(list)
}
