/*
 * A daemon thread that, once a second, writes the current time into one text field and the date
 * into another through the Swing event queue. Each constructor sets the fields, then calls Tick,
 * which builds the time format and starts the thread. The toggles flip a flag, rebuild the
 * matching DateFormat and repaint at once. The loop runs until PleaseStop clears keepRunning,
 * which is volatile so the running thread sees the change.
 */
package timer;

import java.text.DateFormat;
import java.util.GregorianCalendar;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/*ticker is the function that makes the clock tick on any dispaly*/
class ticker extends Thread {
	/*Flag values and Globals*/
	
	boolean seconds = true;
	volatile boolean keepRunning = true;
	boolean Month = false;
	boolean FirstRun = true;
	/**
	 * The first two constructors keep these fresh fields, and only the time field can be reached
	 * from outside, through getDisplay.
	 */
	JTextField TimeDisplay = new JTextField();
	JTextField DateDisplay = new JTextField();
	GregorianCalendar current = new GregorianCalendar();
	DateFormat OutTime = BuildTime();
	DateFormat OutDate = BuildDate();

	public ticker(){
		this.seconds = true;
		this.Tick();
	}
	
	public ticker(boolean Sec){
		this.seconds = Sec;
		this.Tick();
	}
	
	public ticker(JTextField TimeWindow,JTextField DateWindow, boolean sec){
		TimeDisplay = TimeWindow;
		DateDisplay = DateWindow;
		this.seconds = sec;
		this.Tick();
	}
	
	/**
	 * Called last in each constructor, so run starts only after the display fields and the seconds
	 * flag are set.
	 */
	private void Tick(){
		OutTime = BuildTime();
		keepRunning = true;
		this.setDaemon(true);
		this.start();
	}
	
	public void ToggleSeconds(){
		this.seconds = !seconds;
		OutTime = BuildTime();
		this.UpdateTimeDisplay();
	}
	
	public void ToggleMonths(){
		Month = !Month;
		OutDate = BuildDate();
		this.UpdateDateDisplay();
	}
	
	private DateFormat BuildTime(){
		int hold;
		
		// MEDIUM time includes seconds and SHORT leaves them out.
		if (seconds) hold = DateFormat.MEDIUM;
		else hold = DateFormat.SHORT;
		
		return DateFormat.getTimeInstance(hold);
	}
	
	private DateFormat BuildDate(){
		int hold;
		
		if (Month) hold = DateFormat.MEDIUM;
		else hold = DateFormat.SHORT;
		
		return DateFormat.getDateInstance(hold);
	}

	public void setSeconds(boolean Sec){
		this.seconds = Sec;
		this.OutTime = BuildTime();
		this.UpdateTimeDisplay();
	}
	
	public JTextField getDisplay(){
		return TimeDisplay;
	}
	
	public void PleaseStop(){
		keepRunning = false;
	}
	
	private void UpdateTimeDisplay(){
		// The queued tasks read this shared field when they run, so they may format a newer
		// calendar than this one.
		current = new GregorianCalendar();
		SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					TimeDisplay.setText(OutTime.format(current.getTime()));
				}
			});
		// The date refreshes on every tick during hour 0, so a new day appears just after
		// midnight, and once on the first tick, whatever the hour.
		if(current.get(GregorianCalendar.HOUR_OF_DAY) == 0) UpdateDateDisplay();
		if(FirstRun){
			FirstRun = false;
			UpdateDateDisplay();
		}
		return;
	}
	
	private void UpdateDateDisplay(){
		SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					String outString = "";
					String Day = "";
					if(OutDate == null)
						OutDate = BuildDate();
					outString = OutDate.format(current.getTime());
					if(Month){
						// GregorianCalendar numbers days 1 for Sunday through 7 for Saturday, so
						// the default case is not reached.
						int intDay = current.get(GregorianCalendar.DAY_OF_WEEK);
						switch(intDay){
							case 1:
								Day = "Sun ";
								break;
							case 2:
								Day = "Mon ";
								break;
							case 3:
								Day = "Tue ";
								break;
							case 4:
								Day = "Wed ";
								break;
							case 5:
								Day = "Thu ";
								break;
							case 6:
								Day = "Fri ";
								break;
							case 7:
								Day = "Sat ";
								break;
							default:
								Day = "Err ";
							
						}
						outString = Day + outString;
					}
					DateDisplay.setText(outString);
				}
			});
	}

	
	public void run(){
		while(keepRunning){
			this.UpdateTimeDisplay();
			try{sleep(1000);}catch(InterruptedException e){}
		}
	}
}
