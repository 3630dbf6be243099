package com.galrador.s1installer.activity.viewmodel

import android.app.Application
import com.galrador.base.BaseLifeViewModel

/**
 * The setup guide's model (DcInitFragment): the guide draws its steps from the system bean its
 * host hands it, so it keeps only the page's loading state.
 */
class S1DeviceInitViewModel(application: Application) : BaseLifeViewModel(application)
