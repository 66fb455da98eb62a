package com.weather.Weather.dag;

import android.util.Log;

import com.weather.dal.locations.SavedLocations;
import com.weather.dal.locations.TwcLocation;
import com.weather.dal2.locations.SavedLocation;
import com.weather.dal2.weatherconnections.RequestManager;
import com.weather.dal2.weatherdata.WeatherForLocation;
import com.weather.dal2.weatherdata.WeatherForLocationRepo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks for several weather products of a place at once, over the data layer: the weather data
 * posted on its bus ({@link WeatherForLocationRepo}) is kept per place, and a request is answered
 * from the place's last successful data; with {@code force}, or without such data, the request goes
 * to {@link RequestManager} and is answered by the next data posted for the place (or the error).
 * The receiver gets one {@link ComboWeatherResponse} with its weather types, on a background thread.
 */
public final class ComboWeatherConnection {
    private static final String TAG = "ComboWeatherConnection";
    /** How long a request waits for the data of its place. */
    static final long TIMEOUT_SECONDS = 30;

    /** The last weather data posted per place key, with when it came. */
    private static final Map<String, Received> latest = new ConcurrentHashMap<>();
    @Nullable private static WeatherForLocationRepo repo;

    private static final class Received {
        final WeatherForLocation weather;
        final long time;

        Received(WeatherForLocation weather, long time) {
            this.weather = weather;
            this.time = time;
        }
    }

    private final ComboWeatherReceiver receiver;
    private final RequestManager requestManager;

    public ComboWeatherConnection(ComboWeatherReceiver receiver) {
        this(receiver, new RequestManager());
    }

    ComboWeatherConnection(ComboWeatherReceiver receiver, RequestManager requestManager) {
        this.receiver = receiver;
        this.requestManager = requestManager;
    }

    private static synchronized WeatherForLocationRepo repo() {
        if (repo == null) {
            repo = new WeatherForLocationRepo();
            repo.getWeatherStream().subscribe(ComboWeatherConnection::remember,
                    error -> Log.w(TAG, "weather stream failed", error));
        }
        return repo;
    }

    /** Keeps {@code weather} as its place's last data, unless it failed and the place has successful data. */
    static void remember(WeatherForLocation weather) {
        String key = weather.getMetadata().getLocation().getLocationKey();
        Received previous = latest.get(key);
        if (!weather.getMetadata().isSuccess() && previous != null && previous.weather.getMetadata().isSuccess()) {
            return;
        }
        latest.put(key, new Received(weather, System.currentTimeMillis()));
    }

    /** When the last successful weather data of the place {@code key} came (ms since the epoch), 0 if none did. */
    public static long getLastUpdatedTime(String key) {
        Received received = latest.get(key);
        return received != null && received.weather.getMetadata().isSuccess() ? received.time : 0L;
    }

    /**
     * Asks for the receiver's weather types of {@code location}; {@code userData} comes back in the
     * response. {@code force} asks for new data even when the place's data is at hand.
     */
    public void request(@Nullable TwcLocation location, @Nullable final Object userData, boolean force) {
        final Set<WeatherType> types = receiver.getWeatherTypes();
        if (location == null) {
            deliver(ComboWeatherResponse.failed(types, new IllegalArgumentException("no location"), userData));
            return;
        }
        final WeatherForLocationRepo weatherRepo = repo();
        final String key = location.getKey();
        final Received cached = latest.get(key);
        if (!force && cached != null && cached.weather.getMetadata().isSuccess()) {
            deliver(ComboWeatherResponse.of(types, cached.weather, userData));
            return;
        }
        SavedLocation place = SavedLocations.get().getSavedLocation(location);
        if (place == null) {
            deliver(ComboWeatherResponse.failed(types, new IllegalStateException("not a known place: " + key), userData));
            return;
        }
        Single<WeatherForLocation> posted = weatherRepo.getWeatherStream()
                .filter(weather -> key.equals(weather.getMetadata().getLocation().getLocationKey())
                        && (cached == null || weather != cached.weather))
                .firstOrError()
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .cache();
        posted.subscribe(weather -> { }, error -> { });
        List<String> products = new ArrayList<>();
        for (WeatherType type : types) {
            products.add(type.name());
        }
        requestManager.requestWeather(place, products)
                .andThen(posted)
                .subscribeOn(Schedulers.io())
                .subscribe(weather -> receiver.onFinished(ComboWeatherResponse.of(types, weather, userData)),
                        error -> receiver.onFinished(ComboWeatherResponse.failed(types, error, userData)));
    }

    private void deliver(final ComboWeatherResponse response) {
        Schedulers.io().scheduleDirect(() -> receiver.onFinished(response));
    }
}
