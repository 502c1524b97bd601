package timer;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Daemon thread that shows the time every second and refreshes the date on its first tick and
 * during hour 0.
 */
class ticker extends Thread
	{
	boolean seconds 				= true;
	volatile boolean keepRunning 	=true;
	boolean Month 				=true;
	boolean FirstRun 			=true;
	
	/**
	 * These placeholders are replaced only by the three-argument constructor.
	 */
	JTextField TimeDisplay 		= new JTextField();
	JTextField DateDisplay		= new JTextField();
	GregorianCalendar current = new GregorianCalendar();
	/**
	 * Fields are set in textual order before the constructor body runs, so seconds and Month must
	 * be declared above these lines. OutTime starts with seconds true.
	 */
	DateFormat OutTime		= BuildTime();
	DateFormat OutDate 		=BuildDate();

/*
	Constructor:
	Uses the default 'now' date
	while printing the time with SECONDS
*/
	public ticker()
		{
		seconds=true;
		Tick();
		return;
		}

/*
	Constructor:
	Uses the default 'now' date

	Parameter Sec:		Display seconds or not...
*/
	public ticker(boolean Sec)
		{
		seconds=Sec;
		Tick();
		return;
		}

/*
	Constructor:
	Uses the default 'now' date

	Parameter TimeWindow:	Window to Display the time in
	Parameter DateWindow:	Window to Display the date in
	Parameter sec:		Display seconds or not...
*/

	public ticker(JTextField TimeWindow,JTextField DateWindow,boolean sec)
		{
		TimeDisplay=TimeWindow;
		DateDisplay=DateWindow;
		seconds=sec;
		Tick();
		return;
		}


/*
	Private void Tick()
	Starts the thread, all constructors call Tick()
*/

	private void Tick()
		{
		// This is rebuilt because a constructor argument may have changed seconds after the field
		// was set.
		OutTime=BuildTime();
		keepRunning = true;
		setDaemon(true);
		start();
		return;
		}


/*
	public void ToggleSeconds()
	Total function
	Toggles the display to show or not show seconds
	immediatly updates the display
*/ 	
	public void ToggleSeconds()
		{
		seconds=!seconds;

		OutTime = BuildTime();

		UpdateTimeDisplay();
		return;
		}
//public void ToggleMonths()
//MODIFIES: Month and the date format
//EFFECTS: switches between the medium date with weekday and the short date, immediatly updates the display
	public void ToggleMonths()
		{
		Month=!Month;
		
		OutDate=BuildDate();
		UpdateDateDisplay();
		return;
		}

	private DateFormat BuildTime()
		{
		int hold;
		
		if(seconds)hold=DateFormat.MEDIUM;
			else hold=DateFormat.SHORT;
		
		return DateFormat.getTimeInstance(hold);
		}

	private DateFormat BuildDate()
		{
		int hold;
		
		if(Month)hold=DateFormat.MEDIUM;
			else hold=DateFormat.SHORT;
		
		return DateFormat.getDateInstance(hold);
		}
/*
	public void setSeconds(boolean Sec)
	Total function
	Sets whether the display shows seconds
	immediatly updates the display
*/ 		
	public void setSeconds(boolean Sec)
		{
	
		seconds=Sec;
		OutTime = BuildTime();
	
		UpdateTimeDisplay();
		return;
		}
	
	public JTextField getDisplay(){return TimeDisplay;}
	
/*
	public void PleaseStop()
	Lets the thread end after its current tick
*/ 		
	public void PleaseStop()
		{
	
		// The loop checks this flag only after its one-second sleep, so the thread ends within
		// about one second.
		keepRunning=false;
		return;
		}

	private void UpdateTimeDisplay()
		{
		current =new GregorianCalendar();
		SwingUtilities.invokeLater(		//run at normal priority
	
			new Runnable()
				{
				public void run(){TimeDisplay.setText(OutTime.format(current.getTime()));}
				}
		);
		
		// Throughout hour 0 the date is refreshed on every tick, so the date change after midnight
		// appears.
		if(current.get(Calendar.HOUR_OF_DAY)==0)
			{
			UpdateDateDisplay();
			}
		
		// The first tick shows the date once, whatever the hour.
		if(FirstRun){FirstRun=false;UpdateDateDisplay();}
		
		return;
		}
		
	private void UpdateDateDisplay()
		{
		SwingUtilities.invokeLater(		//run at normal priority
	
			new Runnable()
				{
				public void run(){
							
							String outString		= "";
							String Day	= "";
							int intDay;
							if(OutDate==null)OutDate=BuildDate();
							
							outString=OutDate.format(current.getTime());	//construct the display date from out date 

							if(Month)
							{
								// Calendar numbers the week from 1 for Sunday to 7 for Saturday.
								intDay=current.get(Calendar.DAY_OF_WEEK);
								switch (intDay)
								{
									case 1: Day="Sun ";break;
									case 2: Day="Mon ";break;
									case 3: Day="Tue ";break;
									case 4: Day="Wed ";break;
									case 5: Day="Thu ";break;
									case 6: Day="Fri ";break;
									case 7: Day="Sat ";break;
									default:Day="Err ";
								}
								outString=Day+outString;
							}
							DateDisplay.setText(outString);
								}
				});
		return;
		}
/*
	public void run()
	Runs the threaded action
	
	REQUIRES:
		- OutTime set correctly
		- keepRunning set
		- seconds set
		- TimeDisplay and DateDisplay set
			The above rquired paramaters are handled internally
*/ 		
	public void run()
		{
		
		while(keepRunning)
			{

			UpdateTimeDisplay();

			
			try{sleep(1000);}
				catch(InterruptedException e){;}
			
			}
		return;
		}
	}
