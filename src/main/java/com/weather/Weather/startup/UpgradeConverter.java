/*
 * Converts data from an older install's read-only SQLite locations database into the current
 * saved-locations store. The first row of the WeatherData table gives the id of the home row in
 * Locations. convertLocations starts an async fetch for every other row and adds each fetched
 * location with its old nickname. convertSettings fetches only the home row, and in its callback
 * builds severe-alert options from the old preferences and puts the location at index 0 as current
 * and home. It then copies the stored opt-out flag.
 */
package com.weather.Weather.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obvefen.api.ext.ObveFen;
import com.weather.Weather.prefs.Prefs;
import com.weather.Weather.util.FlagshipApplication;
import com.weather.dal.LocationConnection;
import com.weather.dal.locations.LocationItemOptions;
import com.weather.dal.locations.LocationType;
import com.weather.dal.locations.SavedLocations;
import com.weather.dal.locations.SevereNotification;
import com.weather.dal.locations.TwcLocation;
import com.weather.dal.net.Receiver;
import com.weather.dal.util.ExceptionUtil;

import javax.annotation.Nullable;

public class UpgradeConverter {
	
	protected static final String TAG = "UpgradeConverter";
	
	/**
	 * Starts one fetch per non-home row and does not wait for any of them. An Exception while
	 * opening or reading the database ends the method silently.
	 */
	public static void convertLocations() {
		try {
			String[] columns1 = {"homeLocation"};
			String[] columns2 = {"key", "nickname", "type"};
			SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.weather.Weather/databases/TwcLocationsDatabase", null, SQLiteDatabase.OPEN_READONLY);
			Cursor c = db.query("WeatherData", columns1, null, null, null, null, null);
			
			// If WeatherData has no rows, idx stays -1 and the filter becomes "_id != -1", so all
			// rows with other ids are converted.
			int idx = -1;
			
			if(c.moveToNext())
			{
				idx = c.getInt(0);
			}
			
			c.close();
			// This is the complement of the "_id = " filter in convertSettings, so the home row is
			// handled there and not added twice.
			c = db.query("Locations", columns2, "_id != "+idx, null, null, null, null, null);
			
			while (c.moveToNext())
			{
				// Columns are read by position, in the order given in columns2.
				String key = c.getString(0);
				String nick = c.getString(1);
				int type = c.getInt(2);
				
				try{
					Receiver<TwcLocation> itemReceiver = new Receiver<TwcLocation>() {
						
						@Override
						public void onError(Throwable e, @Nullable Object data) {
							ExceptionUtil.logExceptionError(TAG, "onError: ", e);					
						}
						
						@Override
						public void onCompletion(TwcLocation fetched, Object nickname) {
							// The nickname arrives as the data object given to asyncFetch, so it
							// is cast back to String.
							SavedLocations.get().addLocation(fetched, (String)nickname, -1);
						}
						
					};
					LocationConnection.get().asyncFetch(key,  LocationType.getMember(type), itemReceiver, nick, false);
				} catch (Exception e)
				{
					// A failure while starting one row's fetch is only printed, and the loop goes
					// on to the next row.
					e.printStackTrace();
				}
			}
			c.close();
			db.close();
		} catch(Exception e){
			
		}
	}
	
/**
 * Restores the home location with its severe-alert options, then the ObveFen opt-out flag. The
 * fetch is queued and this method continues without waiting for it.
 */
public static void convertSettings(final Context context) {
		
		try {
			String[] columns1 = {"homeLocation"};
			String[] columns2 = {"key", "nickname", "type"};
			SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.weather.Weather/databases/TwcLocationsDatabase", null, SQLiteDatabase.OPEN_READONLY);
			Cursor c = db.query("WeatherData", columns1, null, null, null, null, null);
			
			int idx = -1;
			
			if(c.moveToNext())
			{
				idx = c.getInt(0);
			}
			
			c.close();
			// Selects only the home row. With idx -1 it matches only a row whose _id is -1.
			c = db.query("Locations", columns2, "_id = "+idx, null, null, null, null, null);
			
			while (c.moveToNext())
			{
				String key = c.getString(0);
				String nick = c.getString(1);
				int type = c.getInt(2);
				
			
					Receiver<TwcLocation> itemReceiver = new Receiver<TwcLocation>() {
						
						@Override
						public void onError(Throwable e, @Nullable Object data) {
							ExceptionUtil.logExceptionError(TAG, "onError: ", e);					
						}
						
						@Override
						public void onCompletion(TwcLocation fetched, Object nickname) {
							// The old preferences are read when the fetch completes, not when
							// convertSettings runs.
							final Prefs<OldPrefs.OldKeys> prefs = OldPrefs.get();
							final SharedPreferences sp = context.getSharedPreferences("twcprefs", Context.MODE_MULTI_PROCESS);
				            // The filter is stored as a string. A missing key yields -1, which
				            // leaves severeNotification null.
				            final int severe = Integer.parseInt(sp.getString("twcSevereFilter", "-1"));
				           
				            Log.d("UpgradeConverter", "Severe: "+severe);
				            
				            SevereNotification severeNotification = null;
				            
				            if(severe != -1) {
				                String tone = prefs.getString(OldPrefs.OldKeys.SEVERE_TONE, "");
				                boolean vibrationEnabled = prefs.getBoolean(OldPrefs.OldKeys.SEVERE_VIBRATE,
				                		false);
				                int priority;
				                
				                // map the old severe filter value to a notification priority
				                if (severe == 99) {
				                    priority = 2;
				                } else if (severe == 2) {
				                    priority = 0;
				                } else if (severe == 1) {
				                    priority = 1;
				                } else {
				                    priority = 3;
				                }
				                severeNotification = new SevereNotification(priority, vibrationEnabled, tone);
				            }

				            SavedLocations.get().addLocation(fetched, (String)nickname, -1); // add it after we modify the severe settings
				            // Current location, home location and options all target index 0. They
				            // must stay together so that one slot carries all three.
				            SavedLocations.get().setCurrentLocation(0);
							SavedLocations.get().setHomeLocation(0);
							
							// severeNotification is null here when the old filter was -1.
							LocationItemOptions options = new LocationItemOptions((String)nickname, null, true, severeNotification);
							SavedLocations.get().setOptions(0, options);
						}
						
					};
					LocationConnection.get().asyncFetch(key,  LocationType.getMember(type), itemReceiver, nick, false);
				
			}
			
			c.close();
			db.close();
			
			// This runs right after the fetch is queued, before its callback need have run.
			SharedPreferences prefs = context.getSharedPreferences("twcprefs", Context.MODE_MULTI_PROCESS);
			
            // Copies the old opt-out choice to the ObveFen user only when ObveFen is in use; the
            // default is opted in.
            if (FlagshipApplication.isUseObveFen()) {
    			// A missing key counts as not opted out.
    			boolean optedOut = prefs.getBoolean("obveFenOptedOut", false);
    			ObveFen sm = ObveFen.getInstance();
    			sm.getUser().setOptedOut(optedOut);
            }
			
		} catch(Exception e){
			
		}
	}
	

}
