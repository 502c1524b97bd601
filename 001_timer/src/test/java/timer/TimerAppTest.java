package timer;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.junit.Test;

/**
 * Job 1, and the one launched application that the other tests share (the framework keeps one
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

    private static Component find(Component c, String name) {
        if (name.equals(c.getName())) return c;
        Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
            : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (Component child : children) {
            Component found = find(child, name);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits up to two seconds for the field to show a text that the check accepts. */
    static boolean await(JTextField field, java.util.function.Predicate<String> check) throws Exception {
        for (int i = 0; i < 20; i++) {
            if (check.test(field.getText())) return true;
            Thread.sleep(100);
        }
        return check.test(field.getText());
    }

    @Test
    public void startOpensTheWindowWithTheTimeTicking() throws Exception {
        assertTrue(frame().isShowing());
        JTextField time = find("CurrentTime");
        DateFormat medium = DateFormat.getTimeInstance(DateFormat.MEDIUM);
        assertTrue("CurrentTime shows " + time.getText(), await(time, t -> t.equals(medium.format(new Date()))));
    }
}
