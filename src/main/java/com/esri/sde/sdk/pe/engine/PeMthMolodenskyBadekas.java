/*
 * Registers a ten-parameter datum shift under code 9636 that rotates and scales geocentric
 * coordinates about a pivot point. Forward converts each point to Cartesian on the x ellipsoid,
 * applies R·(X - P) + P + T with R the scaled rotation, and converts back on the y ellipsoid.
 * Inverse converts on the y ellipsoid, removes the same offset, applies the inverse of the scaled
 * rotation and converts on the x ellipsoid. Points are updated in place in ll and, when given,
 * pidx.
 */
package com.esri.sde.sdk.pe.engine;

final class PeMthMolodenskyBadekas
{

// EPSG 7.4.1 9636
static PeMethListEntry vector = new PeMethListEntry( 9636, "EPSG", "7.4.1",
"Molodensky_Badekas", fwd(), inv(),
null,
gtdefaults() 
);

static PeMethodFunction fwd()
	{
	PeMethodFunction result;

	result = (new PeMthMolodenskyBadekas()).new Forward();
	return result;
	}

static PeGTDefaultsFunction gtdefaults()
	{
	PeGTDefaultsFunction result;

	result = (new PeMthMolodenskyBadekas()).new GTDefaults();
	return result;
	}
static PeMethodFunction inv()
	{
	PeMethodFunction result;

	result = (new PeMthMolodenskyBadekas()).new Inverse();
	return result;
	}

final class GTDefaults implements PeGTDefaultsFunction
	{

