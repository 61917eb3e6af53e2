/*
 * Fills a title template and a content template from a Graphic's attributes, replacing each
 * ${name} placeholder with that attribute's value. getTitle and getContent apply the same
 * substitution, each to its own template, and return null while that template is unset. The two
 * template strings are the only state, and both are serialized.
 */
package com.esri.android.map;

import com.esri.core.map.Graphic;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InfoTemplate implements Serializable
{
  private static final long serialVersionUID = 1L;
  private String titleTemplate;
  private String contentTemplate;
  public InfoTemplate(){}
  public InfoTemplate(String title, String content)
  {
    titleTemplate = title;
    contentTemplate = content;
  }
  public String getTitleTemplate()
  {
    return titleTemplate;
  }
  public void setTitleTemplate(String titleTemplate)
  {
    this.titleTemplate = titleTemplate;
  }
  public String getContentTemplate()
  {
    return contentTemplate;
  }
  public String getContent(Graphic graphic)
  {
    String temp = contentTemplate;
    if(contentTemplate != null)
    {
        Pattern pattern1 = Pattern.compile("\\$\\{(.)*\\}");
        Matcher matcher = pattern1.matcher(temp);
        // groupCount counts the pattern's capturing groups rather than matches, so with the one
        // group here substitution runs for any graphic that has attributes.
        if(graphic!=null 
            && !graphic.getAttributes().isEmpty() 
            && matcher.groupCount()>0 )
          {
              for(String key : graphic.getAttributeNames())
                
                
              {   
                  Object value = graphic.getAttributeValue(key);
                    // The attribute name is quoted so regex characters in it match literally, and
                    // the value is quoted so $ or \ is inserted as text, with null becoming an
                    // empty string. Example: NAME = "Oak St" turns "Road ${NAME}" into "Road Oak
                    // St"; a placeholder naming no attribute stays as written.
                    pattern1 =Pattern.compile(String.format("\\$\\{%1$s\\}", Pattern.quote(key)));
                    matcher = pattern1.matcher(temp);
                    temp = matcher.replaceAll(Matcher.quoteReplacement(value==null?"":value.toString()));
              }
          }
    }
    return temp;     
  }
  /**
   * Same substitution as getContent, applied to the title template.
   */
  public String getTitle(Graphic graphic)
  {
    String temp = titleTemplate;
    if(titleTemplate != null)
    {
        Pattern pattern1 = Pattern.compile("\\$\\{(.)*\\}");
        Matcher matcher = pattern1.matcher(temp);
        if(graphic!=null 
            && !graphic.getAttributes().isEmpty() 
            && matcher.groupCount()>0 )
          {
              for(String key : graphic.getAttributeNames())
                
                
              {   
                  Object value = graphic.getAttributeValue(key);
                    pattern1 =Pattern.compile(String.format("\\$\\{%1$s\\}", Pattern.quote(key)));
                    matcher = pattern1.matcher(temp);
                    temp = matcher.replaceAll(Matcher.quoteReplacement(value==null?"":value.toString()));
              }
          }
    }
    return temp;
  }
  public void setContentTemplate(String contentTemplate)
  {
    this.contentTemplate = contentTemplate;
  }
}
