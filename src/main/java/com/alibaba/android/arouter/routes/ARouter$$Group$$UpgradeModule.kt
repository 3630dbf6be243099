/*
 * Registers the upgrade module's four screens and its firmware provider with ARouter, in the same
 * three parts. A path table is filled into a supplied map, a root entry names that table's class
 * by group, and a provider entry is keyed by interface name. None of them holds state; each only
 * writes into the map it is given.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.galrador.upgrade.activity.ApUpgradeActivity
import com.galrador.upgrade.activity.OnlyIoTUpgradeActivity
import com.galrador.upgrade.activity.UpgradeActivity
import com.galrador.upgrade.activity.WifiModuleUpgradeActivity
import com.galrador.upgrade.impl.FirmwareProvideImpl

class `ARouter$$Group$$UpgradeModule` : IRouteGroup {
	override fun loadInto(
		routes: MutableMap<String, RouteMeta>?
	) {
		// With a null map, return without registering anything.
		if (routes == null) return
		routes["/UpgradeModule/FirmwareProvideImpl"] = RouteMeta.build(RouteType.PROVIDER,
				FirmwareProvideImpl::class.java, "/upgrademodule/firmwareprovideimpl",
				"upgrademodule", null, -1, -2147483648)
		// "data" is declared with code 10, the same code it has on the synchronous module's
		// routes.
		routes["/UpgradeModule/OnlyIoTUpgradeActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				OnlyIoTUpgradeActivity::class.java, "/upgrademodule/onlyiotupgradeactivity",
				"upgrademodule", mutableMapOf(
		"data" to 10
		), -1, -2147483648)
		// Keys name the route, not the class: this key opens ApUpgradeActivity, and
		// "UpgradeNewActivity" opens UpgradeActivity.
		routes["/UpgradeModule/UpgradeIotAndApActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				ApUpgradeActivity::class.java, "/upgrademodule/upgradeiotandapactivity",
				"upgrademodule", null, -1, -2147483648)
		routes["/UpgradeModule/UpgradeNewActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				UpgradeActivity::class.java, "/upgrademodule/upgradenewactivity",
				"upgrademodule", null, -1, -2147483648)
		// "isForceUpgrade" has code 0 and "sn" has code 8, the same codes ResetDeviceGuideActivity
		// declares for those keys.
		routes["/UpgradeModule/WifiModuleUpgradeActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				WifiModuleUpgradeActivity::class.java, "/upgrademodule/wifimoduleupgradeactivity",
				"upgrademodule", mutableMapOf(
		"isForceUpgrade" to 0,
		"sn" to 8
		), -1, -2147483648)
	}
}

/**
 * The group index the annotation processor writes beside this table: the "UpgradeModule" group of a path
 * ("/UpgradeModule/…") is loaded from `ARouter$$Group$$UpgradeModule` on its first lookup. router.AppRouter registers it.
 */
class `ARouter$$Root$$UpgradeModule` : IRouteRoot {
	override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
		// "UpgradeModule" must match the first segment of each key in the group table above, or
		// paths under it will not resolve to that table.
		routes?.put("UpgradeModule", `ARouter$$Group$$UpgradeModule`::class.java)
	}
}

/**
 * The provider index of this table, by the interface each provider serves, for
 * ARouter.getInstance().navigation(Interface::class.java).
 */
class `ARouter$$Providers$$UpgradeModule` : IProviderGroup {
	override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
		// The key is the interface name FirmwareProvider as a plain string, while the
		// implementation is FirmwareProvideImpl. Renaming or moving the interface leaves this key
		// stale.
		providers?.put("com.galrador.common.provider.FirmwareProvider", RouteMeta.build(RouteType.PROVIDER, FirmwareProvideImpl::class.java, "/UpgradeModule/FirmwareProvideImpl", "UpgradeModule", null, -1, Int.MIN_VALUE))
	}
}
