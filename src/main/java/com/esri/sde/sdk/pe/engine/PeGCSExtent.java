package com.esri.sde.sdk.pe.engine;

/**
 * A <code>PeGCSExtent</code> instance represents a lon/lat rectangle 
 * based on an underlying geographic coordinate system having a specified primem
 * and a specified unit of measure.  Note that the latitudes of the corners in the
 * <code>PeGCSExtent</code> need not be in any particular order.
 */
public final class PeGCSExtent
{
    /**
     * Corner values are stored in this extent's own unit and are converted to radians only through
     * m_factor when used.
     */
    private double        m_llon;            	// The left Longitude (a Longitude).
    private double        m_slat;            	// The south Latitude (a Latitude).
    private double        m_rlon;            	// The right Longitude (a Longitude).
    private double        m_nlat;            	// The north Latitude (a Latitude).
    /**
     * Always degrees, whatever m_factor is: every method converts it with PI/180, not with
     * m_factor.
     */
    private double        m_primem;		// The primem (in degrees).
    /**
     * Multiplying a stored coordinate by this gives radians, e.g. 90 * 0.017453292519943295 =
     * PI/2.
     */
    private double        m_factor;		// The unit of measure factor (in radians).
    
    /**
     * Constructs an <code>PeGCSExtent</code> object with no defined 
     * geographic extent.  The primem 
     * is zero and the unit is Degree (radians factor = 1.745329251994329547e-02).
     */
    public PeGCSExtent()
    {
		// Leaves all corners at zero, which isEmpty() reports as empty.
		clear();
    } 

    /**
     * Constructs an <code>PeGCSExtent</code> object instance.
     * The primem is zero and the unit is Degree
     * (radians factor = 1.745329251994329547e-02).
     *
     * @param       lwlon	the left Longitude (a Longitude)
     * @param       lslat	the south Latitude (a Latitude)
     * @param       rnlon	the right Longitude (a Longitude)
     * @param       rnlat	the north Latitude (a Latitude)
     */
    public PeGCSExtent(double lwlon, double lslat, double rnlon, double rnlat)
    {
		m_llon    = lwlon;
		m_slat    = lslat;
		m_rlon    = rnlon;
		m_nlat    = rnlat;
		m_primem  = 0.0;
		// Equals PI/180, so the corners are taken as degrees.
		m_factor = 0.017453292519943295;
    }
    
    /**
     * Constructs an <code>PeGCSExtent</code> object instance.
     *
     * @param       lwlon	the left Longitude
     * @param       lslat	the south Latitude
     * @param       rnlon	the right Longitude
     * @param       rnlat	the north Latitude
     * @param       primem	the primem
     * @param       factor	the factor to convert units to radians
     */
    public PeGCSExtent(double lwlon, double lslat, double rnlon, double rnlat, double primem,
                       double factor)
    {
		m_llon    = lwlon;
		m_slat    = lslat;
		m_rlon    = rnlon;
		m_nlat    = rnlat;
		m_primem  = primem;
		m_factor = factor;
    }
    
    /**
     * Constructs an <code>PeGCSExtent</code> copy of the specified instance.
     *
     * @param       gcsext	the specified <code>PeGCSExtent</code> instance
     */
    public PeGCSExtent(PeGCSExtent gcsext)
    {
		m_llon    = gcsext.m_llon;
		m_slat    = gcsext.m_slat;
		m_rlon    = gcsext.m_rlon;
		m_nlat    = gcsext.m_nlat;
		m_primem  = gcsext.m_primem;
		m_factor = gcsext.m_factor;
    }

