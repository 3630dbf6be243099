/*
 * Collects a fault report and files it as a work order with case_type 0. It takes text fields, a
 * picked country, a device and up to MAX_MEDIA_SIZE pictures or videos. initView wires every input
 * to updateSubmitButton, which combines open checks so subclasses can change what counts as
 * complete. The region and device pickers show their dialog first, then fill it from the view
 * model's cached list or request that list. Submitting copies the media and uploads them off the
 * main thread; only if the upload succeeds does it build the order from the fields and hand it,
 * with the attachments, to the view model, whose createResult closes the screen or shows a failure
 * toast.
 */
package com.galrador.workorder.fragments

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.PermissionHelper
import app.util.SafeClickListener
import app.util.XlogLogger
import cloud.obvivia.OssUploader
import com.blankj.utilcode.util.ToastUtils
import com.galrador.base.BaseLifeFragment
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.FragmentWorkOrderCreateFaultBinding
import com.galrador.workorder.adapter.MediaAdapter
import com.galrador.workorder.bean.Attachment
import com.galrador.workorder.bean.CountryInfo
import com.galrador.workorder.bean.WorkOrderDetailBean
import com.galrador.workorder.popup.SelectRegionDialog
import com.galrador.workorder.popup.WorkOrderDevicesDialog
import com.galrador.workorder.utils.FileUploadUtils
import com.galrador.workorder.viewmodel.WorkOrderDetailViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import image.loader.GlideImageEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * The fault report form of a new work order (and the base of the other kinds, such as
 * CreateConsultFragment): country, device and serial number, description, pictures and videos,
 * order number and the related numbers. Submitting uploads the media to OSS, then files the
 * order with its attachments.
 */
