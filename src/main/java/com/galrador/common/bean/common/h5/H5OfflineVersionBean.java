package com.galrador.common.bean.common.h5;

public class H5OfflineVersionBean {
}
