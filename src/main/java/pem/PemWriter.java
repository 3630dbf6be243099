/*
 * Writes PEM blocks. writeObject gets the object from its generator and writes the BEGIN line,
 * then each header as "name: value" followed by one blank line when any headers exist, then the
 * Base64 body wrapped at 64 characters, then the END line. estimateSize predicts the character
 * count of that output from the newline length measured in the constructor.
 */
package pem;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

import org.bouncycastle.util.Strings;

import org.bouncycastle.util.encoders.Base64;

public class PemWriter
        extends BufferedWriter {
    public static final int LINE_LENGTH = 64;

    public char[] buf = new char[LINE_LENGTH];
    public final int nlLength;

    public PemWriter(Writer out) {
        super(out);
        String newline = Strings.lineSeparator();
        // If no line separator is reported, the estimate assumes a two-character newline.
        if (newline != null) {
            nlLength = newline.length();
        } else {
            nlLength = 2;
        }
    }

    public final void writeHeader(String type)
            throws IOException {
        write("-----BEGIN " + type + "-----");
        newLine();
    }

    public final void writeFooter(String type)
            throws IOException {
        write("-----END " + type + "-----");
        newLine();
    }

    public int estimateSize(PemObject obj) {
        // The BEGIN line is 16 characters plus the name and the END line is 14 plus the name, so
        // with their newlines they total 30 + 2 * name + 2 * newline, which is what this
        // expression expands to.
        int size = 10 + (2 * (obj.getName().length() + 10 + nlLength));
        Iterator headers = obj.getHeaders().iterator();

        if (!obj.getHeaders().isEmpty()) {
            while (headers.hasNext()) {
                PemHeader header = (PemHeader) headers.next();
                size += header.getName().length() + ": ".length() + header.getValue().length() + nlLength;
            }
            size += nlLength;
        }
        // Base64 needs 4 characters per started group of 3 bytes: 100 bytes give 34 * 4 = 136
        // characters, spread over (136 + 63) / 64 = 3 lines, so 3 newlines are added.
        int dataLen = ((obj.getContent().length + 2) / 3) * 4;
        size += dataLen + (((dataLen + 63) / LINE_LENGTH) * nlLength);
        return size;
    }

    public final void writeEncoded(byte[] bytes)
            throws IOException {
        bytes = Base64.encode(bytes);
        // Each pass copies up to 64 encoded bytes into buf as characters and writes them as one
        // line, leaving a shorter last line; empty content writes no body lines.
        for (int i = 0; i < bytes.length; i += buf.length) {
            int index = 0;
            while (index != buf.length) {
                if ((i + index) >= bytes.length) {
                    break;
                }
                buf[index] = (char) bytes[i + index];
                index++;
            }
            write(buf, 0, index);
            newLine();
        }
    }

    public void writeObject(PemObjectGenerator o)
            throws IOException {
        PemObject obj = o.generate();
        writeHeader(obj.getName());
        if (!obj.getHeaders().isEmpty()) {
            Iterator headers = obj.getHeaders().iterator();
            while (headers.hasNext()) {
                PemHeader hdr = (PemHeader) headers.next();

                write(hdr.getName());
                write(": ");
                write(hdr.getValue());
                newLine();
            }
            newLine();
        }
        writeEncoded(obj.getContent());
        writeFooter(obj.getName());
    }
}
