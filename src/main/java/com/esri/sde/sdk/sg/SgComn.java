/*
 * Holds constants and small static helpers shared across the shape package: flag bits for
 * coordinate references and shapes, numeric limits, overlay request bits, direction classes for
 * segment deltas, separator markers for integer point lists, and NaN helpers. GET_SULIMIT links
 * the precision bits to the limits by choosing the 64-bit or 32-bit ceiling for a coordinate
 * reference. The quadrant functions come in long and int overloads with the same branching, so a
 * change to one must be made to the other too.
 */
package com.esri.sde.sdk.sg;

class SgComn
{
    /**
     * GET_SULIMIT tests these two precision bits in a coordinate reference's objectFlags, and
     * either one selects the 64-bit limit.
     */
    static final int SG_64_BIT_PRECISION_MASK  = 1;
    static final int SG_DEFAULT_PRECISION_MASK = 2;
    /**
     * These reuse the values 1 and 2 of the precision masks above, so a single flags word cannot
     * hold both sets apart.
     */
    static final int SG_M_SET_BY_RANGE_MASK    = 1;
    static final int SG_XY_SET_BY_ENVELOPE_MASK = 2;
    static final int SG_Z_SET_BY_RANGE_MASK    = 4;
    /**
     * These have the same values as the like-named constants in Sg.
     */
    static final int SG_NO_CLUSTER_TOL_MASK    = 8;
    static final int SG_NULL_COORDREF          = 16;
    /**
     * SULIMIT and SULIMIT32 both equal Integer.MAX_VALUE, and SURANGE32 is two less.
     */
    static final int SULIMIT                   = 2147483647;
    static final int SULIMIT32                 = 2147483647;
    static final int SURANGE32                 = 2147483645;

    
    static boolean  SG_REBUILT = true;    /* fully rebuilt structure         */
    static short SHAPE_LOWER_SLIVER_TOL_MASK        =    (1);		/* shape needs tolerance decreased */
    static short SHAPE_READ_ONLY_MASK    		=	(1<<1); 	/*  mark and make read only. */
    static short SHAPE_VERIFIED_MASK           	=	((1<<2)); 	/*  shape verified bit */
    static short SHAPE_CALC_BOUNDARY_MASK      	= 	((1<<3));     /* shape/envelope boundary recomputed */
    static short SHAPE_CALC_AREA_MASK	     	=	((1<<4));     /* shape/multipart area value recomputed */
    static short SHAPE_CALC_LENGTH_MASK              =       ((1<<5));     /* shape/multipart length value recomputed */
    /**
     * Bitwise OR promotes shorts to int, so the cast is needed to store the result; the value is
     * 8|16|32 = 0x38, which lets all three recompute bits be tested or cleared together.
     */
    static short SHAPE_ALL_CALC_MASK		= 	(short)(SHAPE_CALC_BOUNDARY_MASK | SHAPE_CALC_AREA_MASK | SHAPE_CALC_LENGTH_MASK);
    static short SHAPE_VERIFY_ON_STORE_MASK          =       (1 << 6);     /* verify shape on store */
    static short SHAPE_INCLUSIONS_ARE_RINGS        	 =        (1 << 7);     /* inclusions are rings */

    /**
     * ~0xFF is -256, which is 0xFF00 as a short: every bit above the low byte. Each shape flag
     * above lies in bits 0 to 7, so none of them falls inside this mask.
     */
    static short  SHAPE_PERSISTENT_MASK        =         (~0xFF); 	/* flags we want to persist upon shape store */

    /**
     * These are parsed from strings when the class loads, and SURANGE64 is two less than
     * SULIMIT64, matching the 32-bit pair.
     */
    static final long SULIMIT64 = Long.parseLong("9007199254740992");
    static final long SURANGE64 = Long.parseLong("9007199254740990");
    static double M_PI = 3.14159265358979323846;

    static String EV_sg_extra_verify    = "SGEXTRAVERIFY";
    static String EV_sg_max_res_overlay = "SGMAXRESOVERLAY";

    static boolean PIP_TEST_ONLY = false;
    static boolean TEST_INSIDE = true;
    static boolean NO_INSIDE_TESTS = false;

    static boolean FORWARD = true;
    static boolean BACKWARD = false;
    /**
     * The values 1, 2 and 4 are distinct bits so they can be OR-ed; for example, 1|4 = 5 asks for
     * primary and secondary.
     */
    static long  SG_OV_PRIMARY_WANTED   = 1;
    static long  SG_OV_COMMON_WANTED    = 2;
    static long SG_OV_SECONDARY_WANTED  = 4;

    static long GET_SULIMIT(SgCoordRef ref)
    {
    	// If either precision bit is set the result is SULIMIT64, otherwise SULIMIT. For example,
    	// objectFlags 2 gives SULIMIT64 and objectFlags 4 gives SULIMIT. A null ref throws
    	// NullPointerException.
    	return((ref.objectFlags & (SG_64_BIT_PRECISION_MASK | SG_DEFAULT_PRECISION_MASK)) != 0 ? SULIMIT64 : SULIMIT);
    }

/* memory helpers; no-ops in Java */
    static void SgsMalloc(int s){}
    /**
     * These neither allocate nor resize, so a caller that needs a larger array must create one
     * itself.
     */
    static void SgsCalloc(Object b, int n){}
    static void SgsRealloc(Object b, int n, int o){}
    static void SgsFree(Object p){}

