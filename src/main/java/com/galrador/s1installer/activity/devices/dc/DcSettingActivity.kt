/*
 * Shows the settings menu for one DC device and sends each tapped row to the screen or action that
 * matches the row's tag. The device bean from getSystemDeviceBean is read again on each use, and
 * most actions stop early when it is null. Many rows first check for a Bluetooth connection, a
 * connection by address, or internet access. The view model supplies the row list, and its
 * LiveData drives the unlink outcome, the red point on the "upgrade" row and a rebuild of the list
 * when the battery safety row becomes visible. The one adapter held in mAdapter is shared by all
 * row updates and list rebuilds.
 */
package com.galrador.s1installer.activity.devices.dc

import app.device.DeviceContext as UpgradeManager
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrador.base.http.BaseResponse
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.utils.NetworkUtils2
import com.galrador.common.utils.AddressGenerator
import com.galrador.dialog.MessageDialog
import com.galrador.efsafety.arouter.EFBatterySafetyJumpHelper
import com.galrador.efsafety.bean.EFBatterySimpleInfoBean
import com.galrador.reset.activity.ResetEntranceActivity
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.base.BaseConnectActivity
import com.galrador.s1installer.activity.devices.dc.component.DcComponentActivity
import com.galrador.s1installer.activity.ethernet.NetHomeActivity
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.activity.init.DcHomeSettingActivity
import com.galrador.s1installer.activity.init.ElectricityCostPlusActivity
import com.galrador.s1installer.activity.settings.reset.InstallResetImpl
import com.galrador.s1installer.activity.viewmodel.devices.DcSettingViewModel
import com.galrador.s1installer.adapter.DcSettingItemAdapter
import com.galrador.s1installer.bean.InitializationBean
import com.galrador.s1installer.bean.dc.DcSettingItemBean
import com.galrador.s1installer.databinding.ActivityDcSettingsBinding
import com.galrador.s1installer.popup.NameModifyPopup
import com.galrador.s1installer.utils.EmsUpgradeHelper
import com.galrador.widget.eftoast.EFToast
import app.util.XlogLogger
import app.util.ClickThrottle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.galrador.reset.ApiClassFactory
import com.galrador.reset.ResetService
import app.base.BaseApplication
import battery.BatteryDetailRepository as DcSettingViewModelBatteryCallback
import api.BaseResponseObserver
import app.api.ApiClientFactory
import app.markers.DeviceSnEvent
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class DcSettingActivity : BaseConnectActivity<ActivityDcSettingsBinding, DcSettingViewModel>() {

    /**
     * Stays null until initAdapter runs, so updateRightTitle and updateRedPoint do nothing before
     * then, and refreshList builds the adapter itself in that case.
     */
    private var mAdapter: DcSettingItemAdapter? = null

    /**
     * Created lazily and shared by every row tap, so one throttle covers the whole menu rather
     * than each row separately.
     */
    val fastClickFilter: ClickThrottle by lazy { ClickThrottle() }

    override fun createBinding(): ActivityDcSettingsBinding = ActivityDcSettingsBinding.inflate(layoutInflater)

    override fun initView() {
        initToolbar()
        observeViewModel()
    }

    override fun initData() {
        super.initData()
        initAdapter()
        // Sends a null serial number when there is no device bean. The answer comes back through
        // isShowBatterySafetyItemLiveData, which rebuilds the list only when it reports true.
        viewModel.loadBatterySafetyVisibility(getSystemDeviceBean()?.sn)
    }

    /**
     * Asks for the firmware version on every resume, not only on the first start, so coming back
     * from another screen queries it again. Nothing is requested when there is no device bean.
     */
    override fun onResume() {
        super.onResume()
        getSystemDeviceBean()?.let {
            viewModel.getFirmwareVersion(it.sn)
        }
    }

    private fun initToolbar() {
        binding.dcSettingsToolbar.apply {
            setTitle(R.string.device_setting_header)
            showBackIcon()
            setOnBackClickListener { onBackPressed() }
        }
    }

    private fun initAdapter() {
        // The rows are built from the current device bean once here; later changes reach the list
        // only through refreshList or the per-row update helpers.
        mAdapter = DcSettingItemAdapter(viewModel.buildSettingItems(getSystemDeviceBean())).apply {
            // Inside the nested apply on the RecyclerView, this would mean the view and not the
            // adapter, so the adapter needs a separate name to be assigned.
            val settingAdapter = this
            binding.dcSettingsList.apply {
                layoutManager = LinearLayoutManager(baseContext)
                adapter = settingAdapter
            }
            //防抖处理，防止快速点击
            setOnItemClickListener { _, _, position ->
                getItemOrNull(position)?.let { item ->
                    if (item !is DcSettingItemBean) return@setOnItemClickListener
                    // Runs after the type check, so a tap that is dropped here has already been
                    // confirmed as a setting row.
                    if (fastClickFilter.isFastClick) {
                        return@setOnItemClickListener
                    }
                    // Tags are matched exactly and are case-sensitive, for example
                    // "TariffSettings" versus "homeSettings". A tag not listed here does nothing.
                    when (item.tag) {
                        "homeSettings" -> {
                            // Home settings and tariff settings need internet access on the phone,
                            // not a connection to the device.
                            if (!NetworkUtils2.hasInternetCapability()) {
                                EFToast.showResToast(
                                    BaseApplication.getAppContext(),
                                    R.string.common_network_anomaly
                                )
                            } else {
                                BaseSystemActivity.start(
                                    this@DcSettingActivity,
                                    DcHomeSettingActivity::class.java,
                                    getSystemDeviceBean()
                                )
                            }
                        }

                        "pvSetting" -> {
                            // Needs the device's Bluetooth item to be connected; otherwise the
                            // not-connected notice is shown and no screen opens.
                            if (!MultiConnectManager.isBleConnected(getSystemDeviceBean()?.bleDeviceItemBean)) {
                                showDeviceNotConnected()
                            } else {
                                openPvSetting()
                            }
                        }

                        "generalSettings" -> {
                            if (!MultiConnectManager.isBleConnected(getSystemDeviceBean()?.bleDeviceItemBean)) {
                                showDeviceNotConnected()
                            } else {
                                DcSystemSettings.launch(this@DcSettingActivity, getSystemDeviceBean(), "setting")
                            }
                        }

                        "advanced" -> {
                            openAdvanced()
                        }

                        "networkSettings" -> {
                            // Checks the connection by Bluetooth address rather than by the device
                            // item, and reports failure through showNetworkError(false) instead of
                            // the not-connected notice.
                            if (!MultiConnectManager.isConnectedByAddress(getSystemDeviceBean()?.bleAddress)) {
                                showNetworkError(false)
                            } else {
                                BaseSystemActivity.start(
                                    this@DcSettingActivity,
                                    NetHomeActivity::class.java,
                                    getSystemDeviceBean()
                                )
                            }
                        }


                        "TariffSettings" -> {
                            if (!NetworkUtils2.hasInternetCapability()) {
                                EFToast.showResToast(
                                    BaseApplication.getAppContext(),
                                    R.string.common_network_anomaly
                                )
                            } else {
                                BaseSystemActivity.start(
                                    this@DcSettingActivity,
                                    ElectricityCostPlusActivity::class.java,
                                    getSystemDeviceBean()
                                )
                            }
                        }

                        "composition" -> {
                            openComposition()
                        }

                        "upgrade" -> {
                            openUpgrade()
                        }

                        "logSetting" -> {
                            openLog()
                        }


                        "reset" -> {
                            // Registers the installer implementation of ResetService each time,
                            // just before the reset entrance opens with the serial number and
                            // true.
                            ApiClassFactory.register(
                                ResetService::class,
                                InstallResetImpl::class.java
                            )
                            ResetEntranceActivity.start(
                                this@DcSettingActivity,
                                getSystemDeviceBean()?.sn,
                                true
                            )
                        }

                        "debug" -> {
                            openDebug()
                        }

                        "init" -> {
                            postInitialization()
                        }

                        "modifyName" -> {
                            showRenameDialog()
                        }

                        "unlink" -> {
                            showUnlinkDialog()
                        }

                        "unlink_plus" -> {
                            showUnlinkDialog(isUnLinkPlus = true)
                        }

                        "tag_battery_safety" -> {
                            openBatterySafety()
                        }
                    }
                }
            }
        }

    }

    private fun observeViewModel() {


        // Handles the result of an unlink. postIdle clears the loading state that showUnlinkDialog
        // started, for both success and failure.
        viewModel.unbindEnterpriseDeviceLiveData.observe(this) {
            viewModel.postIdle()
            if (it) {
                MultiConnectManager.onUnlinkSuccess(getSystemDeviceBean()?.bleDeviceItemBean)
                // Posts an empty serial number when the device bean is missing at this point.
                EventBus.getDefault()
                    .post(DeviceSnEvent(getSystemDeviceBean()?.sn ?: ""))
                EFToast.showResToast(
                    BaseApplication.getAppContext(),
                    R.string.jt303_toast_unlink_successful
                )
                // After a successful unlink this screen is left for the installer main page with
                // the "setting" source.
                ARouterJumpHelper.toInstallerMain("setting")
            } else {
                EFToast.showResToast(
                    BaseApplication.getAppContext(),
                    R.string.jt303_toast_unlink_failed
                )
            }
        }

        viewModel.needUpgradeLiveData.observe(this) {
            // A null value counts as false, so the upgrade row's red point is cleared.
            updateRedPoint(
                "upgrade",
                it == true
            )
        }

        viewModel.isShowBatterySafetyItemLiveData.observe(this) {
            // Only true rebuilds the list; false or null leaves the current rows as they are.
            if (it == true) {
                refreshList()
            }
        }
    }


    /**
     * The confirm button shows loading, then either requests bind info (plus variant) or unbinds
     * the device, both by serial number. With no device bean it shows the network anomaly toast
     * instead. The dialog is dismissed in both cases.
     */
    private fun showUnlinkDialog(isUnLinkPlus: Boolean = false) {
        MessageDialog.Builder(this)
            .setTitle(
                R.string.device_setting_unbind_title
            )
            .setMessage(R.string.jt303_unlink_installer_note)
            .setLeftButton(
                R.string.button_cancel
            ) { dialog ->
                dialog.dismiss()
            }
            .setRightButton(
                R.string.device_setting_unbind_title
            ) { dialog ->
                getSystemDeviceBean()?.let { bean ->
                    viewModel.postLoading()
                    getSystemDeviceBean()?.let { device ->
                        if (isUnLinkPlus) {
                            viewModel.requestBindInfo(device.sn)
                        } else {
                            viewModel.unbindEnterpriseDevice(device.sn)
                        }
                    }
                } ?: run {
                    EFToast.showResToast(
                        BaseApplication.getAppContext(),
                        R.string.common_network_anomaly
                    )
                }
                dialog.dismiss()
            }
            .build()?.show()
    }

    private fun openUpgrade() {
        getSystemDeviceBean()?.let { bean ->
            UpgradeManager.getInstance().setSn(bean.sn)
            val upgradeManager = UpgradeManager.getInstance()
            // Picks the type in this order: 4 when the serial number is connected, else 3 when
            // connected by Bluetooth address, else 0. For example, a device reachable only by
            // address gets 3.
            upgradeManager.setRequestType(
                when {
                    MultiConnectManager.isSnConnected(bean.sn) -> 4
                    MultiConnectManager.isConnectedByAddress(
                        getSystemDeviceBean()?.bleAddress
                    ) -> 3
                    else -> 0
                }
            )
            ARouterJumpHelper.toOnlyIotUpgrade(bean.deviceListItemBean, true, false)
        }
    }

    /**
     * Updates the first row whose tag matches. indexOfFirst returns -1 when no row matches, and -1
     * fails the indices check, so nothing changes. Only the matched row is redrawn.
     */
    private fun updateRightTitle(title: String, tag: String) {
        val adapter = mAdapter ?: return

        val pos = adapter.data.indexOfFirst { it.tag == tag }
        if (pos in adapter.data.indices) {
            adapter.data[pos].rightTitle = title
            adapter.notifyItemChanged(pos)
        }
    }

    /**
     * Public counterpart of updateRightTitle for the red point. It follows the same rule of
     * matching the first row by tag and ignoring a missing tag.
     */
    fun updateRedPoint(tag: String, showRedPoint: Boolean) {
        val adapter = mAdapter ?: return

        val pos = adapter.data.indexOfFirst { it.tag == tag }
        if (pos in adapter.data.indices) {
            adapter.data[pos].showRedPoint = showRedPoint
            adapter.notifyItemChanged(pos)
        }
    }

    private fun openPvSetting() {
        DcPVLineSetting.launch(this, getSystemDeviceBean(), "setting")
    }

    private fun showRenameDialog() {
        getSystemDeviceBean()?.let { bean ->
            NameModifyPopup(this, bean.sn, bean.systemName ?: getString(R.string.devicename_dc303)).apply {
                showPopup(this, Gravity.CENTER)
                setChangeListener(object : NameModifyPopup.NameChangeCallback {
                    // A null new name is ignored. Otherwise the bean's name is changed in memory
                    // and the "modifyName" row shows it as its right title.
                    override fun onNameChanged(newName: String?) {
                        newName?.let {
                            bean.systemName = newName
                            updateRightTitle(newName, "modifyName")
                        }
                    }
                })
            }
        }
    }

    /**
     * The connection check comes first. Then, when showLowFirmwareDialog returns true, the helper
     * has taken over and the advanced screen is not opened.
     */
    private fun openAdvanced() {
        if (!MultiConnectManager.isBleConnected(getSystemDeviceBean()?.bleDeviceItemBean)) {
            showDeviceNotConnected()
            return
        }

        if (EmsUpgradeHelper.showLowFirmwareDialog(
                this, getSystemDeviceBean()
            )
        ) {
            return
        }
        getSystemDeviceBean()?.let {
            BaseSystemActivity.start(this, DcAdvancedSettingActivity::class.java, it)
        }
    }

    /**
     * Sends an initialization request that carries only the serial number (empty when there is no
     * device bean) plus fixed null, zero and empty values. The request runs on the IO scheduler
     * and its result is handled on the main thread.
     */
    fun postInitialization() {
        val mInitSettingBean = InitializationBean(
            null, null, null, null, null,
            getSystemDeviceBean()?.sn ?: "",
            null, 0, "", ""
        )
        ApiClientFactory.createApi().initializeDevice(mInitSettingBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onSuccess(baseResponse: BaseResponse<Any>) {
                    // The HTTP call can succeed while the response reports failure, so the success
                    // flag decides between going back to the installer main page with a success
                    // toast and showing a failure toast.
                    if (baseResponse.isSuccess) {
                        XlogLogger.debugTagged(logTag, "onResponse: 设置成功")
                        ARouterJumpHelper.toInstallerMain("setting")
                        EFToast.showResToast(
                            BaseApplication.getAppContext(), R.string.toast_settings_succeeded
                        )
                    } else {
                        EFToast.showResToast(
                            BaseApplication.getAppContext(), R.string.toast_settings_failed
                        )
                    }
                }

                // A transport error shows the same failure toast as a failed response, after
                // logging the message.
                override fun onError(e: Throwable) {
                    XlogLogger.debugTagged(logTag, "onError: postInitializationDevice" + e.message)
                    EFToast.showResToast(
                        BaseApplication.getAppContext(), R.string.toast_settings_failed
                    )
                }


            }
        )
    }

    private fun openComposition() {
        // Opens even when there is no device bean, because null is passed straight through, unlike
        // the log and debug screens, which need a bean.
        BaseSystemActivity.start(this, DcComponentActivity::class.java, getSystemDeviceBean())
    }

    private fun openLog() {
        // The log screen needs a device bean but no connection.
        getSystemDeviceBean()?.let {
            BaseSystemActivity.start(this, DcLogActivity::class.java, it)
        }
    }

    private fun openDebug() {
        getSystemDeviceBean()?.let {
            // The return leaves the whole function, not just the let block, so the test screen is
            // not started.
            if (!MultiConnectManager.isBleConnected(it.bleDeviceItemBean)) {
                showDeviceNotConnected()
                return
            }
            BaseSystemActivity.start(this, DcTestActivity::class.java, it)
        }
    }

    private fun openBatterySafety() {
        val device = getSystemDeviceBean() ?: return
        if (!MultiConnectManager.isBleConnected(device.bleDeviceItemBean)) {
            showDeviceNotConnected()
        } else {
            // Each module from JT303DataHelper is passed by its module serial number paired with
            // 0. An empty module list is still passed on as an empty list.
            val moduleSnList = ArrayList<EFBatterySimpleInfoBean>()
            JT303DataHelper.getModuleList().forEach { module ->
                moduleSnList.add(EFBatterySimpleInfoBean(module.moduleSn, 0))
            }
            // The time zone id is derived from the device serial number and logged before the
            // battery safety screen is opened with it.
            val timeZone = AddressGenerator.getTimeZoneId(device.sn)
            XlogLogger.debugTagged(logTag, "toBatterySafetyInfo: timezoneId = $timeZone")
            EFBatterySafetyJumpHelper.toEFBatterySafetyActivity(
                this,
                moduleSnList,
                timeZone,
                DcSettingViewModelBatteryCallback(device.bleDeviceItemBean)
            )
        }
    }

    private fun refreshList() {
        // Builds the rows again from the current device bean so that newly visible rows appear.
        viewModel.buildSettingItems(getSystemDeviceBean()).apply {
            // setList returns Unit when the adapter exists, so the let branch runs only when
            // mAdapter is null. In that case initAdapter builds the rows a second time and wires
            // up the list view.
            mAdapter?.setList(this@apply) ?: let {
                initAdapter()
            }
        }
    }
}
