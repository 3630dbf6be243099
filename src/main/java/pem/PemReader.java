/*
 * Reads PEM blocks line by line from a wrapped reader. readPemObject skips lines until one starts
 * with the BEGIN marker, checks that it has the exact form "-----BEGIN type-----", and hands the
 * type to readPemContent. That method collects header lines and Base64 body lines up to the
 * matching END line and then decodes the body. Each call reads at most one block.
 */
package pem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.util.encoders.Base64;

public class PemReader
        extends BufferedReader {
    public static final String BEGIN = "-----BEGIN ";
    public static final String END = "-----END ";

    public PemReader(Reader reader) {
        super(reader);
    }

    public final PemObject readPemContent(String type)
            throws IOException {
        String endMarker = END + type;
        StringBuffer buf = new StringBuffer();
        List headers = new ArrayList();
        String line = null;
        while ((line = readLine()) != null) {
            /* 1，先判断是否有“:”冒号，在“:”后，因此一行是一个header。其key=line.substring(0,idx), value=line.substring(idx+1);因此加入headrs中
            * 2，若没有“:”则判断是否是-----END结束，若不是，就是单独的payload就append上buf中
            * * */
            int index = line.indexOf(':');
            // Any line containing a colon becomes a header, wherever it appears; the name is kept
            // untrimmed and only the value is trimmed, so "Proc-Type: 4,ENCRYPTED" gives
            // "Proc-Type" and "4,ENCRYPTED".
            if (index >= 0) {
                String hdr = line.substring(0, index);
                String value = line.substring(index + 1).trim();
                headers.add(new PemHeader(hdr, value));
            } else {
                // Only an END line naming the same type ends the block; an END line for another
                // type has no colon and is appended to the body text.
                if (line.indexOf(endMarker) != -1) {
                    break;
                }
                buf.append(line.trim());
            }
        }
        // A null line here means the input ran out before the END marker was found, because the
        // loop otherwise leaves only through the break.
        if (line == null) {
            throw new IOException(endMarker + " not found");
        }
        byte[] content = Base64.decode(buf.toString());
        return new PemObject(type, headers, content);
    }

    public PemObject readPemObject()
            throws IOException {
        String line;
        while ((line = readLine()) != null) {
            if (line.startsWith(BEGIN)) {
                line = line.substring(BEGIN.length());
                int index = line.indexOf('-');
                /*判断类似于-----BEGIN xxxx-----若单独判断，那么会认为BEGIN后面有多个 “-”，而
                *针对这个PEM定义来说，BEGIN到第一个“-”是xxx，因此要判断是在第一个“-”后开始的后面5个字符是否为“-”来判断整个结构
                * 换句话来说，我们定义的PEM类型为BEGIN xxx而不是BEGIN XXX-...*/
                if (index > 0 && line.endsWith("-----") && (line.length() - index) == 5) {
                    String type = line.substring(0, index);
                    return readPemContent(type);
                }
                // A malformed BEGIN line ends the search with null instead of scanning on for a
                // later block.
                return null;
            }
        }
        return null;
    }
}
