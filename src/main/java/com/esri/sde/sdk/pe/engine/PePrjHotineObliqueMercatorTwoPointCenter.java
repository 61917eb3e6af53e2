package com.esri.sde.sdk.pe.engine;

/**
 * Wraps the two-point Hotine projection and then shifts and rotates its output so the origin sits
 * at the center of the line. The constants come from PePrjHotineTwoPoint, and this class reads
 * slots 5 to 7 of them.
 */
final class PePrjHotineObliqueMercatorTwoPointCenter {
	/**
	 * The list entry for this projection
	 *
	 */
	static PeProjListEntry vector = new PeProjListEntry
		(
			43035,
			"ESRI",
			"10.1.0",
			"Hotine_Oblique_Mercator_Two_Point_Center",
			PePrjHotineObliqueMercatorTwoPointCenter.fwd(),
			PePrjHotineObliqueMercatorTwoPointCenter.inv(),
			PePrjHotineObliqueMercatorTwoPointCenter.pcsconst()
			);
	
	/**
	 * 
	 * Returns a new instance of the projection
	 */
	static PeProjectionFunction fwd() { return new PePrjHotineObliqueMercatorTwoPointCenter().new Forward(); }
	
	/**
	 * Returns a new instance of the inverse projection
	 */
	static PeProjectionFunction inv() { return new PePrjHotineObliqueMercatorTwoPointCenter().new Inverse(); }
	
	/**
	 * Returns a new instance of the precalculation function for this projection
	 */
	static PePCSConstFunction pcsconst() { return new PePrjHotineObliqueMercatorTwoPointCenter().new PCSConstFunc(); }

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
				// When no cached constants are passed, they are computed here. A null result stops
				// the call with 0 and leaves the points untouched.
				PeConstants c = PePrjHotineObliqueMercatorTwoPointCenter.pcsconst().func(pcsDefs, pcsExtra);
				if (c == null) return 0;
				dvals = c.getDvals();
				ivals = c.getIvals();
			}
			
			// get the cached variables
			double sr	= dvals[5];
			double cr	= dvals[6];
			double ey0	= dvals[7];

			// do the forward projection
			ret = PePrjHotineTwoPoint.fwd().func(pcsDefs, pcsExtra, count, points, ivals, dvals);

			// shift and rotate points so origin is at the center of the line
			for (int pt=0; pt<count; pt++)
			{
				double xtmp	= points[pt][0];
				// The offset ey0 is subtracted before rotating. The inverse adds it back only
				// after unrotating, so the two steps must stay in this order for the round trip to
				// hold.
				double ytmp = points[pt][1] - ey0;
				// This is a clockwise rotation by the angle whose sine is sr and cosine is cr. The
				// inverse applies the transpose. For example, with sr=1 and cr=0, (x,y) maps to
				// (y,-x).
				points[pt][0] = ( xtmp * cr) + (ytmp * sr);
				points[pt][1] = (-xtmp * sr) + (ytmp * cr);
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
				PeConstants c = PePrjHotineObliqueMercatorTwoPointCenter.pcsconst().func(pcsDefs, pcsExtra);
				if (c == null) return 0;
				dvals = c.getDvals();
				ivals = c.getIvals();
			}
			
			// get the cached variables
			double sr	= dvals[5];
			double cr	= dvals[6];
			double ey0	= dvals[7];

			// unrotate points and shift them back
			for (int pt=0; pt<count; pt++)
			{
				double xtmp	=  points[pt][0];
				double ytmp	=  points[pt][1];
				points[pt][0] = ( xtmp * cr) - (ytmp * sr);
				points[pt][1] = ( xtmp * sr) + (ytmp * cr) + ey0;
			}

			// The inverse must run after unrotating, because the base inverse expects coordinates
			// in the unrotated two-point frame.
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
			// Shares the constant layout with the base two-point projection, so the forward and
			// inverse indices 5 to 7 depend on that layout.
			return PePrjHotineTwoPoint.pcsconst().func(pcsdef, extra);
		}
	}
}