    /**
     * Calculates the intersection of its argument <code>PeGCSExtent</code>s.
     * <p>
     * The intersection rectangles are placed in the elements of <code>exts</code>,
     * expressed in the unit and primem of <code>a</code>. Missing elements
     * <code>exts[0]</code> and <code>exts[1]</code> are created.
     * <p>
     * The function returns 1 if an argument is <code>null</code> or one of the extents
     * has no latitude or longitude span, 0 if the extents do not intersect,
     * 2 if the intersection consists of more than one rectangle, 3 if it is a single
     * rectangle, and 4 if the intersection spans the whole latitude range and the
     * longitude span of <code>a</code>.
     *
     * @param      	a 	a <code>PeGCSExtent</code> whose intersection is to be computed 
     * @param   	b 	another <code>PeGCSExtent</code> whose intersection is to be computed 
     * @param   	exts 	an array of <code>PeGCSExtent</code>s at whose elements the 
     *                          intersection is to be placed
     * @return      the kind of intersection found
     */
    public static int  gcs_extent_intersect(final PeGCSExtent a, final PeGCSExtent b, 
                                            PeGCSExtent exts[])
    {
        // Longitude bounds of the result rectangles in radians, normalized by PeMath.delta; there
        // are at most two, matching exts[0] and exts[1].
        double ilws[] = new double[2];
    	double iles[] = new double[2];

	    if (b == null || a == null || exts == null)
	    {
	        return 1;
	    }

	    // The caller's array must have at least two slots; only null slots are replaced, so
	    // existing objects are reused and overwritten.
	    if (exts[0] == null)
	    {
	        exts[0] = new PeGCSExtent();
	    }
	    
	    if (exts[1] == null)
	    {
	        exts[1] = new PeGCSExtent();
	    }
	    
	    // Both outputs are zeroed first, so a slot that receives no rectangle is left with factor
	    // 0.0 and zero corners.
	    exts[0].m_llon   = 0.0;
	    exts[0].m_slat   = 0.0;
	    exts[0].m_rlon   = 0.0;
	    exts[0].m_nlat   = 0.0;
	    exts[0].m_factor = 0.0;
    	exts[0].m_primem = 0.0;
    	
    	exts[1].m_llon   = 0.0;
	    exts[1].m_slat   = 0.0;
	    exts[1].m_rlon   = 0.0;
	    exts[1].m_nlat   = 0.0;
	    exts[1].m_factor = 0.0;
	    exts[1].m_primem = 0.0;

        // Intersect 
        // Step 1: normalize a and b
        // (after the swap the *_slat value holds the larger latitude)
        
    	double pma = Math.PI / 180.0 * b.m_primem;
    	// The ra_ values come from b and the rb_ values from a. Each longitude is shifted to a
    	// zero primem and normalized by delta so the two extents can be compared.
    	double ra_llon = PeMath.delta(pma + (b.m_llon * b.m_factor));
    	double ra_rlon = PeMath.delta(pma + (b.m_rlon * b.m_factor));
    	double ra_slat = b.m_slat * b.m_factor;
    	double ra_nlat = b.m_nlat * b.m_factor;
    	
    	// Unlike the field names, after this swap *_slat holds the larger latitude and *_nlat the
    	// smaller. Every comparison below relies on that.
    	if (!(ra_slat > ra_nlat))
    	{
    	    double temp = ra_slat;
    	    ra_slat = ra_nlat;
    	    ra_nlat = temp;
    	}
    	

        pma = Math.PI / 180.0 * a.m_primem;
    	double rb_llon = PeMath.delta(pma + (a.m_llon * a.m_factor));
    	double rb_rlon = PeMath.delta(pma + (a.m_rlon * a.m_factor));
    	double rb_slat = a.m_slat * a.m_factor;
    	double rb_nlat = a.m_nlat * a.m_factor;
    	
    	if (!(rb_slat > rb_nlat))
    	{
    	    double temp = rb_slat;
    	    rb_slat = rb_nlat;
    	    rb_nlat = temp;
    	}

        // Step 2:
        // Check latitudes/longitudes for quick exit
        if (PeMacros.PE_EQ(ra_nlat, ra_slat) || PeMacros.PE_EQ(ra_llon, ra_rlon))
        {
	        return 1;
        }
        
        if (PeMacros.PE_EQ(rb_nlat, rb_slat) || PeMacros.PE_EQ(rb_llon, rb_rlon))
        {
	        return 1;
        }
	    
        // Step 3:
        // If the latitude ranges do not overlap, the extents cannot intersect.

        if ((rb_nlat >= ra_slat) || (rb_slat <= ra_nlat)) 
        {
	        return 0;
        }

        // Step 4:
        // Latitudes intersect. Find the lower and the higher
        // latitude of the intersection.

        boolean sinside = rb_nlat - ra_nlat >= 0.0 && ra_slat - rb_nlat >= 0.0;
        boolean ninside = rb_slat - ra_nlat >= 0.0 && ra_slat - rb_slat >= 0.0;

        double lslat = sinside ? rb_nlat : ra_nlat;
        double lnlat = ninside ? rb_slat : ra_slat;
        // True only when a's latitude range lies inside b's. It is one of the conditions for
        // return value 4.
        boolean onelatcontainedInOther = sinside && ninside;

        // Step 5:
        // Find whether the extents cross the dateline.

        boolean wrapdateline_a = ra_llon > ra_rlon;
    	boolean wrapdateline_b = rb_llon > rb_rlon;

        // Step 6:
        // An extent crossing the dateline is split into two longitude
        // ranges, one shifted by -2*PI and one by +2*PI.

        int ninc4a = 0;
        int ninc4b = 0;
        
        double incrla[] =  new double[2];
        double increa[] = new double[2];

        // A wrapping range is given twice so plain interval tests still work. For example, west
        // 3.0 and east -3.0 become [3.0-2PI, -3.0] and [3.0, -3.0+2PI].
        if (wrapdateline_b)
        {
            incrla[ninc4a] = rb_llon - 2. * Math.PI;
            increa[ninc4a] = rb_rlon; 
            ninc4a++;

            incrla[ninc4a] = rb_llon;
        	increa[ninc4a] = rb_rlon + 2. * Math.PI; 
        	ninc4a++;
        }
        else
        {
            incrla[ninc4a] = rb_llon; 
            increa[ninc4a] = rb_rlon; 
        	ninc4a++;
        }

        double incrlb[] = new double[2];
        double increb[] = new double[2];
        if (wrapdateline_a) 
        {
            incrlb[ninc4b] = ra_llon - 2. * Math.PI;
            increb[ninc4b] = ra_rlon; 
        	ninc4b++;

            incrlb[ninc4b] = ra_llon;
            increb[ninc4b] = ra_rlon +2. * Math.PI; 
        	ninc4b++;
        }
        else 
        {
            incrlb[ninc4b] = ra_llon; 
            increb[ninc4b] = ra_rlon; 
        	ninc4b++;
        }

	    boolean lon_intersect = false;

        outerloop:
	    for(int i=0; i<ninc4a; i++)
	    {
    	    for(int j=0; j<ninc4b; j++)
    	    {
        		// Strict inequalities: ranges that share only an endpoint do not count as
        		// intersecting.
        		lon_intersect = incrla[i] < increb[j] && increa[i] > incrlb[j];

        		if (lon_intersect)
        		{
        		    break outerloop;
        		}
    	    }
        }
    
	    // The latitudes overlap but no longitude pair overlaps.
	    if (!lon_intersect)
	    {
	        return 0;
	    }

	    // Step 7:
        // The relation has an intersection. Find the intersection extents:
        // wherever the east longitude of one range is greater than the west
        // longitude of the other and vice versa.

        int nout = 0;
	    for(int i1=0; i1<ninc4a; i1++)
	    {
    	    for(int i2=0; i2<ninc4b; i2++)
    	    {
        		if (incrla[i1] < increb[i2] && increa[i1] > incrlb[i2])
        		{
        		    // The two ranges intersect. 
            		// Find the longitude range of the intersection.    

            		boolean i1in2 = (incrla[i1] - incrlb[i2] >= 0.0) 
            		           && (increb[i2] - incrla[i1] >= 0.0);
            		
            		boolean i2in1 = (increa[i1] - incrlb[i2] >= 0.0) 
            		           && (increb[i2] - increa[i1] >= 0.0);
            		
					double west = (i1in2) ? incrla[i1]: incrlb[i2];
            	    double east = (i2in1) ? increa[i1]: increb[i2];
            	    // If this range adjoins or equals an already found 
            	    // intersection region then merge it into the old one

            		double ilw = PeMath.delta(west);
            	    double ile = PeMath.delta(east);

            	    boolean inew = true;
            	    for(int iout=0;iout<nout;iout++)
            	    {
            	        // An identical piece, already found from another pair of shifted copies,
            	        // is dropped.
            	        if (PeMacros.PE_EQ(ilw, ilws[iout]) && PeMacros.PE_EQ(ile, iles[iout]))
            	        {
            		        inew = false;
            	        }
            	        else if (PeMacros.PE_EQ(ilw, iles[iout]) 
                            || (PeMacros.PE_EQ(ilw, -Math.PI) && PeMacros.PE_EQ(iles[iout], Math.PI)))
            	        {
            		        iles[iout] = ile;
				            inew = false;
				        }
            	        else if (PeMacros.PE_EQ(ile, ilws[iout]) 
                            || (PeMacros.PE_EQ(ile, Math.PI) && PeMacros.PE_EQ(ilws[iout], -Math.PI)))
            	        {
            		        ilws[iout] = ilw;
            		        inew = false;
            	        }
            	    }

            	    if (inew)
            	    {
            	        ilws[nout] = ilw;
            		    iles[nout] = ile;
            	        nout++;
            		}
		        }
	        }
	    }

	    // Step 8:
	    // Fill out the extent rectangles with the left/right longitudes and 
	    // bottom/top latitudes found here, converted back to the units of a.

	    pma = Math.PI / 180.0 * a.m_primem;
	    for(int i1=0; i1<nout; i1++)
	    {
	        exts[i1].m_llon = PeMath.delta(ilws[i1] - pma) / a.m_factor;
	        exts[i1].m_rlon = PeMath.delta(iles[i1] - pma) / a.m_factor;
	        // The latitudes are already radians from the swap above. lslat is the smaller
	        // latitude, so m_slat is south here.
	        exts[i1].m_slat = PeMath.delta(lslat) / a.m_factor;
	        exts[i1].m_nlat = PeMath.delta(lnlat) / a.m_factor;

	        exts[i1].m_factor = a.m_factor;
	        exts[i1].m_primem = a.m_primem;	
	    }

        // Compute the span in longitude that is covered by 
        // the intersections found above.

        double sumlon = 0.0;
        for(int iout=0; iout<nout; iout++)
        {
    	    // After a merge across the antimeridian, east is less than west, so that piece adds a
    	    // negative span.
    	    sumlon += (iles[iout] - ilws[iout]);
        }
        
        // The covered longitude is compared with a's own span, so 4 means a lies fully inside b.
        boolean lonfullqualify = PeMacros.PE_EQ(sumlon,(rb_rlon-rb_llon));
        int retval =  (onelatcontainedInOther && lonfullqualify) ? 4 : 	    // 4 => Enveloping
        	           nout > 1 ?                                      2 :	    // 2 => Several rectangles
        	    	   nout == 1 ?                                     3 :	    // 3 => Single rectangle
        	    						                               0 ;
        
	    return retval;
    }

