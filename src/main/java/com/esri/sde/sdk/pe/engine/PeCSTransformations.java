package com.esri.sde.sdk.pe.engine;

import java.lang.reflect.Array;

/**
 * Static coordinate conversions between a projected system and its geographic base; every method
 * overwrites the given points in place and returns the status of the projection function, or 0
 * when constants cannot be loaded.
 */
public final class PeCSTransformations
{
	/**
	 * Geographic to projected cartographic transformation,
	 * array format.
	 * 
	 * @param projcs PeProjcs object
	 * @param npnts number of input geographic points to convert
	 * @param pnts  array containing the geographic points to convert
	 * @return int 0 - if the coordinate can not be projected
	 */
	public static int geogToProj(
							PeProjcs projcs,
							int npnts,
							double[] pnts)
	{
		int status;
		double[][] dpnts;
		
		// Packs the flat x,y,x,y... array into npnts rows of two so the two-dimensional overload
		// can work on it; the results are copied back afterwards, so the caller's array holds the
		// output.
		dpnts = (double[][])Array.newInstance(double.class, new int[]{npnts,2});
		PeArrays.toDoubleDimension(
						pnts,
						dpnts,
						npnts);
		
		status = PeCSTransformations.geogToProj(
										projcs,
										npnts,
										dpnts);
		
		PeArrays.toSingleDimension(
						dpnts,
						pnts,
						npnts);
		
		return status;
	}
	
