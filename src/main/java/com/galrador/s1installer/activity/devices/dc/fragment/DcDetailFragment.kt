/*
 * Shows a DC device's detail screen: a grid list of section nodes, an energy-flow animation and
 * the bound owner name, all fed by DcDetailViewModel LiveData. initData reads the device bean from
 * the arguments, starts the owner and config loads and registers the observers. initView then
 * wires the click handlers and the adapter. Once onResume registers this fragment with the host as
 * its DeviceDataListener, the refresh, connection and typed-update callbacks either route into
 * view-model updates or rebuild the node list. The node list is replaced only when its structure
 * differs, by clearing and refilling the list the LiveData already holds and posting it again.
 */
package com.galrador.s1installer.activity.devices.dc.fragment

import listener.DeviceDataListener
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import androidx.recyclerview.widget.GridLayoutManager
import com.galrador.dpToPx
import com.galrador.setViewPadding
import com.galrador.base.BaseLifeFragment
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.corebiz.bluetooth.proto.IotComm
import com.galrador.s1installer.activity.SystemOwnerAccessActivity
import com.galrador.s1installer.activity.detail.adapter.NodeSectionAdapter
import com.galrador.s1installer.activity.devices.dc.DcMainActivity
import com.galrador.s1installer.activity.devices.dc.component.DcComponentActivity
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.activity.viewmodel.devices.DcDetailViewModel
import com.galrador.s1installer.bean.GroupTitleNode
import com.galrador.s1installer.bean.ItemNode
import com.galrador.s1installer.bean.ItemTitleNode
import com.galrador.s1installer.databinding.FrgDcDeviceDetailLayoutBinding
import com.galrador.s1installer.utils.NodeListHelper
import app.util.SafeClickListener
import app.util.XlogLogger
import java.util.ArrayList

