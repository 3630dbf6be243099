/*
 * Base for device detail activities that show firmware popups. initListeners observes
 * firmwarePopLiveData and hands each value to showNewFirmwarePop, which stamps the serial number
 * from DeviceContext on it and shows the popup. showUpgradeStatusPop shows an upgrade-status popup
 * unless a per-serial key already exists in MmkvStore.
 */
package com.galrador.common;

import app.device.DeviceContext;

import android.content.Context;
import android.view.Gravity;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.LanguageUtils;
import com.galrador.base.BaseLifeActivity;
import com.galrador.common.bean.core.upgrade.NewFirmwarePopBean;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.view.DeviceUpgradeStatusPopup;
import com.galrador.common.view.NewFirmwarePopup;

import app.util.MmkvStore;

public abstract class BaseLifeDetailActivity<DB extends ViewDataBinding, VM extends BaseDetailViewModel> extends BaseLifeActivity<DB, VM> {
    public DeviceListItemBean deviceBean;

    public NewFirmwarePopup newFirmwarePopup;
    public DeviceUpgradeStatusPopup upgradeStatusPopup;

    /**
     * Reads the field at call time, so callers get whichever popup is current.
     */
    public static DeviceUpgradeStatusPopup getUpgradeStatusPopup(BaseLifeDetailActivity activity) {
        return activity.upgradeStatusPopup;
    }

    @Override
    public void initListeners() {
        viewModel.firmwarePopLiveData.observe(this, this::showNewFirmwarePop);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the incoming context through LanguageUtils, so resources resolve in the app's
        // chosen language.
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void showNewFirmwarePop( 
                                     NewFirmwarePopBean data) {
        // Nothing in this class clears the field, so once the popup exists, later
        // firmwarePopLiveData values are ignored for this activity instance.
        if (newFirmwarePopup == null) {
            newFirmwarePopup = new NewFirmwarePopup(this);
            data.setSn(DeviceContext.getInstance().getSn());
            newFirmwarePopup.bindPopBean(data);
            newFirmwarePopup.setItemData(deviceBean);

            showPopup(newFirmwarePopup, Gravity.BOTTOM);

        }
    }

    public void showUpgradeStatusPop(String sn) {
        // For sn "A1" the key is the prefix with "A1" appended; if that key exists, the method
        // returns before building a popup.
        String keyName = "device_upgrade_status_do_not_remind" + sn;
        if (MmkvStore.getInstance().hasKey(keyName)) return;
        upgradeStatusPopup = new DeviceUpgradeStatusPopup(this);
        // The local copy lets the listener act on this popup even after a later call replaces
        // upgradeStatusPopup. Accept, cancel and dismiss all call saveDoNotRemind on it.
        final DeviceUpgradeStatusPopup popup = upgradeStatusPopup;
        upgradeStatusPopup.setContentText(R.string.firmware_upgrade_failed_pop_explain);
        upgradeStatusPopup.setSn(sn);
        showPopup(upgradeStatusPopup, Gravity.BOTTOM);
        upgradeStatusPopup.setListener(new DeviceUpgradeStatusPopup.Listener() {
            @Override
            public void onAccept() {
                popup.saveDoNotRemind();
                BaseLifeDetailActivity.this.onRetryUpgrade();
            }

            @Override
            public void onCancel() {
                popup.saveDoNotRemind();
            }

            @Override
            public void onDismiss() {
                popup.saveDoNotRemind();
            }
        });

    }

    /**
     * Empty hook run after onAccept; override it to start the retry.
     */
    public void onRetryUpgrade() {

    }
}
