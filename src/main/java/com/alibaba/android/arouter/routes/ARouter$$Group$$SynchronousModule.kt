/*
 * Registers the synchronous module's screens and its one provider with ARouter, under string
 * paths. The group class fills a map it is handed with one RouteMeta per path. The root class maps
 * the group name to that group class, so the router knows which table to load for the group. The
 * provider class files the same provider under its interface name, for lookups by type. None of
 * the three keeps state; each only writes into the map it receives, so calling one again
 * overwrites the same keys with equal values.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.galrador.synchronous.impl.NetConfigProviderImpl
import com.galrador.synchronous.ui.activity.BleResetDeviceGuideActivity
import com.galrador.synchronous.ui.activity.MultiConnectWifiSetUpActivity
import com.galrador.synchronous.ui.activity.MultipleDeviceSelectActivity
import com.galrador.synchronous.ui.activity.MultipleSynchronousActivity
import com.galrador.synchronous.ui.activity.MultipleWifiSetUpActivity
import com.galrador.synchronous.ui.activity.NewBleWifiSetUpActivity
import com.galrador.synchronous.ui.activity.ODMBleWifiSetUpActivity
import com.galrador.synchronous.ui.activity.OldBleWifiSetupActivity
import com.galrador.synchronous.ui.activity.ResetDeviceGuideActivity
import com.galrador.synchronous.ui.activity.SelectDeviceActivity
import com.galrador.synchronous.ui.activity.ThirdBleWifiSetUpActivity
import com.galrador.synchronous.ui.activity.WPSSynchronousGuideActivity
import com.galrador.synchronous.ui.activity.WifiSetUpActivity
import com.galrador.synchronous.ui.activity.ethernet.EthernetSettingsActivity
import com.galrador.synchronous.ui.activity.ethernet.EthernetSynchronous2Activity
import com.galrador.synchronous.ui.activity.ethernet.EthernetSynchronousActivity
import com.galrador.synchronous.ui.activity.ethernet.NetHomeActivity
import com.galrador.synchronous.ui.activity.ethernet.NetWith4GHomeActivity

/**
 * Route table for paths under "/SynchronousModule/", with 19 entries: 18 activity routes and 1
 * provider route.
 */
