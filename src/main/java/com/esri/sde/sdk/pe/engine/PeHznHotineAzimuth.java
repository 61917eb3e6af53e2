/*
 * Builds the boundary of the area that an oblique projection covers, given a center point and an
 * azimuth. The boundary is in geographic longitude and latitude in radians and comes back as a
 * one-element PeHorizon array. The horizongcs factory hands out a GCSHorizon. Its func reads the
 * spheroid and three projection parameters, normalizes them, derives the projection's pole and the
 * center point opposite it, and then builds either a two-corner rectangle (kind 0) or a densified
 * closed ring around a geodesic line (kind 1). A ring is projected through
 * PeCSTransformations.geogToProj so that points where its projected outline folds back can be
 * dropped before the result is copied out.
 */
package com.esri.sde.sdk.pe.engine;

import java.lang.reflect.Array;

final class PeHznHotineAzimuth
{
    /**
     * Creates a throwaway outer instance because GCSHorizon is an inner class and needs one; the
     * returned function keeps no state between calls.
     */
    static PeHorizonFunction horizongcs()
    {
    	return (new PeHznHotineAzimuth()).new GCSHorizon();
    }

    /**
     * Horizon function whose every func call recomputes everything from its two arguments and
     * allocates its own buffers.
     */
    final class GCSHorizon implements PeHorizonFunction
    {
		/**
		 * Reads a = spheroid[0] and e = spheroid[1], where e acts as a squared eccentricity
		 * (sqrt(1 - e) gives the axis ratio). It also reads the center longitude, center latitude
		 * and azimuth from params[10], params[11] and params[7], all in radians. Returns one
		 * PeHorizon, or null when building the temporary coordinate systems throws
		 * PeProjectionException.
		 */
		@Override
		public PeHorizon[] func(double spheroid[], double params[])
		{
			final double a = spheroid[0];
			final double e = spheroid[1];
			double lamc = params[10];
			double phic = params[11];
			double alpha = params[7];
			// Allocated only on the ring paths, where it holds densified segments first, then the
			// assembled ring, then its projected copy.
			double[][] bigpts = null;

			// Out-parameter holders filled by the PeLineType calls; the azNorth/bazNorth and
			// azSouth/bazSouth pairs keep the two azimuth outputs of the distance calls from the
			// center to the northern and southern points.
			PeDouble distp = new PeDouble();
			PeDouble azNorth = new PeDouble();
			PeDouble bazNorth = new PeDouble();
			PeDouble azSouth = new PeDouble();
			PeDouble bazSouth = new PeDouble();
			PeDouble azp = new PeDouble();
			PeDouble radp = new PeDouble();
			PeDouble lamp = new PeDouble();	/* temp for computed longitude */
			PeDouble phip = new PeDouble();	/* temp for computed latitude */
			// Sixteen slots indexed like params; only slots 0, 1, 5, 7, 10 and 11 are filled
			// before the projection is built, and the rest stay null.
			PeParameter parameters[] = new PeParameter[16];

			// A center exactly on a pole is moved a hair off it, so cos(phic) is not zero in the
			// divisions below. At the north pole lamc becomes alpha + π and alpha becomes 0; at
			// the south pole lamc becomes alpha and alpha becomes π.
			if (PeMacros.PE_EQ(PeMacros.PE_ABS(phic), 1.5707963267948966))
			{
				phic = PeMacros.PE_SGN(1.5707961267948967, phic);
				lamc = phic > 0.0 ? PeMath.delta(alpha+Math.PI) : PeMath.delta(alpha);
				alpha = phic > 0.0 ? 0.0 : Math.PI;
			}

			// After PeMath.delta, alpha is folded into (−π/2, π/2] by subtracting π with its sign.
			// For example 2.0 becomes 2.0 − π ≈ −1.1416, and a value equal to ±π/2 within
			// tolerance is stored as +π/2.
			alpha = PeMath.delta(alpha);

			if (PeMacros.PE_EQ(PeMacros.PE_ABS(alpha), 1.5707963267948966))
			{
				alpha = 1.5707963267948966;
			}
			else if (PeMacros.PE_ABS(alpha) > 1.5707963267948966)
			{
				alpha -= PeMacros.PE_SGN(Math.PI, alpha);
			}

			double cphic = Math.cos(phic);
			double sphic = Math.sin(phic);
			if (PeMacros.PE_ABS(alpha) != 1.5707963267948966)
			{
				Math.cos(alpha);
			}

			// Constants of the projection at the center. isoTerm is bFactor times the isometric
			// latitude of the conformal latitude, and is zero for an equatorial center. dFactor
			// compares aFactor with the parallel radius a·cos(phic)/w(e, phic).
			double bFactor = Math.sqrt(1.0 + e*cphic*cphic*cphic*cphic/(1.0-e));
			double aFactor = bFactor*a*Math.sqrt(1.0-e)/(1.0 - sphic*(e*sphic));
			double isoTerm = bFactor*(phic == 0.0 ? 0.0 : Math.log(Math.tan(0.7853981633974483 + PeMath.phi_to_chi(e, phic)/2.0)));
			double dFactor = aFactor/(a*cphic/PeMath.w(e, phic));
			// Clamping to at least 1 keeps sqrt(dFactor² − 1) real in eFactor and keeps
			// sin(alpha)/dFactor inside asin's domain.
			if (dFactor < 1.0)
				dFactor = 1.0;

			// eFactor takes the hemisphere of phic through PE_SGN(1.0, phic); gamma0 equals alpha
			// exactly when dFactor is 1.
			double eFactor = Math.log(Math.sqrt(dFactor*dFactor-1.0)+dFactor)*PeMacros.PE_SGN(1.0, phic) - isoTerm;
			double gamma0 = Math.asin(Math.sin(alpha)/dFactor);
			double sinArg = Math.sinh(isoTerm+eFactor)*Math.tan(gamma0);
			// Rounding can push the product just past ±1; clamping stops the asin below from
			// returning NaN.
			if (PeMacros.PE_ABS(sinArg) > 1.0)
			{
				if (sinArg < 0.0)
					sinArg = -1.0;
				else
					sinArg = 1.0;
			}

			/* longitude and latitude of the projection's pole */
			double lam0 = PeMath.delta(lamc - Math.asin(sinArg)/bFactor);
			// Turns the exponential of −eFactor/bFactor back into a conformal latitude and then a
			// geodetic one. With eFactor = 0 it gives 2·atan(1) − π/2 = 0, a pole on the equator.
			double phiPole = PeMath.chi_to_phi(e, Math.atan(Math.pow(Math.E, -eFactor/bFactor))*2.0 - 1.5707963267948966);

			PeHorizon horizons[];
			// A pole on the equator together with a gamma0 of ±π/2 gives a 358° wide rectangle
			// centred on lam0 that stops 1° short of each pole.
			if (PeMacros.PE_ZERO(phiPole) && PeMacros.PE_EQ(PeMacros.PE_ABS(gamma0), 1.5707963267948966))
			{
				int[] size1 = {2,2};
				double[][] dgco = (double[][])Array.newInstance(double.class,size1);
				if (dgco == null)
				{
					horizons = null;
				}
				else
				{
					double lamo = PeMath.delta(lam0);
					dgco[0][0] = lamo - 179.0*0.017453292519943295;
					dgco[0][1] = -1.5707963267948966 + 0.017453292519943295;
					dgco[1][0] = 179.0*0.017453292519943295 + lamo;
					dgco[1][1] = 1.5707963267948966 - 0.017453292519943295;

					// replicate is 3 when |lamo| ≤ 179°, otherwise 2 for positive and 1 for
					// negative lamo. For example, lamo = 0 gives corners (−179°, −89°) and (179°,
					// 89°) with replicate 3.
					int sides = PeMacros.PE_ABS(lamo) <= 179.0*0.017453292519943295 ? 3 : lamo > 0.0 ? 2 : 1;

					horizons = new PeHorizon[1];
					if (horizons != null)
					{
						horizons[0] = new PeHorizon();
						horizons[0].nump = 1;
						horizons[0].kind = 0;
						horizons[0].inclusive = 1;
						horizons[0].replicate = sides;
						horizons[0].size = 2;
						horizons[0].coord = (double[][])Array.newInstance(double.class,new int[]{horizons[0].size,2});
						if (horizons[0].coord != null)
						{
							horizons[0].coord[0][0] = dgco[0][0];
							horizons[0].coord[0][1] = dgco[0][1];
							horizons[0].coord[1][0] = dgco[1][0];
							horizons[0].coord[1][1] = dgco[1][1];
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
				// Flattening derived from e; the same value is handed to PeSpheroid when the ring
				// is projected.
				double flat = 1.0 - Math.sqrt(1.0-e);
				// Turns gamma0 a quarter turn toward zero, so gamma0 = 0.3 gives 0.3 − π/2. A
				// result of −π/2 becomes +π/2, and the exact ±π/2 test sets the cosine to zero
				// instead of a rounding residue.
				double azPole = gamma0 - PeMacros.PE_SGN(1.5707963267948966, gamma0);
				if (PeMacros.PE_EQ(PeMacros.PE_ABS(azPole), 1.5707963267948966))
					azPole *= PeMacros.PE_SGN(1.0, azPole);

				double cazPole;
				if (PeMacros.PE_ABS(azPole) == 1.5707963267948966)
					cazPole = 0.0;
				else
					cazPole = Math.cos(azPole);
				double sazPole = Math.sin(azPole);

				// Converts phiPole through PeMath.phi_to_eta; an exact ±π/2 again forces the
				// cosine to zero.
				double etag = PeMath.phi_to_eta(e, phiPole);
				double cetag;
				if (PeMacros.PE_ABS(etag) == 1.5707963267948966)
					cetag = 0.0;
				else
					cetag = Math.cos(etag);
				double setag = Math.sin(etag);

				// cprod = cos(etag)·sin(azPole) stays constant along a geodesic (Clairaut's
				// relation). A zero sprod skips the division, and a ratio past ±1 is replaced by
				// its sign before asin.
				double cprod = cetag*sazPole;
				double cprod2 = cprod*cprod;
				double sprod2 = 1.0 - cprod2;
				double sprod = Math.sqrt(sprod2);
				double sig1;
				if (sprod == 0.0)
				{
					sig1 = 0.0;
				}
				else
				{
					double ratio = setag/sprod;
					sig1 = Math.asin(!(PeMacros.PE_ABS(ratio) <= 1.0) ? ratio > 0.0 ? 1 : -1 : ratio);
				}

				// Follows the geodesic from the pole along azPole for a quarter arc, where the 1.0
				// and 0.0 factors are that arc's sine and cosine. cTerm and flat correct the
				// longitude, and lam0 is added last, giving a point 90° from the pole.
				double azStart = Math.atan2(sazPole*1.0, cetag*0.0 - setag*1.0*cazPole);
				double cTerm = ((4.0 - sprod2*3.0)*flat + 4.0)*(flat/16.0*sprod2);
				double cos2sm = Math.cos(sig1*2.0 + 1.5707963267948966);
				double lam1 = PeMath.delta(azStart - ((cos2sm + cTerm*0.0*(cos2sm*cos2sm*2.0 + -1.0))*(cTerm*1.0)
						+ 1.5707963267948966)*(cprod*((1.0-cTerm)*flat)) + lam0);
				double yTerm = setag*1.0 - cetag*0.0*cazPole;
				double phi1 = Math.atan2(cetag*1.0*cazPole + setag*0.0, Math.sqrt(yTerm*yTerm + cprod2)*(1.0-flat));
				// The antipode of (lam1, phi1) lies on the same line; the two points are sorted
				// below.
				double lamOpp = PeMath.delta(Math.PI + lam1);
				double phiOpp = -phi1;

				/* (lam2, phi2) becomes the northern point, (lam1, phi1) the southern one */
				double phi2;
				double lam2;
				// A point exactly on the equator counts as the northern one.
				if (phi1 < 0.0)
				{
					phi2 = phiOpp;
					lam2 = lamOpp;
				}
				else
				{
					phi2 = phi1;
					lam2 = lam1;
					phi1 = phiOpp;
					lam1 = lamOpp;
				}

				// The center is the antipode of the pole. The distances written to distp are not
				// used; only the four azimuths are read later.
				double lamCenter = PeMath.delta(Math.PI + lam0);
				double phiCenter = -phiPole;
				PeLineType.geodesic_distance(a, e, lamCenter, phiCenter, lam2, phi2, distp, azNorth, bazNorth);
				PeLineType.geodesic_distance(a, e, lamCenter, phiCenter, lam1, phi1, distp, azSouth, bazSouth);

				double[][] finpts;
				int npts;
				int inclusive;
				int kind;
				int replicate;

				// An equatorial center builds the ring. A center within 1° of the equator whose
				// azimuth to the northern point is zero gets a rectangle. Any other center builds
				// the same ring in the last branch.
				if (PeMacros.PE_ZERO(phiCenter))
				{
					// radius is the geodesic length of the last degree of meridian at the pole;
					// every arc and edge offset below uses this distance.
					PeLineType.geodesic_distance(a, e, 0.0, 1.5707963267948966, 0.0,
							1.5707963267948966 - 0.017453292519943295, radp, null, null);
					double radius = radp.val;
					// From here on, longitudes are taken relative to lamCenter, which puts the
					// center at longitude 0; lamCenter is added back once the ring is finished.
					double dlamNorth = PeMath.delta(lam2 - lamCenter);
					double dlamSouth = PeMath.delta(lam1 - lamCenter);

					// narc = (int)(720 + 0.05) = 720 steps of 0.25°, so each half circle has 721
					// points over 180°. nbig = 4 × 730 = 2920 holds the 2881-point ring plus the
					// detour points added later.
					int narc = (int)(180.0/0.25 + 0.05);
					int nalloc = narc + 10;
					double[][] northArc = (double[][])Array.newInstance(double.class,new int[]{nalloc,2});
					double[][] southArc = (double[][])Array.newInstance(double.class,new int[]{nalloc,2});
					PeDouble[][] rightEdge = (PeDouble[][])Array.newInstance(PeDouble.class,new int[]{nalloc,2});
					PeDouble[][] leftEdge = (PeDouble[][])Array.newInstance(PeDouble.class,new int[]{nalloc,2});
					// geodesic_coordinate writes into PeDouble holders, so every edge slot needs
					// its own pair.
					for (int j = 0; j < nalloc; j++)
					{
						rightEdge[j][0] = new PeDouble();
						rightEdge[j][1] = new PeDouble();
						leftEdge[j][0] = new PeDouble();
						leftEdge[j][1] = new PeDouble();
					}

					int nbig = nalloc*4;
					bigpts = (double[][])Array.newInstance(double.class,new int[]{nbig,2});
					finpts = (double[][])Array.newInstance(double.class,new int[]{nbig,2});
					if (northArc == null || southArc == null || rightEdge == null || leftEdge == null || bigpts == null || finpts == null)
						return null;

					/* half circles around the northern and the southern point */
					for (int j = 0; j <= narc; j++)
					{
						// Step j adds j·0.25° to a start that is a quarter turn from the back
						// azimuth, so j = 720 ends 180° from where j = 0 began.
						azp.val = bazNorth.val + 1.5707963267948966 + j*0.25*0.017453292519943295;
						PeLineType.geodesic_coordinate(a, e, dlamNorth, phi2, radp.val, azp.val, lamp, phip);
						northArc[j][0] = lamp.val;
						northArc[j][1] = phip.val;
					}

					for (int j = 0; j <= narc; j++)
					{
						azp.val = bazSouth.val + 1.5707963267948966 + j*0.25*0.017453292519943295;
						PeLineType.geodesic_coordinate(a, e, dlamSouth, phi1, radp.val, azp.val, lamp, phip);
						southArc[j][0] = lamp.val;
						southArc[j][1] = phip.val;
					}

					/* offset both sides of the line between the two points */
					int nseg = (int)(90.0/0.25 + 0.05);
					// nseg = 360 segments per half line, and nedge = 718. The south half fills
					// left slots 0..358, the center fills 359 and the north half fills 360..718.
					// right = nedge − left stores the other side in reverse, so reading it forward
					// runs from north to south.
					int nedge = (nseg - 1)*2;
					// Densifies the segment from the southern point to the center into nseg + 1
					// points. Only interior points 1..nseg − 1 are offset, perpendicular to each
					// point's azimuth toward the center.
					PeLineType.geodesic_densify_segment(a, e, dlamSouth, phi1, 0.0, phiCenter, bigpts, 0.0, nseg + 1);
					int seg;
					for (seg = 1; seg < nseg; seg++)
					{
						int left = seg - 1;
						int right = nedge - left;
						PeLineType.geodesic_distance(a, e, bigpts[seg][0], bigpts[seg][1], 0.0, phiCenter, null, azp, null);
						PeLineType.geodesic_coordinate(a, e, bigpts[seg][0], bigpts[seg][1], radius,
								PeMath.delta(azp.val - 1.5707963267948966), leftEdge[left][0], leftEdge[left][1]);
						PeLineType.geodesic_coordinate(a, e, bigpts[seg][0], bigpts[seg][1], radius,
								PeMath.delta(azp.val + 1.5707963267948966), rightEdge[right][0], rightEdge[right][1]);
					}

					// seg equals nseg after the loop, so this fills slot 359 of each edge with
					// offsets at the center itself, taken perpendicular to azNorth.
					int left = seg - 1;
					int right = nedge - left;
					PeLineType.geodesic_coordinate(a, e, 0.0, phiCenter, radius, PeMath.delta(azNorth.val - 1.5707963267948966),
							leftEdge[left][0], leftEdge[left][1]);
					PeLineType.geodesic_coordinate(a, e, 0.0, phiCenter, radius, PeMath.delta(azNorth.val + 1.5707963267948966),
							rightEdge[right][0], rightEdge[right][1]);
					// Reuses bigpts for the center-to-north densification, since the south samples
					// already live in the edges; the azimuths now point toward the northern point.
					PeLineType.geodesic_densify_segment(a, e, 0.0, phiCenter, dlamNorth, phi2, bigpts, 0.0, nseg + 1);
					for (int j = 1; j < nseg; j++)
					{
						int leftIdx = nseg - 1 + j;
						int rightIdx = nedge - leftIdx;
						PeLineType.geodesic_distance(a, e, bigpts[j][0], bigpts[j][1], dlamNorth, phi2, null, azp, null);
						PeLineType.geodesic_coordinate(a, e, bigpts[j][0], bigpts[j][1], radius,
								PeMath.delta(azp.val - 1.5707963267948966), leftEdge[leftIdx][0], leftEdge[leftIdx][1]);
						PeLineType.geodesic_coordinate(a, e, bigpts[j][0], bigpts[j][1], radius,
								PeMath.delta(azp.val + 1.5707963267948966), rightEdge[rightIdx][0], rightEdge[rightIdx][1]);
					}

					/* assemble the closed ring */
					int n = 0;
					// The ring runs south arc, left edge from south to north, north arc, right
					// edge from north to south, and then repeats the first point: 721 + 719 + 721
					// + 719 + 1 = 2881 points.
					for (int j = 0; j <= narc; j++)
					{
						bigpts[n][0] = southArc[j][0];
						bigpts[n][1] = southArc[j][1];
						n++;
					}
					for (int j = 0; j <= nedge; j++)
					{
						bigpts[n][0] = leftEdge[j][0].val;
						bigpts[n][1] = leftEdge[j][1].val;
						n++;
					}
					for (int j = 0; j <= narc; j++)
					{
						bigpts[n][0] = northArc[j][0];
						bigpts[n][1] = northArc[j][1];
						n++;
					}
					for (int j = 0; j <= nedge; j++)
					{
						bigpts[n][0] = rightEdge[j][0].val;
						bigpts[n][1] = rightEdge[j][1].val;
						n++;
					}
					bigpts[n][0] = southArc[0][0];
					bigpts[n][1] = southArc[0][1];
					int count = n + 1;

					// Copies the ring into finpts, inserting corner points before any step whose
					// longitude jumps more than 45° between points of opposite sign.
					finpts[0][0] = bigpts[0][0];
					finpts[0][1] = bigpts[0][1];
					npts = 1;
					/* add detours along the seam and over the poles where the ring wraps around */
					for (int j = 1; j < count; j++)
					{
						// A jump wider than 270° gets a detour along ±π over a pole, and one
						// between 45° and 270° gets a detour along ±π/2. Eastward jumps go over
						// the north pole and westward ones over the south pole, but only when the
						// previous point lies beyond ±45° on that side or azNorth ≤ 1°. For
						// example, 3.0 to −3.0 at latitude −1 adds (π, −1), (π, −π/2), (−π, −π/2),
						// (−π, −1), then the point.
						double lamPrev = bigpts[j-1][0];
						double phiPrev = bigpts[j-1][1];
						double dlam = bigpts[j][0] - lamPrev;
						if (PeMacros.PE_ABS(dlam) > 0.7853981633974483
								&& PeMacros.PE_SGN(1.0, bigpts[j][0]) != PeMacros.PE_SGN(1.0, lamPrev))
						{
							int dir;
							if (dlam > 0.0)
								dir = 1;
							else
								dir = -1;

							double adlam = PeMacros.PE_ABS(dlam);
							if (adlam > 4.71238898038469)
							{
								if (dir == 1 && (phiPrev > 0.7853981633974483
										|| phiPrev <= 0.7853981633974483 && azNorth.val <= 0.017453292519943295))
								{
									if (PeMacros.PE_ABS(lamPrev) < Math.PI)
									{
										finpts[npts][0] = -Math.PI;
										finpts[npts][1] = phiPrev;
										npts++;
									}
									finpts[npts][0] = -Math.PI;
									finpts[npts][1] = 1.5707963267948966;
									npts++;
									finpts[npts][0] = Math.PI;
									finpts[npts][1] = 1.5707963267948966;
									npts++;
									if (PeMacros.PE_ABS(bigpts[j][0]) < Math.PI)
									{
										finpts[npts][0] = Math.PI;
										finpts[npts][1] = phiPrev;
										npts++;
									}
								}
								else if (dir == -1 && (phiPrev < -0.7853981633974483
										|| phiPrev >= -0.7853981633974483 && azNorth.val <= 0.017453292519943295))
								{
									if (PeMacros.PE_ABS(lamPrev) < Math.PI)
									{
										finpts[npts][0] = Math.PI;
										finpts[npts][1] = phiPrev;
										npts++;
									}
									finpts[npts][0] = Math.PI;
									finpts[npts][1] = -1.5707963267948966;
									npts++;
									finpts[npts][0] = -Math.PI;
									finpts[npts][1] = -1.5707963267948966;
									npts++;
									if (PeMacros.PE_ABS(bigpts[j][0]) < Math.PI)
									{
										finpts[npts][0] = -Math.PI;
										finpts[npts][1] = phiPrev;
										npts++;
									}
								}
							}
							else if (adlam > 0.7853981633974483)
							{
								if (dir == 1 && (phiPrev > 0.7853981633974483
										|| phiPrev <= 0.7853981633974483 && azNorth.val <= 0.017453292519943295))
								{
									if (PeMacros.PE_ABS(lamPrev) < 1.5707963267948966)
									{
										finpts[npts][0] = -1.5707963267948966;
										finpts[npts][1] = phiPrev;
										npts++;
									}
									finpts[npts][0] = -1.5707963267948966;
									finpts[npts][1] = 1.5707963267948966;
									npts++;
									finpts[npts][0] = 1.5707963267948966;
									finpts[npts][1] = 1.5707963267948966;
									npts++;
									if (PeMacros.PE_ABS(bigpts[j][0]) < 1.5707963267948966)
									{
										finpts[npts][0] = 1.5707963267948966;
										finpts[npts][1] = phiPrev;
										npts++;
									}
								}
								else if (dir == -1 && (phiPrev < -0.7853981633974483
										|| phiPrev >= -0.7853981633974483 && azNorth.val <= 0.017453292519943295))
								{
									if (PeMacros.PE_ABS(lamPrev) < 1.5707963267948966)
									{
										finpts[npts][0] = 1.5707963267948966;
										finpts[npts][1] = phiPrev;
										npts++;
									}
									finpts[npts][0] = 1.5707963267948966;
									finpts[npts][1] = -1.5707963267948966;
									npts++;
									finpts[npts][0] = -1.5707963267948966;
									finpts[npts][1] = -1.5707963267948966;
									npts++;
									if (PeMacros.PE_ABS(bigpts[j][0]) < 1.5707963267948966)
									{
										finpts[npts][0] = -1.5707963267948966;
										finpts[npts][1] = phiPrev;
										npts++;
									}
								}
							}
						}
						finpts[npts][0] = bigpts[j][0];
						finpts[npts][1] = bigpts[j][1];
						npts++;
					}

					for (int j = 0; j < npts; j++)
					{
						// Undoes the shift to a center at longitude 0; no wrap is applied, so
						// values can fall outside (−π, π].
						finpts[j][0] += lamCenter;
					}
					// kind 1 marks a ring; its replicate value is decided later from the signs of
					// its longitudes.
					replicate = 0;
					inclusive = 0;
					kind = 1;
				}
				else if (PeMacros.PE_ZERO(azNorth.val) && PeMacros.PE_ABS(phiCenter) <= 0.017453292519943295)
				{
					int[] size1 = {2,2};
					finpts = (double[][])Array.newInstance(double.class,size1);
					if (finpts == null)
						return null;

					// The rectangle is 358° wide and stops 2° short of each pole. For lamCenter =
					// 0 it runs from 1° to 359° with replicate 2. For a positive lamCenter it ends
					// 1° before it, and for a negative one it starts 1° after it, both with
					// replicate 3.
					if (PeMacros.PE_ZERO(lamCenter))
					{
						finpts[0][0] = lamCenter + 0.017453292519943295;
						finpts[0][1] = -1.5707963267948966 + 2.0*0.017453292519943295;
						finpts[1][0] = lamCenter + 6.283185307179586 - 0.017453292519943295;
						finpts[1][1] = 1.5707963267948966 - 2.0*0.017453292519943295;
						replicate = 2;
						inclusive = 1;
						kind = 0;
						npts = 2;
					}
					else if (lamCenter > 0.0)
					{
						finpts[0][0] = lamCenter - 6.283185307179586 + 0.017453292519943295;
						finpts[0][1] = -1.5707963267948966 + 2.0*0.017453292519943295;
						finpts[1][0] = lamCenter - 0.017453292519943295;
						finpts[1][1] = 1.5707963267948966 - 2.0*0.017453292519943295;
						replicate = 3;
						inclusive = 1;
						kind = 0;
						npts = 2;
					}
					else
					{
						finpts[0][0] = lamCenter + 0.017453292519943295;
						finpts[0][1] = -1.5707963267948966 + 2.0*0.017453292519943295;
						finpts[1][0] = lamCenter + 6.283185307179586 - 0.017453292519943295;
						finpts[1][1] = 1.5707963267948966 - 2.0*0.017453292519943295;
						replicate = 3;
						inclusive = 1;
						kind = 0;
						npts = 2;
					}
				}
				else
				{
					// Same ring construction as the equatorial branch, here for a center off the
					// equator.
					PeLineType.geodesic_distance(a, e, 0.0, 1.5707963267948966, 0.0,
							1.5707963267948966 - 0.017453292519943295, radp, null, null);
					double radius = radp.val;
					double dlamNorth = PeMath.delta(lam2 - lamCenter);
					double dlamSouth = PeMath.delta(lam1 - lamCenter);

					int narc = (int)(180.0/0.25 + 0.05);
					int nalloc = narc + 10;
					double[][] northArc = (double[][])Array.newInstance(double.class,new int[]{nalloc,2});
					double[][] southArc = (double[][])Array.newInstance(double.class,new int[]{nalloc,2});
					PeDouble[][] rightEdge = (PeDouble[][])Array.newInstance(PeDouble.class,new int[]{nalloc,2});
					PeDouble[][] leftEdge = (PeDouble[][])Array.newInstance(PeDouble.class,new int[]{nalloc,2});
					for (int j = 0; j < nalloc; j++)
					{
						rightEdge[j][0] = new PeDouble();
						rightEdge[j][1] = new PeDouble();
						leftEdge[j][0] = new PeDouble();
						leftEdge[j][1] = new PeDouble();
					}

					int nbig = nalloc*4;
					bigpts = (double[][])Array.newInstance(double.class,new int[]{nbig,2});
					finpts = (double[][])Array.newInstance(double.class,new int[]{nbig,2});
					if (northArc == null || southArc == null || rightEdge == null || leftEdge == null || bigpts == null || finpts == null)
						return null;

					/* half circles around the northern and the southern point */
					for (int j = 0; j <= narc; j++)
					{
						azp.val = bazNorth.val + 1.5707963267948966 + j*0.25*0.017453292519943295;
						PeLineType.geodesic_coordinate(a, e, dlamNorth, phi2, radp.val, azp.val, lamp, phip);
						northArc[j][0] = lamp.val;
						northArc[j][1] = phip.val;
					}

					for (int j = 0; j <= narc; j++)
					{
						azp.val = bazSouth.val + 1.5707963267948966 + j*0.25*0.017453292519943295;
						PeLineType.geodesic_coordinate(a, e, dlamSouth, phi1, radp.val, azp.val, lamp, phip);
						southArc[j][0] = lamp.val;
						southArc[j][1] = phip.val;
					}

					/* offset both sides of the line between the two points */
					int nseg = (int)(90.0/0.25 + 0.05);
					int nedge = (nseg - 1)*2;
					PeLineType.geodesic_densify_segment(a, e, dlamSouth, phi1, 0.0, phiCenter, bigpts, 0.0, nseg + 1);
					int seg;
					for (seg = 1; seg < nseg; seg++)
					{
						int left = seg - 1;
						int right = nedge - left;
						PeLineType.geodesic_distance(a, e, bigpts[seg][0], bigpts[seg][1], 0.0, phiCenter, null, azp, null);
						PeLineType.geodesic_coordinate(a, e, bigpts[seg][0], bigpts[seg][1], radius,
								PeMath.delta(azp.val - 1.5707963267948966), leftEdge[left][0], leftEdge[left][1]);
						PeLineType.geodesic_coordinate(a, e, bigpts[seg][0], bigpts[seg][1], radius,
								PeMath.delta(azp.val + 1.5707963267948966), rightEdge[right][0], rightEdge[right][1]);
					}

					int left = seg - 1;
					int right = nedge - left;
					PeLineType.geodesic_coordinate(a, e, 0.0, phiCenter, radius, PeMath.delta(azNorth.val - 1.5707963267948966),
							leftEdge[left][0], leftEdge[left][1]);
					PeLineType.geodesic_coordinate(a, e, 0.0, phiCenter, radius, PeMath.delta(azNorth.val + 1.5707963267948966),
							rightEdge[right][0], rightEdge[right][1]);
					PeLineType.geodesic_densify_segment(a, e, 0.0, phiCenter, dlamNorth, phi2, bigpts, 0.0, nseg + 1);
					for (int j = 1; j < nseg; j++)
					{
						int leftIdx = nseg - 1 + j;
						int rightIdx = nedge - leftIdx;
						PeLineType.geodesic_distance(a, e, bigpts[j][0], bigpts[j][1], dlamNorth, phi2, null, azp, null);
						PeLineType.geodesic_coordinate(a, e, bigpts[j][0], bigpts[j][1], radius,
								PeMath.delta(azp.val - 1.5707963267948966), leftEdge[leftIdx][0], leftEdge[leftIdx][1]);
						PeLineType.geodesic_coordinate(a, e, bigpts[j][0], bigpts[j][1], radius,
								PeMath.delta(azp.val + 1.5707963267948966), rightEdge[rightIdx][0], rightEdge[rightIdx][1]);
					}

					/* assemble the closed ring */
					int n = 0;
					for (int j = 0; j <= narc; j++)
					{
						bigpts[n][0] = southArc[j][0];
						bigpts[n][1] = southArc[j][1];
						n++;
					}
					for (int j = 0; j <= nedge; j++)
					{
						bigpts[n][0] = leftEdge[j][0].val;
						bigpts[n][1] = leftEdge[j][1].val;
						n++;
					}
					for (int j = 0; j <= narc; j++)
					{
						bigpts[n][0] = northArc[j][0];
						bigpts[n][1] = northArc[j][1];
						n++;
					}
					for (int j = 0; j <= nedge; j++)
					{
						bigpts[n][0] = rightEdge[j][0].val;
						bigpts[n][1] = rightEdge[j][1].val;
						n++;
					}
					bigpts[n][0] = southArc[0][0];
					bigpts[n][1] = southArc[0][1];
					int count = n + 1;

					finpts[0][0] = bigpts[0][0];
					finpts[0][1] = bigpts[0][1];
					npts = 1;
					/* add detours along the seam and over the poles where the ring wraps around */
					for (int j = 1; j < count; j++)
					{
						double lamPrev = bigpts[j-1][0];
						double phiPrev = bigpts[j-1][1];
						double dlam = bigpts[j][0] - lamPrev;
						if (PeMacros.PE_ABS(dlam) > 0.7853981633974483
								&& PeMacros.PE_SGN(1.0, bigpts[j][0]) != PeMacros.PE_SGN(1.0, lamPrev))
						{
							int dir;
							if (dlam > 0.0)
								dir = 1;
							else
								dir = -1;

							double adlam = PeMacros.PE_ABS(dlam);
							if (adlam > 4.71238898038469)
							{
								if (dir == 1 && (phiPrev > 0.7853981633974483
										|| phiPrev <= 0.7853981633974483 && azNorth.val <= 0.017453292519943295))
								{
									if (PeMacros.PE_ABS(lamPrev) < Math.PI)
									{
										finpts[npts][0] = -Math.PI;
										finpts[npts][1] = phiPrev;
										npts++;
									}
									finpts[npts][0] = -Math.PI;
									finpts[npts][1] = 1.5707963267948966;
									npts++;
									finpts[npts][0] = Math.PI;
									finpts[npts][1] = 1.5707963267948966;
									npts++;
									if (PeMacros.PE_ABS(bigpts[j][0]) < Math.PI)
									{
										finpts[npts][0] = Math.PI;
										finpts[npts][1] = phiPrev;
										npts++;
									}
								}
								else if (dir == -1 && (phiPrev < -0.7853981633974483
										|| phiPrev >= -0.7853981633974483 && azNorth.val <= 0.017453292519943295))
								{
									if (PeMacros.PE_ABS(lamPrev) < Math.PI)
									{
										finpts[npts][0] = Math.PI;
										finpts[npts][1] = phiPrev;
										npts++;
									}
									finpts[npts][0] = Math.PI;
									finpts[npts][1] = -1.5707963267948966;
									npts++;
									finpts[npts][0] = -Math.PI;
									finpts[npts][1] = -1.5707963267948966;
									npts++;
									if (PeMacros.PE_ABS(bigpts[j][0]) < Math.PI)
									{
										finpts[npts][0] = -Math.PI;
										finpts[npts][1] = phiPrev;
										npts++;
									}
								}
							}
							else if (adlam > 0.7853981633974483)
							{
								if (dir == 1 && (phiPrev > 0.7853981633974483
										|| phiPrev <= 0.7853981633974483 && azNorth.val <= 0.017453292519943295))
								{
									if (PeMacros.PE_ABS(lamPrev) < 1.5707963267948966)
									{
										finpts[npts][0] = -1.5707963267948966;
										finpts[npts][1] = phiPrev;
										npts++;
									}
									finpts[npts][0] = -1.5707963267948966;
									finpts[npts][1] = 1.5707963267948966;
									npts++;
									finpts[npts][0] = 1.5707963267948966;
									finpts[npts][1] = 1.5707963267948966;
									npts++;
									if (PeMacros.PE_ABS(bigpts[j][0]) < 1.5707963267948966)
									{
										finpts[npts][0] = 1.5707963267948966;
										finpts[npts][1] = phiPrev;
										npts++;
									}
								}
								else if (dir == -1 && (phiPrev < -0.7853981633974483
										|| phiPrev >= -0.7853981633974483 && azNorth.val <= 0.017453292519943295))
								{
									if (PeMacros.PE_ABS(lamPrev) < 1.5707963267948966)
									{
										finpts[npts][0] = 1.5707963267948966;
										finpts[npts][1] = phiPrev;
										npts++;
									}
									finpts[npts][0] = 1.5707963267948966;
									finpts[npts][1] = -1.5707963267948966;
									npts++;
									finpts[npts][0] = -1.5707963267948966;
									finpts[npts][1] = -1.5707963267948966;
									npts++;
									if (PeMacros.PE_ABS(bigpts[j][0]) < 1.5707963267948966)
									{
										finpts[npts][0] = -1.5707963267948966;
										finpts[npts][1] = phiPrev;
										npts++;
									}
								}
							}
						}
						finpts[npts][0] = bigpts[j][0];
						finpts[npts][1] = bigpts[j][1];
						npts++;
					}

					for (int j = 0; j < npts; j++)
					{
						finpts[j][0] += lamCenter;
					}
					replicate = 0;
					inclusive = 0;
					kind = 1;
				}

				// Projection overwrites bigpts, so finpts keeps the geographic copy. Both arrays
				// are shifted together below, so finpts[k][1] stays the latitude of projected
				// point k.
				if (kind == 1)
				{
					for (int j = 0; j < npts; j++)
					{
						bigpts[j][0] = finpts[j][0];
						bigpts[j][1] = finpts[j][1];
					}

					horizons = null;
					PeGeogcs geogcs;
					try
					{
						// Uses the input's a and flattening with Greenwich and radians, so the
						// ring's radian coordinates go in unchanged; failure returns null.
						geogcs = new PeGeogcs("tmp_geogcs",
								new PeDatum("tmp_datum", new PeSpheroid("tmp_spheroid", a, 1.0 - Math.sqrt(1.0 - e))),
								new PePrimem("Greenwich", 0.0), new PeUnit("Radian", 1.0));
					}
					catch (PeProjectionException ex)
					{
						return horizons;
					}

					for (int j = 0; j < 16; j++)
					{
						parameters[j] = null;
					}

					/* project the ring with the Hotine projection itself */
					try
					{
						// A scale factor of 1 and a zero false origin put the projection's origin
						// at (0, 0), which the orientation test below measures against.
						parameters[10] = new PeParameter("Longitude_of_Center", lamc);
						parameters[11] = new PeParameter("Latitude_of_Center", phic);
						parameters[7] = new PeParameter("Azimuth", alpha);
						parameters[5] = new PeParameter("Scale_Factor", 1.0);
						parameters[0] = new PeParameter("False_Easting", 0.0);
						parameters[1] = new PeParameter("False_Northing", 0.0);
						PeProjection projection = PeProjList.getProjection(43037);
						PeCSTransformations.geogToProj(new PeProjcs("tmp_projcs", geogcs, projection, parameters,
								new PeUnit("Meter", 1.0)), npts, bigpts);
					}
					catch (PeProjectionException ex)
					{
						return horizons;
					}

					/* remove points where the projected ring folds back on itself */
					double x1 = bigpts[npts-2][0];
					// turn is 0 when the projected origin lies counter-clockwise of the closing
					// segment's direction, otherwise 1. Sharp turns against this sense count as
					// folds.
					double y1 = bigpts[npts-2][1];
					double x2 = bigpts[npts-1][0];
					double dirPrev = Math.atan2(bigpts[npts-1][1] - y1, x2 - x1);
					int turn;
					if (PeMath.delta(Math.atan2(0.0 - y1, 0.0 - x1) - dirPrev) > 0.0)
						turn = 0;
					else
						turn = 1;

					double xPrev = bigpts[0][0];
					double yPrev = bigpts[0][1];
					int k = 1;
					// Walks the projected ring with the last kept point and the direction into it.
					// A removal shifts both arrays left by one and lowers npts, so k is not
					// advanced after one.
					while (k < npts)
					{
						double x = bigpts[k][0];
						double y = bigpts[k][1];
						double dx = x - xPrev;
						double dy = y - yPrev;
						distp.val = Math.sqrt(dx*dx + dy*dy);
						double dir = Math.atan2(dy, dx);
						double turnAngle = PeMath.delta(dir - dirPrev);
						// Coincident projected points that are both at a pole in finpts are passed
						// over without updating dirPrev, so a zero-length step gives no direction.
						if (PeMacros.PE_ZERO(distp.val) && PeMacros.PE_EQ(PeMacros.PE_ABS(finpts[k][1]), 1.5707963267948966)
								&& PeMacros.PE_EQ(PeMacros.PE_ABS(finpts[k-1][1]), 1.5707963267948966))
						{
							k++;
							yPrev = y;
							xPrev = x;
							continue;
						}

						// Drops point k when its step is longer than a in projected metres, or
						// when it turns more than 90° against turn, unless k or k + 1 is at a
						// pole. For example, turn = 0 with turnAngle = −2.0 removes it. k < npts −
						// 2 protects the last two points.
						if (k < npts - 2 && (distp.val > a || turnAngle < -1.5707963267948966 && turn == 0
								|| turnAngle > 1.5707963267948966 && turn == 1)
								&& !PeMacros.PE_EQ(PeMacros.PE_ABS(finpts[k][1]), 1.5707963267948966)
								&& !PeMacros.PE_EQ(PeMacros.PE_ABS(finpts[k+1][1]), 1.5707963267948966))
						{
							for (int j = k + 1; j < npts; j++)
							{
								finpts[j-1][0] = finpts[j][0];
								finpts[j-1][1] = finpts[j][1];
								bigpts[j-1][0] = bigpts[j][0];
								bigpts[j-1][1] = bigpts[j][1];
							}
							npts--;
							continue;
						}

						// A sharp turn the other way drops point k − 1. The walk then steps back
						// to k − 2 and rebuilds dirPrev from points k − 3 and k − 2, so the new
						// pair is rechecked; k > 2 keeps index k − 3 non-negative.
						if (k > 2
								&& (turnAngle > 1.5707963267948966 && turn == 0 || turnAngle < -1.5707963267948966 && turn == 1)
								&& !PeMacros.PE_EQ(PeMacros.PE_ABS(finpts[k-1][1]), 1.5707963267948966)
								&& !PeMacros.PE_EQ(PeMacros.PE_ABS(finpts[k-2][1]), 1.5707963267948966))
						{
							for (int j = k; j < npts; j++)
							{
								finpts[j-1][0] = finpts[j][0];
								finpts[j-1][1] = finpts[j][1];
								bigpts[j-1][0] = bigpts[j][0];
								bigpts[j-1][1] = bigpts[j][1];
							}
							int back = k - 2;
							double xBack = bigpts[back-1][0];
							double yBack = bigpts[back-1][1];
							xPrev = bigpts[back][0];
							yPrev = bigpts[back][1];
							dirPrev = Math.atan2(yPrev - yBack, xPrev - xBack);
							k = back + 1;
							npts--;
							continue;
						}

						k++;
						dirPrev = dir;
						yPrev = y;
						xPrev = x;
					}
				}

				// Copies the first point over the last, so the ring ends where it starts even
				// after removals.
				finpts[npts-1][0] = finpts[0][0];
				finpts[npts-1][1] = finpts[0][1];

				if (kind == 1)
				{
					// Stops once both signs are seen. A longitude of exactly 0 counts as neither,
					// so a ring touching only 0 and the west gets replicate 1.
					int east = 0;
					int west = 0;
					for (int j = 0; j < npts && (east != 1 || west != 1); j++)
					{
						double lam = finpts[j][0];
						if (lam > 0.0)
							east = 1;
						else if (lam < 0.0)
							west = 1;
					}
					replicate = east == 1 && west == 1 ? 3 : east == 1 ? 2 : 1;
				}

				// The single horizon copies the first npts points of finpts; its size and coord
				// length both equal npts.
				horizons = new PeHorizon[1];
				if (horizons != null)
				{
					horizons[0] = new PeHorizon();
					horizons[0].nump = 1;
					horizons[0].kind = kind;
					horizons[0].inclusive = inclusive;
					horizons[0].replicate = replicate;
					horizons[0].size = npts;
					horizons[0].coord = (double[][])Array.newInstance(double.class,new int[]{horizons[0].size,2});
					if (horizons[0].coord != null)
					{
						for (int j = 0; j < npts; j++)
						{
							horizons[0].coord[j][0] = finpts[j][0];
							horizons[0].coord[j][1] = finpts[j][1];
						}
					}
					else
					{
						horizons = null;
					}
				}
			}

			return horizons;
		}
    }
}
