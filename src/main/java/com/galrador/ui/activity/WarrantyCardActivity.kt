/*
 * Shows the user's warranty cards as a mixed-type list built from the view model's combined
 * warranty response: registered cards, a manual-add card, a register card with the user's devices,
 * and an optional promotion entrance card. initListeners checks the network and triggers the two
 * view model loads; it also serves as the reload path for pull-to-refresh, the retry button and a
 * successful registration result. The observer in initObserver is the only consumer of the loaded
 * data: it stops the refresh and loading dialog, rebuilds mData in updateWarrantyList and hands it
 * to the adapter. Registration runs in RegisterWarrantyActivity through an ActivityResultLauncher,
 * and its result drives the point toast, the reload and the rate prompts.
 */
package com.galrador.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.galrador.AppRateHelper
import com.galrador.adapter.WarrantyAdapter
import com.galrador.base.BaseLifeActivity
import com.galrador.base.http.BaseResponse
import com.galrador.bean.ActivityEntranceBean
import com.galrador.bean.DeviceInfoResponse
import com.galrador.bean.ForAppResponse
import com.galrador.bean.WarrantyActivityEntranceBean
import com.galrador.bean.WarrantyTestBean
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.ToastUtils2
import com.galrador.common.utils.UserPrefs
import com.galrador.dialog.LoadingDialog2
import com.galrador.ui.viewmodel.WarrantyCardViewModule
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.MineWarrantyCardListActivityBinding
import app.markers.RateEvent
import app.util.BackgroundRunner
import app.util.MmkvStore
import app.util.XlogLogger
import app.util.ExceptionFormatter
import org.greenrobot.eventbus.EventBus
import toast.ToastHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.Serializable

/**
 * 我的质保卡
 */
@Route(path = "/UserModule/WarrantyCardActivity")
class WarrantyCardActivity : BaseLifeActivity<MineWarrantyCardListActivityBinding, WarrantyCardViewModule>() {
    // 添加成员变量
    private var mAdapter: WarrantyAdapter? = null
    /**
     * Registered in initView, before the activity is started, and used by openRegisterWarranty to
     * start the registration screen and receive its result.
     */
    private var mActivityResultLaunch: ActivityResultLauncher<Intent>? = null
    /**
     * Lazy, so the dialog is only created the first time the delayed loading runnable or
     * dismissLoadingDialog touches it.
     */
    private val mLoadingDialog: LoadingDialog2 by lazy {
        LoadingDialog2(this)
    }
    /**
     * Backing list for the adapter; cleared and rebuilt on every updateWarrantyList call, so item
     * positions depend on the current response.
     */
    private var mData: MutableList<MultiItemEntity> = mutableListOf()
    /**
     * Last non-null device list from a successful response; sent whole to the registration screen.
     */
    private var mDeviceList: MutableList<DeviceInfoResponse> = mutableListOf()
    /**
     * Last non-null registered list from a successful response; its size is used to convert
     * adapter positions into device indexes.
     */
    private var mRegisterList: MutableList<ForAppResponse> = mutableListOf()

    /**
     * Set by showLoadingDialog and cleared by dismissLoadingDialog; the delayed runnable shows the
     * dialog only while it is still true.
     */
    private var fastRequest = true
    private var fromPage = ""
    /**
     * Point value from the launching intent, shown in the toast after a successful registration.
     */
    private var taskPoint: String? = ""
    /**
     * Set once a registration result asks for a list refresh; read in onDestroy.
     */
    private var registerFinished = false
    /**
     * True when the latest handled response had no registered cards (null or empty list).
     */
    private var isFirstWarrantyRegister = false

    override fun createBinding(): MineWarrantyCardListActivityBinding {
        return MineWarrantyCardListActivityBinding.inflate(layoutInflater)
    }

