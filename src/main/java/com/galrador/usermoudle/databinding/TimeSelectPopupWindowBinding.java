/*
 * Holds typed references to the twelve views of the time-selection popup layout and exposes static
 * factories to get an instance. The views are a CalendarView, two WheelViews, four ImageViews, two
 * TextViews, two FrameLayouts and a LinearLayout. The factories either inflate
 * R.layout.time_select_popup_window through ViewDataBinding.inflateInternal or bind an existing
 * view with the same layout ID. They use DataBindingUtil.getDefaultComponent() when no component
 * is given. The concrete subclass finds the views and passes them to the constructor.
 */
package com.galrador.usermoudle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrador.usermoudle.R;

@SuppressWarnings("androidx.databinding.library.pkg.DataBinder")
public abstract class TimeSelectPopupWindowBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.galrador.automation.CalendarView cvDate;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout flDateLayout;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout flDateYearMonth;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivDateCurrent;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivDateNext;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivDatePrevious;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivTimeClose;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llDateCurrent;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvDateCurrent;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTimeSave;
    @androidx.annotation.NonNull
    public final com.contrarywind.view.WheelView wvDateMonth;
    @androidx.annotation.NonNull
    public final com.contrarywind.view.WheelView wvDateYear;
    /**
     * Fields are assigned in parameter order. The caller must pass each view in the position of
     * its field, because several parameters share a type: swapping wvDateMonth and wvDateYear, for
     * example, would compile but bind each picker to the other field.
     */
    public TimeSelectPopupWindowBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.galrador.automation.CalendarView cvDate
        , android.widget.FrameLayout flDateLayout
        , android.widget.FrameLayout flDateYearMonth
        , android.widget.ImageView ivDateCurrent
        , android.widget.ImageView ivDateNext
        , android.widget.ImageView ivDatePrevious
        , android.widget.ImageView ivTimeClose
        , android.widget.LinearLayout llDateCurrent
        , android.widget.TextView tvDateCurrent
        , android.widget.TextView tvTimeSave
        , com.contrarywind.view.WheelView wvDateMonth
        , com.contrarywind.view.WheelView wvDateYear
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvDate = cvDate;
        this.flDateLayout = flDateLayout;
        this.flDateYearMonth = flDateYearMonth;
        this.ivDateCurrent = ivDateCurrent;
        this.ivDateNext = ivDateNext;
        this.ivDatePrevious = ivDatePrevious;
        this.ivTimeClose = ivTimeClose;
        this.llDateCurrent = llDateCurrent;
        this.tvDateCurrent = tvDateCurrent;
        this.tvTimeSave = tvTimeSave;
        this.wvDateMonth = wvDateMonth;
        this.wvDateYear = wvDateYear;
    }

    @NonNull
    public static TimeSelectPopupWindowBinding inflateDefault(@NonNull android.view.LayoutInflater inflater) {
        // Uses the component stored in DataBindingUtil, which is null unless one was set.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TimeSelectPopupWindowBinding inflateInGroup(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Applies the same default-component delegation as inflateDefault, passing the caller's
        // parent and attach choice through unchanged.
        return inflateInGroupWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TimeSelectPopupWindowBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // With a null parent and attachToParent false, the root comes back detached, and its XML
        // layout params are not applied until it is placed in a container.
        return (TimeSelectPopupWindowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.time_select_popup_window, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static TimeSelectPopupWindowBinding inflateInGroupWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable java.lang.Object bindingComponent) {
        // Passing a parent lets the root's XML layout params be resolved against it even when
        // attachToParent is false.
        return (TimeSelectPopupWindowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.time_select_popup_window, parent, attachToParent, bindingComponent);
    }
    public static TimeSelectPopupWindowBinding bind(@androidx.annotation.NonNull View view) {
        // Binds a view already inflated from time_select_popup_window instead of inflating a new
        // one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TimeSelectPopupWindowBinding bind(@NonNull View view, @Nullable java.lang.Object bindingComponent) {
        // The library picks the binding class from the layout ID, and the result is cast to this
        // type.
        return (TimeSelectPopupWindowBinding) bind(bindingComponent, view, R.layout.time_select_popup_window);
    }
}
