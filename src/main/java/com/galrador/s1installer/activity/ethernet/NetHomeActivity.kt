/*
 * Shows the network settings screen for one system device: Wi-Fi, Ethernet and 4G rows with their
 * connection state and MAC addresses. On resume the screen either requests the device's network
 * configuration or starts a connection through MultiConnectManager. Replies reach
 * netConfigListener in two ways: through CommandSender.requestNetConfig, or through the view
 * model's net-config live data parsed by CommandSender.parseNetConfig. The update methods then
 * redraw each row from the reply. A change in the 4G PDP value in an EMS change report, or a
 * connect while the content is hidden, triggers a new request. DC devices hide the 4G row and get
 * a server URL pushed to them until the device acknowledges it.
 */
package com.galrador.s1installer.activity.ethernet

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.pro.EthWanInfoBean
import com.galrador.common.bean.pro.JT303NetConfig
import com.galrador.common.bean.pro.Net4GInfoBean
import com.galrador.common.bean.pro.Net4GStatusBean
import com.galrador.common.bean.pro.NetMacInfoBean
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.bean.pro.WifiStaInfoBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.AddressGenerator
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.synchronous.ui.viewmodel.EthernetViewModel
import com.galrador.s1installer.databinding.ActivityNetHomeNewBinding
import com.galrador.s1installer.utils.DeviceItemBeanUtils
import com.galrador.s1installer.utils.ProductTypeUtils
import com.galrador.synchronous.ui.activity.MultiConnectWifiSetUpActivity
import com.google.protobuf.InvalidProtocolBufferException
import com.gyf.immersionbar.ImmersionBar
import api.ApiUrlConfig
import app.command.CommandSender
import com.galrador.common.databus.MultiConnectManager.MultiConnectListener
import app.util.XlogLogger
import com.galrador.synchronous.NetworkConfigManager
import app.util.ByteUtils
import unnamed.JtS1Sys

/**
 * Reachable by this ARouter path. The activity is its own click listener for the three network
 * rows and the retry button.
 */