open class CreateFaultFragment :
    BaseLifeFragment<FragmentWorkOrderCreateFaultBinding, WorkOrderDetailViewModel>() {

    val logTag: String = "CreateFaultFragment"

    /** The picked pictures and videos; set up by initView. */
    var pictureAdapter: MediaAdapter? = null

    /** The OSS client the media go up with; null until FileUploadUtils has built it. */
    var ossUploader: OssUploader? = null

    /** The uploaded media of the order being submitted. */
    val attachments: MutableList<Attachment> = mutableListOf()

    /**
     * Made once per fragment instance, so every submit from this form carries the same id, and a
     * new instance gets a new one.
     */
    private val sessionUuid: String = UUID.randomUUID().toString()
    /**
     * Null until a country is picked in the region dialog; while it is null, isContactInfoValid
     * keeps the submit button disabled.
     */
    private var selectedCountry: CountryInfo? = null

    override fun createBinding(): FragmentWorkOrderCreateFaultBinding {
        return FragmentWorkOrderCreateFaultBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val adapter = MediaAdapter(mutableListOf())
        adapter.addChildClickViewIds(R.id.ivDelete)
        // Removing an item can bring the count back under MAX_MEDIA_SIZE, so refreshUploadState
        // re-enables picking and rechecks the submit button.
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.removeAt(position)
            refreshUploadState()
        }
        binding.listMedia.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.listMedia.adapter = adapter
        pictureAdapter = adapter

        // One watcher serves the three fields, so an edit in any of them rechecks the submit
        // button.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        }
        binding.etSubject.addTextChangedListener(watcher)
        binding.etDescription.addTextChangedListener(watcher)
        binding.etSerialNumber.addTextChangedListener(watcher)

        binding.tvRegion.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                showRegionDialog()
            }
        })
        binding.layoutDevice.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                showDevicesDialog()
            }
        })
        binding.choosePdf.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                openGallery()
            }
        })
        binding.btnSubmit.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                submit()
            }
        })
        // Only forms that set an adapter on rvTag draw a tag list; when no adapter is set, the ?.
        // call skips the refresh.
        viewModel.tagListChanged.observe(viewLifecycleOwner) {
            binding.rvTag.adapter?.notifyDataSetChanged()
        }
        // true shows the success toast and closes the host activity; false leaves the form filled
        // so it can be sent again.
        viewModel.createResult.observe(viewLifecycleOwner) { accepted ->
            if (accepted) {
                ToastUtils.showShort(R.string.work_order_submit_success)
                activity?.finish()
            } else {
                ToastUtils.showShort(R.string.work_order_submit_failed)
            }
        }
        // The uploader arrives through a callback, so it may still be null when the first submit
        // starts.
        FileUploadUtils.getOssService { ossUploader = it }
        loadData()
        // Run once so the button matches the empty form: with no country and no description it
        // starts disabled.
        updateSubmitButton()
    }

    /** Loads what the form picks from: the fault form needs the user's devices. */
    open fun loadData() {
        viewModel.requestDeviceList { }
    }

    /**
     * All four checks must hold. For the fault form, a picked country, description "x" and 3 media
     * give true on every check, so the button is enabled; a 10th media item turns it off.
     */
    open fun updateSubmitButton() {
        binding.btnSubmit.isEnabled = isContactInfoValid() && !isInputIncomplete() &&
                (!isTagRequired()) && isExtraInfoValid()
    }

    /** A country has to be picked: the order is filed for it. */
    fun isContactInfoValid(): Boolean = selectedCountry != null

    /** true while the description is empty. */
    open fun isInputIncomplete(): Boolean = TextUtils.isEmpty(binding.etDescription.text)

    /** Whether the kind of order needs a tag (the fault form has none). */
    open fun isTagRequired(): Boolean = false

    /** At most the maximum number of pictures and videos. */
    fun isExtraInfoValid(): Boolean = (pictureAdapter?.data?.size ?: 0) <= MAX_MEDIA_SIZE

    /** The id of this form's session, sent with the order. */
    fun getSessionUuid(): String = sessionUuid

    /**
     * Reads the fields at the moment it is called; submit calls it after the upload, so edits made
     * during the upload are included. sns holds the serial field, or the device field when the
     * serial is empty, and is empty when both are. For example, serial "" with device "Robot A"
     * gives ["Robot A"], and serial "SN1" gives ["SN1"].
     */
    open fun buildDetailBean(): WorkOrderDetailBean {
        val device = binding.etDevice.text?.toString()
        val serial = binding.etSerialNumber.text.toString()
        return WorkOrderDetailBean(
            sns = listOf(serial.ifEmpty { device ?: "" }).filter { it.isNotEmpty() },
            countryCode = selectedCountry?.code,
            sellerOrderNo = binding.etOrderNumber.text.toString(),
            description = binding.etDescription.text.toString(),
            session_uuid = getSessionUuid(),
            concerned_numbers = binding.etConcernedNumbers.text.toString(),
            forwarding_agent = binding.inputForwardingAgent.inputEditText.text.toString(),
            case_type = 0,
        )
    }

    /** The media list changed: the count limit may now be met or broken. */
    fun refreshUploadState() {
        // Picking stays possible only below the limit: with 9 items the picker is disabled, and
        // with 8 it is enabled.
        binding.choosePdf.isEnabled = (pictureAdapter?.data?.size ?: 0) < MAX_MEDIA_SIZE
        updateSubmitButton()
    }

    private fun showRegionDialog() {
        val dialog = SelectRegionDialog(mContext)
        dialog.setOnSelectListener { country ->
            selectedCountry = country
            binding.tvRegion.text = country.name
            updateSubmitButton()
        }
        // The dialog is shown before its list is known. The list is filled in afterwards, either
        // at once from the view model's cached countries or, after a loading state is posted, once
        // the request completes.
        dialog.show()
        val countries = viewModel.getCountryList()
        if (countries != null) {
            ShowCountryListAction(countries).invoke(dialog)
        } else {
            viewModel.postLoading()
            viewModel.requestCountryList(CountryListLoadedAction(this, dialog))
        }
    }

    private fun showDevicesDialog() {
        val dialog = WorkOrderDevicesDialog(mContext)
        dialog.setOnSelectListener { device ->
            binding.etDevice.text = device.systemName ?: device.sn
            binding.etSerialNumber.setText(device.sn)
            updateSubmitButton()
        }
        dialog.show()
        // Uses the device list when the view model already holds it; otherwise it posts a loading
        // state and requests the list again, filling the dialog when the list arrives.
        val devices = viewModel.getDeviceList()
        if (devices != null) {
            DevicesDialogAction(devices, this).invoke(dialog)
        } else {
            viewModel.postLoading()
            viewModel.requestDeviceList(DevicesLoadedAction(this, dialog))
        }
    }

    private fun openGallery() {
        // Stops without doing anything when the fragment is not attached to an activity.
        val activity = activity ?: return
        PermissionHelper.requestStoragePermission(mContext, object : PermissionHelper.PermissionCallback {
            override fun onEnterSetting() {
            }

            override fun onGranted() {
                // Runs only after storage permission is granted; images and videos are both
                // allowed, up to MAX_MEDIA_SIZE in one pick, and the result goes to
                // GalleryResultCallback.
                PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofAll())
                    .maxSelectNum(MAX_MEDIA_SIZE)
                    .isCompress(true)
                    .imageEngine(GlideImageEngine.getInstance())
                    .forResult(GalleryResultCallback(this@CreateFaultFragment))
            }
        })
    }

    /** Uploads the media, then files the order; a failed upload files nothing. */
    private fun submit() {
        // A copy, so deleting an item while the upload runs does not change the list being
        // uploaded.
        val media = pictureAdapter?.data?.toMutableList() ?: mutableListOf()
        viewModel.postLoading()
        // Emptied before each attempt, so attachments left from an earlier failed submit are not
        // sent again.
        attachments.clear()
        // lifecycleScope belongs to the fragment, so the upload and the filing are cancelled if
        // the fragment is destroyed.
        lifecycleScope.launch {
            // The upload runs on the IO dispatcher; the rest of the block resumes on the main
            // thread, where the views are read.
            val uploaded = withContext(Dispatchers.IO) { uploadMediaResult(media) }
            // On failure nothing is filed: the loading state is cleared, a toast is shown and the
            // form stays as it was.
            if (!uploaded) {
                XlogLogger.errorTagged(logTag, "media upload failed")
                viewModel.postIdle()
                ToastUtils.showShort(R.string.work_order_submit_failed)
                return@launch
            }
            // Sends a snapshot of attachments; the outcome comes back through createResult, which
            // initView observes.
            viewModel.createWorkOrder(buildDetailBean(), attachments.toList())
        }
    }

    companion object {
        /**
         * One limit shared by the gallery picker, the picker button and the submit check.
         */
        const val MAX_MEDIA_SIZE = 9
    }
}
