/*
 * Declares typed fields for activity_zh_user_privacy.xml: a toolbar plus six entries kept as plain
 * View. As in the other data binding classes here, the static inflate and bind overloads end in
 * ViewDataBinding's inflateInternal or bind with this layout's id. Those without a component
 * argument use DataBindingUtil.getDefaultComponent. The constructor is meant for the concrete
 * subclass, which supplies the located views in the declared order.
 */
package com.galrador.usermoudle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

/**
 * Data binding for activity_zh_user_privacy.xml.
 */
public abstract class ActivityZhUserPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final com.galrador.toolbar.EcoToolbar titleBar;

  /**
   * Typed as View, like the other five entries, so reaching anything inside one needs a further
   * lookup or a cast.
   */
  @NonNull
  public final View itemSystemPermissions;

  @NonNull
  public final View itemPermissionList;

  @NonNull
  public final View itemPersonalInfoList;

  @NonNull
  public final View itemThirdPartySdkList;

  @NonNull
  public final View itemPrivacyPolicy;

  @NonNull
  public final View itemIotPrivacyPolicy;

  /**
   * Arguments are matched by position; since six of them share the type View, a subclass passing
   * them in a different order would set the wrong fields without any error.
   */
  protected ActivityZhUserPrivacyBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      com.galrador.toolbar.EcoToolbar titleBar,
      View itemSystemPermissions,
      View itemPermissionList,
      View itemPersonalInfoList,
      View itemThirdPartySdkList,
      View itemPrivacyPolicy,
      View itemIotPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.itemSystemPermissions = itemSystemPermissions;
    this.itemPermissionList = itemPermissionList;
    this.itemPersonalInfoList = itemPersonalInfoList;
    this.itemThirdPartySdkList = itemThirdPartySdkList;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemIotPrivacyPolicy = itemIotPrivacyPolicy;
  }

  @NonNull
  public static ActivityZhUserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root gets the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityZhUserPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityZhUserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityZhUserPrivacyBinding>inflateInternal(inflater, R.layout.activity_zh_user_privacy, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityZhUserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityZhUserPrivacyBinding>inflateInternal(inflater, R.layout.activity_zh_user_privacy, null, false, component);
  }

  public static ActivityZhUserPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityZhUserPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException when the view belongs to a different layout's binding.
    return (ActivityZhUserPrivacyBinding)bind(component, view, R.layout.activity_zh_user_privacy);
  }
}