class `ARouter$$Group$$SynchronousModule` : IRouteGroup {
	override fun loadInto(
		routes: MutableMap<String, RouteMeta>?
	) {
		// A null map is skipped and nothing is registered, rather than throwing.
		if (routes == null) return
		// Keys keep the mixed-case path that callers navigate with, while the RouteMeta path and
		// group are lowercased. The trailing -1 and -2147483648 are passed unchanged to every
		// entry in this table.
		routes["/SynchronousModule/BleResetDeviceGuideActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				BleResetDeviceGuideActivity::class.java, "/synchronousmodule/bleresetdeviceguideactivity",
				"synchronousmodule", null, -1, -2147483648)
		routes["/SynchronousModule/EthernetSynchronous2Activity"] = RouteMeta.build(RouteType.ACTIVITY,
				EthernetSynchronous2Activity::class.java, "/synchronousmodule/ethernetsynchronous2activity",
				"synchronousmodule", null, -1, -2147483648)
		routes["/SynchronousModule/EthernetSynchronousActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				EthernetSynchronousActivity::class.java, "/synchronousmodule/ethernetsynchronousactivity",
				"synchronousmodule", null, -1, -2147483648)
		// The map lists each extra the screen declares, by key, with a type code for reading it;
		// here "data" has code 10 and the other three have code 3. Entries that pass null declare
		// no extras.
		routes["/SynchronousModule/MultiConnectWifiSetUpActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				MultiConnectWifiSetUpActivity::class.java, "/synchronousmodule/multiconnectwifisetupactivity",
				"synchronousmodule", mutableMapOf(
		"wifiNameConfigLength" to 3,
		"data" to 10,
		"from" to 3,
		"wifiPwdConfigLength" to 3
		), -1, -2147483648)
		routes["/SynchronousModule/MultipleDeviceSelectActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				MultipleDeviceSelectActivity::class.java, "/synchronousmodule/multipledeviceselectactivity",
				"synchronousmodule", null, -1, -2147483648)
		routes["/SynchronousModule/MultipleSynchronousActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				MultipleSynchronousActivity::class.java, "/synchronousmodule/multiplesynchronousactivity",
				"synchronousmodule", null, -1, -2147483648)
		routes["/SynchronousModule/MultipleWifiSetUpActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				MultipleWifiSetUpActivity::class.java, "/synchronousmodule/multiplewifisetupactivity",
				"synchronousmodule", null, -1, -2147483648)
		// This is the same provider as the interface-keyed entry in the provider index below,
		// reachable here by path.
		routes["/SynchronousModule/NetConfigProviderImpl"] = RouteMeta.build(RouteType.PROVIDER,
				NetConfigProviderImpl::class.java, "/synchronousmodule/netconfigproviderimpl",
				"synchronousmodule", null, -1, -2147483648)
		routes["/SynchronousModule/NetHomeActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				NetHomeActivity::class.java, "/synchronousmodule/nethomeactivity",
				"synchronousmodule", null, -1, -2147483648)
		routes["/SynchronousModule/NetWith4GHomeActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				NetWith4GHomeActivity::class.java, "/synchronousmodule/netwith4ghomeactivity",
				"synchronousmodule", null, -1, -2147483648)
		routes["/SynchronousModule/NewBleWifiSetUpActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				NewBleWifiSetUpActivity::class.java, "/synchronousmodule/newblewifisetupactivity",
				"synchronousmodule", mutableMapOf(
		"wifiNameConfigLength" to 3,
		"data" to 10,
		"needHideSkip" to 0,
		"from" to 3,
		"wifiPwdConfigLength" to 3
		), -1, -2147483648)
		// The key spells "Odm" while the class is ODMBleWifiSetUpActivity, so navigation must use
		// the key exactly as written.
		routes["/SynchronousModule/OdmBleWifiSetUpActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				ODMBleWifiSetUpActivity::class.java, "/synchronousmodule/odmblewifisetupactivity",
				"synchronousmodule", mutableMapOf(
		"wifiNameConfigLength" to 3,
		"data" to 10,
		"from" to 3,
		"wifiPwdConfigLength" to 3
		), -1, -2147483648)
		routes["/SynchronousModule/OldBleWifiSetupActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				OldBleWifiSetupActivity::class.java, "/synchronousmodule/oldblewifisetupactivity",
				"synchronousmodule", mutableMapOf(
		"data" to 10,
		"from" to 3
		), -1, -2147483648)
		// Codes are set per key on each route. "from" is 3 on every route here that declares it,
		// "data" is 10 everywhere, and "sn" is 8 on both routes that declare it.
		routes["/SynchronousModule/ResetDeviceGuideActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				ResetDeviceGuideActivity::class.java, "/synchronousmodule/resetdeviceguideactivity",
				"synchronousmodule", mutableMapOf(
		"isForceUpgrade" to 0,
		"from" to 3,
		"sn" to 8,
		"addDeviceBean" to 9
		), -1, -2147483648)
		routes["/SynchronousModule/SelectDeviceActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				SelectDeviceActivity::class.java, "/synchronousmodule/selectdeviceactivity",
				"synchronousmodule", mutableMapOf(
		"from" to 3,
		"model" to 3,
		"sn" to 8,
		"isShowManually" to 0
		), -1, -2147483648)
		routes["/SynchronousModule/ThirdBleWifiSetUpActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				ThirdBleWifiSetUpActivity::class.java, "/synchronousmodule/thirdblewifisetupactivity",
				"synchronousmodule", mutableMapOf(
		"wifiNameConfigLength" to 3,
		"data" to 10,
		"from" to 3,
		"wifiPwdConfigLength" to 3
		), -1, -2147483648)
		routes["/SynchronousModule/WPSSynchronousGuideActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				WPSSynchronousGuideActivity::class.java, "/synchronousmodule/wpssynchronousguideactivity",
				"synchronousmodule", null, -1, -2147483648)
		routes["/SynchronousModule/WifiSetUpActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				WifiSetUpActivity::class.java, "/synchronousmodule/wifisetupactivity",
				"synchronousmodule", mutableMapOf(
		"data" to 10,
		"ssid" to 8
		), -1, -2147483648)
		// The key's lowercase "ethernet" and singular "Setting" differ from the class
		// EthernetSettingsActivity; lookups must match the key, not the class name.
		routes["/SynchronousModule/ethernetSettingActivity"] = RouteMeta.build(RouteType.ACTIVITY,
				EthernetSettingsActivity::class.java, "/synchronousmodule/ethernetsettingactivity",
				"synchronousmodule", null, -1, -2147483648)
	}
}

/**
 * The group index the annotation processor writes beside this table: the "SynchronousModule" group of a path
 * ("/SynchronousModule/…") is loaded from `ARouter$$Group$$SynchronousModule` on its first lookup. router.AppRouter registers it.
 */
class `ARouter$$Root$$SynchronousModule` : IRouteRoot {
	/**
	 * The group name put here must equal the first path segment of every key in the group table; a
	 * null map is ignored by the safe call.
	 */
	override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
		routes?.put("SynchronousModule", `ARouter$$Group$$SynchronousModule`::class.java)
	}
}

/**
 * The provider index of this table, by the interface each provider serves, for
 * ARouter.getInstance().navigation(Interface::class.java).
 */
class `ARouter$$Providers$$SynchronousModule` : IProviderGroup {
	override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
		// The interface's fully qualified name is a plain string, so renaming or moving
		// NetConfigProvider leaves this key stale. Int.MIN_VALUE equals the -2147483648 used in
		// the group table. Unlike that table, this path keeps its mixed case and the group is
		// "SynchronousModule".
		providers?.put("com.galrador.common.provider.NetConfigProvider", RouteMeta.build(RouteType.PROVIDER, NetConfigProviderImpl::class.java, "/SynchronousModule/NetConfigProviderImpl", "SynchronousModule", null, -1, Int.MIN_VALUE))
	}
}
