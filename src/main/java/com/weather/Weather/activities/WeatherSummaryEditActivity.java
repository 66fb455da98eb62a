/*
 * Shows the user's saved weather places as an editable list in which each row can be renamed, made
 * the home place, deleted or toggled active, and writes the result back to shared preferences.
 * onCreate loads the places string into mStringPlaces, and the adapter fills twcCC lazily, one
 * current-conditions object per row, starting a fetch whose callback posts to a handler that
 * refreshes the list. mStringPlaces and twcCC are indexed by the same row position, so every edit
 * changes both at that index. Changes reach preferences only through savePrefs, which runs on the
 * back key and in onStop.
 */
package com.weather.Weather.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weather.Weather.R;
import com.weather.Weather.data.twcCurrentConditions;
import com.weather.Weather.utils.StringPlaces;

import java.util.ArrayList;

public class WeatherSummaryEditActivity extends ListActivity {
	private static final int DATA_RECV = 0;
	/**
	 * Cached current conditions, one per row in the same order as mStringPlaces; it starts empty
	 * and grows as getView asks for each row.
	 */
	private WeatherSummaryListAdapter mAdapter;
	private ListView mListView;
	private ArrayList<twcCurrentConditions> twcCC;
	private StringPlaces mStringPlaces;
	private	SharedPreferences mPrefs;
	private static final int DIALOG_NICKNAME = 1;
	private static final int MENU_NICKNAME = 105;
	private static final int MENU_SET_AS_HOME = 106;
	private static final int MENU_DELETE_PLACE = 109;
	/**
	 * The row the context menu and nickname dialog act on, set by the long-click listener or by
	 * onCreateContextMenu.
	 */
	private int mSelectedPosition;

	@Override
    public void onCreate(Bundle icicle){
		super.onCreate(icicle);
		
		//get stored user's stored locations from preferences data
		mPrefs = getSharedPreferences("twcprefs", MODE_PRIVATE); 
		// An empty string is the default when no places have been stored yet.
		mStringPlaces = new StringPlaces(mPrefs.getString("twcMyLocations", ""), false);
		mAdapter = new WeatherSummaryListAdapter(this);
		twcCC = new ArrayList<twcCurrentConditions>(mStringPlaces.size()); 
		setListAdapter(mAdapter);
		registerForContextMenu(getListView());
		//set background
        mListView = getListView();
        mListView.setBackgroundResource(R.drawable.weatherchannel_blue);
        // A zero (transparent) cache color hint lets the list background show through while the
        // list scrolls.
        mListView.setCacheColorHint(0); 
    }
	
	
	@Override
	protected void onStop() {
		savePrefs();
		super.onStop();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event ){
		// Back saves before finishing, and any other key returns false so the system handles it.
		if(keyCode ==  KeyEvent.KEYCODE_BACK){
			savePrefs();
			WeatherSummaryEditActivity.this.finish();
			return true;
		}
		return false;
	}

	
	public void savePrefs() {
		SharedPreferences.Editor editor = mPrefs.edit();
		// The whole place list, with names, home choice and active flags, is stored again as one
		// string under the key it was read from.
		editor.putString("twcMyLocations", mStringPlaces.getPreferencesString());
        editor.commit();
	}
	
