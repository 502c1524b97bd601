package timer;

import javax.swing.JDialog;

public class Instructions extends JDialog {

    public Instructions(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
}
