/*
 * Walks a filtered, flattened list of overlays and hands them out in batches of rendered layer ids
 * for map feature searches. The static factories check their inputs and flatten overlay groups.
 * They drop overlays that fail the clickable test, have no styler for their exact class, or are
 * judged invisible by that styler, and keep the rest in forward or reversed order. getNext then
 * consumes that list from a cursor, pairing each batch of layer ids with the overlays that
 * produced them.
 */
package com.weather.pangea.mapbox.renderer.overlay;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.OverlayGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/*
 * Iterates over visible overlays, yielding batches of layer ids to search.
 */
public class SearchableOverlayIterator extends AbstractOverlaySearchUnitIterator {

    /**
     * Flattened overlays that passed filtering, in search order; read by getNext through
     * currentIndex.
     */
    private final List<Overlay> searchableOverlays;
    /**
     * Target layer-id count per batch; a batch can exceed it because an overlay's layer ids are
     * never split across batches.
     */
    private final int desiredSearchSize;
    private final Map<Overlay, OverlayRenderData> renderDataMap;
    /**
     * Cursor into searchableOverlays; it starts at zero and only advances, so each overlay is
     * examined once across all getNext calls.
     */
    private int currentIndex;

    private SearchableOverlayIterator(final List<Overlay> overlaysToSearch, final Map<Overlay, OverlayRenderData> renderDataMap, final int desiredSearchSize) {
        // renderDataMap is not checked here; createIterator checks it before calling this
        // constructor.
        Preconditions.checkNotNull(overlaysToSearch, "overlaysToSearch cannot be null");
        Preconditions.checkArgument(desiredSearchSize > 0, "desiredSearchSize must be greater than zero");
        this.searchableOverlays =  Collections.unmodifiableList(overlaysToSearch);
        this.desiredSearchSize = desiredSearchSize;
        this.renderDataMap = Collections.unmodifiableMap(renderDataMap);
    }

    /**
     * Creates a forward iterator.  Will skip processing a layer group if it hasn't been rendered before.
     */
    static SearchableOverlayIterator createIterator(List<Overlay> searchableOverlays,
                                                    Map<Overlay, OverlayRenderData> renderDataMap,
                                                    Map<Class<? extends Overlay>, OverlayRuntimeStyler<?>> stylerMap,
                                                    int desiredSearchSize,
                                                    float overallOpacity,
                                                    boolean onlyGetClickable){
        // Passes false for the ordering flag, so overlays keep their list order.
        return createIterator(searchableOverlays, renderDataMap, stylerMap, desiredSearchSize, overallOpacity, false, onlyGetClickable);
    }

    /**
     * Creates a reversed iterator over an overlay array, only targeting valid overlays. Will skip processing a layer group if it hasn't been rendered before.
     */
    static SearchableOverlayIterator createReverseIterator(List<Overlay> searchableOverlays,
                                                           Map<Overlay, OverlayRenderData> renderDataMap,
                                                           Map<Class<? extends Overlay>, OverlayRuntimeStyler<?>> stylerMap,
                                                           int desiredSearchSize,
                                                           float setOpacity,
                                                           boolean onlyGetClickable){
        // Passes true for the ordering flag, which filterOverlays treats as reverse, so the last
        // overlay in the list comes first.
        return createIterator(searchableOverlays, renderDataMap, stylerMap, desiredSearchSize, setOpacity, true, onlyGetClickable);
    }

    private static SearchableOverlayIterator createIterator(List<Overlay> searchableOverlays,
                                                            Map<Overlay, OverlayRenderData> renderDataMap,
                                                            Map<Class<? extends Overlay>, OverlayRuntimeStyler<?>> stylerMap,
                                                            int desiredSearchSize,
                                                            float setOpacity,
                                                            boolean zIndexSorted,
                                                            boolean onlyGetClickable) {
        Preconditions.checkNotNull(searchableOverlays, "overlaysToSearch cannot be null");
        Preconditions.checkNotNull(renderDataMap, "renderDataMap cannot be null");
        Preconditions.checkNotNull(stylerMap, "stylerMap cannot be null");
        final List<Overlay> validOverlays = new ArrayList<>();
        filterOverlays(searchableOverlays, stylerMap, setOpacity, validOverlays, zIndexSorted, onlyGetClickable);
        return new SearchableOverlayIterator(validOverlays, renderDataMap, desiredSearchSize);
    }

