/*
 * Plays three short sounds through one static SoundPool shared by static methods. The constructor
 * must run before any play call: it creates the pool and stores the loaded sample ids in static
 * fields, replacing any earlier pool. Every play method checks the Mute flag, which Mute_Task sets
 * and sound_Task clears.
 */
package com.welritia.acesolitairedeluxe;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class Music_Manager
{

	Context mcontext; 
	 static int btn,tap,swap;
	 static Boolean Mute = false;
	
	private static SoundPool spool;
	private static int[] soundID = new int[3];
	
	
    Music_Manager(Context mcontext)
    {
        // Up to 3 streams play at once, on the music audio stream.
        spool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        btn=spool.load(mcontext, R.raw.button,1);
        tap=spool.load(mcontext, R.raw.cardtap,1);
        swap=spool.load(mcontext,R.raw.cardxwipe,1);
        
    }
    
    public static void play_Button()
    {
    	if(Mute == false)
    		spool.play(btn, 100, 100, 1, 0, 1f);
    }
    
    public static void play_Tap()
    {
    	if(Mute == false)
    		spool.play(tap, 100, 100, 1, 0, 1f);
    }
    
   public static void play_swap()
    {
    	if(Mute == false)
    		spool.play(swap, 100, 100, 1, 0, 1f);
    }
    
   
   
   public static void Mute_Task()
   {
	   
	   Mute =true;
   }
   
   public static void sound_Task()
   {
	   Mute = false;
   }
    
    
  public static  void release()
    {
    	System.out.println("Release called");
    	spool.release();
    }

}
