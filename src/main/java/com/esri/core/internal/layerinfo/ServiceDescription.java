/*
 * Holds the service-level metadata read from a JSON object: text properties, a cache flag, units,
 * two extents, a tile scheme, and the lists of layers and tables. fromJson walks a Jackson
 * streaming parser field by field. It hands nested values to the readers for spatial references,
 * map geometries, tile info, layers and tables, and skips any field it does not know. The service
 * name never comes from the JSON; the caller passes it in. The initial extent is split into an
 * envelope and a separate spatial reference, which then wins over the service-level reference when
 * a default is asked for.
 */
package com.esri.core.internal.layerinfo;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.constants.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class ServiceDescription implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * The name is set only here or by the package-private setter, and fromJson forwards its own
   * argument to this constructor.
   */
  public ServiceDescription(String serviceName)
  {
    this.serviceName = serviceName;
  }

  public String getServiceDescription()
  {
    return serviceDescription;
  }

  public String getMapName()
  {
    return mapName;
  }

  public String getDescription()
  {
    return description;
  }

  public String getCopyrightText()
  {
    return copyrightText;
  }

  /**
   * Builds a new array on each call, so reordering or replacing slots in the result leaves the
   * list untouched. Returns null when no "layers" array was parsed, and an empty array for an
   * empty JSON array.
   */
  public ServiceInfo[] getLayers()
  {
    return layers == null ? null : layers.toArray(new ServiceInfo[0]);
  }

  public TableInfo[] getTables()
  {
    return tables == null ? null : tables.toArray(new TableInfo[0]);
  }

  public SpatialReference getSpatialReference()
  {
    return spatialReference;
  }

  public boolean isSingleFusedMapCache()
  {
    return singleFusedMapCache;
  }

  public TileInfo getTileInfo()
  {
    return tileInfo;
  }

  public Envelope getInitialExtent()
  {
    return initialExtent;
  }

  /**
   * fullExtent keeps the parsed geometry together with its spatial reference. This getter drops
   * the reference and casts the geometry, so any geometry other than an envelope makes it throw
   * ClassCastException.
   */
  public Envelope getFullExtent()
  {
    return (Envelope) (fullExtent == null ? null : fullExtent.getGeometry());
  }

  /**
   * Both references can be null, for example when the JSON had neither a spatialReference nor an
   * initialExtent.
   */
  public SpatialReference getSpatialReferenceOrDefault()
  {
    return initialSpatialReference == null ? spatialReference : initialSpatialReference;
  }

  /**
   * Sets the spatial reference of the initial extent, which takes precedence
   * over the service's spatial reference in getSpatialReferenceOrDefault().
   */
  public void setInitialSpatialReference(SpatialReference value)
  {
    this.initialSpatialReference = value;
  }

  public String getUnits()
  {
    return units;
  }

  public String getSupportedImageFormatTypes()
  {
    return supportedImageFormatTypes;
  }

  void setServiceName(String serviceName)
  {
    this.serviceName = serviceName;
  }

  public String getServiceName()
  {
    return serviceName;
  }

  /**
   * Expects the parser to sit on the service object's START_OBJECT and returns null, without
   * moving the parser, for any other token. On return the parser sits on that object's END_OBJECT,
   * so a caller reading an enclosing structure can carry on with nextToken.
   */
  public static ServiceDescription fromJson(JsonParser jsonParser, String serviceName) throws Exception
  {
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
      return null;

    ServiceDescription result = new ServiceDescription(serviceName);

    // read the fields of the object
    while (jsonParser.nextToken() != JsonToken.END_OBJECT)
    {
      // Each pass starts on a FIELD_NAME. Every branch must leave the parser on the last token of
      // its value; otherwise the next nextToken would land inside the value and the loop would
      // misread it.
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name onto its value, which getText and the nested readers below then
      // consume.
      jsonParser.nextToken();
      if ("serviceDescription".equals(fieldName))
      {
        result.serviceDescription = jsonParser.getText();
      }
      else if ("mapName".equals(fieldName))
      {
        result.mapName = jsonParser.getText();
      }
      else if ("description".equals(fieldName))
      {
        result.description = jsonParser.getText();
      }
      else if ("copyrightText".equals(fieldName))
      {
        result.copyrightText = jsonParser.getText();
      }
      else if ("spatialReference".equals(fieldName))
      {
        // readTree consumes the whole nested object, and it is turned back into JSON text because
        // SpatialReference.fromJson takes a string.
        result.spatialReference = SpatialReference.fromJson(JsonUtils.readTree(jsonParser).toString());
      }
      else if ("singleFusedMapCache".equals(fieldName))
      {
        // Jackson's getBooleanValue accepts only true or false tokens and throws on anything else,
        // which ends the whole parse with an exception.
        result.singleFusedMapCache = jsonParser.getBooleanValue();
      }
      else if ("units".equals(fieldName))
      {
        result.units = jsonParser.getText();
      }
      else if ("supportedImageFormatTypes".equals(fieldName))
      {
        result.supportedImageFormatTypes = jsonParser.getText();
      }
      else if ("fullExtent".equals(fieldName))
      {
        // Stored as the whole MapGeometry so its spatial reference stays with the envelope.
        result.fullExtent = JsonUtils.readMapGeometry(jsonParser);
      }
      else if ("initialExtent".equals(fieldName))
      {
        MapGeometry mg = JsonUtils.readMapGeometry(jsonParser);
        // A null result leaves both initialExtent and initialSpatialReference as they were, so
        // getSpatialReferenceOrDefault falls back to spatialReference.
        if (mg != null)
        {
          // The cast assumes the extent parses to an envelope. The reference is kept apart so it
          // can take precedence over the service's own.
          result.initialExtent = (Envelope) mg.getGeometry();
          result.initialSpatialReference = mg.getSpatialReference();
        }
      }
      else if ("layers".equals(fieldName))
      {
        // A JSON null here leaves layers null, which getLayers then reports as null rather than as
        // an empty array.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
        {
          result.layers = new ArrayList<ServiceInfo>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY)
          {
            // ServiceInfo.fromJson returns null for an element that is not an object, and that
            // null is still added, so the list can hold null entries.
            ServiceInfo layer = ServiceInfo.fromJson(jsonParser);
            result.layers.add(layer);
          }
        }
      }
      else if ("tables".equals(fieldName))
      {
        // Follows the layers branch: a JSON null leaves tables null, and an element that is not an
        // object adds a null entry.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
        {
          result.tables = new ArrayList<TableInfo>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY)
          {
            TableInfo table = TableInfo.fromJson(jsonParser);
            result.tables.add(table);
          }
        }
      }
      else if ("tileInfo".equals(fieldName))
      {
        result.tileInfo = TileInfo.fromJson(jsonParser);
      }
      else
      {
        // other attributes are not read
        jsonParser.skipChildren();
      }
    }

    // Fields absent from the JSON keep their defaults, which are null or false.
    return result;
  }

  String serviceDescription;
  String mapName;
  String description;
  String copyrightText;
  List<ServiceInfo> layers;
  List<TableInfo> tables;
  SpatialReference spatialReference;
  boolean singleFusedMapCache;
  TileInfo tileInfo;
  Envelope initialExtent;
  /**
   * Filled only from the initialExtent field or the setter, and left out of both equals and
   * hashCode.
   */
  SpatialReference initialSpatialReference;
  MapGeometry fullExtent;
  String units;
  String supportedImageFormatTypes;

  String serviceName;

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("MapServer [serviceDescription=");
    builder.append(serviceDescription);
    builder.append(", mapName=");
    builder.append(mapName);
    builder.append(", description=");
    builder.append(description);
    builder.append(", copyrightText=");
    builder.append(copyrightText);
    builder.append(", layers=");
    // getLayers and getTables give null when their lists are null, and Arrays.toString prints that
    // as "null".
    builder.append(Arrays.toString(getLayers()));
    builder.append(", tables=");
    builder.append(Arrays.toString(getTables()));
    builder.append(", spatialReference=");
    builder.append(spatialReference);
    builder.append(", singleFusedMapCache=");
    builder.append(singleFusedMapCache);
    builder.append(", tileInfo=");
    builder.append(tileInfo);
    builder.append(", initialExtent=");
    builder.append(initialExtent);
    builder.append(", fullExtent=");
    builder.append(fullExtent);
    builder.append(", units=");
    builder.append(units);
    builder.append(", supportedImageFormatTypes=");
    builder.append(supportedImageFormatTypes);
    builder.append("]");
    return builder.toString();
  }

  /**
   * Folds in the same fields that equals compares, so equal descriptions hash alike. Each step is
   * 31 * result plus the field's hash, with 0 standing for a null field.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((copyrightText == null) ? 0 : copyrightText.hashCode());
    result = prime * result + ((description == null) ? 0 : description.hashCode());
    result = prime * result + ((fullExtent == null) ? 0 : fullExtent.hashCode());
    result = prime * result + ((initialExtent == null) ? 0 : initialExtent.hashCode());
    result = prime * result + ((layers == null) ? 0 : layers.hashCode());
    result = prime * result + ((mapName == null) ? 0 : mapName.hashCode());
    result = prime * result + ((serviceDescription == null) ? 0 : serviceDescription.hashCode());
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    result = prime * result + (singleFusedMapCache ? 1231 : 1237);
    result = prime * result + ((spatialReference == null) ? 0 : spatialReference.hashCode());
    result = prime * result + ((supportedImageFormatTypes == null) ? 0 : supportedImageFormatTypes.hashCode());
    result = prime * result + ((tables == null) ? 0 : tables.hashCode());
    result = prime * result + ((tileInfo == null) ? 0 : tileInfo.hashCode());
    result = prime * result + ((units == null) ? 0 : units.hashCode());
    result = prime * result + ((serviceName == null) ? 0 : serviceName.hashCode());
    return result;
  }

  /**
   * Two nulls count as equal, and the lists are compared with List.equals, element by element in
   * order.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Requires exactly the same runtime class, so a subclass instance never equals a plain
    // ServiceDescription.
    if (getClass() != obj.getClass())
      return false;
    ServiceDescription other = (ServiceDescription) obj;
    if (copyrightText == null)
    {
      if (other.copyrightText != null)
        return false;
    }
    else if (!copyrightText.equals(other.copyrightText))
      return false;
    if (description == null)
    {
      if (other.description != null)
        return false;
    }
    else if (!description.equals(other.description))
      return false;
    if (fullExtent == null)
    {
      if (other.fullExtent != null)
        return false;
    }
    else if (!fullExtent.equals(other.fullExtent))
      return false;
    if (initialExtent == null)
    {
      if (other.initialExtent != null)
        return false;
    }
    else if (!initialExtent.equals(other.initialExtent))
      return false;
    if (layers == null)
    {
      if (other.layers != null)
        return false;
    }
    else if (!layers.equals(other.layers))
      return false;
    if (mapName == null)
    {
      if (other.mapName != null)
        return false;
    }
    else if (!mapName.equals(other.mapName))
      return false;
    if (serviceDescription == null)
    {
      if (other.serviceDescription != null)
        return false;
    }
    else if (!serviceDescription.equals(other.serviceDescription))
      return false;
    if (singleFusedMapCache != other.singleFusedMapCache)
      return false;
    if (spatialReference == null)
    {
      if (other.spatialReference != null)
        return false;
    }
    else if (!spatialReference.equals(other.spatialReference))
      return false;
    if (supportedImageFormatTypes == null)
    {
      if (other.supportedImageFormatTypes != null)
        return false;
    }
    else if (!supportedImageFormatTypes.equals(other.supportedImageFormatTypes))
      return false;
    if (tables == null)
    {
      if (other.tables != null)
        return false;
    }
    else if (!tables.equals(other.tables))
      return false;
    if (tileInfo == null)
    {
      if (other.tileInfo != null)
        return false;
    }
    else if (!tileInfo.equals(other.tileInfo))
      return false;
    if (units == null)
    {
      if (other.units != null)
        return false;
    }
    else if (!units.equals(other.units))
      return false;
    if (serviceName == null)
    {
      if (other.serviceName != null)
        return false;
    }
    else if (!serviceName.equals(other.serviceName))
      return false;
    return true;
  }
}
