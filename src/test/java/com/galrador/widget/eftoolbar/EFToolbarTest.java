/*
 * Sets a toolbar built in code as the content view of a plain Activity, sets a left title, and
 * checks that the title view becomes visible with that text. It then clears the left title and
 * sets a title through a chained call, reading the same title view. The finally block tears the
 * activity down through its lifecycle even when an assertion fails.
 */
package com.galrador.widget.eftoolbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The screen toolbar shows the titles it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class EFToolbarTest {

    @Test
    public void leftTitleIsShownInTheToolbar() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        try {
            EFToolbar toolbar = new EFToolbar(host.get());
            // The toolbar is attached to the window before any title is set.
            host.get().setContentView(toolbar);
            toolbar.showLeftTitle("Records");
            assertEquals(View.VISIBLE, toolbar.getTvTitle().getVisibility());
            assertEquals("Records", toolbar.getTvTitle().getText().toString());

            // showLeftTitle returns the toolbar, which lets showTitle be chained. After the left
            // title is cleared with null, the title view holds the text given to showTitle.
            toolbar.showLeftTitle(null).showTitle("Details");
            assertEquals("Details", toolbar.getTvTitle().getText().toString());
        } finally {
            host.pause().stop().destroy();
        }
    }
}
