/*
 * Lists the battery packs passed in the intent and shows the selected pack's detail rows built by
 * BatteryInfoViewModel. onCreate reads the time zone and the pack list, wires both lists, then
 * selects the first pack. Selecting a pack re-marks the choice list, stores the serial in
 * curSelectSn and asks the view model for details. Each change of getBatteryDetailInfoLiveData
 * re-renders the rows, capped by the collapsed or expanded count. Nothing in this class sets
 * expanded back to false, so after "show all" is tapped, every pack chosen later also shows the
 * expanded count.
 */
package com.galrador.efsafety

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrador.efbatterysafety.R
import com.galrador.efsafety.adapter.BatteryInfoDetailAdapter
import com.galrador.efsafety.adapter.SingleSelectedAdapter
import com.galrador.efsafety.arouter.EFBatterySafetyJumpHelper
import com.galrador.efsafety.bean.EFBatterySimpleInfoBean
import com.galrador.efsafety.bean.EFSingleSelectBean

/**
 * Battery safety info: the system's battery packs (from the opening screen, EFBatterySafetyJumpHelper)
 * to choose from, and the chosen pack's details as its source (ModelProvider) reports them,
 * first the leading rows, all of them after "show all".
 */
class EFBatteryInfoActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener or observer is set; reading it earlier throws.
     */
    private lateinit var viewModel: BatteryInfoViewModel
    private val packAdapter = SingleSelectedAdapter()
    private val detailAdapter = BatteryInfoDetailAdapter()
    /**
     * Kept in intent order, so a position in packAdapter is an index into this list.
     */
    private var packs: List<EFBatterySimpleInfoBean> = emptyList()
    private var expanded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.safety_activity_battery_info)
        viewModel = ViewModelProvider(this)[BatteryInfoViewModel::class.java]
        // Null when the intent carries no time zone extra.
        viewModel.timezoneId = intent.getStringExtra(EFBatterySafetyJumpHelper.TIME_ZONE_ID)
        packs = readPacks()

        findViewById<RecyclerView>(R.id.rvBatteryList).apply {
            layoutManager = LinearLayoutManager(this@EFBatteryInfoActivity)
            adapter = packAdapter
        }
        findViewById<RecyclerView>(R.id.rvBatteryDetail).apply {
            layoutManager = LinearLayoutManager(this@EFBatteryInfoActivity)
            adapter = detailAdapter
        }
        packAdapter.setOnItemClickListener { _, _, position -> selectPack(position) }
        // The expand control hides itself after one tap, so this handler runs at most once per
        // screen instance.
        findViewById<View>(R.id.tvExpand).setOnClickListener {
            expanded = true
            it.visibility = View.GONE
            showDetails()
        }
        // The observer ignores the emitted value; showDetails reads the LiveData again so that the
        // expand tap and a new answer render the same way.
        viewModel.getBatteryDetailInfoLiveData.observe(this) { showDetails() }
        // With no packs, nothing is requested and the detail list keeps whatever the adapter
        // starts with.
        if (packs.isNotEmpty()) selectPack(0)
    }

    /**
     * Below API 33 only the untyped, deprecated overload exists; from API 33 the class-checked
     * overload is used.
     */
    @Suppress("DEPRECATION")
    private fun readPacks(): List<EFBatterySimpleInfoBean> {
        val list: ArrayList<EFBatterySimpleInfoBean>? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra(EFBatterySafetyJumpHelper.BATTERY_SIMPLE_INFO_BEAN_LIST, EFBatterySimpleInfoBean::class.java)
        } else {
            intent.getParcelableArrayListExtra(EFBatterySafetyJumpHelper.BATTERY_SIMPLE_INFO_BEAN_LIST)
        }
        // A missing extra becomes an empty list, which leaves the screen with no selection.
        return list ?: emptyList()
    }

    private fun selectPack(position: Int) {
        // A position outside the list, or a pack with a null serial, returns before anything
        // changes; for example, position 5 with two packs.
        val sn = packs.getOrNull(position)?.batterySn ?: return
        // Every row is rebuilt so that exactly the tapped one is selected; for position 1 of three
        // packs the flags are false, true, false.
        packAdapter.setList(packs.mapIndexed { index, pack -> EFSingleSelectBean(pack.batterySn, index == position) })
        viewModel.curSelectSn.value = sn
        viewModel.getBatteryDetailInfo(sn)
    }

    private fun showDetails() {
        val info = viewModel.getBatteryDetailInfoLiveData.value
        // A null value (no answer yet, or an unreadable pack) empties the detail list.
        if (info == null) {
            detailAdapter.setList(null)
            return
        }
        val max = if (expanded) viewModel.EXPAND_SHOW_NUMBER else viewModel.NO_EXPAND_SHOW_NUMBER
        detailAdapter.setList(viewModel.getBatteryInfoDetailBeanList(info, this, max))
    }
}
