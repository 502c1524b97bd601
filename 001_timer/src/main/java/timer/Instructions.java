/*
 * A dialog that shows help text, read from its own class's resources, in a read-only, borderless
 * text area, with a close button below it. The constructor builds the components and then makes
 * that button the root pane's default, so pressing Enter closes the dialog. The button's action is
 * closeInstructions, which it finds by name in the application framework's action map.
 */
package timer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.jdesktop.application.Action;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

/**
 * Help > Instructions: how to use the fields, spinners and menus of the main window, and a button
 * that closes the dialog.
 */
public class Instructions extends JDialog {

    public Instructions(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // This must run after initComponents, because closeButton is still null before it.
        getRootPane().setDefaultButton(closeButton);
    }

    @Action
    public void closeInstructions() {
        dispose();
    }

    private void initComponents() {
        // This needs the launched TimerApp, because the context and its resources come from the
        // running application instance.
        ApplicationContext context = TimerApp.getApplication().getContext();
        ResourceMap resourceMap = context.getResourceMap(Instructions.class);
        setName("instructions"); // NOI18N
        setTitle(resourceMap.getString("title")); // NOI18N
        setResizable(false);

        instructionsText = new JTextArea(resourceMap.getString("instructionsText.text")); // NOI18N
        instructionsText.setEditable(false);
        instructionsText.setOpaque(false);
        // The text area takes no keyboard focus, so focus stays with the dialog's button.
        instructionsText.setFocusable(false);
        instructionsText.setFont(resourceMap.getFont("instructionsText.font")); // NOI18N
        instructionsText.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        instructionsText.setName("instructionsText"); // NOI18N

        closeButton = new JButton();
        closeButton.setAction(context.getActionMap(Instructions.class, this).get("closeInstructions")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        JPanel buttonPanel = new JPanel();
        buttonPanel.setName("buttonPanel"); // NOI18N
        buttonPanel.add(closeButton);

        getContentPane().add(instructionsText, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // pack sizes the fixed-size dialog to the preferred size of the text and the button row.
        pack();
    }

    private JTextArea instructionsText;
    private JButton closeButton;
}
