/*
 * Backs a device detail screen by turning cached device reports, BLE-parsed module data and
 * network responses into LiveData that the UI observes. Module lists are posted from the MMKV
 * cache first and then replaced by the server or BLE result. Both results are built through
 * createBindInfo, sorted by type and written back under the same per-serial cache key.
 * updateListConfigData converts each stored protobuf report into a JSON map, then fills each
 * ItemNode by resolving its itemKey path in the matching map and localizing the result.
 * updateSysValueFromEms and updateEnergyStatus copy heartbeat and energy figures into one shared
 * DeviceSysData.
 */
package com.galrador.s1installer.activity.viewmodel.devices

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.device.common.PrimaryAccountResp
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.map.GoogleMapViewModel
import com.galrador.common.proto.JtS1Ev
import com.galrador.common.service.DeviceInfoServiceImpl
import com.galrador.common.service.ServiceLocator
import com.galrador.common.utils.JsonUtils
import com.galrador.common.utils.ProtoJsonUtil
import com.galrador.s1installer.R
import com.galrador.s1installer.bean.DeviceSysData
import com.galrador.s1installer.bean.GroupTitleNode
import com.galrador.s1installer.bean.ItemNode
import com.galrador.common.bean.device.wn.Module
import com.galrador.s1installer.bean.dc.BindInfo
import com.galrador.s1installer.proto.dc303.Dc303Sys
import com.rxjava.rxlife.RxLife
import api.BaseResponseObserver
import app.api.ApiClientFactory
import app.base.BaseApplication as AppGlobals
import app.dc.DcChargerDataUtil
import app.dc.DeviceStatusStore
import toast.ToastHelper as ToastUtils
import app.util.LanguageUtils
import app.util.MmkvStore
import app.util.NumberUtils
import app.util.XlogLogger
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections
import kotlin.math.abs

/**
 * DC303详情页数据解析
 */
