/*
 * Answers spatial-relationship questions between two SgShape objects. The six boolean tests from
 * SgShapeIsTouching to SgShapeIsDisjoint share one pattern. Each requires equal coordinate
 * references and non-zero entity values, then asks ShpMisc.SgsShapeFindRelation for a 3x3
 * intersection-dimension matrix and a relation mask. It then compiles a fixed predicate text such
 * as "G1 IN G2" into a polish byte buffer with ShpComp.SgCompareCompile, and
 * CompExec.SgEvaluateRelation evaluates it, where 1 means true. SgShapeRelation does the same for
 * a caller-supplied predicate and can switch to a hybrid relation path. SgShapeIsEqual compares
 * coordinates, Z and measures directly, writing into both shapes as it goes.
 */
package com.esri.sde.sdk.sg;

class Shape06 {

  /**
   * SGAPI: SgShapeFindRelation() Finds the topological matrix of two given
   * shapes that is required for further evaluation of a predicate between the
   * shapes.
   * 
   * @param s1 shape 1
   * @param s2 shape 2
   * @param sectdims intersection result
   * @param pMask pointer to a mask
   * @return 0 on success, otherwise an error code
   */
  static int SgShapeFindRelation(SgShape s1, SgShape s2,
      int[][] sectdims, LONG pMask)
  {
    // Both shapes must be active before the mask is checked, so an inactive shape with a null mask
    // yields SG_INVALID_SHAPE_OBJECT rather than SG_INVALID_POINTER.
    if (!(Shape09.SgsShapeIsActive(s1) && Shape09.SgsShapeIsActive(s2)))
      return (SgException.SG_INVALID_SHAPE_OBJECT);

    if (pMask == null)
      return (SgException.SG_INVALID_POINTER);

    // Delegates entirely to ShpMisc; its status is returned unchanged, and sectdims and pMask
    // receive its results.
    return (ShpMisc.SgsShapeFindRelation(s1, s2, sectdims, pMask));
  }

  /**
   * SGAPI: SgShapeIsEqual() Checks if two shapes are equal.
   * <p>
   * Z and measure values at part separators are reset in both shapes before
   * they are compared.
   * 
   * @param shp1 shape 1
   * @param shp2 shape 2
   */
  static boolean SgShapeIsEqual(SgShape shp1, SgShape shp2)
  {
    boolean isequal = false;

    // Two inactive shapes count as equal; one active and one inactive falls through every branch
    // and leaves isequal false.
    if ((!Shape09.SgsShapeIsActive(shp1)) && (!Shape09.SgsShapeIsActive(shp2)))
    {
      isequal = true;
    }
    else
    {
      if ((Shape09.SgsShapeIsActive(shp1)) && (Shape09.SgsShapeIsActive(shp2)))
      {
        // Two active shapes whose entity value is 0 are equal regardless of coordinate reference;
        // one zero and one non-zero entity is unequal.
        if ((shp1.entity == 0) && (shp2.entity == 0))
        {
          isequal = true;
        }
        else
        {
          if ((shp1.entity != 0) && (shp2.entity != 0)
              && (ShpCref.SgCoordRefIsEqual(shp1.coord_ref, shp2.coord_ref)))
          {
            // Cheap checks come before the per-point loops: same entity, same point count, Z
            // present in both or neither, and M present in both or neither. Extents are compared
            // only when both shapes have the extent flag set; then x/y extents must match, plus Z
            // and measure ranges when those arrays exist.
            if ((shp1.entity == shp2.entity)
                && (shp1.numofpts == shp2.numofpts)
                && (shp1.zpt == null ? true : false) == (shp2.zpt == null ? true
                    : false)
                && (shp1.mval == null ? true : false) == (shp2.mval == null ? true
                    : false)
                && ((!ShpMisc.SgsShapeIsExtentFlagSet(shp1))
                    || (!ShpMisc.SgsShapeIsExtentFlagSet(shp2)) || ((shp1.win.minx == shp2.win.minx)
                    && (shp1.win.miny == shp2.win.miny)
                    && (shp1.win.maxx == shp2.win.maxx)
                    && (shp1.win.maxy == shp2.win.maxy)
                    && ((shp1.zpt == null) || (shp1.minz == shp2.minz) && (shp1.maxz == shp2.maxz))
                    && ((shp1.mval == null) || ((shp1.min_measure == shp2.min_measure) && (shp1.max_measure == shp2.max_measure)))))
               )
            {
              int i;
              // Separator points get their Z and M overwritten only when the shape carries Z or M;
              // the presence checks above guarantee shp2 has the same arrays.
              boolean isZMPresent = ((shp1.zpt != null) || (shp1.mval != null));

              for (i = 0; i < shp1.numofpts; i++)
              {
                boolean ptstatus;

                // Any x or y difference breaks out early, leaving i below numofpts so the later i
                // >= numofpts test fails and isequal stays false; separators after the mismatch
                // are left untouched.
                if ((shp1.pt[i].x != shp2.pt[i].x)
                    || (shp1.pt[i].y != shp2.pt[i].y))
                  break;

                // At separator points both shapes are forced to Z 0 and M SG_M_NODATA before the
                // Z/M loops, so whatever those slots held cannot cause a mismatch; this writes
                // into the arrays of both caller shapes.
                ptstatus = (isZMPresent && SgComn.IS_SEPARATOR(shp1.pt[i]));

                if (ptstatus && (shp1.zpt != null))
                {
                  shp2.zpt[i] = shp1.zpt[i] = 0;
                }
                if (ptstatus && (shp1.mval != null))
                {
                  shp2.mval[i] = shp1.mval[i] = SgComn.SG_M_NODATA;
                }
              }
              // Reached only when every x/y pair matched, since i then equals numofpts.
              if (i >= shp1.numofpts)
              {
                // Z arrays are compared first, then measures if present; for example, equal Z with
                // one differing measure leaves isequal false.
                if (shp1.zpt != null)
                {
                  boolean zptmismatch = false;

                  for (i = 0; i < shp1.numofpts; i++)
                  {
                    if (shp1.zpt[i] != shp2.zpt[i])
                    {
                      zptmismatch = true;
                      break;
                    }
                  }
                  if (!zptmismatch)
                  {
                    if (shp1.mval != null)
                    {
                      boolean mvalmismatch = false;

                      for (i = 0; i < shp1.numofpts; i++)
                      {
                        if (shp1.mval[i] != shp2.mval[i])
                        {
                          mvalmismatch = true;
                          break;
                        }
                      }
                      if (!mvalmismatch)
                      {
                        isequal = true;
                      }
                    }
                    else
                    {
                      isequal = true;
                    }
                  }
                }
                else
                {
                  // Without Z only measures remain to compare; with neither Z nor M the x/y match
                  // alone makes the shapes equal.
                  if (shp1.mval != null)
                  {
                    boolean mvalmismatch = false;

                    for (i = 0; i < shp1.numofpts; i++)
                    {
                      if (shp1.mval[i] != shp2.mval[i])
                      {
                        mvalmismatch = true;
                        break;
                      }
                    }
                    if (!mvalmismatch)
                    {
                      isequal = true;
                    }
                  }
                  else
                  {
                    isequal = true;
                  }
                }
              }
            }
          }
        }
      }
    }
    return (isequal);
  }

