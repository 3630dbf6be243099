/*
 * Reuses the subsidy detail screen for promotional orders. After the parent's setup it hides the
 * departure, media, PDF picker, ticket and location views. bindDetail replaces the parent's
 * version without calling it.
 */
package com.galrador.workorder.fragments

import androidx.core.view.isVisible
import com.galrador.workorder.bean.WorkOrderDetailBean

class DetailPromotionalFragment: DetailSubsidyFragment() {

  override fun initView() {
    super.initView()
    binding.tvDeparture.isVisible = false
    binding.tvMediaTitle.isVisible = false
    binding.listMedia.isVisible = false
    binding.choosePdf.isVisible = false
    binding.tvTicket.isVisible = false
    binding.linTicket.isVisible = false
    binding.tvTicketId.isVisible = false
    binding.lineLocation.isVisible = false
    binding.lineMedia.isVisible = false
  }

  /**
   * Ignores bean entirely and only hides the departure, destination and location views, so this
   * override shows no order values.
   */
  override fun bindDetail(bean: WorkOrderDetailBean) {
    binding.tvDeparture.isVisible = false
    binding.tvDepartureTitle.isVisible = false
    binding.tvDestination.isVisible = false
    binding.tvDestinationTitle.isVisible = false
    binding.lineLocation.isVisible = false
  }
}
