/*
 * Shows and changes the wired network settings of a device reached over a BLE link, either DHCP or
 * a static address. On start it makes sure the link is up through MultiConnectManager and asks
 * NetworkConfigManager for the current config. Query replies and packets pushed through the view
 * model both arrive at netConfigListener, which fills the five address fields and picks the
 * settings, cable-missing or load-failed layout. Choosing DHCP sends a config at once and queries
 * again a second later. Choosing manual only unlocks the fields, which are checked as the user
 * types and when focus leaves. The finish button passes the built NetworkConfig to another screen
 * instead of sending it, and curNetMode and curNetConfig carry the state these paths share.
 */
package com.galrador.s1installer.activity.ethernet

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import api.ApiUrlConfig
import app.ble.callback.BleCommand
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.common.network.CommonNetConfig
import com.galrador.common.bean.pro.NetworkConfig
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.ToastUtils2
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.synchronous.ui.viewmodel.EthernetViewModel
import com.galrador.s1installer.databinding.ActivityEthernetSettingsBinding
import com.galrador.s1installer.utils.IpAddressInputFilter
import com.galrador.synchronous.popup.IPModeSettingPopupWindow
import com.gyf.immersionbar.ImmersionBar
import com.galrador.common.databus.MultiConnectManager.MultiConnectListener
import dialog.AlertDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.AddressUtils
import com.galrador.synchronous.NetworkConfigManager
import app.ble.packet.Packet
import app.util.ByteUtils
import app.util.StringHelper
import app.util.XlogLogger
import java.net.InetAddress
import java.lang.ref.WeakReference

/**
 * Reached through ARouter by this path, and acts as the single click listener for the mode row,
 * finish button, retry button and the error view's retry text.
 */
