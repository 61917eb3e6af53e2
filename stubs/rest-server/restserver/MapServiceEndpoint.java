// Stand-in for a map service of the REST server: service description, layer info, export and tiles.
package restserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * {base}/{name}/MapServer and {base}/{name}/FeatureServer from data.featureServices.{name}: the
 * description (service keys, layers listed by id and name), {id} (the layer without its features),
 * MapServer/export (a plain image of the asked size and format: the stand-in of a renderer) and
 * MapServer/tile/{level}/{row}/{col} (a plain tile of the tileInfo's size, for its levels only).
 */
class MapServiceEndpoint implements RestServer.Endpoint {
    private static final Pattern PATH = Pattern.compile("/arcgis/rest/services/(.+)/(MapServer|FeatureServer)(?:/(\\d+))?/?");
    private static final Pattern EXPORT = Pattern.compile("/arcgis/rest/services/(.+)/MapServer/export/?");
    private static final Pattern TILE = Pattern.compile("/arcgis/rest/services/(.+)/MapServer/tile/(\\d+)/(\\d+)/(\\d+)/?");

    private final JsonNode services;

    MapServiceEndpoint(JsonNode data) {
        services = data.path("featureServices");
    }

    @Override
    public RestServer.Reply serve(RestServer.Request rq) throws IOException {
        Matcher m = TILE.matcher(rq.path);
        if (m.matches() && services.has(m.group(1))) {
            // Row and column of the path are not read: every tile of a cached level is the same
            // plain image, and rows or columns outside the grid are not refused.
            return tile(services.get(m.group(1)).path("tileInfo"), Integer.parseInt(m.group(2)));
        }
        m = EXPORT.matcher(rq.path);
        if (m.matches() && services.has(m.group(1))) {
            return export(rq);
        }
        m = PATH.matcher(rq.path);
        if (!m.matches() || !services.has(m.group(1))) {
            return null;
        }
        JsonNode service = services.get(m.group(1));
        if (m.group(3) == null) {
            return RestServer.Reply.json(description(service));
        }
        ObjectNode layer = RestServer.MAPPER.createObjectNode();
        layer.putAll((ObjectNode) layer(service, Integer.parseInt(m.group(3))));
        layer.remove("features");
        return RestServer.Reply.json(layer);
    }

    /** The layer of that id, or a 400 fault. */
    static JsonNode layer(JsonNode service, int id) {
        for (JsonNode layer : service.path("layers")) {
            if (layer.path("id").getIntValue() == id) {
                return layer;
            }
        }
        throw new RestServer.Fault(400, "Invalid or missing input parameters.", "Layer " + id + " not found");
    }

    private static ObjectNode description(JsonNode service) {
        ObjectNode info = RestServer.MAPPER.createObjectNode();
        Iterator<Map.Entry<String, JsonNode>> keys = service.getFields();
        while (keys.hasNext()) {
            Map.Entry<String, JsonNode> key = keys.next();
            if (!key.getKey().startsWith("_") && !key.getKey().equals("layers")) {
                info.put(key.getKey(), key.getValue());
            }
        }
        ArrayNode layers = info.putArray("layers");
        for (JsonNode layer : service.path("layers")) {
            ObjectNode l = layers.addObject();
            for (String key : new String[] {"id", "name", "parentLayerId", "defaultVisibility", "subLayerIds"}) {
                l.put(key, layer.get(key));
            }
        }
        return info;
    }

    private static RestServer.Reply export(RestServer.Request rq) throws IOException {
        // A missing f is served as an image, and f=json, which the real export answers with a link
        // to a generated image, is refused here.
        if (rq.param("f") != null && !rq.param("f").equals("image")) {
            throw new RestServer.Fault(400, "Unable to complete operation.", "Only f=image is served");
        }
        String[] box = rq.required("bbox").split(",");
        if (box.length != 4) {
            throw new RestServer.Fault(400, "Unable to complete operation.", "Invalid bbox: " + rq.param("bbox"));
        }
        // The bbox is only checked to hold four numbers; it, like layers, dpi and imageSR, never
        // changes the image, which a real export draws from the map.
        for (String b : box) {
            Double.parseDouble(b.trim());
        }
        int width = 400;
        int height = 400;
        if (rq.param("size") != null) {
            String[] size = rq.param("size").split(",");
            width = Integer.parseInt(size[0].trim());
            height = Integer.parseInt(size[1].trim());
        }
        String format = rq.param("format") == null ? "png" : rq.param("format");
        return image(width, height, format, "true".equals(rq.param("transparent")));
    }

    private static RestServer.Reply tile(JsonNode tileInfo, int level) throws IOException {
        for (JsonNode lod : tileInfo.path("lods")) {
            if (lod.path("level").getIntValue() == level) {
                return image(tileInfo.path("cols").asInt(256), tileInfo.path("rows").asInt(256),
                    tileInfo.path("format").getValueAsText(), false);
            }
        }
        throw new RestServer.Fault(404, "Invalid URL", "Level " + level + " is not cached");
    }

    /** A plain image: clear when transparent (png and gif only), else light grey. */
    private static RestServer.Reply image(int width, int height, String format, boolean transparent) throws IOException {
        String f = format.toLowerCase();
        String type = f.startsWith("jp") ? "jpeg" : f.startsWith("gif") ? "gif" : "png";
        if (width <= 0 || height <= 0) {
            throw new RestServer.Fault(400, "Unable to complete operation.", "Invalid size: " + width + "," + height);
        }
        boolean clear = transparent && !type.equals("jpeg");
        BufferedImage image = new BufferedImage(width, height, clear ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        if (!clear) {
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xEE, 0xEE, 0xEE));
            g.fillRect(0, 0, width, height);
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, type, out);
        return new RestServer.Reply(200, "image/" + type, out.toByteArray());
    }
}
