// Stand-in for the Instana Android agent (com.instana.android), which no registry serves: the
// agent's configuration (app key and reporting URL), kept as given.
package com.instana.android.core;

public class InstanaConfig {
    private final String key;
    private final String reportingURL;

    public InstanaConfig(String key, String reportingURL) {
        this.key = key;
        this.reportingURL = reportingURL;
    }

    public String getKey() {
        return key;
    }

    public String getReportingURL() {
        return reportingURL;
    }
}
