package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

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

    @Test
    public void dateIsEncodedAsYearMonthDayTimeAndMondayBasedWeekday() {
        Calendar saturday = Calendar.getInstance();
        saturday.clear();
        saturday.set(2024, Calendar.MAY, 18, 10, 20, 30);
        // 2024 as two bytes low first, then 5, 18, 10:20:30 and Saturday as 6 (Monday 1 ... Sunday 7)
        assertArrayEquals(new byte[]{(byte) 0xE8, 0x07, 5, 18, 10, 20, 30, 6}, DateUtils2.encodeDate(saturday.getTime()));
    }
}
