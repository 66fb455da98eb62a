/*
 * Edits the saved options of one weather location: its nickname, whether it is the home, work or
 * school location, a temperature notification, and a severe-alert notification with a level, a
 * tone and vibration. setLocation has to run first. It takes a snapshot of SavedLocations, records
 * the list position and loads that location's options into fields. refreshLayout then copies those
 * fields into whichever views the inflated layout contains. Each click, dialog choice or picker
 * result changes the fields and calls updateSaveLocations, which writes a new LocationItemOptions
 * back at the index that the snapshot and position resolve to.
 */
package com.weather.Weather.editlocation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weather.Weather.R;
import com.weather.Weather.dfpp.ads.TwcCfgBeacons;
import com.weather.Weather.util.FlagshipApplication;
import com.weather.dal.locations.LocationItemOptions;
import com.weather.dal.locations.SavedLocations;
import com.weather.dal.locations.SavedLocationsSnapshot;
import com.weather.dal.locations.SevereNotification;
import com.weather.dal.locations.TwcLocation;

public class EditLocationMainFragment extends Fragment {
    private static final String TAG = "EditLocationMainFragment";
    private static final String HOME_STRING = "home";
    private static final String SCHOOL_STRING = "school";
    private static final String WORK_STRING = "work";
	/**
	 * Request codes for startActivityForResult. onActivityResult handles only TONE_PICK, which
	 * showAlertToneDialog uses for the system ringtone picker.
	 */
	public static final int IMAGE_PICK = 0;
	public static final int TONE_PICK = 1;
	/**
	 * Set by setLocation from the snapshot at the given position. refreshLayout does nothing while
	 * it is null, and the home choice uses it to find the location's new index after the home
	 * change.
	 */
	protected TwcLocation location;
	private LocationItemOptions locationItemOptions;
	private SevereNotification severeNotification;
	/**
	 * Mirrors chkTemp and is copied into each LocationItemOptions that updateSaveLocations writes,
	 * so it must be updated before that call.
	 */
	private boolean tempNotification;
	/**
	 * Picture URL read from the loaded options and written back unchanged. Nothing in this
	 * fragment edits it.
	 */
	private String url;
	private TextView txtSelectedLoc;
	private TextView setLocNickname;
	private EditText editSetLocNickname;
	private TextView txtradioLgroupLoc;
	private RadioGroup radioLgroupLoc;
	private RadioButton radioSetLocation;
	/**
	 * Text of the chosen set-location-as entry. It is taken from the checked radio button or the
	 * label at inflation, and from the dialog choice later.
	 */
	private String savedItemForLocation;
	private TextView txtAllAlert;
	private TextView txtAllAlertTone;
	/**
	 * Index into the settings_severe_filter_list string array. refreshLayout reads
	 * items[selectedAlertLevel], so the value has to stay within that array's bounds.
	 */
	private int selectedAlertLevel;
	/**
	 * String form of the picked ringtone URI. Null means no tone, and the tone label then shows
	 * empty text.
	 */
	private String alertToneUri;
	private boolean isAlertVibrateOn;
	/**
	 * Gate for the on and off beacons sent by the severe row click handler. refreshLayout clears
	 * it while it re-syncs chkAlert and sets it back right after.
	 */
	private boolean isReadySendAlertBeacon = true;
    private String locNickname;
    /**
     * Role flags for this location, loaded by setLocation by comparing the location with the
     * snapshot's home, work and school locations. refreshLayout tests them in the order home,
     * work, school, so if more than one is true the first one wins.
     */
    private boolean home;
    private boolean work;
    private boolean school;
	private SavedLocations savedLocs;
	private CheckBox chkTemp;
	private CheckBox chkAlert;
	protected CheckBox chkVibration;
	private EditLocationMainFragmentInterface mEditLocationMainFragmentInterface;
	/**
	 * Id of the radio button checked at inflation, or -1 when none is checked. With -1,
	 * savedItemForLocation is left as it was.
	 */
	int selectedId;
	/**
	 * Set by refreshLayout to 0 for home, 1 for work, 2 for school and 3 for none. It is passed as
	 * the preselected row of the set_location_as dialog, which also overwrites it with each row
	 * the user taps.
	 */
	public int lastSelectedLocationAs = 0;
	/**
	 * Preselected row of the alert level dialog. It changes on every tap in the list but becomes
	 * selectedAlertLevel only when OK is pressed.
	 */
	public int lastSelectedAlertLevel = 0;
	/**
	 * Snapshot and position are used as a pair. ManageLocationsAdapter maps position to a list
	 * index through this snapshot, so when one is replaced the other has to be re-derived to
	 * match, as the home handlers do.
	 */
	private SavedLocationsSnapshot snapshot;
	private int position;
	private ImageView locTypeImage;
	
