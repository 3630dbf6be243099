/*
 * Writes a 100-byte CERTIFICATE block with PemWriter into a string, then reads it back with
 * PemReader, expecting the same name and bytes.
 */
package pem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.StringReader;
import java.io.StringWriter;

/** A PEM block written by PemWriter reads back to the same type and bytes. */
public class PemRoundTripTest {

    @Test
    public void writeThenRead() throws Exception {
        byte[] content = new byte[100];
        for (int i = 0; i < content.length; i++) {
            // The product wraps when cast, so negative bytes are covered too: i = 20 gives 140,
            // stored as -116.
            content[i] = (byte) (i * 7);
        }
        StringWriter out = new StringWriter();
        PemWriter writer = new PemWriter(out);
        writer.writeObject(new PemObject("CERTIFICATE", content));
        writer.flush();

        PemObject read = new PemReader(new StringReader(out.toString())).readPemObject();
        assertEquals("CERTIFICATE", read.getName());
        assertArrayEquals(content, read.getContent());
    }
}
