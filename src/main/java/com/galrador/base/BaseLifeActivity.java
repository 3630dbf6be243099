package com.galrador.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.galrador.base.popup.TopPopup;
import com.galrador.base.utils.State;

import app.util.BackgroundRunner;
import app.util.ContextAttachHelper;
import app.util.ExceptionFormatter;
import app.util.GenericTypeUtils;
import app.util.XlogLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.Unit;

import lifecycle.SnUpdatedEvent;

import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Base activity that pairs a ViewBinding T with a view model VM. The view model class is looked up
 * with index 1, which matches VM's place as the second type argument.
 */
public abstract class BaseLifeActivity<T extends ViewBinding, VM extends BaseLifeViewModel>  extends AppCompatActivity {
    public static final String TAG = "BaseLifeActivity";
    public T binding;
    public VM viewModel;

    public BasePopupWindow popupWindow;
    public boolean resumed;

    public Dialog loadingDialog;

    public String tag = BaseLifeActivity.class.getSimpleName();

    public long resumeTime = 0, pauseTime = 0;

    public abstract T createBinding();

    public abstract void initView();
    public void initListeners() {

    }

    /** Loads the page's data once the views and listeners are set up. */
    public void initData() {
    }

    public void initPrepare(){
        tag = getClass().getSimpleName();
        XlogLogger.debugTagged(tag,"initPrepare 当前activity:" + tag);

        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(false).init();
    }
    
    /**
     * Order matters here. observeState dereferences viewModel, so it is fetched first, and
     * setContentView needs the binding created just before it.
     */
    public final void initViewBinding(){
        viewModel = getViewModel();
        observeState();
        binding = createBinding();
        setContentView(binding.getRoot());
    }

    public boolean isActivityDestroyed() {
        return isDestroyed() || isFinishing();
    }

    /** The page's view model under the name its screens read (mViewModel). */
    public VM getMViewModel() {
        return getViewModel();
    }

    /** The page's binding under the name its screens read (mBinding). */
    /** The page's binding (same as {@link #binding}). */
    public T getVb() {
        return binding;
    }

    public T getMBinding() {
        return binding;
    }

    /** The page's binding under the name its screens read (viewBinding). */
    public T getViewBinding() {
        return binding;
    }

    public VM getViewModel() {
       
        if (viewModel == null) {
            // The instance is cached in the field and scoped to this activity through
            // ViewModelProvider, so it survives configuration changes.
            viewModel = (VM) new ViewModelProvider(this).get((Class) GenericTypeUtils.getGenericClass(this, 1));
        }
        return viewModel;
    }

    @Override
    public void attachBaseContext(Context newBase) {
            Context wrapped = LanguageUtils.attachBaseContext(newBase);
            super.attachBaseContext(wrapped);
            ContextAttachHelper.INSTANCE.onAttach(wrapped, this);
    }
    
    public final void observeState() {
        viewModel.stateMutableLiveData.observe(this, this::onStateChanged);
        EventBus.getDefault().register(this);
    }
 
    public final void onStateChanged(State state) {
        switch (state) {
            case Idle:
            case Success:
                hideLoading();
                break;
            case Loading:
                onLoadingState();
                break;

            case Error:
                onErrorState();
                break;
        }
    }

