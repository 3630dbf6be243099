package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.galrador.utils.ShareHelperImpl

/**
 * Registers the routes of the "addshare" group. ARouter finds this class by its name. */
public class `ARouter$$Group$$addShare` : IRouteGroup {
  @Override
  public override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    if (atlas == null) {
      return
    }
    // The only route of this group is a PROVIDER, so "/addShare/device" yields a ShareHelperImpl
    // service rather than a screen.
    atlas["/addShare/device"] = RouteMeta.build(RouteType.PROVIDER, ShareHelperImpl::class.java, "/addshare/device", "addshare", null, -1, Int.MIN_VALUE)
  }
}

/**
 * The group index the annotation processor writes beside this table: the "addShare" group of a path
 * ("/addShare/…") is loaded from `ARouter$$Group$$addShare` on its first lookup. router.AppRouter registers it.
 */
class `ARouter$$Root$$addShare` : IRouteRoot {
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
    routes?.put("addShare", `ARouter$$Group$$addShare`::class.java)
  }
}

/**
 * The provider index of this table, by the interface each provider serves, for
 * ARouter.getInstance().navigation(Interface::class.java).
 */
class `ARouter$$Providers$$addShare` : IProviderGroup {
  override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
    providers?.put("com.galrador.common.provider.ShareHelperProvide", RouteMeta.build(RouteType.PROVIDER, ShareHelperImpl::class.java, "/addShare/device", "addShare", null, -1, Int.MIN_VALUE))
  }
}
