/*
 * Runs when the country list finishes loading: it calls postIdle, then fills the region dialog
 * only while it is showing.
 */
package com.galrador.workorder.fragments

import com.galrador.workorder.popup.SelectRegionDialog

internal class CountryListLoadedAction(
  private val fragment: CreateFaultFragment,
  private val dialog: SelectRegionDialog
) :
  (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
    fragment.viewModel.postIdle()
    if (!dialog.isShowing) {
      return
    }
    // The Boolean flag is ignored, and a null list is shown as empty.
    dialog.setCountries(
      fragment.viewModel.getCountryList() ?: arrayListOf()
    )
  }
}
