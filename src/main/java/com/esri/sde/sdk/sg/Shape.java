package com.esri.sde.sdk.sg;

class Shape
{
   // this is used as SgShape.active if the shape is active
   static final String s_ActiveSgShapeString = "HiL";

   /**
    * Only MODE_NONE, MODE_GT12 and MODE_GT21 are referenced here; their values just need to be
    * distinct from one another.
    */
   static final int MIN_POLY_VERTICES   = 9;
   static final int MODE_NONE           = 0;

   static final int MODE_GT12    = 3;
   static final int MODE_GT21    = 4;

   // for internal use only
   static final double DEG2RAD = SgComn.M_PI / 180.0;



}  // class Shape
