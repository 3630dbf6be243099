/*
 * Abstract activity base that wires a data-binding layout to a ViewModel and turns the ViewModel's
 * state LiveData into a loading dialog. onCreate runs a fixed sequence: thread-count report,
 * binding and ViewModel creation, initView, observeState, onInitData, observeData, onAfterCreate,
 * and EventBus registration last. observeState needs the ViewModel that initBinding creates, so
 * that order must hold. One popup at a time is tracked in currentPopup, the loading dialog is
 * created lazily and reused, and EventBus events show an update prompt or a short serial-number
 * notice. onDestroy closes the dialog and popup and unregisters from EventBus.
 */
package com.galrador.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.galrador.ReportCrashDelegate;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.popup.TopPopup;
import com.galrador.common.view.popup.AppVersionTipPopup;

import app.util.ContextAttachHelper;
import app.util.FileUtils;
import app.util.GenericTypeUtils;
import app.util.BackgroundRunner;
import app.util.ExceptionFormatter;
import app.util.XlogLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.Unit;

import lifecycle.BaseModuleHolder;
import lifecycle.SnUpdatedEvent;

import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

import res.ResourcesHelper;

/**
 * DB is type argument 0 and VM is type argument 1; createViewModel relies on that position to find
 * the ViewModel class.
 */
@Deprecated
public abstract class BaseActivity<DB extends ViewDataBinding, VM extends BaseLifeViewModel>  extends AppCompatActivity {
  /**
   * 页面绑定的ViewModel和View
   */
  public DB binding;
  public VM viewModel;
  /**
   * Set before super.onResume and cleared before super.onPause; appUpdateEvent shows the update
   * prompt only while it is true.
   */
  public volatile boolean isResumed;
  /**
   * Starts as the full BaseActivity class name. logThreadCount replaces it with the subclass's
   * simple name during onCreate, so onResume logs use that name.
   */
  public String logTag = BaseActivity.class.getName();
  /**
   * The one popup this activity tracks; showPopup dismisses the previous one if it is still
   * showing before replacing it.
   */
  public BasePopupWindow currentPopup;
  /**
   * Wall-clock milliseconds recorded after super.onResume and after super.onPause; getStaySeconds
   * uses their difference.
   */
  public long resumeTimestamp = 0;
  public long pauseTimestamp = 0;

  /**
   * 加载中的dialog
   */
  public Dialog loadingDialog;

