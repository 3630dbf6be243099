/*
 * Feeds the shadowed ActivityManager two memory figures, one on each side of the threshold, and
 * checks that the helper's verdict flips between them.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.galrador.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Available memory of 500 MB or less counts as low. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class MemoryInfoHelperTest {

    @Test
    public void fewHundredMegabytesFreeIsLowAndGigabytesAreNot() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 300 MB in bytes: 300 × 1048576 = 314,572,800.
        info.availMem = 300L * 1048576;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        assertTrue(MemoryInfoHelper.INSTANCE.isAvailMemoryLow(context));

        // 3000 MB is 3,145,728,000 bytes, past Integer.MAX_VALUE, so the L suffix keeps the
        // product from overflowing as an int.
        info.availMem = 3000L * 1048576;
        // The same MemoryInfo object, now changed, is handed to the shadow again before the second
        // check.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        assertFalse(MemoryInfoHelper.INSTANCE.isAvailMemoryLow(context));
    }
}
