package com.esri.android.featurecache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.esri.android.featurecache.FeatureCacheDatabase;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.layerinfo.ServiceInfo;
import com.esri.core.internal.layerinfo.SpatialFilter;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.Field;
import com.esri.core.map.Graphic;
import com.esri.sde.sdk.sg.GridIndex;
import com.esri.sde.sdk.sg.SgBinaryShape;
import com.esri.sde.sdk.sg.SgCoordRef;
import com.esri.sde.sdk.sg.SgShape;
import com.esri.sde.sdk.sg.SpatialIndex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/***
 * This class represents the feature cache. It can be used to cache features 
 * locally and query on the cache of the features.
 * 
 *
 */
public class FeatureCache implements Externalizable {

	private static final long serialVersionUID = 1L;
	private String oidField = null;
	/**
	 * Created by the first insertFeatures call or restored by readExternal. While null,
	 * geometry-filtered queries return null.
	 */
	GridIndex gridIndex = null;
	/**
	 * Uses the grid index's false origin and units, so shapes decoded from stored blobs share the
	 * index's coordinates.
	 */
	SgCoordRef coordRef = null;
	private String tableName;
	private SpatialReference spatialReference;
	private Geometry.Type geometryType;
	/**
	 * Maps field name to esri field type. It also holds a GEOM entry for the geometry, which every
	 * insert and read loop branches on.
	 */
	private HashMap<String, String> fieldTypes = null;
	
	/**
	 * Externalizable needs a public no-arg constructor. Fields stay null until readExternal fills
	 * them.
	 */
	public FeatureCache() {}
	
