/*
 * Defines an ARouter provider whose single method receives the Application for auth SDK setup.
 */
package com.galrador.impl

import android.app.Application
import com.alibaba.android.arouter.facade.template.IProvider

interface InitAuthSdkHandler : IProvider {
    fun initAuthSdk(application: Application)
}
