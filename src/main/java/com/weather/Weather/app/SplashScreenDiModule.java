/*
 * Dagger module binding the splash screen's view, given at construction, plus the shared
 * AirlockManager and TwcPrefs instances and a privacy manager Single for the presenter.
 */
package com.weather.Weather.app;

import com.google.common.base.Preconditions;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.privacy.manager.PrivacyManager;
import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;

import dagger.Provides;
import io.reactivex.Single;

@dagger.Module
public class SplashScreenDiModule {

    private SplashScreenContract.SplashScreenView view;

    public SplashScreenDiModule(SplashScreenContract.SplashScreenView view){
        // A null view is rejected when the module is built, so getConfig never returns null.
        this.view = Preconditions.checkNotNull(view);
    }

    @Provides
    public SplashScreenContract.SplashScreenView getConfig(){
        return view;
    }

    @Provides
    public AirlockManager getAirlockManger(){
        return AirlockManager.getInstance();
    }

    @Provides
    public Prefs<TwcPrefs.Keys> getPrefs(){
        return TwcPrefs.getInstance();
    }

    /**
     * The privacy manager the splash presenter waits on; it comes from the app's binding of
     * PrivacyManager.
     */
    @Provides
    public Single<PrivacyManager> getPrivacyManagerSingle(PrivacyManager privacyManager) {
        // Single.just emits this same, already-built instance to every subscriber at once.
        return Single.just(privacyManager);
    }
}
