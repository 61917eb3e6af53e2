/*
 * Maps longitude and latitude to Robinson grid coordinates and back, on a single radius taken from
 * PeMath.auth_r. Forward looks up two tables by latitude through the shared interpolate helper and
 * scales them by the constants from PCSConstFunc. Inverse bisects on the northing table to recover
 * latitude, then divides the easting back out. Both convert coordinate rows in place, with column
 * 0 as longitude or easting and column 1 as latitude or northing, and build the constants
 * themselves when the caller passes none. Only the absolute latitude is looked up; its sign is
 * restored afterwards.
 */
package com.esri.sde.sdk.pe.engine;

/** Robinson projection.  This is a spherical projection.
 *
 * Computations for this projection are made by table lookup
 * with parabolic interpolation in tables of values at 5 degree
 * latitude intervals.
 */
final class PePrjRobinson
{
    
    static PeProjListEntry vector =
        new PeProjListEntry(
            43030,
            "ESRI",
            "10.1.0",
            "Robinson",
            fwd(),
            inv(),
            pcsconst());
	
    static PeProjectionFunction fwd () 
    {
        return new PePrjRobinson().new Forward();
    }

    /**
     * Quadratic interpolation through three consecutive entries. The first i from 2 with x ≤ xa[i]
     * is chosen, and ya[i−2], ya[i−1] and ya[i] are weighted by t = (x − xa[i−1]) / (xa[i] −
     * xa[i−1]); the result is exact at the nodes only for equal spacing, as in these tables.
     * Example: 2.5 degrees in the y table gives t = 0.5 and weights −0.125, 0.75, 0.375, so the
     * result is 0.031. An x above the last entry returns the last ya.
     */
    static double  interpolate(double[] xa, double[] ya, int n, double x)
    {
        double  interpolated_value;
        double  normalized_delta_x;
        double  delta_x;
        double  delta_xsub1;

        for (int i = 2; i < n; i++)
        {
            if (x <= xa[i])
            {
                delta_x    = xa[i] - xa[i - 1];
                delta_xsub1 = x - xa[i - 1];

                normalized_delta_x = delta_xsub1 / delta_x;

                interpolated_value = 
                    (normalized_delta_x - 1) * normalized_delta_x / 2 * ya[i - 2] 
                    + (1 - normalized_delta_x) * (1 + normalized_delta_x) *
                    ya[i - 1] + normalized_delta_x * (1 + normalized_delta_x) /
                    2 * ya[i];

                return interpolated_value;
            }
        }

        return ya[n - 1];
    }

    static PeProjectionFunction inv () 
    {
        return new PePrjRobinson().new Inverse();
    }

    static PePCSConstFunction pcsconst () 
    {
        return new PePrjRobinson().new PCSConstFunc();
    }

    static final double PI36 = 0.08726646259971647;

    static final double ROB1 = 0.8487;

    static final double ROB2 = 0.50720;

    final class PCSConstFunc implements PePCSConstFunction {

        @Override
        public PeConstants func(double[] semi_major_minor, double[] projcs_params)    
        {
            // dvals[0] is the radius, dvals[1] the radius times ROB1 (scales eastings), and
            // dvals[2] the radius times ROB1, ROB2 and π (scales northings). ivals holds 2 and the
            // dvals length, 3.
            PeConstants constants = new PeConstants();
            double    ab ;
            double  A ;
            double  B ;

            // Initialize variables
            double  semi_major = semi_major_minor[0];
            double  eccentricity = semi_major_minor[1];

            constants.ivals = new int[2];
            constants.dvals = new double[3];
            constants.getIvals()[0] = 2;
            constants.getIvals()[1] = 3;

            // Compute constants. 
            ab = PeMath.auth_r(semi_major, eccentricity);

            A = ab;
            B = A;

            constants.getDvals()[0] =   A;
            constants.getDvals()[1] =   B * ROB1;
            constants.getDvals()[2] =   B * ROB1 * ROB2 * Math.PI;

            return constants;
        }
    }




