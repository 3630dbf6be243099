/*
 * Declares typed references to eight views of layout act_deltapro_reset_guide and the static
 * factories for its binding. The inflate overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent(). The overloads with one call inflateInternal with this
 * layout. bind follows the same pattern for a view that already exists. The constructor stores
 * each view once in a final field, so callers reach the views through these fields and not through
 * findViewById.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;

/**
 * Data binding for act_deltapro_reset_guide.xml.
 */
public abstract class ActDeltaproResetGuideBinding extends ViewDataBinding {
  /**
   * layoutFirstOption and layoutSecondOption are typed as plain View, so calls beyond View's own
   * methods need a cast.
   */
  @NonNull
  public final View layoutFirstOption;

  @NonNull
  public final View layoutSecondOption;

  @NonNull
  public final Button btnNext;

  /**
   * Both check images and the close image are ImageViews, and each can be changed independently of
   * its option text.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvFirstOption;

  @NonNull
  public final ImageView ivFirstCheck;

  @NonNull
  public final TextView tvSecondOption;

  @NonNull
  public final ImageView ivSecondCheck;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observed fields. The eight
   * views are stored in the order they are declared.
   */
  protected ActDeltaproResetGuideBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View layoutFirstOption,
      View layoutSecondOption,
      Button btnNext,
      ImageView ivClose,
      TextView tvFirstOption,
      ImageView ivFirstCheck,
      TextView tvSecondOption,
      ImageView ivSecondCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFirstOption = layoutFirstOption;
    this.layoutSecondOption = layoutSecondOption;
    this.btnNext = btnNext;
    this.ivClose = ivClose;
    this.tvFirstOption = tvFirstOption;
    this.ivFirstCheck = ivFirstCheck;
    this.tvSecondOption = tvSecondOption;
    this.ivSecondCheck = ivSecondCheck;
  }

  /**
   * attachToRoot true adds the inflated tree to root. With false, root only lends layout
   * parameters and can be null.
   */
  @NonNull
  public static ActDeltaproResetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent given, the root's layout_ attributes are not applied against any container.
   */
  @NonNull
  public static ActDeltaproResetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls inflateInternal with this layout id and the given component, and returns the binding
   * typed as this class.
   */
  @Deprecated
  @NonNull
  public static ActDeltaproResetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActDeltaproResetGuideBinding>inflateInternal(inflater, R.layout.act_deltapro_reset_guide, root, attachToRoot, component);
  }

  /**
   * Equals the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActDeltaproResetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActDeltaproResetGuideBinding>inflateInternal(inflater, R.layout.act_deltapro_reset_guide, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from act_deltapro_reset_guide, using the default
   * component.
   */
  public static ActDeltaproResetGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActDeltaproResetGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this same layout id.
    return (ActDeltaproResetGuideBinding)bind(component, view, R.layout.act_deltapro_reset_guide);
  }
}
