/*
 * Main menu screen. Each creation bumps a stored launch counter; for non-full versions past five
 * launches it loads an interstitial that shows itself once loaded. Each resume bumps a visit
 * counter that opens the rating screen on every sixth visit unless the never flag is set. The
 * buttons start the game in one-draw mode, open the remove-ads screen (whose OK result hides its
 * button), open the store developer page or open help, each with a fade transition.
 */
package com.welritia.acesolitairedeluxe;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Method;
import java.util.Random;

public class Home extends Activity implements View.OnClickListener  {
	Button play,removeAds,moreApps,help;
	Random random = new Random();
	int no;
	String adId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Incremented on every onCreate, including any recreation, before it is read back for the
		// ad check below.
		PreferenceManager.putad(PreferenceManager.getad()+1);
		
		findViewId();
		onClickListener();
		// nextInt(4) yields 0 to 3 and the ad is skipped only on 2, so roughly three of four
		// eligible creations load one.
		no = random.nextInt(4);
		System.out.println("no is.."+ no);
		int adcnt = PreferenceManager.getad();
		System.out.println("adcount:"+adcnt);
		// Example: with the full version off, a stored count of 6 and no = 1 passes all three
		// tests; a count of 5 or no = 2 skips the ad.
		if(!(PreferenceManager.isFull()) && (adcnt>5) && no != 2 ){
			initAdMob();
		}
	  	}
	
	void findViewId(){
		play = findViewById(R.id.play);
		removeAds = findViewById(R.id.removeadd);
		
		// In the full version the remove-ads button is hidden. Its listener is still set later,
		// but a gone view receives no clicks.
		if(PreferenceManager.isFull()) {
			
			removeAds.setVisibility(View.GONE);

			
		}
		moreApps = findViewById(R.id.moreapps);
		help  = findViewById(R.id.help);
	}
	
	void onClickListener(){
		play.setOnClickListener(this);
		removeAds.setOnClickListener(this);	
		moreApps.setOnClickListener(this);
		help.setOnClickListener(this);
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PreferenceManager.setTempScore(Engine.tempScore);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The visit count rises on every resume, including the one after returning from Rate. When
		// it hits 6 it is reset to 0, so the rating screen opens on every sixth resume.
		if(!PreferenceManager.getNever()){
    		PreferenceManager.putScreenVisit(PreferenceManager.getScreenVisit()+1);
    		if(PreferenceManager.getScreenVisit()== 6){
    			PreferenceManager.putScreenVisit(0);
    			Intent intent = new Intent(Home.this, Rate.class);
    			startActivity(intent);
    			setActivityAnimation(Home.this, R.anim.fade_in,R.anim.fade_out);
    		}
    	}
	
	}

	@Override
	public void onClick(View v) {
		Music_Manager.play_Button();
		if(v==play){
			// Both static draw flags and the stored mode are set so the game starts in one-draw
			// mode.
			C.THREEDRAW = false;
			C.ONEDRAW = true;
			PreferenceManager.setGameMode(C.MODE_ONEDRAW);
			
			Intent intent = new Intent(Home.this, GateWay.class);
			startActivity(intent);
			setActivityAnimation(Home.this, R.anim.fade_in,R.anim.fade_out);
			
		}else if(v==removeAds){
			Intent intent = new Intent(Home.this, RemoveAds.class);
			// onActivityResult checks for request code 1 before hiding the button.
			startActivityForResult(intent,1);
			setActivityAnimation(Home.this, R.anim.fade_in,R.anim.fade_out);	 
		}
		
		else if(v==moreApps){
			
		    try {
				// If no app handles the market scheme, ActivityNotFoundException sends the same
				// request to the web store page instead.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=Example+Developer")));
				setActivityAnimation(Home.this, R.anim.fade_in,R.anim.fade_out);
		    
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
				setActivityAnimation(Home.this, R.anim.fade_in,R.anim.fade_out);
			}
		}
		
		else if(v== help){
			Intent intent = new Intent(Home.this, help.class);
			startActivity(intent);
			setActivityAnimation(Home.this, R.anim.fade_in,R.anim.fade_out);

		}
		
		
		
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==1 && resultCode == RESULT_OK){
			removeAds.setVisibility(View.GONE);
		}
	}
	
	 /**
	  * Calls overridePendingTransition by reflection. Any exception from lookup or invocation is
	  * swallowed, leaving the default transition.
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
	  * Builds a fresh interstitial per call, starts the load, then attaches a listener that shows
	  * the ad as soon as it is loaded. A load failure only reaches the base listener.
	  */
	 void initAdMob()
		{
			interstitial = new InterstitialAd(Home.this);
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
