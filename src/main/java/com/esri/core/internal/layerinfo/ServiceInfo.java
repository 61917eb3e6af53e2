/*
 * Describes one layer of a service as read from a JSON object: its ids, name, visibility, geometry
 * and key fields, field definitions, feature types, templates, extent and drawing info. fromJson
 * walks a Jackson streaming parser field by field. It hands nested values to the Field,
 * FeatureType, FeatureTemplate and LayerDisplayInfo readers and to the map-geometry helper, and
 * skips any field it does not know. Some results depend on the order of keys in the JSON: the
 * object-id field can come from the field list, and feature types are built against whatever
 * fields were parsed before them. Setters let callers adjust the type, capabilities, templates,
 * types, drawing info, cache key and URL after parsing.
 */
package com.esri.core.internal.layerinfo;

import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.map.FeatureTemplate;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Field;
import com.esri.core.renderer.Renderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Layer description read from a service's JSON. equals and hashCode compare every field except
 * type, capabilities, templates and url, so two instances that differ only in those are equal.
 */
public class ServiceInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * fromJson uses this constructor, so parsed instances keep a null cacheKey until setCacheKey is
   * called.
   */
  public ServiceInfo()
  {

  }
  
  /**
   * The cache key takes part in equals and hashCode, so two otherwise identical layers with
   * different keys are unequal.
   */
  public ServiceInfo(String cacheKey)
  {
    this.cacheKey = cacheKey;
  }
  
  public String getType()
  {
    return type;
  }
  
  public void setType(String type)
  {
    this.type = type;
  }
  
  public String getCapabilities()
  {
    return capabilities;
  }
  
  public void setCapabilities(String capabilities)
  {
    this.capabilities = capabilities;
  }

  /**
   * The parser must sit on the layer's START_OBJECT; any other token returns null without
   * consuming anything. On return the parser is left on the matching END_OBJECT, which lets
   * ServiceDescription read layers one after another inside its array loop.
   */
  public static ServiceInfo fromJson(JsonParser jsonParser) throws Exception
  {
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
      return null;
    
    ServiceInfo result = new ServiceInfo();
    
    // read the fields of the object
    while (jsonParser.nextToken() != JsonToken.END_OBJECT)
    {
      // Every branch must end on the last token of its value, so that the next nextToken yields
      // either another FIELD_NAME or this object's END_OBJECT.
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      if ("id".equals(fieldName))
      {
        // An absent id keeps the int default 0, so a missing id reads the same as an id of 0. The
        // same holds for parentLayerId.
        result.layerId = jsonParser.getIntValue();
      }
      else
      if ("type".equals(fieldName))
      {
        result.type = jsonParser.getText();
      }
      else
      if ("name".equals(fieldName))
      {
        result.name = jsonParser.getText();
      }
      else
      if ("definitionExpression".equals(fieldName))
      {
        result.definitionExpression = jsonParser.getText();
      }
      else
      if ("defaultVisibility".equals(fieldName))
      {
        result.defaultVisibility = jsonParser.getBooleanValue();
      }
      else
      if ("parentLayerId".equals(fieldName))
      {
        result.parentLayerId = jsonParser.getIntValue();
      }
      else
      if ("capabilities".equals(fieldName))
      {
        result.capabilities = jsonParser.getText();
      }
      else
      if ("subLayerIds".equals(fieldName))
      {
        // A value that is not an array leaves subLayerIds null. An array gives a non-null list
        // of its ids.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
        {
          result.subLayerIds = new ArrayList<Integer>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY)
          {
            // Each element is read with getIntValue, so the array is expected to hold numbers.
            result.subLayerIds.add(jsonParser.getIntValue());
          }
        }
      }
      else
      if ("extent".equals(fieldName))
      {
        // Kept as a MapGeometry so the extent's spatial reference stays with it.
        result.extent = JsonUtils.readMapGeometry(jsonParser);
      }
      else
      if ("displayField".equals(fieldName))
      {
        result.displayField = jsonParser.getText();
      }
      else
      if ("drawingInfo".equals(fieldName))
      {
        result.drawingInfo = LayerDisplayInfo.fromJson(jsonParser);
      }
      else
      if ("geometryType".equals(fieldName))
      {
        result.geometryType = jsonParser.getText();
      }
      else
      if ("objectIdField".equals(fieldName))
      {
        result.objectIdField = jsonParser.getText();
      }
      else
      if ("globalIdField".equals(fieldName))
      {
        result.globalIdField = jsonParser.getText();
      }
      else
      if ("typeIdField".equals(fieldName))
      {
        result.typeIdField = jsonParser.getText();
      }
      else
      if ("hasAttachments".equals(fieldName))
      {
        result.hasAttachments = jsonParser.getBooleanValue();
      }
      else
      if ("fields".equals(fieldName))
      {
        // Unlike subLayerIds and templates, a value that is not an array still yields a non-null,
        // empty fields array.
        List<Field> fields = new ArrayList<Field>();
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
        {
          while (jsonParser.nextToken() != JsonToken.END_ARRAY)
          {
            Field field = Field.fromJson(jsonParser);
            // Each field of type esriFieldTypeOID overwrites objectIdField, and the last one wins.
            // Whichever of this list and an "objectIdField" key comes later in the JSON sets the
            // final value. For example, a list whose OID field is OBJECTID, followed by
            // "objectIdField": "FID", ends with FID.
            if ("esriFieldTypeOID".equals(field.getFieldType()))
              result.objectIdField = field.getName();
            fields.add(field);
          }
        }
        result.fields = fields.toArray(new Field[fields.size()]);
      }
      else
      if ("types".equals(fieldName))
      {
        // A value that is not an array gives an empty types array, not null.
        List<FeatureType> ftypes = new ArrayList<FeatureType>();
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
        {
          while (jsonParser.nextToken() != JsonToken.END_ARRAY)
          {
            // Each type is built from result.fields as it stands at this point. If "types" comes
            // before "fields" in the JSON, the types see a null field array.
            ftypes.add(FeatureType.fromJson(jsonParser, result.fields));
          }
        }
        result.types = ftypes.toArray(new FeatureType[ftypes.size()]);
      }
      else
      if ("templates".equals(fieldName))
      {
        // A value that is not an array leaves templates null, as it does for subLayerIds.
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
        {
          result.templates = new ArrayList<FeatureTemplate>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY)
          {
            result.templates.add(FeatureTemplate.fromJson(jsonParser));
          }
        }
      }
      else
      {
        // other attributes are not read
        jsonParser.skipChildren();
      }
    }

    // Fields whose keys were absent keep their defaults: null for references, false for flags and
    // 0 for the ids.
    return result;
  }

  public String getDisplayField()
  {
    return displayField;
  }

  public MapGeometry getExtent()
  {
    return extent;
  }

  /**
   * Returns the stored array itself, so a caller that changes its slots changes this instance and
   * what equals and hashCode see.
   */
  public Field[] getFields()
  {
    return fields;
  }

  public String getGeometryType()
  {
    return geometryType;
  }

  public String getGlobalIdField()
  {
    return globalIdField;
  }

  
  public List<FeatureTemplate> getTemplates()
  {
    return templates;
  }

  public void setTemplates(List<FeatureTemplate> templates)
  {
    this.templates = templates;
  }

  public FeatureType[] getTypes()
  {
    return types;
  }
  
  /**
   * Stores the given array as is, so later changes the caller makes to it show up here.
   */
  public void setTypes(FeatureType[] ftypes)
  {
    this.types = ftypes;
  }

  public int getLayerId()
  {
    return layerId;
  }
  
  public String getName()
  {
    return name;
  }

  public String getObjectIdField()
  {
    return objectIdField;
  }

  public int getParentLayerId()
  {
    return parentLayerId;
  }

  /**
   * fromJson never fills renderer. The field is package-visible, so only code in this package can
   * set it.
   */
  public Renderer<?> getRenderer()
  {
    return renderer;
  }

  public List<Integer> getSubLayerIds()
  {
    return subLayerIds;
  }

  public String getTypeIdField()
  {
    return typeIdField;
  }

  public String getCacheKey()
  {
    return cacheKey;
  }

  public boolean isDefaultVisibility()
  {
    return defaultVisibility;
  }
  
  public boolean hasAttachments()
  {
    return hasAttachments;
  }
  
  public LayerDisplayInfo getDrawingInfo()
  {
    return drawingInfo;
  }
  
  public void setDrawingInfo(LayerDisplayInfo drawingInfo)
  {
    this.drawingInfo = drawingInfo;
  }
  
  public void setCacheKey(String cacheKey)
  {
    this.cacheKey = cacheKey;
  }
  
  public String getDefinitionExpression()
  {
    return definitionExpression;
  }

  public void setUrl(String url)
  {
    this.url = url;
  }

  int layerId;
  String name;
  boolean defaultVisibility;
  int parentLayerId;
  List<Integer> subLayerIds;
  MapGeometry extent;
  String displayField;
  LayerDisplayInfo drawingInfo;
  String geometryType;
  /**
   * fromJson does not read this field, yet it still takes part in equals and hashCode.
   */
  SpatialReference spatialReference;
  String objectIdField;
  String globalIdField;
  String typeIdField;
  boolean hasAttachments;
  Field[] fields;
  FeatureType[] types;
  String definitionExpression;

  List<FeatureTemplate> templates;
  String type;
  String capabilities;

  Renderer<?> renderer = null;

  /**
   * Set by the one-argument constructor or by setCacheKey, and never read from the JSON.
   */
  String cacheKey;

  String url;

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("Layers [id=");
    builder.append(layerId);
    builder.append(", name=");
    builder.append(name);
    builder.append(", defaultVisibility=");
    builder.append(defaultVisibility);
    builder.append(", parentLayerId=");
    builder.append(parentLayerId);
    builder.append(", \n subLayerIds=");
    builder.append(subLayerIds);
    builder.append(",\n geometryType=");
    builder.append(geometryType);
    builder.append(",\n fields=");
    builder.append("null");
    builder.append(",\n objectIdField=");
    builder.append(objectIdField);
    builder.append(", globalIdField=");
    builder.append(globalIdField);
    builder.append(", typeIdField=");
    builder.append(typeIdField);
    builder.append(",\n featureTypes=");
    builder.append("null");
    builder.append(",\n hasAttachments=");
    builder.append(hasAttachments);
    builder.append(",\n definitionExpression=");
    builder.append(definitionExpression);
    builder.append("]");
    return builder.toString();
  }

  /**
   * The arrays go through Arrays.hashCode, so arrays with equal elements in the same order hash
   * alike, matching the Arrays.equals checks in equals. The int ids are added directly: with
   * layerId 5, that step is 31 * result + 5.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + (defaultVisibility ? 1231 : 1237);
    result = prime * result + ((definitionExpression == null) ? 0 : definitionExpression.hashCode());
    result = prime * result + ((displayField == null) ? 0 : displayField.hashCode());
    result = prime * result + ((drawingInfo == null) ? 0 : drawingInfo.hashCode());
    result = prime * result + ((extent == null) ? 0 : extent.hashCode());
    result = prime * result + Arrays.hashCode(fields);
    result = prime * result + ((geometryType == null) ? 0 : geometryType.hashCode());
    result = prime * result + ((globalIdField == null) ? 0 : globalIdField.hashCode());
    result = prime * result + (hasAttachments ? 1231 : 1237);
    result = prime * result + layerId;
    result = prime * result + ((name == null) ? 0 : name.hashCode());
    result = prime * result + ((objectIdField == null) ? 0 : objectIdField.hashCode());
    result = prime * result + parentLayerId;
    result = prime * result + ((renderer == null) ? 0 : renderer.hashCode());
    result = prime * result + ((spatialReference == null) ? 0 : spatialReference.hashCode());
    result = prime * result + ((subLayerIds == null) ? 0 : subLayerIds.hashCode());
    result = prime * result + Arrays.hashCode(types);
    result = prime * result + ((typeIdField == null) ? 0 : typeIdField.hashCode());
    result = prime * result + ((cacheKey == null) ? 0 : cacheKey.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    ServiceInfo other = (ServiceInfo) obj;
    if (defaultVisibility != other.defaultVisibility)
      return false;
    if (definitionExpression == null)
    {
      if (other.definitionExpression != null)
        return false;
    }
    else
    if (!definitionExpression.equals(other.definitionExpression))
      return false;
    if (displayField == null)
    {
      if (other.displayField != null)
        return false;
    }
    else
    if (!displayField.equals(other.displayField))
      return false;
    if (drawingInfo == null)
    {
      if (other.drawingInfo != null)
        return false;
    }
    else
    if (!drawingInfo.equals(other.drawingInfo))
      return false;
    if (extent == null)
    {
      if (other.extent != null)
        return false;
    }
    else
    if (!extent.equals(other.extent))
      return false;
    // Arrays.equals compares element by element in order and treats two null arrays as equal, so a
    // parsed empty array and a null array differ.
    if (!Arrays.equals(fields, other.fields))
      return false;
    if (geometryType == null)
    {
      if (other.geometryType != null)
        return false;
    }
    else
    if (!geometryType.equals(other.geometryType))
      return false;
    if (globalIdField == null)
    {
      if (other.globalIdField != null)
        return false;
    }
    else
    if (!globalIdField.equals(other.globalIdField))
      return false;
    if (hasAttachments != other.hasAttachments)
      return false;
    if (layerId != other.layerId)
      return false;
    if (name == null)
    {
      if (other.name != null)
        return false;
    }
    else
    if (!name.equals(other.name))
      return false;
    if (objectIdField == null)
    {
      if (other.objectIdField != null)
        return false;
    }
    else
    if (!objectIdField.equals(other.objectIdField))
      return false;
    if (parentLayerId != other.parentLayerId)
      return false;
    if (renderer == null)
    {
      if (other.renderer != null)
        return false;
    }
    else
    if (!renderer.equals(other.renderer))
      return false;
    if (spatialReference == null)
    {
      if (other.spatialReference != null)
        return false;
    }
    else
    if (!spatialReference.equals(other.spatialReference))
      return false;
    if (subLayerIds == null)
    {
      if (other.subLayerIds != null)
        return false;
    }
    else
    if (!subLayerIds.equals(other.subLayerIds))
      return false;
    if (!Arrays.equals(types, other.types))
      return false;
    if (typeIdField == null)
    {
      if (other.typeIdField != null)
        return false;
    }
    else
    if (!typeIdField.equals(other.typeIdField))
      return false;
    if (cacheKey == null)
    {
      if (other.cacheKey != null)
        return false;
    }
    else
    if (!cacheKey.equals(other.cacheKey))
      return false;
    return true;
  }
}
