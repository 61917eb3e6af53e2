package com.esri.sde.sdk.pe.engine;

/**
   PePrjAlbers is a class that implements the functions necessary for
   the Albers projection.

   The following inputs are used by this class.
   <P><UL>
   <LI> Parameter stdpr1 -- lat of first standard parallel
   <LI> Parameter stdpr2 -- lat of second standard parallel
   <LI> Parameter orglat -- lat of projection origin
   <LI> Parameter orglon -- lon of projection origin and central meridian
   </UL><P>
 */

/*package*/ final class PePrjAlbers
{

static  PeProjListEntry vector = new PeProjListEntry(
									43007,
									"ESRI",
									"10.1.0", "Albers", fwd(),inv(),pcsconst());

static PeProjectionFunction fwd() { return (new PePrjAlbers()).new Forward(); }

static PeProjectionFunction inv() { return (new PePrjAlbers()).new Inverse(); }

static PePCSConstFunction pcsconst() {return (new PePrjAlbers()).new PCSConstFunc(); }

/**
   Class for handling PCS related Constants for this projection.
 */

final class PCSConstFunc implements PePCSConstFunction
{
/**
   Calculates the PCS constants for this projection.
       ivals[0] = 2
       ivals[1] = <number of doubles in dvals>
   @param earth Array of ellipsoid related parameter values rcp1, rcp2
   @param param Array of projection parameter values
   @return A PeConstants object containing the results of PCS constants calculations.
   @see PeConstants
 */
public PeConstants func(double[] earth, double[] param)
{
PeConstants result = new PeConstants();

double rcp1 = earth[0];
double rcp2 = earth[1];
double stdpr1 = param[3];
double stdpr2 = param[4];
double orglat = param[6];

// When the standard parallels are symmetric, e.g. +30 and -30, the cone constant k goes to 0 and
// Albers degenerates. All three functions then delegate to Cylindrical Equal Area.
if (PeMacros.PE_EQ(stdpr1, -stdpr2))
   {
   result = PePrjCylindricalEqualArea.pcsconst().func(earth, param);
   }
else {
// A sphere needs only b, a and k. An ellipsoid also needs qp at slot 3 and 18 authalic
// coefficients at slots 4 to 21.
int ipc = (PeMacros.PE_SPHERE(rcp2) ? 3 : 22);

result.ivals = new int[2];
result.dvals = new double [ipc];
if (result.ivals == null || result.dvals == null)
   {
   result.ivals = null;
   result.dvals = null;
   result = null;
   return result;
   }
result.ivals[0] = 2;
result.ivals[1] = ipc;

if (PeMacros.PE_SPHERE(rcp2))
  {
  double a, b, c , k , s1, s2;

  s1 = Math.sin(stdpr1);
  c = Math.cos(stdpr1);
  s2 = Math.sin(stdpr2);
  k = 0.5 * (s1 + s2);
  a = (c * c) + (2.0 * k * s1);
  b = (rcp1 * Math.sqrt (a - 2.0 * k * Math.sin (orglat)) / k);
  result.dvals[0] = b;
  result.dvals[1] = a;
  result.dvals[2] = k;
  }
else {
  double qs,qp;
  double[] coef;
  double za, zb, k, e, q0, q1, q2, a, b;

  e = Math.sqrt (rcp2);

  //  precalculate qp and q0, q1, q2
  za = Math.log((1.0 - e) / (1.0 + e));
  qp = 1.0-za*((1.0-rcp2)/(2.0*e));
  result.dvals[3] = qp;

  coef = new double[ipc - 4];
  PeMath3.beta_authalic_constants(rcp2, coef, 0);
  System.arraycopy(coef, 0, result.dvals, 4, coef.length);
  q0 = qp*Math.sin(PeMath3.phi_to_beta_wconst (rcp2, orglat, coef));
  q1 = qp*Math.sin(PeMath3.phi_to_beta_wconst (rcp2, stdpr1, coef));
  q2 = qp*Math.sin(PeMath3.phi_to_beta_wconst (rcp2, stdpr2, coef));
  za = Math.cos(stdpr1)/PeMath.w(rcp2, stdpr1);
  zb = Math.cos(stdpr2)/PeMath.w(rcp2, stdpr2);
  if (PeMacros.PE_EQ(q1,q2))
    k = Math.sin(stdpr1);
  else k = (za*za - zb*zb) / (q2 - q1);

  a = (za * za) + (k * q1);
  b = rcp1 * Math.sqrt (a - k * q0) / (k);
  result.dvals[0] = b;
  result.dvals[1] = a;
  result.dvals[2] = k;
  }
}
return result;
}
}

/**
   Class for handling inverse transformations.
 */

final class Inverse implements PeProjectionFunction
{
public int func (final double[] earth, final double[] param, final int points, double pt[][], final int[] status, double[] consts)
{
int dx;
double[] coef = null;
double rcp1 = earth[0];
double rcp2 = earth[1];
double orglon = param[2];
double stdpr1 = param[3];
double stdpr2 = param[4];
double orglat = param[6];

if (PeMacros.PE_EQ(stdpr1, -stdpr2))
   {
   // The cylindrical forward is offset so the origin latitude maps to y = 0. Adding the origin's y
   // back here undoes the subtraction done in Forward.
   if (orglat != 0.0)
      {
      double rpt[][] = new double[1][2];
      rpt[0][0] = orglon;
      rpt[0][1] = orglat;
      PePrjCylindricalEqualArea.fwd().func(earth, param, 1, rpt, status, consts);
      for (int ii=0; ii<points; ii++)
      	pt[ii][1] += rpt[0][1];
      }

   dx = PePrjCylindricalEqualArea.inv().func(earth, param, points, pt, status, consts);
   }

else {
double a, b, d, r, sph, lam,phi, x, y, qp;
PeConstants pcnst;
// Constants are computed on demand when the caller passes none, and a null result converts zero
// points.
if (consts == null)
  {
  pcnst = pcsconst().func(earth, param);
  if (pcnst == null) return 0;
  consts = pcnst.getDvals();
  pcnst.getIvals();
  }

if (PeMacros.PE_SPHERE(rcp2))
  {
  // On a sphere q spans ±2, so dividing by 2 gives sin(beta). An ellipsoid uses qp instead.
  sph = 2.0;
  a = consts[0];
  b = consts[1];
  d = consts[2];
  }
else {
  a = consts[0];
  b = consts[1];
  d = consts[2];
  qp = consts[3];
  coef = new double [consts.length - 4];
  System.arraycopy(consts, 4, coef, 0, consts.length - 4);
  sph = qp;
  }

for (dx = 0; dx < points; dx++)
   {
   x = pt[dx][0];
   y = pt[dx][1];
   r = PeMath2.zabs(x, a - y);

   // A negative cone constant flips the sign of both arguments so the polar angle is measured from
   // the correct side.
   lam = (d < 0) ? Math.atan2(-x, -a + y) : Math.atan2(x, a - y);
   phi = (r * d) / rcp1;

   x = (y = (b - phi * phi) / d);
   // Rounding can push the value slightly beyond ±1, so it is clamped before asin to avoid NaN.
   if (PeMacros.PE_ABS(x = (y / sph)) <= 1.0) x = (PeMacros.PE_ZERO(x) ? 0.0 : x);
   else x = ((x > 0) ? 1.0 : -1.0);
   lam /= d;
   phi = (PeMacros.PE_SPHERE(rcp2) ? Math.asin(x) : PeMath3.beta_to_phi_wconst (rcp2, (Math.asin(x)), coef));
   lam = PeMath.delta(lam + orglon);
   lam = (PeMacros.PE_ZERO(lam) ? 0.0 : lam);
   pt[dx][0] = lam; /* lon */
   pt[dx][1] = phi; /* lat */
   }
}

return dx;
}
}

/**
   Class for handling forward transformations.
 */

final class Forward implements PeProjectionFunction
{
public int func (final double[] earth, final double[] param, final int points, double pt[][], final int[] status, double[] consts)
{
int dx;
double[] coef = null;
double rcp1 = earth[0];
double rcp2 = earth[1];
double orglon = param[2];
double stdpr1 = param[3];
double stdpr2 = param[4];
double orglat = param[6];

if (PeMacros.PE_EQ(stdpr1, -stdpr2))
   {
   dx = PePrjCylindricalEqualArea.fwd().func(earth, param, points, pt, status, consts);
   if (orglat != 0.0)
      {
      double rpt[][] = new double[1][2];
      rpt[0][0] = orglon;
      rpt[0][1] = orglat;
      PePrjCylindricalEqualArea.fwd().func(earth, param, 1, rpt, status, consts);
      for (int ii=0; ii<points; ii++)
      	pt[ii][1] -= rpt[0][1];
      }
   }

else {
double a, b, lam, phi, x, y, k, d, qp = 0.0;
PeConstants pcnst;

if (consts == null)
  {
  pcnst = pcsconst().func(earth, param);
  if (pcnst == null) return 0;
  consts = pcnst.getDvals();
  pcnst.getIvals();
  }

if (PeMacros.PE_SPHERE(rcp2))
  {
  a = consts[0];
  b = consts[1];
  d = consts[2];
  }
else {
  a = consts[0];
  b = consts[1];
  d = consts[2];
  qp = consts[3];
  coef = new double [consts.length - 4];
  System.arraycopy(consts, 4, coef, 0, consts.length - 4);
  }

for (dx = 0; dx < points; dx++)
    {
    double temp;
    // Longitude relative to the central meridian is wrapped with delta before being scaled by the
    // cone constant.
    lam = PeMath.delta(pt[dx][0] - orglon); /* lam = lon - orglon */
    phi = pt[dx][1];                /* phi = lat */

    // On a sphere, q = 2·sin(phi); the ellipsoid uses qp·sin(beta), where beta is the authalic
    // latitude.
    if (PeMacros.PE_SPHERE(rcp2)) temp = b - (d) * (2.0 * Math.sin (phi));
    else {
	temp = b - (qp*Math.sin(PeMath3.phi_to_beta_wconst(rcp2, phi, coef))*d);
	}

    k = (rcp1 *Math.sqrt (temp)) / d;
    lam *= d;
    x = (k * Math.sin (lam));
    y = (a - k * (Math.cos (lam)));
    pt[dx][0] = x; /* x */
    pt[dx][1] = y; /* y */
    } /* loop over points */
}
return dx;
}
}
}