	public void invalidate(){
		// Only the rows on screen have views, so only their wrappers are reset; setting their
		// positions to -1 makes the next setData rewrite every field even when the row index has
		// not changed.
		for (int i = 0; i < mListView.getChildCount(); ++i) {
	        View viewRow = mListView.getChildAt(i);

	        ViewWrapper wrapper = (ViewWrapper) viewRow.getTag();
	        wrapper.invalidate();
	    }
		mAdapter.notifyDataSetChanged();
	}
	
@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// When the menu comes from the row long-click listener, menuInfo may be null, and the
		// position that listener stored is kept.
		if (menuInfo != null) {
			mSelectedPosition = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        }
		menu.setHeaderTitle(mStringPlaces.getLocation(mSelectedPosition).getDisplayName());
		// A missing twcCC entry or any other failure falls back to the plain arrow icon, as does
		// conditions that are not loaded yet.
		try {
			// weather icon drawables are consecutive resource ids, indexed by icon code
			if(twcCC.get(mSelectedPosition).IsLoaded())
				menu.setHeaderIcon(2130837506 + twcCC.get(mSelectedPosition).Icon() - 1);	
			else menu.setHeaderIcon(android.R.drawable.arrow_down_float);
		} catch(Exception e){
			menu.setHeaderIcon(android.R.drawable.arrow_down_float);
		}
		menu.add(0, MENU_NICKNAME, 1, R.string.menu_title_nickname);
		menu.add(0, MENU_SET_AS_HOME, 1, R.string.menu_title_set_as_home);
		menu.add(0, MENU_DELETE_PLACE, 1, R.string.menu_title_delete_place);
        
    }

	//remove unwanted characters
	public String filterString(String s) {
		StringBuffer strBuf=new StringBuffer();
		String others = "()!@#$%^&*_-+=[]{}|<>,./?~";
		for(int i=0; i<s.length();i++) {
			if (Character.isLetterOrDigit(s.charAt(i)) || Character.isSpace(s.charAt(i)) || (others.indexOf(s.charAt(i))>=0)) {
				strBuf.append(s.charAt(i));
			}
		}
		return strBuf.toString();
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
    	switch (item.getItemId()){
    		case MENU_NICKNAME:
    			showDialog(DIALOG_NICKNAME);
    			break;
    		case MENU_SET_AS_HOME:
    			mStringPlaces.setHome(mSelectedPosition);
    			
    			// The cached conditions for the new home are moved to the front of twcCC.
    			twcCurrentConditions newHome =   twcCC.get(mSelectedPosition);
    			twcCC.remove(newHome);
    			twcCC.add(0, newHome);
    			invalidate();
    			break;
    		case MENU_DELETE_PLACE:
    			// Both lists lose the same index, so the rows that follow stay matched to their
    			// own conditions.
    			twcCC.remove(mSelectedPosition);
    			mStringPlaces.remove(mSelectedPosition);
    			invalidate();
    			break;
    	}
    	return super.onOptionsItemSelected(item);	
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// The dialog is built once in onCreateDialog, so the current name is put into the field
		// here each time it is shown.
		if(id == DIALOG_NICKNAME){
			EditText nickNameET = (EditText)dialog.findViewById(R.id.nickname);
			nickNameET.setText(mStringPlaces.getLocation(mSelectedPosition).getDisplayName());
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		if(id == DIALOG_NICKNAME){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.menu_title_nickname);
			builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                          EditText nickNameET = (EditText)((Dialog)dialog).findViewById(R.id.nickname);
	                          String entered = filterString(nickNameET.getText().toString());
	                          // A name that filters down to nothing, such as ";;", is rejected
	                          // with a toast and the place keeps its old name.
	                          if(entered.length() > 0){
	                        	  mStringPlaces.getLocation(mSelectedPosition).setDisplayName(entered);
	                        	  dialog.dismiss();
	                        	  invalidate();
	                          }else
	                          {
	                        	  Toast.makeText(WeatherSummaryEditActivity.this, WeatherSummaryEditActivity.this.getResources().getString(R.string.nickname_not_valid), 1).show();
	                          }
	                          }
	               });

			builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                      dialog.cancel();
	                    }
	               });
			    builder.setCancelable(true);

				LinearLayout lr = (LinearLayout) getLayoutInflater().inflate(R.layout.nickname, null);
				builder.setView(lr);
				return builder.create();
			  }
			return null;
	}

	/**
	 * Holds one row view, finds its child views on first use and remembers which position it last
	 * showed.
	 */
	class ViewWrapper {
		View base;
		/**
		 * -1 never matches a real position, so the first setData always fills the row.
		 */
		int mPosition = -1;
		TextView mDisplayName = null;
		TextView mForecast = null;
		CheckBox mCb = null;
		ImageView mHomeIcon = null;
	    
		ViewWrapper(View base) {
	        this.base=base;
	    }
	
		TextView getDisplayNameView() {
	        if (mDisplayName==null) {
	           mDisplayName=(TextView)base.findViewById(R.id.display_name);

	        }
	        return(mDisplayName);
	    }
	    
		TextView getForecastView() {
	        if (mForecast  == null) {
	            mForecast=(TextView)base.findViewById(R.id.forecast);
	           
	        }
	        return(mForecast);
	    }
	   
		CheckBox getCbView() {
	        if (mCb  == null) {
	        	  mCb=(CheckBox)base.findViewById(R.id.summary_edit_cb);
	        	 
	        }
	        return(mCb);
	    }
		
		 public void invalidate(){
			 mPosition = -1;
		 }
		 
		 ImageView getHomeIconView(){
			 if(this.mHomeIcon == null){
				 mHomeIcon = (ImageView)base.findViewById(R.id.home_icon);
			 }
			 return mHomeIcon;
		 }
	    
		 void setData(int position) {
	  		// Skips rebinding when the row already shows this position, which is why invalidate
	  		// resets mPosition after the data changes.
	  		if (position != mPosition) {
	  			mPosition  = position;
	  			twcCurrentConditions CC = twcCC.get(position); 
	  			getDisplayNameView().setText(mStringPlaces.getLocation(position).getDisplayName());
	  			getForecastView().setText(CC.Conditions() + " "+CC.convertedTemperatureString());
	  			// Only the home row shows the home icon; INVISIBLE keeps its space in the layout
	  			// on the other rows.
	  			if(mStringPlaces.getHomePosition() == position){
	  				this.getHomeIconView().setVisibility(View.VISIBLE);
	  			}else{
	  				this.getHomeIconView().setVisibility(View.INVISIBLE);
	  			}
	  			// The checkbox shows active places as checked.
	  			this.getCbView().setChecked(!mStringPlaces.getLocation(position).isInactive());
	  		}
		}

		public int getPosition() {
			return this.mPosition;
		}
	}

	/*	============================================================================
	 * 	==================================== ADAPTER ===============================
	 * 	============================================================================ 
	 */

	private class WeatherSummaryListAdapter extends BaseAdapter {
		private WeatherSummaryEditActivity mActivity;
		/**
		 * Built when the adapter is built in onCreate, so it runs messages on the UI thread; fetch
		 * callbacks post here, and the list refreshes on that thread.
		 */
		private Handler  handler = new Handler()
	    {
	        @Override
	        public void handleMessage(Message msg){
	        	switch(msg.what){
	        		case DATA_RECV:
	        			mAdapter.notifyDataSetChanged();
	        			break;
	        	}
	        }
	    };
	
		public WeatherSummaryListAdapter(WeatherSummaryEditActivity a) {
				super();
				mActivity = a;
			}
	
			public int getCount() {
				return mStringPlaces.size();
			}
		
			public Object getItem(int position) {
				// Items are just their positions; row data is read straight from mStringPlaces and
				// twcCC.
				return position;
			}
				
			public long getItemId(int position) {
				return position;
			}
				
			public View getView(int position, View convertView, ViewGroup parent) {
				View lr;
				ViewWrapper wrapper;
				try{
					if (convertView == null) {
						lr=mActivity.getLayoutInflater().inflate(R.layout.summary_edit_line, null);
						wrapper=new ViewWrapper(lr);
						lr.setTag(wrapper);					
						lr.setOnLongClickListener(new View.OnLongClickListener(){
							@Override
							public boolean onLongClick(View v){
								ViewWrapper wrapper = (ViewWrapper)v.getTag();
								// Sets the position and opens the list's context menu directly.
								mSelectedPosition = wrapper.getPosition();
								mListView.showContextMenu();
								return true;
							}
						});
		
						lr.setOnClickListener(new View.OnClickListener(){
							public void onClick(View v){
								ViewWrapper wrapper = (ViewWrapper)v.getTag();
								// The place is set inactive when the box was checked before the
								// click, then the box is flipped, so after the click the checkbox
								// again shows the opposite of the inactive flag.
								mStringPlaces.getLocation(wrapper.getPosition()).setInActive(wrapper.getCbView().isChecked());
								wrapper.getCbView().setChecked(!wrapper.getCbView().isChecked());
							}});
					} else {
						// Recycled rows already carry their wrapper as the tag.
						lr=(RelativeLayout) convertView;
						wrapper=(ViewWrapper) lr.getTag();
					}
					twcCurrentConditions CC;
					try
					{
						// A row with no cached conditions yet throws here, and the catch creates
						// them.
						CC = twcCC.get(position);
					} catch(IndexOutOfBoundsException e){
						CC =  new twcCurrentConditions(WeatherSummaryEditActivity.this);
						wrapper.getDisplayNameView().setText(mStringPlaces.getLocation(position).getDisplayName());
						// Inserting at this position keeps the conditions in line with the place
						// index; the name is shown at once while the fetch for the place's
						// location ID runs.
						twcCC.add(position, CC);
						CC.setHandler(new PostHandler());
						CC.UpdateLocation(mStringPlaces.getLocation(position).getLocationID());	
					}
					// Until the data is loaded the forecast text is left as it is, and DATA_RECV
					// later refreshes the list to fill it.
					if(CC.IsLoaded()){
						wrapper.getForecastView().setText(CC.Conditions() + " "+CC.convertedTemperatureString());
					}
					wrapper.setData(position);	
		  			return lr;
	  			} catch(Exception e){		
	  				// Any failure while building the row shows the exception text in place of the
	  				// row.
	  				TextView err = new TextView(mActivity);
	  				err.setText(e.toString());
	  				return err;			
	  			}
			}		
			
			/**
			 * Passes the fetch callbacks to the adapter's methods; only a successful result causes
			 * a visible refresh.
			 */
			class PostHandler extends twcCurrentConditions.PostHandler {
				@Override
				public void run(String results) 
				{
					DataReceived(results);
				}

				@Override
				public void error(int proc,String msg) 
				{
					ProcessError(proc, msg);
				}
				
				@Override
				public void status(String msg) 
				{
					ProcessStatus(msg);
				}
		      
			}
			
			private void DataReceived(String results)
		    {
		    	// Only the message type is sent; the rows read the loaded data from twcCC again
		    	// when they redraw.
		    	handler.sendEmptyMessage(DATA_RECV);
		    }
			
			  
			/**
			 * Status messages from the fetch are ignored.
			 */
			private void ProcessStatus(String msg)
			{
			}
			
			/**
			 * Fetch errors are ignored, and an affected row keeps its name with no forecast.
			 */
			private void ProcessError(int proc, String msg)
			{
			}	
		}
}