class DcDetailViewModel(application: Application) :
    GoogleMapViewModel(application) {
    /**
     * Set only by loadModuleInfo. Both MMKV keys append it, so a key built before that call ends
     * in "null".
     */
    private var deviceSn: String? = null
    /**
     * Starts as an empty list. updateListConfigData changes the child nodes in place and posts a
     * shallow copy of the outer list.
     */
    val nodeListLiveData = MutableLiveData<List<BaseNode>>(mutableListOf())
    /**
     * Observers can get two emissions per load: the cached list first, then the fresh one.
     */
    val moduleInfo = MutableLiveData<List<BindInfo>>()
    val sysValue = MutableLiveData<DeviceSysData>()
    /**
     * Assigned with setValue in updateEnergyStatus, so that method must run on the main thread.
     */
    var energyValue = MutableLiveData<Dc303Sys.EnergyStreamItem>()
    val bindUseName = MutableLiveData<String>()
    /**
     * Posts true whether the request succeeds or fails, so it only signals that the request has
     * finished.
     */
    var deviceConfigValue = MutableLiveData<Boolean>()

    // 协程异常统一记录日志
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        XlogLogger.errorTagged(TAG, "coroutine error ${throwable.message}")
    }

    
    /**
     * Stores the list as JSON under the per-serial module key. loadBindInfoList reads it back.
     */
    private fun saveBindInfoList(infoList: List<BindInfo>) {
        val json =  JsonUtils.getInstance().toJson(infoList)
        val key = getModuleInfoKey()
        MmkvStore.getInstance().putValue(key, json)
    }

    /**
     * An empty cache leaves bindUseName untouched until the network answer arrives.
     */
    private fun loadBindUseName() {
        val key = getAccountInfoKey()
        val accountName = MmkvStore.getInstance().getStringOrDefault(key, "")
        if (accountName.isNotEmpty()) {
            bindUseName.postValue(accountName)
        }
    }

    /**
     * Returns null when nothing is cached, because the empty-string default is treated as missing.
     * Callers then skip posting.
     */
    private fun loadBindInfoList(): List<BindInfo>? {
        val key = getModuleInfoKey()
        val jsonString = MmkvStore.getInstance().getStringOrDefault(key, "")
        if (jsonString.isEmpty()) {
            return null
        }
        return JsonUtils.getInstance().listFromJson(jsonString, BindInfo::class.java)
    }


    /**
     * Cache-then-network loading. The cached list is posted at once. A null or unsuccessful
     * response returns without posting, so the cached list stays shown. A failed request reads the
     * cache again and re-posts it.
     */
    fun loadModuleInfo(sn: String?) {
        deviceSn = sn
        val localBindInfo = loadBindInfoList()
        if (localBindInfo != null) {
            moduleInfo.postValue(localBindInfo)
        }
        val api = ApiClientFactory.createApi()
        // RxLife.toMain ties the subscription to this ViewModel's lifecycle.
        api.getModuleInfo(sn).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .to(RxLife.toMain(this))
            .subscribe(object : BaseResponseObserver<List<Module>>() {
                override fun onSuccess(it: BaseResponse<List<Module>>?) {
                    if (null == it || !it.isSuccess) {
                        return
                    }
                    val moduleSrcList = it.getData()
                    buildBindInfoList(moduleSrcList)
                }

                override fun onFailure(e: Throwable?) {
                    XlogLogger.errorTagged(TAG, "get ModuleInfo error $e");
                    val localBindInfo = loadBindInfoList()
                    if (localBindInfo != null) {
                        moduleInfo.postValue(localBindInfo)
                    }
                }
            })
    }

    /**
     * Example: serial "ABC" gives "dc303_module_info_ABC".
     */
    private fun getModuleInfoKey(): String {
        return KEY_MODULE_INFO + "_" + deviceSn
    }

    private fun getAccountInfoKey(): String {
        return KEY_ACCOUNT_INFO + "_" + deviceSn
    }


    /**
     * batteryIndex is raised before createBindInfo is called, so the first 0x03 module gets 1, the
     * second gets 2, and other addresses never advance it. Example: addresses [0x17, 0x03, 0x05,
     * 0x03] give one type-0 entry and battery entries 1 and 2. The 0x05 entry is dropped because
     * createBindInfo returns null for it.
     */
    private fun buildBindInfoList(moduleSrcList: List<Module>) {
        val moduleList = mutableListOf<BindInfo>()
        var batteryIndex = 0
        moduleSrcList.forEach {
            if (it.addr == 0x03) {
                batteryIndex += 1
            }
            val bindInfoList = createBindInfo(it.addr, it.moduleSn, batteryIndex)
            if (null != bindInfoList) {
                moduleList.add(bindInfoList)
            }
        }
        //同一类型排在一起
        if (moduleList.size > 1) {
            // The sort is stable, so entries of the same type keep their arrival order and the
            // battery numbers stay ascending. Type 0 sorts before type 1.
            moduleList.sortWith(compareBy { it.type })
        }
        //数据排序后对其进行缓存
        saveBindInfoList(moduleList)
        // The list is cached before it is posted, so a later cache read returns the same order.
        moduleInfo.postValue(moduleList)
    }

    /**
     * 处理个性化数据
     */
    fun updateListConfigData() {
        // Runs on the IO dispatcher, which is why it posts instead of setting. Any thrown cast or
        // parse error goes to exceptionHandler, and the list is then not posted.
        viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
            val list = nodeListLiveData.value?.toMutableList()
            //从各个protobuffer中获取
            val reportMap = buildReportMap()
            // A null or empty list is still posted back as it is.
            if (!list.isNullOrEmpty()) {
                list.forEach {
                    // Only the direct children of top-level GroupTitleNode entries are visited.
                    if (it is GroupTitleNode) {
                        applyConfigToNodes(it.childNode, reportMap)
                    }
                }
            }
            nodeListLiveData.postValue(list)
        }
    }

    /**
     * 蓝牙解析
     */
    fun refreshByBleData() {
        // Same construction, numbering and sorting as buildBindInfoList, but the source is the
        // BLE-parsed module data.
        val dcParseData = JT303DataHelper.getModulesData()
        val moduleInfoList = dcParseData.getModulesList()
        // An empty BLE list returns early, so the list already posted and cached stays in place.
        if ( moduleInfoList.isEmpty()) {
            XlogLogger.debugTagged(TAG, "skip refresh data, list size => ${moduleInfoList.size}")
            return
        }
        val list = mutableListOf<BindInfo>()
        var batteryIndex = 0
        moduleInfoList.forEach {
            if (it.addr == 0x03) {
                batteryIndex += 1
            }
            val bindInfo = createBindInfo(it.addr, it.moduleSn, batteryIndex)
            if (bindInfo != null) {
                list.add(bindInfo)
            }
        }
        XlogLogger.debugTagged(TAG, "refresh by ble data $list");
        if (list.size > 1) {
            list.sortWith(compareBy { it.type })
        }
        saveBindInfoList(list)
        moduleInfo.postValue(list)
    }

    /**
     * 将数据更新到node中
     */
    private fun applyConfigToNodes(nodes: List<BaseNode>?, reportMap: Map<String, Map<String, Any>>) {
        // Nodes that are not ItemNode, have no itemModule, or have an unlisted module name keep
        // their current value.
        if (nodes.isNullOrEmpty()) {
            return
        }
        for (node in nodes) {
            //目前是这一层解析
            if (node !is ItemNode)  continue
            val itemValue = node.itemModule ?: continue
            when (itemValue) {
                "emsheartbeat" , "dcdcheartbeat", "cloudbmsheartbeat",
                "dcstaheartbeat", "power_pulse" -> {
                    // buildReportMap fills all five of these keys. The continue only applies if a
                    // key were absent.
                    val  mapValue = reportMap[itemValue] ?: continue
                    applyItemValue(mapValue, node)
                }
                "bpheartbeat" -> {
                    applyBpReport(node)
                }
            }
        }
    }

    private fun applyBpReport(node: ItemNode) {
        // A node without itemSn, or with no report for that serial, keeps its previous value.
        val bpSn = node.itemSn?: return
        val bpReportList = DeviceStatusStore.getBpReportList()
        val matchedReport = bpReportList.find { n-> bpSn == n.bpSn } ?: return
        // The report goes through the same proto-to-JSON-to-map conversion as buildReportMap, so
        // resolveValuePath reads it the same way.
        val bpReport = JsonUtils.getInstance().mapFromJson(ProtoJsonUtil.protoToJson(matchedReport))
        applyItemValue(bpReport, node)
    }

    /**
     * 将数据 放到node中
     */
    private fun applyItemValue(reportMap: Map<String, Any>,  node: ItemNode) {
        // With no value map, the resolved string is written even when it is empty. With a value
        // map, an empty result leaves the old value in place, and a non-empty one is localized.
        // Example: value "X" with map {"X": {tag: "Y"}} under the current tag becomes "Y".
        val value = resolveValuePath(reportMap, node.itemKey)
        if (node.itemValueMap.isEmpty()) {
            node.itemValue = value
        }else {
            if(!TextUtils.isEmpty(value)) {
                node.itemValue = localizeValue( node.itemValueMap,value)
            }
        }
    }

    //将数据映射 map转
    private fun  buildReportMap(): Map<String, Map<String, Any>> {
        // Each stored report is rebuilt through newBuilder(...).build(), turned into JSON and then
        // into a map. The map keys match the itemModule names that applyConfigToNodes handles.
        val reportMap = mutableMapOf<String, Map<String, Any>>()
        val store = DeviceStatusStore
        val emsHeartbeatReport = Dc303Sys.EMSHeartbeatReport.newBuilder(store.getEmsHeartbeatReport()).build()
        val emsHeartbeat = JsonUtils.getInstance().mapFromJson(ProtoJsonUtil.protoToJson(emsHeartbeatReport))
        reportMap["emsheartbeat"] = emsHeartbeat

        val dcChangeReport = Dc303Sys.DcChangeReport.newBuilder(store.getDcChangeReport()).build()
        val dcChange = JsonUtils.getInstance()
            .mapFromJson(ProtoJsonUtil.protoToJson( dcChangeReport))

        reportMap["dcdcheartbeat"] = dcChange

        val bmsItem =   Dc303Sys.CloudBmsInfoReport.newBuilder( store.getCloudBmsInfoReport()).build()
        val cloudBms = JsonUtils.getInstance().mapFromJson(ProtoJsonUtil.protoToJson(bmsItem))
        reportMap["cloudbmsheartbeat"] = cloudBms

        val energyItem = Dc303Sys.EnergyStreamItem.newBuilder(store.getEnergyStreamItem()).build()
        val energyStaItem = JsonUtils.getInstance().mapFromJson(ProtoJsonUtil.protoToJson( energyItem ))
        reportMap["dcstaheartbeat"] = energyStaItem

        // Without an EV charger's report its rows read the empty report.
        val dcPowerReport = JtS1Ev.EVChargingParamReport.newBuilder(JT303DataHelper.getEvChargingParamReports().firstOrNull()
            ?: JtS1Ev.EVChargingParamReport.getDefaultInstance())
            .build()
        val powerItem = JsonUtils.getInstance().mapFromJson(ProtoJsonUtil.protoToJson(dcPowerReport))
        // Only the first report returned by getEvChargingParamReports feeds the power_pulse rows.
        reportMap["power_pulse"] = powerItem

        return reportMap
    }

    /**
     * 处理字符数据， 需要本地化
     */
    private fun localizeValue(
        infoValueMap: Map<String, Map<String, String>>?,
        itemValue: String
    ): String {
        // Falls back to the raw value on every miss: a null map, no entry for the value, or no
        // translation for the current language tag.
        if (infoValueMap == null) {
            return itemValue
        }
        val languages = infoValueMap[itemValue]
        if (languages.isNullOrEmpty()) {
            return itemValue
        }
        val newLanguage = LanguageUtils.getLanguageTag()
        // The tag must match exactly, so a map keyed "en" does not serve a tag "en-US".
        if (languages.containsKey(newLanguage)) {
            // A tag mapped to null yields an empty string rather than the raw value.
            return languages[newLanguage].orEmpty()
        }
        return itemValue
    }



    /**
     * Updates the existing DeviceSysData in place, or a new one. Only fields whose has* check
     * passes are overwritten, so absent fields keep earlier values. Uses setValue, so it must be
     * called on the main thread.
     */
    fun updateSysValueFromEms() {
        val energyStreamItem = DeviceStatusStore.getEmsHeartbeatReport()
        val sysData = sysValue.value ?: DeviceSysData()
        if (energyStreamItem.hasSysWorkSta()) {
            sysData.sysState = energyStreamItem.sysWorkSta
        }
        if (energyStreamItem.hasBpDsgTime()) {
            val bpDisTime = energyStreamItem.bpDsgTime
        }
        if (energyStreamItem.hasIsPvToInvDirectly()) {
            sysData.pvToInvDirectly = energyStreamItem.isPvToInvDirectly
        }
        XlogLogger.debugTagged(TAG, "ems Heart beat")
        sysValue.value = sysData
    }

    /**
     * A scratch list reused by updateEnergyStatus and cleared at the start of each call.
     */
    private val powerSet = mutableListOf<Float>()
    /**
     * One unit is chosen for all five figures from the largest magnitude among them. Example: PV
     * 800 and grid -1200 give a maximum of 1200, which is at least 1000, so every figure is
     * formatted with isKw true. Grid, battery, load and EV power are formatted as magnitudes.
     */
    fun updateEnergyStatus() {
        val store = DeviceStatusStore
        val energyStreamItem = store.getEnergyStreamItem()
        val hasDcCharge = DcChargerDataUtil.hasDcCharger()
        val sysData = sysValue.value ?: DeviceSysData()
        val evPower = JT303DataHelper.getEvPower()
        powerSet.clear()
        powerSet.add(abs(energyStreamItem.getPvPwr()))
        powerSet.add(abs(energyStreamItem.getGridPwr()))
        powerSet.add(abs(energyStreamItem.getBpPwr()))
        powerSet.add(abs(energyStreamItem.getLoadPwr()))
        powerSet.add(abs(evPower))
        val maxPower = Collections.max(powerSet)
        val isKw = maxPower >= 1000
        sysData.pvPwr = store.formatPower(energyStreamItem.getPvPwr(), isKw)
        sysData.gridPwr = store.formatPower(abs(energyStreamItem.getGridPwr()), isKw)
        sysData.batPwr = store.formatPower(abs(energyStreamItem.getBpPwr()), isKw)
        sysData.loadPwr = store.formatPower(
            abs(
                energyStreamItem.getLoadPwr()
            ), isKw
        )
        sysData.hasEvCharging = hasDcCharge
        sysData.evChargingPwr = store.formatPower(abs(evPower), isKw)
        val bpSoc = energyStreamItem.getBpSoc()
        // SOC above 100 is capped. Example: 105 becomes "100%".
        sysData.batSoc = (if (bpSoc > 100) 100 else bpSoc).toString() + "%"
        val batState = energyStreamItem.getBpPwr()
        // The battery power sign maps to a state: positive gives 1, negative gives 0, exactly zero
        // gives -1.
        if (batState > 0.0f) {
            sysData.batState = 1
        } else if (batState < 0.0f) {
            sysData.batState = 0
        } else {
            sysData.batState = -1
        }

        sysData.batPreconditioning = energyStreamItem.getHeatingPower() > 0.0f
        // energyValue is set before sysValue, so observers of sysValue can read the matching
        // energy item.
        energyValue.value = energyStreamItem
        sysValue.value = sysData
    }

    /**
     * 将moudule 信息 转换成 BindInfo
     */
    private fun createBindInfo(addr: Int, sn: String, index:Int = 1): BindInfo? {
        // index is used only for 0x03 titles. 0x17 gets type 0, so it sorts ahead of the
        // batteries. Any other address returns null and is dropped by callers.
        val title: BindInfo?
        when (addr) {
            0x03 -> {
                title = BindInfo(
                    StringUtils.getString(R.string.device_dc_pro_detail_system_battery, index),
                    sn,
                    1
                )
            }
            0x17 -> {
                title = BindInfo(
                    StringUtils.getString(R.string.device_dc_pro_detail_system_dc),
                    sn,
                    0
                )
            }
            else -> title = null
        }
        return title
    }


    /**
     * 用于获取绑定的主账号
     */
    fun loadBindMainAccount(sn: String?) {
        // Posts the cached name first. A successful response caches and posts primaryAccount,
        // which may be null. A non-successful response shows its message as a toast. A failed
        // request is only logged, so the cached name stays.
        loadBindUseName()
        val deviceView = ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG) as DeviceInfoServiceImpl
        deviceView.getBindMainAccount(sn).to(RxLife.toMain(this)).subscribe(object : BaseResponseObserver<PrimaryAccountResp?>() {
            override fun onSuccess(t: BaseResponse<PrimaryAccountResp?>) {
                if (t.isSuccess()) {
                    // The cache key uses deviceSn, so this entry matches what loadBindUseName
                    // reads only after loadModuleInfo has run with the same serial.
                    MmkvStore.getInstance().putValue(getAccountInfoKey(), t.getData()?.primaryAccount)
                    bindUseName.postValue(t.getData()?.primaryAccount)
                } else {
                    ToastUtils.showToast(AppGlobals.getAppContext(),t.getMessage())

                }
            }

            override fun onFailure(e: Throwable) {
                XlogLogger.errorTagged(TAG, "getBindMainAccount : sn -> $e")
            }
        })
    }


    /**
     * The config is stored under one fixed key that is not tied to a device. An unsuccessful
     * response leaves the previously stored config untouched.
     */
    fun loadDeviceConfigParam() {
        val api = ApiClientFactory.createApi()
        api.getDeviceConfigParam().subscribeOn(Schedulers.io())
            .to(RxLife.toMain(this))
            .subscribe(
                object : BaseResponseObserver<Any?>() {
                    override fun onSuccess(listBaseResponse: BaseResponse<Any?>?) {
                        super.onSuccess(listBaseResponse)
                        if ((listBaseResponse != null && listBaseResponse.isSuccess)) {
                            MmkvStore.getInstance().putValue(
                                "DEVICE_CONFIG_SHOW_PARAM",
                                JsonUtils.getInstance().toJson(listBaseResponse.data)
                            )
                        }
                        deviceConfigValue.postValue(true)
                    }

                    override fun onFailure(e: Throwable?) {
                        super.onFailure(e)
                        XlogLogger.debugTagged(TAG, "getDeviceConfigParam error=" + e?.message)
                        deviceConfigValue.postValue(true)
                    }
                })
    }

    /**
     * Path syntax: dots walk nested maps, and "name-N" picks element N of a list. Examples:
     * "a.b.c" reads data[a][b][c], "list-2" reads data[list][2], "a-0.b" reads data[a][0][b]. Any
     * missing key, short list or empty map gives "".
     */
    private fun resolveValuePath(data: Map<String, Any?>?, path: String?): String {
        if (TextUtils.isEmpty(path)) {
            return ""
        }
        if (path == null) {
            return ""
        }
        if (!path.contains("-")) {
            if (path.contains(".")) {
                val strArray = path.split(".")
                if (strArray.isNotEmpty()) {
                    var mapEntry: Map<String, Any?>? = mutableMapOf()
                    strArray.forEachIndexed { index, resId ->
                        if (index < 1) {
                            // Missing intermediate keys become empty maps, so the walk ends in ""
                            // instead of failing. A non-map value at this point throws on the
                            // cast.
                            mapEntry = data?.get(resId) as Map<String, Any?>? ?: mutableMapOf()
                        } else if (index < (strArray.size - 1)) {
                            mapEntry = mapEntry?.get(resId) as Map<String, Any?>? ?: mutableMapOf()
                        } else {
                            // If the map is empty at the last segment, the loop ends and control
                            // falls through to a lookup of the whole dotted path as one key.
                            if (!mapEntry.isNullOrEmpty()) {
                                val result = mapEntry?.get(resId)?.let { formatValue(it) }
                                return result ?: ""
                            }
                        }
                    }
                }
            }

            // Reached for paths without dots, and for dotted walks that did not return.
            val value = data?.get(path)?.let { formatValue(it) }
            return value ?: ""
        } else {
            if (path.contains(".")) {
                val strArray = path.split(".")
                if (strArray.isNotEmpty()) {
                    var mapEntry: Map<String, Any?> = mutableMapOf()
                    strArray.forEachIndexed { index, resId ->
                        if (resId.contains("-")) {
                            val pathList = resId.split("-")
                            if (pathList.isNotEmpty()) {
                                val key = pathList[0]
                                val valueIndex = if (pathList.size > 1) {
                                    // A non-numeric suffix throws NumberFormatException. An index
                                    // at or beyond the list size gives "".
                                    pathList[1].toInt()
                                } else{
                                    0
                                }
                                if (index < 1) {
                                    val infoList = data?.get(key) as MutableList<Any?>? ?: mutableListOf()
                                    if (infoList.isNotEmpty() && valueIndex < infoList.size) {
                                        mapEntry = infoList[valueIndex] as Map<String, Any?>
                                    }
                                } else if (index < (strArray.size - 1)) {
                                    if (mapEntry.isNotEmpty()) {
                                        val infoList = mapEntry[key] as MutableList<Any?>? ?: mutableListOf()
                                        if (infoList.isNotEmpty() && valueIndex < infoList.size) {
                                            mapEntry = infoList[valueIndex] as Map<String, Any?>
                                        }
                                    }
                                } else if (mapEntry.isNotEmpty()) {
                                    val infoList = mapEntry[key] as MutableList<Any?>? ?: mutableListOf()
                                    if (infoList.isNotEmpty() && valueIndex < infoList.size) {
                                        return formatValue(infoList[valueIndex])
                                    }
                                }
                            }
                        } else if (mapEntry.isNotEmpty()) {
                            // A dashless segment returns as soon as it is reached, even if it is
                            // not the last segment.
                            val result = mapEntry[resId]?.let { formatValue(it) }
                            return result ?: ""
                        }
                    }
                }
            } else {
                // Example: "list-2" returns the formatted third element of data[list]. A plain
                // "list-" suffix with no number throws when parsed.
                val pathList = path.split("-")
                if (pathList.isNotEmpty()) {
                    val value = pathList[0]
                    val valueIndex = if (pathList.size > 1) {
                        pathList[1].toInt()
                    } else {
                        0
                    }
                    val infoValue = data?.get(value) as MutableList<Any?>? ?: mutableListOf()
                    if (infoValue.isNotEmpty() && valueIndex < infoValue.size) {
                        return formatValue(infoValue[valueIndex])

                    }
                }
            }

        }
        return ""
    }

    /**
     * 数据格式化
     */
    private fun formatValue(value: Any?): String {
        // Int and Float use their plain toString. Double and Long are formatted with "%.2f" in the
        // default locale. Any other type, including maps and lists, gives "". Strings that
        // NumberUtils considers numeric are then passed through formatTwoDecimals.
        var strValue = when (value) {
            null -> ""
            is Int -> "$value"
            is Float -> "$value"
            is Double -> String.format("%.2f", value)
            is Long -> String.format("%.2f", value.toDouble())
            is Byte -> "${value.toInt()}"
            is Short -> "${value.toInt()}"
            is Boolean -> value.toString()
            is String -> value
            else -> ""
        }
        if (NumberUtils.isNumeric(strValue)) {
            strValue = NumberUtils.formatTwoDecimals(strValue)
        }
        return strValue
    }

    /**
     * The two key prefixes are joined with "_" and the device serial to form per-device MMKV keys.
     */
    companion object {
        const val TAG = "DcDetailViewModel"
        const val KEY_MODULE_INFO = "dc303_module_info"
        const val KEY_ACCOUNT_INFO = "dc303_account_info"
    }

}
