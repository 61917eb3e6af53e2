/*
 * Builds the natural-origin rectified skew projection on top of PePrjHotineAzimuth. Its constants
 * are the Hotine constants unchanged. Inverse rotates the grid x,y and then runs the Hotine
 * inverse, and Forward runs the Hotine forward and then applies the opposite rotation. The
 * rotation comes from Hotine constants 3 and 4, read as sine and cosine, unless projcsParams[14]
 * supplies an azimuth. Because the two rotations cancel, Inverse hands the Hotine inverse the same
 * x,y that the Hotine forward produced.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjRectifiedSkewOrthomorphicNaturalOrigin {

static PeProjListEntry vector =
        new PeProjListEntry(
                43053,
                "ESRI",
                "10.1.0",
                "Rectified_Skew_Orthomorphic_Natural_Origin",
                fwd(),
                inv(),
                pcsconst()
        );


/*------------------------------------------------------------------------
/ Rectified_Skew_Orthomorphic_Natural_Origin
/ 
/ This is just a wrapper to the Hotine_Oblique_Mercator_Azimuth projection.
/ In both inverse and forward the x,y coordinates are rotated around
/ the Hotine azimuth projection.
------------------------------------------------------------------------*/

static PeProjectionFunction fwd () {
    return new PePrjRectifiedSkewOrthomorphicNaturalOrigin().new Forward();
}

static PeProjectionFunction inv () {
    return new PePrjRectifiedSkewOrthomorphicNaturalOrigin().new Inverse();
}

static PePCSConstFunction pcsconst () {
    return new PePrjRectifiedSkewOrthomorphicNaturalOrigin().new PCSConstFunc();
}

final class PCSConstFunc implements PePCSConstFunction {

    @Override
    public PeConstants func(double[] semiMajorMinor, double[] projcsParams)
    {
        // Delegates entirely, so every index read below follows the Hotine constants layout.
        return PePrjHotineAzimuth.pcsconst().func(semiMajorMinor, projcsParams);  
    }
}

/*------------------------------------------------------------------------
/ Rectified_Skew_Orthomorphic_Natural_Origin inverse projection.  
/ 
/ In:   Parameter array, array of coordinates, # coordinates
/ Out:  Array of coordinates, # coordinates transformed
/ 
------------------------------------------------------------------------*/

final class Inverse implements PeProjectionFunction {

    /**
     * Returns whatever count the Hotine inverse returns. Constants built here when null are passed
     * on to it along with the rotated rows.
     */
    @Override
    public int func(double[] semiMajorMinor,
            double[] projcsParams,
            int coordinatesLength,
            double[][] coordinatesArray,
            int[] cpcsParamInts,
            double[]      cpcsParamDoubles)
    {
        double  azimuth;
        double  cosrot;
        double  sinrot;
        double xx;
        double yy;

        if (cpcsParamDoubles == null)
        {
            PeConstants constants = pcsconst().func(semiMajorMinor, projcsParams);

            if (constants == null)
                return 0;

            cpcsParamDoubles = constants.getDvals();
            cpcsParamInts = constants.getIvals();
        }

        sinrot = cpcsParamDoubles[3];
        cosrot = cpcsParamDoubles[4];

        /* 
        / An azimuth of 4*PI means the rotation is not set, so the
        / rotation from the Hotine constants is kept.
        */
        azimuth = projcsParams[14];

        // Any other azimuth replaces the stored rotation. Exactly ±π/2 sets the cosine to 0
        // outright, because Math.cos(π/2) yields a tiny nonzero value.
        if (!PeMacros.PE_EQ(PeMacros.PE_ABS(azimuth), 4. * Math.PI))
        {
            if (PeMacros.PE_ABS(azimuth) == (Math.PI/2.))
                cosrot = 0.0;
            else
                cosrot = Math.cos(azimuth);

            sinrot = Math.sin(azimuth);
        }

        for (int coordinatesCount = 0; coordinatesCount < coordinatesLength; coordinatesCount++)
        {
            xx = coordinatesArray[coordinatesCount][0];
            yy = coordinatesArray[coordinatesCount][1];

            // Rotation by the azimuth angle, the reverse of the one in Forward: with azimuth π/2,
            // (0, −1) becomes (1, 0).
            coordinatesArray[coordinatesCount][0] = (xx * cosrot) - (yy * sinrot);
            coordinatesArray[coordinatesCount][1] = (xx * sinrot) + (yy * cosrot);
        }

        return (PePrjHotineAzimuth.inv().func(semiMajorMinor, projcsParams, coordinatesLength, coordinatesArray, cpcsParamInts, cpcsParamDoubles)); 
    }

} /* Inverse */

/*------------------------------------------------------------------------
/ Rectified_Skew_Orthomorphic_Natural_Origin forward projection.  
/ 
/ In:   Parameter array, array of coordinates, # coordinates
/ Out:  Array of coordinates, # coordinates transformed
/ 
------------------------------------------------------------------------*/

final class Forward implements PeProjectionFunction {

    /**
     * The rotation must follow the Hotine forward, which writes into the same rows. Every row is
     * rotated, whatever count Hotine returns.
     */
    @Override
    public int func(double[] semiMajorMinor,
            double[]    projcsParams,
            int coordinatesLength,
            double[][]  coordinatesArray,
            int[]       cpcsParamInts,
            double[]    cpcsParamDoubles)
    {
        double  azimuth;
        double  cosrot;
        double  sinrot;
        double xprime;
        double yprime;
        int num_done;

        if (cpcsParamDoubles == null)
        {
            PeConstants constants = pcsconst().func(semiMajorMinor, projcsParams);

            if (constants == null)
                return 0;

            cpcsParamDoubles = constants.getDvals();
            cpcsParamInts = constants.getIvals();
        }

        sinrot = cpcsParamDoubles[3];
        cosrot = cpcsParamDoubles[4];

        num_done = PePrjHotineAzimuth.fwd().func(semiMajorMinor, projcsParams, coordinatesLength, coordinatesArray, cpcsParamInts, cpcsParamDoubles);

        /* 
        / An azimuth of 4*PI means the rotation is not set, so the
        / rotation from the Hotine constants is kept.
        */
        azimuth = projcsParams[14];

        if (!PeMacros.PE_EQ(PeMacros.PE_ABS(azimuth), 4. * Math.PI))
        {
            if (PeMacros.PE_ABS(azimuth) == (Math.PI/2.))
                cosrot = 0.0;
            else
                cosrot = Math.cos(azimuth);
            sinrot = Math.sin(azimuth);
        }

        for (int coordinatesCount = 0; coordinatesCount < coordinatesLength; coordinatesCount++)
        {
            xprime = coordinatesArray[coordinatesCount][0];
            yprime = coordinatesArray[coordinatesCount][1];
            // With azimuth π/2 (cosine 0, sine 1), a Hotine result of (1, 0) becomes (0, −1).
            coordinatesArray[coordinatesCount][0] = (xprime*cosrot) + (yprime*sinrot);   // Easting
            coordinatesArray[coordinatesCount][1] = (yprime*cosrot) - (xprime*sinrot);   // Northing
        }

        return num_done;
    }

} /* Forward */

}
