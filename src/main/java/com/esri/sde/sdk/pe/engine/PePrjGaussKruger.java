/*
 * Converts points between geographic coordinates in radians and Gauss-Kruger easting/northing. On
 * a sphere it uses closed formulas; on an ellipsoid the forward direction uses series in the
 * longitude difference. PCSConstFunc builds, for each parameter set, a constant array that Forward
 * and Inverse read at fixed positions, and each of them builds one itself when passed null. The
 * ellipsoidal inverse starts from a series estimate and refines it by Newton iteration. In that
 * loop pe_gauss_eqtn gives the residual against the target point and pe_gauss_jacobian gives its
 * derivatives. pe_ludcmp and pe_lubksb solve for the step, pe_lnsrch backs off along it, and
 * Coefficients carries the per-point inputs between these helpers.
 */
package com.esri.sde.sdk.pe.engine;

/**
 * Gauss-Kruger Projection Implementation.
 *
 * @note
 *    The Gauss-Kruger projection is the same as the Transverse Mercator
 *    projection for the ellipsoid/spheroid except for the PROJECTION IMPLEMENTATION.
 */
final class PePrjGaussKruger
{
  //--------------------------------------------------------------------
  //
  // DESCRIPTION: External projection definition.
  //
  //--------------------------------------------------------------------
  static PeProjListEntry vector =
    new PeProjListEntry(43005,
            "ESRI",
            "10.1.0",
            "Gauss_Kruger",
            fwd(),
            inv(),
            pcsconst());

  /**
   * Forward, Inverse and PCSConstFunc are inner classes, so each needs an enclosing instance; each
   * factory call therefore makes a new PePrjGaussKruger only to hold one.
   */
  static PeProjectionFunction fwd() {
    return (new PePrjGaussKruger()).new Forward();
  }

  static PeProjectionFunction inv() {
    return (new PePrjGaussKruger()).new Inverse();
  }

  static PePCSConstFunction pcsconst() {
    return (new PePrjGaussKruger()).new PCSConstFunc();
  }

