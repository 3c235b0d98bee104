/*
 * Hosts the LibGDX solitaire view inside an Android layout and draws the score, time and level
 * text, the level-end panel, the exit dialog and the ads around it. onCreate builds the game
 * through initScreen (handler, then Aceas component, then view), inserts the view, wires the click
 * listeners and adds a banner for non-full versions. The game reports back by messages to the
 * static gameHandler, whose codes update text, open the level-up or game-over panel and toggle
 * undo. The levelAdvanced flag, set when a level ends, freezes score and time updates, keeps undo
 * and replay disabled and stops the exit path from saving.
 */
package com.welritia.acesolitairedeluxe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import facebook.FacebookManager;

import java.lang.reflect.Method;
import java.util.Random;

public class MainActivit extends AndroidApplication  implements IGame,View.OnClickListener {

	private FrameLayout parentContainer,baseLayout,exitDialogue,LevelUp,splash;
	private View gameView;
	private Aceas gameComponent;
	/**
	 * Static so code without the activity instance can post to it. initHandler replaces it on
	 * every creation, so it points at the newest activity's handler.
	 */
	public static Handler gameHandler;
	private Context context;
	TextView scoreview,timeview,levelview,Menu,undo,rePlay,levelupscore,exitText;
	ImageButton nextLevel,homeBtn,fbutton;
	ImageView Logo;
	private PowerManager pM;
	private PowerManager.WakeLock wL;
	Button yesbutton,nobutton;
	int no;
	int level;
	Random random = new Random();
	String levelText;
	long Score;
	String ScoreText,TimeText;
	/**
	 * Set by messages 250 and 300 and never cleared here; a new activity instance starts with it
	 * false.
	 */
	boolean levelAdvanced = false;
	
	Animation translate;
	
	/**
	 * Cleared by the first time message (200), which also hides the splash layout.
	 */
	boolean splashdraw=true;
	
	FacebookManager fb_mngr;

	String MY_AD_UNIT_ID="YOUR_BANNER_AD_UNIT_ID";
	private InterstitialAd interstitial;
	
	String FILENAME = "AndroidSSO_data";
	public static final String[] FB_PERMISSIONS = { 
			"email", "publish_stream", "read_friendlists" };
	
	String APP_ID = "YOUR_FACEBOOK_APP_ID"; 
	
