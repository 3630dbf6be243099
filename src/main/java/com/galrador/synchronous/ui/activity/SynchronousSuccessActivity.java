/*
 * Shows the screen reached after a device is set up, then sends the user on to the next screen.
 * The static starters put the device item, a display name, and either a from value or
 * group-binding data into the Intent; initView reads them, fills the serial text and starts a
 * view-model countdown. When the item has a non-empty serial, the countdown text is observed and
 * shown on the Done button. Pressing Done, or countdown text containing "1", leads either to an
 * AddDeviceSuccessEvent and finish when from is 1000, or to navigateAfterSuccess.
 * navigateAfterSuccess picks a destination by product type, serial and app channel, and the back
 * handlers follow a similar set of product checks.
 */
package com.galrador.synchronous.ui.activity;

import app.device.DeviceContext;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.BaseLifeActivity;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.bean.device.wn.GroupBoundBean;
import com.galrador.common.bean.pro.AppEventReport;
import com.galrador.common.config.TabsConfig;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.utils.TabsConfigNotifier;
import com.galrador.common.utils.AddDeviceStepHelper;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.synchronous.R;
import com.galrador.synchronous.databinding.ActSyncSuccessBinding;
import com.galrador.synchronous.ui.viewmodel.SyncSuccessViewModel;

import app.util.SafeClickListener;

import app.device.DeviceSnUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import upgrade.UpgradeStateHolder;

import event.AddDeviceSuccessEvent;
import app.markers.NetConfigEvent;
import app.config.AppChannelHelper;
import pairing.PairingCompleteEvent;

/**
 * 同步成功
 */
public class SynchronousSuccessActivity extends BaseLifeActivity<ActSyncSuccessBinding, SyncSuccessViewModel> {

    /**
     * Read from the "data" extra in initView and consulted by every navigation and back branch.
     */
    public DeviceListItemBean deviceItem;
    /**
     * Defaults to 0 when the extra is absent; the value 1000 selects the add-device-step path, and
     * 1 changes the product-40 branches to a plain finish.
     */
    public int from;
    /**
     * This and the next two flags are only put in the Intent by startWithGroup and are only
     * consumed by the HW51 branch of navigateAfterSuccess.
     */
    public GroupBoundBean groupBound;
    public boolean needTellUser;
    public boolean isNeedGuide;

  
    /**
     * These three strings are sent as button names in the tracking event.
     */
    public final String backName = "back";
    public final String successBackName = "success_back";
    public final String successDoneName = "success_done";

    /**
     * @param context        上下文
     * @param item           设备数据
     * @param deviceSnNumber 需要展示的数据
     */
    public static void start(Context context, DeviceListItemBean item, String deviceSnNumber) {
        // Same as startWithFrom with from set to 0.
        startWithFrom(context, item, deviceSnNumber, 0);
    }

    public static void startWithFrom(Context context, DeviceListItemBean item, String deviceSnNumber, int from) {
        Intent starter = new Intent(context, SynchronousSuccessActivity.class);
        starter.putExtra("data", item);
        starter.putExtra("name", deviceSnNumber);
        starter.putExtra("from", from);
        context.startActivity(starter);
    }

    /**
     * Puts no "from" extra, so from reads as 0 for screens started this way.
     */
    public static void startWithGroup(Context context, DeviceListItemBean item, String deviceSnNumber, GroupBoundBean devicelist, boolean needTellUser, boolean isNeedGuide) {
        Intent starter = new Intent(context, SynchronousSuccessActivity.class);
        starter.putExtra("data", item);
        starter.putExtra("name", deviceSnNumber);
        starter.putExtra("groupBoundBean", devicelist);
        starter.putExtra("needTellUser", needTellUser);
        starter.putExtra("isNeedGuide", isNeedGuide);
        context.startActivity(starter);
    }

    /**
     * Static entry point used by the anonymous back listener set in initView.
     */
    public static void trackButtonFromActivity(SynchronousSuccessActivity trackTarget, String clickType) {
        trackTarget.trackButtonClick(clickType);
    }

    /**
     * Every event carries button_name; only "back" also adds button_back_type. Example: "back"
     * sends {button_back_type: "success_back", button_name: "back"}, while "success_done" sends
     * only {button_name: "success_done"}.
     */
    private void trackButtonClick(String clickType) {
        Map<String, Object> eventParams = new HashMap<>();
        if (backName.equals(clickType)) {
            eventParams.put("button_back_type", successBackName);
        }
        eventParams.put("button_name", clickType);
        EFEventTrackManager.getInstance().trackEvent("network_setup_process", eventParams);
    }

