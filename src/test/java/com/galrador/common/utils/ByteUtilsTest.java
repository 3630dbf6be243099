package com.galrador.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Big-endian bytes read back as a long: fewer than eight bytes are the low-order ones. */
public class ByteUtilsTest {

    @Test
    public void shortArrayReadsAsItsValue() {
        assertEquals(0x0102L, ByteUtilsKt.bytesToLong(new byte[]{0x01, 0x02}));
        assertEquals(0x0102L, ByteUtilsKt.bytesToLong(ByteUtilsKt.toBytes(0x0102L, 2)));
    }
}
