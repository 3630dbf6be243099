/*
 * Checks the login form's two local checks, which need no server: checkPhoneFormat returns an
 * empty string for an accepted number and the phone-format error text otherwise, and
 * isPasswordValid accepts "123456" but refuses "12345".
 */
package com.galrador.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** China login: the phone and password checks the login form runs before any request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class LoginForZhViewModelTest {

    @Test
    public void phoneAndPasswordAreCheckedBeforeLogin() {
        LoginForZhViewModel viewModel = new LoginForZhViewModel(RuntimeEnvironment.getApplication());

        // The number passes even with spaces around it; an empty string means no error.
        assertEquals("", viewModel.checkPhoneFormat(" 13812345678 "));
        // A refused number returns the localized resource text itself, so the expected value is
        // read from the same string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_user_login_err_phone_format),
                viewModel.checkPhoneFormat("12345"));
        // Six digits pass and five fail, which brackets the shortest accepted password in these
        // two cases.
        assertTrue(viewModel.isPasswordValid("123456"));
        assertFalse(viewModel.isPasswordValid("12345"));
    }
}
