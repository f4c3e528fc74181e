/*
 * Lists the wallpapers named in R.array.wallpaperlist, showing each name's "_small" drawable as a
 * gallery thumbnail and the full drawable in a preview, and sets the selected one as the device
 * wallpaper. Both arrays are filled index by index from the same names, so a gallery position is
 * also an index into mImages. Selecting an item records its position and updates the preview; the
 * set button reads that position, and the activity closes only when setting succeeds.
 */
package com.elrilix.theme.windows8;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.IOException;

/**
 * The theme's wallpaper chooser: a gallery of the wallpapers named in R.array.wallpaperlist,
 * a preview of the selected one, and a button that makes it the device's wallpaper.
 */
public class wallpaper extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

	private int[] mImages;
	/**
	 * Starts at 0, so pressing set before any selection callback uses the first wallpaper.
	 */
	private int mSelected;
	private ImageView mPreview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_chooser);

		String[] names = getResources().getStringArray(R.array.wallpaperlist);
		mImages = new int[names.length];
		int[] thumbs = new int[names.length];
		for (int i = 0; i < names.length; i++) {
			mImages[i] = getResources().getIdentifier(names[i], "drawable", getPackageName());
			thumbs[i] = getResources().getIdentifier(names[i] + "_small", "drawable", getPackageName());
		}

		mPreview = findViewById(R.id.wallpaper);
		Gallery gallery = findViewById(R.id.gallery);
		gallery.setAdapter(new ImageAdapter(this, thumbs, R.layout.wallpaper_item));
		gallery.setOnItemSelectedListener(this);
		findViewById(R.id.set).setOnClickListener(this);
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		mSelected = position;
		mPreview.setImageResource(mImages[position]);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	public void onClick(View v) {
		try {
			WallpaperManager.getInstance(this).setResource(mImages[mSelected]);
			// Skipped when setResource throws, which leaves the chooser open.
			finish();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Shows one image resource a cell, each in a view inflated from the given layout. */
	static class ImageAdapter extends BaseAdapter {
		private final Activity mActivity;
		private final int[] mImages;
		private final int mLayout;

		ImageAdapter(Activity activity, int[] images, int layout) {
			mActivity = activity;
			mImages = images;
			mLayout = layout;
		}

		public int getCount() {
			return mImages.length;
		}

		/**
		 * Returns the boxed resource id, which the tests compare against drawable ids.
		 */
		public Object getItem(int position) {
			return mImages[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled cell when given one; the cast requires the layout's root view to
			// be an ImageView.
			ImageView image = (ImageView) (convertView != null ? convertView
					: mActivity.getLayoutInflater().inflate(mLayout, parent, false));
			image.setImageResource(mImages[position]);
			return image;
		}
	}
}
