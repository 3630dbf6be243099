/*
 * Implements the expired coupon binding: it maps four views, wraps the included description layout
 * and writes four item strings on each pass. setItem stores the item, sets the single dirty bit
 * and schedules a rebind. executeBindings swaps the flags for zero under the lock and, when the
 * bit was set, rewrites every view from the item. A null item or a null getter result shows as
 * empty text.
 */
package com.galrador.usermoudle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrador.usermoudle.R;

public class UserModuleCouponItemUserExpiredBindingImpl extends UserModuleCouponItemUserExpiredBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers match the casts below: the include's root at 4 and the text views at 1 to 3.
    sViewsWithIds.put(R.id.couponDescLayout, 4);
    sViewsWithIds.put(R.id.tvCouponName, 1);
    sViewsWithIds.put(R.id.tvCouponValue, 2);
    sViewsWithIds.put(R.id.tvCouponStatusText, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public UserModuleCouponItemUserExpiredBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private UserModuleCouponItemUserExpiredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The include's root view becomes a binding of its own through
    // UserModuleCouponItemTextIncludeBinding.bind.
    super(bindingComponent
      , root
      , 0
      , UserModuleCouponItemTextIncludeBinding.bind((View) bindings[4])
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root tag was needed only to find the root during mapping, so it is cleared here.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The initial pass shows every view as "" because no item is set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, which discards the initializer's all-ones value.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction until a binding pass clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the item id is accepted; other ids change nothing and return false.
    if (binding.BindingVariables.item == variableId) {
      setItem((com.galrador.bean.CouponItemBean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable com.galrador.bean.CouponItemBean item) {
    // Assigned outside the lock; the bit set right after makes the next pass pick up this value.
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
      // Reading and zeroing the flags in one locked step keeps a concurrent setItem from being
      // lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.galrador.bean.CouponItemBean item = mItem;
    if ((dirtyFlags & 0x1L) != 0) {
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponName, item == null || item.getCouponName() == null ? "" : String.valueOf(item.getCouponName()));
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponValue, item == null || item.getCouponValue() == null ? "" : String.valueOf(item.getCouponValue()));
    // A null item or a null status from the getter sets ""; otherwise the text is String.valueOf
    // of the value.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponStatusText, item == null || item.getCouponStatusText() == null ? "" : String.valueOf(item.getCouponStatusText()));
    // The description reaches the included layout's view through that layout's binding.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponDescLayout.llCouponDesc, item == null || item.getCouponDesc() == null ? "" : String.valueOf(item.getCouponDesc()));
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
