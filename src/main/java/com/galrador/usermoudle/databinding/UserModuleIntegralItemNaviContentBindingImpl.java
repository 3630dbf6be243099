/*
 * Concrete binding for the navi content item: it maps the root LinearLayout and two TextViews and
 * copies an IntegralItemBean's description and tag into them. setItem, or setVariable with the
 * item id, stores the bean, sets dirty bit 0x1 under the lock, notifies listeners and requests a
 * rebind. executeBindings later takes and clears the flags under the same lock and writes both
 * texts if the bit was set. mDirtyFlags is the only state shared between the setters and the
 * rebind pass.
 */
package com.galrador.usermoudle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

public class UserModuleIntegralItemNaviContentBindingImpl extends UserModuleIntegralItemNaviContentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
    // these indexes decide which cast in the private constructor reads which view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvItemDesc, 1);
    sViewsWithIds.put(R.id.tv_website_list, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public UserModuleIntegralItemNaviContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0, and the two TextViews with ids at 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private UserModuleIntegralItemNaviContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent
      , root
      , 0
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (binding.BindingVariables.item == variableId) {
      setItem((com.galrador.bean.IntegralItemBean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable com.galrador.bean.IntegralItemBean item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(binding.BindingVariables.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags inside the lock means that a setItem landing during this pass sets the
      // bit again and gets a pass of its own.
      mDirtyFlags = 0;
    }
    com.galrador.bean.IntegralItemBean item = mItem;
    if ((dirtyFlags & 0x1L) != 0) {
    // A null item or a null getter result gives an empty string, and any other value goes through
    // String.valueOf. For example, an item with description "Daily" and a null tag shows "Daily"
    // and leaves the second view empty.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemDesc, item == null || item.getItemDesc() == null ? "" : String.valueOf(item.getItemDesc()));
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv_website_list, item == null || item.getItemTag() == null ? "" : String.valueOf(item.getItemTag()));
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
