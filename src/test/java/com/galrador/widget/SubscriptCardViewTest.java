/*
 * Builds the subscription card in code, sets it as the activity's content and idles the main
 * looper so its layout settles. It then checks the button text against the string resource and
 * swaps in its own click listener. The button is tapped through the shared ScreenTouch helper, and
 * the error is hidden to check that its text view no longer shows.
 */
package com.galrador.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.galrador.ScreenTouch.tap;

import android.app.Activity;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The subscription card builds, shows its button's word, hands a touch on the button to its listener and hides its error with its text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class SubscriptCardViewTest {

    @Test
    public void buttonShowsItsWordAndTakesATouch() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        try {
            SubscriptCardView card = new SubscriptCardView(host.get());
            host.get().setContentView(card);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(host.get().getString(R.string.me_mysubscription_card_button_name), card.getButton().getText().toString());
            boolean[] touched = {false};
            // This listener replaces the card's own one, so the tap only proves the button passes
            // a touch to whatever listener it holds.
            card.getButton().setOnClickListener(v -> touched[0] = true);
            tap(card.getButton());
            assertTrue(touched[0]);
            card.setErrorVisible(false); // the error block hides with its text
            // isShown is false when the view or any ancestor is not visible, so hiding either the
            // text or its block satisfies this check.
            assertFalse(card.findViewById(R.id.errorText).isShown());
        } finally {
            host.pause().stop().destroy();
        }
    }
}