    private static void filterOverlays(List<Overlay> searchableOverlays, Map<Class<? extends Overlay>, OverlayRuntimeStyler<?>> stylerMap, float setOpacity, List<Overlay> validOverlaysToAdd, boolean reverse, boolean onlyGetClickable) {
        // The flag is passed down into groups, so reversal applies at every nesting level: for [A,
        // Group[B, C], D] the reverse order is D, C, B, A.
        if (reverse) {
            for (int i = searchableOverlays.size() - 1; i >= 0; i--) {
                processOverlayForSearching(stylerMap, setOpacity, validOverlaysToAdd, true, onlyGetClickable, searchableOverlays.get(i));
            }
        } else {
            for (Overlay overlay : searchableOverlays) {
                processOverlayForSearching(stylerMap, setOpacity, validOverlaysToAdd, false, onlyGetClickable, overlay);
            }
        }
    }

    private static void processOverlayForSearching(Map<Class<? extends Overlay>, OverlayRuntimeStyler<?>> stylerMap, float setOpacity, List<Overlay> validOverlaysToAdd, boolean reverse, boolean onlyGetClickable, Overlay overlay) {
        // The clickable test runs before the group check, so a non-clickable group hides all of
        // its children even if they are clickable.
        if (onlyGetClickable && !overlay.isClickable()) {
            return;
        }
        if (overlay instanceof OverlayGroup) {
            filterOverlays(((OverlayGroup) overlay).getOverlays(), stylerMap, setOpacity, validOverlaysToAdd, reverse, onlyGetClickable);
        } else {
            // The lookup uses the exact runtime class, so a subclass with no entry of its own in
            // stylerMap is dropped rather than matched to a parent's styler.
            OverlayRuntimeStyler styler = stylerMap.get(overlay.getClass());
            if (null != styler && styler.isVisible(overlay, setOpacity)) {
                validOverlaysToAdd.add(overlay);
            }
        }
    }


    /**
     * {@inheritDoc}.  Starting from the top of the overlay array, retrieve up to the desired number of renderable
     * overlays.  Due to the fact that a single overlay may be comprised of multiple layers,
     * this may yield in an array size slightly smaller or slightly larger than the desired amount.
     */
    @Override
    protected OverlaySearchUnit getNext() {
        final List<String> layerIds = new ArrayList<>();
        final List<Overlay> filteredOverlays = new ArrayList<>();

        // Each overlay contributes its full set of layer ids, so the batch stops only after
        // reaching the target. With a target of 3 and overlays of two layers each, the first adds
        // 2, the second brings the total to 4, and the loop ends.
        while(currentIndex < searchableOverlays.size() && layerIds.size() < desiredSearchSize) {
            final Overlay overlay = searchableOverlays.get(currentIndex++);
            final OverlayRenderData overlayRenderData = renderDataMap.get(overlay);
            // Overlays with no render data are consumed but contribute neither ids nor an entry in
            // the batch.
            if (overlayRenderData != null) {
                filteredOverlays.add(overlay);
                layerIds.addAll(overlayRenderData.getLayerIds());
            }
        }

        // The loop only stops early once the ids reach a positive target, so an empty list here
        // means the cursor has reached the end of the list.
        if (layerIds.isEmpty()){
            return null;
        }

        String[] layerIdArray = new String[layerIds.size()]; // filter search layers requires an array input
        return new OverlaySearchUnit(layerIds.toArray(layerIdArray), filteredOverlays);
    }

    @Override
    public void remove(){
        throw new UnsupportedOperationException("Cannot remove with a SearchableOverlayIterator");
    }
}
