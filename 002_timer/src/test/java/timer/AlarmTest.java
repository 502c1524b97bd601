/*
 * Unit tests of Alarm, built without the window, each on a fresh JTextField. Sound checks compare
 * the loaded clip's frame length with a known one: WAVs written by wav() have a length the test
 * chooses, and the bundled rooster.wav and beep.wav are read from the class path. Console output
 * is captured to check the message printed when a load fails. The files live in a JUnit temporary
 * folder.
 */
package timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Alarm's sound calls, and the rules of setAlarm. */
public class AlarmTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static long frames(String resource) throws Exception {
		// Reads only the file's format. The frame count is what identifies which sound an alarm
		// has loaded.
		return AudioSystem.getAudioFileFormat(Alarm.class.getClassLoader().getResource(resource)).getFrameLength();
	}

	/** A WAV of the given length, written by the test. */
	private File wav(int frames) throws Exception {
		File file = folder.newFile();
		// 8 kHz, 8-bit, mono, signed and little-endian gives one byte per frame, so an array of
		// frames bytes yields exactly that many frames.
		AudioFormat format = new AudioFormat(8000f, 8, 1, true, false);
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[frames]), format, frames), AudioFileFormat.Type.WAVE, file);
		return file;
	}

	/** What the call prints. */
	private static String printed(Runnable call) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush is on, so everything the call prints is in the buffer when it is read.
		System.setOut(new PrintStream(bytes, true));
		try {
			call.run();
		} finally {
			// Restored in finally, so a call that throws still leaves System.out as it was.
			System.setOut(out);
		}
		return bytes.toString();
	}

	@Test
	public void setSoundTakesAWavFromAPathAFileAURLOrAURI() throws Exception {
		Alarm alarm = new Alarm(new JTextField());
		File wav = wav(4000);
		Runnable[] calls = {() -> alarm.setSound(wav.getPath()), () -> alarm.setSound(wav),
				() -> alarm.setSound(toURL(wav)), () -> alarm.setSound(wav.toURI())};
		for (Runnable call : calls) {
			// Resets to the default sound first, so a frame length of 4000 can only come from this
			// call.
			alarm.SetDefaultSound();
			call.run();
			assertEquals(4000, alarm.PlaySound.getFrameLength());
		}
	}

	private static java.net.URL toURL(File f) {
		try {
			return f.toURI().toURL();
		} catch (java.net.MalformedURLException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void aMissingSourceOrANonWavFallsBackToTheDefaultSound() throws Exception {
		Alarm alarm = new Alarm(new JTextField());
		File wav = wav(4000), missing = new File(folder.getRoot(), "missing.wav"), text = folder.newFile("notes.wav");
		Files.writeString(text.toPath(), "not a sound");
		// Each message must name the source in the form its call produces: the File call reports
		// the absolute path and the other missing-file calls the plain path. The text file reports
		// "not a wav file".
		String[] expected = {missing.getPath(), missing.getAbsolutePath(), missing.getPath(), missing.getPath(), "not a wav file"};
		Runnable[] calls = {() -> alarm.setSound(missing.getPath()), () -> alarm.setSound(missing),
				() -> alarm.setSound(toURL(missing)), () -> alarm.setSound(missing.toURI()), () -> alarm.setSound(text)};
		for (int i = 0; i < calls.length; i++) {
			// Loads a valid WAV first, so the rooster frame length afterward proves the fallback
			// and is not left over from an earlier load.
			alarm.setSound(wav);
			String out = printed(calls[i]);
			assertTrue(out, out.startsWith("Could not open file: ") && out.contains(expected[i]));
			assertEquals(frames("Sounds/rooster.wav"), alarm.PlaySound.getFrameLength());
		}
	}

	@Test
	public void setDefaultSoundPicksTheSecondOnlyForTwo() throws Exception {
		Alarm alarm = new Alarm(new JTextField());
		// Only choice 2 selects beep.wav; 1, 0 and 3 all give rooster.wav.
		int[] choices = {2, 1, 0, 3};
		String[] sounds = {"Sounds/beep.wav", "Sounds/rooster.wav", "Sounds/rooster.wav", "Sounds/rooster.wav"};
		for (int i = 0; i < choices.length; i++) {
			alarm.SetDefaultSound(choices[i]);
			assertEquals("choice " + choices[i], frames(sounds[i]), alarm.PlaySound.getFrameLength());
		}
	}

	@Test
	public void setAlarmCountsFromNowAndIgnoresNoDelayOrNegativeParts() throws Exception {
		long expected = System.currentTimeMillis() + 5 * 60000L;
		Alarm alarm = new Alarm(new JTextField(), 0, 5);
		assertTrue(alarm.isSet());
		assertEquals(expected, alarm.setTime.getTimeInMillis(), 2000);
		alarm.Reset();
		// No delay at all, or any negative part, must leave the alarm unset.
		int[][] ignored = {{0, 0}, {2, -1}, {-1, 5}};
		for (int[] time : ignored) {
			alarm.setAlarm(time[0], time[1]);
			assertFalse(time[0] + " h " + time[1] + " min", alarm.isSet());
		}
	}

	@Test
	public void pausingAnAlarmThatWasNeverSetThrowsNothingOnTheEventThread() throws Exception {
		// A one-element array, so the handler lambda can store into it.
		Throwable[] thrown = {null};
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
		try {
			new Alarm(new JTextField()).togglePaused();
			// Drains the event queue, so any work that togglePaused posted to the event thread has
			// run before the handler is restored.
			SwingUtilities.invokeAndWait(() -> {});
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
		assertNull(thrown[0]);
	}
}
