/*
 * Empty view model that exists only to fill the activity's type parameter.
 */
package com.galrador.ui.activity

import android.app.Application
import com.galrador.base.BaseLifeViewModel

class WarrantyHelperViewModule(application: Application) : BaseLifeViewModel(application) {
}
