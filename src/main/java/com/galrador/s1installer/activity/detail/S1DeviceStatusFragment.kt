/*
 * Shows a system device's live power status: power readings for solar, load, grid and battery, the
 * grid and battery state labels, flow animations, the bound sub-device panels and a grid of
 * parameter nodes. The view model's LiveData drives the screen; the observers are attached in
 * initData and each emission updates the views. Once onResume registers this fragment with the
 * host activity, the DeviceCallback methods trigger refreshData or requestParamData. The connect
 * state gates every update: while it is false, the panels stay hidden and the animations stay
 * stopped. The node list is rebuilt only when its structure changes, and its adapter is created on
 * the first load.
 */
package com.galrador.s1installer.activity.detail

import callback.DeviceCallback
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieCompositionFactory
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.galrador.base.BaseLifeFragment
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.pro.ProductAddrBean
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.helper.HeatingRodParamHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.JsonUtils
import com.galrador.common.utils.ViewUtils
import com.galrador.commonwidget.bean.AddPoModuleBean
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.detail.adapter.NodeSectionAdapter
import com.galrador.s1installer.activity.detail.adapter.SubModuleSmallAdapter
import com.galrador.s1installer.activity.viewmodel.S1DeviceStatusViewModel
import com.galrador.s1installer.bean.BindSubDeviceBean
import com.galrador.s1installer.bean.DeviceSysData
import com.galrador.s1installer.bean.GroupTitleNode
import com.galrador.s1installer.bean.ItemNode
import com.galrador.s1installer.bean.ItemTitleNode
import com.galrador.s1installer.databinding.FrgS1DeviceStatusLayoutBinding
import com.galrador.s1installer.popup.MultiSubModulePopup
import com.galrador.s1installer.utils.PowerAnimationHelper
import com.galrador.s1installer.utils.NodeListHelper
import app.util.XlogLogger
import unnamed.JtS1Sys
import java.util.ArrayList
import kotlin.math.abs

