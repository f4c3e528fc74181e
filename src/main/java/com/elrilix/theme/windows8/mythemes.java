package com.elrilix.theme.windows8;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * The author's premium themes: a gallery of the screenshots in R.array.screenshotlist; a tap
 * opens the store page of the package at the same index of R.array.screenshotpkg.
 */
public class mythemes extends Activity implements AdapterView.OnItemClickListener {

	private String[] mPackages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mythemes_chooser);

		String[] names = getResources().getStringArray(R.array.screenshotlist);
		mPackages = getResources().getStringArray(R.array.screenshotpkg);
		int[] screenshots = new int[names.length];
		for (int i = 0; i < names.length; i++) {
			screenshots[i] = getResources().getIdentifier(names[i], "drawable", getPackageName());
		}

		Gallery gallery = findViewById(R.id.gallery);
		gallery.setAdapter(new wallpaper.ImageAdapter(this, screenshots, R.layout.mythemes_item));
		gallery.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mPackages[position]));
		marketIntent.setPackage("com.android.vending");
		marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(marketIntent);
		} catch (ActivityNotFoundException e) {
			// No Play Store available: open the website in a browser instead.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.themes.example/"));
			browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(browserIntent);
			} catch (ActivityNotFoundException e1) {
				e1.printStackTrace();
			}
		}
	}
}
