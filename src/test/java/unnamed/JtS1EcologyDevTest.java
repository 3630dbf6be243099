/*
 * Parses a fixed protobuf byte array as an EcologyDevBindListReport and checks the two items it
 * yields and their fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The device's bind-list report, as it comes off the wire, parses into its items. */
public class JtS1EcologyDevTest {

    @Test
    public void bindListReportParsesItsItems() throws Exception {
        byte[] wire = {
                0x0a, 0x0c, 0x08, 0x03, 0x12, 0x04, 'H', 'W', '5', '2', 0x18, 0x02, 0x20, 0x05,
                0x0a, 0x06, 0x08, 0x04, 0x12, 0x02, 'X', '1'
        };

        JtS1EcologyDev.EcologyDevBindListReport report = JtS1EcologyDev.EcologyDevBindListReport.parseFrom(wire);

        assertEquals(2, report.getDevItemCount());
        JtS1EcologyDev.EcologyDevBindItem first = report.getDevItem(0);
        assertEquals(3, first.getAddr());
        assertEquals("HW52", first.getDevSn());
        assertEquals(2, first.getCommuteType());
        assertEquals(5, first.getOnlineBits());
        assertEquals("X1", report.getDevItem(1).getDevSn());
        // The second item sets no online bits, so they read back as the protobuf default of 0.
        assertEquals(0, report.getDevItem(1).getOnlineBits());
    }
}
