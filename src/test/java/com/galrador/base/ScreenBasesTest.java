/*
 * Checks the shared screen bases through real screens of the app. An activity and a fragment each
 * get a view model of the expected class and show their loading dialog while the model posts
 * loading. The dialog closes on success, on error, or when the fragment is removed. A posted
 * SnUpdatedEvent shows a TopPopup that is gone after 1.1 seconds of idling. A posted
 * BaseModuleHolder shows an AppVersionTipPopup on a resumed data-bound activity whose binding root
 * is its content view.
 */
package com.galrador.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.base.popup.TopPopup;
import com.galrador.common.map.GoogleMapViewModel;
import com.galrador.common.map.GoogleSelectPlacesActivity;
import com.galrador.common.view.popup.AppVersionTipPopup;
import com.galrador.ui.activity.ChangePwdActivity;
import com.galrador.usermoudle.databinding.MineChangePwdActivityBinding;
import com.galrador.workorder.fragments.DetailFaultFragment;
import com.galrador.workorder.viewmodel.WorkOrderDetailViewModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import lifecycle.BaseModuleHolder;
import lifecycle.SnUpdatedEvent;

/** Screen bases: view model from the type argument, loading dialog by state, the "SN updated" tip, data binding and the update popup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class ScreenBasesTest {

    @Test
    public void lifeScreenFollowsItsViewModelStateAndShowsTheSnTip() {
        // setup takes the activity through create, start, resume and visible, so the later posts
        // reach a resumed screen.
        ActivityController<GoogleSelectPlacesActivity> controller =
                Robolectric.buildActivity(GoogleSelectPlacesActivity.class).setup();
        GoogleSelectPlacesActivity activity = controller.get();
        assertSame(GoogleMapViewModel.class, activity.viewModel.getClass());

        activity.viewModel.postLoading();
        // Idling the main looper runs what the post queued before the dialog is checked; each idle
        // below does the same.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.loadingDialog.isShowing());
        activity.viewModel.postSuccess();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.loadingDialog.isShowing());

        EventBus.getDefault().post(new SnUpdatedEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.popupWindow instanceof TopPopup);
        assertTrue(activity.popupWindow.isShowing());
        // 1100 ms of virtual time lets the popup's timed dismissal run; the check fails if the
        // dismissal is timed for longer.
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS);
        assertFalse(activity.popupWindow.isShowing());
        controller.pause().stop().destroy();
    }

    @Test
    public void lifeFragmentMakesItsViewModelAndFollowsItsState() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        DetailFaultFragment fragment = new DetailFaultFragment();
        // commitNow adds the fragment synchronously, so its view and view model exist on the next
        // line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertSame(WorkOrderDetailViewModel.class, fragment.viewModel.getClass());
        // The fragment's view is the binding's root itself, not a wrapper around it.
        assertSame(fragment.binding.getRoot(), fragment.getView());

        fragment.viewModel.postLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.loadingDialog.isShowing());
        fragment.viewModel.postError();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.loadingDialog.isShowing());
        host.pause().stop().destroy();
    }

    @Test
    public void lifeFragmentRemovedWhileLoadingClosesItsDialog() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        DetailFaultFragment fragment = new DetailFaultFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.viewModel.postLoading();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is kept in a local so the same instance can be checked after the fragment is
        // gone.
        Dialog loading = fragment.loadingDialog;
        assertTrue(loading.isShowing());

        // The fragment is removed while the dialog is still up, so the check shows that removal
        // alone closes it.
        host.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        host.pause().stop().destroy();
    }

    @Test
    public void boundScreenShowsItsLayoutAndTheUpdatePopupWhileResumed() {
        ActivityController<ChangePwdActivity> controller = Robolectric.buildActivity(ChangePwdActivity.class).setup();
        ChangePwdActivity activity = controller.get();
        assertTrue(activity.binding instanceof MineChangePwdActivityBinding);
        // The binding root must be the first child of android.R.id.content, so the binding's
        // layout is what was set as the content view.
        assertSame(activity.binding.getRoot(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        EventBus.getDefault().post(new BaseModuleHolder());
        shadowOf(Looper.getMainLooper()).idle();
        // This is checked while the activity is still resumed; pausing only happens on the last
        // line.
        assertTrue(activity.currentPopup instanceof AppVersionTipPopup);
        assertTrue(activity.currentPopup.isShowing());
        controller.pause().stop().destroy();
    }
}
