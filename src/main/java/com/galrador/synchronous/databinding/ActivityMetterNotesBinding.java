/*
 * Abstract data binding for the activity_metter_notes layout, with inflate and bind factories
 * typed to this class. The overloads without a component argument use DataBindingUtil's default
 * component and go through the deprecated overloads. Those call inflateInternal or the superclass
 * bind with this layout's id.
 */
package com.galrador.synchronous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.synchronous.R;

/**
 * Data binding for activity_metter_notes.xml.
 */
public abstract class ActivityMetterNotesBinding extends ViewDataBinding {
  protected ActivityMetterNotesBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMetterNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null, and forwards to the overload that does
    // the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMetterNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMetterNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here fixes which binding class inflateInternal produces, and the type
    // argument types the result.
    return ViewDataBinding.<ActivityMetterNotesBinding>inflateInternal(inflater, R.layout.activity_metter_notes, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMetterNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is not attached and receives no parent layout params.
    return ViewDataBinding.<ActivityMetterNotesBinding>inflateInternal(inflater, R.layout.activity_metter_notes, null, false, component);
  }

  public static ActivityMetterNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMetterNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from activity_metter_notes, because the lookup uses
    // that layout's id.
    return (ActivityMetterNotesBinding)bind(component, view, R.layout.activity_metter_notes);
  }
}