  /**
   * SGAPI: SgShapeIsTouching() Checks if two shapes touch one another.
   * 
   * @param shp1 shape 1
   * @param shp2 shape 2
   */
  static boolean SgShapeIsTouching(SgShape shp1, SgShape shp2)
  {
    boolean rc = false;
    ULONG rMask = new ULONG();
    int[][] sectdims = new int[3][3];
    byte[] polish = new byte[256];
    int status;

    // Shapes with different coordinate references are simply reported as not touching; no error is
    // signalled.
    if (ShpCref.SgCoordRefIsEqual(shp1.coord_ref, shp2.coord_ref))
    {
      // Besides both entity values being non-zero, at least one of them must have its lowest bit
      // clear; if both have it set the predicate is not evaluated and false is returned.
      if ((shp1.entity != 0) && (shp2.entity != 0)
          && ((shp1.entity & 0x00000001) == 0 || (shp2.entity & 0x00000001) == 0))
      {
        status = ShpMisc.SgsShapeFindRelation(shp1, shp2, sectdims, rMask);

        // The compile in the condition runs only when the relation was found, so a failure in
        // either step ends with rc false.
        if ((status == 0)
            && (status = ShpComp.SgCompareCompile("G1 TOUCH G2", polish)) == 0)
        {
          status = CompExec.SgEvaluateRelation(shp1.entity, shp2.entity, rMask,
              sectdims, polish);
          SgComn.SgsFree(polish);

          // SgEvaluateRelation returns 1 for a satisfied predicate; 0 and any error code both map
          // to false, so the caller cannot tell an error from a negative answer.
          rc = (status == 1 ? true : false);
        }
      }
    }
    return (rc);
  }

