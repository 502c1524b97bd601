/*
 * A modal, fixed-size dialog that lists the application's title, version, vendor and description,
 * one per row, with a button that closes it. The constructor builds the components and then makes
 * that button the root pane's default, so pressing Enter closes the box. The button's action is
 * closeAboutBox, found by name in the framework's action map. The version and vendor rows are
 * formatted through the versionLabel.text and vendorLabel.text patterns, with the application
 * value passed as the argument.
 */
package timer;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.application.Action;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

/**
 * Help > About: the application's title, version, vendor and description from its resources,
 * and a button that closes the box.
 */
public class TimerAboutBox extends JDialog {

    public TimerAboutBox(java.awt.Frame parent) {
        super(parent);
        initComponents();
        // This runs after initComponents, because closeButton exists only once that method has
        // run.
        getRootPane().setDefaultButton(closeButton);
    }

    @Action
    public void closeAboutBox() {
        dispose();
    }

    /**
     * Its own texts come from TimerAboutBox.properties; the Application.* values are found
     * through the resource map's parent, the application's resources.
     */
    private void initComponents() {
        ApplicationContext context = TimerApp.getApplication().getContext();
        ResourceMap resourceMap = context.getResourceMap(TimerAboutBox.class);
        setName("aboutBox"); // NOI18N
        setTitle(resourceMap.getString("title")); // NOI18N
        setModal(true);
        setResizable(false);

        // Zero rows and one column means the grid adds a row for each label, with six pixels
        // between rows.
        JPanel textPanel = new JPanel(new GridLayout(0, 1, 0, 6));
        textPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        textPanel.setName("textPanel"); // NOI18N
        appTitleLabel = new JLabel(resourceMap.getString("Application.title")); // NOI18N
        appTitleLabel.setFont(resourceMap.getFont("appTitleLabel.font")); // NOI18N
        appTitleLabel.setName("appTitleLabel"); // NOI18N
        textPanel.add(appTitleLabel);
        // getString with an extra argument formats the versionLabel.text pattern with the
        // application's version, so the label can wrap text around the bare value.
        appVersionLabel = new JLabel(resourceMap.getString("versionLabel.text", resourceMap.getString("Application.version"))); // NOI18N
        appVersionLabel.setName("appVersionLabel"); // NOI18N
        textPanel.add(appVersionLabel);
        appVendorLabel = new JLabel(resourceMap.getString("vendorLabel.text", resourceMap.getString("Application.vendor"))); // NOI18N
        appVendorLabel.setName("appVendorLabel"); // NOI18N
        textPanel.add(appVendorLabel);
        appDescLabel = new JLabel(resourceMap.getString("Application.description")); // NOI18N
        appDescLabel.setName("appDescLabel"); // NOI18N
        textPanel.add(appDescLabel);

        closeButton = new JButton();
        // The key must match the name of the @Action method, closeAboutBox, or the button gets no
        // action.
        closeButton.setAction(context.getActionMap(TimerAboutBox.class, this).get("closeAboutBox")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        JPanel buttonPanel = new JPanel();
        buttonPanel.setName("buttonPanel"); // NOI18N
        buttonPanel.add(closeButton);

        getContentPane().add(textPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // pack sizes the box to the preferred size of its label rows and button row.
        pack();
    }

    private JLabel appTitleLabel;
    private JLabel appVersionLabel;
    private JLabel appVendorLabel;
    private JLabel appDescLabel;
    private JButton closeButton;
}
