// Stand-in for a map service's identify operation of the REST server.
package restserver;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * {base}/{name}/MapServer/identify over data.mapServers.{name}.layers[].features: the features the
 * geometry hits within the tolerance (pixels, turned into map units by mapExtent and imageDisplay).
 */
class IdentifyEndpoint implements RestServer.Endpoint {
    private static final Pattern PATH = Pattern.compile("/arcgis/rest/services/(.+)/MapServer/identify/?");

    private final JsonNode services;

    IdentifyEndpoint(JsonNode data) {
        services = data.path("mapServers");
    }

    @Override
    public RestServer.Reply serve(RestServer.Request rq) {
        Matcher m = PATH.matcher(rq.path);
        if (!m.matches() || !services.has(m.group(1))) {
            return null;
        }
        JsonNode service = services.get(m.group(1));
        Geometry geometry = parse(rq.required("geometry"));
        Envelope extent = (Envelope) parse(rq.required("mapExtent"));
        String[] display = rq.required("imageDisplay").split(",");
        int tolerance = Integer.parseInt(rq.required("tolerance"));
        // Only the image width enters the tolerance, dpi is not read, and coordinates are compared
        // as given, with no projection between spatial references.
        double tol = tolerance * extent.getWidth() / Integer.parseInt(display[0].trim());

        String layers = rq.param("layers") == null ? "top" : rq.param("layers");
        String mode = layers.split(":")[0];
        List<Integer> ids = new ArrayList<Integer>();
        if (layers.contains(":")) {
            for (String id : layers.substring(layers.indexOf(':') + 1).split(",")) {
                ids.add(Integer.valueOf(id.trim()));
            }
        }
        ObjectNode reply = RestServer.MAPPER.createObjectNode();
        ArrayNode results = reply.putArray("results");
        for (JsonNode layer : service.path("layers")) {
            int id = layer.get("id").getIntValue();
            if ((!ids.isEmpty() && !ids.contains(id))
                || (mode.equals("visible") && !layer.path("defaultVisibility").asBoolean(true))) {
                continue;
            }
            int before = results.size();
            String displayField = layer.path("displayField").asText();
            for (JsonNode feature : layer.path("features")) {
                Geometry g = parse(feature.get("geometry").toString());
                if (GeometryEngine.distance(g, geometry, null) <= tol) {
                    ObjectNode r = results.addObject();
                    r.put("layerId", id);
                    r.put("layerName", layer.path("name").asText());
                    r.put("value", feature.path("attributes").path(displayField).asText());
                    r.put("displayFieldName", displayField);
                    r.put("attributes", feature.get("attributes"));
                    // Geometry is always returned here; a returnGeometry=false parameter is not
                    // read, unlike the real identify, which then leaves the geometry out.
                    r.put("geometry", feature.get("geometry"));
                }
            }
            if (mode.equals("top") && results.size() > before) {
                break;
            }
        }
        return RestServer.Reply.json(reply);
    }

    private static Geometry parse(String json) {
        try {
            return GeometryEngine.jsonToGeometry(json).getGeometry();
        } catch (RuntimeException e) {
            throw new RestServer.Fault(400, "Unable to complete operation.", "Invalid geometry: " + json);
        }
    }
}
