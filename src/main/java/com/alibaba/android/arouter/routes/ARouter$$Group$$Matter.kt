package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.galrador.common.impl.matter.MatterDataProviderImpl
import com.galrador.common.impl.matter.MatterServiceImpl

/**
 * Registers two PROVIDER routes in the "matter" group, and a null atlas registers nothing. Keys
 * are mixed case, while the stored paths and the group are lowercased.
 */
class `ARouter$$Group$$Matter` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    atlas?.also {
      it["/Matter/MatterDataProviderImpl"] = RouteMeta.build(RouteType.PROVIDER, MatterDataProviderImpl::class.java, "/matter/matterdataproviderimpl", "matter", null, -1, -2147483648)
      it["/Matter/MatterServiceImpl"] = RouteMeta.build(RouteType.PROVIDER, MatterServiceImpl::class.java, "/matter/matterserviceimpl", "matter", null, -1, -2147483648)
    }
  }
}

/**
 * The group index the annotation processor writes beside this table: the "Matter" group of a path
 * ("/Matter/…") is loaded from `ARouter$$Group$$Matter` on its first lookup. router.AppRouter registers it.
 */
class `ARouter$$Root$$Matter` : IRouteRoot {
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
    routes?.put("Matter", `ARouter$$Group$$Matter`::class.java)
  }
}

/**
 * The provider index of this table, by the interface each provider serves, for
 * ARouter.getInstance().navigation(Interface::class.java).
 */
class `ARouter$$Providers$$Matter` : IProviderGroup {
  override fun loadInto(providers: MutableMap<String, RouteMeta>?) {
    providers?.put("com.galrador.matter.MatterDataProvider", RouteMeta.build(RouteType.PROVIDER, MatterDataProviderImpl::class.java, "/Matter/MatterDataProviderImpl", "Matter", null, -1, Int.MIN_VALUE))
    providers?.put("com.galrador.cloudapi.MatterServiceProvider", RouteMeta.build(RouteType.PROVIDER, MatterServiceImpl::class.java, "/Matter/MatterServiceImpl", "Matter", null, -1, Int.MIN_VALUE))
  }
}
