/*
 * Binds the activity_debug layout to typed fields, so callers can reach its buttons, toolbar,
 * container and URL text field without repeated lookups. Both inflate overloads build the view
 * tree and pass it to bind. Code that already holds an inflated tree can call bind directly. bind
 * checks each required child by id and only then builds the holder, so a returned instance never
 * has a null field. All fields are final and set once, and getRoot hands back the same root view
 * that the caller attaches to the screen.
 */
package com.galrador.s1installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrador.button.EcoButton;
import com.galrador.s1installer.R;
import com.galrador.toolbar.EcoToolbar;

/**
 * A view binding class for the layout file R.layout.activity_debug.
 */
public final class ActivityDebugBinding implements ViewBinding {

  /**
   * Root of the inflated tree, returned by getRoot; it is typed LinearLayout because bind casts
   * the incoming root to that class.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EcoButton btnEleSetting;

  @NonNull
  public final EcoButton collectLog;

  @NonNull
  public final LinearLayoutCompat debugLinearLayoutCompat;

  @NonNull
  public final EcoButton debugWebView;

  @NonNull
  public final EcoToolbar toolBar;

  @NonNull
  public final Button ulrGo;

  @NonNull
  public final EditText webUrl;

  /**
   * Stores the references as given, with no lookup or checking; callers other than bind must
   * supply non-null views from the same tree.
   */
  public ActivityDebugBinding(@NonNull LinearLayout rootView, @NonNull EcoButton btnEleSetting,
      @NonNull EcoButton collectLog, @NonNull LinearLayoutCompat debugLinearLayoutCompat,
      @NonNull EcoButton debugWebView, @NonNull EcoToolbar toolBar, @NonNull Button ulrGo,
      @NonNull EditText webUrl) {
    this.rootView = rootView;
    this.btnEleSetting = btnEleSetting;
    this.collectLog = collectLog;
    this.debugLinearLayoutCompat = debugLinearLayoutCompat;
    this.debugWebView = debugWebView;
    this.toolBar = toolBar;
    this.ulrGo = ulrGo;
    this.webUrl = webUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for when no parent is known: the layout is inflated without parent layout
   * params and left unattached.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach=false even when attaching, because inflate with attach=true returns the
    // parent rather than the layout root, and bind needs the layout root; passing parent still
    // supplies its layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    // Each lookup writes its id before searching, so on a break the variable holds the id of the
    // first missing view in this fixed order.
    missingId: {
      id = R.id.btnEleSetting;
      EcoButton btnEleSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnEleSetting == null) {
        break missingId;
      }

      id = R.id.collectLog;
      EcoButton collectLog = ViewBindings.findChildViewById(rootView, id);
      if (collectLog == null) {
        break missingId;
      }

      id = R.id.debugLinearLayoutCompat;
      LinearLayoutCompat debugLinearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (debugLinearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.debugWebView;
      EcoButton debugWebView = ViewBindings.findChildViewById(rootView, id);
      if (debugWebView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      EcoToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.ulrGo;
      Button ulrGo = ViewBindings.findChildViewById(rootView, id);
      if (ulrGo == null) {
        break missingId;
      }

      id = R.id.webUrl;
      EditText webUrl = ViewBindings.findChildViewById(rootView, id);
      if (webUrl == null) {
        break missingId;
      }

      return new ActivityDebugBinding((LinearLayout) rootView, btnEleSetting, collectLog,
          debugLinearLayoutCompat, debugWebView, toolBar, ulrGo, webUrl);
    }
    // Converts the numeric id into its resource name so the exception names the view, for example
    // ending in "id/webUrl" when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
