/*
 * Converts between the geometry library's Geometry objects and three other forms: Esri shape
 * bytes, SDE SgShape objects, and the column text used to build a SQL table schema for cached
 * features. The shape byte methods fetch an operator from the local operator factory on each call
 * and keep no state between calls. toSgShapeFromBinary chains exportEsriShape into SgBinaryShape,
 * while toSgShape builds the SgShape point by point from the geometry. The schema helpers map
 * service field and geometry type strings to SQL or Geometry types, logging an error and returning
 * null for any string they do not know.
 */
package com.esri.android.featurecache2;

import android.util.Log;

import com.esri.android.featurecache.FeatureCacheDatabase;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Operator;
import com.esri.core.geometry.OperatorExportToESRIShape;
import com.esri.core.geometry.OperatorFactoryLocal;
import com.esri.core.geometry.OperatorImportFromESRIShape;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.Polyline;
import com.esri.core.geometry.Segment;
import com.esri.core.geometry.SegmentIterator;
import com.esri.core.internal.layerinfo.ServiceInfo;
import com.esri.core.map.Field;
import com.esri.sde.sdk.sg.SgBinaryShape;
import com.esri.sde.sdk.sg.SgCoordRef;
import com.esri.sde.sdk.sg.SgException;
import com.esri.sde.sdk.sg.SgShape;
import com.esri.sde.sdk.sg.SgSimpleShapePoint;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class ShapeConverter {

  /**
   * ByteBuffer.wrap reads the caller's array in place, and the order is set to little-endian
   * before the import operator reads it with 0 as its flags and the requested type.
   */
  public static Geometry importEsriShape(byte[] bytes, Geometry.Type type) {
    OperatorImportFromESRIShape op = (OperatorImportFromESRIShape)OperatorFactoryLocal.getInstance().getOperator(Operator.Type.ImportFromESRIShape);

    ByteBuffer b = ByteBuffer.wrap(bytes);
    b.order(ByteOrder.LITTLE_ENDIAN);
    return op.execute(0, type, b);
  }

    /**
     * Each field adds "name TYPE, ", and GEOM BLOB is added only when the service reports a
     * non-empty geometry type. Example: OBJECTID of type esriFieldTypeOID and NAME of type
     * esriFieldTypeString, with a geometry type, give "OBJECTID INT PRIMARY KEY, NAME TEXT, GEOM
     * BLOB"; without one the text ends in "NAME TEXT, ".
     */
    public static String getFieldsDefinition(ServiceInfo serviceInfo, Field[] fields) {
        String tableSchema = "";
  
        for (Field field : fields) {
          tableSchema += field.getName() + " " + ShapeConverter.toSqlType(field.getFieldType()) + ", ";
        }
      
        // add the shape field to the schema if the layer has a geometry type
        if (serviceInfo.getGeometryType() != null && !serviceInfo.getGeometryType().equals("")) {
          tableSchema += "GEOM" + " " + "BLOB";
        }
        // Trimming first drops the trailing space, so a leftover comma becomes the last character
        // and the check below can cut it; no fields and no geometry type give an empty string.
        tableSchema = tableSchema.trim();

        // strip trailing comma
        if (tableSchema.endsWith(",")) {
          tableSchema = tableSchema.substring(0, tableSchema.length() - 1);
        }
        return tableSchema;
      }

  
    /**
     * Any other string, esriGeometryMultipoint included, is logged and yields null.
     */
    public static Geometry.Type parseGeometryType(String type) {
      Geometry.Type geometryType = null;
      if (type.equals("esriGeometryPoint")) {
        geometryType = Geometry.Type.Point;
      } else if (type.equals("esriGeometryPolyline")) {
        geometryType = Geometry.Type.Polyline;
      } else if (type.equals("esriGeometryPolygon")) {
        geometryType = Geometry.Type.Polygon;
      } else {
        Log.e(FeatureCacheDatabase.logTag, "Unsupported esriGeomType");
      }
      return geometryType;
    }

 

  
   /**
    * OID becomes the table's integer primary key, dates are stored as INT, single and double both
    * become DOUBLE, and string, GUID and GlobalID become TEXT; an unknown type yields null.
    */
   public static String toSqlType(String type) {
      String sqlType = null;
  
      if (type.equals("esriFieldTypeInteger")) {
        sqlType = "INT";
      } else if (type.equals("esriFieldTypeSmallInteger")) {
        sqlType = "INT";
      } else if (type.equals("esriFieldTypeGlobalID")) {
        sqlType = "TEXT";
      } else if (type.equals("esriFieldTypeOID")) {
        sqlType = "INT PRIMARY KEY";
      } else if (type.equals("esriFieldTypeDouble")) {
        sqlType = "DOUBLE";
      } else if (type.equals("esriFieldTypeSingle")) {
        sqlType = "DOUBLE";
      } else if (type.equals("esriFieldTypeString")) {
        sqlType = "TEXT";
      } else if (type.equals("esriFieldTypeGUID")) {
        sqlType = "TEXT";
      } else if (type.equals("esriFieldTypeGeometry")) {
        sqlType = "BLOB";
      } else if (type.equals("esriFieldTypeBlob")) {
        sqlType = "BLOB";
      } else if (type.equals("esriFieldTypeDate")) {
        sqlType = "INT";
      } else {
        Log.e(FeatureCacheDatabase.logTag, "Unsupported esriDbType");
      }
      return sqlType;
    }

  
    /**
     * Names the same three types that parseGeometryType accepts, plus MultiPoint; any other type,
     * or null, yields null.
     */
    public static String geometryTypeToEsriString(Geometry.Type type) {
      return (type == Geometry.Type.Point ? "esriGeometryPoint"
          : (type == Geometry.Type.Polyline ? "esriGeometryPolyline" : (type == Geometry.Type.Polygon ? "esriGeometryPolygon"
              : (type == Geometry.Type.MultiPoint ? "esriGeometryMultipoint" : null))));
    }

  /**
   * Passes 0 as the export flags and returns the whole backing array of the buffer the operator
   * produces.
   */
  public static byte[] exportEsriShape(Geometry geometry) {
    OperatorExportToESRIShape op = (OperatorExportToESRIShape)OperatorFactoryLocal.getInstance().getOperator(Operator.Type.ExportToESRIShape);
    return op.execute(0, geometry).array();
  }

  /**
   * Writes specified geometry to SgShape by first converting to byte array and then to SgShape
   * 
   * @throws SgException
   */
  public static SgShape toSgShapeFromBinary(Geometry geometry, SgCoordRef coordinateRef) throws SgException {
    // The Esri shape bytes are parsed with the given coordinate reference, and any SgException
    // reaches the caller.
    byte[] bytes = exportEsriShape(geometry);
    return SgBinaryShape.shapeFromBinary(new ByteArrayInputStream(bytes), coordinateRef);
  }

  /**
   * Writes specified geometry to SgShape; returns null or a partly built shape if the conversion fails
   */
  public static SgShape toSgShape(Geometry geometry, SgCoordRef coordinateRef) {
    // Stays null if SgShape.create throws; a geometry other than a point, polyline, polygon or
    // envelope leaves the created shape with nothing generated.
    SgShape shape = null;
    try {
      shape = SgShape.create(coordinateRef);
      if (geometry instanceof Point) {
        Point pt = (Point) geometry;
        SgSimpleShapePoint[] point = { new SgSimpleShapePoint(pt.getX(), pt.getY()) };
        shape.generatePoint(point.length, point, null, null);
      } else if ((geometry instanceof Polyline) || (geometry instanceof Polygon)) {

        // All paths share one flat point list, and partIndices records where each path starts in
        // it, the layout generateLine and generatePolygon take.
        ArrayList<SgSimpleShapePoint> sgCoords = new ArrayList<SgSimpleShapePoint>();
        List<Integer> partIndices = new ArrayList<Integer>(); // zero based part
                                                              // indicies into
                                                              // sgcoord points array

        int pathIndex = 0;
        SegmentIterator segIt = null;
        if (geometry instanceof Polyline) {
          segIt = ((Polyline) geometry).querySegmentIterator();
        } else if (geometry instanceof Polygon) {
          segIt = ((Polygon) geometry).querySegmentIterator();
        }

        // Each path adds its first segment's start point plus every segment's end point, so n
        // segments give n + 1 points. Example: paths of 3 and 1 segments add 4 and 2 points, so
        // partIndices is [0, 4] and 6 points are passed.
        while (segIt.nextPath()) {
          partIndices.add(pathIndex);
          List<Point> pathPoints = new ArrayList<Point>();
          while (segIt.hasNextSegment()) {
            Segment segment = segIt.nextSegment();

            // grab points
            Point startPoint = new Point(segment.getStartX(), segment.getStartY());
            Point endPoint = new Point(segment.getEndX(), segment.getEndY());

            // Only the first segment adds its start; each later start equals the previous
            // segment's end and would be added twice.
            if (pathPoints.size() == 0) { // initial seg
              sgCoords.add(new SgSimpleShapePoint(startPoint.getX(), startPoint.getY()));
              pathPoints.add(startPoint);
            }

            sgCoords.add(new SgSimpleShapePoint(endPoint.getX(), endPoint.getY()));
            pathPoints.add(endPoint);
          }

          // pathPoints is used only for its count, which moves the next path's start offset past
          // this path's points.
          pathIndex += pathPoints.size();
        }

        // convert geomIndices to array of int
        Integer[] geomIndices = new Integer[partIndices.size()];
        partIndices.toArray(geomIndices);
        int[] geomIndex = new int[geomIndices.length];
        for (int i = 0; i < geomIndex.length; i++) {
          geomIndex[i] = geomIndices[i];
        }

        sgCoords.trimToSize();
        SgSimpleShapePoint[] pointArray = new SgSimpleShapePoint[sgCoords.size()];
        sgCoords.toArray(pointArray);

        if (geometry instanceof Polyline) {
          Polyline polyline = (Polyline) geometry;
          shape.generateLine(sgCoords.size(), polyline.getPathCount(), geomIndex, pointArray, null, null);
        } else if (geometry instanceof Polygon) {
          Polygon polygon = (Polygon) geometry;
          shape.generatePolygon(sgCoords.size(), polygon.getPathCount(), geomIndex, pointArray, null, null);
        }

      } else if (geometry instanceof Envelope) {
        // envelope as a single closed five-point ring
        Envelope env = (Envelope) geometry;
        // The ring goes from the lower-left corner up the left side, across the top, down the
        // right side and back to lower-left; it is passed as one part starting at offset 0.
        SgSimpleShapePoint[] sgcoords = new SgSimpleShapePoint[] { new SgSimpleShapePoint(env.getXMin(), env.getYMin()), new SgSimpleShapePoint(env.getXMin(), env.getYMax()),
            new SgSimpleShapePoint(env.getXMax(), env.getYMax()), new SgSimpleShapePoint(env.getXMax(), env.getYMin()), new SgSimpleShapePoint(env.getXMin(), env.getYMin()) };
        shape.generatePolygon(sgcoords.length, (int) 1, new int[] { 0 }, sgcoords, null, null);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return shape;
  }

}