	String adId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The wake lock is created here and acquired below. It is released while paused.
		pM = (PowerManager) getSystemService(POWER_SERVICE); 
		// FULL_WAKE_LOCK keeps the screen lit while held; the tag is only a label.
		wL = pM.newWakeLock(PowerManager.FULL_WAKE_LOCK,"whatever");
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.gamescreen);
		
		fb_mngr = new FacebookManager(APP_ID,getBaseContext(),this);
	 
		 wL.acquire();
		
		findViewsbyIds();
		 translate = AnimationUtils.loadAnimation(this, R.anim.fallingup);
		
		
		// Must run before the next line, since getGameScreen returns the view that initGame
		// stores.
		initScreen();  // initialize LibGDX Screen
		
		// The index equals the child count, so the game view is appended after the existing
		// children.
		parentContainer.addView(getGameScreen(),parentContainer.getChildCount());
		
		Score = 0;
		
		nextLevel.setOnClickListener(this);
		Menu.setOnClickListener(this);
		homeBtn.setOnClickListener(this);
		
		yesbutton.setOnClickListener(this);
		nobutton.setOnClickListener(this);
		fbutton.setOnClickListener(this);
		undo.setOnClickListener(this);
		rePlay.setOnClickListener(this);
		
		// Dismiss the non-secure keyguard while the game is shown
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		
		if (!(PreferenceManager.isFull() ))
			initAdMob(baseLayout);
		
		
		
		// Static flags are reset on every creation so a restarted activity does not carry over the
		// previous level's end state.
		C.isGameOver = false;
		C.isLevelUp = false;
		
		
	}
	
	/**
	 * Writes the running game to preferences. Only the exit-confirm path calls it, and only while
	 * the level has not ended. Each array becomes its values joined with a trailing comma, so {4,
	 * 9} becomes "4,9,". It also sets statusStored, which the next-level and replay paths clear.
	 */
	void setGameDataToPref()
	{
		PreferenceManager.setStatusStored(true);
		PreferenceManager.setRemainingTime(gameComponent.tManager.rem);
		
		StringBuilder strTemp = new StringBuilder();
		
		for(int i=0;i< gameComponent.TextureManager.tempSprite.length;i++)
			strTemp.append(gameComponent.TextureManager.tempSprite[i]).append(",");
		
		PreferenceManager.setTempSprite(strTemp.toString());
		
		System.out.println("put temp is.." +strTemp);
		
		StringBuilder strPos = new StringBuilder();
		
		for(int i=0;i< gameComponent.TextureManager.pos.length;i++)
			strPos.append(gameComponent.TextureManager.pos[i]).append(",");
		
		System.out.println("destroyes pos is...." + strPos.toString());
		
		PreferenceManager.putPosArray(strPos.toString());
	
		
		StringBuilder str = new StringBuilder();
		
		int i=0;
		for(;i<gameComponent.TextureManager.status.length; i++)
		{
			// Cards caught mid-selection are changed in the live game to TARGETCREATION with 200
			// animation steps before being written, so the saved status never holds SELECTED.
			if(gameComponent.TextureManager.status[i] == Engine.SELECTED)
			{
				gameComponent.AnimationManager[i].steps = 200;
				gameComponent.TextureManager.status[i] = Engine.TARGETCREATION;
			}
			
			
			str.append(gameComponent.TextureManager.status[i]).append(",");
			
			
		}
		PreferenceManager.putStatusArray(str.toString());
		
		
		StringBuilder xpos = new StringBuilder();
		
		// xPos and yPos are static on Aceas, so they are read from the class rather than from
		// gameComponent.
		for(i=0;i<Aceas.xPos.length; i++)
		{
			xpos.append(Aceas.xPos[i]).append(",");
		}
		PreferenceManager.putXposArray(xpos.toString());
		
		System.out.println("..............................."+xpos.toString());
		
		
		StringBuilder remaining = new StringBuilder();
		
		for(i=0;i<gameComponent.TextureManager.remainingSprite.length; i++)
		{
			remaining.append(gameComponent.TextureManager.remainingSprite[i]).append(",");
		}
		
		PreferenceManager.putRemainingSprite(remaining.toString());
		System.out.println("set remaining sprite is..."+ remaining.toString());
		
		StringBuilder ypos = new StringBuilder();
		
		for(i=0;i<Aceas.yPos.length; i++)
		{
			ypos.append(Aceas.yPos[i]).append(",");
		}
		PreferenceManager.putYposArray(ypos.toString());
		System.out.println("..............................."+ypos.toString());
		PreferenceManager.setStat1(gameComponent.TextureManager.stat1);
		PreferenceManager.setStat2(gameComponent.TextureManager.stat2);
		
		System.out.println("set stat 1 is..."+ gameComponent.TextureManager.stat1);
		System.out.println("set stat 2 is..."+ gameComponent.TextureManager.stat2);
		
		System.out.println("testing stat1 is..."+ PreferenceManager.getStat1());
		System.out.println("testing stat2 is..."+ PreferenceManager.getStat2());
		
		
		PreferenceManager.setCurrent1(gameComponent.TextureManager.current1);
		PreferenceManager.setFinish(gameComponent.TextureManager.finished);
		PreferenceManager.setCounterForTap1(gameComponent.TextureManager.counterForTop1);
		PreferenceManager.setCounterForTap2(gameComponent.TextureManager.CounterForTop2);
		
	}
	
	@Override
	protected void onPause() 
	{		
		// Released on every pause. onResume reacquires it, and onDestroy releases it only if still
		// held, keeping acquire and release paired.
		wL.release();
		super.onPause();
	}
	
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Wake locks are reference counted by default; onCreate has already acquired it once.
		if (!wL.isHeld())
			wL.acquire();
	}


	@Override
	public void onBackPressed() 
	{
	 // Back does not finish the activity; it pauses the game and shows the exit dialog.
	 ExitFunction();
	}

	@Override

	protected void onDestroy() 
	{
		if (wL.isHeld())
			wL.release();
		super.onDestroy();
	}

	

	private void findViewsbyIds() 
	{
		LevelUp = findViewById(R.id.levelUp);
		// The level-end panel and the exit dialog start hidden; the handler and ExitFunction show
		// them.
		LevelUp.setVisibility(View.GONE);
		baseLayout = findViewById(R.id.gamebaseLayout);
		Logo = findViewById(R.id.levellogo);
		parentContainer = findViewById(R.id.parentLayout);
		splash = findViewById(R.id.splashscreen);
		
		scoreview = findViewById(R.id.scoreView);
		scoreview.setTypeface(PreferenceManager.tf);
		
		timeview = findViewById(R.id.timeView);
		timeview.setTypeface(PreferenceManager.tf);
		
		levelview = findViewById(R.id.levelView);
		levelview.setTypeface(PreferenceManager.tf);
		
		Menu = findViewById(R.id.menuText);
		undo = findViewById(R.id.undo);
		rePlay = findViewById(R.id.rePlay);
		Menu.setTypeface(PreferenceManager.tf);
		// The stored level is zero-based: a stored 0 shows "Level: 1".
		levelview.setText("Level: " + (PreferenceManager.getLevel() + 1));
		nextLevel = findViewById(R.id.nextButton);
		homeBtn = findViewById(R.id.homeButton);
		fbutton = findViewById(R.id.fbookButton);
		
		levelupscore = findViewById(R.id.score);
		levelupscore.setTypeface(PreferenceManager.tf);
		
		exitDialogue =findViewById(R.id.exit_dialogue);
		exitDialogue.setVisibility(View.GONE);
		yesbutton = findViewById(R.id.exit_yes);
		nobutton = findViewById(R.id.exit_No);
		
		exitText = findViewById(R.id.exit_Text);
		exitText.setTypeface(PreferenceManager.tf);
	}

	private void initScreen()
	{
		// context is set first because the handler's exit toast uses it, and the handler exists
		// before the game component and its view are created.
		context = this;		
		initHandler();		
		initGameComponent();		
		initGame();
	}
	
	private void initGame()
	{
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// useGL20 false selects the OpenGL ES 1.x renderer of this LibGDX backend.
		cfg.useGL20 = false;
		gameView =
				initializeForView( gameComponent, cfg);
		
	
	}

	private void initGameComponent() {
		gameComponent = new Aceas();
		gameComponent.setIGame(this);
	}

	private View getGameScreen()
	{
		return gameView;
	}

	@Override
	public Handler getHandler() {
		return gameHandler;
	}

	@Override
	public void initHandler()
	{
		gameHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) 
			{
				
				// Codes: 100 score, 200 time, 250 level complete, 300 game over, 50 exit. Codes
				// 10, 11 and 12 fall to default here and are handled by the checks after the
				// switch.
				switch(msg.what)
				{
				// score update
				case 100:
					// Once the level has ended, the score text keeps the value set by levelUp or
					// initGameOver instead of the running tempScore.
					if(!levelAdvanced)
						Score=PreferenceManager.tempScore;
					scoreview.setText("Score: "+Score);
					break;
					
				// time update; the first one also hides the splash
				case 200:
					
					if(!levelAdvanced)
						timeview.setText(PreferenceManager.timeString);
					
					if(splashdraw)
					{
						splashdraw = false;
						splash.setVisibility(View.GONE);
						
						
					}
					break;
				
				// level completed
				case 250:
					levelAdvanced = true;
					levelUp();
					
					break;
					
				// game over
				case 300:
					levelAdvanced = true;
					initGameOver();
					break;
				
				

				// game exit
				case 50:
					Toast.makeText(context, "Game Exit", Toast.LENGTH_SHORT).show();
					gameComponent.StopGame();
					
					break;
				
				default:
					break;
				}
				
				// disable undo
				if(msg.what==10)
				{
					undo.setEnabled(false);
					undo.setBackgroundResource(R.drawable.refresh_press);
					
				}
				
				// enable undo
				if(msg.what==11)
				{
					
					undo.setEnabled(true);
					undo.setBackgroundResource(R.drawable.selector_refresh);
				}
				
				// set animation steps of the card given in arg1
				if(msg.what==12)
				{
					// arg1 must be a valid card index into AnimationManager.
					gameComponent.AnimationManager[msg.arg1].steps=101;
				}
			
				
				
				// Returning false lets the Handler also run its own handleMessage after this
				// callback.
				return false;
			}

			// Game over: locks undo, replay and menu, then shows the panel with the game-over
			// logo, the try-again image on the next button and the share button. level becomes the
			// stored level + 1 for the share message. The panel shows tempScore, while Score takes
			// the stored total.
			private void initGameOver() 
			{
				undo.setEnabled(false);
				rePlay.setEnabled(false);
				Menu.setEnabled(false);
				LevelUp.setVisibility(View.VISIBLE);
				fbutton.setVisibility(View.VISIBLE);
				nextLevel.setImageResource(R.drawable.selector_tryagain);
				nextLevel.setVisibility(View.VISIBLE);
				level = PreferenceManager.getLevel();
				level++;
				Score = PreferenceManager.getScore();
				Logo.setImageResource(R.drawable.gameover_text);
				
				levelupscore.setText("SCORE: " + PreferenceManager.tempScore);
				
				LevelUp.startAnimation(translate);
				
				// nextInt(4) skips the interstitial only on 2, about three times in four for
				// non-full versions.
				no = random.nextInt(4);
				System.out.println("no is.."+ no);
				if(!(PreferenceManager.isFull() ) && no != 2)
				{
					initAdMob();
				}
			}

			// Level complete: locks the controls, shows the panel with the next-level image, and
			// stores the current total score under the next level, which advances the stored
			// level. Example: with stored level 2 and a total of 800, it calls putScore(800, 3);
			// the panel shows 800 and the stored level becomes 3.
			private void levelUp() 
			{
				Menu.setEnabled(false);
				LevelUp.setVisibility(View.VISIBLE);
				undo.setEnabled(false);
				rePlay.setEnabled(false);
				nextLevel.setImageResource(R.drawable.selector_nextlevel);
				
				Score = PreferenceManager.tempScore;
				level = PreferenceManager.getLevel();
				level++;
				Score = PreferenceManager.getScore();
				PreferenceManager.putScore(PreferenceManager.getScore() , PreferenceManager.getLevel()+1);
				
				levelupscore.setText("Score: " + Score);
				
				LevelUp.startAnimation(translate);
				
				// nextInt(3) gives 0 to 2, so the ad is skipped one time in three here versus one
				// in four on game over.
				no = random.nextInt(3);
				System.out.println("no is.."+ no);
				if(!(PreferenceManager.isFull() ) && no != 2)
				{
					initAdMob();
				}
			}	
		});
		
	}

	@Override
	public void onClick(View v) 
	{
		Music_Manager.play_Button();
		
		// Buttons with layout ids go through this switch; undo and replay are matched by reference
		// after it.
		switch(v.getId())
		{
		
		case R.id.nextButton:
			
			undo.setEnabled(true);
			rePlay.setEnabled(true);
			Engine.tempScore = 0;
			LevelUp.setVisibility(View.GONE);
			// Clears the saved-game flag that setGameDataToPref sets, then restarts this activity
			// with its own intent. finish runs before startActivity.
			PreferenceManager.setStatusStored(false);
	        Menu.setEnabled(true);
	        Intent intent = getIntent();
	        finish();
	        System.gc();
	        startActivity(intent);
	        setActivityAnimation(MainActivit.this, R.anim.fade_in,R.anim.fade_out);
	
			
			break;
			
		case R.id.fbookButton:
			System.out.println("facebook clicked");
			
				{
					// level and Score come from the last levelUp or initGameOver; before either
					// runs, both are 0.
					String message= "Enjoying wonderful cards and miscellaneous animation of AceSolitaire Game at level " + level + " with score " + Score + ".";
			        String Url= "https://play.google.com/store/apps/details?id=com.welritia.acesolitairedeluxe";
			        String UrlTitle= "AceSolitaireDelux";
			        String ImageUrl="http://mobile.example/appsicon/acesolitairedeluxe.png";
			        fb_mngr.FBPost(message,Url,UrlTitle,ImageUrl);
				}
			break;
			
		case R.id.homeButton:
			undo.setEnabled(true);
			rePlay.setEnabled(true);
			// Home finishes without saving, unlike the confirmed exit below.
			finish();
			System.gc();
			break;
			
		case R.id.menuText:
		
				ExitFunction();
			
			break;
			
		case R.id.exit_yes:
			
			undo.setEnabled(true);
			rePlay.setEnabled(true);	
			// A running game is saved before finishing, only on confirmed exit.
			if(!levelAdvanced)
				setGameDataToPref();
			finish();
			System.gc();
			break;
			
		case R.id.exit_No:
			
			 // After a level end both stay disabled, matching the state levelUp and initGameOver
			 // left.
			 undo.setEnabled(!levelAdvanced);
			 rePlay.setEnabled(!levelAdvanced);
			 gameresume();		
			break;
			
		}
		
		if(v==undo)
		{
			gameComponent.doUndo();
		}
		else if(v== rePlay)
		{
			// Replay removes this round's points from the stored total before restarting: a total
			// of 500 with tempScore 120 stores 380 under the same level.
			PreferenceManager.putScore(PreferenceManager.getScore() - (Engine.tempScore) , PreferenceManager.getLevel());
			Engine.tempScore = 0;
			PreferenceManager.setStatusStored(false);
			Menu.setEnabled(true);
	        
	        Intent intent = getIntent();
	        finish();
	        System.gc();
	        startActivity(intent);
	        setActivityAnimation(MainActivit.this, R.anim.fade_in,R.anim.fade_out);
	        
			
		}
	
	}
	
	private void gameresume() 
	{
		exitDialogue.setVisibility(View.GONE);
		gameComponent.gameResume();
	}

	/**
	 * Pauses the game and disables undo and replay while the dialog shows. "No" re-enables them
	 * unless the level has ended, and resumes.
	 */
	private void ExitFunction() {
		
		gamepause();
		undo.setEnabled(false);
		rePlay.setEnabled(false);
		exitDialogue.setVisibility(View.VISIBLE);
	}

	private void gamepause() {
		gameComponent.gamePause();
	}


	/**
	 * Smart banner pinned bottom-centre in the given container and loaded at once. onCreate adds
	 * it only for non-full versions.
	 */
	private void initAdMob(FrameLayout container) 
	{
		
		AdView adView = new AdView(this);
		adView.setAdUnitId(MY_AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		
		adView.setAdListener(new ToastAdListener(this));
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		
		container.addView(adView, params);
		
		adView.loadAd(new AdRequest.Builder().build());
		
		System.out.println("admob is called");
		
		
	}
	
	 /**
	  * Same reflective transition helper as on the home screen; failures fall back silently to the
	  * default animation.
	  */
	 public static void setActivityAnimation(Activity activity, int anim1, int anim2) {
			try {
				Method method = Activity.class.getMethod("overridePendingTransition", int.class, int.class);
				method.invoke(activity, anim1, anim2);
			} catch (Exception e) {
				return;
			}
		}
	 
	 
	 /**
	  * Each call creates and loads a new interstitial that shows itself once loaded. The level-end
	  * handlers call it.
	  */
	 void initAdMob()
		{
			interstitial = new InterstitialAd(MainActivit.this);
		    interstitial.setAdUnitId(adId);
		    
		    AdRequest adRequest = new AdRequest.Builder().build();
		    interstitial.loadAd(adRequest);
		    interstitial.setAdListener(new ToastAdListener(this){
		    	@Override
	            public void onAdLoaded() {
	              super.onAdLoaded();
	              
	              
	              if (interstitial.isLoaded()) {
	                interstitial.show();
	                
	              }
	            }
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					
				}
			 });
			
			
		}
   
}
