/*
 * Builds network-setup commands for a device and turns their binary replies into beans. The
 * commands cover reading and writing the network configuration, the server URL, Wi-Fi credentials,
 * RTC time, 4G APN, 4G report settings and 4G link state. Each public method builds an EcoPacket,
 * wraps it in a BleCommand with its retry count, timeout and listener, and passes it to
 * dispatchCommand. dispatchCommand sends over Bluetooth when that mac is connected, otherwise over
 * BleWifiController, otherwise reports 1003 to the listener. The query listeners parse the reply
 * payload at fixed byte offsets and always answer their callback, with a bean or with null. The
 * object keeps no mutable state, only constants.
 */
package com.galrador.synchronous

import android.text.TextUtils
import app.ble.callback.BleCommand
import app.ble.callback.BleCommand.BleCommandListener
import app.command.CommandPacket
import app.device.DeviceSnUtils
import app.util.DateUtils2
import app.util.XlogLogger
import com.galrador.common.bean.common.network.CommonNetConfig
import com.galrador.common.bean.common.network.EthWanInfoBean
import com.galrador.common.bean.common.network.Mobile4GInfoBean
import com.galrador.common.bean.common.network.NetMacInfoBean
import com.galrador.common.bean.common.network.WifiStaInfoBean
import com.galrador.common.bean.pro.NetworkConfig
import com.galrador.common.utils.toBytes
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.synchronous.bean.Mobile4GApnInfo
import com.galrador.synchronous.bean.Mobile4GConfig
import eco.packet.EcoPacket
import helper.CommonUtils
import app.ble.packet.Packet
import wifi.BleWifiController
import app.util.ByteUtils
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

object NetworkConfigManager {

    /**
     * Tag used for every log line written by this object.
     */
    private val TAG: String = "NetworkingBleCommand"
    /**
     * Passed as the packet version to most commands; sendBleSetting, setWifiInfo and
     * sendNetCommand build packets without it, so they get EcoPacket's default.
     */
    private const val VERSION = 3

    // 命令定义
    const val CMD_SET_RET_TIME: Byte = 0x52
    /**
     * sendRtcTime sends CMD_CHECK_RET_TIME unless the caller passes CMD_SET_RET_TIME or another
     * id.
     */
    const val CMD_CHECK_RET_TIME: Byte = 0x53

    // 网络接口类型
    const val IF_TYPE_WIFI_AP = 0x00
    /**
     * Compared with the masked type byte of each record in parseNetConfigData; the AP and LAN
     * types are skipped by length, and IF_TYPE_UNKNOW has no branch of its own, so it falls to the
     * else branch.
     */
    const val IF_TYPE_WIFI_STATION = 0x01
    const val IF_TYPE_ETH_WAN = 0x10
    const val IF_TYPE_ETH_LAN = 0x12
    const val IF_TYPE_TELECOMM_4G = 0x20
    const val IF_TYPE_MAC_INFO = 0xf0
    const val IF_TYPE_UNKNOW = 0xff

