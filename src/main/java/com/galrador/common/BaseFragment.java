/*
 * Deprecated base for data-bound fragments. onCreateView inflates the layout, gets the ViewModel
 * and binds it, then calls initView, initData, observeData and initListener in that order, so
 * every hook can rely on binding and viewModel being set. observeData watches the ViewModel's
 * State LiveData and shows or hides one loading dialog. That dialog is built lazily from the
 * context captured in onAttach and dropped in onDestroy. Lifecycle callbacks log the page name and
 * record resume and pause times for getStayDuration.
 */
package com.galrador.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.galrador.base.BaseLifeViewModel;
import com.galrador.base.utils.State;

import java.lang.reflect.Type;

import app.util.GenericTypeUtils;
import app.util.XlogLogger;
import app.util.BackgroundRunner;
import app.util.ExceptionFormatter;

import kotlin.Unit;

@Deprecated
public abstract class BaseFragment<DB extends ViewDataBinding, VM extends BaseLifeViewModel> extends Fragment {
    public static final String TAG = "BaseFragment";
    /**
     * Stays "BaseFragment" until onCreateView swaps in the runtime subclass name, so the onCreate
     * log line still prints the base name.
     */
    public String pageName = BaseFragment.class.getSimpleName();
    public long resumeTime = 0;
    public long pauseTime = 0;
    public DB binding;
    public Context context;
    public Dialog loadingDialog;
    public VM viewModel;

    /**
     * Id of the data-binding variable that initBinding assigns the ViewModel to; the layout from
     * getLayoutId must declare it.
     */
    public abstract int getVariableId();

    public abstract int getLayoutId();

    public BaseFragment() {
    }

    public void initView() {

    }

    /**
     * 初始化数据
     */
    public void initData() {

    }

    /**
     * 对ViewModel中的LiveData进行观察
     */
    public void observeData() {
        // Subclasses that override this must call super, or the loading dialog stops following the
        // ViewModel state.
        observeState();
    }

    /**
     * 处理加载框
     */
    public void observeState() {
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed,
        // and a re-created view subscribes again without doubling up.
        viewModel.stateMutableLiveData.observe(getViewLifecycleOwner(), new Observer<State>() {
            @Override
            public void onChanged(State state) {
                switch (state) {
                    case Idle:
                    case Success:
                        hideLoading();
                        break;
                    case Loading:
                        showLoading();
                        break;
                    // Error does not hide the dialog: one shown for Loading stays up unless
                    // onLoadError dismisses it.
                    case Error:
                        onLoadError();
                        break;
                    default:
                        break;
                }
            }
        });

    }
    /**
     * Empty hook for the Error state; override it to report the failure and call hideLoading if
     * needed.
     */
    public void onLoadError(){

    }

    public void initListener() {

    }
    public void showLoading() {
        BackgroundRunner.cancelPending();
        if (loadingDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            loadingDialog = new Dialog(context, R.style.CustomProgressDialog);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(view,
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (!loadingDialog.isShowing()) {
            // handleError ignores the throwable and returns null.
            ExceptionFormatter.runWithErrorHandler(this::showDialog, BaseFragment::handleError);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XlogLogger.infoTagged(TAG,pageName + " onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 获取当前的类名
        pageName = getClass().getSimpleName();
        // 初始化binding
        initBinding(inflater, container);

        initView();
        initData();
        observeData();
        initListener();
        XlogLogger.infoTagged(TAG,pageName + " onCreateView");
        return binding.getRoot();
    }

    private Unit showDialog() {
        loadingDialog.show();
        return null;
    }

    private static Unit handleError(Throwable t) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Dismiss while the reference still exists; clearing it afterwards makes the next
        // showLoading build a fresh dialog.
        hideLoading();
        loadingDialog = null;

        super.onDestroy();
        XlogLogger.infoTagged(TAG,pageName + " onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XlogLogger.infoTagged(TAG,pageName + " onDestroyView");
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        XlogLogger.infoTagged(TAG,pageName + " onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        XlogLogger.infoTagged(TAG,pageName + " onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        XlogLogger.infoTagged(TAG,pageName + " onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        XlogLogger.infoTagged(TAG,pageName + " onStop");
    }

    public void hideLoading() {
        BackgroundRunner.cancelPending();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Whole seconds between the last resume and the last pause. For example, a resume at 10_000 ms
     * and a pause at 12_500 ms gives 2500 / 1000 = 2 after integer division. Before the first
     * pause (pauseTime 0), or while resumed after an earlier pause, the difference is negative and
     * is clamped to 0.
     */
    public long getStayDuration() {
        long resultTime = (pauseTime - resumeTime) / 1000;
        if (resultTime < 0) {
            resultTime = 0;
        }
        return resultTime;
    }

    /**
     * Returns viewModel if already set; otherwise it resolves the VM class from the subclass's
     * generic arguments. It then gets the instance from a ViewModelProvider scoped to this
     * fragment, so it is retained across configuration changes. The result is not stored here;
     * initBinding assigns it. The unchecked cast needs the resolved Type to be a concrete Class.
     */
    public VM createViewModel() {
        if (viewModel == null) {
            Type type = GenericTypeUtils.getGenericClass(this, 1);
            ViewModelProvider viewModelProvider = new ViewModelProvider(this);
            return viewModelProvider.get((Class<VM>) type);
        }
        return viewModel;
    }

    public final void initBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Must come before setVariable so the layout receives a non-null ViewModel.
        viewModel = createViewModel();
        binding.setVariable(getVariableId(), viewModel);
        // Binding LiveData follows the view lifecycle, not the fragment lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
    }
}
