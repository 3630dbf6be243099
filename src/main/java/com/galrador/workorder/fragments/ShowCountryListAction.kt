package com.galrador.workorder.fragments

import com.galrador.workorder.bean.CountryInfo
import com.galrador.workorder.popup.SelectRegionDialog

internal class ShowCountryListAction(private val data: MutableList<CountryInfo>) :
  (SelectRegionDialog) -> Unit {
  /**
   * A dialog closed before the list arrives is left unchanged.
   */
  override fun invoke(it: SelectRegionDialog) {
    if (it.isShowing) {
      it.setCountries(data)
    }
  }
}