    private void initClickListeners() {
        binding.tvDone.setOnClickListener(this::onDoneClicked);
        binding.ivBack.setOnClickListener(this::onBackClicked);
    }

    private void observeViewModel() {
        // Each new countdown text goes to onResultReceived, which may navigate on its own.
        viewModel.countdownText.observe(this, this::onResultReceived);
    }

    private void onDoneClicked(View view) {
        trackButtonClick(successDoneName);
        // Removing the observer first keeps later countdown text from reaching onResultReceived
        // and running the navigation a second time.
        viewModel.countdownText.removeObservers(this);
        if (from == 1000) {
            AddDeviceStepHelper.INSTANCE.setStep(1);
            EventBus.getDefault().post(new AddDeviceSuccessEvent());
            finish();
        } else {
            navigateAfterSuccess();
        }
    }

    /**
     * Product 40 finishes when from is 1 and opens the main screen otherwise; product 42 just
     * finishes; from 1000 records step 1, posts the success event and finishes; any other case
     * opens the main screen.
     */
    private void onBackClicked(View view) {
        trackButtonClick(backName);
        if (DeviceSnUtils.isProduct40(deviceItem.getProductType())) {
            if (from == 1) {
                finish();
                return;
            } else {
                ARouterJumpHelper.toMain("from");
                return;
            }
        }
        if (DeviceSnUtils.isProduct42(deviceItem.getProductType())) {
            finish();
        } else if (from == 1000) {
            AddDeviceStepHelper.INSTANCE.setStep(1);
            EventBus.getDefault().post(new AddDeviceSuccessEvent());
            finish();
        } else {
            ARouterJumpHelper.toMain("from");
        }
    }

