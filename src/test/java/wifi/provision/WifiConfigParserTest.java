/*
 * The first test checks the bytes of the scan and connect commands. It then feeds one
 * WifiConfigParser a scan reply split over three chunks and, after clearBuffer, two station status
 * lines, collecting every map the parser reports. The second test checks that a network name
 * containing OK does not end the scan reply early.
 */
package wifi.provision;

import static org.junit.Assert.assertEquals;

import com.galrador.ShadowMMKV;
import com.galrador.common.third.powerheat.fishleap.ScanResultData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Wi-Fi AT commands: the module's scan reply becomes access points; its status lines after a connect command, the result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class WifiConfigParserTest {

    private static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void scanThenConnect() {
        assertEquals("AT+QWSCAN", new String(WifiAtCommands.getInstance().buildScanCommand(), StandardCharsets.UTF_8));
        // Unlike the scan command, the connect command ends in a NUL byte before CR LF.
        assertEquals("AT+QSTAAPINFODEF=Home,pw12345\0\r\n",
                new String(WifiAtCommands.getInstance().buildConnectCommand("Home", "pw12345"), StandardCharsets.UTF_8));

        List<HashMap<Integer, Object>> results = new ArrayList<>();
        WifiConfigParser parser = new WifiConfigParser();
        // the scan reply comes in pieces; the closing OK line ends it
        parser.parseResponse(text("+QWSCAN:\"Home\",3,-45,aa:bb:cc:dd:ee:ff,6\r\n+QWSCAN:\"\",0,-80,"), results::add);
        // This chunk completes the second access point's line, which began at the end of the
        // previous chunk.
        parser.parseResponse(text("11:22:33:44:55:66,1\r\n"), results::add);
        parser.parseResponse(text("OK\r\n"), results::add);
        // The whole reply is expected to produce exactly one map, with its access point list under
        // key 0. The entry with an empty name is not in that list.
        assertEquals(1, results.size());
        @SuppressWarnings("unchecked")
        List<ScanResultData> aps = (List<ScanResultData>) results.get(0).get(0);
        assertEquals(1, aps.size());
        assertEquals("Home", aps.get(0).getSsid());
        assertEquals("-45", aps.get(0).getRssi());
        assertEquals("aa:bb:cc:dd:ee:ff", aps.get(0).getBssid());
        assertEquals("6", aps.get(0).getChannel());

        // Drops any text left over from the scan before the status lines are fed.
        parser.clearBuffer();
        parser.parseResponse(text("+QSTASTAT:WLAN_CONNECTED\r\n"), results::add);
        parser.parseResponse(text("+QSTASTAT:GOT_IP\r\n"), results::add);
        // The two status lines together are expected to add exactly one result, with the success
        // text under key 1000.
        parser.disposeTimer();
        assertEquals(2, results.size());
        assertEquals("配网成功", results.get(1).get(1000));
    }

    @Test
    public void scanKeepsANetworkNameThatHoldsOk() {
        List<HashMap<Integer, Object>> results = new ArrayList<>();
        WifiConfigParser parser = new WifiConfigParser();
        // The name contains OK, yet this line must not be taken as the closing OK line.
        parser.parseResponse(text("+QWSCAN:\"BOOK-CLUB\",3,-45,aa:bb:cc:dd:ee:ff,6\r\n"), results::add);
        parser.parseResponse(text("OK\r\n"), results::add);
        @SuppressWarnings("unchecked")
        List<ScanResultData> aps = (List<ScanResultData>) results.get(0).get(0);
        assertEquals("BOOK-CLUB", aps.get(0).getSsid());
        assertEquals("6", aps.get(0).getChannel());
    }
}
