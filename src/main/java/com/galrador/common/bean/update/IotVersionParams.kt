/*
 * One module's version details: loader and app versions, two addresses, product detail and type,
 * and module sn.
 */
package com.galrador.common.bean.update

data class IotVersionParams(
    var loaderVer: String? = null,
    var addr: String? = null,
    var dAddr: String? = null,
    var productDetail: String? = null,
    var productType: String? = null,
    var moduleSn: String? = null,
    var appVer: String? = null
)