  /**
   * Evaluates the forward equations at (lng, lat) and returns the residuals
   * against the target easting and northing.
   *
   * @param : n -> number of simultaneous equations
   * @param : x -> data (lng, lat)
   * @param : coeffs -> projection coefficients and target point
   * @param : y -> (easting residual, northing residual)
   */
  static void pe_gauss_eqtn(int n, double[] x, final Coefficients coeffs, double[] y) {
    // Scratch buffer: each block of t_coeffs is copied to its start so the polynomials below index
    // from zero; at most seven slots are used.
    double[] t1 = new double[10];

    double semi_major = coeffs.semi_major;
    double ecc_sq = coeffs.ecc_sq;
    double scale = coeffs.scale;
    double mu_origin = coeffs.mu_origin;
    double rect_radius = coeffs.rect_radius;
    double easting = coeffs.easting;
    double northing = coeffs.northing;
    double second_ecc_sq = coeffs.second_ecc_sq;
    double[] t_coeffs = coeffs.t_coeffs;
    double[] mu_coeffs = coeffs.mu_coeffs;
    // x[0] is the longitude difference from the central meridian and x[1] the latitude, both in
    // radians, since they feed Math.cos and Math.sin directly.
    double long_div = x[0];
    double phi = x[1];

    // PeMath.n at phi, scaled by the scale factor; every series term below is a multiple of it.
    double bigN = PeMath.n(semi_major, ecc_sq, phi) * scale;

    double cosphi = Math.cos(phi);
    double sin2phi = Math.sin(2.0 * phi);
    double cos2phi = Math.cos(2.0 * phi);

    double delta_sq = long_div * long_div;
    // Meridian-arc part: rectifying latitude relative to mu_origin, times scale*rect_radius, the
    // same quantity Forward calls mu_p_o.
    double mu_p_o = (PeMath3.phi_to_mu_wconst(ecc_sq, phi, mu_coeffs) - mu_origin) * (scale * rect_radius);

    // Blocks of t_coeffs used here: 0–3 for the delta^4 northing term, 4–10 for delta^6, 11–16 for
    // the delta^5 easting term. These match Forward.func index for index.
    System.arraycopy(t_coeffs, 0, t1, 0, 4);
    double north4 = bigN / 192.0 * sin2phi * (t1[0] + (t1[1] + (t1[2] + t1[3] * cos2phi) * cos2phi) * cos2phi);

    System.arraycopy(t_coeffs, 4, t1, 0, 7);
    double north6 = bigN / 23040.0 * sin2phi * (t1[0] + (t1[1]
            + (t1[2] + (t1[3] + (t1[4] + (t1[5] + t1[6] * cos2phi) * cos2phi) * cos2phi) * cos2phi) * cos2phi) * cos2phi);

    System.arraycopy(t_coeffs, 11, t1, 0, 6);
    // Easting residual: Horner form in delta_sq of the odd powers delta through delta^7, minus the
    // target easting. With easting 0 this is exactly the expression in Forward.func, so a point
    // Forward maps to (E, N) gives a zero residual here.
    y[0] = (((bigN / 5040.0 * cosphi * (-30.0 + cos2phi * (-59.0 + (60.0 + 90.0 * cos2phi) * cos2phi)) * delta_sq
            + bigN / 1920.0 * cosphi
            * (t1[0] + (t1[1] + (t1[2] + (t1[3] + (t1[4] + t1[5] * cos2phi) * cos2phi) * cos2phi) * cos2phi) * cos2phi))
            * delta_sq
            + (second_ecc_sq + (4.0 + (2.0 + cos2phi) * second_ecc_sq) * cos2phi) * (bigN / 24.0 * cosphi)) * delta_sq
            + bigN * cosphi) * long_div - easting;
    // Northing residual: meridian arc plus the even powers delta^2 through delta^8, minus the
    // target northing.
    y[1] = mu_p_o + (bigN / 4.0 * sin2phi + (north4
            + (north6 + bigN / 80640.0 * sin2phi * (-148.0 + (63.0 + (840.0 + 630.0 * cos2phi) * cos2phi) * cos2phi)
            * delta_sq) * delta_sq) * delta_sq) * delta_sq - northing;
  }


/**
 * Computes the jacobian of the forward equations.
 *
 * @param : n -> number of simultaneous equations
 * @param : x -> data (lng, lat)
 * @param : coeffs -> projection coefficients
 * @param : jacob -> calculated jacobian
 */
static void pe_gauss_jacobian( int n, double[] x, Coefficients coeffs, double[][] jacob) {
   // t1 holds the part of a coefficient block used as is, t2 the part divided by ecc_den_invsq; t3
   // receives those quotients.
   double t1[] = new double[10], t2[] = new double[10];
   double t3[] = new double[9];

   double semi_major = coeffs.semi_major;
   double ecc_sq = coeffs.ecc_sq;
   double scale = coeffs.scale;
   double second_ecc_sq = coeffs.second_ecc_sq;
   double[] t_coeffs = coeffs.t_coeffs;

   double delta = x[0];
   double phi = x[1];
   double bigN = scale * PeMath.n( semi_major, ecc_sq, phi );
   double nue  = PeMath.w( ecc_sq, phi );
   // Square of PeMath.w at phi; the phi-derivative terms divide by it.
   double ecc_den_invsq = nue * nue;

   double cosphi = Math.cos(phi);
   double sinphi = Math.sin(phi);
   double sin2phi = Math.sin(2.0 * phi);
   double cos2phi = Math.cos(2.0 * phi);

   double delta_sq  = delta * delta;
   double delta_cb  = delta_sq * delta;
   double delta_qu  = delta_sq * delta_sq;
   double delta_five = delta_qu * delta;
   double delta_six = delta_qu * delta_sq;
   double delta_sev = delta_qu * delta_cb;
   double delta_eit = delta_qu * delta_qu;

   /* northing terms */
   double dmu_dphi = (1.0 - ecc_sq) * (bigN / ecc_den_invsq);
   // y_dlK and x_dlK are derivatives by delta, y_dpK and x_dpK by phi; K is the power of delta
   // each carries. Example: the bigN/4*sin2phi*delta^2 northing term differentiates to
   // bigN/2*delta*sin2phi here.
   double y_dl1 = bigN / 2.0 * delta * sin2phi;
   double y_dp2 = ((4.0 - 2.0 * ecc_sq + cos2phi * ecc_sq) * cos2phi + ecc_sq) * (bigN / 8.0 / ecc_den_invsq * delta_sq);

   // Derivative blocks start at t_coeffs[17] and run without gaps to index 101, in the order
   // PCSConstFunc writes dvals 20–104.
   System.arraycopy(t_coeffs, 17, t1, 0, 4);
   double y_dl3 = (t1[0] + (t1[1] + (t1[2] + t1[3] * cos2phi) * cos2phi) * cos2phi) * (bigN / 48.0 * delta_cb * sin2phi);

   System.arraycopy(t_coeffs, 21, t1, 0, 5);
   System.arraycopy(t_coeffs, 26, t2, 0, 6);
   // For split blocks the coefficient of cos2phi^k is t1[k] + t2[k]/ecc_den_invsq; the t2 block is
   // one longer, and its last entry alone multiplies the highest power.
   for (int i = 0; i < 6; i++)
     t3[i] = t2[i] / ecc_den_invsq;
   double y_dp4 = (t1[0] + t3[0] + (t1[1] + t3[1]
        + (t1[2] + t3[2] + (t1[3] + t3[3] + (t1[4] + t3[4] + t3[5] * cos2phi) * cos2phi) * cos2phi) * cos2phi) * cos2phi)
        * (bigN / 384.0 * delta_qu);

   System.arraycopy(t_coeffs, 32, t1, 0, 7);
   double y_dl5 = (t1[0] + (t1[1]
        + (t1[2] + (t1[3] + (t1[4] + (t1[5] + t1[6] * cos2phi) * cos2phi) * cos2phi) * cos2phi) * cos2phi) * cos2phi)
        * (bigN / 3840.0 * delta_five * sin2phi);

   System.arraycopy(t_coeffs, 39, t1, 0, 8);
   System.arraycopy(t_coeffs, 47, t2, 0, 9);
   for (int i = 0; i < 9; i++)
     t3[i] = t2[i] / ecc_den_invsq;
   double y_dp6 = (t1[0] + t3[0] + (t1[1] + t3[1] + (t1[2] + t3[2] + (t1[3] + t3[3] + (t1[4] + t3[4]
        + (t1[5] + t3[5] + (t1[6] + t3[6] + (t1[7] + t3[7] + t3[8] * cos2phi) * cos2phi) * cos2phi) * cos2phi) * cos2phi)
        * cos2phi) * cos2phi) * cos2phi) * (bigN / 46080.0 * delta_six);

   // Has no table: it is the delta-derivative of the delta^8 northing term, so 8/80640 becomes
   // 1/10080 with the same integer polynomial.
   double y_dl7 = (-148.0 + (63.0 + (840.0 + 630.0 * cos2phi) * cos2phi) * cos2phi) * (bigN / 10080.0 * delta_sev * sin2phi);

   System.arraycopy(t_coeffs, 56, t1, 0, 5);
   System.arraycopy(t_coeffs, 61, t2, 0, 6);
   for (int i = 0; i < 6; i++)
     t3[i] = t2[i] / ecc_den_invsq;
   double y_dp8 = (t1[0] + t3[0] + (t1[1] + t3[1]
        + (t1[2] + t3[2] + (t1[3] + t3[3] + (t1[4] + t3[4] + t3[5] * cos2phi) * cos2phi) * cos2phi) * cos2phi) * cos2phi)
        * (bigN / 161280.0 * delta_eit);

   /* easting terms */
   double x_dl1 = bigN * cosphi;
   // Derivative by phi of the leading easting term bigN*cosphi*delta.
   double x_dp1 = bigN / ecc_den_invsq * delta * -sinphi * (1.0 - ecc_sq);
   // Derivative of the delta^3 easting term: 3/24 becomes 1/8.
   double x_dl3 = (second_ecc_sq + (4.0 + (2.0 + cos2phi) * second_ecc_sq) * cos2phi) * (bigN / 8.0 * delta_sq * cosphi);

   System.arraycopy(t_coeffs, 67, t1, 0, 3);
   System.arraycopy(t_coeffs, 70, t2, 0, 4);
   for (int i = 0; i < 4; i++)
     t3[i] = t2[i] / ecc_den_invsq;
   double x_dp3 = bigN / 2.0 * delta_cb * sinphi
        * (t1[0] + t3[0] + (t1[1] + t3[1] + (t1[2] + t3[2] + t3[3] * cos2phi) * cos2phi) * cos2phi);

   System.arraycopy(t_coeffs, 74, t1, 0, 6);
   double x_dl5 = bigN / 384.0 * delta_qu * cosphi
        * (t1[0] + (t1[1] + (t1[2] + (t1[3] + (t1[4] + t1[5] * cos2phi) * cos2phi) * cos2phi) * cos2phi) * cos2phi);

   System.arraycopy(t_coeffs, 80, t1, 0, 6);
   System.arraycopy(t_coeffs, 86, t2, 0, 7);
   for (int i = 0; i < 7; i++)
     t3[i] = t2[i] / ecc_den_invsq;
   double x_dp5 = bigN / 3840.0 * delta_five * sinphi * (t1[0] + t3[0] + (t1[1] + t3[1] + (t1[2] + t3[2]
        + (t1[3] + t3[3] + (t1[4] + t3[4] + (t1[5] + t3[5] + t3[6] * cos2phi) * cos2phi) * cos2phi) * cos2phi) * cos2phi)
        * cos2phi);

   // Derivative of the delta^7 easting term: 7/5040 becomes 1/720, same polynomial as in
   // pe_gauss_eqtn.
   double x_dl7 = cosphi * (bigN / 720.0 * delta_six) * (-30.0 + (-59.0 + (60.0 + 90.0 * cos2phi) * cos2phi) * cos2phi);

   System.arraycopy(t_coeffs, 93, t1, 0, 4);
   System.arraycopy(t_coeffs, 97, t2, 0, 5);
   for (int i = 0; i < 5; i++)
     t3[i] = t2[i] / ecc_den_invsq;
   // sum0..sum2 hold the lower combined coefficients; the expression below is the same Horner form
   // written out.
   double sum0 = t1[0] + t3[0];
   double sum1 = t1[1] + t3[1];
   double sum2 = t1[2] + t3[2];
   double x_dp7 = (cos2phi * (((t1[3] + t3[3] + t3[4] * cos2phi) * cos2phi + sum2) * cos2phi + sum1) + sum0)
        * (bigN / 10080.0 * delta_sev * sinphi);

   // Row 0 is easting and row 1 northing; column 0 is by delta and column 1 by phi. This matches
   // the order of x and f in pe_gauss_eqtn, which Inverse relies on when it forms the gradient.
   jacob[0][0] = x_dl1 + x_dl3 + x_dl5 + x_dl7;
   jacob[0][1] = x_dp1 + x_dp3 + x_dp5 + x_dp7;

   jacob[1][0] = 0.0 + y_dl1 + y_dl3 + y_dl5 + y_dl7;
   jacob[1][1] = dmu_dphi + y_dp2 + y_dp4 + y_dp6 + y_dp8;
}

/**
 * Solves a linear system of equations.
 *
 * @param n number of equations
 * @param a matrix of coefficients
 * @param indx vector of permutations
 * @param b vector of equations
 */
static void pe_lubksb(int n, double a[][], int []indx, double b[]) {
  // ii marks the first nonzero entry of the permuted b; until one appears the inner sum is
  // skipped, since earlier entries contribute zero. Example: for the factors of [[0,1],[2,3]] (U =
  // [[2,3],[0,1]], indx = {1,1}) and b = {1,2}, forward substitution gives {2,1}. Back
  // substitution then gives b[1] = 1 and b[0] = (2-3)/2 = -0.5, and [[0,1],[2,3]]·(-0.5, 1) = (1,
  // 2).
  int i, ii=-1, ip;
  double sum;
  // Forward substitution with the unit lower triangle, applying the row swaps recorded in indx in
  // the same order pe_ludcmp made them.
  for (i=0; i<n; i++) {
    ip=indx[i];
    sum=b[ip];
    b[ip]=b[i];
    if (ii>=0)
      for (int j=ii; j<i; j++)
        sum -= a[i][j]*b[j];
    else if (sum!=0.0)
      ii=i;
    b[i]=sum;
  }
  // Back substitution with the upper triangle and its stored diagonal, leaving the solution in b.
  for (i=n-1; i>=0; i--) {
    sum = b[i];
    for (int j=i+1; j<n; j++)
      sum -= a[i][j]*b[j];
    b[i]=sum/a[i][i];
  }
}

/**
 *  LU decomposition of a matrix in place.
 *  @param n number of equations
 *  @param a matrix of coefficients
 *  @param indx index of row swaps
 *  @param d parity of the row swaps
 */

static void pe_ludcmp(int n, double[][] a, int []indx, PeInteger d) {
  // Crout decomposition with implicit scaled partial pivoting. a is overwritten by L below the
  // diagonal (its unit diagonal is not stored) and U on and above it. indx receives the pivot row
  // chosen for each column and d the parity of the swaps.
  int imax = 0;
  // Per-row scale factors; with length 8 this holds only for n up to 8, and Inverse passes 2.
  double vv[] = new double [8];
  d.val = 1;
  for (int i = 0; i < n; i++) {
    double a_max = 0.0;
    for (int j = 0; j < n; j++) {
      double a_abs = PeMacros.PE_ABS(a[i][j]);
      if (a_abs > a_max)
        a_max = a_abs;
    }

    // A row of all zeros makes the matrix singular; the method returns before any elimination.
    if (a_max == 0.0) return;
    vv[i] = 1.0 / a_max;
  }
  // For column j, the entries above the diagonal are finished as U first, then the entries on and
  // below it become pivot candidates. The candidate with the largest scaled magnitude wins, and >=
  // makes the last of equal ones win. Example: for [[0,1],[2,3]] the scales are 1 and 1/3 and the
  // candidates score 0 and 2/3, so rows swap, d becomes -1, indx[0] = 1 and a[1][0] = 0/2.
  for (int j = 0; j < n; j++) {
    for (int i = 0; i < j; i++) {
      double sum = a[i][j];
      for (int k = 0; k < i; k++)
        sum -= a[i][k]*a[k][j];
      a[i][j]=sum;
    }
    double a_max = 0.0;
    for (int i = j; i < n; i++) {
      double sum = a[i][j];
      for (int k=0; k<j; k++)
        sum -= a[i][k]*a[k][j];
      a[i][j]=sum;
      double dum=PeMacros.PE_ABS(sum)*vv[i];
      if (dum >= a_max) {
        imax=i;
        a_max=dum;
      }
    }
    // Whole rows are swapped, including finished L entries, and the scale of the displaced row
    // moves with it.
    if (j!=imax) {
      for (int k=0; k<n; k++) {
        double tmp = a[imax][k];
        a[imax][k] = a[j][k];
        a[j][k]=tmp;
      }
      d.val *= -1;
      vv[imax]=vv[j];
    }
    indx[j]=imax;
    // A zero pivot is replaced by a tiny value so the divisions below and in pe_lubksb stay
    // finite.
    if (a[j][j] == 0.0)
      a[j][j] = 1.0e-20;
    if (j != n - 1) {
      double dum = 1.0 / a[j][j];
      for (int i = j+1; i < n; i++)
        a[i][j] *= dum;
    }
  }
}


/**
 * Backtracking line search along p from xold. It tries the full step, then shrinks the factor alam
 * until 0.5*|f|^2 has dropped enough. x, f and pFold return the chosen point, its residuals and
 * that value. check is set when alam falls below alamin, in which case x is put back to xold.
 */
static void pe_lnsrch(final int n, double xold[], double g[], final Coefficients coeffs, double fold, double stpmax, double []x, double[] f,  double p[], PeDouble pFold, PeBoolean check) {
    // Sufficient-decrease test: a trial is accepted when its value is at most fold +
    // alf*alam*slope.
    final double alf=1.0e-10;
    double rhs1, rhs2, a, b, disc, alam, pnorm;
    double relative_x, a_max, f2 = 0.0, alam2 =0.0, slope = 0.0, alamin, tmplam;

    check.val=false;
    pnorm=0.0;
    for (int i=0; i<n; i++) pnorm += p[i]*p[i];
    pnorm = Math.sqrt(pnorm);
    // A step longer than stpmax is scaled to length stpmax with its direction kept.
    if (pnorm > stpmax)
      for (int i=0;i<n;i++) p[i] *= stpmax/pnorm;

    // Directional derivative g·p; for the Newton step Inverse passes, with g = J^T f and J p = -f,
    // it equals -|f|^2 and so is negative.
    for (int i=0;i<n;i++) slope += g[i]*p[i];

    a_max=0.0;
    for (int i=0; i<n; i++) {
      relative_x = PeMacros.PE_ABS(p[i])/PeMacros.PE_MAX(PeMacros.PE_ABS(xold[i]), 1.0);
      if (relative_x > a_max) a_max = relative_x;
    }
    // Smallest factor at which the largest relative change |p_i|/max(|xold_i|,1) is still 1e-16. A
    // zero p makes a_max 0 and alamin infinite, so the first trial already restores xold and sets
    // check.
    alamin=1.0e-16/a_max;
    alam=1.0;
    while (true) {
      for (int i=0;i<n;i++) x[i]=xold[i]+p[i]*alam;
      pe_gauss_eqtn( n, x, coeffs, f);
      pFold.val = 0.0;
      for (int i=0; i<n; i++) pFold.val += f[i]*f[i];
      pFold.val*= 0.5;

      if (alam < alamin) {
        for (int i=0;i<n;i++) x[i]=xold[i];
        check.val=true;
        return;
      }
      else if (pFold.val <= alf*alam*slope+fold) return;
      else {
        // First backtrack: minimum of the quadratic through fold, slope and the full-step value.
        // Example: fold = 1, slope = -2 and a full-step value of 1.5 give 2/(2*2.5) = 0.4.
        if (alam == 1.0)
          tmplam = -slope/(2.0*(pFold.val-fold-slope));
        else {
          // Later backtracks fit a cubic through the last two trial values and take its minimizer,
          // capped at half the current factor.
          rhs1=(pFold.val-fold-alam*slope)/(alam*alam);
          rhs2=(f2-fold-alam2*slope)/(alam2*alam2);
          a=(rhs1-rhs2)/(alam-alam2);
          b=(rhs2*alam-alam2*rhs1)/(alam-alam2);
          if (a == 0.0) tmplam = -slope/(b*2.0);
          else {
            disc=b*b-3.0*a*slope;
            // A negative discriminant ends the search with the last trial x and f kept and check
            // left false.
            if (disc < 0.0) return;
            else tmplam=(-b+Math.sqrt(disc))/(3.0*a);}
          if (tmplam > 0.5*alam) tmplam=0.5*alam;
        }
      }
      alam2=alam;
      f2  = pFold.val;

      // The next factor is never below a tenth of the previous one, so each retry shrinks by a
      // factor of 10 at most.
      alam = PeMacros.PE_MAX(tmplam,0.1*alam);
    }
  }


