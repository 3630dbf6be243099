/*
 * Checks NewFirmwarePopup end to end. The shown text names the version, and accepting with "don't
 * remind" checked closes the popup and starts UpgradeActivity. BaseDetailViewModel then reports no
 * reminder for that serial and version but still reminds for a newer one. ARouter's static context
 * is replaced by reflection first, so navigation starts activities from this test's application,
 * where the started intent is read.
 */
package com.galrador.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.BaseDetailViewModel;
import com.galrador.common.R;
import com.galrador.common.bean.core.upgrade.NewFirmwarePopBean;
import com.galrador.upgrade.activity.UpgradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** Firmware prompt: upgrade opens the upgrade page, and "don't remind" stops the reminder for that version only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class NewFirmwarePopupTest {

    @Test
    public void upgradeOpensTheUpgradePageAndDoNotRemindHoldsForThatVersion() throws Exception {
        // ARouter keeps the context of the first test that started it: give it this test's application
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // The field is static, so set takes a null target.
        context.set(null, RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewFirmwarePopup popup = new NewFirmwarePopup(activity);
        NewFirmwarePopBean bean = new NewFirmwarePopBean("New firmware", "2.1.0", "Fixes");
        // The serial is what the don't-remind choice is stored under, next to the version.
        bean.setSn("SN-FW");
        popup.bindPopBean(bean);
        popup.showPopupWindow();
        // Runs the main-looper work queued by showing before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.contentText.getText().toString().contains("2.1.0"));

        // Checked before the accept click, so the choice is saved by that click.
        popup.doNotRemindBox.setChecked(true);
        popup.findViewById(R.id.btn_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        // Read from the application's shadow because navigation goes through ARouter's application
        // context.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), next.getComponent().getClassName());

        // A fresh view model reads the stored choice, which shows it is persisted rather than held
        // by the popup.
        BaseDetailViewModel reminder = new BaseDetailViewModel(RuntimeEnvironment.getApplication());
        assertFalse(reminder.shouldRemind("SN-FW", "2.1.0"));
        // Any other version still reminds, so the choice covers one version only.
        assertTrue(reminder.shouldRemind("SN-FW", "2.2.0"));
    }
}
