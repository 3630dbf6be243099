package com.galrador.common.map

import android.app.Application
import com.galrador.base.BaseLifeViewModel

/**
 * Base of the view models of screens that show a system with its place (the DC detail): the
 * loading state and request scope of [BaseLifeViewModel].
 */
open class GoogleMapViewModel(application: Application) : BaseLifeViewModel(application)