    private void hideLoading() {
        // Pending posts are cancelled first, so a showLoading queued by onLoadingState cannot
        // reopen the dialog after this hide.
        BackgroundRunner.cancelPending();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void onLoadingState() {
        BackgroundRunner.cancelPending();
        if (isActivityDestroyed()) {
            return;
        }
        // This is posted with delay 0 instead of called directly. An Idle, Success or Error that
        // arrives before it runs cancels it, so no dialog flashes.
        BackgroundRunner.postDelayed(this::showLoading, 0);
    }

    private void onErrorState() {
        hideLoading();
    }
 
 
    public final Unit showLoadingDialog() {
        loadingDialog.show();
        return null;
    }

    public final void showLoading() {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        // The dialog is built once per activity and reused. isLoadingCancelable is read only at
        // creation.
        if (loadingDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
            loadingDialog = new Dialog(this, R.style.CustomProgressDialog);
            loadingDialog.setCancelable(isLoadingCancelable());
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            ExceptionFormatter.runWithErrorHandler(this::showLoadingDialog, BaseLifeActivity::ignoreError);
        }
    }

    public static Unit ignoreError(final Throwable error) {
        // 不处理、吞掉异常
        return null;
    }

    /**
     * Subclasses return false to keep the back key from cancelling the loading dialog.
     */
    public boolean isLoadingCancelable() {
        return true;
    }

    @Deprecated
    public void showToast(int id) {
        if (isActivityDestroyed()) {
            return;
        }
        ToastUtils.showShort(id);
    }

    @Deprecated
    public void showToast(CharSequence text) {
        if (isActivityDestroyed()) {
            return;
        }
        ToastUtils.showShort(text);
    }

    public void openActivity(Class clazz) {
        startActivity(new Intent(BaseLifeActivity.this, clazz));
    }
 
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPrepare();
        initViewBinding();
        initView();
        initListeners();
        initData();
        XlogLogger.infoTagged(TAG, tag + " onCreate");
    }

    @Override public void onDestroy() {

        hideLoading();

        dismissCurrentPopup();

        unregisterEventBus();

        ToastUtils.cancel();

        super.onDestroy();
        XlogLogger.infoTagged(TAG, tag + " onDestroy");
    }

    /**
     * 取消EventBus 监听
     */
    public void unregisterEventBus(){
        EventBus.getDefault().unregister(this);
    }

    public final void dismissCurrentPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override public void onPause() {
        // resumed is true only between the end of super.onResume and the start of super.onPause.
        resumed = false;
        super.onPause();

        pauseTime = System.currentTimeMillis();
        XlogLogger.infoTagged(TAG, tag + " onPause");
    }

    @Override public void onResume() {
        super.onResume();
        resumed = true;
        resumeTime = System.currentTimeMillis();
        XlogLogger.infoTagged(TAG, tag + " onResume");
    }

    /**
     * This gives whole seconds of the last visible span, e.g. resumeTime 10000 and pauseTime 12500
     * give 2. While resumed, or before the first pause, pauseTime is older and the result clamps
     * to 0.
     */
    public long getDurationSeconds() {
        return Math.max((pauseTime - resumeTime) / 1000, 0L);
    }

    @Override public void onStart() {
        super.onStart();
        XlogLogger.infoTagged(TAG, tag + " onStart");
    }

    @Override public void onStop() {
        super.onStop();
        XlogLogger.infoTagged(TAG, tag + " onStop");
    }

    /** 接收到分发到事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSnUpdatedEvent(SnUpdatedEvent event) {
        //做一个功能更新成功的toast
        if(popupWindow == null || !(popupWindow instanceof TopPopup) || !popupWindow.isShowing()){
            // A new tip is shown unless popupWindow is already a TopPopup that is showing.
            TopPopup popup = new TopPopup(this);
            popup.setTip("#27ad60",getResources().getString(R.string.find_sn_update_succ_tip));
            popup.setOutSideDismiss(false);
            popup.setBackPressEnable(false);
            showPopup(popup,Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // This runs after 1000 ms on the captured popup, so a different popup shown in between
            // is left alone.
            BackgroundRunner.postDelayed(()->dismissPopup(popup),1000);
        }
    }

    public static void dismissPopup(TopPopup popup){
        popup.dismiss();
    }



    /**
     * 展示弹框
     */
    public void showPopup(BasePopupWindow popupWindow, int gravity) {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        //展示过程中，直接展示下一个弹框，默认就关闭上一个弹框
        if(this.popupWindow != null && this.popupWindow.isShowing()){
            // Only one popup is kept. The previous one is closed before the field is replaced.
            this.popupWindow.dismiss();
        }
        this.popupWindow = popupWindow;
        this.popupWindow.setPopupGravity(gravity);

        // This matches by simple class name string, so renaming that class silently skips this
        // call.
        if("NormalModifyNamePopup".equals(popupWindow.getClass().getSimpleName())){
            this.popupWindow.setAutoShowKeyboard(true);
        }

        this.popupWindow.showPopupWindow();
    }
 
}