    /**
     * Sets this geographic extent to its initial state; no specified extent.
     */
    public void clear()
    { 
    	m_llon   = 0.0;
    	m_slat   = 0.0;
    	m_rlon   = 0.0;
    	m_nlat   = 0.0;
    	m_primem = 0.0;
    	// Resets the unit to degrees (PI/180), unlike the zero factor given to the outputs of
    	// gcs_extent_intersect.
    	m_factor = 0.017453292519943295;
    } 

    /**
     * Computes the area of this region on the specified spheroid.
     *
     * @param  	a	the equatorial radius of the spheroid
     * @param  	es	the eccentricity squared of spheroid 
     *
     * @return the area of this region in the units of <code>a</code> squared
     */
    public double extentArea(double a, double es)
    {
    	double area = 0.0;

        // A zero span in either direction gives area 0 without calling the area routine.
        if (!PeMacros.PE_EQ(m_llon,m_rlon)  &&  !PeMacros.PE_EQ(m_slat,m_nlat)) 
        {
    	    double s_lat = m_slat * m_factor;
    	    double n_lat = m_nlat * m_factor;

    	    // The primem is not applied, because only the longitude difference is used.
    	    double w_lon = m_llon * m_factor;
    	    double e_lon = m_rlon * m_factor;

	    	double lonspan = (e_lon - w_lon);

    	    // A dateline-crossing extent has east < west. Adding 2PI gives the eastward span, e.g.
    	    // 170 to -170 degrees gives 20 degrees.
    	    if (lonspan < 0.0) 
    	    {
    	        lonspan += 2.0 * Math.PI;
    	    }

    	    area = PeMath.lune_surface_area(a, es, s_lat, n_lat, lonspan); 
        } 

    	return area;
    }

