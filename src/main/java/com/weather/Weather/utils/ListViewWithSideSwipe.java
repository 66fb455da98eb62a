/*
 * Extends a list view so that a mostly horizontal fling asks the hosting context to move to the
 * next or previous location, while vertical scrolling and item taps keep their normal list
 * handling. Every constructor builds the gesture detector, and each touch event is passed to it
 * before the list handles the same event.
 */
package com.weather.Weather.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

import com.weather.Weather.interfaces.twcChangeLocation;

public class ListViewWithSideSwipe extends ListView 
{
	 GestureDetector mGestureDetector;

	 public ListViewWithSideSwipe(Context context, AttributeSet attrs, int defStyle) {
		    super(context, attrs, defStyle);
		    initGestureDetector();
		 }

		 public ListViewWithSideSwipe(Context context, AttributeSet attrs) {
		    super(context, attrs);
		    initGestureDetector();
		 }

		 public ListViewWithSideSwipe(Context context) {
		    super(context);
		    initGestureDetector();
		 }

		 @Override
		 public boolean onTouchEvent(MotionEvent ev) {
		    // The detector's result is ignored and the event always reaches the list as well, so
		    // the list keeps its own scrolling and click handling.
		    mGestureDetector.onTouchEvent(ev);
		    return super.onTouchEvent(ev);
		 }

		 private void initGestureDetector() {
		    super.setItemsCanFocus(false);

		    // horizontal flings switch to the next or previous location
		    mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
		       @Override
		       public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float vx, float vy) {
		    	   Log.d("gotlistgesture","vx" + vx + " vy" + vy);
	
		          boolean used = false;
		          // Only a fling that is faster horizontally than vertically counts: vx -900 with
		          // vy 200 calls nextLocation, while vx 300 with vy 800 is ignored and returns
		          // false. The hosting context must implement the location-change interface, or
		          // the cast throws.
		          if (Math.abs(vx) > Math.abs(vy)) {
		        	  used = true;
		        	  twcChangeLocation loc = (twcChangeLocation) getContext();
		        	  if (vx < 0)
		        	  {
		        		  loc.nextLocation();
		        	  }
		        	  if (vx > 0)
					  {
		        		  loc.previousLocation();
					  }
		          }
		          
		          return used;
		       }
		    });
		 }
	
}
