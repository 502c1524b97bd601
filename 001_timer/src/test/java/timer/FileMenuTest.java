/*
 * Tests the File menu of the shared window. The stay-on-top item must switch the frame and its
 * check mark together, and the exit item must ask the application to exit. The listener answers
 * false and records each request, which vetoes the exit, so the shared JVM and window survive for
 * the other tests.
 */
package timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static timer.TimerAppTest.find;
import static timer.TimerAppTest.frame;
import static timer.TimerAppTest.menu;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;

import org.jdesktop.application.Application;
import org.junit.Test;

/** The File menu. */
public class FileMenuTest {

    @Test
    public void stayOnTopSwitchesTheWindowAndItsCheckMarkTogether() throws Exception {
        JCheckBoxMenuItem item = find("jCheckBoxMenuItem1");
        for (boolean on : new boolean[] {true, false}) {
            // The loop starts from an unselected item: the first click must turn it on and the
            // second off, which leaves it as it was found.
            menu("jCheckBoxMenuItem1");
            assertEquals(on, frame().isAlwaysOnTop());
            assertEquals(on, item.isSelected());
        }
    }

    @Test
    public void exitAsksTheApplicationToEnd() throws Exception {
        List<EventObject> asked = new ArrayList<>();
        Application.ExitListener veto = new Application.ExitListener() {
            public boolean canExit(EventObject e) {
                asked.add(e);
                return false;
            }

            public void willExit(EventObject e) {
            }
        };
        // Launches the application first, so the listener is added to the running instance.
        frame();
        TimerApp.getApplication().addExitListener(veto);
        try {
            menu("exitMenuItem");
        } finally {
            // The listener is removed in finally, so a failing exit does not leave later exits
            // vetoed.
            TimerApp.getApplication().removeExitListener(veto);
        }
        assertEquals(1, asked.size());
        assertTrue(frame().isShowing());
    }
}
