/*
 * Registers fourteen activity routes under the "S1InstallerApp" group, plus a root entry that
 * points the group name at the table class. The root's loadInto records the group class, and the
 * group's loadInto fills the route map when a path in that group is first needed. Two routes also
 * declare expected extras through a map from name to type code. Two keys do not match their target
 * class names.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.galrador.s1installer.activity.DebugActivity
import com.galrador.s1installer.activity.SystemBindActivity
import com.galrador.s1installer.activity.detail.S1DeviceMainActivity
import com.galrador.s1installer.activity.devices.dc.DcMainActivity
import com.galrador.s1installer.activity.ethernet.EthernetSettingsActivity
import com.galrador.s1installer.activity.ethernet.NetHomeActivity
import com.galrador.s1installer.activity.init.DeviceManagementActivity
import com.galrador.s1installer.activity.init.HomeSettingActivity
import com.galrador.s1installer.activity.login.BindEnterpriseActivity
import com.galrador.s1installer.activity.login.InstallerLoginStartActivity
import com.galrador.s1installer.activity.main.MainActivity
import com.galrador.s1installer.activity.merge.MergeConfigActivity
import com.galrador.s1installer.activity.settings.ErrorCodeListActivity
import com.galrador.s1installer.activity.settings.NewSystemSelfTestActivity

/**
 * Group table with no fields; keys are stored exactly as written, so callers must use the spelling
 * shown, not the class name.
 */
class `ARouter$$Group$$S1InstallerApp` : IRouteGroup {
  /**
   * With a null atlas nothing is written; otherwise all fourteen entries are put, replacing any
   * earlier value under the same key.
   */
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    atlas?.also {
      // Arguments in order are route type, target class, path, group, parameter-type map, priority
      // -1 and extra -2147483648 (Int.MIN_VALUE). The stored path and group are lowercase copies
      // of the key and group name.
      it["/S1InstallerApp/BindEnterpriseActivity"] = RouteMeta.build(RouteType.ACTIVITY, BindEnterpriseActivity::class.java, "/s1installerapp/bindenterpriseactivity", "s1installerapp", null, -1, -2147483648)
      it["/S1InstallerApp/DcMainActivity"] = RouteMeta.build(RouteType.ACTIVITY, DcMainActivity::class.java, "/s1installerapp/dcmainactivity", "s1installerapp", null, -1, -2147483648)
      it["/S1InstallerApp/DebugActivity"] = RouteMeta.build(RouteType.ACTIVITY, DebugActivity::class.java, "/s1installerapp/debugactivity", "s1installerapp", null, -1, -2147483648)
      it["/S1InstallerApp/DeviceManagementActivity"] = RouteMeta.build(RouteType.ACTIVITY, DeviceManagementActivity::class.java, "/s1installerapp/devicemanagementactivity", "s1installerapp", null, -1, -2147483648)
      it["/S1InstallerApp/ErrorCodeListActivity"] = RouteMeta.build(RouteType.ACTIVITY, ErrorCodeListActivity::class.java, "/s1installerapp/errorcodelistactivity", "s1installerapp", null, -1, -2147483648)
      // "/S1InstallerApp/GeneralInformationActivity" opens HomeSettingActivity; callers must use
      // the key, not the class name.
      it["/S1InstallerApp/GeneralInformationActivity"] = RouteMeta.build(RouteType.ACTIVITY, HomeSettingActivity::class.java, "/s1installerapp/generalinformationactivity", "s1installerapp", null, -1, -2147483648)
      // This map names an extra "isNeedFinish" for the target. The 0 is ARouter's parameter type
      // code for that extra, not a default value. Entries passing null declare no typed extras.
      it["/S1InstallerApp/InstallerLoginStartActivity"] = RouteMeta.build(RouteType.ACTIVITY, InstallerLoginStartActivity::class.java, "/s1installerapp/installerloginstartactivity", "s1installerapp", mapOf(
          "isNeedFinish" to 0),  -1, -2147483648)
      // Same form: "from" with type code 8. Because the code differs from the 0 above, this extra
      // is declared with a different type.
      it["/S1InstallerApp/MainActivity"] = RouteMeta.build(RouteType.ACTIVITY, MainActivity::class.java, "/s1installerapp/mainactivity", "s1installerapp", mapOf(
          "from" to 8),  -1, -2147483648)
      it["/S1InstallerApp/MergeConfigActivity"] = RouteMeta.build(RouteType.ACTIVITY, MergeConfigActivity::class.java, "/s1installerapp/mergeconfigactivity", "s1installerapp", null, -1, -2147483648)
      it["/S1InstallerApp/NetHomeActivity"] = RouteMeta.build(RouteType.ACTIVITY, NetHomeActivity::class.java, "/s1installerapp/nethomeactivity", "s1installerapp", null, -1, -2147483648)
      it["/S1InstallerApp/NewSystemSelfTestActivity"] = RouteMeta.build(RouteType.ACTIVITY, NewSystemSelfTestActivity::class.java, "/s1installerapp/newsystemselftestactivity", "s1installerapp", null, -1, -2147483648)
      it["/S1InstallerApp/S1DeviceMainActivity"] = RouteMeta.build(RouteType.ACTIVITY, S1DeviceMainActivity::class.java, "/s1installerapp/s1devicemainactivity", "s1installerapp", null, -1, -2147483648)
      it["/S1InstallerApp/SystemBindActivity"] = RouteMeta.build(RouteType.ACTIVITY, SystemBindActivity::class.java, "/s1installerapp/systembindactivity", "s1installerapp", null, -1, -2147483648)
      // The key starts with a lowercase "ethernet" and says "Setting", while the class is
      // EthernetSettingsActivity, so the path must be spelled exactly as here.
      it["/S1InstallerApp/ethernetSettingActivity"] = RouteMeta.build(RouteType.ACTIVITY, EthernetSettingsActivity::class.java, "/s1installerapp/ethernetsettingactivity", "s1installerapp", null, -1, -2147483648)
    }
  }
}

/**
 * The group index the annotation processor writes beside this table: the "S1InstallerApp" group of a path
 * ("/S1InstallerApp/…") is loaded from `ARouter$$Group$$S1InstallerApp` on its first lookup. router.AppRouter registers it.
 */
class `ARouter$$Root$$S1InstallerApp` : IRouteRoot {
  /**
   * Adds the table class for "S1InstallerApp" to the routes index; a null map is skipped.
   */
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
    // Put replaces any class already stored under this group name, so only the last table
    // registered for a name is kept.
    routes?.put("S1InstallerApp", `ARouter$$Group$$S1InstallerApp`::class.java)
  }
}