	/**
	 * Callbacks to the host for the alert settings area. When an implementation is present, the
	 * fragment reports alerts on and off through it instead of toggling the level, tone and
	 * vibration layouts itself.
	 */
	public static interface EditLocationMainFragmentInterface{
		
		public void onAlertLayoutShow(SevereNotification sevnotificationVal);
		
		public void onAlertLayoutHide();
		
		public void setSevereNotification(SevereNotification severenotification);
		
		public void onAlertLayoutRemove();
	}

	/**
	 * Inflates the landscape or default layout and looks up views that either layout may lack. It
	 * then wires the click, focus and check handlers, and finishes by copying the loaded state
	 * into the new view. In landscape the host activity is cast to the interface unless
	 * setInterface already supplied one, so that host must implement it or the cast throws
	 * ClassCastException.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
    	Configuration config = getResources().getConfiguration();
        View view;
    	if(config.orientation == Configuration.ORIENTATION_LANDSCAPE)
    	{
    		view = inflater.inflate(R.layout.edit_location_fragment_content_landscape, container, false);
    		if(mEditLocationMainFragmentInterface == null)
    			mEditLocationMainFragmentInterface = (EditLocationMainFragmentInterface)getActivity();
    	}
    	else
    	{
    		view = inflater.inflate(R.layout.edit_location_fragment_content, container, false);
    	}
       
       
        txtSelectedLoc = (TextView) view.findViewById(R.id.txt_mselected_loc);
        
        setLocNickname = (TextView) view.findViewById(R.id.set_mloc_nickname);
        editSetLocNickname = (EditText) view.findViewById(R.id.edit_set_mloc_nickname);
        
        // The nickname box is filled from whatever locNickname setLocation loaded. If setLocation
        // has not run yet, refreshLayout fills it later.
        if(editSetLocNickname!=null){
            editSetLocNickname.setText(locNickname);
        }
        // Tapping the read-only nickname label swaps it for the editable box in single-line mode.
        // The label stays hidden until refreshLayout shows it again.
        if(setLocNickname != null) {
             setLocNickname.setOnClickListener(new View.OnClickListener() {

                 @Override
                 public void onClick(View v)
                 {
                     setLocNickname.setVisibility(View.GONE);
                     editSetLocNickname.setVisibility(View.VISIBLE);
                     editSetLocNickname.setSingleLine(true);

                    }
             });
        }
        locTypeImage = (ImageView) view.findViewById(R.id.location_type_image);
        txtradioLgroupLoc = (TextView) view.findViewById(R.id.radio_mgroup_location);
        

        // Nickname edits are committed when the box loses focus, not on each keystroke. An empty
        // entry is rejected with a dialog and the previous locNickname is put back; any other text
        // becomes locNickname and is saved at once. Example: clearing "Beach house" and leaving
        // the field shows the dialog and restores "Beach house".
        editSetLocNickname.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus) {
                        String tempLocName = editSetLocNickname.getText().toString();

                        if(TextUtils.isEmpty(tempLocName)) {
               
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("Location nickname cannot be blank")
                                   .setTitle("Nickname")
                                   .setCancelable(false)
                                   .setPositiveButton("Close", null);
                              
                            AlertDialog alert = builder.create();                               
                            alert.show();
                            
                            editSetLocNickname.setText(locNickname);
                            
                        } else {
                            locNickname = tempLocName;
                            updateSaveLocations();
                        }
                    }
                    
                }
            }
        );


        RadioButton radioButton = (RadioButton) view.findViewById(R.id.radio_home);
        radioLgroupLoc = (RadioGroup) view.findViewById(R.id.radio_mgroup_loc);
        
        // Each radio tap writes the role straight to SavedLocations and sets the matching flag
        // without clearing the other two flags.
        if(radioLgroupLoc != null) {
            
                radioButton.setOnClickListener(
                new View.OnClickListener() {
            public void onClick(View v) {
                SavedLocations.get().setHomeLocation(ManageLocationsAdapter.getIndexByPosition(snapshot, position));
                home = true;
                SavedLocationsSnapshot tempSnapshot = SavedLocations.get().createSnapshot();
                // Position is re-derived from a new snapshot so it points at wherever the edited
                // location now sits, and the snapshot field is replaced so that later
                // getIndexByPosition calls pair this new position with the snapshot it came from.
                position = ManageLocationsAdapter.getPositionFromIndex(tempSnapshot, tempSnapshot.findFirstIndex(location));
                snapshot = tempSnapshot;
            }
        });
        // Work and school keep the current snapshot and position, so later index lookups still use
        // the mapping taken before the tap.
        RadioButton radioButton1 = (RadioButton) view.findViewById(R.id.radio_work);
        radioButton1.setOnClickListener(
                new View.OnClickListener() {
            public void onClick(View v) {
                SavedLocations.get().setWorkLocation(ManageLocationsAdapter.getIndexByPosition(snapshot, position));
                work = true;
            }
        });
        RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.radio_school);
        radioButton2.setOnClickListener(
                new View.OnClickListener() {
            public void onClick(View v) {
                SavedLocations.get().setSchoolLocation(ManageLocationsAdapter.getIndexByPosition(snapshot, position));
                school = true;
            }
        });
        }
        // With a radio group, the selected text comes from the checked button. Layouts that have
        // only the text label instead open the set-location dialog when their group row is tapped.
        if(radioLgroupLoc != null) {
            selectedId = radioLgroupLoc.getCheckedRadioButtonId();
            
            if(selectedId != -1) {
                
                radioSetLocation = (RadioButton) view.findViewById(selectedId);
                savedItemForLocation = radioSetLocation.getText().toString();
            }
        } else if(txtradioLgroupLoc != null) {
            savedItemForLocation = txtradioLgroupLoc.getText().toString();
           
            View setLocAsGroup = view.findViewById(R.id.set_loc_as_group);
            setLocAsGroup.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                	showSetLocationAsAlertDialog();
                }
            });
        }
        

        chkTemp = (CheckBox) view.findViewById(R.id.chk_mtemp);
        View tempNotificationGroup = view.findViewById(R.id.temp_notification_group);
        if (tempNotificationGroup != null) {
            // The whole row handles clicks, and chkTemp is toggled in code unless the clicked view
            // is chkTemp itself. If turning it on hits the notification limit,
            // checkNumberOfNotifications shows its dialog and the box is switched back off before
            // saving.
            tempNotificationGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    	
                    		if(!arg0.equals(chkTemp))
                    				chkTemp.toggle();
                            tempNotification = chkTemp.isChecked();
                            if(tempNotification && checkNumberOfNotifications()) {
                            	chkTemp.setChecked(false);
                            	tempNotification = false;
                            }
                            updateSaveLocations();
                }
            });
        }

        chkAlert = (CheckBox) view.findViewById(R.id.chk_malert);
        
        View severeNotificationGroup = view.findViewById(R.id.severe_notification_group);
         
        
        
        txtAllAlert = (TextView) view.findViewById(R.id.txt_mall_alert);
        txtAllAlertTone = (TextView) view.findViewById(R.id.txt_mall_alert_tone_bubbles);
        
        RelativeLayout layout = (RelativeLayout) getActivity().findViewById(R.id.layout_alert_level); 
        RelativeLayout layout1 = (RelativeLayout) getActivity().findViewById(R.id.layout_alert_tone);
        RelativeLayout layoutAlertLevel = (RelativeLayout) view.findViewById(R.id.layout_alert_level);        
        RelativeLayout layoutAlertTone = (RelativeLayout) view.findViewById(R.id.layout_alert_tone);
    
        // Set up the severe notification click function
        if(severeNotificationGroup != null) {   
        // Turning alerts on builds a SevereNotification from the current level, vibration and
        // tone, saves it and shows the alert settings. Turning them off stores null and hides the
        // settings. When checkNumberOfNotifications reports the limit, the box is unchecked again
        // and the off path runs, so null is saved and the off beacon is sent.
        severeNotificationGroup.setOnClickListener(new View.OnClickListener() {
            
                @Override
                public void onClick(View v) {
                	if(!v.equals(chkAlert))
                		chkAlert.toggle();
                    if(txtAllAlert != null) {
	                    txtAllAlert.setText(R.string.most_severe);
                    }
                    if(chkAlert.isChecked() && checkNumberOfNotifications()) {
                    	chkAlert.setChecked(false);
                    }
                    if (chkAlert.isChecked())
                    {
                        // The chkVibration field is assigned here. The vibration row's listener is
                        // set each time alerts are turned on, replacing the previous one.
                        chkVibration = (CheckBox) view.findViewById(R.id.chk_malerts_vibration);
                        View vibrationGroup = view.findViewById(R.id.layout_alert_vibration);
                        if (vibrationGroup != null) {
                            vibrationGroup.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View arg0)
                                {
                                	if(!arg0.equals(chkVibration))
                                		chkVibration.toggle();
                                    isAlertVibrateOn = chkVibration.isChecked();
                                   severeNotification = new SevereNotification(selectedAlertLevel, isAlertVibrateOn, alertToneUri);
                                    updateSaveLocations();
                                }
                            });
                        }
                        
                        if(isReadySendAlertBeacon) {
                            TwcCfgBeacons.sendBeacon(getActivity(), "push-alert-location-on");
                        }

                        severeNotification = new SevereNotification(selectedAlertLevel, isAlertVibrateOn, alertToneUri);
                        updateSaveLocations();
                        
                        // With a host interface, the host decides what to show. Otherwise the
                        // level, tone and vibration layouts in the activity are shown directly.
                        if(mEditLocationMainFragmentInterface != null)
                            mEditLocationMainFragmentInterface.onAlertLayoutShow(severeNotification);
                        else
                            setAlertsVisible(true);
                    }
                    else
                    {
                        if(isReadySendAlertBeacon) {
                            TwcCfgBeacons.sendBeacon(getActivity(), "push-alert-location-off");
                        }
                        
                        severeNotification = null;
                        updateSaveLocations();
                        if(mEditLocationMainFragmentInterface != null) {
                            Log.w(TAG, "chkAlert is unchecked, call interface");
                            mEditLocationMainFragmentInterface.onAlertLayoutHide();
                        } else {
                            Log.w(TAG, "chkAlert is unchecked, no interface");
                            setAlertsVisible(false);
                        } 
                    }
                }
            });
        }
        // The level row opens a single-choice dialog and the tone row opens the system ringtone
        // picker. Both paths end in a new SevereNotification and a save.
        if(layoutAlertLevel!=null) {
            layoutAlertLevel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        
                        showAlertLevelDialog();
                        }
                });
        }
        if(layoutAlertTone!=null) {
            layoutAlertTone.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {

                    showAlertToneDialog();
                    }
            });
        }
        
        // This local shadows the chkVibration field. A tap on the box itself reads its new checked
        // state, rebuilds the notification and saves.
        CheckBox chkVibration = (CheckBox) view.findViewById(R.id.chk_malerts_vibration);
        if(chkVibration!=null) {
            chkVibration.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                	if(arg0 instanceof CheckBox) {
	                	CheckBox c = (CheckBox)arg0;
	                    isAlertVibrateOn = c.isChecked();
	                    severeNotification = new SevereNotification(selectedAlertLevel, isAlertVibrateOn, alertToneUri);
	                    updateSaveLocations();
                	}
                }
            });
        }
        
        // The view is passed in because getView() still returns null until onCreateView has
        // returned.
        refreshLayout(view);
        return view;
    }

	/**
	 * Looks the layouts up in the activity rather than in the fragment view. Only the level layout
	 * is checked for null, so the tone and vibration layouts are expected to be present alongside
	 * it.
	 */
	protected void setAlertsVisible(boolean b) {
		RelativeLayout layoutAlertLevel = (RelativeLayout) getActivity().findViewById(R.id.layout_alert_level);
		RelativeLayout layoutAlertTone = (RelativeLayout) getActivity().findViewById(R.id.layout_alert_tone);
		RelativeLayout layoutAlertVibrate = (RelativeLayout) getActivity().findViewById(R.id.layout_alert_vibration);
		if(layoutAlertLevel != null) {
			int i = b? View.VISIBLE : View.GONE;
			layoutAlertLevel.setVisibility(i);
			layoutAlertTone.setVisibility(i);
			layoutAlertVibrate.setVisibility(i);
		}
	}

