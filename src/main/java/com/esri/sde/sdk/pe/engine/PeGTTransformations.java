package com.esri.sde.sdk.pe.engine;

/**
    Concrete implementation of transformation functions which are used by geographic transformations
*/

public final class PeGTTransformations
{
    /**
        Transforms geographic (longitude, latitude) coordinates from the first <code>PeGeogcs</code>
        system in the specified geographic transformation to the second system.
        @param gtran the <code>PeGeogtran</code> object which holds the geographic transformations.
        @param nPts the number of points to transform.
        @param src a list of geographic coordinates to transform.  The source and destination coordinates are in the same array.  A
                   transformation is performed for every other entry in the array (ie: indexes 0, 2, 4, 6, etc. are the transformation
                   x coordinates while indexes 1, 3, 5, 7, etc. are the transformation y coordinates).
        @param z the z values passed to the transformation.
        @return the status of the transformation.
      */
    public static int geog1ToGeog2(final PeGeogtran gtran, int nPts, double src[], double z[])
    {
        // Direction 0 runs the method's forward function from geogcs1 to geogcs2. Direction 1 runs
        // the inverse.
        return PeGTTransformations.geogToGeog(gtran, nPts, src, z, 0);
    }

    /**
        Transforms geographic (longitude, latitude) coordinates from the first <code>PeGeogcs</code>
        system in the specified geographic transformation to the second system.
        @param gtran the <code>PeGeogtran</code> object which holds the geographic transformations.
        @param nPts the number of points to transform.
        @param src a list of geographic coordinates to transform.  The coordinates are two dimensional: [nPts][2].
        @param z the z values passed to the transformation.
        @return the status of the transformation.
      */
    public static int geog1ToGeog2(final PeGeogtran gtran, int nPts, double src[][], double z[])
    {
        return PeGTTransformations.geogToGeog(gtran, nPts, src, z, 0);
    }

    /**
        Transforms geographic (longitude, latitude) coordinates from the second <code>PeGeogcs</code>
        system in the specified geographic transformation to the first system.
        @param gtran the <code>PeGeogtran</code> object which holds the geographic transformations.
        @param nPts the number of points to transform.
        @param src a list of geographic coordinates to transform.  The source and destination coordinates are in the same array.  A
                   transformation is performed for every other entry in the array (ie: indexes 0, 2, 4, 6, etc. are the transformation
                   x coordinates while indexes 1, 3, 5, 7, etc. are the transformation y coordinates).
        @param z the z values passed to the transformation.
        @return the status of the transformation.
      */
    public static int geog2ToGeog1(final PeGeogtran gtran, int nPts, double src[], double z[])
    {
        return PeGTTransformations.geogToGeog(gtran, nPts, src, z, 1);
    }

    /**
        Transforms geographic (longitude, latitude) coordinates from the second <code>PeGeogcs</code>
        system in the specified geographic transformation to the first system.
        @param gtran the <code>PeGeogtran</code> object which holds the geographic transformations.
        @param nPts the number of points to transform.
        @param src a list of geographic coordinates to transform.  The coordinates are two dimensional: [nPts][2].
        @param z the z values passed to the transformation.
        @return the status of the transformation.
      */
    public static int geog2ToGeog1(final PeGeogtran gtran, int nPts, double src[][], double z[])
    {
        return PeGTTransformations.geogToGeog(gtran, nPts, src, z, 1);
    }

    // Generic transformation function.
    public static int geogToGeog(final PeGeogtran gtran, int nPts, double src[], double z[], int direction)
    {
        int geogToGeog;
        // The flat x,y array is copied into pairs, transformed, and copied back in place. nPts
        // must not exceed half of src.length.
        double coords[][] = new double[nPts][2];

        PeArrays.toDoubleDimension(src, coords, nPts);
        geogToGeog = PeGTTransformations.geogToGeog(gtran, nPts, coords, z, direction);
        PeArrays.toSingleDimension(coords, src, nPts);

        return geogToGeog;
    }

