/*
 * Shows the preference screen and keeps the units choice in step with the private preference file.
 * onCreate copies the stored units value, or "E" when none is saved, into the list preference.
 * Pressing Back writes the list's current value back and closes the screen.
 */
package com.weather.Weather.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;

import com.weather.Weather.R;

public class SettingsActivity extends PreferenceActivity {

	SharedPreferences mPrefs;
	ListPreference mUnits;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        addPreferencesFromResource(R.xml.preferences);  
        
        mPrefs = getSharedPreferences(WeatherConstants.PREF_NAME, 
				Context.MODE_PRIVATE);
        
        mUnits = (ListPreference) findPreference("settings_units");     
        mUnits.setValue(mPrefs.getString(WeatherConstants.PREF_UNITS, "E"));   
    }
    
    @Override 
    public boolean onKeyDown(int nKeyCode, KeyEvent event) { 
        // Only the Back key is consumed; any other key returns false without calling the
        // superclass, so those keys get no default handling here.
        boolean bHandled = false; 
                
        if (nKeyCode == KeyEvent.KEYCODE_BACK) { 
        	SharedPreferences.Editor editor = mPrefs.edit();   
        	editor.putString(WeatherConstants.PREF_UNITS, mUnits.getValue());
					
			editor.commit();
			
            finish(); 
            bHandled = true; 
        } 

        return bHandled; 
    }
}
