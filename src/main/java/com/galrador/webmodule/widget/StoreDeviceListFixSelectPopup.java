/*
 * Bottom-sliding popup that lists devices, lets the user pick one, and reports that device to a
 * SelectListener when the confirm area is tapped. The constructor sets the layout, which triggers
 * onViewCreated to bind the views and attach the adapter and click handlers, so setDevices and
 * setLoading work only after construction. setDevices replaces the list and disables the confirm
 * area. onItemClick moves the single selection and enables confirm. Selection state lives in
 * selectedDevice and selectedIndex, and each row carries its own choose flag that the adapter
 * draws.
 */
package com.galrador.webmodule.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrador.webmodule.R;
import com.galrador.webmodule.adapter.StoreDeviceListFixSelectAdapter;
import com.galrador.webmodule.bean.StoreCanEffectiveDeviceInfo;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 店铺设备选择弹窗
 * 用于显示设备列表，支持单选
 */
public class StoreDeviceListFixSelectPopup extends BasePopupWindow {
    // 设备选择回调接口
    public final SelectListener selectListener;
    // 设备状态常量
    private static final int DEVICE_ERROR_VALUE = 1;  // 不可选择设备的 valid 值

    // 视图控件
    public ConstraintLayout confirmLayout;
    public ImageView closeButton;
    public RecyclerView deviceRecyclerView;
    public StoreDeviceListFixSelectAdapter deviceAdapter;
    public ProgressBar progressBar;

    // 数据相关
    public List<StoreCanEffectiveDeviceInfo> devices = new ArrayList<>();        // 设备列表
    public StoreCanEffectiveDeviceInfo selectedDevice; // 当前选中的设备
    /**
     * Position of the row whose choose flag was last set. It starts at 0 and setDevices resets it
     * to 0, so the first valid tap clears the flag on row 0 whether or not that flag was set.
     */
    public int selectedIndex;

    /**
     * 构造函数
     * @param context 上下文
     * @param listener 设备选择回调
     */
    public StoreDeviceListFixSelectPopup(Context context, SelectListener listener) {
        super(context);
        // The layout is set here, before onViewCreated looks up views in it.
        setContentView(R.layout.store_device_list_fix_select_layout);
        // setContentView has already run onViewCreated, which made the adapter the list shows;
        // one is created here only if that did not happen, so setDevices fills the shown list.
        if (deviceAdapter == null) {
            deviceAdapter = new StoreDeviceListFixSelectAdapter();
        }
        selectListener = listener;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toDismiss();
    }

    /**
     * 显示测试设备数据
     */
    public void addSampleDevices(){
        // Adds three placeholder entries, the last marked with DEVICE_ERROR_VALUE so that it
        // ignores taps. It appends to devices without clearing, so calling it twice shows six
        // entries.
        StoreCanEffectiveDeviceInfo firstDevice = new StoreCanEffectiveDeviceInfo();
        StoreCanEffectiveDeviceInfo secondDevice = new StoreCanEffectiveDeviceInfo();
        StoreCanEffectiveDeviceInfo invalidDevice = new StoreCanEffectiveDeviceInfo();
        devices.add(firstDevice);
        devices.add(secondDevice);
        invalidDevice.setValid( DEVICE_ERROR_VALUE );
        devices.add(invalidDevice);
        deviceAdapter.setList(devices);
    }

    /**
     * 设置加载状态
     * @param isLoading true为加载中，false为加载完成
     */
    public void setLoading(boolean isLoading) {
        // Needs onViewCreated to have run first; progressBar and closeButton are bound there.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // 加载时禁用关闭按钮
        closeButton.setEnabled(!isLoading);
    }

    /**
     * 设置设备列表数据
     * @param deviceList 设备列表
     */
    public void setDevices(List<StoreCanEffectiveDeviceInfo> deviceList) {
        // The incoming entries are copied into the existing devices list, so later adds or
        // removals on deviceList do not reach the popup.
        devices.clear();
        devices.addAll(deviceList);
        // Confirm stays disabled until onItemClick accepts a tap on a valid row.
        setConfirmEnabled(false);
        selectedIndex = 0;
        deviceAdapter.setEmptyView(R.layout.no_device_empty_view);

        deviceAdapter.setList(devices);

        // With an empty list the adapter shows the empty layout and the confirm area is hidden
        // entirely rather than just disabled.
        if (CollectionUtils.isEmpty(devices)){
            confirmLayout.setVisibility(View.GONE);
        }else {
            confirmLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);

        closeButton = contentView.findViewById(R.id.iv_close);
        confirmLayout = contentView.findViewById(R.id.cl_confirm);
        deviceRecyclerView = contentView.findViewById(R.id.rv_device_list);
        progressBar = contentView.findViewById(R.id.progress_bar);

        if (deviceAdapter == null) {
            deviceAdapter = new StoreDeviceListFixSelectAdapter();
        }
        deviceAdapter.setEmptyView(R.layout.no_device_empty_view);
        setConfirmEnabled(false);
        deviceRecyclerView.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(this::onItemClick);
        closeButton.setOnClickListener(this::onCloseClick);
        confirmLayout.setOnClickListener(this::onConfirmClick);
        // Outside taps do not close the popup; the close button is the way out.
        setOutSideDismiss(false);
    }

    /**
     * 设备列表项点击处理
     * @param listView 列表适配器
     * @param view 被点击的视图
     * @param position 点击的位置
     */
    private void onItemClick(BaseQuickAdapter<?, ?> listView, View view, int position) {
        // listView is the adapter passed by the click callback, so this cast relies on it holding
        // StoreCanEffectiveDeviceInfo items.
        StoreCanEffectiveDeviceInfo device = (StoreCanEffectiveDeviceInfo) listView.getItem(position);
        // Rows marked DEVICE_ERROR_VALUE cannot be chosen; the selection, highlight, selectedIndex
        // and confirm state stay as they were.
        if (device.getValid() == DEVICE_ERROR_VALUE){
            return;
        }
        selectedDevice = device;
        ((StoreCanEffectiveDeviceInfo) listView.getItem(selectedIndex)).setChoose(false);
        deviceAdapter.notifyItemChanged(selectedIndex);
        selectedDevice.setChoose(true);
        deviceAdapter.notifyItemChanged(position);
        selectedIndex = position;

        setConfirmEnabled(true);
    }

    // 关闭按钮点击处理
    private void onCloseClick(View view) {
        dismiss();
    }

    // 确认按钮点击处理
    private void onConfirmClick(View view) {
        // The popup stays open after reporting; dismissing is left to the listener.
        selectListener.onDeviceSelected( selectedDevice );
    }

    /**
     * 设备选择回调接口
     */
    public interface SelectListener {
        /**
         * 设备选择回调
         * @param device 选中的设备
         */
        void onDeviceSelected(StoreCanEffectiveDeviceInfo device);
    }


    /**
     * 设置确认按钮是否可用
     * @param enabled true为可用，false为禁用
     */
    private void setConfirmEnabled(boolean enabled) {
        // Enabled and focusable are toggled together, so the confirm area neither reacts to taps
        // nor takes focus while no device is chosen.
        confirmLayout.setEnabled(enabled);
        confirmLayout.setFocusable(enabled);
    }
}