	/**
	 * Slots 0 to 5 and 7 to 9 come from ids 100040 to 100045 and 100048 to 100050, and slot 6 from
	 * 100046. d needs room for ten entries, matching the p[0..9] read by Forward and Inverse.
	 */
	public int func(PeParameter[] d)
		{

		d[0] = PeParmList.getParameter(100040);
		d[1] = PeParmList.getParameter(100041);
		d[2] = PeParmList.getParameter(100042);
		d[3] = PeParmList.getParameter(100043);
		d[4] = PeParmList.getParameter(100044);
		d[5] = PeParmList.getParameter(100045);
		d[7] = PeParmList.getParameter(100048);
		d[8] = PeParmList.getParameter(100049);
		d[9] = PeParmList.getParameter(100050);

		d[6] = PeParmList.getParameter(100046);
		return 10;
		}
	}
	// NextClass -------------------------------------------------------------------

final class Inverse implements PeMethodFunction
	{
		public int func(double[] x, double[] y, double[] p, String mname, int nobs, double[][] ll, double[] pidx, int[] isneg, float[] opk, double[] opd)
			{
			int m;
			double[][] R1=new double[3][3], Rinv1=new double[3][3];
			double lat, lon, h;
			PeDouble latR= new PeDouble(), lonR= new PeDouble(), hR= new PeDouble();
			double xx, yx, zx;
			double af, _e2, af1, _e2l, dx, dy, dz, rx, ry, rz, ppm, xp, yp, zp;
			double det, Ms;
			double sfx, sfy, sfz, cfx, cfy, cfz;

			af = x[0]; _e2 = x[1]; af1 = y[0]; _e2l = y[1];
			dx = p[0]; dy = p[1]; dz = p[2];
			rx = p[3]; ry = p[4]; rz = p[5];
			// p[3..5] are angles fed to sin and cos, and p[7..9] is the pivot. p[6] is added to 1
			// as a plain ratio, so 0.000002 gives a scale of 1.000002.
			ppm = p[6]; xp = p[7]; yp = p[8]; zp = p[9];

			sfx = Math.sin(rx); sfy = Math.sin(ry); sfz = Math.sin(rz);
			cfx = Math.cos(rx); cfy = Math.cos(ry); cfz = Math.cos(rz);
			R1[0][0] = cfy * cfz;
			R1[0][1] = cfx * sfz + (sfx * sfy * cfz);
			R1[0][2] = sfx * sfz - (cfx * sfy * cfz);

			R1[1][0] = -(cfy * sfz);
			R1[1][1] = cfx * cfz - (sfx * sfy * sfz);
			R1[1][2] = cfz * sfx + (sfz * (cfx * sfy));

			R1[2][0] = sfy;
			R1[2][1] = -(sfx * cfy);
			R1[2][2] = cfx * cfy;
/*
	compute inverse of R1
*/
		det =
		  (R1[0][0] * R1[1][1] * R1[2][2]) - (R1[0][0] * R1[1][2] * R1[2][1])
		- (R1[0][1] * R1[1][0] * R1[2][2]) + (R1[0][1] * R1[1][2] * R1[2][0])
		+ (R1[0][2] * R1[1][0] * R1[2][1]) - (R1[0][2] * R1[1][1] * R1[2][0]);

		// Each entry is a 2x2 cofactor divided by det, the general 3x3 inverse; for a pure
		// rotation det is 1.
		Rinv1[0][0] = (R1[1][1] * R1[2][2] - R1[1][2] * R1[2][1]) / det;
		Rinv1[0][1] = (-R1[0][1] * R1[2][2] + R1[0][2] * R1[2][1]) / det;
		Rinv1[0][2] = (R1[0][1] * R1[1][2] - R1[0][2] * R1[1][1]) / det;
		Rinv1[1][0] = (-R1[1][0] * R1[2][2] + R1[1][2] * R1[2][0]) / det;
		Rinv1[1][1] = (R1[0][0] * R1[2][2] - R1[0][2] * R1[2][0]) / det;
		Rinv1[1][2] = (-R1[0][0] * R1[1][2] + R1[0][2] * R1[1][0]) / det;
		Rinv1[2][0] = (R1[1][0] * R1[2][1] - R1[1][1] * R1[2][0]) / det;
		Rinv1[2][1] = (-R1[0][0] * R1[2][1] + R1[0][1] * R1[2][0]) / det;
		Rinv1[2][2] = (R1[0][0] * R1[1][1] - R1[0][1] * R1[1][0]) / det;
/*
	scale Rinv1 by Ms
*/
		Ms = (1./(1 + ppm));
		// Dividing by 1 + ppm makes Rinv1 the inverse of the scaled R1 built next, so this
		// direction exactly undoes Forward's rotate-and-scale step.
		for (m = 0; m < 3; m++)
			{
			for (int mm = 0; mm < 3; mm++)
				Rinv1[m][mm] = Rinv1[m][mm] * Ms;
			}
/*
	rotate and scale
*/
		Ms = 1  + ppm;
		for (m = 0; m < 3; m++)
			{
			for (int mm = 0; mm < 3; mm++)
				R1[m][mm] = R1[m][mm] * Ms;
			}

		// Same combined offset as Forward, so subtracting it here cancels the translation and
		// pivot added there.
		xx = dx + xp - (R1[0][0] * xp + R1[0][1] * yp + R1[0][2] * zp);
		yx = dy + yp - (R1[1][0] * xp + R1[1][1] * yp + R1[1][2] * zp);
		zx = dz + zp - (R1[2][0] * xp + R1[2][1] * yp + R1[2][2] * zp);

		for (m = 0; m < nobs; m++)
			{
			lat = ll[m][1];
			lon = ll[m][0];
			h = (pidx != null) ? pidx[m] : 0.;
			// latR, lonR and hR briefly hold Cartesian X, Y and Z on the y ellipsoid. All three
			// arguments are evaluated before cart_to_curv overwrites the holders with the result
			// on the x ellipsoid.
			PeMath.curv_to_cart(af1, _e2l, lat, lon, h, latR, lonR, hR);
			PeMath.cart_to_curv(af, _e2,
	(Rinv1[0][0] *  (latR.val - xx) + Rinv1[0][1] *  (lonR.val - yx) + Rinv1[0][2] *  (hR.val - zx)),
	(Rinv1[1][0] *  (latR.val - xx) + Rinv1[1][1] *  (lonR.val - yx) + Rinv1[1][2] *  (hR.val - zx)),
	(Rinv1[2][0] *  (latR.val - xx) + Rinv1[2][1] *  (lonR.val - yx) + Rinv1[2][2] *  (hR.val - zx)),
				latR, lonR, hR);
			lat = latR.val;
			lon = lonR.val;
			h = hR.val;
			if (lat > Math.PI / 2)
				lat = Math.PI / 2;
			else if (lat < -(Math.PI / 2))
				lat = -(Math.PI / 2);
			// Longitude is stored only after passing through PeMath.delta; the clamp above keeps
			// latitude within ±π/2.
			ll[m][1] = lat;
			ll[m][0] = PeMath.delta(lon);
			if (pidx != null)
				pidx[m] = h;
			}
		return nobs;
		}
	}
	// NextClass -------------------------------------------------------------------

final class Forward implements PeMethodFunction
	{
		public int func(double[] x, double[] y, double[] p, String mname, int nobs, double[][] ll, double[] pidx, int[] isneg, float[] opk, double[] opd)
			{
			int m;
			double[][] R1=new double[3][3];
			double lat, lon, h;
			PeDouble latR= new PeDouble(), lonR= new PeDouble(), hR= new PeDouble();
			double xx, yx, zx;
			double af, _e2, af1, _e2l, dx, dy, dz, rx, ry, rz, ppm, xp, yp, zp;
			double sfx, sfy, sfz, cfx, cfy, cfz;

			af = x[0]; _e2 = x[1]; af1 = y[0]; _e2l = y[1];
			dx = p[0]; dy = p[1]; dz = p[2];
			rx = p[3]; ry = p[4]; rz = p[5];
			ppm = p[6]; xp = p[7]; yp = p[8]; zp = p[9];

			sfx = Math.sin(rx); sfy = Math.sin(ry); sfz = Math.sin(rz);
			cfx = Math.cos(rx); cfy = Math.cos(ry); cfz = Math.cos(rz);
			R1[0][0] = cfy * cfz;
			R1[0][1] = cfx * sfz + (sfx * sfy * cfz);
			R1[0][2] = sfx * sfz - (cfx * sfy * cfz);

			R1[1][0] = -(cfy * sfz);
			R1[1][1] = cfx * cfz - (sfx * sfy * sfz);
			R1[1][2] = cfz * sfx + (sfz * (cfx * sfy));

			R1[2][0] = sfy;
			R1[2][1] = -(sfx * cfy);
			R1[2][2] = cfx * cfy;
/*
	rotate and scale
*/
		double Ms;
		// Scaling the matrix once by 1 + ppm folds rotation and scale into a single product per
		// point.
		Ms = 1  + ppm;
		for (m = 0; m < 3; m++)
			{
			for (int mm = 0; mm < 3; mm++) { R1[m][mm] = R1[m][mm] * Ms;  }
			}

		// The translation and pivot fold into one offset, dx + xp - (R1·P)x. With zero rotation
		// and ppm = 1e-6, xp = 4,000,000 gives xx = dx - 4; with ppm = 0 the pivot cancels and xx
		// = dx.
		xx = dx + xp - (R1[0][0] * xp + R1[0][1] * yp + R1[0][2] * zp);
		yx = dy + yp - (R1[1][0] * xp + R1[1][1] * yp + R1[1][2] * zp);
		zx = dz + zp - (R1[2][0] * xp + R1[2][1] * yp + R1[2][2] * zp);

			for (m = 0; m < nobs; m++)
			{
			lat = ll[m][1];
			lon = ll[m][0];
			h = (pidx != null) ? pidx[m] : 0.;
			// This runs from the x ellipsoid to the y ellipsoid, the reverse of Inverse, and
			// reuses the holders the same way.
			PeMath.curv_to_cart(af, _e2, lat, lon, h, latR, lonR, hR);
			PeMath.cart_to_curv(af1, _e2l,
						(R1[0][0] * latR.val + R1[0][1] * lonR.val + R1[0][2] * hR.val + xx),
						(R1[1][0] * latR.val + R1[1][1] * lonR.val + R1[1][2] * hR.val + yx),
						(R1[2][0] * latR.val + R1[2][1] * lonR.val + R1[2][2] * hR.val + zx), latR, lonR, hR);
			lat = latR.val;
			lon = lonR.val;
			h = hR.val;
			if (lat > Math.PI / 2)
				lat = Math.PI / 2;
			else if (lat < -(Math.PI / 2))
				lat = -(Math.PI / 2);
			ll[m][1] = lat;
			ll[m][0] = PeMath.delta(lon);
			if (pidx != null)
				pidx[m] = h;
			}
		return nobs;
		}
	}
}
