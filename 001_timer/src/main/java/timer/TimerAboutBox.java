package timer;

import javax.swing.JDialog;

public class TimerAboutBox extends JDialog {

    public TimerAboutBox(java.awt.Frame parent) {
        super(parent);
    }
}
