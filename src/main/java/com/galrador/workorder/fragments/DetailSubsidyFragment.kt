/*
 * Shows a filed subsidy order read-only. initData observes the activity-scoped
 * WorkOrderDetailViewModel, so the page renders whatever order the host loads and renders again on
 * each later change; null values are skipped. bindDetail is open so subclasses can hide rows or
 * add their own.
 */
package com.galrador.workorder.fragments

import androidx.lifecycle.ViewModelProvider
import com.galrador.base.BaseLifeFragment
import com.galrador.usermoudle.databinding.FragmentWorkOrderDetailSubsidyBinding
import com.galrador.workorder.bean.WorkOrderDetailBean
import com.galrador.workorder.utils.MediaListViewHelper
import com.galrador.workorder.viewmodel.WorkOrderDetailViewModel

/**
 * Read-only page of a subsidy work order (questionType 3): contact, serial numbers, invoice,
 * ticket, route and media. The order comes from the host activity's WorkOrderDetailViewModel;
 * DetailPromotionalFragment hides the parts a promotional order does not have.
 */
open class DetailSubsidyFragment : BaseLifeFragment<FragmentWorkOrderDetailSubsidyBinding, WorkOrderDetailViewModel>() {
    /**
     * Lazy, so the context is taken on first use, after the fragment is attached.
     */
    protected val mediaListViewHelper: MediaListViewHelper by lazy { MediaListViewHelper(requireContext()) }

    override fun createBinding(): FragmentWorkOrderDetailSubsidyBinding {
        return FragmentWorkOrderDetailSubsidyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        activity?.let { mediaListViewHelper.setupPreviewAdapter(binding.listMedia, it) }
    }

    override fun initData() {
        super.initData()
        ViewModelProvider(requireActivity())[WorkOrderDetailViewModel::class.java].detail
            .observe(viewLifecycleOwner) { bean -> bean?.let { bindDetail(it) } }
    }

    /**
     * Each row falls back to "-" when all its parts are null, and parts are joined in the way that
     * fits the row. For example, countryCode "+1" with relateNumber "555" gives "+1 555", and
     * shipInvoiceNo "A7" alone gives "A7". The address rows put the detail on a second line.
     */
    open fun bindDetail(bean: WorkOrderDetailBean) {
        binding.tvName.text = bean.name ?: "-"
        binding.tvEmail.text = bean.email ?: "-"
        binding.tvPhone.text = listOfNotNull(bean.countryCode, bean.relateNumber).joinToString(" ").ifEmpty { "-" }
        binding.tvSerialNumber.text = bean.sns?.takeIf { it.isNotEmpty() }?.joinToString("\n") ?: "-"
        binding.tvInvoice.text = listOfNotNull(bean.shipInvoiceNo, bean.shipInvoiceAmount).joinToString(" / ").ifEmpty { "-" }
        binding.tvTicketId.text = bean.ticketId ?: "-"
        binding.tvDeparture.text = listOfNotNull(bean.placeStartAddress, bean.placeStartAddressDetail).joinToString("\n").ifEmpty { "-" }
        binding.tvDestination.text = listOfNotNull(bean.placeEndAddress, bean.placeEndAddressDetail).joinToString("\n").ifEmpty { "-" }
        mediaListViewHelper.setMediaList(bean.attachments?.map { it.toLocalMedia() })
    }
}
