/*
 * A popup that edits a system's name and submits it to the cloud. init sets the content layout;
 * onViewCreated then finds the views, seeds the field and wires the buttons, so nameEdit is usable
 * only after it. Confirm trims the text and passes it to submitName, which rejects an empty name
 * with a toast and otherwise sends it through the device info service. Only a result code of "0"
 * reaches the callback and closes the popup.
 */
package com.galrador.s1installer.popup

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import app.util.XlogLogger
import com.blankj.utilcode.util.ToastUtils
import com.galrador.common.R
import com.galrador.common.bean.device.common.ResultBean
import com.galrador.common.service.DeviceInfoServiceImpl
import com.galrador.common.service.ServiceLocator
import io.reactivex.rxjava3.observers.DisposableObserver
import razerdp.basepopup.BasePopupWindow

/**
 * Renames the system [sn] (the installer's settings screens): the name field starts with [name];
 * confirm sends the new name to the cloud (as ModifyNamePopup does for devices) and, once it is
 * taken, tells the [NameChangeCallback] and closes.
 */
class NameModifyPopup(context: Context, private val sn: String, private val name: String) : BasePopupWindow(context) {

    /** Told the system's new name once the cloud took it. */
    interface NameChangeCallback {
        fun onNameChanged(name: String?)
    }

    /**
     * Optional: with no listener set, a successful rename still closes the popup.
     */
    private var changeListener: NameChangeCallback? = null
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var nameEdit: EditText

    init {
        setContentView(R.layout.device_setting_modify_name)
    }

    fun setChangeListener(listener: NameChangeCallback?) {
        changeListener = listener
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        nameEdit = findViewById(R.id.modify_name_edit)
        val confirmButton: Button = findViewById(R.id.confirm)
        val deleteIcon: ImageView = findViewById(R.id.modify_name_delete)
        val cancelButton: Button = findViewById(R.id.cancel)
        nameEdit.setText(name)
        // Puts the cursor after the seeded name so typing appends to it.
        nameEdit.setSelection(nameEdit.text.length)
        nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only an empty field disables confirm, so whitespace-only text keeps it enabled;
                // that is why submitName checks the trimmed name again.
                confirmButton.isEnabled = !s.isNullOrEmpty()
            }
        })
        deleteIcon.setOnClickListener { nameEdit.setText("") }
        cancelButton.setOnClickListener { dismiss() }
        confirmButton.setOnClickListener { submitName(nameEdit.text.toString().trim()) }
    }

    private fun submitName(newName: String) {
        if (newName.isEmpty()) {
            ToastUtils.showLong(R.string.device_setting_general_modify_devicename_fail_empty)
            return
        }
        // The service registered under this tag is cast; a service of another type there throws
        // ClassCastException.
        val service = ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG) as DeviceInfoServiceImpl
        service.modifyNameWithHttp(sn, newName).subscribe(object : DisposableObserver<ResultBean>() {
            override fun onNext(result: ResultBean) {
                // The constant comes first, so a null code counts as a failure instead of
                // throwing.
                if ("0" == result.code) {
                    // Reports the trimmed name that was sent, not the field's raw text.
                    changeListener?.onNameChanged(newName)
                    dismiss()
                } else {
                    ToastUtils.showShort(R.string.device_mm100_setting_back_save_failed)
                }
            }

            // A failure leaves the popup open with the typed name, so the user can try again.
            override fun onError(e: Throwable) {
                XlogLogger.errorTagged("NameModifyPopup", "modifyName: ${e.message}")
                ToastUtils.showShort(R.string.device_mm100_setting_back_save_failed)
            }

            override fun onComplete() {}
        })
    }
}
