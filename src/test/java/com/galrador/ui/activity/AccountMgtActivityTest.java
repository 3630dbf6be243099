package com.galrador.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.MmkvStore;

/** Job 6 (account management): the screen shows the stored profile and offers unbind for a linked sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class AccountMgtActivityTest {

    @Test
    public void storedProfileFillsTheScreen() {
        // The cloud API is reached through this setting; here it points at a closed local port.
        MmkvStore.getInstance().putValue("service_host", "http://127.0.0.1:9");
        MmkvStore.getInstance().putValue("email", "ann.lee@example.com");
        MmkvStore.getInstance().putValue("login_info",
                "{\"name\":\"Ann\",\"hasPassword\":true,\"binds\":{\"facebook\":true,\"google\":false}}");

        AccountMgtActivity activity = Robolectric.buildActivity(AccountMgtActivity.class).setup().get();

        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(activity.getString(R.string.me_third_account_unbind),
                ((TextView) activity.findViewById(R.id.tv_bind_facebook)).getText().toString());
        assertEquals(activity.getString(R.string.me_third_account_bind),
                ((TextView) activity.findViewById(R.id.tv_bind_google)).getText().toString());
        assertEquals(activity.getString(R.string.me_profile_change_pwd),
                ((TextView) activity.findViewById(R.id.tvHasPwd)).getText().toString());
    }
}
