/*
 * Checks that title and content templates replace ${key} placeholders with the graphic's attribute
 * values.
 */
package com.esri.android.map;

import static org.junit.Assert.assertEquals;

import com.esri.core.map.Graphic;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class InfoTemplateTest {

	@Test
	public void titleAndContentComeFromTheAttributes() {
		Graphic g = new Graphic();
		Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put("name", "Ann");
		attributes.put("time", "10:00 $1");
		attributes.put("note", null);
		attributes.put("Shape.STArea()", 12.5);
		g.setAttributes(attributes);
		InfoTemplate t = new InfoTemplate("${name}", "${name} at ${time}${note}, ${other} ${Shape.STArea()}");
		assertEquals("Ann", t.getTitle(g));
		// Values are inserted literally, so $1 survives. A null value becomes empty, an unknown
		// key stays as written, and a key containing dots and brackets still matches.
		assertEquals("Ann at 10:00 $1, ${other} 12.5", t.getContent(g));
	}
}
