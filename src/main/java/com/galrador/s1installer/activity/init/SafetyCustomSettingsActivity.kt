/*
 * Lets the user edit a device's custom grid-code safety parameters in a grouped list, check the
 * edits through the view model, and write them to the device as one or more command sets. It can
 * also export the current values as a document. Start-up reads the launch extras, connects to the
 * device if needed, and asks the view model for the parameter detail and values; the safetyDetail
 * observer formats these into the adapter. Edits reported by the adapter set the view model's
 * hasChange flag, which gates the title check button and the exit prompt. Saving runs in order:
 * checkSafetyParams, then the checkResults observer, then saveSafetyParamsByCountry, whose last
 * command's acknowledgement closes the screen.
 */
package com.galrador.s1installer.activity.init

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ble.callback.BleCommand
import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.utils.AddressGenerator
import com.galrador.common.utils.ToastUtils2
import com.galrador.dialog.MessageDialog
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.viewmodel.SafetyCustomSettingsViewModel
import com.galrador.s1installer.adapter.SafetyCustomListAdapter
import com.galrador.s1installer.adapter.SafetyLevelTwoAdapter
import com.galrador.s1installer.bean.ParameterItem
import com.galrador.s1installer.bean.SafetyAdapterItemBean
import com.galrador.s1installer.bean.SafetyExcelBean
import com.galrador.s1installer.bean.SafetyExportDataBean
import com.galrador.s1installer.bean.SafetyParam
import com.galrador.s1installer.bean.SafetyParamsCheckReqBean
import com.galrador.s1installer.bean.SafetyParamsCheckResBean
import com.galrador.s1installer.databinding.ActivitySafetyCustomSettingsBinding
import com.galrador.s1installer.utils.ExportFileUtil
import com.galrador.s1installer.utils.JT303SafetySettingsHelper
import com.galrador.s1installer.utils.NumberFormatUtils
import com.galrador.widget.eftoast.EFToast
import com.gyf.immersionbar.ImmersionBar
import app.command.CommandSender
import com.galrador.common.databus.MultiConnectManager.MultiConnectListener
import dialog.AlertDialog
import app.ble.packet.Packet
import unnamed.JtS1Sys
import app.util.DateUtils2
import app.util.LanguageUtils
import app.util.XlogLogger

/**
 * JT303 机型专用.
 *
 * 自定义安规参数 - 配置并发送安规参数
 */
