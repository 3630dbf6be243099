/*
 * Builds ARouter's lookup tables for the "UserModule" group. The root class maps the group name to
 * the group class. The group class fills a path-keyed map with one RouteMeta per activity or
 * provider, and the provider class fills a map keyed by interface name. The library calls each
 * loadInto with a map it owns; every method adds entries, returns nothing and does nothing when
 * handed a null map. LoginOutServiceImp is registered twice, so it can be reached either by path
 * or by interface name.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.galrador.impl.LoginOutServiceImp
import com.galrador.ui.activity.AboutActivity
import com.galrador.ui.activity.AccountMgtActivity
import com.galrador.ui.activity.AlexaOpenActivity
import com.galrador.ui.activity.BindAccountActivity
import com.galrador.ui.activity.CancelLogoutActivity
import com.galrador.ui.activity.ContactHistoryListActivity
import com.galrador.ui.activity.DeviceNetworkDiagnosisActivity
import com.galrador.ui.activity.ForgetPwdActivity
import com.galrador.ui.activity.HelpFeedbackActivity
import com.galrador.ui.activity.LoginStartActivity
import com.galrador.ui.activity.MeMainActivity
import com.galrador.ui.activity.NotificationActivity
import com.galrador.ui.activity.ShareByDeviceSettingActivity
import com.galrador.ui.activity.ShareDeviceActivity
import com.galrador.ui.activity.ShareDeviceReceivedActivity
import com.galrador.ui.activity.SubscriptionActivity
import com.galrador.ui.activity.ThirdPlatformActivity
import com.galrador.ui.activity.ThirdPlatformLinkActivity
import com.galrador.ui.activity.ThirdPlatformLinkSuccessActivity
import com.galrador.ui.activity.WarrantyCardActivity
import com.galrador.ui.activity.WarrantyDetailActivity
import com.galrador.workorder.activity.WorkOrderDetailActivity
import com.galrador.workorder.activity.WorkOrderListActivity

/**
 * Registers the routes of the "usermodule" group. ARouter finds this class by its name. */
