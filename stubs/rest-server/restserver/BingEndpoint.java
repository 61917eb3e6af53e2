// Stand-in for the locations service BingLocator calls: geocode by address fields, reverse geocode by lat,lon.
package restserver;

import com.esri.core.geometry.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * {root}/REST/v1/Locations?addressLine&locality&...&key and {root}/REST/v1/Locations/{lat},{lon}?key
 * over data.bing.locations; a key not in data.bing.keys gets a 401 reply.
 */
class BingEndpoint implements RestServer.Endpoint {
    static final String PATH = "/REST/v1/Locations";
    private static final String[] FIELDS = {"addressLine", "adminDistrict", "adminDistrict2", "countryRegion", "locality", "postalCode"};

    private final JsonNode bing;
    private final String root;

    BingEndpoint(JsonNode data, String root) {
        this.bing = data.path("bing");
        this.root = root;
    }

    @Override
    public RestServer.Reply serve(RestServer.Request rq) {
        if (!rq.path.startsWith(PATH)) {
            return null;
        }
        String key = rq.param("key");
        boolean known = false;
        for (JsonNode k : bing.path("keys")) {
            known |= k.getTextValue().equals(key);
        }
        if (!known) {
            return RestServer.Reply.json(401, response(401, "Unauthorized", "InvalidCredentials", new ArrayList<ObjectNode>()));
        }
        String rest = rq.path.substring(PATH.length()).replaceAll("^/|/$", "");
        // Only the address fields and the key are read. maxResults and the other query options are
        // ignored, so every location scoring 0.3 or more comes back, whereas Bing caps its result
        // count (five by default).
        List<ObjectNode> found = rest.isEmpty() ? geocode(rq) : reverse(rest, rq);
        if (found == null) {
            return RestServer.Reply.json(400, response(400, "Bad Request", "ValidCredentials", new ArrayList<ObjectNode>()));
        }
        return RestServer.Reply.json(response(200, "OK", "ValidCredentials", found));
    }

    private List<ObjectNode> geocode(RestServer.Request rq) {
        List<String> given = new ArrayList<String>();
        for (String f : FIELDS) {
            if (rq.param(f) != null && !rq.param(f).trim().isEmpty()) {
                given.add(f);
            }
        }
        if (given.isEmpty()) {
            return null;
        }
        List<ObjectNode> found = new ArrayList<ObjectNode>();
        List<Double> scores = new ArrayList<Double>();
        for (JsonNode loc : bing.path("locations")) {
            double sum = 0;
            for (String f : given) {
                sum += Geo.match(rq.param(f), loc.path(f).asText());
            }
            double score = sum / given.size();
            String confidence = score >= 0.99 ? "High" : score >= 0.6 ? "Medium" : score >= 0.3 ? "Low" : null;
            if (confidence != null) {
                int at = 0;
                while (at < scores.size() && scores.get(at) >= score) {
                    at++;
                }
                scores.add(at, score);
                found.add(at, resource(loc, confidence));
            }
        }
        return found;
    }

    private List<ObjectNode> reverse(String latLon, RestServer.Request rq) {
        String[] ll = latLon.split(",");
        Point at = new Point(Double.parseDouble(ll[1]), Double.parseDouble(ll[0]));
        String types = rq.param("includeEntityTypes");
        List<String> wanted = types == null ? null : Arrays.asList(types.split(","));
        JsonNode best = null;
        double bestMeters = bing.path("reverseRadius").getDoubleValue();
        for (JsonNode loc : bing.path("locations")) {
            double d = Geo.meters(at, new Point(loc.get("lon").getDoubleValue(), loc.get("lat").getDoubleValue()), 4326);
            if (d <= bestMeters && (wanted == null || wanted.contains(loc.path("entityType").asText()))) {
                best = loc;
                bestMeters = d;
            }
        }
        List<ObjectNode> found = new ArrayList<ObjectNode>();
        if (best != null) {
            found.add(resource(best, bestMeters < 50 ? "High" : bestMeters < 200 ? "Medium" : "Low"));
        }
        return found;
    }

    private static ObjectNode resource(JsonNode loc, String confidence) {
        double lat = loc.get("lat").getDoubleValue();
        double lon = loc.get("lon").getDoubleValue();
        ObjectNode r = RestServer.MAPPER.createObjectNode();
        // The box is a fixed 0.005 degrees each way around the point, while Bing sizes it to the
        // matched entity.
        ArrayNode bbox = r.putArray("bbox");
        bbox.add(lat - 0.005);
        bbox.add(lon - 0.005);
        bbox.add(lat + 0.005);
        bbox.add(lon + 0.005);
        String formatted = loc.path("addressLine").asText() + ", " + loc.path("locality").asText() + ", "
            + loc.path("adminDistrict").asText() + " " + loc.path("postalCode").asText() + ", " + loc.path("countryRegion").asText();
        r.put("name", formatted);
        ObjectNode point = r.putObject("point");
        point.put("type", "Point");
        ArrayNode coordinates = point.putArray("coordinates");
        coordinates.add(lat);
        coordinates.add(lon);
        // Each resource carries only these keys; Bing's resources also include geocodePoints and
        // matchCodes.
        ObjectNode address = r.putObject("address");
        for (String f : FIELDS) {
            if (loc.has(f)) {
                address.put(f, loc.get(f).asText());
            }
        }
        address.put("formattedAddress", formatted);
        r.put("confidence", confidence);
        r.put("entityType", loc.path("entityType").asText());
        return r;
    }

    private ObjectNode response(int status, String description, String auth, List<ObjectNode> resources) {
        ObjectNode reply = RestServer.MAPPER.createObjectNode();
        reply.put("authenticationResultCode", auth);
        reply.put("brandLogoUri", root + "/logo.png");
        reply.put("copyright", bing.path("copyright").asText());
        ArrayNode sets = reply.putArray("resourceSets");
        if (status == 200) {
            ObjectNode set = sets.addObject();
            set.put("estimatedTotal", resources.size());
            ArrayNode list = set.putArray("resources");
            for (ObjectNode r : resources) {
                list.add(r);
            }
        }
        reply.put("statusCode", status);
        reply.put("statusDescription", description);
        reply.put("traceId", UUID.randomUUID().toString());
        return reply;
    }
}
