/*
 * Builds a file-backed feature cache in a temporary folder with one polyline layer of four roads.
 * It checks queries by object id, by where clause and by spatial relation, narrowing of fields,
 * layer removal, and reopening the same file. The before method writes the same layer and roads
 * for every test, and the after method closes the database.
 */
package com.esri.android.featurecache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polyline;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.layerinfo.ServiceInfo;
import com.esri.core.internal.layerinfo.SpatialFilter;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.Graphic;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class FeatureCacheDatabaseTest {
  /**
   * The layer description as JSON: a polyline layer in WGS84 with an object id field, a string
   * name and an integer lane count.
   */
  static final String LAYER = "{\"name\":\"Roads\",\"geometryType\":\"esriGeometryPolyline\","
      + "\"extent\":{\"xmin\":0,\"ymin\":0,\"xmax\":100,\"ymax\":100,\"spatialReference\":{\"wkid\":4326}},"
      + "\"fields\":[{\"name\":\"OBJECTID\",\"type\":\"esriFieldTypeOID\"},"
      + "{\"name\":\"NAME\",\"type\":\"esriFieldTypeString\"},{\"name\":\"LANES\",\"type\":\"esriFieldTypeInteger\"}]}";

  /**
   * The rule gives each test a new empty folder, so the cache file never carries over between
   * tests.
   */
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();
  FeatureCacheDatabase db;

  @Before
  public void open() throws Exception {
    // Opens or creates cache.db in that folder.
    db = FeatureCacheDatabase.getInstance(dir.getRoot(), "cache.db", RuntimeEnvironment.getApplication());
    JsonParser parser = new JsonFactory().createJsonParser(LAYER);
    // Moves the parser onto the object's opening token before ServiceInfo reads it.
    parser.nextToken();
    assertTrue(db.addLayer("ROADS", ServiceInfo.fromJson(parser)));
    // 1 crosses the filter box below, 2 lies inside it, 3 shares its envelope but not a point, 4 is far off
    FeatureSet set = new FeatureSet();
    set.setSpatialReference(SpatialReference.create(4326));
    // Road 3 runs along x + y = 40, while every point of the 25 to 35 box has x + y of at least
    // 50, so their envelopes overlap but the line never meets the box.
    set.setGraphics(new Graphic[] { road(1, "Main", 2, 20, 30, 40, 30), road(2, "Elm", 1, 26, 26, 28, 28),
        road(3, "Oak", 2, 0, 40, 40, 0), road(4, "Pine", 4, 80, 80, 90, 95) });
    db.addFeatures("ROADS", set);
  }

  @After
  public void close() {
    db.close();
  }

  /**
   * Builds a two-point polyline graphic with the three attributes the layer declares.
   */
  static Graphic road(int id, String name, int lanes, double x1, double y1, double x2, double y2) {
    Polyline line = new Polyline();
    line.startPath(x1, y1);
    line.lineTo(x2, y2);
    Map<String, Object> attributes = new HashMap<String, Object>();
    attributes.put("OBJECTID", id);
    attributes.put("NAME", name);
    attributes.put("LANES", lanes);
    Graphic graphic = new Graphic();
    graphic.setGeometry(line);
    graphic.setAttributes(attributes);
    return graphic;
  }

  /**
   * Collects the object ids into a sorted set, so results compare equal whatever order the query
   * returns them in.
   */
  static TreeSet<Integer> ids(FeatureSet set) {
    TreeSet<Integer> ids = new TreeSet<Integer>();
    for (Graphic g : set.getGraphics())
      ids.add((Integer) g.getAttributeValue("OBJECTID"));
    return ids;
  }

  @Test
  public void featuresQueriedByObjectIdsWithChosenFields() throws Exception {
    // Object ids are passed as strings, and only NAME is asked for.
    FeatureSet set = db.queryFeatures("ROADS", new ArrayList<String>(Arrays.asList("2", "4")),
        new ArrayList<String>(Arrays.asList("NAME")));
    assertEquals(2, set.getGraphics().length);
    // Picks road 2 by its id, since the returned order is not assumed.
    Graphic g = set.getGraphics()[0].getAttributeValue("OBJECTID").equals(2) ? set.getGraphics()[0] : set.getGraphics()[1];
    // The object id comes back alongside the requested field even though it was not asked for.
    assertEquals(new TreeSet<String>(Arrays.asList("OBJECTID", "NAME")), new TreeSet<String>(g.getAttributes().keySet()));
    assertEquals("Elm", g.getAttributeValue("NAME"));
    Point end = ((Polyline) g.getGeometry()).getPoint(1);
    assertEquals(28, end.getX(), 1e-9);
    assertEquals(28, end.getY(), 1e-9);
  }

  @Test
  public void featuresQueriedByWhereClauseAndSpatialFilter() throws Exception {
    // LANES = 2 matches roads 1 and 3; OBJECTID > 2 matches roads 3 and 4.
    assertEquals(new TreeSet<Integer>(Arrays.asList(1, 3)), ids(db.queryFilteredFeatures("ROADS", "LANES = 2", null, null)));
    assertEquals(new TreeSet<Integer>(Arrays.asList(3, 4)), ids(db.queryFilteredFeatures("ROADS", "OBJECTID > 2", null, null)));
    SpatialFilter box = new SpatialFilter(new Envelope(25, 25, 35, 35), "esriSpatialRelIntersects");
    // Intersects finds road 1, whose line at y = 30 crosses the box, and road 2, which lies inside
    // it, but not road 3, so the test checks real geometry and not just envelopes.
    assertEquals(new TreeSet<Integer>(Arrays.asList(1, 2)), ids(db.queryFilteredFeatures("ROADS", null, box, null)));
    // The where clause and the filter combine: road 2 has one lane, which leaves only road 1.
    assertEquals(new TreeSet<Integer>(Arrays.asList(1)), ids(db.queryFilteredFeatures("ROADS", "LANES = 2", box, null)));
    box.setSpatialRelationship("esriSpatialRelContains");
    // Contains keeps only road 2, because road 1 runs from x 20 to 40, past both edges of the box.
    assertEquals(new TreeSet<Integer>(Arrays.asList(2)), ids(db.queryFilteredFeatures("ROADS", null, box, null)));
    JsonParser parser = new JsonFactory().createJsonParser(LAYER);
    parser.nextToken();
    assertTrue(db.addLayer("EMPTY", ServiceInfo.fromJson(parser)));
    // queryValues on a layer with no features gives an empty result.
    assertTrue(db.queryValues("EMPTY", null, box).isEmpty());
  }

  @Test
  public void fieldsSetKeepsOnlyThoseFields() throws Exception {
    // After setFields, queries return only the kept field plus the object id.
    assertTrue(db.setFields("ROADS", new ArrayList<String>(Arrays.asList("LANES"))));
    Graphic g = db.queryFeatures("ROADS", new ArrayList<String>(Arrays.asList("4")), null).getGraphics()[0];
    assertEquals(new TreeSet<String>(Arrays.asList("OBJECTID", "LANES")), new TreeSet<String>(g.getAttributes().keySet()));
    assertEquals(4, g.getAttributeValue("LANES"));
  }

  @Test
  public void layerRemoved() throws Exception {
    // Reopening the file shows that the removal was written to it.
    assertTrue(db.removeLayer("ROADS"));
    assertFalse(db.hasLayer("ROADS"));
    db.close();
    db = FeatureCacheDatabase.getInstance(dir.getRoot(), "cache.db", RuntimeEnvironment.getApplication());
    assertFalse(db.hasLayer("ROADS"));
  }

  @Test
  public void databaseReopenedWithItsContent() throws Exception {
    db.close();
    // A new instance on the same file sees the layer, all four roads and the same spatial result.
    db = FeatureCacheDatabase.getInstance(dir.getRoot(), "cache.db", RuntimeEnvironment.getApplication());
    assertTrue(db.hasLayer("ROADS"));
    assertEquals(new TreeSet<Integer>(Arrays.asList(1, 2, 3, 4)),
        ids(db.queryFeatures("ROADS", new ArrayList<String>(Arrays.asList("1", "2", "3", "4")), null)));
    SpatialFilter box = new SpatialFilter(new Envelope(25, 25, 35, 35), "esriSpatialRelIntersects");
    // A sorted set's toArray gives ascending ids, so the array comparison does not depend on query
    // order.
    assertArrayEquals(new Object[] { 1, 2 }, ids(db.queryFilteredFeatures("ROADS", null, box, null)).toArray());
  }
}