	/**
	 * Geographic to projected cartographic transformation,
	 * double dimension array format.
	 * 
	 * @param projcs PeProjcs object
	 * @param npnts number of input geographic points to convert
	 * @param pnts  array containing the geographic points to convert
	 * @return int 0 - if the coordinate can not be projected
	 */
	public static int geogToProj(
							PeProjcs projcs,
							int      npnts,
							double[][] pnts)
	{
		int    status       = 1;
		double[] sp         = new double[2];
		double[] cp         = new double[16];
		int[]    pci        = null;
		double[] pcd        = null;

		/*
		 * Local storage of spheroid, conversion units and projection info:
		 */
		PeGeogcs geogcs = projcs.getGeogcs();
		
		PeSpheroid  spheroid  = geogcs.getDatum().getSpheroid();
		PeUnit      angularUnit = geogcs.getUnit();
		PeProjection projection = projcs.getProjection();
		PeParameter[] params   = projcs.getParameters();

		PeUnit      linearUnit      = projcs.getUnit();
		
		double unit1 = angularUnit.getUnitFactor();
		double unit2 = linearUnit.getUnitFactor();
		
		/*
		 * Get ellipsoid parameters:
		 */
		sp[0] = spheroid.getAxis();
		sp[1] = spheroid.getFlattening();
		// Turns flattening f into squared eccentricity e2 = f(2 - f); for f = 1/298.257223563 this
		// gives about 0.00669438.
		sp[1] *= (2.0 - sp[1]);

		/*
		 * Get projection function:
		 */
		PeProjectionFunction prjfun1 = projection.getForward();

		/*
		 * Construct parameter vector:
		 */
		for (int i = 0;  i < 16; ++i)
		{
			// Parameters that are absent stay 0.0 here, and a few of them get defaults below.
			if (params[i] != null)
			{
				cp[i] = params[i].getValue();
			}
		}
		
		/* Convert angular and some other parameters to radians: */

		cp[ 6] *= unit1;
		// Only the angular slots are scaled to radians; slots 0, 1 and 15 are linear and get unit2
		// instead, which converts them to meters.
		cp[ 2] *= unit1;
		cp[ 3] *= unit1;
		cp[ 8] *= unit1;
		cp[ 4] *= unit1;
		cp[ 9] *= unit1;
		cp[10] *= unit1;
		cp[11] *= unit1;
		cp[ 7] *= unit1;
		cp[14] *= unit1;
		cp[15] *= unit2;
		cp[ 0] *= unit2;
		cp[ 1] *= unit2;
		// Slot 15 has already been scaled by unit2 once, so a parameter with code 100005 ends up
		// scaled by unit2 twice.
		if (params[15] != null)
		{
			if (params[15].getCode() == 100005)
			{
				cp[15] *= unit2;
			}
		}
		
		/*
		 * Set missing parameters, derived from others:
		 */
		if (params[5] == null)
		{
			cp[5] = 1.0;
		}
		if (params[4] == null)
		{
			// The fallback for slot 4 reads slot 3 after slot 3 has already been converted to
			// radians, so no second conversion is needed.
			cp[4] = cp[3];
		}
		if ((params[3] == null) &&
			(params[4] != null))
		{
			cp[3] = cp[4];
		}
		if (params[12] == null)
		{
			cp[12] = 1.0;
		}
		if (params[13] == null)
		{
			cp[13] = 1.0;
		}
		
		/*
		 * Load the constants if needed; a status of -1 cannot be used:
		 */
		switch (projcs.getConstStatus()) 
		{
			// A status of -1 means the constants cannot be used, and 0 means they have not been
			// loaded yet, so both are handled before the constants are read.
			case -1:
				return(0);

			case 0:
				if (!projcs.loadConstants())
				{
					return(0);
				}
				break;

			default:
				break;
		}
		
		/*
		 * Get the PCS constants:
		 */
		PeConstants pcsConstants = projcs.getPCSConstants();
		// When no constants object exists, pci and pcd are passed to the projection function as
		// null.
		if (pcsConstants != null)
		{
			pci = pcsConstants.getIvals();
			pcd = pcsConstants.getDvals();
		}

		/*
		 * Convert input lat long to radians:
		 */
		for (int i = npnts - 1; i >= 0; --i)
		{
			// Input must be in the geographic system's angular unit, with column 0 holding
			// longitude and column 1 latitude.
			pnts[i][1] *= unit1;   /* Latitude  */
			pnts[i][0] *= unit1;   /* Longitude */
		}
		
		/*
		 * Project the coordinates:
		 */
		status = prjfun1.func(
						sp,
						cp,
						npnts,
						pnts,
						pci,
						pcd);
		
		/*
		 * Add false origin and convert output X, Y from meters to
		 * correct linear units:
		 */
		if (status >= 0)
		{
			// Adds the false origin while the values are still in meters and only then divides by
			// the linear unit; doing these in the other order would shift every point by the wrong
			// amount.
			for (int i = npnts - 1; i >= 0; --i)
			{
				pnts[i][0] += cp[0];   /* add false easting  */
				pnts[i][1] += cp[1];   /* add false northing */
				pnts[i][0] /= unit2;   /* X to linear units */
				pnts[i][1] /= unit2;   /* Y to linear units */
			}
		}
		
		return status;
	}

	/**
	 * Projection to geographic transformation, double precision, array format.
	 * 
	 * @param projcs PeProjcs object
	 * @param npnts number of input projected points to convert
	 * @param pnts  array containing the projected points to convert
	 * @return int 0 - if the coordinate can not be projected
	 */
	public static int projToGeog(
							PeProjcs projcs,
							int npnts,
							double[] pnts)
	{
		int status;
		double[][] dpnts;
		
		dpnts = (double[][])Array.newInstance(double.class, new int[]{npnts,2});
		PeArrays.toDoubleDimension(
						pnts,
						dpnts,
						npnts);
		
		// A central longitude of 0.0 selects the branch that only converts units and never
		// re-centres longitudes.
		status = PeCSTransformations.projToGeogCenter(
												projcs,
												npnts,
												dpnts,
												0.0);
		
		PeArrays.toSingleDimension(
						dpnts,
						pnts,
						npnts);
		
		return status;
	}
	
	/**
	 * Projection to geographic transformation, double precision, double dimension array format.
	 * 
	 * @param projcs PeProjcs object
	 * @param npnts number of input projected points to convert
	 * @param pnts  array containing the projected points to convert
	 * @return int 0 - if the coordinate can not be projected
	 */
	public static int projToGeog(
							PeProjcs projcs,
							int npnts,
							double[][] pnts)
	{
		int    status;
	    
		status = PeCSTransformations.projToGeogCenter(
										projcs,
										npnts,
										pnts,
										0.0);
		
		return status;
	}

