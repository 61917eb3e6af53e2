/*
 * Exposes a private synonym table that is never assigned, so getList returns null.
 */
package com.esri.sde.sdk.pe.engine;

final class PeProjcsSyns
{
   private static String [][] list = null;

   static String [][] getList()
   {
      return list;
   }
}
