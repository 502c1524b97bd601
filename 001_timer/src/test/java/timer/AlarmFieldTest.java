/*
 * GUI tests that drive the two alarm fields of the shared running window through the TimerAppTest
 * helpers. Spinner text is typed on the event thread, mouse clicks and wheel events are dispatched
 * to the components, and the Alarm objects are read from TimerView by reflection. Each test that
 * sets an alarm clears it again through its Reset menu item, so later tests find it unset. Ring
 * times are compared with the default locale's MEDIUM time format.
 */
package timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static timer.TimerAppTest.await;
import static timer.TimerAppTest.click;
import static timer.TimerAppTest.clipboard;
import static timer.TimerAppTest.find;
import static timer.TimerAppTest.member;
import static timer.TimerAppTest.menu;

import java.awt.event.MouseWheelEvent;
import java.text.DateFormat;
import java.util.GregorianCalendar;

import javax.sound.sampled.AudioSystem;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Setting, pausing and ringing the alarms. */
public class AlarmFieldTest {

    /**
     * Indexed by alarm number, 1 or 2, so index 0 is unused.
     */
    private static final String[] FIELD = {null, "AlarmOneLapseTime", "AlarmTwoLapsedTime"};

    /** Types text into the spinner's field without committing it, as a user does. */
    private static void type(String spinner, String text) throws Exception {
        JSpinner spin = find(spinner);
        // setText only changes the editor's text and makes no commit, so the spinner's value stays
        // as it was.
        SwingUtilities.invokeAndWait(() -> ((JSpinner.DefaultEditor) spin.getEditor()).getTextField().setText(text));
    }

    private static void wheel(String spinner, int rotation) throws Exception {
        JSpinner spin = find(spinner);
        // Unit scroll with an amount of 1 makes the rotation the number of steps. Three steps up
        // from 58 and two down from 1 check that the spinner stops at 59 and 0.
        MouseWheelEvent e = new MouseWheelEvent(spin, MouseWheelEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 5, 5, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation);
        SwingUtilities.invokeAndWait(() -> spin.dispatchEvent(e));
    }

    /** Clears alarm n, then sets it with a click from its spinners. */
    private static Alarm set(int n, String hours, String minutes) throws Exception {
        // jMenuItem2 resets alarm 1 and jMenuItem3 resets alarm 2, so each set starts from a
        // cleared alarm.
        menu(n == 1 ? "jMenuItem2" : "jMenuItem3");
        type("JSpinHrAlm" + n, hours);
        type("JSpinMinAlm" + n, minutes);
        // A single left click on the field is what sets an unset alarm.
        click(find(FIELD[n]), 1, 1);
        return member("Alarm" + n);
    }

    private static boolean cleared(JTextField field, Alarm alarm) throws Exception {
        // Only the text is awaited; the set, sounding and playing flags are checked once, after
        // the text shows.
        return await(field, "0:00:00 AM"::equals) && !alarm.isSet() && !alarm.isSounding() && !alarm.PlaySound.isRunning();
    }

    @Test
    public void clickOnAnUnsetAlarmSetsItToNowPlusTheSpinnersTime() throws Exception {
        // This is taken before the click. One hour thirty is 90 × 60000 = 5,400,000 ms, and the
        // 2000 ms delta covers the time between this line and the click.
        long expected = System.currentTimeMillis() + 90 * 60000L;
        Alarm alarm = set(1, "1", "30");
        assertTrue(alarm.isSet());
        assertEquals(expected, alarm.setTime.getTimeInMillis(), 2000);
        String ring = DateFormat.getTimeInstance(DateFormat.MEDIUM).format(alarm.setTime.getTime());
        assertTrue(await(find(FIELD[1]), ring::equals));
        // Resets alarm 1 so it does not ring during a later test.
        menu("jMenuItem2");
    }

