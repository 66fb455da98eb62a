/*
 * Builds one shared Apache HttpClient, reached through INSTANCE, on a thread-safe connection pool
 * of seven connections with fixed timeouts, and tracks in-flight NetRequest objects in a
 * lock-guarded list so they can be aborted together. startRequest registers a request and
 * endRequest removes it; abortRequests walks the list under the same lock. The constructor adds a
 * request interceptor that asks servers for gzip, and a response interceptor that replaces
 * gzip-encoded entities with a wrapper that inflates the body as it is read.
 */
package com.weather.dal2.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.annotation.Nullable;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

/**
 * http connection manager
 */
public class ConnectionManager {
    /**
     * Used as both the pool total and the per-route limit, so requests to a single host can occupy
     * all seven connections.
     */
    private static final int MAX_THREADS = 7;
    public static final int CONNECTION_TIMEOUT = 12000;
    public static final int DATA_TIMEOUT = 12000;
    /**
     * Built with an empty proxy string, so initParams skips the proxy branch and connections go
     * direct.
     */
    public static final ConnectionManager INSTANCE = new ConnectionManager("");

    private static final int BUFFER_SIZE = 4096;
    private static final String USER_AGENT = "Google/TWC";

    private final Object requestListLock = new Object();
    private final List<NetRequest> activeNetRequests = new ArrayList<NetRequest>();

    private final ClientConnectionManager manager;
    public final DefaultHttpClient client;

    private ConnectionManager(final String proxy) {
        final HttpParams params = initParams(proxy);
        final SchemeRegistry schemeRegistry = initRegistry();

        manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        manager.closeIdleConnections(5, TimeUnit.SECONDS);
        client = new DefaultHttpClient(manager, params);

        // hook things up to handle gzip encoding
        client.addRequestInterceptor(new GzipAcceptRequestInterceptor());
        client.addResponseInterceptor(new GzipResponseInterceptor());
    }

