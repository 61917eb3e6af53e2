package com.esri.sde.sdk.pe.engine;

/**
 * Like the center variant, but only rotates the base output. No origin shift is applied, so
 * dvals[7] is never read here.
 */
final class PePrjHotineObliqueMercatorTwoPointNaturalOrigin {
	/**
	 * The list entry for this projection
	 *
	 */
	static PeProjListEntry vector = new PeProjListEntry
		(
			43025,
			"ESRI",
			"10.1.0",
			"Hotine_Oblique_Mercator_Two_Point_Natural_Origin",
			PePrjHotineObliqueMercatorTwoPointNaturalOrigin.fwd(),
			PePrjHotineObliqueMercatorTwoPointNaturalOrigin.inv(),
			PePrjHotineObliqueMercatorTwoPointNaturalOrigin.pcsconst()
			);

	/**
	 * 
	 * Returns a new instance of the projection
	 */
	static PeProjectionFunction fwd() { return new PePrjHotineObliqueMercatorTwoPointNaturalOrigin().new Forward(); }
	
	/**
	 * Returns a new instance of the inverse projection
	 */
	static PeProjectionFunction inv() { return new PePrjHotineObliqueMercatorTwoPointNaturalOrigin().new Inverse(); }
	
	/**
	 * Returns a new instance of the precalculation function for this projection
	 */
	static PePCSConstFunction pcsconst() { return new PePrjHotineObliqueMercatorTwoPointNaturalOrigin().new PCSConstFunc(); }

	/**
	 * Forward projection
	 *
	 */
	final class Forward implements PeProjectionFunction
	{
		@Override
		public int func(double[] pcsDefs, double[] pcsExtra, int count, double[][] points, int[] ivals, double[] dvals)
		{
			int ret;
			// precalculation
			if (dvals == null)
			{
				// Computes the constants when none are cached. A null result returns 0 without
				// projecting anything.
				PeConstants c = PePrjHotineObliqueMercatorTwoPointNaturalOrigin.pcsconst().func(pcsDefs, pcsExtra);
				if (c == null) return 0;
				dvals = c.getDvals();
				ivals = c.getIvals();
			}

			// get the cached variables
			double sr	= dvals[5];
			double cr	= dvals[6];

			// do the forward projection
			ret = PePrjHotineTwoPoint.fwd().func(pcsDefs, pcsExtra, count, points, ivals, dvals);

			// rotate points
			for (int pt=0; pt<count; pt++)
			{
				double xtmp	=  points[pt][0];
				double ytmp	=  points[pt][1];
				// Same rotation as the center variant, with no y offset. Its exact transpose in
				// the inverse restores the base coordinates.
				points[pt][0] = ( xtmp * cr) + (ytmp * sr);
				points[pt][1] = ( ytmp * cr) - (xtmp * sr);
			}
			return ret;
		}
	}
	
	/**
	 * Inverse projection
	 *
	 */
	final class Inverse implements PeProjectionFunction
	{
		@Override
		public int func(double[] pcsDefs, double[] pcsExtra, int count, double[][] points, int[] ivals, double[] dvals)
		{
			// precalculation
			if (dvals == null)
			{
				PeConstants c = PePrjHotineObliqueMercatorTwoPointNaturalOrigin.pcsconst().func(pcsDefs, pcsExtra);
				if (c == null) return 0;
				dvals = c.getDvals();
				ivals = c.getIvals();
			}

			// get the cached variables
			double sr	= dvals[5];
			double cr	= dvals[6];

			// unrotate points
			for (int pt=0; pt<count; pt++)
			{
				double xtmp	=  points[pt][0];
				double ytmp	=  points[pt][1];
				points[pt][0] = ( xtmp * cr) - (ytmp * sr);
				points[pt][1] = ( xtmp * sr) + (ytmp * cr);
			}

			// The base inverse runs last and sees the unrotated points.
			return PePrjHotineTwoPoint.inv().func(pcsDefs, pcsExtra, count, points, ivals, dvals);
		}
	}

	/**
	 * Precalculation function
	 *
	 */
	final class PCSConstFunc implements PePCSConstFunction
	{
		@Override
		public PeConstants func(double[] pcsdef, double[] extra)
		{
			return PePrjHotineTwoPoint.pcsconst().func(pcsdef, extra);
		}
	}
	
}
