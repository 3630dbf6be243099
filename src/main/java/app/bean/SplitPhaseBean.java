package app.bean;

/**
 * One of the ten split-phase entries AckParser.parseSplitPhase reads in place: two values, each
 * read in turn from the reply.
 */
public class SplitPhaseBean {
    // Lengths (assumed): two bytes each, the width of the other 16-bit values
    private byte[] firstBytes = new byte[2];
    private byte[] secondBytes = new byte[2];

    public byte[] getFirstBytes() {
        return firstBytes;
    }

    public byte[] getSecondBytes() {
        return secondBytes;
    }
}
