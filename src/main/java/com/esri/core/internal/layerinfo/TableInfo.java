/*
 * Holds the id and name of a table read from a JSON object, with equality and hashing over both.
 */
package com.esri.core.internal.layerinfo;

import java.io.Serializable;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class TableInfo implements Serializable
{
  private static final long serialVersionUID = 1L;

  public TableInfo()
  {
  }

  public int getId()
  {
    return id;
  }

  public String getName()
  {
    return name;
  }

  /**
   * The parser must sit on START_OBJECT, otherwise the method returns null without moving it. On
   * return the parser is left on the matching END_OBJECT. Only id and name are kept; other values
   * are skipped.
   */
  public static TableInfo fromJson(JsonParser jsonParser) throws Exception
  {
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
      return null;

    TableInfo result = new TableInfo();

    // read the fields of the object
    while (jsonParser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      if ("id".equals(fieldName))
      {
        // A missing id keeps the default 0.
        result.id = jsonParser.getIntValue();
      }
      else if ("name".equals(fieldName))
      {
        result.name = jsonParser.getText();
      }
      else
      {
        // other attributes are not read
        jsonParser.skipChildren();
      }
    }

    return result;
  }

  int id;
  String name;

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("Tables [id=");
    builder.append(id);
    builder.append(", name=");
    builder.append(name);
    builder.append("]");
    return builder.toString();
  }

  /**
   * For id 3 and a null name: 31 * 1 + 3 = 34, then 31 * 34 + 0 = 1054.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + id;
    result = prime * result + ((name == null) ? 0 : name.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Exact-class check, so a subclass instance never equals a TableInfo.
    if (getClass() != obj.getClass())
      return false;
    TableInfo other = (TableInfo) obj;
    if (id != other.id)
      return false;
    if (name == null)
    {
      if (other.name != null)
        return false;
    }
    else if (!name.equals(other.name))
      return false;
    return true;
  }
}
