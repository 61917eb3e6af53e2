/*
 * Projects geodetic coordinates to the polyconic plane and back, on either a sphere or an
 * ellipsoid, chosen per call by PeMacros.PE_SPHERE on semi_major_minor[1]. PCSConstFunc
 * precomputes one constant for the sphere or 24 for the ellipsoid from the axis values and the
 * latitude of origin in projcs_params[6]. Forward and Inverse read those constants by fixed index
 * and build them on the spot when the caller passes null. Both convert each row of the coordinate
 * array in place, with column 0 as longitude or easting and column 1 as latitude or northing, and
 * take the central meridian from projcs_params[2]. The vector entry bundles the three functions
 * with their identifiers in one PeProjListEntry.
 */
package com.esri.sde.sdk.pe.engine;

/*
/ Polyconic projection, for the sphere and the ellipsoid.
*/
final class PePrjPolyconic {

/**
 * Built once when the class loads. Each factory call below makes a fresh outer instance only to
 * host the inner function object, which keeps no fields of its own.
 */
static PeProjListEntry vector =
        new PeProjListEntry(
                43021,
                "ESRI",
                "10.1.0",
                "Polyconic",
                fwd(),
                inv(),
                pcsconst()
        );


static PeProjectionFunction fwd () {
    return new PePrjPolyconic().new Forward();
}

static PeProjectionFunction inv () {
    return new PePrjPolyconic().new Inverse();
}

static PePCSConstFunction pcsconst () {
    return new PePrjPolyconic().new PCSConstFunc();
}

/*------------------------------------------------------------------------
/ Constants layout
/
/ Sphere:     0: semi major axis * latitude of origin
/ Ellipsoid:  0: meridian distance to the latitude of origin
/             1-4: series coefficients of the derivative of mu
/             5: rectifying radius
/             6-: mu rectifying coefficients
------------------------------------------------------------------------*/

final class PCSConstFunc implements PePCSConstFunction {

    /**
     * Fills ivals with 2 and the dvals length, then fills dvals by the layout above. The ellipsoid
     * branch must fill the mu coefficients first, because the distance to the latitude of origin
     * is computed from them.
     */
    @Override
    public PeConstants func(double[] semi_major_minor, double[] projcs_params)
    {
        PeConstants     constants = new PeConstants();

        // Initialize variable
        double  x_one ;
        double  semiMajor = semi_major_minor[0];
        double  eccentricity = semi_major_minor[1];
        double  orig_lat = projcs_params[6];
        double  alam ;
        int numDVals;

        // The sphere needs only the scaled origin latitude. The ellipsoid needs 6 leading
        // constants plus 18 mu coefficients from index 6 onward.
        if (PeMacros.PE_SPHERE(eccentricity))
            numDVals = 1;
        else
            numDVals = 24;

        constants.ivals = new int[2];
        constants.dvals = new double[numDVals];

        constants.getIvals()[0] = 2;
        constants.getIvals()[1] = numDVals;

        if (PeMacros.PE_SPHERE(eccentricity)) /* Sphere */
        {
            // Example: a = 6370997 and an origin latitude of 0.5 radians store 3185498.5. Forward
            // returns the negative of this as the northing of any equator point, and Inverse adds
            // it to the northing to detect the equator.
            constants.getDvals()[0] = semiMajor * orig_lat;
        }
        else
        {
            /*
            / Compute the mu coefficients.  They are used in both forward
            / and inverse, so they are stored after the first six constants.
            */
            double[] dValsOffset = new double[constants.getDvals().length - 6];

            // The helper fills a scratch array from offset 0, so the coefficients are built there
            // and then copied into dvals at index 6. The same scratch array is read again just
            // below.
            PeMath3.mu_rectifying_constants(eccentricity, dValsOffset, 0);

            // Copy the mu coefficients into our DCS
            System.arraycopy(dValsOffset, 0, constants.getDvals(), 6, dValsOffset.length);

            alam = PeMath.rect_r(semiMajor, eccentricity);
                
            // Meridian distance is mu at the origin latitude times the rectifying radius. Forward
            // subtracts it from each point's own value, so a point on the origin latitude and
            // central meridian maps to northing 0.
            x_one = PeMath3.phi_to_mu_wconst(eccentricity, orig_lat, dValsOffset) * alam;
                
            constants.getDvals()[0] = x_one; /* meridian distance to the latitude of origin */

            // dvals[1] to dvals[4] are cubic polynomials in the semi_major_minor[1] value; when
            // that value is 0 they reduce to 1, 0, 0, 0.
            double ecc2   = eccentricity * eccentricity;
            double ecc3   = ecc2 * eccentricity;

            /* Series coefficients for the derivative of mu, used in the inverse */
            constants.getDvals()[1] = 1. - 0.25 * eccentricity - 0.046875 * ecc2 - 0.01953125 * ecc3;
            constants.getDvals()[2] = eccentricity * 0.75 + 0.1875 * ecc2 + 0.08789062500 * ecc3;
            constants.getDvals()[3] = ecc2   * 0.234375 + 0.175781250 * ecc3;
            constants.getDvals()[4] = ecc3   * 0.068359375;

            constants.getDvals()[5] = alam;
        }

        return constants;
    }
}

/*------------------------------------------------------------------------
/ Polyconic forward projection.  
/ 
/ In:   Parameter array, array of coordinates, # coordinates
/ Out:  Array of coordinates, # coordinates transformed
/ 
------------------------------------------------------------------------*/

final class Forward implements PeProjectionFunction {

