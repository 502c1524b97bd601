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
import java.util.GregorianCalendar;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Polls every half second on a daemon thread, so it never keeps the program alive; the alarm rings
 * once the clock passes setTime.
 */
public class Alarm extends Thread {
	/*Flag values and Globals*/
		final int sleepInc = 500; //Sleep for 1/2 a second. 
		boolean paused = false;
		boolean set = false;
		boolean keepRunning = true;
		boolean Colon = true;
		boolean Blink = false,
				BlinkOn = true,
				Sounding = false;
		int sleepFor;
		JTextField Display;
		int hours = 0;
		int minutes = 0;
		GregorianCalendar setTime;
		Clip PlaySound = null;
		Thread RunSound;
		DateFormat OutTime = DateFormat.getTimeInstance(DateFormat.MEDIUM);
		String []DefSounds = {
				"Sounds/rooster.wav",
				"Sounds/beep.wav"
				};
	/*Basic Construction for an empty alarm*/	
		public Alarm(JTextField window){	
			Display = window;
			this.SetDefaultSound();
			this.UpdateDisplay();
			this.setDaemon(true);
			// The thread starts last so run sees the display and sound already in place.
			this.start();
		}
	/*Construction for an alarm that goes off after hr hours and min minutes*/
		public Alarm(JTextField window,int hr,int min){	
			Display = window;
			// setAlarm refreshes the display itself, but only when its arguments are accepted.
			this.setAlarm(hr, min);
			this.SetDefaultSound();
			this.setDaemon(true);
			this.start();
		}
	
	/*Calls to set the ring sound from a path, File, URL or URI*/
	public void setSound(String SoundPath){
		InputStream SoundIn = null;
		try {  SoundIn = new FileInputStream(SoundPath);
		}
		catch (FileNotFoundException e) { 
			// A missing file falls back to the default sound rather than leaving the alarm silent.
			this.SetDefaultSound(SoundPath);
			SoundIn = null;
		}
		if(SoundIn != null) this.createAudioStream(SoundIn,false);
		try{ if(SoundIn != null) SoundIn.close(); }catch(IOException e){} // the clip holds the sound now
	}
	public void setSound(File SoundFile){
		InputStream SoundIn = null;
		try {  SoundIn = new FileInputStream(SoundFile);}
		catch (FileNotFoundException e) { 
			this.SetDefaultSound(SoundFile.getAbsolutePath());
			SoundIn = null;
		}
		
		if(SoundIn != null) this.createAudioStream(SoundIn,false);
		try{ if(SoundIn != null) SoundIn.close(); }catch(IOException e){} // the clip holds the sound now
	}
	public void setSound(URL SoundURL){
		InputStream SoundIn = null;
		try {  SoundIn = SoundURL.openStream();}
		catch (IOException e) { 
			this.SetDefaultSound(SoundURL.getFile());
			SoundIn = null;
		}
		
		if(SoundIn != null) this.createAudioStream(SoundIn,false);
		try{ if(SoundIn != null) SoundIn.close(); }catch(IOException e){} // the clip holds the sound now
	}
	public void setSound(URI SoundURI){
		InputStream SoundIn = null;
		try {  SoundIn =  SoundURI.toURL().openStream();}
		catch (IOException e) { // also a MalformedURLException, when the URI is no URL
			SetDefaultSound(SoundURI.getPath());
			SoundIn = null;
		}
		
		if(SoundIn != null) this.createAudioStream(SoundIn,false);
		try{ if(SoundIn != null) SoundIn.close(); }catch(IOException e){} // the clip holds the sound now
	}
	
	/* Set Default Sound 
	 * Paramater
	 * [String]Error - Any error that happened befor ethe call to recover
	 */
	private void SetDefaultSound(String Error){
		System.out.println("Could not open file: " + Error);
		SetDefaultSound();
	}
	
	public void SetDefaultSound(){
		SetDefaultSound(1);
	}
	public void SetDefaultSound(int choice){
		InputStream SoundIn = null;
		// The choice is 1-based: 1 is the first entry and 2 the second. Anything out of range,
		// such as 0 or 3, falls back to the first entry.
		choice --;
		if(choice >= DefSounds.length || choice < 0) choice = 0;
		try{
			SoundIn = this.getClass().getClassLoader().getResource(DefSounds[choice]).openStream();
		}catch (IOException e) {
			System.out.println("Could not open resource file: " + DefSounds[choice]);
			System.out.println("Truning off all sound.");
			SoundIn = null;
			PlaySound = null;
		}
		
		if(SoundIn != null) this.createAudioStream(SoundIn,true);
		try{ if(SoundIn != null) SoundIn.close(); }catch(IOException e){}

	}
	/*createAudioStream calls SetDefaultSound() on any Exception
	 * To Work any exception from the UnsupportedAudioFileException or 
	 * the LineCouldNotOpen Exception needs to be propegated up The call Tree
	 * 
	 */
	private void createAudioStream(InputStream In,boolean fromdef){
		AudioInputStream sound = null;
		if(In == null) return;
		try{  
			sound = AudioSystem.getAudioInputStream(new BufferedInputStream(In));
		}
		catch(UnsupportedAudioFileException e){
			
			/*The if Statement to avoid any infanate recursion*/
			if(!fromdef){
				SetDefaultSound("Could not create Audio file:not a wav file:setting Default.");
				return;
			}
			System.out.println("Could not open audio stream:bad default... Turning sound off!");
			PlaySound = null;
			sound = null;
			return;
		}
		catch(IOException e){
			/*The if Statement to avoid any infanite recursion*/
			if(!fromdef){
				SetDefaultSound("Could not create Audio file:IO error:setting Default.");
				return;
			}
			System.out.println("Could not open audio stream:bad default... Turning sound off!");
			PlaySound = null;
			sound = null;
			return;
		}
		
		if(PlaySound != null) PlaySound.close(); // release the previous clip's line
		try{ PlaySound = AudioSystem.getClip();}
		catch(LineUnavailableException e){
			/*The if Statement to avoid any infanite recursion*/
			if(!fromdef){
				SetDefaultSound("Could not create Audio clip:trying Default.");
				return;
			}
			System.out.println("Could not create audio clip!!");
			PlaySound = null;
			sound = null;
			return;
		}
		
		try{PlaySound.open(sound);}
		catch(LineUnavailableException e){
			/*The if Statement to avoid any infanite recursion*/
			if(!fromdef){
				SetDefaultSound("Could not open Audio clip:trying Default.");
				return;
			}
			System.out.println("Could not open audio clip!!");
			PlaySound = null;
			sound = null;
		}
		catch(IOException e){
			/*The if Statement to avoid any infanate recursion*/
			if(!fromdef){
				SetDefaultSound("Could not create Audio file:IO error:setting Default.");
				return;
			}
			System.out.println("Could not open audio stream:bad default... Turning sound off!");
			PlaySound = null;
			sound = null;
		}
	}
	