    private static HttpParams initParams(final @Nullable String proxy) {
        final HttpParams params = new BasicHttpParams();
        ConnManagerParams.setMaxTotalConnections(params, MAX_THREADS);
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(MAX_THREADS));
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        // With stale checking off there is no probe before reusing a pooled socket; startRequest
        // instead closes connections idle for more than five seconds before each request.
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setTcpNoDelay(params, true);
        HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, DATA_TIMEOUT);
        HttpConnectionParams.setSocketBufferSize(params, BUFFER_SIZE);
        HttpClientParams.setRedirecting(params, true);
        HttpProtocolParams.setUserAgent(params, USER_AGENT);

        if (proxy != null && !proxy.isEmpty()) {
            // The proxy string is used as the host name, with port 8888 and scheme http.
            HttpHost httpproxy = new HttpHost(proxy, 8888, "http");
            // This key is HttpClient 4's default-proxy route parameter, so every route goes
            // through the proxy host.
            params.setParameter("http.route.default-proxy", httpproxy);
        }

        return params;
    }

    private static SchemeRegistry initRegistry() {
        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        // Only http on port 80 is registered, so only plain http URLs can be routed by this
        // client.
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        return schemeRegistry;
    }

    public void startRequest(NetRequest request) {
        manager.closeIdleConnections(5, TimeUnit.SECONDS);
        synchronized (requestListLock) {
            // a retried request is registered only once
            if (!activeNetRequests.contains(request)) {
                activeNetRequests.add(request);
            }
        }
    }

    public void endRequest(NetRequest request) {
        synchronized (requestListLock) {
            activeNetRequests.remove(request);
        }
    }

    public void abortRequests() {
        synchronized (requestListLock) {
            // abortRequest runs while the lock is held, so a concurrent endRequest waits until the
            // loop ends and the list cannot change mid-iteration.
            for (NetRequest r : activeNetRequests) {
                r.abortRequest();
            }
        }
    }

    /**
     * inner class; a GZIPInputStream that closes itself once the end of the stream is reached
     */
    @SuppressWarnings("nls")
    private static class GZIPInputStreamWithCloseOnRead extends GZIPInputStream {
        public GZIPInputStreamWithCloseOnRead(final InputStream is) throws IOException {
            super(is);
        }

        @Override
        public int read(final byte[] buffer) throws IOException {
            // A count of -1 means the gzip stream is exhausted; closing it then also closes the
            // wrapped response stream, so that stream is closed even if the caller never closes
            // it.
            final int cnt = super.read(buffer);
            if (cnt < 0) {
                close();
            }
            return cnt;
        }

        @Override
        public int read(final byte[] buffer, final int offset, final int byteCount)
                        throws IOException {
            // Same end-of-stream close as the single-argument read, for callers reading into a
            // slice of the buffer.
            final int cnt = super.read(buffer, offset, byteCount);
            if (cnt < 0) {
                close();
            }
            return cnt;
        }
    }

    /**
     * decompressing http entity
     */
    static final class GzipDecompressingEntity extends HttpEntityWrapper {
        /**
         * consturcts the wrapper entity
         * 
         * @param entity to be wrapped
         */
        public GzipDecompressingEntity(final HttpEntity entity) {
            super(entity);
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.apache.http.entity.HttpEntityWrapper#getContent()
         */
        @Override
        public InputStream getContent() throws IOException, IllegalStateException {
            // Each call builds a new decompressor; GZIPInputStream reads the gzip header in its
            // constructor, so a body that is not gzip throws IOException here rather than on the
            // first read.
            return new GZIPInputStreamWithCloseOnRead(wrappedEntity.getContent());
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.apache.http.entity.HttpEntityWrapper#getContentLength()
         */
        @Override
        public long getContentLength() {
            // The Content-Length header counts compressed bytes, so -1 reports an unknown length
            // and readers such as BufferedHttpEntity read until the end of the stream instead.
            return -1; // length of ungzipped content is not known
        }

        /**
         * writes the decompressed content to the given stream
         */
        @Override
        public void writeTo(final OutputStream outstream) throws IOException {
            // Copies 1 KB at a time from a fresh decompressed stream; the finally block closes it
            // even when a write to outstream throws.
            final byte[] buffer = new byte[1024];
            InputStream is = null;
            int actualRead;
            try {
                is = getContent();
                while ((actualRead = is.read(buffer)) != -1) {
                    outstream.write(buffer, 0, actualRead);
                }
            }
            finally {
                if (is != null) {
                    is.close();
                }
            }
        }
    }

    /**
     * request interceptor to add gzip accept header if needed
     */
    private static final class GzipAcceptRequestInterceptor implements HttpRequestInterceptor {
        @Override
        public void process(final HttpRequest request, final HttpContext context)
                        throws HttpException, IOException {
            try {
                // The header is added only when absent, so a value set by the caller is kept
                // unchanged.
                if (!request.containsHeader("Accept-Encoding")) {
                    request.addHeader("Accept-Encoding", "gzip");
                }
            }
            catch (final Exception e) {
                // ignored
            }
        }
    }

    /**
     * response interceptor to process gzipped responses
     */
    private static final class GzipResponseInterceptor implements HttpResponseInterceptor {
        @Override
        public void process(final HttpResponse response, final HttpContext context)
                        throws HttpException, IOException {
            final HttpEntity entity = response.getEntity();
            // Responses without a body, such as those to HEAD, pass through unchanged.
            if (entity == null) {
                return;
            }
            final Header ceheader = entity.getContentEncoding();
            if (ceheader == null) {
                return;
            }
            // Content-Encoding can list several codings; a case-insensitive match on any element,
            // for example GZIP, triggers the wrap.
            for (final HeaderElement element : ceheader.getElements()) {
                if (element.getName().equalsIgnoreCase("gzip")) {
                    response.setEntity(new GzipDecompressingEntity(response.getEntity()));
                    // Returning after the first match means the entity is wrapped only once even
                    // if gzip is listed twice.
                    return;
                }
            }
        }
    }

}