    final class Inverse implements PeProjectionFunction {

        /**
         * Returns the number of rows converted, which is every row unless the constants are null.
         * The tables duplicate Forward's and must stay identical to them for a round trip to
         * return the input.
         */
        @Override
        public int func( double[] semi_major_minor, 
                double[] projcs_params, 
                int coordinatesLength, 
                double[][] coordinateArray, 
                int[]           cpcs_param_ints, 
                double[]        cpcs_param_doubles)
        {
            /* Tables for latitudes -5 to 90 degrees in intervals of 5 degrees */
            double  lat_a[] = { -0.08726646259971647, 0.0, 0.08726646259971647, 0.17453292519943295,
                0.2617993877991494, 0.3490658503988659, 0.4363323129985824, 0.5235987755982988,
                0.6108652381980153, 0.6981317007977318, 0.7853981633974483, 0.8726646259971648,
                0.9599310885968813, 1.0471975511965976, 1.1344640137963142, 1.2217304763960306,
                1.3089969389957472, 1.3962634015954636, 1.48352986419518, 1.5707963267948966 };

            double  x_a[] = { 0.9986, 1.0000, 0.9986, 0.9954, 0.9900, 0.9822,
                0.9730, 0.9600, 0.9427, 0.9216, 0.8962, 0.8679, 0.8350,
                0.7986, 0.7597, 0.7186, 0.6732, 0.6213, 0.5722, 0.5322 };

            double  y_a[] = { -0.0620, 0.0, 0.0620, 0.1240, 0.1860, 0.2480,
                0.3100, 0.3720, 0.4340, 0.4958, 0.5571, 0.6176, 0.6769,
                0.7346, 0.7903, 0.8435, 0.8936, 0.9394, 0.9761, 1.0000 };

            // Longitude, latitude in radian measure  
            double  lambda;         
            double  phi;
            double  low;
            double  high;
            double  diff;
            double  yy;
            double  origin_longitude = projcs_params[2];
            int     num_done = 0;

            // Number of table entries
            int n = 20;


            if (cpcs_param_doubles == null)
            {
                PeConstants constants = pcsconst().func(semi_major_minor, projcs_params);

                if (constants == null)
                    return 0;

                cpcs_param_doubles = constants.getDvals();
                cpcs_param_ints = constants.getIvals();
            }

            for(int coordinatesCount = 0; coordinatesCount < coordinatesLength; coordinatesCount++)
            {
                double xeast = coordinateArray[coordinatesCount][0];
                double ynorth = coordinateArray[coordinatesCount][1];

                // Unsigned northing in table units: dividing by dvals[2] undoes the Forward
                // scaling, so the bisection looks for the latitude whose tabulated value equals
                // this.
                yy = PeMacros.PE_ABS(ynorth) / cpcs_param_doubles[2];

                /* Bisect the latitude until the tabulated y matches */
                high = 1.5707963267948966;
                low = 0.0;

                // The northing table rises with latitude, so a negative difference means the
                // latitude is too low. A value above 1 never gives a non-negative difference, so
                // the interval closes on π/2 and the point is placed at the pole.
                while (true)
                {
                    phi = (low + high) / 2.0;
                    diff = interpolate(lat_a, y_a, n, phi) - yy;

                    if (PeMacros.PE_EQ(diff, 0.0) || PeMacros.PE_EQ(low, high))
                        break;

                    if (diff < 0.0)
                        low = phi;
                    else
                        high = phi;
                }

                // Easting divided by the tabulated width at the found latitude and by dvals[1]
                // gives the longitude offset; at latitude 0 the table gives 1.0, so this is simply
                // easting / dvals[1].
                lambda = xeast / (interpolate(lat_a, x_a, n, phi) * cpcs_param_doubles[1]);

                // With a zero origin longitude, an offset past ±π by less than 1e-15 is pinned to
                // ±π, so map-edge points stay on their own side.
                if (origin_longitude == 0.0 && PeMacros.PE_ABS(lambda) > Math.PI
                        && PeMacros.PE_ABS(lambda) - Math.PI < (1e-15))
                    lambda = PeMacros.PE_SGN(Math.PI, lambda);

                // Latitude
                coordinateArray[coordinatesCount][1] = ynorth >= 0.0 ? phi : -phi;

                // Longitude
                coordinateArray[coordinatesCount][0] = PeMath.delta(lambda + origin_longitude);

                num_done++;
            }

            return (num_done);
        }
    }



