/*
 * Shows a tile menu whose seven image tiles are resized to the screen width and routed through one
 * click handler. onCreate reads the display width, derives a scale ratio, sizes each tile,
 * registers the activity as the listener for all tiles and then calls AppRater.app_launched.
 * onClick switches on the tapped view's id to start an in-app activity, open a store or web page,
 * or finish the activity. Store links are pinned to the Play Store app and fall back to a browser
 * when it cannot be started.
 */
package com.elrilix.theme.windows8;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class MenuActivity extends Activity implements View.OnClickListener {

	private int screenWidth;
	private float ratio;
	/**
	 * Reassigned in onCreate to the resources' display metrics, which supply the screen width.
	 */
	DisplayMetrics displayMetrics = new DisplayMetrics();

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    setContentView(R.layout.menu);
	    displayMetrics = this.getResources().getDisplayMetrics();	
	    screenWidth = displayMetrics.widthPixels;
	    // Tile sizes are scaled from a 480px-wide reference layout.
	    ratio = (float) screenWidth / 480;
	    
	    ImageView setWallpaperView = findViewById(R.id.menu_set_wallpaper);
	    ImageView moreAppView = findViewById(R.id.menu_more_app);
	    ImageView authorWebsiteView = findViewById(R.id.menu_author_website);
	    ImageView premiumThemesView = findViewById(R.id.menu_premium_themes);
	    ImageView helpView = findViewById(R.id.menu_help);
	    ImageView rateAppView = findViewById(R.id.menu_rate_app);
	    ImageView exitView = findViewById(R.id.menu_exit);
	    
	    // Large tiles are 240 wide and small ones 160, so two or three tiles span the 480
	    // reference width. On a 720px screen the ratio is 1.5 and this tile becomes 360 by 225;
	    // the int cast truncates, so on a 320px screen three 160 tiles become 106 each and fill
	    // 318px.
	    setWallpaperView.getLayoutParams().width = (int) (240 * ratio);
	    setWallpaperView.getLayoutParams().height = (int) (150 * ratio);
	    moreAppView.getLayoutParams().width = (int) (240 * ratio);
	    moreAppView.getLayoutParams().height = (int) (150 * ratio);
	    authorWebsiteView.getLayoutParams().width = (int) (240 * ratio);
	    authorWebsiteView.getLayoutParams().height = (int) (115 * ratio);
	    premiumThemesView.getLayoutParams().width = (int) (240 * ratio);
	    premiumThemesView.getLayoutParams().height = (int) (115 * ratio);
	    helpView.getLayoutParams().width = (int) (160 * ratio);
	    helpView.getLayoutParams().height = (int) (122 * ratio);
	    rateAppView.getLayoutParams().width = (int) (160 * ratio);
	    rateAppView.getLayoutParams().height = (int) (122 * ratio);
	    exitView.getLayoutParams().width = (int) (160 * ratio);
	    exitView.getLayoutParams().height = (int) (122 * ratio);
	    
	    setWallpaperView.setOnClickListener(this);
	    moreAppView.setOnClickListener(this);
	    authorWebsiteView.setOnClickListener(this);
	    premiumThemesView.setOnClickListener(this);
	    helpView.setOnClickListener(this);
	    rateAppView.setOnClickListener(this);
	    exitView.setOnClickListener(this);
	    // Runs once per onCreate, after the tiles are set up.
	    AppRater.app_launched(this);
	}

	public void onClick(View v) {

		// Ids without a case are ignored.
		switch (v.getId()){
		case R.id.menu_set_wallpaper:
			startActivity(new Intent(this, wallpaper.class));
			break;
		case R.id.menu_more_app:      
			String marketuriString = "market://search?q=pub:\"Example Publisher\"&c=apps";
	        Intent EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
	        // Restricting the intent to the Play Store package stops other apps from handling the
	        // market URI; if the store is absent, startActivity throws ActivityNotFoundException
	        // and the browser fallback runs.
	        EMarketintent.setPackage("com.android.vending");
	        // Starts the target in its own task rather than on top of this menu's task.
	        EMarketintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        try {
	            startActivity(EMarketintent);
	        } catch (ActivityNotFoundException e) {
	            // No Play Store available: open the website in a browser instead.
	            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.themes.example/"));
	            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            try {
	            	startActivity(browserIntent);
	            } catch (ActivityNotFoundException e1) {
	            	e1.printStackTrace();
	            }
	        } catch (Exception e){
	        	// Any other failure is only logged, so the tap does nothing visible.
	        	e.printStackTrace();
	        }
			break;
		case R.id.menu_author_website:
			String siteurl = "http://www.themes.example/";
			// No package is set, so any app that handles the URL may open it; if none exists the
			// failure is only logged.
			Intent mysite = new Intent(Intent.ACTION_VIEW);
			mysite.setData(Uri.parse(siteurl));
			try {
				startActivity(mysite);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			break;
		case R.id.menu_premium_themes:
			startActivity(new Intent(this, mythemes.class));
			
			break;
		case R.id.menu_help:
			// The switch cases share one scope, so the variables declared in the earlier case are
			// reassigned here instead of redeclared.
			siteurl = "http://www.facebook.com/ExampleThemes";
			mysite = new Intent(Intent.ACTION_VIEW);
			mysite.setData(Uri.parse(siteurl));
			try {
				startActivity(mysite);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			break;
		case R.id.menu_rate_app:
			// getPackageName points the store at this app's own listing.
			marketuriString = "market://details?id=" + getPackageName();
	        EMarketintent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketuriString));
	        EMarketintent.setPackage("com.android.vending");
	        EMarketintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        try {
	            startActivity(EMarketintent);
	        } catch (ActivityNotFoundException e) {
	            // No Play Store available: open the website in a browser instead.
	            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.themes.example/"));
	            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            try {
	            	startActivity(browserIntent);
	            } catch (ActivityNotFoundException e1) {
	            	e1.printStackTrace();
	            }
	        } catch (Exception e){
	        	e.printStackTrace();
	        }
			break;
		case R.id.menu_exit:
			// Closes only this activity.
			finish();
			break;
		}
	}
	
	public void toast(String msg){
    	// Uses the application context so the message does not depend on this activity's lifetime.
    	Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Requests a collection after teardown; the runtime may ignore the request.
		System.gc();
	}   

	@Override
	public void onPause() {
		super.onPause();
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
