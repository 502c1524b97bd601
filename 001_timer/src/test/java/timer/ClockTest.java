/*
 * Tests the current time and date fields of the running window. A left click switches each field
 * between two formats of the default locale, and a right click copies the shown text to the
 * clipboard. Time checks go through showsNow, which also accepts the previous second, so a tick
 * between reading the clock and reading the field does not fail them.
 */
package timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static timer.TimerAppTest.await;
import static timer.TimerAppTest.click;
import static timer.TimerAppTest.clipboard;
import static timer.TimerAppTest.find;
import static timer.TimerAppTest.showsNow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JTextField;

import org.junit.Test;

/** The time and date fields. */
public class ClockTest {

    @Test
    public void clickSwitchesTheSecondsAndRightClickCopiesTheTime() throws Exception {
        JTextField time = find("CurrentTime");
        assertTrue(showsNow(time, DateFormat.getTimeInstance(DateFormat.MEDIUM)));
        click(time, 1, 1);
        assertTrue("short time: " + time.getText(), showsNow(time, DateFormat.getTimeInstance(DateFormat.SHORT)));
        click(time, 1, 1);
        assertTrue("medium time: " + time.getText(), showsNow(time, DateFormat.getTimeInstance(DateFormat.MEDIUM)));
        String before = time.getText();
        click(time, 3, 1);
        String copied = clipboard();
        // The field may tick between reading it and the copy, so either text is accepted.
        assertTrue(copied, copied.equals(before) || copied.equals(time.getText()));
    }

    @Test
    public void dateShowsTheWeekdayAndAClickSwitchesToTheShortDate() throws Exception {
        JTextField date = find("DateField");
        Date now = new Date();
        // The weekday abbreviation is always in English, whatever the default locale, and the
        // locale's medium date follows it.
        String full = new SimpleDateFormat("EEE ", Locale.ENGLISH).format(now) + DateFormat.getDateInstance(DateFormat.MEDIUM).format(now);
        assertTrue(date.getText(), await(date, full::equals));
        click(date, 1, 1);
        assertTrue(date.getText(), await(date, DateFormat.getDateInstance(DateFormat.SHORT).format(now)::equals));
        click(date, 1, 1);
        assertTrue(date.getText(), await(date, full::equals));
        click(date, 3, 1);
        assertEquals(full, clipboard());
    }
}
