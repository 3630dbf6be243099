/*
 * An empty view model: it only extends BaseLifeViewModel and adds no members.
 */
package com.galrador.s1installer.activity.viewmodel

import android.app.Application

import com.galrador.base.BaseLifeViewModel

class DebugViewModel(app: Application) : BaseLifeViewModel(app) {


}
