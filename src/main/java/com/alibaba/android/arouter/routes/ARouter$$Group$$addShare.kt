package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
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
