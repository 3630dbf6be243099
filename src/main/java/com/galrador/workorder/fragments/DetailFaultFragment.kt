package com.galrador.workorder.fragments

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galrador.base.BaseLifeFragment
import com.galrador.usermoudle.databinding.FragmentWorkOrderDetailFaultBinding
import com.galrador.workorder.bean.WorkOrderDetailBean
import com.galrador.workorder.utils.MediaListViewHelper
import com.galrador.workorder.viewmodel.WorkOrderDetailViewModel

/**
 * Read-only page of a fault work order: device, serial numbers, description and media. The order
 * comes from the host activity's WorkOrderDetailViewModel and is bound by bindDetail, which the
 * other kinds (DetailConsultFragment) override or extend.
 */
open class DetailFaultFragment : BaseLifeFragment<FragmentWorkOrderDetailFaultBinding, WorkOrderDetailViewModel>() {
    protected val mediaListViewHelper: MediaListViewHelper by lazy { MediaListViewHelper(requireContext()) }

    override fun createBinding(): FragmentWorkOrderDetailFaultBinding {
        return FragmentWorkOrderDetailFaultBinding.inflate(layoutInflater)
    }

    /** A fault order has no subject; the consult page shows those rows again. */
    override fun initView() {
        binding.tvSubjectTitle.visibility = View.GONE
        binding.tvSubject.visibility = View.GONE
        binding.lineSubject.visibility = View.GONE
        activity?.let { mediaListViewHelper.setupPreviewAdapter(binding.listMedia, it) }
    }

    override fun initData() {
        super.initData()
        ViewModelProvider(requireActivity())[WorkOrderDetailViewModel::class.java].detail
            .observe(viewLifecycleOwner) { bean -> bean?.let { bindDetail(it) } }
    }

    open fun bindDetail(bean: WorkOrderDetailBean) {
        binding.tvDevice.text = bean.sns?.firstOrNull() ?: "-"
        binding.tvSerialNumber.text = bean.sns?.takeIf { it.isNotEmpty() }?.joinToString("\n") ?: "-"
        binding.tvSubject.text = bean.subject ?: "-"
        binding.tvDescription.text = bean.description ?: "-"
        mediaListViewHelper.setMediaList(bean.attachments?.map { it.toLocalMedia() })
    }
}
