/*
 * Base dialog fragment that sets up a view binding and a view model, and shows a loading dialog
 * while the model's state is Loading. onCreateView strips the dialog's title and makes its window
 * background transparent. It then runs initPrepare, initBinding, initView and initData before
 * returning the binding root. State changes go to onLoadingState, which posts showLoading through
 * BackgroundRunner. Idle, Error and Success go to hide paths, and Error and Success can be
 * overridden. onDestroy hides the loading dialog and drops it.
 */
package com.galrador.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galrador.base.utils.State;

import app.base.BaseApplication;
import app.util.BackgroundRunner;
import app.util.ExceptionFormatter;
import app.util.GenericTypeUtils;
import app.util.XlogLogger;

import kotlin.Unit;

/**
 * description: DialogFragment 基类
 */
public abstract class BaseLifeDialogFragment<T extends ViewBinding,VM extends BaseLifeViewModel> extends DialogFragment {
    public static final String TAG = "BaseLifeDialogFragment";

    /**
     * Replaced with the subclass's simple name in onCreate, which runs before initPrepare logs it.
     */
    public String tag = BaseLifeDialogFragment.class.getSimpleName();

    public VM viewModel;
    public T binding;
    /**
     * Set in onAttach and null before it. Used to inflate and build the loading dialog.
     */
    public Context context;

    public Dialog loadingDialog;

    public abstract void initView();

    public abstract T createBinding();

    public long resumeTime = 0, pauseTime = 0;

    public void initPrepare(){
        XlogLogger.debugTagged(tag,"initPrepare fragment:" + tag);
    }

    public void initData(){

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tag = getClass().getSimpleName();
        XlogLogger.infoTagged(TAG, tag + " onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getDialog is null when this fragment is shown as a plain fragment instead of a dialog.
        if (getDialog() != null) {

            // Both window tweaks must happen before the dialog's content is set. The background is
            // ARGB 0, which is fully transparent, so only the binding's own views are visible.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 设置Content前设定
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }


        // Subclass hooks run in this order, once per view creation.
        initPrepare();
        initBinding();
        initView();

        initData();

        XlogLogger.infoTagged(TAG, tag + " onCreateView");
        // The returned root becomes the dialog's content.
        return binding.getRoot();
    }

    private void initBinding() {
        viewModel =  getViewModel();
        // observeState needs getViewLifecycleOwner, which is only available from onCreateView
        // onward. That is why binding setup happens here and not in onCreate.
        observeState();
        binding = createBinding();
    }
    /**
     * 观察ViewModel状态
     */
    public final void observeState() {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed. A
        // recreated view adds a fresh observer.
        viewModel.stateMutableLiveData.observe(getViewLifecycleOwner(), new Observer<State>() {
            @Override public void onChanged(State state) {
                onStateChanged(state);
            }
        });
    }

    @Override public void onDestroy() {
        //fragment销毁的时候，都隐藏一次loading页面的弹框，不要遗留
        hideLoading();
        // Dropped so a destroyed fragment never reuses a dialog tied to the old context.
        loadingDialog = null;

        super.onDestroy();
        XlogLogger.infoTagged(TAG, tag + " onDestroy");
    }

    @Override public void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        XlogLogger.infoTagged(TAG, tag + " onPause");
    }

    @Override public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        XlogLogger.infoTagged(TAG, tag + " onResume");
    }

    @Override public void onStart() {
        super.onStart();
        XlogLogger.infoTagged(TAG, tag + " onStart");
    }

    @Override public void onStop() {
        super.onStop();
        XlogLogger.infoTagged(TAG, tag + " onStop");
    }

    public long getDurationSeconds() {
        return Math.max((pauseTime - resumeTime) / 1000, 0L);
    }

    /**
     * 状态变化
     */
    public final void onStateChanged(State state) {
        // Unlike the activity, Success has its own overridable hook, while Idle always hides
        // directly.
        switch (state) {
            case Idle:
                hideLoading();
                break;

            case Loading:
                onLoadingState();
                break;

            case Error:
                onErrorState();
                break;

            case Success:
                onSuccessState();
                break;
        }
    }

    /**
     * 加载State
     */
    private void onLoadingState() {
        BackgroundRunner.cancelPending();

        // Nothing is posted when the host activity is gone, for example after detach.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        BackgroundRunner.postDelayed(this::showLoading,0);
    }

    /**
     * 没有加载状态了
     */
    public void onErrorState() {
        // Overrides should still call super or hideLoading, or the dialog stays on screen.
        hideLoading();
    }

    public void onSuccessState() {
        hideLoading();
    }
    /**
     * 获取ViewModel
     */
    public VM getViewModel() {
        
        if (viewModel == null) {
            // Scoped to this fragment and built with the AndroidViewModelFactory from
            // BaseApplication. That factory supplies the Application that BaseLifeViewModel's
            // constructor requires.
            viewModel = (VM) new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.getInstance())).get((Class) GenericTypeUtils.getGenericClass(this, 1));
        }
        return viewModel;
    }

    private void showLoading() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        // Built lazily once. Unlike the activity version, it is always cancelable by Back.
        if (loadingDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            loadingDialog = new Dialog(context, R.style.CustomProgressDialog);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!loadingDialog.isShowing()) {
            // Any Throwable thrown by show is swallowed by ignoreError.
            ExceptionFormatter.runWithErrorHandler(this::showLoadingDialog, BaseLifeDialogFragment::ignoreError);
        }
    }
    private static Unit ignoreError(final Throwable error) {
        // 不处理、吞掉异常
        return null;
    }

    private Unit showLoadingDialog(){
        loadingDialog.show();
        return null;
    }

    private void hideLoading() {
        // Cancels any showLoading still pending from onLoadingState before dismissing.
        BackgroundRunner.cancelPending();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Unlike the activity's toasts, these run with no lifecycle check.
     */
    public void showToast(int id) {
        ToastUtils.showShort(id);
    }

    public void showToast(CharSequence text) {
        ToastUtils.showShort(text);
    }

    public void showLongToast(int id) {
        ToastUtils.showLong(id);
    }

    public void showLongToast(CharSequence text) {
        ToastUtils.showLong(text);
    }

}
