package com.esri.sde.sdk.pe.engine;

/**
 * Horizon setup routines for projected coordinate systems.
 */
final class PeHorizonPCSrtns {
    /**
     * Builds the horizon polygon of a small circle.
     *
     * @param alpha semi-major axis, passed on with 0.0 for the eccentricity squared, so the
     *        circle is traced on a sphere of that radius
     * @param beta unused
     * @param colatLon longitude of the circle center
     * @param lat latitude of the circle center
     * @param colatLat angular radius of the circle
     * @param epsilon increment in degrees
     * @return the horizon, or null on failure
     */
    static PeHorizon[]
    circleSetup( double alpha, double beta, double colatLon, double lat, double colatLat, double epsilon)
    {
	PeHorizon dH;
	PeHorizon cH[] = null;
	PeHorizon pH[] = null;

	// At a pole the small circle is a parallel at latitude ±(PI/2 - colatLat), so it is traced
	// directly as a ring of constant latitude.
	if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat), Math.PI/2.0)){
	    double holat = PeMacros.PE_SGN(1.0, lat) * (Math.PI/2 - colatLat);

	    // Point count rounds 360/epsilon; with epsilon 0.25 that is 1440 points plus one closing
	    // point.
	    int nump = (int)(360.0/epsilon + 0.5);

	    pH = new PeHorizon[1];
	    if(pH == null) return (PeHorizon[])null;
	    pH[0] = new PeHorizon();
	    pH[0].nump = 1;
	    pH[0].kind = 1;
	    pH[0].inclusive = 1;
	    pH[0].replicate = 0;
	    pH[0].size = nump+1;
	    pH[0].coord = new double[pH[0].size][2];
	    if(pH[0].coord == null){
		pH = null;
		return (PeHorizon[])null;
	    }

	    double lon = PeMacros.PE_SGN(Math.PI, lat);
	    // The step sign is opposite to the sign of lat, so the ring runs west from +PI at the
	    // north pole and east from -PI at the south pole.
	    double dlon = (Math.PI/180.0) * -PeMacros.PE_SGN(epsilon, lat);
	    int i;
	    for(i = 0; i < nump; i++){
		    pH[0].coord[i][0] = lon; // longitude
		    pH[0].coord[i][1] = holat; // latitude
		    lon += dlon;
	    }
	    // After the loop i equals nump, the extra slot, which repeats the first point to close the
	    // ring.
	    pH[0].coord[i][0] = pH[0].coord[0][0]; // longitude
	    pH[0].coord[i][1] = pH[0].coord[0][1]; // latitude

	} else if (PeMacros.PE_EQ(colatLat, Math.PI/2.0) && PeMacros.PE_ZERO(lat)) {
	    // the circle degenerates to a great circle through the poles,
	    // so trace it here instead of in the geographic setup
	    int iH;

	    int nump = (int)(360.0/epsilon + 0.5);

	    pH = new PeHorizon[1];
	    if(pH == null) return (PeHorizon[])null;
	    pH[0] = new PeHorizon();
	    pH[0].nump = 1;
	    pH[0].kind = 1;
	    pH[0].inclusive = 1;
	    pH[0].replicate = 0;
	    pH[0].size = nump+1;
	    pH[0].coord = new double[pH[0].size][2];
	    if(pH[0].coord == null){
		pH = null;
		return (PeHorizon[])null;
	    }

	    pH[0].coord[0][0] = colatLon;
	    pH[0].coord[0][1] = (Math.PI/2);
            // The meridian circle is split into two halves; nump/2 truncates, so an odd nump gives
            // the second half one more point.
            int oneHalf = (int)(nump/2);
	    for(iH = 1; iH < oneHalf; iH++){
		pH[0].coord[iH][0] = (Math.PI/2) + colatLon;
		// epsilon is in degrees and is converted to radians before it is subtracted from the
		// latitude.
		pH[0].coord[iH][1] = (Math.PI/2) - iH * epsilon * (Math.PI/180.0);
	    }

	    pH[0].coord[oneHalf][0] = colatLon;
	    pH[0].coord[oneHalf][1] = -(Math.PI/2);
            
	    for(iH = oneHalf+1; iH < nump; iH++){
		pH[0].coord[iH][0] = colatLon - (Math.PI/2);
		pH[0].coord[iH][1] = -(Math.PI/2) + 
		                     (iH - oneHalf) * epsilon * (Math.PI/180.0);
	    }
	    
	    // Closes the ring back at the north pole on the center longitude.
	    pH[0].coord[nump][0] = colatLon;
	    pH[0].coord[nump][1] = (Math.PI/2);

	} else {
   	    // The geographic setup takes the axis and the eccentricity squared first: alpha and a
   	    // fixed 0.0, so the circle is traced on a sphere.
   	    cH = PeHorizonGCSrtns.circleSetup( alpha, 0.0,
		    colatLon, lat, colatLat, epsilon);

	    pH = new PeHorizon[] { new PeHorizon() };
	    // A null result from the geographic setup makes this method return null; cH is still
	    // cleared below.
	    if ( pH[0] == null || cH == null) {
		pH = null;
	    } else {

	  pH[0].nump = 1;
	  pH[0].kind = 1;
	  pH[0].inclusive = 1;
	  pH[0].replicate = 0;

	    double lonpole;
	    lonpole = Math.PI/2;	    
	    // holat is |PI/2 - colatLat|, the distance from the equator at which the circle just
	    // touches a pole.
	    double holat = PeMacros.PE_ABS(lonpole - colatLat);
	    // When |lat| equals holat the circle passes through a pole, so one point of cH is dropped
	    // and the ring is closed again.
	    if (PeMacros.PE_EQ( PeMacros.PE_ABS(lat), holat)) {
		// drop the last point of cH and close the ring on the first point
		int tmpSize = cH[0].size;
		pH[0].size = tmpSize -1;
		pH[0].coord = new double[pH[0].size][2];
		if(pH[0].coord == null){
		    pH = null;
		} else if (cH[0].inclusive != 0) { // same order
		  for( int iC = 0; iC < pH[0].size-1; iC++){
		      pH[0].coord[iC][0] = cH[0].coord[iC][0];
		      pH[0].coord[iC][1] = cH[0].coord[iC][1];
		  }
		  pH[0].coord[pH[0].size-1][0] = pH[0].coord[0][0];
		  pH[0].coord[pH[0].size-1][1] = pH[0].coord[0][1];
	      } else { // reverse order
		  int iC2 = 0;
		  // Reverse copy reads cH indices size-1 down to 1, so cH[0] is never copied; the last
		  // slot is then set to the new first point.
		  for( int iC = pH[0].size-1; iC > 0; iC--, iC2++){
		      pH[0].coord[iC2][0] = cH[0].coord[iC][0];
		      pH[0].coord[iC2][1] = cH[0].coord[iC][1];
		  }
		  pH[0].coord[pH[0].size-1][0] = pH[0].coord[0][0];
		  pH[0].coord[pH[0].size-1][1] = pH[0].coord[0][1];
	      }
	    } else if (PeMacros.PE_ABS(lat) < holat) {
	      // keeps all points of cH
		int tmpSize = cH[0].size;
		pH[0].size = tmpSize;
		pH[0].coord = new double[pH[0].size][2];
		if(pH[0].coord == null){
		    pH = null;
		} else if (cH[0].inclusive != 0) { // same order
		  for( int iC = 0; iC < tmpSize; iC++){
		      pH[0].coord[iC][0] = cH[0].coord[iC][0];
		      pH[0].coord[iC][1] = cH[0].coord[iC][1];
		  }
	      } else { // reverse order
		  for( int iC = 0, iC2 = tmpSize-1; iC < tmpSize; iC++, iC2--){
		      pH[0].coord[iC][0] = cH[0].coord[iC2][0];
		      pH[0].coord[iC][1] = cH[0].coord[iC2][1];
		  }
	      }
	    } else if (PeMacros.PE_ABS(lat) > holat) {
	      // skip the first point of cH and close the ring on the new first point
	      int iH, nnump = ((int)(360.0/epsilon + 0.5)) - 2;
	      pH[0].size = nnump;
	      pH[0].coord = new double[pH[0].size][2];
	      if(pH[0].coord == null){
		  pH = null;
	      } else if (cH[0].inclusive != 0) { // same order
		// The loop starts at iH = 1, so cH[0] is skipped and pH is filled from index 0.
		for( iH = 0, dH = cH[0], iH++; iH < nnump; iH++){
		    pH[0].coord[iH-1][0] = dH.coord[iH][0];
		    pH[0].coord[iH-1][1] = dH.coord[iH][1];
		}
		// After the loop iH equals nnump, so iH-1 is the last slot, set to close the ring.
		pH[0].coord[iH-1][0] = pH[0].coord[0][0];
		pH[0].coord[iH-1][1] = pH[0].coord[0][1];
	      } else { // reverse order
		for( iH = 0, dH = cH[0], iH++; iH < nnump; iH++){
		    // Reverse order reads cH from nnump-1 down to 1.
		    pH[0].coord[iH-1][0] = dH.coord[nnump-iH][0];
		    pH[0].coord[iH-1][1] = dH.coord[nnump-iH][1];
		}
		pH[0].coord[iH-1][0] = pH[0].coord[0][0];
		pH[0].coord[iH-1][1] = pH[0].coord[0][1];
	      }
	    }
	    }
	}

	// Free horizon
	if (cH != null) {
	  // Dropping the coordinates of cH releases them; cH is never returned.
	  cH[0].coord = null;
	  cH = null;
	}
	return (PeHorizon[])pH;
    }

    /**
     * Builds the horizon of a conic projection from its standard parallels.
     *
     * @param count field of view values
     * @param projnp projection parameters
     * @return the horizon, or null when there is none
     */
    static PeHorizon[]
    conic1( double[] count, double[] projnp)
    {
	// tepsilon is the 0.25 degree step in radians, used to advance longitudes.
	final double epsilon = 0.25, tepsilon = epsilon * (Math.PI/180.0);

	int ipole;
	PeHorizon[] pH = null;
    
	/* Setup conic horizon */
	double sfovw = count[0];
	double sfovh = count[1];
	// Indices into projnp: 2 central longitude, 3 and 4 the standard parallels, 6 the center
	// latitude.
	double lcentral = projnp[2];
	double latCenter = projnp[6];
	double lat1_Parallel = projnp[3];
	double lat2_Parallel = projnp[4];

	if (PeMacros.PE_EQ(lat1_Parallel, lat2_Parallel) &&
	    PeMacros.PE_EQ(PeMacros.PE_ABS(lat1_Parallel), (Math.PI/2))) { 
	  // Tangency at a single pole
	    pH = new PeHorizon[1];
	    if(pH == null) return (PeHorizon[])null;
		/* horizon is a polygon */
		pH[0] = new PeHorizon();
		// 1440 steps plus one closing point.
		int hsize = (int)(360.0/epsilon + 0.5) + 1;

		ipole = (lat1_Parallel > 0.0) ? 1 : -1;
		// colat_w is the pole opposite the tangent pole, where the ring is drawn.
		double colat_w = -(Math.PI/2) * ipole;

		pH[0].nump = 1;
		pH[0].kind = 1;
		pH[0].inclusive = 1;
		pH[0].size = hsize;
		pH[0].coord = new double[pH[0].size][2];
		if(pH[0].coord == null){
		    pH = null;
		    return (PeHorizon[])null;
		}

		int nhsize = hsize - 1;
	        for( int iH = 0; iH < nhsize; iH++ ) {
		    /* at pole, can start anywhere */
		    pH[0].coord[iH][0] = (Math.PI - iH*tepsilon) * ipole;
		    pH[0].coord[iH][1] = colat_w; 
		}
		pH[0].coord[nhsize][0] = pH[0].coord[0][0];
		pH[0].coord[nhsize][1] = colat_w; 
	      
	} else if (PeMacros.PE_EQ(lat1_Parallel, -lat2_Parallel)) { 
		// Symmetrical secancy case
		if (!PeMacros.PE_EQ(PeMacros.PE_ABS(lat1_Parallel), (Math.PI/2))) { 

	  // not secancy at pole
		  pH = new PeHorizon[1];
		  if(pH == null) return (PeHorizon[])null;
		  pH[0] = new PeHorizon();
		  
		  pH[0].nump = 1;
		  // kind 0 with two points describes a lon/lat box from the lower-left to the upper-right
		  // corner rather than a polygon.
		  pH[0].kind = 0;
		  pH[0].inclusive = 1;
		  pH[0].size = 2;
		  pH[0].coord = new double[pH[0].size][2];
		  if(pH[0].coord == null){
		      pH = null;
		      return (PeHorizon[])null;
		  }
		  // just inside -PI and PI
		  pH[0].coord[0][0] = -3.1415926535895933;
		  pH[0].coord[0][1] = -Math.PI/2.;
		  pH[0].coord[1][0] = 3.1415926535895933;
		  pH[0].coord[1][1] = (Math.PI/2.);
		}
	      /* At pole, no horizon */
	} else if (!PeMacros.PE_EQ(PeMacros.PE_ABS(lat1_Parallel), (Math.PI/2)) &&
		   !PeMacros.PE_EQ(PeMacros.PE_ABS(lat2_Parallel), (Math.PI/2))) { 
		// neither standard parallel is at a pole
		pH = new PeHorizon[1];
		if(pH == null) return (PeHorizon[])null;
		/* horizon is a polygon */
		int hsize = (int)(720.0/epsilon + 0.5) + 3;
		// holat is computed but not read below.
		double holat = (lat1_Parallel > 0.0 ? 1 : -1) * -(Math.PI/2);

		// pole on the side of the parallel farther from the equator
		if (PeMacros.PE_ABS(lat1_Parallel) > PeMacros.PE_ABS(lat2_Parallel)) {
		    ipole = lat1_Parallel > 0.0 ? 1 : -1;
		} else {
		    ipole = lat2_Parallel > 0.0 ? 1 : -1;
		}
		double colat_w = -(Math.PI/2) * ipole;
		// seccut stops 2e-06 radians short of the pole on the side of ipole, so the returning edge
		// never lies on the pole itself.
		double seccut = -colat_w - PeMacros.PE_SGN(2e-06, -colat_w);

		pH[0] = new PeHorizon();
		pH[0].nump = 1;
		pH[0].kind = 1;
		pH[0].inclusive = 1;
		pH[0].size = hsize;
		pH[0].coord = new double[pH[0].size][2];
		if(pH[0].coord == null){
		    pH = null;
		    return (PeHorizon[])null;
		}

		// The sweep along colat_w runs PI to -PI; the sweep along seccut returns -PI to PI,
		// forming a closed band.
		pH[0].coord[0][0] = 3.1415926535895933 * ipole;
		pH[0].coord[0][1] = colat_w;
		int lonfov = (int)(360.0/epsilon + 0.5);
		int iH = 1;
		for (int iP = 1; iP < lonfov; iP++, iH++) {
		    pH[0].coord[iH][0] = (Math.PI - iP*tepsilon) * ipole;
		    pH[0].coord[iH][1] = colat_w;
		}
		pH[0].coord[iH][0] = -3.1415926535895933 * ipole;
		pH[0].coord[iH][1] = colat_w;
		iH++;
		// back along a line just short of the opposite pole
		pH[0].coord[iH][0] = -3.1415926535895933 * ipole;
		pH[0].coord[iH][1] = seccut;
		iH++;
		for (int iP = 1; iP < lonfov; iP++, iH++) {
		    pH[0].coord[iH][0] = (-Math.PI + iP*tepsilon) * ipole;
		    pH[0].coord[iH][1] = seccut;
		}
		pH[0].coord[iH][0] = 3.1415926535895933 * ipole;
		pH[0].coord[iH][1] = seccut;
		iH++;
		// Closing point equals the first point.
		pH[0].coord[iH][0] = pH[0].coord[0][0];
		pH[0].coord[iH][1] = colat_w;
	} else {
		// one standard parallel is at a pole
		pH = new PeHorizon[1];
		if(pH == null) return (PeHorizon[])null;
		/* horizon is a polygon */
		int hsize = (int)(360.0/epsilon + 0.5) + 3;

		if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1_Parallel), (Math.PI/2))) {
		    ipole = lat1_Parallel > 0.0 ? 1 : -1;
		} else {
		    ipole = lat2_Parallel > 0.0 ? 1 : -1;
		}
		double colat_w = -(Math.PI/2) * ipole;

		pH[0] = new PeHorizon();
		pH[0].nump = 1;
		pH[0].kind = 1;
		pH[0].inclusive = 1;
		pH[0].size = hsize;
		pH[0].coord = new double[pH[0].size][2];
		if(pH[0].coord == null){
		    pH = null;
		    return (PeHorizon[])null;
		}

		pH[0].coord[0][0] = 3.1415926535895933 * ipole;
		pH[0].coord[0][1] = colat_w;
		int nhsize = hsize - 3;
		for (int iH = 1; iH < nhsize; iH++) {
		    pH[0].coord[iH][0] = (Math.PI - iH*tepsilon) * ipole;
		    pH[0].coord[iH][1] = colat_w;
		}
		pH[0].coord[nhsize][0] = -3.1415926535895933 * ipole;
		pH[0].coord[nhsize][1] = colat_w;
		int iH = nhsize + 1;
		// The ring reaches the tangent pole as a single point at longitude 0 before closing.
		pH[0].coord[iH][0] = 0.0;
		pH[0].coord[iH][1] = (Math.PI/2) * ipole;
		iH++;
		pH[0].coord[iH][0] = pH[0].coord[0][0];
		pH[0].coord[iH][1] = colat_w;
	}

	return (PeHorizon[])pH;
    }

    /**
     * Setup the horizon for world bounds traced along the edges, through both poles.
     * 
     * The parameter epsilon is a number in degrees for the tracing increments
     * @param epsilon
     * @param colatLon
     * @return The Horizon set up
     */
    static PeHorizon[] worldCurvedLinePolesSetup(double epsilon, double colatLon){
    	
    	PeHorizon[] pH = null;

        //   number of points on horizon 
    	int iF = 0;
    	// Two meridian sides of 180 degrees and two polar sides of 360 degrees: with epsilon 1,
    	// 1080 + 1 = 1081 points.
    	int nump = (int)(1080.0/epsilon + 0.5) + 1;
     
	    pH = new PeHorizon[1];
	    if(pH == null) return (PeHorizon[])null;
	    pH[0] = new PeHorizon();
	    pH[0].nump = 1;
	    pH[0].kind = 1;
	    pH[0].inclusive = 1;
	    pH[0].replicate = 0;
	    pH[0].size = nump;
	    pH[0].coord = new double[pH[0].size][2];
	    if(pH[0].coord == null){
		return pH;
	    }
        double depsilon = (Math.PI/180.)*epsilon;
		
         double lon = -Math.PI + colatLon;
         double lat = -Math.PI/2;   
	    // The west side stops before the pole; the pole corner is written separately after the
	    // loop.
	    int j, oneEighty = (int)(180.0/epsilon + 0.5);
	    for (j=0; j < oneEighty; j++, iF++){ // west side
		pH[0].coord[iF][0] = lon;
		pH[0].coord[iF][1] = lat + j*depsilon;
		}
	    pH[0].coord[iF][0] = lon; // west side
	    pH[0].coord[iF][1] = Math.PI/2; // pole.

	    // The top side starts at -PI, not at -PI + colatLon; its first step is j = 1 so the corner
	    // is not written twice.
	    lon = -Math.PI;
	    iF++;
            oneEighty = (int)(360.0/epsilon + 0.5);
	    for (j=1; j< oneEighty; j++, iF++){ // top side
		pH[0].coord[iF][0] = lon+j*depsilon;
		pH[0].coord[iF][1] = Math.PI/2;// pole.
	    }
	    pH[0].coord[iF][0] = Math.PI - colatLon; // top side
	    pH[0].coord[iF][1] = Math.PI/2; // pole.
	    ++iF;

	    lon = Math.PI - colatLon;
            oneEighty = (int)(180.0/epsilon + 0.5);
	    for (j=1; j < oneEighty; j++, iF++){
		pH[0].coord[iF][0] = lon; // east side
		pH[0].coord[iF][1] = Math.PI/2 - j*depsilon;
	    }
	    pH[0].coord[iF][0] = Math.PI - colatLon; // east side
	    pH[0].coord[iF][1] = -Math.PI/2; // pole.
	    ++iF;
	    
	    	lon = Math.PI;
                oneEighty = (int)(360.0/epsilon + 0.5);
	    	for (j=1; j< oneEighty; j++, iF++){ // bottom side
	    		pH[0].coord[iF][0] = lon - j*depsilon;
	    		pH[0].coord[iF][1] = -Math.PI/2; // pole.
	    	}
	    // The last point is the west-side start, closing the ring; this assumes the counts add up
	    // to exactly nump - 1.
	    pH[0].coord[iF][0] = -Math.PI + colatLon;
	    pH[0].coord[iF][1] = -Math.PI/2; // pole.
        return pH;
    	
    }

    /**
     * Setup the horizon for world bounds with the poles as single points.
     * Near the poles the edges are traced in 0.1 degree steps.
     *  
     * The parameter epsilon is a number in degrees for the tracing increments
     * @param epsilon
     * @param colatLon
     * @return The Horizon set up
     */
    static PeHorizon[] worldPointPolesSetup(double epsilon, double colatLon){
    	
    	PeHorizon[] pH = null;
    	double lon, lat, baseLat;
	    int iF = 0;
	    // Only 178 degrees are traced at epsilon, the remaining 2 degrees come from the 0.1 degree
	    // steps near each pole.
	    int nsteps = (int)(178.0/epsilon + 0.5);
	    // 41 counts 4 poles, 10 + 9 fine steps on each side; e.g. epsilon 1 gives 41 + 356 = 397
	    // points.
	    int nump=41+nsteps*2;
	    double depsilon1 = (Math.PI/180.)*0.1;
	    double depsilon = (Math.PI/180.)*epsilon;
     
	    pH = new PeHorizon[1];
	    if(pH == null) return (PeHorizon[])null;
	    pH[0] = new PeHorizon();
	    pH[0].nump = 1;
	    pH[0].kind = 1;
	    pH[0].inclusive = 1;
	    pH[0].replicate = 0;
	    pH[0].size = nump;
	    pH[0].coord = new double[pH[0].size][2];
	    if(pH[0].coord == null){
		return pH;
	    }
	    
	    lat = 0.;
	    // Poles are written as single points with longitude 0.
	    pH[0].coord[iF][0] = 0.;
	    pH[0].coord[iF][1] = -Math.PI/2;

	    iF++;
	    lon = -Math.PI + colatLon;
	    for(int i=1; i <= 10; i++){// up the west side from the south pole in 0.1 deg steps
	    	lat = -Math.PI/2 + i*depsilon1;
	    	pH[0].coord[iF][0] = lon;
	    	pH[0].coord[iF][1] = lat;
	    	iF++;
		}

	    baseLat = lat;
	    for(int i=1; i <= nsteps; i++){// up the west side
	    	lat = baseLat + i*depsilon;
	    	pH[0].coord[iF][0] = lon;
	    	pH[0].coord[iF][1] = lat;
	    	iF++;
		}

	    baseLat = lat;
	    // Only 9 fine steps here since the pole point itself follows.
	    for(int i=1; i < 10; i++){// up the west side to the north pole in 0.1 deg steps
	    	lat = baseLat + i*depsilon1;
	    	pH[0].coord[iF][0] = lon;
	    	pH[0].coord[iF][1] = lat;
	    	iF++;
		}

	    pH[0].coord[iF][0] = 0.;
	    pH[0].coord[iF][1] = Math.PI/2;
            iF++;

	    lon = Math.PI - colatLon;
	    for(int i=1; i <= 10; i++){// down the east side from the north pole in 0.1 deg steps
	    	lat = Math.PI/2 - i*depsilon1;
	    	pH[0].coord[iF][0] = lon;
	    	pH[0].coord[iF][1] = lat;
    	  	iF++;
		}

	    baseLat = lat;
	    for(int i=1; i <= nsteps; i++){// down the east side
	    	lat = baseLat - i*depsilon;
	    	pH[0].coord[iF][0] = lon;
	    	pH[0].coord[iF][1] = lat;
	    	iF++;
		}

	    baseLat = lat;
	    for(int i=1; i < 10; i++){// down the east side to the south pole in 0.1 deg steps
	    	pH[0].coord[iF][0] = lon;
	    	pH[0].coord[iF][1] = baseLat - i*depsilon1;
	    	iF++;
	    }

	    pH[0].coord[iF][0] = 0.;
	    pH[0].coord[iF][1] = -Math.PI/2;
        return pH;
    	
    }

    /**
     * Setup the horizon for world bounds with the poles as straight lines.
     * 
     * The parameters epsilon_lon and epsilon_lat are numbers in degrees for the tracing increments
     *  colatLon specifies the offset for horizon tracing
     * @param epsilon_lon
     * @param epsilon_lat
     * @param lat1_Parallel
     * @param colatLon
     * @return The Horizon set up
     */
    static PeHorizon[] worldStraightLinePolesSetup(double epsilon_lon, double epsilon_lat, double lat1_Parallel, double colatLon){

    	PeHorizon[] pH = null;
        int nump;
        double lon, lat, baseLat;
	    int iF = 0;
	    double abslat1_Parallel= PeMacros.PE_ABS(lat1_Parallel);
	    // The middle stretch of each side covers ±|lat1_Parallel| and is traced at epsilon_lon;
	    // the polar stretches use epsilon_lat.
	    int epsilon_lon_1 = (int)(abslat1_Parallel/epsilon_lon + 0.5);
	    int epsilon_lat_1 = (int)((90.0 - abslat1_Parallel)/epsilon_lat + 0.5);
 	    // Counts are made for one hemisphere, then doubled; the extra 3 are the pole corner points
 	    // beyond the loops.
 	    nump=(4*epsilon_lon_1+4*epsilon_lat_1)+3;
	    // Doubled after nump is computed so the middle stretch spans both hemispheres.
	    epsilon_lon_1*=2;
	    double epsilon_lon_rad = (Math.PI/180.)*epsilon_lon;
	    double epsilon_lat_rad = (Math.PI/180.)*epsilon_lat;

	    pH = new PeHorizon[1];
	    if(pH == null) return (PeHorizon[])null;
	    pH[0] = new PeHorizon();
	    pH[0].nump = 1;
	    pH[0].kind = 1;
	    pH[0].inclusive = 1;
	    pH[0].replicate = 0;
	    pH[0].size = nump;
	    pH[0].coord = new double[pH[0].size][2];
	    if(pH[0].coord == null){
		return pH;
	    }
	    
	    lon = -Math.PI + colatLon;
	    lat = 0.;
	    
	    pH[0].coord[iF][0] = lon;
	    pH[0].coord[iF][1] = -Math.PI/2;

	    iF++;
	    for(int i=1; i <= epsilon_lat_1; i++){// up the west side
	    	lat = -Math.PI/2 + i*epsilon_lat_rad;
	    	pH[0].coord[iF][0] = lon;
	    	pH[0].coord[iF][1] = lat;
	    	iF++;
		}

	    baseLat = lat;
	    for(int i=1; i <= epsilon_lon_1; i++){// up the west side
	    	lat = baseLat + i*epsilon_lon_rad;
	    	pH[0].coord[iF][0] = lon;
	    	pH[0].coord[iF][1] = lat;
	    	iF++;
		}

	    baseLat = lat;
	    // One step fewer since the pole corner follows.
	    for(int i=1; i < epsilon_lat_1; i++){// up the west side
	    	lat = baseLat + i*epsilon_lat_rad;
	    	pH[0].coord[iF][0] = lon;
	    	pH[0].coord[iF][1] = lat;
	    	iF++;
		}
	    // Each pole is a straight edge between -PI + colatLon and PI - colatLon.
	    pH[0].coord[iF][0] = -Math.PI + colatLon; // top side
	    pH[0].coord[iF][1] = Math.PI/2; // pole.
	    ++iF;
	    pH[0].coord[iF][0] = Math.PI - colatLon; // top side
	    pH[0].coord[iF][1] = Math.PI/2; // pole.
		++iF;

		lon = Math.PI - colatLon;
		for (int i=1; i <= epsilon_lat_1; i++){// down the east side
	    	lat = Math.PI/2 - i*epsilon_lat_rad;
	    	pH[0].coord[iF][0] = lon;
	    	pH[0].coord[iF][1] = lat;
	    	iF++;
		}
	    baseLat = lat;
	    for(int i=1; i <= epsilon_lon_1; i++){// down the east side
	    	lat = baseLat - i*epsilon_lon_rad;
	    	pH[0].coord[iF][0] = lon;
	    	pH[0].coord[iF][1] = lat;
	    	iF++;
		}
	    baseLat = lat;
	    for(int i=1; i < epsilon_lat_1; i++){// down the east side
	    	pH[0].coord[iF][0] = lon;
	    	pH[0].coord[iF][1] = baseLat - i*epsilon_lat_rad;
	    	iF++;
		}
	    pH[0].coord[iF][0] = Math.PI - colatLon;
	    pH[0].coord[iF][1] = -Math.PI/2;
	    ++iF;
	    pH[0].coord[iF][0] = -Math.PI + colatLon;
	    pH[0].coord[iF][1] = -Math.PI/2;
 
	    return (PeHorizon[])pH;
    }
}
