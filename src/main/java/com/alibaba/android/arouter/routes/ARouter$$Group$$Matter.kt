package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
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
