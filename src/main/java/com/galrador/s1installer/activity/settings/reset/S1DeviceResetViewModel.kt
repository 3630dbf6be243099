/*
 * Declares a view model that adds nothing to what BaseLifeViewModel provides.
 */
package com.galrador.s1installer.activity.settings.reset

import android.app.Application
import com.galrador.base.BaseLifeViewModel

class S1DeviceResetViewModel(application: Application) :
    BaseLifeViewModel(application)
