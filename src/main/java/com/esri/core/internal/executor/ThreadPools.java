/*
 * Holds two separate fixed pools of five threads each, built when the class loads and shared
 * through static fields.
 */
package com.esri.core.internal.executor;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * The pools are built during class loading, so changing this later does not resize them.
   */
  static short threadCount = 5;

  public static final ExecutorService executor = Executors.newFixedThreadPool(threadCount);
  public static final ExecutorService asyncExecutor = Executors.newFixedThreadPool(threadCount);
}
