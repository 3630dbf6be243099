/*
 * Base fragment that sets up a view binding and a view model, and mirrors the model's state as a
 * loading dialog. onCreateView runs initPrepare, initBinding, initView and initData, then returns
 * the binding root. Both showing and hiding are posted through BackgroundRunner. Loading posts
 * showLoadingDialog, while Idle, Error and Success go through onIdleState, which posts
 * hideLoadingDialog. Each path first cancels pending posts and skips work when the host activity
 * is not alive. onDestroy dismisses the dialog directly as well. removeFragmentByTag lets
 * subclasses remove sibling fragments, but only those that shouldRemoveFragment approves.
 */
package com.galrador.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.galrador.base.utils.State;

import app.util.BackgroundRunner;
import app.util.ExceptionFormatter;
import app.util.GenericTypeUtils;
import app.util.XlogLogger;

import kotlin.Unit;

public abstract class BaseLifeFragment<T extends ViewBinding,VM extends BaseLifeViewModel> extends Fragment {
    public static final String TAG = "BaseLifeFragment";

    public String tag = BaseLifeFragment.class.getSimpleName();

    public VM viewModel;
    public T binding;

    /**
     * Set in onAttach and used to build the loading dialog.
     */
    public Context context;

    public Dialog loadingDialog;

    public int mode;


    public abstract void initView();

    /** The page's view model under the name its screens read (mViewModel). */
    public VM getMViewModel() {
        return getViewModel();
    }

    /** The page's context under the name its screens read (mContext); set once attached. */
    public Context getMContext() {
        // Null until onAttach has run.
        return context;
    }

    /** The page's log tag under the name its screens read (mTag). */
    public String getMTag() {
        return tag;
    }

    /** The page's binding under the name its screens read (mBinding). */
    public T getMBinding() {
        return binding;
    }

    /** The page's binding under the name its screens read (viewBinding); null before the view exists. */
    public T getViewBinding() {
        return binding;
    }

    public VM getViewModel() {
       
        if (viewModel == null) {
            // Scoped to this fragment with the default factory. It is resolved from generic
            // argument index 1 and cached after the first call.
            viewModel = (VM) new ViewModelProvider(this).get((Class) GenericTypeUtils.getGenericClass(this, 1));
        }
        return viewModel;
    }

    public abstract T createBinding();

    public long resumeTime = 0, pauseTime = 0;

    public void initPrepare(){
        XlogLogger.debugTagged(tag,"initPrepare fragment:" + tag);
    }

    public void initData() {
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

        initPrepare();
        initBinding();
        initView();


        initData();

        XlogLogger.infoTagged(TAG, tag + " onCreateView");

        // binding is assigned in initBinding, so createBinding must not return null.
        return binding.getRoot();
    }

    private void initBinding() {
        viewModel =  getViewModel();
        // Observation uses getViewLifecycleOwner, which becomes available here during
        // onCreateView.
        observeState();
        binding = createBinding();
    }
    /**
     * 观察ViewModel状态
     */
    private void observeState() {
        // The observer is removed automatically when the view is destroyed.
        viewModel.stateMutableLiveData.observe(getViewLifecycleOwner(), this::onStateChanged);
    }

    @Override public void onDestroy() {
        //fragment销毁的时候，都隐藏一次loading页面的弹框，不要遗留
        onIdleState();
        // A direct dismiss is needed here. The hide posted by onIdleState runs after loadingDialog
        // is set to null below, so it would find nothing to dismiss.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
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
    private void onStateChanged(State state) {
        // Error and Success call public hooks that default to the same idle path as Idle.
        switch (state) {
            case Idle:
                onIdleState();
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
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        // Showing is deferred with a 0 ms post. A later Idle cancels it if it has not run yet.
        BackgroundRunner.postDelayed( this::showLoadingDialog,0);
    }

    /**
     * 没有加载状态了
     */
    public void onErrorState() {
        // Overrides should still call super, or the dialog is never hidden.
        onIdleState();
    }

    public void onSuccessState() {
        onIdleState();
    }

    /**
     * Asynchronous: the dismissal is posted, not done before this returns.
     */
    public void hideLoading() {
        onIdleState();
    }

    /**
     * 空闲状态
     */
    private  void onIdleState() {
        BackgroundRunner.cancelPending();
        // When the activity is gone nothing is posted, so a showing dialog stays until onDestroy
        // dismisses it.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        BackgroundRunner.postDelayed( this::hideLoadingDialog,0);
    }

    /** 显示加载页面对话框 */
    public final void showLoadingDialog() {

        // Checked again because this runs later, from a post.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        // Built lazily once and always cancelable by Back.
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
            ExceptionFormatter.runWithErrorHandler(this::showDialog, BaseLifeFragment::ignoreError);
        }
    }

    /** 关闭加载页面对话框 */
    public final void hideLoadingDialog() {

        // Also checked again at run time, since this is usually reached through a post.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns Unit, as null, to fit runWithErrorHandler's function type.
     */
    public final Unit showDialog(){
        loadingDialog.show();
        return null;
    }
 
    public static Unit ignoreError(final Throwable error) {
        // 不处理、吞掉异常
        return null;
    }

    /**
     * 根据tag移除fragment
     */
    public void removeFragmentByTag(String fragmentTag) {

        // Does nothing without a host activity or with a null or empty tag.
        if(getActivity() == null || TextUtils.isEmpty(fragmentTag)){
            return;
        }

        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // Removal needs three things: a fragment found under the tag, approval from
        // shouldRemoveFragment, and a fragment other than this one. Fragment's hashCode is
        // identity-based. commit schedules the removal rather than applying it at once.
        if (fragment != null && shouldRemoveFragment(fragment) && fragment.hashCode() != hashCode()) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    /**
     * 子类可重写此方法控制是否移除 Fragment
     */
    public boolean shouldRemoveFragment(Fragment fragment) {
        // With this default, removeFragmentByTag never removes anything unless a subclass
        // overrides this method.
        return false;
    }

}
