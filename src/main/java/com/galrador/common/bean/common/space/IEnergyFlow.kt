/*
 * Declares one callback that takes a possibly null SpaceHeart together with a SystemItem.
 */
package com.galrador.common.bean.common.space

/**
 * 处理能源流
 */
interface IEnergyFlow {

    fun processData(bean: SpaceHeart?, item: SystemItem)

}
