package com.galrador.ui.viewmodel

import android.app.Application
import com.galrador.base.BaseLifeViewModel

/**
 * The view model of the warranty card screens. The detail screen (WarrantyDetailActivity) shows
 * the card it is handed and asks nothing of it.
 */
class WarrantyCardViewModule(application: Application) : BaseLifeViewModel(application)