    /**
     * Reports a bind event when the item is present, switches the home tab to the device page,
     * then branches. The product-42, HW52 and HW51 branches return early; all other branches fall
     * through to the shared tail below that sets sn, connection and request type.
     */
    public final void navigateAfterSuccess() {
        // reportEvent
        if (null != deviceItem){
            viewModel.reportEvent(new AppEventReport(deviceItem.getSn(),"JT303_SYSTEM_BIND"));
        }

        // 绑定设备成功后切换首页
        TabsConfigNotifier.publishTabConfig(TabsConfig.DEVICE_FRAGMENT);
        if (DeviceSnUtils.isProduct40(deviceItem.getProductType())) {
            if (from == 1) {
                finish();
            } else {
                ARouterJumpHelper.toMain();
            }
        } else if (DeviceSnUtils.isProduct42(deviceItem.getProductType())) {
            DeviceContext.getInstance().setRequestType(4);
            // Request type starts at 4 and becomes 5, on the item as well, only when BLE is
            // connected to the item's address.
            if (EFBleManager.INSTANCE.isConnected(deviceItem.getBleAddress())) {
                DeviceContext.getInstance().setRequestType(5);
                deviceItem.setRequestType(5);
            }
            EventBus.getDefault().post(new PairingCompleteEvent());
            finish();
            return;
        } else if (AppChannelHelper.INSTANCE.isProApp() && DeviceSnUtils.isProduct83Or86(deviceItem.getProductType())) {
            EventBus.getDefault().post(new PairingCompleteEvent());
            EventBus.getDefault().post(new NetConfigEvent(deviceItem.getSn()));
            deviceItem.setOnline(1);
            // An upgrade in progress takes priority; otherwise request type 1 with add state 0
            // opens the main screen and then the system-bind screen, and any other combination
            // opens the S1 device main screen.
            if (UpgradeStateHolder.INSTANCE.isUpgrading()) {
                ARouterJumpHelper.toMergeSystemUpgrade(deviceItem, UpgradeStateHolder.INSTANCE.getUpgradeData());
            } else if (deviceItem.getRequestType() == 1&&deviceItem.getAddState()==0){
                ARouterJumpHelper.toMain();
                ARouterJumpHelper.toSystemBind(deviceItem);
            } else {
                ARouterJumpHelper.toS1DeviceMain(deviceItem.toSystemDeviceBean());
            }
        } else if (AppChannelHelper.INSTANCE.isProApp() && DeviceSnUtils.isProduct85(deviceItem.getProductType())) {
            EventBus.getDefault().post(new PairingCompleteEvent());
            deviceItem.setOnline(1);
            ARouterJumpHelper.toDcMain(deviceItem.toSystemDeviceBean());
        } else if (DeviceSnUtils.isHw52Sn(deviceItem.getSn())) {
            DeviceContext.getInstance().setSn(deviceItem.getSn());
            ARouterJumpHelper.toMain();
            ARouterJumpHelper.toWnSocket(deviceItem, 2, null);
            return;
        } else if (DeviceSnUtils.isHw51Sn(deviceItem.getSn())) {
            ARouterJumpHelper.toMain();
            ARouterJumpHelper.toWnSystem(groupBound, 0, needTellUser, isNeedGuide);
            return;
        } else {
             // The live app only finishes here, and the tail's device-detail jump is skipped for
             // it too, so it returns to whatever screen is below.
             if(AppChannelHelper.INSTANCE.isLiveApp()){
                finish();
             }else {
                 ARouterJumpHelper.toMain();
             }
        }
        DeviceContext.getInstance().setSn(deviceItem.getSn());
        deviceItem.setConnected(true);
        // These products get type 4 when NetworkUtils.isConnected() is true and 3 otherwise. All others
        // always get 4.
        if (DeviceSnUtils.isProduct85(deviceItem.getProductType()) || DeviceSnUtils.isLanCapableProduct(deviceItem.getProductType()) || DeviceSnUtils.isLanCapableSeries(deviceItem.getProductType())) {
            if (NetworkUtils.isConnected()) {
                deviceItem.setRequestType(4);
            } else {
                deviceItem.setRequestType(3);
            }
        } else {
            deviceItem.setRequestType(4);
        }
        // Every non-live channel that reaches the tail also opens device detail, after any jump
        // made by the branch above.
        if(!AppChannelHelper.INSTANCE.isLiveApp()){
            ARouterJumpHelper.toDeviceDetail(deviceItem, deviceItem.getProductType(), deviceItem.getModel());
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // Both the share-state update and the countdown observation need a non-empty serial; the
        // update runs only when the share flag is 1.
        if (deviceItem != null && !TextUtils.isEmpty(deviceItem.getSn())) {
            if (deviceItem.getIsShareDevice() == 1) {
                viewModel.updateDeviceShareState(deviceItem.getSn());
            }

            observeViewModel();
        }
    }


    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View view) {
                trackButtonFromActivity(SynchronousSuccessActivity.this, backName);
                finish();
            }
        });

        // Intent extras are read here, so the fields above keep their defaults until initView
        // runs.
        deviceItem = (DeviceListItemBean) getIntent().getParcelableExtra("data");
        String deviceSnNumber = getIntent().getStringExtra("name");
        from = getIntent().getIntExtra("from", 0);
        groupBound = getIntent().getParcelableExtra("groupBoundBean");
        needTellUser = getIntent().getBooleanExtra("needTellUser", false);
        isNeedGuide = getIntent().getBooleanExtra("isNeedGuide", false);
        if (!TextUtils.isEmpty(deviceSnNumber)) {
            // The text is the display name, a line break, then the serial label and the item's
            // serial, for example "X", newline, then label and serial.
            String sn = deviceSnNumber + System.lineSeparator() + StringUtils.getString(R.string.device_setting_help_center_sn) + ": " + deviceItem.getSn();
            binding.tvDeviceSn.setText(sn);
        }
        //设置倒计时
        viewModel.startCountdown();
        //点击事件
        initClickListeners();

    }

    @Override
    public void onBackPressed() {
        // The base handling runs first; after that, from 1000 records step 1 and finishes but,
        // unlike the back button, posts no AddDeviceSuccessEvent.
        super.onBackPressed();
        if (DeviceSnUtils.isProduct40(deviceItem.getProductType()) && from == 1) {
            finish();
        } else if (DeviceSnUtils.isProduct42(deviceItem.getProductType())) {
            finish();
        } else if (from == 1000) {
            AddDeviceStepHelper.INSTANCE.setStep(1);
            finish();
        } else {
            ARouterJumpHelper.toMain("from");
        }
    }

    @Override
    public ActSyncSuccessBinding createBinding() {
        return ActSyncSuccessBinding.inflate(getLayoutInflater());
    }


    /**
     * Does the same as Done without tracking or removing the observer; navigation triggers as soon
     * as the countdown text contains the character "1".
     */
    public final void onResultReceived(String result) {
        if (!TextUtils.isEmpty(result)) {
            binding.tvDone.setText(result);
        }
        if (result.contains("1")) {
            if (from == 1000) {
                AddDeviceStepHelper.INSTANCE.setStep(1);
                EventBus.getDefault().post(new AddDeviceSuccessEvent());
                finish();
            } else {
                navigateAfterSuccess();
            }
        }
    }

}
