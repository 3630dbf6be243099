/*
 * Form fields are kept as properties, and refreshCount re-enables submit after each change. Submit
 * first asks the view model whether the serial number is registered; only that answer, while
 * submitting is set, leads to uploadAndRegister. That method uploads the pictures on an I/O
 * coroutine and then sends buildParams to registerWarranty. The submitting flag covers this whole
 * chain, so extra taps do nothing until one of its answers clears it. Buy ways, countries and the
 * OSS uploader are requested in initData and requested again where they are found missing.
 */
package com.galrador.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.util.XlogLogger
import cloud.obvivia.OssUploader
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.adapter.WarrantyImageAdapter
import com.galrador.base.BaseLifeActivity
import com.galrador.bean.BuyWayBean
import com.galrador.bean.CountryBean
import com.galrador.bean.DeviceInfoResponse
import com.galrador.bean.ProductNameBean
import com.galrador.bean.RegisterWarrantyParams
import com.galrador.dialog.LoadingDialog2
import com.galrador.ui.viewmodel.RegisterWarrantyViewModule
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.MineRegisterWarrantyActivityBinding
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Registers a warranty card (opened by WarrantyCardActivity for its result): the serial number
 * (filled in from the picked device of the "list" extra at "position", -1 for one typed in), its
 * product, where and when it was bought, the country, the order number and up to five pictures
 * of the proof of purchase. The pictures go up to OSS first (uploadImagesResult), then the card is
 * registered; on success the result carries "refresh_list" = true.
 */
