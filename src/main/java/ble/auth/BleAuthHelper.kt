/*
 * Runs BLE authentication and unbinding through AuthCommand and turns each device reply into
 * success or failure callbacks. autoAuthentication picks one of four send paths from alreadyAuth,
 * autoAuthIfUnAuth and isSpecialProduct. All four paths hand the reply to handleAuthResult, which
 * records the address in BleAuthStore on success and disconnects on failure. The three unbind
 * methods follow one pattern: fail on a null address, succeed at once when verification is
 * unsupported, otherwise send a command and treat a first payload byte of zero as success. Results
 * are delivered from the BleCommandListener's onResult.
 */
package ble.auth

import app.ble.callback.BleCommand
import app.util.ByteUtils
import app.util.XlogLogger
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.corebiz.bluetooth.applyNormalOffset
import app.ble.packet.Packet

/**
 * Holds no state of its own apart from TAG; authorization state is written through BleAuthStore
 * and the install flag through AuthCommand.
 */
object BleAuthHelper {

    private const val TAG = "BleAuthHelper"

    /**
     * 自动鉴权
     *
     * autoAuthIfUnAuth 未鉴权时是否自动走refresh鉴权
     * @param bleAddress 设备 ble address,唯一标识
     * @param secretKey  设备对应的 secretKey
     * @param succeedBlock 成功回调
     * @param failedBlock 失败回调
     */
    @JvmOverloads
    fun autoAuthentication(isV3: Boolean = false, bleAddress: String?, secretKey: String?,
                           succeedBlock: ((succeedCode: Int) -> Unit)? = null,
                           failedBlock: ((failedCode: Int) -> Unit)? = null,
                           autoAuthIfUnAuth: Boolean = false,
                           alreadyAuth: Boolean = false,
                           productType: Int
    ) {
        // Both values are required before any command is built; a missing one reports 111 without
        // touching the connection.
        if (bleAddress == null || secretKey == null) {
            XlogLogger.debugTagged(TAG, "bleAuth: bleAddress == null or secretKey == null")
            failedBlock?.invoke(111)
            return
        }
        // Converted once here and shared by all four send branches below.
        val secretKeyBytes = ByteUtils.hexToBytes(secretKey)
        // alreadyAuth selects the check commands; otherwise the Alt refresh variants are used, and
        // only when autoAuthIfUnAuth is true.
        if (alreadyAuth) {
            XlogLogger.debugTagged(TAG, "autoAuthentication: 已认证")
            // Products matched by isSpecialProduct use the secret-key command, which takes neither
            // isV3 nor productType; other products use the auth command, which takes both.
            if (AuthCommand.isSpecialProduct(productType)) {
                XlogLogger.debugTagged(TAG, "发起ODM设备权限认证: 已认证")
                AuthCommand.sendSecretKeyCommand(
                    bleAddress,
                    secretKeyBytes!!,
                    object : BleCommand.BleCommandListener {
                        override fun onResult(code: Int, packet: Packet?) {
                            XlogLogger.errorTagged(TAG, "onResult: checkOdmAuth code = $code packet = $packet")
                            // Each of the four listeners logs and then delegates to
                            // handleAuthResult with the same callbacks, so success handling and
                            // failure codes are identical across branches.
                            handleAuthResult(code, packet, bleAddress, succeedBlock, failedBlock)
                        }
                    }
                )
            } else {
                AuthCommand.sendAuthCommand(
                    bleAddress,
                    isV3,
                    secretKeyBytes!!,
                    object : BleCommand.BleCommandListener {
                        override fun onResult(code: Int, packet: Packet?) {
                            XlogLogger.errorTagged(TAG, "onResult: checkAuth code = $code packet = $packet")
                            handleAuthResult(code, packet, bleAddress, succeedBlock, failedBlock)
                        }
                    },
                    productType
                )
            }
        } else {
            XlogLogger.debugTagged(TAG, "autoAuthentication: 未认证 autoAuthIfUnAuth = $autoAuthIfUnAuth")
            if (autoAuthIfUnAuth) {
                if (AuthCommand.isSpecialProduct(productType)) {
                    XlogLogger.debugTagged(TAG, "更新（设置）ODM设备认证权限")
                    AuthCommand.sendSecretKeyCommandAlt(
                        bleAddress,
                        secretKeyBytes!!,
                        object : BleCommand.BleCommandListener {
                            override fun onResult(code: Int, packet: Packet?) {
                                XlogLogger.errorTagged(TAG, "onResult: refreshAuth code = $code packet = $packet")
                                handleAuthResult(code, packet, bleAddress, succeedBlock, failedBlock)
                            }
                        }
                    )
                } else {
                    AuthCommand.sendAuthCommandAlt(
                        bleAddress,
                        isV3,
                        secretKeyBytes!!,
                        object : BleCommand.BleCommandListener {
                            override fun onResult(code: Int, packet: Packet?) {
                                XlogLogger.errorTagged(TAG, "onResult: refreshAuth code = $code packet = $packet")
                                handleAuthResult(code, packet, bleAddress, succeedBlock, failedBlock)
                            }
                        },
                        productType
                    )
                }
            } else {
                // Reached when the device is neither authenticated nor allowed to refresh: the
                // link is dropped and 110 is reported without sending any command.
                XlogLogger.errorTagged(TAG, "bleAuth failed, disconnect ble")
                EFBleManager.disconnect(bleAddress, null)
                failedBlock?.invoke(110)
            }
        }
    }


