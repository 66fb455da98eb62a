package com.weather.pangea.dal;

import static com.google.common.base.Preconditions.checkNotNull;

import com.weather.pangea.geom.Tile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Provides a blocking mechanism for acquiring download tasks from a prioritized
 * queue. Items are expected to be {@link TileDownloadParameters} contained inside a {@link DownloadJob}
 * wrapper, which contains metadata for prioritization and jobs are ordered by their weight.
 */
public class BlockingTileDownloadQueue {

    /**
     * Ordered by DownloadJob.compareTo, so take() returns the job with the lowest weight first;
     * jobs of equal weight come out in no guaranteed order.
     */
    private final BlockingQueue<DownloadJob> jobs = new PriorityBlockingQueue<>();

    /**
     * Adds all tiles within a tile request to the download queue, replacing any queued jobs for the same layer.
     *
     * @param request The original tile request.
     * @param okTilesToDownload Tiles in the request that have an OK LOD.
     * @param targetTilesToDownload Tiles in the request that have a target LOD.
     * @param receiver The receiver for tile results.
     * @param userData User data to be passed to the receiver.
     * @param <UserDataT> The type of {@code userData}.
     */
    public <UserDataT> void addAll(TileRequest request,
                                   Iterable<TileDownloadParameters> okTilesToDownload,
                                   Iterable<TileDownloadParameters> targetTilesToDownload,
                                   TileReceiver<UserDataT> receiver,
                                   UserDataT userData) {
        checkNotNull(request, "request cannot be null");
        checkNotNull(okTilesToDownload, "okTilesToDownload cannot be null");
        checkNotNull(targetTilesToDownload, "targetTilesToDownload cannot be null");
        checkNotNull(receiver, "receiver cannot be null");
        checkNotNull(userData, "userData cannot be null");

        // Both job sets are built before the layer's queued jobs are dropped. A newer request for
        // a layer therefore replaces its pending work rather than adding to it. Jobs already taken
        // by a consumer are not affected.
        Collection<DownloadJob> newJobs = createJobs(request, okTilesToDownload, receiver, userData, true);
        newJobs.addAll(createJobs(request, targetTilesToDownload, receiver, userData, false));
        removeJobsFor(request.getLayerId());
        jobs.addAll(newJobs);
    }

    /**
     * Blocks to retrieve a single {@link DownloadJob} from the priority queue.
     *
     * @return The next {@link DownloadJob} to be processed.
     * @throws InterruptedException Potentially thrown by blocking methods.
     */
    public DownloadJob take() throws InterruptedException {
        // Blocks until a job is available; an interrupt while waiting surfaces as
        // InterruptedException.
        return jobs.take();
    }

    /**
     * Groups parameters by tile and time and makes one DownloadJob per group, so several products
     * for the same tile and time download as one job. Empty input gives an empty collection.
     * HashMap iteration makes the order of the returned jobs arbitrary.
     */
    private <UserDataT> Collection<DownloadJob> createJobs(TileRequest request,
                                                              Iterable<TileDownloadParameters> tilesToDownload,
                                                              TileReceiver<UserDataT> receiver,
                                                              UserDataT userData,
                                                              boolean isOkLod) {
        Map<TileTimeKey, List<TileDownloadParameters>> tileParameterMap = new HashMap<>();
        for (TileDownloadParameters parameters : tilesToDownload) {
            final TileTimeKey key = new TileTimeKey(parameters.getTile(), parameters.getTileTime());
            List<TileDownloadParameters> parametersForTile = tileParameterMap.get(key);
            if (parametersForTile == null) {
                parametersForTile = new ArrayList<>();
                tileParameterMap.put(key, parametersForTile);
            }
            parametersForTile.add(parameters);
        }

        Collection<DownloadJob> newJobs = new ArrayList<>();
        for (List<TileDownloadParameters> parametersGroup : tileParameterMap.values()) {
            newJobs.add(new DownloadJob(parametersGroup, request, receiver, userData, isOkLod));
        }
        return newJobs;
    }

    /**
     * Removal goes through the queue's own iterator, which tolerates concurrent adds and takes.
     * Layer ids are compared with equals, so a queued job with a null layer id would throw here.
     */
    private void removeJobsFor(String layerId) {
        final Iterator<DownloadJob> jobIterator = jobs.iterator();
        while (jobIterator.hasNext()) {
            final DownloadJob job = jobIterator.next();
            if (job.getTileRequest().getLayerId().equals(layerId)) {
                jobIterator.remove();
            }
        }
    }

    private static class TileTimeKey {
        private final Tile tile;
        private final long time;

        TileTimeKey(Tile tile, long time) {
            this.tile = tile;
            this.time = time;
        }

        @Override
        public boolean equals(Object o) {
            boolean equal = false;
            if (this == o) {
                equal = true;
            } else if (o != null && getClass() == o.getClass()) {
                TileTimeKey that = (TileTimeKey) o;

                if (time == that.time) {
                    equal = tile.equals(that.tile);
                }
            }
            return equal;
        }

