/*
 * Checks that the bind-enterprise screen's Submit button enables only when an enterprise ID has
 * been typed and a role has been picked, and that it disables again once the ID is cleared. The
 * role comes from a popup list, which the test finds among the window manager's views, lays out by
 * hand and clicks at its first row. A helper searches a view tree depth-first for the first
 * RecyclerView.
 */
package com.galrador.s1installer.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.ShadowMMKV;
import com.galrador.s1installer.R;
import com.galrador.s1installer.S1InstallApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** Binding an enterprise can be submitted only with an enterprise ID and one of the roles, picked from the role list in either order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class BindEnterpriseActivityTest {

    @Test
    public void submitNeedsAnEnterpriseIdAndARole() {
        // as the login's "associated enterprise" dialog opens it (ARouterJumpHelper.toBindEnterprise)
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BindEnterpriseActivity.class)
                .putExtra("account", "installer@example.com");
        // Only the account extra is passed; the success panel is expected to start hidden.
        ActivityController<BindEnterpriseActivity> controller = Robolectric.buildActivity(BindEnterpriseActivity.class, start).setup();
        try {
            BindEnterpriseActivity page = controller.get();
            EditText enterpriseId = page.findViewById(R.id.etEnterpriseId);
            TextView role = page.findViewById(R.id.etSelectRole);
            TextView commit = page.findViewById(R.id.btnCommit);
            assertEquals(View.GONE, page.findViewById(R.id.llBindSucceed).getVisibility());
            assertEquals(page.getString(R.string.work_order_submit), commit.getText().toString());

            // Submit is disabled with neither input, and it stays disabled with only the ID filled
            // in.
            assertFalse(commit.isEnabled());
            enterpriseId.setText("E1001");
            assertFalse(commit.isEnabled());

            // the role is picked after the ID: Submit follows the pick
            role.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The shadow window manager lists the attached root views, and the test takes the last
            // one as the popup that just opened.
            List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(page.getSystemService(Context.WINDOW_SERVICE))).getViews();
            RecyclerView roles = list(windows.get(windows.size() - 1)); // the role list popup
            // The popup's list is measured at exactly 480 wide and at most 800 high, then laid out
            // by hand so that its rows get view holders; findViewHolderForAdapterPosition needs
            // those rows.
            roles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            roles.layout(0, 0, 480, roles.getMeasuredHeight());
            roles.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Picking the first row fills the role field with the installer staff role and enables
            // Submit, because the ID is already set.
            assertEquals(page.getString(R.string.Installer_staff), role.getText().toString());
            assertTrue(commit.isEnabled());

            // Clearing the ID after a role has been set disables Submit again, so the check also
            // runs on edits to the ID.
            enterpriseId.setText("");
            assertFalse(commit.isEnabled());
        } finally {
            controller.destroy();
        }
    }

    /**
     * Returns view itself when it is a RecyclerView; otherwise it returns the first match found
     * depth-first in child order, and null when the view is not a group or its tree holds none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        // The instanceof test sits in the loop condition, so a view that is not a group skips the
        // loop and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
