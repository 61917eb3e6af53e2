/*
 * Supplies the horizon callbacks and PCS flags for the projection registered under code 43047.
 * Both horizon functions call a shared circleSetup routine with a 75° distance, a 0.25 step and
 * the values in parameters[10] and parameters[11]; the projected version then passes the outline
 * to PePrjGnomonic's forward function. PCSDefaults fills those two slots plus slots 0 and 1.
 * PCSInfo reads slot 11 to decide which pole, if any, gets flagged, and reads slot 10 for the
 * central meridian.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznGnomonic {

    static PeHorzListEntry vector = new PeHorzListEntry(
        43047,
        PeHznGnomonic.horizongcs(),
        PeHznGnomonic.horizonpcs(),
        null,
        null,
        PeHznGnomonic.pcsdefaults(),
        PeHznGnomonic.pcsinfo());

    /* Radians per degree */
    private static final double RADPERDEG = 0.017453292519943295;

    final class GCSHorizon implements PeHorizonFunction
    {
        // ----------------------------------------------
        public PeHorizon[] func(double[] defaults, double[] parameters)
         // ----------------------------------------------
         {
             double  DISTANCE = 75 * RADPERDEG;	/* 75 degs away from the origin */
             double  epsilon = 0.25;

             // The result is returned unchanged and may be null.
             PeHorizon[] horizons = PeHorizonGCSrtns.circleSetup (defaults[0], 0,
                                     parameters[10], parameters[11],
                                     DISTANCE, epsilon);
             
             return horizons;
         }// end func()
     }// end GCSHorizon
    // ----------------------------------------------------------------------
    static PeHorizonFunction horizongcs()
    {
        return (new PeHznGnomonic()).new GCSHorizon();
    }

    final class PCSHorizon implements PeHorizonFunction
    {
        // ----------------------------------------------
        public PeHorizon[] func(double[] defaults, double[] parameters)
        // ----------------------------------------------
        {
            double  DISTANCE = 75 * RADPERDEG;	/* 75 degs away from the origin */
            double  epsilon = 0.25;

            // Takes the same arguments as GCSHorizon but goes through the PCS helper set.
            PeHorizon[] horizons = PeHorizonPCSrtns.circleSetup (defaults[0], 0,
                                             parameters[10], parameters[11],
                                             DISTANCE, epsilon);

			// Only a non-null result is projected, passing the first horizon's size and coordinate
			// array, and the same array object is returned.
			if(horizons != null)
			{
				PePrjGnomonic.fwd().func(defaults, parameters, horizons[0].size, horizons[0].coord, null, null);
			}
            return horizons;
        }// end func()
    }// end PCSHorizon
    // ----------------------------------------------------------------------
    static PeHorizonFunction horizonpcs()
    {
        return (new PeHznGnomonic()).new PCSHorizon();
    }

    final class PCSDefaults implements PePCSDefaultsFunction
    {
        // -----------------------------------
        public int func(PeParameter[] parameters)
         // -----------------------------------
         {
             // Slots 10 and 11, for codes 100012 and 100022, are the ones the horizon functions
             // and PCSInfo read; the method returns 4, the number of slots it writes.
             parameters[0] = PeParmList.getParameter(100001);
            parameters[1] = PeParmList.getParameter(100002);
            parameters[10] = PeParmList.getParameter(100012);
            parameters[11] = PeParmList.getParameter(100022);
            return 4;
        }// end func()
    }// end PCSDefaults
    // ------------------------------------------------------------------------
    static PePCSDefaultsFunction pcsdefaults()
    {
         return (new PeHznGnomonic()).new PCSDefaults();
    }

    final class PCSInfo implements PePCSInfoFunction
    {
        // ----------------------------------
        public int func(PePCSInfo pcs_info, PeProjcs projcs, double[] defaults, double world_scale_positive_west, double[] parm_list)
        // ----------------------------------
        {

            // 15° is the complement of the 75° distance the horizons use: 15 + 75 = 90.
            double origin_lat = parm_list[11];

            pcs_info.is_horizon_edge_duplicated = false;
            pcs_info.is_horizon_convex_hull = true;
            pcs_info.is_entire_world = false;

            // This strict check runs before the tolerance test, so a magnitude just under 15°
            // lands here even if PE_EQ would treat it as equal.
            if( PeMacros.PE_ABS(origin_lat) < 15 * RADPERDEG ) 
            {
                pcs_info.north_pole_location = 0;
                pcs_info.north_pole_geometry = 0;
                pcs_info.south_pole_location = 0;
                pcs_info.south_pole_geometry = 0;
            }
            else if( PeMacros.PE_EQ(PeMacros.PE_ABS(origin_lat), 15 * RADPERDEG) )
            {
                // At 15° within PE_EQ's tolerance, only the pole on the origin's side is flagged,
                // with 1; origin_lat = -15° sets the south fields to 1 and the north ones to 0.
                if( origin_lat > 0.0 )
                {
                    pcs_info.north_pole_location = 1;
                    pcs_info.north_pole_geometry = 1;
                    pcs_info.south_pole_location = 0;
                    pcs_info.south_pole_geometry = 0;
                }
                else
                {
                    pcs_info.north_pole_location = 0;
                    pcs_info.north_pole_geometry = 0;
                    pcs_info.south_pole_location = 1;
                    pcs_info.south_pole_geometry = 1;
                }
    	    }
            else
            {
                // Beyond 15° the pole on the origin's side gets location 2; zero never reaches
                // this branch, so the else side always handles a negative latitude.
                if( origin_lat > 0.0 )
                {
                    pcs_info.north_pole_location = 2;
                    pcs_info.north_pole_geometry = 1;
                    pcs_info.south_pole_location = 0;
                    pcs_info.south_pole_geometry = 0;
                }
                else /* origin_lat < 0.0 */
                {
                    pcs_info.north_pole_location = 0;
                    pcs_info.north_pole_geometry = 0;
                    pcs_info.south_pole_location = 2;
                    pcs_info.south_pole_geometry = 1;
                }
            }
            pcs_info.is_central_meridian_vertical = true;
            // Slot 10 is divided by world_scale_positive_west, and every path returns 0.
            pcs_info.central_meridian = parm_list[10] / world_scale_positive_west;
            return 0;
        }// end func()
    }// end PCSInfo
    // ------------------------------------------------------------------------
    static PePCSInfoFunction pcsinfo()
    {
        return (new PeHznGnomonic()).new PCSInfo();
    }

}// end PeHznGnomonic