	/**
	 * Flips the alert check box from code and saves the result. Checked becomes unchecked with a
	 * null notification; unchecked becomes checked with a notification built from the current
	 * level, vibration and tone. Unlike the row click handler, it sends no beacon and does not
	 * call checkNumberOfNotifications.
	 */
	protected void checkAlertCheckbox() {
		if(chkAlert.isChecked())
		{
			chkAlert.setChecked(false);
			severeNotification = null;
			updateSaveLocations();
		} else {
			chkAlert.setChecked(true);
			severeNotification = new SevereNotification(selectedAlertLevel, isAlertVibrateOn, alertToneUri);
			updateSaveLocations();
		}	
	}

	/**
	 * Same flip for the temperature box, saving once after either branch.
	 */
	protected void checkTempCheckbox() {
		if(chkTemp.isChecked())
		{
			chkTemp.setChecked(false);
			tempNotification = false;
		} else {
			chkTemp.setChecked(true);
			tempNotification = true;
		}	
		updateSaveLocations();
	}

	/**
	 * Writes the whole option set for this location at once: a new LocationItemOptions from the
	 * nickname, picture URL and both notification fields, stored at the list index that snapshot
	 * and position map to. Nothing is written while locNickname is null, which includes the time
	 * before setLocation runs, since the field starts null.
	 */
	protected void updateSaveLocations()
    {
        if(locNickname != null) {
            savedLocs = SavedLocations.get();
            locationItemOptions = new LocationItemOptions(
                    locNickname, url,
                    tempNotification,
                    severeNotification);
            savedLocs.setOptions(ManageLocationsAdapter.getIndexByPosition(snapshot, position), locationItemOptions);
        }
    }

