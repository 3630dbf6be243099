package com.galrador.s1installer.bean.dc;

import com.galrador.commonwidget.bean.BasePagingLoadResponse;

/** One page of the cloud's inverter brand list. */
public class BrandInfoRsp extends BasePagingLoadResponse<BrandInfo> {
}
