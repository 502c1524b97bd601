package timer;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class TimerApp extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override
    protected void startup() {
        show(new TimerView(this));
    }

    /**
     * A convenient static getter for the application instance.
     */
    public static TimerApp getApplication() {
        return Application.getInstance(TimerApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(TimerApp.class, args);
    }
}