	/**
	 * Only the tone picker result is handled. On RESULT_OK the picked URI replaces alertToneUri,
	 * and a null URI clears it; on cancel the old tone is kept. Either way the notification is
	 * rebuilt and saved, and the tone label shows the ringtone's title or empty text.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case TONE_PICK:
			{
				if (resultCode == Activity.RESULT_OK)
				{
                    Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    if (uri == null){
                        alertToneUri = null;
                    } else {
                        alertToneUri = uri.toString();
                    }
				}
                severeNotification = new SevereNotification(selectedAlertLevel, isAlertVibrateOn, alertToneUri != null ? alertToneUri : null);
                updateSaveLocations();
                txtAllAlertTone.setText(alertToneUri == null ? "" : RingtoneManager.getRingtone(getActivity(), Uri.parse(alertToneUri)).getTitle(getActivity()));
				break;
			}
			
		}
	}
	
    /**
     * Overload for callers that run after the view exists. Before onCreateView returns, getView()
     * is null and refreshLayout(View) does nothing.
     */
    private void refreshLayout() {
    	refreshLayout(getView());
    }
    
	/**
	 * Copies the loaded fields into the views, and does nothing until the view, the
	 * selected-location label, location and locationItemOptions all exist. Both setLocation and
	 * onCreateView call it, so whichever of them runs second fills the screen. Layouts with the
	 * text label get text, an icon and host callbacks; layouts with the radio group get the
	 * nickname box and a checked button. Both branches then sync the check boxes and the alert
	 * rows.
	 */
	private void refreshLayout(View view) {
        if(view!=null && txtSelectedLoc != null && location != null && locationItemOptions != null) {
            
        txtSelectedLoc.setText(location.buildManufacturedName());
        
        if(txtradioLgroupLoc != null) {
        	int locationIcon = 0;
        	
    		if (ManageLocationsAdapter.getPosition(snapshot, position) == -2){
    			setLocNickname.setVisibility(View.GONE);    			
    		}else {
    			setLocNickname.setVisibility(View.VISIBLE);
    			setLocNickname.setText(this.locNickname);
    		}
    		
            // Example: with work true and home false, lastSelectedLocationAs becomes 1 and the
            // work label and work icon are shown. With no role it becomes 3, and locTypeImage is
            // made INVISIBLE so it still keeps its space in the layout.
            if(home){
            	lastSelectedLocationAs = 0;
                txtradioLgroupLoc.setText(R.string.home);
            	locationIcon = R.drawable.img_icon_loc_home;
            } else if (work) {
            	lastSelectedLocationAs = 1;
            	txtradioLgroupLoc.setText(R.string.work);
            	locationIcon = R.drawable.img_icon_loc_work;
            } else if (school) {
            	lastSelectedLocationAs = 2;
            	txtradioLgroupLoc.setText(R.string.school);
            	locationIcon = R.drawable.img_icon_loc_school;
            } else {
            	lastSelectedLocationAs = 3;
            	txtradioLgroupLoc.setText(R.string.none);
            }
            
            if(locationIcon != 0){
            	Drawable res = getResources().getDrawable(locationIcon);
            	locTypeImage.setVisibility(View.VISIBLE);
            	locTypeImage.setImageDrawable(res);
            }
            else {
            	locTypeImage.setVisibility(View.INVISIBLE);
            }
                   
            // Hide or show the severe notification layout depending on whether a severe notification is set
            if(severeNotification == null)
            	mEditLocationMainFragmentInterface.onAlertLayoutHide();
            else
            	mEditLocationMainFragmentInterface.onAlertLayoutShow(severeNotification);
            
            
        } else if(radioLgroupLoc != null)  {
        	TextView locLabel = (TextView) view.findViewById(R.id.edit_loc_label);
        	if (ManageLocationsAdapter.getPosition(snapshot, position) == -2) {
                editSetLocNickname.setVisibility(View.GONE);
                if(locLabel != null) {
                    locLabel.setVisibility(View.GONE);
                }
        	}else {           
                editSetLocNickname.setVisibility(View.VISIBLE);
                if(locLabel != null) {
                    locLabel.setVisibility(View.VISIBLE);
                }
        		editSetLocNickname.setText(this.locNickname);
        	}

        	// An id of -1 stands for no role. In that case the group is cleared instead of a
        	// button being toggled. Example: with school true, radio_school is toggled on.
        	int id = -1;
        	
            if(this.home){
            	id = R.id.radio_home;
            	}
            else if (this.work){
            	id = R.id.radio_work;
            	}
            else if (this.school){
            	id = R.id.radio_school;
            	}
            else {
            radioLgroupLoc.clearCheck();
            }
        	
        	if(id!=-1) {
        		radioSetLocation = (RadioButton) radioLgroupLoc.findViewById(id);     
        		radioSetLocation.toggle();
        	}
        	
            
        }        
        // severeState is captured before the alert fields below are reloaded from
        // severeNotification. The check boxes are changed only when they differ from the stored
        // state.
        boolean severeState = severeNotification != null;
        if(this.tempNotification != chkTemp.isChecked()){
            chkTemp.setChecked(this.tempNotification);
        }
        if(severeNotification != null)
        {   
            RelativeLayout layoutAlertLevel = (RelativeLayout) view.findViewById(R.id.layout_alert_level);                
        	RelativeLayout layoutAlertTone = (RelativeLayout) view.findViewById(R.id.layout_alert_tone);
            RelativeLayout layoutAlertVibrate = (RelativeLayout) view.findViewById(R.id.layout_alert_vibration);
            if(layoutAlertLevel != null)
            {
                layoutAlertLevel.setVisibility(View.VISIBLE);
                layoutAlertTone.setVisibility(View.VISIBLE);
                layoutAlertVibrate.setVisibility(View.VISIBLE);
                // Level, vibration and tone are reloaded from the stored notification only when
                // the level layout exists in this view.
                selectedAlertLevel = severeNotification.getLevel();
                isAlertVibrateOn = severeNotification.isVibrate();
                alertToneUri = severeNotification.getAudioAlert();
                CheckBox chkVibration = (CheckBox) view.findViewById(R.id.chk_malerts_vibration);
                if(chkVibration != null)
                	chkVibration.setChecked(isAlertVibrateOn);
            }
        }
        
        isReadySendAlertBeacon = false;
        
        if(severeState != chkAlert.isChecked()) chkAlert.setChecked(severeState);
        isReadySendAlertBeacon = true;
        
        if(severeState)
        {
        	setAlertsVisible(true);
            if(txtAllAlert != null)
            {
            	// The level label is the array entry at selectedAlertLevel. For example, level 0
            	// shows the first entry of settings_severe_filter_list.
            	CharSequence items[] = getResources().getStringArray(R.array.settings_severe_filter_list);
                txtAllAlert.setText(items[selectedAlertLevel].toString());
            }
            if(txtAllAlertTone != null) {
            	// The tone title here is resolved with the application context from
            	// FlagshipApplication, not with the activity.
            	txtAllAlertTone.setText(alertToneUri == null ? "" : RingtoneManager.getRingtone(FlagshipApplication.getRootContext(), Uri.parse(alertToneUri)).getTitle(FlagshipApplication.getRootContext()));
            }
            CheckBox chkVibration = (CheckBox) view.findViewById(R.id.chk_malerts_vibration);
            if(chkVibration != null)
            	chkVibration.setChecked(isAlertVibrateOn);
        } else {
            setAlertsVisible(false);
        }
    }
    }

