/*
 * An ARouter provider that returns an IEnergyFlow for a given Int product type.
 */
package com.galrador.common.bean.common.space

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 各系统的空间处理
 */
interface IProduct : IProvider {

    fun productSpaceSystem(productType: Int): IEnergyFlow

}
