package com.esri.sde.sdk.sg;

/**
 * Point-on-arc test built from two side tests against the arc's end rays.
 */
class OnArc {
	/**
	* function SgsPointOnArc determines whether a point is on an arc. 
	*/
	static int SgsPointOnArc(SgSimpleIntPoint pt, POSARC inarc) // i :
																// pointer to
																// arc to be
																// tested
	{
		double toparc; // flag indicating whether the point is on the top of
						// the arc
		int abovetop;
		int belowbot;

		// Works on a copy, so the caller's arc points are never changed here.
		POSARC nearc = ((POSARC) inarc).copy(); // make a scratch copy to
												// conserve the inputs

		toparc = GMath.SgsSideTest(nearc.center, nearc.p1, pt); // is the
																		// point
																		// on
																		// top
																		// of
																		// the
																		// arc
																		// ?
		abovetop = toparc >= 0 ? 1 : 0;

		toparc = GMath.SgsSideTest(nearc.center, nearc.p2, pt); // if its
																		// below
																		// (normal
																		// case)
		belowbot = toparc <= 0 ? 1 : 0;

		// The two side tests disagree, so the answer depends on which way p2 turns from p1 around
		// the center.
		if ((abovetop ^ belowbot) != 0)
		// if point on wrong side of arc then concave case
		{
			toparc = GMath.SgsSideTest(nearc.center, nearc.p1, nearc.p2);
			// we want +1 for ABOVE TOP and 0 for BELOW BOT
			return toparc <= 0 ? 1 : 0;
		} else
			// normal case
			return abovetop;
	} // SgsPointOnArc
}
