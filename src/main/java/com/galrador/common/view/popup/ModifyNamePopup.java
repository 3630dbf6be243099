package com.galrador.common.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.galrador.common.R;
import com.galrador.common.bean.device.common.ResultBean;
import com.galrador.common.room.DeviceItemService;
import com.galrador.common.service.DeviceInfoServiceImpl;
import com.galrador.common.service.ServiceLocator;
import com.galrador.common.utils.ToastUtils2;
import com.galrador.common.utils.NetworkUtils2;
import com.galrador.corebiz.bluetooth.EFBleManager;

import app.util.XlogLogger;
import app.util.StringHelper;

import app.device.DeviceSnUtils;

import app.util.ByteUtils;

import app.ble.packet.Packet;

import network.HttpResponse;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

import app.markers.NameChangedEvent;

import app.device.DeviceContext;

import app.matter.ApiService;

import eco.packet.EcoPacket;

import app.ble.callback.BleCommand;

import api.StringCallback;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.nio.ByteBuffer;

public class ModifyNamePopup extends BasePopupWindow {
    private static final String TAG = ModifyNamePopup.class.getSimpleName();

    private EditText nameEdit;
    private ImageView deleteIcon;
    private Button cancelButton;
    private Button confirmButton;
    private String deviceMac;


    public ModifyNamePopup(String deviceMac, Context context) {
        super(context);
        setContentView(R.layout.device_setting_modify_name);
        this.deviceMac = deviceMac;
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.BOTTOM_TO_TOP).toDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        nameEdit = view.findViewById(R.id.modify_name_edit);
        nameEdit.setHintTextColor(Color.parseColor("#9da1a9"));
        nameEdit.setSelectAllOnFocus(false);
        nameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        deleteIcon = view.findViewById(R.id.modify_name_delete);
        cancelButton = view.findViewById(R.id.cancel);
        confirmButton = view.findViewById(R.id.confirm);