	/**
	 * Projection to geographic transformation, double precision, array format,
	 * matching the specified central meridian.
	 * 
	 * @param projcs PeProjcs object
	 * @param npnts number of input projected points to convert
	 * @param pnts  array containing the projected points to convert
	 * @param ccen  value of central longitude.
	 * @return int 0 - if the coordinate can not be projected
	 */
	public static int projToGeogCenter(
								PeProjcs projcs,
								int npnts,
								double[] pnts,
								double ccen)
	{
		int status;
		double[][] dpnts;
		
		dpnts = (double[][])Array.newInstance(double.class, new int[]{npnts,2});
		PeArrays.toDoubleDimension(
								pnts,
								dpnts,
								npnts);
		
		status = PeCSTransformations.projToGeogCenter(
												projcs,
												npnts,
												dpnts,
												ccen);
		
		PeArrays.toSingleDimension(
						dpnts,
						pnts,
						npnts);
		
		return status;
	}
	
	/**
	 * Projected to geographic transformation,
	 * double dimension array format.
	 * 
	 * @param projcs PeProjcs object
	 * @param npnts number of input projected points to convert
	 * @param pnts  array containing the projected points to convert
	 * @param ccen  value of central longitude.
	 * @return int 0 - if the coordinate can not be projected
	 */
	public static int projToGeogCenter(
								PeProjcs projcs,
								int      npnts,
								double[][] pnts,
								double ccen)
	{
		int    status       = 1;
		double[] sp         = new double[2];
		double[] cp         = new double[16];
		int[]    pci        = null;
		double[] pcd        = null;

		/*
		 * Local storage of spheroid, conversion units and projection info:
		 */
		PeGeogcs geogcs = projcs.getGeogcs();
		
		PeSpheroid   spheroid  = geogcs.getDatum().getSpheroid();
		PeUnit       angularUnit = geogcs.getUnit();
		PeProjection projection = projcs.getProjection();
		PeParameter[] params   = projcs.getParameters();

		PeUnit      linearUnit      = projcs.getUnit();
		
		double unit1 = angularUnit.getUnitFactor();
		double unit2 = linearUnit.getUnitFactor();

		/*
		 * Get ellipsoid parameters:
		 */
		sp[0] = spheroid.getAxis();
		sp[1] = spheroid.getFlattening();
		sp[1] *= (2.0 - sp[1]);

		/*
		 * Get projection function:
		 */
		PeProjectionFunction prjfun2 = projection.getInverse();

		/*
		 * Construct parameter vector:
		 */
		for (int i = 0; i < 16; ++i)
		{
			if (params[i] != null)
			{
				cp[i] = params[i].getValue();
			}
		}

		/* Convert angular and some other parameters to radians: */

		cp[ 6] *= unit1;
		cp[ 2] *= unit1;
		cp[ 3] *= unit1;
		cp[ 8] *= unit1;
		cp[ 4] *= unit1;
		cp[ 9] *= unit1;
		cp[11] *= unit1;
		cp[10] *= unit1;
		cp[ 7] *= unit1;
		cp[14] *= unit1;
		cp[15] *= unit2;
		cp[ 0] *= unit2;
		cp[ 1] *= unit2;
		if (params[15] != null)
		{
			if (params[15].getCode() == 100005)
			{
				cp[15] *= unit2;
			}
		}
		
		/*
		 * Set missing parameters, derived from others:
		 */
		if (params[5] == null)
		{
			cp[5] = 1.0;
		}
		if (params[4] == null)
		{
			cp[4] = cp[3];
		}
		if ((params[3] == null) &&
				(params[4] != null))
		{
			cp[3] = cp[4];
		}
		if (params[12] == null)
		{
			cp[12] = 1.0;
		}
		if (params[13] == null)
		{
			cp[13] = 1.0;
		}
		
		/*
		 * Re-specify the central meridian.
		 */
		ccen *= unit1;
		
		/*
		 * Load the constants if needed; a status of -1 cannot be used:
		 */
		switch (projcs.getConstStatus())
		{
			case -1:
				return(0);
			
			case 0:
				if (!projcs.loadConstants())
				{
					return(0);
				}
				break;
			
			default:
				break;
		}
		
		/*
		 * Get the PCS constants:
		 */
		PeConstants pcsConstants = projcs.getPCSConstants();
		if (pcsConstants != null)
		{
			pci = pcsConstants.getIvals();
			pcd = pcsConstants.getDvals();
		}
		
		/*
		 * Convert input X, Y from user units to meters and subtract false origin:
		 */
		for (int i = npnts - 1; i >= 0; --i)
		{
			// This reverses the forward path: it converts to meters first and then removes the
			// false easting and northing, which are also in meters.
			pnts[i][0] *= unit2;   /* X to meters   */
			pnts[i][1] *= unit2;   /* Y to meters   */
			pnts[i][0] -= cp[0];   /* remove false easting  */
			pnts[i][1] -= cp[1];   /* remove false northing */
		}
		
		/*
		 * Transform the projected coordinates to geographic:
		 */
		status = prjfun2.func(
						sp,
						cp,
						npnts,
						pnts,
						pci,
						pcd);
		
		/*
		 * Un-normalize central meridian:
		 */
		if (PeMacros.PE_ZERO(ccen))
		{
			for (int i = npnts - 1; i >= 0; --i)
			{                /* Convert output radians to angular units */
				pnts[i][1] /= unit1;
				pnts[i][0] /= unit1;
			}
		}
		else
		{
			for (int i = npnts - 1; i >= 0; --i)
			{
				// Re-centres each longitude relative to ccen while both are still in radians, and
				// only then divides by the unit.
				pnts[i][0] = PeMath.delta_center(
										pnts[i][0],
										ccen);
				pnts[i][1] /= unit1;
				pnts[i][0] /= unit1;
			}
		}
		
		return status;
	}
	
