package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.galrador.ui.activity.ShellyBindWebViewActivity

/**
 * Registers the routes of the "third" group (third-party platform pages). ARouter finds this class by its name. */
public class `ARouter$$Group$$third` : IRouteGroup {
  @Override
  public override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    if (atlas == null) {
      return
    }
    // Every extra of the sign-in page is a String (8), as its injector reads them.
    atlas["/third/ShellyBindWebViewActivity"] = RouteMeta.build(RouteType.ACTIVITY, ShellyBindWebViewActivity::class.java, "/third/shellybindwebviewactivity", "third", mapOf("url" to 8, "productType" to 8, "model" to 8, "titleText" to 8, "isDone" to 8, "platformId" to 8), -1, Int.MIN_VALUE)
  }
}

/**
 * The group index the annotation processor writes beside this table: the "third" group of a path
 * ("/third/…") is loaded from `ARouter$$Group$$third` on its first lookup. router.AppRouter registers it.
 */
class `ARouter$$Root$$third` : IRouteRoot {
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
    routes?.put("third", `ARouter$$Group$$third`::class.java)
  }
}
