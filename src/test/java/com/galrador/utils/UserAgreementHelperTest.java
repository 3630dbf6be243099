/*
 * Checks that UserAgreementHelper.buildAgreementText returns spanned text in which the names of
 * the terms, the privacy policy and the product terms each carry one ClickableSpan. Clicking each
 * span must start an activity whose "url" extra is the matching AppConfig2 address. ARouter's
 * internal context is set to the application by reflection before any click.
 */
package com.galrador.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.common.R;
import com.galrador.common.config.AppConfig2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The agreement text names the terms, the privacy policy and the product terms, each a link to its own page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class UserAgreementHelperTest {

    @Test
    public void eachLinkOfTheBuiltTextOpensItsOwnPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, app);
        CharSequence text = new UserAgreementHelper().buildAgreementText(app.getString(R.string.not_agree_private_policy), R.style.LoginTipProtocol);
        String[][] links = {{app.getString(R.string.device_user_signup_ua), AppConfig2.getInstance().termUrl()},
                {app.getString(R.string.device_user_signup_pp), AppConfig2.getInstance().privacyUrl()},
                {app.getString(R.string.me_about_ptou), AppConfig2.getInstance().productTermUrl()}};
        for (String[] link : links) {
            // The middle character of each name is probed. For example, a 10-character name
            // starting at 40 is tested at 45.
            int middle = text.toString().indexOf(link[0]) + link[0].length() / 2;
            ClickableSpan[] spans = ((Spanned) text).getSpans(middle, middle + 1, ClickableSpan.class);
            // Exactly one span must cover that character, so overlapping links fail the count.
            assertEquals(link[0], 1, spans.length);
            spans[0].onClick(new TextView(app));
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // intent from its own click.
            assertEquals(link[0], link[1], shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        }
    }
}
