package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.galrador.MainActivity
import com.galrador.MainInStackProvider

/** Registers the routes of the "app" group: the main program's main screen. */
class `ARouter$$Group$$app` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    atlas?.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity::class.java, "/app/mainactivity", "app", null, -1, Int.MIN_VALUE))
  }
}

/** Registers the routes of the "mainActivity" group: whether the main screen is in the stack. */
class `ARouter$$Group$$mainActivity` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    atlas?.put("/mainActivity/inStack", RouteMeta.build(RouteType.PROVIDER, MainInStackProvider::class.java, "/mainactivity/instack", "mainActivity", null, -1, Int.MIN_VALUE))
  }
}

/**
 * The group index of the main program's own module (its two groups, "app" and "mainActivity"),
 * which router.AppRouter registers.
 */
class `ARouter$$Root$$app` : IRouteRoot {
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
    routes?.put("app", `ARouter$$Group$$app`::class.java)
    routes?.put("mainActivity", `ARouter$$Group$$mainActivity`::class.java)
  }
}

/** The provider index of this module, by the interface each provider serves. */
class `ARouter$$Providers$$app` : IProviderGroup {
  override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
    providers?.put("com.galrador.common.provider.MainInStackHelperProvide", RouteMeta.build(RouteType.PROVIDER, MainInStackProvider::class.java, "/mainActivity/inStack", "mainActivity", null, -1, Int.MIN_VALUE))
  }
}
