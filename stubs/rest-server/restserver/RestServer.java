// Stand-in for the map/geocode/geoprocessing REST server and the locations service the tasks call; tests only.
package restserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Serves the endpoints on a free port of 127.0.0.1 from stubs/rest-server/rest-data.json (read
 * fresh at each start). Each service lives in its own {@link Endpoint} class, listed once in
 * {@link #endpoints()}; an endpoint answers the requests whose path it knows and returns null for
 * the rest. A {@link Fault} thrown by an endpoint becomes an {"error": {...}} reply.
 */
public class RestServer {

    public static final String DATA_FILE = "stubs/rest-server/rest-data.json";

    static final ObjectMapper MAPPER = new ObjectMapper();

    private final HttpServer server;
    private final JsonNode data;
    private final List<Endpoint> endpoints;

    /** One service of the stand-in. */
    public interface Endpoint {
        /** The reply, or null when the path is not this endpoint's. */
        Reply serve(Request rq) throws Exception;
    }

    /** A request: its path (from the host on), query and form parameters, and raw body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public final String contentType;
        public final byte[] body;

        Request(String method, String path, String contentType, byte[] body) {
            this.method = method;
            this.path = path;
            this.contentType = contentType;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The parameter, or a 400 fault when it is missing. */
        public String required(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Fault(400, "Unable to complete operation.", "'" + name + "' parameter not specified");
            }
            return value;
        }
    }

    /** A reply: HTTP status, content type and body. */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(JsonNode node) {
            return json(200, node);
        }

        public static Reply json(int status, JsonNode node) {
            return new Reply(status, "application/json", node.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An error the service reports as {"error": {code, message, details}}. */
    public static class Fault extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final String[] details;

        public Fault(int code, String message, String... details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }

    private List<Endpoint> endpoints() {
        return Arrays.<Endpoint>asList(
            new GeocodeEndpoint(data),
            new BingEndpoint(data, root()),
            new IdentifyEndpoint(data),
            new GeoprocessingEndpoint(data),
            new MapServiceEndpoint(data),
            new FeatureServiceEndpoint(data));
    }

    private RestServer() throws IOException {
        data = MAPPER.readTree(new File(DATA_FILE));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        endpoints = endpoints();
        server.createContext("/", this::handle);
        server.start();
    }

    public static RestServer start() {
        try {
            return new RestServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** http://127.0.0.1:PORT */
    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The services' base URL, http://127.0.0.1:PORT/arcgis/rest/services */
    public String url() {
        return root() + "/arcgis/rest/services";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request rq = read(ex);
            reply = null;
            for (Endpoint e : endpoints) {
                // No JSON reply depends on f or a callback parameter: f=html or f=pjson still get
                // compact JSON and no JSONP wrapping is done, where the real server would return
                // an HTML page, pretty-printed JSON or a wrapped reply.
                reply = e.serve(rq);
                if (reply != null) {
                    break;
                }
            }
            if (reply == null) {
                throw new Fault(404, "Not Found", ex.getRequestURI().getPath());
            }
        } catch (Fault f) {
            reply = Reply.json(error(f.code, f.getMessage(), f.details));
        } catch (Exception e) {
            reply = Reply.json(500, error(500, "Error handling service request", String.valueOf(e)));
        }
        byte[] body = reply.body;
        String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip") && body.length > 0) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(body);
            }
            body = zipped.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request read(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Request rq = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(), type, body);
        parse(ex.getRequestURI().getRawQuery(), rq.params);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), rq.params);
        }
        return rq;
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static JsonNode error(int code, String message, String... details) {
        ObjectNode root = MAPPER.createObjectNode();
        ObjectNode error = root.putObject("error");
        error.put("code", code);
        error.put("message", message);
        ArrayNode list = error.putArray("details");
        for (String d : details) {
            list.add(d);
        }
        return root;
    }
}
