/*
 * Keeps the signed-in user's session in the MmkvStore key-value store: token, ids, name, email,
 * role, verification state and a few per-account flags. Login responses are written in through the
 * save methods. Getters read single keys, and userId and getVerifyStatus fall back to the cached
 * login_info JSON when their own key is empty. Some flag keys end with the current account number,
 * so those flags change when the account changes. Logging out goes through clearPushToken first,
 * because it needs the token that clearLoginCache then removes.
 */
package com.galrador.common.utils

import android.text.TextUtils
import app.util.ExceptionFormatter
import app.util.MmkvStore
import app.util.RegionUtils
import app.util.XlogLogger
import api.ApiUrlConfig
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.EncryptUtils
import com.galrador.ReportCrashDelegate
import com.galrador.common.bean.user.UserInfoResponse
import com.galrador.common.bean.user.login.LoginResponseBean
import com.galrador.common.service.IShareDeviceService
import com.galrador.common.service.ServiceLocator
import com.galrador.matter.MatterManager
import com.google.gson.JsonSyntaxException
import push.PushJumpManager
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 用户登录信息的本地缓存
 */
object UserPrefs {

    private val TAG = UserPrefs::class.java.simpleName
    /**
     * Prepended by setLoginToken, followed by one space, so the stored token is always in "Bearer
     * <token>" form.
     */
    private const val TOKEN_PREFIX = "Bearer"

    /**
     * Hosts accepted by isHostValid when ExceptionFormatter reports the online environment; the
     * match is on the exact string, so a trailing slash fails.
     */
    private val ReleaseEnvSet =
        setOf(
            "https://api.service.example",
            "https://api-cn.service.example",
            "https://api-e.service.example",
            "https://api-a.service.example",
            "https://api-j.service.example",
            "https://api-s.service.example",
        )
    /**
     * Hosts accepted by isHostValid in the UAT environment.
     */
    private val UatEnvSet =
        setOf(
            "https://api-uat2.service.example",
            "https://api-uat-aws.service.example",
        )

    // roleId 为 2553 时视为特殊角色
    fun isSpecialRole(): Boolean {
        return getRoleId() == "2553"
    }

    fun isLoggedIn(): Boolean {
        // Checks only that the key exists, so an empty stored token still counts; isUserValid is
        // the stricter check.
        return MmkvStore.getInstance().isKeyPresent("LOGIN_TOKEN")
    }

    fun isEnergyReportEntrance(): Boolean {
        // The key ends with the account number, for example "energy_report_entrance42" for account
        // 42, or "energy_report_entrance-1" when no account is stored.
        return MmkvStore.getInstance().getBoolean(
            "energy_report_entrance" + account,
            false
        )
    }

