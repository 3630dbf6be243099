package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.galrador.common.ble.reset.QrCodeResetActivity
import com.galrador.common.devicelog.DeviceLogActivity
import com.galrador.common.map.GoogleSelectPlacesActivity
import com.galrador.common.timezone.DeviceTimeZoneSetActivity

/**
 * Registers the routes of the "common" group. ARouter finds this class by its name. */
public class `ARouter$$Group$$common` : IRouteGroup {
  /**
   * Adds four screens, none with params, and ignores a null map. Keys keep mixed case, as in
   * "/common/DeviceLogActivity", while the stored path is lowercased, so only the key's exact
   * spelling matches. Every entry names the group "common".
   */
  @Override
  public override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    if (atlas == null) {
      return
    }
    atlas["/common/DeviceLogActivity"] = RouteMeta.build(RouteType.ACTIVITY, DeviceLogActivity::class.java, "/common/devicelogactivity", "common", null, -1, Int.MIN_VALUE)
    atlas["/common/DeviceTimeZoneSetActivity"] = RouteMeta.build(RouteType.ACTIVITY, DeviceTimeZoneSetActivity::class.java, "/common/devicetimezonesetactivity", "common", null, -1, Int.MIN_VALUE)
    atlas["/common/GoogleSelectPlacesActivity"] = RouteMeta.build(RouteType.ACTIVITY, GoogleSelectPlacesActivity::class.java, "/common/googleselectplacesactivity", "common", null, -1, Int.MIN_VALUE)
    atlas["/common/QrCodeResetActivity"] = RouteMeta.build(RouteType.ACTIVITY, QrCodeResetActivity::class.java, "/common/qrcoderesetactivity", "common", null, -1, Int.MIN_VALUE)
  }
}

/**
 * The group index the annotation processor writes beside this table: the "common" group of a path
 * ("/common/…") is loaded from `ARouter$$Group$$common` on its first lookup. router.AppRouter registers it.
 */
class `ARouter$$Root$$common` : IRouteRoot {
  override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>?) {
    routes?.put("common", `ARouter$$Group$$common`::class.java)
  }
}
