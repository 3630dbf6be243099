/*
 * View model with no members of its own beyond BaseLifeViewModel.
 */
package com.galrador.ui.viewmodel

import android.app.Application
import com.galrador.base.BaseLifeViewModel

class UserMoreSettingViewModel (application: Application) : BaseLifeViewModel(application) {
}
