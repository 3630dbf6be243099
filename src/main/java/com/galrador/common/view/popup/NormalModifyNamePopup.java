/*
 * Edits a device's name in a dialog and saves it first through the server, then locally, and for
 * request type 3 also over Bluetooth. onViewCreated prefills the field from the shared
 * DeviceContext and installs a ByteLengthInputFilter of 30 plus a watcher that sets an error tip.
 * It also captures the session's request type for the confirm click. Confirm checks the network,
 * emptiness and isValidNickname before calling modifyNameRemote. On server code "0" the name goes
 * into DeviceContext, saveLocalName updates the stored item, and a Bluetooth command follows when
 * the MAC is non-empty. The popup dismisses and posts a NameChangedEvent only after the local save
 * emits.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.galrador.common.R;
import com.galrador.common.bean.device.common.ResultBean;
import com.galrador.common.room.DeviceItemService;
import com.galrador.common.service.DeviceInfoServiceImpl;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.utils.ToastUtils2;
import com.galrador.common.utils.NetworkUtils2;
import com.galrador.common.utils.ByteLengthInputFilter;

import app.util.XlogLogger;
import app.util.StringHelper;

import app.device.DeviceSnUtils;

import app.device.DeviceContext;

import app.markers.NameChangedEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.observers.DisposableObserver;

import razerdp.basepopup.BasePopupWindow;

import app.command.BleCommandSender;

public class NormalModifyNamePopup extends BasePopupWindow {

    private EditText nameEdit;
    private TextView errorTipView;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * The MAC is given at construction, and an empty or null value skips the Bluetooth step in
     * modifyNameRemote.
     */
    private String deviceMac;


    public NormalModifyNamePopup(String deviceMac, Context context) {
        super(context);
        setContentView(R.layout.mj100_modify_name_layout);
        this.deviceMac = deviceMac;
    }

    /**
     * nameEdit has no null check here, so call this only after onViewCreated. Text set here passes through
     * the 30-byte filter installed in onViewCreated.
     */
    public void setNameText(String name) {
        nameEdit.setText(name);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        nameEdit = view.findViewById(R.id.modify_name_edit);
        errorTipView = view.findViewById(R.id.error_tip);
        cancelButton = view.findViewById(R.id.cancel);
        confirmButton = view.findViewById(R.id.confirm);

        // Read once here and captured by the confirm lambda, so a later change in DeviceContext
        // does not alter which name field is written. Type 3 selects the Bluetooth device name for
        // both the prefill and the save.
        int requestType = DeviceContext.getInstance().getRequestType();
        String deviceName = DeviceContext.getInstance().getDeviceName();
        XlogLogger.debug("设备名称:" + deviceName);
        if (requestType == 3) {
            deviceName = DeviceContext.getInstance().getBleDeviceName();
        }
        if (!TextUtils.isEmpty(deviceName)) {
            deviceName = StringHelper.truncateToByteLength(deviceName, 30);
        } else {
            // With no stored name the field starts empty, and pressing confirm then stops at the
            // empty check with the empty tip.
            deviceName = "";
        }
        // The prefill is set before the byte filter is installed, so it is bounded only by
        // truncateToByteLength(…, 30).
        nameEdit.setText(deviceName);
        if (!TextUtils.isEmpty(deviceName)) {
            nameEdit.setSelection(nameEdit.getText().length());
        }
        nameEdit.setFilters(new InputFilter[]{new ByteLengthInputFilter(30)});
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The checks run in order: more than 30 by getByteLength shows too-long, empty
                // shows the empty message, and anything else clears the tip.
                long length = StringHelper.getByteLength(s.toString());
                if (length > 30) {
                    errorTipView.setText(R.string.device_setting_general_modify_devicename_fail_too_long);
                } else if (TextUtils.isEmpty(s)) {
                    errorTipView.setText(R.string.device_setting_general_modify_devicename_fail_empty);
                } else {
                    errorTipView.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(v -> onConfirmClick(requestType, v));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(int requestType, View v) {
        // The network is checked first, so when offline an empty name gets the network toast
        // rather than the empty tip.
        if (!NetworkUtils2.hasInternetCapability()) {
            ToastUtils.showLong(R.string.third_party_network_exception);
            return;
        }
        // The name is not trimmed, so "  " is non-empty here and is left to isValidNickname to
        // judge.
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            errorTipView.setText(R.string.device_setting_general_modify_devicename_fail_empty);
            return;
        }
        if (!StringHelper.isValidNickname(name)) {
            // Empty input is reported in the inline tip, while an illegal name is reported with a
            // toast.
            ToastUtils.showLong(R.string.general_name_error_illegality);
            return;
        }
        modifyNameRemote(name, requestType);
    }

    /**
     * Nothing local changes until the server returns code "0". Any other code only shows a toast,
     * and an error is logged and shows the same toast.
     */
    private void modifyNameRemote(final String name, final int requestType) {
        DeviceInfoServiceImpl service = (DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG);
        service.modifyNameWithHttp(DeviceContext.getInstance().getSn(), name)
                .subscribe(new DisposableObserver<ResultBean>() {
                    @Override
                    public void onNext(ResultBean result) {
                        if (!"0".equals(result.getCode())) {
                            ToastUtils2.showShort(R.string.device_mm100_setting_back_save_failed);
                            return;
                        }
                        // DeviceContext is updated before saveLocalName runs, so it holds the new
                        // name even if the local save then fails.
                        if (requestType == 3) {
                            DeviceContext.getInstance().setBleDeviceName(name);
                        } else {
                            DeviceContext.getInstance().setDeviceName(name);
                        }
                        saveLocalName(name);
                        // 蓝牙通知设备
                        if (requestType == 3 && !TextUtils.isEmpty(deviceMac)) {
                            if (DeviceSnUtils.isProduct41(DeviceContext.getInstance().getProductType())) {
                                BleCommandSender.getInstance().setDeviceName(deviceMac, name);
                            } else {
                                BleCommandSender.getInstance().setNickname(deviceMac, name);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XlogLogger.error("modifyName:onError:" + (e != null ? e.getMessage() : ""));
                        ToastUtils2.showShort(R.string.device_mm100_setting_back_save_failed);
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }

    /**
     * This is public, so a caller can save a name without the server step. It looks up
     * DeviceItemService by TAG and updates the item keyed by the current SN.
     */
    public void saveLocalName(String name) {
        DeviceItemService service = (DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG);
        service.updateData(DeviceContext.getInstance().getSn(), name).subscribe(new DisposableObserver<Integer>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable t) {
                // On failure the toast shows the throwable's message. dismiss() and the NameChangedEvent
                // come only from onNext.
                if (null != t) {
                    ToastUtils.showLong(t.getMessage());
                }
            }

            @Override
            public void onNext(Integer type) {
                NormalModifyNamePopup.this.dismiss();
                // Subscribers receive the same untrimmed name that was sent to the server.
                EventBus.getDefault().post(new NameChangedEvent(name));
            }
        });

    }
}
