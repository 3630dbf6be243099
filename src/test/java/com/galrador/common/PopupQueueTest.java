/*
 * Checks that PopupQueueManager shows queued CommonNewPopups one at a time, moving on only when
 * the showing one is dismissed. This holds even when the first popup was already showing before it
 * was enqueued. A CommonToastPopup must also dismiss itself after a delay. Each step idles the
 * main looper so posted show and dismiss work has run before the assertions.
 */
package com.galrador.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.utils.PopupQueueManager;
import com.galrador.common.view.popup.CommonNewPopup;
import com.galrador.common.view.popup.CommonToastPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class PopupQueueTest {

    @Test
    public void queuedConfirmPopupsShowOneAfterAnother() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonNewPopup first = new CommonNewPopup(activity);
        CommonNewPopup second = new CommonNewPopup(activity);
        PopupQueueManager queue = new PopupQueueManager();
        queue.enqueue(first);
        queue.enqueue(second);

        // showNext shows only the head of the queue.
        queue.showNext();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isShowing());
        assertFalse(second.isShowing());

        // Dismissing the first popup is what lets the queue show the second.
        first.dismiss(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isShowing());
    }

    @Test
    public void popupAlreadyShowingStillLetsTheNextOneFollow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonNewPopup first = new CommonNewPopup(activity);
        CommonNewPopup second = new CommonNewPopup(activity);
        // The first popup is shown before enqueueing; the queue must still treat its dismissal as
        // the signal to move on.
        first.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        PopupQueueManager queue = new PopupQueueManager();
        queue.enqueue(first);
        queue.enqueue(second);

        queue.showNext();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isShowing());
        assertFalse(second.isShowing());

        first.dismiss(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isShowing());
    }

    @Test
    public void toastPopupClosesItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonToastPopup toast = new CommonToastPopup(activity);
        toast.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toast.isShowing());

        // Advancing the clock 1.6 seconds must be enough for the toast's own timer to close it.
        shadowOf(Looper.getMainLooper()).idleFor(1600, TimeUnit.MILLISECONDS);
        assertFalse(toast.isShowing());
    }
}
