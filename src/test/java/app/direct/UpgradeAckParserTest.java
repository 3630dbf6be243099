/*
 * Drives the direct-link upgrade data ack parser with a six-byte payload and checks both of its
 * outputs: the status and block index arrays in the DirectUpgradeAckHolder singleton, and one
 * UpgradeDataAckEvent caught by this test object as an EventBus subscriber. The test must register
 * before parsing, because the event is posted during the parse.
 */
package app.direct;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galrador.ShadowMMKV;
import com.galrador.common.bean.core.upgrade.DirectUpgradeDataAck;
import com.galrador.common.helper.DirectUpgradeAckHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.markers.UpgradeDataAckEvent;

/** An inbound direct-link upgrade data ack fills the shared holder, then its event is posted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class UpgradeAckParserTest {

    /**
     * Counts the events received; the assertion expects exactly one, so a second post would also
     * fail.
     */
    private int events;

    @Subscribe
    public void onDataAck(UpgradeDataAckEvent event) {
        events++;
    }

    @Test
    public void dataAckFillsHolderAndPostsEvent() {
        EventBus.getDefault().register(this);
        try {
            // status 0, block index 7 (4 bytes), one trailing byte that is ignored
            UpgradeAckParser.handleUpgradeDataAck(new byte[]{0, 0, 0, 0, 7, 9});
        } finally {
            // Unregistering in finally keeps this instance off the default bus for later tests,
            // even if parsing throws.
            EventBus.getDefault().unregister(this);
        }
        DirectUpgradeDataAck ack = DirectUpgradeAckHolder.getInstance().getDataAck();
        assertArrayEquals(new byte[]{0}, ack.getSta());
        assertArrayEquals(new byte[]{0, 0, 0, 7}, ack.getIdx());
        assertEquals(1, events);
    }
}
