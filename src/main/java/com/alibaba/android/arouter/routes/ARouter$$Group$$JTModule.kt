package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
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