    val isUserValid: Boolean
        get() {
            val token = MmkvStore.getInstance().getString("LOGIN_TOKEN")
            val loginInfoCache = MmkvStore.getInstance().getString("login_info")
            // Both the token and the cached login_info JSON must be non-empty.
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(loginInfoCache)) {
                return false
            }
            return true
        }

    val userId: String
        get() {
            // The dedicated key is tried first; the JSON fallback below runs only when it is
            // empty.
            var userId = MmkvStore.getInstance().getStringOrDefault("user_id", "")
            if (TextUtils.isEmpty(userId)) {
                val userInfoJson = MmkvStore.getInstance().getString("login_info")
                try {
                    val infoEntity = GsonUtils.fromJson(userInfoJson, UserInfoResponse::class.java)
                    if (infoEntity == null) {
                        XlogLogger.debugTagged(TAG, "getUserId empty")
                        return ""
                    }
                    // The parsed id is written back to "user_id", so later reads skip the JSON
                    // parse.
                    userId = infoEntity.userId.toString()
                    if (!TextUtils.isEmpty(userId)) {
                        MmkvStore.getInstance().putValue("user_id", userId)
                    }
                } catch (e: JsonSyntaxException) {
                    // On malformed JSON the getter still returns the empty string read above.
                    XlogLogger.errorTagged(TAG, "initBody: " + e.message)
                }
            }
            XlogLogger.debugTagged(TAG, "getUserId: $userId")
            return userId
        }

    @JvmStatic
    val userName: String
        get() = MmkvStore.getInstance()
            .getStringOrDefault("name", "")

    @JvmStatic
    val email: String
        get() = MmkvStore.getInstance().getStringOrDefault("email", "NA")

    /**
     * 验证状态 -1:非法状态 0:未认证 1:已认证
     */
    @VerifyStatus
    fun getVerifyStatus(): Int {
        @VerifyStatus var status =
            MmkvStore.getInstance().getIntOrDefault("verifyStatus", -1)

        // sp里没有缓存status时从登录信息中读取
        if (status == -1) {
            val userInfoJson = MmkvStore.getInstance().getString("login_info")
            try {
                val infoEntity = GsonUtils.fromJson(userInfoJson, UserInfoResponse::class.java)
                if (infoEntity == null) {
                    XlogLogger.debugTagged(TAG, "getUserId empty")
                    // With no parsable login info this returns VERIFY_NO (0), not -1; a JSON
                    // syntax error instead leaves status at -1.
                    return 0
                }
                status = infoEntity.verifyStatus
                // Caches the parsed value, so the JSON is read only until a status other than -1
                // is stored.
                MmkvStore.getInstance().putValue("verifyStatus", status)
            } catch (e: JsonSyntaxException) {
                XlogLogger.errorTagged(TAG, "getVerifyStatus error: " + e.message)
            }
        }
        XlogLogger.debugTagged(TAG, "getVerifyStatus: $status")
        return status
    }

    val account: Long
        get() = MmkvStore.getInstance().getLongOrDefault("account", -1)

    @VerifyStatus
    fun setVerifyStatus(@VerifyStatus verifyStatus: Int) {
        MmkvStore.getInstance().putValue("verifyStatus", verifyStatus)
    }

    fun setCountryCode(countryCode: String?) {
        if (countryCode != null) {
            MmkvStore.getInstance().putValue("country_code", countryCode)
        }
    }

    fun isMySubscription(): Boolean {
        return MmkvStore.getInstance()
            .getBoolean("key_my_subscription" + account, false)
    }

    fun getRoleId(): String {
        return MmkvStore.getInstance().getStringOrDefault(
            "roleId", ""
        )
    }

    /**
     * 检查host和env是否对应
     *
     */
    fun isHostValid(): Boolean {
        val httpsUrl = ApiUrlConfig.httpsUrl
        // Outside both the online and UAT environments, no host check runs and the method returns
        // true.
        if (ExceptionFormatter.isOnline()) {
            if (!ReleaseEnvSet.contains(httpsUrl)) {
                return false
            }
            XlogLogger.errorTagged(TAG, "checkHostAndEnv: isRelease valid")
        } else if (ExceptionFormatter.isUat()) {
            if (!UatEnvSet.contains(httpsUrl)) {
                return false
            }
            XlogLogger.errorTagged(TAG, "checkHostAndEnv: isUAT valid")
        }
        return true
    }

    /**
     * 清除推送token
     */
    private fun clearPushToken() {
        // Reads the login token before the cache is cleared; the server call needs it to identify
        // the session whose push registration is removed.
        val token = MmkvStore.getInstance().getString("LOGIN_TOKEN")
        if (RegionUtils.isChinaRegion()) {
            val pushToken = MmkvStore.getInstance().getString("jpush_reg_id")
            XlogLogger.debugTagged(TAG, "clearPushToken: jpushRegId = $pushToken")
            // The last argument tells removeServerToken which push channel the id belongs to: "1"
            // for the China-region id, "2" for the other one.
            PushJumpManager.removeServerToken(token, pushToken, "1")
        } else {
            val pushToken = MmkvStore.getInstance().getString("fcm_reg_id")
            XlogLogger.debugTagged(TAG, "clearPushToken: fcmRegId = $pushToken")
            PushJumpManager.removeServerToken(token, pushToken, "2")
        }
    }

    fun setEmail(email: String?) {
        if (email != null) {
            MmkvStore.getInstance().putValue("email", email)
        }
    }

    fun setEnergyReportEntrance(isShow: Boolean) {
        MmkvStore.getInstance().putValue("energy_report_entrance" + account, isShow)
    }

    fun setEnterpriseId(enterpriseId: String?) {
        // Null is stored as an empty string, which matches the getter's default.
        MmkvStore.getInstance().putValue("enterprise_id", enterpriseId ?: "")
    }

    val enterpriseId: String
        get() = MmkvStore.getInstance().getStringOrDefault("enterprise_id", "")

    fun setMySubscription(isShow: Boolean) {
        MmkvStore.getInstance().putValue("key_my_subscription" + account, isShow)
    }

    fun setRoleId(roleId: String?) {
        MmkvStore.getInstance().putValue("roleId", roleId ?: "")
    }

    fun getDeviceIdentifier(isShareDevice: Int, sn: String?): String? {
        // Without a serial number no identifier can be built, so null is returned.
        if (sn == null) {
            return null
        }
        val txt: String
        // For the values 1 and 2 the id is built from the user id that IShareDeviceService returns
        // for this serial number; any other value uses this user's id.
        if (isShareDevice == 1 || isShareDevice == 2) {
            // 判断是否分享设备
            val shareDeviceService =
                ServiceLocator.getInstance().get(IShareDeviceService.getServiceKey()) as? IShareDeviceService
            txt = if (shareDeviceService == null) {
                // If the service is not registered, the method returns null rather than falling
                // back to the user's own id.
                return null
            } else {
                shareDeviceService.getSharedDeviceUserId(sn) + sn
            }
        } else {
            txt = userId + sn
        }
        // Hashes the user id joined to the serial number, for example user "42" and sn "ABC" give
        // the MD5 hex of "42ABC".
        return EncryptUtils.encryptMD5ToString(txt)
    }

    val token: String
        get() = MmkvStore.getInstance().getStringOrDefault("LOGIN_TOKEN", "")

    fun getCountryCode(): String {
        // The default, used when no code is stored, depends on region: "CN" for the China region,
        // "US" otherwise.
        return if (RegionUtils.isChinaRegion()) {
            MmkvStore.getInstance().getStringOrDefault("country_code", "CN")
        } else {
            MmkvStore.getInstance().getStringOrDefault("country_code", "US")
        }
    }

    fun setLoginToken(token: String) {
        if (!TextUtils.isEmpty(token)) {
            val assembleLoginToken =
                if (token.startsWith(TOKEN_PREFIX)) token else "$TOKEN_PREFIX $token"
            MmkvStore.getInstance().putValue("LOGIN_TOKEN", assembleLoginToken)
        }
    }

    fun setUserId(userId: String?) {
        if (userId == null || userId.isEmpty()) return
        MmkvStore.getInstance().putValue("user_id", userId)
    }

    fun setName(name: String?) {
        // Null or empty names are ignored, so an earlier name stays.
        if (!TextUtils.isEmpty(name)) {
            MmkvStore.getInstance().putValue("name", name)
        }
    }

    fun setAccount(account: Long) {
        MmkvStore.getInstance().putValue("account", account)
    }

    fun saveLoginInfo(infoResponse: UserInfoResponse?, email: String?) {
        infoResponse ?: return
        setEmail(email)
        // Stores the whole response as JSON; userId and getVerifyStatus parse it back when their
        // own keys are empty.
        MmkvStore.getInstance().putValue("login_info", GsonUtils.toJson(infoResponse))
        setName(infoResponse.name)
        setAccount(infoResponse.userId.toLong())
        // The icon is written only when non-empty, so an existing photo value is not cleared.
        if (!TextUtils.isEmpty(infoResponse.icon)) {
            MmkvStore.getInstance().putValue(
                "profile_photo_bytes", infoResponse.icon
            )
        }
    }

    fun saveLoginResponse(infoResponse: LoginResponseBean?, email: String?) {
        infoResponse ?: return
        setEmail(email)
        setLoginToken(infoResponse.token)
        // setUserId skips null or empty ids, and setAccountFromUserId below reports a non-numeric
        // id rather than throwing.
        setUserId(infoResponse.user?.userId)
        if (infoResponse.user != null) {
            setAccountFromUserId(infoResponse.user.userId)
            // Writes the name directly instead of through setName, so an empty name from this
            // response replaces the stored one.
            MmkvStore.getInstance().putValue("name", infoResponse.user.name)
        }
    }

    fun saveLoginData(userName: String?, token: String, userId: String, email: String?) {
        setName(userName)
        setLoginToken(token)
        setAccountFromUserId(userId)
        setEmail(email)
    }

    /**
     * 清除用户信息
     *
     * @param isClearAccount 为 true 时不清除推送token
     */
    @JvmOverloads
    fun clearUserSession(isClearAccount: Boolean = false) {
        if (!isClearAccount) {
            // Passing true skips the server-side push token removal; the local login cache is
            // cleared either way.
            clearPushToken()
        }
        clearLoginCache()

        // Clears MatterManager's data as well; clearUserInfo does not do this.
        MatterManager.getInstance().clearData()
    }

    /**
     * 清除用户信息，同时清除头像和邮箱缓存
     */
    fun clearUserInfo() {
        // Like clearUserSession with its default, but it also drops the profile photo and email,
        // which clearLoginCache keeps.
        clearPushToken()
        clearLoginCache()
        MmkvStore.getInstance().removeKey("profile_photo_bytes")
        MmkvStore.getInstance().removeKey("email")
    }

    /**
     * 清除登录相关的缓存
     */
    private fun clearLoginCache() {
        // The account is read before its key is removed, so the two per-account keys below use the
        // real number and not -1.
        val currentAccount = account
        MmkvStore.getInstance().removeKey(currentAccount.toString() + "mqtt_login_certificate")
        MmkvStore.getInstance().removeKey("login_info")
        MmkvStore.getInstance().removeKey("name")
        MmkvStore.getInstance().removeKey("verifyStatus")
        MmkvStore.getInstance().removeKey("LOGIN_TOKEN")
        MmkvStore.getInstance().removeKey("account")
        MmkvStore.getInstance().removeKey("user_id")
        MmkvStore.getInstance().removeKey("spaceSystemNoInfo")
        MmkvStore.getInstance().removeKey("enterprise_id")
        MmkvStore.getInstance().removeKey("roleId")
        MmkvStore.getInstance().removeKey("DEVICE_SHARE_LIST")
        MmkvStore.getInstance().removeKey("key_my_subscription" + currentAccount)
    }

    fun setAccountFromUserId(userId: String) {
        try {
            // Parse failures are reported through ReportCrashDelegate and leave the stored account
            // unchanged.
            setAccount(userId.toLong())
        } catch (e: java.lang.Exception) {
            ReportCrashDelegate.getInstance().reportMessage("userid parseLong failed: $userId")
        }
    }

    /**
     * Source-only marker for verification status ints; the constants give the three values that
     * getVerifyStatus documents.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class VerifyStatus {
        companion object VerifyCodes {
            const val VERIFY_INVALID = -1
            const val VERIFY_NO = 0
            const val VERIFY_YES = 1
        }
    }
}
