package com.esri.sde.sdk.pe.engine;

/**
 * <p>Provides access to the list of supported projections.</p>
 *
 * <p>This list includes the following projections:</p>
 *
 * <ul><li>Albers Conical Equal Area
 *  <li>Azimuthal Equidistant
 *  <li>Behrmann Cylindrical Equal Area
 *  <li>Bonne
 *  <li>Cassini
 *  <li>Cylindrical Equal Area
 *  <li>Double Stereographic
 *  <li>Equidistant Conic
 *  <li>Equidistant Cylindrical
 *  <li>Gauss Kruger
 *  <li>Gnomonic
 *  <li>Hotine Oblique Mercator (azimuth center)
 *  <li>Hotine Oblique Mercator (azimuth natural origin)
 *  <li>Hotine Oblique Mercator (two point center)
 *  <li>Hotine Oblique Mercator (two point natural origin)
 *  <li>Lambert Azimuthal Equal Area
 *  <li>Lambert Conic Conformal
 *  <li>Mercator
 *  <li>Mercator Auxiliary Sphere
 *  <li>Mollweide
 *  <li>New Zealand Map Grid
 *  <li>Orthographic
 *  <li>Plate Carree (equirectangular)
 *  <li>Polyconic
 *  <li>Robinson
 *  <li>Rectified Skew Orthomorphic (natural origin)
 *  <li>Sinusoidal
 *  <li>Stereographic
 *  <li>Transverse Mercator
 *  <li>Transverse Mercator Complex
 *  <li>Winkel Tripel
 * </ul>
 */
public final class PeProjList
{
   /**
    * Assigns the code and authority to prj when its name, after synonym lookup, matches a list
    * entry; otherwise prj is unchanged.
    */
   public static void fillProjection(PeProjection prj)
   {
      PeProjListEntry e = getEntry(prj.getName());
      if (e != null)
         prj.setCode(e.mCode, e.mAuthName, e.mAuthVersion);
   }

   /**
    * Returns the code at list position i, or -1 when i is out of range.
    */
   public static int getCode(int i)
   {
      if (i >= 0 && i < getSize())
         return PeProjListTable.mList[i].mCode;
      return -1;
   }

   static PePCSDefaultsFunction getDefaultsFunc(PeProjection prj)
   {
       return PeHorzList.getDefaultsFunc(prj);
   }

   /**
    * Linear search by projection code; returns null when no entry has that code.
    */
   public static PeProjListEntry getEntry(int i)
   {
      for (int k = 0; k < getSize(); k++)
         if (i == PeProjListTable.mList[k].mCode)
            return PeProjListTable.mList[k];
      return null;
   }

   /**
    * The name is first mapped through the projection synonym list, so alternate names find the
    * same entry; null input gives null.
    */
   public static PeProjListEntry getEntry(String s)
   {
      if (s == null)
         return null;

      String s1 = PeSynonym.lookup(s, PeProjectionSyns.getList());
      for (int i = 0; i < getSize(); i++)
         if (PeString.equals(s1, PeProjListTable.mList[i].mName))
            return PeProjListTable.mList[i];
      return null;
   }

   /**
    * Lookup is by the projection's code, so the code must be set before the forward function can
    * be found.
    */
   static PeProjectionFunction getForward(PeProjection prj)
   {
      PeProjListEntry e = getEntry(prj.getCode());
      if (e != null)
         return e.mFwd;
      return null;
   }

   static PeHorizonFunction getHorizonGCS(PeProjection prj)
   {
       return PeHorzList.getHorizonGCS(prj);
   }

   static PeHorizonFunction getHorizonGCSRaster(PeProjection prj)
   {
       return PeHorzList.getHorizonGCSRaster(prj);
   }

   static PeHorizonFunction getHorizonPCS(PeProjection prj)
   {
       return PeHorzList.getHorizonPCS(prj);
   }

   static PeHorizonFunction getHorizonPCSRaster(PeProjection prj)
   {
       return PeHorzList.getHorizonPCSRaster(prj);
   }

   static PePCSInfoFunction getInfoFunc(PeProjection prj)
   {
       return PeHorzList.getInfoFunc(prj);
   }

   static PeProjectionFunction getInverse(PeProjection prj)
   {
      PeProjListEntry e = getEntry(prj.getCode());
      if (e != null)
         return e.mInv;
      return null;
   }

   public static String getName(int i)
   {
      if (i >= 0 && i < getSize())
         return PeProjListTable.mList[i].mName;
      return null;
   }

   static PePCSConstFunction getPCSconstfunc(PeProjection prj)
   {
      PeProjListEntry e = getEntry(prj.getCode());
      if (e != null)
         return e.mPCSconstfunc;
      return null;
   }

   /**
    * Returns null both for an unknown code and when constructing the projection throws.
    */
   public static PeProjection getProjection(int i)
   {
      PeProjListEntry e = getEntry(i);
      if (e != null)
      {
         try
         {
            return new PeProjection(e.mName);
         }
         catch(PeProjectionException ex) { }
      }
      return null;
   }

   public static PeProjection getProjection(String s)
   {
      PeProjListEntry e = getEntry(s);
      if (e != null)
      {
         try
         {
            return new PeProjection(e.mName);
         }
         catch(PeProjectionException ex) { }
      }
      return null;
   }

   public static int getSize()
   {
      return PeProjListTable.mList.length;
   }

   /**
    * Refreshes the authority name and version from the entry matching prj's current code.
    */
   public static void setCode(PeProjection prj)
   {
      PeProjListEntry e = getEntry(prj.getCode());
      if (e != null)
         prj.setCode(e.mCode, e.mAuthName, e.mAuthVersion);
   }
}
