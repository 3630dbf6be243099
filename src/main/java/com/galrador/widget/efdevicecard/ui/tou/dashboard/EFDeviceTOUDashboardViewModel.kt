package com.galrador.widget.efdevicecard.ui.tou.dashboard

import android.app.Application
import com.galrador.base.BaseLifeViewModel

/**
 * The view model of the time-of-use screens. The strategy explanation reads everything it shows
 * from its launch extras, so nothing is held here yet; the dashboard that would fill it is not in
 * the tree.
 */
class EFDeviceTOUDashboardViewModel(application: Application) : BaseLifeViewModel(application)
