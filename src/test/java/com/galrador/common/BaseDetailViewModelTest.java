/*
 * Checks BaseDetailViewModel.shouldRemind against the two MmkvStore keys it reads: a not-today
 * timestamp and a never-again flag, each keyed by the serial number and version joined together.
 */
package com.galrador.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.MmkvStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class BaseDetailViewModelTest {

    @Test
    public void firmwareReminderWaitsADayAfterNotTodayAndStopsAfterNeverAgain() {
        // MmkvStore is initialised before the view model is created.
        MmkvStore.initialize(RuntimeEnvironment.getApplication());
        BaseDetailViewModel viewModel = new BaseDetailViewModel(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();

        assertTrue(viewModel.shouldRemind("SN1", "1.0.2"));

        // A not-today mark one minute old still suppresses the reminder.
        MmkvStore.getInstance().putValue("firmware_do_not_remind_todaySN11.0.2", now - 60_000L);
        assertFalse(viewModel.shouldRemind("SN1", "1.0.2"));
        // A mark 25 hours old is more than a day past, so the reminder returns.
        MmkvStore.getInstance().putValue("firmware_do_not_remind_todaySN11.0.2", now - 25L * 3600_000L);
        assertTrue(viewModel.shouldRemind("SN1", "1.0.2"));

        // The never-again flag is per version: 1.0.2 is silenced while 1.0.3 is still offered.
        MmkvStore.getInstance().putValue("firmware_do_not_remind" + "SN1" + "1.0.2", true);
        assertFalse(viewModel.shouldRemind("SN1", "1.0.2"));
        assertTrue(viewModel.shouldRemind("SN1", "1.0.3"));
    }
}
