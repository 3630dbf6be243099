package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.galrador.s1installer.utils.S1FirmwareUpgadeInteceptor

class `ARouter$$Group$$S1FirmwareUpgradeInterceptor` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    atlas?.also {
      // The group is the lowercased key prefix. The key ends in "provide" rather than the class
      // name S1FirmwareUpgadeInteceptor.
      it["/S1FirmwareUpgradeInterceptor/provide"] = RouteMeta.build(RouteType.PROVIDER, S1FirmwareUpgadeInteceptor::class.java, "/s1firmwareupgradeinterceptor/provide", "s1firmwareupgradeinterceptor", null, -1, -2147483648)
    }
  }
}

/**
 * The group index the annotation processor writes beside this table: the "S1FirmwareUpgradeInterceptor" group of a path
 * ("/S1FirmwareUpgradeInterceptor/…") is loaded from `ARouter$$Group$$S1FirmwareUpgradeInterceptor` on its first lookup. router.AppRouter registers it.
 */
class `ARouter$$Root$$S1FirmwareUpgradeInterceptor` : IRouteRoot {
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
    routes?.put("S1FirmwareUpgradeInterceptor", `ARouter$$Group$$S1FirmwareUpgradeInterceptor`::class.java)
  }
}

/**
 * The provider index of this table, by the interface each provider serves, for
 * ARouter.getInstance().navigation(Interface::class.java).
 */
class `ARouter$$Providers$$S1FirmwareUpgradeInterceptor` : IProviderGroup {
  override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
    providers?.put("com.galrador.common.provider.UpgradeIntercept", RouteMeta.build(RouteType.PROVIDER, S1FirmwareUpgadeInteceptor::class.java, "/S1FirmwareUpgradeInterceptor/provide", "S1FirmwareUpgradeInterceptor", null, -1, Int.MIN_VALUE))
  }
}