class SafetyCustomSettingsActivity :
    BaseSystemActivity<ActivitySafetyCustomSettingsBinding, SafetyCustomSettingsViewModel>(),
    View.OnClickListener {
    /** 国家码 */
    private var countryIntCode = -1

    /** 适配器 */
    private val mAdapter = SafetyCustomListAdapter()

    /** 安规名称 */
    private var curSafetyName: String = ""

    /** 主地址 */
    private var curMainAddress: String = ""

    /** 详细地址 */
    private var curDetailAddress: String = ""

    /**
     * Multi-connection state listener
     */
    private inner class MultiConnectStateListener : MultiConnectListener {
        /**
         * Device connected
         *
         * @param connectType connect type
         * @param key         key
         */
        override fun onDeviceConnected(connectType: Int, key: String) {
            // Connection changes are only logged here; the listener changes no screen state.
            XlogLogger.debugTagged(logTag, "onDeviceConnected: connectType = $connectType key = $key")
        }

        /**
         * Device disconnected
         *
         * @param connectType connect type
         * @param reason      reason
         * @param key         key
         */
        override fun onDeviceDisconnected(connectType: Int, reason: Int, key: String) {
            XlogLogger.debugTagged(logTag, "onDeviceDisconnected: connectType = $connectType reason = $reason key = $key")
        }
    }

    /**
     * Registered in initData only when a device is present and removed in onDestroy, so the same
     * instance must serve both calls.
     */
    private val multiConnectStateListener = MultiConnectStateListener()

    override fun createBinding(): ActivitySafetyCustomSettingsBinding {
        return ActivitySafetyCustomSettingsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        //初始化沉浸式状态栏
        ImmersionBar.with(this).init()

        // The right icon starts disabled and is swapped by updateTitleIcon; the close icon goes
        // through the same unsaved-changes check as the system back key.
        binding.ttbTitle.builder().setTitle(getString(R.string.commission_system_grid_code_customize))
            .setRightIcon(R.drawable.ic_title_check_disable).setLeftIcon(R.drawable.ic_place_close)
            .setOnLeftClickListener {
                handleBackPress()
            }.setOnRightClickListener {
                XlogLogger.debugTagged(logTag, "OnRightTextClickListener: hasChange = ${viewModel.hasChange}")
                // Tapping check with no edits does nothing, so validation and saving can only
                // start after the adapter has reported at least one modified parameter.
                if (viewModel.hasChange) {
                    checkSafetyParams()
                }
            }

        binding.rvList.setAdapter(mAdapter)
        binding.rvList.setLayoutManager(LinearLayoutManager(this))

        initListeners()
        initObserver()
    }

    override fun initData() {
        super.initData()
        // Missing string extras become empty strings, which then appear as they are in the export
        // data.
        curSafetyName = intent.getStringExtra("safetyName") ?: ""
        curMainAddress = intent.getStringExtra("mainAddress") ?: ""
        curDetailAddress = intent.getStringExtra("detailAddress") ?: ""
        countryIntCode = intent.getIntExtra("countryIntCode", -1)
        val maxOutputPwr = intent.getIntExtra("maxOutputPwr", -1)
        // -1 marks an absent country code; the adapter keeps its own countryIntCode and
        // maxOutputPwr unless the passed code is zero or greater, so 86 is applied and -1 is not.
        if (countryIntCode >= 0) {
            mAdapter.countryIntCode = countryIntCode
            mAdapter.maxOutputPwr = maxOutputPwr
        }
        // With no device bean nothing is loaded and no listener is registered, leaving the list
        // empty.
        val device = systemDeviceBean

        device?.let {
            MultiConnectManager.addConnectStateListener(multiConnectStateListener)
            // Connects only when not already connected, so an open connection for the same BLE
            // item is reused.
            if (!MultiConnectManager.isConnected(device.bleDeviceItemBean)) {
                MultiConnectManager.connect(device.bleDeviceItemBean)
            }
            // The adapter's iotVersion holds the local serial form of the device SN and later
            // feeds the software and hardware version rows of the export; an SN that cannot be
            // converted yields an empty string.
            mAdapter.iotVersion = AddressGenerator.toLocalSn(device.sn) ?: ""
            // Loading stays shown until the safetyDetail observer posts idle.
            viewModel.postLoading()
            viewModel.loadDetail(device.sn)
            viewModel.loadParams(device.sn)
        }
    }

    override fun initListeners() {
        // The adapter reports the running count of modified parameters; any count above zero
        // counts as a change, and the title icon is refreshed to match.
        mAdapter.onChangeListener = object : SafetyCustomListAdapter.OnChangeListener {
            /**
             * Called when the number of modified parameters changes
             * @param changedCount number of modified parameters
             */
            override fun onModifySizeChanged(changedCount: Int) {
                viewModel.setChanged(changedCount > 0)
                updateTitleIcon()
            }
        }
        // Both buttons use this activity as click handler, with single debouncing so rapid
        // repeated taps trigger one action.
        ClickUtils.applySingleDebouncing(arrayOf(binding.tvReset, binding.tvDownload), this)
    }

    private fun initObserver() {
        // A null result is treated as a failed check, an empty list as a passed one, and a
        // non-empty list as the set of rejected parameters.
        viewModel.checkResults.observe(this) { result ->
            result?.let {
                if (it.isEmpty()) {
                    // Loading is left on here; it is cleared later in saveSafetyParamsByCountry or
                    // by the final command's callbacks.
                    saveSafetyParamsByCountry(countryIntCode)
                } else {
                    viewModel.postIdle()
                    showToast(R.string.jt303_gc_incorrect_data_toast)
                    showCheckErrors(it)
                }
            } ?: run {
                showToast(R.string.jt303_gc_incorrect_data_toast)
                viewModel.postIdle()
            }
        }

        viewModel.safetyDetail.observe(this) { safetyDetailMap ->
            viewModel.postIdle()
            // The list is cleared before refilling, so repeated detail emissions replace groups
            // rather than append them.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            safetyDetailMap?.forEach { emsDetailItemBeanMap ->
                emsDetailItemBeanMap.forEach { (key, value) ->
                    val safetyAdapterItemBean = SafetyAdapterItemBean(key, value)
                    // 对每条 paramList 格式化 currentValue 后再填充 adapter
                    safetyAdapterItemBean.paramList.forEach { param ->
                        val expression = param.reExpression
                        val rawValue = param.currentValue
                        // currentValue is reformatted only when the item has an expression and the
                        // raw text parses as a float, so "abc" stays unchanged; modifyValue and
                        // defaultValue are not touched.
                        if (expression != null && rawValue != null) {
                            val numberValueReal = rawValue.toFloatOrNull()
                            if (numberValueReal != null) {
                                val formattedValue =
                                    NumberFormatUtils.formatByExpression(numberValueReal, expression)
                                param.currentValue = formattedValue.toString()
                            }
                        }
                    }
                    mAdapter.addData(safetyAdapterItemBean)
                }
            }
        }

        // On each connection-state emission the local serial is recomputed; when it is non-empty
        // and differs from the adapter's value, the whole list is redrawn with the new value.
        viewModel.connectedState.observe(this) {
            val device = systemDeviceBean
            device?.let {
                val sn = AddressGenerator.toLocalSn(device.sn)
                if (!sn.isNullOrEmpty() && mAdapter.iotVersion != sn) {
                    XlogLogger.debugTagged(logTag, "initObserver: 版本不一致，更新版本号 mAdapter.iotVersion = ${mAdapter.iotVersion} localSn =$sn")
                    mAdapter.iotVersion = sn
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * System back goes through the same confirmation as the close icon.
     */
    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvDownload -> {
                //download
                downloadSafetyPdf()
            }

            R.id.tvReset -> showResetDialog()
            else -> {}
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // This flag lives on the adapter class rather than an instance, so setting it here affects
        // every SafetyLevelTwoAdapter user once this screen is destroyed.
        SafetyLevelTwoAdapter.stopRefreshTime = true
        MultiConnectManager.removeConnectStateListener(multiConnectStateListener)
    }

    private fun handleBackPress() {
        if (viewModel.hasChange) {
            showExitDialog()
        } else {
            finish()
        }
    }

    private fun updateTitleIcon() {
        if (viewModel.hasChange) {
            binding.ttbTitle.setRightIcon(R.drawable.ic_title_check_enable)
        } else {
            binding.ttbTitle.setRightIcon(R.drawable.ic_title_check_disable)
        }
    }

    /**
     * 下载并导出安规PDF
     */
    private fun downloadSafetyPdf() {
        // Export data is built before the permission request, so it captures the list as edited at
        // tap time, including unsaved modifyValue entries.
        val exportDataBean = getExportData()
        // permissionBlock shows loading and block hides it again; only a true result gets a
        // success toast, and a false one ends without a message.
        ExportFileUtil.exportWithPermission(
            context = this,
            exportData = exportDataBean,
            permissionBlock = {
                viewModel.postLoading()
            },
            block = {
                viewModel.postIdle()
                if (it) {
                    ToastUtils2.showCustomShortWithIcon(
                        getString(R.string.automation_save_succeed),
                        R.drawable.ic_correct_28_green
                    )
                }
            }
        )
    }

    /**
     * 按国家对应的时间格式格式化时间戳
     *
     * @param timeStamp 时间戳（毫秒）
     * @return 格式化后的时间
     */
    private fun formatTimestamp(timeStamp: Long): String {
        // The pattern comes from the country-dependent time format and is applied to a millisecond
        // timestamp.
        return DateUtils2.formatMillisWithOptionalPattern(timeStamp, DateUtils2.timeFormatByCountry())
    }

    /**
     * 获取 PDF 模板所需的完整数据实体
     */
    private fun getExportData(): SafetyExportDataBean {
        // Holds one pair per adapter group, in adapter order, with the group name and its rows.
        val groupContents = mutableListOf<Pair<String, List<SafetyExcelBean>>>()
        mAdapter.data.forEach { group ->
            val excelBeans = buildExcelBeans(group.paramList)
            val groupName = group.itemName ?: "name miss"
            groupContents.add(Pair(groupName, excelBeans))
        }

        val device = systemDeviceBean

        // With no device the SN field is empty; the three text fields come straight from the
        // launch extras.
        val exportDataBean = SafetyExportDataBean(
            sn = device?.sn ?: "",
            safetyName = curSafetyName,
            mainAddress = curMainAddress,
            detailAddress = curDetailAddress,
            contentList = groupContents,
            endExplain = getString(R.string.jt303_grid_code_export_provide)
        )
        XlogLogger.debugTagged(logTag, "getPdfExportData: safetyExportDataBean = $exportDataBean")
        return exportDataBean
    }

    private fun getLocalizedValue(map: Map<String, String>?): String? {
        // Null or empty maps give null, so callers keep their raw value.
        if (map.isNullOrEmpty()) return null
        val tag = LanguageUtils.getLanguageTag()
        // Uses the current language tag when present; otherwise the "en-us" entry, which is null
        // when that key is also absent.
        return if (map.containsKey(tag)) map[tag] else map["en-us"]
    }

    /**
     * 构建导出所需的 Excel 数据集合
     * [adapterList] 特定分组下的参数项列表
     * @return 包含格式化后参数信息的基础 Bean 列表
     */
    private fun buildExcelBeans(adapterList: List<ParameterItem>): MutableList<SafetyExcelBean> {
        val safetyExcelBeanList = mutableListOf<SafetyExcelBean>()
        // Every input parameter yields exactly one bean, so the output list matches the input in
        // size and order.
        adapterList.forEach { param ->
            val bean = when (param.cellType) {
                // 按参数名或取值导出
                1, 3 -> {
                    // Four fixed names get values built from screen state instead of from the
                    // parameter's own values.
                    when (param.paramName) {
                        "general_system_info_rated_output_power" -> {
                            //Rated output power
                            var maxOutputPower = ""
                            // Power is divided by 1000 with integer division, so 5500 gives "5KW";
                            // zero or negative values, such as the -1 default, are written as the
                            // bare number.
                            maxOutputPower = if (mAdapter.maxOutputPwr > 0) {
                                "${(mAdapter.maxOutputPwr / 1000).toString()}KW"
                            } else {
                                mAdapter.maxOutputPwr.toString()
                            }
                            SafetyExcelBean(
                                param.cellType,
                                param.paramDesc ?: param.paramName,
                                maxOutputPower
                            )
                        }

                        "general_system_info_software_ver" -> {
                            //Software version
                            val softwareVer = mAdapter.iotVersion.toString().let {
                                "V$it"
                            }
                            // Prefixes V to the adapter's version text, so "1.2.3" gives "V1.2.3"
                            // and an empty version gives "V".
                            SafetyExcelBean(
                                param.cellType,
                                param.paramDesc ?: param.paramName,
                                softwareVer
                            )
                        }

                        "general_system_info_last_update" -> {
                            // 取系统当前时间
                            val lastUpdate =
                                formatTimestamp(System.currentTimeMillis())
                            // The row shows the export time, not a value read from the device.
                            SafetyExcelBean(
                                param.cellType,
                                param.paramDesc ?: param.paramName,
                                lastUpdate
                            )
                        }

                        "general_system_info_hardware_ver" -> {
                            // 取版本号的前两段
                            val parts = mAdapter.iotVersion.toString().let {
                                // Keeps only the first two dot-separated parts, so "1.2.3" gives
                                // "V1.2"; a version without a dot, or an empty one, gives an empty
                                // string.
                                if (!it.isNullOrEmpty()) {
                                    val result = it.split(".")
                                    if (result.size >= 2) {
                                        val major = result[0]
                                        val minor = result[1]
                                        "V$major.$minor"
                                    } else {
                                        ""
                                    }
                                } else {
                                    ""
                                }
                            }
                            SafetyExcelBean(
                                param.cellType,
                                param.paramDesc ?: param.paramName,
                                parts
                            )
                        }

                        else -> {
                            // 获取目标值：优先级为 设置值 (modifyValue) > 显示值 (currentValue) > 默认值
                            val targetValue =
                                param.modifyValue ?: param.currentValue ?: param.defaultValue
                            // The first non-null of modifyValue, currentValue and defaultValue is
                            // used, so an edited value wins even if unsaved; if all three are
                            // null, the value is null.
                            var realTargetValue = targetValue
                            var value: Map<String, String>? = null
                            // 类型 3 按取值映射为本地化文本
                            if (param.cellType == 3) {
                                // For cell type 3 the raw value is the key into paramValueMap; a
                                // missing key or missing localized text keeps the raw value.
                                value = param.paramValueMap?.get(realTargetValue)
                                realTargetValue =
                                    getLocalizedValue(value) ?: realTargetValue
                            }
                            // The percent flag tells the formatter that the unit is a percentage;
                            // the unit text is appended afterwards, and a null unit adds nothing.
                            val formattedValue: String =
                                NumberFormatUtils.formatWithUnit(
                                    realTargetValue,
                                    isPercentUnit(param.unit)
                                )
                            SafetyExcelBean(
                                param.cellType,
                                param.paramDesc ?: param.paramName,
                                formattedValue + (param.unit ?: "")
                            )
                        }
                    }
                }

                // Unlike types 1 and 3, each candidate is parsed separately, so a modifyValue that
                // is not an integer falls through to currentValue and then defaultValue; if none
                // parses, "-1" is written.
                0 -> {
                    // 按整数值导出
                    val enableBit =
                        param.modifyValue?.toIntOrNull() ?: param.currentValue?.toIntOrNull()
                        ?: param.defaultValue?.toIntOrNull()

                    if (enableBit != null) {
                        SafetyExcelBean(
                            param.cellType,
                            param.paramDesc ?: param.paramName,
                            enableBit.toString()
                        )
                    } else {
                        SafetyExcelBean(param.cellType, param.paramDesc ?: param.paramName, "-1")
                    }
                }

                2 -> {
                    // Type 2 rows carry only the type and label, with no value.
                    SafetyExcelBean(param.cellType, param.paramDesc ?: param.paramName)
                }

                else -> {
                    // Unknown cell types still produce a row, so the list stays aligned with the
                    // input.
                    SafetyExcelBean(-1, "null", "null")
                }
            }
            safetyExcelBeanList.add(bean)
        }
        return safetyExcelBeanList
    }

    private fun isPercentUnit(unit: String?): Boolean {
        // A null unit returns false through the elvis return; otherwise the result is true when
        // the text holds a percent sign.
        return unit?.contains("%") ?: return false
    }

    /**
     * 重置按键
     */
    private fun showResetDialog() {
        MessageDialog.Builder(this)
            .setMessage(R.string.jt303_grid_code_reset_pop)
            .setLeftButton(R.string.button_cancel) {
                it?.dismiss()
            }
            .setRightButton(R.string.button_ok) {
                // Confirm hands the reset to the adapter; cancel only dismisses the dialog.
                mAdapter.resetDefaultValue()
                it?.dismiss()
            }
            .build().show()
    }

    /**
     * 检测安规参数是否符合标准.
     */
    private fun checkSafetyParams() {
        viewModel.postLoading()
        // Only parameters with a modifyValue are sent for checking, each with its data type, id
        // and name.
        val safetyParamList = mutableListOf<SafetyParam>()
        mAdapter.data.forEach { itemBean ->
            itemBean.paramList.forEach { param ->
                param.modifyValue?.let {
                    safetyParamList.add(
                        SafetyParam(
                            it, param.dataType, param.paramId, param.paramName
                        )
                    )
                }
            }
        }
        val device = systemDeviceBean
        // Without a device no check request is made.
        device?.let {
            val checkReqBean = SafetyParamsCheckReqBean(safetyParamList, it.sn)
            viewModel.checkParams(checkReqBean)
        }
    }

    /**
     * 保存安规参数.
     */
    private fun saveSafetyParamsByCountry(countryIntCode: Int) {
        viewModel.postLoading()
        // The helper builds one or more parameter sets from the adapter groups for the given
        // country code, or none when a set could not be built.
        val safetySets = JT303SafetySettingsHelper.buildSafetySettingsList(mAdapter.data, countryIntCode)
        // An empty build result ends the save with idle state and a failure toast.
        if (safetySets.isEmpty()) {
            viewModel.postIdle()
            EFToast.showFailToast(this, getString(R.string.commission_system_err_fail_to_set_grid_code))
            return
        }
        // Sets are sent in list order. All but the last go out without a listener; the last gets
        // one with a receive count of the set count plus one, so with three sets the third is sent
        // with needReceiverCount 4.
        safetySets.forEachIndexed { index, emsSafetyParamSet ->
            XlogLogger.debugTagged(logTag, "saveSafetyParams: index = $index")
            if (index == safetySets.size - 1) {
                sendSafetyParamSet(emsSafetyParamSet, safetySets.size + 1)
            } else {
                val device = systemDeviceBean
                CommandSender.sendCommand(device?.bleAddress, emsSafetyParamSet, null, 0)
            }
        }
    }

    /**
     * The default of 2 applies only when the method is called without a count;
     * saveSafetyParamsByCountry always passes one.
     */
    private fun sendSafetyParamSet(
        emsSafetyParamSet: JtS1Sys.EmsSafetyParamSet,
        needReceiverCount: Int = 2
    ) {
        val device = systemDeviceBean
        // needReceiverCount goes both to the sender and to the listener's comparison, so success
        // is shown only on the callback whose receiverCount matches it.
        CommandSender.sendCommand(device?.bleAddress, emsSafetyParamSet, object :
            CommandSender.ReceiverListener() {
            override fun onFailure(
                status: Int, packet: Packet?
            ) {

                XlogLogger.debugTagged(logTag, "saveSafetyParams onResult: code = $status packet = $packet")
                // A failure that carries a packet is only logged; a failure without one ends
                // loading and shows the error toast.
                if (packet == null) {
                    viewModel.postIdle()
                    EFToast.showFailToast(
                        this@SafetyCustomSettingsActivity,
                        getString(R.string.commission_system_err_fail_to_set_grid_code)
                    )
                }
            }

            override fun onResult(status: Int, packet: Packet?, receiverCount: Int) {
                XlogLogger.debugTagged(logTag, "saveSafetyParams onResult: code = $status packet = $packet")
                // Loading is cleared on every result callback, before the payload is inspected.
                viewModel.postIdle()
                if (packet != null) {
                    // The payload is parsed as the acknowledgement message, and its result field
                    // decides the outcome.
                    val ack = JtS1Sys.EmsSafetyParamSetAck.parseFrom(packet.payload)
                    val result = ack.result
                    XlogLogger.debugTagged(logTag, "onResult: ack = $ack ack.result = $result")
                    // Only the low five bits are compared, so 0x30 and 0x10 both give 0x10 and
                    // show the firmware-compatibility toast; other values depend on the receive
                    // count.
                    if ((result and 0x1F) == 0x10) {
                        EFToast.showFailToast(
                            this@SafetyCustomSettingsActivity,
                            getString(R.string.jt303_grid_code_err_firmware_not_compatible_country)
                        )
                    } else if (receiverCount == needReceiverCount) {
                        EFToast.showSuccessToast(
                            this@SafetyCustomSettingsActivity,
                            getString(R.string.toast_settings_succeeded)
                        )
                        // The screen closes only on the counted callback, so earlier callbacks
                        // cannot end it early.
                        finish()
                    }
                } else {
                    EFToast.showFailToast(
                        this@SafetyCustomSettingsActivity,
                        getString(R.string.commission_system_err_fail_to_set_grid_code)
                    )
                }
            }
        }, needReceiverCount)
    }

    /**
     * Quit discards unsaved edits and closes; cancel keeps the screen open.
     */
    private fun showExitDialog() {
        MessageDialog.Builder(this)
            .setMessage(R.string.switch_circuit_detail_return_confirm)
            .setRightButton(R.string.button_quit) {
                it.dismiss()
                finish()
            }
            .setLeftButton(R.string.button_cancel) {
                it.dismiss()
            }.build().show()
    }

    /**
     * Errors from any earlier check are cleared first, so only the latest response marks rows.
     */
    private fun showCheckErrors(safetyParamsCheckResBeanList: List<SafetyParamsCheckResBean>) {
        val allItems = mAdapter.data
        allItems.forEach {
            it.paramList.forEach { item ->
                item.errorDesc = null
            }
        }
        mAdapter.notifyDataSetChanged()
        // Each response is matched by paramId across all groups. An id present in several groups
        // marks each row, and a later response with the same id overwrites the earlier text.
        safetyParamsCheckResBeanList.forEach { errorResp ->
            allItems.forEach { safetyItem ->
                safetyItem.paramList.forEach {
                    if (errorResp.paramId == it.paramId) {
                        it.errorDesc = errorResp.errorDesc
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Starts the screen with its inputs as extras; the five keys besides the device bean are
         * the ones initData reads back, so the names must stay in step.
         */
        fun launch(
            context: Context,
            systemDeviceBean: SystemDeviceBean?,
            safetyName: String,
            countryIntCode: Int,
            maxOutputPwr: Int = -1,
            mainAddress: String = "",
            detailAddress: String = ""
        ) {
            val intent = Intent(context, SafetyCustomSettingsActivity::class.java)
            intent.putExtra("KEY_SYSTEM_DEVICE_BEAN", systemDeviceBean)
            intent.putExtra("safetyName", safetyName)
            intent.putExtra("countryIntCode", countryIntCode)
            // The -1 default for maxOutputPwr matches the fallback used in initData.
            intent.putExtra("maxOutputPwr", maxOutputPwr)
            intent.putExtra("mainAddress", mainAddress)
            intent.putExtra("detailAddress", detailAddress)
            context.startActivity(intent)
        }
    }
}