    final class Forward implements PeProjectionFunction {

        /**
         * Returns the number of rows converted. The latitude's sign is read from the row before
         * the row is overwritten, which is why the writes come last.
         */
        @Override
        public int func(double[] semi_major_minor, 
                double[] projcs_params,
                int coordinateArrayLength, 
                double[][] coordinateArray, 
                int[] cpcs_param_ints, 
                double[] cpcs_param_doubles)
        {
            /* Tables for latitudes -5 to 90 degrees in intervals of 5 degrees */
            double  lat_a[] = { -0.08726646259971647, 0.0, 0.08726646259971647, 0.17453292519943295,
                0.2617993877991494, 0.3490658503988659, 0.4363323129985824, 0.5235987755982988,
                0.6108652381980153, 0.6981317007977318, 0.7853981633974483, 0.8726646259971648,
                0.9599310885968813, 1.0471975511965976, 1.1344640137963142, 1.2217304763960306,
                1.3089969389957472, 1.3962634015954636, 1.48352986419518, 1.5707963267948966 };
            double x_a[] = {           0.9986,  1.0000,  0.9986,
                0.9954,  0.9900,  0.9822,  0.9730,
                0.9600,  0.9427,  0.9216,  0.8962,
                0.8679,  0.8350,  0.7986,  0.7597,
                0.7186,  0.6732,  0.6213,  0.5722,
                0.5322 };
            double y_a[] = {-0.0620,        0.0,        0.0620,
                0.1240,  0.1860,  0.2480,  0.3100,
                0.3720,  0.4340,  0.4958,  0.5571,
                0.6176,  0.6769,  0.7346,  0.7903,
                0.8435,  0.8936,  0.9394,  0.9761, 1.0};

            double  lambda;
            double  phi;
            double  xa1, ya1;
            double  x,y;
            double  origin_longitude;
            int     num_done = 0;

            // Number of table entries
            int n = 20;

            origin_longitude  = projcs_params[2];

            if (cpcs_param_doubles == null)
            {
                PeConstants constants = PePrjRobinson.pcsconst().func(semi_major_minor, projcs_params);

                if (constants == null)
                    return 0;

                cpcs_param_doubles = constants.getDvals();
                cpcs_param_ints = constants.getIvals();
            }

            final int coordinateArrayLengthFwd = coordinateArrayLength;

            for (int coordinates = 0; coordinates < coordinateArrayLengthFwd; coordinates++)
            {
                phi     = coordinateArray[coordinates][1];
                // The longitude is reduced against the origin longitude by PeMath.delta before
                // scaling.
                lambda  = PeMath.delta(coordinateArray[coordinates][0] - origin_longitude);

                phi     = PeMacros.PE_ABS(phi);

                x       = interpolate(lat_a, x_a, n, phi);

                // Example: at latitude 0 and longitude offset π/2 the table gives 1.0, so easting
                // is (π/2)·dvals[1]. Northing uses the y table, 0 at the equator and 1.0 at the
                // pole, times dvals[2].
                xa1     = x * (lambda * cpcs_param_doubles[1]);

                y       = interpolate(lat_a, y_a, n, phi);

                ya1     = y * cpcs_param_doubles[2];

                if (coordinateArray[coordinates][1] < 0.0)
                    ya1 = -ya1;

                coordinateArray[coordinates][0] = xa1;
                coordinateArray[coordinates][1] = ya1;

                num_done++;
            }
            return (num_done);
        }
    }
    
}
