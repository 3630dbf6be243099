package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.galrador.s1installer.utils.S1FirmwareUpgadeInteceptor

class `ARouter$$Group$$S1FirmwareUpgradeInterceptor` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>?) {
    atlas?.also {
      // The group is the lowercased key prefix. The key ends in "provide" rather than the class
      // name S1FirmwareUpgadeInteceptor.
      it["/S1FirmwareUpgradeInterceptor/provide"] = RouteMeta.build(RouteType.PROVIDER, S1FirmwareUpgadeInteceptor::class.java, "/s1firmwareupgradeinterceptor/provide", "s1firmwareupgradeinterceptor", null, -1, -2147483648)
    }
  }
}
