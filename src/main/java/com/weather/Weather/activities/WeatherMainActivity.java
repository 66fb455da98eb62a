/*
 * Acts as a dispatcher that opens one child screen at a time. Which screen opens is chosen by an
 * int stored under PREF_ACTIVITY_STATE in the shared preference file. onCreate seeds defaults
 * once, checks the route to the weather server, forces the GPS screen on first use, and posts
 * LAUNCH_ACTIVITY to the handler. The handler reads the stored code and starts that child for a
 * result. Each child's result code is stored as the next code and relaunched, so the cycle repeats
 * until a child returns ACTIVITY_CLOSE. Connectivity broadcasts rerun the network check, which
 * reports failure as a toast through the same handler.
 */
package com.weather.Weather.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.weather.Weather.R;
import com.weather.Weather.data.HTTP_Request;

import java.net.InetAddress;

public class WeatherMainActivity extends Activity {

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	ConnectionBroadcastReceiver mConnectionChangeReceiver;
	ConnectivityManager mConnectivityManager;
	private static final int DIALOG_LOST_NETWORK = 0;

	 /**
	  * Created while the activity is constructed, so its messages run on that thread; screen
	  * launches and toasts are routed through it.
	  */
	 private final Handler handler = new Handler() {

		 @Override
		 public void handleMessage(Message msg) {
			 
			 switch (msg.what) {

             case WeatherConstants.LAUNCH_ACTIVITY:

            	 // onCreate and onActivityResult each post this message, so queued duplicates are
            	 // dropped to start only one child per dispatch.
            	 handler.removeMessages(WeatherConstants.LAUNCH_ACTIVITY);
            	 LaunchActivity();
            	 break; 
            	 
             case WeatherConstants.NETWORK_ERROR:
            	 
            	 Toast.makeText(WeatherMainActivity.this, 
            			 getResources().getString(R.string.no_network), Toast.LENGTH_LONG).show();
            	 break;
			 }
		 }
	 };
	
	/**
	 * Static, so it is shared by every instance in the process; ProcessUpgradeUrlResponse stores
	 * it as the launch state.
	 */
	private static int mLastActivity = WeatherConstants.ACTIVITY_SUMMARY;
	
	String mStrUpgrageUrl = WeatherConstants.UPGRADE_URL;
	
	//
	// Check network connectivity to the weather server
	//
	private void checkNetwork(){
		try{
			// If there is no active network, ni is null and ni.getType() below throws; the catch
			// turns that into the same NETWORK_ERROR message.
			NetworkInfo ni  = mConnectivityManager.getActiveNetworkInfo();
			
			//
			// Resolve IP address of server domain name
			// so it can be passed to requestRoute Method
			//
			InetAddress thisIp = InetAddress.getByName("www.skycast.example");;
			byte[] ipArray = thisIp.getAddress();
			int packedIp = (((ipArray[3] & 0xff) * 256 * 256 * 256) + ((ipArray[2] & 0xff) * 256 * 256) +
					((ipArray[1] & 0xff) * 256) + (ipArray[0] & 0xff));
			
			Log.d("DEBUG", "packed ip:" + packedIp);

			// A refused route posts NETWORK_ERROR instead of showing the toast directly, so the
			// toast is shown by the handler.
			if ((mConnectivityManager != null) && 
					(!mConnectivityManager.requestRouteToHost(ni.getType(), packedIp))) {
				Log.d("DEBUG", ">>>>>>>>>>NETWORK ERROR");
				handler.sendEmptyMessage(WeatherConstants.NETWORK_ERROR);
					
			}
		}catch(Exception e){
			// A failed name lookup, a null network info or any other exception gives the same
			// toast as a refused route.
			handler.sendEmptyMessage(WeatherConstants.NETWORK_ERROR);		
		}
	}
	
	/**
	 * An inner class, so onReceive can call the enclosing activity's checkNetwork.
	 */
	public class ConnectionBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String intentAction = intent.getAction();
			Log.d("DEBUG", "Broadcast received");
			