class S1DeviceStatusFragment : BaseLifeFragment<FrgS1DeviceStatusLayoutBinding, S1DeviceStatusViewModel>(),
    DeviceCallback {

    /**
     * Host activity, cast in initData. It is used to register this fragment as the device callback
     * and to request a config load.
     */
    private var mActivity: S1DeviceMainActivity? = null
    /**
     * Read from the arguments and then replaced by every onDataUpdate. Its productType chooses the
     * node layout, and its deviceListItemBean is what the navigation helpers receive.
     */
    private var systemDeviceBean: SystemDeviceBean? = null
    private var nodeAdapter: NodeSectionAdapter? = null
    /**
     * The same list instance is handed to NodeSectionAdapter and to requestParamData. It is
     * cleared and refilled in place, never reassigned, so both keep seeing the current nodes.
     */
    private val nodeList = mutableListOf<BaseNode>()
    /**
     * Set on the first visible resume, so callback registration and the config request happen once
     * per fragment instance.
     */
    private var isLoad = false
    /**
     * The battery SOC text's own colors, captured before any charging color is applied, so they
     * can be restored when charging stops.
     */
    private var batSocColors: ColorStateList? = null

    private val subModuleAdapter by lazy { SubModuleSmallAdapter() }
    /**
     * Created lazily with the fragment's context. initView configures it, so it exists before any
     * click can show it.
     */
    private val multiSubModulePopup by lazy { MultiSubModulePopup(context) }

    companion object {
        /**
         * The bean is stored under the "data" key, which initData reads back.
         */
        fun newInstance(deviceBean: SystemDeviceBean?): S1DeviceStatusFragment {
            val fragment = S1DeviceStatusFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", deviceBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createBinding(): FrgS1DeviceStatusLayoutBinding {
        return FrgS1DeviceStatusLayoutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Must run before updateDeviceData can set the charging green, or the captured colors
        // would be the green.
        batSocColors = binding.s1StatusBatterySoc.textColors
        setClickListeners()
        initSubModuleList()
        initModulePopup()
    }

    override fun initData() {
        super.initData()

        // Precondition: the host must be S1DeviceMainActivity. The unchecked cast throws
        // ClassCastException otherwise.
        mActivity = activity as S1DeviceMainActivity
        arguments?.let {
            systemDeviceBean = it.getParcelable("data")
        }
        // Connection is assumed at start. The observer then receives true when it becomes active,
        // and the main power panels show.
        viewModel.connectState().value = true
        observeViewModel()
    }

    /**
     * Only stores the bean and asks for a refresh. The views change later, when the view model's
     * LiveData emits.
     */
    override fun onDataUpdate(deviceBean: SystemDeviceBean?) {
        systemDeviceBean = deviceBean
        Log.d(TAG, "onDataUpdate: update now!!!")
        viewModel.refreshData()
    }

    override fun onLoadConfigData() {
        Log.d(TAG, "onLoadConfigData: ")
        // The nodes must be loaded first, so that requestParamData receives the current layout and
        // not a stale or empty one.
        loadNodeList()
        viewModel.requestParamData(nodeList)
    }

    override fun onUpdateConfigData() {
        Log.d(TAG, "onUpdateConfigData: ")
        // Reuses the existing nodes without checking whether the structure changed.
        viewModel.requestParamData(nodeList)
    }

    /**
     * The default argument reads the LiveData value at call time. A null or empty list gives an
     * empty result. An explicit null passed by a caller also gives an empty result, because it
     * replaces the default.
     */
    private fun toModuleBeans(list: List<BindSubDeviceBean>? = viewModel.deviceSysData().value?.bindSubDeviceList): List<AddPoModuleBean> {
        val moduleBeans = ArrayList<AddPoModuleBean>()
        if (list.isNullOrEmpty()) {
            return moduleBeans
        }
        // Each bound device maps to one bean whose icon, name and note come from its typeAddr. A
        // null pwr becomes "0", and online is copied as is.
        list.forEach { subDev ->
            val item = AddPoModuleBean(
                productAddr = subDev.typeAddr,
                productIcon = ProductAddrBean.getDeviceDrawableResId(subDev.typeAddr),
                productName = ProductAddrBean.getDeviceNameStrResId(subDev.typeAddr),
                productDescription = ProductAddrBean.getDeviceNoteStrResId(subDev.typeAddr),
                pwrValue = subDev.pwr ?: "0",
                productOnline = subDev.online
            )
            moduleBeans.add(item)
        }
        return moduleBeans
    }

    private fun initSubModuleList() {
        binding.s1StatusMultiModuleList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.s1StatusMultiModuleList.adapter = subModuleAdapter
        // Before the view model has emitted, this sets an empty list. updateDeviceData refills the
        // strip later.
        subModuleAdapter.setList(toModuleBeans())
    }

    private fun initModulePopup() {
        multiSubModulePopup.setSelectedListener(object : MultiSubModulePopup.OnSelectedListener {
            // A popup pick goes through the same address dispatch as a tap on the single-module
            // panel.
            override fun onSelected(item: AddPoModuleBean) {
                XlogLogger.debugTagged(TAG, "onSelected: item = $item")
                dispatchModuleAddr(item.productAddr)
            }
        })
        multiSubModulePopup.setPopupGravity(Gravity.BOTTOM)
    }

    override fun setConnected(isConne: Boolean) {
        // Writes only on a real change. LiveData notifies on every setValue, so this avoids
        // re-running the show and hide logic for a repeated state.
        if (viewModel.connectState().value != isConne) {
            viewModel.connectState().value = isConne
        }
    }

    // Rebuilds the list only when the node structure has changed or nothing is loaded yet
    @Synchronized
    private fun loadNodeList() {
        // Falls back to product type 83 when no bean is set.
        val productType = systemDeviceBean?.productType ?: 83
        val list = NodeListHelper.buildNodeList(productType)

        // Rebuilds when the structure differs, or when nothing is loaded yet. An empty built list
        // therefore calls updateListView on every call.
        if (!isSameNodeList(this.nodeList, list) || nodeList.isEmpty()) {
            if (this.nodeList.isNotEmpty()) {
                this.nodeList.clear()
            }
            if (list.isNotEmpty()) {
                this.nodeList.addAll(list)
            }
            updateListView()
        }
    }

    /**
     * The first call creates the adapter over nodeList, attaches the span lookup and plays the
     * layout animation. Later calls push the same list again through setList.
     */
    private fun updateListView() {
        LogUtils.d("updateListView=" + JsonUtils.getInstance().toJson(this.nodeList))
        if (nodeAdapter == null) {
            nodeAdapter = NodeSectionAdapter(nodeList)
            nodeAdapter?.setGridSpanSizeLookup(NodeSpanSizeLookup())
            binding.s1StatusValueList.adapter = nodeAdapter
            binding.s1StatusValueList.scheduleLayoutAnimation()
        } else {
            nodeAdapter?.setList(nodeList)
        }
    }

    private fun observeViewModel() {
        // Connected shows only the four main panels; the sub-device and preconditioning panels are
        // left to updateDeviceData. Disconnected stops every flow animation and hides all eight
        // panels.
        viewModel.connectState().observe(viewLifecycleOwner) { isConnected ->
            if (isConnected == true) {
               ViewUtils.setVisibility(View.VISIBLE,
                   binding.s1StatusSolarPower,
                   binding.s1StatusLoadPower,
                   binding.s1StatusGridPower,
                   binding.s1StatusBatteryPanel)
                JT303DataHelper.setDeviceConnected(true)
            } else {
                resetAnimations()
                ViewUtils.setVisibility(View.GONE, binding.s1StatusSolarPower,
                    binding.s1StatusLoadPower,
                    binding.s1StatusGridPower,
                    binding.s1StatusBatteryPanel,
                    binding.s1StatusSingleModule,
                    binding.s1StatusMultiModule,
                    binding.s1StatusSubDevices,
                    binding.s1StatusBatteryPreconditioning)
                JT303DataHelper.setDeviceConnected(false)
                // Rebinds every node row after the global connected flag has been turned off.
                nodeAdapter?.notifyDataSetChanged()
            }
        }
        viewModel.deviceSysData().observe(viewLifecycleOwner) {
            updateDeviceData(it)
        }
        viewModel.energyStreamReport().observe(viewLifecycleOwner) { sysReport ->
            updateEnergyFlow(sysReport)
        }
        viewModel.refreshEvent().observe(viewLifecycleOwner) {
            onAdapterRefresh(it)
        }
    }

    private fun updateDeviceData(data: DeviceSysData) {
        // Anything other than true hides seven panels and skips every text update. That includes
        // the null state before the first value.
        if (viewModel.connectState().value != true) {
            ViewUtils.setVisibility(View.GONE, binding.s1StatusSolarPower,
                binding.s1StatusLoadPower,
                binding.s1StatusGridPower,
                binding.s1StatusBatteryPanel,
                binding.s1StatusSingleModule,
                binding.s1StatusMultiModule,
                binding.s1StatusSubDevices)
            return
        }

        // The default is a zero followed by the unit string. It is used whenever a power field is
        // null or empty.
        val defPwr = "0" + getString(R.string.unit_watt)
        val subDevList = data.bindSubDeviceList
        // Two or more sub-devices use the multi panel and update the popup if it is open.
        // Exactly one uses the single panel. None hides all three.
        if (subDevList.size >= 2) {
            ViewUtils.setVisibility(View.VISIBLE,
                 binding.s1StatusSubDevices,
                binding.s1StatusMultiModule)
            ViewUtils.setVisibility(View.GONE, binding.s1StatusSingleModule)
            val modList = toModuleBeans(subDevList)
            subModuleAdapter.setList(modList)
            refreshSubModules(subDevList)
        } else if (subDevList.size == 1) {
            ViewUtils.setVisibility(View.VISIBLE,
                 binding.s1StatusSubDevices,
                binding.s1StatusSingleModule)
            ViewUtils.setVisibility(View.GONE, binding.s1StatusMultiModule)
            val subDev = subDevList[0]
            binding.s1StatusSingleModuleName.text = getString(ProductAddrBean.getDeviceNameStrResId(subDev.typeAddr))
            // An empty or null power string shows the zero default.
            binding.s1StatusSingleModulePower.text = if (TextUtils.isEmpty(subDev.pwr)) defPwr else subDev.pwr
            // Online shows the power reading; offline shows the offline label instead.
            binding.s1StatusSingleModulePower.isVisible = subDev.online
            binding.s1StatusSingleModuleOffline.isVisible = !subDev.online
        } else {
            ViewUtils.setVisibility(View.GONE, binding.s1StatusSubDevices,
                binding.s1StatusSingleModule,
                binding.s1StatusMultiModule)
        }

        binding.s1StatusSolarPower.text = if (TextUtils.isEmpty(data.pvPwr)) defPwr else data.pvPwr
        binding.s1StatusLoadPower.text = if (TextUtils.isEmpty(data.loadPwr)) defPwr else data.loadPwr
        binding.s1StatusGridPower.text = if (TextUtils.isEmpty(data.gridPwr)) defPwr else data.gridPwr

        // Off-grid overrides the direction label. Otherwise the sign of gridPwrNum picks it: 150f
        // gives importing, -80f gives exporting, and 0f gives the plain grid label.
        if (data.isGridOff) {
            binding.s1StatusOffGridMark.visibility = View.VISIBLE
            binding.s1StatusGridLabel.text = resources.getString(R.string.jt303_off_grid)
        } else {
            binding.s1StatusOffGridMark.visibility = View.GONE
            if (data.gridPwrNum.compareTo(0f) > 0) {
                binding.s1StatusGridLabel.text = resources.getString(R.string.jt303_grid_importing)
            } else if (data.gridPwrNum.compareTo(0f) < 0) {
                binding.s1StatusGridLabel.text = resources.getString(R.string.jt303_grid_exporting)
            } else {
                binding.s1StatusGridLabel.text = resources.getString(R.string.device_s1_grid)
            }
        }

        binding.s1StatusBatteryPower.text = if (TextUtils.isEmpty(data.batPwr)) defPwr else data.batPwr
        // Only state 1 shows the charge icon and green text. Any other value clears the icon and
        // restores the captured colors.
        if (data.batState == 1) {
            binding.s1StatusBatterySoc.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_battery_charge,
                0,
                0,
                0
            )
            binding.s1StatusBatterySoc.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_00D15C))
        } else {
            binding.s1StatusBatterySoc.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            batSocColors?.let { binding.s1StatusBatterySoc.setTextColor(it) }
        }
        // Shows "0%" when the SOC string is null or empty.
        binding.s1StatusBatterySoc.text = if (TextUtils.isEmpty(data.batSoc)) "0%" else data.batSoc

        // Preconditioning is the only panel whose visibility follows a data flag, not the connect
        // state.
        binding.s1StatusBatteryPreconditioning.visibility = if (data.batPreconditioning) View.VISIBLE else View.GONE
    }

    private fun resetAnimations() {
        PowerAnimationHelper.stopAnimation(binding.s1StatusSolarFlow)
        PowerAnimationHelper.stopAnimation(binding.s1StatusBatteryInFlow)
        PowerAnimationHelper.stopAnimation(binding.s1StatusBatteryOutFlow)
        PowerAnimationHelper.stopAnimation(binding.s1StatusGridInFlow)
        PowerAnimationHelper.stopAnimation(binding.s1StatusGridOutFlow)
        PowerAnimationHelper.stopAnimation(binding.s1StatusLoadFlow)
    }

    private fun updateEnergyFlow(report: JtS1Sys.EnergyStreamReport) {
        // Only an explicit false stops here. A null state continues to the animation logic.
        if (viewModel.connectState().value == false) {
            resetAnimations()
            return
        }

        // Solar and load each animate only for strictly positive power. Zero or negative power
        // stops their flows.
        if (report.mpptPwr.compareTo(0f) > 0) {
            PowerAnimationHelper.startSolarAnimation(requireContext(), binding.s1StatusSolarFlow)
        } else {
            PowerAnimationHelper.stopAnimation(binding.s1StatusSolarFlow)
        }

        if (report.sysLoadPwr.compareTo(0f) > 0) {
            PowerAnimationHelper.startLoadAnimation(requireContext(), binding.s1StatusLoadFlow)
        } else {
            PowerAnimationHelper.stopAnimation(binding.s1StatusLoadFlow)
        }

        val grid = report.sysGridPwr
        // abs makes -0f count as zero here, because Float.compareTo orders -0f below 0f. Positive
        // grid power runs the out flow and negative runs the in flow, and each branch stops the
        // opposite flow first.
        if (abs(grid).compareTo(0f) == 0) {
            PowerAnimationHelper.stopAnimation(binding.s1StatusGridInFlow)
            PowerAnimationHelper.stopAnimation(binding.s1StatusGridOutFlow)
        } else if (grid.compareTo(0f) > 0) {
            PowerAnimationHelper.stopAnimation(binding.s1StatusGridInFlow)
            PowerAnimationHelper.startGridOutAnimation(requireContext(), binding.s1StatusGridOutFlow)
        } else if (grid.compareTo(0f) < 0) {
            PowerAnimationHelper.stopAnimation(binding.s1StatusGridOutFlow)
            PowerAnimationHelper.startGridInAnimation(requireContext(), binding.s1StatusGridInFlow)
        }

        val battery = report.bpPwr
        // Positive battery power means charging and negative means discharging; the opposite flow
        // is stopped in each case. Float.compareTo orders -0f below 0f, so a -0f reading takes the
        // discharge branch.
        if (battery.compareTo(0f) > 0) {
            binding.s1StatusBatteryLabel.text = StringUtils.getString(R.string.jt303_bat_charge)
            PowerAnimationHelper.stopAnimation(binding.s1StatusBatteryOutFlow)
            PowerAnimationHelper.startBatteryInAnimation(requireContext(), binding.s1StatusBatteryInFlow)
        } else if (battery.compareTo(0f) < 0) {
            binding.s1StatusBatteryLabel.text = StringUtils.getString(R.string.jt303_bat_discharge)
            PowerAnimationHelper.stopAnimation(binding.s1StatusBatteryInFlow)
            PowerAnimationHelper.startBatteryOutAnimation(requireContext(), binding.s1StatusBatteryOutFlow)
        } else {
            // Idle battery: tell whether the reserve limit stops it
            if (report.bpSoc <= viewModel.reserveSoc() && viewModel.reserveSoc() >= 0) {
                binding.s1StatusBatteryLabel.text =
                    StringUtils.getString(R.string.jt303_powerflow_reserve_limit_reached)
            } else {
                binding.s1StatusBatteryLabel.text = StringUtils.getString(R.string.device_s1_battery)
            }
            PowerAnimationHelper.stopAnimation(binding.s1StatusBatteryInFlow)
            PowerAnimationHelper.stopAnimation(binding.s1StatusBatteryOutFlow)
        }
    }

    /**
     * The flag is ignored; every row is rebound.
     */
    private fun onAdapterRefresh(isRelo: Boolean?) {
        nodeAdapter?.notifyDataSetChanged()
    }

    private fun setClickListeners() {
        // The single panel acts on the first bound device. Strip items and the multi panel both
        // open the popup.
        binding.s1StatusSingleModule.setOnClickListener { view -> onBindClick(view) }
        subModuleAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            onItemClick(baseQuickAdapter, view, i)
        }
        binding.s1StatusMultiModule.setOnClickListener { view -> onPopupClick(view) }
    }

    private fun onPopupClick(view: View) {
        showModulePopup()
    }

    private fun getTrackParams(): MutableMap<String, Any> {
        // The same map is sent for page start and page end.
        val map = HashMap<String, Any>()
        map["tab"] = "page_tab_system_status"
        return map
    }

    private fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        showModulePopup()
    }

    private fun showModulePopup() {
        // The popup list is refreshed in both cases. A closed popup is shown only while the
        // activity is neither finishing nor destroyed, anchored to the sub-devices panel.
        if (multiSubModulePopup.isShowing()) {
            multiSubModulePopup.setModuleList(toModuleBeans())
        } else {
            multiSubModulePopup.setModuleList(toModuleBeans())
            if (activity != null && activity?.isFinishing == false && activity?.isDestroyed == false) {
                multiSubModulePopup.showPopupWindow(binding.s1StatusSubDevices)
            }
        }
    }

    private fun notifyMainActivity() {
        mActivity?.loadConfigData()
    }

    /**
     * Does nothing while the popup is closed. Called with no argument, it sends an empty list.
     */
    private fun refreshSubModules(list: List<BindSubDeviceBean>? = null) {
        if (multiSubModulePopup.isShowing()) {
            multiSubModulePopup.setModuleList(toModuleBeans(list))
        }
    }

    /**
     * Compares structure only: sizes, child counts, titles and item titles. Parameter values never
     * force a rebuild. Pairs of differing classes, or of other node classes, are compared only by
     * child count.
     */
    private fun isSameNodeList(oldList: List<BaseNode>?, newList: List<BaseNode>?): Boolean {
        XlogLogger.debugTagged(TAG, "deepEquals: list1 = $oldList list2 = $newList")
        // Two nulls count as equal. Exactly one null counts as different.
        if (oldList == null && newList == null) {
            return true
        }

        if (oldList == null || newList == null) {
            return false
        }

        if (oldList.size != newList.size) {
            return false
        }

        XlogLogger.debugTagged(TAG, "updateParamData: nodelist.size = " + oldList.size)
        for (i in oldList.indices) {
            // Child counts are checked before types. Two null child lists compare equal here.
            if (oldList[i].childNode?.size != newList[i].childNode?.size) {
                return false
            }

            val oldNode = oldList[i]
            val newNode = newList[i]

            if (oldNode is GroupTitleNode && newNode is GroupTitleNode || oldNode is ItemTitleNode && newNode is ItemTitleNode || oldNode is ItemNode && newNode is ItemNode) {
                if (oldNode is GroupTitleNode && newNode is GroupTitleNode) {
                    if (oldNode.title != newNode.title) {
                        return false
                    }
                    if (oldNode.childNode?.size != newNode.childNode?.size) {
                        return false
                    }
                    // Group nodes recurse into their children, so a renamed nested item also
                    // counts as a change.
                    if (oldNode.childNode != null && newNode.childNode != null && oldNode.childNode is List<*> && newNode.childNode is List<*>) {
                        if (!isSameNodeList(oldNode.childNode, newNode.childNode)) {
                            return false
                        }
                    }
                } else if (oldNode is ItemTitleNode && newNode is ItemTitleNode) {
                    if (oldNode.title != newNode.title) {
                        return false
                    }
                } else if (oldNode is ItemNode && newNode is ItemNode) {
                    if (oldNode.itemTitle != newNode.itemTitle) {
                        return false
                    }
                }
            }
        }
        return true
    }

    class NodeSpanSizeLookup : GridSpanSizeLookup {
        override fun getSpanSize(
            gridLayoutManager: GridLayoutManager,
            viewType: Int,
            position: Int
        ): Int {
            // View type 2 takes one span and every other type takes two.
            return if (viewType == 2) {
                1
            } else {
                2
            }
        }
    }

    private fun dispatchModuleAddr(moduleAddr: Int) {
        // Addresses other than these three are ignored.
        when (moduleAddr) {
            ProductAddrBean.EV_CHARGING -> openDeviceDetail()
            ProductAddrBean.POWER_HEAT -> openDeviceSettings()
            ProductAddrBean.POWER_GLOW -> openEcologyBind()
            else -> { }
        }
    }

    private fun openDeviceDetail() {
        // Does nothing without a bean. Otherwise it passes the list item with its own product type
        // and model.
        systemDeviceBean?.let { bean ->
            ARouterJumpHelper.toDeviceDetail(bean.deviceListItemBean, bean.deviceListItemBean.productType, bean.deviceListItemBean.model)
        }
    }

    private fun onBindClick(view: View) {
        val bindList = viewModel.deviceSysData().value?.bindSubDeviceList
        // An empty or missing list ignores the click.
        if (!bindList.isNullOrEmpty()) {
            dispatchModuleAddr(bindList[0].typeAddr)
        }
    }

    private fun openDeviceSettings() {
        systemDeviceBean?.let { device ->
            ARouterJumpHelper.toDeviceManagement(device.deviceListItemBean)
        }
    }

    private fun openEcologyBind() {
        // Uses only the first bind item for POWER_GLOW. With no bean, or no bind items, nothing
        // opens.
        systemDeviceBean?.let { device ->
            val binds = HeatingRodParamHelper.getBindItems(
                ProductAddrBean.POWER_GLOW
            )
            if (!binds.isNullOrEmpty()) {
                val bind = binds[0]
                ARouterJumpHelper.toPowerHeatAddSettings(device.deviceListItemBean, bind.devSn, true)
            }
        }
    }

    override fun onDeviceEvent(eventType: Int) {
        super<DeviceCallback>.onDeviceEvent(eventType)
        // Events 8 and 10 refresh the data, and 9 re-requests parameters for the current nodes.
        // Other events only reach the interface's default handling.
        when (eventType) {
            8,
            10 -> viewModel.refreshData()

            9 -> viewModel.requestParamData(nodeList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the Lottie composition cache used by the flow animations.
        LottieCompositionFactory.clearCache(requireContext())
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the trackPageStart in onResume, using the same page name and params.
        EFEventTrackManager.getInstance().trackPageEnd("function_page", getTrackParams())
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume while the fragment is visible registers the callback and asks the
        // activity to load config data. A hidden fragment waits for a later resume.
        if (isLoad == false && isHidden == false) {
            mActivity?.setDeviceCallback(this)
            notifyMainActivity()
            isLoad = true
        }

        EFEventTrackManager.getInstance().trackPageStart("function_page", getTrackParams())
    }

}
