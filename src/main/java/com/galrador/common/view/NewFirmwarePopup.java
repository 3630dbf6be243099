/*
 * Shows a bottom popup offering a firmware update for a device, with note text, a do-not-remind
 * check box and cancel and accept buttons. Accept either runs a caller-supplied click listener or
 * picks an upgrade screen from the current product type, the update type and the stored item data,
 * then dismisses. Every dismissal calls saveDoNotRemind, which records either a lasting or a
 * same-day suppression keyed by serial and version. The version and note setters write into views
 * found in onViewCreated, so they need the content view to exist.
 */
package com.galrador.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.common.R;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.bean.core.upgrade.NewFirmwarePopBean;
import com.galrador.common.bean.device.DeviceListItemBean;

import app.util.DensityUtils;
import app.util.XlogLogger;
import app.util.MmkvStore;

import app.device.DeviceContext;

import app.device.DeviceSnUtils;

import java.util.Calendar;

import razerdp.basepopup.BasePopupWindow;

public class NewFirmwarePopup extends BasePopupWindow {

    public static final int UPDATE_TYPE_NORMAL = 0; //普通更新
    public static final int UPDATE_TYPE_FORCE = 1; //强制更新

    /**
     * Read only in the default accept path, and there only for products that fail the isProduct30
     * and isProduct29 checks.
     */
    public int updateType = UPDATE_TYPE_NORMAL;

    public CheckBox doNotRemindBox;
    public TextView contentText;

    public String sn;
    public String version;

    @Nullable
    public View.OnClickListener clickListener;

    /**
     * Used by the default accept path in the isProduct30/isProduct29 branch and the
     * isProduct83/isAc3ProductType/isProduct86 branch.
     */
    public DeviceListItemBean itemData;
    public TextView noteText;
    /**
     * Used only when updateType is UPDATE_TYPE_FORCE.
     */
    public DeviceListItemBean updateItemData;

    public NewFirmwarePopup(Context context) {
        super(context);
        setContentView(R.layout.popup_new_firmware);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onAcceptClick(View view) {
        // A caller-supplied listener replaces all of the default routing below; dismiss still
        // follows.
        if(clickListener != null){
            clickListener.onClick(view);
        } else {
            if (DeviceSnUtils.isProduct30(DeviceContext.getInstance().getProductType()) || DeviceSnUtils.isProduct29(DeviceContext.getInstance().getProductType())) {
                if (itemData != null) {
                    ARouterJumpHelper.toMx200Upgrade(itemData);
                } else {
                    // With no item data, this only logs, and the popup still goes through dismiss()
                    // below.
                    XlogLogger.error("NewFirmwarePopup : mItemData is null!!!");
                }
            } else {
                // The force check comes before the isProduct83/isAc3ProductType/isProduct86 check,
                // so a forced update for those products goes to toMh100Upgrade with updateItemData
                // instead.
                if (updateType == UPDATE_TYPE_FORCE) {
                    ARouterJumpHelper.toMh100Upgrade(updateItemData, false);
                } else if (DeviceSnUtils.isProduct83(DeviceContext.getInstance().getProductType()) || DeviceSnUtils.isAc3ProductType(DeviceContext.getInstance().getProductType()) || DeviceSnUtils.isProduct86(DeviceContext.getInstance().getProductType())) {
                    if (itemData != null) {
                        ARouterJumpHelper.toOnlyIotUpgrade(itemData);
                    } else {
                        XlogLogger.error("NewFirmwarePopup : jt_s1 mItemData is null!!!");
                    }

                } else {
                    // A normal update for any product that matches none of the checks above lands
                    // here, with no device data passed.
                    ARouterJumpHelper.toUpgradeNew(null);
                }
            }
        }
        dismiss();
    }

    //强制更新的类型和更新的信息
    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public void setUpdateItemData(DeviceListItemBean updateItemData) {
        this.updateItemData = updateItemData;
    }

    /**
     * 设置默认升级流程中需要升级的设备
     * @param mItemData 需要升级的设备
     */
    public void setItemData(DeviceListItemBean itemData) {
        this.itemData = itemData;
    }

    /**
     * 指定自己的点击事件，由外界控制要跳到哪一页进行升级
     * @param clickListener view点击事件
     */
    public void setClickListener(@Nullable View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    public void setVersionInfo(String sn, String version){
        this.sn = sn;
        this.version = version;
        // Replaces the literal "%d" with the version text rather than formatting, so a non-numeric
        // version is fine. Needs onViewCreated to have run.
        contentText.setText(StringUtils.getString(R.string.firmware_pop_content).replace("%d", version));
    }

    /**
     * Takes sn and version from the bean, as setVersionInfo does, and also fills the note text.
     */
    public void bindPopBean(NewFirmwarePopBean bean) {
        this.sn = bean.getSn();
        this.version = bean.getVersion();
        contentText.setText(StringUtils.getString(R.string.firmware_pop_content).replace("%d", version));
        int[] screenSize = DensityUtils.getScreenSize(getContext());
        // Multiplying before dividing keeps integer precision: a screen height of 1784 px gives
        // 1784 * 453 / 892 = 906 px. The check skips the cap when the array is not two long or the
        // height is not positive.
        if (screenSize.length == 2 && screenSize[1] > 0) { //最大显示到屏幕高度的 453/892
            noteText.setMaxHeight(screenSize[1] * 453 / 892);
        }
        // Lets a note longer than the height cap scroll inside the text view.
        noteText.setMovementMethod(ScrollingMovementMethod.getInstance());
        noteText.setText(bean.getNote());
        noteText.setVisibility(TextUtils.isEmpty(bean.getNote()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);

        Button cancelBtn = findViewById(R.id.btn_cancel);
        Button acceptBtn = findViewById(R.id.btn_accept);
        doNotRemindBox = findViewById(R.id.cb_do_not_remind);
        contentText = findViewById(R.id.tv_content);
        noteText = findViewById(R.id.tvNote);

        setPopupGravity(Gravity.BOTTOM);
        setOutSideTouchable(false);
        setBackPressEnable(false);

        cancelBtn.setOnClickListener(this::onCancelClick);
        acceptBtn.setOnClickListener(this::onAcceptClick);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, so both buttons and any outside dismiss() call store a
                // reminder choice.
                saveDoNotRemind();
            }
        });
    }

    public final void saveDoNotRemind() {
        // When checked, a lasting flag goes under a key built from sn and version, so it is tied
        // to that exact version. When unchecked, the start of today goes under a separate key for
        // the same pair.
        if (doNotRemindBox.isChecked()) {
            String tagDeviceNotRemindKey = "firmware_do_not_remind" + sn + version;
            MmkvStore.getInstance().putValue(tagDeviceNotRemindKey, true);
        } else {
            //不勾选，设置今天不再提醒
            Calendar calendar = Calendar.getInstance();
            // Hour, minute and second are zeroed on the current local time, so the stored value
            // marks the day rather than the moment of dismissal.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            XlogLogger.debugTagged("doNotRemind: ", calendar.getTime().toString());
            String tagDeviceNotRemindKey = "firmware_do_not_remind_today" + sn + version;
            MmkvStore.getInstance().putValue(tagDeviceNotRemindKey, calendar.getTimeInMillis());
        }
    }

}
