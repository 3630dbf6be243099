/*
 * Shows the price in force on the day the date view shows. initViews applies the intent's time
 * zone to EleUtils before the date view and the formatting read it. It limits the date view to
 * YEAR_MS either side of its current time and draws an empty state. loadInitialData fetches the
 * settings once and keeps them in bill, and every date change re-renders from that kept copy.
 * showPrice picks the matching range, fills the price card and hands the result to chartOf, which
 * builds the histogram.
 */
package com.galrador.electric.activity

import ble.ResultCallback
import chart.ChartEntry
import chart.HistogramData
import com.galrador.base.BaseLifeViewModel
import com.galrador.electric.R
import com.galrador.electric.bean.DateRange
import com.galrador.electric.bean.ElectricBill
import com.galrador.electric.bean.ElectricChargeType
import com.galrador.electric.bean.ElectricityChargeType
import com.galrador.electric.bean.ElectricityTimeType
import com.galrador.electric.databinding.EleActivityPriceMainBinding
import com.galrador.electric.repositories.EleSettingsRepository
import com.galrador.electric.utils.EleUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A device's electricity price by day (ExportRouterHelper.openPriceMain: "sn", plan "type" as text,
 * the device's "timeZoneId"): the price card and the price chart of the range in force on the day
 * the date view shows (today first, a year either way), from its saved settings. A tiered range
 * charts its tiers; any other its 24 hours (time of use: the slot of that month and week day).
 */
class ElePriceMainActivity : EleBaseActivity<EleActivityPriceMainBinding, BaseLifeViewModel>() {

    /**
     * Null until the fetch succeeds; kept so that date changes re-render without fetching again.
     */
    private var bill: ElectricBill? = null

    override fun inflateBinding() = EleActivityPriceMainBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.tvTitle.setText(R.string.ele_price_main_title)
        binding.ivBack.setOnClickListener { finish() }
        intent.getStringExtra("timeZoneId")?.let { EleUtils.setTimeZone(TimeZone.getTimeZone(it)) }
        binding.dateView.timeZone = EleUtils.getTimeZone()
        binding.dateView.minTimeStamp = binding.dateView.currentTimeStamp - YEAR_MS
        binding.dateView.maxTimeStamp = binding.dateView.currentTimeStamp + YEAR_MS
        // The lambda reads the field at call time, so date changes made after the fetch use the
        // loaded bill.
        binding.dateView.dateChanged = { showPrice(bill) }
        // Draws an empty card and chart before the data arrive.
        showPrice(null)
    }

    override fun loadInitialData() {
        val sn = intent.getStringExtra("sn") ?: return
        // A missing or non-numeric type extra becomes 1.
        val type = intent.getStringExtra("type")?.toIntOrNull() ?: 1
        EleSettingsRepository().getSettingsData(mViewModel, sn, null, type, object : ResultCallback<ElectricBill> {
            override fun onSuccess(result: ElectricBill?) {
                bill = result
                showPrice(result)
            }
        })
    }

    private fun showPrice(bill: ElectricBill?) {
        val day = Date(binding.dateView.currentTimeStamp)
        val date = EleUtils.formatDate(day)
        // A non-periodic range matches any day, so the first one in list order wins over periodic
        // ranges listed after it. A periodic range matches when date falls between startDate and
        // endDate, ends included, compared as text.
        val range = bill?.dateRangeList?.firstOrNull {
            it.electricityTimeType != ElectricityTimeType.Periodic.value || it.startDate <= date && date <= it.endDate
        }
        binding.priceView.timeString = EleUtils.formatDate(date)
        // Anything other than tiered, including no range at all, shows as DYNAMIC.
        binding.priceView.priceType =
            if (range?.electricityChargeType == ElectricityChargeType.TIERED.value) ElectricChargeType.GRADIENT
            else ElectricChargeType.DYNAMIC
        // A null or empty price shows an empty string instead of a unit alone.
        binding.priceView.priceString = range?.price?.takeIf { it.isNotEmpty() }
            ?.let { "${EleUtils.formatPrice(it)} ${EleUtils.getUnit()}" } ?: ""
        binding.chartView.dataSource = chartOf(range, day, bill?.symbol.orEmpty(), date == EleUtils.currentDate())
    }

    private fun chartOf(range: DateRange?, day: Date, symbol: String, isToday: Boolean) = HistogramData().apply {
        unit = symbol
        // With no range the histogram carries only the currency symbol.
        if (range == null) return@apply
        if (range.electricityChargeType == ElectricityChargeType.TIERED.value) {
            type = ElectricChargeType.GRADIENT
            // One bar per consumption tier, labelled "start-end"; a price that does not parse
            // gives a null bar value.
            data = range.consumptionRangeList.orEmpty().map {
                ChartEntry(it.price?.toFloatOrNull(), "${it.startElectricityConsumption.orEmpty()}-${it.endElectricityConsumption.orEmpty()}")
            }
            return@apply
        }
        val calendar = Calendar.getInstance(EleUtils.getTimeZone()).apply { time = day }
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, the scale of startMonth and
        // endMonth.
        val month = calendar.get(Calendar.MONTH) + 1
        val slots = range.monthTimeRanges?.firstOrNull {
            // A range may wrap the year end: with start 11 and end 2, month 1 matches through
            // month <= 2, while month 6 fails both tests.
            if (it.startMonth <= it.endMonth) month in it.startMonth..it.endMonth else month >= it.startMonth || month <= it.endMonth
        }?.timeRange?.firstOrNull { it.repeatWeeks?.contains(calendar.get(Calendar.DAY_OF_WEEK)) == true }?.timeList.orEmpty()
        data = (0 until 24).map { h ->
            val hour = String.format(Locale.US, "%02d:00", h)
            // Start is inclusive and end exclusive: a slot from 08:00 to 12:00 covers the hours 08
            // to 11.
            val slot = slots.firstOrNull { it.startTime.orEmpty() <= hour && hour < it.endTime.orEmpty() }
            // Hours outside every slot fall back to the range's own price.
            ChartEntry((slot?.price ?: range.price)?.toFloatOrNull(), hour)
        }
        // Today's chart highlights the current hour in the device's time zone; other days start at
        // index 0.
        index = if (isToday) Calendar.getInstance(EleUtils.getTimeZone()).get(Calendar.HOUR_OF_DAY) else 0
    }

    private companion object {
        /**
         * 366 days is 31,622,400,000 ms, which spans a full year even when a leap day falls inside
         * it.
         */
        const val YEAR_MS = 366L * 24 * 60 * 60 * 1000
    }
}
