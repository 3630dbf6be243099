package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Day records from the device carry an encoded date (year in the low 12 bits, month 1-12 above, then the day). */
public class DateUtils2Test {

    private static byte[] yearMonth(int year, int month) {
        int word = (month << 12) | year;
        return new byte[]{(byte) word, (byte) (word >> 8)};
    }

    @Test
    public void lastDayOfAMonthComesBeforeTheFirstOfTheNext() {
        // 31 March 2024 is earlier than 1 April 2024, and a different day
        assertTrue(DateUtils2.compareEncodedDates(yearMonth(2024, 4), new byte[]{1}, yearMonth(2024, 3), new byte[]{31}, false));
        assertFalse(DateUtils2.compareEncodedDates(yearMonth(2024, 3), new byte[]{31}, yearMonth(2024, 4), new byte[]{1}, true));
        assertTrue(DateUtils2.compareEncodedDates(yearMonth(2024, 4), new byte[]{1}, yearMonth(2024, 4), new byte[]{1}, true));
    }
}
