/*
 * Holds final references to the twenty-three views of the user_help_feedback_activity layout.
 * These include four section containers, three icons, six text views, three dividers, two
 * RecyclerViews, a scroll view, a toolbar, a button bar and a submit button. The constructor takes
 * the views as arguments and stores them. Callers get an instance from the static inflate and bind
 * methods, which end in a ViewDataBinding or DataBindingUtil call keyed by the same layout ID.
 */
package com.galrador.usermoudle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrador.usermoudle.R;

@SuppressWarnings("androidx.databinding.library.pkg.DataBinder")
public abstract class UserHelpFeedbackActivityBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button submitButton;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sectionLayoutOne;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sectionLayoutTwo;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sectionLayoutThree;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sectionLayoutFour;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconOne;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconTwo;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout contentLinear;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat buttonBar;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerOne;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerTwo;
    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @androidx.annotation.NonNull
    public final com.galrador.widget.eftoolbar.EFToolbar toolbar;
    /**
     * textOne to textFour use the imported TextView name, while textFive and textSix spell out
     * android.widget.TextView; both forms refer to the same class.
     */
    @androidx.annotation.NonNull
    public final TextView textOne;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconThree;
    @androidx.annotation.NonNull
    public final TextView textTwo;
    @androidx.annotation.NonNull
    public final TextView textThree;
    @androidx.annotation.NonNull
    public final TextView textFour;
    @androidx.annotation.NonNull
    public final android.widget.TextView textFive;
    @androidx.annotation.NonNull
    public final android.widget.TextView textSix;
    /**
     * The dividers are typed as plain View, so only generic View operations such as visibility or
     * layout changes are available on them without a cast.
     */
    @androidx.annotation.NonNull
    public final View dividerOne;
    @androidx.annotation.NonNull
    public final View dividerTwo;
    @androidx.annotation.NonNull
    public final View dividerThree;
    /**
     * Parameters are not grouped by type: iconThree sits between textOne and textTwo, so views
     * must be passed in exactly this order. Swapping two arguments of the same type, such as
     * recyclerOne and recyclerTwo, compiles but stores each view in the other's field.
     */
    public UserHelpFeedbackActivityBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button submitButton
        , androidx.constraintlayout.widget.ConstraintLayout sectionLayoutOne
        , androidx.constraintlayout.widget.ConstraintLayout sectionLayoutTwo
        , androidx.constraintlayout.widget.ConstraintLayout sectionLayoutThree
        , androidx.constraintlayout.widget.ConstraintLayout sectionLayoutFour
        , android.widget.ImageView iconOne
        , android.widget.ImageView iconTwo
        , android.widget.LinearLayout contentLinear
        , androidx.appcompat.widget.LinearLayoutCompat buttonBar
        , androidx.recyclerview.widget.RecyclerView recyclerOne
        , androidx.recyclerview.widget.RecyclerView recyclerTwo
        , androidx.core.widget.NestedScrollView scrollView
        , com.galrador.widget.eftoolbar.EFToolbar toolbar
        , TextView textOne
        , android.widget.ImageView iconThree
        , TextView textTwo
        , TextView textThree
        , TextView textFour
        , android.widget.TextView textFive
        , android.widget.TextView textSix
        , View dividerOne
        , View dividerTwo
        , View dividerThree
    ) {
        // _localFieldCount goes to ViewDataBinding unchanged and sizes its tracking of observable
        // fields watched for changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.sectionLayoutOne = sectionLayoutOne;
        this.sectionLayoutTwo = sectionLayoutTwo;
        this.sectionLayoutThree = sectionLayoutThree;
        this.sectionLayoutFour = sectionLayoutFour;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.contentLinear = contentLinear;
        this.buttonBar = buttonBar;
        this.recyclerOne = recyclerOne;
        this.recyclerTwo = recyclerTwo;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.textOne = textOne;
        this.iconThree = iconThree;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }

    @NonNull
    public static UserHelpFeedbackActivityBinding inflateDefault(@NonNull android.view.LayoutInflater inflater) {
        // Uses the component stored in DataBindingUtil, which is null unless one was set, and
        // passes it to the component-taking variant.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserHelpFeedbackActivityBinding inflateInGroup(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passes the caller's parent and attach choice through with the default component.
        return inflateInGroupWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UserHelpFeedbackActivityBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // With a null parent and attachToParent false, the root comes back detached; the caller
        // must add it to a window or container itself.
        return (UserHelpFeedbackActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.user_help_feedback_activity, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static UserHelpFeedbackActivityBinding inflateInGroupWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable java.lang.Object bindingComponent) {
        // When attachToParent is true the root is added to parent; otherwise a non-null parent
        // only supplies layout params for the root.
        return (UserHelpFeedbackActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.user_help_feedback_activity, parent, attachToParent, bindingComponent);
    }
    public static UserHelpFeedbackActivityBinding bind(@androidx.annotation.NonNull View view) {
        // Binds a view that already exists from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Marked deprecated like the other component-taking variants; bind covers the
     * default-component case.
     */
    @Deprecated
    public static UserHelpFeedbackActivityBinding bind(@NonNull View view, @Nullable java.lang.Object bindingComponent) {
        // The library chooses the binding class from the layout ID and the result is cast to this
        // type, so the view should come from user_help_feedback_activity.
        return (UserHelpFeedbackActivityBinding) bind(bindingComponent, view, R.layout.user_help_feedback_activity);
    }
}
