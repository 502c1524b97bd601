/*
 * Tests the two stopwatch fields through clicks and the Reset menu items jMenuItem4 and
 * jMenuItem5. A left click starts or pauses a watch, a double click resets it and a right click
 * copies its text. The watches count tenths of a second, so the checks use sleeps with margins
 * around the expected values.
 */
package timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static timer.TimerAppTest.await;
import static timer.TimerAppTest.click;
import static timer.TimerAppTest.clipboard;
import static timer.TimerAppTest.find;
import static timer.TimerAppTest.member;
import static timer.TimerAppTest.menu;

import javax.swing.JTextField;

import org.junit.Test;

/** The two stopwatches. */
public class StopWatchTest {

    @Test
    public void clicksStartPauseAndResetEachStopwatchOnItsOwn() throws Exception {
        JTextField one = find("StopWatchOne"), two = find("StopWatchTwo");
        // Both watches start from zero, whatever earlier tests left on them.
        menu("jMenuItem4");
        menu("jMenuItem5");
        click(one, 1, 1);
        Thread.sleep(500);
        click(one, 1, 1);
        Thread.sleep(200);
        String paused = one.getText();
        // About half a second ran, but the first tick may come late, so any tenth from 2 to 9 is
        // accepted.
        assertTrue(paused, paused.matches("00:00:00\\.[2-9]"));
        Thread.sleep(300);
        assertEquals(paused, one.getText());
        assertEquals("00:00:00.0", two.getText());
        click(one, 3, 1);
        assertEquals(paused, clipboard());
        click(one, 1, 2);
        assertTrue(one.getText(), await(one, "00:00:00.0"::equals));

        click(two, 1, 1);
        assertTrue(two.getText(), await(two, t -> !t.equals("00:00:00.0")));
        menu("jMenuItem5");
        Thread.sleep(300);
        assertEquals("00:00:00.0", two.getText());
        assertEquals("00:00:00.0", one.getText());
    }

    @Test
    public void countCarriesTenthsIntoSecondsMinutesAndHours() throws Exception {
        JTextField one = find("StopWatchOne");
        StopWatch watch = member("Watch1");
        menu("jMenuItem4");
        // Starting from 0:59:59.9, the next tenth must carry through the seconds and minutes into
        // one hour.
        watch.minutes = 59;
        watch.seconds = 59;
        watch.tenthsOfSeconds = 9;
        click(one, 1, 1);
        assertTrue(one.getText(), await(one, t -> t.startsWith("01:00:00.")));
        menu("jMenuItem4");
    }
}