  /**
   * SGAPI: SgShapeIsWithin() Checks if a shape lies within another shape.
   * 
   * @param shp1 shape 1
   * @param shp2 shape 2
   */
  static boolean SgShapeIsWithin(SgShape shp1, SgShape shp2)
  {
    boolean rc = false;
    ULONG rMask = new ULONG();
    int[][] sectdims = new int[3][3];
    byte[] polish = new byte[256];
    int status;

    // Same pattern as SgShapeIsTouching without the low-bit entity test; shp1 is passed first and
    // shp2 second, so swapping the arguments changes which shape is tested as lying inside the
    // other.
    if (ShpCref.SgCoordRefIsEqual(shp1.coord_ref, shp2.coord_ref))
    {
      if ((shp1.entity != 0) && (shp2.entity != 0))
      {
        status = ShpMisc.SgsShapeFindRelation(shp1, shp2, sectdims, rMask);

        if ((status == 0)
            && (status = ShpComp.SgCompareCompile("G1 IN G2", polish)) == 0)
        {
          status = CompExec.SgEvaluateRelation(shp1.entity, shp2.entity, rMask,
              sectdims, polish);
          SgComn.SgsFree(polish);

          rc = (status == 1 ? true : false);
        }
      }
    }
    return (rc);
  }

  /**
   * SGAPI: SgShapeIsContaining() Checks if a shape contains another shape.
   * 
   * @param shp1 shape 1
   * @param shp2 shape 2
   */
  static boolean SgShapeIsContaining(SgShape shp1, SgShape shp2)
  {
    boolean rc = false;
    ULONG rMask = new ULONG();
    int[][] sectdims = new int[3][3];
    byte[] polish = new byte[256];
    int status;

    if (ShpCref.SgCoordRefIsEqual(shp1.coord_ref, shp2.coord_ref))
    {
      if ((shp1.entity != 0) && (shp2.entity != 0))
      {
        // Mirrors SgShapeIsWithin with the predicate text "G1 CONTAIN G2"; false on mismatched
        // coordinate references or a zero entity value is handled identically.
        status = ShpMisc.SgsShapeFindRelation(shp1, shp2, sectdims, rMask);

        if ((status == 0)
            && (status = ShpComp.SgCompareCompile("G1 CONTAIN G2", polish)) == 0)
        {
          status = CompExec.SgEvaluateRelation(shp1.entity, shp2.entity, rMask,
              sectdims, polish);
          SgComn.SgsFree(polish);

          rc = (status == 1 ? true : false);
        }
      }
    }
    return (rc);
  }

  /**
   * SGAPI: SgShapeIsCrossing() Checks if a shape crosses another shape.
   * 
   * @param shp1 shape 1
   * @param shp2 shape 2
   */
  static boolean SgShapeIsCrossing(SgShape shp1, SgShape shp2)
  {
    boolean rc = false;
    ULONG rMask = new ULONG();
    int[][] sectdims = new int[3][3];
    byte[] polish = new byte[256];
    int status;

    if (ShpCref.SgCoordRefIsEqual(shp1.coord_ref, shp2.coord_ref))
    {
      if ((shp1.entity != 0) && (shp2.entity != 0))
      {
        status = ShpMisc.SgsShapeFindRelation(shp1, shp2, sectdims, rMask);

        // Only the predicate text differs from the other boolean tests; a failed relation lookup
        // or compile yields false.
        if ((status == 0)
            && (status = ShpComp.SgCompareCompile("G1 CROSS G2", polish)) == 0)
        {
          status = CompExec.SgEvaluateRelation(shp1.entity, shp2.entity, rMask,
              sectdims, polish);
          SgComn.SgsFree(polish);

          rc = (status == 1 ? true : false);
        }
      }
    }
    return (rc);
  }

  /**
   * SGAPI: SgShapeIsOverlapping() Checks if a shape overlaps another shape.
   * 
   * @param shp1 shape 1
   * @param shp2 shape 2
   */
  static boolean SgShapeIsOverlapping(SgShape shp1, SgShape shp2)
  {
    boolean rc = false;
    ULONG rMask = new ULONG();
    int[][] sectdims = new int[3][3];
    byte[] polish = new byte[256];
    int status;

    if (ShpCref.SgCoordRefIsEqual(shp1.coord_ref, shp2.coord_ref))
    {
      if ((shp1.entity != 0) && (shp2.entity != 0))
      {
        status = ShpMisc.SgsShapeFindRelation(shp1, shp2, sectdims, rMask);

        if ((status == 0)
            && (status = ShpComp.SgCompareCompile("G1 OVERLAP G2", polish)) == 0)
        {
          status = CompExec.SgEvaluateRelation(shp1.entity, shp2.entity, rMask,
              sectdims, polish);
          SgComn.SgsFree(polish);

          rc = (status == 1 ? true : false);
        }
      }
    }
    return (rc);
  }

