/*
 * Shows a list of modules in one of two row layouts, with a nested battery grid under some EMS
 * rows. Callers feed it through setEmsList and then setBatteryList, which groups batteries by EMS
 * serial into mBatteryMap via sortBatteryList. setFeedUpperLimitList supplies the
 * serial-prefix-to-model data and is the only setter here that calls notifyDataSetChanged. convert
 * reads all three collections at bind time, along with cacheBatterListExpandStatusMap, which the
 * battery header click toggles so a collapsed grid stays collapsed after rebinding. Because
 * grouping runs against whatever EMS list is current, setEmsList must be called before
 * setBatteryList.
 */
package com.galrador.s1installer.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.common.bean.device.jt.FeedUpperLimitBean
import com.galrador.common.bean.pro.ProductAddrBean
import com.galrador.common.helper.JT303DataHelper
import com.galrador.corebiz.bluetooth.proto.IotComm
import app.util.DensityUtils as DensityUtil
import com.galrador.s1installer.R
import com.galrador.s1installer.adapter.decoration.GridItemLeftDecoration
import app.util.XlogLogger as CusLogger
import belveria.DeviceAddressFormatter
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class TreeModuleListAdapter : BaseDelegateMultiAdapter<IotComm.ModuleInfo, BaseViewHolder>() {

    private val TAG = "TreeModuleListAdapter"

    /**
     * Keyed by EMS moduleSn, and each value holds the batteries that sortBatteryList assigned to
     * that EMS; the map is rebuilt from scratch on every sort.
     */
    private val mBatteryMap = ConcurrentHashMap<String, MutableList<IotComm.ModuleInfo>>()

    private val mBatteryList = mutableListOf<IotComm.ModuleInfo>()
    private val mEmsList = mutableListOf<IotComm.ModuleInfo>()
    private val mFeedUpperLimitList = mutableListOf<FeedUpperLimitBean>()
    /**
     * Expand state per EMS moduleSn: a missing entry counts as expanded, and only an explicit
     * false collapses the grid.
     */
    private val cacheBatterListExpandStatusMap = HashMap<String, Boolean>()

    init {
        // Registers layouts for view types 0 and 2; ModuleTypeDelegate picks the type for each
        // item, and convert branches on the same numbers.
        setMultiTypeDelegate(ModuleTypeDelegate())
        getMultiTypeDelegate()?.apply {
            addItemType(
                0,
                R.layout.item_tree_module_list_ems
            )?.addItemType(
                2,
                R.layout.item_tree_module_list_one_click
            )
        }
    }

    override fun convert(holder: BaseViewHolder, item: IotComm.ModuleInfo) {
        holder.setText(
            R.id.tvModuleName,
            DeviceAddressFormatter.getModuleName(item.addr, context)
        )
        // A null, empty or whitespace-only SN hides the SN line, and the text is still cleared so
        // a recycled view shows no old serial.
        if (item.moduleSn.isNullOrEmpty() || item.moduleSn.trim().isEmpty()) {
            holder.setText(R.id.tvSn, "")
            holder.setGone(R.id.tvSn, true)
        } else {
            holder.setText(R.id.tvSn, "SN:${item.moduleSn}")
            holder.setGone(R.id.tvSn, false)
        }
        // Hidden by default so a recycled row never keeps another item's model line; the branches
        // below re-show it only when a model is found.
        holder.setGone(R.id.tvModel, true)
        when (holder.itemViewType) {
            0 -> {
                CusLogger.debugTagged(
                    TAG,
                    "convert: " +
                            "addr = ${item.addr} " +
                            "moduleSn = ${item.moduleSn}"
                )
                // Battery views also start hidden because rows are recycled. They are shown only
                // when the address is 0x60, limit data is loaded, the SN is present and batteries
                // were grouped under that SN.
                holder.setGone(R.id.tvLine, true)
                holder.setGone(R.id.llBatteryTitle, true)
                holder.setGone(R.id.rvBattery, true)
                if (mFeedUpperLimitList.isNotEmpty() && item.addr == 0x60) {
                    if (!item.moduleSn.isNullOrEmpty()) {
                        val model = findDeviceModel(item.moduleSn)
                        if (model.isNotEmpty()) {
                            holder.setText(R.id.tvModel, "Model:$model")
                            holder.setGone(R.id.tvModel, false)
                        }
                        val rvBattery = holder.getView<RecyclerView>(R.id.rvBattery)
                        // Rows are recycled, so the decoration is added only once per inner
                        // RecyclerView; otherwise the spacing would stack on each bind.
                        if (rvBattery.itemDecorationCount == 0) {
                            rvBattery.addItemDecoration(GridItemLeftDecoration(DensityUtil.dpToPx(5)))
                        }
                        val tvLine = holder.getView<TextView>(R.id.tvLine)
                        val llBatteryTitle = holder.getView<LinearLayout>(R.id.llBatteryTitle)
                        val ivBatteryTitleArrow = holder.getView<ImageView>(R.id.ivBatteryTitleArrow)
                        val batteryList = mBatteryMap[item.moduleSn]

                        if (batteryList.isNullOrEmpty()) {
                            tvLine.visibility = View.GONE
                            llBatteryTitle.visibility = View.GONE
                            rvBattery.visibility = View.GONE
                        } else {
                            tvLine.visibility = View.VISIBLE
                            llBatteryTitle.visibility = View.VISIBLE
                            rvBattery.visibility = View.VISIBLE

                            batteryList.let {
                                holder.setText(R.id.tvBatteryNum, batteryList.size.toString())
                                // A fresh two-column layout and adapter are set on every bind, and
                                // the adapter is filled with the battery serials rather than the
                                // module objects.
                                rvBattery.layoutManager = GridLayoutManager(context, 2)
                                val battery1Adapter = BatteryItemAdapter()
                                rvBattery.adapter = battery1Adapter
                                battery1Adapter.addData(it.map { batterySn -> batterySn.moduleSn })
                            }

                            if (cacheBatterListExpandStatusMap[item.moduleSn] == false) {
                                rvBattery.visibility = View.GONE
                                ivBatteryTitleArrow.setImageResource(R.drawable.ic_white_arrow_down)
                            } else {
                                ivBatteryTitleArrow.setImageResource(R.drawable.ic_white_arrow_up)
                            }

                            // The listener captures this row's item and views, and the click
                            // toggles visibility and stores the new state under the EMS SN.
                            llBatteryTitle.setOnClickListener {
                                onBatteryTitleClick(rvBattery, this, item, ivBatteryTitleArrow, it)
                            }
                        }
                    }
                }
            }

            2 -> {
                // Type 2 first hides the SN, link icon and arrow, then each address group below
                // re-shows only its own views.
                holder.setGone(R.id.tvSn, true)
                holder.setGone(R.id.ivSystemLink, true)
                holder.setGone(R.id.ivRight, true)

                when (item.addr) {
                    208, 107 -> {
                        holder.setGone(R.id.ivRight, false)
                    }

                    ProductAddrBean.EV_CHARGING, ProductAddrBean.POWER_HEAT, ProductAddrBean.POWER_GLOW -> {
                        holder.setGone(R.id.tvSn, false)
                        holder.setGone(R.id.ivSystemLink, false)
                        holder.setGone(R.id.ivRight, false)
                        val ivSystemLink = holder.getView<ImageView>(R.id.ivSystemLink)
                        // The link icon reflects the connection state read at bind time, so it
                        // changes only when the row is rebound.
                        if (isConnected(item.addr)) {
                            ivSystemLink.setImageResource(R.drawable.ic_system_link)
                        } else {
                            ivSystemLink.setImageResource(R.drawable.ic_sub_module_disconnect)
                        }
                    }
                }

                when (item.addr) {
                    ProductAddrBean.POWER_GLOW -> {
                        val model = findDeviceModel(item.moduleSn)
                        if (model.isNotEmpty()) {
                            holder.setText(R.id.tvModel, "Model:$model")
                            holder.setGone(R.id.tvModel, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the three addresses that show a link icon to their JT303DataHelper connection check;
     * any other address reports not connected.
     */
    fun isConnected(addr: Int): Boolean {
        return when (addr) {
            ProductAddrBean.EV_CHARGING -> {
                JT303DataHelper.isModuleD1Connected()
            }

            ProductAddrBean.POWER_HEAT -> {
                JT303DataHelper.isModuleD3Connected()
            }

            ProductAddrBean.POWER_GLOW -> {
                JT303DataHelper.isModuleD4Connected()
            }

            else -> {
                false
            }
        }
    }

    /**
     * Returns the model of the first entry, in list order, whose snPrefix begins the serial; no
     * match or a null model yields an empty string. For example, with prefixes AB then ABC, serial
     * ABC1 gets the AB entry's model.
     */
    fun findDeviceModel(sn: String): String {
        mFeedUpperLimitList.forEach { feedUpperLimitBean ->
            if (sn.startsWith(feedUpperLimitBean.snPrefix)) {
                return feedUpperLimitBean.deviceModel ?: ""
            }
        }
        return ""
    }

    fun setBatteryList(batteryList: List<IotComm.ModuleInfo>) {
        // Replaces the batteries and regroups at once against the current EMS list, but does not
        // notify the adapter, so rows update on the next bind or notify.
        this.mBatteryList.clear()
        this.mBatteryList.addAll(batteryList)
        sortBatteryList()
    }

    fun setEmsList(emsList: List<IotComm.ModuleInfo>) {
        // Does not regroup, so batteries keep their old EMS assignment until setBatteryList runs
        // again.
        this.mEmsList.clear()
        this.mEmsList.addAll(emsList)
    }

    fun setFeedUpperLimitList(feedUpperLimitList: List<FeedUpperLimitBean>) {
        this.mFeedUpperLimitList.clear()
        this.mFeedUpperLimitList.addAll(feedUpperLimitList)
        notifyDataSetChanged()
    }

    /**
     * Group batteries by their associated EMS based on DAddr and EMS DAddr.
     */
    fun sortBatteryList() {
        // Every EMS is checked against every battery, so the cost grows with the product of both
        // list sizes.
        mBatteryMap.clear()
        for (ems in mEmsList) {
            for (battery in mBatteryList) {
                CusLogger.debugTagged(
                    TAG,
                    "sortBatteryList: " +
                            "ems.dAddr = ${Integer.toHexString(ems.dAddr)} " +
                            "battery.dAddr = ${Integer.toHexString(battery.dAddr)}"
                )
                // A battery belongs to an EMS when its low nibble equals the EMS dAddr and its
                // high nibble is nonzero, while a battery whose high nibble is zero goes to the
                // EMS at dAddr 0x01. For example, battery 0x23 joins EMS 3, battery 0x05 joins
                // only EMS 0x01, and battery 0x31 also joins EMS 0x01, but through the first rule.
                if ((ems.dAddr == (battery.dAddr and 0xF) && (battery.dAddr and 0xF0) > 0)
                    || (ems.dAddr == 0x01 && (battery.dAddr and 0xF0) == 0)
                ) {
                    // Lists are created lazily per EMS SN, so an EMS with no batteries has no key;
                    // convert then sees null and hides the battery section.
                    var batteryList = mBatteryMap[ems.moduleSn]
                    if (batteryList == null) {
                        batteryList = mutableListOf()
                        mBatteryMap[ems.moduleSn] = batteryList
                    }
                    batteryList.add(battery)
                }
            }
        }
    }

    companion object {

        /**
         * Declared in the companion, so it receives the adapter explicitly. It decides the new
         * state from the grid's current visibility, not from the cache, then records that state
         * for later binds.
         */
        private fun onBatteryTitleClick(
            rvBattery: RecyclerView,
            adapter: TreeModuleListAdapter,
            item: IotComm.ModuleInfo,
            ivBatteryTitleArrow: ImageView,
            view: View
        ) {
            if (rvBattery.visibility == View.VISIBLE) {
                adapter.cacheBatterListExpandStatusMap[item.moduleSn] = false
                rvBattery.visibility = View.GONE
                ivBatteryTitleArrow.setImageResource(R.drawable.ic_white_arrow_down)
            } else {
                adapter.cacheBatterListExpandStatusMap[item.moduleSn] = true
                rvBattery.visibility = View.VISIBLE
                ivBatteryTitleArrow.setImageResource(R.drawable.ic_white_arrow_up)
            }
        }
    }
}
