package com.esri.core.tasks;

import java.io.Serializable;
import java.util.Map;

/**
 * The input of a {@link Task}: the URL of the resource it calls and the request parameters it
 * sends there.
 */
public abstract class TaskParameters implements Serializable {
  private static final long serialVersionUID = 1L;

  protected String url;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * Checks the parameters before the task runs; throws when they can't be sent.
   */
  public abstract boolean validate();

  /**
   * Builds the name and value pairs sent to the URL; a failure is thrown to the caller.
   */
  public abstract Map<String, String> generateRequestParams() throws Exception;
}
