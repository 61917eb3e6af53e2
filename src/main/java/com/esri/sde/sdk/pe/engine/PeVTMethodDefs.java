/*
 * Holds integer codes for vertical transformation methods as public static final constants, with
 * no methods or state of its own.
 */
package com.esri.sde.sdk.pe.engine;

/**
* The PeVTMethodDefs class contains global vertical transformation method code.
*/
public final class PeVTMethodDefs {

   // Commonly used Vertical Transformation Method types/codes.

   public static final int PE_VTMTH_VERTICAL_OFFSET          = 129616;
   public static final int PE_VTMTH_VTGRIDFILE               = 129600;

   /**
    * Codes in this group are neither sorted nor contiguous (129665 comes before 129657), so match
    * a constant exactly rather than test a range.
    */
   public static final int PE_VTMTH_GEOID                    = 129665;
   public static final int PE_VTMTH_VERTICAL_OFFSET_SLOPE    = 129657;
   public static final int PE_VTMTH_VERTCON                  = 129658;
   public static final int PE_VTMTH_EGM96                    = 129661;
   /**
    * Each _NS code here is its base code plus 100: 129661 to 129761, and 129861 to 129961.
    */
   public static final int PE_VTMTH_EGM96_NS                 = 129761;
   public static final int PE_VTMTH_EGM84                    = 129861;
   public static final int PE_VTMTH_EGM84_NS                 = 129961;

}