    /**
     * Returns the number of rows converted, which is every row unless the constants come back
     * null. Each longitude is first reduced against the central meridian by PeMath.delta.
     */
    @Override
    public int func(double[] semi_major_minor, 
            double[] projcs_params,
            int coordinatesLength, 
            double[][] coordinateArray, 
            int[] cpcs_param_ints, 
            double[] cpcs_param_doubles)
    {
        double  semiMajor = semi_major_minor[0];
        double  eccentricity = semi_major_minor[1];
        double  centralMeridian = projcs_params[2];
        double  origLatitude = projcs_params[6];
        double  trueScale;
        double  delta_lambda;
        double  tan_phi;
        double  denom;
        int     num_done = 0;
        double  mu_phi;
        double  alam;
        double[] muConstants;

        // Null constants mean the caller did not precompute them, so they are built here for this
        // call only. Passing dvals from pcsconst avoids rebuilding them on every batch.
        if (cpcs_param_doubles == null)
        {
            PeConstants constants = PePrjPolyconic.pcsconst().func(semi_major_minor, projcs_params);

            if (constants == null)
                return 0;

            cpcs_param_doubles = constants.getDvals();
            cpcs_param_ints = constants.getIvals();
        }

        if (PeMacros.PE_SPHERE(eccentricity))
        {
            trueScale = cpcs_param_doubles[0];         /* latitude origin distance */
            alam = 0.0;
            muConstants = null;
        }
        else
        {
            trueScale = cpcs_param_doubles[0];         /* meridian distance to the latitude of origin */
            alam = cpcs_param_doubles[5];
            // The mu coefficients are copied out of the constants so the helper can read them from
            // index 0.
            muConstants = new double[cpcs_param_doubles.length - 6];
            System.arraycopy(cpcs_param_doubles, 6, muConstants, 0, cpcs_param_doubles.length - 6);
        }

        for (int coordinatesCount = 0; coordinatesCount < coordinatesLength; coordinatesCount++)
        {
            // Latitude
            double y = coordinateArray[coordinatesCount][1];

            // Longitude
            delta_lambda = PeMath.delta(coordinateArray[coordinatesCount][0] - centralMeridian);

            if (PeMacros.PE_SPHERE(eccentricity))
            {
                // Poles and the equator are split off because the general formula divides by
                // tan(latitude), which is 0 on the equator and unbounded at the poles.
                if (PeMacros.PE_EQ(PeMacros.PE_ABS(y), Math.PI / 2.)) /* 90 degrees */
                {
                    // A pole maps to a single point on the central meridian, at the arc length
                    // between the pole and the origin latitude.
                    coordinateArray[coordinatesCount][1] = (PeMacros.PE_SGN(Math.PI / 2., y) - origLatitude) * semiMajor;
                    coordinateArray[coordinatesCount][0] = 0.0;
                }
                else if (PeMacros.PE_EQ(y, 0.0))
                {
                    // On the equator, easting is the arc of longitude and northing is minus the
                    // origin offset.
                    coordinateArray[coordinatesCount][1] = -trueScale;
                    coordinateArray[coordinatesCount][0] = delta_lambda * semiMajor;
                }
                else
                {
                    // Example with a = 1, origin latitude 0, latitude π/4 and longitude offset
                    // π/2: the scaled angle is 0.7071·1.5708 ≈ 1.1107. Easting is then
                    // sin(1.1107)/1 ≈ 0.8960 and northing is 0.7854 + (1 − 0.4440) ≈ 1.3414.
                    delta_lambda = Math.sin(y) * delta_lambda;

                    tan_phi = Math.tan(y);

                    coordinateArray[coordinatesCount][0] = Math.sin(delta_lambda) * semiMajor / tan_phi;

                    coordinateArray[coordinatesCount][1] = (y - origLatitude
                            + (1. - Math.cos(delta_lambda)) / tan_phi) * semiMajor;
                }
            }
            else /* Ellipsoid */
            {
                if (PeMacros.PE_EQ(PeMacros.PE_ABS(y), Math.PI / 2.)) /* 90 degrees */
                {
                    // At a pole the point lies on the central meridian, at the pole's meridian
                    // distance less that of the origin latitude.
                    mu_phi = PeMath3.phi_to_mu_wconst(eccentricity, y, muConstants) * alam;

                    coordinateArray[coordinatesCount][0] = 0.0;
                    coordinateArray[coordinatesCount][1] = mu_phi - trueScale;
                }
                else if (PeMacros.PE_EQ(y, 0.0))
                {
                    coordinateArray[coordinatesCount][0] = delta_lambda * semiMajor;
                    coordinateArray[coordinatesCount][1] = -trueScale;
                }
                else
                {
                    delta_lambda = Math.sin(y) * delta_lambda;

                    tan_phi = Math.tan(y);

                    // Same shape as the sphere formula, with the PeMath.n value in place of the
                    // radius and the meridian distance difference in place of the latitude
                    // difference.
                    mu_phi = alam * PeMath3.phi_to_mu_wconst(eccentricity, y, muConstants);

                    denom = PeMath.n(semiMajor, eccentricity, y);

                    coordinateArray[coordinatesCount][0] = Math.sin(delta_lambda) * denom / tan_phi;

                    coordinateArray[coordinatesCount][1] = denom * (1. - Math.cos(delta_lambda)) / tan_phi
                            + (mu_phi - trueScale);
                }
            }
            num_done++;
        }

        return (num_done);
    }

} /* Forward */


/*------------------------------------------------------------------------
/ Polyconic inverse projection.
/ 
/ In:   Parameter array, array of coordinates, # coordinates
/ Out:  Array of coordinates, # coordinates transformed
/ 
------------------------------------------------------------------------*/

final class Inverse implements PeProjectionFunction {

