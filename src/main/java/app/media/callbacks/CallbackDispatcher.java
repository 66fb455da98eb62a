/*
 * Adapts one object to several unrelated callback interfaces, each of which forwards to a static
 * helper or to a method on the stored target. Only get() reads the index. Every other callback
 * ignores it and casts the target to the one type its helper needs. An instance therefore works
 * only through the interface that matches its target's type, and a mismatch fails with
 * ClassCastException when the callback fires.
 */
package app.media.callbacks;

import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.extractor.ts.SeiReader;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.mapbox.maps.CameraChangedCoalesced;
import com.mapbox.maps.CameraChangedCoalescedCallback;
import com.mapbox.maps.plugin.scalebar.ScaleBarPluginImpl;
import com.moengage.pushbase.internal.activity.PermissionActivity;

import io.bidmachine.NetworkAdUnit;
import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParamsKt;
import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.media3.common.TrackGroup;
import io.bidmachine.media3.exoplayer.source.ProgressiveMediaExtractor;
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

public final class CallbackDispatcher implements ReorderingBufferQueue.OutputConsumer, CameraChangedCoalescedCallback, ActivityResultCallback, BinarySearchSeeker.SeekTimestampConverter, LazyValue, ProgressiveMediaExtractor.Factory, DefaultTrackSelector.TrackInfo.Factory, EventSource.Factory {

    /**
     * Chooses the helper inside get(); the other callbacks never read it.
     */
    public final int index;
    /**
     * Held untyped and cast on each call, so nothing checks its type until a callback runs.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // androidx.media3.container.ReorderingBufferQueue.OutputConsumer
    public void consume(long timeUs, ParsableByteArray parsableByteArray) {
        SeiReader.a((SeiReader) this.target, timeUs, parsableByteArray);
    }

    @Override // io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        return DefaultTrackSelector.e((DefaultTrackSelector.Parameters) this.target, rendererIndex, trackGroup, formatSupport);
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public Object get() {
        // Indices 4 through 7 pick one of four AdaptiveRenderingParamsKt helpers, each with its
        // own cast of the target; all other values, including 0 to 3, fall to the default.
        switch (this.index) {
            case 4:
                return AdaptiveRenderingParamsKt.b((Rendering.Phase.Event.Task.TaskName) this.target);
            case 5:
                return AdaptiveRenderingParamsKt.d((Rendering.Phase.ViewComponent.ViewComponentType) this.target);
            case 6:
                return AdaptiveRenderingParamsKt.c((Rendering.Phase.Event.EventName) this.target);
            case 7:
                return AdaptiveRenderingParamsKt.g((Rendering.Image.ScaleType) this.target);
            default:
                // Any unmatched index, such as 0 or 9, treats the target as a NetworkAdUnit.
                return GAMLoader.a((NetworkAdUnit) this.target);
        }
    }

    @Override // okhttp3.sse.EventSource.Factory
    public EventSource newEventSource(Request request, EventSourceListener eventSourceListener) {
        // The target here must be an okhttp Call.Factory, such as an OkHttpClient, and is passed
        // along with the request and listener.
        return EventSources.a((Call.Factory) this.target, request, eventSourceListener);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        // The activity result is cast to Boolean before forwarding, so this callback suits only
        // launchers whose result type is Boolean.
        PermissionActivity.m((PermissionActivity) this.target, (Boolean) result);
    }

    @Override // com.mapbox.maps.CameraChangedCoalescedCallback
    public void run(CameraChangedCoalesced cameraChangedCoalesced) {
        ScaleBarPluginImpl.a((ScaleBarPluginImpl) this.target, cameraChangedCoalesced);
    }

    @Override // com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter
    public long timeUsToTargetTime(long timeUs) {
        // Converts the seek time into a FLAC sample number using the stream metadata held as the
        // target, so the binary search works in sample numbers rather than microseconds.
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }
}
