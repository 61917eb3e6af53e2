// Stand-in for a geocode service of the REST server: service info, findAddressCandidates, reverseGeocode.
package restserver;

import com.esri.core.geometry.Point;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * {base}/{name}/GeocodeServer from data.geocodeServers.{name}: its address table is "addresses",
 * one row per address with the address fields and x, y in the service's spatial reference.
 */
class GeocodeEndpoint implements RestServer.Endpoint {
    private static final Pattern PATH = Pattern.compile("/arcgis/rest/services/(.+)/GeocodeServer(/[^/]+)?/?");

    private final JsonNode services;

    GeocodeEndpoint(JsonNode data) {
        services = data.path("geocodeServers");
    }

    @Override
    public RestServer.Reply serve(RestServer.Request rq) {
        Matcher m = PATH.matcher(rq.path);
        if (!m.matches() || !services.has(m.group(1))) {
            return null;
        }
        JsonNode service = services.get(m.group(1));
        String op = m.group(2);
        if (op == null) {
            ObjectNode info = RestServer.MAPPER.createObjectNode();
            // The info reply holds only these six keys; an ArcGIS GeocodeServer also reports items
            // such as currentVersion and capabilities.
            for (String key : new String[] {"serviceDescription", "addressFields", "candidateFields",
                "intersectionCandidateFields", "spatialReference", "locatorProperties"}) {
                info.put(key, service.get(key));
            }
            return RestServer.Reply.json(info);
        }
        if (op.equals("/findAddressCandidates")) {
            return RestServer.Reply.json(find(service, rq));
        }
        if (op.equals("/reverseGeocode")) {
            return RestServer.Reply.json(reverse(service, rq));
        }
        return null;
    }

    private static int wkid(JsonNode service) {
        return service.path("spatialReference").path("wkid").getIntValue();
    }

    private static JsonNode find(JsonNode service, RestServer.Request rq) {
        List<String> given = new ArrayList<String>();
        // Only the separate address fields are matched. SingleLine input and maxLocations are
        // ignored, while ArcGIS can geocode a single-line address and caps the candidate count.
        for (JsonNode field : service.get("addressFields")) {
            String name = field.get("name").getTextValue();
            String value = rq.param(name);
            if (value != null && !value.trim().isEmpty()) {
                given.add(name);
            } else if (field.path("required").getBooleanValue()) {
                rq.required(name);
            }
        }
        int minScore = Integer.parseInt(service.path("locatorProperties").path("MinimumCandidateScore").asText());
        // Geo.project only converts between 4326 and web mercator, so any other outSR gives a 400
        // here, where the real service projects to any supported wkid.
        int outSR = rq.param("outSR") == null ? wkid(service) : Integer.parseInt(rq.param("outSR"));
        String outFields = rq.param("outFields");

        List<ObjectNode> candidates = new ArrayList<ObjectNode>();
        for (JsonNode row : service.get("addresses")) {
            int score = score(row, given, rq.params);
            if (given.isEmpty() || score < minScore) {
                continue;
            }
            ObjectNode c = RestServer.MAPPER.createObjectNode();
            String address = address(service, row);
            c.put("address", address);
            Point p = Geo.project(new Point(row.get("x").getDoubleValue(), row.get("y").getDoubleValue()), wkid(service), outSR);
            ObjectNode loc = c.putObject("location");
            loc.put("x", p.getX());
            loc.put("y", p.getY());
            c.put("score", score);
            ObjectNode attributes = c.putObject("attributes");
            if (outFields != null) {
                for (String f : outFields.split(",")) {
                    if (f.equals("*") || f.equals("Score")) {
                        attributes.put("Score", score);
                    }
                    if (f.equals("*") || f.equals("Match_addr")) {
                        attributes.put("Match_addr", address);
                    }
                    Iterator<Map.Entry<String, JsonNode>> it = row.getFields();
                    while (it.hasNext()) {
                        Map.Entry<String, JsonNode> e = it.next();
                        if (f.equals("*") || f.equals(e.getKey())) {
                            attributes.put(e.getKey(), e.getValue());
                        }
                    }
                }
            }
            candidates.add(c);
        }
        candidates.sort((a, b) -> b.get("score").getIntValue() - a.get("score").getIntValue());

        ObjectNode reply = RestServer.MAPPER.createObjectNode();
        reply.putObject("spatialReference").put("wkid", outSR);
        ArrayNode list = reply.putArray("candidates");
        for (ObjectNode c : candidates) {
            list.add(c);
        }
        return reply;
    }

    /** 0..100: the share of the given fields the row matches, each field by its words. */
    private static int score(JsonNode row, List<String> given, Map<String, String> params) {
        double sum = 0;
        for (String name : given) {
            sum += Geo.match(params.get(name), row.path(name).asText());
        }
        return given.isEmpty() ? 0 : (int) Math.round(100 * sum / given.size());
    }

    private static String address(JsonNode service, JsonNode row) {
        StringBuilder sb = new StringBuilder();
        for (JsonNode field : service.get("addressFields")) {
            String v = row.path(field.get("name").getTextValue()).asText();
            if (!v.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : ", ").append(v);
            }
        }
        return sb.toString();
    }

    private static JsonNode reverse(JsonNode service, RestServer.Request rq) {
        String location = rq.required("location");
        int inSR = wkid(service);
        if (location.trim().startsWith("{")) {
            inSR = readWkid(location, inSR);
        }
        Point at = Geo.project(Geo.point(location), inSR, wkid(service));
        double distance = rq.param("distance") == null ? 0 : Double.parseDouble(rq.param("distance"));
        JsonNode best = null;
        double bestMeters = Double.MAX_VALUE;
        for (JsonNode row : service.get("addresses")) {
            double d = Geo.meters(at, new Point(row.get("x").getDoubleValue(), row.get("y").getDoubleValue()), wkid(service));
            if (d <= distance && d < bestMeters) {
                best = row;
                bestMeters = d;
            }
        }
        if (best == null) {
            throw new RestServer.Fault(400, "Unable to complete operation.", "Unable to find address for the specified location.");
        }
        int outSR = rq.param("outSR") == null ? wkid(service) : Integer.parseInt(rq.param("outSR"));
        ObjectNode reply = RestServer.MAPPER.createObjectNode();
        ObjectNode address = reply.putObject("address");
        for (JsonNode field : service.get("addressFields")) {
            String name = field.get("name").getTextValue();
            address.put(name, best.path(name).asText());
        }
        Point p = Geo.project(new Point(best.get("x").getDoubleValue(), best.get("y").getDoubleValue()), wkid(service), outSR);
        ObjectNode loc = reply.putObject("location");
        loc.put("x", p.getX());
        loc.put("y", p.getY());
        loc.putObject("spatialReference").put("wkid", outSR);
        return reply;
    }

    private static int readWkid(String json, int df) {
        try {
            return RestServer.MAPPER.readTree(json).path("spatialReference").path("wkid").asInt(df);
        } catch (Exception e) {
            return df;
        }
    }
}
