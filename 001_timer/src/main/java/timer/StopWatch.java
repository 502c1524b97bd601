package timer;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Counts 100 ms sleeps instead of reading the clock, so the elapsed time drifts by however long
 * each pass takes.
 */
public class StopWatch extends Thread {
	/*Everything we want to keep track of*/
		int seconds = 0;
		int minutes = 0;
		int hours = 0;
		int tenthsOfSeconds = 0;
		boolean keepRunning = true;
		/**
		 * Starts paused, so the count begins only after the first TogglePause.
		 */
		boolean pause = true;
		JTextField Display;
	
	/* Constructor with no init string */
	public StopWatch(JTextField window){
		Display = window;
		this.setDaemon(true);
		this.start();
	}
	
	/*Next functions format the minutes seconds and hours as 
	 * two digit numbers. */
	
	private String minutesString(){
		if(minutes < 10) return "0" + minutes;
		return String.valueOf(minutes);
	}
	
	private String SecondsString(){
		if(seconds < 10) return "0" + seconds;
		return String.valueOf(seconds);
	}
	
	private String hoursString(){
		if(hours < 10) return "0" + hours;
		return String.valueOf(hours);
	}
	
	private String BuildDisplay(){
		return hoursString() + ":" + minutesString() + ":" + SecondsString() + "." + tenthsOfSeconds;
	}
	
	private void TickTenth(){
		if(tenthsOfSeconds == 9){
			tenthsOfSeconds = 0;
			TickSeconds();
		}else ++tenthsOfSeconds;
	}
	
	private void TickSeconds(){
		if(seconds == 59){
			seconds = 0;
			TickMinutes();
		}else ++seconds;
	}
	
	private void TickMinutes(){
		if(minutes == 59){
			minutes = 0;
			TickHours();
		}else ++minutes;
	}
	
	private void TickHours(){
		// Hours count up to 24 before wrapping to 0, giving a range of 0 to 24.
		if(hours == 24) hours = 0;
		else ++hours;
	}
	
	public void TogglePause(){
		pause = !pause;
	}
	
	public synchronized void Reset(){
		pause = true;
		tenthsOfSeconds = 0;
		seconds = 0;
		minutes = 0;
		hours = 0;
		this.UpdateDisplay();
	}
	
	private void UpdateDisplay(){
		SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					Display.setText(BuildDisplay());
				}
			});
	}

	
	public void run(){
		while (keepRunning){
			// Under Reset's lock, so a reset never lands between the check and the tick.
			synchronized(this){ if(!pause){
				// The display is shown before the tick, so each frame shows the value from one
				// tenth earlier.
				this.UpdateDisplay();
				this.TickTenth();
			}}
			try{sleep(100);}catch(InterruptedException e){}
		}
	}
}
