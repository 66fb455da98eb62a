/*
 * A map tile that inflates map_static_map_view and holds its image, error icon, progress bar,
 * title and temperature text, along with the location it shows and that location's index.
 * setLoading sets the LevelListDrawable background to level 0 while loading and 1 afterwards, and
 * MapsFragment's click handler reads that level and the location to choose its action. An index of
 * -2 marks the follow-me tile. reset empties the tile's content, and setError does the same but
 * keeps the location.
 */
package com.weather.Weather.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weather.Weather.R;
import com.weather.dal2.locations.SavedLocation;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

public class StaticMapView extends FrameLayout {

	private final ProgressBar loadingBar;
	private final ImageView errorView;
	private final ImageView tileImageView;
	private final LevelListDrawable imageBackground;
	private final TextView textView;
	private final TextView tempView;
	private SavedLocation location;
	private int locationIndex;
	
	private OnSizeChangedListener onSizeChangedListener;

	public StaticMapView(Context context) {
		super(context);
		// The layout is inflated with no parent and then added as this frame's only child, so the
		// findViewById calls below search inside it.
		View view = inflate(context, R.layout.map_static_map_view, null);
		addView(view);
		tileImageView = (ImageView) findViewById(R.id.tileView);
		errorView = (ImageView) findViewById(R.id.map_tile_error);
		// The cast requires the layout to give tileView a LevelListDrawable background.
		imageBackground = (LevelListDrawable) tileImageView.getBackground();
		textView = (TextView) findViewById(R.id.tileTextView);
		tempView = (TextView) findViewById(R.id.tileTempView);
		loadingBar = (ProgressBar) findViewById(R.id.map_tile_loading);
		// reset also drops the size listener, so setOnSizeChangedListener only works after
		// construction.
		reset();
	}

	public StaticMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = inflate(context, R.layout.map_static_map_view, null);
		addView(view);
		tileImageView = (ImageView) findViewById(R.id.tileView);
		errorView = (ImageView) findViewById(R.id.map_tile_error);
		imageBackground = (LevelListDrawable) tileImageView.getBackground();
		textView = (TextView) findViewById(R.id.tileTextView);
		tempView = (TextView) findViewById(R.id.tileTempView);
		loadingBar = (ProgressBar) findViewById(R.id.map_tile_loading);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StaticMapView);
		// Styleable index 0 controls the title and index 1 the padding; both default to true when
		// the attribute is missing.
		boolean showTitle = a.getBoolean(0, true);
		if (!showTitle) {
			textView.setVisibility(GONE);
		}
		boolean fancyShape = a.getBoolean(1, true);
		if (!fancyShape) {
			view.setPadding(0, 0, 0, 0);
		}
		// The TypedArray must be recycled once the values are read.
		a.recycle();
		reset();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (onSizeChangedListener != null) {
			// The listener sees the new size before the superclass handles it.
			onSizeChangedListener.OnResize(this, getId(), w, h, oldw, oldh);
		}
		super.onSizeChanged(w, h, oldw, oldh);		
	}

	public void setOnSizeChangedListener(@Nullable OnSizeChangedListener onSizeChangedListener) {
		this.onSizeChangedListener = onSizeChangedListener;
	}

	public void setImageBitmap(@Nullable Bitmap imageBitmap) {
		// A null bitmap leaves the error icon as it was, so setError's icon survives a later
		// clear.
		if (imageBitmap != null) {
			errorView.setVisibility(View.INVISIBLE);
		}
		tileImageView.setImageBitmap(imageBitmap);
	}
	
	public void clearImageBitmapIfLocChanged(@Nullable SavedLocation location) {
		// index -2 marks the follow-me location
		if (location != null && (!location.equals(this.location) || locationIndex == -2)) {
			tileImageView.setImageBitmap(null);
		}
	}

	public void setLoading(boolean loading) {
		if (null != loadingBar) {
			loadingBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
			// Both loading states hide the error icon.
			errorView.setVisibility(View.INVISIBLE);
		}
		// The click handler in MapsFragment treats level 1 on an empty tile as "finished, nothing
		// to show".
		imageBackground.setLevel(loading ? 0 : 1);
	}

	public void setLocation(@Nullable SavedLocation location, int locationIndex) {
		this.location = location;
		this.locationIndex = locationIndex;
	}

	public void setText(@Nullable String text) {
		if (textView != null && text != null) {
			textView.setText(text);
			textView.setBackgroundColor(getResources().getColor(R.color.map_landing_tile_text_view_background_color));
		}
	}

	public void setTemp(String temp) {
		if (tempView != null) {
			tempView.setText(temp);
		}
	}

	@CheckForNull
	public LevelListDrawable getImageBackground() {
		return imageBackground;
	}

	public int getBitmapHeight() {
		return tileImageView.getHeight();
	}

	public int getBitmapWidth() {
		return tileImageView.getWidth();
	}
	
	public boolean isFollowMe() {
		return locationIndex == -2;
	}

	/**
	 * Clears out the data from this map tile, does not reset anything which would change its size on the grid
	 */
	public final void reset() {
		setImageBitmap(null);
		// A reset tile stops reporting size changes until a listener is set again.
		setOnSizeChangedListener(null);
		errorView.setVisibility(View.INVISIBLE);
		textView.setText("");
		textView.setBackgroundResource(0);
		setTemp("");
		// locationIndex is kept, so isFollowMe still answers for a reset tile.
		location = null;
	}

	public void setError() {
		// The location is saved across reset so a tapped error tile can still open its map.
		SavedLocation locationBeforeReset = location; 
		reset();
		location = locationBeforeReset;
		errorView.setVisibility(View.VISIBLE);
	}
	
	@CheckForNull
	public SavedLocation getLocation() {
		return location;
	}
}
