package com.galrador.s1installer.activity.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galrador.ShadowMMKV;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 3: binding an enterprise can be submitted only with an enterprise ID and one of the roles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class BindEnterpriseActivityTest {

    @Test
    public void submitNeedsAnEnterpriseIdAndARole() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BindEnterpriseActivity.class)
                .putExtra("account", "installer@example.com");
        BindEnterpriseActivity page = Robolectric.buildActivity(BindEnterpriseActivity.class, start).setup().get();
        EditText enterpriseId = page.findViewById(R.id.etEnterpriseId);
        TextView role = page.findViewById(R.id.etSelectRole);
        TextView commit = page.findViewById(R.id.btnCommit);

        assertFalse(commit.isEnabled());
        enterpriseId.setText("E1001");
        assertFalse(commit.isEnabled());

        role.setText(page.getString(R.string.Installer_staff));
        enterpriseId.setText("E1002");
        assertTrue(commit.isEnabled());

        enterpriseId.setText("");
        assertFalse(commit.isEnabled());
    }
}
