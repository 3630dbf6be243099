/*
 * Declares an empty view model whose behaviour all comes from BaseLifeViewModel.
 */
package com.galrador.synchronous.ui.viewmodel

import android.app.Application

import com.galrador.base.BaseLifeViewModel

class MatterNotesViewModel (application: Application) : BaseLifeViewModel(application) {

}