  /**
   * SGAPI: SgShapeIsDisjoint() Checks if two given shapes are disjoint.
   * 
   * @param shp1 shape 1
   * @param shp2 shape 2
   */
  static boolean SgShapeIsDisjoint(SgShape shp1, SgShape shp2)
  {
    boolean rc = false;
    ULONG rMask = new ULONG();
    int[][] sectdims = new int[3][3];
    byte[] polish = new byte[256];
    int status;

    if (ShpCref.SgCoordRefIsEqual(shp1.coord_ref, shp2.coord_ref))
    {
      if ((shp1.entity != 0) && (shp2.entity != 0))
      {
        status = ShpMisc.SgsShapeFindRelation(shp1, shp2, sectdims, rMask);

        // Mismatched coordinate references or a zero entity value also return false, so false here
        // does not imply the shapes intersect.
        if ((status == 0)
            && (status = ShpComp.SgCompareCompile("G1 DISJOINT G2", polish)) == 0)
        {
          status = CompExec.SgEvaluateRelation(shp1.entity, shp2.entity, rMask,
              sectdims, polish);
          SgComn.SgsFree(polish);

          rc = (status == 1 ? true : false);
        }
      }
    }
    return (rc);
  }

  /**
   * SGAPI: SgShapeRelation() Evaluates a relation predicate string between
   * two shapes.
   * 
   * @param shp1 shape 1
   * @param shp2 shape 2
   * @param bTrue3D whether a true 3D relation should be derived; if false,
   *          point and line shapes with Z values are related in 2D
   * @param rel the relation predicate string
   * @param pbRelationResult receives the result (true/false) of the predicate
   * @return 0 on success, otherwise an error code
   */
  static int SgShapeRelation(SgShape shp1, SgShape shp2,
      boolean bTrue3D, String rel, BOOL pbRelationResult)
  {
    ULONG rMask = new ULONG();
    SgsHybridRelation hyb_rel = new SgsHybridRelation();
    int[][] sectdims = new int[3][3];
    byte[] polish = new byte[256];
    int status;

    // The result holder is checked before the shapes, so a null holder takes precedence over an
    // invalid shape.
    if (pbRelationResult == null)
      return SgException.SG_INVALID_POINTER;
  
    if (Shape09.SgsShapeIsActive(shp1) && Shape09.SgsShapeIsActive(shp2))
    {
      if (ShpCref.SgCoordRefIsEqual(shp1.coord_ref, shp2.coord_ref))
      {
        int shp_type1 = shp1.entity;
        int shp_type2 = shp2.entity;
        int shp_type_orall = shp_type1 | shp_type2;
        // point and line entity bits
        int mask = 6;
        // Defaults to the intersection-matrix path; only 2D mode can clear it.
        boolean bIsTrueIntersection = true;

        if (!bTrue3D)
        {
          // Example: with bTrue3D false, shp1 of an entity type with bit 2 or 4 set and shp2
          // carrying Z values switches to the hybrid path; two shapes with neither bit set stay on
          // the matrix path even with Z.
          if (((mask & shp_type_orall) != 0)
              && ((shp1.zpt != null) || (shp2.zpt != null)))
          {
            bIsTrueIntersection = false;
          }
        }

        if (bIsTrueIntersection)
        {
          status = ShpMisc.SgsShapeFindRelation(shp1, shp2, sectdims, rMask);
        }
        else
        {
          // The hybrid path fills hyb_rel instead of rMask and sectdims, and the evaluation below
          // keys off the same flag to read the matching structure.
          status = ShpMisc.SgsShapeFindHybridRelation(shp1, shp2, hyb_rel);
        }

        if (status == 0)
        {
          // The predicate is compiled only after the relation was found; a compile error status is
          // returned as is and pbRelationResult is left unchanged.
          status = ShpComp.SgCompareCompile(rel, polish);

          if (status == 0)
          {
            if (bIsTrueIntersection)
            {
              status = CompExec.SgEvaluateRelation(shp1.entity, shp2.entity,
                  rMask, sectdims, polish);
            }
            else
            {
              status = CompExec.SgsEvaluateHybridRelation(shp1.entity,
                  shp2.entity, hyb_rel, polish);
            }

            SgComn.SgsFree(polish);

            // An evaluation result of 1 or 0 is the predicate answer, stored in pbRelationResult
            // with a success status of 0; any other value is returned as an error code without
            // touching pbRelationResult.
            if (status == 1 || status == 0)
            {
              pbRelationResult.val = (status == 1 ? true : false);
              status = 0;
            }
          }
        }
      }
      else
      {
        // Unlike the boolean tests, differing coordinate references are reported as an error here.
        status = SgException.SG_INCOMPATIBLE_COORDREFS;
      }
    }
    else
    {
      status = SgException.SG_INVALID_SHAPE_OBJECT;
    }
    return (status);
  }
}
