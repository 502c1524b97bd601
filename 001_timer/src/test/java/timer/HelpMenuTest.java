/*
 * Tests the Help menu's two dialogs. Each test clicks an item, waits for the window with that name
 * to show, gathers the text of its labels and text areas, and closes it with its button. The click
 * is posted with invokeLater because showing a modal dialog blocks the call until the dialog
 * closes, so invokeAndWait would hang the test.
 */
package timer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static timer.TimerAppTest.find;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.jdesktop.application.ResourceMap;
import org.junit.Test;

/** The Help menu's dialogs. */
public class HelpMenuTest {

    /** Clicks the Help item and waits for its modal dialog, named so, to show. */
    private static JDialog open(String item, String dialog) throws Exception {
        JMenuItem menuItem = find(item);
        SwingUtilities.invokeLater(menuItem::doClick);
        // Polls 40 times at 50 ms intervals, so up to two seconds, for a showing window with that
        // name.
        for (int i = 0; i < 40; i++) {
            for (Window w : Window.getWindows()) {
                if (dialog.equals(w.getName()) && w.isShowing()) return (JDialog) w;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(dialog + " did not open");
    }

    /** Clicks the dialog's button and checks that it closed. */
    private static void close(JDialog dialog) throws Exception {
        AbstractButton button = (AbstractButton) find(dialog, "closeButton");
        assertNotNull(button.getText());
        SwingUtilities.invokeAndWait(button::doClick);
        // The click ran on the event thread through invokeAndWait, so the dialog's dispose has
        // already happened when this reads its state.
        assertFalse(dialog.isShowing());
    }

    private static String texts(Component c) {
        // Each label's text ends in a newline, so adjacent labels do not run together. A text area
        // adds its text as it is, and other components add nothing of their own before their
        // children.
        StringBuilder all = new StringBuilder(c instanceof JLabel ? ((JLabel) c).getText() + "\n" : c instanceof JTextArea ? ((JTextArea) c).getText() : "");
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) all.append(texts(child));
        }
        return all.toString();
    }

    @Test
    public void instructionsTellHowToUseEachControlAndReopenAsTheSameDialog() throws Exception {
        JDialog first = open("jMenuItem1", "instructions");
        String text = texts(first);
        for (String told : new String[] {"Time", "Date", "Alarm 1", "Hours", "Minutes", "mouse wheel", "Stopwatch", "double click", "right click", "File", "Stay on top", "Exit", "Reset", "Help"}) {
            assertTrue("tells of " + told, text.contains(told));
        }
        close(first);
        JDialog again = open("jMenuItem1", "instructions");
        // Reopening must give back the same dialog object, not a new one.
        assertSame(first, again);
        close(again);
    }

    @Test
    public void aboutShowsTheApplicationsTitleVersionVendorAndDescription() throws Exception {
        JDialog about = open("aboutMenuItem", "aboutBox");
        // This is the resource map of the application class itself, the source of the
        // Application.* values that the about box shows.
        ResourceMap app = TimerApp.getApplication().getContext().getResourceMap();
        String text = texts(about);
        for (String key : new String[] {"Application.title", "Application.version", "Application.vendor", "Application.description"}) {
            assertTrue(key, text.contains(app.getString(key)));
        }
        close(about);
    }
}
