/*
 * Sends HTTP requests through one client shared by the process, configured once in the static
 * initializer: HTTP/1.1, UTF-8, long timeouts, redirects, and plain and TLS sockets over a
 * thread-safe pool. Two interceptors ask every request for gzip and wrap gzip replies, so callers
 * read decoded bytes. canUseGet chooses between GET and POST and, as a side effect, fills the
 * caller's parameter list. It must therefore run before that list is passed to createGetRequest or
 * createPostRequest.
 */
package com.esri.core.internal.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

public abstract class BaseHttpRequest implements Serializable {

    public static final String CHARSET = "UTF-8";

    public static final String USER_AGENT = "ArcGIS.Android.EA";

    /**
     * 8192 bytes, used both as the client's socket buffer and as the read buffer in
     * HttpRequestExecutor.
     */
    public static final int SOCKET_BUFFER_SIZE = 8 * 1024;

    /**
     * Twenty minutes in milliseconds (20 * 60 * 1000 = 1,200,000); the socket timeout below uses
     * the same value.
     */
    public static final int CONNECTION_TIMEOUT = 20 * 60 * 1000;

    public static final int SOCKET_TIMEOUT = 20 * 60 * 1000;

    private static final long serialVersionUID = 1L;

    /**
     * Assigned exactly once, in the static block, when the class loads; every request made through
     * this class shares this client and its connection pool.
     */
    protected static final DefaultHttpClient HTTP_CLIENT;

    static {

        HttpParams params = new BasicHttpParams();

        // set version of protocol. 
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

        // set charset name
        HttpProtocolParams.setContentCharset(params, CHARSET);

        // disable stale checks.
        HttpConnectionParams.setStaleCheckingEnabled(params, false);

        // set connection time out. 
        HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);

        // set socket time out.
        HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);

        // set socket buffer size
        HttpConnectionParams.setSocketBufferSize(params, SOCKET_BUFFER_SIZE);

        // allow redirection
        HttpClientParams.setRedirecting(params, true);

        // set user agent
        HttpProtocolParams.setUserAgent(params, USER_AGENT);
        // Registers schemes for both HTTP and HTTPS
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        // default ports.
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(),
                                           80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(),
                                           443));

        // apply parameters and scheme registry.
        ThreadSafeClientConnManager tscm = new ThreadSafeClientConnManager(params,
            schemeRegistry);

        // create Apache http client
        HTTP_CLIENT = new DefaultHttpClient(tscm, params);

        // interceptor for outgoing requests.
        HTTP_CLIENT.addRequestInterceptor(new RequestInterceptor());

        // interceptor for incoming responses.
        HTTP_CLIENT.addResponseInterceptor(new ResponseInterceptor());

    }

    public static HttpGet createGetRequest(String url,
        List<NameValuePair> params) {

        String urlWithParams = url
            + (params.isEmpty() ? "" : "?"
            + URLEncodedUtils.format(params, CHARSET));

        HttpGet rq = new HttpGet(urlWithParams);

        return rq;
    }

    public static HttpPost createPostRequest(String url,
        List<NameValuePair> params) throws Exception {
        HttpPost rq = new HttpPost(url);
        // Parameters go in the body as a UTF-8 form. The constructor can fail on the charset name,
        // which is why this method declares Exception.
        rq.setEntity(new UrlEncodedFormEntity(params, CHARSET));

        return rq;
    }

    public static final boolean canUseGet(String url,
        Map<String, String> formEncodedParams, List<NameValuePair> params) {

        boolean canUse = false;
        // No parameters means GET is always possible. params is then left untouched, so the GET
        // url gets no query string.
        if (formEncodedParams == null || formEncodedParams.isEmpty()) {
            return true;
        }
        else {
            int len = url.length();

            Iterator<Entry<String, String>> paramsItor = formEncodedParams
                .entrySet().iterator();

            while (paramsItor.hasNext()) {
                Entry<String, String> pair = paramsItor.next();
                String key = pair.getKey();
                String val = pair.getValue();
                // Pairs with a null or empty key or value are neither counted nor copied into
                // params, so they are dropped from both GET and POST requests.
                if ((!isNullOrEmpty(key)) && (!isNullOrEmpty(val))) {
                    // Example: a 30-character url plus f=json gives 30 + 1 + 4 + 2 = 37.
                    len += key.length() + val.length() + 2; // 2 for '=' and '&'
                    params.add(new BasicNameValuePair(key, val));
                }
            }

            // Lengths are counted before URL-encoding, so the real query can be longer than this
            // estimate. The loop has already copied every usable pair into params, so a POST built
            // from the same list still carries them all.
            canUse = len < 2000;

        }

        return canUse;
    }

    private static final boolean isNullOrEmpty(String string) {
        return string == null || string.length() < 1;
    }

    /**
     * Asks every outgoing request for a gzip-compressed reply.
     */
    private static class RequestInterceptor implements HttpRequestInterceptor {

        public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
            // A header the caller already set is left as it is.
            if (!request.containsHeader("Accept-Encoding")) {
                request.addHeader("Accept-Encoding", "gzip");
            }
        }

    }

    /**
     * Unwraps a gzip-encoded reply, so readers see the plain body.
     */
    private static class ResponseInterceptor implements HttpResponseInterceptor {

        public void process(HttpResponse response, HttpContext context) throws HttpException, IOException {
            HttpEntity entity = response.getEntity();
            // A reply without a body has no entity, so there is nothing to unwrap.
            Header encoding = entity == null ? null : entity.getContentEncoding();
            if (encoding != null) {
                // Content-Encoding may hold several elements; the entity is wrapped at most once,
                // at the first gzip element.
                for (HeaderElement element : encoding.getElements()) {
                    if (element.getName().equalsIgnoreCase("gzip")) {
                        response.setEntity(new GzipEntityWrapper(entity));
                        return;
                    }
                }
            }
        }

    }

    /**
     * Replaces the body's stream with a decompressing one, while the wrapped entity's other
     * properties pass through unchanged.
     */
    private static class GzipEntityWrapper extends HttpEntityWrapper {

        public GzipEntityWrapper(HttpEntity entity) {
            super(entity);
        }

        @Override
        public InputStream getContent() throws IOException, IllegalStateException {
            InputStream wrappedin = wrappedEntity.getContent();
            return new GZIPInputStream(wrappedin);
        }

        /*
         * The decompressed length is not known until the
         * stream has been fully read, so it is reported as unknown.
         */
        @Override
        public long getContentLength() {
            return -1;
        }

    }

}