    /**
     * Computes the area of this geographic extent on the 
     * World Geodetic System (wgs84).
     *
     * @return the area of this region in square metres
     */
    public double extentAreaWGS84()
    {
    	// The WGS84 semi-major axis in metres and the first eccentricity squared, so the result is
    	// in square metres.
    	return extentArea(6378137.,0.0066943799901413165);
    }

    /**
     * Determines whether point (lon, lat) is inside this extent.
     * Note that lon and lat do not have to be normalized.
     *
     * @param  	lon	the longitude
     * @param  	lat	the latitude
     * @param  	factor	the unit converting factor for lon/lat (i.e. degree = 1.745329251994329547e-02)
     * @param  	primem  the primem (in degrees) for lon/lat
     *
     * @return  	<code>true</code> if the point (lon,lat) is inside this extent; 
     * 			<code>false</code> otherwise
     */
    public boolean gcs_extent_inside(double lon, double lat, double factor, double primem)
    {
        double radian = 0.017453292519943295;
    	// The point is moved to a zero primem and normalized, so any longitude, including
    	// out-of-range input, compares against the normalized bounds.
    	double ttlon = PeMath.delta(lon * factor + (radian * primem));
    	double ttlat = lat * factor;

        double dummy = Math.PI / 180.0 * m_primem;
    	double wwwlon = PeMath.delta(m_llon * m_factor + dummy);
    	double eeelon = PeMath.delta(m_rlon * m_factor + dummy);

    	double ssslat = 0.0;
    	double nnnlat = 0.0;

    	// The stored latitudes may be in either order, so the larger one is taken as the north
    	// bound.
    	double ggg = m_slat * m_factor;;
    	double hhh = m_nlat * m_factor;
    
    	if (ggg > hhh)
    	{
    	    nnnlat = ggg;
    	    ssslat = hhh;
    	}
    	else
    	{
    	    nnnlat = hhh;
    	    ssslat = ggg;
    	}
    
    	boolean lonInside = false;
    	// For a wrapping extent, a point is inside if it lies east of the west bound or west of
    	// the east bound. Boundaries are inclusive in both cases.
    	if (wwwlon > eeelon)
    	{
    	    // pe_geo_gcs_extent wraps dateline
    	    if (ttlon >= wwwlon || ttlon <= eeelon)
    	    {
    	    	lonInside = true;
    	    }
    	    else 
    	    {
    	        lonInside = false;
    	    }
    	}
    	else
    	{
    	    if (ttlon >= wwwlon && ttlon <= eeelon)
    	    {
    	    	lonInside = true;
    	    }
    	    else
    	    {
    	    	lonInside = false;
    	    }
    	}
	    
    	boolean latInside = false;
    	if (ttlat >= ssslat && ttlat <= nnnlat)
    	{
    	    latInside = true;
    	}

    	return lonInside && latInside;
    } 


