/*
 * Shows a help screen with a title from string resources and a web view that loads the fixed help
 * page address from WeatherConstants.
 */
package com.weather.Weather.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.weather.Weather.R;

public class WeatherHelpActivity extends Activity{
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		setContentView(R.layout.help);
		
		setTitle(getResources().getString(R.string.title_Help));
		
		WebView wvHelp = (WebView) findViewById(R.id.helpPageView);
		wvHelp.loadUrl(WeatherConstants.HELP_BASE_URL);
	}
}
