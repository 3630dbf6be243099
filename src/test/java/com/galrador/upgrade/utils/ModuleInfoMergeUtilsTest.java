/*
 * Checks ModuleInfoMergeUtils.mergeModuleInfoByPage, which is fed one ModuleClusterInfo page per
 * call and keeps the merged modules between calls. The first value of the returned pair tells
 * whether the merge is complete, and the second holds the modules merged so far. The first test
 * walks a two-page read, then a fresh three-page read that jumps to its last page. The second test
 * checks that two address pairs are not confused when their digits run together.
 */
package com.galrador.upgrade.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;
import com.galrador.corebiz.bluetooth.proto.IotComm.ModuleClusterInfo;
import com.galrador.corebiz.bluetooth.proto.IotComm.ModuleInfo;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The IoT + AP upgrade reads the system's modules over BLE as pages and merges them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class ModuleInfoMergeUtilsTest {

    /**
     * Every module built here has dAddr 1, so these modules differ only by addr and serial.
     */
    private static ModuleInfo module(int addr, String sn) {
        return ModuleInfo.newBuilder().setAddr(addr).setDAddr(1).setModuleSn(sn).build();
    }

    private static ModuleClusterInfo page(int page, int total, ModuleInfo... modules) {
        ModuleClusterInfo.Builder b = ModuleClusterInfo.newBuilder().setPage(page).setTotalPage(total);
        for (ModuleInfo m : modules) b.addModules(m);
        return b.build();
    }

    @Test
    public void pagesMergeByAddressAndCompleteOnlyWithEveryPage() {
        Pair<Boolean, ModuleClusterInfo> first =
                ModuleInfoMergeUtils.INSTANCE.mergeModuleInfoByPage(page(1, 2, module(1, "A"), module(2, "B")));
        // Page 1 of 2 is not yet complete, but its two modules are already in the result.
        assertFalse(first.getFirst());
        assertEquals(2, first.getSecond().getModulesCount());

        // The module at address 2 comes again on page 2 and replaces the earlier entry.
        Pair<Boolean, ModuleClusterInfo> last =
                ModuleInfoMergeUtils.INSTANCE.mergeModuleInfoByPage(page(2, 2, module(2, "B2"), module(3, "C")));
        assertTrue(last.getFirst());
        // The modules sit at addresses 1, 2 and 3. Address 2 is kept once, so the four modules
        // sent leave three.
        assertEquals(3, last.getSecond().getModulesCount());
        boolean replaced = false;
        for (ModuleInfo m : last.getSecond().getModulesList()) replaced |= "B2".equals(m.getModuleSn());
        assertTrue(replaced);

        // A new page 1 starts over; its last page without the pages before does not complete.
        ModuleInfoMergeUtils.INSTANCE.mergeModuleInfoByPage(page(1, 3, module(1, "A")));
        // Page 3 of 3 arrives after page 1 alone, with page 2 missing, so the result stays
        // incomplete.
        assertFalse(ModuleInfoMergeUtils.INSTANCE.mergeModuleInfoByPage(page(3, 3, module(4, "D"))).getFirst());
    }

    @Test
    public void modulesWhoseAddressesJoinToTheSameDigitsAreBothKept() {
        // addr 1 with dAddr 23 and addr 12 with dAddr 3 both read "123" when written side by side.
        // A key made by plain joining would fold them into one.
        ModuleClusterInfo info = ModuleClusterInfo.newBuilder()
                .addModules(ModuleInfo.newBuilder().setAddr(1).setDAddr(23).setModuleSn("A").build())
                .addModules(ModuleInfo.newBuilder().setAddr(12).setDAddr(3).setModuleSn("B").build())
                .build();
        Pair<Boolean, ModuleClusterInfo> merged = ModuleInfoMergeUtils.INSTANCE.mergeModuleInfoByPage(info);
        // Page and total page are left unset and read as 0, yet the merge is reported complete.
        assertTrue(merged.getFirst());
        assertEquals(2, merged.getSecond().getModulesCount());
    }
}
