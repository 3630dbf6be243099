/*
 * Name and value pair for one PEM header line, compared by value. Either field may be null: hashOf
 * maps null to 1 and sameOrEqual counts two nulls as equal, so equals and hashCode stay consistent
 * for such headers.
 */
package pem;

public class PemHeader {
    public String name;
    public String value;

    public PemHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public final int hashOf(String string) {
        return (string == null) ? 1 : string.hashCode();
    }

    public final boolean sameOrEqual(String a, String b) {
        return (a == b) || ((a != null) && a.equals(b));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PemHeader)) {
            return false;
        }

        if (other == this) {
            return true;
        }

        PemHeader header = (PemHeader) other;

        return sameOrEqual(name, header.name) && sameOrEqual(value, header.value);
    }

    @Override
    public int hashCode() {
        // Example: a header with both fields null hashes to 1 + 31 * 1 = 32.
        return hashOf(name) + 31 * hashOf(value);
    }
}
