/*
 * Packs eleven captured values for six different callbacks into one Function1: list items, a
 * places state builder, web view setup, travel search items, registration form fields and radar
 * menu items. Each constructor fixes $classId and stores its arguments in the shared Object fields
 * in its own order. invoke then casts those fields back and forwards them, followed by its single
 * argument, to the matching function. A field is only meaningful together with $classId, and the
 * constructor used and the branch read must agree, or the casts fail.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import android.webkit.WebView;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.designlib.data.VideoListItem;
import com.weather.corgikit.sdui.designlib.places.CurrentLocationCardData;
import com.weather.corgikit.sdui.designlib.places.MyPlacesState;
import com.weather.corgikit.sdui.designlib.places.PlaceCardData;
import com.weather.corgikit.sdui.designlib.places.PlacesViewModel;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.WebViewPageKt;
import com.weather.corgikit.sdui.rendernodes.Pill;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchContentKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchUiState;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelPlaceWeatherData;
import com.weather.corgikit.ui.impl.onboarding.ErrorMessagesSignUp;
import com.weather.corgikit.ui.impl.onboarding.RegistrationFormFieldsKt;
import com.weather.corgikit.ui.stateless.radar.LayerReorderState;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuActions;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuData;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuKt;
import com.weather.corgikit.ui.stateless.radar.RadarMapTypeSectionData;
import com.weather.upsx.model.UserDemographics;
import com.weather.util.net.NetworkRetrier;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableMap;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public final class ScreenDispatchFunction1 implements Function1 {
    // Selects which lambda body this instance runs.
    public final int $classId;
    /**
     * All eleven slots are typed Object because each branch stores different types in them. The
     * matching constructor shows what a given id puts where.
     */
    public final Object $accountItems;
    public final Object $focusedField;
    public final Object $accountItems$delegate;
    public final Object $registrationErrors;
    public final Object $viewModel;
    public final Object $isPasswordVisible$delegate;
    public final Object $content$delegate;
    public final Object $focusedContent$delegate;
    public final Object $uiState$delegate;
    public final Object $this_renderRegistrationFields;
    public final Object $scrollState;

    /**
     * Fixes $classId at 3. Its parameters map one to one, in order, onto the first eleven
     * arguments of travelDestinationSearchItems.
     */
    public ScreenDispatchFunction1(TravelDestinationSearchUiState travelDestinationSearchUiState, String str, Function1 function1, Function1 function12, Function0 function0, String str2, Function0 function02, String str3, TravelPlaceWeatherData travelPlaceWeatherData, Function0 function03, ImmutableMap immutableMap) {
        this.$classId = 3;
        this.$accountItems = travelDestinationSearchUiState;
        this.$focusedField = str;
        this.$accountItems$delegate = function1;
        this.$registrationErrors = function12;
        this.$viewModel = function0;
        this.$isPasswordVisible$delegate = str2;
        this.$content$delegate = function02;
        this.$focusedContent$delegate = str3;
        this.$uiState$delegate = travelPlaceWeatherData;
        this.$this_renderRegistrationFields = function03;
        this.$scrollState = immutableMap;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument to invoke is always passed last. Its type depends on the branch: a
        // LazyListScope for ids 0, 3 and the default, a MyPlacesState.Success for 1, a WebView for
        // 2, a FocusState for 4 and a String for 5.
        switch (this.$classId) {
            case 0:
                LazyListScope lazyListScope = (LazyListScope) obj;
                return VideoPlayerPlaylistKt.videoPlaylistItems((Map) this.$accountItems, (Pill) this.$registrationErrors, (ImmutableList) this.$viewModel, (VideoListItem.Video) this.$content$delegate, (VideoListItem.Video) this.$focusedContent$delegate, (String) this.$focusedField, (AnalyticsLogger) this.$uiState$delegate, (Function1) this.$accountItems$delegate, (String) this.$isPasswordVisible$delegate, (LazyListState) this.$this_renderRegistrationFields, (Modifier) this.$scrollState, lazyListScope);
            case 1:
                MyPlacesState.Success success = (MyPlacesState.Success) obj;
                // This call receives two MyPlacesState.Success values: the one captured at
                // construction in $viewModel, second in the list, and the one passed to invoke,
                // last.
                return PlacesViewModel.buildPlacesScreenState((List) this.$registrationErrors, (MyPlacesState.Success) this.$viewModel, (AppState) this.$content$delegate, (Map) this.$accountItems, (List) this.$focusedContent$delegate, (Map) this.$focusedField, (Map) this.$isPasswordVisible$delegate, (PlaceCardData) this.$uiState$delegate, (CurrentLocationCardData) this.$accountItems$delegate, (PlacesViewModel) this.$this_renderRegistrationFields, (UserDemographics) this.$scrollState, success);
            case 2:
                WebView webView = (WebView) obj;
                // Only the WebView comes from invoke. The OkHttpClient, NetworkRetrier, MediaType
                // and the rest were fixed when the id 2 constructor ran.
                return WebViewPageKt.configureWebView((String) this.$focusedField, (CoroutineScope) this.$accountItems, (MutableState) this.$registrationErrors, (MutableState) this.$viewModel, (String) this.$isPasswordVisible$delegate, (String) this.$content$delegate, (MediaType) this.$focusedContent$delegate, (ImmutableMap) this.$uiState$delegate, (OkHttpClient) this.$accountItems$delegate, (NetworkRetrier) this.$this_renderRegistrationFields, (MutableState) this.$scrollState, webView);
            case 3:
                LazyListScope lazyListScope2 = (LazyListScope) obj;
                return TravelDestinationSearchContentKt.travelDestinationSearchItems((TravelDestinationSearchUiState) this.$accountItems, (String) this.$focusedField, (Function1) this.$accountItems$delegate, (Function1) this.$registrationErrors, (Function0) this.$viewModel, (String) this.$isPasswordVisible$delegate, (Function0) this.$content$delegate, (String) this.$focusedContent$delegate, (TravelPlaceWeatherData) this.$uiState$delegate, (Function0) this.$this_renderRegistrationFields, (ImmutableMap) this.$scrollState, lazyListScope2);
            case 4:
                FocusState focusState = (FocusState) obj;
                // Ids 4 and 5 can only be set by the general constructor. Both cast
                // $uiState$delegate, which that constructor types as State, down to MutableState,
                // so that argument must be a MutableState for these ids.
                return RegistrationFormFieldsKt.renderRegistrationFields((RegistrationUiState) this.$accountItems, (ErrorMessagesSignUp) this.$registrationErrors, (RegistrationViewModel) this.$viewModel, (CoroutineScope) this.$content$delegate, (MutableState) this.$focusedContent$delegate, (MutableState) this.$focusedField, (MutableState) this.$isPasswordVisible$delegate, (MutableState) this.$uiState$delegate, (MutableState) this.$accountItems$delegate, (MutableState) this.$this_renderRegistrationFields, (ScrollState) this.$scrollState, focusState);
            case 5:
                // Here the invoke argument is a String and no scope is involved. All eleven
                // captured values are passed ahead of it.
                return RegistrationFormFieldsKt.renderRegistrationFieldsFooter((RegistrationViewModel) this.$accountItems, (ErrorMessagesSignUp) this.$registrationErrors, (MutableState) this.$viewModel, (MutableState) this.$content$delegate, (MutableState) this.$focusedContent$delegate, (MutableState) this.$focusedField, (MutableState) this.$isPasswordVisible$delegate, (MutableState) this.$uiState$delegate, (MutableState) this.$accountItems$delegate, (MutableState) this.$this_renderRegistrationFields, (MutableState) this.$scrollState, (String) obj);
            // Every unlisted id, 6 included, takes the radar menu branch, which keeps
            // $uiState$delegate as a plain State.
            default:
                LazyListScope lazyListScope3 = (LazyListScope) obj;
                return RadarMapMenuKt.radarMapMenuItems((RadarMapMenuData) this.$accountItems, (RadarMapMenuActions) this.$registrationErrors, (RadarMapTypeSectionData) this.$viewModel, (MutableState) this.$content$delegate, (LinkedHashMap) this.$focusedContent$delegate, (LayerReorderState) this.$focusedField, (HapticFeedback) this.$isPasswordVisible$delegate, (State) this.$uiState$delegate, (CoroutineScope) this.$accountItems$delegate, (LazyListState) this.$this_renderRegistrationFields, (MutableState) this.$scrollState, lazyListScope3);
        }
    }

    /**
     * Fixes $classId at 0. The fields are filled in a different order from the parameters, but
     * each parameter still reaches the same position in the videoPlaylistItems call. For example,
     * str goes to $focusedField and is the sixth argument there.
     */
    public ScreenDispatchFunction1(Map map, Pill pill, ImmutableList immutableList, VideoListItem.Video video, VideoListItem.Video video2, String str, AnalyticsLogger analyticsLogger, Function1 function1, String str2, LazyListState lazyListState, Modifier modifier) {
        this.$classId = 0;
        this.$accountItems = map;
        this.$registrationErrors = pill;
        this.$viewModel = immutableList;
        this.$content$delegate = video;
        this.$focusedContent$delegate = video2;
        this.$focusedField = str;
        this.$uiState$delegate = analyticsLogger;
        this.$accountItems$delegate = function1;
        this.$isPasswordVisible$delegate = str2;
        this.$this_renderRegistrationFields = lazyListState;
        this.$scrollState = modifier;
    }

    /**
     * Fixes $classId at 2. The parameters map one to one onto the positions configureWebView
     * receives before the WebView.
     */
    public ScreenDispatchFunction1(String str, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, String str2, String str3, MediaType mediaType, ImmutableMap immutableMap, OkHttpClient okHttpClient, NetworkRetrier networkRetrier, MutableState mutableState3) {
        this.$classId = 2;
        this.$focusedField = str;
        this.$accountItems = coroutineScope;
        this.$registrationErrors = mutableState;
        this.$viewModel = mutableState2;
        this.$isPasswordVisible$delegate = str2;
        this.$content$delegate = str3;
        this.$focusedContent$delegate = mediaType;
        this.$uiState$delegate = immutableMap;
        this.$accountItems$delegate = okHttpClient;
        this.$this_renderRegistrationFields = networkRetrier;
        this.$scrollState = mutableState3;
    }

    /**
     * Fixes $classId at 1. The captured Success here is separate from the one invoke later
     * receives.
     */
    public ScreenDispatchFunction1(List list, MyPlacesState.Success success, AppState appState, Map map, List list2, Map map2, Map map3, PlaceCardData placeCardData, CurrentLocationCardData currentLocationCardData, PlacesViewModel placesViewModel, UserDemographics userDemographics) {
        this.$classId = 1;
        this.$registrationErrors = list;
        this.$viewModel = success;
        this.$content$delegate = appState;
        this.$accountItems = map;
        this.$focusedContent$delegate = list2;
        this.$focusedField = map2;
        this.$isPasswordVisible$delegate = map3;
        this.$uiState$delegate = placeCardData;
        this.$accountItems$delegate = currentLocationCardData;
        this.$this_renderRegistrationFields = placesViewModel;
        this.$scrollState = userDemographics;
    }

    /**
     * Takes the id explicitly and is the only constructor that can set ids 4 and above, since the
     * others fix 0 to 3. Its arguments land in the same order every branch from 4 on reads them,
     * so the nth argument becomes the nth call argument.
     */
    public ScreenDispatchFunction1(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, State state, Object obj8, Object obj9, Object obj10, int i) {
        this.$classId = i;
        this.$accountItems = obj;
        this.$registrationErrors = obj2;
        this.$viewModel = obj3;
        this.$content$delegate = obj4;
        this.$focusedContent$delegate = obj5;
        this.$focusedField = obj6;
        this.$isPasswordVisible$delegate = obj7;
        this.$uiState$delegate = state;
        this.$accountItems$delegate = obj8;
        this.$this_renderRegistrationFields = obj9;
        this.$scrollState = obj10;
    }
}