  /**
   * 初始化DataBinding
   */
  private void initBinding() {
    ResourcesHelper.init(super.getResources());
    // The layout is inflated without a parent and attached by setContentView below. The ViewModel
    // is bound only after it exists, and executePendingBindings applies the bindings immediately
    // instead of on the next frame.
    binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null,
        false);
    //构建泛型,反射创建ViewModel
    viewModel = createViewModel();
    //将ViewModel与binding关联起来
    binding.setVariable(getVariableId(), viewModel);
    //设置binding的生命周期与activity绑定
    binding.setLifecycleOwner(this);
    //View与Activity关联起来
    setContentView(binding.getRoot());
    //执行binding绑定了的pendingBindings
    binding.executePendingBindings();
  }

  public void showPopup(BasePopupWindow chatPopup, int gravity){
    if (currentPopup != null && currentPopup.isShowing()){
      currentPopup.dismiss();
    }
    currentPopup = chatPopup;
    chatPopup.setPopupGravity(gravity);
    // Only a popup whose class simple name is exactly NormalModifyNamePopup opens the soft
    // keyboard automatically; the gravity is applied before showing.
    String valueControl = "NormalModifyNamePopup";
    if (valueControl.equals(chatPopup.getClass().getSimpleName())) {
      chatPopup.setAutoShowKeyboard(true);
    }
    currentPopup.showPopupWindow();
  }

  public void hideLoading() {
    dismissLoadingDialog();
  }

  public void dismissLoadingDialog() {
    // Pending BackgroundRunner work is cancelled first; a dialog that was never created or is
    // already hidden is left alone.
    BackgroundRunner.cancelPending();
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  public abstract int getLayoutId();

  public abstract int getVariableId();

  public void initView() {
  }

  public long getStaySeconds() {
    // Whole seconds between the last resume and the last pause, truncated by integer division and
    // clamped at 0. Resume at 10,000 ms and pause at 15,500 ms give 5; a pause older than the
    // latest resume gives a negative difference, which becomes 0.
    return Math.max((pauseTimestamp - resumeTimestamp) / 1000, 0);
  }

  /**
   * 构建创建ViewModel
   */
  public VM createViewModel() {
    // Reuses an existing ViewModel. Otherwise it resolves the class of type argument 1 (VM) and
    // obtains it from a ViewModelProvider scoped to this activity, so the same instance survives a
    // configuration change.
    if (viewModel == null) {
      Class<VM> vmClass = (Class<VM>) GenericTypeUtils.getGenericClass(this, 1);
      return (VM) new ViewModelProvider(this).get(vmClass);
    }
    return viewModel;
  }


  public void onAfterCreate() {

  }

  public void onInitData() {

  }

  public void observeData() {

  }

    /**
     * 记录当前线程总数
     */
  public void logThreadCount() {
    // Overwrites logTag as a side effect. Thread.activeCount counts only threads in the current
    // thread group, and the message is sent through ReportCrashDelegate.
    logTag = this.getClass().getSimpleName();
    int current = Thread.activeCount();
    String msg = "当前App的线程数量：" + logTag + " || " + current;
    ReportCrashDelegate.Companion.getInstance().reportMessage(msg);
  }

  public void showShortToastRes(@StringRes int strId) {
    // Each toast helper shows nothing once the activity is finishing or destroyed.
    if (isFinishing() || isDestroyed()) {
      return;
    }
    ToastUtils.showShort(strId);
  }

  public void showShortToastText(CharSequence content) {
    if (isFinishing() || isDestroyed()) {
      return;
    }
    ToastUtils.showShort(content);
  }

  public void showLongToastRes(@StringRes int strId) {
    if (isFinishing() || isDestroyed()) {
      return;
    }
    ToastUtils.showLong(strId);
  }

  public void showLongToastText(CharSequence msg) {
    if (isFinishing() || isDestroyed()) {
      return;
    }
    ToastUtils.showLong(msg);
  }

  public void navigateTo(Class clz) {
    Intent intent = new Intent(this, clz);
    startActivity(intent);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    XlogLogger.debugTagged("当前页面", getClass().getName());
    // 记录当前线程数
    logThreadCount();
    //初始化databinding
    initBinding();
    //初始化view
    initView();
    //观察数据 在onCreate中绑定LiveData状态
    observeState();
    //初始化数据
    onInitData();
    //监听数据
    observeData();
    onAfterCreate();
    // Registering last means no subscriber method can be invoked before every setup hook has run.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    dismissLoadingDialog();
    if (loadingDialog != null) {
      if (loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
      // With the dialog nulled here, hideLoading below only cancels pending posts.
      loadingDialog = null;
    }
    // The tracked popup is closed here as well, so a popup still showing goes away with the
    // activity.
    if (currentPopup != null && currentPopup.isShowing()) {
      currentPopup.dismiss();
    }
    hideLoading();
    // Balances the EventBus registration at the end of onCreate.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onPause() {
    isResumed = false;
    super.onPause();
    pauseTimestamp = System.currentTimeMillis();
  }

  @Override
  public void onResume() {
    isResumed = true;
    super.onResume();
    resumeTimestamp = System.currentTimeMillis();
    XlogLogger.infoTagged(logTag, "onResume: " + getClass().getName());
  }

  /**
   * 状态监听,根据状态自动处理加载中弹窗和错误处理逻辑
   * 可以在viewModel进行状态设置,并触发相应事件处理
   */
  public void observeState() {
    // Maps each state onto the dialog: Loading shows it, Success and Idle hide it, and Error
    // leaves it to onLoadFailed, which does nothing unless overridden.
    viewModel.stateMutableLiveData.observe(this, state -> {
      switch (state) {
        case Loading:
          // 加载状态
          // 显示加载框
          showLoading();
          break;
        case Success:
          // 成功状态
          // 加载成功
          dismissLoadingDialog();
          break;
        case Error:
          // 错误状态
          // 加载错误处理
          onLoadFailed();
          break;
        case Idle:
          // 空闲状态
          dismissLoadingDialog();
          break;
      }
    });
  }

  public void onLoadFailed() {

  }

  /**
   * 展示加载 for dialog
   */
  public void showLoading() {
    // Pending BackgroundRunner work is cancelled even when the activity is finishing and nothing
    // is shown.
    BackgroundRunner.cancelPending();
    if (isFinishing() || isInvalidState() || isDestroyed()) {
      return;
    }
    // The dialog is built once with the custom progress style and full-size content, then reused.
    // Back-key cancelling follows isLoadingCancelable, and touches outside never cancel it.
    if (loadingDialog == null) {
      View loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
      loadingDialog = new Dialog(this, R.style.CustomProgressDialog);
      //设置是否可以手动取消dialog
      loadingDialog.setCancelable(isLoadingCancelable());
      //设置外部是否可响应事件
      loadingDialog.setCanceledOnTouchOutside(false);
      loadingDialog.setContentView(loadingView,
          new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT));
    }
    if (!loadingDialog.isShowing() && !isFinishing() ) {
      // show() is passed to ExceptionFormatter together with handleError, and handleError returns
      // null for the Kotlin Unit result without using the throwable.
      ExceptionFormatter.runWithErrorHandler(this::showLoadingDialog, BaseActivity::handleError);
    }
  }

  public static Unit handleError(Throwable it) {
    return null;
  }

  public boolean isInvalidState() {
    return isDestroyed()|| isFinishing();
  }

  /**
   * Assumes loadingDialog is non-null; showLoading calls this only after creating the dialog.
   */
  public final Unit showLoadingDialog() {
    loadingDialog.show();
    return null;
  }

  /**
   * 加载dialog是否可取消
   */
  public boolean isLoadingCancelable() {
    // Read only when the dialog is first created, so a different value returned afterwards does
    // not change an existing dialog.
    return true;
  }

  public final void showUpdateTipPopup(){
    // The popup is shown through showPopup before its texts and listener are set. Choice 1
    // installs the APK at the update path, and every choice dismisses the popup.
    AppVersionTipPopup versionTipPopup = new AppVersionTipPopup(this);
    showPopup(versionTipPopup, Gravity.CENTER);
    versionTipPopup.setTitle(getResources().getString(R.string.device_user_update_install_reminder));
    versionTipPopup.setContent(getResources().getString(R.string.device_user_install_content));
    versionTipPopup.setCancelText(getResources().getString(R.string.button_later));
    versionTipPopup.setConfirmText(getResources().getString(R.string.button_install));
    versionTipPopup.setOnChooseListener(new AppVersionTipPopup.OnChooseListener() {
      @Override
      public void onChoose(int type) {
        if (type == 1) {
          AppUtils.installApp(FileUtils.getUpdateApkPath());
        }
        versionTipPopup.dismiss();
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void appUpdateEvent(BaseModuleHolder baseModuleHolder) {
    // Only the activity that is currently resumed reacts, so other registered activities do not
    // show their own update prompts.
    if (isResumed) {
      showUpdateTipPopup();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setSnUpdatedEvent(SnUpdatedEvent event) {
    // Skips when a TopPopup is already showing, so repeated events do not stack notices. The
    // notice ignores outside taps and back presses, and a Handler on the main looper dismisses it
    // after 1000 ms.
    if (currentPopup != null && currentPopup instanceof TopPopup && currentPopup.isShowing()) {
      return;
    }
    TopPopup popup = new TopPopup(BaseActivity.this);
    popup.setTip("#27ad60",
        getResources().getString(R.string.find_sn_update_succ_tip));
    popup.setOutSideDismiss(false);
    popup.setBackPressEnable(false);
    showPopup(popup, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    new Handler(Looper.myLooper(), null).postDelayed(new Runnable() {
      @Override
      public void run() {
        popup.dismiss();
      }
    }, 1000);
  }

  @Override
  public void attachBaseContext(Context newBase) {
    // The language-adjusted context is what the activity is built on and what ContextAttachHelper
    // receives.
    Context context = LanguageUtils.attachBaseContext(newBase);
    super.attachBaseContext(context);
    ContextAttachHelper.INSTANCE.onAttach(context, this);
  }
}
