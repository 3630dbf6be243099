/*
 * Shows a grid of devices from the view model and sends a tapped device to the help and feedback
 * screen. The view model's device list is handed to the adapter once in initView. The span lookup,
 * the click handler and the view model all read the same list. Taps and back presses are tracked
 * under the "profile_haf_all_device" key, and the page view runs from each resume to the next
 * pause.
 */
package com.galrador.ui.activity;

import app.device.DeviceContext;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galrador.adapter.MeHelpCenterDeviceAdapter;
import com.galrador.base.BaseLifeActivity;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.device.common.add.AddDeviceBean;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.tracking.EventTracker;
import com.galrador.ui.viewmodel.MeHelpCenterViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.MineHelpCenterActivityBinding;
import com.gyf.immersionbar.ImmersionBar;

public class MeHelpCenterActivity extends BaseLifeActivity<MineHelpCenterActivityBinding, MeHelpCenterViewModel> {

    public MeHelpCenterDeviceAdapter deviceAdapter;

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, MeHelpCenterActivity.class));
    }

    @Override
    public MineHelpCenterActivityBinding createBinding() {
        return MineHelpCenterActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).init();

        binding.titleBar.setTitle(getString(R.string.profile_help_and_feedback_all_device)).showBackIcon()
                .setOnBackClickListener(v -> {
                    EventTracker.INSTANCE.track("profile_haf_all_device", "back");
                    finish();
                });

        // The adapter gets the view model's list here, so the span lookup and click handler below
        // read that same data through the adapter.
        deviceAdapter = new MeHelpCenterDeviceAdapter(viewModel.getDeviceList());
        deviceAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position) {
                // The span is looked up by the item's current position in the adapter data, so it
                // follows the list if it changes.
                AddDeviceBean addDeviceBean = deviceAdapter.getData().get(position);
                // Item type 0 takes 1 span and every other type takes 3. For example, a device
                // cell (type 0) shares a row, while a type 1 item claims three spans.
                if (addDeviceBean.getItemType() == 0) {
                    return 1;
                } else {
                    return 3;
                }
            }
        });
        binding.rvDevices.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                EventTracker.INSTANCE.track("profile_haf_all_device", "device_icon");
                // The list position from the click indexes into the adapter's data, and each entry
                // is cast to AddDeviceBean.
                AddDeviceBean addDeviceBean = (AddDeviceBean) baseQuickAdapter.getData().get(i);
                // The route parameters are built from the tapped bean, and its product type and
                // model are passed alongside them.
                ARouterJumpHelper.toHelpAndFeedback(DeviceContext.buildAddDeviceParams(addDeviceBean), addDeviceBean.getProductType(), addDeviceBean.getModel());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // This ends the page period that onResume starts under the same key, so each visible
        // stretch is recorded once.
        EFEventTrackManager.getInstance().trackPageEnd("profile_haf_all_device");
    }

    @Override
    public void onResume() {
        super.onResume();
        EFEventTrackManager.getInstance().trackPageStart("profile_haf_all_device", null);
    }

}
