/*
 * Hosts the libGDX game inside an inflated RelativeLayout and serves as its GameTracker. The game
 * calls trackScreen and trackEvent with integer ids, and those ids are posted to a Handler that
 * shows or hides the AdMob banner and loads or shows an interstitial. The banner AdView is built
 * by an AsyncTask and placed into bannerView once it loads. bannerView is then attached to or
 * detached from mainLayout on demand, so the banner can be toggled without reloading it. Activity
 * lifecycle and back presses are also forwarded to Chartboost.
 */
package com.melnolio.tpa;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.boontaran.games.superplatformer.SuperPlatformer;
import com.boontaran.games.superplatformer.tracker.GameTracker;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SuperPlatformerAndroid extends AndroidApplication implements GameTracker{

	/**
	 * Root layout inflated from R.layout.main; it holds the game view and, while the banner is
	 * shown, bannerView.
	 */
	private RelativeLayout mainLayout;
	
	/**
	 * Stays in memory while hidden, so showBanner and hideBanner only attach or detach it and
	 * never reload the ad.
	 */
	private ViewGroup bannerView;
	private RelativeLayout.LayoutParams adParams;
    private AdView adView;
    private InterstitialAd interstitial;
    /**
     * Set when initInterstitial starts a load and cleared on load failure or after showing, so
     * repeated requests do not start parallel loads.
     */
    private boolean stillLoading;
	
	/**
	 * Created while the activity is constructed, so it is bound to that thread's Looper and lets
	 * calls from the game thread reach the views.
	 */
	private Handler handler = new TrackedIdHandler(); 
	
	  private Chartboost cb;
    /**
     * onAdLoaded can fire again when the banner refreshes; the getParent check adds adView only
     * once, since adding a view that already has a parent throws IllegalStateException.
     */
    private AdListener bannerListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            Gdx.app.log("SuperPlatformerAndroid", "banner loaded");
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if (adView.getParent() == null)
                bannerView.addView(adView, lp);
            super.onAdLoaded();
        }
    };

    /**
     * Clearing stillLoading on failure lets the next id 3 message request a new interstitial.
     */
    private AdListener interstitialListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            Gdx.app.log("SuperPlatformerAndroid", "onAdFailedToLoad, code = " + errorCode);
            stillLoading = false;

        };

        @Override
        public void onAdLoaded() {
            Gdx.app.log("SuperPlatformerAndroid", "onAdLoaded");
        };
    };
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		cb = Chartboost.sharedChartboost();
		
        String appId = "";
        String appSignature = "";
        cb.onCreate(this, appId, appSignature, null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		 mainLayout = (RelativeLayout) getLayoutInflater().inflate(
	                R.layout.main, null);
		 
	        setContentView(mainLayout);
	        
	        // The game view is added before any banner, so the banner container added later is
	        // drawn above it.
	        mainLayout.addView(initializeForView(new SuperPlatformer(this)));
	        
	        adParams = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	        // Pins the banner container to the top centre of mainLayout.
	        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

	        bannerView = new LinearLayout(this);
	         
	        // No banner task runs when the banner id resource is empty, which leaves adView null.
	        if (!getString(R.string.admob_banner_id).equals(""))
	                new AdmobBannerTask().execute();

	}
	
	  @Override
	    protected void onStart() {
	        super.onStart();
	        cb.onStart(this);
	    }

	    @Override
	    protected void onStop() {
	        super.onStop();
	        cb.onStop(this);
	    }

	    @Override
	    public void onBackPressed() {
	        // Chartboost is given the back press first; the activity handles it only when
	        // Chartboost reports it did not.
	        if (!cb.onBackPressed())
	            super.onBackPressed();
	    }
	private void showBanner() {
        Gdx.app.log("SuperPlatformerAndroid", "show banner");
        
        if (bannerView.getParent() == null)
            mainLayout.addView(bannerView,adParams);
    }

    private void hideBanner() {
    	  Gdx.app.log("SuperPlatformerAndroid", "hide banner");
        
    	  if (bannerView.getParent() != null)
    		  mainLayout.removeView(bannerView);

    	
    }
    
    private void showInterstitials(){
    	
    	  if (interstitial != null) {
              Gdx.app.log("SuperPlatformerAndroid", "showInterstitials");
              // When the ad is not yet loaded, it is only logged and nothing is shown.
              if (interstitial.isLoaded()) {
                  interstitial.show();
                  // Clearing the flag after showing lets the next initInterstitial call fetch a
                  // fresh ad.
                  stillLoading = false;
              } else
                  Gdx.app.log("SuperPlatformerAndroid",
                          "showInterstitials not loaded yet");
          }
        
    }

    private void initInterstitial() {
        // For example, two id 3 messages in a row start only one AdmobInterstitialsTask.
        if (!stillLoading) {
            new AdmobInterstitialsTask().execute();
            stillLoading = true;
        }

    }
    
	
	
	   // Reacts to the screen and event ids sent through trackScreen/trackEvent
	   private final class TrackedIdHandler extends Handler {
	        @Override
	        public void handleMessage(Message msg) {

	            // Ids 1 and 104 hide the banner; ids 101 to 103 show it; id 2 shows it and tries
	            // the interstitial; id 3 hides it and starts an interstitial load. Any other id is
	            // ignored.
	            if (msg.what == 1) {
	                hideBanner();

	            } else if (msg.what == 2) {
	                showBanner();
	                showInterstitials();
	            } else if(msg.what == 3)
	            {
	            	hideBanner();
	            	initInterstitial();   
	            }
	            else if(msg.what == 102)
	            {
	            	showBanner();
	            }
	            else if(msg.what == 101)
	            {
	            	showBanner();	
	            }
	            else if(msg.what == 103)
	            {
	            	showBanner();	
	            }
	       
	            else if (msg.what == 104) {
	                hideBanner();
	            }   
	        };
	    }

	    /**
	     * doInBackground only constructs the AdView; onPostExecute runs on the UI thread and sets
	     * the size, unit id and listener, then loads it with the emulator registered as a test
	     * device.
	     */
	    private class AdmobBannerTask extends AsyncTask<Void, Void, AdView> {

	        @Override
	        protected AdView doInBackground(Void... params) {
	            Gdx.app.log("SuperPlatformerAndroid", "inside asynctask , loadAdmobBanner");
	            return new AdView(SuperPlatformerAndroid.this);
	        }

	        @Override
	        protected void onPostExecute(AdView result) {
	            adView = result;
	            adView.setAdSize(AdSize.BANNER);
	            adView.setAdUnitId(getString(R.string.admob_banner_id));
	            AdRequest adRequest = new AdRequest.Builder()
	                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	                    .build();

	            adView.setAdListener(bannerListener);
	            adView.loadAd(adRequest);

	        }
	    }

	    private class AdmobInterstitialsTask extends AsyncTask<Void, Void, AdRequest> {

	        @Override
	        protected AdRequest doInBackground(Void... params) {
	            AdRequest adRequest = null;

	            // A null request is returned when the interstitial id resource is empty, so
	            // onPostExecute skips the load.
	            if (!getString(R.string.admob_interstitials_id).equals("")) {
	                Gdx.app.log("SuperPlatformerAndroid", "initInterstitial");
	                interstitial = new InterstitialAd(SuperPlatformerAndroid.this);
	                interstitial.setAdUnitId(getString(R.string.admob_interstitials_id));

	                adRequest = new AdRequest.Builder()
	                        .build();

	            }
	            return adRequest;
	        }

	        @Override
	        protected void onPostExecute(AdRequest result) {
	            if (result != null) {
	                interstitial.loadAd(result);
	                interstitial.setAdListener(interstitialListener);
	            }
	        }
	    }

	    @Override
	    public void trackScreen(int id) {
			Gdx.app.log("SuperPlatformerAndroid", "trackScreen, id="+id);
			// The id becomes msg.what, and trackScreen and trackEvent share one id space, so an id
			// such as 2 acts the same from either method.
			handler.sendEmptyMessage(id);
	    }

	    @Override
	    public void trackEvent(int id) {
			Gdx.app.log("SuperPlatformerAndroid", "trackEvent, id="+id);
			handler.sendEmptyMessage(id);
	    }
	 
	    
	    @Override
	    protected void onDestroy() {
	        // adView is non-null only once the banner task has finished.
	        if (adView != null)
	            adView.destroy();
	        super.onDestroy();

	    }

}
