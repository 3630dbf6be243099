/*
 * Runs the main screen, which holds one fragment container showing SystemListFragment and starts
 * background work through MainViewModel. Set-up is spread across three methods. initPrepare
 * injects extras and shows the first-launch permission popup. initView sets the status bar, adds
 * the fragment and registers the network listener. initListeners observes app versions, starts
 * MQTT, config, device and log work, and schedules a root check. Every network change is confirmed
 * by a ping, and only a successful ping refreshes MQTT and retries pending uploads. Version
 * results open forced or optional update dialogs, with MMKV keys recording what was shown.
 * inForeground, toggled in onResume and onPause, limits the disconnect toast to a visible screen.
 */
package com.galrador.s1installer.activity.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ActivityUtils
import com.galrador.ReportCrashDelegate
import com.galrador.base.BaseLifeActivity
import com.galrador.common.bean.common.AppVersionBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.exception.EcoException
import com.galrador.common.helper.UpgradeResultController
import com.galrador.common.helper.WifiDiscoveryManager
import com.galrador.common.utils.NetworkBroadcastReceiver
import com.galrador.common.view.popup.PermissionCheckPopup
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.dialog.AppUpdateDialog
import com.galrador.s1installer.R
import com.galrador.s1installer.databinding.ActivityMainBinding
import com.galrador.s1installer.fragment.SystemListFragment
import com.galrador.ui.activity.NewVersionActivity
import com.gyf.immersionbar.ImmersionBar
import app.security.RootChecker
import app.util.MmkvStore
import app.util.XlogLogger
import razerdp.basepopup.BasePopupWindow