    /**
     * These delegate to Math, so min and max return NaN if either argument is NaN.
     */
    static double  min(double a, double b)  { return Math.min(a,b); }
    static double  max(double a, double b)  { return Math.max(a,b); }
    static double abs(double a)           { return Math.abs(a);	}
 
/* compute quadrant of line segment */
static int QUADRANT2( long dx, long dy )
    {

  // Each class owns one half-axis: 0 is dx>0, dy>=0; 1 is dx<=0, dy>0; 2 is dx<0, dy<=0; 3 is
  // dx>=0, dy<0; a zero-length delta gives 4. For example, dx=-3, dy=0 gives 2, and dx=0, dy=5
  // gives 1.
  if(dx != 0)
  {
      if(dx < 0)
      {
          if (dy <= 0)
              return 2;
          else 
              return 1;
      }
      else
      {
          if(dy < 0) 
              return 3;
          else
              return 0;
      }
  }
  else
  {
      if(dy != 0)
      {
          if(dy > 0)
              return 1;
          else
              return 3;
      }
      else
          return 4;
  }
  
    } /* end QUADRANT2 */

static int QUADRANT2(int dx, int dy)
   {

  // This uses the same classes as the long overload; for example, dx=4, dy=-1 gives 3.
  if(dx != 0)
  {
      if(dx < 0)
      {
          if (dy <= 0)
              return 2;
          else 
              return 1;
      }
      else
      {
          if(dy < 0) 
              return 3;
          else
              return 0;
      }
  }
  else
  {
      if(dy != 0)
      {
          if(dy > 0)
              return 1;
          else
              return 3;
      }
      else
          return 4;
  }
  
   }/* end QUADRANT2 */

    /* quadrant in the xy plane (0-3); 4 or 5 by the sign of dz when dx and dy are zero */
static int QUADRANT3 (long Dx, long Dy, long Dz)
   {
      // Dz is read only when Dx and Dy are both zero. Dz of 0 joins positive Dz in class 5, so a
      // zero-length segment gives the same class as one pointing straight up; (0,0,-2) gives 4.
      if(Dx != 0)
      {
         if(Dx < 0)                                               
         {                                                        
            if (Dy <= 0)                                          
               return 2;                                              
            else                                                     
               return 1;                                              
         }                                                           
         else                                                        
         {                                                           
            if(Dy < 0)                                               
                return 3;                                               
            else
                return 0;                                               
         }                                                           
      }                                                              
      else                                                           
      { 
         if(Dy != 0)                                                  
         {
            if(Dy > 0)                                               
                return 1;                                               
            else
                return 3;                                               
         }
         else
         {
            if(Dz < 0)
            	return 4;
            else	
            	return 5;
         }
      }

   }

    /* end QUADRANT3 */

static int QUADRANT3 (int Dx, int Dy, int Dz)
   {
      // This uses the same logic as the long overload. For example, (0,0,0) gives 5, and (2,0,9)
      // gives 0 because Dz is ignored when Dx is nonzero.
      if(Dx != 0)
      {
         if(Dx < 0)                                               
         {                                                        
            if (Dy <= 0)                                          
               return 2;                                              
            else                                                     
               return 1;                                              
         }                                                           
         else                                                        
         {                                                           
            if(Dy < 0)                                               
                return 3;                                               
            else
                return 0;                                               
         }                                                           
      }                                                              
      else                                                           
      { 
         if(Dy != 0)                                                  
         {
            if(Dy > 0)                                               
                return 1;                                               
            else
                return 3;                                               
         }
         else
         {
            if(Dz < 0)
            	return 4;
            else	
            	return 5;
         }
      }

   }

    /* end QUADRANT3 */

static boolean IS_SEPARATOR(SgSimpleIntPoint p)
    {
        // (-1,0) marks a part break and (-1,-1) a subpart break; the two differ only in y, and a
        // real point at either coordinate cannot be told apart from a marker.
        return (p.x == -1 && p.y == 0);
    }

   static void MAKE_SEPARATOR(SgSimpleIntPoint p) 
    {
        p.x = -1;
        p.y = 0;
    }
    
    static boolean IS_SUBPART_SEPARATOR(SgSimpleIntPoint p) 
    {
        return (p.x == -1 && p.y == -1);
    }

    static void MAKE_SUBPART_SEPARATOR(SgSimpleIntPoint p) 
    {
        p.x = -1;
        p.y = -1;
    }  

    static void SG_MAKE_QNAN (LFLOAT dst)
    {
    	// Test this with SG_IS_NAN rather than ==, because NaN compares unequal to every value,
    	// itself included.
    	dst.val = java.lang.Double.NaN;
    	return;
    }
    static boolean SG_IS_NAN (double d)
    {
    	return java.lang.Double.isNaN(d);
    }

    static int POINT_ALLOC_THRESHOLD = 50; 
    static int SG_M_NODATA = -1;

}
