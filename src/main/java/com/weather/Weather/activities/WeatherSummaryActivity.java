/*
 * Lists the user's saved places with current conditions for each, and lets the user pick one, add,
 * rename, delete or set a home place, or search by text or by device location. The list is read
 * from the "twcprefs" shared preferences key "twcMyLocations"; picking a place writes
 * "CurrentLocation" and finishes with result 102. Each row fetches its conditions lazily in
 * getView and caches them by position in twcCC; the fetch callback posts DATA_RECV to the
 * main-thread handler, which redraws and schedules a five-minute refresh. Searches run on the
 * shared static twcSearch, and a single result is polled through WAIT_FOR_LOCID until it carries a
 * location id.
 */
package com.weather.Weather.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weather.Weather.R;
import com.weather.Weather.data.IntHashtable;
import com.weather.Weather.data.twcCurrentConditions;
import com.weather.Weather.data.twcSearch;
import com.weather.Weather.utils.StringLocation;
import com.weather.Weather.utils.StringPlaces;

public class WeatherSummaryActivity extends ListActivity implements LocationListener
{
    /**
     * Values for Message.what, dispatched by the switch in the handler field below.
     */
    private static final int DATA_RECV       = 0;
    private static final int DISPLAY_ERROR   = 3;
    private static final int WAIT_FOR_LOCID  = 4;
    private static final int UPDATE_DATA_MSG = 5;
    private static final int DISMISS_DIALOG = 6;
    private static final int SEARCHALERTDLG_MSG = 99;

    /**
     * Public result codes; the code below sets its results with the literals 100 (back key), 101
     * (map) and 102 (a place was chosen).
     */
    public static final int RESULT_CLOSE = 996;
    public static final int RESULT_FAVORITES = 997;
    public static final int RESULT_MAP = 998;
    public static final int RESULT_RELOAD = 999;
    public static final int RESULT_TEXTSEACH = 223;
    public static final int RESULT_GPSSEARCH  = 224;

    /**
     * Ids for showDialog and onCreateDialog: the search progress dialog and the rename prompt.
     */
    private static final int DIALOG_SEARCH_KEY   = 0;
    private static final int DIALOG_NICKNAME   = 1;

    // Menu codes
    private static final int MENU_EDIT         = 101;
    private static final int MENU_ADD_NEW      = 102;
    private static final int MENU_SEARCH       = 103;
    private static final int MENU_MAP          = 104;
    private static final int MENU_NICKNAME     = 105;
    private static final int MENU_SET_AS_HOME  = 106;
    private static final int MENU_DELETE_PLACE = 109;
    private static final int MENU_MY_LOCATION  = 110;
    private static final int MENU_HELP         = 111;
    private static final int MENU_SETTINGS     = 112;
    private static final int MENU_ABOUT        = 113;

    /**
     * Static, so it outlives this activity and is created only once, with the first instance as
     * its context; it also holds the results that WAIT_FOR_LOCID and onActivityResult read.
     */
    private static twcSearch mSearch;
    /**
     * Row on which the last context menu was opened; the context actions and the nickname dialog
     * all act on this position.
     */
    private static int       mSelectedPosition;

    private WeatherSummaryListAdapter mAdapter;
    private ListView                  mListView;

    /**
     * Query text for goSearch, taken from the search intent or from the coordinate lookup in
     * updateLocation.
     */
    private String        mStrSearchTarget = "";
    private StringPlaces  mStringPlaces;
    private LocationManager   mLocMgr = null;
    private String            mStrLocProvider = LocationManager.GPS_PROVIDER;

    private SharedPreferences        mPrefs;

    /**
     * Conditions cached by list position; the map is replaced whenever positions may shift, so
     * that getView refetches every row.
     */
    private IntHashtable<twcCurrentConditions> twcCC;