  /**
   * Use the following coefficients to define an instance of the class
   */
  final class Coefficients {
    /** */        double rect_radius;
    /** */        double semi_major;     /* semi-major radius       */
    /** */        double ecc_sq;
    /** */        double second_ecc_sq;  /* second eccentricity     */
    /** */        double scale;          /* scale factor            */
    /** */        double mu_origin;
    /** */        double t_coeffs[];
    /** */        double mu_coeffs[];
    /** */        double easting;
    /** */        double northing;
  }

   /**
    * Forward transformation.
    */
final class Forward implements PeProjectionFunction {
    /**
     * Overwrites each point's (longitude, latitude) in ptarray with (easting, northing). It
     * returns count, or 0 when constants cannot be built; xyrangearray is not read. parmarray
     * supplies semi-major axis and eccentricity squared; inparray supplies central meridian [2],
     * scale [5] and latitude of origin [6].
     */
    @Override
    public int func(double[] parmarray,    /* i - projection definition parameters   */
            double[] inparray,             /* i - projection input parameters        */
            int count,                     /* i - number of points to translate    */
            double[][] ptarray,            /* i/o - points array                     */
            int[] xyrangearray,            /* i - x/y range array (NULL if none)     */
            double[] constarray) {         /* i - precalculated constants (may be NULL)*/
      // Filled from constarray only in the ellipsoidal case.
      double mu_coeffs[] = new double[18];
      double t_coeffs[] = new double[102];

      double semi_major = parmarray[0];
      double ecc_sq = parmarray[1];
      double central_meridian = inparray[2];
      double lat_origin = inparray[6];
      double scale = inparray[5];
      // Without precomputed constants they are built from the same parameters; a null result
      // returns 0 before any point changes.
      if(constarray == null) {
          final PeConstants consts = PePrjGaussKruger.pcsconst().func(parmarray, inparray);
          if (consts == null) return 0;
          constarray = consts.getDvals();
          consts.getIvals();
      }
      double second_ecc_sq;
      double Ak;
      double Bk;
      double mu_origin;
      double rect_radius;
      // Sphere layout: [0] = semi_major*scale, [1] = half of it. Ellipsoid layout: [0] second
      // eccentricity squared, [1] mu_origin, [2] rect_radius, [3..104] series terms, [105..122]
      // rectifying coefficients.
      if( PeMacros.PE_SPHERE(ecc_sq) ) {
        Ak = constarray[0];
        Bk = constarray[1];
        second_ecc_sq = 0.0;
        mu_origin = 0.0;
        rect_radius = 0.0;
      }
      else {
          second_ecc_sq = constarray[0];
          mu_origin = constarray[1];
          rect_radius = constarray[2];
          System.arraycopy(constarray, 3, t_coeffs, 0, 102);
          System.arraycopy(constarray, 105, mu_coeffs, 0, 18);
          Ak = 0.0;
          Bk = 0.0;
      }
      int points_done = 0;
      for (int i2 = 0; i2 < count; i2++) {
         double phi = ptarray[i2][1];
         double delta = PeMath.delta(ptarray[i2][0] - central_meridian);
         double easting;
         double northing;
         if( PeMacros.PE_SPHERE(ecc_sq) ) {
           /* keep points off the poles */
           if (PeMacros.PE_EQ(PeMacros.PE_ABS(phi), 1.5707963267948966)) {
             phi = PeMacros.PE_SGN(1.570796326794891, phi);
           }
           double b = Math.cos(phi) * Math.sin(delta);
           // b reaches ±1 on the equator a quarter turn from the central meridian, where
           // (1+b)/(1-b) becomes 0 or infinite; the clamp keeps the logarithm finite.
           if (PeMacros.PE_EQ(PeMacros.PE_ABS(b), 1.0)) {
             b = PeMacros.PE_SGN(0.9999999999999964, b);
           }
           // Bk is half of a*k0, so this is a*k0*artanh(b).
           easting = Math.log((1.0 + b) / (1.0 - b)) * Bk;
           // Example: on the central meridian (delta = 0) this reduces to (phi - lat_origin)*a*k0.
           northing = (Math.atan2(Math.tan(phi), Math.cos(delta)) - lat_origin) * Ak;
         }
         else {
           if (PeMacros.PE_EQ(PeMacros.PE_ABS(phi), 1.5707963267948966)) {
             phi = PeMacros.PE_SGN(1.570796326794891, phi);
           }
           double bigN = PeMath.n(semi_major, ecc_sq, phi) * scale;
           double delta_sq = delta * delta;
           double cosphi = Math.cos(phi);
           double sin2phi = Math.sin(2.0 * phi);
           double cos2phi = Math.cos(2.0 * phi);

           // From here the ellipsoidal branch matches pe_gauss_eqtn term by term with zero
           // targets. Inverse solves that method for a zero residual, so round trips agree only
           // while both stay identical.
           double mu_p_o = (PeMath3.phi_to_mu_wconst(ecc_sq, phi, mu_coeffs) - mu_origin) * (scale * rect_radius);
           double north4 = bigN / 192.0 * sin2phi
               * (t_coeffs[0] + (t_coeffs[1] + (t_coeffs[2] + t_coeffs[3] * cos2phi) * cos2phi) * cos2phi);
           double north6 = bigN / 23040.0 * sin2phi * (t_coeffs[4] + (t_coeffs[5]
               + (t_coeffs[6] + (t_coeffs[7] + (t_coeffs[8] + (t_coeffs[9] + t_coeffs[10] * cos2phi) * cos2phi)
               * cos2phi) * cos2phi) * cos2phi) * cos2phi);
           double east5 = bigN / 1920.0 * cosphi * (t_coeffs[11]
               + (t_coeffs[12] + (t_coeffs[13] + (t_coeffs[14] + (t_coeffs[15] + t_coeffs[16] * cos2phi) * cos2phi)
               * cos2phi) * cos2phi) * cos2phi);

           northing = mu_p_o + (((delta_sq
               * (sin2phi * (bigN / 80640.0) * (-148.0 + (63.0 + (840.0 + 630.0 * cos2phi) * cos2phi) * cos2phi))
               + north6) * delta_sq + north4) * delta_sq + bigN / 4.0 * sin2phi) * delta_sq;
           easting = (((bigN / 5040.0 * cosphi * (-30.0 + cos2phi * (-59.0 + (60.0 + 90.0 * cos2phi) * cos2phi))
               * delta_sq + east5) * delta_sq
               + bigN / 24.0 * cosphi * ((4.0 + (2.0 + cos2phi) * second_ecc_sq) * cos2phi + second_ecc_sq))
               * delta_sq + bigN * cosphi) * delta;
         }

         // Results replace the input coordinates in place.
         ptarray[i2][0]=easting;
         ptarray[i2][1]=northing;
         points_done++;
      }
      return points_done;
   }
}