    /**
     * Acts as the load entry point: reads the intent extras and asks the view model for data, and
     * it runs again on refresh, retry and registration success.
     */
    override fun initListeners() {
        super.initListeners()
        
        // 检查网络连接
        if (!NetworkUtils.isConnected()) {
            // Without a connection nothing will reach the observer, so the dialog and refresh
            // spinner are stopped here and the error view with its retry button is shown instead.
            dismissLoadingDialog()
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh(false)
            }
            showErrorView()
            return
        }

        fromPage = intent.getStringExtra("from") ?: ""
        taskPoint = intent.getStringExtra("taskPoint") ?: ""

        viewModel.loadWarrantyData()

        // 获取国家码，如果为空则使用空字符串
        val countryCode = MmkvStore.getInstance().getString("country_code") ?: ""
        // A missing country code is passed on as an empty string rather than null.
        viewModel.loadWarrantyContact(countryCode)
    }

    /**
     * Order matters: the launcher must be registered and the observer attached before any result
     * or data can arrive.
     */
    override fun initView() {
        setContentView(binding.root)
        
        // 设置标题栏
        binding.titleBar.builder()
            .setTitle(getString(R.string.warranty_registration))
            .setOnBackClickListener { view -> onBackClick(view) }

        // 初始化列表
        initRecyclerView()
        // 初始化结果回调
        initActivityResultLauncher()
        // 添加观察者
        initObserver()

        // 延迟显示loading
        showLoadingDialog()

        // 设置下拉刷新
        binding.refreshLayout.setOnRefreshListener { layout -> onRefresh(layout) }
    }

    /**
     * Posts the dialog with a 300 ms delay; if the response arrives first, for example after 120
     * ms, dismissLoadingDialog clears fastRequest and the dialog is never shown.
     */
    private fun showLoadingDialog() {
        fastRequest = true
        Handler(Looper.getMainLooper()).postDelayed({
            // Also skips the show when the activity is finishing or destroyed, so a late runnable
            // does not open a dialog on a dead window.
            if (!isFinishing && !isDestroyed && fastRequest) {
                ExceptionFormatter.runWithErrorHandler({ mLoadingDialog.show() }, {})
            }
        }, 300L)
    }

    /**
     * 初始化 ActivityResultLauncher
     */
    private fun initActivityResultLauncher() {
        // Only an OK result carrying extras is handled; cancelled results or results without data
        // are ignored.
        mActivityResultLaunch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.data != null && result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val b = data?.extras
                b?.let {
                    val isRefresh = it.getBoolean("refresh_list")
                    if (isRefresh) {
                        // On success the point toast, the success message and a full reload run
                        // before handleRegisterFinished, which receives the same refresh flag.
                        showTaskPoint()
                        
                        ToastHelper.show(this,getString(R.string.warranty_register_sucessfully))
                        initListeners()
                    }

                    handleRegisterFinished(isRefresh)
                }
            }
        }
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {

        // The adapter shares mData, so rebuilding mData and calling setList in updateWarrantyList
        // is what refreshes the list.
        mAdapter = WarrantyAdapter(mData)
        // 设置点击事件
        mAdapter?.apply {
            addChildClickViewIds(
                R.id.btnAdd,
                R.id.btnRegister,
                R.id.tvWarrantyActivityEntrance,
                R.id.ivWarrantyActivityEntrance
            )
            // Whole-item clicks open details only for registered cards (item type 0); other item
            // types only log.
            setOnItemClickListener(object :OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val itemEntity = mAdapter?.getItem(position)
                    itemEntity?.let {
                        if(it.itemType == 0 && it is ForAppResponse){
                            WarrantyDetailActivity.start(this@WarrantyCardActivity,it)
                        }else {
                            XlogLogger.debugTagged(TAG,"initRecyclerView onItemClick it: $it")
                        }
                    }?: kotlin.run {
                        XlogLogger.debugTagged(TAG,"initRecyclerView onItemClick itemEntity null")
                    }
                }

            })
            // Child clicks only fire for the four view ids registered above.
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.btnAdd -> {
                        trackButtonClick("warranty_add")
                        // Passing null makes openRegisterWarranty send position -1, meaning no
                        // device was preselected.
                        openRegisterWarranty(null)
                    }
                    R.id.btnRegister -> {
                        trackButtonClick("my_device_register")
                        openRegisterWarranty(position)
                    }
                    R.id.ivWarrantyActivityEntrance, R.id.tvWarrantyActivityEntrance -> {
                        // Returns silently if the item at this position is not an entrance card.
                        val activityEntranceBean = mAdapter?.getItem(position) as? ActivityEntranceBean ?: return@setOnItemChildClickListener
                        trackEvent("buy_for_less", "click")
                        XlogLogger.debugTagged(TAG,"activitiesUrl: ${activityEntranceBean.url}")
                        ARouterJumpHelper.toDeviceInfoWeb(
                            activityEntranceBean.url,
                            "",
                            false
                        )
                    }
                    else -> {
                        XlogLogger.debugTagged(TAG,"setOnItemChildClickListener onclick nothing")
                    }
                }
            }
        }
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * 返回按钮点击
     */
    private fun onBackClick(v: View) {
        trackButtonClick("back")
        finish()
    }

    /**
     * 刷新
     */
    private fun onRefresh(refreshLayout: RefreshLayout){
        // Pull-to-refresh reuses the same load path; the observer finishes the refresh animation
        // when data arrives.
        initListeners()
    }

    /**
     * 添加观察者
     */
    private fun initObserver() {
        // Every response, success or not, first stops the refresh spinner and loading dialog, so
        // neither stays visible after a failed request.
        viewModel.getWarrantyContact().observe(this) { response ->
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh(true)
            }

            dismissLoadingDialog()

            // A null response still rebuilds the list, which then holds only the manual-add card.
            if (response == null) {
                // 请求失败，即使数据为空也要更新列表显示卡片
                hideErrorView()
                updateWarrantyList(null, null, null)
                return@observe
            }

            // 请求成功
            if (response.warrantyBeanResponse.isSuccess) {
                // A response that is not successful, or has no data, leaves the current list
                // unchanged.
                hideErrorView()

                response.warrantyBeanResponse.data?.let { warrantyBean ->
                    val registerList = warrantyBean.getForAppResponses()
                    val deviceList = warrantyBean.deviceInfoResponses

                    // 处理注册列表
                    if (registerList != null) {
                        // Only non-null lists replace the stored copies, so a null device list
                        // keeps the previous mDeviceList for openRegisterWarranty.
                        mRegisterList = registerList as MutableList<ForAppResponse>
                        // 没有已注册的质保卡，视为首次注册
                        isFirstWarrantyRegister = mRegisterList.isEmpty()
                    } else {
                        isFirstWarrantyRegister = true
                    }

                    // 处理设备列表
                    if (deviceList != null) {
                        mDeviceList = deviceList as MutableList<DeviceInfoResponse>
                    }

                    // 更新列表显示
                    updateWarrantyList(registerList, deviceList,response.warrantyActivityEntranceBeanResponse)
                }
            }
        }
    }
    
    /**
     * 更新质保卡列表
     * 显示卡片的逻辑：
     * 1. 手动添加按钮卡片：始终显示（无论 registerList 和 deviceList 是否为空）
     * 2. 注册按钮卡片：只要 deviceList 不为空就显示（不管 registerList 是否为空）
     * 3. 已注册的质保卡：registerList 不为空时显示
     */
    private fun updateWarrantyList(
        registerList: List<ForAppResponse>?,
        deviceList: List<DeviceInfoResponse>?,
        activityResponse : BaseResponse<WarrantyActivityEntranceBean?>?
    ) {
        // Item order after the rebuild: entrance card (if any), registered cards, the add card,
        // then the register card followed by the devices.
        mData.clear()
        
        // 添加已注册的质保卡
        if (registerList != null && registerList.isNotEmpty()) {
            // Added before the registered cards, so when present the entrance card is always at
            // position 0; it is only considered when there is at least one registered card.
            addActivityEntrance(activityResponse)
            registerList.forEach { 
                it.setItemType(0)
            }
            mData.addAll(registerList)
        }

        // 添加手动添加按钮卡片（始终添加，无论 registerList 和 deviceList 是否为空）
        mData.add(WarrantyTestBean(1, 0))
        // 添加注册按钮卡片（仅当 deviceList 不为空时添加，不管 registerList 是否为空）
        if (deviceList != null && deviceList.isNotEmpty()) {
            // 添加注册按钮
            mData.add(WarrantyTestBean(2, 0))

            // Devices are given item type 3; a blank device name is filled from the view model's
            // lookup by serial number, or left empty when the lookup returns null.
            deviceList.forEach {
                it.setItemType(3)
                // 没有配置DeviceName时，通过sn匹配
                if (TextUtils.isEmpty(it.deviceName)) {
                    val deviceName = viewModel.getDeviceNameBySn(it.sn)
                    it.deviceName = deviceName?:""
                }
            }
            mData.addAll(deviceList)
        }

        mAdapter?.setList(mData)
        // 检查是否有活动入口卡片并追踪view事件
        if (hasActivityEntrance()) {
            // Reads the adapter data after setList, so the view event is tracked only for lists
            // that now hold an entrance card.
            trackEvent("buy_for_less", "view")
        }
    }

    /**
     * 隐藏错误视图
     */
    private fun hideErrorView() {
        binding.errorLayout.root.visibility = View.GONE
    }

    /**
     * 显示错误视图
     */
    private fun showErrorView() {
        // The retry listener is set each time the error view is shown; it replaces any earlier
        // listener.
        binding.errorLayout.root.visibility = View.VISIBLE

        // 添加重试按钮点击事件
        binding.errorLayout.retryButton.setOnClickListener {
            onRetryClick(it)
        }
    }

    /**
     * Shows the loading dialog again before reloading, because initListeners itself does not
     * schedule it.
     */
    private fun onRetryClick(v: View){
        showLoadingDialog()
        initListeners()
    }

    /**
     * 打开质保卡注册界面
     * @param position 索引
     */
    private fun openRegisterWarranty(position: Int?){
        val intent = Intent(this, RegisterWarrantyActivity::class.java)
        intent.putExtra("list", mDeviceList as Serializable)
        // Converts the adapter position into an index into the device list by removing the
        // registered cards, the add card, the register card and, if present, the entrance card.
        // Example: with 2 registered cards and an entrance card, position 6 gives 6 - 2 - 3 = 1,
        // the second device.
        val finalIndex = position?.let { index ->
            val currentIndex = index - mRegisterList.size

            if (hasActivityEntrance()) {
                currentIndex.minus(3)
            } else {
                currentIndex.minus(2)
            }
        } ?: -1

        intent.putExtra("position", finalIndex)

        mActivityResultLaunch?.launch(intent)
    }

    /**
     * 隐藏loading
     */
    private fun dismissLoadingDialog() {
        // Clearing the flag first stops a pending delayed show even when the dialog is not yet
        // visible.
        fastRequest = false

        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        // Stops a refresh animation that is still running when the screen closes.
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.finishRefresh(true)
        }
        // A RateEvent is posted only when the page was opened with from "0401" and a registration
        // in this session asked for a list refresh.
        if (fromPage == "0401" && registerFinished) {
            EventBus.getDefault().post(RateEvent("0401"))
        }
    }

    override fun onPause() {
        super.onPause()
        // Page start and end tracking are paired with onResume and onPause under the same page
        // name.
        EFEventTrackManager.getInstance().trackPageEnd("my_warranty_card")
    }

    override fun onResume() {
        super.onResume()
        EFEventTrackManager.getInstance().trackPageStart("my_warranty_card", null)
    }


    private fun showTaskPoint() {
        // The toast needs from "0401" and a non-empty point value; any other combination is only
        // logged as an error.
        if (fromPage == "0401" && !taskPoint.isNullOrEmpty()) {
            val store = MmkvStore.getInstance()
            val key = "${UserPrefs.account}_${KEY_HAS_SHOW_TASK_POINT}"
            // Only the presence of the per-account key is checked, so the toast appears at most
            // once per account, and writing true afterwards marks it shown.
            val hasShowTaskPoint = store.hasKey(key)
            if (hasShowTaskPoint) {
                XlogLogger.infoTagged(TAG, "hasShowTaskPoint")
                return
            }

            ToastUtils2.setDefaultGravity(Gravity.CENTER, 0, 0)
            ToastUtils2.showCustomLongWithIcon(
                StringUtils.getString(R.string.point_earn_toast) + ": " + taskPoint,
                R.drawable.icon_integration_gold_34
            )
            MmkvStore.getInstance().putValue(key, true)
        } else {
            XlogLogger.errorTagged(TAG, "showTaskPoint fromPage: $fromPage, taskPoint: $taskPoint")
        }
    }

    companion object {
        const val KEY_HAS_SHOW_TASK_POINT = "has_show_task_point"
    }


    /**
     * Marks the registration as finished and, only for a first registration from the "0301" page,
     * schedules the rate dialog after 2000 ms on BackgroundRunner.
     */
    private fun handleRegisterFinished(refreshList: Boolean) {
        if (!refreshList) {
            XlogLogger.debugTagged(TAG, "handleRegisterFinished false")
            return
        }
        XlogLogger.debugTagged(TAG, "handleRegisterFinished fromPage: $fromPage, isFirstWarrantyRegister:$isFirstWarrantyRegister")
        registerFinished = true
        // isFirstWarrantyRegister still holds the value from the last response the observer
        // handled, the list as it was before this registration.
        if (!isFirstWarrantyRegister) {
            return
        }
        if (fromPage == "0301") {
            BackgroundRunner.postDelayed({ navigateToRegister() }, 2000)
        }
    }

    private fun navigateToRegister() {
        AppRateHelper.showRateDialog(this,this,"0301") // 0301
    }

    /**
     * 检查是否有活动入口卡片
     */
    private fun hasActivityEntrance(): Boolean {
        // Returns false when the adapter is not yet created.
        return mAdapter?.data?.any { it is ActivityEntranceBean } ?: false
    }

    /**
     * 添加活动入口卡片
     */
    private fun addActivityEntrance(activityResponse: BaseResponse<WarrantyActivityEntranceBean?>?) {
        // Adds the entrance card only when the response succeeded, display is true and an
        // activities URL is present; otherwise nothing is added.
        activityResponse?.let { response ->

            XlogLogger.debugTagged(TAG,"addActivityEntrance response: $response")
            if (response.isSuccess) {
                response.data?.let { activityEntranceBean ->
                    if(activityEntranceBean.display == true){
                        val url = activityEntranceBean.activitiesUrl
                        if(url != null){
                            // The per-user visibility flag defaults to true when it has never been
                            // stored.
                            val isShow = MmkvStore.getInstance().getBoolean("${UserPrefs.userId}_warranty_activity_entrance_show", true)
                            mData.add(
                                ActivityEntranceBean(
                                    4,
                                    isShow,
                                    url
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 追踪按钮点击事件
     */
    private fun trackButtonClick(buttonName: String) {
        // Sends only the button name under the page event through trackEvent, while trackEvent
        // below also passes an event type through track.
        val params = HashMap<String, String>()
        params["button_name"] = buttonName
        EFEventTrackManager.getInstance().trackEvent("my_warranty_card", params)
    }

    /**
     * 追踪事件
     */
    private fun trackEvent(buttonName: String, eventType: String) {
        val params = HashMap<String, String>()
        params["button_name"] = buttonName
        EFEventTrackManager.getInstance().track(
            "my_warranty_card",
            eventType,
            params
        )
    }
}