        int requestType = DeviceContext.getInstance().getRequestType();
        String deviceName = DeviceContext.getInstance().getDeviceName();
        XlogLogger.debug("设备名称:" + deviceName);
        if (requestType == 3) {
            deviceName = DeviceContext.getInstance().getBleDeviceName();
        }
        if (!TextUtils.isEmpty(deviceName)) {
            deviceName = StringHelper.truncateToByteLength(deviceName, 30);
        } else {
            deviceName = DeviceContext.getInstance().getSn();
        }
        nameEdit.setText(deviceName);
        if (!TextUtils.isEmpty(deviceName)) {
            nameEdit.setSelection(nameEdit.getText().length());
        }
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                limitNameLength(s);
            }
        });

        deleteIcon.setOnClickListener(this::clearName);
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(v -> submitNameFromPopupAction(requestType, v));
    }

    private void clearName(View v) {
        nameEdit.setText("");
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void limitNameLength(Editable s) {
        confirmButton.setEnabled(!TextUtils.isEmpty(s));
        if (!TextUtils.isEmpty(s)) {
            if (StringHelper.getByteLength(s.toString()) > 30) {
                String name = StringHelper.truncateToByteLength(s.toString(), 30);

                s.clear();
                s.append(name);
            }
        }
    }

    private void submitNameFromPopupAction(int requestType, View v) {
        if (!NetworkUtils2.hasInternetCapability()) {
            ToastUtils.showShort(R.string.third_party_network_exception);
            return;
        }
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLong(R.string.device_setting_general_modify_devicename_fail_empty);
            return;
        }
        if (!StringHelper.isValidNickname(name)) {
            ToastUtils.showLong(R.string.general_name_error_illegality);
            return;
        }
        // 请求http接口修改设备名称
        DeviceInfoServiceImpl service = (DeviceInfoServiceImpl) ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG);

        service.modifyNameWithHttp(DeviceContext.getInstance().getSn(), name)
                .subscribe(new DisposableObserver<ResultBean>() {
                    @Override
                    public void onNext(ResultBean result) {
                        if ("0".equals(result.getCode())) {
                            submitNameFromPopup(ModifyNamePopup.this, name, requestType);
                            return;
                        } else {
                            ToastUtils2.showShort(R.string.device_mm100_setting_back_save_failed);
                        }


                    }


                    @Override
                    public void onError(Throwable e) {
                        XlogLogger.error("modifyName:onError:" + (e != null ? e.getMessage() : ""));
                        ToastUtils2.showShort(R.string.device_mm100_setting_back_save_failed);
                    }

                    @Override
                    public void onComplete() {
                        XlogLogger.error("modifyName:onCompleted");
                    }
                });


    }

    public static void submitNameFromPopup(ModifyNamePopup popup, String name, int requestType) {
        popup.submitName(name, requestType);
    }

    private void submitName(String name, int requestType) {
        if (requestType == 3) {
            DeviceContext.getInstance().setBleDeviceName(name);
        } else {
            DeviceContext.getInstance().setDeviceName(name);
        }
        saveLocalName(name);
        if (requestType == 1) {
            ApiService.modifyName(name, new StringCallback() {
                @Override
                public void onResponse(HttpResponse response) {
                    XlogLogger.error("设置设备名称:" + response.getBody());
                    if (response.getBody().contains("error")) {

                        XlogLogger.debug("modifyName error");
                    } else {
                        XlogLogger.debug("modifyName success");
                    }
                }

                @Override
                public void onComplete(HttpResponse response) {
                    XlogLogger.error("modifyName:onCompleted");
                }
            });
        } else if (requestType == 3) {
            // 需要通过蓝牙设置
            boolean isProduct40 = DeviceSnUtils.isProduct40(DeviceContext.getInstance().getProductType());
            if (isProduct40 && !TextUtils.isEmpty(deviceMac)) {
                byte[] nameBytes = name.getBytes();
                // 最大只取32字节
                ByteBuffer buffer = ByteBuffer.allocate(32);
                buffer.put(nameBytes, 0, Math.min(nameBytes.length, 32));
                EcoPacket p = new EcoPacket((byte) '!', (byte) '\u000b', (byte) '\u0001', (byte) '\u0045', buffer.array());

                BleCommand cmd = new BleCommand<>(p, (code, rspPkg) ->
                        onBleWrite32Result(code, rspPkg)
                );

                EFBleManager.INSTANCE.sendCommand(DeviceContext.getInstance().getBleAddress(), cmd);
            } else if (!isProduct40 && !TextUtils.isEmpty(deviceMac)) {
                // 名称末尾补0
                byte[] dataBytes = name.getBytes();
                dataBytes = ByteUtils.concat(dataBytes, new byte[]{0x00});
                EcoPacket packet = new EcoPacket(
                        (byte) 0x21,
                        (byte) 0x02,
                        (byte) 0x20,
                        (byte) 0x2C,
                        dataBytes
                );
                BleCommand cmd = new BleCommand<>(packet, (code, rspPkg) ->
                        onBleWriteLegacyResult(code, rspPkg)

                );

                EFBleManager.INSTANCE.sendCommand(DeviceContext.getInstance().getBleAddress(), cmd);
            }
        }

    }


    private static void onBleWrite32Result(int result, Packet packet) {

    }

    private static void onBleWriteLegacyResult(int result, Packet packet) {
    }

    public void saveLocalName(String name) {
        DeviceItemService service = (DeviceItemService) ServiceLocator.getInstance().getService(DeviceItemService.TAG);
        service.updateData(DeviceContext.getInstance().getSn(), name).subscribe(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                ModifyNamePopup.this.dismiss();
                org.greenrobot.eventbus.EventBus.getDefault().post(new NameChangedEvent(name));
            }

            @Override
            public void onError(Throwable e) {
                if (ModifyNamePopup.this.getContext() != null) {
                    ToastUtils2.showShort(ModifyNamePopup.this.getContext().getString(R.string.cbb_settings_save_failure));
                }
                XlogLogger.errorTagged(TAG, "updateLocalName: " + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
