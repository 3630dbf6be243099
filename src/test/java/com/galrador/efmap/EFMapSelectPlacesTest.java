/*
 * Opens the place picker for result from a plain caller activity, with fine location granted and a
 * GPS last-known fix at 22.5, 114.05, then waits until the screen's view model holds a selected
 * place. Pressing confirm must post that place as an OnEFMapSelectedPlace on the default EventBus,
 * which onPlace stores in received, and must close the screen.
 */
package com.galrador.efmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.galrador.efmap.arouter.EFMapARouterJumpHelper;
import com.galrador.efmap.bean.OnEFMapSelectedPlace;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EFMapSelectPlacesTest {

    /**
     * Stays null until the confirm click delivers an event; the assertions read it after the
     * subscriber is unregistered.
     */
    private OnEFMapSelectedPlace received;

    /**
     * EventBus finds this handler through the annotation on a public method, and in its default
     * posting mode runs it on the clicking thread, so received is set before performClick returns.
     */
    @Subscribe
    public void onPlace(OnEFMapSelectedPlace event) {
        received = event;
    }

    @Test
    public void lastKnownLocationIsPickedAndPostedOnConfirm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5);
        here.setLongitude(114.05);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // The caller's shadow records the startActivityForResult made by the jump helper; the next
        // lines read that intent back and build the picker from it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EFMapARouterJumpHelper.INSTANCE.toEFMapSelectPlacesActivity(caller, 7, true);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        EFMapSelectPlacesActivity screen = Robolectric.buildActivity(EFMapSelectPlacesActivity.class, intent).setup().get();

        // The device location is loaded two seconds after opening; its address lookup runs off the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Up to 500 rounds of 20 ms, about ten seconds, give the background address lookup time to
        // finish, and each round idles the main looper so its posted result reaches the view
        // model. On timeout the loop just ends and the assertions below report it.
        for (int i = 0; i < 500 && screen.mViewModel.getSelectedPlace().getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Registered only around the click, so this instance is not left on the shared default
        // bus; finally unregisters even if the click throws.
        EventBus.getDefault().register(this);
        try {
            screen.findViewById(R.id.efmapBtConfirm).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertNotNull(received);
        // The 1e-9 tolerance means the coordinates must come through unchanged from the seeded
        // fix.
        assertEquals(22.5, received.getSelectPlaceBean().getLatitude(), 1e-9);
        assertEquals(114.05, received.getSelectPlaceBean().getLongitude(), 1e-9);
        assertTrue(screen.isFinishing());
    }
}
