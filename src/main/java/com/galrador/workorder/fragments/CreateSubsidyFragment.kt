/*
 * Drives a subsidy work-order form: it gathers serial numbers, media, a departure and a
 * destination place, a ticket and contact fields, checks the whole form again after each edit,
 * focus loss or async result, and hands the collected data to SubmitWorkOrderHelper. Place data
 * reaches applySelectedPlace by two paths, the place-picker activity result and the view model's
 * geocoded current location, and the shared isDeparture flag decides which place field receives
 * it. The location path runs fetchCurrentLocation, then permission or settings prompts whose
 * once-only flags live in the view model. Only updateSubmitButton sets the submit button's enabled
 * state.
 */
package com.galrador.workorder.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import app.base.BaseApplication as AppGlobals
import com.hjq.permissions.OnPermissionCallback
import app.permission.PermissionUtils
import app.util.SafeClickListener
import app.util.XlogLogger
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RegexUtils
import com.galrador.base.BaseLifeFragment
import com.galrador.common.map.GoogleSelectPlacesActivity
import com.galrador.common.map.bean.AddressResult
import com.galrador.common.map.bean.GoogleAddressBean
import com.galrador.common.map.bean.SelectPlaceBean
import com.galrador.common.utils.UserPrefs
import com.galrador.common.utils.LocationUtils
import com.galrador.dialog.MessageDialog
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.FragmentWorkOrderCreateSubsidyBinding
import com.galrador.widget.eftoast.EFToast
import com.galrador.workorder.bean.WorkOrderDetailBean
import com.galrador.workorder.popup.EInvoiceDialog
import com.galrador.workorder.popup.SelectRegionDialog
import com.galrador.workorder.utils.MediaListViewHelper
import com.galrador.workorder.utils.SpecialCharInputFilter
import com.galrador.workorder.utils.SubmitWorkOrderHelper
import com.galrador.workorder.viewmodel.WorkOrderDetailViewModel
import com.luck.picture.lib.entity.LocalMedia
import java.io.Serializable
import java.util.ArrayList

