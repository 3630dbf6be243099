/*
 * Supplies a PemObject on demand; PemWriter.writeObject calls generate first.
 */
package pem;

import org.bouncycastle.util.io.pem.PemGenerationException;

public interface PemObjectGenerator {
    PemObject generate()
            throws PemGenerationException;
}
