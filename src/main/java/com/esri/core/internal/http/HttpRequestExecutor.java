/*
 * Fetches a URL with form parameters and returns the whole reply body as bytes. It chooses GET or
 * POST through canUseGet and executes the request on the shared client from BaseHttpRequest.
 */
package com.esri.core.internal.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;

public class HttpRequestExecutor extends BaseHttpRequest {
    private static final long serialVersionUID = 1L;

    public static byte[] requestBytes(String url, Map<String, String> formEncodedRequest) throws Exception {
        HttpUriRequest rq = null;
        try {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            // canUseGet fills params in both cases, so the POST branch gets the same pairs.
            if (canUseGet(url, formEncodedRequest, params)) {
                rq = createGetRequest(url, params);
            }
            else {
                rq = createPostRequest(url, params);
            }

            return readResponseBytes(rq);

        }
        catch (Exception exp) {

            // rq is still null if the failure came before a request was built; otherwise abort
            // drops the connection so it is not left tied up.
            if (rq != null) {
                rq.abort();
            }

            throw exp;
        }
    }

    static final byte[] readResponseBytes(HttpUriRequest rq) throws ClientProtocolException, IOException {
        HttpEntity entity = null;
        ByteArrayOutputStream bout = null;
        try {
            HttpResponse response = HTTP_CLIENT.execute(rq);
            entity = response.getEntity();
            // The entire body is held in memory, so the size of the reply sets the memory used.
            bout = new ByteArrayOutputStream();
            // Read through getContent, which a gzip reply's wrapper decodes; writeTo would copy the
            // still-compressed bytes.
            InputStream in = entity.getContent();
            byte[] buffer = new byte[SOCKET_BUFFER_SIZE];
            for (int n; (n = in.read(buffer)) != -1;) {
                bout.write(buffer, 0, n);
            }
            byte[] results = bout.toByteArray();
            bout.flush();
            return results;
        }
        finally {
            if (bout != null) {
                bout.close();
            }

            if (entity != null) {
                // Runs after the stream is read or on error, finishing the entity so its
                // connection can return to the pool.
                entity.consumeContent();
            }

        }
    }
}
