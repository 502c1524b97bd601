/*
 * Builds and drives the main window of a clock program: a current-time field and a date field, two
 * alarm fields each paired with an hour and minute spinner panel, two stopwatch fields, and a menu
 * bar. The constructor lays out the widgets first and then hands the display fields to ticker,
 * StopWatch and Alarm objects, which the mouse handlers call on each click. Every display field
 * copies its text to the system clipboard on a button-3 click and sends other clicks to its helper
 * object. When an alarm is armed, its hour and minute are read through getSpinValue. Menu items
 * reach their handler methods by name through the application's action map, and styling comes from
 * a resource map keyed by component name.
 */
package timer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.net.URL;
import java.text.ParseException;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.jdesktop.application.Action;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The application's main frame.
 */
public class TimerView extends FrameView implements ClipboardOwner {


    /**
     * Creates the frame contents and then attaches the helper objects to the display fields that
     * initComponents has just created.
     */
    public TimerView(SingleFrameApplication app) {
        super(app);

        // Must run before the helper objects are built below, because it creates the text fields
        // they receive; reordering would pass null fields to them.
        initComponents();

        // The window is a fixed size, so the layout below never has to stretch beyond the
        // preferred sizes set here.
        getFrame().setResizable(false);
	// The preferred width depends on the os.name system property: 155 pixels when it starts with
	// "Windows", 170 otherwise. The height is 550 in both cases.
	if (System.getProperty("os.name").startsWith("Windows")){
		getFrame().setPreferredSize(new Dimension(155,550));
	       	}
	else{getFrame().setPreferredSize(new Dimension(170,550));}

	// The lookup goes through the class loader, so the path is taken from the classpath root and
	// not from the timer package.
	URL iconUrl = this.getClass().getClassLoader().getResource("Sounds/SmallClock.png");
	// A missing resource leaves the frame's default icon and prints a message instead of failing
	// start-up.
	if (iconUrl != null) {getFrame().setIconImage(new ImageIcon(iconUrl).getImage());}
	else {System.out.println("Icon image failed to load: Sounds/SmallClock.png");}

	// One ticker receives both the time field and the date field; CurrentTimeMouseClicked and
	// DateFieldMouseClicked both act on this same object.
	current = new ticker(CurrentTime, DateField, true);
	// Each stopwatch owns one read-only field, and the click handlers and reset actions below
	// reach it only through Watch1 or Watch2.
	Watch1 = new StopWatch(StopWatchOne);
	Watch2 = new StopWatch(StopWatchTwo);
	// Each alarm is bound to the field that the matching click handler listens on, so the field
	// and the Alarm object must stay paired.
	Alarm1 = new Alarm(AlarmOneLapseTime);
        // The two alarms get different arguments, 1 and 2, for SetDefaultSound.
        Alarm1.SetDefaultSound(1);
	Alarm2 = new Alarm(AlarmTwoLapsedTime);
        Alarm2.SetDefaultSound(2);

    }