    @Test
    public void spinnersClampTheWheelAndReadBadTextAsZeroSoNothingIsSet() throws Exception {
        type("JSpinMinAlm2", "58");
        wheel("JSpinMinAlm2", 3);
        assertEquals(59, ((JSpinner) find("JSpinMinAlm2")).getValue());
        type("JSpinHrAlm2", "1");
        wheel("JSpinHrAlm2", -2);
        assertEquals(0, ((JSpinner) find("JSpinHrAlm2")).getValue());

        // The hours text is not a number and 61 minutes is past the 59 seen above. The asserts
        // expect both to be read as zero, so no alarm is set and the spinners are rewritten to 0.
        Alarm alarm = set(2, "x", "61");
        assertFalse(alarm.isSet());
        assertEquals("0:00:00 AM", ((JTextField) find(FIELD[2])).getText());
        for (String spinner : new String[] {"JSpinHrAlm2", "JSpinMinAlm2"}) {
            JSpinner spin = find(spinner);
            assertEquals(0, spin.getValue());
            assertEquals("0", ((JSpinner.DefaultEditor) spin.getEditor()).getTextField().getText());
        }
    }

    @Test
    public void clickPausesASetAlarmWithBlinkingColonsAndAnotherResumesIt() throws Exception {
        JTextField field = find(FIELD[2]);
        Alarm alarm = set(2, "0", "5");
        long ring = alarm.setTime.getTimeInMillis();
        click(field, 1, 1);
        assertTrue(alarm.isPaused());
        // While the alarm is paused, its colons become spaces on some ticks and come back on
        // others. Each await allows up to two seconds to see each form.
        assertTrue(field.getText(), await(field, t -> t.matches("\\d+ \\d\\d \\d\\d [AP]M")));
        assertTrue(field.getText(), await(field, t -> t.matches("\\d+:\\d\\d:\\d\\d [AP]M")));
        // The right click copies the time, and the clipboard must hold the form with colons even
        // if the colons were blank at the moment of the copy.
        click(field, 3, 1);
        assertTrue(clipboard(), clipboard().matches("\\d+:\\d\\d:\\d\\d [AP]M"));
        // About two seconds of pause must push the ring time later by about as much. The 1000 to
        // 3000 ms window allows for tick timing.
        Thread.sleep(2100);
        long moved = alarm.setTime.getTimeInMillis() - ring;
        assertTrue("moved " + moved, moved >= 1000 && moved <= 3000);
        click(field, 1, 1);
        assertFalse(alarm.isPaused());
        assertTrue(alarm.isSet());
        menu("jMenuItem3");
    }

    /** Sets alarm n, brings its ring time to now and waits for it to ring with its own sound. */
    private static Alarm ring(int n) throws Exception {
        JTextField field = find(FIELD[n]);
        Alarm alarm = set(n, "0", "1");
        // Moves the ring time to now, so the alarm rings within the await window instead of a
        // minute later.
        alarm.setTime = new GregorianCalendar();
        String time = DateFormat.getTimeInstance(DateFormat.MEDIUM).format(alarm.setTime.getTime());
        // The field alternates between "Alarm Ring" and the ring time. Seeing the text, then the
        // time, then the text again shows that it blinks.
        assertTrue(field.getText(), await(field, "Alarm Ring"::equals));
        assertTrue(field.getText(), await(field, time::equals));
        assertTrue(field.getText(), await(field, "Alarm Ring"::equals));
        assertTrue(alarm.isSounding());
        assertTrue(alarm.PlaySound.isRunning());
        String sound = n == 1 ? "Sounds/rooster.wav" : "Sounds/beep.wav";
        // The frame length tells which sound is loaded: alarm 1 must play rooster.wav and alarm 2
        // beep.wav.
        long frames = AudioSystem.getAudioFileFormat(Alarm.class.getClassLoader().getResource(sound)).getFrameLength();
        assertEquals(frames, alarm.PlaySound.getFrameLength());
        return alarm;
    }

    @Test
    public void ringingAlarmIsSilencedByAClickADoubleClickOrTheResetMenu() throws Exception {
        JTextField one = find(FIELD[1]), two = find(FIELD[2]);
        Alarm alarm = ring(1);
        click(one, 1, 1);
        assertTrue("click", cleared(one, alarm));
        alarm = ring(2);
        // Two clicks, with counts 1 and 2, as a double click arrives.
        click(two, 1, 2);
        assertTrue("double click", cleared(two, alarm));
        alarm = ring(1);
        menu("jMenuItem2");
        assertTrue("Reset > Alarm 1", cleared(one, alarm));
        alarm = ring(2);
        menu("jMenuItem3");
        assertTrue("Reset > Alarm 2", cleared(two, alarm));
    }
}