    // Generic transformation function.
    public static int geogToGeog(final PeGeogtran gtran, int nPts, double coords[][], double z[], int direction)
    {
        // There are 16 parameter slots. The default branch reads parms[0..15], so the parameter
        // array must have at least 16 entries.
        PeParameter tParms[] = new PeParameter[16];
        double src_sparms[] = new double[2];
        double dst_sparms[] = new double[2];
        double tvals[] = new double[16];

        int iBeta[] = null;
        float fBeta[] = null;
        double dBeta[] = null;

        int geogToGeog, ii, scim;

        for (ii = 0; ii < 16; ++ii)
        {
            tParms[ii] = null;
        }

        PeGeogcs geogcs1 = gtran.getGeogcs1();
        PeGeogcs geogcs2 = gtran.getGeogcs2();
        PeDatum datum1 = geogcs1.getDatum();
        PeDatum datum2 = geogcs2.getDatum();
        PeSpheroid spheroid1 = datum1.getSpheroid();
        PeSpheroid spheroid2 = datum2.getSpheroid();
        PePrimem primem1 = geogcs1.getPrimem();
        PePrimem primem2 = geogcs2.getPrimem();
        PeUnit angUnit1 = geogcs1.getUnit();
        PeUnit angUnit2 = geogcs2.getUnit();

        PeMethod method = gtran.getMethod();
        PeMethodFunction xy_to_geog = method.getForward();
        PeMethodFunction geog_to_xy = method.getInverse();

        int methodCode = method.getCode();
        PeParameter parms[] = gtran.getParameters();
        // spheroid parameters: semi-major axis and eccentricity squared
        src_sparms[0] = spheroid1.getAxis();
        // Flattening f becomes eccentricity squared: e^2 = f(2 - f). For example, f =
        // 1/298.257223563 gives about 0.00669438.
        src_sparms[1] = spheroid1.getFlattening();
        src_sparms[1] *= (2.0 - src_sparms[1]);
        dst_sparms[0] = spheroid2.getAxis();
        dst_sparms[1] = spheroid2.getFlattening();
        dst_sparms[1] *= (2.0 - dst_sparms[1]);

        // get primems - primems are input in degrees - need them in radians.
        double srcPrimem = primem1.getLongitude();
        double dstPrimem = primem2.getLongitude();

        // get the angular unit factors (to radians)
        double srcFactor = angUnit1.getUnitFactor();
        double dstFactor = angUnit2.getUnitFactor();
        double srcLonRad = srcPrimem * (Math.PI / 180.0);
        double dstLonRad = dstPrimem * (Math.PI / 180.0);

        boolean sourceUseCache = false;
        boolean destinationUseCache = false;
        switch (methodCode)
        {
            // This method uses no parameters: tvals stays zero and no primem shift is applied.
            case 109600:
                break;
                
            case 9601:
            {
                // Longitude rotation; the datums must be the same
                if (!datum1.isEqual(datum2))
                {
                    // The status 0 is returned before any coordinate is changed.
                    return 0;
                }

                if (direction == 0)
                {
                    // tvals[5] holds the rotation as a radian difference between the primems, with
                    // its sign reversed for the inverse direction.
                    tvals[5] = srcLonRad - dstLonRad;
                }
                else
                {
                    tvals[5] = dstLonRad - srcLonRad;
                }
                break;
            }
            case 9613:
            case 109613:
            case 9615:
            {
                // Methods working with the transformation's loaded constants
                scim = gtran.getConstStatus();
                // -1 causes an immediate failure and 0 triggers a load. Any other status uses the
                // constants already loaded.
                switch (scim)
                {
                    case -1:
                        return 0;
                    case 0:
                        if (!gtran.loadConstants())
                        {
                            return 0;
                        }
                }
                
                PeConstants con = gtran.getGTConstants();
                if (con == null)
                {
                    return 0;
                }

                iBeta = con.getIvals();
                fBeta = con.getFvals();
                dBeta = con.getDvals();
                break;
            }
            default:
            {
                for (ii = 0; ii < 16; ii++)
                {
                    if (parms[ii] != null)
                    {
                        tvals[ii] = parms[ii].getValue();
                    }
                }

                // The primem shift is applied only when it is nonzero, which avoids the delta call
                // for Greenwich-based systems.
                sourceUseCache = srcLonRad != 0.0;
                destinationUseCache = dstLonRad != 0.0;

                // Rotation parameters are given in arc-seconds and the scale difference
                // in parts per million; convert them to radians and a plain factor.
                switch (methodCode)
                {
                    case 9606:
                    {
                        // 4.84813681109536e-06 is PI/(180*3600), the radians in one arc-second.
                        tvals[3] *= 4.84813681109536e-06;
                        tvals[4] *= 4.84813681109536e-06;
                        tvals[5] *= 4.84813681109536e-06;
                        tvals[6] *= 1e-06;
                        break;
                    }
                    case 9607:
                    {
                        tvals[3] *= 4.84813681109536e-06;
                        tvals[4] *= 4.84813681109536e-06;
                        tvals[5] *= 4.84813681109536e-06;
                        tvals[6] *= 1e-06;
                        break;
                    }
                    case 9619:
                    {
                        tvals[10] *= 4.84813681109536e-06;
                        tvals[11] *= 4.84813681109536e-06;
                        break;
                    }
                    case 9636:
                    {
                        tvals[3] *= 4.84813681109536e-06;
                        tvals[4] *= 4.84813681109536e-06;
                        tvals[5] *= 4.84813681109536e-06;
                        tvals[6] *= 1e-06;
                        break;
                    }
                    case 109607:
                    {
                        tvals[3] *= 4.84813681109536e-06;
                        tvals[4] *= 4.84813681109536e-06;
                        tvals[5] *= 4.84813681109536e-06;
                        tvals[6] *= 1e-06;
                        break;
                    }
                }

                break;
            }
        }

        if (direction == 0)
        {
            for (ii = 0; ii < nPts; ii++)
            {
                // Convert coordinates to radians.
                coords[ii][1] *= srcFactor;
                coords[ii][0] *= srcFactor;

                if (sourceUseCache)
                {
                    coords[ii][0] = PeMath.delta(coords[ii][0] + srcLonRad);
                }
            }

            // coords is transformed in place. The status it returns is passed back unchanged, and
            // the post-processing runs whatever it reports.
            geogToGeog = xy_to_geog.func(src_sparms, dst_sparms, tvals, null, nPts, coords, z, iBeta, fBeta, dBeta);

            for (ii = 0; ii < nPts; ii++)
            {
                // back to the target units
                if (destinationUseCache)
                {
                    // The primem shift is removed in radians, before dividing by the unit factor.
                    coords[ii][0] = PeMath.delta(coords[ii][0] - dstLonRad);
                }

                coords[ii][1] /= dstFactor;
                coords[ii][0] /= dstFactor;
            }
        }
        else
        {
            for (ii = 0; ii < nPts; ii++)
            {
                // Convert coordinates to radians.
                coords[ii][1] *= dstFactor;
                coords[ii][0] *= dstFactor;

                if (destinationUseCache)
                {
                    coords[ii][0] = PeMath.delta(coords[ii][0] + dstLonRad);
                }
            }

            geogToGeog = geog_to_xy.func(src_sparms, dst_sparms, tvals, null, nPts, coords, z, iBeta, fBeta, dBeta);

            for (ii = 0; ii < nPts; ii++)
            {
                // back to the target units
                if (sourceUseCache)
                {
                    coords[ii][0] = PeMath.delta(coords[ii][0] - srcLonRad);
                }

                coords[ii][1] /= srcFactor;
                coords[ii][0] /= srcFactor;
            }
        }

        return geogToGeog;
    }
}
