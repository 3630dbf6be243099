/*
 * Connects the layout's views to a MeViewModel. The constructor looks up 25 views once. Each
 * rebind then reads the current value of the view model's liveBean to show or hide the version and
 * message badges and the settingSn row, and chooses between two region views. Changes arrive by
 * three routes: setViewModel, the observer on liveBean registered as local field 0, and
 * invalidateAll. Each route only ORs a bit into mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later takes and clears those bits and updates just the views those bits
 * cover.
 */
package com.galrador.usermoudle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.galrador.bean.MineCenterUIBean;
import com.galrador.ui.viewmodel.MeViewModel;
import com.galrador.usermoudle.R;

import app.util.RegionUtils;

import binding.BindingVariables;

public class MeFragmentLayoutBindingImpl extends MeFragmentLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the bindings array that mapBindings fills; indices 6
        // to 24 are found through this map, while indices 0 to 5 do not appear in it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_user_info, 6);
        sViewsWithIds.put(R.id.iv_user_icon, 7);
        sViewsWithIds.put(R.id.tv_user_Name, 8);
        sViewsWithIds.put(R.id.tv_user_content, 9);
        sViewsWithIds.put(R.id.iv_next, 10);
        sViewsWithIds.put(R.id.llMineFunction, 11);
        sViewsWithIds.put(R.id.llWarranty, 12);
        sViewsWithIds.put(R.id.llDeviceSharing, 13);
        sViewsWithIds.put(R.id.meBannerView, 14);
        sViewsWithIds.put(R.id.silentUpgradeItem, 15);
        sViewsWithIds.put(R.id.setting_subscription, 16);
        sViewsWithIds.put(R.id.settingEnergyReport, 17);
        sViewsWithIds.put(R.id.setting_help_center, 18);
        sViewsWithIds.put(R.id.setting_app_rate, 19);
        sViewsWithIds.put(R.id.third_part, 20);
        sViewsWithIds.put(R.id.smart_speaker_service, 21);
        sViewsWithIds.put(R.id.vSmartSpeakerService, 22);
        sViewsWithIds.put(R.id.setting_more, 23);
        sViewsWithIds.put(R.id.settingPrivacy, 24);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView rootScrollView;
    @NonNull
    public final android.view.View cnRegionView;

    public MeFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 25 slots, the highest index 24 in sViewsWithIds plus one, so every index used
        // by the constructor exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public MeFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only liveBean is watched, registered as
        // local field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (com.galrador.view.CircleImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (com.galrador.view.banner.BannerView) bindings[14]
            , (com.galrador.view.SettingItemView) bindings[19]
            , (com.galrador.view.SettingItemView) bindings[3]
            , (com.galrador.view.SettingItemView) bindings[4]
            , (com.galrador.view.SettingItemView) bindings[17]
            , (com.galrador.view.SettingItemView) bindings[18]
            , (com.galrador.view.SettingItemView) bindings[23]
            , (com.galrador.view.SettingItemView) bindings[24]
            , (com.galrador.view.SettingItemView) bindings[5]
            , (com.galrador.view.SettingItemView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.galrador.view.SettingItemView) bindings[15]
            , (com.galrador.view.SettingItemView) bindings[21]
            , (com.galrador.view.SettingItemView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[22]
            );
        this.llNonCnRegion.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.cnRegionView = (android.view.View) bindings[2];
        this.cnRegionView.setTag(null);
        this.settingVersion.setTag(null);
        this.settingMessages.setTag(null);
        this.settingSn.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the full-rebind bit, so the
        // first executeBindings both applies the region choice and reads the bean.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough, because it passes both the region
                // test (& 4) and the bean test (& 7) in executeBindings.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id changes nothing and returns
        // false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.galrador.ui.viewmodel.MeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrador.ui.viewmodel.MeViewModel ViewModel) {
        // The reference is written before the 0x2 bit is set under the lock, so a rebind that
        // reads the bit under the same lock also sees this view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the liveBean registration made in executeBindings; any other id
                // returns false and marks nothing dirty.
                return onBeanChanged((androidx.lifecycle.MutableLiveData<com.galrador.bean.MineCenterUIBean>) object, fieldId);
        }
        return false;
    }
    public final boolean onBeanChanged(androidx.lifecycle.MutableLiveData<com.galrador.bean.MineCenterUIBean> BeanLiveData, int fieldId) {
        // Only a change of the whole LiveData value (the _all field id) sets the bean bit 0x1; any
        // other field id returns false and requests no rebind.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a change that arrives while
        // views are being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeViewModel viewModel = mViewModel;
        boolean viewModelLiveBeanGetValueIsVersionValue = false;
        boolean viewModelLiveBeanGetValueUnreadCountsGreaterThan0 = false;
        int settingSnVisibility = 0;

        if ((dirtyFlags & 4) != 0) {
            if (RegionUtils.isChinaRegion()) {
                    dirtyFlags |= 0x500L;
            }
            else {
                    dirtyFlags |= 0x280L;
            }
        }
        // Mask 7 covers 0x1, 0x2 and 0x4, so any change re-reads the bean; for example dirtyFlags
        // 0x2 after setViewModel passes here but fails the & 4 test, leaving the region views as
        // they were.
        if ((dirtyFlags & 7) != 0) {
            LiveData<MineCenterUIBean> viewModelLiveBean = null;
            MineCenterUIBean viewModelLiveBeanGetValue = null;
            int viewModelLiveBeanGetValueUnreadCounts = 0;
            boolean viewModelLiveBeanGetValueIsSnOpen = false;

                // With no view model, viewModelLiveBean stays null and null is registered at field
                // 0, dropping any earlier observation; every value then keeps its default, so no
                // badges show and settingSn is hidden.
                if (viewModel != null) {
                    viewModelLiveBean = viewModel.liveBean;
                }
                updateLiveDataRegistration(0, viewModelLiveBean);


                if (viewModelLiveBean != null) {
                    viewModelLiveBeanGetValue = viewModelLiveBean.getValue();
                }


                if (viewModelLiveBeanGetValue != null) {
                    viewModelLiveBeanGetValueUnreadCounts = viewModelLiveBeanGetValue.getUnreadCounts();
                    viewModelLiveBeanGetValueIsSnOpen = viewModelLiveBeanGetValue.isSnOpen();
                    viewModelLiveBeanGetValueIsVersionValue = viewModelLiveBeanGetValue.isVersionValue();
                }
            if((dirtyFlags & 7) != 0) {
                if(viewModelLiveBeanGetValueIsSnOpen) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 7) != 0) {
                if(viewModelLiveBeanGetValueIsVersionValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Any positive unread count shows the message badge, e.g. 3 gives true and 0 gives
                // false; settingSn gets 0 (VISIBLE) when isSnOpen() is true and 8 (GONE)
                // otherwise.
                viewModelLiveBeanGetValueUnreadCountsGreaterThan0 = (viewModelLiveBeanGetValueUnreadCounts) > (0);
                settingSnVisibility = (viewModelLiveBeanGetValueIsSnOpen) ? (0) : (8);
            if((dirtyFlags & 7) != 0) {
                if(viewModelLiveBeanGetValueUnreadCountsGreaterThan0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 4) != 0) {
            // Exactly one region view is shown: in the China region llNonCnRegion is GONE (8) and
            // cnRegionView is VISIBLE (0), and the reverse elsewhere; this runs only when the
            // full-rebind bit is set.
            this.llNonCnRegion.setVisibility(RegionUtils.isChinaRegion() ? 8 : 0);
            this.cnRegionView.setVisibility(RegionUtils.isChinaRegion() ? 0 : 8);
        }
        if ((dirtyFlags & 7) != 0) {
            this.settingVersion.setNewVisible(viewModelLiveBeanGetValueIsVersionValue);
            this.settingMessages.setNewVisible(viewModelLiveBeanGetValueUnreadCountsGreaterThan0);
            this.settingSn.setVisibility(settingSnVisibility);
        }
    }
    // dirty flag: 0x1 bean changed, 0x2 view model set, 0x4 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
