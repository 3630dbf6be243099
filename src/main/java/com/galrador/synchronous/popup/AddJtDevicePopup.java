/*
 * Shows a centered popup that binds one device, identified by sn and authCode, to the account and
 * reports the outcome. The caller stores sn through setDeviceInfo, which also renders the device
 * name, icon and serial and hides the spinner, and stores authCode through setAuthCode. bindDevice
 * sends both to ApiService and maps the reply or error to a result code. The server reply, a
 * request error and an offline retry all go through notifyResult, which stops the spinner, records
 * success, calls the optional ResultListener and dismisses. binding is only assigned in
 * onViewCreated, so every method that touches views needs that to have run first.
 */
package com.galrador.synchronous.popup;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.galrador.base.http.BaseResponse;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.device.jt.BindJtDeviceReqBean;
import com.galrador.common.config.AppConfig2;
import com.galrador.common.utils.RxSchedulerUtils;
import com.galrador.synchronous.R;
import com.galrador.synchronous.databinding.PopupAddJtDeviceResultLayoutBinding;

import app.util.XlogLogger;

import app.device.DeviceIconMapper;
import app.device.DeviceNameHelper;
import app.matter.ApiService;
import app.config.ApNetworkChecker;
import api.BaseResponseObserver;

import razerdp.basepopup.BasePopupWindow;

public class AddJtDevicePopup extends BasePopupWindow {


    /**
     * sn and authCode together form the bind request body; sn is stored by setDeviceInfo and
     * authCode by setAuthCode.
     */
    public String sn;
    public String authCode;
    public int deviceType;
    public int deviceVersion;
    /**
     * Written only by notifyResult, so it reflects the latest bind outcome; onBackPressed reads
     * it.
     */
    public boolean succeeded;

    /**
     * Not assigned in this class; when a caller sets it, onDismiss drops all of its pending
     * callbacks and messages.
     */
    public Handler handler;
    public static final String TAG = "AddJtDevicePopup";

    public AddJtDevicePopup(Context context) {
        super(context);
        setContentView(R.layout.popup_add_jt_device_result_layout);

    }

    /**
     * Null until onViewCreated binds the inflated layout.
     */
    public PopupAddJtDeviceResultLayoutBinding binding;
    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }


    /**
     * With a real network, hides the device block, shows the spinning loader and sends the bind
     * request again; without one, it reports failure at once without sending anything.
     */
    private void onRetryClicked(View view) {
        // 检查使用使用真实网络
        if (ApNetworkChecker.INSTANCE.isRealAvailable()){
            // 展示loading UI
            binding.layoutDevice.setVisibility(View.GONE);
            binding.ivLoading.setVisibility(View.VISIBLE);
            startRotateAnimation();

            bindDevice();
        }else {
            // -2 marks the offline case, separate from -1 for a failed request and from server
            // codes.
            notifyResult(false, -2);
        }

    }

    // 绑定成功后拦截返回键
    @Override
    public boolean onBackPressed() {
        if (succeeded) {
            return true;
        }
        return super.onBackPressed();
    }
    private void bindClickListeners() {
        binding.ivClose.setOnClickListener(this::onCloseClicked);
        binding.tvCancel.setOnClickListener(this::onCancelClicked);
        binding.tvRetry.setOnClickListener(this::onRetryClicked);
    }


    /**
     * Does not show the loader itself; the retry path shows it before calling here, and
     * notifyResult hides it again.
     */
    public final void bindDevice(){
        BindJtDeviceReqBean bindJtDeviceReqBean = new BindJtDeviceReqBean();
        bindJtDeviceReqBean.setSn(sn);
        bindJtDeviceReqBean.setAuthCode(authCode);

        // do request
        ApiService.getInstance()
                .bindDeviceByAuthCode(bindJtDeviceReqBean)
                .compose(new RxSchedulerUtils.IoMainTransformer<>())
                .subscribe(new BaseResponseObserver<Object>(){
                    @Override
                    public void onSuccess(BaseResponse<Object> entity) {
                        super.onSuccess(entity);
                        if (entity != null) {
                            XlogLogger.debugTagged(TAG, "bindDevice result=[code:" + entity.getCode() + " msg=" + entity.getMessage() + "]");
                            // The server's own code is passed on in both cases, so the listener
                            // can tell server rejections apart.
                            if (entity.isSuccess()) {
                                notifyResult(true, entity.getCode());
                            } else {
                                notifyResult(false, entity.getCode());
                            }
                        }else {
                            notifyResult(false, entity.getCode());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        if (t!=null){
                            XlogLogger.errorTagged(TAG, "bindDevice err=" + t.getLocalizedMessage());
                        }
                        // Any thrown error, logged or not, is reported as code -1.
                        notifyResult(false, -1);
                    }
                });
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        setPopupGravity(Gravity.CENTER);
        binding = (PopupAddJtDeviceResultLayoutBinding) DataBindingUtil.bind(contentView);

        bindClickListeners();
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * sn is stored even when empty, but the serial text is only replaced when sn is non-empty; the
     * device name and icon are looked up from type and version, and the icon also from sn.
     */
    public void setDeviceInfo(int type, int version, String sn) {
        this.deviceType = type;
        this.deviceVersion = version;
        this.sn = sn;
        if (!TextUtils.isEmpty(sn)){
            binding.tvSn.setText(sn);
        }

        binding.tvDeviceName.setText(DeviceNameHelper.getDeviceNameHtml(type, version));

        binding.ivDevice.setImageResource(DeviceIconMapper.getDeviceSelectIcon(type, version, sn));

        // 隐藏loading动画, 显示设备信息
        hideLoading();
        binding.layoutDevice.setVisibility(View.VISIBLE);
    }

    public final void hideLoading(){
        binding.ivLoading.setVisibility(View.GONE);
        binding.ivLoading.clearAnimation();
    }

    /**
     * Builds the note as the note string, a space, and the privacy policy label; the label gets
     * its own color and a click span that opens the privacy policy URL in a web page titled with
     * the same label.
     */
    public final void showPrivacyAgreement() {
        SpanUtils.with(binding.tvNote)
                .append(getContext().getResources().getString(R.string.jt303_add_device_pop_note))
                .append(" ")
                .setForegroundColor(ColorUtils.getColor(R.color.color_ffffff_65))
                .append(StringUtils.getString(R.string.device_user_signup_pp))
                .setForegroundColor(ColorUtils.getColor(R.color.color_578cff))
                .setClickSpan(ColorUtils.getColor(R.color.color_578cff), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouterJumpHelper.toDeviceInfoWeb(AppConfig2.privacyPolicyUrl, StringUtils.getString(R.string.device_user_signup_pp), true);
                    }
                })
                .create();
    }

    /**
     * Optional; when null, results are only reflected in succeeded and the popup is still
     * dismissed.
     */
    public ResultListener resultListener;
    public void setOnResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Every bind path ends here. succeeded is set before the listener runs and before dismiss()
     * is called.
     */
    public void notifyResult(boolean success, int dataBean) {
        hideLoading();
        this.succeeded = success;
        if (resultListener != null) {
            resultListener.onResult(success, dataBean);
        }
        // Dismiss runs after the listener returns, so the listener is called while the popup is
        // still showing.
        dismiss();
    }

    public final void startRotateAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_right_anim);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation speed constant instead of easing at each cycle.
        animation.setInterpolator(lin);
        binding.ivLoading.startAnimation(animation);
    }

    /**
     * code is the server's response code for a server reply, -1 for a request error, and -2 when
     * retry finds no real network.
     */
    public interface ResultListener {
        void onResult(boolean success, int code);
    }
}
