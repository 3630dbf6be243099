/*
 * Row model of a multi-type list whose optional payload is an IntegralItemBean.
 */
package com.galrador.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CreditHomeItemBean(
    override var itemType: Int = 0,
    var integralItemBean: IntegralItemBean? = null
) : MultiItemEntity
