package com.galrador.s1installer.activity.base

import android.app.Application
import com.galrador.base.BaseLifeViewModel

/**
 * Base of the view models of the DC system's screens that talk to the device (over BLE or the
 * cloud link, through the DC command sender): the loading state and the request scope of
 * [BaseLifeViewModel], for screens built on [BaseConnectActivity].
 */
open class BaseConnectViewModel(app: Application) : BaseLifeViewModel(app)