    // region 查询网络配置
    fun queryNetConfig(mac: String?, resultListener: NetConfigCallback) {
        // The query carries a single zero byte as its payload.
        val dataBytes = ByteArray(1)
        dataBytes[0] = 0x00
        val packet = EcoPacket(
            src = 0x21,
            dst = 0x35,
            cmdSet = 0x35,
            cmdId = 0x0D,
            payload = dataBytes,
            dSrc = 1,
            dDst = 1,
            version = VERSION,
        )
        // Forwards the parsed payload, or null when no packet came; parseNetConfigData can itself
        // return null, so a reply can still end as null.
        val listener = object : BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(TAG, "onResult: code = $code packet = $packet")
                if (packet != null) {
                    resultListener.onResult(parseNetConfigData(packet.payload))
                } else {
                    resultListener.onResult(null)
                }
            }
        }
        // Two tries with a 15-second response timeout per try.
        val command = BleCommand(
            packet,
            listener,
            tryCount = 2,
            responseTimeout = 15_000,
            true
        )
        // Uses dispatchCommand's default route: Bluetooth first, then Wi-Fi.
        dispatchCommand(mac, command)
    }

    /**
     * 解析网络配置回包，没有回包时回调null
     */
    fun parseNetConfigPacket(packet: Packet?, resultListener: NetConfigCallback) {
        // Does the same as queryNetConfig's listener, for a reply packet received by some other
        // path.
        if (packet != null) {
            resultListener.onResult(parseNetConfigData(packet.payload))
        } else {
            resultListener.onResult(null)
        }
    }

    /**
     * Reads byte 0 as version, byte 1 as cmdId and byte 2 as record count, followed by that many
     * records of type(1), length(1) and body(length). A later record of the same type replaces an
     * earlier one. Example: [3, 0x0D, 1, 0x00, 2, a, b] holds one AP record; its two body bytes
     * are skipped, pos ends at 7, and a config with every bean null is returned.
     */
    fun parseNetConfigData(data: ByteArray): CommonNetConfig? {
        try {
            // Bytes 0 to 2 must exist. With exactly 3 bytes and a count of 0, a config with all
            // beans null comes back; a nonzero count reads past the end and ends in the catch
            // below.
            if (data.size <= 2) {
                return null
            }
            val version = data[0]
            val cmdId = data[1]
            // count stays a signed byte, so a raw value of 0x80 or more compares as negative and
            // the loop reads no records.
            val count = data[2]
            var pos = 3

            var wifiStaInfoBean: WifiStaInfoBean? = null
            var ethWanInfoBean: EthWanInfoBean? = null
            var mobile4GInfoBean: Mobile4GInfoBean? = null
            var netMacInfoBean: NetMacInfoBean? = null
            var i = 0
            while (i < count) {
                var infolen = 0
                // Masked to 0..255 so that types such as 0xf0 match the Int constants.
                val type = data[pos].toInt() and 0xff
                pos += 1
                // The length is masked too, so it ranges from 0 to 255.
                infolen = data[pos].toInt() and 0xff
                pos += 1

                XlogLogger.debugTagged(
                    TAG,
                    "parseNetConfigData ifType=${CommonUtils.getIfTypeName(type)} ifInfoLen=$infolen"
                )
                // Every branch must leave pos at the start of the next record header; most do it
                // by adding infolen to the record start, and the 4G branch does it by jumping to
                // infoEnd.
                when (type) {
                    IF_TYPE_WIFI_AP -> {
                        pos += infolen
                    }

                    // Station layout: infoId, checkResult, a 2-byte salt, band, ssidLen, the SSID
                    // bytes, then securityLevel and five 4-byte addresses, all shifted by ssidLen.
                    // Example with ssidLen 4: securityLevel is at pos+10, dnsHost at pos+11..14
                    // and fixedMask at pos+27..30, so 31 bytes are read.
                    IF_TYPE_WIFI_STATION -> {
                        val infoId = data[pos]
                        val checkResult = data[pos + 1]
                        val salt = ByteUtils.bytesToShort(ByteUtils.subBytes(data, pos + 2, 2))
                        val band = data[pos + 4]
                        // Kept as a signed byte and added straight into the offsets below, so it
                        // only works out for SSID lengths up to 127.
                        val ssidLen = data[pos + 5]
                        val ssid = ByteUtils.subBytes(data, pos + 6, ssidLen.toInt())
                        val ssidString = String(ssid, Charsets.UTF_8)
                        val securityLevel = data[pos + 6 + ssidLen]
                        val dnsHost = ByteUtils.subBytes(data, pos + 7 + ssidLen, 4)
                        val dnsSpare = ByteUtils.subBytes(data, pos + 11 + ssidLen, 4)
                        val ip = ByteUtils.subBytes(data, pos + 15 + ssidLen, 4)
                        val gateway = ByteUtils.subBytes(data, pos + 19 + ssidLen, 4)
                        val fixedMask = ByteUtils.subBytes(data, pos + 23 + ssidLen, 4)

                        wifiStaInfoBean = WifiStaInfoBean(
                            infoId.toInt(),
                            checkResult.toInt(),
                            salt,
                            band.toInt(),
                            ssidLen.toInt(),
                            ssidString,
                            securityLevel.toInt(),
                            dnsHost,
                            dnsSpare,
                            ip,
                            gateway,
                            fixedMask
                        )
                        XlogLogger.debugTagged(
                            TAG,
                            "parseNetConfigData: wifiStaInfoBean = $wifiStaInfoBean"
                        )
                        // Advances by the declared length rather than the bytes read, so any extra
                        // trailing bytes in the record are skipped.
                        pos += infolen
                    }

                    // Fixed 26-byte layout: infoId, netConfig, linkStatus, a 2-byte dhcp field,
                    // fallbackUseDHCP, then ip, netmask, gateway, dnsHost and dnsSpare at 4 bytes
                    // each (pos+6..pos+25).
                    IF_TYPE_ETH_WAN -> {
                        val infoId = data[pos]
                        val netConfig = data[pos + 1]
                        val linkStatus = data[pos + 2]
                        val dhcp = ByteUtils.bytesToShort(ByteUtils.subBytes(data, pos + 3, 2))
                        val fallbackUseDHCP = data[pos + 5]
                        val ip = ByteUtils.subBytes(data, pos + 6, 4)
                        val netmask = ByteUtils.subBytes(data, pos + 10, 4)
                        val gateway = ByteUtils.subBytes(data, pos + 14, 4)
                        val dnsHost = ByteUtils.subBytes(data, pos + 18, 4)
                        val dnsSpare = ByteUtils.subBytes(data, pos + 22, 4)

                        ethWanInfoBean = EthWanInfoBean(
                            infoId.toInt(),
                            netConfig.toInt(),
                            linkStatus.toInt(),
                            dhcp.toInt(),
                            fallbackUseDHCP.toInt(),
                            ip,
                            netmask,
                            gateway,
                            dnsHost,
                            dnsSpare
                        )
                        XlogLogger.debugTagged(
                            TAG,
                            "parseNetConfigData: ethWanInfoBean = $ethWanInfoBean"
                        )
                        pos += infolen
                    }

                    IF_TYPE_ETH_LAN -> {
                        pos += infolen
                    }

                    IF_TYPE_TELECOMM_4G -> {
                        // Captured before pos moves, because pos is advanced inside this block and
                        // the next record starts at the end of this record's declared length.
                        val infoEnd = pos + infolen
                        val modify = data[pos]
                        val netConfig = data[pos + 1]
                        val created4GDevice = data[pos + 2]
                        // The two bytes at pos+3..4 become imeiLen through ByteUtils.bytesToInt
                        // and are only handed to the bean.
                        val imeiArray = ByteArray(2)
                        System.arraycopy(data, pos + 3, imeiArray, 0, 2)
                        val imeiLen = ByteUtils.bytesToInt(imeiArray)
                        val linkStatus = data[pos + 5]
                        var imei = ""
                        // The byte at pos+5, read as linkStatus, also serves as the length of the
                        // text copied from pos+6. When it is zero or negative, imei stays empty
                        // and no bytes are skipped.
                        if (linkStatus > 0) {
                            val imeiStrArray = ByteArray(linkStatus.toInt())
                            System.arraycopy(data, pos + 6, imeiStrArray, 0, linkStatus.toInt())
                            imei = DeviceSnUtils.filtration(String(imeiStrArray, StandardCharsets.UTF_8))
                            // pos moves past the text here and past the 6 fixed bytes on the next
                            // line. Example: linkStatus 15 moves pos forward by 21.
                            pos += linkStatus
                        }
                        pos += 6

                        var rsrq: ByteArray? = null
                        var rsrp: ByteArray? = null
                        // The 6 signal bytes (4 for rsrp, 2 for rsrq) are read only when at least
                        // 7 bytes remain before infoEnd. Example: with infolen 27 and linkStatus
                        // 15, pos+6 equals infoEnd, so both stay null.
                        if (pos + 6 < infoEnd) {
                            rsrp = ByteArray(4)
                            System.arraycopy(data, pos, rsrp, 0, 4)
                            pos += 4
                            rsrq = ByteArray(2)
                            System.arraycopy(data, pos, rsrq, 0, 2)
                        }

                        // rsrq reaches the bean as an Int from ByteUtils.bytesToInt, or as null
                        // when it was not read.
                        mobile4GInfoBean = Mobile4GInfoBean(
                            modify.toInt(),
                            netConfig.toInt(),
                            created4GDevice.toInt(),
                            imeiLen,
                            linkStatus.toInt(),
                            imei,
                            rsrp,
                            rsrq?.let { ByteUtils.bytesToInt(it) })
                        XlogLogger.debugTagged(
                            TAG,
                            "parseNetConfigData: mobile4GInfoBean = $mobile4GInfoBean"
                        )
                        // Resyncs to the record end whatever was or was not read above.
                        pos = infoEnd
                    }

                    // Fixed 21-byte layout: a flag, 6 bytes, a flag, the 6-byte station MAC, a
                    // flag and the 6-byte WAN MAC. Each flag becomes true only when it equals 1.
                    IF_TYPE_MAC_INFO -> {
                        val dhcpArray = ByteArray(1)
                        System.arraycopy(data, pos, dhcpArray, 0, 1)
                        val wifiApHasDHCP = ByteUtils.bytesToInt(dhcpArray)
                        val wifiApHostName = ByteArray(6)
                        System.arraycopy(data, pos + 1, wifiApHostName, 0, 6)
                        val wifiApNetConfigArray = ByteArray(1)
                        System.arraycopy(data, pos + 7, wifiApNetConfigArray, 0, 1)
                        val wifiApNetConfig = ByteUtils.bytesToInt(wifiApNetConfigArray)
                        val stationMAC = ByteArray(6)
                        System.arraycopy(data, pos + 8, stationMAC, 0, 6)
                        val stationNetConfigArray = ByteArray(1)
                        System.arraycopy(data, pos + 14, stationNetConfigArray, 0, 1)
                        val stationNetConfig = ByteUtils.bytesToInt(stationNetConfigArray)
                        val ethernetWANMac = ByteArray(6)
                        System.arraycopy(data, pos + 15, ethernetWANMac, 0, 6)
                        netMacInfoBean = NetMacInfoBean(
                            wifiApHasDHCP == 0x01,
                            wifiApHostName,
                            wifiApNetConfig == 0x01,
                            stationMAC,
                            stationNetConfig == 0x01,
                            ethernetWANMac
                        )
                        XlogLogger.debugTagged(
                            TAG,
                            "parseNetConfigData: netMacInfoBean = $netMacInfoBean"
                        )
                        pos += infolen
                    }

                    else -> {
                        // Unknown types, IF_TYPE_UNKNOW among them, are logged and skipped by
                        // their declared length.
                        XlogLogger.debugTagged(TAG, "parseNetConfigData: 无效类型 - $type")
                        pos += infolen
                    }
                }
                i++
            }
            // version, cmdId and count are passed as signed Ints.
            return CommonNetConfig(
                version.toInt(), cmdId.toInt(), count.toInt(),
                wifiStaInfoBean, ethWanInfoBean, mobile4GInfoBean, netMacInfoBean
            )
        } catch (e: ArrayIndexOutOfBoundsException) {
            // A count or record length that reaches past the end of data makes the direct indexing
            // throw, and the caller gets null instead of a partial config.
            XlogLogger.errorTagged(TAG, "parseNetConfigData: $e")
            e.printStackTrace()
            XlogLogger.errorTagged(TAG, "parseNetConfigData: packet = $data")
            return null
        }
    }
    // endregion 查询网络配置

    //region 设置联网信息命令

    /**
     * 设置联网信息命令
     *
     * @param config          联网配置
     * @param timeout         未使用，固定超时20秒
     * @param resultListener  结果回调
     */
    fun sendNetworkConfig(config: NetworkConfig, timeout: Long, resultListener: BleCommandListener?) {
        // transportData is sent as the whole payload, and the device is chosen by config.mac.
        val data = config.transportData
        val packet = EcoPacket(
            (0x21).toByte(),
            (0x35).toByte(),
            (0x35).toByte(),
            (0x0C).toByte(),
            data,
            1.toByte(),
            1.toByte(),
            VERSION
        )
        val command = BleCommand(
            packet,
            resultListener,
            tryCount = 2,
            responseTimeout = 20000,
            true
        )
        dispatchCommand(config.mac, command)
    }
    //endregion 设置联网信息命令

    /**
     * 设置服务器地址
     */
    fun setServerUrl(mac: String?, url: String, resultListener: BleCommandListener?) {
        // The URL goes out as its UTF-8 bytes (Kotlin's toByteArray default), with no length
        // prefix or terminator.
        val packet = EcoPacket(
            src = 0x21,
            dst = 0x35,
            cmdSet = 0x35,
            cmdId = 0x0A,
            payload = url.toByteArray(),
            dSrc = 1,
            dDst = 1,
            version = VERSION,
        )
        XlogLogger.debugTagged(TAG, "setUrl -> $packet")
        // One try with a 5-second response timeout, and no trailing flag argument.
        val command = BleCommand(
            packet,
            resultListener,
            tryCount = 1,
            responseTimeout = 5000
        )
        dispatchCommand(mac, command)
    }


    //region 获取网络配置回调

    /**
     * 获取网络配置回调
     */
    interface NetConfigCallback {
        /**
         * Receives null when no reply packet came or parseNetConfigData could not read it.
         */
        fun onResult(netConfig: CommonNetConfig?)
    }
    //endregion 获取网络配置回调

    //region 公共的方法
    fun sendBleSetting(
        v3: Boolean,
        mac: String?,
        bleMode: Int,
        resultListener: BleCommandListener?,
    ) {
        // dst and cmdSet depend on bleMode through CommandPacket; setWifiInfo derives them the
        // same way.
        val dst = CommandPacket.getBleSetDst(bleMode)
        val cmdSet = CommandPacket.getBleSetCmdSet(bleMode)
        // Both variants send cmdId 0x08 with an empty payload; v3 only adds dSrc and dDst of 1.
        val packet = if (v3) {
            EcoPacket(
                src = 0x21,
                dst = dst.toByte(),
                cmdSet = cmdSet.toByte(),
                cmdId = 0x08.toByte(),
                payload = ByteArray(0),
                dSrc = 1,
                dDst = 1
            )
        } else {
            EcoPacket(
                src = 0x21,
                dst = dst.toByte(),
                cmdSet = cmdSet.toByte(),
                cmdId = 0x08.toByte(),
                payload = ByteArray(0)
            )
        }
        // Two tries with an 8-second response timeout.
        val command = BleCommand(
            packet,
            resultListener,
            tryCount = 2,
            responseTimeout = 8000,
            true
        )
        dispatchCommand(mac, command)
    }

    fun sendRtcTime(deviceMac: String?, cmdId: Byte = CMD_CHECK_RET_TIME) {
        // The payload is 6 bytes: the epoch seconds written by toBytes(4), the whole-hour offset
        // byte, then the fraction byte.
        val epochSeconds = System.currentTimeMillis() / 1000
        val timeZone = DateUtils2.getTimeZoneOffsetHours()
        var timeZoneSmall = DateUtils2.getCurrentTimeZoneHours()
        // Keeps only the fractional hours times 100. Example: 5.5 gives 550 % 100 = 50, and -3.5
        // gives -50, which goes out as a signed byte.
        timeZoneSmall = ((timeZoneSmall * 100) % 100).toInt().toFloat()
        val dataBytes = epochSeconds.toBytes(4) + timeZone.toByte() + timeZoneSmall.toInt().toByte()
        // Unlike the other commands, which use 0x35, this one uses 0x01 as its command set.
        val packet = EcoPacket(
            (0x21).toByte(),
            (0x35).toByte(),
            (0x01).toByte(),
            cmdId,
            dataBytes,
            1.toByte(),
            1.toByte(),
            VERSION
        )
        XlogLogger.debugTagged(TAG, "setRtcTime -> $timeZone, dataBytes: $dataBytes")
        // The reply is only logged, with no retry or timeout arguments; callers get no result
        // back, and a 1003 from dispatchCommand ends up here too.
        val command = BleCommand(packet, object : BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(TAG, "checkRtc time $code : $packet")
            }
        })
        dispatchCommand(deviceMac, command)
    }

    /**
     * cmdId 0x70 with an empty payload, the default packet version and default BleCommand
     * settings; the reply is not parsed here.
     */
    fun sendNetCommand(mac: String?, resultListener: BleCommandListener?) {
        val packet = EcoPacket(
            (0x21).toByte(), (0x35).toByte(), (0x35).toByte(),
            0x70.toByte(), ByteArray(0), 1.toByte(), 1.toByte()
        )
        val command = BleCommand(
            packet,
            resultListener
        )
        dispatchCommand(mac, command)
    }
    //endregion 公共的方法
    //region 查询4G Apn配置

    /**
     * 查询4G Apn配置
     */
    fun queryApnInfo(mac: String?, listener: ApnInfoCallback?) {
        val dataBytes = CommonUtils.EMPTY_BYTES
        val packet = EcoPacket(
            (0x21).toByte(), (0x35).toByte(), (0x35).toByte(),
            0x96.toByte(), dataBytes, 1.toByte(), 1.toByte(), VERSION
        )
        val command = BleCommand(
            packet,
            object : BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    // Any exception from parsing becomes a null result, so the listener is called
                    // once per reply.
                    if (packet != null) {
                        try {
                            parseApnInfo(packet.payload, listener)
                        } catch (e: Exception) {
                            listener?.onResult(null)
                        }
                    } else {
                        listener?.onResult(null)
                    }
                }
            },
            tryCount = 2,
            responseTimeout = 10_000,
            true
        )
        dispatchCommand(mac, command)
    }

    /**
     * 解析Apn信息
     */
    private fun parseApnInfo(bytes: ByteArray, callback: ApnInfoCallback?) {
        // Needs at least 194 bytes: APN, user and password in 64-byte fields at 0, 64 and 128,
        // then auth at 192 and ipType at 193. Extra bytes are ignored. setApnInfo writes this same
        // layout.
        if (bytes.size >= 64 * 3 + 2) {
            val apn = ByteArray(64)
            System.arraycopy(bytes, 0, apn, 0, 64)
            val user = ByteArray(64)
            System.arraycopy(bytes, 64, user, 0, 64)
            val pwd = ByteArray(64)
            System.arraycopy(bytes, 128, pwd, 0, 64)
            val auth = bytes[192]
            val ipType = bytes[193]
            val apnInfo = Mobile4GApnInfo(
                DeviceSnUtils.filtration(
                    String(
                        apn,
                        StandardCharsets.UTF_8
                    )
                ), DeviceSnUtils.filtration(String(user, StandardCharsets.UTF_8)),
                DeviceSnUtils.filtration(String(pwd, StandardCharsets.UTF_8)), auth, ipType
            )
            callback?.onResult(apnInfo)
        } else {
            callback?.onResult(null)
        }
    }

    /**
     * Receives null on no reply, a payload under 194 bytes or a parse exception.
     */
    interface ApnInfoCallback {
        fun onResult(mobile4GApnInfo: Mobile4GApnInfo?)
    }
    //endregion 查询4G Apn配置
    //region 查询设置4G数据上报设置

    /**
     * 查询设置4G数据上报设置
     */
    fun queryMobile4GConfig(mac: String?, listener: Mobile4GConfigCallback?) {
        val dataBytes = CommonUtils.EMPTY_BYTES
        val packet = EcoPacket(
            (0x21).toByte(), (0x35).toByte(), (0x35).toByte(),
            0x73.toByte(), dataBytes, 1.toByte(), 1.toByte(), VERSION
        )
        val command = BleCommand(
            packet, object : BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.debugTagged(TAG, "get4GConfigInfo onResult[code=$code, packet=$packet]")
                    if (packet != null) {
                        try {
                            parseMobile4GConfig(packet.payload, listener)
                        } catch (e: Exception) {
                            listener?.onResult(null)
                        }
                    } else {
                        listener?.onResult(null)
                    }
                }
            }, tryCount = 2, responseTimeout = 10_000, true
        )
        dispatchCommand(mac, command)
    }

    /**
     * 解析4G数据上报设置
     */
    private fun parseMobile4GConfig(bytes: ByteArray, callback: Mobile4GConfigCallback?) {
        // Needs at least 207 bytes: three flag bytes, byte groups of 30, 20, 20, 50, 20, 20, 10
        // and 20 ending at 193, two single bytes at 193 and 194, then tm(2), secTm(4), th(2) and
        // secTh(4) ending at 207.
        if (bytes.size >= 207) {
            val onoff1 = bytes[0]
            val onoff2 = bytes[1]
            val onoff3 = bytes[2]
            val realTimeData = ByteArray(30)
            System.arraycopy(bytes, 3, realTimeData, 0, 30)
            val invHeart = ByteArray(20)
            System.arraycopy(bytes, 33, invHeart, 0, 20)
            val invPara = ByteArray(20)
            System.arraycopy(bytes, 53, invPara, 0, 20)
            val onoff5 = ByteArray(50)
            System.arraycopy(bytes, 73, onoff5, 0, 50)
            val mppt = ByteArray(20)
            System.arraycopy(bytes, 123, mppt, 0, 20)
            val message = ByteArray(20)
            System.arraycopy(bytes, 143, message, 0, 20)
            val onoff8 = ByteArray(10)
            System.arraycopy(bytes, 163, onoff8, 0, 10)
            val enhance = ByteArray(20)
            System.arraycopy(bytes, 173, enhance, 0, 20)
            val onoff10 = bytes[193]
            val onoff11 = bytes[194]
            val tm = ByteArray(2)
            System.arraycopy(bytes, 195, tm, 0, 2)
            val secTm = ByteArray(4)
            System.arraycopy(bytes, 197, secTm, 0, 4)
            val th = ByteArray(2)
            System.arraycopy(bytes, 201, th, 0, 2)
            val secTh = ByteArray(4)
            System.arraycopy(bytes, 203, secTh, 0, 4)
            // Only the first three flags become booleans (equal to 1). onoff10 and onoff11 are
            // passed as raw bytes, tm, secTm and th are converted by bytesToInt, and secTh stays a
            // raw array.
            val dataConfig = Mobile4GConfig(
                onoff1 == (0x01).toByte(),
                onoff2 == (0x01).toByte(),
                onoff3 == (0x01).toByte(),
                realTimeData,
                invHeart,
                invPara,
                onoff5,
                mppt,
                message,
                onoff8,
                enhance,
                onoff10,
                onoff11,
                ByteUtils.bytesToInt(tm),
                ByteUtils.bytesToInt(secTm),
                ByteUtils.bytesToInt(th),
                secTh
            )
            callback?.onResult(dataConfig)
        } else {
            callback?.onResult(null)
        }
    }

    /**
     * Receives null on no reply, a payload under 207 bytes or a parse exception.
     */
    interface Mobile4GConfigCallback {
        fun onResult(mobile4GConfig: Mobile4GConfig?)
    }

    /**
     * The 4G link's state query: no file names its id, guess 0x72, the one before the 4G
     * data-report settings query (0x73).
     */
    private const val CMD_GET_4G_STATUS: Byte = 0x72

    /**
     * Asks the device at [mac] for its 4G link's state (operator, signal level, data link, address);
     * [listener] gets it as a Mobile4GConfig, or null when no reply came or it was too short.
     * Reply layout (guess, no file names it; in the order of IotComm.Iot4GInfoGetAck): operator name
     * length n, n UTF-8 bytes, signal level, data link (1 up), 4-byte IPv4 address.
     */
    fun get4GConfig(mac: String?, listener: Callback?) {
        // Asks with an empty payload, using the same addressing as the other 4G queries.
        val packet = EcoPacket(
            (0x21).toByte(), (0x35).toByte(), (0x35).toByte(),
            CMD_GET_4G_STATUS, CommonUtils.EMPTY_BYTES, 1.toByte(), 1.toByte(), VERSION
        )
        val command = BleCommand(
            packet, object : BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.debugTagged(TAG, "get4GConfig onResult[code=$code, packet=$packet]")
                    // No packet, or a payload too short for its declared name, gives null; there
                    // is no try/catch here, because parse4GStatus checks the length before it
                    // copies.
                    listener?.onResult(packet?.payload?.let { parse4GStatus(it) })
                }
            }, tryCount = 2, responseTimeout = 10_000, true
        )
        dispatchCommand(mac, command)
    }

    /**
     * The first byte gives the name length n, and 7 + n bytes are required. Example with n = 4: 11
     * bytes are needed, the name is bytes 1..4, the signal is byte 5, the link flag is byte 6 and
     * the address is bytes 7..10.
     */
    private fun parse4GStatus(bytes: ByteArray): Mobile4GConfig? {
        if (bytes.isEmpty()) return null
        val nameLen = bytes[0].toInt() and 0xff
        if (bytes.size < 1 + nameLen + 2 + 4) return null
        val name = bytes.copyOfRange(1, 1 + nameLen)
        val signal = bytes[1 + nameLen].toInt() and 0xff
        // Only the value 1 counts as an active link.
        val pdpActive = bytes[2 + nameLen].toInt() == 1
        val ip = bytes.copyOfRange(3 + nameLen, 7 + nameLen)
        return Mobile4GConfig.ofStatus(name, signal, pdpActive, ip)
    }

    /**
     * Receives the status from parse4GStatus, or null.
     */
    interface Callback {
        fun onResult(config: Mobile4GConfig?)
    }
    //endregion 查询设置4G数据上报设置
    //region 设置Wifi信息接口

    fun setWifiInfo(
        v3: Boolean,
        mac: String?,
        url: String,
        wifiName: String,
        password: String,
        bleMode: Int,
        resultListener: BleCommandListener?,
    ) {
        var ssid = wifiName
        var pwd = password
        try {
            // Both strings are re-encoded as UTF-8 bytes; the password is then decoded as ASCII,
            // so its non-ASCII characters come out as replacement characters before it is encoded
            // again below.
            ssid = String(wifiName.toByteArray(), Charset.forName("UTF-8"))
            pwd = String(password.toByteArray(), Charset.forName("ascii"))
        } catch (e: UnsupportedEncodingException) {
            XlogLogger.errorTagged(TAG, "setWifiInfoCmd error: " + e.message)
        }
        // Each length goes out as one byte, so a field longer than 255 bytes has a length that
        // wraps. Example: 300 bytes is sent as 44.
        val ssidLen = byteArrayOf(ssid.toByteArray(Charsets.UTF_8).size.toByte())
        val pwdLenByte = byteArrayOf(pwd.toByteArray(Charsets.UTF_8).size.toByte())
        // The payload is ssidLen, ssid, pwdLen, pwd, then the URL running to the end with no
        // length. Example: "home", "abc12345" and "x" give 1+4+1+8+1 = 15 bytes.
        val packetData = ByteUtils.concat(
            ssidLen,
            ssid.toByteArray(Charsets.UTF_8),
            pwdLenByte,
            pwd.toByteArray(Charsets.UTF_8),
            url.toByteArray(Charsets.UTF_8)
        )
        val dst = CommandPacket.getBleSetDst(bleMode)
        val cmdSet = CommandPacket.getBleSetCmdSet(bleMode)
        // Both variants send cmdId 0x0B; v3 only adds dSrc and dDst of 1.
        val packet: EcoPacket =
            if (v3) {
                EcoPacket(
                    (0x21).toByte(),
                    dst.toByte(),
                    cmdSet.toByte(),
                    0x0B.toByte(),
                    packetData!!,
                    1.toByte(),
                    1.toByte()
                )
            } else {
                EcoPacket(
                    (0x21).toByte(),
                    dst.toByte(),
                    cmdSet.toByte(),
                    0x0B.toByte(),
                    packetData!!
                )
            }
        // Uses BleCommand's default retry and timeout settings.
        val command = BleCommand(packet, resultListener)
        dispatchCommand(mac, command)
    }
    //endregion 设置Wifi信息接口
    //region 公共方法
    /**
     * 发送指令
     */
    private fun dispatchCommand(mac: String?, command: BleCommand<*>, cmdType: Int = 0) {
        // 0：优先蓝牙，蓝牙未连接时走Wi-Fi；1：Wi-Fi；3：蓝牙
        when (cmdType) {
            3 -> {
                EFBleManager.sendCommand(mac, command)
            }
            1 -> {
                BleWifiController.sendCommand(command)
            }
            // Every caller in this object uses the default 0. Bluetooth is checked for the given
            // mac, but the Wi-Fi path checks availability with null and sends with no mac.
            0 -> {
                // When nothing is available and the command has no listener, the failure is not
                // reported anywhere.
                if (EFBleManager.isConnected(mac)) {
                    EFBleManager.sendCommand(mac, command)
                } else if (BleWifiController.isAvailable(null)) {
                    BleWifiController.sendCommand(command)
                } else {
                    // 1003：未连接
                    command.getListener()?.onResult(1003, null)
                }
            }
            else -> {}
        }
    }

    //endregion 公共方法
    /**
     * 设置4G Apn信息
     *
     * @param mac        设备mac
     * @param configInfo Apn信息
     */
    fun setApnInfo(
        mac: String?,
        configInfo: Mobile4GApnInfo?,
        listener: AckCallback?,
    ) {
        // A null configInfo sends an empty payload.
        var apnData = CommonUtils.EMPTY_BYTES
        if (configInfo != null) {
            val apnBytes: ByteArray
            // Empty fields are sent as all-zero 64-byte slots.
            if (TextUtils.isEmpty(configInfo.apn)) {
                apnBytes = CommonUtils.EMPTY_BYTES
            } else {
                apnBytes = configInfo.apn.toByteArray(StandardCharsets.UTF_8)
            }
            val userBytes: ByteArray
            if (TextUtils.isEmpty(configInfo.user)) {
                userBytes = CommonUtils.EMPTY_BYTES
            } else {
                userBytes = configInfo.user.toByteArray(StandardCharsets.UTF_8)
            }
            val pwdBytes: ByteArray
            if (TextUtils.isEmpty(configInfo.pwd)) {
                pwdBytes = CommonUtils.EMPTY_BYTES
            } else {
                pwdBytes = configInfo.pwd.toByteArray(StandardCharsets.UTF_8)
            }
            // Each field goes into a zero-filled 64-byte slot, so a field must be at most 64 UTF-8
            // bytes, or arraycopy throws.
            val apnSlot = ByteArray(64)
            System.arraycopy(apnBytes, 0, apnSlot, 0, apnBytes.size)
            val userSlot = ByteArray(64)
            System.arraycopy(userBytes, 0, userSlot, 0, userBytes.size)
            val pwdSlot = ByteArray(64)
            System.arraycopy(pwdBytes, 0, pwdSlot, 0, pwdBytes.size)
            apnData = ByteArray(64 * 3 + 2)
            // apnData starts zeroed, so copying only the APN's own bytes leaves the same zero
            // padding as copying the whole slot.
            System.arraycopy(apnSlot, 0, apnData, 0, apnBytes.size)
            System.arraycopy(userSlot, 0, apnData, 64, userSlot.size)
            System.arraycopy(pwdSlot, 0, apnData, 128, pwdSlot.size)
            // auth and ipType take bytes 192 and 193, the same positions parseApnInfo reads.
            apnData[192] = configInfo.auth
            apnData[193] = configInfo.ipType
        }
        val packet = EcoPacket(
            (0x21).toByte(), (0x35).toByte(), (0x35).toByte(),
            0x97.toByte(), apnData, 1.toByte(), 1.toByte(), VERSION
        )
        val command = BleCommand(
            packet, object : BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    if (packet != null) {
                        // The ack is the first payload byte as a signed Int; an empty payload or
                        // no packet gives null.
                        if (packet.payload.size != 0) {
                            listener?.onResult(packet.payload[0].toInt())
                        } else {
                            listener?.onResult(null)
                        }
                    } else {
                        listener?.onResult(null)
                    }
                }
            }, tryCount = 2, responseTimeout = 10_000, true
        )
        dispatchCommand(mac, command)
    }

    //region 回调
    /*回调信息*/
    interface AckCallback {
        /**
         * ack is null when no reply came or the reply payload was empty.
         */
        fun onResult(ack: Int?)
    }
    //endregion 回调
}