	/***
	 * Creates a feature cache given the name of the cache and feature layer information
	 * @param featureCacheName Name of the feature cache
	 * @param layerInfo Layer info from which the cache should be initialized
	 * @throws Exception
	 */
	public FeatureCache(String featureCacheName, ServiceInfo layerInfo) throws Exception {
		
		geometryType = ShapeConverter.parseGeometryType(layerInfo.getGeometryType());
		spatialReference = layerInfo.getExtent().getSpatialReference();
		oidField = layerInfo.getObjectIdField();
		tableName = featureCacheName;
		Field[] fields = layerInfo.getFields();
		fieldTypes = new HashMap<String, String>();
		for (Field field : fields) {
			// The layer's declared object id field wins. Only when it is null is the first
			// esriFieldTypeOID field used.
			if (oidField == null && field.getFieldType().equals("esriFieldTypeOID"))
				oidField = field.getName();
			fieldTypes.put(field.getName(), field.getFieldType());
		}
		
		// Add an entry for the geometry field and the corresponding
		// geometry type
		if (layerInfo.getGeometryType() != null && !layerInfo.getGeometryType().equals(""))
			fieldTypes.put("GEOM", layerInfo.getGeometryType());
		
		// Inserts always write a GEOM column, so this definition has to provide one.
		String tableCreationStatement = ShapeConverter.getFieldsDefinition(layerInfo, fields);
		
		// Create the table for storing the features and create an index table
		// to determine which feature should be pulled out of the database
		FeatureCacheDatabase.database.execSQL("DROP TABLE IF EXISTS " + tableName);
		FeatureCacheDatabase.database.execSQL("DROP TABLE IF EXISTS " + tableName + "_INDEX");
		FeatureCacheDatabase.database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (" + tableCreationStatement
				+ ")");
		// Holds one row per grid entry of a feature's envelope, keyed by object id, so a feature
		// may have several rows.
		FeatureCacheDatabase.database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + "_INDEX (" + oidField
				+ " INT, GX INT, GY INT, MINX INT, MINY INT, MAXX INT, MAXY INT)");
		FeatureCacheDatabase.database.execSQL("CREATE INDEX IF NOT EXISTS GX_GY_INDEX" + " ON " + tableName
				+ "_INDEX (GX, GY)");
		FeatureCacheDatabase.database.execSQL("CREATE INDEX IF NOT EXISTS EXTENT_INDEX " + "ON " + tableName
				+ "_INDEX (MINX, MINY, MAXX, MAXY)");
	}
	
	/***
	 * Drops a feature cache. 
	 * @return Returns true if the drop happened successfully
	 */
	public boolean dropTable() {
		Log.i(FeatureCacheDatabase.logTag, "DROP TABLE IF EXISTS " + tableName);
		FeatureCacheDatabase.database.execSQL("DROP TABLE IF EXISTS " + tableName);
		Log.i(FeatureCacheDatabase.logTag, "DROP TABLE IF EXISTS " + tableName + "_INDEX");
		FeatureCacheDatabase.database.execSQL("DROP TABLE IF EXISTS " + tableName + "_INDEX");
		
		// delete the cache's meta-data entry from the schema table
		FeatureCacheDatabase.database.execSQL("DELETE FROM " + FeatureCacheDatabase.schemaTableName + " WHERE LAYER_NAME LIKE '" + tableName + "'");
		
		// Always true; execSQL reports failures by throwing instead.
		return true;
	}

	/***
	 * Inserts features into the feature cache
	 * @param featureSet Features to be inserted in to the cache
	 * @return Returns null
	 * @throws Exception
	 */
	public int[] insertFeatures(FeatureSet featureSet) throws Exception {
		try {
			// Check on valid input
			if (featureSet == null || featureSet.getGraphics().length == 0)
				throw new IllegalArgumentException(CacheMessages.emptyFeatureSetMessage);
				
			Graphic[] array = featureSet.getGraphics();
			
			// Put inserts inside a transaction 
			FeatureCacheDatabase.database.beginTransaction();
			
			// For the first set of insert, create the grid index
			Envelope fullExtent = null;
			// Only the first batch builds the grid index. Its sizes come from this batch's extent
			// and count, and later batches reuse them. Metadata is saved on every call so the
			// stored sizes match the index in use.
			synchronized (this) {
				if (gridIndex == null) {
					// The cache's spatial reference is replaced by the first feature set's, and
					// the grid index is built for that id.
					spatialReference = featureSet.getSpatialReference();
					gridIndex = new GridIndex(spatialReference.getID());
					coordRef = SgCoordRef.create();
					coordRef.setFalseX(gridIndex.getFalseX());
					coordRef.setFalseY(gridIndex.getFalseY());
					coordRef.setXYUnits(gridIndex.getXYUnits());
					for (Graphic graphic : array) {
						Envelope envelope2D = new Envelope();
						graphic.getGeometry().queryEnvelope(envelope2D);
						if (fullExtent == null)
							fullExtent = new Envelope(envelope2D.getXMin(), envelope2D.getYMin(), envelope2D.getXMax(),
									envelope2D.getYMax());
						else
							fullExtent.merge(envelope2D);
					}
					
					// determine the column names that will be used for the index
					gridIndex.setColumnNames("GX", "GY", "MINX", "MINY", "MAXX", "MAXY");

					// calculate suggested grid sizes based on the average
					// feature density
					double area = (fullExtent.getXMax() - fullExtent.getXMin())
							* (fullExtent.getYMax() - fullExtent.getYMin());
					// Example: features spanning 0..100 by 0..50 give an area of 5000. With 250
					// features, that averages 20 square units per feature.
					gridIndex.calculateGridSizes(area, array.length);

					// View the suggested grid sizes
					double[] levels = gridIndex.getGridSizes();
					Log.i(FeatureCacheDatabase.logTag, "Grid levels = " + levels.length);
					for (int i = 0; i < levels.length; i++)
						Log.i(FeatureCacheDatabase.logTag, "Grid levels = " + levels[i]);

				}

				// Save the meta-information
				// for this feature cache
				saveMetadata(null);
			}
			
			// Insert the graphics
			ContentValues graphicContentValues = new ContentValues();
			// One ContentValues is reused across graphics. Each field whose type has a branch
			// below is overwritten or set to null on every pass.
			for (Graphic graphic : array) {
				Geometry geometry = graphic.getGeometry();
				// Geometry is stored as an esri shape blob and read back with importEsriShape
				// using the cache's geometry type.
				graphicContentValues.put("GEOM", ShapeConverter.exportEsriShape(geometry));
				Map<String, Object> attributes = graphic.getAttributes();

				// Put the rest of the attributes
				for (String fieldName : fieldTypes.keySet()) {
					// GEOM is written above from the geometry, not from the attributes.
					if (!fieldName.equals("GEOM")) {
						if (attributes.containsKey(fieldName)) {
							Object obj = attributes.get(fieldName);
							// A key present with a null value and a missing key both store NULL.
							if (obj == null)
								graphicContentValues.putNull(fieldName);
							else if (fieldTypes.get(fieldName).equals("esriFieldTypeInteger")
									|| fieldTypes.get(fieldName).equals("esriFieldTypeSmallInteger"))
								graphicContentValues.put(fieldName, (Integer) obj);
							else if (fieldTypes.get(fieldName).equals("esriFieldTypeGlobalID"))
								graphicContentValues.put(fieldName, obj.toString());
							else if (fieldTypes.get(fieldName).equals("esriFieldTypeOID"))
								graphicContentValues.put(fieldName, (Integer) obj);
							else if (fieldTypes.get(fieldName).equals("esriFieldTypeDouble")
									|| fieldTypes.get(fieldName).equals("esriFieldTypeSingle")) {
								// Numbers may arrive as Integer, Float or Double. Anything else
								// fails the Double cast and rolls back the batch.
								if (obj instanceof Integer)
									graphicContentValues.put(fieldName, ((Integer) obj).doubleValue());
								else if (obj instanceof Float)
									graphicContentValues.put(fieldName, ((Float) obj).doubleValue());
								else
									graphicContentValues.put(fieldName, (Double) obj);
							} else if (fieldTypes.get(fieldName).equals("esriFieldTypeString")
									|| fieldTypes.get(fieldName).equals("esriFieldTypeGUID"))
								graphicContentValues.put(fieldName, (String) obj);
							else if (fieldTypes.get(fieldName).equals("esriFieldTypeBlob"))
								graphicContentValues.put(fieldName, (byte[]) obj);
							else if (fieldTypes.get(fieldName).equals("esriFieldTypeDate")) {
								// Dates are stored as epoch milliseconds. Other objects are parsed
								// from toString and must be decimal digits, or
								// NumberFormatException is thrown.
								if (obj instanceof Integer)
									graphicContentValues.put(fieldName, (Integer) obj);
								else if (obj instanceof Long)
									graphicContentValues.put(fieldName, (Long) obj);
								else
									graphicContentValues.put(fieldName, new Long(obj.toString()));
							}
						} else
							graphicContentValues.putNull(fieldName);
					}
				}

				// Insert the attributes into the skeletal table
				long recordId = FeatureCacheDatabase.database.insert(tableName, "NULL_COLUMN", graphicContentValues);

				// If we failed to insert the row check if it is because
				// of a duplicate OID If so delete the row from both tables
				// and insert it again
				if (recordId != -1)
					;
				else {
					// A failed insert (-1) is retried only when exactly one row already has this
					// object id. That row and its index rows are removed first, so the feature is
					// replaced rather than duplicated.
					String[] oidArgs = new String[] { String.valueOf(attributes.get(oidField)) };
					Cursor dupCheckCursor = FeatureCacheDatabase.database.query(tableName,
							new String[] { oidField },
							oidField + "=?", oidArgs, null, null, null);
					if (dupCheckCursor.getCount() == 1) {
						// Delete the duplicate row from the attributes table
						int rowsAffected = FeatureCacheDatabase.database.delete(tableName, oidField + "=?", oidArgs);
						if (rowsAffected > 0)
							Log.i(FeatureCacheDatabase.logTag, "Duplicate row deleted from Business table");

						// Delete the duplicate row from the index table
						rowsAffected = FeatureCacheDatabase.database.delete(tableName + "_INDEX", oidField + "=?", oidArgs);
						if (rowsAffected > 0)
							Log.i(FeatureCacheDatabase.logTag, "Duplicate row deleted from Index table");

						// insert the row again
						recordId = FeatureCacheDatabase.database.insert(tableName, "NULL_COLUMN", graphicContentValues);
						if (recordId != -1)
							Log.i(FeatureCacheDatabase.logTag, "Row inserted successfully after removing duplicates");
					}
					if (dupCheckCursor != null)
						dupCheckCursor.close();
				}

				// loop through and insert index values
				Envelope envelope2D = new Envelope();
				geometry.queryEnvelope(envelope2D);
				// Each SpatialIndex entry for the envelope becomes one index row. A feature can
				// have several, all with its object id.
				for (SpatialIndex sgIndex : gridIndex.getSpatialIndexRows(envelope2D.getXMin(), envelope2D.getYMin(),
						envelope2D.getXMax(), envelope2D.getYMax())) {
					ContentValues sgContentValues = new ContentValues();
					// The object id attribute must be an Integer. It links index rows to the
					// feature row for deletes and spatial joins.
					sgContentValues.put(oidField, (Integer) attributes.get(oidField));
					sgContentValues.put("GX", Long.valueOf(sgIndex.gx));
					sgContentValues.put("GY", Long.valueOf(sgIndex.gy));
					sgContentValues.put("MINX", Long.valueOf(sgIndex.minx));
					sgContentValues.put("MINY", Long.valueOf(sgIndex.miny));
					sgContentValues.put("MAXX", Long.valueOf(sgIndex.maxx));
					sgContentValues.put("MAXY", Long.valueOf(sgIndex.maxy));
					FeatureCacheDatabase.database.insert(tableName + "_INDEX", "NULL_COLUMN", sgContentValues);
				}
			}
			// Reached only after every graphic was processed; without this call endTransaction
			// rolls the whole batch back.
			FeatureCacheDatabase.database.setTransactionSuccessful();
		} finally {
			try {
				// A failure while ending the transaction is only printed, so it cannot replace an
				// exception thrown inside the try.
				FeatureCacheDatabase.database.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
		return null;
	}
	
	/***
	 * Queries the feature cache by object ids and returns the subset of the field values
	 * specified by the list outfields names
	 * @param objectIds Object ids to be queried for
	 * @param outFieldNames Field names to be returned
	 * @return Returns the corresponding feature set
	 */
	public FeatureSet queryByObjectIds(ArrayList<String> objectIds,
			ArrayList<String> outFieldNames) {
		
		// check for valid input
		if ((objectIds == null || objectIds.size() == 0) && outFieldNames == null)
			throw new IllegalArgumentException(CacheMessages.invalidInputMessage);
		// Names go into the SQL text as they are, so each must be a known field or GEOM.
		checkFieldNames(outFieldNames);

		Log.i(FeatureCacheDatabase.logTag, "Simple Query");
		FeatureSet featureSet = new FeatureSet();
		ArrayList<Graphic> graphics = new ArrayList<Graphic>();
		Cursor cursor = null;
		try {
			ArrayList<String> fieldsToReturn = null;
			// Null or empty outFieldNames returns every field. Otherwise the object id and GEOM
			// are appended, so each graphic has both.
			if (outFieldNames == null || outFieldNames.size() == 0) {
				fieldsToReturn = new ArrayList<String>(fieldTypes.keySet());
			} else {
				fieldsToReturn = new ArrayList<String>(outFieldNames);
				if (!outFieldNames.contains(oidField))
					fieldsToReturn.add(oidField);
				if (!outFieldNames.contains("GEOM"))
					fieldsToReturn.add("GEOM");
			}
			
			// to build the query
			String outFields = fieldsToReturn.toString();
			// Remove the leading and trailing brackets
			outFields = outFields.substring(1, outFields.length() - 1);
			Log.i(FeatureCacheDatabase.logTag, "Outfields before adding alias " + outFields);
			// The id list only feeds the log; the ids themselves are bound to the placeholders.
			String objList = objectIds.toString();
			objList = objList.substring(1, objList.length() - 1);
			// Build the query
			Log.i(FeatureCacheDatabase.logTag, "Query OIDs : " + objList);
			// SELECT columns follow fieldsToReturn, so cursor column i is fieldsToReturn[i] in the
			// read loop.
			String queryString = "SELECT " + outFields + " FROM " + tableName + " WHERE " + oidField + " IN ("
					+ placeholders(objectIds.size()) + ")";
			Log.i(FeatureCacheDatabase.logTag, "Query : " + queryString);
			
			// Fire the query
			cursor = FeatureCacheDatabase.database.rawQuery(queryString,
					objectIds.toArray(new String[objectIds.size()]));
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				Graphic graphic = new Graphic();
				Map<String, Object> graphicAttributes = new HashMap<String, Object>();
				for (int i = 0; i < fieldsToReturn.size(); i++) {
					String fieldName = fieldsToReturn.get(i);
					if (fieldName.equals("GEOM")) {
						byte[] arr = cursor.getBlob(i);
						Geometry geom = ShapeConverter.importEsriShape(arr, geometryType);
						graphic.setGeometry(geom);
						continue;
					}
					String fieldType = fieldTypes.get(fieldName);
					if (fieldType.equals("esriFieldTypeString"))
						graphicAttributes.put(fieldName, cursor.getString(i));
					else if (fieldType.equals("esriFieldTypeInteger"))
						graphicAttributes.put(fieldName, cursor.getInt(i));
					else if (fieldType.equals("esriFieldTypeSmallInteger"))
						graphicAttributes.put(fieldName, cursor.getInt(i));
					else if (fieldType.equals("esriFieldTypeDouble"))
						graphicAttributes.put(fieldName, cursor.getDouble(i));
					else if (fieldType.equals("esriFieldTypeOID"))
						graphicAttributes.put(fieldName, cursor.getInt(i));
					else if (fieldType.equals("esriFieldTypeBlob"))
						graphicAttributes.put(fieldName, cursor.getBlob(i));
					else if (fieldType.equals("esriFieldTypeSingle"))
						graphicAttributes.put(fieldName, cursor.getDouble(i));
					else if (fieldType.equals("esriFieldTypeGUID"))
						graphicAttributes.put(fieldName, cursor.getString(i));
					else if (fieldType.equals("esriFieldTypeGlobalID"))
						graphicAttributes.put(fieldName, cursor.getString(i));
					else if (fieldType.equals("esriFieldTypeDate")) {
						// converting the long to date
						graphicAttributes.put(fieldName, new Date(cursor.getLong(i)));
					}
				}
				graphic.setAttributes(graphicAttributes);
				graphics.add(graphic);
				cursor.moveToNext();
			}
			// There is exactly one graphic per cursor row, so sizing the array by the cursor count
			// matches.
			featureSet.setGraphics(graphics.toArray(new Graphic[cursor.getCount()]));
			Log.i(FeatureCacheDatabase.logTag, "Number of features being returned : " + featureSet.getGraphics().length);
		} finally {
			cursor.close();
		}
		return featureSet;
	}
	
	/***
	 * Queries the feature cache given a where filter, a geometry filter and a spatial relationship and
	 * returns the subset of field values specified by the list outFieldNames. Please note
	 * that only envelope geometry filters with esriSpatialRelIntersects,
	 * esriSpatialRelEnvelopeIntersects and esriSpatialRelContains are supported.
	 * @param whereClause Where clause
	 * @param geometryFilter Geometry filter and Spatial relationship
	 * @param outFieldNames Fields to be returned
	 * @return Returns the corresponding feature set, or null if a geometry filter
	 * is given before the grid index has been created
	 * @throws Exception
	 */
	public FeatureSet queryFeatures(String whereClause, SpatialFilter geometryFilter,
			ArrayList<String> outFieldNames) throws Exception {

		// check for valid input
		if ((whereClause == null || whereClause.equals("")) && geometryFilter == null)
			throw new IllegalArgumentException(CacheMessages.invalidInputMessage);
		checkFieldNames(outFieldNames);

		FeatureSet featureSet = new FeatureSet();
		ArrayList<Graphic> graphics = new ArrayList<Graphic>();
		Cursor cursor = null;
		boolean hasWhereClause = false, hasGeometryFilter = false;
		try {
			// Checks for null
			hasWhereClause = (whereClause != null && !whereClause.equals(""));
			hasGeometryFilter = (geometryFilter != null);

			// A geometry filter needs the grid index from the first insert. Until then this
			// returns null, not an empty set.
			if (!hasGeometryFilter || gridIndex != null){
			
				ArrayList<String> fieldsToReturn = null;
				if (outFieldNames == null || outFieldNames.size() == 0) {
					fieldsToReturn = new ArrayList<String>(fieldTypes.keySet());
				} else {
					fieldsToReturn = new ArrayList<String>(outFieldNames);
					if (!outFieldNames.contains(oidField))
						fieldsToReturn.add(oidField);
					if (!outFieldNames.contains("GEOM"))
						fieldsToReturn.add("GEOM");
				}
				// to build the queryclauses
				String outFields = fieldsToReturn.toString();
				// Remove the leading and trailing brackets
				outFields = outFields.substring(1, outFields.length() - 1);
				Log.i(FeatureCacheDatabase.logTag, "Outfields before adding alias " + outFields);
				// Example: "NAME, OBJECTID, GEOM" becomes "A.NAME, A.OBJECTID, A.GEOM". The alias
				// separates the feature table's columns from the index table's same-named object
				// id.
				String outFieldsAlias = ("A." + outFields).replace(", ", ", A.");
	
				// Put an alias for OID field if present
				if (hasWhereClause && whereClause.contains(oidField))
					whereClause = whereClause.replace(oidField, "A." + oidField);
	
				Log.i(FeatureCacheDatabase.logTag, "Outfields after adding alias " + outFieldsAlias);
	
				String queryClause = null;
				// With both filters, the grid narrows the ids in a subquery. DISTINCT is needed
				// because one feature can own several index rows.
				if (hasWhereClause && hasGeometryFilter) {
					Envelope envelope2D = new Envelope();
					geometryFilter.getGeometry().queryEnvelope(envelope2D);
					// The grid clause is a candidate test on index extents; exact geometry checks
					// follow only in the rectangle branch.
					String tmpWhereClause = gridIndex.getWhereClause(envelope2D.getXMin(), envelope2D.getYMin(),
							envelope2D.getXMax(), envelope2D.getYMax());
					String innerQuery = "SELECT DISTINCT " + oidField + " FROM " + tableName + "_INDEX WHERE "
							+ tmpWhereClause;
					Log.i(FeatureCacheDatabase.logTag, innerQuery);
					queryClause = "SELECT " + outFieldsAlias + " FROM " + tableName + " A WHERE (" + whereClause
							+ ") AND (" + "A." + oidField + " IN (" + innerQuery + "))";
				} else if (hasWhereClause) {
					queryClause = "SELECT " + outFieldsAlias + " FROM " + tableName + " A WHERE " + whereClause;
				} else if (hasGeometryFilter) {
					Envelope envelope2D = new Envelope();
					geometryFilter.getGeometry().queryEnvelope(envelope2D);
					String tmpWhereClause = gridIndex.getWhereClause(envelope2D.getXMin(), envelope2D.getYMin(),
							envelope2D.getXMax(), envelope2D.getYMax());
					// The join yields one row per matching index row, so DISTINCT keeps each
					// feature once.
					queryClause = "SELECT DISTINCT " + outFieldsAlias + " FROM " + tableName + " A, " + tableName
							+ "_INDEX B " + "WHERE " + tmpWhereClause + " AND " + "(A." + oidField + " = B." + oidField
							+ ")";
				}
	
				Log.i(FeatureCacheDatabase.logTag, queryClause);
				Cursor tmpCursor = FeatureCacheDatabase.database.rawQuery(queryClause, null);
				cursor = tmpCursor;
				cursor.moveToFirst();
				Log.i(FeatureCacheDatabase.logTag, "Original query returned : " + cursor.getCount());
	
				// No additional filtering required
				if (!hasGeometryFilter) {
					while (!cursor.isAfterLast()) {
						graphics.add(this.createGraphic(cursor, fieldsToReturn));
						cursor.moveToNext();
					}
				} else if (geometryFilter.getGeometry() instanceof Envelope) {
					Log.i("LFC", "Processing rectangle query");
					ArrayList<Integer> oidSet = null;
	
					// build a query for FID filtering
					Envelope envelope2D = new Envelope();
					geometryFilter.getGeometry().queryEnvelope(envelope2D);
					// This tighter clause lists ids whose index extents lie fully inside the
					// rectangle. Those features skip the exact shape test below.
					String tmpWhereClause = gridIndex.getWhereClauseForContains(envelope2D.getXMin(),
							envelope2D.getYMin(), envelope2D.getXMax(), envelope2D.getYMax());
					String innerQuery = "SELECT DISTINCT " + oidField + " FROM " + tableName + "_INDEX WHERE "
							+ tmpWhereClause;
					Log.i(FeatureCacheDatabase.logTag, "CONTAINS Sql : " + innerQuery);
					Cursor innerCursor = FeatureCacheDatabase.database.rawQuery(innerQuery, null);
					innerCursor.moveToFirst();
					Log.i(FeatureCacheDatabase.logTag, "Tighter query returned : " + innerCursor.getCount());
					oidSet = new ArrayList<Integer>();
	
					Log.i(FeatureCacheDatabase.logTag, "Tighter query returned : " + innerCursor.getCount());
					while (!innerCursor.isAfterLast()) {
						oidSet.add(innerCursor.getInt(0));
						innerCursor.moveToNext();
					}
					innerCursor.close();
	
					// Do full intersects/contains on the objects
					String spatialRel = geometryFilter.getSpatialRelationship();
					// Cursor columns follow fieldsToReturn order, so this list index is also the
					// cursor column index.
					int oidColumnIndex = fieldsToReturn.indexOf(oidField);
					while (!cursor.isAfterLast()) {
						// if the object is fully contained skip intersects check
						int oid = cursor.getInt(oidColumnIndex);
						// Contains keeps only ids from the tighter set, so features that merely
						// touch the rectangle are dropped. Any relationship other than the three
						// handled adds no rows.
						if (spatialRel.equals("esriSpatialRelContains")) {
							if (oidSet.contains(oid)) {
								graphics.add(this.createGraphic(cursor, fieldsToReturn));
							}
						} else if (spatialRel.equals("esriSpatialRelEnvelopeIntersects")
								|| spatialRel.equals("esriSpatialRelIntersects")) {
							// For intersects, fully contained ids are accepted directly; the rest
							// are decoded and tested for disjointness against the filter shape.
							if (oidSet.contains(oid)) {
								graphics.add(this.createGraphic(cursor, fieldsToReturn));
							} else {
								byte[] arr = cursor.getBlob(fieldsToReturn.indexOf("GEOM"));
								SgShape sgShape = SgBinaryShape.shapeFromBinary(new ByteArrayInputStream(arr),
										coordRef);
								// Not disjoint means the shapes touch or overlap, which counts as
								// intersecting.
								if (SgShape.isDisjoint(ShapeConverter.toSgShape(geometryFilter.getGeometry(),
										coordRef), sgShape) == false) {
									graphics.add(this.createGraphic(cursor, fieldsToReturn));
								}
							}
						}
						cursor.moveToNext();
					}
				} else {
					// Non-envelope filters are rejected after the query ran; the finally still
					// closes the cursor.
					throw new UnsupportedOperationException(CacheMessages.rectangleOnlyMessage);
				}
			} else {
				// A geometry filter cannot be applied before the grid index exists
				return null;
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		featureSet.setGraphics(graphics.toArray(new Graphic[graphics.size()]));
		Log.i(FeatureCacheDatabase.logTag, "Number of features being returned : " + featureSet.getGraphics().length);
		return featureSet;
	}

	// Rejects field names that are not columns of this cache
	private void checkFieldNames(ArrayList<String> fieldNames) {
		// Null means all fields and is allowed. A null entry or an unknown name throws.
		if (fieldNames == null)
			return;
		for (String name : fieldNames)
			if (name == null || (!fieldTypes.containsKey(name) && !name.equals("GEOM")))
				throw new IllegalArgumentException(CacheMessages.invalidInputMessage);
	}

	// Builds a comma separated list of bind placeholders
	private static String placeholders(int count) {
		// Example: count 3 gives "?, ?, ?".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0)
				sb.append(", ");
			sb.append('?');
		}
		return sb.toString();
	}

	// Creates a Graphic given the cursor and an array of field names
	private Graphic createGraphic(Cursor cursor, ArrayList<String> fieldNames) {
		// Cursor column i must be fieldNames[i]; callers build the SELECT from the same list.
		Graphic graphic = new Graphic();
		Map<String, Object> graphicAttributes = new HashMap<String, Object>();
		for (int i = 0; i < fieldNames.size(); i++) {
			String fieldName = fieldNames.get(i);
			if (fieldName.equals("GEOM")) {
				byte[] arr = cursor.getBlob(i);
				Geometry geom = ShapeConverter.importEsriShape(arr, geometryType);
				graphic.setGeometry(geom);
				continue;
			}
			String fieldType = fieldTypes.get(fieldName);
			if (fieldType.equals("esriFieldTypeString"))
				graphicAttributes.put(fieldName, cursor.getString(i));
			else if (fieldType.equals("esriFieldTypeInteger"))
				graphicAttributes.put(fieldName, cursor.getInt(i));
			else if (fieldType.equals("esriFieldTypeSmallInteger"))
				graphicAttributes.put(fieldName, cursor.getInt(i));
			else if (fieldType.equals("esriFieldTypeDouble"))
				graphicAttributes.put(fieldName, cursor.getDouble(i));
			else if (fieldType.equals("esriFieldTypeOID"))
				graphicAttributes.put(fieldName, cursor.getInt(i));
			else if (fieldType.equals("esriFieldTypeBlob"))
				graphicAttributes.put(fieldName, cursor.getBlob(i));
			else if (fieldType.equals("esriFieldTypeSingle"))
				graphicAttributes.put(fieldName, cursor.getDouble(i));
			else if (fieldType.equals("esriFieldTypeGUID"))
				graphicAttributes.put(fieldName, cursor.getString(i));
			else if (fieldType.equals("esriFieldTypeGlobalID"))
				graphicAttributes.put(fieldName, cursor.getString(i));
			else if (fieldType.equals("esriFieldTypeDate")) {
				// The stored long is read as epoch milliseconds, matching how inserts store dates.
				graphicAttributes.put(fieldName, new Date(cursor.getLong(i)));
			}
		}
		graphic.setAttributes(graphicAttributes);
		return graphic;
	}
	
	/***
	 * Deletes the corresponding features given the object ids
	 * @param oids Object ids to deleted
	 * @return Always returns true
	 */
	public boolean deleteByObjectIds(ArrayList<String> oids) {
		
		// Parameters check
		if (oids == null)
			throw new IllegalArgumentException(CacheMessages.invalidInputMessage);

		// An empty list deletes nothing and still returns true.
		if (oids.size() != 0) {
			String objList = oids.toString();
			objList = objList.substring(1, objList.length() - 1);
			// Build the Delete query
			String whereClause = oidField + " IN (" + placeholders(oids.size()) + ")";
			// Both tables use the same clause and arguments, so a feature's index rows are removed
			// with it.
			String[] whereArgs = oids.toArray(new String[oids.size()]);
			Log.i(FeatureCacheDatabase.logTag, whereClause + " : " + objList);
			// Delete the records corresponding to the given where clause from
			// the main table
			int totalRowsDeleted = FeatureCacheDatabase.database.delete(tableName, whereClause, whereArgs);
			Log.i(FeatureCacheDatabase.logTag, "Num features deleted : " + totalRowsDeleted);

			// Delete the records from the Index table
			int totalRowsDeletedFromIndex = FeatureCacheDatabase.database.delete(tableName + "_INDEX", whereClause, whereArgs);
			Log.i(FeatureCacheDatabase.logTag, "Num of index rows deleted : " + totalRowsDeletedFromIndex);
		}
		return true;
	}
	
	/***
	 * Queries the object ids matching the where and the geometry filter and then deletes them.
	 * @param where Where clause
	 * @param filter Geometry filter
	 * @return Returns an array list of the object ids
	 * @throws Exception
	 */
	public ArrayList<String> queryObjectIds(String where, SpatialFilter filter) throws Exception {
		// Only the object id is requested, but queryFeatures also appends GEOM. A null result is
		// treated as no matches.
		FeatureSet fSet = queryFeatures(where, filter, new ArrayList<String>(Arrays.asList(new String[] {oidField})));
		Graphic[] graphics = (fSet == null) ? new Graphic[0] : fSet.getGraphics();
		ArrayList<String> objectIdList = new ArrayList<String>();
		for (Graphic graphic : graphics)
			objectIdList.add(((Integer)graphic.getAttributes().get(oidField)).toString());
		// The matched features are deleted before their ids are returned.
		this.deleteByObjectIds(objectIdList);
		return objectIdList;
	}

	/***
	 * Updating a Graphic is not implemented; this only logs an error.
	 * @param graphicToBeSaved Graphic to be saved
	 * @return Always returns false
	 */
	public boolean updateFeature(Graphic graphicToBeSaved) {
		Log.e(FeatureCacheDatabase.logTag, "Update is not implemented yet");
		return false;
	}

	/***
	 * Save the generated grid index and field types to persistent storage.
	 * 
	 */
	public void persist() {
		// Keeps all fields, the same as the metadata written on each insert.
		saveMetadata(null);
	}

	/***
	 * Keeps the given field names (with the object id and the geometry) as the fields of this cache,
	 * all of them when null, and saves the meta-data to the schema table.
	 * @param fieldNames Names of the fields the features of this cache use
	 * @return Returns true if the meta-data was saved
	 */
	public boolean saveMetadata(ArrayList<String> fieldNames) {
		SQLiteStatement insertStmt = null;
		try {
			// A non-null list narrows fieldTypes in place, so later inserts and queries drop the
			// other fields. The object id and GEOM are always kept.
			if (fieldNames != null) {
				ArrayList<String> kept = new ArrayList<String>(fieldNames);
				kept.add(oidField);
				kept.add("GEOM");
				fieldTypes.keySet().retainAll(kept);
			}
			insertStmt = FeatureCacheDatabase.database.compileStatement("INSERT OR REPLACE INTO "
					+ FeatureCacheDatabase.schemaTableName + " VALUES (?, ?)");
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutput out = new ObjectOutputStream(bos);
			// writeObject calls writeExternal, so the blob format is the one defined there.
			out.writeObject(this);
			insertStmt.bindString(1, tableName);
			insertStmt.bindBlob(2, bos.toByteArray());
			insertStmt.execute();
			return true;
		}
		catch (Exception e) {
			// A failure returns false instead of throwing, so the insert that called this
			// continues without saved metadata.
			Log.e(FeatureCacheDatabase.logTag, "Unable to serialize Graphic cache meta-data while closing");
			e.printStackTrace();
			return false;
		} finally {
			if (insertStmt != null)
				insertStmt.close();
		}
	} 

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// Reads must follow writeExternal's order exactly: geometry type, spatial reference id,
		// object id field, table name, field types, grid flag, then three grid sizes.
		try {
			geometryType = (Geometry.Type)(in.readObject());
			spatialReference = SpatialReference.create(in.readInt());
			oidField = in.readUTF();
			tableName = in.readUTF();
			fieldTypes = (HashMap<String, String>)in.readObject();
			boolean hasGridIndex = in.readBoolean();
			if (hasGridIndex) {
				// The grid is rebuilt from the three saved sizes, with the same column names and
				// coordRef setup as the first insert. This keeps queries after a reload matching
				// index rows written before it.
				gridIndex = new GridIndex(spatialReference.getID(), in.readDouble(),
						in.readDouble(), in.readDouble());
				gridIndex.setColumnNames("GX", "GY", "MINX", "MINY", "MAXX", "MAXY");
				coordRef = SgCoordRef.create();
				coordRef.setFalseX(gridIndex.getFalseX());
				coordRef.setFalseY(gridIndex.getFalseY());
				coordRef.setXYUnits(gridIndex.getXYUnits());
			}
		}
		catch (Exception e) {
			// Errors are logged, not rethrown, so any field not yet read stays null.
			Log.e(FeatureCacheDatabase.logTag, "Error occurred constructing the FeatureCache from the input stream..Perhaps the Grid index was null while persisting");
			e.printStackTrace();
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		
		out.writeObject(geometryType);
		// Only the spatial reference id is stored; readExternal recreates the object with
		// SpatialReference.create.
		out.writeInt(spatialReference.getID());
		out.writeUTF(oidField);
		out.writeUTF(tableName);
		out.writeObject(fieldTypes);
		// A cache with no inserts yet writes false and no sizes. readExternal then leaves
		// gridIndex null, and geometry-filtered queries return null.
		if (gridIndex == null) {
			out.writeBoolean(false);
		}
		else {
			out.writeBoolean(true);
			// Only the first three grid sizes are written, and readExternal passes exactly three
			// back to GridIndex.
			double[] sizes = gridIndex.getGridSizes();
			out.writeDouble(sizes[0]);
			out.writeDouble(sizes[1]);
			out.writeDouble(sizes[2]);
		}		
	}
}