	/* setAlarm Sets the Alarm to the current time plus hr hours and min minutes*/
	public void setAlarm(int hr,int min){
		// Both zero means no delay, so it is ignored, and any negative part is rejected. For
		// example (0,5) is accepted, while (0,0) and (-1,5) leave the alarm unchanged without
		// refreshing the display.
		if(hr < 1 && min < 1) return;
		if(hr < 0 || min < 0) return;
		this.setTime = new GregorianCalendar();
		this.setTime.add(GregorianCalendar.MINUTE, min);
		this.setTime.add(GregorianCalendar.HOUR_OF_DAY, hr);
		paused = false;
		set = true;
		this.UpdateDisplay(); 
	}
	
	/*Check to see if the time is set */
	public boolean isSet(){
		return set;
	}
	
	/*Check to see if the alarm is paused.*/
	public boolean isPaused(){
		return paused;
	}
	
	public boolean isSounding(){
		return Sounding;
	}
	
	/*a pause toggle*/
	public void togglePaused(){
		if(setTime == null) return; // no time yet, so nothing to pause
		paused = !paused;
		// Colon is reset so the first frame after a toggle shows the colons.
		Colon = true; //Always start with a Colon once reasumed
		this.UpdateDisplay();
	}

	private synchronized String DisplayString(){
		String Out = "0:00:00 AM";
		// The order of checks matters. Paused alternates between colons and spaces on each call,
		// ringing alternates between the time and "Alarm Ring", and an unset alarm shows the
		// placeholder.
		if(set && !paused && !Blink){
			return OutTime.format(this.setTime.getTime());
		}
		if(paused && Colon){
			Colon = !Colon;
			return OutTime.format(this.setTime.getTime());
		}
		if(paused && !Colon){
			Colon = !Colon;
			return OutTime.format(this.setTime.getTime()).replace(":"," ");
		}
		
		if(Blink && BlinkOn){
			BlinkOn = !BlinkOn;
			return OutTime.format(this.setTime.getTime());
		}
		if(Blink && !BlinkOn){
			BlinkOn = !BlinkOn;
			return "Alarm Ring";
		}
		return Out;
	}
	private synchronized void soundOff(){
		if(PlaySound !=null) PlaySound.loop(Clip.LOOP_CONTINUOUSLY);
		paused = false;
		Blink = true;
		BlinkOn = true;
		Sounding = true;
		set = true;
		this.UpdateDisplay();
	}
	
	private void UpdateDisplay(){
		// The text is set on the Swing event thread, so DisplayString, and its Colon and BlinkOn
		// toggles, also run there.
		SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					Display.setText(DisplayString());
				}
			});
	}
	
	public void Reset(){
		paused = false;
		this.set = false;
		this.Colon = true;
		this.Blink = false;
		this.BlinkOn = true;
		this.Sounding = false;
		// Clearing set stops run from ringing again, and stop silences the looping clip.
		if(PlaySound != null) PlaySound.stop();
		this.UpdateDisplay();
	}
	
	public void run(){
		while(keepRunning){
			sleepFor += sleepInc;
			if(set){
				// Once the alarm time passes this rings once; while it sounds, the passes below
				// alternate the time and the ring text until Reset clears set.
				if(!Sounding && GregorianCalendar.getInstance().getTime().compareTo(setTime.getTime())>=0)
					 this.soundOff();
				if(Blink || paused) UpdateDisplay();
				// While paused, setTime moves forward one second per full second so the remaining
				// time stays frozen: sleepFor goes 500, 1000 (push one second), then resets to 0.
				if (paused && sleepFor >= 1000) synchronized(this){ this.setTime.add(GregorianCalendar.SECOND,1); }
			}
			try{sleep(sleepInc);}catch(InterruptedException e){};
			if(sleepFor >= 1000) sleepFor = 0;
		}
	}
}
