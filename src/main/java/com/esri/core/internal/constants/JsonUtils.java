/*
 * Static helpers convert between Jackson 1.x JSON and the geometry, renderer, symbol and graphic
 * types, and write attribute maps to Java object streams. Readers take a JsonParser positioned at
 * a value. Some walk its tokens directly (readFields, readGraphic); others read the whole subtree
 * with the shared ObjectMapper and dispatch on its "type" field, creating renderer and symbol
 * classes by name through a JsonNode constructor. The get and write pairs read optional properties
 * from a JsonNode with a default and write them back through a JsonGenerator, using matching
 * encodings such as base64 for bytes and [r, g, b, a] arrays for colors. writeMap and readMap work
 * only as a pair, since the reader expects the count-then-pairs layout the writer produces.
 */
package com.esri.core.internal.constants;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.renderer.Renderer;
import com.esri.core.symbol.Symbol;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;

public class JsonUtils implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Reads the fields of the current JSON object into target; values that can't be
	 * read as their token type are stored as text.
	 */
	public final static void readFields(JsonParser jp, Map<String, Object> target) throws IOException, JsonParseException {
		// Nothing is read unless the parser already sits on the object's opening brace; on return
		// it sits on the matching END_OBJECT.
		if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String attr = jp.getCurrentName();
				jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
				try {
					if (jp.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
						// getIntValue rejects a number that doesn't fit an int, such as
						// 3000000000, so the catch blocks below store its text "3000000000"
						// instead.
						target.put(attr, jp.getIntValue());
					}
					else if (jp.getCurrentToken() == JsonToken.VALUE_NUMBER_FLOAT) {
						target.put(attr, jp.getDoubleValue());
					} else if (jp.getCurrentToken() == JsonToken.VALUE_FALSE || jp.getCurrentToken() == JsonToken.VALUE_TRUE) {
						target.put(attr, jp.getBooleanValue());
					} else if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
						target.put(attr, null);
					} else {
						// For a string this stores the string itself. For a nested object or array
						// it stores only the opening token text and skipChildren jumps to the
						// matching close, so the loop resumes at the next field name.
						target.put(attr, jp.getText());
						jp.skipChildren();
					}
				} catch (IllegalArgumentException e) {
					target.put(attr, jp.getText());// can't cast to number
				} catch (JsonParseException e) {
					target.put(attr, jp.getText());// can't cast to number
				} 
			}
		}
	}

	/**
	 * Writes the entry count followed by each key and value; a null map is written as empty.
	 */
	public final static void writeMap(ObjectOutputStream s, Map<String, Object> m) throws IOException {
			if (m == null) {
				s.writeInt(0);
			}
			else {
				// The count comes first so readMap knows how many key/value pairs follow.
				s.writeInt(m.size());
				Iterator<Map.Entry<String, Object>> i = m.entrySet().iterator();
				while (i.hasNext()) {
					Map.Entry<String, Object> e = (Map.Entry<String, Object>)i.next();
					s.writeObject(e.getKey());
					s.writeObject(e.getValue());
				}
			}
	}

	public final static Map<String, Object> readMap(ObjectInputStream s) throws IOException, ClassNotFoundException {
		// A LinkedHashMap keeps the pairs in the order they were written. A count of zero or less
		// reads nothing and yields an empty map.
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		int n = s.readInt();
		if (n > 0) {
			for (int i = 0; i < n; i++) {
				// Key and value are read in the same order writeMap wrote them; keys must be
				// Strings or the cast fails.
				m.put((String)s.readObject(), s.readObject());
			}
		}
		return m;
	}

	/**
	 * Shared by every tree-reading method here; it turns the parser's current value and all its
	 * children into a JsonNode.
	 */
	static final ObjectMapper mapper = new ObjectMapper();

	public final static JsonNode readTree(JsonParser jp) throws Exception {
		return (JsonNode)mapper.readTree(jp);
	}

	public static final boolean isAtObjectStart(JsonParser jp) throws Exception {
		// This is true whenever the parser already has a current token of any kind; the parser is
		// advanced only when it has none yet, and then the result depends on that first token
		// being START_OBJECT.
		if (jp.getCurrentToken() != null || jp.nextToken() == JsonToken.START_OBJECT) {
			return true;
		} 
		return false;
	}

	public final static String toJson(Object o) throws Exception {
		StringWriter writer = new StringWriter();
	    // MappingJsonFactory attaches an ObjectMapper to the generator, so writeObject can
	    // serialize maps, lists and beans, not only simple values.
	    JsonFactory jf = new MappingJsonFactory();
	    JsonGenerator jg = jf.createJsonGenerator(writer);
	    jg.writeObject(o);
	    writer.close(); 
	    String json = writer.getBuffer().toString();
	    return json;
	}

	public final static String toJsonViaMapper(Object o) throws Exception {
		StringWriter writer = new StringWriter();
	    JsonFactory jf = new MappingJsonFactory();
	    JsonGenerator jg = jf.createJsonGenerator(writer);
	    new ObjectMapper().writeValue(jg, o);
	    writer.close(); 
	    String json = writer.getBuffer().toString();
	    return json;
	}

	///////////////////////////////////////////// GEOMETRY //////////////////////////////////////////

	public final static Geometry readGeometry(JsonParser jp) throws IOException {
		// The subtree is turned back into a JSON string because GeometryEngine parses geometry
		// from text. A null result from the engine becomes null here instead of an exception.
		MapGeometry mg = GeometryEngine.jsonToGeometry(mapper.readTree(jp).toString());
		return  mg == null ? null : mg.getGeometry();
	}

	public final static MapGeometry readMapGeometry(JsonParser jp) throws IOException {
		// Unlike readGeometry, this returns the MapGeometry wrapper unchanged, along with whatever
		// it carries besides the geometry.
		MapGeometry mg = GeometryEngine.jsonToGeometry(mapper.readTree(jp).toString());
		return mg;
	}

	/**
	 * Convert token to enum of Geometry.Type
	 * 
	 * @param t the esri json token
	 * @return Geometry.Type if recognized or null.
	 */
	public final static Geometry.Type parseGeometryType(String t) {
		Geometry.Type result = null;
		// Comparison starts from the literal, so a null or unknown token falls through every
		// branch and returns null; for example "esriGeometryPolygon" yields Polygon.
		if ("esriGeometryPoint".equals(t))
			result = Geometry.Type.Point;
		else if ("esriGeometryMultipoint".equals(t))
			result = Geometry.Type.MultiPoint;
		else if ("esriGeometryPolyline".equals(t))
			result = Geometry.Type.Polyline;
		else if ("esriGeometryPolygon".equals(t))
			result = Geometry.Type.Polygon;
		else if ("esriGeometryEnvelope".equals(t))
			result = Geometry.Type.Envelope;
		return result;
	}

	/**
	 * Convert Geometry.Type to the esri json token.
	 * 
	 * @param t the geometry type
	 * @return the esri json token if recognized or null.
	 */
	public final static String geometryTypeToString(Geometry.Type t) {
		String result = null;
		// Inverse of parseGeometryType; a null type matches no branch and yields null.
		if (Geometry.Type.Point.equals(t))
			result = "esriGeometryPoint";
		else if (Geometry.Type.MultiPoint.equals(t))
			result = "esriGeometryMultipoint";
		else if (Geometry.Type.Polyline.equals(t))
			result = "esriGeometryPolyline";
		else if (Geometry.Type.Polygon.equals(t))
			result = "esriGeometryPolygon";
		else if (Geometry.Type.Envelope.equals(t))
			result = "esriGeometryEnvelope";
		return result;
	}

	//////////////////////////////////////////// RENDERER /////////////////////////////////////////

	public final static Renderer<?> readRenderer(JsonParser jp) throws Exception {
		Renderer<?> r = null;
		JsonNode root = mapper.readTree(jp);
		// A document with no "type" field skips the dispatch and returns null.
		JsonNode typen = root == null ? null : root.get("type");
		if (typen != null) {
		 	String type = typen.getTextValue();
			// Each renderer class is loaded by name and built through its public JsonNode
			// constructor; a missing class or constructor surfaces as a reflection exception from
			// this method.
			if ("simple".equals(type))
				r = (Renderer<?>)Class.forName("com.esri.core.renderer.SimpleRenderer").getConstructor(JsonNode.class).newInstance(root);
			else if ("uniqueValue".equals(type))
				r = (Renderer<?>)Class.forName("com.esri.core.renderer.UniqueValueRenderer").getConstructor(JsonNode.class).newInstance(root);
			else if ("classBreaks".endsWith(type))
				r = (Renderer<?>)Class.forName("com.esri.core.renderer.ClassBreaksRenderer").getConstructor(JsonNode.class).newInstance(root);
		} 
		return r;
	}

	///////////////////////////////////////// SYMBOL ///////////////////////////////////////////////

	public final static Symbol readSymbol(JsonParser jp) throws Exception {
		JsonNode root = mapper.readTree(jp);
		return createSymbol(root);
	}

	private final static Symbol createSymbol(JsonNode root) throws Exception {
		Symbol s = null;
		JsonNode typen = root == null ? null : root.get("type");
		if (typen != null) {
		 	String type = typen.getTextValue();
		 	// Any type code other than these five leaves s null, as does a missing or non-text
		 	// "type".
		 	if ("esriTS".equals(type))
		 		s = (Symbol)Class.forName("com.esri.core.symbol.TextSymbol").getConstructor(JsonNode.class).newInstance(root);
		 	else if ("esriSMS".equals(type))
		 		s = (Symbol)Class.forName("com.esri.core.symbol.SimpleMarkerSymbol").getConstructor(JsonNode.class).newInstance(root);
		 	else if ("esriSLS".equals(type))
		 		s = (Symbol)Class.forName("com.esri.core.symbol.SimpleLineSymbol").getConstructor(JsonNode.class).newInstance(root);
		 	else if ("esriSFS".equals(type))
		 		s = (Symbol)Class.forName("com.esri.core.symbol.SimpleFillSymbol").getConstructor(JsonNode.class).newInstance(root);
		 	else if ("esriPMS".equals(type))
		 		s = (Symbol)Class.forName("com.esri.core.symbol.PictureMarkerSymbol").getConstructor(JsonNode.class).newInstance(root);
		}
	 	return s;
	}

	///////////////////////////////////////// GRAPHICS ///////////////////////

	public static String graphicToJson(Graphic g, SpatialReference toSpatialReference) throws Exception {
		StringWriter writer = new StringWriter();
	    JsonFactory jf = new MappingJsonFactory();
	    JsonGenerator jg = jf.createJsonGenerator(writer);
	    jg.writeStartObject();
	    // getAttributes must not return null here. An empty map omits the "attributes" field, so a
	    // graphic with neither attributes nor geometry becomes "{}".
	    if (!g.getAttributes().isEmpty()) {
	    	Map<String, Object> attrs = g.getAttributes();
			jg.writeFieldName("attributes");
	    	jg.writeObject(attrs);
	    }
	    if (g.getGeometry() != null) {
		    jg.writeFieldName("geometry");
		    // The geometry JSON comes from GeometryEngine already encoded, so it is spliced in
		    // raw. -1 is passed as the target id when no spatial reference is given.
		    jg.writeRawValue(GeometryEngine.geometryToJson(toSpatialReference == null ? -1 : toSpatialReference.getID(), g.getGeometry()));
	    }
	    jg.writeEndObject();
	    // Closing the generator flushes its buffered output into the writer; reading the buffer
	    // before this could return incomplete JSON.
	    jg.close(); 
	    String json = writer.getBuffer().toString();
	    return json;
	}

    public static Graphic readGraphic(JsonParser jp) throws Exception {
    	Graphic result = null;
    	// The parser must already be on the graphic's START_OBJECT; any other position returns
    	// null without consuming tokens.
    	if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
    		result =  null;
    	}
    	else {
    		result = new Graphic();
    		while (jp.nextToken() != JsonToken.END_OBJECT) {
    			String attr = jp.getCurrentName();
    			jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
    			// readGeometry consumes the whole geometry subtree, leaving the parser on its
    			// closing token, so the next nextToken reaches the following field name.
    			if ("geometry".equals(attr))
    				result.setGeometry(JsonUtils.readGeometry(jp));
    			else if ("attributes".equals(attr)) {
    				// A HashMap is used, so attribute order from the JSON is not kept.
    				Map<String, Object> target = new HashMap<String, Object>();
    				JsonUtils.readFields(jp, target);
    				result.setAttributes(target);
    			}
    			else
    				jp.skipChildren();
    		}
    	}
    	return result;
    }  		

    //////////////////////////////////// properties ////////////////////////

    static final JsonFactory factory = new JsonFactory();

	public final static JsonGenerator createGenerator(StringWriter writer) throws IOException {
		return factory.createJsonGenerator(writer);
	}

	public final static String getString(JsonNode pnode, String name) {
		String s = null;
		JsonNode n = pnode.get(name);
		if (n != null) {
			// getTextValue gives null for a node that is not text, so a number under this name
			// also yields null.
			s = n.getTextValue();
		}
		return s;
	}

	public final static void writeOptionalString(JsonGenerator g, String name, String value) throws Exception {
		if (value != null) {
			g.writeStringField(name, value);
		}
	}

	public final static byte[] getBytes(JsonNode pnode, String name) throws Exception {
		byte[] bytes = null;
		JsonNode n = pnode.get(name);
		if (n != null) {
			String s = n.getTextValue();
			if (s != null) {
				// The text is decoded from base64, as writeOptionalBytes writes it.
				bytes = n.getBinaryValue();
			}
		}
		return bytes;
	}

	public final static void writeOptionalBytes(JsonGenerator g, String name, byte[] value) throws Exception {
		if (value != null) {
			// The bytes are written as base64 text, which getBytes decodes back.
			g.writeBinaryField(name, value);
		}
	}

	public final static int getInt(JsonNode pnode, String name, int df) {
		int s = df;
		JsonNode n = pnode.get(name);
		// The default is used only when the field is absent; a present field is always read
		// through getIntValue.
		if (n != null) {
			s = n.getIntValue();
		}
		return s;
	}

	public final static void writeIntField(JsonGenerator g, String name, int value) throws Exception {
		g.writeNumberField(name, value);
	}

	public final static float getFloat(JsonNode pnode, String name, float df) {
		double s = df;
		JsonNode n = pnode.get(name);
		if (n != null) {
			s = n.getDoubleValue();
		}
		// The value is read as a double and narrowed to float, so precision beyond float is lost.
		return (float)s;
	}

	public final static void writeFloatField(JsonGenerator g, String name, float value) throws Exception {
		g.writeNumberField(name, value);
	}

	/**
	 * Reads a [red, green, blue, alpha] array as a packed ARGB int, or returns df.
	 */
	public final static int getColor(JsonNode pnode, String name, int df) {
		int c = df;
		JsonNode n = pnode.get(name);
		// The array must hold at least four entries, since index 3 (alpha) is read
		// unconditionally. For example [255, 0, 0, 255] becomes 0xFFFF0000, opaque red.
		if (n != null && n instanceof ArrayNode) {
			ArrayNode an = (ArrayNode)n;
			c = packColor(an.get(3).getIntValue(), an.get(0).getIntValue(), an.get(1).getIntValue(), an.get(2).getIntValue());
		}
		return c;

	}

	private final static int packColor(int alpha, int red, int green, int blue)
    {
        // Components are assumed to lie in 0–255; no masking is applied, so a larger value would
        // spill into the neighboring byte.
        return ((alpha << 24) | (red << 16) | (green << 8) | (blue << 0));
    }

	public final static void writeColor(JsonGenerator g, String name, int value) throws Exception {
		g.writeArrayFieldStart(name); // red, green, blue, alpha
		// The mask after each shift matters because >> keeps the sign; for 0x80102030 the alpha
		// shift gives -128 without the mask and 128 with it, and the array written is [16, 32, 48,
		// 128].
		g.writeNumber((value >> 16) & 0xff);
		g.writeNumber((value >> 8) & 0xff);
		g.writeNumber(value & 0xff);
		g.writeNumber((value >> 24) & 0xff);
		g.writeEndArray();
	}

	public final static float getSymbolSize(JsonNode pnode, String name, float df) {
		double s = df;
		JsonNode n = pnode.get(name);
		if (n != null) {
			// The size sits in a nested object under name, as {"name": {"size": 12}}; a missing
			// outer or inner field returns df.
			JsonNode n2 = n.get("size");
			if (n2 != null) {
				s = n2.getDoubleValue();
			}
		}
		return (float)s;
	}

	public final static void writeSymbolSize(JsonGenerator g, String name, float value) throws Exception {
		// A size of zero or less writes nothing, so reading it back with getSymbolSize returns the
		// caller's default.
		if (value > 0) {
			g.writeObjectFieldStart(name);
			// The float is cast to int before writing, so a size of 7.8 is stored as 7.
			g.writeNumberField("size", (int)value);
			g.writeEndObject();
		}
	}

}