@Route(path = "/S1InstallerApp/MainActivity")
open class MainActivity : BaseLifeActivity<ActivityMainBinding, MainViewModel>(),
  NetworkBroadcastReceiver.NetworkListener {
  /**
   * The fragment currently shown. showFragment hides it before showing or adding the next one.
   */
  @JvmField
  var currentFragment: Fragment? = null

  /**
   * Filled by ARouter.inject in initPrepare from the "from" extra.
   */
  @Autowired
  @JvmField
  var from: String? = null

  /**
   * True between onResume and onPause. onDisconnected shows its toast only while this is set.
   */
  @JvmField
  var inForeground = false

  override fun createBinding(): ActivityMainBinding {
    return DataBindingUtil.inflate(
      this.layoutInflater,
      R.layout.activity_main,
      null as ViewGroup?,
      false
    )
  }

  private fun registerNetworkListener() {
    NetworkBroadcastReceiver.getInstance().registerNetworkStatusListener(this)
  }

  private fun observeAppVersion() {
    this.viewModel!!.appVersionLiveData
      .observe(this) { it: AppVersionBean? -> this.handleAppVersion(it) }
  }

  /**
   * The root check is posted to run after the current main-thread work. The idle handler runs
   * once, when the main queue next goes idle.
   */
  fun scheduleStartupChecks() {
    ThreadUtils.getMainHandler().post(Runnable { checkRootStatus() })
    Looper.myQueue().addIdleHandler(MessageQueue.IdleHandler { isIdleCheckDone() })
  }

  /**
   * alterMode 3 always shows a forced dialog. Mode 2 shows an optional dialog once per version:
   * version 2.1 with verCode 30 is stored as "2.1-30", and the dialog returns only when that
   * string changes. Null input and other modes show nothing.
   */
  fun handleAppVersion(it: AppVersionBean?) {
    if (it == null) {
      return
    }
    if (it.alterMode == 3) {
      this.showUpdateDialog(it, true)
    } else if (it.alterMode == 2) {
      val cacheNewVersion = MmkvStore.getInstance().getString("update_app_current_new_version")
      val nextVersion = it.version + "-" + it.verCode
      if (TextUtils.isEmpty(cacheNewVersion)) {
        MmkvStore.getInstance().putValue("update_app_current_new_version", nextVersion)
        this.showUpdateDialog(it, false)
      } else if (cacheNewVersion != nextVersion) {
        MmkvStore.getInstance().putValue("update_app_current_new_version", nextVersion)
        this.showUpdateDialog(it, false)
      }
    }
  }

  override fun initPrepare() {
    super.initPrepare()
    ARouter.getInstance().inject(this)
    this.showPermissionPopupIfFirst()
  }

  override fun initView() {
    this.setContentView(R.layout.activity_main)
    ImmersionBar.with(this)
      .statusBarColor(R.color.color_1C1C1E)
      .statusBarDarkFont(false)
      .init()
    // The tag doubles as the class name passed to Class.forName, so SystemListFragment.TAG must
    // hold the fragment's fully qualified class name.
    this.showFragment(SystemListFragment.TAG)
    this.registerNetworkListener()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    MultiConnectManager.init()
  }

  override fun initListeners() {
    super.initListeners()
    this.observeAppVersion()
    this.viewModel!!.fetchUserInfo()
    // The extra is read and then removed, so a later pass over the same intent will not close
    // other activities again. Any non-empty value closes every other activity.
    val intent = this.intent
    if (intent != null) {
      val from = intent.getStringExtra("from")
      intent.removeExtra("from")
      if (!TextUtils.isEmpty(from)) {
        ActivityUtils.finishAllActivitiesExceptNewest()
      }
    }
    scheduleStartupChecks()
    this.viewModel!!.initMqtt()
    this.viewModel!!.fetchDomainConfig()
    WifiDiscoveryManager.getInstance().startTimer()
    // Whatever the ping returns, onNetworkPingResultForInit only flushes logs.
    NetworkUtils.isAvailableByPingAsync { pingSuccess: Boolean? ->
      onNetworkPingResultForInit(
        pingSuccess
      )
    }
    this.viewModel!!.clearLocalState()
    checkAppVersionFlag()
    this.viewModel!!.loadDeviceList()
    this.viewModel!!.checkH5OfflineRes(this)
    this.viewModel!!.switchLanguage()
    this.viewModel!!.loadDeviceConfig()
  }

  fun onNetworkPingResultForInit(pingSuccess: Boolean?) {
    this.viewModel!!.flushLogs()
  }

  /**
   * Every network change, of any type, is checked with an asynchronous ping before anything is
   * refreshed.
   */
  override fun onNetworkChanged(type: NetworkUtils.NetworkType) {
    NetworkUtils.isAvailableByPingAsync { it: Boolean? -> onConnectedPingResult(it) }
  }

  fun onConnectedPingResult(pingSuccess: Boolean?) {
    XlogLogger.debugTagged("onConnected: ", "ping result" + pingSuccess)
    if (pingSuccess == true) {
      this.viewModel!!.updateMqtt()
      // Domain config is fetched again only when no "wifi_config" value is stored.
      if (TextUtils.isEmpty(MmkvStore.getInstance().getString("wifi_config"))) {
        this.viewModel!!.fetchDomainConfig()
      }
      this.viewModel!!.retryWifiUpgradeLogs()
      this.viewModel!!.uploadUpgradeLogAndUpdateVersion()
      this.viewModel!!.uploadSyncLog()
      this.viewModel!!.checkDeviceErrorVersion()
    }
  }

  fun showUpdateDialog(appVersionBean: AppVersionBean, isForce: Boolean) {
    val dialog = AppUpdateDialog(this, appVersionBean, isForce)
    dialog.setOnChooseListener { it: Int ->
      onUpdateDialogChoice(
        isForce,
        dialog,
        it
      )
    }
    dialog.show()
  }

  /**
   * Choice 1 opens the new-version screen. A forced dialog then stays open, so the user cannot
   * skip it. Any other choice records the current time under "update_app_last_show_time" and
   * closes the dialog.
   */
  fun onUpdateDialogChoice(isForce: Boolean, dialog: AppUpdateDialog, choice: Int) {
    if (choice == 1) {
      this.openActivity(NewVersionActivity::class.java)
      if (!isForce) {
        dialog.dismiss()
      }
    } else {
      MmkvStore.getInstance()
        .putValue("update_app_last_show_time", System.currentTimeMillis())
      dialog.dismiss()
    }
  }

  /**
   * On a rooted device the error is logged and an exception is handed to the crash reporter
   * without being thrown.
   */
  fun checkRootStatus() {
    if (RootChecker(this).isRooted()) {
      XlogLogger.error("this app is forbidden running on rooted phones")
      val toast = EcoException("this app is forbidden running on rooted phones")
      ReportCrashDelegate.getInstance().report(toast)
    }
  }

  /**
   * The flag defaults to true, so a missing key counts as first launch. Confirm, cancel and back
   * all dismiss the popup, and its dismiss listener clears the flag and posts
   * notifyEnabledLiveData. The popup therefore appears only until it is first dismissed.
   */
  fun showPermissionPopupIfFirst() {
    val sp = MmkvStore.getInstance()
    val isFirstEnterApp = sp.getBoolean("IS_FIRST_ENTER_APP", true)
    if (isFirstEnterApp) {
      val permissionCheckPopup = PermissionCheckPopup(this)
      showPopup(
        permissionCheckPopup,
        Gravity.BOTTOM
      )
      permissionCheckPopup.setBackgroundColor(this.resources.getColor(R.color.color_000000_70))
      permissionCheckPopup.setOnConfirmListener({ v: View? -> permissionCheckPopup.dismiss() })
      permissionCheckPopup.setOnCancelListener({ v: View? -> permissionCheckPopup.dismiss() })
      permissionCheckPopup.setOnBackClickListener({ permissionCheckPopup.dismiss() })
      permissionCheckPopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
        override fun onDismiss() {
          this@MainActivity.markFirstEnterDone(permissionCheckPopup)
        }
      })
    }
  }

  fun markFirstEnterDone(popup: PermissionCheckPopup) {
    MmkvStore.getInstance().putValue("IS_FIRST_ENTER_APP", false)
    this.viewModel!!.notifyEnabledLiveData.postValue(true)
  }

  /**
   * Replaces the stored intent so later reads of intent see the newest extras.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    this.intent = intent
  }

  override fun onRestart() {
    super.onRestart()
    EFBleManager.onAppRestart()
  }

  override fun onDisconnected() {
    val wifiName = NetworkUtils.getIpAddressByWifi()
    // No toast while the Wi-Fi address contains "192.168.4." or while the screen is in the
    // background.
    if (!wifiName.contains("192.168.4.") && this.inForeground) {
      this.showToast(R.string.device_setting_fail_no_network)
    }
  }

  override fun onResume() {
    super.onResume()
    this.inForeground = true
  }

  override fun onPause() {
    val viewModel = this.viewModel
    if (viewModel != null) {
      // Clearing the value before pausing means the observer receives null on return, which
      // handleAppVersion ignores, instead of reopening an old update dialog.
      viewModel.appVersionLiveData.value = null
    }
    super.onPause()
    this.inForeground = false
  }

  override fun onDestroy() {
    // Stops the timer and the polling and unregisters this listener before the base teardown.
    WifiDiscoveryManager.getInstance().stopTimer()
    UpgradeResultController.getInstance().stopPolling()
    NetworkBroadcastReceiver.getInstance().unregisterListener(this)
    super.onDestroy()
  }

  /**
   * The flag defaults to true. When something stored false, this launch skips the update check
   * once and resets the flag, so the next launch checks again.
   */
  fun checkAppVersionFlag() {
    if (MmkvStore.getInstance().getValue("show_app_version_flag", true)) {
      this.viewModel!!.checkAppUpdate()
    } else {
      MmkvStore.getInstance().putValue("show_app_version_flag", true)
    }
  }

  private fun showFragment(fragmentClass: String) {
    val fm: FragmentManager = getSupportFragmentManager()
    val ft: FragmentTransaction = fm.beginTransaction()
    val current = currentFragment
    if (current != null) {
      ft.hide(current)
    }
    // Reuse the fragment registered under this tag, or instantiate it by class name
    var fragment: Fragment? = fm.findFragmentByTag(fragmentClass)
    if (fragment != null) {
      this.currentFragment = fragment
      ft.show(fragment)
    } else {
      // If instantiation fails, the error is only printed and the transaction still commits. The
      // previous fragment ends up hidden and nothing new is added.
      try {
        fragment = Class.forName(fragmentClass).newInstance() as Fragment
        this.currentFragment = fragment
        ft.add(R.id.main_fragment_container_view, fragment, fragmentClass)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    ft.commit()
  }

  companion object {
    /**
     * Puts from into the intent. The started MainActivity then closes all other activities when
     * from is non-empty.
     */
    @JvmStatic
    fun start(context: Context, from: String) {
      val starter = Intent(context, MainActivity::class.java)
      starter.putExtra("from", from)
      context.startActivity(starter)
    }

    // Returning false removes the idle handler after its first run
    @JvmStatic
    fun isIdleCheckDone(): Boolean {
      return false
    }
  }
}
