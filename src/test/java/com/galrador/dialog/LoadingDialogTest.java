/*
 * Checks that a LoadingDialog shown on an Activity closes when dismiss is called from another
 * thread, once the main looper has run.
 */
package com.galrador.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The loading dialog: shown on the main thread, closed when the work behind it ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class LoadingDialogTest {

    @Test
    public void aDismissFromAWorkerThreadClosesTheDialog() throws Exception {
        // A plain Activity is enough to host the dialog window.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        try {
            LoadingDialog dialog = new LoadingDialog(host.get());
            dialog.show();
            assertTrue(dialog.isShowing());
            Thread worker = new Thread(dialog::dismiss);
            worker.start();
            // join makes sure dismiss has returned before the looper runs, so the check cannot
            // race the worker.
            worker.join();
            // The main looper is run because a dismiss from another thread may only take effect
            // once work posted to the main thread runs.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        } finally {
            // In finally so the host and its windows close within this test.
            host.pause().stop().destroy();
        }
    }
}