    /** 
     * Determine the relationship of the location (lon, lat) to
     * the current extent (i.e. <code>this</code>).
     *
     * @param  	lon	the longitude
     * @param  	lat	the latitude
     * @param  	factor	the unit converting factor for lon/lat (i.e. degree = 1.745329251994329547e-02)
     * @param  	primem  the primem (in degrees) for lon/lat
     *
     * @return 	
     * <table border=1 width="90%">
     * <tr>
     * <td>Return Value</td><td>Relationship</td>
     * </tr>
     * <tr>
     * <td>0</td><td>Outside of extent</td>
     * </tr>
     * <tr>
     * <td>1</td><td>On a side of extent</td>
     * </tr>
     * <tr>
     * <td>3</td><td>On a corner of extent</td>
     * </tr>
     * <tr>
     * <td>4</td><td>Inside of extent</td>
     * </tr>
     * </table>
     */
    public int gcs_extent_relation(double lon, double lat, double factor, double primem)
    {
    	int retval = 0;
        double radian = 0.017453292519943295;
    	// This uses the same normalization and inclusive tests as gcs_extent_inside, which decide
    	// the inside case (4).
    	double ttlon = PeMath.delta(lon * factor + (radian * primem));
    	double ttlat = lat * factor;
    	
        radian = Math.PI / 180.0 * m_primem;

    	double wwwlon = PeMath.delta(m_llon * m_factor + radian);
    	double eeelon = PeMath.delta(m_rlon * m_factor + radian);

    	double sslat = 0.0;
    	double nnlat = 0.0;

    	double ggg = m_slat * m_factor;
    	double hhh = m_nlat * m_factor;
    
    	if (ggg > hhh)
    	{
    	    sslat = hhh;
    	    nnlat = ggg;
    	}
    	else
    	{
    	    sslat = ggg;
    	    nnlat = hhh;
    	}

    	boolean lonin = false;
    	if (wwwlon > eeelon)
    	{
    	    // pe_geo_gcs_extent wraps dateline
    	    if (ttlon >= wwwlon || ttlon <= eeelon)
    	    {
    	    	lonin = true;
    	    }
    	    else 
    	    {
    	        lonin = false;;
    	    }
    	}
    	else
    	{
    	    if (ttlon >= wwwlon && ttlon <= eeelon)
    	    {
    	    	lonin = true;
	    	}
    	    else
    	    {
    	    	lonin = false;
    	    }
    	}

    	boolean latin = false;
    	if (ttlat >= sslat && ttlat <= nnlat)
    	{
    	    latin = true;
    	}

    	if (lonin && latin)
    	{
    	    retval = 4;
    	}

    	if (retval == 4)
	    {
	    	// A boundary check only applies to points already inside. PE_EQ tolerance decides
	    	// whether the point is on a side or corner.
	    	if (PeMacros.PE_EQ(ttlon,wwwlon) 
                || PeMacros.PE_EQ(ttlat,sslat) 
                || PeMacros.PE_EQ(ttlon,eeelon) 
                || PeMacros.PE_EQ(ttlat,nnlat))
	    	{
	        	retval = 1;

	        	// Equal to both a longitude bound and a latitude bound means a corner.
	        	if ((PeMacros.PE_EQ(ttlon,wwwlon) || PeMacros.PE_EQ(ttlon,eeelon)) 
        	      && (PeMacros.PE_EQ(ttlat,sslat) || PeMacros.PE_EQ(ttlat,nnlat)))
            	{
            	    retval = 3;
            	}
	    	}
    	}

    	return retval;
    }