@Route(path = "/S1InstallerApp/ethernetSettingActivity")
class EthernetSettingsActivity :
    BaseSystemActivity<ActivityEthernetSettingsBinding, EthernetViewModel>(),
    View.OnClickListener {

    /**
     * 0 shows the DHCP label and locks the fields, and any other value shows the manual label and
     * unlocks them. It is set from ethWanInfo.isStaticMode (1 gives 1, anything else gives 0),
     * from the popup when manual is picked, and after a DHCP switch succeeds. applyNetConfig sends
     * it as the mode.
     */
    private var curNetMode: Byte = 0
    /**
     * Latest config from netConfigListener, null until the first reply. Its ethWanInfoBean
     * supplies ifIndex (0 when missing), and applyNetConfig refuses to continue without that bean.
     */
    private var curNetConfig: CommonNetConfig? = null
    /**
     * Becomes true only when the device answers the URL command with first payload byte 0, so
     * setDeviceUrl sends once per screen. A failed or empty answer leaves it false, and the next
     * config reply tries again.
     */
    private var isSetUrlComplete: Boolean = false

    override fun createBinding(): ActivityEthernetSettingsBinding {
        return ActivityEthernetSettingsBinding.inflate(layoutInflater)
    }

    /**
     * Fields start disabled and stay so until a config reply reports static mode. ClickUtils wraps
     * the mode row, finish and retry buttons so quick repeat taps are dropped. The error view's
     * retry text keeps the plain listener.
     */
    override fun initView() {
        //添加埋点事件 进入有线网络设置
        EFEventTrackManager.getInstance().trackPageStart("ethernet_setup_process", null)
        ImmersionBar.with(this)
            .init()
        binding.toolbar.showBackButton()
            .setTitle(getString(R.string.network_ethernet))
            .setOnBackClickListener {
                // Records the "back" event before the page closes, so it is sent while the device
                // bean can still supply the serial number.
                trackSetupEvent("back")
                finish()
            }
        setInputFilters()
        setInputsEnabled(false)
        binding.llIPSetting.setOnClickListener(this)
        binding.btnFinish.setOnClickListener(this)
        binding.btnRetry.setOnClickListener(this)
        binding.loadingErrorView.tvRetry.setOnClickListener(this)
        // Sets the listener on these three views again, this time wrapped for debouncing, in place
        // of the plain one set above.
        ClickUtils.applySingleDebouncing(arrayOf<View>(binding.llIPSetting, binding.btnFinish, binding.btnRetry), this)
        bindInputListeners()
    }

    /**
     * Connection and the first query start only when the base class has a system device bean. When
     * the link is down, only a connect is started here, and the query then comes from
     * onDeviceConnected. The packet observer is attached in every case.
     */
    override fun initData() {
        super.initData()
        val systemDevice = getSystemDeviceBean()
        if (systemDevice != null) {
            // Registered before connect is called, so the connected event for this attempt reaches
            // the listener. onDestroy removes it.
            MultiConnectManager.addConnectStateListener(multiConnectStateListener)
            val isConnected =
                MultiConnectManager.isConnected(
                    systemDevice.bleDeviceItemBean
                )
            if (!isConnected) {
                viewModel.postLoading()
                MultiConnectManager.connect(systemDevice.bleDeviceItemBean)
            } else {
                viewModel.postLoading()
                requestNetConfig()
            }
            viewModel.bindDevice(getSystemDeviceBean())
        }
        // Packets pushed from the view model go through the same parser and callback as query
        // replies, so both update the screen the same way.
        viewModel.getPacketLiveData().observe(this) { packet ->
            NetworkConfigManager.parseNetConfigPacket(packet, netConfigListener)
        }

    }

    private val netConfigListener = object : NetworkConfigManager.NetConfigCallback {

        @SuppressLint("SetTextI18n")
        override fun onResult(config: CommonNetConfig?) {
            XlogLogger.debugTagged(tag,"getConfig -> ${config}")
            viewModel.postIdle()
            curNetConfig = config
            config?.let {
                it.ethWanInfoBean?.takeIf { it.isCableConnected }?.let {
                    showConnectedLayout()
                    config.ethWanInfoBean?.let { ethWanInfo ->
                        curNetMode = if (ethWanInfo.isStaticMode == 1) 1 else 0
                        updateModeText()
                        // Each setText fires that field's InputWatcher, which revalidates and may
                        // enable the finish button.
                        binding.etIpAddress.setText(AddressUtils.format(ethWanInfo.addr))
                        binding.etNetMask.setText(AddressUtils.format(ethWanInfo.netmask))
                        binding.etGetway.setText(AddressUtils.format(ethWanInfo.gatway))
                        binding.etDNS1.setText(AddressUtils.format(ethWanInfo.dns1))
                        binding.etDNS2.setText(AddressUtils.format(ethWanInfo.dns2))
                        // A non-zero status disables finish after the setText calls above. This
                        // order matters because those calls fire watchers that may already have
                        // enabled the button, and the later call overrides them. The status byte
                        // is shown in the error dialog.
                        if (ethWanInfo.status.toInt() != 0) {
                            setFinishButtonEnabled(false)
                            showConfigErrorDialog(ethWanInfo.status)
                        }
                    } ?: showLoadFailedLayout()

                } ?: showCableNotConnectedLayout()
                // Reached for a non-null config even when the cable is unplugged. After one
                // success, isSetUrlComplete makes it return at once.
                setDeviceUrl()
            } ?: showLoadFailedLayout()
        }
    }

    /**
     * Shows loading and queries by the device's BLE address, which may be null. The answer goes to
     * netConfigListener, which clears loading.
     */
    private fun requestNetConfig() {
        viewModel.postLoading()
        val deviceInfo = getSystemDeviceBean()
        NetworkConfigManager.queryNetConfig(deviceInfo?.bleAddress, netConfigListener)
    }


    /**
     * Swaps the whole settings container for the error view, whose retry text leads back through
     * onClick. hideLoadFailedLayout below undoes this.
     */
    private fun showLoadFailedLayout() {
        viewModel.postIdle()
        binding.loadingErrorView.root.visibility = View.VISIBLE
        binding.settingContainer.visibility = View.GONE
    }

    private fun hideLoadFailedLayout() {
        binding.loadingErrorView.root.visibility = View.GONE
        binding.settingContainer.visibility = View.VISIBLE
    }

    /**
     * One watcher per field. It reaches the activity through a WeakReference and does nothing once
     * that reference is cleared. A required field that becomes empty disables finish without
     * touching its tip. For the optional field, which has isCanEmpty true, emptying it still
     * revalidates, so its tip hides and finish can turn on.
     */
    private class InputWatcher(
        val view: View?,
        activity: EthernetSettingsActivity,
        val isCanEmpty: Boolean = false
    ) : TextWatcher {

        private var weakReference: WeakReference<EthernetSettingsActivity>? = WeakReference(activity)

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * For example, clearing the IP field disables finish and leaves its tip as it was.
         * Clearing DNS2 hides its tip and re-runs isInputValid, which accepts an empty DNS2.
         */
        override fun afterTextChanged(editable: Editable?) {
            val activity = weakReference?.get()
            if (editable == null || activity == null) {
                return
            }
            if (editable.isNotEmpty()) {
                activity.validateField(view)
                activity.setFinishButtonEnabled(activity.isInputValid())
            } else if (isCanEmpty) {
                activity.validateField(view)
                activity.setFinishButtonEnabled(activity.isInputValid())
            } else {
                activity.setFinishButtonEnabled(false)
            }
        }
    }

    /**
     * DNS2 is the only field built with isCanEmpty true. Every field also revalidates when it
     * loses focus through validateOnFocusChange.
     */
    private fun bindInputListeners() {
        binding.etIpAddress.addTextChangedListener(InputWatcher(binding.etIpAddress, this))
        binding.etNetMask.addTextChangedListener(InputWatcher(binding.etNetMask, this))
        binding.etGetway.addTextChangedListener(InputWatcher(binding.etGetway, this))
        binding.etDNS1.addTextChangedListener(InputWatcher(binding.etDNS1, this))
        binding.etDNS2.addTextChangedListener(InputWatcher(binding.etDNS2, this, true))
        binding.etIpAddress.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            validateOnFocusChange(view, b)
        }
        binding.etNetMask.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            validateOnFocusChange(view, b)
        }
        binding.etGetway.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            validateOnFocusChange(view, b)
        }
        binding.etDNS1.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            validateOnFocusChange(view, b)
        }
        binding.etDNS2.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            validateOnFocusChange(view, b)
        }
    }

    /**
     * Sends the chosen mode with every address left null, ifIndex taken from the last config or 0,
     * and a 40-second timeout. Success means a packet whose first payload byte is 0. The mode is
     * then stored, and a fresh query is made after one second. On failure loading clears, a toast
     * shows and curNetMode keeps its old value.
     */
    private fun changeDhcpMode(netMode: Byte) {
        viewModel.postLoading()
        val newNetConfig = NetworkConfig(
            getSystemDeviceBean()?.bleAddress,
            curNetConfig?.ethWanInfoBean?.ifIndex ?: 0,
            netMode,
            null, null, null, null, null
        )
        // Used only to log how long the command took.
        val startTime = System.currentTimeMillis()
        NetworkConfigManager.sendNetworkConfig(newNetConfig, MAX_TIME_OUT_TIME_MILLIS, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(tag, "onResult: changeDHCPMode , cost time = ${System.currentTimeMillis() - startTime} code = $code packet = $packet")
                // For example, a payload starting with 0 is success, while one starting with 1, an
                // empty payload or a null packet all count as failure.
                if (packet == null || packet.payload.isEmpty() || packet.payload[0].toInt() != 0) {
                    viewModel.postIdle()
                    ToastUtils2.show(resources.getString(R.string.toast_settings_failed))
                    return
                } else {
                    curNetMode = netMode
                    updateModeText()
                    // lifecycleScope cancels this coroutine if the activity is destroyed during
                    // the one-second wait, so no query runs after that.
                    lifecycleScope.launch {
                        delay(1000)
                        requestNetConfig()
                    }
                }
            }
        })
    }

    /**
     * Assigning filters replaces any filters the views had. Each field gets its own
     * IpAddressInputFilter instance.
     */
    private fun setInputFilters() {
        binding.etIpAddress.filters = arrayOf<InputFilter>(IpAddressInputFilter())
        binding.etNetMask.filters = arrayOf<InputFilter>(IpAddressInputFilter())
        binding.etGetway.filters = arrayOf<InputFilter>(IpAddressInputFilter())
        binding.etDNS1.filters = arrayOf<InputFilter>(IpAddressInputFilter())
        binding.etDNS2.filters = arrayOf<InputFilter>(IpAddressInputFilter())
    }

    /**
     * Builds the URL from ApiUrlConfig.httpsUrl plus a fixed path and sends it to the device over
     * BLE. It is called from netConfigListener after each non-null config.
     */
    private fun setDeviceUrl(){
        if (isSetUrlComplete){
            XlogLogger.debugTagged(tag, "skip setDevice url ")
            return
        }
        val url = "${ApiUrlConfig.httpsUrl}/iot-auth/device/certification"
        XlogLogger.debugTagged(tag, "set Url: $url")
        val deviceInfo = getSystemDeviceBean()
        NetworkConfigManager.setServerUrl(deviceInfo?.bleAddress, url, object : BleCommand.BleCommandListener {
            override fun onResult(
                code: Int,
                packet: Packet?
            ) {
                XlogLogger.debugTagged(tag, "onResult: setDeviceUrl code = ${code} packet = ${packet}")
                // True only for a packet whose first payload byte is 0. A null packet, empty
                // payload or other byte leaves it false, so the next config reply resends the URL.
                isSetUrlComplete = packet?.payload?.isNotEmpty() == true && packet.payload[0].toInt() == 0


            }
        })
    }

    /**
     * Enabled state and text colour always change together, with the disabled fields using the
     * dimmer colour resource. updateModeText is the only caller after initView.
     */
    private fun setInputsEnabled(enable: Boolean) {
        binding.etIpAddress.isEnabled = enable
        binding.etNetMask.isEnabled = enable
        binding.etGetway.isEnabled = enable
        binding.etDNS1.isEnabled = enable
        binding.etDNS2.isEnabled = enable
        if (enable){
            val color = ContextCompat.getColor(this, R.color.color_FFFFFF_92)
            binding.etIpAddress.setTextColor(color)
            binding.etNetMask.setTextColor(color)
            binding.etGetway.setTextColor(color)
            binding.etDNS1.setTextColor(color)
            binding.etDNS2.setTextColor(color)
        } else {
            val color = ContextCompat.getColor(this, R.color.color_ffffff_65)
            binding.etIpAddress.setTextColor(color)
            binding.etNetMask.setTextColor(color)
            binding.etGetway.setTextColor(color)
            binding.etDNS1.setTextColor(color)
            binding.etDNS2.setTextColor(color)
        }

    }

    /**
     * Hides the settings list and fills the shared abnormal view with the cable image and message.
     * showConnectedLayout reverses only the two visibilities.
     */
    private fun showCableNotConnectedLayout() {

        binding.llNetSetting.visibility = View.GONE
        binding.llAbnormal.visibility = View.VISIBLE
        binding.ivAbnormal.setImageResource(R.drawable.image_cable_not_connected)
        binding.tvAbnormal.text = getString(R.string.network_cable_not_connect)
    }

    private fun showConnectedLayout() {
        binding.llNetSetting.visibility = View.VISIBLE
        binding.llAbnormal.visibility = View.GONE
    }

    /**
     * Locks or unlocks the fields along with the label, so the label and the editability always
     * agree.
     */
    private fun updateModeText() {
        if (curNetMode.toInt() == 0) {
            binding.tvNetMode.text = getString(R.string.ethernet_dhcp)
            setInputsEnabled(false)
        } else {
            binding.tvNetMode.text = getString(R.string.ethernet_manual)
            setInputsEnabled(true)
        }
    }

    /**
     * Acts only on the view that just lost focus. A tip appears only when the text is non-empty
     * and invalid, and empty text hides the tip. The net mask is checked with
     * StringHelper.isValidSubnetMask, and the other fields with RegexUtils.isIP.
     */
    @SuppressLint("SetTextI18n")
    private fun validateOnFocusChange(view: View?, hasFocus: Boolean = true) {
        if (binding.etIpAddress == view && !hasFocus) {
            val ipAddress: Editable = binding.etIpAddress.text
            if (!RegexUtils.isIP(ipAddress)) {
                if (ipAddress.length != 0) {
                    binding.tvIpAddTip.visibility = View.VISIBLE
                    val msg: String = StringUtils.getString(R.string.ethernet_manual_ip_address_invalid)
                    val input: String =
                        StringUtils.getString(R.string.ethernet_setting_ip_address)
                    // msg is a format string that takes the field's display name, so one
                    // invalid-address string serves all five fields.
                    binding.tvIpAddTip.text = String.format(msg, input)
                } else {
                    binding.tvIpAddTip.visibility = View.INVISIBLE
                    binding.tvIpAddTip.text = ""
                }
            } else {
                binding.tvIpAddTip.visibility = View.INVISIBLE
                binding.tvIpAddTip.text = ""
            }
        }

        if (binding.etNetMask == view &&
            !hasFocus
        ) {
            val netmask: Editable = binding.etNetMask.text

            if (!StringHelper.isValidSubnetMask(netmask.toString())) {

                if (netmask.length != 0) {
                    binding.tvSubNetAddTip.visibility = View.VISIBLE
                    val msg: String = StringUtils.getString(R.string.ethernet_manual_ip_address_invalid)
                    val input: String = StringUtils.getString(R.string.ethernet_setting_subnet_mask)
                    binding.tvSubNetAddTip.text = String.format(msg, input)
                } else {
                    binding.tvSubNetAddTip.visibility = View.INVISIBLE
                    binding.tvSubNetAddTip.text = ""
                }

            } else {
                binding.tvSubNetAddTip.visibility = View.INVISIBLE
                binding.tvSubNetAddTip.text = ""
            }
        }

        if (binding.etGetway == view &&
            !hasFocus
        ) {
            val netGateway: Editable = binding.etGetway.text

            if (!RegexUtils.isIP(netGateway)) {
                if (netGateway.length != 0) {
                    binding.tvGateWayAddTip.visibility = View.VISIBLE

                    val msg: String =
                        StringUtils.getString(R.string.ethernet_manual_ip_address_invalid)
                    val input: String =
                        StringUtils.getString(R.string.ethernet_setting_gateway)
                    binding.tvGateWayAddTip.text = String.format(msg, input)
                } else {
                    binding.tvGateWayAddTip.visibility = View.INVISIBLE
                    binding.tvGateWayAddTip.text = ""
                }

            } else {
                binding.tvGateWayAddTip.visibility = View.INVISIBLE
                binding.tvGateWayAddTip.text = ""
            }
        }

        if (binding.etDNS1 == view &&
            !hasFocus
        ) {
            val netDns1: Editable = binding.etDNS1.text

            if (!RegexUtils.isIP(netDns1)) {
                if (netDns1.length != 0) {
                    binding.tvDns1AddTip.visibility = View.VISIBLE

                    val msg: String =
                        StringUtils.getString(R.string.ethernet_manual_ip_address_invalid)
                    val input: String =
                        StringUtils.getString(R.string.ethernet_setting_dns_prefer)
                    binding.tvDns1AddTip.text = String.format(msg, input)
                } else {
                    binding.tvDns1AddTip.visibility = View.INVISIBLE
                    binding.tvDns1AddTip.text = ""
                }
            } else {
                binding.tvDns1AddTip.visibility = View.INVISIBLE
                binding.tvDns1AddTip.text = ""
            }
        }
        if (binding.etDNS2 == view &&
            !hasFocus
        ) {
            val netDns2: Editable? = binding.etDNS2.text
            // An empty DNS2 is allowed, so its tip is hidden. The return ends the function, which
            // is safe because this is its last block.
            if (netDns2 == null || netDns2.length == 0) {
                binding.tvDns2AddTip.visibility = View.INVISIBLE
                binding.tvDns2AddTip.text = ""
                return
            }
            if (RegexUtils.isIP(netDns2)) {
                binding.tvDns2AddTip.visibility = View.INVISIBLE
            } else {
                binding.tvDns2AddTip.visibility = View.VISIBLE
                val msg: String = StringUtils.getString(R.string.ethernet_manual_ip_address_invalid)
                val input: String = StringUtils.getString(R.string.ethernet_setting_dns_alternate)
                binding.tvDns2AddTip.text = String.format(msg, input)
            }
        }
    }

    /**
     * The four required fields must be valid and DNS2 must be empty or valid. On success it also
     * blanks every tip text but leaves the tips' visibility unchanged.
     */
    private fun isInputValid(): Boolean {
        val ipAddress = binding.etIpAddress.text
        val netMask = binding.etNetMask.text
        val netGateway = binding.etGetway.text
        val netDns1 = binding.etDNS1.text
        val netDns2 = binding.etDNS2.text

        var result = (RegexUtils.isIP(ipAddress)
                && StringHelper.isValidSubnetMask(netMask.toString())
                && RegexUtils.isIP(netGateway)
                && RegexUtils.isIP(netDns1)
                && (netDns2 == null || netDns2.length == 0 || RegexUtils.isIP(netDns2)))
        if (result) {
            clearErrorTexts()
        }
        return result
    }

    /**
     * Updates only the tip for the given view. Unlike the focus check, it flags empty required
     * fields as invalid. InputWatcher calls it on empty text only for DNS2, which has its own
     * empty branch.
     */
    private fun validateField(view: View?) {
        when (view?.id) {

            R.id.etIpAddress -> {
                if (RegexUtils.isIP(binding.etIpAddress.text)) {
                    binding.tvIpAddTip.visibility = View.INVISIBLE
                    binding.tvIpAddTip.text = ""
                } else {
                    binding.tvIpAddTip.visibility = View.VISIBLE
                    val msg: String = StringUtils.getString(R.string.ethernet_manual_ip_address_invalid)
                    val input: String =
                        StringUtils.getString(R.string.ethernet_setting_ip_address)
                    binding.tvIpAddTip.text = String.format(msg, input)
                }
            }

            R.id.etNetMask -> {
                if (StringHelper.isValidSubnetMask(binding.etNetMask.text.toString())) {
                    binding.tvSubNetAddTip.visibility = View.INVISIBLE
                    binding.tvSubNetAddTip.text = ""
                } else {
                    binding.tvSubNetAddTip.visibility = View.VISIBLE
                    val msg: String = StringUtils.getString(R.string.ethernet_manual_ip_address_invalid)
                    val input: String =
                        StringUtils.getString(R.string.ethernet_setting_subnet_mask)
                    binding.tvSubNetAddTip.text = String.format(msg, input)
                }
            }

            R.id.etGetway -> {
                if (RegexUtils.isIP(binding.etGetway.text)) {
                    binding.tvGateWayAddTip.visibility = View.INVISIBLE
                    binding.tvGateWayAddTip.text = ""
                } else {
                    binding.tvGateWayAddTip.visibility = View.VISIBLE
                    val msg: String = StringUtils.getString(R.string.ethernet_manual_ip_address_invalid)
                    val input: String =
                        StringUtils.getString(R.string.ethernet_setting_gateway)
                    binding.tvGateWayAddTip.text = String.format(msg, input)
                }
            }

            R.id.etDNS1 -> {
                if (RegexUtils.isIP(binding.etDNS1.text)) {
                    binding.tvDns1AddTip.visibility = View.INVISIBLE
                    binding.tvDns1AddTip.text = ""
                } else {
                    binding.tvDns1AddTip.visibility = View.VISIBLE
                    val msg: String = StringUtils.getString(R.string.ethernet_manual_ip_address_invalid)
                    val input: String =
                        StringUtils.getString(R.string.ethernet_setting_dns_prefer)
                    binding.tvDns1AddTip.text = String.format(msg, input)
                }
            }

            R.id.etDNS2 -> {
                val editable = binding.etDNS2.text
                if (editable == null || editable.length == 0) {
                    binding.tvDns2AddTip.visibility = View.INVISIBLE
                    binding.tvDns2AddTip.text = ""
                    return
                }
                if (RegexUtils.isIP(editable)) {
                    binding.tvDns2AddTip.visibility = View.INVISIBLE
                } else {
                    binding.tvDns2AddTip.visibility = View.VISIBLE
                    val msg: String = StringUtils.getString(R.string.ethernet_manual_ip_address_invalid)
                    val input: String =
                        StringUtils.getString(R.string.ethernet_setting_dns_alternate)
                    binding.tvDns2AddTip.text = String.format(msg, input)
                }
            }
        }
    }

    /**
     * Each setText fires the watchers, so emptying the required fields also disables the finish
     * button.
     */
    private fun clearInputs() {
        binding.etIpAddress.setText("")
        binding.etNetMask.setText("")
        binding.etGetway.setText("")
        binding.etDNS1.setText("")
        binding.etDNS2.setText("")
    }

    private fun clearErrorTexts() {
        binding.tvIpAddTip.text = ""
        binding.tvSubNetAddTip.text = ""
        binding.tvGateWayAddTip.text = ""
        binding.tvDns1AddTip.text = ""
        binding.tvDns2AddTip.text = ""
    }

    /**
     * Same branch as initData. When the link is down it only connects, and the query follows from
     * onDeviceConnected. When the link is up it queries at once.
     */
    private fun reconnectAndRefresh() {
        val isConnected = MultiConnectManager.isConnected(getSystemDeviceBean()?.bleDeviceItemBean)
        if (!isConnected) {
            viewModel.postLoading()
            MultiConnectManager.connect(getSystemDeviceBean()?.bleDeviceItemBean)
        } else {
            viewModel.postLoading()
            requestNetConfig()
        }
    }

    /**
     * The error view's retry text also brings the settings container back, while btnRetry only
     * queries. Finish builds the config and leaves the screen through applyNetConfig.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.llIPSetting -> {
                showIpModePopup()
            }
            R.id.tvRetry -> {
                requestNetConfig()
                hideLoadFailedLayout()
            }
            R.id.btnFinish -> {
                applyNetConfig()
            }

            R.id.btnRetry -> {
                requestNetConfig()
            }

        }
    }

    /**
     * Picking the current mode does nothing. Manual is applied locally only: mode set, fields
     * unlocked and emptied, keyboard opened, so finish stays off until valid addresses are typed.
     * DHCP is sent to the device at once, and curNetMode changes only if that succeeds.
     */
    private fun showIpModePopup() {
        val popup = IPModeSettingPopupWindow(this, curNetMode)
        popup.setListener(object : IPModeSettingPopupWindow.OnModeSelectListener {
            override fun onModeSelected(type: Byte) {
                if (curNetMode != type) {
                    if (type.toInt() == 1) {
                        curNetMode = type
                        updateModeText()
                        clearInputs()
                        showKeyboard()
                    } else {
                        clearInputs()
                        clearErrorTexts()
                        changeDhcpMode(type)
                    }
                }
            }
        })

        // The popup is shown only while the activity is still alive. The keyboard is hidden first
        // so it does not cover the popup.
        if (!isFinishing && !isPageDestroyed() && !isDestroyed) {
            hideKeyboard()
            popup.showPopupWindow()
        }
    }

    /**
     * Uses the focused view's window token and does nothing when no view has focus.
     */
    private fun hideKeyboard() {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        val view = currentFocus
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * In manual mode each field's text becomes a raw address byte array. In DHCP mode all
     * addresses are null. The config is not sent here but handed with the device's list item to
     * ARouterJumpHelper.toEthernetSynchronous. Without ethWanInfoBean it shows a retry toast and
     * queries again.
     */
    private fun applyNetConfig() {
        val netMask: ByteArray
        val ipAddress: ByteArray
        val gateway: ByteArray
        val dns1: ByteArray
        val dns2: ByteArray?
        val newNetConfig: NetworkConfig
        if (curNetMode.toInt() == 1) {
            ipAddress = InetAddress.getByName(binding.etIpAddress.text.toString()).address
            netMask = InetAddress.getByName(binding.etNetMask.text.toString()).address
            gateway = InetAddress.getByName(binding.etGetway.text.toString()).address
            dns1 = InetAddress.getByName(binding.etDNS1.text.toString()).address
            val dns2Str: String = binding.etDNS2.text.toString()
            // An empty or invalid DNS2 is sent as null rather than stopping the apply.
            dns2 = if (dns2Str.isEmpty() || !RegexUtils.isIP(dns2Str)) {
                null
            } else {
                InetAddress.getByName(dns2Str).address
            }
            trackSetupEvent("static")
            newNetConfig = NetworkConfig(
                getSystemDeviceBean()?.bleAddress,
                curNetConfig?.ethWanInfoBean?.ifIndex ?: 0,
                curNetMode,
                ipAddress, netMask, gateway, dns1, dns2
            )

        } else {
            trackSetupEvent("dhcp")
            newNetConfig = NetworkConfig(
                getSystemDeviceBean()?.bleAddress,
                curNetConfig?.ethWanInfoBean?.ifIndex ?: 0,
                curNetMode,
                null, null, null, null, null
            )

        }

        // The run block is reached when ethWanInfoBean is null, and also when the device bean is
        // null, because the inner let then yields null.
        curNetConfig?.ethWanInfoBean?.let {
            getSystemDeviceBean()?.let { deviceBean ->
                ARouterJumpHelper.toEthernetSynchronous(deviceBean.deviceListItemBean, newNetConfig)
            }
        } ?: run {
            XlogLogger.debugTagged(tag, "setDeviceNetConfig: curNetConfig?.ethWanInfoBean? = null")
            showToast(R.string.me_menu_network_diagnosis_retry_tip)
            requestNetConfig()
            return
        }

    }

    /**
     * sn defaults to the device's serial number at call time. product_type is its first four
     * characters when it has at least four. For example, "ABCD1234" gives "ABCD", and "ABC" leaves
     * the key out.
     */
    private fun trackSetupEvent(buttonName: String, sn: String? = getSystemDeviceBean()?.sn) {
        map.clear()
        map["button_name"] = buttonName
        if (!sn.isNullOrEmpty() && sn.length >= 4) {
            map["product_type"] = sn.substring(0, 4)
        }
        EFEventTrackManager.getInstance()
            .trackEvent("ethernet_setup_process", map)
    }

    /**
     * One map reused for every event. trackSetupEvent clears it first, so keys from an earlier
     * event do not carry over.
     */
    private val map = HashMap<String, Any>()

    /**
     * Removing the listener stops later connect events from querying through a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EFEventTrackManager.getInstance().trackPageEnd("ethernet_setup_process", getTrackProperties())
        MultiConnectManager.removeConnectStateListener(multiConnectStateListener)
    }


    /**
     * The status byte is appended in parentheses as a signed decimal, so status 5 shows "(5)" and
     * values above 127 show as negative. Retry reconnects or re-queries through
     * reconnectAndRefresh.
     */
    private fun showConfigErrorDialog(errCode: Byte) {
        XlogLogger.errorTagged(tag, "getConfig errCode=${ByteUtils.format(errCode)}")
        AlertDialog.Builder(this)
            .setTitle(StringUtils.getString(R.string.pop_title_notice))
            .setMessage(
                StringUtils.getString(R.string.ethernet_err_content_general) +
                        "(" + errCode + ")"
            )
            .setNegativeButton(
                StringUtils.getString(R.string.button_cancel)
            ) { dialog -> dialog?.dismiss() }
            .setPositiveButton(StringUtils.getString(R.string.button_retry)) { dialog ->
                reconnectAndRefresh()
                dialog?.dismiss()
            }.create().show()
    }

    private fun setFinishButtonEnabled(enabled: Boolean) {
        binding.btnFinish.isEnabled = enabled
    }

    /**
     * 聚焦IP输入框并弹出键盘
     */
    private fun showKeyboard() {
        // Focus is requested first so that showSoftInput targets a view that already has focus.
        // SHOW_IMPLICIT marks the request as implicit rather than forced.
        binding.etIpAddress.requestFocus()
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(binding.etIpAddress, InputMethodManager.SHOW_IMPLICIT)
    }
    /**
     * Only connect types 1 and 3 are handled. A connect event for them while the page is not
     * resumed clears loading without querying.
     */
    private val multiConnectStateListener: MultiConnectListener = object : MultiConnectListener {


        override fun onDeviceConnected(connectType: Int, key: String) {
            XlogLogger.debugTagged(tag, "onDeviceConnected: connectType = $connectType key = $key")
            // 判断页面是否为前台显示状态，同时链接类型为当前模块支持的链接类型
            if (lifecycle.currentState == Lifecycle.State.RESUMED && (connectType == 1 || connectType == 3)) {
                requestNetConfig()
            } else {
                viewModel.postIdle()
            }
        }

        // A disconnect of those types only clears loading and leaves the current layout and fields
        // as they are.
        override fun onDeviceDisconnected(connectType: Int, reason: Int, key: String) {
            XlogLogger.debugTagged(tag, "onDeviceDisconnected: connectType = $connectType reason = $reason key = $key")
            if (connectType == 1 || connectType == 3) {
                viewModel.postIdle()
            }
        }
    }

    companion object {
        /**
         * 40 × 1000 = 40000 ms, the timeout changeDhcpMode passes to sendNetworkConfig.
         */
        const val MAX_TIME_OUT_TIME_MILLIS = 40 * 1000L
    }


}
