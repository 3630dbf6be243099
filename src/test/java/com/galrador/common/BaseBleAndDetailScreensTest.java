/*
 * Exercises the Bluetooth and location gate of BaseBleActivity and the firmware and
 * upgrade-failure popups of BaseLifeDetailActivity and BaseDetailActivity. It does this through
 * three minimal subclasses built on the empty-content layout. setBle sets the shadowed permission,
 * adapter and GPS state before each requestBleEnable call, and a counter records whether the
 * guarded action ran. The popup tests push a NewFirmwarePopBean through the view model's LiveData
 * or call the failure popup directly. They idle the main looper so posted work runs, then check
 * the do-not-remind keys in MmkvStore, which are stored per serial number.
 */
package com.galrador.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.base.EmptyViewModel;
import com.galrador.common.bean.core.upgrade.NewFirmwarePopBean;
import com.galrador.common.databinding.ExploreNoContentBinding;
import com.galrador.common.utils.LocationUtils;
import com.galrador.ScreenTouch;
import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.dialog.MessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.device.DeviceContext;
import app.util.MmkvStore;
import binding.BindingVariables;

import java.util.concurrent.TimeUnit;

/** The Bluetooth/location permission flow of BaseBleActivity and the firmware popups of the detail bases. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class BaseBleAndDetailScreensTest {

    /** Test-only screens: no first-commit screen extends these bases. */
    public static class BleScreen extends BaseBleActivity<ExploreNoContentBinding, EmptyViewModel> {
        @Override public ExploreNoContentBinding createBinding() { return ExploreNoContentBinding.inflate(getLayoutInflater()); }
        @Override public void initView() { }
    }

    public static class LifeDetailScreen extends BaseLifeDetailActivity<ExploreNoContentBinding, BaseDetailViewModel> {
        /**
         * Counts onRetryUpgrade calls, so the tests can see that the retry button reached the
         * subclass.
         */
        int retries;
        @Override public ExploreNoContentBinding createBinding() { return ExploreNoContentBinding.inflate(getLayoutInflater()); }
        @Override public void initView() { }
        @Override public void onRetryUpgrade() { retries++; }
    }

    public static class DetailScreen extends BaseDetailActivity<ExploreNoContentBinding, BaseDetailViewModel> {
        int retries;
        /**
         * This base binds by layout id and binding variable instead of a createBinding override.
         */
        @Override public int getLayoutId() { return R.layout.explore_no_content; }
        @Override public int getVariableId() { return BindingVariables.viewModel; }
        @Override public void onUpgradeRetry() { retries++; }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Number of times a guarded action ran; JUnit makes a new instance per test, so it starts at 0
     * in each test.
     */
    private int runs;

    @Before
    public void setUp() {
        // Utils and EFBleManager are given this test's application before any screen is built.
        Utils.init(RuntimeEnvironment.getApplication());
        EFBleManager.INSTANCE.init(app);
        LocationUtils.getInstance().locationManager = null; // else it keeps an earlier test's application's
    }

    /**
     * The permission switch covers BLUETOOTH_SCAN and BLUETOOTH_CONNECT together; the adapter and
     * GPS states are set on the shadows of the system services the screens read.
     */
    private void setBle(boolean permitted, boolean adapterOn, boolean gpsOn) {
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        }
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(adapterOn);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
    }

    @Test
    public void bleRequestRunsOnlyWithPermissionAdapterAndLocation() {
        ActivityController<BleScreen> controller = Robolectric.buildActivity(BleScreen.class).setup();
        BleScreen screen = controller.get();

        // Denied permission: a MessageDialog is shown and the action does not run.
        setBle(false, true, true);
        // requestBleEnable takes a Kotlin function returning Unit, so the Java lambda returns
        // Unit.INSTANCE.
        screen.requestBleEnable(() -> { runs++; return kotlin.Unit.INSTANCE; });
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(0, runs);

        // Permission and adapter on but GPS off: the screen's own mDialog is shown instead, still
        // without running the action.
        setBle(true, true, false);
        screen.requestBleEnable(() -> { runs++; return kotlin.Unit.INSTANCE; });
        assertEquals(0, runs);
        assertTrue(screen.getMDialog().isShowing());
        screen.getMDialog().dismiss();

        // Adapter off: the system enable request is started for a result and the action waits.
        setBle(true, false, true);
        screen.requestBleEnable(() -> { runs++; return kotlin.Unit.INSTANCE; });
        assertEquals(0, runs);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());

        // Only with all three on does the action run, and only once.
        setBle(true, true, true);
        screen.requestBleEnable(() -> { runs++; return kotlin.Unit.INSTANCE; });
        assertEquals(1, runs);
        controller.pause().stop().destroy();
    }

    @Test
    public void lifeDetailShowsTheFirstFirmwarePromptAndUpgradeFailureOncePerSn() {
        // The serial number is set before the screen is built, and the bean shown later is
        // expected to carry it.
        DeviceContext.getInstance().setSn("SN-DETAIL");
        ActivityController<LifeDetailScreen> controller = Robolectric.buildActivity(LifeDetailScreen.class).setup();
        LifeDetailScreen screen = controller.get();

        NewFirmwarePopBean bean = new NewFirmwarePopBean("New firmware", "3.0.0", "Fixes");
        // setValue hands the bean to the screen's observer; idling the looper lets any posted show
        // step run.
        screen.viewModel.firmwarePopLiveData.setValue(bean);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.newFirmwarePopup.isShowing());
        assertEquals("SN-DETAIL", bean.getSn());
        // The new-firmware popup is also kept as the screen's current popupWindow.
        assertSame(screen.newFirmwarePopup, screen.popupWindow);

        screen.showUpgradeStatusPop("SN-FAIL");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.upgradeStatusPopup.isShowing());
        // Ticking do-not-remind before accepting both retries the upgrade and stores the choice
        // for SN-FAIL.
        screen.upgradeStatusPopup.doNotRemindBox.setChecked(true);
        screen.upgradeStatusPopup.findViewById(R.id.btn_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.retries);
        assertFalse(screen.upgradeStatusPopup.isShowing());

        // With the field cleared, a second call for SN-FAIL must leave it null: the stored choice
        // suppresses the popup for that serial number.
        screen.upgradeStatusPopup = null;
        screen.showUpgradeStatusPop("SN-FAIL");
        assertNull(screen.upgradeStatusPopup);
        controller.pause().stop().destroy();
    }

    @Test
    public void upgradeFailureReplacedByAnotherDeviceKeepsTheFirstDevicesDoNotRemind() {
        ActivityController<LifeDetailScreen> life = Robolectric.buildActivity(LifeDetailScreen.class).setup();
        life.get().showUpgradeStatusPop("SN-LIFE-A");
        shadowOf(Looper.getMainLooper()).idle();
        life.get().upgradeStatusPopup.doNotRemindBox.setChecked(true);
        // Showing the popup for B while A's is open replaces it, yet A's ticked box must still be
        // saved under A's key only.
        life.get().showUpgradeStatusPop("SN-LIFE-B");
        // idleFor one second also runs work posted with a delay, not only work due now.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(MmkvStore.getInstance().hasKey("device_upgrade_status_do_not_remindSN-LIFE-A"));
        assertFalse(MmkvStore.getInstance().hasKey("device_upgrade_status_do_not_remindSN-LIFE-B"));
        life.pause().stop().destroy();

        ActivityController<DetailScreen> bound = Robolectric.buildActivity(DetailScreen.class).setup();
        // The bound base shows the failure popup through showUpgradeFailedPopup but must keep the
        // same per-serial rule.
        bound.get().showUpgradeFailedPopup("SN-BOUND-A");
        shadowOf(Looper.getMainLooper()).idle();
        bound.get().upgradeStatusPopup.doNotRemindBox.setChecked(true);
        bound.get().showUpgradeFailedPopup("SN-BOUND-B");
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(MmkvStore.getInstance().hasKey("device_upgrade_status_do_not_remindSN-BOUND-A"));
        assertFalse(MmkvStore.getInstance().hasKey("device_upgrade_status_do_not_remindSN-BOUND-B"));
        bound.pause().stop().destroy();
    }

    @Test
    public void boundDetailScreenShowsTheFirmwarePromptAndRetriesAFailedUpgrade() {
        DeviceContext.getInstance().setSn("SN-BOUND");
        ActivityController<DetailScreen> controller = Robolectric.buildActivity(DetailScreen.class).setup();
        DetailScreen screen = controller.get();

        NewFirmwarePopBean bean = new NewFirmwarePopBean("New firmware", "3.1.0", "Fixes");
        screen.viewModel.firmwarePopLiveData.setValue(bean);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.firmwarePopup.isShowing());
        assertEquals("SN-BOUND", bean.getSn());
        // The cancel button must read the later text and the accept button the upgrade text.
        TextView later = screen.firmwarePopup.findViewById(R.id.btn_cancel);
        assertEquals(screen.getString(R.string.button_later), later.getText().toString());
        assertEquals(screen.getString(R.string.button_upgrade),
                ((TextView) screen.firmwarePopup.findViewById(R.id.btn_accept)).getText().toString());
        // Tapping later closes the prompt.
        ScreenTouch.tap(later);
        assertFalse(screen.firmwarePopup.isShowing());

        screen.showUpgradeFailedPopup("SN-BOUND-FAIL");
        shadowOf(Looper.getMainLooper()).idle();
        // The failure popup becomes the screen's currentPopup.
        assertSame(screen.upgradeStatusPopup, screen.currentPopup);
        // Accepting calls onUpgradeRetry once.
        ScreenTouch.tap(screen.upgradeStatusPopup.findViewById(R.id.btn_accept));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.retries);
        controller.pause().stop().destroy();
    }
}
