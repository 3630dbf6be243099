/*
 * Converts one parsed PemObject into any result, possibly throwing IOException.
 */
package pem;

import java.io.IOException;

public interface PemProcessor {
    Object process(PemObject obj)
            throws IOException;
}
