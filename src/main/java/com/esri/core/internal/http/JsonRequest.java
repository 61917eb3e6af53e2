package com.esri.core.internal.http;

import com.esri.core.io.EsriServiceException;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;

/**
 * Sends a request through the shared client and hands back the JSON reply as a parser standing on
 * its first token. A reply of the form {"error": {...}} is thrown as an EsriServiceException.
 */
public class JsonRequest extends BaseHttpRequest {
    private static final long serialVersionUID = 1L;

    /**
     * One factory is shared by all requests.
     */
    private static final MappingJsonFactory FACTORY = new MappingJsonFactory();

    /**
     * GET, or POST past the URL length limit; f=json is added unless the caller set f.
     */
    public static JsonParser request(String url, Map<String, String> params) throws Exception {
        return request(url, params, true);
    }

    /**
     * With useGet false the request always goes by POST (edits).
     */
    public static JsonParser request(String url, Map<String, String> params, boolean useGet) throws Exception {
        // The parameters are copied so the caller's map is never changed by adding f. Insertion
        // order is kept.
        Map<String, String> json = new LinkedHashMap<String, String>();
        if (params != null) {
            json.putAll(params);
        }
        // A caller's own f, asking for another format, is left as it is.
        if (!json.containsKey("f")) {
            json.put("f", "json");
        }
        if (useGet) {
            return parse(HttpRequestExecutor.requestBytes(url, json));
        }
        ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
        // canUseGet's answer is not used, because this path always posts with the list it leaves.
        canUseGet(url, json, list);
        return send(createPostRequest(url, list));
    }

    public static JsonParser sendRequest(String url, Map<String, String> params) throws Exception {
        return request(url, params);
    }

    /**
     * Sends the parameters exactly as given.
     */
    public static JsonParser execute(String url, Map<String, String> params) throws Exception {
        // No f=json is added and the map is not copied.
        return parse(HttpRequestExecutor.requestBytes(url, params));
    }

    /**
     * Posts the file as a multipart form under the name "attachment".
     */
    public static JsonParser upload(String url, File file, String fileName) throws Exception {
        // No f=json is added to an upload.
        HttpPost rq = new HttpPost(url);
        rq.setEntity(MultipartEntityBuilder.create()
            .addBinaryBody("attachment", file, ContentType.DEFAULT_BINARY, fileName).build());
        return send(rq);
    }

    private static JsonParser send(HttpUriRequest rq) throws Exception {
        try {
            return parse(HttpRequestExecutor.readResponseBytes(rq));
        }
        catch (Exception exp) {
            // The request is aborted on any failure, including the service error thrown by parse,
            // so the connection is not left open.
            rq.abort();
            throw exp;
        }
    }

    private static JsonParser parse(byte[] body) throws Exception {
        JsonParser jp = FACTORY.createJsonParser(body);
        // Only a reply that starts as an object is checked for "error"; arrays and scalars pass
        // through unchecked.
        if (jp.nextToken() == JsonToken.START_OBJECT) {
            // A second parser reads the whole body as a tree, so jp stays on its first token for
            // the caller. Object replies are therefore parsed twice.
            JsonNode error = FACTORY.createJsonParser(body).readValueAsTree().get("error");
            if (error != null) {
                throw new EsriServiceException(errorMessage(error));
            }
        }
        // The first token has already been read, so callers continue from the current token.
        return jp;
    }

    /**
     * For example, {"code":400,"message":"Bad","details":["a","b"]} gives "400: Bad a b". Without
     * "message", the whole error object's text is used.
     */
    private static String errorMessage(JsonNode error) {
        StringBuilder message = new StringBuilder();
        if (error.has("code")) {
            message.append(error.get("code").asText()).append(": ");
        }
        message.append(error.has("message") ? error.get("message").asText() : error.toString());
        JsonNode details = error.get("details");
        if (details != null) {
            for (JsonNode detail : details) {
                message.append(' ').append(detail.asText());
            }
        }
        return message.toString();
    }
}