@Route(path = "/UserModule/RegisterWarrantyActivity")
class RegisterWarrantyActivity :
    BaseLifeActivity<MineRegisterWarrantyActivityBinding, RegisterWarrantyViewModule>() {

    val logTag: String = RegisterWarrantyActivity::class.java.simpleName

    /**
     * Holds the picked pictures; its data size is the picture count, at most five.
     */
    var imageAdapter: WarrantyImageAdapter? = null

    /** The uploader made from the OSS prepare data; null until it arrives (or when it failed). */
    var ossUploader: OssUploader? = null

    /** The uploaded object path of each picture, in the order the pictures were picked. */
    var uploadedPaths: Array<String?> = emptyArray()

    private var pickerDialog: AlertDialog? = null
    /**
     * Also used in buildParams as a fallback for model, type and name when the product lookup gave
     * nothing.
     */
    private var deviceList: List<DeviceInfoResponse> = emptyList()
    /**
     * Cleared on each serial number edit, so a product from an earlier number is never sent.
     */
    private var product: ProductNameBean? = null
    private var buyWays: List<BuyWayBean> = emptyList()
    private var buyWay: BuyWayBean? = null
    private var countries: List<CountryBean> = emptyList()
    private var country: CountryBean? = null
    /**
     * Formatted as yyyy-MM-dd; null until a date is picked, which blocks submit.
     */
    private var buyTime: String? = null
    /**
     * Set by submit and cleared by a registered answer, a missing uploader, a failed upload or any
     * register answer.
     */
    private var submitting = false

    override fun createBinding(): MineRegisterWarrantyActivityBinding {
        return MineRegisterWarrantyActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        loadingDialog = LoadingDialog2(this)
        binding.titleBar.builder()
            .setTitle(getString(R.string.warranty_registration))
            .setOnBackClickListener { finish() }

        imageAdapter = WarrantyImageAdapter().apply {
            // Removing a picture frees a slot, so the add button is shown again and the count is
            // rewritten, e.g. three left gives "（3/5）".
            setOnItemChildClickListener { _, _, position ->
                removeAt(position)
                binding.addImageView.visibility = View.VISIBLE
                binding.imageCountText.text = String.format("（%d/5）", data.size)
                refreshCount()
            }
        }
        // Pictures are laid out four to a row.
        binding.imageRecyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.imageRecyclerView.adapter = imageAdapter

        @Suppress("UNCHECKED_CAST")
        deviceList = (intent.getSerializableExtra("list") as? List<DeviceInfoResponse>) ?: emptyList()
        val position = intent.getIntExtra("position", -1)
        deviceList.getOrNull(position)?.sn?.let { binding.snEdit.setText(it) }
    }

    override fun initListeners() {
        binding.snEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit drops the old product and name; a lookup is asked only for a valid
                // number, so an invalid one leaves the product empty.
                product = null
                binding.productNameText.text = ""
                val sn = s?.toString()?.trim().orEmpty()
                if (viewModel.isValidSn(sn)) {
                    viewModel.getProductNameBySN(sn)
                }
                refreshCount()
            }
        })
        binding.buyWayText.setOnClickListener { pickBuyWay() }
        binding.purchaseDateText.setOnClickListener { pickPurchaseDate() }
        binding.countryText.setOnClickListener { pickCountry() }
        binding.addImageView.setOnClickListener { showPicker() }
        binding.submitButton.setOnClickListener { submit() }

        viewModel.productTypeInfoLiveData.observe(this) { response ->
            product = response?.data
            binding.productNameText.text = product?.productName.orEmpty()
            refreshCount()
        }
        viewModel.buyWayInfoLiveData.observe(this) { response ->
            buyWays = response?.data?.filterNotNull() ?: emptyList()
        }
        viewModel.countryResponseLiveData.observe(this) { response ->
            countries = response?.data?.records ?: emptyList()
        }
        viewModel.ossServiceLiveData.observe(this) { ossUploader = it }
        viewModel.isSnRegisteredLiveData.observe(this) { registered ->
            if (!submitting) return@observe
            if (registered == true) {
                submitting = false
                ToastHelper.show(this, getString(R.string.warranty_sn_registered))
            } else {
                uploadAndRegister()
            }
        }
        viewModel.registerProductResponseLiveData.observe(this) { response ->
            submitting = false
            if (response != null && response.isSuccess) {
                setResult(Activity.RESULT_OK, Intent().putExtra("refresh_list", true))
                finish()
            } else {
                ToastHelper.show(this, getString(R.string.warranty_register_failed))
            }
        }
    }

    override fun initData() {
        viewModel.loadBuyWayInfo()
        viewModel.getCountryList()
        viewModel.getOssPrepareData()
        // Asks for the product of a number already in the field, such as one filled in from the
        // picked device.
        binding.snEdit.text?.toString()?.trim()?.takeIf { viewModel.isValidSn(it) }?.let {
            viewModel.getProductNameBySN(it)
        }
    }

    /** The picker of where the pictures come from (album or camera). */
    fun dismissPicker() {
        pickerDialog?.let { if (it.isShowing) it.dismiss() }
        pickerDialog = null
    }

    /** Submit is possible once the serial number, where and when it was bought and a picture are given. */
    fun refreshCount() {
        val sn = binding.snEdit.text?.toString()?.trim().orEmpty()
        // Country, order number and product are not part of this check.
        binding.submitButton.isEnabled = viewModel.isValidSn(sn) && buyWay != null &&
            buyTime != null && (imageAdapter?.data?.size ?: 0) > 0
    }

    private fun showPicker() {
        // Example: with three pictures, left is 2 and the album allows two more; with five,
        // nothing opens. The camera always adds one picture.
        val left = 5 - (imageAdapter?.data?.size ?: 0)
        if (left <= 0) return
        dismissPicker()
        pickerDialog = AlertDialog.Builder(this)
            .setItems(arrayOf(getString(R.string.warranty_pick_album), getString(R.string.warranty_pick_camera))) { _, which ->
                if (which == 0) {
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .maxSelectNum(left)
                        .isCompress(true)
                        .forResult(MediaPickCallback(this))
                } else {
                    PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .isCompress(true)
                        .forResult(SingleMediaPickCallback(this))
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun pickBuyWay() {
        // When the list is not loaded yet, a tap requests it again and shows nothing; a later tap
        // shows the list.
        if (buyWays.isEmpty()) {
            viewModel.loadBuyWayInfo()
            return
        }
        AlertDialog.Builder(this)
            .setItems(buyWays.map { it.name.orEmpty() }.toTypedArray()) { _, which ->
                buyWay = buyWays[which]
                binding.buyWayText.text = buyWay?.name
                refreshCount()
            }
            .show()
    }

    private fun pickCountry() {
        if (countries.isEmpty()) {
            viewModel.getCountryList()
            return
        }
        AlertDialog.Builder(this)
            .setItems(countries.map { it.name.orEmpty() }.toTypedArray()) { _, which ->
                country = countries[which]
                // Country is optional, so picking it does not call refreshCount.
                binding.countryText.text = country?.name
            }
            .show()
    }

    private fun pickPurchaseDate() {
        val now = Calendar.getInstance()
        DatePickerDialog(this, { _, year, month, day ->
            val picked = Calendar.getInstance().apply { set(year, month, day, 0, 0, 0) }
            // The picker's 0-based month goes straight into Calendar, and Locale.US keeps the
            // digits ASCII: year Y, month index 2, day 5 gives "Y-03-05".
            buyTime = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(picked.time)
            binding.purchaseDateText.text = buyTime
            refreshCount()
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).apply {
            // maxDate of today rules out future purchase dates.
            datePicker.maxDate = now.timeInMillis
        }.show()
    }

    private fun submit() {
        val sn = binding.snEdit.text?.toString()?.trim().orEmpty()
        // An invalid number shows its message even while a submit is running; a valid one during a
        // submit is ignored.
        if (!viewModel.isValidSn(sn)) {
            ToastHelper.show(this, getString(R.string.warranty_sn_invalid))
            return
        }
        if (submitting) return
        // The flag is set before the check so that isSnRegisteredLiveData acts on its answer.
        submitting = true
        viewModel.checkDeviceSnIsRegistered(sn)
    }

    private fun uploadAndRegister() {
        // A copy, so removing a picture during the upload does not change what is sent.
        val media: List<LocalMedia> = ArrayList(imageAdapter?.data ?: emptyList())
        // Without pictures the uploader is not needed; with pictures but no uploader, the prepare
        // data is requested again and the submit ends.
        if (media.isNotEmpty() && ossUploader == null) {
            submitting = false
            viewModel.getOssPrepareData()
            ToastHelper.show(this, getString(R.string.warranty_upload_failed))
            return
        }
        // One slot per picture; buildParams sends only the slots that are not null.
        uploadedPaths = arrayOfNulls(media.size)
        ShowLoadingDialogAction(this).invoke()
        binding.loadingView.visibility = View.VISIBLE
        // lifecycleScope cancels the upload if the activity is destroyed; the code after
        // withContext runs back on the main thread.
        lifecycleScope.launch {
            val uploaded = withContext(Dispatchers.IO) { uploadImagesResult(this@RegisterWarrantyActivity, media) }
            binding.loadingView.visibility = View.GONE
            loadingDialog?.dismiss()
            if (!uploaded) {
                submitting = false
                ToastHelper.show(this@RegisterWarrantyActivity, getString(R.string.warranty_upload_failed))
                return@launch
            }
            XlogLogger.debugTagged(logTag, "register sn=${binding.snEdit.text}")
            viewModel.registerWarranty(buildParams())
        }
    }

    private fun buildParams(): RegisterWarrantyParams {
        val sn = binding.snEdit.text?.toString()?.trim().orEmpty()
        // Matches the typed number against the passed devices, e.g. with no product and device
        // model "12", model becomes 12; a non-numeric model gives 0.
        val device = deviceList.firstOrNull { it.sn == sn }
        return RegisterWarrantyParams().apply {
            this.sn = sn
            model = product?.model ?: (device?.model?.toIntOrNull() ?: 0)
            productType = product?.productType ?: (device?.productType ?: 0)
            spuName = product?.productName ?: device?.productSkuName
            buyTime = this@RegisterWarrantyActivity.buyTime
            // The buy way's code is sent, not its displayed name.
            buyWay = this@RegisterWarrantyActivity.buyWay?.code
            orderNumber = binding.orderNumberEdit.text?.toString()?.trim()
            region = country?.code
            orderProofUrls = uploadedPaths.filterNotNull()
        }
    }
}