class   DcDetailFragment : BaseLifeFragment<FrgDcDeviceDetailLayoutBinding, DcDetailViewModel>(),
    DeviceDataListener {

    /**
     * Set in initData by casting the host activity. It is used to open the component screen and to
     * register this listener on resume.
     */
    private var mActivity: DcMainActivity? = null
    /**
     * Read from MultiConnectManager in initData and then overwritten by onConnectChanged. Only the
     * disconnected state changes the animation.
     */
    private var isConnected: Boolean = false
    /**
     * Replaced by onSystemDeviceChanged. Its sn keys the owner-name load and its productType picks
     * the node layout.
     */
    private var systemDeviceBean: SystemDeviceBean? = null
    private var nodeAdapter: NodeSectionAdapter? = null
    private var deviceMac: String? = ""

    companion object {

        /**
         * The "data" and "devicemac" keys must match the keys read back in initData.
         */
        fun newInstance(bean: SystemDeviceBean?, mac: String?): DcDetailFragment {
            val fragment = DcDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", bean)
            bundle.putString("devicemac", mac)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Passed to the adapter in initAdapter, so each row of the list grid is sized by the view type
     * of its items.
     */
    class SectionSpanSizeLookup : GridSpanSizeLookup {
        override fun getSpanSize(
            gridLayoutManager: GridLayoutManager,
            viewType: Int,
            position: Int
        ): Int {
            // viewType 为 2 时占一列，其余占满两列
            return if (viewType == 2) 1 else 2
        }
    }

    override fun createBinding(): FrgDcDeviceDetailLayoutBinding = FrgDcDeviceDetailLayoutBinding.inflate(layoutInflater)

    /**
     * 深度比较两个节点列表的标题与子节点结构
     */
    private fun isNodeListEqual(oldList: List<BaseNode>?, newList: List<BaseNode>?): Boolean {
        // Only structure is compared, meaning sizes, child counts and titles. Value changes under
        // the same layout count as equal and leave the shown list untouched.
        XlogLogger.debugTagged(TAG, "deepEquals: list1 = $oldList list2 = $newList")
        // 1. 检查是否都为null
        if (oldList == null && newList == null) return true
        if (oldList == null || newList == null) return false

        // 2. 检查大小是否一致
        if (oldList.size != newList.size) return false
        XlogLogger.debugTagged(TAG, "updateParamData: nodelist.size = ${oldList.size}")
        // 3. 逐个元素比较
        for (i in oldList.indices) {
            // Child counts are checked for every pair first. A pair of different node types, such
            // as a group against an item, matches no branch below and passes if those counts
            // agree.
            if (oldList[i].childNode?.size != newList[i].childNode?.size) return false

            val oldNode = oldList[i]
            val newNode = newList[i]
            if (oldNode is GroupTitleNode && newNode is GroupTitleNode) {
                // 比较Group的title
                if (oldNode.title != newNode.title) return false

                // 比较Group的childItems大小
                if (oldNode.childNode?.size != newNode.childNode?.size) return false

                // 递归比较childItems
                if (oldNode.childNode != null && newNode.childNode != null) {
                    // Recursion lets groups nested at any depth be compared the same way.
                    if (oldNode.childNode is List<*> && newNode.childNode is List<*>) {
                        if (!isNodeListEqual(oldNode.childNode, newNode.childNode)) return false
                    }
                }
            } else if (oldNode is ItemTitleNode && newNode is ItemTitleNode) {
                // 比较Item的title
                if (oldNode.title != newNode.title) return false
            } else if (oldNode is ItemNode && newNode is ItemNode) {
                // 比较Item的itemTitle
                if (oldNode.itemTitle != newNode.itemTitle) return false
            }
        }
        // Reached only when the sizes match and every pair of the same type agrees on titles.
        return true
    }

    private fun initAdapter() {
        // Starts from the current LiveData list, or an empty list when nothing has been posted
        // yet. The observer later swaps in new data through setList.
        val data = viewModel.nodeListLiveData.value ?: ArrayList<BaseNode>()
        nodeAdapter = NodeSectionAdapter(data as MutableList<BaseNode>?)
        nodeAdapter?.setGridSpanSizeLookup(SectionSpanSizeLookup())
        binding.rvList.adapter = nodeAdapter
        binding.rvList.scheduleLayoutAnimation()
    }

    private fun initClickViews() {
        // The 300dp right padding widens the tap area of the owner label.
        binding.tvHomeOwner.setViewPadding(
            10.dpToPx,
            10.dpToPx,
            300.dpToPx,
            10.dpToPx
        )
        binding.tvHomeOwner.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // The current bean is passed on, which may be null if the arguments carried none.
                v?.context?.let { context ->
                    BaseSystemActivity.start(
                        context, SystemOwnerAccessActivity::class.java, systemDeviceBean
                    )
                }
            }
        })
        binding.energyAnim.setEncModuleListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // Does nothing until initData has set the host activity.
                mActivity?.let { host ->
                    BaseSystemActivity.start(
                        host, DcComponentActivity::class.java, systemDeviceBean
                    )
                }
            }
        })

    }

    private fun initObserver() {
        // Observers are bound to the fragment's lifecycle, so updates stop once it is destroyed.
        viewModel.nodeListLiveData.observe(this) {
            XlogLogger.debugTagged(TAG, "initObserver: nodeAdapter == ${nodeAdapter == null}, it size = ${it?.size}")
            nodeAdapter?.setList(it)
        }
        viewModel.bindUseName.observe(this) {
            binding.tvUseName.text = it
        }
        viewModel.energyValue.observe(this) {
            binding.energyAnim.updateEnergyStream(it)
        }
        viewModel.sysValue.observe(this) {
            binding.energyAnim.updateSysData(it)
        }
        viewModel.deviceConfigValue.observe(this) {
            // The list is rebuilt only when the flag is exactly true and at least one module is
            // known. A false or null flag, or an empty module list, keeps the current nodes.
            if (it != true) return@observe
            val moduleList: List<IotComm.ModuleInfo> = JT303DataHelper.getModulesData().modulesList
            if (moduleList.isEmpty()) return@observe
            updateNodeList()
        }
    }

    private fun requestDeviceInfo() {
        // The owner name arrives later through bindUseName.
        viewModel.loadBindMainAccount(systemDeviceBean?.sn)
    }

    private fun updateNodeList() {
        // When the bean or its product type is null, the fixed type 85 is used.
        val newNodeList =
            NodeListHelper.buildNodeList(
                systemDeviceBean?.productType ?: 85
            )
        // Works on the very list instance the LiveData holds, so clearing and refilling it changes
        // the LiveData's value before the post.
        val oldNodeList = viewModel.nodeListLiveData.value as MutableList<BaseNode>? ?: ArrayList()
        if (!isNodeListEqual(oldNodeList, newNodeList)) {
            if (oldNodeList.isNotEmpty()) {
                oldNodeList.clear()
            }
            if (newNodeList.isNotEmpty()) {
                oldNodeList.addAll(newNodeList)
            }
            // postValue delivers asynchronously, so the adapter sees the new nodes only when the
            // observer's setList runs.
            viewModel.nodeListLiveData.postValue(oldNodeList)
        }
    }

    override fun initData() {
        super.initData()
        // Arguments must be read before requestDeviceInfo, which needs systemDeviceBean's sn.
        mActivity = activity as DcMainActivity
        arguments?.run {
            this@DcDetailFragment.systemDeviceBean = this.getParcelable<SystemDeviceBean>("data")
            deviceMac = getString("devicemac", "")
        }
        requestDeviceInfo()
        viewModel.loadDeviceConfigParam()
        initObserver()
        // Gives only the starting state. Later changes come through onConnectChanged.
        MultiConnectManager.isConnected(systemDeviceBean?.bleDeviceItemBean).let {
            isConnected = it
        }
        if (!isConnected) {
            binding.energyAnim.showDisconnected()
        }
    }

    /**
     * Only the owner name is reloaded. The node list and connection state are not recomputed here.
     */
    override fun onSystemDeviceChanged(bean: SystemDeviceBean?) {
        systemDeviceBean = bean
        XlogLogger.debugTagged(TAG, "data update")
        requestDeviceInfo()
    }

    override fun initView() {
        initClickViews()
        initAdapter()
    }

    /**
     * BLE data is refreshed before the node list is rebuilt.
     */
    override fun onRefresh() {
        viewModel.refreshByBleData()
        updateNodeList()
    }

    override fun onClear() {
        // 目前没有需要处理的数据
    }

    override fun onConnectChanged(connect: Boolean) {
        this.isConnected = connect
        if (!connect) {
            binding.energyAnim.showDisconnected()
        }
    }

    override fun onDataUpdate(updateType: Int) {
        XlogLogger.debugTagged(TAG, "onDataUpdate $updateType")
        // Type 1 updates system values, 2 updates energy status, and 3 does both an energy update
        // and a node rebuild. Every type, including unlisted ones, then refreshes the list config
        // data.
        when (updateType) {
            1 -> viewModel.updateSysValueFromEms()
            2 -> viewModel.updateEnergyStatus()
            3 -> {
                viewModel.updateEnergyStatus()
                updateNodeList()
            }
        }
        viewModel.updateListConfigData()
    }

    override fun onDestroy() {
        // The animation is paused in onStop and released here.
        binding.energyAnim.release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the helper callback once the view is gone.
        NodeListHelper.setCallback(null)
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume so the host's pushes reach this fragment.
        mActivity?.setDeviceDataListener(this)
    }

    override fun onStop() {
        super.onStop()
        binding.energyAnim.stopAnimation()
    }
}
