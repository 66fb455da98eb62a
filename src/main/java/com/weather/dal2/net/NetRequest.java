package com.weather.dal2.net;

import android.os.SystemClock;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.weather.dal2.Logging;
import com.weather.dal2.eventlog.EventLog;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.device.NetworkUtil;
import com.weather.util.net.NetworkUnavailableException;
import com.weather.util.net.RequestMethod;
import com.weather.util.net.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.annotation.Nullable;
import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * Call this class to issue an http request to url (network connection is verified first). The
 * method and timeout settings are extracted from 'requestParams'. The run() will invoke retry
 * processing if the request could not be fulfilled for any reason. The main public's are run() and
 * abortRequest().
 */
public class NetRequest {
    private static final String TAG = "NetRequest"; //$NON-NLS-1$
    /**
     * Pause in milliseconds before each retry, taken on the calling thread.
     */
    private static final int INTERVAL = 200; // ms
    private final int maxRetries;
    private final int connectionTimeout;
    private final int dataTimeout;
    HttpRequestBase httpRequest;
    private final RequestMethod requestMethod;
    private final String url;
    private int executionCount;

    // cookie store shared by all requests
    private static final BasicCookieStore cookieStore = new BasicCookieStore();
    /**
     * Parent of every request's context, so cookies from any response are sent by later requests.
     */
    private static final HttpContext localContext = new BasicHttpContext();
    static {
        localContext.setAttribute("http.cookie-store", cookieStore); //$NON-NLS-1$
    }

    private final HttpContext requestContext = new BasicHttpContext(localContext);

    public NetRequest(final String url, final RequestParams requestParams) {
        this.url = url.trim();
        requestMethod = requestParams.getRequestMethod();
        maxRetries = requestParams.getMaxRetries();
        dataTimeout = requestParams.getDataTimeout();
        connectionTimeout = requestParams.getConnectionTimeout();
        executionCount = 0;
    }

    /**
     * run request and return http response.
     *
     * @return HttpResponse response
     * @throws Exception if the request fails
     */
    public HttpResponse run() throws Exception {
        HttpResponse httpResponse = null;
        Exception cause = null;
        boolean success = false;
        boolean retry = true;
        // Network state is checked once; when offline no attempt is made and
        // NetworkUnavailableException is thrown.
        if (NetworkUtil.isNetworkAvailable(AbstractTwcApplication.getRootContext())) {
            while (retry) {
                try {
                    if (Logging.LOG_FILE_CACHE || Logging.LOG_ALL) {
                        Log.d("FileCacheLoader", requestMethod + ":" + url); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    // Counts attempts including the first. With maxRetries 2, attempts 1 to 3 can
                    // run; after the third failure executionCount 3 > 2 stops retrying.
                    executionCount++;
                    // A new request object is built for each attempt, because an aborted
                    // HttpRequestBase cannot be executed again.
                    httpRequest = requestMethod.newRequestObject(url);
                    setTimeouts();
                    // Registered before execute so abortRequests can reach this attempt; repeated
                    // calls add no duplicate.
                    ConnectionManager.INSTANCE.startRequest(this);

                    httpResponse = ConnectionManager.INSTANCE.client.execute(httpRequest,
                                                                             requestContext);
                    final int responseCode = httpResponse.getStatusLine().getStatusCode();
                    // A 404 is turned into SocketTimeoutException, which retryRequest does not
                    // retry, so the call fails at once with that exception.
                    if (responseCode == 404) {
                        throw new SocketTimeoutException("Response Code:" + responseCode); //$NON-NLS-1$
                    }
                    success = true;
                    retry = false;
                } catch (IOException ioe) {
                    cause = ioe;
                    // Consumes the entity of the latest response, if any, so its connection is
                    // released before another attempt.
                    consumeContent(httpResponse);
                    retry = setRetry(httpResponse, ioe);
                } catch (RuntimeException e) { // HttpClient "safety net"
                    cause = e;
                    consumeContent(httpResponse);
                    retry = setRetry(httpResponse, e);
                }
            }
        } else {
            cause = new NetworkUnavailableException(url);
        }
        // Reaching here without success always leaves cause set, either by the offline branch or
        // by a caught exception.
        if (!success || httpResponse == null) {
            String errorMessage = "NetRequest failure "; //$NON-NLS-1$
            if (executionCount > maxRetries) {
                errorMessage += "- retries exhausted "; //$NON-NLS-1$
            }
            if (cause != null) {
                errorMessage += "- " + cause; //$NON-NLS-1$
                EventLog.w(TAG, "DAL- " + errorMessage + ": " + url); //$NON-NLS-1$ //$NON-NLS-2$
                // Deregistered before throwing so a failed request is not left in the active list.
                ConnectionManager.INSTANCE.endRequest(this);
                throw cause;
            }
        } else if (Logging.LOG_ALL) {
            Log.d(TAG, "Done: " + url); //$NON-NLS-1$
        }

        ConnectionManager.INSTANCE.endRequest(this);

        return httpResponse;
    }

    /**
     * determine how to handle the exception
     */
    private boolean setRetry(final HttpResponse httpResponse, final Exception e) {
        boolean retry;
        if (httpRequest != null && httpRequest.isAborted()) {
            if (Logging.LOG_FILE_CACHE || Logging.LOG_ALL) {
                Log.d(TAG, "DAL- Http request was aborted:" + url); //$NON-NLS-1$
            }
            retry = false;
        } else {
            retry = retryRequest(e, requestContext);
        }
        return retry;
    }

    /**
     * Consumes the entity of the given response, if any, so the connection is released back to
     * the pool. Failures are logged and otherwise ignored.
     *
     * @param httpResponse response to consume, may be null
     */
    public static void consumeContent(final @Nullable HttpResponse httpResponse) {
        if (httpResponse != null) {
            try {
                final HttpEntity entity = httpResponse.getEntity();
                if (entity != null) {
                    entity.consumeContent();
                }
            } catch (IOException ignored) {
                EventLog.w(TAG, "DAL- " + ignored);
            }
        }
    }

    /**
     * manage retry processing
     */
    @SuppressWarnings("nls")
    private boolean retryRequest(final Exception exception, final HttpContext context) {
        EventLog.w(TAG, "DAL- retryRequest (" + executionCount + ") " + exception);

        // HTTP_REQ_SENT and HTTP_REQUEST are read from this request's context, as the client set
        // them during the last execution.
        final Boolean b = (Boolean) context.getAttribute(ExecutionContext.HTTP_REQ_SENT);
        final boolean sent = (b != null && b.booleanValue());
        final HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
        // Requests that carry an entity, such as POST or PUT, are treated as not idempotent.
        final boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);

        boolean doRetry;

        // do not retry if over max retry count
        if (executionCount > maxRetries) {
            doRetry = false;
        }
        else if (exception instanceof UnknownHostException
                 || exception instanceof NoHttpResponseException) {
            doRetry = true;
        } else if (exception instanceof SocketException) {
            doRetry = true;
        } else if (exception instanceof SocketTimeoutException) {
            // SocketTimeoutException and ConnectTimeoutException extend InterruptedIOException, so
            // they must be tested before that branch or they would be retried.
            doRetry = false;
        } else if (exception instanceof ConnectTimeoutException) {
            doRetry = false;
        } else if (exception instanceof InterruptedIOException) {
            // Other interrupted I/O, such as an aborted read, is retried.
            doRetry = true;
        } else if (exception instanceof SSLHandshakeException) {
            doRetry = false;
        } // Retry unless a non-idempotent request was already sent
        else if (!(sent && !idempotent)) {
            // For any other failure, retry unless a request with a body may already have reached
            // the server, where resending could repeat its effect.
            doRetry = true;
        } else {
            doRetry = false;
        }
        if (doRetry) {
            EventLog.w(TAG, "DAL- Scheduling retry (" + executionCount + "):" + exception);
            SystemClock.sleep(INTERVAL);// pause before retrying
        } else {
            EventLog.w(TAG, "DAL- Failing (" + executionCount + "):" + exception);
        }

        return doRetry;
    }

