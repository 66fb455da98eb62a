/*
 * Assembles the fixed set of bid token info providers into one composite. The factory builds
 * twelve provider objects, each wired to a context or service read from the shared CanvasState
 * singletons, and hands the list to HeaderInfoUpdater. Those getters are read at the moment
 * createProviders runs, so the providers get whatever the singletons hold then. A second factory
 * method returns the ILRD tracker from the same shared state.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

import com.moloco.sdk.internal.ortb.model.DailyHeaderUpdateScope;
import com.moloco.sdk.internal.services.bidtoken.PrivacySettingsSource;
import com.moloco.sdk.publisher.privacy.InternalMolocoPrivacySettingsImpl;
import com.moloco.sdk.service_locator.CanvasState;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Creates the list of bid token info providers.
 */
public interface BidTokenProviders extends PredicateAdapter<ClientActionHandler> {

  /**
   * Shared factory reachable from the interface; it is the same object as Factory.instance.
   */
  @NotNull
  public static final Factory FACTORY = Factory.instance;

  static final class Factory {

    public static final Factory instance = new Factory();

    /**
     * Each call builds a fresh list of fresh provider objects. The list order shown here is the
     * order passed to HeaderInfoUpdater, and listOf returns a read-only list.
     */
    @NotNull
    public final BidTokenProviders createProviders() {
        // The privacy provider wraps a settings source built from the current context. The network
        // provider is the only one that receives two services: network info and connection status.
        List<PredicateAdapter> elements = CollectionsKt.listOf(
                new PredicateAdapter[]{
                        new ContentDescriptionScope(),
                        new ComposableContentLambda(new PrivacySettingsSource(new InternalMolocoPrivacySettingsImpl(CanvasState.INSTANCE.getContext()))),
                        new MenuItemClickAction(CanvasState.CarouselSwipeListener.INSTANCE.getActivityManager()),
                        new AdsStateUpdater(CanvasState.INSTANCE.getContext()),
                        new PlacesEditHandler(CanvasState.InfoModule.INSTANCE.getUserInfoService()),
                        new BreathingHeroUpdater(CanvasState.ServicesModule.INSTANCE.getAppInfoService()),
                        new ComposeDefaultLambda(CanvasState.CarouselSwipeListener.INSTANCE.getDeviceInfoService()),
                        new BestTimesStateMapper(CanvasState.ServicesModule.INSTANCE.getNetworkInfoService(), CanvasState.ServicesModule.INSTANCE.getConnectionStatusService()),
                        new AppStateSelector(CanvasState.ServicesModule.INSTANCE.getAudioInfoService()),
                        new BaseSolarEventSelector(CanvasState.ServicesModule.INSTANCE.getAdDataService()),
                        new CloseButtonAction(new DailyHeaderUpdateScope(10)),
                        new PreviewUpdateScope(CanvasState.INSTANCE.getContext(), null, null, 6, null)});
        return new HeaderInfoUpdater(elements);
    }

    /**
     * Builds nothing itself; it returns the tracker held by the ILRD module's component at call
     * time.
     */
    public static final com.moloco.sdk.internal.ilrd.IlrdTracker createIlrdTracker() {
        return CanvasState.IlrdModule.INSTANCE.getIlrdComponent().getTracker();
    }

    }
}