			if(intentAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
				
				Log.d("DEBUG", "Received Connection Broadcast");
				checkNetwork();                
			}
		}		
	}
	
	/**
	 * Only run delivers a result; status and error are empty, so a failed request leaves
	 * mStrUpgrageUrl and the launch state unchanged.
	 */
	void GetUpgradeUrl()
	{
		String strUrl = WeatherConstants.UPGRADE_URL_SVRLOC;
	
		HTTP_Request request = new HTTP_Request(strUrl);

		//  Handle the response
		request.setHandler(new HTTP_Request.PostHandler()
		{
			public void status( final String status) {
			}

			public void run(String response) {
				ProcessUpgradeUrlResponse(response);
			}

			public void error(final int responseCode, String status) {
			}


		});

		// Submit the request
		request.go();
	}
	
	void ProcessUpgradeUrlResponse(String strResponse)
	{
		// 11 is the length of "<updateurl>". For "<updateurl>abc</updateurl>", nBegin = 0 + 11 =
		// 11, nEnd = 14 (the next '<'), and the substring is "abc".
		int nBegin = strResponse.indexOf("<updateurl>") + 11;
		int nEnd = strResponse.indexOf('<', nBegin);
		
		mStrUpgrageUrl = strResponse.substring(nBegin, nEnd);
		
		// Stores the screen to reopen before the viewer takes over, so the next dispatch goes
		// there.
		setLaunchActivity(mLastActivity);
		
		Intent iUpgrade = new Intent(Intent.ACTION_VIEW, Uri.parse(mStrUpgrageUrl));			    	
		startActivity(iUpgrade);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog;
	    
	    switch(id) {
	    case DIALOG_LOST_NETWORK:
	    	ProgressDialog pdlg = new ProgressDialog(this);
	    		pdlg.setTitle(getResources().getString(R.string.no_network_title));
	    		pdlg.setMessage(getResources().getString(R.string.no_network));
	    		pdlg.setIndeterminate(true);
	    		pdlg.setCancelable(true);
	        dialog = pdlg;
	        break;
	    default:
	        // Ids other than DIALOG_LOST_NETWORK get no dialog.
	        dialog = null;
	    }
	    
	    return dialog;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main);
               
        mConnectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        mConnectionChangeReceiver = new ConnectionBroadcastReceiver();
        IntentFilter connectFilter = new IntentFilter();
        
        connectFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mConnectionChangeReceiver , connectFilter);
        
        SharedPreferences prefs = getSharedPreferences(WeatherConstants.PREF_NAME, 
				Context.MODE_PRIVATE);
         
        // Stays false until setupDefaults writes true in the same commit, so seeding runs once per
        // preference file.
        boolean bDefault = prefs.getBoolean(WeatherConstants.PREF_DEFAULTS, false);
 
        if (!bDefault) {
        	setupDefaults();
        }
        
        checkNetwork();
        
        boolean bFirstUse = prefs.getBoolean(WeatherConstants.PREF_FIRST, true);
        
        if (bFirstUse) {
			// On first use the stored state is overwritten so the dispatch below opens the GPS
			// screen whatever was saved.
			setLaunchActivity(WeatherConstants.ACTIVITY_USE_GPS);
		}
        
        // Posted rather than called, so the first child starts on a later pass of the message
        // loop, after onCreate returns.
        handler.sendEmptyMessage(WeatherConstants.LAUNCH_ACTIVITY);
    }
    
    @Override
    public void onStop() {
        super.onStop();   
    }
    
    @Override
    public void onDestroy() {
        unregisterReceiver(mConnectionChangeReceiver);
        super.onDestroy();
    }
    
    @Override
    /**
     * Callback to receive information from child (called) Activities.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // requestCode names the child that finished, and resultCode is the ACTIVITY_ code it asks
        // to show next. Request codes not listed here trigger no relaunch.
        switch (requestCode) {
            case WeatherConstants.ACTIVITY_USE_GPS:

        		// There is no break, so the GPS case falls through and also stores and relaunches.
        		// A result of 103 clears first use and opens the summary. A result of
        		// ACTIVITY_CLOSE leaves PREF_FIRST true, so the next start shows the GPS screen
        		// again.
        		if (resultCode != WeatherConstants.ACTIVITY_CLOSE) {
        			setFirstUseComplete();
        		}
        		 		
            case WeatherConstants.ACTIVITY_SUMMARY:
            case WeatherConstants.ACTIVITY_MAP:
            case WeatherConstants.ACTIVITY_TABS:
            case WeatherConstants.ACTIVITY_LICENSE:
            	setLaunchActivity(resultCode);
            	handler.sendEmptyMessage(WeatherConstants.LAUNCH_ACTIVITY);
            	break;
        }
    }
        
    /**
     * Writes all defaults, the defaults flag and the summary as launch state in one commit.
     */
    private void setupDefaults() {
    
        SharedPreferences prefs = getSharedPreferences(WeatherConstants.PREF_NAME, 
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putString(WeatherConstants.PREF_CURRENT_LOCATION, 
				getResources().getString(R.string.start_location));
		editor.putString(WeatherConstants.PREF_MAP_LAYER, WeatherConstants.MAP_LAYER_DEFAULT);
		editor.putString(WeatherConstants.PREF_MAP_POINTS, WeatherConstants.MAP_POINTS_DEFAULT);
		editor.putBoolean(WeatherConstants.PREF_MAP_MODE, WeatherConstants.MAP_MODE_DEFAULT);
		editor.putBoolean(WeatherConstants.PREF_DEFAULTS, true);
		editor.putInt(WeatherConstants.PREF_ACTIVITY_STATE, WeatherConstants.ACTIVITY_SUMMARY);
			
		editor.commit();
    }
    
    private void setFirstUseComplete() {
    	 SharedPreferences prefs = getSharedPreferences(WeatherConstants.PREF_NAME, 
 				Context.MODE_PRIVATE);
 		SharedPreferences.Editor editor = prefs.edit();
 		
 		editor.putBoolean(WeatherConstants.PREF_FIRST, false); 		
 		editor.commit();
    }
        
    /**
     * commit writes synchronously, so a LaunchActivity run right after reads the new value.
     */
    private void setLaunchActivity(int nActivity) {
 	   SharedPreferences prefs = getSharedPreferences(WeatherConstants.PREF_NAME, 
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putInt(WeatherConstants.PREF_ACTIVITY_STATE, nActivity);
		editor.commit();
    }
    
    private void LaunchActivity() {
    	
    	SharedPreferences prefs = getSharedPreferences(WeatherConstants.PREF_NAME, 
				Context.MODE_PRIVATE);   
    	
    	// With no stored state, the summary screen opens.
    	int nActivity = prefs.getInt(WeatherConstants.PREF_ACTIVITY_STATE, 
    			WeatherConstants.ACTIVITY_SUMMARY);
  
    	switch (nActivity) {
    		case WeatherConstants.ACTIVITY_CLOSE:
    			// Resets the state to the summary first, so the next start does not finish
    			// immediately.
    			setLaunchActivity(WeatherConstants.ACTIVITY_SUMMARY);
    			finish();
    			break;    		
    		case WeatherConstants.ACTIVITY_TABS:    		    
    			Intent iTabs = new Intent(this, WeatherTabsActivity.class);		    
    			startActivityForResult(iTabs, WeatherConstants.ACTIVITY_TABS);
		        break;		
    		case WeatherConstants.ACTIVITY_MAP:   		    
    			Intent iMap = new Intent(this, WeatherMapActivity.class);		    
    			startActivityForResult(iMap, WeatherConstants.ACTIVITY_MAP);
    			break;   		    			
    		case WeatherConstants.ACTIVITY_USE_GPS:     		    
    			Intent iUseGPS = new Intent(this, twcUseGPSActivity.class);		    
    			startActivityForResult(iUseGPS, WeatherConstants.ACTIVITY_USE_GPS);
    			break;		    			
    	    // Every other code, including ACTIVITY_SUMMARY and codes with no case here such as
    	    // ACTIVITY_LICENSE, opens the summary screen.
    	    default:  
    	    	Intent iSummary = new Intent(this, WeatherSummaryActivity.class);			    	
    			startActivityForResult(iSummary, WeatherConstants.ACTIVITY_SUMMARY);
		    	break;
    	    		
    	}
    }
}
