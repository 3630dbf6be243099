/*
 * Checks that the language picked in the list is saved under "SP_LANGUAGE" and becomes the
 * application's locale once the screen is left. The test finds the adapter position whose key is
 * "de" and measures and lays out the RecyclerView by hand so a row view exists. It then clicks
 * that row, presses the title bar's left icon and checks the stored value and the application
 * configuration.
 */
package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.MmkvStore;

/** Language: the language picked in the list is saved and applied to the app when the screen is left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class LanguageChangeActivityTest {

    @Test
    public void pickedLanguageIsSavedAndApplied() {
        LanguageChangeActivity activity = Robolectric.buildActivity(LanguageChangeActivity.class).setup().get();
        // -1 stays only if no entry has the key "de"; the loop keeps the last match if there are
        // several.
        int german = -1;
        for (int i = 0; i < activity.adapter.getData().size(); i++) {
            if ("de".equals(activity.adapter.getData().get(i).getKey())) {
                german = i;
            }
        }
        assertTrue(german >= 0);
        // Without a measure and layout pass, findViewHolderForAdapterPosition returns null because
        // no rows are bound; the exact 1080 by 4000 size gives room for the German row.
        activity.binding.rvLanguage.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        activity.binding.rvLanguage.layout(0, 0, 1080, 4000);
        activity.binding.rvLanguage.findViewHolderForAdapterPosition(german).itemView.performClick();
        // selectedIndex is set by the row click alone, before the screen is left.
        assertEquals(german, activity.selectedIndex);

        activity.binding.titleBar.leftIconView.performClick();
        // Idling runs the work the back press posted, so finishing, saving and applying the locale
        // have happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals("de", MmkvStore.getInstance().getString("SP_LANGUAGE"));
        // The locale is read from the application's resources, not the activity's, so the change
        // reaches app-wide configuration.
        assertEquals("de", RuntimeEnvironment.getApplication().getResources().getConfiguration()
                .getLocales().get(0).getLanguage());
    }
}