    /**
     * Returns the left longitude of this geographic region.
     *
     * @return 	the left longitude
     */
    public double getLLon()
    {
    	return m_llon;
    }

    /**
     * Returns the south latitude of this geographic region.
     *
     * @return 	the south latitude
     */
    public double getSLat()
    {
    	return m_slat;
    }

    /**
     * Returns the right longitude of this geographic region.
     *
     * @return 	the right longitude
     */
    public double getRLon()
    {
    	return m_rlon;
    }

    /**
     * Returns the north latitude of this geographic region.
     *
     * @return 	the north latitude
     */
    public double getNLat()
    {
    	return m_nlat;
    }

    /**
     * Returns the primem (in degrees) of the underlying geographic
     * coordinate system of this geographic region.
     *
     * @return 	the primem
     */
    public double getPrimem()
    {
    	return m_primem;
    }

    /**
     * Returns the unit factor converting the underlying units to radians
     * (e.g. 1.745329251994329547e-02 for a Degree)
     *
     * @return 	the unit factor converting the underlying units to radians
     */
    public double getFactor()
    {
    	return m_factor;
    }

    /**
     * Determines whether no area is specifed by the current geographic extent.
     *
     * @return 	<code>true</code> if no area is specifed by the current geographic extent; 
     *			<code>false</code> otherwise
     */
    public boolean isEmpty()
    {
    	// Uses raw stored values: an extent whose west bound is greater than its east bound
    	// (crossing the dateline), or whose latitudes are stored north-first, reports empty.
    	if( (m_llon >= m_rlon) || (m_slat >= m_nlat))
        {
    	    return true;
        }
    	else
        {
    	    return false;
        }
    }

