/*
 * Feeds three parsed records straight into the view model's page info and checks how
 * getDisplayList groups them into date rows and event rows. The default time zone is forced to UTC
 * so day boundaries and clock times are fixed, and it is restored after each test.
 */
package com.galrador.common.devicelog;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.galrador.common.devicelog.adapter.DeviceLogItem;
import com.galrador.common.devicelog.bean.DeviceLogResponseBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceLogViewModelTest {

    private final TimeZone phoneZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(phoneZone); // the next test sees the machine's zone again
    }

    @Test
    public void loadedRecordsShowAsDayRowsWithTheirEvents() {
        // In UTC, 1700049600000 is 2023-11-15 12:00:00, 1700046000000 is 11:00:00 the same day,
        // and 1699970400000 is 2023-11-14 14:00:00, so the records span two days.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DeviceLogResponseBean page = new Gson().fromJson("{\"page\":1,\"hasNext\":true,\"records\":["
                + "{\"id\":\"3\",\"eventTime\":1700049600000,\"content\":\"Charging started\"},"
                + "{\"id\":\"2\",\"eventTime\":1700046000000,\"content\":\"Output on\"},"
                + "{\"id\":\"1\",\"eventTime\":1699970400000,\"content\":\"Firmware updated\"}]}",
                DeviceLogResponseBean.class);
        DeviceLogViewModel viewModel = new DeviceLogViewModel(RuntimeEnvironment.getApplication());
        viewModel.getPageInfo().getRecords().addAll(page.getRecords());

        // The list is rebuilt from the current records on each call, as the empty result after
        // clear shows.
        List<DeviceLogItem> rows = viewModel.getDisplayList();

        // Five rows in the order given, newest first: the 11-15 date row, its two events, the
        // 11-14 date row, and its one event.
        assertEquals(5, rows.size());
        assertEquals(DeviceLogItem.TYPE_DATE, rows.get(0).getItemType());
        assertEquals("2023-11-15", rows.get(0).getTime());
        assertEquals("12:00:00", rows.get(1).getTime());
        assertEquals("Output on", rows.get(2).getContent());
        assertEquals("2023-11-14", rows.get(3).getTime());
        assertEquals("Firmware updated", rows.get(4).getContent());

        viewModel.getPageInfo().getRecords().clear();
        assertEquals(0, viewModel.getDisplayList().size());
    }
}
