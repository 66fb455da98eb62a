package com.weather.dal.system;

import com.weather.dal.util.ChangeBroadcaster;

/**
 * Tells the data layer's listeners where the main screen (WeatherController) is in its life
 * cycle: created, resumed, paused, destroyed. Listeners get each event while they are registered.
 */
public final class EventHandlers extends ChangeBroadcaster<EventHandlers.Event> {

    /** The main screen's life cycle events. */
    public enum Event {
        WEATHER_CONTROLLER_CREATE,
        WEATHER_CONTROLLER_RESUME,
        WEATHER_CONTROLLER_PAUSE,
        WEATHER_CONTROLLER_DESTROY
    }

    private static final EventHandlers INSTANCE = new EventHandlers();

    private EventHandlers() {
    }

    public static EventHandlers get() {
        return INSTANCE;
    }

    public void notifyOnWeatherControllerOnCreate() {
        notifyListeners(Event.WEATHER_CONTROLLER_CREATE);
    }

    public void notifyOnWeatherControllerOnResume() {
        notifyListeners(Event.WEATHER_CONTROLLER_RESUME);
    }

    public void notifyOnWeatherControllerOnPause() {
        notifyListeners(Event.WEATHER_CONTROLLER_PAUSE);
    }

    public void notifyOnWeatherControllerDestroy() {
        notifyListeners(Event.WEATHER_CONTROLLER_DESTROY);
    }
}