    /**
     * The dialog is built on the first call and kept in aboutBox, so later calls show the same
     * dialog again and centre it on the main frame only once.
     */
    @Action
    public void showAboutBox() {
        if (aboutBox == null) {
            JFrame mainFrame = TimerApp.getApplication().getMainFrame();
            aboutBox = new TimerAboutBox(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        TimerApp.getApplication().show(aboutBox);
    }



    /**
     * Creates every widget, styles it from the resource map, wires its listeners, arranges it with
     * GroupLayout and builds the menus, then hands the panel and menu bar to FrameView at the end.
     */
    private void initComponents() {

        mainPanel = new JPanel();
        jPanel1 = new JPanel();
        JSpinMinAlm1 = new JSpinner();
        jLabel1 = new JLabel();
        JSpinHrAlm1 = new JSpinner();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        StopWatchOne = new JTextField();
        CurrentTime = new JTextField();
        AlarmTwoLapsedTime = new JTextField();
        AlarmOneLapseTime = new JTextField();
        jPanel2 = new JPanel();
        JSpinMinAlm2 = new JSpinner();
        jLabel4 = new JLabel();
        JSpinHrAlm2 = new JSpinner();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        StopWatchTwo = new JTextField();
        DateField = new JTextField();
        menuBar = new javax.swing.JMenuBar();
        javax.swing.JMenu fileMenu = new javax.swing.JMenu();
        jCheckBoxMenuItem1 = new javax.swing.JCheckBoxMenuItem();
        javax.swing.JMenuItem exitMenuItem = new javax.swing.JMenuItem();
        jMenu1 = new javax.swing.JMenu();
        jMenuItem2 = new javax.swing.JMenuItem();
        jMenuItem3 = new javax.swing.JMenuItem();
        jMenuItem4 = new javax.swing.JMenuItem();
        jMenuItem5 = new javax.swing.JMenuItem();
        javax.swing.JMenu helpMenu = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        javax.swing.JMenuItem aboutMenuItem = new javax.swing.JMenuItem();

        // Each resource key is a component name plus a property, so the names given with setName
        // below must match the keys in the resource file.
        ResourceMap resourceMap = TimerApp.getApplication().getContext().getResourceMap(TimerView.class);
        mainPanel.setBackground(resourceMap.getColor("mainPanel.background")); // NOI18N
        mainPanel.setName("mainPanel"); // NOI18N

        jPanel1.setBackground(resourceMap.getColor("jPanel1.background")); // NOI18N
        jPanel1.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(0, 0, 0), 2, true), resourceMap.getString("jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("jPanel1.border.titleFont"))); // NOI18N
        jPanel1.setName("jPanel1"); // NOI18N

        JSpinMinAlm1.setFont(resourceMap.getFont("JSpinMinAlm1.font")); // NOI18N
        // Minutes run from 0 to 59 in steps of 1 and start at 0; JSpinMinAlm1MouseWheelMoved
        // clamps to the same upper bound of 59.
        JSpinMinAlm1.setModel(new javax.swing.SpinnerNumberModel(0, 0, 59, 1));
        JSpinMinAlm1.setName("JSpinMinAlm1"); // NOI18N
        // Wheel turns go to SetSpinByWheel, which clamps the value itself before setting it on the
        // spinner.
        JSpinMinAlm1.addMouseWheelListener(new java.awt.event.MouseWheelListener() {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
                JSpinMinAlm1MouseWheelMoved(evt);
            }
        });

        jLabel1.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        JSpinHrAlm1.setFont(resourceMap.getFont("JSpinHrAlm1.font")); // NOI18N
        // Hours run from 0 to 24 and start at 0; the wheel handler passes 24 as its maximum so the
        // two limits agree.
        JSpinHrAlm1.setModel(new javax.swing.SpinnerNumberModel(0, 0, 24, 1));
        JSpinHrAlm1.setName("JSpinHrAlm1"); // NOI18N
        JSpinHrAlm1.addMouseWheelListener(new java.awt.event.MouseWheelListener() {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
                JSpinHrAlm1MouseWheelMoved(evt);
            }
        });

        jLabel2.setFont(resourceMap.getFont("jLabel2.font")); // NOI18N
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setFont(resourceMap.getFont("jLabel3.font")); // NOI18N
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        // The stopwatch field is uneditable and disabled, so the user cannot type in it, and its
        // look while disabled comes from the disabledTextColor set just below.
        StopWatchOne.setEditable(false);
        StopWatchOne.setFont(resourceMap.getFont("StopWatchOne.font")); // NOI18N
        StopWatchOne.setHorizontalAlignment(JTextField.CENTER);
        StopWatchOne.setText(resourceMap.getString("StopWatchOne.text")); // NOI18N
        StopWatchOne.setDisabledTextColor(resourceMap.getColor("StopWatchOne.disabledTextColor")); // NOI18N
        StopWatchOne.setEnabled(false);
        StopWatchOne.setName("StopWatchOne"); // NOI18N
        // Every click on this field, right or left, is routed to StopWatchOneMouseClicked.
        StopWatchOne.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                StopWatchOneMouseClicked(evt);
            }
        });

        // Horizontally, the hour column (jLabel2 over JSpinHrAlm1) sits left of the minute column
        // (jLabel1 over JSpinMinAlm1), while jLabel3 and StopWatchOne span the width of both
        // columns.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(StopWatchOne, GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(JSpinHrAlm1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(JSpinMinAlm1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, each label sits directly above its spinner, and jLabel3 and then
        // StopWatchOne follow beneath the two columns.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(JSpinHrAlm1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(JSpinMinAlm1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(StopWatchOne, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The current-time field gets its own background, foreground and titled border from the
        // resource map, and like the alarm fields it is uneditable and disabled.
        CurrentTime.setBackground(resourceMap.getColor("CurrentTime.background")); // NOI18N
        CurrentTime.setEditable(false);
        CurrentTime.setFont(resourceMap.getFont("CurrentTime.font")); // NOI18N
        CurrentTime.setForeground(resourceMap.getColor("CurrentTime.foreground")); // NOI18N
        CurrentTime.setHorizontalAlignment(JTextField.CENTER);
        CurrentTime.setText(resourceMap.getString("CurrentTime.text")); // NOI18N
        CurrentTime.setToolTipText(resourceMap.getString("CurrentTime.toolTipText")); // NOI18N
        CurrentTime.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("CurrentTime.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("CurrentTime.border.titleFont"), resourceMap.getColor("CurrentTime.border.titleColor"))); // NOI18N
        CurrentTime.setDisabledTextColor(resourceMap.getColor("CurrentTime.disabledTextColor")); // NOI18N
        CurrentTime.setEnabled(false);
        CurrentTime.setName("CurrentTime"); // NOI18N
        // Clicks go to CurrentTimeMouseClicked, which copies the text or switches the seconds
        // display.
        CurrentTime.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                CurrentTimeMouseClicked(evt);
            }
        });

        // Second alarm field, styled the same way as the first but with its own resource keys and
        // a centred border title.
        AlarmTwoLapsedTime.setBackground(resourceMap.getColor("AlarmTwoLapsedTime.background")); // NOI18N
        AlarmTwoLapsedTime.setEditable(false);
        AlarmTwoLapsedTime.setFont(resourceMap.getFont("AlarmTwoLapsedTime.font")); // NOI18N
        AlarmTwoLapsedTime.setHorizontalAlignment(JTextField.CENTER);
        AlarmTwoLapsedTime.setText(resourceMap.getString("AlarmTwoLapsedTime.text")); // NOI18N
        AlarmTwoLapsedTime.setToolTipText(resourceMap.getString("AlarmTwoLapsedTime.toolTipText")); // NOI18N
        AlarmTwoLapsedTime.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("AlarmTwoLapsedTime.border.title"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("AlarmTwoLapsedTime.border.titleFont"))); // NOI18N
        AlarmTwoLapsedTime.setDisabledTextColor(resourceMap.getColor("AlarmTwoLapsedTime.disabledTextColor")); // NOI18N
        AlarmTwoLapsedTime.setEnabled(false);
        AlarmTwoLapsedTime.setName("AlarmTwoLapsedTime"); // NOI18N
        // Clicks go to AlarmTwoLapsedTimeMouseClicked, which reads JSpinHrAlm2 and JSpinMinAlm2
        // when arming.
        AlarmTwoLapsedTime.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                AlarmTwoLapsedTimeMouseClicked(evt);
            }
        });

        // First alarm field; its handler reads JSpinHrAlm1 and JSpinMinAlm1 when arming.
        AlarmOneLapseTime.setBackground(resourceMap.getColor("AlarmOneLapseTime.background")); // NOI18N
        AlarmOneLapseTime.setEditable(false);
        AlarmOneLapseTime.setFont(resourceMap.getFont("AlarmOneLapseTime.font")); // NOI18N
        AlarmOneLapseTime.setHorizontalAlignment(JTextField.CENTER);
        AlarmOneLapseTime.setText(resourceMap.getString("AlarmOneLapseTime.text")); // NOI18N
        AlarmOneLapseTime.setToolTipText(resourceMap.getString("AlarmOneLapseTime.toolTipText")); // NOI18N
        AlarmOneLapseTime.setBorder(BorderFactory.createTitledBorder(null, resourceMap.getString("AlarmOneLapseTime.border.title"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("AlarmOneLapseTime.border.titleFont"))); // NOI18N
        AlarmOneLapseTime.setDisabledTextColor(resourceMap.getColor("AlarmOneLapseTime.disabledTextColor")); // NOI18N
        AlarmOneLapseTime.setEnabled(false);
        AlarmOneLapseTime.setName("AlarmOneLapseTime"); // NOI18N
        AlarmOneLapseTime.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                AlarmOneLapseTimeMouseClicked(evt);
            }
        });

        // Second spinner panel, built like jPanel1 but with its border title centred.
        jPanel2.setBackground(resourceMap.getColor("jPanel2.background")); // NOI18N
        jPanel2.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(0, 0, 0), 2, true), resourceMap.getString("jPanel2.border.title"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, resourceMap.getFont("jPanel2.border.titleFont"))); // NOI18N
        jPanel2.setName("jPanel2"); // NOI18N

        JSpinMinAlm2.setFont(resourceMap.getFont("JSpinMinAlm2.font")); // NOI18N
        // Same 0 to 59 minute range as the first panel, matched by the 59 passed in
        // JSpinMinAlm2MouseWheelMoved.
        JSpinMinAlm2.setModel(new javax.swing.SpinnerNumberModel(0, 0, 59, 1));
        JSpinMinAlm2.setName("JSpinMinAlm2"); // NOI18N
        JSpinMinAlm2.addMouseWheelListener(new java.awt.event.MouseWheelListener() {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
                JSpinMinAlm2MouseWheelMoved(evt);
            }
        });

        jLabel4.setFont(resourceMap.getFont("jLabel4.font")); // NOI18N
        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        JSpinHrAlm2.setFont(resourceMap.getFont("JSpinHrAlm2.font")); // NOI18N
        // Same 0 to 24 hour range as the first panel, matched by the 24 passed in
        // JSpinHrAlm2MouseWheelMoved.
        JSpinHrAlm2.setModel(new javax.swing.SpinnerNumberModel(0, 0, 24, 1));
        JSpinHrAlm2.setName("JSpinHrAlm2"); // NOI18N
        JSpinHrAlm2.addMouseWheelListener(new java.awt.event.MouseWheelListener() {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
                JSpinHrAlm2MouseWheelMoved(evt);
            }
        });

        jLabel5.setFont(resourceMap.getFont("jLabel5.font")); // NOI18N
        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        jLabel6.setFont(resourceMap.getFont("jLabel6.font")); // NOI18N
        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        // Second stopwatch field, uneditable and disabled like the first.
        StopWatchTwo.setEditable(false);
        StopWatchTwo.setFont(resourceMap.getFont("StopWatchTwo.font")); // NOI18N
        StopWatchTwo.setHorizontalAlignment(JTextField.CENTER);
        StopWatchTwo.setText(resourceMap.getString("StopWatchTwo.text")); // NOI18N
        StopWatchTwo.setDisabledTextColor(resourceMap.getColor("StopWatchTwo.disabledTextColor")); // NOI18N
        StopWatchTwo.setEnabled(false);
        StopWatchTwo.setName("StopWatchTwo"); // NOI18N
        StopWatchTwo.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                StopWatchTwoMouseClicked(evt);
            }
        });

        // Same arrangement as jPanel1: hour and minute columns side by side, with jLabel6 and
        // StopWatchTwo spanning both.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(StopWatchTwo, GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(JSpinHrAlm2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(JSpinMinAlm2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(JSpinHrAlm2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(JSpinMinAlm2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel6)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(StopWatchTwo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Unlike the other display fields, the date field is left enabled and is only made
        // uneditable.
        DateField.setEditable(false);
        DateField.setFont(resourceMap.getFont("DateField.font")); // NOI18N
        DateField.setHorizontalAlignment(JTextField.CENTER);
        DateField.setText(resourceMap.getString("DateField.text")); // NOI18N
        DateField.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("DateField.border.title"))); // NOI18N
        DateField.setName("DateField"); // NOI18N
        // Clicks go to DateFieldMouseClicked, which copies the text or switches the month display.
        DateField.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                DateFieldMouseClicked(evt);
            }
        });

        // Horizontally, the first spinner panel and the second panel are indented by the container
        // gap, the time and first alarm fields by a further 19 pixels, the second alarm field by
        // 28 pixels, and the date field stretches from 152 pixels upward.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addGap(19, 19, 19)
                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(AlarmOneLapseTime, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(CurrentTime, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)))))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGap(28, 28, 28)
                        .addComponent(AlarmTwoLapsedTime, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(DateField, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // The three time fields share one width, so they line up even though their preferred
        // widths differ (91, 93 and 88).
        mainPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {AlarmOneLapseTime, AlarmTwoLapsedTime, CurrentTime});

        // Top to bottom, the order is: current time, first alarm, first spinner panel, second
        // alarm, second spinner panel, date. The gap before the date field can grow from 13 pixels
        // and takes any spare height.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(CurrentTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addComponent(AlarmOneLapseTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(AlarmTwoLapsedTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
                .addComponent(DateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The time and date fields are given the same height.
        mainPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {CurrentTime, DateField});

        menuBar.setBackground(resourceMap.getColor("menuBar.background")); // NOI18N
        menuBar.setName("menuBar"); // NOI18N

        fileMenu.setBackground(resourceMap.getColor("fileMenu.background")); // NOI18N
        fileMenu.setText(resourceMap.getString("fileMenu.text")); // NOI18N
        fileMenu.setName("fileMenu"); // NOI18N

        // The action map is built from this class's @Action methods and bound to this instance.
        // Its keys are method names, so renaming StayOnTop, the Reset methods, showInstructions or
        // showAboutBox unhooks the matching menu item. The "quit" key comes from the application
        // framework, not from this class.
        ActionMap actionMap = TimerApp.getApplication().getContext().getActionMap(TimerView.class, this);
        // The check box item runs StayOnTop, which also forces the check mark to match the IsOnTop
        // flag.
        jCheckBoxMenuItem1.setAction(actionMap.get("StayOnTop")); // NOI18N
        jCheckBoxMenuItem1.setBackground(resourceMap.getColor("jCheckBoxMenuItem1.background")); // NOI18N
        jCheckBoxMenuItem1.setText(resourceMap.getString("jCheckBoxMenuItem1.text")); // NOI18N
        jCheckBoxMenuItem1.setName("jCheckBoxMenuItem1"); // NOI18N
        fileMenu.add(jCheckBoxMenuItem1);

        // Exit uses the framework's built-in quit action.
        exitMenuItem.setAction(actionMap.get("quit")); // NOI18N
        exitMenuItem.setBackground(resourceMap.getColor("exitMenuItem.background")); // NOI18N
        exitMenuItem.setName("exitMenuItem"); // NOI18N
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        jMenu1.setBackground(resourceMap.getColor("jMenu1.background")); // NOI18N
        jMenu1.setText(resourceMap.getString("jMenu1.text")); // NOI18N
        jMenu1.setName("jMenu1"); // NOI18N

        // The four items in this menu clear the alarms and the stopwatches by calling the Reset
        // methods at the end of the class.
        jMenuItem2.setAction(actionMap.get("ResetAlm1")); // NOI18N
        jMenuItem2.setBackground(resourceMap.getColor("jMenuItem2.background")); // NOI18N
        jMenuItem2.setText(resourceMap.getString("jMenuItem2.text")); // NOI18N
        jMenuItem2.setName("jMenuItem2"); // NOI18N
        jMenu1.add(jMenuItem2);

        jMenuItem3.setAction(actionMap.get("ResetAlm2")); // NOI18N
        jMenuItem3.setBackground(resourceMap.getColor("jMenuItem3.background")); // NOI18N
        jMenuItem3.setText(resourceMap.getString("jMenuItem3.text")); // NOI18N
        jMenuItem3.setName("jMenuItem3"); // NOI18N
        jMenu1.add(jMenuItem3);

        jMenuItem4.setAction(actionMap.get("ResetStopWatch1")); // NOI18N
        jMenuItem4.setBackground(resourceMap.getColor("jMenuItem4.background")); // NOI18N
        jMenuItem4.setText(resourceMap.getString("jMenuItem4.text")); // NOI18N
        jMenuItem4.setName("jMenuItem4"); // NOI18N
        jMenu1.add(jMenuItem4);

        jMenuItem5.setAction(actionMap.get("ResetStopWatch2")); // NOI18N
        jMenuItem5.setBackground(resourceMap.getColor("jMenuItem5.background")); // NOI18N
        jMenuItem5.setText(resourceMap.getString("jMenuItem5.text")); // NOI18N
        jMenuItem5.setName("jMenuItem5"); // NOI18N
        jMenu1.add(jMenuItem5);

        menuBar.add(jMenu1);

        helpMenu.setBackground(resourceMap.getColor("helpMenu.background")); // NOI18N
        helpMenu.setText(resourceMap.getString("helpMenu.text")); // NOI18N
        helpMenu.setName("helpMenu"); // NOI18N

        // The help menu shows the instruction and about dialogs, each built once and reused.
        jMenuItem1.setAction(actionMap.get("showInstructions")); // NOI18N
        jMenuItem1.setBackground(resourceMap.getColor("jMenuItem1.background")); // NOI18N
        jMenuItem1.setText(resourceMap.getString("jMenuItem1.text")); // NOI18N
        jMenuItem1.setName("jMenuItem1"); // NOI18N
        helpMenu.add(jMenuItem1);

        aboutMenuItem.setAction(actionMap.get("showAboutBox")); // NOI18N
        aboutMenuItem.setBackground(resourceMap.getColor("aboutMenuItem.background")); // NOI18N
        aboutMenuItem.setName("aboutMenuItem"); // NOI18N
        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        // Hands the finished panel and menu bar to FrameView, which places them in the application
        // frame.
        setComponent(mainPanel);
        setMenuBar(menuBar);
    }

    /**
     * A right click (BUTTON3) copies the shown time. Any other click switches the seconds display
     * on or off.
     */
    private void CurrentTimeMouseClicked(java.awt.event.MouseEvent evt) {
	// Button 3 copies the displayed time; any other button, including a double click, switches the
	// seconds display through the ticker.
	if (evt.getButton() == java.awt.event.MouseEvent.BUTTON3) {
        setClipboardContents(CurrentTime.getText());
	} else {
        current.ToggleSeconds();
	}
    }

    /**
     * Button 3 copies the text. A single click pauses or resumes the watch, and any higher click
     * count resets it. The first click of a double click arrives as its own event with count 1, so
     * a double click first toggles pause and then resets.
     */
    private void StopWatchOneMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getButton() == java.awt.event.MouseEvent.BUTTON3) {
            setClipboardContents(StopWatchOne.getText());
        } else if (evt.getClickCount() == 1) {
	    Watch1.TogglePause();
	} else {
        Watch1.Reset();
	}
    }

    /**
     * Same rules as StopWatchOneMouseClicked, applied to the second watch.
     */
    private void StopWatchTwoMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getButton() == java.awt.event.MouseEvent.BUTTON3) {
            setClipboardContents(StopWatchTwo.getText());
        } else if (evt.getClickCount() == 1) {
	    Watch2.TogglePause();
	} else {
        Watch2.Reset();
	}
    }

    /**
     * Handles clicks on the first alarm field. A single click resolves in order: an armed but
     * silent alarm toggles pause, a sounding alarm is reset, and an alarm that is not set is armed
     * from the spinners. A double click resets only an alarm that is set, and its first click has
     * already gone through the single-click branch.
     */
    private void AlarmOneLapseTimeMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getButton() == java.awt.event.MouseEvent.BUTTON3) {
            // Before copying, spaces become colons and a colon before AM or PM becomes a space
            // again. For example, "07 30 PM" becomes "07:30:PM" and then "07:30 PM".
            setClipboardContents(AlarmOneLapseTime.getText().replace(" ", ":").replace(":AM", " AM").replace(":PM", " PM"));
        } else if (evt.getClickCount() == 1) {
	    if (Alarm1.isSet() && !Alarm1.isSounding()) {
		Alarm1.togglePaused();
	    } else if (Alarm1.isSounding()) {
            Alarm1.Reset();
	    } else {
		// The casts to Integer hold because the number models were built from int values and
		// getSpinValue falls back to 0 on bad input.
		Alarm1.setAlarm((Integer)getSpinValue(JSpinHrAlm1),(Integer)getSpinValue(JSpinMinAlm1));
	    }
	} else if (Alarm1.isSet()) {
	    Alarm1.Reset();
	}
    }

    /**
     * Same click rules as the first alarm, applied to Alarm2 and the second spinner panel.
     */
    private void AlarmTwoLapsedTimeMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getButton() == java.awt.event.MouseEvent.BUTTON3) {
            // Same space-to-colon rewrite as the first alarm before the text goes to the
            // clipboard.
            setClipboardContents(AlarmTwoLapsedTime.getText().replace(" ", ":").replace(":AM", " AM").replace(":PM", " PM"));
        } else if (evt.getClickCount() == 1) {
	    if (Alarm2.isSet() && !Alarm2.isSounding()) {
		Alarm2.togglePaused();
	    } else if (Alarm2.isSounding()) {
            Alarm2.Reset();
	    } else {
		Alarm2.setAlarm((Integer)getSpinValue(JSpinHrAlm2),(Integer)getSpinValue(JSpinMinAlm2));
	    }
	} else if (Alarm2.isSet()) {
	    Alarm2.Reset();
	}
    }


    /**
     * Button 3 copies the date; any other click switches the month display through the shared
     * ticker.
     */
    private void DateFieldMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getButton() == java.awt.event.MouseEvent.BUTTON3) {
            setClipboardContents(DateField.getText());
        } else {
            current.ToggleMonths();
	}
    }

    /**
     * Each wheel handler only supplies the upper bound; 24 for hours and 59 for minutes must match
     * the spinner models set in initComponents.
     */
    private void JSpinHrAlm1MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        SetSpinByWheel(evt, 24);
    }

    private void JSpinMinAlm1MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        SetSpinByWheel(evt, 59);
    }

    private void JSpinHrAlm2MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        SetSpinByWheel(evt, 24);
    }

    private void JSpinMinAlm2MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        SetSpinByWheel(evt, 59);
    }

    /**
     * Adds the wheel rotation to the spinner's current value and clamps the sum to the range from
     * 0 to Max. Clamping here keeps setValue within the model's bounds, which a SpinnerNumberModel
     * would otherwise reject with IllegalArgumentException.
     */
    private void SetSpinByWheel(java.awt.event.MouseWheelEvent evt, int Max) {
        int setNum = 0;
        // The cast holds because these handlers are attached only to JSpinners, which are the
        // event sources.
        JSpinner SpinBox = (JSpinner) evt.getSource();
	// getSpinValue commits any typed text first, so the wheel works from what the user typed. A
	// negative rotation lowers the value: for example, value 10 with rotation -1 gives 9.
	setNum = evt.getWheelRotation() + (Integer)getSpinValue(SpinBox);

        // For example, value 58 with rotation 3 and Max 59 sums to 61 and is cut to 59; value 0
        // with rotation -2 gives -2 and becomes 0.
        if (setNum < 0) {
            setNum = 0;
        } else if (setNum > Max) {
            setNum = Max;
        }

        SpinBox.setValue(setNum);
    }

    /**
     * Reached through the menu's action map. It flips the flag and then applies it to both the
     * check mark and the frame, so the menu item and the window state cannot drift apart.
     */
    @Action
    public void StayOnTop() {
        IsOnTop = !IsOnTop;
        // Setting the check mark from the flag overrides whatever state the click itself left on
        // the item.
        jCheckBoxMenuItem1.setSelected(IsOnTop);
        getFrame().setAlwaysOnTop(IsOnTop);
    }

    /**
     * Passes this view as the clipboard owner, so lostOwnership is called when another program
     * replaces the contents.
     */
    public void setClipboardContents(String aString) {
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }

    /**
     * Required by ClipboardOwner; losing the clipboard needs no cleanup here.
     */
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
        // Do nothing, but must still need to override
    }

    /**
     * Returns the spinner's value after pushing any typed text into the model. If the text does
     * not parse, the spinner is set to 0 and the editor's text field is refreshed to show it, so
     * callers always get a number.
     */
    private Object getSpinValue(JSpinner inSpin) {
	try {
		// Without this commit, text typed but not yet confirmed would be ignored and the previous
		// value returned.
		inSpin.commitEdit();
	} catch (ParseException pe) {
		inSpin.setValue(0);
		// Only the standard editor exposes a formatted text field; other editors are left as they
		// are.
		JComponent editor = inSpin.getEditor();
		if (editor instanceof JSpinner.DefaultEditor) {
			((JSpinner.DefaultEditor)editor).getTextField().setValue(inSpin.getValue());
		}
	}
    // For the number models built in initComponents this is an Integer, which the callers cast to.
    return inSpin.getValue();
    }

    /**
     * Built on the first call with a second argument of true, then kept in InstructionBox and
     * reused on later calls.
     */
    @Action
    public void showInstructions() {
        if (InstructionBox == null) {
            JFrame mainFrame = TimerApp.getApplication().getMainFrame();
            InstructionBox = new Instructions(mainFrame, true);
            InstructionBox.setLocationRelativeTo(mainFrame);
        }
        TimerApp.getApplication().show(InstructionBox);
    }

    /**
     * Menu action: clears the first alarm no matter what state it is in, unlike a double click,
     * which acts only on a set alarm.
     */
    @Action
    public void ResetAlm1() {
	Alarm1.Reset();
    }

    /**
     * Menu action: clears the second alarm no matter what state it is in.
     */
    @Action
    public void ResetAlm2() {
	Alarm2.Reset();
    }

    /**
     * Menu action with the same effect as double-clicking the first stopwatch, but without the
     * pause toggle the first click of a double click causes.
     */
    @Action
    public void ResetStopWatch1() {
	Watch1.Reset();
    }

    /**
     * Menu action with the same effect as double-clicking the second stopwatch, but without the
     * extra pause toggle.
     */
    @Action
    public void ResetStopWatch2() {
	Watch2.Reset();
    }


    /**
     * Starts false, matching the unchecked menu item and a frame that is not on top; StayOnTop is
     * the only place it changes.
     */
    private boolean IsOnTop = false;
    /**
     * Shared by the time and date click handlers for toggling seconds and months.
     */
    private ticker current;
    /**
     * Created in the constructor; used by the click handlers and the reset actions, so none of
     * these may run before construction finishes.
     */
    private StopWatch Watch1;
    private StopWatch Watch2;
    /**
     * Created in the constructor with their display fields; the click handlers query isSet and
     * isSounding to choose an action.
     */
    private Alarm Alarm1;
    private Alarm Alarm2;

    private javax.swing.JTextField AlarmOneLapseTime;
    private javax.swing.JTextField AlarmTwoLapsedTime;
    private javax.swing.JTextField CurrentTime;
    private javax.swing.JTextField DateField;
    private javax.swing.JSpinner JSpinHrAlm1;
    private javax.swing.JSpinner JSpinHrAlm2;
    private javax.swing.JSpinner JSpinMinAlm1;
    private javax.swing.JSpinner JSpinMinAlm2;
    private javax.swing.JTextField StopWatchOne;
    private javax.swing.JTextField StopWatchTwo;
    private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItem1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem2;
    private javax.swing.JMenuItem jMenuItem3;
    private javax.swing.JMenuItem jMenuItem4;
    private javax.swing.JMenuItem jMenuItem5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JMenuBar menuBar;

    /**
     * Both dialogs stay null until their menu action first runs and are kept afterward.
     */
    private JDialog aboutBox;
    private JDialog InstructionBox;



}