  /**
   *  Inverse Function
   */

  final class Inverse implements PeProjectionFunction {
    /**
     * Replaces each (easting, northing) in ptarray with (longitude, latitude) in radians, using
     * the same parameter and constant layout as Forward. It returns count, or 0 when constants
     * cannot be built.
     */
    @Override
    public int func(double[] parmarray, double[] inparray,
            int count, double[][] ptarray, int[] xyrangearray, double[] constarray) {
      // MaxCoord is the number of unknowns; KMax caps Newton iterations per point.
      final int MaxCoord = 2;
      final int KMax     = 75;

      double mu_coeffs[] = new double[18];
      // Work arrays are allocated once and reused for every point.
      double xy[] = new double[MaxCoord];        /* current (lng, lat) estimate */
      double p[] = new double[MaxCoord];         /* newton step */
      double f[] = new double[MaxCoord];         /* equation residuals */
      double deriv[][] = new double[MaxCoord][MaxCoord];
      int indx[] = new int[MaxCoord];
      double t_coeffs[] = new double[102];
      Coefficients coeffs = new Coefficients();
      PeInteger d = new PeInteger();
      PeDouble errf = new PeDouble();
      double grad[] = new double[MaxCoord];
      double xold[] = new double[MaxCoord];
      PeBoolean ls_reset = new PeBoolean();

      double semi_major = parmarray[0];
      double ecc_sq = parmarray[1];
      double central_meridian = inparray[2];
      double lat_origin = inparray[6];
      double scale = inparray[5];

      if (constarray == null){
        final PeConstants consts = PePrjGaussKruger.pcsconst().func(parmarray, inparray);
        if (consts == null )
          return(0);
        constarray = consts.getDvals();
        consts.getIvals();
      }

      double Ak;
      double second_ecc_sq;
      double rect_radius;
      double mu_origin;
      if( PeMacros.PE_SPHERE(ecc_sq) ) {
        Ak = constarray[0];
        second_ecc_sq = 0.0;
        rect_radius = 0.0;
        mu_origin = 0.0;
      }
      else {
          second_ecc_sq = constarray[0];
          mu_origin = constarray[1];
          rect_radius = constarray[2];
          System.arraycopy(constarray, 3, t_coeffs, 0, 102);
          System.arraycopy(constarray, 105, mu_coeffs, 0, 18);
          Ak = 0.0;
      }

      int n = 0;
      for (int i2 = 0; i2 < count; i2++) {
         double easting = ptarray[i2][0];
         double northing = ptarray[i2][1];
         double lat;
         double lng;
         if( PeMacros.PE_SPHERE(ecc_sq) ) {
           // exp + exp1 is 2*cosh and exp - exp1 is 2*sinh of easting/Ak.
           double exp = Math.exp(easting / Ak);
           double exp1 = Math.exp(-easting / Ak);
           double d_arg = northing / Ak + lat_origin;
           double sin_lat = 2.0 * Math.sin(d_arg) / (exp + exp1);
           // Rounding can push sin_lat just past ±1; it is clamped so asin stays defined. A NaN
           // also fails this test and becomes -1.
           if (!(PeMacros.PE_ABS(sin_lat) <= 1.0)) {
             sin_lat = sin_lat > 0.0 ? 1 : -1;
           }
           lat = Math.asin(sin_lat);
           // Longitude relative to the central meridian; it is added back after the branch.
           lng = Math.atan2(exp - exp1, 2.0 * Math.cos(d_arg));
         }
         else {
           // Rectifying latitude at the target northing. A value within about 1.1e-16 of zero maps
           // straight to phi = 0, skipping the conversion.
           double tmp_mu = northing / (scale * rect_radius) + mu_origin;
           double phi;
           if( PeMacros.PE_ZERO_EPS(tmp_mu, 1.1102230246251565e-16) )
             phi = 0.0;
           else
             phi = PeMath3.mu_to_phi_wconst( ecc_sq,  tmp_mu, mu_coeffs);
           double cosphi = Math.cos(phi);
           double sinphi = Math.sin(phi);
           double tan_phi = Math.tan(phi);      /* Phi0 */
           double bigT = tan_phi * tan_phi;
           double bigC = cosphi * cosphi * second_ecc_sq;
           double bigT_bigC = bigT * bigC;
           // Easting normalised by semi_major*scale; the series below are powers of it.
           double delta = easting / (semi_major * scale);
           double delta_sq = delta * delta;
           double one_ecc = 1.0 - ecc_sq;
           double w2 = 1.0 - sinphi * sinphi * ecc_sq;
           double w = Math.sqrt(w2);
           double w4 = w2 * w2;
           double w6 = w4 * w2;
           double w8 = w4 * w4;

           /* series approximation used as the starting point of the newton iteration */
           lat = (-(w4 / (2.0 * one_ecc) * tan_phi) + ((tan_phi * (w8 * w2 / (one_ecc * 40320.0))
                   * (1385.0 + (3633.0 + (4095.0 + 1575.0 * bigT) * bigT) * bigT) * delta_sq + -(w8 / (720.0 * one_ecc)
                   * tan_phi * (61.0 + (90.0 + 45.0 * bigT) * bigT + (46.0
                   + (-3.0 + (100.0 + 88.0 * bigC) * bigC) * bigC
                   + (-252.0 + (-66.0 + (84.0 - 192.0 * bigC) * bigC) * bigC + (-90.0 + 225.0 * bigC) * bigT) * bigT)
                   * bigC))) * delta_sq
                   + w6 / (24.0 * one_ecc) * tan_phi * (5.0 + 3.0 * bigT + (1.0 - 4.0 * bigC - 9.0 * bigT) * bigC)) * delta_sq)
                   * delta_sq + phi;
           // Series estimates of the longitude difference and latitude give the start point
           // (delta, phi) that pe_gauss_eqtn expects in xy.
           lng = xy[0] = delta * ((-(w2 * w / (6.0 * cosphi) * (1.0 + 2.0 * bigT + bigC)) + (w4 * w
                   / (120.0 * cosphi) * (bigC
                   * (6.0 + (-3.0 - 4.0 * bigC) * bigC + (8.0 + (4.0 + 24.0 * bigC) * bigC) * bigT)
                   + (5.0 + (28.0 + 24.0 * bigT) * bigT))
                   - w * w6 / (cosphi * 5020.0) * (61.0 + bigT * (662.0 + (1320.0 + 720.0 * bigT) * bigT)) * delta_sq)
                   * delta_sq) * delta_sq + w / cosphi);
           xy[1] = lat;

           // Filled anew for each point; t_coeffs and mu_coeffs are assigned as references to the
           // arrays filled from constarray.
           coeffs.semi_major = semi_major;
           coeffs.ecc_sq = ecc_sq;
           coeffs.scale = scale;
           coeffs.mu_origin = mu_origin;
           coeffs.rect_radius = rect_radius;
           coeffs.easting = easting;
           coeffs.northing = northing;
           coeffs.second_ecc_sq = second_ecc_sq;
           coeffs.t_coeffs = t_coeffs;
           coeffs.mu_coeffs = mu_coeffs;

           ls_reset.val = false;
           // Residual and errf = 0.5*|f|^2 at the start point, the value pe_lnsrch must improve
           // on.
           pe_gauss_eqtn( MaxCoord, xy, coeffs, f );
           errf.val = 0.0;
           for (int i = 0; i < MaxCoord; i++)
             errf.val += f[i] * f[i];
           errf.val *= 0.5;

           double errx = 0.0;
           for (int i = 0; i < MaxCoord; i++) {
             if (PeMacros.PE_ABS(f[i]) > errx)
               errx = PeMacros.PE_ABS(f[i]);
           }
           int go;
           // If the series estimate already lies within 1e-18 of the target in both coordinates,
           // iteration is skipped.
           if (errx < 0.01 * 1e-16) {
             ls_reset.val = false;
             go = 0;
           }
           else {
             go = 1;
           }
           if (go != 0) {
             double sum = 0.0;
             for (int i = 0; i < MaxCoord; i++)
               sum += xy[i] * xy[i];
             // Step cap proportional to the estimate's length but never to less than 2. Example:
             // |xy| = 1 uses 2, |xy| = 3 uses 3.
             double stpmax = 0.03665191429188092 * PeMacros.PE_MAX(Math.sqrt(sum), 2.0);
             for (int its = 0; its < KMax; its++) {
               pe_gauss_eqtn( MaxCoord, xy, coeffs, f );
               // The jacobian is re-evaluated at every estimate because pe_ludcmp below overwrites
               // deriv with its factors.
               pe_gauss_jacobian( MaxCoord, xy, coeffs, deriv );
               /* gradient of 0.5 * |f|^2 */
               for (int i = 0; i < MaxCoord; i++) {
                 double g_sum = 0.0;
                 for (int j = 0; j < MaxCoord; j++)
                   g_sum += deriv[j][i] * f[j];
                 grad[i] = g_sum;
               }
               double fold = errf.val;
               for (int i = 0; i < MaxCoord; i++) {
                 xold[i] = xy[i];
                 // Negated residual; after the solve below p is the Newton step with J p = -f.
                 p[i] = -f[i];
               }
               pe_ludcmp( MaxCoord, deriv, indx, d );
               pe_lubksb( MaxCoord, deriv, indx, p );
               // Moves xy along p and returns the new residual in f and its half squared norm in
               // errf, used as fold on the next iteration.
               pe_lnsrch( MaxCoord, xold, grad, coeffs, fold, stpmax, xy, f, p, errf, ls_reset );
               double errf_max = 0.0;
               for (int i = 0; i < MaxCoord; i++) {
                 if (PeMacros.PE_ABS(f[i]) > errf_max)
                   errf_max = PeMacros.PE_ABS(f[i]);
               }
               // Converged: both residuals below 1e-16.
               if (errf_max < 1e-16) {
                 ls_reset.val = false;
                 break;
               }
               // The line search found no acceptable step and put xy back to xold, so iteration
               // stops at the previous estimate.
               if (ls_reset.val) {
                 double test = 0.0;
                 double den = PeMacros.PE_MAX(errf.val, 1.0);
                 for (int i = 0; i < MaxCoord; i++) {
                   double tmp = PeMacros.PE_ABS(grad[i])
                           * PeMacros.PE_MAX(PeMacros.PE_ABS(xy[i]), 1.0) / den;
                   if (tmp > test)
                     test = tmp;
                 }
                 break;
               }
               // Stops when the largest relative change of the estimate falls below 1e-16.
               double max_Dx_div_x = 0.0;
               for (int i = 0; i < MaxCoord; i++) {
                 double relative_x = PeMacros.PE_ABS(xy[i] - xold[i])
                         / PeMacros.PE_MAX(PeMacros.PE_ABS(xy[i]), 1.0);
                 if (relative_x > max_Dx_div_x)
                   max_Dx_div_x = relative_x;
               }
               if (max_Dx_div_x < 1e-16) {
                 ls_reset.val = false;
                 break;
               }
             }
             // After KMax iterations without a stop, the last estimate is used.
             lng = xy[0];
             lat = xy[1];
           }
         }
         ptarray[i2][1] = lat;
         // The central meridian is added back and the sum passes through PeMath.delta, as Forward
         // does on input.
         ptarray[i2][0] = PeMath.delta(lng + central_meridian);
         n++;
      }
      return n;
   }
} /* Class Inverse */

