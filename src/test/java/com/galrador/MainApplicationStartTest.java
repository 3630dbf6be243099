/*
 * Boots MainApplication under Robolectric with MMKV kept in memory and checks what start-up leaves
 * behind: the application registered as the BaseApplication instance, and LOCAL_DEVICE_RESET
 * stored as true.
 */
package com.galrador;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.base.BaseApplication;
import app.util.MmkvStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class MainApplicationStartTest {

    @Test
    public void applicationStartsAndMarksLocalDeviceReset() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        // The default is false, so the check passes only if start-up stored true under this key.
        assertTrue(MmkvStore.getInstance().getBoolean("LOCAL_DEVICE_RESET", false));
    }
}