    /**
     * Recovers latitude by Newton iteration per point, then longitude in closed form. Returns the
     * count converted, or 0 as soon as any point fails to converge within 500 steps; rows already
     * converted stay overwritten and later rows are left as they were.
     */
    @Override
    public int func(double[] semi_major_minor,
            double[] projcs_params,
            int number_of_coordinates,
            double[][] coordinates,
            int[] cpcs_param_ints,
            double[] params)
    {
        int     num_done = 0;
        double  semiMajor = semi_major_minor[0];
        double  eccentricity = semi_major_minor[1];
        double  cubicConstant;
        double  quarticConstant;
        double  trueDistanceLatitudeOrigin;
        double  centralMeridian = projcs_params[2];
        double  origLatitude = projcs_params[6];

        double  quinticConstant;
        double  wvc;
        double  w;
        double  wvcx;
        double  yterm;
        double  tphi;
        double  oalam;
        double  oal;
        double  oal2;
        double  muDerivative;
        double  guess;
        double  quadraticConstant;
        double  rectifiedRadialDistance;
        double  wpi;
        double  denom;
        double  sinarg;
        double  tan_guess;
        int     iteration_count;
        double[] muConstants;

        if (params == null)
        {
            PeConstants constants = PePrjPolyconic.pcsconst().func(semi_major_minor, projcs_params);

            if (constants == null)
                return 0;

            params = constants.getDvals();
            cpcs_param_ints = constants.getIvals();
        }

        // For the sphere only the origin offset is read; the zeroed ellipsoid constants are not
        // used in that branch.
        if (PeMacros.PE_SPHERE(eccentricity))  /* Sphere */
        {
            trueDistanceLatitudeOrigin = params[0];
            quadraticConstant = 0.0;
            quarticConstant = 0.0;
            cubicConstant = 0.0;
            quinticConstant = 0.0;
            rectifiedRadialDistance = 0.0;
            muConstants = null;
        }
        else
        {
            trueDistanceLatitudeOrigin = params[0];
            quadraticConstant = params[1];
            quarticConstant = params[2];
            cubicConstant = params[3];
            quinticConstant = params[4];
            rectifiedRadialDistance = params[5];
            muConstants = new double[params.length - 6];
            System.arraycopy(params, 6, muConstants, 0, params.length - 6);
        }

        for (int coordinatesCount = 0; coordinatesCount < number_of_coordinates; coordinatesCount++)
        {
            double easting = coordinates[coordinatesCount][0];
            double northing = coordinates[coordinatesCount][1];
            // Easting scaled by the semi-major axis. It remains the longitude offset when the
            // point is on the equator, since neither iteration runs then.
            wvc = easting / semiMajor;

            if (PeMacros.PE_SPHERE(eccentricity))
            {
                // Northing plus the origin offset is 0 only on the equator, where the latitude is
                // 0 and tan(latitude) would vanish inside the iteration.
                if (!PeMacros.PE_EQ(PeMacros.PE_ABS(northing+trueDistanceLatitudeOrigin), 0.0))
                {
                    wvcx = wvc*wvc;
                    yterm = origLatitude + northing / semiMajor;
                    w = yterm*yterm + wvcx;

                    // Starting guess: the scaled northing divided by 1 plus the squared scaled
                    // easting. On the central meridian this is already the exact latitude.
                    guess = yterm/(wvcx + 1.);
                    iteration_count = 0;

                    /* Newton iteration for the latitude; gives up after 500 steps */
                    while (true)
                    {
                        iteration_count++;
                        if (iteration_count > 500)
                            return 0;

                        // At exactly ±π/2 the guess is replaced by a fixed constant of the same
                        // sign before tan is taken.
                        if (PeMacros.PE_EQ(PeMacros.PE_ABS(guess), Math.PI / 2.))
                            guess = PeMacros.PE_SGN(1.570796326794891, guess);

                        tan_guess = Math.tan(guess);

                        // Newton step, reduced modulo 2π by PeMath.fmod.
                        wpi = PeMath.fmod(guess - ((guess*tan_guess + 1.)*yterm - guess
                                - 0.5*(guess*guess + w)*tan_guess)
                                / ((guess - yterm)/tan_guess - 1.), 2.*Math.PI);

                        // A value past ±π/2 is reflected about ±π, twice if needed, so the next
                        // guess is a valid latitude; for example, 2.0 becomes π − 2.0 ≈ 1.1416.
                        if (PeMacros.PE_ABS(wpi) > (Math.PI / 2.))
                        {
                            wpi = PeMacros.PE_SGN(Math.PI, wpi) - wpi;
                            if (PeMacros.PE_ABS(wpi) > (Math.PI / 2.))
                                wpi = PeMacros.PE_SGN(Math.PI, wpi) - wpi;
                        }

                        // Converged when PE_EQ accepts the two values, or, after step 470, when
                        // they differ by at most 3e-08.
                        if ((PeMacros.PE_EQ(guess, wpi)) || ((iteration_count > 470) && (PeMacros.PE_ABS(guess - wpi) <= 3e-08)))
                        {
                            // At a pole the longitude has no single value, so the offset from the
                            // central meridian is set to 0.
                            if (PeMacros.PE_EQ(PeMacros.PE_ABS(wpi), Math.PI / 2.))
                            {
                                wvc = 0.0;
                                break;
                            }

                            // Longitude offset in closed form from the converged latitude. atan2
                            // keeps the quadrant when the second argument is negative, and
                            // dividing by sin(latitude) undoes the scaling applied in Forward.
                            wvc = Math.atan2(Math.tan(wpi)*wvc, 1.-(northing/semiMajor + origLatitude - wpi)*Math.tan(wpi)) / Math.sin(wpi);

                            // An offset within tolerance of ±π is pinned to π and given the sign
                            // of the easting, so points on the two map edges stay apart.
                            if (PeMacros.PE_EQ(PeMacros.PE_ABS(wvc), Math.PI))
                            {
                                if (PeMacros.PE_ABS(wvc) > Math.PI)
                                    wvc = PeMacros.PE_SGN(Math.PI, wvc);
                                wvc = PeMacros.PE_SGN(wvc, easting);
                            }
                            break;
                        }

                        // The latitude keeps the sign of northing plus origin offset, which tells
                        // which side of the equator the point lies on.
                        if (PeMacros.PE_SGN (1.0, (northing+trueDistanceLatitudeOrigin)) != PeMacros.PE_SGN(1.0, wpi))
                            wpi *= -1.0;

                        guess = wpi;
                    }
                }
                else
                    wpi = 0.0;
            }
            else /* Ellipsoid */
            {
                if (!PeMacros.PE_EQ(PeMacros.PE_ABS(northing+trueDistanceLatitudeOrigin), 0.0))
                {
                    wvcx = wvc*wvc;
                    // Unlike the sphere, the offset here is a meridian distance, so it is added
                    // before scaling by the semi-major axis.
                    yterm = (trueDistanceLatitudeOrigin+northing)/semiMajor;
                    w = yterm*yterm + wvcx;

                    guess = yterm/(wvcx + 1.);
                    iteration_count = 0;

                    /* Newton iteration for the latitude; gives up after 500 steps */
                    while (true)
                    {
                        iteration_count++;
                        if (iteration_count > 500)
                            return 0;

                        if (PeMacros.PE_EQ(PeMacros.PE_ABS(guess), Math.PI / 2.))
                            guess = PeMacros.PE_SGN(1.570796326794891, guess);

                        // Each step evaluates, at the current guess, the PeMath.w factor, the
                        // meridian distance and the derivative series from dvals[1] to dvals[4],
                        // then takes the Newton step below.
                        tphi = PeMath.w(eccentricity, guess) * Math.tan(guess);

                        oalam = PeMath3.phi_to_mu_wconst(eccentricity, guess, muConstants) * rectifiedRadialDistance;

                        muDerivative = quadraticConstant - Math.cos(2.*guess)*quarticConstant
                                + Math.cos(4.*guess)*cubicConstant - Math.cos(6.*guess)*quinticConstant;

                        oal = oalam / semiMajor; /* non-dimensionalize the mu_phi */

                        oal2 = oal*oal;

                        sinarg = Math.sin(2.*guess);

                        wpi = PeMath.fmod(guess - (yterm*tphi*oal + yterm - oal - 0.5*(oal2 + w)*tphi)
                                / ((tphi*muDerivative - 2./sinarg)*(yterm - oal)
                                + (oal2 + w - 2.*yterm*oal)*(eccentricity*sinarg)/(4.*tphi)
                                - muDerivative), 2.*Math.PI);

                        if (PeMacros.PE_ABS(wpi) > (Math.PI / 2.))
                        {
                            wpi = PeMacros.PE_SGN(Math.PI, wpi) - wpi;
                            if (PeMacros.PE_ABS(wpi) > (Math.PI / 2.))
                                wpi = PeMacros.PE_SGN(Math.PI, wpi) - wpi;
                        }

                        // Same stopping rule as for the sphere; the longitude is computed once the
                        // loop ends.
                        if ((PeMacros.PE_EQ(guess, wpi)) || ((iteration_count > 470) && (PeMacros.PE_ABS(guess - wpi) <= 3e-08)))
                            break;

                        if (PeMacros.PE_SGN (1.0, (northing+trueDistanceLatitudeOrigin)) != PeMacros.PE_SGN(1.0, wpi))
                            wpi *= -1.0;

                        guess = wpi;
                    }

                    if (PeMacros.PE_EQ(PeMacros.PE_ABS(wpi), Math.PI / 2.))
                    {
                        wvc = 0.0;
                    }
                    else
                    {
                        oalam = PeMath3.phi_to_mu_wconst(eccentricity, wpi, muConstants) * rectifiedRadialDistance;

                        denom = PeMath.n(semiMajor, eccentricity, wpi);

                        // Closed form as for the sphere, scaled by the PeMath.n value and
                        // corrected by the meridian distance of the converged latitude.
                        wvc = Math.atan2(easting*Math.tan(wpi)/denom,
                                1.-(northing-oalam+trueDistanceLatitudeOrigin)*Math.tan(wpi)/denom) / Math.sin(wpi);
                    }
                }
                else
                    wpi = 0.0;
            }

            // Applies to both shapes and to equator points: an offset just beyond ±π but within
            // PE_EQ tolerance is pinned to ±π before PeMath.delta adds the central meridian.
            if (PeMacros.PE_ABS(wvc) > Math.PI &&
                    PeMacros.PE_EQ(PeMacros.PE_ABS(wvc), Math.PI))
            {
                wvc = PeMacros.PE_SGN(Math.PI, wvc);
            }

            // Latitude
            coordinates[coordinatesCount][1] = wpi;

            // Longitude
            coordinates[coordinatesCount][0] = PeMath.delta(wvc + centralMeridian);

            num_done++;
        }

        return (num_done);
    }

} /* Inverse */

}