	/**
	 * Projection to geographic coordinate system transformation.
	 * @param projcs PeProjcs object
	 * @param npnts number of input points to convert
	 * @param inpnts array of input points to convert
	 * @param ciflag conversion flag (0 - projected to geographic,
	 *               1 - geographic to projected)
	 * @return int 0 - if the coordinate can not be projected
	 */
	public static int projGeog(
						PeProjcs projcs,
						int npnts,
						double[] inpnts,
						int ciflag)
	{
		int status = 0;
		
		// Any ciflag other than 0 or 1 leaves the points unchanged and returns 0.
		switch (ciflag)
		{
			case 0:
					status = PeCSTransformations.projToGeog(
													projcs,
													npnts,
													inpnts);
					break;
					
			case 1:
					status = PeCSTransformations.geogToProj(
													projcs,
													npnts,
													inpnts);
					break;
		}
		
		return status;
	}
	
	/**
	 * Projection to geographic coordinate system transformation.
	 * 
	 * @param projcs PeProjcs object
	 * @param npnts number of input points to convert
	 * @param inpnts array of input points to convert of form
	 *                       <inpnts[npnts][2]>
	 * @param ciflag conversion flag (0 - projected to geographic,
	 *               1 - geographic to projected)
	 * @return int 0 - if the coordinate can not be projected
	 */
	public static int projGeog(
						PeProjcs projcs,
						int       npnts,
						double[][] inpnts,
						int       ciflag)
	{
		int status = 0;
		
		switch (ciflag)
		{
			case 0:
					status = PeCSTransformations.projToGeog(
													projcs,
													npnts,
													inpnts);
					break;
					
			case 1:
					status = PeCSTransformations.geogToProj(
													projcs,
													npnts,
													inpnts);
					break;
		}
		
		return status;
	}
	
}
