/*
 * Detail-screen base that adds firmware prompts on top of the binding and ViewModel base.
 * observeData subscribes to the ViewModel's firmware-prompt LiveData and shows a bottom popup for
 * it. Subclasses can also show an upgrade-failed popup whose answers are remembered per serial
 * number.
 */
package com.galrador.common;

import app.device.DeviceContext;

import android.content.Context;
import android.view.Gravity;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.LanguageUtils;
import com.galrador.common.bean.core.upgrade.NewFirmwarePopBean;
import com.galrador.common.bean.device.DeviceListItemBean;
import com.galrador.common.view.DeviceUpgradeStatusPopup;
import com.galrador.common.view.NewFirmwarePopup;

import app.util.MmkvStore;

@Deprecated
public abstract class BaseDetailActivity<DB extends ViewDataBinding, VM extends BaseDetailViewModel> extends
    BaseActivity<DB, VM> {

  /**
   * Handed to the firmware popup as its item data, with whatever value it holds at that moment.
   */
  public DeviceListItemBean device;

  public NewFirmwarePopup firmwarePopup;
  public DeviceUpgradeStatusPopup upgradeStatusPopup;

  @Override
  public void observeData() {
    super.observeData();
    viewModel.firmwarePopLiveData.observe(this, this::showNewFirmwarePopup);
  }

  @Override
  public void attachBaseContext(Context newBase) {
    // BaseActivity.attachBaseContext also passes its argument through LanguageUtils.attachBaseContext, so the context goes
    // through it twice.
    super.attachBaseContext(LanguageUtils.attachBaseContext(newBase));
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  public final void showNewFirmwarePopup(NewFirmwarePopBean popBean) {
    // Only the first prompt per activity is shown, since firmwarePopup stays set afterwards; the
    // serial number put into the bean comes from DeviceContext.
    if (firmwarePopup == null) {
      firmwarePopup = new NewFirmwarePopup(this);
      popBean.setSn(DeviceContext.getInstance().getSn());
      firmwarePopup.bindPopBean(popBean);
      firmwarePopup.setItemData(device);
      showPopup(firmwarePopup, Gravity.BOTTOM);
    }
  }

  /**
   * 显示升级失败的弹窗
   */
  public void showUpgradeFailedPopup(String sn) {
    // BaseDetailViewModel writes this same do-not-remind key when the upgrade status needs no
    // prompt, so either side can suppress this popup.
    if (MmkvStore.getInstance().hasKey("device_upgrade_status_do_not_remind"+sn)) {
      return;
    }
    upgradeStatusPopup = new DeviceUpgradeStatusPopup(this);
    // The listener uses this local copy, so it still acts on its own popup if a later call
    // replaces upgradeStatusPopup.
    final DeviceUpgradeStatusPopup popup = upgradeStatusPopup;
    upgradeStatusPopup.setContentText(R.string.firmware_upgrade_failed_pop_explain);
    upgradeStatusPopup.setSn(sn);
    showPopup(upgradeStatusPopup, Gravity.BOTTOM);
    upgradeStatusPopup.setListener(new DeviceUpgradeStatusPopup.Listener() {
      // Every outcome saves do-not-remind; accept also calls onUpgradeRetry, which does nothing
      // unless overridden.
      @Override
      public void onAccept() {
        popup.saveDoNotRemind();
        onUpgradeRetry();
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

  public void onUpgradeRetry() {

  }
}
