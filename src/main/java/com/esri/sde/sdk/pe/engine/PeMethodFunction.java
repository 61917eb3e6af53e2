/*
 * Callback type for the forward and inverse transformation functions held by method entries and
 * PeMethod; func returns an int result.
 */
package com.esri.sde.sdk.pe.engine;

interface PeMethodFunction
{
  public abstract int func(double[] sourceValues, double[] targetValues, double[] parameters, String path, int count, double[][] coords, double[] zValues, int[] flags, float[] floatValues, double[] extraValues);
}