    /**
     * 设置 installApp 标记
     */
    fun setOdmAuthEnabled(installApp: Boolean) {
        // Only forwards the flag; it is stored in AuthCommand, not in this object.
        AuthCommand.setInstallApp(installApp)
    }

    /**
     * 解绑
     * @param bleAddress 设备 ble address,唯一标识
     * @param isSupportVerified 是否需要认证
     * @param succeedBlock  解绑成功回调
     */
    @JvmOverloads
    fun bleUnbindWithCallbacks(isV3: Boolean, bleAddress: String?, isSupportVerified: Boolean, succeedBlock: (() -> Unit)? = null, failedBlock: (() -> Unit)? = null, productType: Int) {
        // A null address fails at once, before any command or store change.
        if (bleAddress == null) {
            failedBlock?.invoke()
            return
        }
        // Devices without verification count as unbound immediately; no command is sent and
        // BleAuthStore is left as it is.
        if (!isSupportVerified) {
            succeedBlock?.invoke()
            return
        }
        // Sends an auth command that carries no key; the device's reply decides the unbind result.
        AuthCommand.sendEmptyAuthCommand(
            bleAddress,
            isV3,
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.errorTagged(TAG, "bleUnbind onResult: code = $code packet = $packet")
                    packet?.also { it ->
                        XlogLogger.debugTagged(TAG, "bleUnbind onResult: packet.payLoad.size =${it.payload.size} packet.payLoad[0]:${it.payload.getOrNull(0)?.toInt()}")
                        // Success needs a non-empty payload whose first byte is 0x00; an empty
                        // payload or a null packet fails. The stored authorization is cleared only
                        // after this confirmation, and before succeedBlock runs.
                        if (it.payload.isNotEmpty() && it.payload[0].toInt() == 0x00) {
                            BleAuthStore.clearAuth(bleAddress)
                            succeedBlock?.invoke()
                        } else {
                            failedBlock?.invoke()
                        }
                    } ?: failedBlock?.invoke()
                }
            },
            productType
        )
    }

    /**
     * 解绑ODM认证设备
     * @param succeedBlock 解绑成功回调
     */
    @JvmOverloads
    fun unbindOdmDeviceWithCallbacks(bleAddress: String?,
                                     sn: String? = null,
                                     isSupportVerified: Boolean,
                                     succeedBlock: (() -> Unit)? = null,
                                     failedBlock: (() -> Unit)? = null) {
        if (bleAddress == null) {
            failedBlock?.invoke()
            return
        }
        if (!isSupportVerified) {
            succeedBlock?.invoke()
            return
        }
        // sn is passed through as given, including null, and no productType or isV3 is sent.
        AuthCommand.sendAuthStringUtf8(
            bleAddress,
            sn,
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.errorTagged(TAG, "bleUnbindOdmDevice onResult: code = $code packet = $packet")
                    packet?.also { it ->
                        if (it.payload.isNotEmpty() && it.payload[0].toInt() == 0x00) {
                            succeedBlock?.invoke()
                        } else {
                            failedBlock?.invoke()
                        }
                    } ?: failedBlock?.invoke()
                }
            }
        )
    }

    /**
     * Follows the same flow as bleUnbindWithCallbacks, but the command also carries sn. A
     * confirmed unbind clears the stored authorization for the address.
     */
    @JvmOverloads
    fun unbindDeviceVerified(bleAddress: String?,
                             sn: String? = null,
                             isSupportVerified: Boolean,
                             succeedBlock: (() -> Unit)? = null,
                             failedBlock: (() -> Unit)? = null,
                             productType: Int,
                             isV3: Boolean = false) {
        if (bleAddress == null) {
            failedBlock?.invoke()
            return
        }
        if (!isSupportVerified) {
            succeedBlock?.invoke()
            return
        }
        // The command carries isV3, sn and productType together.
        AuthCommand.sendAuthStringCommand(
            bleAddress,
            isV3,
            sn,
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.errorTagged(TAG, "bleUnbind onResult: code = $code packet = $packet")
                    packet?.also { it ->
                        if (it.payload.isNotEmpty() && it.payload[0].toInt() == 0x00) {
                            // Clearing happens before succeedBlock, so the callback already sees
                            // the address as unauthenticated.
                            BleAuthStore.clearAuth(bleAddress)
                            succeedBlock?.invoke()
                        } else {
                            failedBlock?.invoke()
                        }
                    } ?: failedBlock?.invoke()
                }
            },
            productType
        )
    }

    /**
     * Maps one auth reply to a callback and is shared by every autoAuthentication branch. A packet
     * is judged by its first payload byte; when there is no packet, the listener's code is used
     * instead. Exactly one of the two callbacks is invoked per call.
     */
    fun handleAuthResult(
        code: Int, packet: Packet?,
        bleAddress: String,
        succeedBlock: ((succeedCode: Int) -> Unit)? = null,
        failedBlock: ((failedCode: Int) -> Unit)? = null
    ) {
        packet?.also { it ->
            if (it.payload.isEmpty()) {
                // An empty payload reports 103 and, unlike a nonzero status, leaves the connection
                // open.
                failedBlock?.invoke(103)
            } else {
                // The mask turns the signed byte into 0..255 (byte -1 becomes 255) before
                // applyNormalOffset. The converted value, not the raw byte, decides the outcome
                // and is also the failure code passed on.
                val value = applyNormalOffset(it.payload[0].toInt().and(0xFF))
                XlogLogger.debugTagged(TAG, "checkOrSetAuthResultHandle conversionResult: $value")
                if (value == 0x00) {
                    // The address is saved before succeedBlock, so code run in the callback sees
                    // it as authenticated; success always reports 0.
                    BleAuthStore.saveAuth(bleAddress)
                    succeedBlock?.invoke(0)
                } else {
                    XlogLogger.errorTagged(TAG, "checkOrSetAuthResultHandle failed, disconnect ble")
                    // Any nonzero converted status disconnects the device before failedBlock
                    // receives that status.
                    EFBleManager.disconnect(bleAddress, null)
                    failedBlock?.invoke(value)
                }
            }
        } ?: run {
            // Without a packet, code 0x3E9 is reported as 104 and any other code passes through
            // unchanged. Callers can therefore receive either a mapped code or a raw command code.
            if (code == 0x3E9) {
                failedBlock?.invoke(104)
            } else {
                failedBlock?.invoke(code)
            }
        }
    }
}
