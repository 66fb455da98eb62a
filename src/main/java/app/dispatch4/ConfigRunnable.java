/*
 * Queues a call to ConfigManager.a, with a t and a map as its arguments, as a Runnable.
 */
package app.dispatch4;

import com.vungle.ads.internal.ConfigManager;
import com.vungle.ads.internal.downloader.t;

import java.util.Map;

public final class ConfigRunnable implements Runnable {
    public final int caseId;
    public final Map map;
    public final t download;

    /**
     * The constructor's parameter order sets caseId: (t, Map) gives 0 and (Map, t) gives 1. Its
     * run then calls the ConfigManager.a overload with the same argument order.
     */
    public ConfigRunnable(t download, Map map) {
        this.caseId = 0;
        this.download = download;
        this.map = map;
    }

    public ConfigRunnable(Map map, t download) {
        this.caseId = 1;
        this.map = map;
        this.download = download;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                ConfigManager.a(this.download, this.map);
                return;
            default:
                ConfigManager.a(this.map, this.download);
                return;
        }
    }
}
