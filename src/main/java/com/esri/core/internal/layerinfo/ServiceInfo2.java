/*
 * Reads only the name and type of a service entry from a JSON object with a Jackson streaming
 * parser, and skips every other field, including nested objects and arrays.
 */
package com.esri.core.internal.layerinfo;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class ServiceInfo2 implements Serializable
{
  private static final long serialVersionUID = 1L;

  public ServiceInfo2()
  {

  }
  
  public String getName()
  {
    return name;
  }
  
  
  public String getType()
  {
    return type;
  }
  
  
  
  
  /**
   * Returns null, without moving the parser, unless it sits on START_OBJECT; otherwise it finishes
   * on the matching END_OBJECT.
   */
  public static ServiceInfo2 fromJson(JsonParser jsonParser) throws Exception
  {
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
      return null;
    
    ServiceInfo2 result = new ServiceInfo2();
    
    // read the fields of the object
    while (jsonParser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = jsonParser.getCurrentName();
      
      jsonParser.nextToken();

      if ("name".equals(fieldName))
      {
       result.name = jsonParser.getText();
      }
      else if ("type".equals(fieldName))
      {
        result.type = jsonParser.getText();
      }
      else
      {
        // other attributes are not read
        jsonParser.skipChildren();
      }
    }

    return result;
  }

  /**
   * Both stay null when their keys are absent.
   */
  private String name;
  private String type;
  
}
