package com.esri.android.featurecache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.esri.android.featurecache2.CacheMessages;
import com.esri.android.featurecache2.FeatureCache;
import com.esri.core.internal.layerinfo.ServiceInfo;
import com.esri.core.internal.layerinfo.SpatialFilter;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.Graphic;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds one shared SQLite handle plus an in-memory map of layer name to FeatureCache, which is
 * loaded from the schema table when the database opens.
 */
public class FeatureCacheDatabase extends SQLiteOpenHelper {

  /**
   * Underlying database.
   */
  public static SQLiteDatabase database;

  // the log tag
  public static String logTag = "ArcGIS";

  /**
   * The name of the schema table. Contains info about layers in this
   * database
   */
  public static String schemaTableName = "LFC_SCHEMA";

  /**
   * Only one instance exists at a time; close() clears it so that the next getInstance call builds
   * a new one.
   */
  private static FeatureCacheDatabase instance = null;

  // Current scheme version.
  static int schemaVersion = 1;
  /**
   * Keyed by layer name. Every layer operation below first checks membership here, not in the
   * schema table.
   */
  HashMap<String, FeatureCache> layers;

  /**
   * Opens a new or existing database.
   * 
   * @param directory
   *          The directory in which to create and open the database
   * @param name
   *          The name of the database to open
   * @param context
   *          If the directory parameter is null, the context is required
   *          to determine the directory where the database should be
   *          created
   * @throws IOException
   */
  private FeatureCacheDatabase(File directory, String name, Context context) throws IOException {
    // The helper is registered even when an explicit directory is given, but then its context,
    // name and version only matter through the methods called below.
    super(context, name, null, schemaVersion);

    layers = new HashMap<String, FeatureCache>();

    // Without a directory, SQLiteOpenHelper picks the file and runs onCreate or onOpen itself.
    if (directory == null) {
      // if no directory specified, fall back to "default location"
      database = getWritableDatabase();
    } else {
      String filePath = directory.getCanonicalPath() + File.separator + name;

      try {
        // Opening fails with SQLiteException when the file does not exist yet. That failure is
        // what routes a new file into creation below.
        database = SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.OPEN_READWRITE
            | SQLiteDatabase.OPEN_READWRITE);
        // onOpen is called by hand because opening the file directly skips the helper's lifecycle
        // callbacks.
        onOpen(database);
      } catch (SQLiteException e) {
        database = SQLiteDatabase.openOrCreateDatabase(filePath, null);
        // The schema table must exist before onOpen reads it. Otherwise onOpen only logs an error
        // and leaves the layers map empty.
        onCreate(database);
        onOpen(database);
      }
    }
  }

  // Singleton acquisition
  public static FeatureCacheDatabase getInstance(File directory, String name, Context context) throws CacheException {
    try {
      // Later calls return the existing instance and ignore their directory, name and context
      // arguments.
      if (instance != null)
        return instance;

      instance = new FeatureCacheDatabase(directory, name, context);
      return instance;
    } catch (IOException e) {
      throw new CacheException(e);
    }
  }

  /**
   * Add a FeatureCache to the database.
   * 
   * @param layerName
   *          The name of the layer to associate with the FeatureCache
   * @param serviceInfo
   *          The service info used to create the FeatureCache
   * 
   * @return True, if the layer was successfully added.
   * @throws CacheException
   */
  public boolean addLayer(String layerName, ServiceInfo serviceInfo) throws CacheException {
    try {
      // A duplicate name is rejected rather than replacing the existing cache.
      if (layers.containsKey(layerName))
        throw new IllegalArgumentException(CacheMessages.alreadyExistsMessage);

      layers.put(layerName, new FeatureCache(layerName, serviceInfo));
      return true;
    } catch (Exception e) {
      // Every failure, including the argument checks above, reaches callers only as a
      // CacheException that wraps the cause.
      throw new CacheException(e);
    }
  }

  /**
   * Remove a layer from the database.
   * 
   * @param layerName
   *          The name of the layer to remove
   * 
   * @return True, if the layer was successfully removed.
   * @throws CacheException
   */
  public boolean removeLayer(String layerName) throws CacheException {
    try {
      if (!layers.containsKey(layerName))
        throw new IllegalArgumentException(CacheMessages.doesNotExistMessage);

      // The table is dropped before the map entry is removed. If the drop throws, the layer stays
      // registered.
      layers.get(layerName).dropTable();

      layers.remove(layerName);
      return true;
    } catch (Exception e) {
      throw new CacheException(e);
    }
  }

  /**
   * Check if the database has the specified layer.
   * 
   * @param layerName
   *          The name of the layer to search for
   * @return True, if the layer exists, else false.
   */
  public boolean hasLayer(String layerName) {
    return layers.containsKey(layerName);
  }

  /**
   * Add a graphic to the database. Not implemented; always throws.
   * 
   * @param layerName
   *          The layer to which to add the supplied graphic
   * @param g
   *          The graphic to add
   * @throws CacheException
   */
  public boolean addGraphic(String layerName, Graphic g) throws CacheException {
    throw new CacheException(CacheMessages.notImplementedMessage);
  }

  /**
   * Add an FeatureSet to the database.
   * 
   * @param layerName
   *          The name of the layer to add the graphics to
   * @param featureset
   *          The graphics to add
   * @return Array of object Ids.
   * @throws CacheException
   */
  public int[] addFeatures(String layerName, FeatureSet featureset) throws CacheException {
    try {
      if (!layers.containsKey(layerName))
        throw new IllegalArgumentException(CacheMessages.doesNotExistMessage);

      // Returns the object ids assigned to the inserted features.
      return layers.get(layerName).insertFeatures(featureset);
    } catch (Exception e) {
      throw new CacheException(e);
    }
  }

  /**
   * Query graphics by object IDs.
   * 
   * @param layerName
   *          The name of the layer containing the desired graphics
   * @param objectIds
   *          Array of object Ids
   * @param attributes
   *          An optional selection of attribute names to return
   * @return An FeatureSet of the selected graphics
   * @throws CacheException
   */
  public FeatureSet queryFeatures(String layerName, ArrayList<String> objectIds, ArrayList<String> attributes) throws CacheException {
    try {
      if (!layers.containsKey(layerName))
        throw new IllegalArgumentException(CacheMessages.doesNotExistMessage);

      // Object ids are passed as strings. A null attribute list is forwarded to the cache as-is.
      return layers.get(layerName).queryByObjectIds(objectIds, attributes);
    } catch (Exception e) {
      throw new CacheException(e);
    }
  }

  /**
   * Query graphics by attribute.
   * 
   * @param layerName
   *          The name of the layer containing the desired graphics
   * @param attribute
   *          The name of the attribute to filter by
   * @param filter
   *          A Filter instance describing the values that pass the filter
   * @param attributes
   *          An optional selection of attribute names to return
   * @return An FeatureSet of the selected graphics
   * @throws CacheException
   */
  public FeatureSet queryFilteredFeatures(String layerName, String attribute, SpatialFilter filter, ArrayList<String> attributes)
      throws CacheException {
    try {
      if (!layers.containsKey(layerName))
        throw new IllegalArgumentException(CacheMessages.doesNotExistMessage);

      return layers.get(layerName).queryFeatures(attribute, filter, attributes);
    } catch (Exception e) {
      throw new CacheException(e);
    }
  }

  /**
   * Query the values of an attribute (i.e., foreign keys).
   * 
   * @param layerName
   *          The name of the layer containing the desired graphics
   * @param attribute
   *          The name of the attribute to filter by
   * @param filter
   *          A Filter instance describing the values that pass the filter
   * @return An array of foreign keys, i.e., the values of the desired
   *         attribute that pass the filter
   * @throws CacheException
   */
  public ArrayList<String> queryValues(String layerName, String attribute, SpatialFilter filter) throws CacheException {
    try {
      if (!layers.containsKey(layerName))
        throw new IllegalArgumentException(CacheMessages.doesNotExistMessage);

      // Despite the method name, this returns the cache's object-id query for the attribute
      // filter.
      return layers.get(layerName).queryObjectIds(attribute, filter);
    } catch (Exception e) {
      throw new CacheException(e);
    }
  }

  /**
   * Query a subset of graphics in the database. Not implemented; always
   * throws.
   * 
   * @param layerName
   *          The name of the layer from which to retrieve the graphics
   * @throws CacheException
   */
  public FeatureSet queryGraphics(String layerName) throws CacheException {
    throw new CacheException(CacheMessages.notImplementedMessage);
  }

  /**
   * Close the database. Any associated resources held in memory will be
   * released.
   */
  @Override
  public void close() {

    // Each cache is persisted before the database handle closes, because persisting after close
    // would have no open connection.
    for (String key : layers.keySet()) {
      layers.get(key).persist();
    }

    database.close();
    layers.clear();
    // Resetting the singleton lets getInstance reopen the database after close.
    instance = null;
  }

  /**
   * Delete all caches
   * 
   * @throws CacheException
   */
  public void deleteAll() throws CacheException {
    if (!database.isOpen())
      throw new CacheException(CacheMessages.databaseClosedMessage);

    // The iterator's remove is used because removing through the map while iterating keySet would
    // throw ConcurrentModificationException.
    for (Iterator<String> keys = layers.keySet().iterator(); keys.hasNext();) {
      String key = keys.next();
      layers.get(key).dropTable();
      keys.remove();
    }

    // The schema table goes last, after every layer table has been dropped.
    database.execSQL("DROP TABLE IF EXISTS " + schemaTableName);
    database.close();
    // Only the tables are removed. The file stays on disk and the handle is now closed.
    Log.w(logTag, "Calling delete does not physically delete the database file");
  }

  /**
   * Get the names of the attributes associated with the specified layer.
   * Not implemented; always throws.
   * 
   * @param layerName
   *          The name of the layer whose attribute names are desired
   * @throws CacheException
   */
  public ArrayList<String> getAttributeNames(String layerName) throws CacheException {
    throw new CacheException(CacheMessages.notImplementedMessage);
  }

  /**
   * Get the complete contents of the specified layer. Not implemented;
   * always throws.
   * 
   * @param layerName
   *          The name of the layer whose full contents are desired
   * @throws CacheException
   */
  public FeatureSet getFeatures(String layerName) throws CacheException {
    throw new CacheException(CacheMessages.notImplementedMessage);
  }

  /**
   * Adds the provided attribute names to the metadata table.
   * 
   * @param layerName
   *          The name of the layer being defined
   * @param attributeNames
   *          The names of the attributes used in the attributes Map of
   *          the graphics being added to the layer
   */
  public boolean setFields(String layerName, ArrayList<String> attributeNames) throws CacheException {
    try {
      if (!layers.containsKey(layerName))
        throw new IllegalArgumentException(CacheMessages.doesNotExistMessage);

      // Passes the attribute names to the layer's cache, which records them as that layer's
      // metadata.
      return layers.get(layerName).saveMetadata(attributeNames);
    } catch (Exception e) {
      throw new CacheException(e);
    }
  }

  // //////////////////////////////////////////////////
  // implementation of abstract SQLiteOpenHelper methods
  // //////////////////////////////////////////////////

  @Override
  public void onCreate(SQLiteDatabase db) {
    // Dropping first makes creation repeatable when the constructor's fallback reaches this on an
    // existing file.
    db.execSQL("DROP TABLE IF EXISTS " + schemaTableName);
    // One row per layer. Column 0 is the name and column 1 is the serialized FeatureCache, and
    // onOpen reads them in that order.
    String sql = "CREATE TABLE " + schemaTableName + " ("

    // layer name
        + "LAYER_NAME TEXT PRIMARY KEY, "

        // serialized feature cache
        + "FEATURE_CACHE_INFO BLOB)";
    db.execSQL(sql);
  }

  /**
   * Version 1 is the only schema, so there is nothing to migrate.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  // iterates through the contents of the schema table and instantiates
  // FeatureCache
  // objects for all defined layers
  @Override
  public void onOpen(SQLiteDatabase database) {
    Cursor cursor = null;

    try {
      cursor = database.rawQuery("SELECT * FROM " + schemaTableName, null);
      // On an empty table moveToFirst leaves the cursor after the last row, so the loop body never
      // runs.
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        String layerName = cursor.getString(0);
        byte[] byteArray = cursor.getBlob(1);

        // Each blob is read back through Java serialization, so stored rows must match the current
        // FeatureCache class.
        ByteArrayInputStream baos = new ByteArrayInputStream(byteArray);
        ObjectInputStream output = new ObjectInputStream(baos);
        FeatureCache fc = (FeatureCache) output.readObject();
        // A row with the same name replaces any cache already in the map.
        layers.put(layerName, fc);

        cursor.moveToNext();
      }
    } catch (Exception e) {
      // Any failure stops loading at that row, so layers read earlier stay in the map and later
      // rows are skipped.
      Log.e(logTag, "Error while querying the schema table..Perhaps it does not exist. " + e.getMessage());
    } finally {
      // The cursor is null if rawQuery itself threw, which is why it is checked before closing.
      if (cursor != null)
        cursor.close();
    }
  }

}
