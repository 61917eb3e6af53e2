/*
 * Converts points in place for the equidistant cylindrical projection. Forward scales the
 * longitude offset from the central meridian by ml*cos(standard parallel) and scales latitude by
 * ml, and Inverse divides both back out. No constants function is registered, so neither direction
 * reads out_ints or out_dppti. Eccentricity is never read, so ml acts as the radius on any
 * ellipsoid.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjEquidistantCylindrical
{
   static PeProjListEntry vector = new PeProjListEntry(
      43002,
      "ESRI",
      "10.1.0",
      "Equidistant_Cylindrical",
      PePrjEquidistantCylindrical.fwd(),
      PePrjEquidistantCylindrical.inv(),
      null);

  static PeProjectionFunction fwd() { return new PePrjEquidistantCylindrical().new Forward(); }
  static PeProjectionFunction inv() { return new PePrjEquidistantCylindrical().new Inverse(); }

  final class Inverse implements PeProjectionFunction
  {
    @Override
    public int func(double[] mcsParams,
                    double[] pcsParams,
                    int      num_points,
                    double[][] Coords,
                    int[]      out_ints,
                    double[]   out_dppti)
    {
      /*
       * Projection parameters: pcsParams[2] (central_meridian),
       *                        pcsParams[3] (standard_parallel)
       */

      double lat, lon, coslat0, ml, cm;
      int    num_conv = 0;

      ml  =  mcsParams[0];
      cm  =  pcsParams[2];

      // With the standard parallel at 0 this is ml itself, so one radian of offset equals ml units
      // of x.
      coslat0 = ml*Math.cos(pcsParams[3]);

      for (int cnt = 0; cnt < num_points; cnt++)
         {
         lon = Coords[cnt][0];
         lat = Coords[cnt][1]/ml;

         Coords[cnt][1] = lat;
         // Latitude is y/ml in radians; cm is added back to the unscaled offset and the sum is
         // passed through PeMath.delta.
         Coords[cnt][0] = PeMath.delta( lon / coslat0 + cm );

         num_conv++;
         }

      return ( num_conv );
    }
  }

  final class Forward implements PeProjectionFunction
  {
    @Override
    public int func(double[] mcsParams,
                    double[] pcsParams,
                    int      num_points,
                    double[][] Coords,
                    int[]      out_ints,
                    double[]   out_dppti)
    {
      /* Projection parameters: pcsParams[2] (central_meridian),
       *                        pcsParams[3] (standard_parallel)
       */

      double lon, lat, ml, cm, coslat0;
      int num_conv = 0;

      ml  = mcsParams[0];
      cm  = pcsParams[2];
      coslat0 = ml*Math.cos(pcsParams[3]);

      for (int cnt = 0; cnt < num_points; cnt++)
         {
         lat = Coords[cnt][1];
         // Example: ml = 6378137, standard parallel 0 and an offset of 0.5 rad give x = 3189068.5.
         lon = PeMath.delta( Coords[cnt][0] - cm ) * coslat0;
         Coords[cnt][0] = lon;
         Coords[cnt][1] = lat * ml;
         num_conv++;
         }

      return (num_conv);
    }
  }
}
