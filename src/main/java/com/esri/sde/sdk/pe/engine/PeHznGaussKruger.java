/*
 * Builds the horizon outlines and PCS flags for the projection registered under code 43005, and
 * bundles them into the static vector entry. GCSHorizon takes one of two paths, chosen by
 * PE_SPHERE(defaults[1]). On the sphere path it traces two sweeps of geodesic points from
 * longitudes derived from parameters[2], joins them with four near-equator points and closes the
 * ring. On the other path it builds a stepped outline in one quadrant, mirrors it into the other
 * three quadrants and shifts it by the derived longitude. PCSHorizon either reverses the spherical
 * geographic outline or rebuilds the stepped outline around longitude 0, then hands the
 * coordinates to PePrjGaussKruger's forward function. PCSInfo branches on the same PE_SPHERE test,
 * so the outlines and the flags follow the same defaults.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznGaussKruger {

    /**
     * Registered under code 43005 with the GCS horizon, PCS horizon, PCS defaults and PCS info
     * builders. Each factory call creates a new outer instance because the builders are inner,
     * non-static classes.
     */
    static PeHorzListEntry vector = new PeHorzListEntry(
                43005,
                PeHznGaussKruger.horizongcs(),
                PeHznGaussKruger.horizonpcs(),
                null,
                null,
                PeHznGaussKruger.pcsdefaults(),
                PeHznGaussKruger.pcsinfo());

    /* Radians per degree */
    private static final double RADPERDEG = 0.017453292519943295;

    /**
     * Returns a single-part horizon array, or null when its coordinate allocation check fails. The
     * sphere and ellipsoid branches differ in shape, in the inclusive flag (0 versus 1) and in how
     * replicate is chosen.
     */
    final class GCSHorizon implements PeHorizonFunction
    {
        // ------------------------------------------------------------
        public PeHorizon[] func(double[] defaults, double[] parameters)
        // ------------------------------------------------------------
        {
        	double cmer = defaults[0];
            double majr = defaults[1];
            // prj1 is the value every outline is placed by: the sphere branch derives under and
            // over from it, and the ellipsoid branch adds it to every longitude at the end.
            double prj1 = PeMacros.PE_SGN(PeMath.delta(parameters[2]), parameters[2]);
            
            if(PeMacros.PE_SPHERE(majr))
            {
                PeDouble  lng_o = new PeDouble();
                PeDouble  lat_o = new PeDouble();

                // 1440 slots each, one per quarter-degree step across 360°, which equals the
                // number of iterations of each sweep, so neither array overflows even when no
                // point is filtered.
                double[][]  right = new double[360 * 4][2];
                double[][]  left  = new double[360 * 4][2];
                
                
                int elements1 = 0;
                int elements2 = 0;

                int replicate;

                /*
                 * Generate left side
                 */
                double absval = PeMacros.PE_ABS(prj1);
                double halfpi = PeMathConstants.PE_HALF_PI;
                double lower_limit = (halfpi - RADPERDEG);
                // Example: prj1 = 30° is below 89°, so replicate = 1; prj1 = -30° gives 2; any
                // |prj1| of 89° or more gives 3.
                if (absval  < lower_limit) /* less than 90-epsilon  */
                    replicate = (prj1 >= 0.0) ? 1 : 2;    /* Above or Below */
                else
                    replicate = 3;


                // For either sign of prj1, plimit lies one degree east of under and nlimit one
                // degree west of over; with prj1 = 0 this gives under = -270°, plimit = -269°,
                // over = -90° and nlimit = -91°.
                double plimit = prj1 - PeMathConstants.PE_ONEANDONEHALF_PI + (RADPERDEG);
                double nlimit = prj1 - halfpi - (RADPERDEG);
                double over = prj1 - halfpi;
                double under = prj1 - PeMathConstants.PE_ONEANDONEHALF_PI;
                
                // With prj1 = -10° these give under = 80°, plimit = 81°, over = 260° and nlimit =
                // 259°, keeping the same one-degree offsets.
                if(prj1 < 0.0)
                {
                	plimit = halfpi + prj1 + (RADPERDEG);
                	nlimit = PeMathConstants.PE_ONEANDONEHALF_PI + prj1 - (RADPERDEG);
                	over = prj1 + PeMathConstants.PE_ONEANDONEHALF_PI;
                	under = prj1 + halfpi;
                }

                double lng_c1 = cmer * RADPERDEG;
                for (int x = 0 ; x < 360*4; ++x)
                {
                    // lat_c1 runs from 90° (x = 0) to 449.75° (x = 1439) in quarter-degree steps,
                    // so the sweep goes past a full turn.
                    double lat_c1 = x * 0.25 * RADPERDEG + halfpi;
                                     
                    // Writes into lng_o and lat_o for the start point (under, 0) with lng_c1 and
                    // lat_c1; the same two holders are reused on every iteration, so each result
                    // is copied out before the next call.
                    PeLineType.geodesic_coordinate(defaults[0], defaults[1], 
                                   under,  0.0,
                                   lng_c1, lat_c1,
                                   lng_o,  lat_o );
    				// Moves lng_o by one full turn toward under when they are more than 90° apart:
    				// with under = -270° and lng_o = 85°, the gap is 355° and under is smaller, so
    				// lng_o becomes -275°. Only a single 2π shift is ever applied.
    				if(PeMacros.PE_ABS(under - lng_o.val) > halfpi)
    				{
    					if(under > lng_o.val)
    					{
    						lng_o.val += PeMathConstants.PE_TWO_PI;
    					}
    					else
    					{
    						lng_o.val -= PeMathConstants.PE_TWO_PI;
    					}
    				}
    				
    				// While lat_c1 is below 180° or above 360°, points whose latitude is within
    				// 2e-07 of zero are dropped; between those bounds every point is kept. The
    				// ring instead gets explicit points at ±2e-07 at plimit and nlimit.
    				if((lat_c1 > 0.0) && (lat_c1 < PeMathConstants.PE_PI) || (lat_c1 > PeMathConstants.PE_TWO_PI))
    				{
    					if(PeMacros.PE_ABS(lat_o.val) >= 2e-07)
    					{
    					    left[elements1][0] = lng_o.val;
    					    left[elements1][1] = lat_o.val;
    					    elements1++;
    					}
    				}
    				else
    				{
    				    left[elements1][0] = lng_o.val;
    				    left[elements1][1] = lat_o.val;
    				    elements1++;
    				}
                }
                /*
                 * Generate right side
                 */
                for (int x = 0 ; x < 360*4; ++x)
                {
                    // lat_c runs from -90° to 269.75°, starting half a turn behind the left sweep,
                    // and the unwrapping below compares against over instead of under.
                    double lat_c = x * 0.25 * RADPERDEG - halfpi;
                    
    	            PeLineType.geodesic_coordinate(defaults[0], defaults[1], 
                    		   over,     0.0, 
                               lng_c1,   lat_c, 
                               lng_o,    lat_o );
    				if(PeMacros.PE_ABS(over - lng_o.val) > halfpi)
    				{
    					if(over > lng_o.val)
    					{
    						lng_o.val += PeMathConstants.PE_TWO_PI;
    					}
    					else
    					{
    						lng_o.val -= PeMathConstants.PE_TWO_PI;
    					}
    				}
    				// Mirrors the left-side filter: near-zero latitudes are dropped only while
    				// lat_c is below 0 or above 180°.
    				if((lat_c < 0.0) || (lat_c > PeMathConstants.PE_PI))
    				{
    					if(PeMacros.PE_ABS(lat_o.val) >= 2e-07)
    					{
    						right[elements2][0] = lng_o.val;
    						right[elements2][1] = lat_o.val;
    						elements2++;
    					}
    				}
    				else
    				{
    					right[elements2][0] = lng_o.val;
    					right[elements2][1] = lat_o.val;
    					elements2++;
    				}
                }

                // Counts both kept sides, four near-equator points and one closing point; the fill
                // below writes exactly this many entries, e.g. 1400 + 4 + 1400 + 1 = 2805 if 40
                // points were dropped from each side.
                int elements = elements1 + 4 + elements2 + 1;
                PeHorizon[] horizons = new PeHorizon[1];
                if(horizons == null)
                {
                    return null;
                }

                horizons[0] = new PeHorizon();
                horizons[0].nump = 1;
                horizons[0].kind = 1;
                horizons[0].inclusive = 0;
                horizons[0].replicate = replicate;
                horizons[0].size = elements;
                horizons[0].coord = new double[horizons[0].size][2];
                if(horizons[0].coord == null)
                {
                    return null;
                }

                // Ring order: the left side, (plimit, +2e-07), (nlimit, +2e-07), the right side,
                // (nlimit, -2e-07), (plimit, -2e-07), then a copy of the first stored left point.
                int element = 0;
                for (int x = 0; x < elements1; ++x)
                {
    			    horizons[0].coord[element][0] = left[x][0];
    			    horizons[0].coord[element][1] = left[x][1];
    			    element++;
                }
            
            
                horizons[0].coord[element][0] = plimit;
                horizons[0].coord[element][1] = 2e-07;
                element++;
                
                horizons[0].coord[element][0] = nlimit;
                horizons[0].coord[element][1] = 2e-07;
                element++;
            
                for (int x = 0 ; x < elements2; ++x)
                {
    			    horizons[0].coord[element][0] = right[x][0];
    			    horizons[0].coord[element][1] = right[x][1];
    			    element++;
                }
                    
                horizons[0].coord[element][0] = nlimit;
                horizons[0].coord[element][1] = -2e-07;
                element++;
                
                horizons[0].coord[element][0] = plimit;
                horizons[0].coord[element][1] = -2e-07;
                element++;
                
                // left[0] is the first point the left sweep kept, which is not necessarily the one
                // computed for x = 0.
                horizons[0].coord[element][0] = left[0][0];
                horizons[0].coord[element][1] = left[0][1];

                return horizons;
            }
            else
            {
    	        double epsilon    = 0.25 * RADPERDEG;	/* One qrtr degs */
    	        double limit       = 45.0*RADPERDEG;
                int replicate;

    			// The test includes 45°: prj1 = 45°, or a value within PE_EQ's tolerance of it,
    			// gives replicate 3; prj1 = 60° gives 2; prj1 = -60° gives 1.
    			if (PeMacros.PE_ABS(prj1) < limit || PeMacros.PE_EQ(PeMacros.PE_ABS(prj1), limit))        /* less than or equal 45 degs  */
    				replicate = 3;
    		    else
    				replicate = (prj1 > limit) ? 2 : 1;    /* Above or Below */

                /* Number of quarter-degree steps along one quarter of the outline */
                int ps_size1;
                // In the first branch the segments total 10 + 5 + 10 + 10 + 70 = 105 degrees, or
                // 420 quarter-degree steps, plus 1 for the pole point and 0.5 for rounding, so
                // ps_size1 = 421.
                if (PeMacros.PE_EQ(90, 90))
                    ps_size1 = (int)(((90 - 80) + (35.0 - 30) + (80 - 70) + (45.0 - 35.0) + 70.0) / 0.25 + 1.0 + 0.5);
                else
                    ps_size1 = (int)(((90 - 80) + 30.0 + (35.0 - 30) + (80 - 70) + (45.0 - 35.0) + 70.0) / 0.25 + 0.5);
                // Four mirrored quarters that share their end points: 421 × 4 + 1 = 1685, which
                // matches the 422 + 420 + 422 + 421 points written below.
                int ps_size  = (ps_size1 * 4 + 1) ;

                PeHorizon[] horizons = new PeHorizon[1];
                if(horizons == null)
                {
                    return null;
                }

                horizons[0] = new PeHorizon();

                horizons[0].nump = 1;
                horizons[0].kind = 1;
                horizons[0].inclusive = 1;
                horizons[0].replicate = replicate;
                horizons[0].size = ps_size;
                horizons[0].coord = new double[horizons[0].size][2];
                if(horizons[0].coord == null)
                    return null;

                /*  Build a North horizon */
                double latitude  = 90.0*RADPERDEG;
                double longitude = 0;

                int element = 0;
                // Index 0 becomes the pole at longitude 0, so the stepped segments start at index
                // 1.
                if (PeMacros.PE_EQ(90,90))
                {
    			    horizons[0].coord[0][0] = longitude;
    			    horizons[0].coord[0][1] = 90*RADPERDEG;
    			    element = 1;
                }
                else
                {
    		        for (int x = 0 ; x < 30.0 / 0.25; ++x)
    		        {
    					horizons[0].coord[element][0] = longitude + x * epsilon;
    					horizons[0].coord[element][1] = latitude;
    					element++;
    		        }

    		        horizons[0].coord[0][1] = PeMathConstants.PE_HALF_PI;
                }

                latitude = 90.0*RADPERDEG;
                longitude = 30.0*RADPERDEG;
                
                // The quadrant alternates meridian and parallel steps, and each loop stops one
                // step short because the next loop starts there: 30° from 90° down to 80.25°, then
                // 80° from 30° to 34.75°, then 35° from 80° to 70.25°, then 70° from 35° to
                // 44.75°, then 45° from 70° down to 0.25°.
                for (int x = 0 ; x < (90 - 80) / 0.25; ++x)
                {
			        horizons[0].coord[element][0] = longitude;
			        horizons[0].coord[element][1] = latitude - x * epsilon;
			        element++;
                }

                latitude = 80.0*RADPERDEG;
                longitude = 30.0*RADPERDEG;
                for (int x = 0 ; x < (35.0 - 30 ) / 0.25; ++x)
                {
    			    horizons[0].coord[element][0] = longitude + x * epsilon;
    			    horizons[0].coord[element][1] = latitude;
    			    element++;
                }

                latitude = 80.0*RADPERDEG;
                longitude = 35.0*RADPERDEG;
                for (int x = 0 ; x < (80 - 70)/0.25; ++x)
                {
    			    horizons[0].coord[element][0] = longitude;
    			    horizons[0].coord[element][1] = latitude - x * epsilon;
    			    element++;
                }

                latitude = 70.0*RADPERDEG;
                longitude = 35.0*RADPERDEG;
                for (int x = 0 ; x < (45.0 - 35.0 ) / 0.25; ++x)
                {
			        horizons[0].coord[element][0] = longitude + x * epsilon;
			        horizons[0].coord[element][1] = latitude;
			        element++;
                }

                latitude = 70.0*RADPERDEG;
                longitude = 45.0*RADPERDEG;
                for (int x = 0 ; x < (70.0 / 0.25); ++x)
                {
			        horizons[0].coord[element][0] = longitude;
			        horizons[0].coord[element][1] = latitude - x * epsilon;
			        element++;
                }
                // Closes the quadrant on the equator at 45° and records its index, 421, in last as
                // the pivot for the three mirroring loops.
                horizons[0].coord[element][0] = longitude;
                horizons[0].coord[element][1] = 0;
                int last = element;
                element++;

                // Southern copy in reverse order with latitude negated. It skips index last
                // (already on the equator) and index 0 (the pole).
                for (int x = last - 1; x > 0; --x)
                {
		            horizons[0].coord[element][0] = horizons[0].coord[x][0];
		            horizons[0].coord[element][1] = horizons[0].coord[x][1] * -1.0;
		            element++;
                }

                // Point-reflected copy in forward order, so index 0 yields the south pole and
                // index last yields (-45°, 0).
                for (int x = 0 ; x <= last; ++x)
                {
		            horizons[0].coord[element][0] = horizons[0].coord[x][0] * -1.0;
		            horizons[0].coord[element][1] = horizons[0].coord[x][1] * -1.0;
		            element++;
                }

                // Western copy back up to the pole; x = 0 yields the pole again, so the ring ends
                // where it began.
                for (int x = last - 1; x >= 0; --x)
                {
		            horizons[0].coord[element][0] = horizons[0].coord[x][0] * -1.0;
		            horizons[0].coord[element][1] = horizons[0].coord[x][1];
		            element++;
               }

    			// Longitudes so far are relative to 0; adding prj1 moves the whole outline, so
    			// prj1 = 10° puts the equator corners at 55° and -35°.
    			for(int x = 0; x < horizons[0].size; x++)
    			{
    				horizons[0].coord[x][0] += prj1;
    			}

                return horizons;
            }
        }// end func()
    }// end GCSHorizon
    // ------------------------------------------------------------------------
    static PeHorizonFunction horizongcs()
    {
        // PCSHorizon also calls this to rebuild the geographic outline on the sphere path.
        return (new PeHznGaussKruger()).new GCSHorizon();
    } 

    /**
     * Builds the outline in geographic coordinates, then forward-projects it; the result is null
     * when the sphere-path geographic outline comes back null.
     */
    final class PCSHorizon implements PeHorizonFunction
    {
        // --------------------------------------------------------
        public PeHorizon[] func(double[] defaults, double[] parameters)
        // --------------------------------------------------------
        {
            int elements = 0;
            PeHorizon[] horizons = null;
            // On a sphere the geographic outline is copied in reverse order, reversing the ring's
            // direction; its replicate value is replaced by 0 and the copy is marked inclusive.
            if(PeMacros.PE_SPHERE(defaults[1]))
            {
                PeHorizon[] gcs_horizons = horizongcs().func(defaults, parameters);
                if(gcs_horizons != null)
                {
                    elements = gcs_horizons[0].size;
            
                    horizons = new PeHorizon[1];
                    if(horizons != null)
                    {
                        horizons[0] = new PeHorizon();
                        horizons[0].nump = 1;
                        horizons[0].kind = 1;
                        horizons[0].inclusive = 1;
                        horizons[0].replicate = 0;
                        horizons[0].size = elements;
                        horizons[0].coord = new double[horizons[0].size][2];
                        if(horizons[0].coord != null)
                        {
                            int element = 0;
            		        int x = gcs_horizons[0].size - 1;
            				while(element < elements)
            				{
        					    horizons[0].coord[element][0] = gcs_horizons[0].coord[x][0];
        					    horizons[0].coord[element][1] = gcs_horizons[0].coord[x][1];
        					    element++;
        					    x--;
    					    }
                        }
                        else
                        {
                            horizons = null;
                        }
                    }
                }
            }
            else
            {
                double epsilon = 0.25 * RADPERDEG;	/* One qrtr degs */
                double ps_size1;
                double central_meridian, ps_size;

                // Uses the same 105° of segments as GCSHorizon but without the extra pole slot:
                // (int)420.5 = 420, so ps_size = 420 × 4 + 1 = 1681.
                ps_size1 = ((90 - 80) + (35.0 - 30) + (80 - 70) + (45.0 - 35.0) + 70.0) / 0.25 + 0.5;
                ps_size = ((int)ps_size1 * 4 + 1) ;

                horizons = new PeHorizon[1];
                if(horizons == null)
                {
                    return null;
                }

                horizons[0] = new PeHorizon();
                horizons[0].nump = 1;
                horizons[0].kind = 1;
                horizons[0].inclusive = 1;
                horizons[0].replicate = 0;
                horizons[0].size = (int)ps_size;
                horizons[0].coord = new double[horizons[0].size][2];
                if(horizons[0].coord == null)
                    return null;

                /*  Build a North horizon */
                double latitude  = 90.0*RADPERDEG;
                double longitude = 30.0*RADPERDEG;

			 	int element = 0;
	            int x = 0;
		        for (x = 0 ; x < (90 - 80) / 0.25; ++x)
		        {
					horizons[0].coord[element][0] = longitude;
					horizons[0].coord[element][1] = latitude - x * epsilon;
					element++;
		        }
		        // The first segment's start is moved to longitude 0, so index 0 is the pole and
		        // the quadrant uses indices 0 to 420 instead of 0 to 421.
		        horizons[0].coord[0][0] = 0.0;

                latitude = 80.0*RADPERDEG;
                longitude = 30.0*RADPERDEG;
                for (x = 0 ; x < (35.0 - 30 ) / 0.25; ++x)
                {
			        horizons[0].coord[element][0] = longitude + x * epsilon;
			        horizons[0].coord[element][1] = latitude;
			        element++;
                }


                latitude = 80.0*RADPERDEG;
                longitude = 35.0*RADPERDEG;
                for (x = 0 ; x < (80 - 70)/0.25; ++x)
                {
			        horizons[0].coord[element][0] = longitude;
			        horizons[0].coord[element][1] = latitude - x * epsilon;
			        element++;
                }

                latitude = 70.0*RADPERDEG;
                longitude = 35.0*RADPERDEG;
                for (x = 0 ; x < (45.0 - 35.0 ) / 0.25; ++x)
                {
			        horizons[0].coord[element][0] = longitude + x * epsilon;
			        horizons[0].coord[element][1] = latitude;
			        element++;
                }

                latitude = 70.0*RADPERDEG;
                longitude = 45.0*RADPERDEG;
                for (x = 0 ; x < (70.0 / 0.25); ++x)
                {
			        horizons[0].coord[element][0] = longitude;
			        horizons[0].coord[element][1] = latitude - x * epsilon;
			        element++;
                }
                horizons[0].coord[element][0] = longitude;
                horizons[0].coord[element][1] = 0;
                int last = element;
                element++;

                for (x = last - 1; x > 0; --x)
                {
		            horizons[0].coord[element][0] = horizons[0].coord[x][0];
		            horizons[0].coord[element][1] = horizons[0].coord[x][1] * -1.0;
		            element++;
                }

                for (x = 0 ; x <= last; ++x)
                {
		            horizons[0].coord[element][0] = horizons[0].coord[x][0] * -1.0;
		            horizons[0].coord[element][1] = horizons[0].coord[x][1] * -1.0;
                    element++;
                }

                for (x = last - 1; x >= 0; --x)
                {
		            horizons[0].coord[element][0] = horizons[0].coord[x][0] * -1.0;
		            horizons[0].coord[element][1] = horizons[0].coord[x][1];
		            element++;
                }

                // Writes 0 into the caller's parameters[2] before projecting, since this outline
                // is built around longitude 0 rather than shifted; the caller still sees the
                // change after return.
                central_meridian = 0;
                parameters[2] = central_meridian;
            }

            if(horizons != null)
            {
                // The projection receives the single horizon's size and coordinate array and null
                // for its last two arguments, and that same horizon array is then returned.
                PePrjGaussKruger.fwd().func(defaults, parameters, horizons[0].size, horizons[0].coord, null, null);
            }
            return horizons;
        }
    }
    // ------------------------------------------------------------------------
    static PeHorizonFunction horizonpcs()
    {
        return (new PeHznGaussKruger()).new PCSHorizon();
    }

    /*********************************************************************

    NAME                        PCS Defaults

    PURPOSE:        Stores in the passed parameter list the keys required
    to define this PCS.

    INPUT PARAMETERS:       
    parameters[] The list of parameter structs.

    RETURN VALUE:       The number of parameters stored.

    **********************************************************************/

    final class PCSDefaults implements PePCSDefaultsFunction
    {
        // -----------------------------------
        public int func(PeParameter[] parameters)
         // -----------------------------------
         {
             // Slots 0, 1, 5, 2 and 6 receive the parameters for codes 100001, 100002, 100003,
             // 100010 and 100021; no other slot is touched. Slot 2 is the one both horizon
             // functions and PCSInfo read.
             parameters[0] = PeParmList.getParameter(100001);
             parameters[1] = PeParmList.getParameter(100002);
             parameters[5] = PeParmList.getParameter(100003);
             parameters[2] = PeParmList.getParameter(100010);
             parameters[6] = PeParmList.getParameter(100021);
             // Returns 5, the count of slots written.
             return 5;
         }// end func()
     }// end PCSDefaults
    // ------------------------------------------------------------------------
    static PePCSDefaultsFunction pcsdefaults()
    {
        return (new PeHznGaussKruger()).new PCSDefaults();
    }
    
    /*********************************************************************

    NAME                        PCS Info

    PURPOSE:        Fills in the passed PCS info struct for this PCS.

    INPUT PARAMETERS:       
    defaults[]  defaults

    RETURN VALUE:       0

    **********************************************************************/

    final class PCSInfo implements PePCSInfoFunction
    {
        // ----------------------------------
        public int func(PePCSInfo pcs_info, PeProjcs projcs, double[] defaults, double world_scale_positive_west, double[] parm_list)
        // ----------------------------------
        {       
            // Uses the same PE_SPHERE test as the horizon functions. A field set in only one
            // branch, such as is_horizon_convex_hull or is_densification_needed, keeps whatever
            // value pcs_info already held in the other branch.
            if(PeMacros.PE_SPHERE(defaults[1]) )
            {
                pcs_info.north_pole_location = 2;
                pcs_info.south_pole_location = 2;
                pcs_info.is_entire_world = true;
                pcs_info.is_horizon_convex_hull = true;
            }
            else
            {
                pcs_info.north_pole_location = 1;
                pcs_info.south_pole_location = 1;
                pcs_info.is_entire_world = false;
                pcs_info.is_densification_needed = true;
            }
            pcs_info.north_pole_geometry = 1;
            pcs_info.south_pole_geometry = 1;
            pcs_info.is_central_meridian_vertical = true;
            // parm_list[2] is divided by world_scale_positive_west, and the method returns 0 on
            // both branches.
            pcs_info.central_meridian = parm_list[2] / world_scale_positive_west;
            return 0;
        }// end func()
    }// end PCSInfo
    // ------------------------------------------------------------------------
    static PePCSInfoFunction pcsinfo()
    {
        return (new PeHznGaussKruger()).new PCSInfo();
    }

}// end PeHznGaussKruger
