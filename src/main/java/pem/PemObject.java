/*
 * Holds one PEM block as a type name, its header list and the decoded content bytes. It acts as
 * its own generator, so PemWriter.writeObject can take it directly. The two-argument constructor
 * supplies the shared empty list, which makes a block with no headers.
 */
package pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bouncycastle.util.io.pem.PemGenerationException;

public class PemObject
        implements
        PemObjectGenerator {
    public static final List EMPTY = Collections.unmodifiableList(new ArrayList());

    public String name;
    public List headers;
    public byte[] content;

    public PemObject(String name, byte[] content) {
        this(name, EMPTY, content);
    }

    public PemObject(String type, List headers, byte[] content) {
        this.name = type;
        // The stored list is a read-only view, so it cannot be changed through getHeaders.
        this.headers = Collections.unmodifiableList(headers);
        this.content = content;
    }

    @Override
    public PemObject generate()
            throws PemGenerationException {
        return this;
    }

    public byte[] getContent() {
        return content;
    }

    public List getHeaders() {
        return headers;
    }

    public String getName() {
        return name;
    }
}
