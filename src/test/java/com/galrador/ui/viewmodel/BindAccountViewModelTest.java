/*
 * The view model is built on the Robolectric Application; the test checks the error text
 * getAccountError returns for a padded valid email and for a string with no "@", and checks that
 * isValidAccount rejects an empty account.
 */
package com.galrador.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Link a third-party sign-in: the account to link must be an email in the overseas build. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class BindAccountViewModelTest {

    @Test
    public void accountToLinkMustBeAnEmail() {
        BindAccountViewModel viewModel = new BindAccountViewModel(RuntimeEnvironment.getApplication());

        // An empty string means no error; the surrounding spaces are ignored, so the padded
        // address still counts as valid.
        assertEquals("", viewModel.getAccountError(" user@example.com "));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_user_login_err_email_format),
                viewModel.getAccountError("user-at-example"));
        // An empty account is not valid.
        assertFalse(viewModel.isValidAccount(""));
    }
}