public class `ARouter$$Group$$UserModule` : IRouteGroup {
  /**
   * Adds 24 entries, one per route; a key already in the map is replaced by the entry written
   * here.
   */
  @Override
  public override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    // A null map leaves this group with nothing registered and raises no error.
    if (atlas == null) {
      return
    }
    // The key is the exact, case-sensitive string a caller navigates with. The third argument is
    // the path stored inside the RouteMeta, here lowercased, and the fourth is its group. Every
    // entry in this file passes -1 and Int.MIN_VALUE as the last two arguments.
    atlas["/UserModule/AboutActivity"] = RouteMeta.build(RouteType.ACTIVITY, AboutActivity::class.java, "/usermodule/aboutactivity", "usermodule", null, -1, Int.MIN_VALUE)
    atlas["/UserModule/AccountMgtActivity"] = RouteMeta.build(RouteType.ACTIVITY, AccountMgtActivity::class.java, "/usermodule/accountmgtactivity", "usermodule", null, -1, Int.MIN_VALUE)
    atlas["/UserModule/AlexaOpenActivity"] = RouteMeta.build(RouteType.ACTIVITY, AlexaOpenActivity::class.java, "/usermodule/alexaopenactivity", "usermodule", null, -1, Int.MIN_VALUE)
    // This map names the activity's fields that take values from the navigation extras, each
    // paired with the library's integer type code; routes with no such fields pass null instead.
    atlas["/UserModule/BindAccountActivity"] = RouteMeta.build(RouteType.ACTIVITY, BindAccountActivity::class.java, "/usermodule/bindaccountactivity", "usermodule", mapOf("mWeChatBean" to 10, "loginRequestBean" to 10), -1, Int.MIN_VALUE)
    atlas["/UserModule/CancelLogoutActivity"] = RouteMeta.build(RouteType.ACTIVITY, CancelLogoutActivity::class.java, "/usermodule/cancellogoutactivity", "usermodule", mapOf("token" to 8), -1, Int.MIN_VALUE)
    atlas["/UserModule/ContactHistoryListActivity"] = RouteMeta.build(RouteType.ACTIVITY, ContactHistoryListActivity::class.java, "/usermodule/contacthistorylistactivity", "usermodule", mapOf("formSubmit" to 0), -1, Int.MIN_VALUE)
    atlas["/UserModule/DeviceNetworkDiagnosisActivity"] = RouteMeta.build(RouteType.ACTIVITY, DeviceNetworkDiagnosisActivity::class.java, "/usermodule/devicenetworkdiagnosisactivity", "usermodule", null, -1, Int.MIN_VALUE)
    atlas["/UserModule/ForgetPwdActivity"] = RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity::class.java, "/usermodule/forgetpwdactivity", "usermodule", null, -1, Int.MIN_VALUE)
    atlas["/UserModule/HelpFeedbackActivity"] = RouteMeta.build(RouteType.ACTIVITY, HelpFeedbackActivity::class.java, "/usermodule/helpfeedbackactivity", "usermodule", null, -1, Int.MIN_VALUE)
    // PROVIDER rather than ACTIVITY: a lookup of this path yields a service object instead of
    // starting a screen.
    atlas["/UserModule/LoginOutService"] = RouteMeta.build(RouteType.PROVIDER, LoginOutServiceImp::class.java, "/usermodule/loginoutservice", "usermodule", null, -1, Int.MIN_VALUE)
    atlas["/UserModule/LoginStartActivity"] = RouteMeta.build(RouteType.ACTIVITY, LoginStartActivity::class.java, "/usermodule/loginstartactivity", "usermodule", mapOf("isNeedFinish" to 0), -1, Int.MIN_VALUE)
    atlas["/UserModule/MeMainActivity"] = RouteMeta.build(RouteType.ACTIVITY, MeMainActivity::class.java, "/usermodule/memainactivity", "usermodule", null, -1, Int.MIN_VALUE)
    atlas["/UserModule/NotificationActivity"] = RouteMeta.build(RouteType.ACTIVITY, NotificationActivity::class.java, "/usermodule/notificationactivity", "usermodule", null, -1, Int.MIN_VALUE)
    atlas["/UserModule/ShareDeviceActivity"] = RouteMeta.build(RouteType.ACTIVITY, ShareDeviceActivity::class.java, "/usermodule/sharedeviceactivity", "usermodule", null, -1, Int.MIN_VALUE)
    // The key ends in 2 but points at ShareByDeviceSettingActivity, so
    // "/UserModule/ShareDeviceActivity" and this path open two different screens.
    atlas["/UserModule/ShareDeviceActivity2"] = RouteMeta.build(RouteType.ACTIVITY, ShareByDeviceSettingActivity::class.java, "/usermodule/sharedeviceactivity2", "usermodule", null, -1, Int.MIN_VALUE)
    atlas["/UserModule/ShareDeviceReceivedActivity"] = RouteMeta.build(RouteType.ACTIVITY, ShareDeviceReceivedActivity::class.java, "/usermodule/sharedevicereceivedactivity", "usermodule", null, -1, Int.MIN_VALUE)
    atlas["/UserModule/SubscriptionActivity"] = RouteMeta.build(RouteType.ACTIVITY, SubscriptionActivity::class.java, "/usermodule/subscriptionactivity", "usermodule", null, -1, Int.MIN_VALUE)
    atlas["/UserModule/ThirdPlatformActivity"] = RouteMeta.build(RouteType.ACTIVITY, ThirdPlatformActivity::class.java, "/usermodule/thirdplatformactivity", "usermodule", null, -1, Int.MIN_VALUE)
    atlas["/UserModule/ThirdPlatformLinkSuccessActivity"] = RouteMeta.build(RouteType.ACTIVITY, ThirdPlatformLinkSuccessActivity::class.java, "/usermodule/thirdplatformlinksuccessactivity", "usermodule", null, -1, Int.MIN_VALUE)
    atlas["/UserModule/WarrantyCardActivity"] = RouteMeta.build(RouteType.ACTIVITY, WarrantyCardActivity::class.java, "/usermodule/warrantycardactivity", "usermodule", null, -1, Int.MIN_VALUE)
    atlas["/UserModule/WarrantyDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, WarrantyDetailActivity::class.java, "/usermodule/warrantydetailactivity", "usermodule", null, -1, Int.MIN_VALUE)
    atlas["/UserModule/WorkOrderDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, WorkOrderDetailActivity::class.java, "/usermodule/workorderdetailactivity", "usermodule", null, -1, Int.MIN_VALUE)
    atlas["/UserModule/WorkOrderListActivity"] = RouteMeta.build(RouteType.ACTIVITY, WorkOrderListActivity::class.java, "/usermodule/workorderlistactivity", "usermodule", null, -1, Int.MIN_VALUE)
    // This key starts with a lowercase t, so "/UserModule/ThirdPlatformLinkActivity" matches
    // nothing in this map. It sits last because the keys are written in character order, where
    // lowercase sorts after uppercase.
    atlas["/UserModule/thirdPlatformLinkActivity"] = RouteMeta.build(RouteType.ACTIVITY, ThirdPlatformLinkActivity::class.java, "/usermodule/thirdplatformlinkactivity", "usermodule", null, -1, Int.MIN_VALUE)
  }
}

/**
 * The group index the annotation processor writes beside this table: the "UserModule" group of a path
 * ("/UserModule/…") is loaded from `ARouter$$Group$$UserModule` on its first lookup. router.AppRouter registers it.
 */
class `ARouter$$Root$$UserModule` : IRouteRoot {
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
    // Registers the group class, not an instance, under the mixed-case name that opens each key in
    // the table above; the safe call skips a null map.
    routes?.put("UserModule", `ARouter$$Group$$UserModule`::class.java)
  }
}

/**
 * The provider index of this table, by the interface each provider serves, for
 * ARouter.getInstance().navigation(Interface::class.java).
 */
class `ARouter$$Providers$$UserModule` : IProviderGroup {
  override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
    // Keyed by the interface's fully qualified name, so a lookup by class finds LoginOutServiceImp
    // without knowing its path. This entry carries the path and group in the same mixed case as
    // the keys of the group table.
    providers?.put("com.galrador.common.arouter.LoginOutService", RouteMeta.build(RouteType.PROVIDER, LoginOutServiceImp::class.java, "/UserModule/LoginOutService", "UserModule", null, -1, Int.MIN_VALUE))
  }
}