@Route(path = "/S1InstallerApp/NetHomeActivity")
class NetHomeActivity : BaseSystemActivity<ActivityNetHomeNewBinding, EthernetViewModel>(),
    View.OnClickListener {

    override fun createBinding(): ActivityNetHomeNewBinding {
        return ActivityNetHomeNewBinding.inflate(layoutInflater)
    }

    /**
     * Written only by the setDeviceUrl callback. It becomes true once the device replies with a
     * packet whose first byte is 0, and while it is false every setDeviceUrl call sends the URL
     * again.
     */
    private var isSetUrlComplete = false

    override fun onBackPressed() {
        // Puts the view model back to idle before closing, the same reset the config listener and
        // the disconnect handler perform.
        viewModel.postIdle()
        finish()
    }

    override fun initListeners() {
        super.initListeners()
        // Everything below depends on a system device bean. When getSystemDeviceBean() returns
        // null, no EMS observer, net-config binding or URL setup is installed.
        getSystemDeviceBean()?.let {
            viewModel.registerEmsChange(it)
            viewModel.getEmsChangeLiveData().observe(this) { packet ->
                XlogLogger.debugTagged(
                    tag,
                    "onEvent: ---- 收到EMS change信息上报 ---- packet = $packet"
                )
                try {
                    // Each EMS change packet is decoded as an EmsChangeReport, and only reports
                    // that carry iot4GPdp affect this screen.
                    val emsChangeReport =
                        JtS1Sys.EmsChangeReport.parseFrom(
                            packet.data
                        )
                    if (emsChangeReport.hasIot4GPdp()) {
                        XlogLogger.debugTagged(tag, "onEvent: emsChangeReport = $emsChangeReport")
                        // The view model keeps the last PDP value. A differing report value is
                        // always stored, and the config is re-requested unless the stored value
                        // was -2. Example: stored 1, report 0 stores 0 and requests; a repeated 0
                        // then does nothing.
                        var curSignal = viewModel.getIot4GPdp()
                        if (curSignal != emsChangeReport.iot4GPdp) {
                            if (curSignal == -2) {
                                viewModel.setIot4GPdp(emsChangeReport.iot4GPdp)
                            } else {
                                viewModel.setIot4GPdp(emsChangeReport.iot4GPdp)
                                requestDeviceNetConfig()
                            }
                        }
                    }
                } catch (e: InvalidProtocolBufferException) {
                    // A packet that fails to decode is only printed and otherwise dropped.
                    e.printStackTrace()
                }
            }
            // Net-config values from the live data go to the same netConfigListener as direct
            // requests.
            bindDevice(it)
            // DC devices never show the 4G row and start the server-URL setup immediately.
            if (it.isDcDevice()) {
                binding.ll4GSettings.visibility = View.GONE
                setDeviceUrl()
            }
        }
    }



    override fun initView() {
        // Paired with trackPageEnd in onDestroy for the same page name.
        EFEventTrackManager.getInstance().trackPageStart("network_selection", null)
        ImmersionBar.with(this).init()
        // The toolbar refresh goes through requestDeviceNetConfig, so it shares that method's 1000
        // ms debounce.
        binding.toolbar.builder().setTitle(getString(R.string.network_settings))
            .setRightIcon(R.drawable.ic_title_refresh)
            .setRightClickListener { requestDeviceNetConfig() }
            .setBackClickListener { finish() }
        binding.loadingErrorView.tvRetry.setOnClickListener(this@NetHomeActivity)
        // The three rows get single-click debouncing so rapid repeated taps reach onClick once;
        // the retry button is registered without it.
        val view = arrayOf<LinearLayout>(binding.llWifiSetting, binding.llEthernetSetting, binding.ll4GSettings)
        ClickUtils.applySingleDebouncing(view, this)
        initExtra()
    }

    override fun onResume() {
        super.onResume()
        // If already connected, the config is requested at once. Otherwise only a connection is
        // started, and onDeviceConnected requests the config if the content is still hidden.
        getSystemDeviceBean()?.let {
            MultiConnectManager.addConnectStateListener(multiConnectStateListener)
            if (MultiConnectManager.isConnected(it.bleDeviceItemBean)) {
                requestDeviceNetConfig()
            } else {
                MultiConnectManager.connect(it.bleDeviceItemBean)
            }
        }
    }



    /**
     * The Wi-Fi, Ethernet and 4G rows share one guard: without a live connection they show the
     * connecting state, start connecting and return, so the user must tap again once connected.
     * Only the 4G row sends no tracking event.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.llWifiSetting -> {
                trackNetworkSelection("Wi-Fi")
                if (!MultiConnectManager.isConnected(getSystemDeviceBean()?.bleDeviceItemBean)) {
                    showConnecting()
                    MultiConnectManager.connect(getSystemDeviceBean()?.bleDeviceItemBean)
                    return
                }
                getSystemDeviceBean()?.let {
                    // Passes the SSID from the last updateWifiStatus, which is "" before any
                    // config arrives or when the device has no SSID.
                    viewModel.setCurSsidName(curSsidName)
                    // If getDeviceItemBean returns a stream, the success path copies request type
                    // and add state from the system bean onto the fetched bean. The error path and
                    // the null path (the run block) both fill in a missing bleAddress from the
                    // serial number and open Wi-Fi setup with the system bean's own
                    // deviceListItemBean.
                    DeviceItemBeanUtils.getDeviceItemBean(it)?.subscribe({ deviceListItemBean ->
                        XlogLogger.debugTagged(
                            tag,
                            "onDeviceReady: itemBean = $deviceListItemBean"
                        )
                        deviceListItemBean.requestType = it.requestType
                        deviceListItemBean.addState = it.addState
                        MultiConnectWifiSetUpActivity.start(this, deviceListItemBean)
                    }, { throwable ->
                        XlogLogger.errorTagged(tag, "getDeviceItemBean :${throwable.message}")
                        if (it.bleAddress.isNullOrEmpty()) {
                            it.bleAddress = AddressGenerator.getBleAddress(it.sn)
                        }
                        MultiConnectWifiSetUpActivity.start(this, it.deviceListItemBean)
                    }) ?: run {
                        XlogLogger.debugTagged(
                            tag,
                            "onClick: DeviceItemBeanUtils.getDeviceItemBean failed bean = $it"
                        )
                        if (it.bleAddress.isNullOrEmpty()) {
                            it.bleAddress = AddressGenerator.getBleAddress(it.sn)
                        }
                        MultiConnectWifiSetUpActivity.start(this, it.deviceListItemBean)
                    }
                }
            }
            R.id.llEthernetSetting -> {
                trackNetworkSelection("Ethernet")
                if (!MultiConnectManager.isConnected(getSystemDeviceBean()?.bleDeviceItemBean)) {
                    showConnecting()
                    MultiConnectManager.connect(getSystemDeviceBean()?.bleDeviceItemBean)
                    return
                }
                getSystemDeviceBean()?.let {
                    BaseSystemActivity.start(this, EthernetSettingsActivity::class.java, it)
                }
            }
            R.id.ll4GSettings -> {
                if (!MultiConnectManager.isConnected(getSystemDeviceBean()?.bleDeviceItemBean)) {
                    showConnecting()
                    MultiConnectManager.connect(getSystemDeviceBean()?.bleDeviceItemBean)
                    return
                }
                getSystemDeviceBean()?.let {
                    ARouterJumpHelper.toNet4GSetup(it.deviceListItemBean)
                }
            }

            // Retry requests the config when connected; otherwise it only connects and leaves the
            // request to the connection listener.
            R.id.tvRetry -> {
                trackNetworkSelection("retry")
                // 刷新网络配置
                getSystemDeviceBean()?.let {
                    if (MultiConnectManager.isConnected(it.bleDeviceItemBean)) {
                        requestDeviceNetConfig()
                    } else {
                        MultiConnectManager.connect(it.bleDeviceItemBean)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EFEventTrackManager.getInstance().trackPageEnd("network_selection", getTrackParams())
        // Removes the listener that onResume adds, so callbacks stop once the activity is gone.
        MultiConnectManager.removeConnectStateListener(multiConnectStateListener)
    }




    private fun initExtra() {

    }

    /**
     * One map is reused by every tracking call.
     */
    private val map: MutableMap<String, Any> = HashMap()

    /**
     * 埋点-网络选择
     */
    private fun trackNetworkSelection(buttonName: String, sn: String? = getSystemDeviceBean()?.sn) {
        // Cleared first so keys from an earlier event, such as product_type, do not leak into this
        // one.
        map.clear()
        map["button_name"] = buttonName
        sn?.let {
            // product_type is the first four characters of the serial number and is left out when
            // sn is null or shorter than four. Example: "ABCD1234" gives "ABCD".
            if (it.length >= 4) {
                map["product_type"] = it.substring(0, 4)
            }
        }
        EFEventTrackManager.getInstance().trackEvent("network_selection", map)
    }



    /**
     * Called from initListeners and onDeviceConnected for DC devices, and from updateNet4GStatus
     * whenever a 4G bean is present. Once the device has confirmed, every later call returns here
     * without sending.
     */
    private fun setDeviceUrl() {
        // 未完成设置url时，先设置设备的url
        if (isSetUrlComplete) {
            XlogLogger.debugTagged(tag, "skip setDevice url ")
            return
        }
        //  设备联网
        var url = ApiUrlConfig.httpsUrl + "/iot-auth/device/certification"

        XlogLogger.debugTagged(tag, "set Url: " + url)
        NetworkConfigManager.setServerUrl(
            getSystemDeviceBean()?.bleAddress, url
        ) { code, packet ->
            var isSuccess = false
            XlogLogger.debugTagged(
                tag,
                "onResult: setDeviceUrl code = $code packet = $packet"
            )
            // Success needs a packet with non-empty data whose first byte is 0. Data [0] gives
            // true; data [1], empty data or a null packet give false, which leaves the next call
            // free to resend.
            isSuccess = if (packet != null) {
                val bytes = packet.data
                bytes.isNotEmpty() && bytes[0].toInt() == 0
            } else {
                false
            }

            isSetUrlComplete = isSuccess
        }
    }



    /**
     * Overwritten by every updateWifiStatus call and read when the Wi-Fi row is tapped.
     */
    private var curSsidName = ""
    /**
     * Debounce key and window used by requestDeviceNetConfig.
     */
    private val TAG_NET_HOME_GET_DEVICE_NET_INFO = "TAG_NET_HOME_GET_DEVICE_NET_INFO"
    private val INTERVAL_TIME = 1000L
    /**
     * Shared by direct requests and live-data parsing. It always clears the loading state first; a
     * null config shows the retry view instead of the content.
     */
    private val netConfigListener: CommandSender.ConfigListener =
        object : CommandSender.ConfigListener {
            override fun onConfig(config: JT303NetConfig?) {
                XlogLogger.debugTagged(tag, "getConfig -> $config")
                viewModel.postIdle()
                if (config != null) {
                    // loadingErrorView设置为GONE
                    showContent()
                    updateWifiStatus(
                        config.wifiStaInfoBean,
                        config.macInfoBean,
                        config.currentRoute
                    )
                    updateEthWanStatus(
                        config.ethWanInfoBean,
                        config.macInfoBean,
                        config.currentRoute
                    )
                    updateNet4GStatus(config.net4GInfoBean, config.currentRoute)
                    // Runs last because updateWifiStatus and updateEthWanStatus hide the MAC
                    // labels, and this call re-shows them from macInfoBean.
                    updateMacInfoView(config.macInfoBean)
                } else {
                    showEmptyState()
                }
            }
        }
    private val multiConnectStateListener = object : MultiConnectListener {
        override fun onDeviceConnected(connectType: Int, key: String) {
            XlogLogger.debugTagged(
                tag,
                "onDeviceConnected: connectType = $connectType key = $key"
            )
            // Only connect types 1 and 3 while the screen is resumed take this path. Any other
            // type, or a connect while paused, falls through to postIdle.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (connectType == 1 || connectType == 3) {
                    getSystemDeviceBean()?.let { bean ->
                        if (bean.isDcDevice()) {
                            setDeviceUrl()
                        }
                    }
                    // The config is requested only when the content is hidden, so a reconnect
                    // while data is on screen does not refresh it.
                    if (isContentHidden()) {
                        requestDeviceNetConfig()
                    }
                    return
                }
            }
            viewModel.postIdle()
        }
        override fun onDeviceDisconnected(connectType: Int, reason: Int, key: String) {
            XlogLogger.debugTagged(
                tag,
                "onDeviceDisconnected: connectType = $connectType reason = $reason key = $key"
            )
            if (connectType == 1 || connectType == 3) {
                // On a type 1 or 3 disconnect during loading, the retry view replaces the content.
                // If nothing is loading, the shown content stays as it is.
                if (viewModel.isLoading()) {
                    showEmptyState()
                    viewModel.postIdle()
                }
            }
        }
    }

    private fun requestDeviceNetConfig() {
        XlogLogger.debugTagged(tag, "getDeviceNetConfig: ")
        // DebouncingUtils.isValid is false for a call within 1000 ms of the last accepted one with
        // this key. Such a call is dropped entirely, and no loading state is posted for it.
        if (DebouncingUtils.isValid(TAG_NET_HOME_GET_DEVICE_NET_INFO, INTERVAL_TIME)) {
            viewModel.postLoading()
            val isMqttFirst =
                ProductTypeUtils.isMqttFirst(JT303DataHelper.getCurrentDevice())
            XlogLogger.debugTagged(
                tag,
                "getDeviceNetConfig: 真的开始获取了 isMqttFirst = $isMqttFirst"
            )
            // The reply is delivered to netConfigListener, which also clears the loading state
            // posted above.
            CommandSender.requestNetConfig(getSystemDeviceBean()?.bleAddress, false, netConfigListener)
        }
    }

    private fun updateNet4GStatus(net4GInfoBean: Net4GInfoBean?, currentRoute: Byte) {
        // Starts from a default state of dim status text with provider and active labels hidden;
        // the branches below change only what differs from it.
        binding.tv4gConnectStatus.setTextColor(resources.getColor(R.color.color_FFFFFF_34))
        binding.tv4gConnectStatus.visibility = View.VISIBLE
        binding.tv4gProvider.visibility = View.GONE
        binding.tv4gActive.visibility = View.GONE
        if (net4GInfoBean != null) {
            // The status byte is masked to the range 0 to 255, so a negative byte such as -1 is
            // matched as 255.
            when (net4GInfoBean.status.toInt() and 0xFF) {
                0 -> {
                    // 已连接, 展示运营商名称
                    val netServiceProviderName = net4GInfoBean.netServiceProviderName
                    if (netServiceProviderName != null) {
                        binding.tv4gProvider.visibility = View.VISIBLE
                        binding.tv4gProvider.text = netServiceProviderName
                    }
                    // When the 4G interface is the current route, the active label replaces the
                    // status text; otherwise the row reads "connected" in brighter text.
                    if (net4GInfoBean.ifIndex == currentRoute) {
                        binding.tv4gActive.visibility = View.VISIBLE
                        binding.tv4gConnectStatus.visibility = View.GONE
                    } else {
                        binding.tv4gConnectStatus.text =
                            getString(R.string.jt303_internet_setup_connected)
                        binding.tv4gConnectStatus.setTextColor(
                            resources.getColor(
                                R.color.color_ffffff_65
                            )
                        )
                    }
                    binding.iv4gEnable.visibility = View.VISIBLE
                    binding.ll4GSettings.isClickable = true
                }

                // Status 6 shows its own status string and, like status 0, keeps the row tappable.
                6 -> {
                    binding.tv4gConnectStatus.text =
                        getString(Net4GStatusBean.get4GStatusResId(6))
                    binding.iv4gEnable.visibility = View.VISIBLE
                    // 可点击
                    binding.ll4GSettings.isClickable = true

                }

                else -> {
                    // 不可点
                    binding.tv4gConnectStatus.text =
                        getString(Net4GStatusBean.get4GStatusResId(net4GInfoBean.status.toInt() and 0xFF))
                    // Any other status hides the enable icon and makes the row unclickable, so
                    // taps no longer reach onClick.
                    binding.iv4gEnable.visibility = View.GONE
                    binding.ll4GSettings.isClickable = false
                }

            }

            // Runs for every config that carries a 4G bean, whatever its status or device type;
            // setDeviceUrl itself returns early once the device has confirmed.
            setDeviceUrl()
        } else {
            // Without a 4G bean the row shows the no-dongle text and cannot be tapped.
            binding.tv4gConnectStatus.text =
                getString(R.string.jt303_4g_err_no_4g_dongle)
            binding.iv4gEnable.visibility = View.GONE
            binding.ll4GSettings.isClickable = false
        }
    }

    private fun updateEthWanStatus(
        ethWanInfoBean: EthWanInfoBean?,
        macInfoBean: NetMacInfoBean?,
        currentRoute: Byte
    ) {
        binding.tvEthernetStatus.visibility = View.VISIBLE
        binding.tvEthernetMac.visibility = View.GONE
        // Ethernet counts as connected only when a bean is present and reports isConnected.
        if (ethWanInfoBean != null && ethWanInfoBean.isConnected) {
            binding.tvEthernetMode.visibility = View.VISIBLE
            // 展示模式
            val addr = ethWanInfoBean.addr

            if (addr != null) {
                // The mode line shows the address formatted by ByteUtils, or an empty string when
                // the bean has no address.
                binding.tvEthernetMode.text = ByteUtils.toAddressString(addr)
            } else {
                binding.tvEthernetMode.text = ""
            }

            // As with 4G, matching ifIndex to currentRoute swaps the status text for the active
            // label.
            if (ethWanInfoBean.ifIndex == currentRoute) {
                binding.tvEthernetActive.visibility = View.VISIBLE
                binding.tvEthernetStatus.visibility = View.GONE
            } else {
                binding.tvEthernetActive.visibility = View.GONE
                binding.tvEthernetStatus.text = getString(R.string.jt303_internet_setup_connected)
                binding.tvEthernetStatus.setTextColor(resources.getColor(R.color.color_ffffff_65))
            }
        } else {
            // 未连接
            binding.tvEthernetActive.visibility = View.GONE
            binding.tvEthernetMode.visibility = View.GONE
            binding.tvEthernetStatus.text = getString(R.string.jt303_internet_setup_not_connected)
            binding.tvEthernetStatus.setTextColor(resources.getColor(R.color.color_FFFFFF_34))
        }
    }

    /**
     * 更新网络MAC显示
     */
    private fun updateMacInfoView(macInfoBean: NetMacInfoBean?) {
        // Both MAC labels start hidden, and each is shown only when its flag is set, so a null
        // bean leaves both hidden.
        binding.tvWifiMac.visibility = View.GONE
        binding.tvEthernetMac.visibility = View.GONE

        macInfoBean?.let {
            if (it.hasWifiMac) {
                binding.tvWifiMac.visibility = View.VISIBLE
                binding.tvWifiMac.text = it.getWifiMacString()
            }
            if (it.hasEthMac) {
                binding.tvEthernetMac.visibility = View.VISIBLE
                binding.tvEthernetMac.text = it.getEthMacString()
            }
        }
    }

    private fun updateWifiStatus(
        wifiBean: WifiStaInfoBean?,
        macInfoBean: NetMacInfoBean?,
        currentRoute: Byte
    ) {
        // A null bean or a null SSID both become "", which the checks below treat as having no
        // SSID.
        curSsidName = wifiBean?.ssid ?: ""

        binding.tvWifiSsid.visibility = if (curSsidName.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvWifiSsid.text = curSsidName
        binding.tvWifiMac.visibility = View.GONE


        // Connected requires isConnected and a non-empty SSID, so a connected station with an
        // empty SSID is drawn as not connected.
        if (wifiBean != null && wifiBean.isConnected && !curSsidName.isEmpty()) {
            binding.tvWifiSsid.visibility = View.VISIBLE
            // When the Wi-Fi interface is the current route, the active label replaces the
            // connected text.
            if (wifiBean.ifIndex == currentRoute) {
                binding.tvWifiActive.visibility = View.VISIBLE
                binding.tvWifiConnectedStatus.visibility = View.GONE
            } else {
                binding.tvWifiActive.visibility = View.GONE
                binding.tvWifiConnectedStatus.visibility = View.VISIBLE
                binding.tvWifiConnectedStatus.text =
                    getString(R.string.jt303_internet_setup_connected)
                binding.tvWifiConnectedStatus.setTextColor(resources.getColor(R.color.color_ffffff_65))
            }
        } else {
            binding.tvWifiSsid.visibility = View.GONE
            binding.tvWifiActive.visibility = View.GONE
            binding.tvWifiConnectedStatus.visibility = View.VISIBLE
            binding.tvWifiConnectedStatus.text =
                getString(R.string.jt303_internet_setup_not_connected)
            binding.tvWifiConnectedStatus.setTextColor(resources.getColor(R.color.color_FFFFFF_34))
        }
    }

    private fun showContent() {
        binding.contentVg.visibility = View.VISIBLE
        binding.loadingErrorView.root.visibility = View.GONE
    }

    private fun showEmptyState() {
        binding.contentVg.visibility = View.GONE
        binding.loadingErrorView.root.visibility = View.VISIBLE
    }

    private fun isContentHidden(): Boolean {
        // Used by onDeviceConnected to decide whether a new config request is needed.
        return binding.contentVg.visibility != View.VISIBLE
    }

    private fun bindDevice(systemDeviceBean: SystemDeviceBean) {
        // Registers the device for net-config delivery and parses each emitted value into
        // netConfigListener. This observer is bound to the activity's lifecycle.
        viewModel.registerNetConfig(systemDeviceBean)
        viewModel.getNetConfigLiveData().observe(this) {
            CommandSender.parseNetConfig(
                it, netConfigListener
            )
        }
    }

}
