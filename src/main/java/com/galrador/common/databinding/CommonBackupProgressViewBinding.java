/*
 * Gives typed access to the common_backup_progress_view layout through five public final view
 * references: a RangeSeekBar, two plain Views and two TextViews. The protected constructor sets
 * them once and nothing reassigns them. The static inflate and bind overloads resolve the layout
 * through ViewDataBinding, filling a missing component with DataBindingUtil.getDefaultComponent().
 * CommonBackupProgressViewBindingImpl builds the object from the views it found.
 */
package com.galrador.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.common.R;

/**
 * Data binding for common_backup_progress_view.xml.
 */
public abstract class CommonBackupProgressViewBinding extends ViewDataBinding {
  @NonNull
  public final com.galrador.rangeseekbar.RangeSeekBar rangeSeekBar;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMax;

  /**
   * The view arguments arrive from the subclass in slot order. Swapping two of the same type here
   * would bind the wrong view without any error.
   */
  protected CommonBackupProgressViewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      com.galrador.rangeseekbar.RangeSeekBar rangeSeekBar,
      View viewLeft,
      View viewRight,
      TextView tvMin,
      TextView tvMax) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rangeSeekBar = rangeSeekBar;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.tvMin = tvMin;
    this.tvMax = tvMax;
  }

  @NonNull
  public static CommonBackupProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonBackupProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonBackupProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonBackupProgressViewBinding>inflateInternal(inflater, R.layout.common_backup_progress_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonBackupProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which the one-argument overload relies on.
    return ViewDataBinding.<CommonBackupProgressViewBinding>inflateInternal(inflater, R.layout.common_backup_progress_view, null, false, component);
  }

  public static CommonBackupProgressViewBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads that take no component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonBackupProgressViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonBackupProgressViewBinding)bind(component, view, R.layout.common_backup_progress_view);
  }
}
