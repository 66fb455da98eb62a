/*
 * Converts temperatures, speeds, distances and pressures from imperial values to metric ones
 * whenever the stored units preference is anything but "E", and supplies the matching unit labels.
 * Every public method rereads the preference first, so a value saved elsewhere takes effect on the
 * next call. Without a context the units stay "E" and values pass through unchanged.
 */
package com.weather.Weather.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StringConversion {

	private String mStrUnits = "E";
	private Context mContext = null;

	public StringConversion()
	{
		mContext = null;
		
	}
	
	
	public StringConversion(Context context)
	{
		mContext = context;
		
		
		SharedPreferences prefs = context.getSharedPreferences("twcprefs",Context.MODE_PRIVATE);
		
		mStrUnits = prefs.getString("twcUnits","E");
		
	}
	
	private void Refresh()
	{
		
		if (mContext != null)
		{
			SharedPreferences prefs = mContext.getSharedPreferences("twcprefs",Context.MODE_PRIVATE);
			if (prefs == null)
				return;
			
			mStrUnits = prefs.getString("twcUnits","E");
			
		}
	}

	public int convertTemp(int inTemp)
	{
		Refresh();
		
		
		if (mStrUnits.compareTo("E") == 0)
			return inTemp;
		
		// The scaled value is rounded half up: 50 becomes 18 * 0.56 = 10.08, then floor(10.58) =
		// 10.
		double tempTemp = (inTemp - 32) * 0.56;
		int newTemp = (int) Math.floor(tempTemp + .5);
		return newTemp;				
		
	}
	public String getTempUnits()
	{
		Refresh();
		
		if (mStrUnits.compareTo("E") == 0)
			return "F";
		
		return "C";
	}

	public int convertSpeed(int inSpeed)
	{
		Refresh();
		
		if (mStrUnits.compareTo("E") == 0)
			return inSpeed;
		
		// The cast truncates toward zero, so 10 mph gives 16.1 and returns 16. Pressure below is
		// truncated the same way.
		return (int) (inSpeed * 1.61); 				
		
	}
	public String getSpeedUnits()
	{
		Refresh();
		
		if (mStrUnits.compareTo("E") == 0)
			return "mph";
		
		return "kph";
	}
	public double convertDistance(double inDistance)
	{
		Refresh();
		
		if (mStrUnits.compareTo("E") == 0)
			return inDistance;
		
		return 1.61 * inDistance;
		
	}
	public String getDistanceUnits()
	{
		Refresh();
		
		if (mStrUnits.compareTo("E") == 0)
			return "miles";
		
		return "km";
	}
	
	public int convertPressure(int inPressure)
	{
		Refresh();
		
		if (mStrUnits.compareTo("E") == 0)
			return inPressure;
		
		return (int) (inPressure * 33.86); 				
		
	}
	public String getPressureUnits()
	{
		Refresh();
		
		if (mStrUnits.compareTo("E") == 0)
			return "in";
		
		return "mb";
	}	
	
}
