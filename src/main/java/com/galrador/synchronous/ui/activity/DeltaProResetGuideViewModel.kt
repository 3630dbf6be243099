/*
 * View model for DeltaProResetGuideActivity; it adds nothing to BaseLifeViewModel.
 */
package com.galrador.synchronous.ui.activity

import android.app.Application
import com.galrador.base.BaseLifeViewModel

class DeltaProResetGuideViewModel(application: Application) : BaseLifeViewModel(application)
