/*
 * Turns the fault-creation form into a consult form. It hides the device, serial number, media and
 * order sections, and shows a subject field and a horizontal tag list. Submit is enabled only once
 * a tag is selected and the subject is not empty. initView builds the tag list before adjusting
 * visibility, and loadData asks the view model for tags. Tapping a tag makes it the single
 * selection and re-runs the submit check. buildDetailBean then sends case_type 1 with that tag's
 * bizType.
 */
package com.galrador.workorder.fragments

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util.DensityUtils as DensityUtil
import com.galrador.usermoudle.R
import com.galrador.workorder.bean.TagBean
import com.galrador.workorder.bean.WorkOrderDetailBean

class CreateConsultFragment : CreateFaultFragment() {
  /**
   * Null until initTagList runs, so hasSelectedTag returns false and buildDetailBean uses tag 0
   * before then.
   */
  private var tagAdapter: BaseQuickAdapter<TagBean, BaseViewHolder>? = null

  override fun updateSubmitButton() {
    // every check runs before the results are combined
    val contactInfoValid = isContactInfoValid()
    val inputIncomplete = isInputIncomplete()
    val tagRequired = isTagRequired()
    val extraInfoValid = isExtraInfoValid()
    val tagSelected = hasSelectedTag()
    // Because isTagRequired is fixed to true here, a selected tag and a filled subject are the
    // extra conditions this form adds to the parent's checks.
    binding.btnSubmit.isEnabled = contactInfoValid && !inputIncomplete && tagRequired && extraInfoValid && tagSelected
  }

  override fun isTagRequired() = true

  /**
   * Adds the subject field to the parent's completeness check, so an empty subject keeps submit
   * disabled.
   */
  override fun isInputIncomplete() =
    super.isInputIncomplete() || TextUtils.isEmpty(binding.etSubject.text)

  fun hasSelectedTag() = tagAdapter?.data?.firstOrNull { it.isSelected } != null

  /**
   * tag_id falls back to 0 when no tag is selected or the adapter is not set up yet.
   */
  override fun buildDetailBean() = WorkOrderDetailBean(
    description = binding.etDescription.text.toString(),
    session_uuid = getSessionUuid(),
    concerned_numbers = binding.etConcernedNumbers.text.toString(),
    forwarding_agent = binding.inputForwardingAgent.inputEditText.text.toString(),
    case_type = 1,
    subject = binding.etSubject.text.toString(),
    tag_id = tagAdapter?.data?.firstOrNull { it.isSelected }?.bizType ?: 0,
  )

  override fun initView() {
    super.initView()
    // Both steps run after the parent's setup, so these visibility changes override what the
    // parent shows.
    initTagList()
    configureViews()
  }

  override fun loadData() {
    mViewModel.requestTagList()
  }

  private fun configureViews() {
    binding.let {
      it.tvDeviceTitle.visibility = View.GONE
      it.layoutDevice.visibility = View.GONE
      it.tvSerialNumberTitle.visibility = View.GONE
      it.layoutSerialNumber.visibility = View.GONE
      it.tvMediaTitle.visibility = View.GONE
      it.choosePdf.visibility = View.GONE
      it.listMedia.visibility = View.GONE
      it.tvOrderTitle.visibility = View.GONE
      it.layoutOrder.visibility = View.GONE

      it.etSubject.visibility = View.VISIBLE
      it.tvTagTitle.visibility = View.VISIBLE
      it.rvTag.visibility = View.VISIBLE

      it.btnSubmit.updateLayoutParams {
        if (this is ViewGroup.MarginLayoutParams) {
          // Only margin-capable layout params get the 56 top margin; any other params type is left
          // unchanged.
          topMargin = DensityUtil.DP(56)
        }
      }
    }
  }

  private fun initTagList() {
    // The adapter wraps the list returned by getTagList, and selection flags are stored on those
    // TagBean items.
    val adapter = TagAdapter(R.layout.item_consult_tag, mViewModel.getTagList())
    binding.rvTag.apply {
      this.adapter = adapter
      layoutManager = LinearLayoutManager(this@CreateConsultFragment.mContext, RecyclerView.HORIZONTAL, false)
    }

    adapter.setOnItemClickListener { _, _, position ->
      adapter.getItemOrNull(position)?.takeIf { !it.isSelected }?.let { clickedTag->
        adapter.data.forEach { it.isSelected = it == clickedTag }
        // The whole list is redrawn because every item's flag may have changed.
        adapter.notifyDataSetChanged()
        updateSubmitButton()
      }
    }

    // Stored only after the click listener is set, so the field holds the fully configured
    // adapter.
    tagAdapter = adapter
  }
}