    /**
     * Determines whether argument given extent is equal to this extent.
     *
     * @param  gcsext	the geographic region to compare this geographic region against
     *
     * @return 	<code>true</code> if the two objects are equal; <code>false</code> otherwise
     */
    public boolean isEqual(final PeGCSExtent gcsext)
    {
	    if (gcsext == null)
	    {
	        return false;
	    }

	    // Compares stored values field by field with tolerance, so the same region in other units
	    // or another primem is not equal.
	    return(PeMacros.PE_EQ(this.m_llon, gcsext.m_llon)
	    	   && PeMacros.PE_EQ(this.m_slat, gcsext.m_slat)
	    	   && PeMacros.PE_EQ(this.m_rlon, gcsext.m_rlon)
	    	   && PeMacros.PE_EQ(this.m_nlat, gcsext.m_nlat)
	    	   && PeMacros.PE_EQ(this.m_primem, gcsext.m_primem)
	    	   && PeMacros.PE_EQ(m_factor, gcsext.m_factor));
    }

    /**
     * Determines whether this extent equals the whole world extent.
     *
     * @return 	<code>true</code> if the current extent equals the whole world lon/lat extent;
     *  			<code>false</code> otherwise
     */
    public boolean isWorld()
    {
    	double dummy = Math.PI / 180.0 * m_primem;

    	// No range check on the latitudes; only exactly -PI/2 to PI/2 qualifies.
    	double wwwlon = m_llon * m_factor + dummy;
    	double eeelon = m_rlon * m_factor + dummy;
    
    	wwwlon = PeMath.delta(wwwlon);
    	eeelon = PeMath.delta(eeelon);
    
    	double ssslat = m_slat * m_factor;
    	double nnnlat = m_nlat * m_factor;

	    boolean retval = (PeMacros.PE_EQ(ssslat,(-Math.PI / 2.)) )
	    			&&(PeMacros.PE_EQ(nnnlat,(Math.PI / 2.)) )
	    			&&(PeMacros.PE_EQ(eeelon - wwwlon,2*Math.PI));

    	return retval;
    } 

    /**
     * Sets the unit converting factor (to radians).
     *
     * @param       factor	the unit converting factor (to radians)
     */
    public void setFactor(double factor)
    {
    	m_factor = factor;
    }

    /**
     * Sets the left Longitude.
     *
     * @param       llon	the left Longitude (a Longitude)
     */
    public void setLLon(double llon)
    {
    	m_llon = llon;
    }
	    
    /**
     * Sets the north Latitude.
     *
     * @param       nlat	the north Latitude (a Latitude)
     */
    public void setNLat(double nlat)
    {
    	m_nlat = nlat;
    }

    /**
     * Sets the primem.
     *
     * @param       primem	the primem
     */
    public void setPrimem(double primem)
    {
    	m_primem = primem;
    }

    /**
     * Sets the right Longitude.
     *
     * @param       rlon	the right Longitude (a Longitude)
     */
    public void setRLon(double rlon)
    {
    	m_rlon = rlon;
    }

    /**
     * Sets the south Latitude.
     *
     * @param       slat	the south Latitude (a Latitude)
     */
    public void setSLat(double slat)
    {
    	m_slat = slat;
    }
}
