/*
 * A card view that inflates its own layout, sets up a 24-slot power-schedule bar chart with hour
 * labels, and forwards taps on three controls to one optional listener. Callers then push chart
 * data, the time-line position, state icon and texts through the setters. setTimeLineData only
 * adds data sets to the chart, and refreshTimeLine is the separate call that asks the chart to
 * refresh.
 */
package com.galrador.common.operatemode.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrador.common.databinding.CommonPowerScheduleCardViewBinding
import app.util.DensityUtils

/**
 * 封装使用电时段卡片视图
 */
class PowerScheduleCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Declared lateinit but assigned in init, so it is set before any other member can use it.
     */
    private lateinit var dataBinding: CommonPowerScheduleCardViewBinding

    /**
     * Null until setViewClickListener runs; taps before then do nothing because of the safe calls
     * below.
     */
    private var viewClickListener: PowerScheduleCardClickListener? = null

    // 必须在 init 之前初始化，initViews() 会读取该值
    private val TOU_SCHEDULE_ITEM_COUNT = 24

    init {
        // Passing true attaches the inflated layout as a child of this ConstraintLayout.
        dataBinding =
            CommonPowerScheduleCardViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        // Sets up the chart and wires the click handlers once during construction.
        initViews()
    }

    /**
     * Returns the refresh icon itself, so callers can change it beyond what the setters here
     * cover.
     */
    fun getRefreshView(): ImageView{
        return dataBinding.ivRefresh
    }

    fun getStateIconView(): ImageView{
        return dataBinding.ivPowerScheduleTip
    }

    private fun handleRefreshClick(v: View){
        viewClickListener?.onRefreshClick()
    }

    private fun handleElectricSettingClick(v: View){
        viewClickListener?.onElectricSettingClick()
    }

    private fun handleRecordClick(v: View){
        viewClickListener?.onRecordClick()
    }

    fun initViews(){
        // The index list and label list pair up by position, so slot 23, the last of 24 slots
        // numbered 0 to 23, is labelled "23". Bar width and right padding are converted from dp to
        // pixels.
        dataBinding.barPowerSchedule
            .setScheduleCount(TOU_SCHEDULE_ITEM_COUNT)
            .setVarBarWidth(DensityUtils.dp2px(context,10f))
            .setXCoordinateIndexList(listOf(0, 6, 12, 18, 23))
            .setXCoordinate(listOf("00", "06", "12", "18", "23"))
            .setRightPadding(DensityUtils.dp2px(context,25f))
            .refresh()

        dataBinding.ivRefresh.setOnClickListener{ this.handleRefreshClick(it)}
        dataBinding.tvBtnElectricSetting.setOnClickListener{ this.handleElectricSettingClick(it)}
        dataBinding.tvBtnRecord.setOnClickListener {  this.handleRecordClick(it)}
    }

    /**
     * 设置追踪刻度条位置
     *
     * @param pos
     */
    fun setTimeLinePos(pos: Float){
        // The position goes to the chart unchanged; its range is whatever the chart accepts.
        dataBinding.barPowerSchedule.setTimeLinePos(pos)
    }

    /**
     * 设置使用时段柱状数据
     *
     * @param powerStates
     * @param values
     */
    fun setTimeLineData(powerStates: List<Int>,values: List<Double>) {
        dataBinding.barPowerSchedule
            .addVarPowerBarDataSet(powerStates)
            .addPowerAmountDataSet(values)
    }

    fun setPowerScheduleState(@DrawableRes stateIconResId: Int,stateTip: String){
        dataBinding.ivPowerScheduleTip.setImageResource(stateIconResId)
        dataBinding.tvPowerScheduleState.text = stateTip
    }

    /**
     * 刷新使用时段图
     */
    fun refreshTimeLine(){
        dataBinding.barPowerSchedule.refresh()
    }

    /**
     * 设置user电控模式按钮文本
     *
     * @param text
     */
    fun setElectricSettingBtnText(text: String){
        dataBinding.tvBtnElectricSetting.text = text
    }

    /**
     * 设置使用时段状态Tip可见性
     *
     * @param visible true可见
     */
    fun setPowerScheduleStateVisible(visible: Boolean){
        // GONE also removes the state row's space from the layout.
        dataBinding.cslPowerScheduleState.visibility = if(visible) VISIBLE else GONE
    }

    /**
     * 设置记录按钮文本
     *
     * @param text
     */
    fun setRecordBtnText(text: String){
        dataBinding.tvBtnRecord.text = text
    }

    /**
     * 设置当前状态tip
     *
     * @param tip
     */
    fun setTip(tip: String){
        dataBinding.tvCurrentStateTip.text = tip
    }

    fun setRefreshEnable(enable: Boolean){
        // A disabled view does not fire its click listener, so onRefreshClick stops reaching the
        // listener.
        dataBinding.ivRefresh.isEnabled = enable
    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    fun setViewClickListener(listener: PowerScheduleCardClickListener){
        viewClickListener = listener
    }

    interface PowerScheduleCardClickListener{
        fun onRefreshClick()
        fun onElectricSettingClick()
        fun onRecordClick()
    }
}
