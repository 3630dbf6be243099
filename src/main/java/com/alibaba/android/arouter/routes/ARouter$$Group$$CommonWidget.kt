/*
 * Maps thirteen string paths under the "CommonWidget" prefix to activity classes, so screens can
 * be opened by path instead of by class reference. The root class records this group's class under
 * the bare group name. The router later creates the group class and calls its loadInto with the
 * shared route map that it looks paths up in. The two classes share no state; they are linked only
 * by the group name string and the class literal.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.galrador.commonwidget.ui.activity.ApnConfigActivity
import com.galrador.commonwidget.ui.activity.EvChargingSettingsActivity
import com.galrador.commonwidget.ui.activity.HeatPumpSettingsActivity
import com.galrador.commonwidget.ui.activity.MergeSystemUpgradeActivity
import com.galrador.commonwidget.ui.activity.Net4GSetupActivity
import com.galrador.commonwidget.ui.activity.ThirdPcsSettingsActivity
import com.galrador.commonwidget.ui.activity.ft308.PowerGlowAddActivity
import com.galrador.commonwidget.ui.activity.ft308.PowerGlowSettingsActivity
import com.galrador.commonwidget.ui.powerheat.PowerHeat485AddActivity
import com.galrador.commonwidget.ui.powerheat.PowerHeatAddPrefixActivity
import com.galrador.commonwidget.ui.powerheat.PowerHeatAddSettingsActivity
import com.galrador.commonwidget.ui.powerheat.PowerHeatBindActivity
import com.galrador.commonwidget.ui.powerheat.PowerHeatSettingsActivity

/**
 * Route group table with no fields, so every loadInto call writes the same thirteen entries again.
 */
class `ARouter$$Group$$CommonWidget` : IRouteGroup {
  /**
   * Writes into the map the caller passes and returns nothing; a null map is skipped without
   * error, and an entry already under the same key is overwritten, so loading twice leaves the
   * same contents.
   */
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    atlas?.also {
      // Each value is built from route type, target class, path, group, parameter-type map,
      // priority -1 and extra -2147483648. The parameter-type map is null here, so no typed extras
      // are declared. The extra is Int.MIN_VALUE, as the provider tables write it. The key keeps
      // the mixed-case path, while the stored path and group are lowercase.
      it["/CommonWidget/ApnConfigActivity"] = RouteMeta.build(RouteType.ACTIVITY, ApnConfigActivity::class.java, "/commonwidget/apnconfigactivity", "commonwidget", null, -1, -2147483648)
      it["/CommonWidget/EvChargingSettingsActivity"] = RouteMeta.build(RouteType.ACTIVITY, EvChargingSettingsActivity::class.java, "/commonwidget/evchargingsettingsactivity", "commonwidget", null, -1, -2147483648)
      it["/CommonWidget/HeatPumpSettingsActivity"] = RouteMeta.build(RouteType.ACTIVITY, HeatPumpSettingsActivity::class.java, "/commonwidget/heatpumpsettingsactivity", "commonwidget", null, -1, -2147483648)
      it["/CommonWidget/MergeSystemUpgradeActivity"] = RouteMeta.build(RouteType.ACTIVITY, MergeSystemUpgradeActivity::class.java, "/commonwidget/mergesystemupgradeactivity", "commonwidget", null, -1, -2147483648)
      it["/CommonWidget/Net4GSetupActivity"] = RouteMeta.build(RouteType.ACTIVITY, Net4GSetupActivity::class.java, "/commonwidget/net4gsetupactivity", "commonwidget", null, -1, -2147483648)
      it["/CommonWidget/PowerGlowAddActivity"] = RouteMeta.build(RouteType.ACTIVITY, PowerGlowAddActivity::class.java, "/commonwidget/powerglowaddactivity", "commonwidget", null, -1, -2147483648)
      it["/CommonWidget/PowerGlowSettingsActivity"] = RouteMeta.build(RouteType.ACTIVITY, PowerGlowSettingsActivity::class.java, "/commonwidget/powerglowsettingsactivity", "commonwidget", null, -1, -2147483648)
      it["/CommonWidget/PowerHeat485AddActivity"] = RouteMeta.build(RouteType.ACTIVITY, PowerHeat485AddActivity::class.java, "/commonwidget/powerheat485addactivity", "commonwidget", null, -1, -2147483648)
      // Path and class differ here: "/CommonWidget/PowerHeatAddActivity" opens
      // PowerHeatAddPrefixActivity, so searching by class name will not find this key.
      it["/CommonWidget/PowerHeatAddActivity"] = RouteMeta.build(RouteType.ACTIVITY, PowerHeatAddPrefixActivity::class.java, "/commonwidget/powerheataddactivity", "commonwidget", null, -1, -2147483648)
      it["/CommonWidget/PowerHeatAddSettingsActivity"] = RouteMeta.build(RouteType.ACTIVITY, PowerHeatAddSettingsActivity::class.java, "/commonwidget/powerheataddsettingsactivity", "commonwidget", null, -1, -2147483648)
      it["/CommonWidget/PowerHeatBindActivity"] = RouteMeta.build(RouteType.ACTIVITY, PowerHeatBindActivity::class.java, "/commonwidget/powerheatbindactivity", "commonwidget", null, -1, -2147483648)
      it["/CommonWidget/PowerHeatSettingsActivity"] = RouteMeta.build(RouteType.ACTIVITY, PowerHeatSettingsActivity::class.java, "/commonwidget/powerheatsettingsactivity", "commonwidget", null, -1, -2147483648)
      it["/CommonWidget/ThirdPcsSettingsActivity"] = RouteMeta.build(RouteType.ACTIVITY, ThirdPcsSettingsActivity::class.java, "/commonwidget/thirdpcssettingsactivity", "commonwidget", null, -1, -2147483648)
    }
  }
}

/**
 * The group index the annotation processor writes beside this table: the "CommonWidget" group of a path
 * ("/CommonWidget/…") is loaded from `ARouter$$Group$$CommonWidget` on its first lookup. router.AppRouter registers it.
 */
class `ARouter$$Root$$CommonWidget` : IRouteRoot {
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
    // A second call, or another root using the same group name, replaces this value instead of
    // adding one.
    routes?.put("CommonWidget", `ARouter$$Group$$CommonWidget`::class.java)
  }
}
