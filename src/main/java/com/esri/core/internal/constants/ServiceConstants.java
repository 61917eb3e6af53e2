/*
 * Holds the fixed string values for spatial relations, geometry types and field types as public
 * constants, plus one further value, GEOCELL. The class keeps no state and has no methods, so
 * callers read the constants directly without creating an instance.
 */
package com.esri.core.internal.constants;

import java.io.Serializable;

/**
 * Being abstract, the class cannot be created on its own, and the constants are reached through
 * the class name. Implementing Serializable adds nothing beyond the version id below.
 */
public abstract class ServiceConstants implements Serializable {

    //spatial relation
    public static final String SPATIAL_INTERSECTS =
        "esriSpatialRelIntersects";
    public static final String SPATIAL_CONTAINS =
        "esriSpatialRelContains";
    public static final String SPATIAL_CROSSES =
        "esriSpatialRelCrosses";
    public static final String SPATIAL_ENVELOPE_INTERSECTS =
        "esriSpatialRelEnvelopeIntersects";
    public static final String SPATIAL_INDEX_INTERSECTS =
        "esriSpatialRelIndexIntersects";
    public static final String SPATIAL_OVERLAPS =
        "esriSpatialRelOverlaps";
    public static final String SPATIAL_TOUCHES =
        "esriSpatialRelTouches";
    public static final String SPATIAL_WITHIN =
        "esriSpatialRelWithin";
    public static final String SPATIAL_RELATION =
        "esriSpatialRelRelation";

    //GEOMETRY type
    public static final String GEOMETRY_POINT =
        "esriGeometryPoint";
    public static final String GEOMETRY_MULTIPOINT =
        "esriGeometryMultipoint";
    public static final String GEOMETRY_POLYLINE =
        "esriGeometryPolyline";
    public static final String GEOMETRY_POLYGON =
        "esriGeometryPolygon";
    public static final String GEOMETRY_ENVELOPE =
        "esriGeometryEnvelope";

    //field type
    public static final String FIELD_TYPE_INTEGER =
        "esriFieldTypeInteger";
    public static final String FIELD_TYPE_SMALL_INTEGER =
        "esriFieldTypeSmallInteger";
    public static final String FIELD_TYPE_DOUBLE =
        "esriFieldTypeDouble";
    public static final String FIELD_TYPE_SINGLE =
        "esriFieldTypeSingle";
    public static final String FIELD_TYPE_STRING =
        "esriFieldTypeString";
    public static final String FIELD_TYPE_DATE =
        "esriFieldTypeDate";
    public static final String FIELD_TYPE_GEOMETRY =
        "esriFieldTypeGeometry";
    public static final String FIELD_TYPE_OID =
        "esriFieldTypeOID";
    public static final String FIELD_TYPE_BLOB =
        "esriFieldTypeBlob";
    public static final String FIELD_TYPE_GLOBAL_ID =
        "esriFieldTypeGlobalID";
    public static final String FIELD_TYPE_GUID =
        "esriFieldTypeGUID";

    public static final String GEOCELL =
        "GEOCELL";

    /**
     * Fixed serialization version; keep it unchanged unless the serialized form must become
     * incompatible.
     */
    private static final long serialVersionUID = 1L;

}
