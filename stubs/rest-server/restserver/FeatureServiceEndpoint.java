// Stand-in for a feature service layer of the REST server: query, applyEdits and attachments.
package restserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * {base}/{name}/FeatureServer/{layer}/query|applyEdits and {layer}/{oid}/attachments|addAttachment|
 * deleteAttachments over data.featureServices.{name}.layers[].features. Edits change those features
 * (new object ids count on from the highest); attachments are kept in each feature's "attachments"
 * (new ids count on from the layer's highest).
 */
class FeatureServiceEndpoint implements RestServer.Endpoint {
    private static final Pattern PATH = Pattern.compile(
        "/arcgis/rest/services/(.+)/FeatureServer/(\\d+)/(?:(\\d+)/)?(query|applyEdits|attachments|addAttachment|deleteAttachments)/?");
    private static final Pattern WHERE = Pattern.compile("\\s*(\\w+)\\s*=\\s*(?:'([^']*)'|(-?[\\d.]+))\\s*");

    private final JsonNode services;

    FeatureServiceEndpoint(JsonNode data) {
        services = data.path("featureServices");
    }

    @Override
    public RestServer.Reply serve(RestServer.Request rq) {
        Matcher m = PATH.matcher(rq.path);
        if (!m.matches() || !services.has(m.group(1))) {
            return null;
        }
        JsonNode layer = MapServiceEndpoint.layer(services.get(m.group(1)), Integer.parseInt(m.group(2)));
        String op = m.group(4);
        boolean onFeature = op.contains("ttachment");
        if (onFeature != (m.group(3) != null)) {
            throw new RestServer.Fault(400, "Invalid URL", rq.path);
        }
        ObjectNode reply = RestServer.MAPPER.createObjectNode();
        if (op.equals("query")) {
            query(layer, rq, reply);
        } else if (op.equals("applyEdits")) {
            applyEdits(layer, rq, reply);
        } else {
            ObjectNode feature = feature(layer, Integer.parseInt(m.group(3)));
            if (feature == null) {
                throw new RestServer.Fault(404, "Unable to complete operation.", "Feature " + m.group(3) + " not found");
            }
            ArrayNode attachments = feature.has("attachments") ? (ArrayNode) feature.get("attachments") : feature.putArray("attachments");
            if (op.equals("attachments")) {
                reply.putArray("attachmentInfos").addAll(attachments);
            } else if (op.equals("addAttachment")) {
                addAttachment(layer, attachments, rq, reply);
            } else {
                deleteAttachments(attachments, rq, reply);
            }
        }
        return RestServer.Reply.json(reply);
    }

    private static String oidField(JsonNode layer) {
        return layer.path("objectIdField").asText();
    }

    private static ArrayNode features(JsonNode layer) {
        return (ArrayNode) layer.get("features");
    }

    private static ObjectNode feature(JsonNode layer, int oid) {
        for (JsonNode f : features(layer)) {
            if (f.path("attributes").path(oidField(layer)).getIntValue() == oid) {
                return (ObjectNode) f;
            }
        }
        return null;
    }

    /** objectIds=1,2 and/or where=1=1 | FIELD = 'text' | FIELD = number; outFields; returnGeometry. */
    private static void query(JsonNode layer, RestServer.Request rq, ObjectNode reply) {
        List<String> ids = rq.param("objectIds") == null ? null : Arrays.asList(rq.param("objectIds").replace(" ", "").split(","));
        String where = rq.param("where") == null ? "1=1" : rq.param("where");
        Matcher w = WHERE.matcher(where);
        boolean all = where.replace(" ", "").equals("1=1");
        // Only 1=1 or a single FIELD = value equality is understood, while the ArcGIS REST API
        // takes a full SQL where clause, so AND, LIKE, IN and the like are rejected here with a
        // 400.
        if (!all && !w.matches()) {
            throw new RestServer.Fault(400, "Unable to complete operation.", "Invalid where clause: " + where);
        }
        // Geometry filters, outSR and paging parameters are ignored, and the reply has no fields
        // array, unlike an ArcGIS feature service query.
        String outFields = rq.param("outFields") == null ? "*" : rq.param("outFields");
        List<String> out = Arrays.asList(outFields.replace(" ", "").split(","));
        reply.put("objectIdFieldName", oidField(layer));
        reply.put("geometryType", layer.path("geometryType").asText());
        reply.put("spatialReference", layer.path("extent").path("spatialReference"));
        ArrayNode result = reply.putArray("features");
        for (JsonNode f : features(layer)) {
            JsonNode attrs = f.path("attributes");
            if ((ids != null && !ids.contains(attrs.path(oidField(layer)).asText()))
                || (!all && !matches(attrs.path(w.group(1)), w.group(2), w.group(3)))) {
                continue;
            }
            ObjectNode r = result.addObject();
            ObjectNode a = r.putObject("attributes");
            Iterator<String> names = attrs.getFieldNames();
            while (names.hasNext()) {
                String name = names.next();
                if (out.contains("*") || out.contains(name)) {
                    a.put(name, attrs.get(name));
                }
            }
            if (!"false".equals(rq.param("returnGeometry")) && f.has("geometry")) {
                r.put("geometry", f.get("geometry"));
            }
        }
    }

    private static boolean matches(JsonNode value, String text, String number) {
        return text != null ? value.isTextual() && value.asText().equals(text)
            : value.isNumber() && value.asDouble() == Double.parseDouble(number);
    }

    /** adds and updates: JSON arrays of {attributes, geometry}; deletes: object ids "1,2". */
    private static void applyEdits(JsonNode layer, RestServer.Request rq, ObjectNode reply) {
        String oidField = oidField(layer);
        ArrayNode features = features(layer);
        // rollbackOnFailure and the other applyEdits options are ignored; each edit is applied on
        // its own as it comes.
        ArrayNode adds = reply.putArray("addResults");
        for (JsonNode g : edits(rq.param("adds"))) {
            int oid = 0;
            for (JsonNode f : features) {
                oid = Math.max(oid, f.path("attributes").path(oidField).getIntValue());
            }
            oid++;
            ObjectNode f = features.addObject();
            ObjectNode attrs = f.putObject("attributes");
            if (g.path("attributes").isObject()) {
                attrs.putAll((ObjectNode) g.get("attributes"));
            }
            attrs.put(oidField, oid);
            if (g.has("geometry")) {
                f.put("geometry", g.get("geometry"));
            }
            adds.add(result(oid, null));
        }
        ArrayNode updates = reply.putArray("updateResults");
        for (JsonNode g : edits(rq.param("updates"))) {
            int oid = g.path("attributes").path(oidField).asInt(-1);
            ObjectNode f = feature(layer, oid);
            if (f == null) {
                updates.add(result(oid, "Object is missing."));
                continue;
            }
            if (g.path("attributes").isObject()) {
                ((ObjectNode) f.get("attributes")).putAll((ObjectNode) g.get("attributes"));
            }
            if (g.has("geometry")) {
                f.put("geometry", g.get("geometry"));
            }
            updates.add(result(oid, null));
        }
        ArrayNode deletes = reply.putArray("deleteResults");
        String ids = rq.param("deletes");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            int oid = Integer.parseInt(id.trim());
            ObjectNode f = feature(layer, oid);
            if (f != null) {
                remove(features, f);
            }
            deletes.add(result(oid, f == null ? "Object is missing." : null));
        }
    }

    private static JsonNode edits(String json) {
        if (json == null || json.isEmpty()) {
            return RestServer.MAPPER.createArrayNode();
        }
        try {
            JsonNode edits = RestServer.MAPPER.readTree(json);
            if (edits.isArray()) {
                return edits;
            }
        } catch (java.io.IOException e) {
            // reported below
        }
        throw new RestServer.Fault(400, "Unable to complete operation.", "Invalid edits: " + json);
    }

    private static void remove(ArrayNode list, JsonNode item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                list.remove(i);
                return;
            }
        }
    }

    private static ObjectNode result(int id, String error) {
        ObjectNode r = RestServer.MAPPER.createObjectNode();
        r.put("objectId", id);
        r.put("success", error == null);
        if (error != null) {
            ObjectNode e = r.putObject("error");
            e.put("code", 1019);
            e.put("description", error);
        }
        return r;
    }

    /** The multipart part named "attachment" becomes the feature's next attachment. */
    private static void addAttachment(JsonNode layer, ArrayNode attachments, RestServer.Request rq, ObjectNode reply) {
        String type = rq.contentType == null ? "" : rq.contentType;
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || b < 0) {
            throw new RestServer.Fault(400, "Unable to complete operation.", "No attachment sent");
        }
        String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String body = new String(rq.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"attachment\"")) {
                continue;
            }
            String head = part.substring(0, split);
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher content = Pattern.compile("(?i)Content-Type:\\s*(\\S+)").matcher(head);
            int id = 0;
            for (JsonNode f : features(layer)) {
                for (JsonNode a : f.path("attachments")) {
                    id = Math.max(id, a.path("id").getIntValue());
                }
            }
            // Only the attachment's name, type and size are stored. The bytes are dropped and no
            // path here serves them, whereas ArcGIS keeps the file for download under the
            // feature's attachments.
            ObjectNode info = attachments.addObject();
            info.put("id", id + 1);
            info.put("name", name.find() ? name.group(1) : "attachment");
            info.put("contentType", content.find() ? content.group(1) : "application/octet-stream");
            info.put("size", part.length() - split - 6);
            reply.put("addAttachmentResult", result(id + 1, null));
            return;
        }
        throw new RestServer.Fault(400, "Unable to complete operation.", "No attachment sent");
    }

    /** attachmentIds=1,2: each answered on its own. */
    private static void deleteAttachments(ArrayNode attachments, RestServer.Request rq, ObjectNode reply) {
        ArrayNode results = reply.putArray("deleteAttachmentResults");
        for (String id : rq.required("attachmentIds").split(",")) {
            int aid = Integer.parseInt(id.trim());
            JsonNode found = null;
            for (JsonNode a : attachments) {
                if (a.path("id").getIntValue() == aid) {
                    found = a;
                }
            }
            if (found != null) {
                remove(attachments, found);
            }
            results.add(result(aid, found == null ? "Attachment not found." : null));
        }
    }
}
