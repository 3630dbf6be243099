package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.galrador.s1installer.utils.DcFirmwareUpgradeInterceptor

class `ARouter$$Group$$JTModule` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    atlas?.also {
      // This is a PROVIDER route. Its key must be used exactly as spelled, and it differs from the
      // class name DcFirmwareUpgradeInterceptor.
      it["/JTModule/DCFirmwareUpgadeInteceptor"] = RouteMeta.build(RouteType.PROVIDER, DcFirmwareUpgradeInterceptor::class.java, "/jtmodule/dcfirmwareupgadeinteceptor", "jtmodule", null, -1, -2147483648)
    }
  }
}

/**
 * The group index the annotation processor writes beside this table: the "JTModule" group of a path
 * ("/JTModule/…") is loaded from `ARouter$$Group$$JTModule` on its first lookup. router.AppRouter registers it.
 */
class `ARouter$$Root$$JTModule` : IRouteRoot {
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
    routes?.put("JTModule", `ARouter$$Group$$JTModule`::class.java)
  }
}

/**
 * The provider index of this table, by the interface each provider serves, for
 * ARouter.getInstance().navigation(Interface::class.java).
 */
class `ARouter$$Providers$$JTModule` : IProviderGroup {
  override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
    providers?.put("com.galrador.common.provider.UpgradeIntercept", RouteMeta.build(RouteType.PROVIDER, DcFirmwareUpgradeInterceptor::class.java, "/JTModule/DCFirmwareUpgadeInteceptor", "JTModule", null, -1, Int.MIN_VALUE))
  }
}