 /**
  * PCS Constant Function.  Although this could be a function instead of a
  *  conventional member function, we wanted the ability to add state to the
  *  constant function if needed later on.
  */
final class PCSConstFunc implements PePCSConstFunction {

/** Function will fill double and integer const arrays when called.
 */
    @Override
    public PeConstants func(double[] parmarray,
    double[] inparray) {

        // Builds the constant array Forward and Inverse read. ivals holds 2 and the dvals length.
        double semi_major = parmarray[0];
        double ecc_sq = parmarray[1];
        double scale = inparray[5];
        double lat_origin = inparray[6];

        int size;
        // 123 = 3 scalars + 102 series terms + 18 rectifying coefficients.
        if (PeMacros.PE_SPHERE(ecc_sq)) {
            size = 2;
        } else {
            size = 123;
        }
        PeConstants constants = new PeConstants();
        constants.ivals = new int[2];
        constants.dvals = new double[size];
        constants.ivals[0] = 2;
        constants.ivals[1] = size;

        if ( PeMacros.PE_SPHERE(ecc_sq) ) {
            // Example: semi_major 2 and scale 0.5 give dvals {1, 0.5}.
            double a_k0 = semi_major * scale;
            constants.dvals[0] = a_k0;
            constants.dvals[1] = 0.5 * a_k0;
        }
        else {
            double[] mu_coeffs = new double[18];
            double[] t1 = new double[9];
            double[] t2 = new double[9];
            // Second eccentricity squared; its powers build every series coefficient below.
            double ep2 = ecc_sq / ( 1.0 - ecc_sq );

            // Rectifying coefficients are computed once, stored at dvals 105..122 and reused for
            // mu_origin.
            PeMath3.mu_rectifying_constants ( ecc_sq, mu_coeffs, 0 );
            System.arraycopy(mu_coeffs, 0, constants.dvals, 105, 18);
            double mu_origin = PeMath3.phi_to_mu_wconst ( ecc_sq, lat_origin, mu_coeffs );
            double rect_radius = PeMath.rect_r ( semi_major, ecc_sq );
            double ep4 = ep2 * ep2;
            double ep6 = ep4 * ep2;
            double ep8 = ep4 * ep4;

            /* forward series coefficients */
            t1[0] = 8.0 + 9.0 * ep2 + 2.0 * ep4;
            t1[1] = 12.0 + 18.0 * ep2 + 6.0 * ep4;
            t1[2] = 9.0 * ep2 + 6.0 * ep4;
            t1[3] = 2.0 * ep4;
            // dvals index k is t_coeffs[k-3] in the consumers. dvals 3..6 feed the delta^4
            // northing term.
            System.arraycopy(t1, 0, constants.dvals, 3, 4);
            t1[0] = 16.0 - 120.0 * ep2 - 235.0 * ep4 - 138.0 * ep6 - 26.0 * ep8;
            t1[1] = 480.0 + 960.0 * ep2 + 420.0 * ep4 - 90.0 * ep6 - 60.0 * ep8;
            t1[2] = 480.0 + 2280.0 * ep2 + 2670.0 * ep4 + 1020.0 * ep6 + 90.0 * ep8;
            t1[3] = 1200.0 * ep2 + 3140.0 * ep4 + 2220.0 * ep6 + 440.0 * ep8;
            t1[4] = 1125.0 * ep4 + 1710.0 * ep6 + 570.0 * ep8;
            t1[5] = 462.0 * ep6 + 324.0 * ep8;
            t1[6] = 70.0 * ep8;
            // dvals 7..13 feed the delta^6 northing term.
            System.arraycopy(t1, 0, constants.dvals, 7, 7);
            t1[0] = -48.0 - 88.0 * ep2 - 51.0 * ep4 - 10.0 * ep6;
            t1[1] = 32.0 - 32.0 * ep2 - 76.0 * ep4 - 26.0 * ep6;
            t1[2] = 96.0 + 200.0 * ep2 + 78.0 * ep4 - 4.0 * ep6;
            t1[3] = 144.0 * ep2 + 180.0 * ep4 + 44.0 * ep6;
            t1[4] = 77.0 * ep4 + 46.0 * ep6;
            t1[5] = 14.0 * ep6;
            // dvals 14..19 feed the delta^5 easting term.
            System.arraycopy(t1, 0, constants.dvals, 14, 6);

            /* jacobian series coefficients */
            t1[0] = 8.0 + 9.0 * ep2 + 2.0 * ep4;
            t1[1] = 12.0 + 18.0 * ep2 + 6.0 * ep4;
            t1[2] = 9.0 * ep2 + 6.0 * ep4;
            t1[3] = 2.0 * ep4;
            // dvals 20..23 feed y_dl3; the values equal the delta^4 northing block.
            System.arraycopy(t1, 0, constants.dvals, 20, 4);
            t1[0] = -48.0 - 72.0 * ep2 - 24.0 * ep4;
            t1[1] = 32.0 - 36.0 * ep2 - 40.0 * ep4;
            t1[2] = 96.0 + 144.0 * ep2 + 24.0 * ep4;
            t1[3] = 108.0 * ep2 + 72.0 * ep4;
            t1[4] = 32.0 * ep4;
            // dvals 24..28 and, below, 29..34 form y_dp4; the second part is divided by
            // ecc_den_invsq.
            System.arraycopy(t1, 0, constants.dvals, 24, 5);
            t2[0] = (8.0 + 9.0 * ep2 + 2.0 * ep4) * ecc_sq;
            t2[1] = (12.0 + 18.0 * ep2 + 6.0 * ep4) * ecc_sq;
            t2[2] = (-8.0 + 4.0 * ep4) * ecc_sq;
            t2[3] = (-12.0 - 18.0 * ep2 - 4.0 * ep4) * ecc_sq;
            t2[4] = (-9.0 * ep2 - 6.0 * ep4) * ecc_sq;
            t2[5] = -2.0 * ep4 * ecc_sq;
            System.arraycopy(t2, 0, constants.dvals, 29, 6);
            t1[0] = 16.0 - 120.0 * ep2 - 235.0 * ep4 - 138.0 * ep6 - 26.0 * ep8;
            t1[1] = 480.0 + 960.0 * ep2 + 420.0 * ep4 - 90.0 * ep6 - 60.0 * ep8;
            t1[2] = 480.0 + 2280.0 * ep2 + 2670.0 * ep4 + 1020.0 * ep6 + 90.0 * ep8;
            t1[3] = 1200.0 * ep2 + 3140.0 * ep4 + 2220.0 * ep6 + 440.0 * ep8;
            t1[4] = 1125.0 * ep4 + 1710.0 * ep6 + 570.0 * ep8;
            t1[5] = 462.0 * ep6 + 324.0 * ep8;
            t1[6] = 70.0 * ep8;
            // dvals 35..41 feed y_dl5; the values equal the delta^6 northing block.
            System.arraycopy(t1, 0, constants.dvals, 35, 7);
            t1[0] = -1920.0 - 3840.0 * ep2 - 1680.0 * ep4 + 360.0 * ep6 + 240.0 * ep8;
            t1[1] = -3776.0 - 18720.0 * ep2 - 22300.0 * ep4 - 8712.0 * ep6 - 824.0 * ep8;
            t1[2] = 3840.0 - 6720.0 * ep2 - 34320.0 * ep4 - 27360.0 * ep6 - 5760.0 * ep8;
            t1[3] = 5760.0 - 27360.0 * ep2 + 14040.0 * ep4 - 15120.0 * ep6 - 8040.0 * ep8;
            t1[4] = 19200.0 * ep2 + 50420.0 * ep4 + 26280.0 * ep6 + 560.0 * ep8;
            t1[5] = 22500.0 * ep4 + 34200.0 * ep6 + 9720.0 * ep8;
            t1[6] = 11088.0 * ep6 + 7776.0 * ep8;
            t1[7] = 1960.0 * ep8;
            // dvals 42..49 and, below, 50..58 form y_dp6.
            System.arraycopy(t1, 0, constants.dvals, 42, 8);
            t2[0] = (16.0 - 120.0 * ep2 - 235.0 * ep4 - 138.0 * ep6 - 26.0 * ep8) * ecc_sq;
            t2[1] = (480.0 + 960.0 * ep2 + 420.0 * ep4 - 90.0 * ep6 - 60.0 * ep8) * ecc_sq;
            t2[2] = (464.0 + 2400.0 * ep2 + 2905.0 * ep4 + 1158.0 * ep6 + 116.0 * ep8) * ecc_sq;
            t2[3] = (-480.0 + 240.0 * ep2 + 2720.0 * ep4 + 2310.0 * ep6 + 500.0 * ep8) * ecc_sq;
            t2[4] = (-480.0 - 2280.0 * ep2 - 1545.0 * ep4 + 690.0 * ep6 + 480.0 * ep8) * ecc_sq;
            t2[5] = (-1200.0 * ep2 - 3140.0 * ep4 - 1758.0 * ep6 - 116.0 * ep8) * ecc_sq;
            t2[6] = (-1125.0 * ep4 - 1710.0 * ep6 - 500.0 * ep8) * ecc_sq;
            t2[7] = (-462.0 * ep6 - 324.0 * ep8) * ecc_sq;
            t2[8] = ep8 * -70.0 * ecc_sq;
            System.arraycopy(t2, 0, constants.dvals, 50, 9);
            t1[0] = -252.0;
            t1[1] = -7312.0;
            t1[2] = -7056.0;
            t1[3] = 10080.0;
            t1[4] = 10080.0;
            // dvals 59..63 and, below, 64..69 form y_dp8.
            System.arraycopy(t1, 0, constants.dvals, 59, 5);
            t2[0] = -148.0 * ecc_sq;
            t2[1] = 63.0 * ecc_sq;
            t2[2] = 988.0 * ecc_sq;
            t2[3] = 567.0 * ecc_sq;
            t2[4] = -840.0 * ecc_sq;
            t2[5] = -630.0 * ecc_sq;
            System.arraycopy(t2, 0, constants.dvals, 64, 6);
            t1[0] = -16.0 - 10.0 * ep2;
            t1[1] = -24.0 - 20.0 * ep2;
            t1[2] = -10.0 * ep2;
            // dvals 70..72 and, below, 73..76 form x_dp3.
            System.arraycopy(t1, 0, constants.dvals, 70, 3);
            t2[0] = ep2 * ecc_sq;
            t2[1] = (4.0 + 3.0 * ep2) * ecc_sq;
            t2[2] = (4.0 + 3.0 * ep2) * ecc_sq;
            t2[3] = ep2 * ecc_sq;
            System.arraycopy(t2, 0, constants.dvals, 73, 4);
            t1[0] = -48.0 - 88.0 * ep2 - 51.0 * ep4 - 10.0 * ep6;
            t1[1] = 32.0 - 32.0 * ep2 - 76.0 * ep4 - 26.0 * ep6;
            t1[2] = 96.0 + 200.0 * ep2 + 78.0 * ep4 - 4.0 * ep6;
            t1[3] = 144.0 * ep2 + 180.0 * ep4 + 44.0 * ep6;
            t1[4] = 77.0 * ep4 + 46.0 * ep6;
            t1[5] = 14.0 * ep6;
            // dvals 77..82 feed x_dl5; the values equal the delta^5 easting block.
            System.arraycopy(t1, 0, constants.dvals, 77, 6);
            t1[0] = -80.0 + 216.0 * ep2 + 355.0 * ep4 + 114.0 * ep6;
            t1[1] = -928.0 - 1440.0 * ep2 - 244.0 * ep4 + 162.0 * ep6;
            t1[2] = -864.0 - 3528.0 * ep2 - 2862.0 * ep4 - 492.0 * ep6;
            t1[3] = -1872.0 * ep2 - 3572.0 * ep4 - 1308.0 * ep6;
            t1[4] = -1309.0 * ep4 - 1062.0 * ep6;
            t1[5] = -294.0 * ep6;
            // dvals 83..88 and, below, 89..95 form x_dp5.
            System.arraycopy(t1, 0, constants.dvals, 83, 6);
            t2[0] = (-48.0 - 88.0 * ep2 - 51.0 * ep4 - 10.0 * ep6) * ecc_sq;
            t2[1] = (-16.0 - 120.0 * ep2 - 127.0 * ep4 - 36.0 * ep6) * ecc_sq;
            t2[2] = (128.0 + 168.0 * ep2 + 2.0 * ep4 - 30.0 * ep6) * ecc_sq;
            t2[3] = (96.0 + 344.0 * ep2 + 258.0 * ep4 + 40.0 * ep6) * ecc_sq;
            t2[4] = (144.0 * ep2 + 257.0 * ep4 + 90.0 * ep6) * ecc_sq;
            t2[5] = (ep4 * 77.0 + 60.0 * ep6) * ecc_sq;
            t2[6] = 14.0 * ep6 * ecc_sq;
            System.arraycopy(t2, 0, constants.dvals, 89, 7);
            t1[0] = 296.0;
            t1[1] = -126.0;
            t1[2] = -1680.0;
            t1[3] = -1260.0;
            // dvals 96..99 and, below, 100..104 form x_dp7.
            System.arraycopy(t1, 0, constants.dvals, 96, 4);
            t2[0] = -30.0 * ecc_sq;
            t2[1] = -89.0 * ecc_sq;
            t2[2] = ecc_sq;
            t2[3] = 150.0 * ecc_sq;
            t2[4] = ecc_sq * 90.0;
            System.arraycopy(t2, 0, constants.dvals, 100, 5);

            // Slots 0–2 lie below every series copy, which start at index 3, so these scalars are
            // not overwritten.
            constants.dvals[0] = ep2;
            constants.dvals[1] = mu_origin;
            constants.dvals[2] = rect_radius;
        }
        return constants;
    }

} /* Class PCSConstFunc */


}
