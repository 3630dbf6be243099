/*
 * Base type for the popup's data binding, exposing its root LinearLayout;
 * ChatPopupChooseChanelBindingImpl, which the module's mapper creates, supplies the rest. The
 * overloads without a component fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those overloads pass the popup's layout id to ViewDataBinding for
 * inflation or binding.
 */
package com.galrador.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrador.livechat.R;

/**
 * Data binding for chat_popup_choose_chanel.xml.
 */
public abstract class ChatPopupChooseChanelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  protected ChatPopupChooseChanelBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout rootLayout) {
    // _localFieldCount is handed to ViewDataBinding unchanged; it sizes the binding's tracking of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ChatPopupChooseChanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatPopupChooseChanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatPopupChooseChanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatPopupChooseChanelBinding>inflateInternal(inflater, R.layout.chat_popup_choose_chanel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatPopupChooseChanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatPopupChooseChanelBinding>inflateInternal(inflater, R.layout.chat_popup_choose_chanel, null, false, component);
  }

  public static ChatPopupChooseChanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatPopupChooseChanelBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind finds the binding through the registered mappers by layout id;
    // for this layout the module's mapper returns a ChatPopupChooseChanelBindingImpl, or throws
    // when the view's tag is missing or wrong.
    return (ChatPopupChooseChanelBinding)bind(component, view, R.layout.chat_popup_choose_chanel);
  }
}
