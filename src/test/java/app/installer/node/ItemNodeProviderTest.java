/*
 * Builds a two-row status list on a RecyclerView with NodeSectionAdapter, marks the device
 * connected through DeviceStatusStore, then forces layout and reads each row's value text. Both
 * rows use the power_heat key and the ℃ unit. The reading 45 gets its unit appended. The reading
 * 150 is shown as the dash pair placeholder instead.
 */
package app.installer.node;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.galrador.ShadowMMKV;
import com.galrador.pro.R;
import com.galrador.s1installer.S1InstallApplication;
import com.galrador.s1installer.activity.detail.adapter.NodeSectionAdapter;
import com.galrador.s1installer.bean.ItemNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dc.DeviceStatusStore;

/** Installer node helpers: the status tree shows a row's value with its unit once the DC system is connected, a placeholder for out-of-range heat readings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = S1InstallApplication.class, shadows = ShadowMMKV.class)
public class ItemNodeProviderTest {

    /**
     * Measures and lays out at a fixed 1080 by 1920 so the layout manager creates and binds the
     * rows. Without layout, findViewByPosition finds no view and the text lookup fails.
     */
    private static String shown(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.tvNodeValue)).getText().toString();
    }

    @Test
    public void valuesShowWhileConnected() {
        Application app = RuntimeEnvironment.getApplication();
        List<BaseNode> rows = new ArrayList<>();
        rows.add(new ItemNode("Tank", "power_heat", "t", "℃", null, true, Collections.emptyMap(), "45"));
        rows.add(new ItemNode("Probe", "power_heat", "p", "℃", null, true, Collections.emptyMap(), "150"));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        NodeSectionAdapter adapter = new NodeSectionAdapter(rows);
        list.setAdapter(adapter);

        // The connected flag is global state, so it is set only around the assertions and is
        // always reset in finally. Rows are bound during the layout inside shown, after the flag
        // is already set.
        DeviceStatusStore.INSTANCE.setDeviceConnected(true);
        try {
            assertEquals("45℃", shown(list, 0));
            assertEquals("- -", shown(list, 1));
        } finally {
            DeviceStatusStore.INSTANCE.setDeviceConnected(false);
        }
    }
}
