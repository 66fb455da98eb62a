/*
 * Maps eight HTTP methods to factories that turn a URL string into an Apache HttpClient request
 * object: callers pick a constant and call newRequestObject. POST moves the query string out of
 * the URL and into a URL-encoded form body. PATCH is built from an anonymous entity-enclosing
 * request that reports its own method name.
 */
package com.weather.util.net;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.List;

import javax.annotation.CheckForNull;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpTrace;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * The set of HTTP request method
 *
 */
public enum RequestMethod {
    GET(new Builder() {
        @Override
        public HttpRequestBase buildNew(String url) {
            return new HttpGet(url);
        }
    }),
    POST(new Builder() {
        @Override
        public HttpRequestBase buildNew(String url) {
            final HttpPost post = new HttpPost(dropQueryParams(url));
            post.setEntity(buildPostEntity(url));
            return post;
        }
    }),
    HEAD(new Builder() {
        @Override
        public HttpRequestBase buildNew(String url) {
            return new HttpHead(url);
        }
    }),
    DELETE(new Builder() {
        @Override
        public HttpRequestBase buildNew(String url) {
            return new HttpDelete(url);
        }
    }),
    OPTIONS(new Builder() {
        @Override
        public HttpRequestBase buildNew(String url) {
            return new HttpOptions(url);
        }
    }),
    TRACE(new Builder() {
        @Override
        public HttpRequestBase buildNew(String url) {
            return new HttpTrace(url);
        }
    }),
    PUT(new Builder() {
        @Override
        public HttpRequestBase buildNew(String url) {
            return new HttpPut(url);
        }
    }),
    PATCH(new Builder() {
        @Override
        public HttpRequestBase buildNew(String url) {
            // Overriding getMethod is what puts PATCH on the request line; no body is set here.
            final HttpEntityEnclosingRequestBase patch = new HttpEntityEnclosingRequestBase() {
                @Override
                public String getMethod() {
                    return "PATCH";
                }
            };
            // URI.create throws IllegalArgumentException if the URL string is malformed.
            patch.setURI(URI.create(url));
            return patch;
        }
    });

    private static final String TAG = "RequestMethod";
    /**
     * Set once per constant by the constructor and shared by every call on that constant.
     */
    private Builder builder;

    interface Builder {
        HttpRequestBase buildNew(String url);
    }

    RequestMethod(Builder builder) {
        this.builder = builder;
    }

    /**
     * Each call builds a new request object.
     */
    public HttpRequestBase newRequestObject(final String url) {
        return builder.buildNew(url);
    }

    /**
     * "a/b?x=1" becomes "a/b"; a URL without '?' is returned unchanged.
     */
    private static String dropQueryParams(final String url) {
        String ret = url;
        final int questionMark = url.indexOf('?');
        if (questionMark != -1) {
            ret = url.substring(0, questionMark); // trim out the query string
        }
        return ret;
    }

    @CheckForNull
    private static UrlEncodedFormEntity buildPostEntity(final String url) {
        UrlEncodedFormEntity ret = null;
        // Without a query string the result is null, so the POST carries no body.
        if (url.indexOf('?') != -1) {
            // The query is decoded as UTF-8, and the pairs keep their order, including repeated
            // names.
            final List<NameValuePair> pairs = URLEncodedUtils.parse(URI.create(url), "UTF-8");
            try {
                ret = new UrlEncodedFormEntity(pairs);
            } catch (UnsupportedEncodingException e) {
                // On this exception the error is logged and null is returned, so the POST has no
                // body.
                Log.e(TAG, "unexpected", e);
            }
        }
        return ret;
    }
}
