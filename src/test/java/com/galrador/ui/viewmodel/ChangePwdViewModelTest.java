/*
 * Password changes are checked through validateInputs(old, new, confirm), which returns false for
 * a refused form and sets LiveData messages. The main Looper is idled before the messages are
 * read, and three cases are tried: new password equal to the old, a confirmation that differs, and
 * a valid form.
 */
package com.galrador.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.usermoudle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Change password: the form refuses a new password equal to the old one or unconfirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class ChangePwdViewModelTest {

    @Test
    public void sameOrUnconfirmedNewPasswordIsRefused() {
        ChangePwdViewModel viewModel = new ChangePwdViewModel(RuntimeEnvironment.getApplication());

        assertFalse(viewModel.validateInputs("Old#12345", "Old#12345", "Old#12345"));
        // Idling delivers any values posted to the main thread before the message is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_user_login_err_same_pw),
                viewModel.newPasswordMessage.getValue());

        assertFalse(viewModel.validateInputs("Old#12345", "New#12345", "New#54321"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.me_profile_set_fail_new_pwd_mismatch),
                viewModel.confirmPasswordMessage.getValue().second);
        // The confirm field is also flagged as being in error.
        assertTrue(viewModel.confirmPasswordError.getValue());

        // Old and new differ and the confirmation matches, so the form is accepted.
        assertTrue(viewModel.validateInputs("Old#12345", "New#12345", "New#12345"));
    }
}
