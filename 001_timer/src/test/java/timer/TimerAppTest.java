package timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.junit.Test;

/**
 * The start, and the one launched application that the other tests share (the framework keeps one
 * per JVM).
 */
public class TimerAppTest {

    private static JFrame frame;

    /** Launches TimerApp once, as its main does, and returns its shown main frame. */
    static synchronized JFrame frame() throws Exception {
        if (frame == null) {
            Application.launch(TimerApp.class, new String[0]);
            SwingUtilities.invokeAndWait(() -> {});
            frame = TimerApp.getApplication().getMainFrame();
        }
        return frame;
    }

    /** The component that TimerView named so, in the window or its menus. */
    @SuppressWarnings("unchecked")
    static <T extends Component> T find(String name) throws Exception {
        Component found = find(frame().getRootPane(), name);
        if (found == null) throw new AssertionError("no component named " + name);
        return (T) found;
    }

    static Component find(Component c, String name) {
        if (name.equals(c.getName())) return c;
        Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
            : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (Component child : children) {
            Component found = find(child, name);
            if (found != null) return found;
        }
        return null;
    }

    /** A private member of the shown TimerView, such as Alarm1 or Watch1. */
    @SuppressWarnings("unchecked")
    static <T> T member(String name) throws Exception {
        java.lang.reflect.Field field = TimerView.class.getDeclaredField(name);
        field.setAccessible(true);
        frame();
        return (T) field.get(TimerApp.getApplication().getMainView());
    }

    /** Clicks the component with a mouse button (1 left, 3 right), as AWT reports each click of a double click. */
    static void click(Component c, int button, int clicks) throws Exception {
        for (int count = 1; count <= clicks; count++) {
            MouseEvent e = new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, count, false, button);
            SwingUtilities.invokeAndWait(() -> c.dispatchEvent(e));
        }
    }

    /** Runs the menu item named so, as a user's click on it does. */
    static void menu(String name) throws Exception {
        JMenuItem item = find(name);
        SwingUtilities.invokeAndWait(item::doClick);
    }

    /** What the system clipboard holds. */
    static String clipboard() throws Exception {
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    /** Waits up to two seconds for the field to show a text that the check accepts. */
    static boolean await(JTextField field, java.util.function.Predicate<String> check) throws Exception {
        for (int i = 0; i < 20; i++) {
            if (check.test(field.getText())) return true;
            Thread.sleep(100);
        }
        return check.test(field.getText());
    }

    /** Waits up to two seconds for the field to show the time now, or a second ago, in this format. */
    static boolean showsNow(JTextField field, DateFormat format) throws Exception {
        return await(field, t -> {
            long now = System.currentTimeMillis();
            return t.equals(format.format(new Date(now))) || t.equals(format.format(new Date(now - 1000)));
        });
    }

    @Test
    public void startOpensTheWindowWithTheTimeTicking() throws Exception {
        assertTrue(frame().isShowing());
        assertEquals("Timer", frame().getTitle());
        assertNotNull("the window's icon", frame().getIconImage());
        for (String name : new String[] {"fileMenu", "jMenu1", "helpMenu", "jLabel1", "jLabel2", "jLabel3", "jLabel4", "jLabel5", "jLabel6"}) {
            Component c = find(name);
            String text = c instanceof JLabel ? ((JLabel) c).getText() : ((JMenuItem) c).getText();
            assertFalse(name + " has no text", text == null || text.isEmpty());
        }
        for (String name : new String[] {"AlarmOneLapseTime", "AlarmTwoLapsedTime", "StopWatchOne", "StopWatchTwo"}) {
            JTextField field = find(name);
            assertNotNull(name + " draws its text", field.getDisabledTextColor());
            assertFalse(name + " is empty", field.getText().isEmpty());
        }
        JTextField time = find("CurrentTime");
        assertTrue("CurrentTime shows " + time.getText(), showsNow(time, DateFormat.getTimeInstance(DateFormat.MEDIUM)));
        String shown = time.getText();
        assertTrue("ticking", await(time, t -> !t.equals(shown)));
    }
}
