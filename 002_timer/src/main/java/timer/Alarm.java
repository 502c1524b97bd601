package timer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

//Stores an alarm and implements methods for playing and setting the alarm
//REQUIRES:an jtext field for display
//		The jtextfield is EXPECTED to handle multithreaded situations
public class Alarm extends Thread
	{
	final int sleepInc 			= 500;				//ms to sleep between checks
	
	boolean paused 				= false;				//initialize variables to false
	boolean set 					= false;
	boolean keepRunning 			= true;			//thread should not exit until variable set to false
	boolean Colon 				= true;			//used to flash colon on pause
	boolean Blink 				= false;			//used for visual flicker on ring
	boolean BlinkOn 				= true;
	boolean Sounding 			= false;
	int sleepFor;									//ms counted towards the next full second
		
	JTextField Display;					//Jtextfield to blink on pause, flicker on ring
	
	int hours 						= 0;				//initialize times to 0
	int minutes 					= 0;
	
	GregorianCalendar setTime;						//stores the alarms ringing time
	Clip PlaySound 				= null;			//audio clip for playing alarm sound
	DateFormat OutTime 	= DateFormat.getTimeInstance(DateFormat.MEDIUM);		//for display format
	String [] DefSounds 	= {"Sounds/rooster.wav","Sounds/beep.wav"};	//list of resource files for sound
	
	public Alarm(JTextField window)
		{
		Display=window;							//save the display
		SetDefaultSound();						//open the default sound
		UpdateDisplay();							//upadate the display
		// As a daemon, this thread does not keep the JVM alive after the user interface exits.
		setDaemon(true);							//daemon thread
		start();									//start the thread
		return;
		}
	
	//2nd constructor: display+time
	public Alarm(JTextField window,int hr,int min)
		{
		Display=window;						//handle as other constructs plus set the time
		setAlarm(hr,min);					//set time using other function
		SetDefaultSound();					//open the default sound
		setDaemon(true);
		start();
		return;										//done
		}
	//set the sound for the alarm
	public void setSound(String SoundPath)
		{
		InputStream SoundIn 		= null;			//open a Inputstream from the filename
		
			try {SoundIn =new FileInputStream(SoundPath);}
				catch(FileNotFoundException e)		//could not open the file
					{
					SetDefaultSound(SoundPath);		//open the default sound
					// The default has already been loaded, so null stops this stream from
					// replacing it.
					SoundIn=null;							//make sure setSounid recieves null
					}
				//set the sound using the stream
			if(SoundIn!=null)createAudioStream(SoundIn,false);
			try{if(SoundIn!=null)SoundIn.close();}catch(IOException e){;}	//the clip holds the sound, so the stream is done
		return;
		}
	
	public void setSound(File SoundFile)			//overloaded for type file
		{
		InputStream SoundIn 		= null;			//see other setSound
		
			try {SoundIn=new FileInputStream(SoundFile);}
				catch(FileNotFoundException e)
					{
					SetDefaultSound(SoundFile.getAbsolutePath());
					SoundIn=null;
					}
			
			if(SoundIn!=null)createAudioStream(SoundIn,false);
			try{if(SoundIn!=null)SoundIn.close();}catch(IOException e){;}	//the clip holds the sound, so the stream is done
		return;
		}
		
	public void setSound(URL SoundURL)				//overloaded for type URL
		{
		InputStream SoundIn 		= null;			//see other setSound
		
			try {SoundIn=SoundURL.openStream();}
				catch(IOException e)
					{
					SetDefaultSound(SoundURL.getFile());
					SoundIn=null;
					}
			
			if(SoundIn!=null)createAudioStream(SoundIn,false);
			try{if(SoundIn!=null)SoundIn.close();}catch(IOException e){;}	//the clip holds the sound, so the stream is done
		return;
		}
	
	public void setSound(URI SoundURI)				//overloaded for type URI
		{
		InputStream SoundIn 		= null;			//see other setSound
		
			try {SoundIn=SoundURI.toURL().openStream();}		//URI handled by converting to URL then opening
				catch(IOException e)									//not a valid URL (MalformedURLException), or it could not be opened
					{
					SetDefaultSound(SoundURI.getPath());		//open default
					SoundIn=null;									//make sure null passed
					}
			
			if(SoundIn!=null)createAudioStream(SoundIn,false);
			try{if(SoundIn!=null)SoundIn.close();}catch(IOException e){;}	//the clip holds the sound, so the stream is done
		return;
		}
	//private function SetDefaultSound (String Error):
	//REQUIRES: Error:String : containing filename in error
	//		should be used only when a file could not be opened
	//MODIFIES: the sound in the alarm
	//EFFECTS: sets the sound to the default sound and prints an error notification
	private void SetDefaultSound(String Error)
		{
		System.out.println("Could not open file: " +Error);
		SetDefaultSound();
		return;
		}
		
	public void SetDefaultSound()					//tacit: same as other but default parm
		{SetDefaultSound(1); return;}
	
	//public function SetDefaultSound (int choice):
	//REQUIRES: choice:int: must be integer greater than 0 specifying the selcted default sound from the list
	//MODIFIES: the default sound in the alarm
	//EFFECTS: sets the sound to the selected default in the sound list
	//if choice is out of range the first sound is used, if a resource could not be opened the sound is shut off
	public void SetDefaultSound(int choice)
		{
		InputStream SoundIn 		= null;			//see other SetDefaultSound Codes
		// The choice starts at 1 and is turned into an array index. Choice 2 selects
		// "Sounds/beep.wav"; 0 or 3 falls back to index 0.
		choice--;
		
		if(choice>=DefSounds.length||choice<0)choice=0;
			
			// The path is looked up through the class loader, so it is relative to the classpath,
			// not the working directory.
			try{SoundIn=getClass().getClassLoader().getResource(DefSounds[choice]).openConnection().getInputStream();}
				catch(IOException e)
					{
					System.out.println("Could not open resource file: "+DefSounds[choice]);
					System.out.println("Truning off all sound.");
					SoundIn=null;
					PlaySound=null;
					}
			
			// true marks this as the default, so a failure turns the sound off instead of trying
			// the default again.
			if(SoundIn!=null)createAudioStream(SoundIn,true);
			try{if(SoundIn!=null)SoundIn.close();}catch(IOException e){;}
		return;
		
		}
	
	private void createAudioStream(InputStream Input, boolean fromdef)
		{
		InputStream In 				= null;			//Buffered input stream from Input
		AudioInputStream sound 		= null;			//Audio stream "opened" from buffered input
		DataLine.Info info 			= null;			//used to create audioclip instance
		
		if(Input==null)return;						//bad input...don't do a thing we won't handle it here!
		
		// AudioSystem.getAudioInputStream(InputStream) needs a stream that supports mark and
		// reset, which the buffered wrapper gives.
		In=new BufferedInputStream(Input);		//create the buffered stream from input
		if(In==null)
			{
			System.out.println("could not create BufferedInputStream");
			Input=null;
			return;
			}
		
			try		//Audio system inputs
			{
				sound =AudioSystem.getAudioInputStream(In);				//construct stream from buffered IS
				AudioFormat Format=sound.getFormat();					//get format from stream
				info = new DataLine.Info(Clip.class,Format);				//construct info from format
				
			}
			catch (UnsupportedAudioFileException e)
				{
				// When fromdef is false, one fallback to the default is made. When it is true,
				// PlaySound is cleared so the alarm rings silently.
				if(!fromdef)SetDefaultSound("Could not create Audio file:not a wav file:setting Default.");	//try again
					else {					//we don't want to work anymore!
							System.out.println("Could not open audio stream:bad default... Turning sound off!");
							PlaySound=null;
							sound=null;
							}
				return;
				}
			catch (IOException e)
				{
				if(!fromdef)SetDefaultSound("Could not create Audio file:IO error:setting Default.");	//same action
				else {					//ensure working with new system
							System.out.println("Could not open audio stream IOError:bad default... Turning sound off!");
							System.out.println(e);
							PlaySound=null;
							sound=null;
							}
				return;
				}
			//audio system output
			
			try
				{
				if(PlaySound!=null)PlaySound.close();			//release the previous clip's line
				PlaySound=(Clip)AudioSystem.getLine(info);	//construct the clip from info we constructed above
				}
			catch (LineUnavailableException e)
				{
				if(!fromdef)SetDefaultSound("Could not create Audio clip:trying Default.");	//same stuff
				else {
						System.out.println("Could not create audio clip!!");
						PlaySound=null;
						sound=null;
						}
				return;
				}
				
				try 
				{
					// The clip reads the whole stream when it is opened, so loop() can later
					// replay it without the source stream.
					PlaySound.open(sound);								//<----------open the clip with sound
				}
				catch(LineUnavailableException e)
					{
					if(!fromdef)SetDefaultSound("Could not open Audio clip:trying Default.");
					else {
							System.out.println("Could not open audio clip!!");
							PlaySound=null;
							sound=null;
							}
					return;
					}
				catch(IOException e)
					{
					if(!fromdef)SetDefaultSound("Could not create Audio file:IO error:setting Default.");
					else {
							System.out.println("Could not open audio stream:bad default... Turning sound off!");
							PlaySound=null;
							sound=null;
							}
					}
				return;
}
	
//Public function void setAlarm(int hr,int min):
//REQUIRES: hr, min; integers; greater than 0:preferably less than 24
//		should be used to set an alarm in the future
//MODIFIES: the set time for this alarm instance and its status booleans
//EFFECTS: schedules an alarm to take place in the future
	public void setAlarm(int hr,int min)
		{
		// Zero hours and zero minutes together mean no delay, so no alarm is set. For example,
		// (0,5) is accepted and (0,0) is ignored.
		if(hr<1&&min<1)return;							//bounds check neg vals
		// Any negative part is rejected, so (2,-1) leaves the alarm unchanged.
		if(hr<0||min<0)return;							//bound others
		
		setTime=new GregorianCalendar();			//get the current time
		// The alarm time is counted from now, not read as a clock time. At 10:50, setAlarm(1,15)
		// gives 12:05, and add rolls past midnight into the next day.
		setTime.add(Calendar.MINUTE,min);		//add minutes to time
		setTime.add(Calendar.HOUR_OF_DAY,hr);	//add hours to time
		paused=false;
		set=true;
		UpdateDisplay();
		return;
		}
	
	public boolean isSet(){return set;}
	
	public boolean isPaused(){return paused;}
	
	public boolean isSounding(){return Sounding;}
	
	public void togglePaused()
		{
		if(setTime==null)return;		//no time yet, so nothing to pause
		paused=!paused;					//invert the pause
		Colon=true;						//show colon
		UpdateDisplay();				//and display time
		return;
		}
		
//Private function DiplayString()
//Returns:a String with the 'correct' time to diplay
	private synchronized String DisplayString()					//PRECONDITION: this is only a private function
		{
		String Out="0:00:00 AM";
		
		// The order of the checks matters: paused is tested before Blink. The fallback text is
		// shown only when the alarm is neither set, paused nor blinking.
		if(set&&(!paused)&&(!Blink))			//everything normal
			return OutTime.format(setTime.getTime());
			
		if(paused&&Colon)								//display noraml paused
			{
			// Flipping the flag here makes successive redraws alternate between the normal time
			// and the time with colons blanked.
			Colon=!Colon;
			return OutTime.format(setTime.getTime());
			}
		
		if(paused&&(!Colon))							//display  paused+-:
			{
			Colon=!Colon;
			return OutTime.format(setTime.getTime()).replace(":"," ");
			}
		
		if(Blink&&BlinkOn)
			{											//display timr blinking
			BlinkOn=!BlinkOn;
			return OutTime.format(setTime.getTime());
			}
		
		if(Blink&&(!BlinkOn))							//display msg
			{
			BlinkOn=!BlinkOn;
			return "Alarm Ring";
			}
			
				//default
		return Out;
		}


	private synchronized void soundOff()				//sounds the alarm: only for use when alarm goes off
		{
		// The sound loops until Reset stops the clip.
		if(PlaySound!=null)PlaySound.loop(Clip.LOOP_CONTINUOUSLY);			//plays (loop r/a)
		paused=false;
		Blink=true;
		BlinkOn=true;
		Sounding=true;
		set=true;
		UpdateDisplay();
		return;
		}
		
	private void UpdateDisplay()
		{

		// setText is posted to the Swing event thread, so DisplayString and its flag flips run
		// there, not on this thread.
		SwingUtilities.invokeLater(new Runnable()
			{
			public void run(){Display.setText(DisplayString());}
			});
		return;
		}
	
	public void Reset()							//resets the Alarm: ie. shuts of alarm off and resets variables
		{
		paused=false;								//called when reset key is pressed
		set=false;
		Colon=true;
		Blink=false;
		BlinkOn=true;
		Sounding=false;
		if(PlaySound!=null)PlaySound.stop();
		UpdateDisplay();
		}

	public void run()
		{
		while(keepRunning)
			{
			// Each pass adds 500 ms, so two passes make 1000; the count is cleared after the sleep
			// once it reaches a full second.
			sleepFor=sleepFor+sleepInc;
			
			if(set)
				{
				// The alarm fires once the current time is equal to or later than setTime, so a
				// time that has already passed rings on the next pass. It fires once: while it
				// sounds, the passes below alternate the time and the ring text.
				if(!Sounding&&GregorianCalendar.getInstance().getTime().compareTo(setTime.getTime())>=0)
						soundOff();
				// Blinking and paused displays are redrawn every 500 ms, because each
				// DisplayString call flips Colon or BlinkOn.
				if(Blink||paused)UpdateDisplay();
				// This runs only on passes where the count has reached 1000, so a paused alarm
				// moves later by one second per two passes, about one second per real second.
				if(paused&&sleepFor>=1000)synchronized(this){setTime.add(Calendar.SECOND,1);}	//paused alarm is pushed back by one second each second
				
				}

			// An interrupt only shortens this sleep; the loop ends only when keepRunning is false.
			try {sleep(sleepInc);}catch(InterruptedException e){;}
			
			if(sleepFor>=1000)sleepFor=0;
			}
		
		return;
		}//end Run
	}//end Class