open class CreateSubsidyFragment :BaseLifeFragment<FragmentWorkOrderCreateSubsidyBinding, WorkOrderDetailViewModel>(){
    /**
     * Registered in a field initializer so the launcher exists before the fragment starts, as
     * AndroidX requires; launching later with an unregistered callback would throw. Only RESULT_OK
     * results are applied, so backing out of the picker leaves both place fields unchanged.
     */
    private var chooseLocationLauncher: ActivityResultLauncher<Intent>? = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ActivityResultCallback { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // A missing extra yields null, which applySelectedPlace ignores.
                    val selectPlace = data?.getParcelableExtra<SelectPlaceBean>("current_select_place")
                    applySelectedPlace(selectPlace)
                }
            })
    /**
     * Created in initData, so it is still null during the first refreshData call made there; the
     * safe calls skip it until then.
     */
    protected var submitHelper: SubmitWorkOrderHelper?=null
    private val mediaListViewHelper: MediaListViewHelper by lazy {
        // Built lazily because mContext is only usable once the fragment is attached.
        MediaListViewHelper(mContext)
    }
    /**
     * Shared between launchLocationPicker, which sets it, and applySelectedPlace, which reads it.
     * It starts true, so the geocoded current location found at startup fills the departure field.
     */
    var isDeparture = true
    /**
     * Filled from collectInputViews in initObservers; validateTextViews requires every view in it
     * to be non-blank.
     */
    private val textViewList = mutableListOf<TextView>()

    private fun initObservers() {
        // Receives the reverse-geocoding answer requested in fetchCurrentLocation; only the first
        // result is used, and failed or empty answers change nothing.
        val locationObserver = Observer<GoogleAddressBean> { addressBean ->
            if (addressBean != null  && addressBean.isSucceed && addressBean.results.isNotEmpty()) {
                val address = addressBean.results.first() as AddressResult
                val selectPlace = mViewModel.toSelectPlaceBean(address)
                applySelectedPlace(selectPlace)
            }
        }
        mViewModel.getAddressResult().observe(viewLifecycleOwner, locationObserver)

        mViewModel.getPhoneCode().observe(viewLifecycleOwner) { phoneCode ->
            if (!TextUtils.isEmpty(phoneCode)) {
                binding.phoneCodeText.text = phoneCode
            }
        }
        binding.requiredMediaPicker.setStateChangeListener {
            updateSubmitButton()
        }

        // Fires both when the focus handler resets the value to null and when checkTicketId posts
        // its answer, so the button state follows each step of the ticket check.
        mViewModel.getTicketCheckResult().observe(viewLifecycleOwner) {
            XlogLogger.debugTagged(mTag,"ticketId 校验结果")
            updateSubmitButton()
        }
        binding.snView.setSnChangeListener {
            updateSubmitButton()
        }

        mediaListViewHelper.changeListener = {
            binding.mediaCountText.text = String.format("(%d/5)", it)
        }
        // Cleared first so a second call does not attach duplicate watchers to the same views.
        textViewList.clear()
        textViewList.addAll(collectInputViews())
        for (textView in textViewList){
            textView.addTextChangedListener (object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    updateSubmitButton()
                }
            })

            textView.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Leaving the ticket field clears the old result, which validateConfirmation
                    // counts as valid, and starts a fresh check; the observer above then updates
                    // the button twice, once for the reset and once for the answer.
                    if (textView == binding.ticketIdInput.editText){
                        mViewModel.getTicketCheckResult().value =null
                        mViewModel.checkTicketId(textView.text.toString())
                    }else{
                        updateSubmitButton()
                    }
                }
            }
        }

        activity?.let {
            // A height of 0 or less means the keyboard closed; clearing focus then fires the focus
            // handlers above, so errors that are hidden while a field is focused appear.
            KeyboardUtils.registerSoftInputChangedListener(it) { height ->
                if (height<=0){
                    for (textView in textViewList){
                        textView.clearFocus()
                    }
                }
                XlogLogger.debugTagged(mTag,"key board status changed "+height)
            }
        }
    }

    /**
     * Null beans, from a cancelled picker or a missing extra, are ignored.
     */
    private fun applySelectedPlace(bean: SelectPlaceBean?){
        if (bean ==null){
            return
        }
        if (isDeparture){
            // The tag holds Pair(longitude, latitude), with "" for a missing value, and
            // launchLocationPicker sends it back to the picker as the start position.
            binding.departureText.tag = Pair(bean.longitude?: "", bean.latitude?: "")
            binding.departureText.text = bean.getMainAddress()
            val subAddress = bean.subAddress
            // Falls back to the city when there is no sub-address, e.g. an empty subAddress with
            // city "X" fills the detail field with "X".
            binding.departureDetailInput.text = if(subAddress.isEmpty()) bean.city else subAddress
        }else{
            binding.destinationText.tag = Pair(bean.longitude?: "", bean.latitude?: "")
            binding.destinationText.text = bean.getMainAddress()
            val subAddress = bean.subAddress
            binding.destinationDetailInput.text = if(subAddress.isEmpty()) bean.city else subAddress
        }
    }

    private fun showChoseCountryDialog() {
        // A cached list fills the dialog at once; otherwise the list is requested under a loading
        // state and filled when the request returns.
        val countryInfoList = mViewModel.getCountryList()
        if (countryInfoList != null) {
            showSelectRegionDialog {
                if (it.isShowing) it.setCountries(countryInfoList)
            }
        } else {
            showSelectRegionDialog { dialog ->
                mViewModel.postLoading()
                mViewModel.requestCountryList {
                    mViewModel.postIdle()
                    // The user may have closed the dialog while the request was running, so only a
                    // dialog that is still showing is filled; a list that is still null becomes an
                    // empty list.
                    if (dialog.isShowing) {
                        dialog.setCountries(mViewModel.getCountryList() ?: ArrayList())
                    }
                }
            }
        }
    }

    private fun showEInvoiceDialog(){
        val eInvoiceDialog: Dialog = EInvoiceDialog(mContext)
        eInvoiceDialog.setCanceledOnTouchOutside(false)
        eInvoiceDialog.setCancelable(false)
        eInvoiceDialog.show()
    }

    private fun showLocationSettingsDialog() {
        // The flag lives in the view model, so the prompt appears at most once until the flag is
        // reset.
        if (mViewModel.isLocationDialogShown()) {
            return
        }
        mViewModel.setLocationDialogShown(true)
        MessageDialog.Builder(mContext)
            .setMessage(getString(R.string.device_mh_1_turn_on_location_phone))
            .setRightButton(resources.getString(R.string.button_settings)
            ) { dialog ->
                dialog.dismiss()

                if (!mViewModel.isLocationServiceEnabled(mContext)) {
                    // Resets the permission flag so that, after the user returns from system
                    // settings, requestLocationPermissions can ask again.
                    mViewModel.setPermissionRequested(false)
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    return@setRightButton
                }
                if (!PermissionUtils.hasLocationPermission(mContext)) {
                    requestLocationPermissions()
                }
            }.setLeftButton(
                resources.getString(R.string.button_cancel)
            ) { dialog ->
                dialog.dismiss()
            }
            .build()
            .show()
    }

    private fun requestLocationPermissions() {
        // Besides limiting prompts, this flag ends the loop onGranted → fetchCurrentLocation →
        // requestLocationPermissions when no position is available yet after the grant.
        if (mViewModel.isPermissionRequested()) {
            XlogLogger.debugTagged(mTag,"requestLocationPermissions: 当前页面本次生命周期已经请求过一次了")
            return
        }
        mViewModel.setPermissionRequested(true)
        XlogLogger.debugTagged(mTag,"request location permission =>$this ")
        PermissionUtils.requestLocationPermission(mContext, object : OnPermissionCallback {
            override fun onGranted (permissions: List<String?>?, isAll: Boolean) {
                XlogLogger.debugTagged(mTag,"onGranted: requestLocationPermissions")
                // Refreshes the location before reading it again so fetchCurrentLocation can see a
                // position obtained after the grant.
                LocationUtils.getInstance().refreshLocation()
                fetchCurrentLocation()
            }

            override fun onDenied(permissions: List<String?>?, never: Boolean) {
                super.onDenied(permissions, never)
                XlogLogger.debugTagged(mTag,"onDenied: requestLocationPermissions never = $never")
            }
        })
    }

    private fun showSelectRegionDialog(setDataCallback: (SelectRegionDialog) -> Unit) {
        val selectRegionDialog = SelectRegionDialog(mContext)
        selectRegionDialog.setOnSelectListener { selectedItem ->
            binding.phoneCodeText.text = selectedItem.phoneCode
        }
        // Shown before the callback runs, so the isShowing checks in showChoseCountryDialog are
        // true on the immediate path.
        selectRegionDialog.show()
        setDataCallback(selectRegionDialog)
    }

    private fun validatePhoneLength():Boolean{
        val phoneNumber = binding.relateNumberInput.editText.text
        // A null text gives a null length, which is not in the range, so the result is false; e.g.
        // 7 characters fails and 8 to 11 pass.
        val result = phoneNumber?.length in 8..11
        val isFocused = binding.relateNumberInput.editText.isFocused
        // Empty or focused fields hide the error but still return false, so an empty number keeps
        // submit disabled without a red stroke.
        if (!TextUtils.isEmpty(phoneNumber) && !result && !isFocused) {
            binding.relateNumberError.visibility = View.VISIBLE
            binding.relateNumberInput.editText.setBackgroundResource(R.drawable.bg_corner_1d1d1f_14_red_stroke)
        }else{
            binding.relateNumberError.visibility = View.GONE
            binding.relateNumberInput.editText.setBackgroundResource(R.drawable.bg_corner_1d1d1f_14_stroke)
        }
        return result
    }

    private fun validateNameInput():Boolean{
        val textValue = binding.emailInput.text
        // Checks emailInput with RegexUtils.isEmail, whatever the method name says.
        val isValid = RegexUtils.isEmail(textValue)
        val isFocused = binding.emailInput.isFocused
        if (!TextUtils.isEmpty(textValue) && !isValid && !isFocused) {
            binding.emailError.visibility = View.VISIBLE
            binding.emailContainer.setBackgroundResource(R.drawable.bg_corner_1d1d1f_14_red_stroke)
        }else{
            // INVISIBLE keeps the error's layout space, unlike the GONE used by the other
            // validators.
            binding.emailError.visibility = View.INVISIBLE
            binding.emailContainer.setBackgroundResource(R.drawable.bg_corner_1d1d1f_14_stroke)
        }
        return isValid
    }

    private fun validateLength8To15():Boolean{
        val emailText = binding.phoneInput.text
        // Accepts 8 to 15 characters of phoneInput; e.g. 16 characters fails.
        val isValid = emailText?.length in 8..15
        val isFocused = binding.phoneInput.isFocused
        if (!TextUtils.isEmpty(emailText) && !isValid && !isFocused) {
            binding.phoneError.visibility = View.VISIBLE
            binding.phoneInput.setBackgroundResource(R.drawable.bg_corner_1d1d1f_14_red_stroke)
        }else{
            binding.phoneError.visibility = View.GONE
            binding.phoneInput.setBackgroundResource(R.drawable.bg_corner_1d1d1f_14_stroke)
        }
        return isValid
    }

    private fun isSnValid():Boolean{
        val validCheckResult = binding.snView.isValid()
        // Needs the view's own check to pass and at least one serial number entered.
        return validCheckResult && binding.snView.getSns().isNotEmpty()
    }

    private fun updateSubmitButton() {
        // Each check runs into its own value before they are combined, so every field's error
        // display is refreshed even after an earlier check fails. Where two checks style one view,
        // the later call's background is the one left.
        val isSnValid = isSnValid()
        val validUserName =  validateNameInput()
        val validEmail = validateLength8To15()
        val validTicketId = validateConfirmation()
        val textViewOk =  validateTextViews()
        val fileSelected = hasLocalMedia()
        val phoneOk = validatePhoneLength()
        val allValid = isSnValid && validUserName  && validEmail && validTicketId && textViewOk && fileSelected && phoneOk
        XlogLogger.debugTagged(mTag,"check sum $isSnValid, $validUserName, $validEmail," +
                "$validTicketId, $textViewOk, $fileSelected, $phoneOk"    )
        binding.btnSubmit.isEnabled = allValid
    }

    private fun fetchCurrentLocation() {
        // Needs at least two values; otherwise the code tries to get a position through
        // permissions or settings instead.
        val clientLocation = LocationUtils.getInstance().latLng
        if (clientLocation != null && clientLocation.size >= 2) {
            XlogLogger.debugTagged(mTag,"onGranted: locationValue = ${clientLocation[0]} - ${clientLocation[1]}")
            // The first two values are joined with ", ", e.g. 22.5 and 114.0 give "22.5, 114.0";
            // the answer arrives through the getAddressResult observer.
            mViewModel.searchAddress("${clientLocation[0]}, ${clientLocation[1]}", mViewModel.getLanguageCode())
        } else {
            // With location services on, the missing position is treated as a missing permission;
            // with them off, the settings prompt is shown.
            if (mViewModel.isLocationServiceEnabled(mContext)){
                requestLocationPermissions()
            }else{
                showLocationSettingsDialog()
            }
        }
    }

    private fun bindClickListeners() {
        binding.eInvoiceEntry.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                showEInvoiceDialog()
            }
        })

        binding.departureText.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                // Passes the view's tag, the Pair stored by applySelectedPlace, so the picker can
                // start at the place chosen before.
                launchLocationPicker(true,v?.tag)
            }
        })

        binding.destinationText.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                launchLocationPicker(false,v?.tag)
            }
        })

        binding.phoneCodeText.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                showChoseCountryDialog()
            }
        })
        binding.btnSubmit.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                submitWorkOrder()
            }
        })
    }
    override fun createBinding(): FragmentWorkOrderCreateSubsidyBinding {
        return FragmentWorkOrderCreateSubsidyBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        refreshData()
        binding.emailInput.setText(UserPrefs.email)
        // Limits the related number to MAX_TICKET_LENGTH characters, which matches the
        // 11-character upper bound checked in validatePhoneLength.
        binding.relateNumberInput.editText.filters = arrayOf(SpecialCharInputFilter(),InputFilter.LengthFilter(MAX_TICKET_LENGTH))
        (activity as? ComponentActivity)?.let {
            binding.extraMediaPicker.bindActivity(it)
            binding.requiredMediaPicker.bindActivity(it)
            binding.snView.bindActivity(it)
        }

        submitHelper = SubmitWorkOrderHelper(this)
    }

    override fun initView() {
        initObservers()
        bindClickListeners()
        activity?.let {
            // The media list is bound only while the fragment has an activity.
            mediaListViewHelper.bindMediaList(binding.listMedia, it)
        }
    }

    private fun hasLocalMedia():Boolean {
        // Only the required picker counts; extra media is optional.
        return binding.requiredMediaPicker.localMedia != null
    }

    private fun launchLocationPicker(isDeparture: Boolean,location:Any?) {
        this.isDeparture = isDeparture
        val intent = Intent(mContext, GoogleSelectPlacesActivity::class.java)
        // Only a Pair tag is sent; kotlin.Pair is Serializable, so the cast holds. An untagged
        // view starts the picker with no position.
        if (location is Pair<*,*>){
          XlogLogger.debugTagged(mTag,"put Locaition $location")
          intent.putExtra("select_position",location as Serializable)
        }
        chooseLocationLauncher?.launch(intent)
    }

    /**
     * Open so subclasses can refresh more data; it also restarts the current-location lookup.
     */
    open fun refreshData(){
        mViewModel.fetchPhoneCode()
        fetchCurrentLocation()
        submitHelper?.refresh()
    }

    companion object{
        /**
         * Used as the length limit of the related-number input.
         */
        const val MAX_TICKET_LENGTH = 11
    }

    /**
     * Open so subclasses can change which fields are required; every view returned must be
     * non-blank before submit is enabled.
     */
    open fun collectInputViews():List<TextView>{
        return listOf(
            binding.ticketIdInput.editText, binding.departureText, binding.departureDetailInput, binding.destinationText, binding.destinationDetailInput, binding.shipInvoiceAmountInput.editText, binding.approvalSnInput.editText, binding.shipInvoiceNoInput.editText, binding.sellerOrderNoInput.editText, binding.deliveryNoInput.editText,
            binding.relateNumberInput.editText, binding.phoneInput, binding.phoneCodeText, binding.emailInput
        )
    }

    private fun updateFieldErrorState(textView: TextView, error: Boolean):Boolean {
        // These two views keep their own styling, so they are skipped and false is returned.
        if (textView == binding.emailInput || binding.phoneCodeText == textView){
            return false
        }
        if (error) {
            textView.setBackgroundResource(R.drawable.bg_corner_1d1d1f_14_red_stroke)
        }else{
            textView.setBackgroundResource(R.drawable.bg_corner_1d1d1f_14_stroke)
        }
        return true
    }

    private fun validateTextViews():Boolean{
        var isValid = true
        for (textView in textViewList) {
            val trimmedText = textView.text
            // An empty field fails without a red stroke, while whitespace-only text such as "   "
            // fails and is marked red.
            if (trimmedText.isEmpty()) {
                isValid = false
                updateFieldErrorState(textView,false)
            } else if (trimmedText.trim().isEmpty()) {
                isValid = false
                updateFieldErrorState(textView,true)
            } else {
                updateFieldErrorState(textView,false)
            }
        }
        return isValid
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let {
            it.window?.let {it_wd->
                KeyboardUtils.unregisterSoftInputChangedListener(it_wd)
                KeyboardUtils.fixSoftInputLeaks(it_wd)
            }
        }
    }

    protected open fun validateConfirmation():Boolean{
        val ticketId = binding.ticketIdInput.editText.text
        // No result yet counts as valid; only an explicit false marks the ticket as invalid
        val isTicketValid = mViewModel.getTicketCheckResult().value != false
        val isFocused = binding.ticketIdInput.editText.isFocused
        if (!TextUtils.isEmpty(ticketId) && !isTicketValid && !isFocused) {
            binding.ticketIdError.visibility = View.VISIBLE
            binding.ticketIdInput.editText.setBackgroundResource(R.drawable.bg_corner_1d1d1f_14_red_stroke)
        }else{
            binding.ticketIdError.visibility = View.GONE
            binding.ticketIdInput.editText.setBackgroundResource(R.drawable.bg_corner_1d1d1f_14_stroke)
        }
        // Returns the check result even when the field is empty; emptiness is caught by
        // validateTextViews.
        return isTicketValid
    }

    /**
     * Open so subclasses can change the request; it reads each input's current text at submit
     * time.
     */
    protected open fun buildWorkOrderDetail(): WorkOrderDetailBean {
        return WorkOrderDetailBean(
            questionType = 3,
            sns = binding.snView.sns,
            name = binding.emailInput.text.toString(),
            email = binding.phoneInput.text.toString(),
            countryCode = binding.phoneCodeText.text.toString(),
            relateNumber = binding.relateNumberInput.editText.text.toString(),
            shipInvoiceNo = binding.shipInvoiceNoInput.editText.text.toString(),
            approvalSn = binding.approvalSnInput.editText.text.toString(),
            shipInvoiceAmount = binding.shipInvoiceAmountInput.editText.text.toString(),
            deliveryNo = binding.deliveryNoInput.editText.text.toString(),
            sellerOrderNo = binding.sellerOrderNoInput.editText.text.toString(),
            placeStartAddress = binding.departureText.text.toString(),
            placeStartAddressDetail = binding.departureDetailInput.text.toString(),

            placeEndAddress = binding.destinationText.text.toString(),
            placeEndAddressDetail = binding.destinationDetailInput.text.toString(),
            ticketId = binding.ticketIdInput.editText.text.toString(),
        )
    }

    private fun submitWorkOrder(){
        // Without a connection only a toast is shown and nothing is sent.
        if (!NetworkUtils.isConnected()) {
            EFToast.showResToast(
                AppGlobals.getInstance(),
                R.string.common_network_anomaly,
            )
            return
        }

        // toMutableList makes a new list, so adding to it leaves the helper's list unchanged.
        val localMedia = mediaListViewHelper.getMediaList()?.toMutableList() ?: ArrayList<LocalMedia>()
        binding.extraMediaPicker.localMedia?.let {
            localMedia.add(it)
        }
        binding.requiredMediaPicker.localMedia?.let {
            // The required media goes to index 0 and the extra media goes last, e.g. helper items
            // a, b with extra e and required r give r, a, b, e.
            localMedia.add(0, it)
        }
        val workOrderDetail = buildWorkOrderDetail()
        submitHelper?.submit(
            mViewModel,
            localMedia,
            workOrderDetail
        )
    }
}