    public void abortRequest() {
        if (httpRequest != null) {
            httpRequest.abort();
        }
    }

    /**
     * Writes into this attempt's request params; the values apply to this attempt only.
     */
    private synchronized void setTimeouts() {
        HttpConnectionParams.setSoTimeout(httpRequest.getParams(), dataTimeout);
        HttpConnectionParams.setConnectionTimeout(httpRequest.getParams(), connectionTimeout);
    }

    public String getUrl() {
        return url;
    }

    /**
     * @return string representation of the http response entity
     * @throws IOException
     */
    @SuppressWarnings("nls")
    public static String toString(final HttpResponse httpResponse) throws IOException {
        // A null response or entity throws NullPointerException.
        Preconditions.checkNotNull(httpResponse);
        String ret;
        final HttpEntity entity = httpResponse.getEntity();
        Preconditions.checkNotNull(entity);
        ByteArrayOutputStream baos = null;
        try {
            // ensures buffered entity
            final BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(entity);
            baos = new ByteArrayOutputStream();
            bufferedEntity.writeTo(baos);
            // The body is decoded as UTF-8 whatever charset the response declares.
            ret = baos.toString("UTF-8");
            // release the response content
            consumeContent(httpResponse);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (final IOException e) {
                    // ignored
                }
            }
        }
        return ret;
    }

    /**
     * @return input stream representation of the http response entity
     * @throws IOException
     */
    public static InputStream toStream(HttpResponse httpResponse) throws IOException {
        Preconditions.checkNotNull(httpResponse);
        HttpEntity entity = httpResponse.getEntity();
        Preconditions.checkNotNull(entity);
        // ensures buffered entity
        final BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(entity);
        // BufferedHttpEntity copies a non-repeatable or unknown-length entity into memory, so the
        // returned stream still reads after the original is consumed and its connection released.
        final InputStream ret = bufferedEntity.getContent();
        // release the response content
        consumeContent(httpResponse);
        return ret;
    }
}
