/*
 * Holds no fields or methods of its own beyond BaseLifeViewModel.
 */
package com.galrador.ui.viewmodel

import android.app.Application
import com.galrador.base.BaseLifeViewModel

class NoVerificationCodeReceivedViewModel(application: Application) :
	BaseLifeViewModel(application)