        @Override
        public int hashCode() {
            int result = tile.hashCode();
            // Folds the 64-bit time into 32 bits by XOR-ing its high and low halves, e.g. time
            // 4294967298 (2^32 + 2) contributes 1 ^ 2 = 3.
            return 31 * result + (int) (time ^ time >>> 32);
        }
    }

    /**
     * Wraps a task for download with the objects required to return the result,
     * which will contain an unmodifiable list of tiles to process and the
     * TileRequest, Receiver and UserData used for the initial request.
     * The weight of each DownloadJob also accounts for the "OK LOD" so that jobs
     * at the target LOD zoom are processed appropriately.
     */
    static final class DownloadJob implements Comparable<DownloadJob> {

        private final TileRequest tileRequest;
        private final TileReceiver<?> receiver;
        private final Object userData;
        private final List<TileDownloadParameters> tilesToDownload;
        private final int weight;

        /**
         * The tile list must be non-empty, because isOnScreen and calculateJobWeight read element
         * 0. Weight is computed last because it depends on tileRequest and tilesToDownload already
         * being assigned.
         */
        private DownloadJob(List<TileDownloadParameters> tilesToDownload, TileRequest tileRequest,
                            TileReceiver<?> receiver, Object userData, boolean isPriorityLod) {
            this.tileRequest = tileRequest;
            this.receiver = receiver;
            this.userData = userData;
            this.tilesToDownload = Collections.unmodifiableList(sortDownloadParameters(tilesToDownload));
            this.weight = calculateJobWeight(isPriorityLod);
        }

        /**
         * Sorts a copy, so the caller's list is not reordered. Collections.sort is stable, so
         * parameters with equal product types keep their grouping order.
         */
        private List<TileDownloadParameters> sortDownloadParameters(List<TileDownloadParameters> downloadParameters) {
            List<TileDownloadParameters> parametersToSort = new ArrayList<>(downloadParameters);
            Collections.sort(parametersToSort, new Comparator<TileDownloadParameters>() {
                @Override
                public int compare(TileDownloadParameters lhs, TileDownloadParameters rhs) {
                    int leftHandProductType = lhs.getProductDownloadUnit().getProduct().getType();
                    int rightHandProductType = rhs.getProductDownloadUnit().getProduct().getType();
                    if (leftHandProductType < rightHandProductType) {
                        return -1;
                    }
                    return leftHandProductType > rightHandProductType ? 1 : 0;
                }
            });
            return parametersToSort;
        }

        public List<TileDownloadParameters> getDownloadParameters() {
            return tilesToDownload;
        }

        public TileRequest getTileRequest() {
            return tileRequest;
        }

        public TileReceiver<?> getReceiver() {
            return receiver;
        }

        public Object getUserData() {
            return userData;
        }

        /**
         * Only the first entry is checked. Every entry in a job shares the same tile, because
         * createJobs groups by tile and time.
         */
        public boolean isOnScreen() {
            return tileRequest.getBounds().getBounds().intersects(tilesToDownload.get(0).getTile().getBounds());
        }

        @Override
        public String toString() {
            return "DownloadJob{"
                    + ", tileRequest=" + tileRequest
                    + ", tilesToDownload=" + tilesToDownload
                    + ", userData=" + userData
                    + ", weight=" + weight
                    + '}';
        }

        @Override
        public int compareTo(DownloadJob another) {
            // A lower weight means higher priority in the queue.
            return weight < another.weight ? -1 : weight > another.weight ? 1 : 0;
        }

        /**
         * On-screen adds 0 and off-screen adds 10000; OK LOD adds 0 and target LOD adds 1000; then
         * the job time's position in timesToDownload is added. For example, an off-screen
         * target-LOD job at the third time scores 10000 + 1000 + 2 = 11002. A time not in the list
         * takes the last index, and an empty list gives -1. LOD outranks time only while there are
         * fewer than 1000 times.
         */
        private int calculateJobWeight(boolean isPriorityLod) {
            final int lodWeight = isPriorityLod ? 0 : 1000;
            final int onScreenWeight = isOnScreen() ? 0 : 10000;
            final long jobTime = tilesToDownload.get(0).getTileTime();
            int timeIndex = -1;
            for (TileDownloadUnit downloadUnit : tileRequest.getTimesToDownload()) {
                timeIndex++;
                if (jobTime == downloadUnit.getTileTime()) {
                    break;
                }
            }
            return lodWeight + onScreenWeight + timeIndex * 1;
        }

        /**
         * Weight, receiver and userData are ignored, so jobs with the same request and tile list
         * are equal; hashCode uses the same two fields.
         */
        @Override
        public boolean equals(Object o) {
            boolean equal = false;
            if (this == o) {
                equal = true;
            } else if (o != null && getClass() == o.getClass()) {

                DownloadJob that = (DownloadJob) o;

                if (tileRequest.equals(that.tileRequest)) {
                    equal = tilesToDownload.equals(that.tilesToDownload);
                }
            }
            return equal;
        }

        @Override
        public int hashCode() {
            int result = tileRequest.hashCode();
            return 31 * result + tilesToDownload.hashCode();
        }
    }
}
