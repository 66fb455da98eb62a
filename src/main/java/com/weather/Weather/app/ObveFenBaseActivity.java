package com.weather.Weather.app;

import android.app.Activity;

import com.obvefen.api.ext.ObveFen;
import com.weather.Weather.util.FlagshipApplication;

/**
 * Base of the older (tablet) screens: tells ObveFen of the screen's start, resume, pause and stop
 * when the app uses ObveFen, as the gen-2 main screen does.
 */
public abstract class ObveFenBaseActivity extends Activity {

    @Override
    protected void onStart() {
        super.onStart();
        if (FlagshipApplication.isUseObveFen()) {
            ObveFen.getInstance().onActivityStart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (FlagshipApplication.isUseObveFen()) {
            ObveFen.getInstance().onActivityResume(this);
        }
    }

    @Override
    protected void onPause() {
        if (FlagshipApplication.isUseObveFen()) {
            ObveFen.getInstance().onActivityPause(this);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (FlagshipApplication.isUseObveFen()) {
            ObveFen.getInstance().onActivityStop(this);
        }
        super.onStop();
    }
}
