/*
 * Reads one attachment entry from a streaming JSON parser into plain fields exposed through
 * getters. Unknown keys are skipped, and missing ones keep 0 or null.
 */
package com.esri.core.map;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * One attachment of a feature as listed by the service: id, name, content type and size.
 */
public class AttachmentInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	int id;
	String name;
	String contentType;
	long size;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getContentType() {
		return contentType;
	}

	public long getSize() {
		return size;
	}

	public static AttachmentInfo fromJson(JsonParser jsonParser) throws Exception {
		// Returns null without advancing the parser unless it sits on START_OBJECT. Otherwise the
		// parser ends on the matching END_OBJECT.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		AttachmentInfo info = new AttachmentInfo();
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String name = jsonParser.getCurrentName();
			jsonParser.nextToken();
			if ("id".equals(name)) {
				info.id = jsonParser.getIntValue();
			} else if ("name".equals(name)) {
				info.name = jsonParser.getText();
			} else if ("contentType".equals(name)) {
				info.contentType = jsonParser.getText();
			} else if ("size".equals(name)) {
				// Read as a long so that sizes above Integer.MAX_VALUE fit.
				info.size = jsonParser.getLongValue();
			} else {
				// Skips nested values of unknown keys so the loop stays at this object's depth.
				jsonParser.skipChildren();
			}
		}
		return info;
	}

	@Override
	public String toString() {
		return "AttachmentInfo [id=" + id + ", name=" + name + ", contentType=" + contentType + ", size=" + size + "]";
	}
}
