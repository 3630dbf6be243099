package com.galrador.electric.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import com.galrador.base.BaseLifeActivity;
import com.galrador.base.BaseLifeViewModel;
import com.galrador.electric.bean.EleDataBean;

import java.io.Serializable;

/**
 * Base of the electricity price screens: each gets the {@link EleDataBean} the previous screen
 * passed ("argumentBean") and passes it on through {@link #getNavigator()}. Subclasses give their
 * binding in {@link #inflateBinding()}, set up views in {@link #initViews()} and load data in
 * {@link #loadInitialData()}.
 */
public abstract class EleBaseActivity<T extends ViewBinding, VM extends BaseLifeViewModel> extends BaseLifeActivity<T, VM> {

    public static final String KEY_ARGUMENT_BEAN = "argumentBean";

    private final Navigator navigator = new Navigator();
    private EleDataBean eleDataBean;

    /** Opens a price screen with the bean. */
    public static void launch(Context context, Class<?> clazz, EleDataBean eleDataBean) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(KEY_ARGUMENT_BEAN, eleDataBean);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public abstract T inflateBinding();

    @Override
    public T createBinding() {
        return inflateBinding();
    }

    @Override
    public void initView() {
        initViews();
    }

    public void initViews() {
    }

    @Override
    public void initData() {
        loadInitialData();
    }

    public void loadInitialData() {
    }

    /** The bean this screen was opened with (null when none was passed). */
    public EleDataBean getEleDataBean() {
        // read once and kept, so edits made through it last as long as the screen
        if (eleDataBean == null) {
            Serializable bean = getIntent().getSerializableExtra(KEY_ARGUMENT_BEAN);
            if (bean instanceof EleDataBean) {
                eleDataBean = (EleDataBean) bean;
            }
        }
        return eleDataBean;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    /** Moves between the price screens, handing the bean on. */
    public static class Navigator {
        public void navigate(Context context, Class<?> clazz, EleDataBean eleDataBean) {
            launch(context, clazz, eleDataBean);
        }
    }
}
