/*
 * Checks that EmsReportHelper keeps EMS change reports per serial number, while JT303DataHelper's
 * report follows only the current device. The current system's report, with parallel type 1, is
 * stored before another system's report with type 3, and the current report must still read 1
 * afterwards. tearDown clears both singletons so no state carries into other tests.
 */
package com.galrador.common.helper;

import static org.junit.Assert.assertEquals;

import com.galrador.common.bean.pro.SystemDeviceBean;

import org.junit.After;
import org.junit.Test;

import unnamed.JtS1Sys;

/** EMS reports of several systems: each is kept by sn, and only the current system's is cached as its report. */
public class EmsReportHelperTest {

    @After
    public void tearDown() {
        EmsReportHelper.INSTANCE.clear();
        JT303DataHelper.INSTANCE.setCurrentDevice(null);
    }

    @Test
    public void anotherSystemReportingLastLeavesTheCurrentSystemsReport() {
        SystemDeviceBean current = new SystemDeviceBean(1, 1, 1, "JT303CURRENT", "Home", 0, 0, "", 0, true, false, 0, 0);
        JT303DataHelper.INSTANCE.setCurrentDevice(current);
        JtS1Sys.EmsChangeReport own = JtS1Sys.EmsChangeReport.newBuilder().setParallelType(1).build();
        JtS1Sys.EmsChangeReport other = JtS1Sys.EmsChangeReport.newBuilder().setParallelType(3).build();

        // The order matters: the other system reports last, so a current report of 1 shows that
        // the later report did not overwrite it.
        EmsReportHelper.INSTANCE.updateEmsChangeReport("JT303CURRENT", own);
        EmsReportHelper.INSTANCE.updateEmsChangeReport("JT303OTHER", other);

        assertEquals(1, JT303DataHelper.INSTANCE.getEmsChangeReport().getParallelType());
        assertEquals(3, EmsReportHelper.INSTANCE.getEmsChangeReports().get("JT303OTHER").getParallelType());
    }
}
