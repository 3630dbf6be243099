package com.galrador.workorder.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.util.XlogLogger
import ble.ResultCallback
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.galrador.usermoudle.R
import com.galrador.workorder.bean.Attachment
import com.galrador.workorder.bean.WorkOrderDetailBean
import com.galrador.workorder.viewmodel.WorkOrderDetailViewModel
import com.luck.picture.lib.entity.LocalMedia

/**
 * Files a work order from a create form (CreateSubsidyFragment): uploads its media
 * (FileUploadUtils.uploadMediaList), then creates the order with the attachments through the
 * form's WorkOrderDetailViewModel. An accepted order closes the form's screen; a failed upload or
 * a refused order says so and leaves the form open.
 */
class SubmitWorkOrderHelper(private val fragment: Fragment) {
    private var observedViewModel: WorkOrderDetailViewModel? = null

    /** Gets the upload client ready (cached by FileUploadUtils) before the next submit. */
    fun refresh() {
        FileUploadUtils.getOssService { uploader ->
            XlogLogger.debugTagged(TAG, "refresh: upload client ${if (uploader == null) "unavailable" else "ready"}")
        }
    }

    fun submit(viewModel: WorkOrderDetailViewModel, mediaList: List<LocalMedia>, detail: WorkOrderDetailBean) {
        observeResult(viewModel)
        viewModel.postLoading()
        FileUploadUtils.uploadMediaList(fragment.lifecycleScope, mediaList, object : ResultCallback<List<Attachment>> {
            override fun onSuccess(result: List<Attachment>?) {
                ThreadUtils.runOnUiThread { viewModel.createWorkOrder(detail, result.orEmpty()) }
            }

            override fun onFailure(code: Int, msg: String?) {
                XlogLogger.errorTagged(TAG, "media upload failed: $code $msg")
                ThreadUtils.runOnUiThread {
                    viewModel.postIdle()
                    ToastUtils.showShort(R.string.work_order_submit_failed)
                }
            }
        })
    }

    private fun observeResult(viewModel: WorkOrderDetailViewModel) {
        if (observedViewModel === viewModel) return
        observedViewModel = viewModel
        viewModel.createResult.observe(fragment.viewLifecycleOwner) { accepted ->
            if (accepted) {
                ToastUtils.showShort(R.string.work_order_submit_success)
                fragment.activity?.finish()
            } else {
                ToastUtils.showShort(R.string.work_order_submit_failed)
            }
        }
    }

    companion object {
        const val TAG = "SubmitWorkOrderHelper"
    }
}
