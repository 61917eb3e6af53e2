/*
 * Converts coordinates between floating-point planar values and integer system values, using each
 * axis's false origin, unit scale, rounding step (CRound) and half step (HalfSU) from a coordinate
 * reference. CONVERT_TO_SYSTEM and CONVERT_TO_PLANAR do the per-value arithmetic, and the value,
 * point-array and envelope methods reach them directly or through SgsValueToSystem and
 * SgsValueToPlane. Planar results depend on the shared Sg.SgGlobalCoordinateTruncationFlag, read
 * on every conversion, which switches between snapping to the CRound grid and plain scaling.
 * SgsCalcCRound and SgsCalcHalfSU derive the rounding values from a unit scale. Every non-zero
 * status is SG_COORD_OUT_OF_BOUNDS coming from CONVERT_TO_SYSTEM, and every planar-direction
 * method returns 0.
 */
package com.esri.sde.sdk.sg;

// conversion macros

class SuConv
  {
  // macros used for conversions

  static double COORD_TRUNC(double v, double c)
    {
    // With truncation on, returns v's remainder modulo c, which CONVERT_TO_PLANAR subtracts to
    // snap a value toward zero onto a multiple of c; with it off, returns 0 so nothing is removed.
    return (Sg.SgGlobalCoordinateTruncationFlag) ? (v % c) : 0.0;
    }

  /**
   * Returns t only while truncation is on; CONVERT_TO_PLANAR uses it to add the half step before
   * snapping.
   */
  static double TWIDDLE(double t)
    {
    return (!Sg.SgGlobalCoordinateTruncationFlag) ? 0.0 : t;
    }

  // system value to planar value
  // planar value to system value

  static int CONVERT_TO_SYSTEM(double FalseOrigin, double Units, double PlaneValue, SgCoordinate System_Value, LFLOAT TempValue, long Limit)
    {
    int st;
    // Status starts as out of bounds and becomes 0 only after the value is scaled and found in
    // range; a NaN input skips scaling and keeps the error status.
    st = SgException.SG_COORD_OUT_OF_BOUNDS;
    if (!SgComn.SG_IS_NAN(PlaneValue))
      {
      // Shift by the false origin, scale to integer units and add 0.5 so the cast below rounds to
      // nearest: origin 100, units 1000, plane 100.0034 gives 3.4 + 0.5 = 3.9, stored as 3.
      TempValue.val = (PlaneValue - FalseOrigin) * Units + 0.5;
      // Accepted range is above 0.0 up to Limit inclusive, so a plane value exactly at the false
      // origin (0.5 after rounding) is stored as 0, while one more than half a unit below it
      // fails. On failure System_Value is left untouched but TempValue still holds the scaled
      // value.
      if (!((TempValue.val <= 0.0) || (TempValue.val > (double)Limit)))
        {
        System_Value.val = (long)TempValue.val;
        st = 0;
        }
      }
    return st;
    }

  static void CONVERT_TO_PLANAR(double FalseOrigin, double Units, double CRound, double HalfSU, double System_Value, LFLOAT PlaneValue, LFLOAT TempValue)
    {
    // Truncation on: add HalfSU, then drop the remainder modulo CRound before adding the origin,
    // which rounds to the nearest grid step; system 3, units 1000, HalfSU 0.0005, CRound 0.001
    // gives 0.0035, remainder about 0.0005, plane about 0.003 plus origin.
    if (Sg.SgGlobalCoordinateTruncationFlag)
      {
      TempValue.val = System_Value / Units + TWIDDLE(HalfSU);
      PlaneValue.val = TempValue.val - COORD_TRUNC(TempValue.val, CRound) + FalseOrigin;
      }
    else
      {
      // Truncation off: plain inverse of the scaling, with TempValue mirroring the result.
      PlaneValue.val = System_Value / Units + FalseOrigin;
      TempValue.val = PlaneValue.val;
      }
    }

  // planar value to system value

  static int SgsValueToSystem(double FalseOrigin, double Units, double PlaneValue, SgCoordinate pSystemValue)
    {
    int st;
    LFLOAT TempValue = new LFLOAT();

    st = 0;
    // A NaN plane value is stored as SG_M_NODATA with status 0 instead of being scaled.
    if (SgComn.SG_IS_NAN(PlaneValue))
      pSystemValue.val = SgComn.SG_M_NODATA;
    else
      {
      // Uses the fixed SULIMIT64 bound rather than the per-reference limit from GET_SULIMIT that
      // the point-array methods use.
      st = CONVERT_TO_SYSTEM(FalseOrigin, Units, PlaneValue, pSystemValue, TempValue, SgComn.SULIMIT64);
      if (st != 0)
        return st;
      }
    st = 0;
    return st;
    }

  // system value to planar value

  static int SgsValueToPlane(double FalseOrigin, double Units, double CRound, double HalfSU, long SystemValue, LFLOAT pPlaneValue)
    {
    LFLOAT TempValue = new LFLOAT();

    // SG_M_NODATA is turned into the SG_MAKE_QNAN marker; every other value, even a negative one,
    // goes through CONVERT_TO_PLANAR.
    if (SystemValue == SgComn.SG_M_NODATA) 
      SgComn.SG_MAKE_QNAN(pPlaneValue);
    else
      CONVERT_TO_PLANAR(FalseOrigin, Units, CRound, HalfSU, SystemValue, pPlaneValue, TempValue);
    return 0;
    }


/* system value to planar value
*/
static int SgsLFloatValueToPlane(double FalseOrigin, double Units, double CRound, double HalfSU, double SystemValue, LFLOAT pPlaneValue)
    {
    LFLOAT TempValue = new LFLOAT();


    // Unlike SgsValueToPlane, a no-data input is passed through as SG_M_NODATA itself rather than
    // set with SG_MAKE_QNAN.
    if (SystemValue == SgComn.SG_M_NODATA)
        pPlaneValue.val = SgComn.SG_M_NODATA;
    else
        CONVERT_TO_PLANAR(FalseOrigin, Units, CRound, HalfSU, SystemValue, pPlaneValue, TempValue);

    return 0;
    }


/* simple planar points to simple system points
*/
static int SgsSimplePointsToSystem(SgCoordRef pCoordRef, int NumPoints,
    SgSimpleShapePointArray pXYPlane,
    LFLOATArray pZPlane, 
    LFLOATArray pMPlane, 
    SgSimpleIntPointArray pXYSystem, 
    SgCoordinateArray pZSystem, 
    SgCoordinateArray pMSystem)
    {
    LFLOAT px = new LFLOAT();
    LFLOAT py = new LFLOAT();
    LFLOAT pz = new LFLOAT();
    LFLOAT pm = new LFLOAT();
    SgCoordinate xval = new SgCoordinate();
    SgCoordinate yval = new SgCoordinate();
    SgCoordinate zval = new SgCoordinate();
    SgCoordinate mval = new SgCoordinate();
    int st;
    int i;
    long Limit;


    int lNumPoints = (int) NumPoints;

    // One limit from the coordinate reference bounds x, y, z and m alike.
    Limit = SgComn.GET_SULIMIT(pCoordRef);

    // Stops at the first out-of-range coordinate and returns its status; points converted before
    // it are already written to pXYSystem, and Z and M are not touched.
    for (i = 0; i < NumPoints; i++)
        {
        xval.val = yval.val = (long) 0;

        SgSimpleShapePoint dpt = (SgSimpleShapePoint) pXYPlane.get(i);

        st = CONVERT_TO_SYSTEM(pCoordRef.falseX, pCoordRef.xyUnits, dpt.x,
					  xval, px, Limit);
        if (st != 0)
            return st;

        st = CONVERT_TO_SYSTEM(pCoordRef.falseY, pCoordRef.xyUnits, dpt.y,
					  yval, py, Limit);
        if (st != 0)
            return st;

        // Output goes at pXYSystem.ptr + i, so the caller's array must hold NumPoints entries from
        // that offset.
        pXYSystem.array[pXYSystem.ptr + i] = new SgSimpleIntPoint(xval.val, yval.val);
        }
        

    // If either Z side is absent, an existing system Z array is zero-filled; if both wrappers
    // exist but either holds no array, nothing is written.
    if (pZPlane == null || pZSystem == null)
        {
        if (pZSystem != null && pZSystem.array != null)
            {
            for (i = 0; i < NumPoints; i++)
                {
                zval.val = (long) 0;
                pZSystem.set(zval.val, i);
                }
            }
        }
    else if (pZPlane.array != null && pZSystem.array != null)
        {

        for (i = 0; i < lNumPoints; i++)
            {
            zval.val = (long) 0;

            // A NaN z is not treated as no data here; it fails with the out-of-bounds status.
            st = CONVERT_TO_SYSTEM(pCoordRef.falseZ, pCoordRef.zUnits,
					  			   pZPlane.get(i),
					  			   zval, pz, Limit);
            if (st != 0)
                return st;

            pZSystem.set(zval.val, i);
            }
        }

    // Missing measure input fills an existing system M array with SG_M_NODATA, as a NaN measure
    // does per point below.
    if (pMPlane == null || pMSystem == null)
        {
        if (pMSystem != null && pMSystem.array != null)
            {
            for (i = 0; i < lNumPoints; i++)
                pMSystem.set((long)  SgComn.SG_M_NODATA, i);
            }
        }
    else if (pMPlane.array != null && pMSystem.array != null)
        {
        for (i = 0; i < lNumPoints; i++)
            {
            if (SgComn.SG_IS_NAN(pMPlane.get(i)))
                {
                pMSystem.set((long) SgComn.SG_M_NODATA, i);
                }
            else
                {
                mval.val = (long) SgComn.SG_M_NODATA;

                st = CONVERT_TO_SYSTEM(pCoordRef.falseM, pCoordRef.mUnits,
						  	pMPlane.get(i),
						  	mval, pm, Limit);
                if (st != 0)
                    return st;

                pMSystem.set(mval.val, i);
                }
            }
        }

    st = 0;
    return st;
} /* SgsSimplePointsToSystem() */


/* simple system points to simple planar points
*/
static int SgsSimplePointsToPlane(SgCoordRef	pCoordRef,
    int 		NumPoints,
    boolean	bReverse,
    SgSimpleIntPointArray pXYSystem, 
    SgCoordinateArray pZSystem, 
    SgCoordinateArray pMSystem, 
    SgSimpleShapePointArray pXYPlane, 
    LFLOATArray pZPlane, 
    LFLOATArray pMPlane)
    {
    LFLOAT px = new LFLOAT();
    LFLOAT py = new LFLOAT();
    LFLOAT pz = new LFLOAT();
    LFLOAT pm = new LFLOAT();
    LFLOAT xval = new LFLOAT();
    LFLOAT yval = new LFLOAT();
    LFLOAT mval = new LFLOAT();
    LFLOAT zval = new LFLOAT();
    int i, j, start, ninc;

    // Reverse mode reads input from the last point back while still writing output from index 0:
    // for 3 points, outputs 0, 1, 2 come from inputs 2, 1, 0.
    if (bReverse)
      {
      start = NumPoints - 1;
      ninc = -1;
      }
    else
      {
      start = 0;
      ninc = 1;
      }

    SgSimpleShapePoint points[] = new SgSimpleShapePoint[NumPoints];

      for ( i = 0, j=start; i<NumPoints; i++, j+=ninc )
          {
          yval.val = (double) 0;
          xval.val = (double) 0;

          SgSimpleIntPoint pt = (SgSimpleIntPoint) pXYSystem.get(j);

          CONVERT_TO_PLANAR(pCoordRef.falseX, pCoordRef.xyUnits, pCoordRef.xyCRound,
			  pCoordRef.xyHalfSU, pt.x, xval, px);

          CONVERT_TO_PLANAR(pCoordRef.falseY, pCoordRef.xyUnits, pCoordRef.xyCRound,
			  pCoordRef.xyHalfSU, pt.y, yval, py);

          // Output goes at pXYPlane.ptr + i; this loop has no null checks, so both XY arrays are
          // required.
          pXYPlane.array[pXYPlane.ptr + i] = new SgSimpleShapePoint(xval.val, yval.val);
          }

      // Z is written only when both Z wrappers exist; if either backing array is missing, an
      // existing planar Z array gets zeros.
      if (pZPlane != null && pZSystem != null)
        {
        if (pZPlane.array == null || pZSystem.array == null)
          {
          if (pZPlane.array != null)
            {
            for (i = 0; i < NumPoints; i++)
                pZPlane.set((double) 0, i);
            }
          }
        else
          {
          for (i=0, j=start; i<NumPoints; i++, j+=ninc)
            {
              zval.val = (double) 0;

              CONVERT_TO_PLANAR(pCoordRef.falseZ, pCoordRef.zUnits, pCoordRef.zCRound,
					  pCoordRef.zHalfSU, pZSystem.get(j), zval, pz);

              pZPlane.set(zval.val, i);
            }
          }
        }

      if (pMPlane != null && pMSystem != null)
        {
        // Missing M data on either side fills an existing planar M array with the SG_MAKE_QNAN
        // marker for every point.
        if (pMPlane.array == null || pMSystem.array == null)
          {
          if (pMPlane.array != null)
            {
            for ( i=0, j=start; i<NumPoints; i++, j+=ninc )
              {
              SgComn.SG_MAKE_QNAN(mval);
              pMPlane.set(mval.val, i);
              }
            }
          }
        else
          {
          for ( i=0, j=start; i<NumPoints; i++, j+=ninc )
          {

              // Only system measures greater than SG_M_NODATA are converted; the sentinel and
              // anything below it become no data.
              if ((long) pMSystem.get(j) > SgComn.SG_M_NODATA)
              {
              mval.val = 0.0;

              CONVERT_TO_PLANAR(pCoordRef.falseM, pCoordRef.mUnits, pCoordRef.mCRound,
					  pCoordRef.mHalfSU, pMSystem.get(j), mval, pm);

              pMPlane.set(mval.val, i);
              }
            else
              {
              SgComn.SG_MAKE_QNAN(mval);
              pMPlane.set(mval.val, i);
              }
            }
          }
        }

      return (0);
}

/**
 * planar points to system points
 *
 */
static int SgsPointsToSystem(
           	SgCoordRef		pCoordRef,
           	int 			NumPoints,
           	SgShapePointArray 		pPlanePoints,
           	SgIntPointArray 	pSystemPoints
           	)
    {
    LFLOAT	tempValue = new LFLOAT();
    SgCoordinate	xval = new SgCoordinate();
    SgCoordinate	yval = new SgCoordinate();
    SgCoordinate	zval = new SgCoordinate();
    SgCoordinate	mval = new SgCoordinate();
    SgShapePoint	dpt = new SgShapePoint();
    SgIntPoint	ipt[];
    int		st;
    int		i;
    long	Limit;

    // Results are built in a local array and copied to pSystemPoints only after every point
    // succeeds, so a failing point leaves the output untouched.
    ipt = new SgIntPoint[NumPoints];
    Limit = SgComn.GET_SULIMIT(pCoordRef);

    for (i = 0; i < NumPoints; i++)
    {
        zval.val = (long) 0;
        yval.val = (long) 0;
        xval.val = (long) 0;
        mval.val = (long) SgComn.SG_M_NODATA;

        dpt = (SgShapePoint)pPlanePoints.get(i);

        st = CONVERT_TO_SYSTEM(pCoordRef.falseX, pCoordRef.xyUnits, dpt.x,xval, tempValue, Limit);
        if (st!=0) return st;

        st = CONVERT_TO_SYSTEM(pCoordRef.falseY, pCoordRef.xyUnits, dpt.y,yval, tempValue, Limit);
        if (st!=0) return st;

        // z is converted unconditionally, so a NaN z returns the out-of-bounds status; only m has
        // a no-data path.
        st = CONVERT_TO_SYSTEM(pCoordRef.falseZ, pCoordRef.zUnits, dpt.z,zval, tempValue, Limit);
        if (st!=0) return st;

        ipt[i] = new SgIntPoint();
        ipt[i].x = xval.val;
        ipt[i].y = yval.val;
        ipt[i].z = zval.val;

        if (SgComn.SG_IS_NAN(dpt.m))	// a no data value
        ipt[i].m = SgComn.SG_M_NODATA;
        else
        {
        mval.val = (long) SgComn.SG_M_NODATA;

        st = CONVERT_TO_SYSTEM(pCoordRef.falseM, pCoordRef.mUnits, dpt.m, mval, tempValue, Limit);
        if (st != 0)	return st;

        ipt[i].m = mval.val;
        }
    }

	// Copies NumPoints entries starting at pSystemPoints.ptr; the target array must have room from
	// that offset.
	System.arraycopy( ipt, 0, pSystemPoints.array, pSystemPoints.ptr, NumPoints );

	return (0);
}


////////////////////////////////////////////////////////////////////////////////
/// SgsPointsToPlane
////////////////////////////////////////////////////////////////////////////////
/**
 * system points to planar points
 *
 */
static int SgsPointsToPlane(
		SgCoordRef		pCoordRef,
		int 			NumPoints,
		boolean			bReverse,
		SgIntPointArray		pSystemPoints,
		SgShapePointArray		pPlanePoints )
{
	LFLOAT	px = new LFLOAT();
	LFLOAT	py = new LFLOAT();
	LFLOAT	pz = new LFLOAT();
	LFLOAT	pm = new LFLOAT();
	LFLOAT	xval = new LFLOAT();
	LFLOAT	yval = new LFLOAT();
	LFLOAT	zval = new LFLOAT();
	LFLOAT	mval = new LFLOAT();
	int		i, j, start, ninc;

	SgIntPoint pt;
	SgShapePoint dpt;

	if ( bReverse )
	{
		start = NumPoints - 1;
		ninc = -1;
	}
	else
	{
		start = 0;
		ninc = 1;
	}

	for (i = 0,j=start; 	i < NumPoints;	i++,	j+=ninc )
	{
		zval.val = (double) 0;
		yval.val = (double) 0;
		xval.val = (double) 0;

		// Output goes into the point object returned by pPlanePoints.get(i), so pPlanePoints must
		// already hold a point at each index, while j walks pSystemPoints backwards when bReverse
		// is set.
		dpt = (SgShapePoint)pPlanePoints.get(i);
		pt = (SgIntPoint) pSystemPoints.get(j);

		CONVERT_TO_PLANAR(pCoordRef.falseX, pCoordRef.xyUnits, pCoordRef.xyCRound,
		pCoordRef.xyHalfSU, pt.x, xval, px);
		CONVERT_TO_PLANAR(pCoordRef.falseY, pCoordRef.xyUnits, pCoordRef.xyCRound,
		pCoordRef.xyHalfSU, pt.y, yval, py);
		CONVERT_TO_PLANAR(pCoordRef.falseZ, pCoordRef.zUnits, pCoordRef.zCRound,
		pCoordRef.zHalfSU, pt.z, zval, pz);

		dpt.x = xval.val;
		dpt.y = yval.val;
		dpt.z = zval.val;

		SgIntPoint pmt = (SgIntPoint) pSystemPoints.get(j);

		// Only the exact sentinel SG_M_NODATA becomes the SG_MAKE_QNAN marker here, whereas
		// SgsSimplePointsToPlane also treats values below it as no data.
		if ((long) pmt.m == SgComn.SG_M_NODATA)
		{
			SgComn.SG_MAKE_QNAN(mval);
			dpt.m = mval.val;
		}
		else
		{
			mval.val = 0.0;

			CONVERT_TO_PLANAR(pCoordRef.falseM, pCoordRef.mUnits, pCoordRef.mCRound,
			pCoordRef.mHalfSU, pt.m, mval, pm);
			dpt.m = mval.val;
		}
	}

	return (0);

} /* SgsPointsToPlane() */





static int SgsEnvelopeToSystem(SgCoordRef pCoordRef, SgShapeEnvelope pPlanarEnvelope, ENVELOPE	pSystemEnvelope)
    {
    SgCoordinate ival = new SgCoordinate();
    int rc = 0;
    // An empty planar envelope maps to an empty system envelope with status 0.
    if (Sg.SG_IS_EMPTY_ENVELOPE(pPlanarEnvelope))
        {
        rc = 0;
        Sg.SG_MAKE_EMPTY_ENVELOPE(pSystemEnvelope);
        }
    else
        {
        // Bounds convert in the order minx, miny, maxx, maxy and stop at the first failure; each
        // field is assigned before its status is checked, so the failing bound receives ival's
        // earlier value. A NaN bound becomes SG_M_NODATA with success.
        rc = SgsValueToSystem(pCoordRef.falseX, pCoordRef.xyUnits, pPlanarEnvelope.minx, ival);
        pSystemEnvelope.minx = ival.val;
        if (rc == 0)
            {
            rc = SgsValueToSystem(pCoordRef.falseY, pCoordRef.xyUnits, pPlanarEnvelope.miny, ival);
            pSystemEnvelope.miny = ival.val;
            if (rc == 0)
                {
                rc = SgsValueToSystem(pCoordRef.falseX, pCoordRef.xyUnits, pPlanarEnvelope.maxx, ival);
                pSystemEnvelope.maxx = ival.val;
                if (rc == 0)
                    {
                    rc = SgsValueToSystem(pCoordRef.falseY, pCoordRef.xyUnits, pPlanarEnvelope.maxy, ival);
                    pSystemEnvelope.maxy = ival.val;
                    if (rc == 0)
                        {
                        rc = 0;
                        }
                    }
                }
            }
        }
    return rc;
}


static int SgsEnvelopeToPlane(SgCoordRef pCoordRef, ENVELOPE pSystemEnvelope, SgShapeEnvelope pPlanarEnvelope)
    {
    LFLOAT dval = new LFLOAT();
    // Empty stays empty; otherwise each bound converts on its own with the xy settings, and the
    // status is always 0.
    if (Sg.SG_IS_EMPTY_ENVELOPE(pSystemEnvelope))
        Sg.SG_MAKE_EMPTY_ENVELOPE(pPlanarEnvelope);
    else
        {
        SgsValueToPlane(pCoordRef.falseX, pCoordRef.xyUnits, pCoordRef.xyCRound, pCoordRef.xyHalfSU, pSystemEnvelope.minx, dval);
        pPlanarEnvelope.minx = dval.val;

        SgsValueToPlane(pCoordRef.falseY, pCoordRef.xyUnits, pCoordRef.xyCRound, pCoordRef.xyHalfSU, pSystemEnvelope.miny, dval);
        pPlanarEnvelope.miny = dval.val;

        SgsValueToPlane(pCoordRef.falseX, pCoordRef.xyUnits, pCoordRef.xyCRound, pCoordRef.xyHalfSU, pSystemEnvelope.maxx, dval);
        pPlanarEnvelope.maxx = dval.val;

        SgsValueToPlane(pCoordRef.falseY, pCoordRef.xyUnits, pCoordRef.xyCRound, pCoordRef.xyHalfSU, pSystemEnvelope.maxy, dval);
        pPlanarEnvelope.maxy = dval.val;
        }

    return (0);
}


/* -------------------------------------------------------------------- */
/*      Additional Conversion Macros                                     */
/* -------------------------------------------------------------------- */

static void SgsCalcCRound(double units, LFLOAT p_cround)
    {
    // Rounding step is a power of ten tied to the digits of units - 1: units 1000 gives log10(999)
    // + 1, about 3.9996, truncated to 3, so CRound is 0.001; units 10 gives about 1.954, truncated
    // to 1, so 0.1.
    if ( units == 1.0 )
        p_cround.val = 1.0;
     else
         p_cround.val = Math.pow((double) 10.0, (double) (- (long) (Math.log10(units - 1.0) + 1.0))  );
    }

static void SgsCalcHalfSU(double cround, LFLOAT p_halfsu )
    {
    // Half the rounding step, e.g. 0.0005 for CRound 0.001; adding it before truncating to the
    // CRound grid makes the snap round to nearest instead of toward zero.
    p_halfsu.val = cround / 2.0;
    }

} // end class