    /**
     * When true, a found place becomes the current location and the activity finishes; when false,
     * it is added to the list. addNew clears it; search and updateLocation set it.
     */
    private boolean mNoAdd;
    
    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);

        if (mSearch == null)       // track to prevent multiple instantiations
        {
            mSearch = new twcSearch(this);
        }
        
        setContentView(R.layout.summary);

        // Must run before twcCC is sized, because it creates mStringPlaces.
        initData();

        mAdapter = new WeatherSummaryListAdapter(this);
        
        twcCC = new IntHashtable<twcCurrentConditions>(mStringPlaces.size());

        setListAdapter(mAdapter);

        mListView = getListView();

        // Long presses on rows then reach onCreateContextMenu.
        registerForContextMenu(mListView);

        getListView().setOnItemClickListener(new OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Both keys are written so that renames and home changes made here persist
                // together with the chosen place.
                Editor editor = mPrefs.edit();
                editor.putString("CurrentLocation", mStringPlaces.getLocation(position).getPreferencesString());
                editor.putString("twcMyLocations", mStringPlaces.getPreferencesString());
                editor.commit();
                setResult(102);
                finish();
            }
        });

        // The "add new" frame in the layout behaves like the Add menu item, including the size
        // limit in addNew.
        LinearLayout addNewView = (LinearLayout)findViewById(R.id.add_new_frame);

        addNewView.setOnClickListener(new OnClickListener()
        {
            public void onClick(View _v)
            {
                addNew();
            }
        });

        setTitle(R.string.title_myplaces);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Pending refreshes are dropped here and not restarted; only the next DATA_RECV schedules
        // one again.
        handler.removeMessages(UPDATE_DATA_MSG);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        handler.removeMessages(UPDATE_DATA_MSG);
    }

    @Override
    protected void onStop()
    {
        // Saves the list before stopping so that in-memory edits such as nicknames survive.
        savePrefs();
        handler.removeMessages(UPDATE_DATA_MSG);

        super.onStop();
    }

    private void initData()
    {
        // Rebuilds mStringPlaces from the stored string, so any unsaved in-memory change is
        // discarded; callers that must keep edits call savePrefs first.
        mPrefs = getSharedPreferences("twcprefs", MODE_PRIVATE);
        mStringPlaces = new StringPlaces(mPrefs.getString("twcMyLocations", ""), true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The third argument sets display order, so the items appear in the order 1 to 9 whatever
        // order they are added in.
        menu.add(Menu.NONE, MENU_SEARCH   , 1, R.string.menu_title_search ).setIcon(android.R.drawable.ic_menu_search);
        menu.add(Menu.NONE, MENU_ADD_NEW  , 2, R.string.menu_title_add_new).setIcon(android.R.drawable.ic_menu_add);
        menu.add(Menu.NONE, MENU_EDIT     , 3, R.string.menu_title_edit   ).setIcon(android.R.drawable.ic_menu_edit);
        menu.add(Menu.NONE, MENU_MY_LOCATION,  4, R.string.menu_title_myloc  ).setIcon(android.R.drawable.ic_menu_mylocation);
        menu.add(Menu.NONE, MENU_MAP      , 5, R.string.menu_title_map    ).setIcon(android.R.drawable.ic_menu_mapmode);
        menu.add(Menu.NONE, MENU_SETTINGS, 7, R.string.menu_title_settings);
        menu.add(Menu.NONE, MENU_HELP,     8, R.string.menu_title_help);
        menu.add(Menu.NONE, MENU_ABOUT, 9, R.string.menu_title_about);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Resets the cached position of each visible row wrapper to -1 so that setData redraws it even
     * at an unchanged position; notifyDataSetChanged then runs getView again for the visible rows.
     */
    public void invalidate()
    {
        for (int i = 0; i < mListView.getChildCount(); i++)
        {
            View viewRow = mListView.getChildAt(i);
            WeatherSummaryListAdapter.ViewWrapper wrapper = (WeatherSummaryListAdapter.ViewWrapper)viewRow.getTag();

            if (wrapper != null)
            {
                wrapper.invalidate();
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the system search UI with an empty query; the entered query comes back through
     * onNewIntent as ACTION_SEARCH.
     */
    public boolean onSearchRequested()
    {
        Bundle appDataBundle = null;

        final String searchTwcKey = "";

        if (searchTwcKey != null)
        {
            appDataBundle = new Bundle();

            appDataBundle.putString("twc_key", searchTwcKey);
        }

        startSearch("", false, appDataBundle, false);

        return true;
    }

    /**
     * Receives the submitted search query; whether the result is added or made current was decided
     * earlier by addNew or search through mNoAdd.
     */
    public void onNewIntent (Intent newIntent)
    {
        super.onNewIntent(newIntent);

        String queryAction = newIntent.getAction();

        if ( SearchManager.INTENT_ACTION_SEARCH.equals(queryAction)  )
        {
            mStrSearchTarget = newIntent.getStringExtra(SearchManager.QUERY);

            goSearch();
        }
    }

    /**
     * Request codes 107 and 108 make onActivityResult reload the list from preferences; Edit saves
     * first so the edit screen reads the current list. Map returns 101 after saving.
     */
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        switch (item.getItemId()) {
        case MENU_EDIT:
        {
            savePrefs();
            Intent i = new Intent(this, WeatherSummaryEditActivity.class);
            this.startActivityForResult(i, 107);
            break;
        }
        case MENU_ADD_NEW:
        {
            addNew();
            break;
        }
        case MENU_SETTINGS:
        {
            Intent iSettings = new Intent(this, SettingsActivity.class);
            this.startActivityForResult(iSettings, 108);
            break;
        }
        case MENU_SEARCH:
        {
            search();
            break;
        }
        case MENU_ABOUT:
        {
            Intent iAbout = new Intent(this, twcAboutActivity.class);
            this.startActivityForResult(iAbout, 107);
            break;
        }
        case MENU_MAP:
            setResult(101);
            savePrefs();
            finish();
            break;
        case MENU_MY_LOCATION:
            getMyLocation();
            break;
        case MENU_HELP:
            Intent iHelp = new Intent(this, WeatherHelpActivity.class);
            this.startActivityForResult(iHelp, 109);
            break;

        default:
            break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Back returns 100 and consumes the key; Search opens the search UI but still passes the key
     * to the superclass, because bLaunched stays false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean bLaunched = false;

        switch (keyCode)
        {
        case KeyEvent.KEYCODE_BACK:
        {
            setResult(100);
            finish();

            bLaunched = true;
            break;
        }
        case KeyEvent.KEYCODE_SEARCH:
        {
            search();

            break;
        }
        }

        return (bLaunched == false ? super.onKeyDown(keyCode, event) : true);
    }

    /**
     * Acts on mSelectedPosition as recorded by onCreateContextMenu; the nickname dialog is filled
     * in by onPrepareDialog.
     */
    public boolean onContextItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
        case MENU_NICKNAME:
        {
            showDialog(DIALOG_NICKNAME);
            break;
        }
        case MENU_SET_AS_HOME:
        {
            // Home is reported at position 0 afterwards and the other places are sorted again, so
            // rows can move; the cached conditions are dropped and getView refetches every row.
            mStringPlaces.setHome(mSelectedPosition);
            twcCC = new IntHashtable<twcCurrentConditions>(mStringPlaces.size());
            invalidate();
            break;
        }
        case MENU_DELETE_PLACE:
            // The rows below the removed place move up, so the cached conditions are dropped and
            // getView refetches every row.
            twcCC = new IntHashtable<twcCurrentConditions>(mStringPlaces.size());

            mStringPlaces.remove(mSelectedPosition);

            invalidate();
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Allows a search only while fewer than 11 places are stored: with 10 places the eleventh can
     * be added, with 11 a toast is shown instead.
     */
    private void addNew()
    {
        if (mStringPlaces.size() < 11)
        {
            mNoAdd = false;
            onSearchRequested();
        }
        else
        {
            Toast.makeText(this, getResources().getString(R.string.location_list_full), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same search UI as addNew, but the found place becomes the current location instead of being
     * added.
     */
    private void search()
    {
        mNoAdd = true;
        onSearchRequested();
    }

    /**
     * Writes only the place list; "CurrentLocation" is left as it is. commit writes synchronously.
     */
    private void savePrefs()
    {
        Editor editor = mPrefs.edit();

        editor.putString("twcMyLocations", mStringPlaces.getPreferencesString());
        editor.commit();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 107 and 108 come from the edit, about and settings screens, which may have changed
        // the stored data, so the list is reloaded and redrawn.
        if (requestCode == 107)
        {
            initData();
            invalidate();
        }
        if (requestCode == 108)
        {
            initData();
            invalidate();
        }
        // Code 210 is the search results picker; result code 3 means a choice was made, and the
        // "results" extra holds its index as a decimal string.
        if (requestCode == 210)
        {
            switch (resultCode)
            {
            case 3:
            {
            	String StrResults = data.getExtras().getString("results");
            	int nSearchIndex = Integer.parseInt(StrResults);

                // The chosen result's XML must be read before ClearSearch; reloaded alone, it
                // becomes result 0, so WAIT_FOR_LOCID handles it like a single match.
                String strXml = "<locations>" + mSearch.getResult(nSearchIndex).getXml(0) + "</locations>";

                mSearch.ClearSearch();
                mSearch.LoadXml(strXml);
            	
                handler.sendEmptyMessage(WAIT_FOR_LOCID);
                break;
            }
            }
        }
    }

    /**
     * Replaces each '&' with "and", then keeps only letters, digits, Character.isSpace whitespace
     * and the characters in others. For example "Tom & Jerry's" becomes "Tom and Jerrys", because
     * the apostrophe is not in others. The replacement text holds no '&', so the loop ends.
     */
    public String filterString(String s)
    {
        StringBuffer strBuf = new StringBuffer();
        String others = "()!@#$%&^*_-+=[]{}|<>,./?~";

        int p = s.indexOf('&');

        while (p > -1)
        {
            s = s.substring(0, p) + "and" + s.substring(p + 1);
            p = s.indexOf('&');
        }

        for (int i = 0; i < s.length(); i++)
        {
            if ((Character.isLetterOrDigit(s.charAt(i)) || Character.isSpace(s.charAt(i)) || others.indexOf(s.charAt(i)) >= 0))
            {
                strBuf.append(s.charAt(i));
            }
        }

        return strBuf.toString();
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo)
    {
        // Stored in a static field so that later context item and dialog callbacks act on this
        // row.
        mSelectedPosition = ((AdapterContextMenuInfo)menuInfo).position;

        menu.setHeaderTitle(mStringPlaces.getLocation(mSelectedPosition).getDisplayName());

        try
        {
            // If anything in this lookup throws, the catch falls back to the arrow icon. Icon() is
            // offset by one, so a value of 5 gives the base id plus 4.
            if (twcCC.get(mSelectedPosition).IsLoaded())
            {
                // weather icons are consecutive drawables starting at this id
                menu.setHeaderIcon(2130837506 + twcCC.get(Integer.valueOf(mSelectedPosition)).Icon() - 1);
            }
            else
            {
                menu.setHeaderIcon(android.R.drawable.arrow_down_float);
            }
        }
        catch (Exception ex)
        {
            menu.setHeaderIcon(android.R.drawable.arrow_down_float);
        }

        menu.add(Menu.NONE, MENU_NICKNAME, 1, R.string.menu_title_nickname);
        menu.add(Menu.NONE, MENU_SET_AS_HOME, 1, R.string.menu_title_set_as_home);
        menu.add(Menu.NONE, MENU_DELETE_PLACE, 1, R.string.menu_title_delete_place);
    }

    /**
     * Runs on every showing, unlike onCreateDialog, which runs once per id, so the field is filled
     * with the place's current name each time.
     */
    protected void onPrepareDialog(int id, Dialog dialog) 
    {
    	if (id == DIALOG_NICKNAME)
    	{
            EditText nickNameET = (EditText)dialog.findViewById(R.id.nickname);
            nickNameET.setText(mStringPlaces.getLocation(mSelectedPosition).getDisplayName());
    	}
    }

    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;

        if (id == DIALOG_NICKNAME)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(R.string.menu_title_nickname);

            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    EditText nickNameET = (EditText)((Dialog)dialog).findViewById(R.id.nickname);
                    // The name is filtered first; an empty result, including input made only of
                    // removed characters, is rejected with a toast and nothing is changed.
                    String entered = filterString(nickNameET.getText().toString());

                    if (entered.length() > 0)
                    {
                        // Changes only the in-memory list; it is saved later by savePrefs, by a
                        // row tap or by the refresh.
                        mStringPlaces.getLocation(mSelectedPosition).setDisplayName(entered);
                        dialog.dismiss();
                        invalidate();
                    }
                    else
                    {
                        Toast.makeText(WeatherSummaryActivity.this, getResources().getString(R.string.nickname_not_valid), Toast.LENGTH_LONG).show();
                    }
                }
            });

            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                }
            });

            builder.setCancelable(true);

            LinearLayout extra = (LinearLayout)getLayoutInflater().inflate(R.layout.nickname, null);
            builder.setView(extra);

            dialog = builder.create();
        }
        else if (id == DIALOG_SEARCH_KEY)
        {
            // Cancelling the progress dialog also stops the search running on mSearch.
            ProgressDialog d1 = new ProgressDialog(this);
            d1.setTitle("Search");
            d1.setMessage("Please wait while searching...");
            d1.setIndeterminate(true);
            d1.setCancelable(true);

            d1.setOnCancelListener(new OnCancelListener()
            {
                public void onCancel(DialogInterface dialog)
                {
                    mSearch.stopSearching();
                }
            });

            dialog = d1;
        }
        return dialog;
    }

    /**
     * Posts to the handler so that the redraw runs on the thread that created the handler, which
     * is the main thread for this activity.
     */
    private void DataReceived(final String response)
    {
        handler.sendEmptyMessage(DATA_RECV);
    }

    private void ProcessError(final int nError, final String strErrorMsg)
    {
    }

    private void ProcessStatus(final String status)
    {
    }
    
    /**
     * Bound to one row: run stores the conditions it carries (mExtraData) in twcCC under mInt,
     * then triggers a redraw through DataReceived.
     */
    class PostHandler extends twcCurrentConditions.PostHandler
    {
        public PostHandler(int i)
        {
            super(i);
    	}
        
        public void run(String response)
        {
            twcCC.put(mInt, (twcCurrentConditions)mExtraData);
            DataReceived(response);
        }
        
        public void error(int errorCode, String error)
        {
            ProcessError(errorCode, error);
        }

        public void status(String status)
        {
            ProcessStatus(status);
        }        
    }    

    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case DATA_RECV:
                invalidate();
                Log.d("SUMMARY", "DATARECV");
                
                handler.removeMessages(UPDATE_DATA_MSG);
                // Each arrival pushes the refresh back, so it fires 300000 ms after the most
                // recent data, not after the first.
                handler.sendMessageDelayed(handler.obtainMessage(UPDATE_DATA_MSG), 300000);  // 5 minutes
                break;

            case DISPLAY_ERROR:
            	
                // 1 is the value of Toast.LENGTH_LONG.
                Toast.makeText(WeatherSummaryActivity.this, getResources().getString(R.string.cannot_display_location), 1).show();
                break;

            case WAIT_FOR_LOCID: 
            {
                // A result whose location id is null or empty is asked to load its location, and
                // this message is posted again in 3000 ms to check once more.
                if (mSearch.getResult(0).getLocationId() != null)
                {
                    if (!mSearch.getResult(0).getLocationId().equals(""))
                    {
                        StringLocation prefLoc = new StringLocation();

                        prefLoc.setLocationID(mSearch.getResult(0).getLocationId());
                        prefLoc.setDisplayName(mSearch.getResult(0).getDisplayName());
                        prefLoc.setLatitude(mSearch.getResult(0).getLatitude());
                        prefLoc.setLongitude(mSearch.getResult(0).getLongitude());

                        // In search mode the found place is made current and the list saved
                        // unchanged, then the activity returns 102, as a row tap does.
                        if (mNoAdd)
                        {
                            Editor editor = mPrefs.edit();
                            
                            editor.putString("CurrentLocation", prefLoc.getPreferencesString());
                            editor.putString("twcMyLocations", mStringPlaces.getPreferencesString());
                            editor.commit();

                            setResult(102);
                            finish();
                            break;
                        }
                        
                        // addLocation returns the position at which the new place landed; the
                        // place is rebuilt from its preferences string before it is added.
                        int pos = mStringPlaces.addLocation(new StringLocation(prefLoc.getPreferencesString()));

                        // If every other place already has cached conditions, only the new row is
                        // fetched. For example, with 3 cached entries and 4 places after the add,
                        // 3 == 4 - 1. Otherwise the cache is dropped so that all rows refetch.
                        if (twcCC.size() == mStringPlaces.size() - 1)
                        {
                            twcCurrentConditions CC;

                            CC = new twcCurrentConditions(WeatherSummaryActivity.this);
                            twcCC.put(pos, CC);
                            CC.setHandler(new PostHandler(pos));
                            CC.UpdateLocation(mStringPlaces.getLocation(pos).getLocationID());
                        }
                        else
                        {
                            twcCC = new IntHashtable<twcCurrentConditions>(mStringPlaces.size());
                        }                        
                        
                        invalidate();
                    }
                    else
                    {
                        mSearch.getResult(0).LoadLocation();
                        handler.sendMessageDelayed(handler.obtainMessage(WAIT_FOR_LOCID), 3000);
                    }
                }
                else
                {
                    mSearch.getResult(0).LoadLocation();
                    handler.sendMessageDelayed(handler.obtainMessage(WAIT_FOR_LOCID), 3000);
                }
            }
                break;

            // Saves and then reloads, so the list itself is unchanged; dropping the cache makes
            // every visible row fetch again, and the new data's DATA_RECV schedules the next
            // refresh.
            case UPDATE_DATA_MSG:
            {
                Log.d("SUMMARY", "UPDATEDELAYEDDATA");

                savePrefs();
                initData();
                twcCC = new IntHashtable<twcCurrentConditions>(mStringPlaces.size());
                invalidate();
                break;
            }
            case DISMISS_DIALOG:
            {
                dismissDialog(DIALOG_SEARCH_KEY);
                break;
            }
            }
        }
    };

    /**
     * One row per stored place; getItem and getItemId both return the position itself.
     */
    private class WeatherSummaryListAdapter extends BaseAdapter
    {
        private WeatherSummaryActivity mActivity;

        public WeatherSummaryListAdapter(WeatherSummaryActivity activity)
        {
            mActivity = activity;
        }
        
        public int getCount()
        {
            return(mStringPlaces.size());
        }

        public Object getItem(int position)
        {
            return(position);
        }

        public long getItemId(int position)
        {
            return(position);
        }

        /**
         * Holds a row's child views, each looked up once, together with the position the row last
         * drew; -1 forces the next setData to redraw.
         */
        class ViewWrapper
        {
            View base;

            TextView  mDisplayName  = null;
            TextView  mForecast     = null;
            ImageView mIcon         = null;
            ImageView mHomeIcon     = null;
            int       mPosition     = -1;

            ViewWrapper(View base)
            {
                this.base = base;
            }

            public void invalidate()
            {
                mPosition = -1;
            }
            TextView getDisplayNameView()
            {
                if (mDisplayName == null)
                {
                    mDisplayName = (TextView)base.findViewById(R.id.display_name);
                }

                return(mDisplayName);
            }

            TextView getForecastView()
            {
                if (mForecast == null)
                {
                    mForecast = (TextView)base.findViewById(R.id.forecast);
                }

                return(mForecast);
            }
            
            ImageView getIconView()
            {
                if (mIcon == null)
                {
                    mIcon = (ImageView)base.findViewById(R.id.wx_icon);
                }

                return(mIcon);
            }
            
            ImageView getHomeIconView()
            {
                if (mHomeIcon == null)
                {
                    mHomeIcon = (ImageView)base.findViewById(R.id.home_icon);
                }

                return(mHomeIcon);
            }

            /**
             * Skips rows already drawn for this position; the home icon shows only on the home
             * position, and the weather icon is set only when Icon() is positive.
             */
            void setData(int position)
            {
                if (position != mPosition)
                {
                    mPosition = position;
                    
                    twcCurrentConditions CC = twcCC.get(position);
                                        
                    if (CC != null)
                    {
                        getDisplayNameView().setText(mStringPlaces.getLocation(position).getDisplayName());
                        getForecastView().setText(CC.Conditions() + " " + CC.convertedTemperatureString());
                        
                        if (mStringPlaces.getHomePosition() == position)
                        {
                            getHomeIconView().setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            getHomeIconView().setVisibility(View.INVISIBLE);
                        }
                        
                        if (CC.Icon() > 0)
                        {
                           // weather icons are consecutive drawables starting at this id
                           getIconView().setImageResource(2130837506 + CC.Icon() -1);
                        }
                    }
                }
            }
        }

        /**
         * Reuses convertView when possible and starts a conditions request for any position with
         * nothing cached, so each row fetches on its first display after the cache is cleared. Any
         * exception turns the row into a TextView that shows the exception text.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View row = null;
            ViewWrapper wrapper;

            try
            {
                if (convertView == null)
                {
                    row = mActivity.getLayoutInflater().inflate(R.layout.summary_line, null);

                    wrapper = new ViewWrapper(row);
                    row.setTag(wrapper);
                }
                else
                {
                    try
                    {
                        // A recycled view that is not a RelativeLayout, such as an earlier error
                        // TextView, fails the cast and is returned as it is.
                        row = (RelativeLayout)convertView;

                        wrapper = (ViewWrapper)row.getTag();
                    }
                    catch (ClassCastException ex)
                    {
                        return convertView;
                    }
                }
                
                twcCurrentConditions CC = twcCC.get(position); 
                
                if (CC == null)
                {
                	CC = new twcCurrentConditions(WeatherSummaryActivity.this);
                	
                	if (CC != null)
                	{
                		twcCC.put(position, CC);
                		CC.setHandler(new PostHandler(position));
                		CC.UpdateLocation(mStringPlaces.getLocation(position).getLocationID());
                	}                	
                }
                
                wrapper.setData(position);
            }
            catch (Exception ex)
            {
                TextView err = new TextView(mActivity);
                err.setText(ex.toString());
                row = err;
            }

            return(row);
        }
    }

    /**
     * The callback is installed before the search starts so that results reach this activity.
     * "Failed" or zero results lead to an error toast, one result to WAIT_FOR_LOCID, and several
     * results to the picker, which gets the result XML as its intent action and request code 210.
     */
    private void goSearch()
    {
        mSearch.setHandler(new twcSearch.PostHandler()
        {
            public void run(String response)
            {
                handler.sendEmptyMessage(DISMISS_DIALOG);

                if (response.compareToIgnoreCase("Failed")     != 0 &&
                    mSearch.getResultCount()                   != 0 )
                {
                    if (mSearch.getResultCount() == 1)
                    {
                        handler.sendEmptyMessage(WAIT_FOR_LOCID);
                    }
                    else
                    {
                        Intent iSearchRes = new Intent(mSearch.getXml(), null, WeatherSummaryActivity.this, twcSearchResultsActivity.class);
                        startActivityForResult(iSearchRes, 210);
                    }
                }
                else
                {
                    handler.sendEmptyMessage(DISPLAY_ERROR);
                }
            }

            public void error(int errorCode, String error)
            {
                // Called directly here, while the success path dismisses through the handler
                // message.
                dismissDialog(DIALOG_SEARCH_KEY);  // Make sure to remove it.
                handler.sendEmptyMessage(DISPLAY_ERROR);
            }

            public void status(String status)
            {
            }
        });

        showDialog(DIALOG_SEARCH_KEY);

        mSearch.ClearSearch();
        mSearch.LoadPlace(mStrSearchTarget);
    }

    /**
     * Picks the best enabled provider for a coarse, no-cost fix, falling back to GPS when none
     * qualifies, and requests updates at least 60000 ms and 500 m apart; onLocationChanged takes
     * the first fix.
     */
    private void getMyLocation()
    {
        mLocMgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (mLocMgr != null)
        {
            Criteria locCriteria = new Criteria();

            locCriteria.setAccuracy(Criteria.ACCURACY_COARSE);
            locCriteria.setAltitudeRequired(false);
            locCriteria.setBearingRequired(false);
            locCriteria.setCostAllowed(false);
            locCriteria.setPowerRequirement(Criteria.NO_REQUIREMENT);
            locCriteria.setSpeedRequired(false);

            mStrLocProvider = mLocMgr.getBestProvider(locCriteria, true);

            if (mStrLocProvider == null)
            {
                mStrLocProvider = LocationManager.GPS_PROVIDER;
            }

            if (mStrLocProvider.compareTo(LocationManager.GPS_PROVIDER) == 0)
            {
                Toast.makeText(this,"Trying to determine your location using GPS. This process could take a minute or longer. Please wait.", Toast.LENGTH_LONG).show();
            }
            else
            {
                Toast.makeText(this, "Trying to determine your location.", Toast.LENGTH_LONG).show();
            }

            mLocMgr.requestLocationUpdates(mStrLocProvider, 60000, (float)500.0, this);
        }
    }

    /**
     * Converts a fix into a search string through mSearch and searches in search mode, so the
     * match becomes current. goSearch runs even when the lookup returned null.
     */
    private void updateLocation(Location loc)
    {
        if (loc != null)
        {
            mNoAdd = true;
            mSearch.ClearSearch();
            mStrSearchTarget = mSearch.LoadLocation(loc.getLatitude(), loc.getLongitude());

            if (mStrSearchTarget != null)
            {
                Toast.makeText(this, "Location found and searching for matching Weather Data", Toast.LENGTH_LONG).show();
            }
            else
            {
                Toast.makeText(this, "Unable to determine your location.", Toast.LENGTH_LONG).show();
            }

            goSearch();
        }
    }

    /**
     * Treated as a one-shot request: the listener is removed and the manager released on the first
     * fix.
     */
    public void onLocationChanged(Location newLocation)
    {
        mLocMgr.removeUpdates(this);

        mLocMgr = null;
        
        updateLocation(newLocation);
    }

    /**
     * Stops listening and tells the user that the location could not be found.
     */
    public void onProviderDisabled(String strProvider)
    {
        mLocMgr.removeUpdates(this);

        mLocMgr = null;
        
        Toast.makeText(this, "Unable to determine your location.", Toast.LENGTH_LONG).show();        

        handler.sendEmptyMessage(SEARCHALERTDLG_MSG);
    }

    public void onProviderEnabled(String strProvider)
    {
    }

    public void onStatusChanged(String strProvider, int nStatus, Bundle extras)
    {
    }
}
