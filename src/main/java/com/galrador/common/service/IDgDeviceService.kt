/*
 * Defines an ARouter provider service whose implementations can be bound to a LifecycleOwner.
 */
package com.galrador.common.service

import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider

interface IDgDeviceService : IProvider {
  fun bindLifecycle(owner: LifecycleOwner)
}
