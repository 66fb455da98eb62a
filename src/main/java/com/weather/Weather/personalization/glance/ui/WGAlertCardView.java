/*
 * A card view that reports its alert switch's on/off changes to a registered listener, tagged with
 * the alert item and list position it was given. setSwitchEvent must run once the card's layout
 * holds the switch, since it finds the switch by id and makes the card its checked-change
 * listener. setGlanceAlert and setAlertStatusChangeListener supply the item and the receiver. Each
 * toggle with a listener set notifies the tooltip introducer, reports enable or disable with the
 * item, then reports the position.
 */
package com.weather.Weather.personalization.glance.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.weather.Weather.R;
import com.weather.Weather.glance.provider.GlanceListItem;
import com.weather.Weather.glance.provider.GlanceTooltipIntroducer;

public class WGAlertCardView extends CardView implements CompoundButton.OnCheckedChangeListener {
    
    private GlanceListItem glanceAlert;
    private AlertStatusChangeListener alertStatusChangeListener;
    private int position;

    public WGAlertCardView(final Context context) {
        super(context);
    }

    public WGAlertCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public WGAlertCardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setSwitchEvent(final int position) {
        // The switch must be present in this card's layout, or the next line fails on a null view.
        final SwitchCompat alertSwitchCompat = (SwitchCompat) findViewById(R.id.alert_switch_glance);
        alertSwitchCompat.setOnCheckedChangeListener(this);
        this.position = position;
    }
    
    public void setGlanceAlert(final GlanceListItem glanceAlert) {
        this.glanceAlert = glanceAlert;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no listener set, toggles are ignored entirely, including the tooltip notification.
        if(alertStatusChangeListener != null) {
            GlanceTooltipIntroducer.onGlanceNotifyClicked();
            if(isChecked) {
                // The item passed is whatever setGlanceAlert last stored, and is null if it was
                // never called.
                alertStatusChangeListener.alertEnabled(glanceAlert);
            }else {
                alertStatusChangeListener.alertDisabled(glanceAlert);
            }
            // Sent for both directions, after the item callback, with the position from the last
            // setSwitchEvent call.
            alertStatusChangeListener.alertChanged(position);
        }
    }
    public void setAlertStatusChangeListener(final AlertStatusChangeListener alertStatusChangeListener) {
        this.alertStatusChangeListener = alertStatusChangeListener;
    }

    public interface AlertStatusChangeListener {
        void alertEnabled(final GlanceListItem glanceAlert);
        void alertDisabled(final GlanceListItem glanceAlert);
        void alertChanged(final int position);
    }
}
