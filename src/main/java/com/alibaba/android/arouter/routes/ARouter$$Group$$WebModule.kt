package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.galrador.webmodule.ui.activity.DeviceInfoWebActivity
import com.galrador.webmodule.ui.activity.SpaceWebActivity
import com.galrador.webmodule.ui.activity.StoreMainActivity

/**
 * Registers the routes of the "webmodule" group. ARouter finds this class by its name. */
public class `ARouter$$Group$$WebModule` : IRouteGroup {
  /**
   * Adds the three web screens to atlas and replaces any entry with the same key. A null map
   * leaves nothing registered.
   */
  @Override
  public override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    if (atlas == null) {
      return
    }
    // Extras of the same kind share a code: snCode, titleText, model, url and productType all use
    // 8. showType uses 3. SpaceWebActivity drops snCode and adds backType with 3.
    atlas["/WebModule/DeviceInfoWebActivity"] = RouteMeta.build(RouteType.ACTIVITY, DeviceInfoWebActivity::class.java, "/webmodule/deviceinfowebactivity", "webmodule", mapOf("snCode" to 8, "showTitle" to 0, "titleText" to 8, "showType" to 3, "model" to 8, "url" to 8, "productType" to 8), -1, Int.MIN_VALUE)
    atlas["/WebModule/SpaceWebActivity"] = RouteMeta.build(RouteType.ACTIVITY, SpaceWebActivity::class.java, "/webmodule/spacewebactivity", "webmodule", mapOf("showTitle" to 0, "titleText" to 8, "showType" to 3, "model" to 8, "backType" to 3, "url" to 8, "productType" to 8), -1, Int.MIN_VALUE)
    atlas["/WebModule/StoreMainActivity"] = RouteMeta.build(RouteType.ACTIVITY, StoreMainActivity::class.java, "/webmodule/storemainactivity", "webmodule", mapOf("url" to 8), -1, Int.MIN_VALUE)
  }
}

/**
 * The group index the annotation processor writes beside this table: the "WebModule" group of a path
 * ("/WebModule/…") is loaded from `ARouter$$Group$$WebModule` on its first lookup. router.AppRouter registers it.
 */
class `ARouter$$Root$$WebModule` : IRouteRoot {
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
    routes?.put("WebModule", `ARouter$$Group$$WebModule`::class.java)
  }
}