    /**
     * Returns true when the current SavedLocations snapshot holds exactly two notification
     * indexes. In that case, if the fragment is attached, it also shows a dialog that cannot be
     * cancelled and names those locations. Example: indexes {1, 4} list both names, while {3, 3}
     * lists the name once. Any other count returns false and shows no dialog.
     */
    private boolean checkNumberOfNotifications() {
    	boolean more = false;
    	Activity activity = getActivity();
    	// A new snapshot is taken so the count reflects saves made since setLocation, not the
    	// fragment's stored snapshot.
    	SavedLocationsSnapshot tempSnapshot = SavedLocations.get().createSnapshot();
    	int numNotifications = tempSnapshot.getNotificationIndexes().length;
    	if(numNotifications == 2) {
    		more = true;
    		if(activity != null) {
	    		int[] notificationIndices = tempSnapshot.getNotificationIndexes();
	    		StringBuffer buf = new StringBuffer();
	    		
	    		buf = buf.append(this.getResources().getString(R.string.two_notifications_already)).append("\n");
	    		buf = buf.append(tempSnapshot.getLocationFromList(notificationIndices[0]).getName());
	    		if(notificationIndices[0] !=  notificationIndices[1])
	    			buf = buf.append("\n").append(tempSnapshot.getLocationFromList(notificationIndices[1]).getName());
	    		
	    		buf = buf.append("\n").append(this.getResources().getString(R.string.two_notifications_turn_one_off));
	    		TextView tv = new TextView(activity);
	    		// LinkMovementMethod together with setClickable makes any links in the message
	    		// text tappable.
	    		tv.setMovementMethod(LinkMovementMethod.getInstance());
	    		tv.setClickable(true);
	    		tv.setPadding(4, 2, 4, 2);
	    		tv.setText(buf.toString());
	    		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    		builder.setView(tv);
		    	// The OK button's handler is empty, so pressing it just dismisses the dialog.
		    	builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		               }
		           });
		    	builder.setCancelable(false);
	    		builder.show();
    		}
    	}
    	return more;
	}

    /**
     * Lets the host supply the callback, so the landscape cast in onCreateView is skipped.
     */
    public void setInterface(EditLocationMainFragmentInterface n) {
        mEditLocationMainFragmentInterface = n;
    }

    /**
     * Shows the set_location_as list with the current role preselected. Each tapped row is kept in
     * lastSelectedLocationAs, and OK reads the checked row's text from the dialog's own list view.
     */
    private void showSetLocationAsAlertDialog() {
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.set_location);

        builder.setSingleChoiceItems(R.array.set_location_as, lastSelectedLocationAs, new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	lastSelectedLocationAs = which;
                
            }
        }); 
     

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ListView setLocationList = ((AlertDialog)dialog).getListView();
                String checkedItemForLocation = (String)setLocationList.getAdapter().getItem(setLocationList.getCheckedItemPosition());
                if(txtradioLgroupLoc!=null) {
                    txtradioLgroupLoc.setText(checkedItemForLocation);
                }
                
                savedLocs = SavedLocations.get();
                
                // All three role flags are cleared first. The chosen text is then matched against
                // "home", "school" and "work", ignoring case. Text that matches none of them
                // leaves all three false and writes no role to SavedLocations.
                home = false;
                school = false;
                work = false;
                if(HOME_STRING.equalsIgnoreCase(checkedItemForLocation)){
                    savedLocs.setHomeLocation(ManageLocationsAdapter.getIndexByPosition(snapshot, position));
                    home = true;
                    SavedLocationsSnapshot tempSnapshot = SavedLocations.get().createSnapshot();
                    // Same re-derivation of position and snapshot as the home radio button. Only
                    // the home choice moves position; school and work keep it.
                    position = ManageLocationsAdapter.getPositionFromIndex(tempSnapshot, tempSnapshot.findFirstIndex(location));
                    snapshot = tempSnapshot;
                } else {
                    if (SCHOOL_STRING.equalsIgnoreCase(checkedItemForLocation)){
                        savedLocs.setSchoolLocation(ManageLocationsAdapter.getIndexByPosition(snapshot, position));
                        school = true;
                    }   else if (WORK_STRING.equalsIgnoreCase(checkedItemForLocation)){
                        savedLocs.setWorkLocation(ManageLocationsAdapter.getIndexByPosition(snapshot, position));
                        work = true;
                    }

                    // The home path skips this step, because its label was already set above.
                    savedItemForLocation = checkedItemForLocation;
                    refreshLayout();
                }
            }
        });
        builder.show();
        
    }
    
    /**
     * Lists the severity names with the last picked row preselected, and only OK applies the
     * choice. OK stores the index, rebuilds the notification with the current vibration and tone,
     * saves it and shows the name. Dismissing the dialog another way leaves selectedAlertLevel
     * unchanged, while lastSelectedAlertLevel keeps the last tapped row.
     */
    private void showAlertLevelDialog() {
    	final CharSequence items[] = getResources().getStringArray(R.array.settings_severe_filter_list);
        // Show the selected severe notification filter dialog box
    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    	builder.setTitle(R.string.set_alert_level);
    	builder.setSingleChoiceItems(items, lastSelectedAlertLevel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				lastSelectedAlertLevel = which;
			}
		});
    	builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

    		@Override
    		public void onClick(DialogInterface dialog, int which) {
    			String selectedAlertLevelName = items[lastSelectedAlertLevel].toString();
    			selectedAlertLevel = lastSelectedAlertLevel;
    			
                severeNotification = new SevereNotification(selectedAlertLevel, isAlertVibrateOn, alertToneUri);
                updateSaveLocations();
                
    			txtAllAlert.setText(selectedAlertLevelName);
    		}
		});
    	builder.show();
    }
    
    /**
     * Starts the system ringtone picker limited to notification sounds, with the current tone or
     * none preselected. The result arrives in onActivityResult under TONE_PICK.
     */
    private void showAlertToneDialog() {
    	// Show the tone selection
    	Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
    	intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
    	intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.ringtone));
    	intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, alertToneUri);
		if (alertToneUri != null)
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(alertToneUri));
		else
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri) null);
    	startActivityForResult(intent, TONE_PICK);
    }
    
	public void setLocation(SavedLocationsSnapshot badsnapshot, int position){
		// A fresh snapshot is taken from SavedLocations and the passed snapshot is not read.
		// Position is interpreted against this fresh snapshot, and later index lookups in this
		// fragment use it too until a home choice replaces both.
		snapshot = SavedLocations.get().createSnapshot();
		this.position = position;
		location = ManageLocationsAdapter.getLocationByPosition(snapshot, position);
		if(editSetLocNickname != null) {
		    editSetLocNickname.setText("");
		    editSetLocNickname.setVisibility(View.INVISIBLE);
		}
		int numNotifications = snapshot.getNotificationIndexes().length;
    	if(numNotifications > 0) {
    		int[] notificationIndices = snapshot.getNotificationIndexes();
    		StringBuffer buf = new StringBuffer();
    		buf = buf.append("Notifications:").append("\n");
    		buf = buf.append(snapshot.getLocationFromList(notificationIndices[0]).getName());
    		if(notificationIndices.length > 1 && notificationIndices[0] !=  notificationIndices[1])
    			buf.append("\n").append(snapshot.getLocationFromList(notificationIndices[1]).getName());
    	}
        logEverything(snapshot);
        
		// The loop in logEverything leaves these fields holding the last location's values, so
		// they are all loaded again here for the selected location.
		locationItemOptions = snapshot.getOptions(ManageLocationsAdapter.getIndexByPosition(snapshot, position));
        
        severeNotification = locationItemOptions.getSevereNotification();
        tempNotification = locationItemOptions.hasTemperatureNotification();
        
        this.url = locationItemOptions.getPictureUrl();
        this.locNickname = locationItemOptions.getNickname();
        // Roles are decided by equals between this location and each role location in the same
        // snapshot.
        this.home = location.equals(snapshot.getHomeLocation());
        this.school = location.equals(snapshot.getSchoolLocation());
        this.work = location.equals(snapshot.getWorkLocation());
        
        // Redraws only when a view already exists; otherwise onCreateView does it when it runs.
        refreshLayout();
    }

	/**
	 * Walks every location in the snapshot and assigns its options and role flags to this
	 * fragment's fields, one location after another. After the loop the fields hold the last
	 * location's values, and an empty snapshot leaves them untouched. Nothing is written to the
	 * log.
	 */
	public void logEverything(SavedLocationsSnapshot snapshot) {

        int count = snapshot.getCount();
        for(int i=0; i<count; i++) {
            TwcLocation location = snapshot.getLocationFromList(i);
            locationItemOptions = snapshot.getOptions(i);
            
            severeNotification = locationItemOptions.getSevereNotification();
            tempNotification = locationItemOptions.hasTemperatureNotification();
            
            this.url = locationItemOptions.getPictureUrl();
            this.locNickname = locationItemOptions.getNickname();
            this.home = location.equals(snapshot.getHomeLocation());
            this.school = location.equals(snapshot.getSchoolLocation());
            this.work = location.equals(snapshot.getWorkLocation());
        } 
		
	}

	/**
	 * Entry point for the host's alert level control. The work is posted with runOnUiThread, so an
	 * attached activity is required. The runnable sets the level, rebuilds the notification from
	 * the level, vibration and tone, and saves, but it does not update this fragment's alert
	 * labels or check boxes.
	 */
	public void setAlertLevelSelected(final int level) {
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				selectedAlertLevel = level;
                severeNotification = new SevereNotification(selectedAlertLevel, isAlertVibrateOn, alertToneUri);
                updateSaveLocations();
				
			}
		});

	}

	/**
	 * Same pattern for the tone. A null toneUri stores a notification without a tone.
	 */
	public void setAlertToneSelected(final String toneUri) {
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				alertToneUri  = toneUri;
                severeNotification = new SevereNotification(selectedAlertLevel, isAlertVibrateOn, alertToneUri);
                updateSaveLocations();
				
			}
		});

	}


	/**
	 * Same pattern for vibration, updating isAlertVibrateOn before the rebuild and save.
	 */
	public void setAlertVibration(final boolean isAlertVibrate) {
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				isAlertVibrateOn = isAlertVibrate;
                severeNotification = new SevereNotification(selectedAlertLevel, isAlertVibrateOn, alertToneUri);
                updateSaveLocations();
			}
		});
	}
	
}
