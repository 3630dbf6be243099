/*
 * ARouter service interface that answers whether network configuration is enabled for a given
 * Activity.
 */
package com.galrador.common.provider

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface NetConfigProvider : IProvider {
    fun isNetConfigEnabled(activity: Activity): Boolean
}
