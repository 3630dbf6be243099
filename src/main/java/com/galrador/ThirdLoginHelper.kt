/*
 * Decides which third-party sign-in buttons to show and runs Facebook and Google sign-in through
 * their client singletons. Login types are numbered 2 for Facebook and 3 for Google, and
 * getThirdLoginItems and login must agree on them. A Facebook result reaches the caller through
 * the lambda passed to the client's login. Google signIn only starts a flow, and its result
 * reaches a LoginCallback only when the Activity forwards it to onActivityResult with request code
 * 2. The sign-out helpers clear both providers so a later attempt can pick a different account.
 */
package com.galrador

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.base.BaseApplication
import app.config.AppChannelHelper
import app.util.RegionUtils
import app.util.XlogLogger
import com.galrador.bean.ThirdLoginItem
import com.galrador.common.bean.user.login.LoginRequestBean
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.usermoudle.R
import com.facebook.FacebookSdk
import com.google.android.gms.common.GoogleApiAvailability
import app.login.FacebookLoginClient
import app.login.GoogleLoginClient

/**
 * 第三方登录帮助类 - 提供Facebook登录和Google登录功能
 */
class ThirdLoginHelper {

  companion object {

    /**
     * 初始化Facebook SDK
     */
    fun initFacebookSdk() {
      val context = BaseApplication.getAppContext()
      FacebookSdk.sdkInitialize(context)
      FacebookSdk.setAutoLogAppEventsEnabled(true)
    }

    fun getThirdLoginItems(): List<ThirdLoginItem> {
      // Restricted regions and the live app get an empty list, so no third-party buttons are shown
      // there.
      if (RegionUtils.isRestrictedRegion()) {
        return mutableListOf()
      }
      if (AppChannelHelper.isLiveApp()) {
        return mutableListOf()
      }
      // The type values here must match the branches in login: 2 starts Facebook and 3 starts
      // Google.
      return listOf(
          ThirdLoginItem(
              type = 2, // Facebook登录
              iconRes = R.drawable.ic_login_facebook,
              accessibilityHintRes = R.string.accessibilityHint_login_facebook_icon
          ),
          ThirdLoginItem(
              type = 3, // Google登录
              iconRes = R.drawable.ic_login_google,
              accessibilityHintRes = R.string.accessibilityHint_login_google_icon
          )
      )
    }

    /**
     * 准备登录（空实现）
     * @param context 上下文
     * @param loginType 登录类型
     */
    fun prepareLogin(context: Context, loginType: Int) {
    }

    private fun trackLoginClick(buttonName: String) {
      // Each click is recorded as an "eco_start_page" event whose button_name is "facebook" or
      // "google".
      val params = HashMap<String, String?>()
      params["button_name"] = buttonName
      EFEventTrackManager.getInstance().trackEvent("eco_start_page", params)
    }

    /**
     * 执行登录操作
     * @param context 当前Activity
     * @param loginType 登录类型：2为Facebook，3为Google
     * @param callback 登录结果回调
     */
    fun login(
        context: Activity,
        loginType: Int,
        callback: LoginCallback? = null
    ) {
      // Any loginType other than 2 or 3 does nothing: no tracking event is sent and the callback
      // is never called.
      when (loginType) {
        2 -> {
          trackLoginClick("facebook")
          FacebookLoginClient.getInstance().login(context) {
            XlogLogger.debug(it.toString())
            // Unlike thirdPartyLogin, this path hands the bean to the callback without setting
            // scene.
            callback?.onLoginSuccess(it)
          }
        }
        3 -> {
          trackLoginClick("google")
          // No callback is passed here; the Google result arrives later through onActivityResult.
          GoogleLoginClient.getInstance().signIn(context)
        }
      }
    }

    /**
     * 退出Google账号
     * @param context 上下文
     */
    fun signOutGoogle(context: Context) {
      GoogleLoginClient.getInstance().signOut(context)
    }

    /**
     * 退出Facebook账号
     */
    fun logOutFacebook() {
      FacebookLoginClient.getInstance().logout();
    }

    /**
     * Leaving a sign-in flow before the account is linked (bind account, undo deletion) signs the
     * third-party accounts out, so the next attempt can choose an account again.
     */
    fun handleBackPressed(context: Context) {
      // Both providers are signed out whichever one was used, so each gets a fresh account choice
      // next time.
      signOutGoogle(context)
      logOutFacebook()
    }

    /**
     * 释放Facebook登录
     */
    fun release() {
      FacebookLoginClient.getInstance().release()
    }

    /**
     * 检查Google Play服务
     * @param context 上下文
     * @return 是否可用
     */
    fun checkGooglePlayServices(context: Activity): Boolean {
      val availability = GoogleApiAvailability.getInstance()
      val resultCode = availability.isGooglePlayServicesAvailable(context)
      // Any code other than SUCCESS returns false. When the error is user-resolvable, an error
      // dialog with request code 200 is shown first.
      if (resultCode == com.google.android.gms.common.ConnectionResult.SUCCESS) {
        return true
      } else if (availability.isUserResolvableError(resultCode)) {
        availability.getErrorDialog(context, resultCode, 200)?.show()
      }
      return false
    }

    /**
     * 处理Activity结果
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 数据
     * @param callback 登录结果回调
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: LoginCallback
    ) {
      // 处理Facebook登录结果
      FacebookLoginClient.getInstance().onActivityResult(requestCode, resultCode, data)

      // 处理Google登录结果
      if (requestCode == 2) {
        // A null bean from the Google client means the callback is not called at all.
        val requestBean: LoginRequestBean? = GoogleLoginClient.getInstance().getLoginRequest(data)
        if (requestBean != null) {
          XlogLogger.debug(requestBean.toString())
          // The scene is set before the callback, matching the Facebook branch of thirdPartyLogin.
          requestBean.scene = "IOT_APP"
          callback.onLoginSuccess(requestBean)
        }
      }
    }

    /**
     * 第三方登录
     *
     * @param thirdType 第三方登录类型
     * @param activity 当前Activity
     * @param callback 登录结果回调
     */
    fun thirdPartyLogin(thirdType: String, activity: Activity?, callback: LoginCallback) {
      // The match is case-sensitive, so "google" or any other string is ignored without a
      // callback.
      when (thirdType) {
        "FACEBOOK" -> {
          FacebookLoginClient.getInstance().login(activity) { loginRequestBean ->
            XlogLogger.debug(loginRequestBean.toString())
            loginRequestBean.scene = "IOT_APP"
            callback.onLoginSuccess(loginRequestBean)
          }
        }
        "GOOGLE" -> {
          GoogleLoginClient.getInstance().signIn(activity)
        }
      }
    }
  }

  /**
   * 登录回调接口
   */
  interface LoginCallback {
    /**
     * 登录成功回调
     *
     * @param requestBean 登录请求Bean
     */
    fun onLoginSuccess(requestBean: LoginRequestBean?)
  }
}
