/*
 * Static latitude and ellipsoid arithmetic with no shared state. It converts geodetic latitude to
 * and from the authalic, conformal, rectifying, geocentric and tangent-scaled (phi_to_eta) forms,
 * computes radii (n, m, auth_r, rect_r), converts between geocentric Cartesian coordinates and
 * latitude/longitude/height, wraps angles, tests points against triangles and runs a Brent root
 * search on [0, pi/2]. Most latitude conversions follow one pattern: they return the input for a
 * sphere or at 0 and ±pi/2, use a sine-harmonic series when the eccentricity argument is below
 * 0.006884661117170036, and use a closed form or an iteration otherwise. The rectifying routines
 * combine w with PeMath2.ellint2 and iellint2amp, lune_surface_area builds on auth_r and
 * phi_to_beta, and intriangle reads the codes that isccw writes into PeInteger holders.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeMath
{
  /**
   * Horner evaluation with coefficients[0] as the highest power: each POLYk computes POLY(k-1)*x +
   * coefficients[k], so it reads k+1 entries. Example: POLY2(2, {1,2,3}) = (1*2+2)*2+3 = 11.
   */
  private static double POLY1(double x, double[] coefficients)
  {
    return (coefficients[0] * x) + coefficients[1];
  }

  private static double POLY2(double x, double[] coefficients)
  {
    return (POLY1(x, coefficients) * x) + coefficients[2];
  }

  private static double POLY3(double x, double[] coefficients)
  {
    return (POLY2(x, coefficients) * x) + coefficients[3];
  }

  private static double POLY4(double x, double[] coefficients)
  {
    return (POLY3(x, coefficients) * x) + coefficients[4];
  }

  private static double POLY5(double x, double[] coefficients)
  {
    return (POLY4(x, coefficients) * x) + coefficients[5];
  }

  /**
   * Returns r*sqrt((1 + (1-e2)/(2e)*ln((1+e)/(1-e)))/2), written with the inverted log and a minus
   * sign. The sphere test must run first, because e = 0 would divide by zero in 2*e.
   */
  public static double auth_r(double r, double e2)
  {
    if (PeMacros.PE_SPHERE(e2)) return r;
    double e = Math.sqrt(e2);
    double arg3 = Math.log((1. - e) / (1. + e)) * ((1 - e2) / (2 * e));
    return r * Math.sqrt((1. - arg3) / 2.0);
  }

  public static double beta_to_phi(double e2, double beta)
  {
    if (PeMacros.PE_SPHERE(e2)) return beta;
    // Zero and ±pi/2 are fixed points of the mapping, so they skip both the series and the
    // iteration.
    if ((beta == 0) || (PeMacros.PE_EQ(PeMacros.PE_ABS(beta), (Math.PI / 2)))) return beta;

    if (e2 < 0.006884661117170036)
    {
      /* series in powers of e2, summed over the harmonics sin(2*beta) .. sin(14*beta) */
      double e4 = e2 * e2;
      double e6 = e2 * e4;
      double e8 = e2 * e6;
      double e10 = e2 * e8;
      double e12 = e2 * e10;
      double e14 = e2 * e12;
      double c6 = e6 * 0.01677689594356261 + 0.02621307319223986 * e8 + 0.029027109721554166 * e10
          + 0.028071918829056176 * e12 + 0.025466293397593 * e14;
      double c8 = e8 * 0.005009093915343916 + 0.01044691291219069 * e10 + 0.01428374584765127 * e12
          + 0.01594339011978452 * e14;
      double c10 = e10 * 0.00160390278445834 + 0.0041840877223648385 * e12 + 0.006955425443924856 * e14;
      double c12 = e12 * 0.0005366632882822808 + 0.001649183676844336 * e14;
      double c14 = e14 * 0.0001878436562308182;
      double sin2 = Math.sin(2.0 * beta);
      double cos2 = Math.cos(2.0 * beta);
      // Multiplying the nested polynomial in cos2 by sin2 adds up all the sine harmonics without
      // computing sin(4*beta) through sin(14*beta) one by one.
      beta += (((e4 * 0.06388888888888888 + 0.0664021164021164 * e6 + 0.056375110229276895 * e8
          + 0.045167849126182456 * e10 + 0.035538758108471236 * e12 + 0.0285767683103097 * e14) * 2.0
          - 4.0 * c8 + 6.0 * c12 + (c6 * 4.0 - 12.0 * c10 + 24.0 * c14 + (c8 * 8.0 - 32.0 * c12
          + (c10 * 16.0 - 80.0 * c14 + (c12 * 32.0 + c14 * 64.0 * cos2) * cos2) * cos2) * cos2) * cos2) * cos2
          + (0.3333333333333333 * e2 + 0.17222222222222222 * e4 + 0.10257936507936508 * e6
          + 0.06635196208112874 * e8 + 0.04550307973919085 * e10 + 0.032662094794535274 * e12
          + 0.023353554499824156 * e14 - c6 + c10 - c14)) * sin2;
    } else
    {
      /* iterative solution of the authalic relation */
      int circle_flag = 0;
      int continue_flag = 1;
      int count = 0;
      double esinx;
      double t;
      double fn;
      double fn_1;
      double fnp;
      double step;
      double prev_step;
      double denom;
      double eps_sq = Math.sqrt(e2);
      double two_eps = 2.0 * eps_sq;

      // The bracket is the expression iterated at 97, evaluated with sin(fn) = 1, that is, its
      // pole value. fnp is that pole value times sin(beta), and the loop seeks the fn whose
      // expression reaches it.
      fnp = (1. / (1. - e2) - Math.log((1.0 - eps_sq) / (1.0 + eps_sq)) / two_eps) * Math.sin(beta);
      fn = Math.asin((1. - e2) * fnp * 0.5);
      // Starting prev_step at PI keeps the first step from looking like it cancels a previous one.
      prev_step = Math.PI;

      // The loop is capped at 500 passes; if it hits the cap, the last estimate is returned
      // without any signal.
      while ((continue_flag != 0) && (count < 500))
      {
        t = Math.sin(fn);
        esinx = eps_sq * t;
        denom = 1.0 - e2 * t * t;
        // scale is (1 - e2 sin²fn)²/(2 cos fn). It converts the residual in the bracket into a
        // latitude correction.
        double scale = 0.5 * denom * denom / Math.cos(fn);

        fn_1 = (fnp - t / denom + Math.log((1.0 - esinx) / (esinx + 1.0)) / two_eps) * scale + fn;
        step = fn_1 - fn;

        count++;

        // Stops when the estimate no longer changes under PE_EQ. A step that exactly undoes the
        // previous one counts as oscillation instead.
        if (PeMacros.PE_EQ(fn_1, fn))
        {
          continue_flag = 0;
        } else if (PeMacros.PE_ZERO(prev_step + step))
        {
          /* oscillating between two values: settle on their mean */
          if (++circle_flag > 5)
          {
            // This runs after six consecutive cancelling steps; it returns the midpoint of the two
            // alternating values.
            continue_flag = 0;
            fn_1 = (fn_1 + fn) / 2.0;
          }
        } else
        {
          // Any non-cancelling step resets the counter, so only consecutive oscillations lead to
          // the midpoint exit.
          circle_flag = 0;
        }
        prev_step = step;
        fn = fn_1;
      }
      // asin(sin(fn)) folds the result back into [-pi/2, pi/2].
      beta = Math.asin(Math.sin(fn));
    }

    return beta;
  }

  /**
   * Results go out through the three PeDouble holders. f enters as (1 - f) under a square root,
   * the same way n() and curv_to_cart use it.
   */
  public static void cart_to_curv(double r, double f, double x, double y, double z,
                                  PeDouble rlat, PeDouble rlon, PeDouble rh)
  {
    double p, b, be, esf, h0, beta, sb, cb, sl_1, zterm;

    p = Math.sqrt(x * x + y * y);
    b = r * Math.sqrt(1.0 - f);
    be = b / r;

    // On the polar axis longitude is undefined, so it is set to 0. Latitude takes the sign of z
    // through PE_SGN, and the height is measured from the semi-minor length b.
    if (PeMacros.PE_EQ(p, 0.0))
    {
      rlon.val = 0.0;
      rlat.val = PeMacros.PE_SGN(Math.PI / 2, z);
      rh.val = PeMacros.PE_ABS(z) - b;
    } else
    {
      rlon.val = Math.atan2(y, x);

      /* parametric latitude as the starting estimate */
      beta = Math.atan2(r * z, b * p);
      cb = Math.cos(beta);
      sb = Math.sin(beta);

      // esf and h0 weight the sin³ and cos³ corrections that the two latitude updates below apply
      // to z and p.
      esf = b * f / (1.0 - f);
      h0 = r * f;

      // Two rounds of the same update follow. Each computes the latitude as atan2(z + esf
      // sin³beta, p - h0 cos³beta), then resets beta = atan(be*tan(latitude)).
      sl_1 = Math.atan2(sb * (esf * sb * sb) + z, p - cb * (h0 * cb * cb));
      beta = Math.atan(Math.tan(PeMacros.PE_ABS(sl_1) > Math.PI
          ? PeMacros.PE_SGN(Math.PI, sl_1) - sl_1 : sl_1) * be);
      sb = Math.sin(beta);
      cb = Math.cos(beta);

      rlat.val = Math.atan2(sb * (esf * sb * sb) + z, p - cb * (h0 * cb * cb));
      // A latitude beyond ±pi/2 is reflected to ±pi minus itself.
      if (PeMacros.PE_ABS(rlat.val) > Math.PI / 2)
      {
        rlat.val = PeMacros.PE_SGN(Math.PI, rlat.val) - rlat.val;
      }

      beta = Math.atan(Math.tan(rlat.val) * be);
      sb = Math.sin(beta);
      cb = Math.cos(beta);
      // The height projects the offset of (p, z) from the surface point (r cos beta, b sin beta)
      // onto the direction (cos lat, sin lat).
      zterm = Math.sin(rlat.val) * (z - b * sb);
      rh.val = (p - cb * r) * Math.cos(rlat.val) + zterm;
    }
  }

  public static double chi_to_phi(double e2, double chi)
  {
    int pxi_count;
    int pxi_continue;
    double arg_log, xi;

    if (PeMacros.PE_SPHERE(e2)) return chi;				/*for a spherical earth chi = phi*/
    // Zero and ±pi/2 are returned unchanged.
    if ((chi == 0) || (PeMacros.PE_EQ(PeMacros.PE_ABS(chi), (Math.PI / 2)))) return chi;

    if (e2 < 0.006884661117170036)
    {
      /* series in powers of e2, summed over the harmonics sin(2*chi) .. sin(14*chi) */
      double e4 = e2 * e2;
      double e6 = e2 * e4;
      double e8 = e2 * e6;
      double e10 = e2 * e8;
      double e12 = e2 * e10;
      double e14 = e2 * e12;
      double c6 = e6 * 0.058333333333333334 + 0.07232142857142858 * e8 + 0.05634300595238095 * e10
          + 0.03553257964065256 * e12 + 0.02023554618606702 * e14;
      double c8 = e8 * 0.026531498015873015 + 0.04379960317460317 * e10 + 0.042921179177689596 * e12
          + 0.03255384637546096 * e14;
      double c10 = e10 * 0.012940228174603175 + 0.026681043445366363 * e12 + 0.03155651254609588 * e14;
      double c12 = e12 * 0.006594547909652076 + 0.016307526867422702 * e14;
      double c14 = e14 * 0.003463473736911237;
      double sin2 = Math.sin(2.0 * chi);
      double cos2 = Math.cos(2.0 * chi);
      chi += (((e4 * 0.14583333333333334 + 0.12083333333333333 * e6 + 0.07039930555555556 * e8
          + 0.03616071428571429 * e10 + 0.01839451058201058 * e12 + 0.010171130952380952 * e14) * 2.0
          - 4.0 * c8 + 6.0 * c12 + (c6 * 4.0 - 12.0 * c10 + 24.0 * c14 + (c8 * 8.0 - 32.0 * c12
          + (c10 * 16.0 - 80.0 * c14 + (c12 * 32.0 + c14 * 64.0 * cos2) * cos2) * cos2) * cos2) * cos2) * cos2
          + (0.5 * e2 + 0.20833333333333334 * e4 + 0.08333333333333333 * e6 + 0.03611111111111111 * e8
          + 0.01875 * e10 + 0.011956018518518519 * e12 + 0.008863673941798942 * e14 - c6 + c10 - c14)) * sin2;
    } else
    {
      /* fixed-point iteration */
      pxi_continue = 1;
      double eps_sq = Math.sqrt(e2);

      double half_eps = eps_sq / 2.0;

      // tan_term is fixed from the input chi. From here on, chi holds the current latitude
      // estimate.
      double tan_term = Math.tan((Math.PI / 4.0) + chi / 2.0);
      pxi_count = 0;

      while (pxi_continue != 0)
      {
        arg_log = Math.sin(chi) * eps_sq;

        // xi = 2*atan(((1+e sin chi)/(1-e sin chi))^(e/2) * tan_term) - pi/2. Its base is the
        // inverse of the one in phi_to_chi, which makes this its inverse.
        xi = Math.atan(Math.pow((1.0 + arg_log) / (1.0 - arg_log), half_eps) * tan_term) * 2.0
            - (Math.PI / 2.0);

        pxi_count++;

        // The loop ends when successive estimates are PE_EQ or after 30001 passes.
        if (PeMacros.PE_EQ(xi, chi) || (pxi_count > 30000))
        {
          pxi_continue = 0;
        }

        // The assignment also runs on the final pass, so the returned value is the last xi.
        chi = xi;
      }
    }

    return chi;
  }

  public static void curv_to_cart(double r, double f, double rlat, double rlon, double rh,
                                  PeDouble px, PeDouble py, PeDouble pz)
  {
    double ra_sq, cl;

    // ra_sq is the prime-vertical radius from n(); despite the name it is not squared.
    ra_sq = n(r, f, rlat);

    cl = Math.cos(rlat);

    px.val = (ra_sq + rh) * cl * Math.cos(rlon);

    py.val = cl * (ra_sq + rh) * Math.sin(rlon);

    // z scales that radius by (1 - f) before adding the height. Example: rlat = rlon = rh = 0
    // gives x = r, y = 0, z = 0.
    pz.val = (ra_sq * (1.0 - f) + rh) * Math.sin(rlat);
  }

  public static double delta(double x)
  {
    // IEEEremainder already yields a value within [-pi, pi].
    x = fmod(x, Math.PI * 2.0);

    // A shift by 2*pi happens only if the magnitude is above pi and not PE_EQ to pi, so values
    // near ±pi keep their sign. Example: delta(7) = 7 - 2pi ≈ 0.717, and delta(-4) ≈ 2.283.
    if (!(PeMacros.PE_ABS(x) < Math.PI) && !PeMacros.PE_EQ(
        PeMacros.PE_ABS(x), Math.PI))
    {
      if (x < 0.0)
      {
        x += Math.PI * 2.0;
      } else
      {
        x -= Math.PI * 2.0;
      }
    }

    return x;
  }

  public static double delta_center(double x, double center)
  {
    double del;

    // Wraps x into [center - pi, center + pi]. Example: x = 0.5, center = 6 gives del = -5.5 + 2pi
    // ≈ 0.783, so the result is about 6.783.
    del = fmod(x - center, Math.PI * 2.0);

    if (PeMacros.PE_ABS(del) <= Math.PI)
    {
      return del + center;
    }

    if (del < 0.0)
    {
      return del + (Math.PI * 2.0) + center;
    } else
    {
      return del - (Math.PI * 2.0) + center;
    }

  }

  public static boolean eq(double one, double two)
  {
    if (PeMacros.PE_EQ(one, two))
    {
      return true;
    }
    return false;
  }

  public static double eta_to_phi(double eps, double s)
  {
    double x;
    int sg;

    // The sign of sin(s) becomes the sign of the result, so angles in (pi, 2pi) come back
    // negative.
    sg = (int) PeMacros.PE_SGN(1.0, Math.sin(s));

    // The remainder by pi has magnitude at most pi/2. Example: s = 2 gives |2 - pi| ≈ 1.142, with
    // a positive sign.
    x = PeMacros.PE_ABS(fmod(s, Math.PI));
    if (!(x <= Math.PI / 2.0))
    {
      x = Math.PI - x;
    }

    // At pi/2 tan is unbounded, so that value passes through scaled only by the sign.
    if (!PeMacros.PE_EQ(x, Math.PI / 2.0))
    {
      // Dividing tan by sqrt(1 - eps) undoes the multiplication in phi_to_eta.
      x = Math.atan(Math.tan(x) / Math.sqrt(1.0 - eps));
    }

    return x * sg;
  }

  static double fmod(double x, double y)
  {
    // Unlike %, IEEEremainder rounds the quotient to the nearest integer, so the result can change
    // sign. Example: fmod(5, 2pi) ≈ -1.283, while 5 % 2pi = 5.
    return Math.IEEEremainder(x, y);
  }

  /**
   * Returns true when (px, py) lies inside or on the triangle. A collinear triangle is tested as
   * the segment it reduces to.
   */
  static boolean intriangle(double x1, double y1, double x2, double y2,
                            double x3, double y3, double px, double py)
  {

    PeInteger orientation = new PeInteger();
    PeInteger relation = new PeInteger();
    isccw(x1, y1, x2, y2, x3, y3, orientation, relation);

    if (orientation.val != 0)
    {

      // Each test halves the cross product of the vectors from P to an edge's endpoints and
      // multiplies it by the orientation, so points inside give non-negative values and edge
      // points (zero) pass. Example: CCW (0,0),(1,0),(0,1) with P = (0.25,0.25) gives 0.125 on the
      // first edge.
      if (!(((((x1 - px) * (y2 - py)) - ((y1 - py) * (x2 - px))) / 2.0 *
          orientation.val) >= 0.0))
      {
        return false;
      }

      if (!(((((x2 - px) * (y3 - py)) - ((y2 - py) * (x3 - px))) / 2.0 *
          orientation.val) >= 0.0))
      {
        return false;
      }

      if (!(((((x3 - px) * (y1 - py)) - ((y3 - py) * (x1 - px))) / 2.0 *
          orientation.val) >= 0.0))
      {
        return false;
      }
      return true;
    } else
    {
      /* degenerate triangle: test against the segment it collapses to */
      switch (relation.val)
      {
        case 0:
          return false;

        // Relation 3 means P3 lies on segment P1-P2. P passes if isccw reports the same relation
        // for P against that segment; the calls reuse and overwrite both holders.
        case 3:
          isccw(x1, y1, x2, y2, px, py, orientation, relation);
          if (orientation.val == 0 && relation.val == 3)
          {
            return true;
          }
          break;
        // Relation 6 means coincident vertices. isccw(P1,P2,P) yields 6 only when P equals P1, so
        // that is the only accepted point.
        case 6:
          isccw(x1, y1, x2, y2, px, py, orientation, relation);
          if (orientation.val == 0 && relation.val == 6)
          {
            return true;
          }
          break;
        // Relation 4 means P2 lies between P1 and P3, so the segment tested is P1-P3.
        case 4:
          isccw(x1, y1, x3, y3, px, py, orientation, relation);
          if (orientation.val == 0 && relation.val == 3)
          {
            return true;
          }
          break;
        // Relation 5 means P1 lies between P2 and P3, so the segment tested is P2-P3.
        case 5:
          isccw(x2, y2, x3, y3, px, py, orientation, relation);
          if (orientation.val == 0 && relation.val == 3)
          {
            return true;
          }
          break;
      }
    }
    return false;
  }

  static void isccw(double x1, double y1, double x2, double y2, double x3,
                    double y3, PeInteger orientation, PeInteger relation)
  {
    double a, b;

    // relation stays 0 whenever the orientation is nonzero. It is set only for collinear points.
    orientation.val = 0;
    relation.val = 0;

    // Comparing the two products gives the sign of the cross product (P2-P1)×(P3-P1): 1 for
    // counter-clockwise, -1 for clockwise.
    a = (x2 - x1) * (y3 - y1);
    b = (x3 - x1) * (y2 - y1);

    if (a > b)
    {
      orientation.val = 1;
    } else if (a < b)
    {
      orientation.val = -1;
    } else if ((x2 - x1) * (x3 - x1) < 0.0 ||
        (y2 - y1) * (y3 - y1) < 0.0)
    {
      // 5 means P2 and P3 lie on opposite sides of P1 along the line.
      relation.val = 5;
    } else
    {
      // Same side: the squared distances from P1 decide which point is farther.
      a = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
      b = (x3 - x1) * (x3 - x1) + (y3 - y1) * (y3 - y1);

      if (a >= b)
      {
        if (!PeMacros.PE_ZERO(a) && !PeMacros.PE_ZERO(b))
        {
          // 3 means P3 is no farther than P2, with both points distinct from P1.
          relation.val = 3;
        } else
        {
          // 6 means one of the distances is zero, so P3 coincides with P1 or all three points
          // coincide.
          relation.val = 6;
        }
      } else
      {
        // 4 means P2 is strictly closer than P3, so it lies between P1 and P3.
        relation.val = 4;
      }
    }
  }

  public static double lune_surface_area(double R, double sph, double beta1,
                                         double beta2, double dlambda)
  {
    double md1, md2, Aa;

    // Ordering the bounds makes the sine difference non-negative whatever order the caller passes
    // them in.
    if (beta1 > beta2)
    {
      md1 = beta1;
      md2 = beta2;
    }
    else
    {
      md1 = beta2;
      md2 = beta1;
    }
    Aa = auth_r(R, sph);

    // The area is Aa² · (sin β_high − sin β_low) · |dlambda|. Example: if sph counts as a sphere,
    // R = 1 with bounds pi/2 and 0 and dlambda = 2pi gives 2pi.
    return Aa * ((Math.sin(phi_to_beta(sph, md1)) - Math.sin(phi_to_beta(sph, md2)))
        * Aa * PeMacros.PE_ABS(dlambda));
  }

  public static double m(double a, double ex2, double p)
  {

    double n, n2, D, sp, rm;

    sp = (double) Math.sin(p);

    n = (double) Math.sqrt(1.0 - ex2 * sp * sp);

    n2 = (1.0 - ex2) * a;

    D = n * n * n;

    // Returns a(1-ex2)/(1 - ex2 sin²p)^(3/2). Example: p = 0 gives a(1 - ex2).
    rm = n2 / D;

    return rm;
  }

  public static double mu_to_phi(double e, double m)
  {
    // Here e enters as 1 - e under a square root, the role e2 plays in the other routines.
    if (PeMacros.PE_SPHERE(e)) return m;

    if ((m == 0) || (PeMacros.PE_EQ(PeMacros.PE_ABS(m), (Math.PI / 2))))
      return m;

    if (e < 0.006884661117170036)
    {
      /* series in the third flattening n */
      double t = Math.sqrt(1.0 - e);
      // Example: e = 0.0064 gives t ≈ 0.996795 and n ≈ 0.001605.
      double n = (1.0 - t) / (t + 1.0);
      double n2 = n * n;
      double n3 = n * n2;
      double n4 = n * n3;
      double n5 = n * n4;
      double n6 = n * n5;
      double n7 = n * n6;
      double c6 = n3 * 1.5729166666666667 - 3.2578125 * n5 + 4.295068359375 * n7;
      double c8 = n4 * 2.142578125 - 6.071484375 * n6;
      double c10 = n5 * 3.129296875 - 11.249837239583334 * n7;
      double c12 = n6 * 4.775276692708333;
      double c14 = n7 * 7.958636765252976;
      double sin2 = Math.sin(2.0 * m);
      double cos2 = Math.cos(2.0 * m);
      return (n * 1.5 - 0.84375 * n3 + 0.525390625 * n5 - 0.2688395182291667 * n7 - c6 + c10 - c14 + ((n2
          * 1.3125 - 1.71875 * n4 + 1.650146484375 * n6) * 2.0 - 4.0 * c8 + 6.0 * c12 + (c6 * 4.0
          - 12.0 * c10 + 24.0 * c14 + (c8 * 8.0 - 32.0 * c12
          + (c10 * 16.0 - 80.0 * c14 + (c12 * 32.0 + c14 * 64.0 * cos2) * cos2) * cos2) * cos2) * cos2) * cos2)
          * sin2 + m;
    }
    else
    {
      /* Newton iteration on the rectifying latitude */
      double one_minus_e = 1.0 - e;
      double half_e = e / 2.0;
      double phi = PeMacros.PE_ABS(m);
      // The method works on |m|. target rescales it by PeMath2.ellint2(e)/((pi/2)(1 - e)), which
      // is the value the bracketed expression at 522 must reach.
      double target = PeMath2.ellint2(e) * phi / ((Math.PI / 2) * one_minus_e);
      double err = 9999.0;
      int count = 0;
      // The loop ends when the correction falls to 1e-16 or after 50 passes.
      while (err > 1e-16 && count < 50)
      {
        double wt = w(e, phi);
        // The residual is divided by 1/w³, its slope, which gives a Newton-style correction.
        double step = ((PeMath2.iellint2amp(phi, e) - Math.sin(2.0 * phi) * half_e / wt) / one_minus_e - target)
            / (1.0 / (wt * (wt * wt)));
        err = PeMacros.PE_ABS(step);
        count++;
        phi -= step;
      }
      // The sign of m is restored at the end.
      if (!(m >= 0.0))
      {
        phi = -phi;
      }
      return phi;
    }
  }

  public static double n(double a, double f, double rlat)
  {
    double w, n;

    w = (double) Math.sin(rlat);

    n = (double) Math.sqrt(1.0 - (f * w * w));

    // Returns a/sqrt(1 - f sin²rlat), which equals a at rlat = 0.
    n = a / n;

    return (n);
  }

  public static double phi_to_beta(double eps2, double phi)
  {
    double k, x, t, sin_x, two_t;

    if (PeMacros.PE_SPHERE(eps2)) return phi;

    if ((phi == 0) || (PeMacros.PE_EQ(PeMacros.PE_ABS(phi), (Math.PI / 2))))
    {
      return phi;
    }
  /*for phi = 0 or phi = pi/2*/

    if (eps2 < 0.006884661117170036)
    {
      /* series in powers of eps2, summed over the harmonics sin(2*phi) .. sin(14*phi) */
      double e4 = eps2 * eps2;
      double e6 = eps2 * e4;
      double e8 = eps2 * e6;
      double e10 = eps2 * e8;
      double e12 = eps2 * e10;
      double e14 = eps2 * e12;
      double c6 = -(e6 * 0.008443562610229277 + 0.01291280864197531 * e8 + 0.014628686000213779 * e10
          + 0.01489322667318148 * e12 + 0.014527660868321003 * e14);
      double c8 = e8 * 0.0016553681657848324 + 0.0033618760354871464 * e10 + 0.004659863128861145 * e12
          + 0.005820225528806878 * e14;
      double c10 = -(e10 * 0.0003413182753460531 + 0.0008638920327908423 * e12 + 0.0015590726488279858 * e14);
      double c12 = e12 * 7.268428032179134e-05 + 0.0002517739959249549 * e14;
      double c14 = -(e14 * 1.8601548066063426e-05);
      double sin2 = Math.sin(2.0 * phi);
      double cos2 = Math.cos(2.0 * phi);
      phi += (((e4 * 0.04722222222222222 + 0.048412698412698414 * e6 + 0.042421186067019404 * e8
          + 0.035980005077227296 * e10 + 0.03039299050403961 * e12 + 0.025106317130422894 * e14) * 2.0
          - 4.0 * c8 + 6.0 * c12 + (c6 * 4.0 - 12.0 * c10 + 24.0 * c14 + (c8 * 8.0 - 32.0 * c12
          + (c10 * 16.0 - 80.0 * c14 + (c12 * 32.0 + c14 * 64.0 * cos2) * cos2) * cos2) * cos2) * cos2) * cos2
          + (-(0.3333333333333333 * eps2 + 0.17222222222222222 * e4 + 0.10535714285714286 * e6
          + 0.0707853835978836 * e8 + 0.05055507121479344 * e10 + 0.03771903131774164 * e12
          + 0.028103213345957733 * e14) - c6 + c10 - c14)) * sin2;
    }
    else
    {
      /* closed form via the authalic q function */
      t = Math.sqrt(eps2);

      sin_x = Math.sin(phi);

      x = t * sin_x;

      two_t = 2.0 * t;
      // k is the per-latitude expression divided by its value at sin(phi) = 1, so k is 1 at the
      // pole and 0 at the equator.
      k = (sin_x / (1.0 - x * x) - Math.log((1.0 - x) / (x + 1.0)) / two_t)
          / (1.0 / (1.0 - eps2) - Math.log((1.0 - t) / (t + 1.0)) / two_t);

      // Rounding can push |k| slightly above 1, where asin would return NaN, so k is clamped to
      // ±1.
      if (!(PeMacros.PE_ABS(k) <= 1.0))
      {
        if (k > 0.0)
        {
          k = 1.0;
        }
        else
        {
          k = -1.0;
        }
      }
      phi = Math.asin(k);
    }

    return phi;
  }

  public static double phi_to_chi(double eps2, double phi)
  {
    double t, arg_log, s;

    if (PeMacros.PE_SPHERE(eps2)) return phi;

    if ((phi == 0) || PeMacros.PE_EQ(PeMacros.PE_ABS(phi), (Math.PI / 2)))
    {
      return phi;
    }
  /*for phi = 0 or phi = pi/2*/

    if (eps2 < 0.006884661117170036)
    {
      /* series in powers of eps2, summed over the harmonics sin(2*phi) .. sin(14*phi) */
      double e4 = eps2 * eps2;
      double e6 = eps2 * e4;
      double e8 = eps2 * e6;
      double e10 = eps2 * e8;
      double e12 = eps2 * e10;
      double e14 = eps2 * e12;
      double c6 = -(e6 * 0.027083333333333334 + 0.03430059523809524 * e8 + 0.031491815476190475 * e10
          + 0.026343591545414463 * e12 + 0.021568967358355378 * e14);
      double c8 = e8 * 0.007669890873015873 + 0.012996031746031747 * e10 + 0.01480513530643739 * e12
          + 0.01454454953803912 * e14;
      double c10 = -(e10 * 0.002275545634920635 + 0.004830845032667949 * e12 + 0.006558395368616723 * e14);
      double c12 = e12 * 0.0006957236677288761 + 0.0017751930024065441 * e14;
      double c14 = -(e14 * 0.0002173240893944019);
      double sin2 = Math.sin(2.0 * phi);
      double cos2 = Math.cos(2.0 * phi);
      phi += (((e4 * 0.10416666666666667 + 0.0875 * e6 + 0.06050347222222222 * e8 + 0.04151785714285714 * e10
          + 0.029589585400132276 * e12 + 0.022036675347222222 * e14) * 2.0 - 4.0 * c8 + 6.0 * c12 + (c6
          * 4.0 - 12.0 * c10 + 24.0 * c14 + (c8 * 8.0 - 32.0 * c12
          + (c10 * 16.0 - 80.0 * c14 + (c12 * 32.0 + c14 * 64.0 * cos2) * cos2) * cos2) * cos2) * cos2) * cos2
          + (-(0.5 * eps2 + 0.20833333333333334 * e4 + 0.09375 * e6 + 0.04878472222222222 * e8
          + 0.029166666666666667 * e10 + 0.019389054232804234 * e12 + 0.013882559317129629 * e14) - c6 + c10
          - c14)) * sin2;
    }
    else
    {
      /* closed form */
      if ((phi != 0) && !PeMacros.PE_EQ(PeMacros.PE_ABS(phi), (Math.PI / 2)))
      {
        t = Math.sqrt(eps2);

        arg_log = Math.sin(phi) * t;

        s = Math.tan((Math.PI / 4.0) + phi / 2.0);

        // chi = 2*atan(tan(pi/4 + phi/2) * ((1 - e sin)/(1 + e sin))^(e/2)) - pi/2.
        phi = Math.atan(Math.pow((1.0 - arg_log) / (arg_log + 1.0), (t / 2.0)) * s) * 2.0
            - (Math.PI / 2.0);
      }
    }
    return phi;
  }

  public static double phi_to_eta(double eps, double s)
  {
    double x;
    int sg;

    sg = (int) PeMacros.PE_SGN(1.0, Math.sin(s));

    x = PeMacros.PE_ABS(fmod(s, Math.PI));
    if (!(x <= Math.PI / 2.0))
    {
      x = Math.PI - x;
    }

    // pi/2 is left alone because tan is unbounded there.
    if (!PeMacros.PE_EQ(x, Math.PI / 2.0))
    {
      // Example: eps = 0.0064 and x = pi/4 give atan(0.996795) ≈ 0.7838.
      x = Math.sqrt(1.0 - eps) * Math.tan(x);
      x = Math.atan(x);
    }

    return x * sg;
  }

  public static double phi_to_mu(double e, double p)
  {
    double ans;

/*#for spherical earth or phi = 0, or phi = pi/2 , mu = phi*/
    if ((PeMacros.PE_SPHERE(e)) || (p == 0) || (PeMacros.PE_EQ(PeMacros.PE_ABS(p), (Math.PI / 2))))
    {
      return p;
    }

    if (e < 0.006884661117170036)
    {
      /* series in the third flattening n */
      double t = Math.sqrt(1.0 - e);
      double n = (1.0 - t) / (t + 1.0);
      double n2 = n * n;
      double n3 = n * n2;
      double n4 = n * n3;
      double n5 = n * n4;
      double n6 = n * n5;
      double n7 = n * n6;
      double c6 = -(n3 * 0.7291666666666666 - 0.41015625 * n5 + 0.05126953125 * n7);
      double c8 = n4 * 0.615234375 - 0.369140625 * n6;
      double c10 = -(n5 * 0.54140625 - 0.33837890625 * n7);
      double c12 = n6 * 0.48876953125;
      double c14 = -(n7 * 0.44886997767857145);
      double sin2 = Math.sin(2.0 * p);
      double cos2 = Math.cos(2.0 * p);
      ans = (-(n * 1.5 - 0.5625 * n3 + 0.09375 * n5 - 0.02783203125 * n7) - c6 + c10 - c14 + ((n2 * 0.9375
          - 0.46875 * n4 + 0.06591796875 * n6) * 2.0 - 4.0 * c8 + 6.0 * c12 + (c6 * 4.0 - 12.0 * c10
          + 24.0 * c14 + (c8 * 8.0 - 32.0 * c12
          + (c10 * 16.0 - 80.0 * c14 + (c12 * 32.0 + c14 * 64.0 * cos2) * cos2) * cos2) * cos2) * cos2) * cos2)
          * sin2 + p;
    }
    else
    {
      /* ratio of elliptic integrals */
      double m1 = PeMacros.PE_ABS(p);

      // The expression is the one mu_to_phi iterates on, divided by PeMath2.ellint2(e) and scaled
      // by pi/2. The 1 - e divisor used there cancels in this ratio.
      ans = (PeMath2.iellint2amp(m1, e) - 0.5 * e * Math.sin(2.0 * m1) / w(e, m1)) / PeMath2.ellint2(e)
          * (Math.PI / 2);

      // The result takes the sign of p.
      if (p < 0.0)
      {
        ans = -ans;
      }
    }

    return ans;
  }

  public static double phi_to_phig(double ep2, double theta)
  {
    // tan of the result is (1 - ep2)·tan(theta), and atan2 keeps the quadrant even where
    // cos(theta) is zero. Example: ep2 = 0.0064 and theta = pi/4 give about 0.7822.
    return((double) Math.atan2((double)((1.0 - ep2) * Math.sin(theta)),
              (double)Math.cos(theta)));
  }

  public static double phig_to_phi(double ep2, double theta)
  {
    // Inverse of phi_to_phig: it divides the tangent by (1 - ep2).
    return((double) Math.atan2(Math.sin(theta), (double)Math.cos(theta)*(1.0 - ep2)));
  }

  public static double q(double a, double e2, double phi)
  {
    double ans;

    if (e2 < 0.006884661117170036)
    {
      /* series in the third flattening n */
      double t = Math.sqrt(1.0 - e2);
      double n = (1.0 - t) / (t + 1.0);
      double n2 = n * n;
      double n3 = n * n2;
      double n4 = n * n3;
      double n5 = n * n4;
      double n6 = n * n5;
      double n7 = n * n6;
      double c6 = n3 * -0.7291666666666666 + 0.22786458333333334 * n5 + 0.039876302083333336 * n7;
      double c8 = 0.615234375 * n4 - 0.21533203125 * n6;
      double c10 = n5 * -0.54140625 + 0.20302734375 * n7;
      double c12 = 0.48876953125 * n6;
      double c14 = n7 * -0.44886997767857145;
      double sin2 = Math.sin(2.0 * phi);
      double cos2 = Math.cos(2.0 * phi);
      // At phi = pi/2, sin2 is nearly zero and the harmonics vanish. What remains is the linear
      // term times pi/2, the value that q90's series branch returns.
      ans = a / (n + 1.0) * ((n2 * 0.25 + 1.0 + n4 * 0.015625 + 0.00390625 * n6) * phi + (((c6 * 4.0 - 12.0 * c10
          + 24.0 * c14 + (((cos2 * (c14 * 64.0) + c12 * 32.0) * cos2 + (c10 * 16.0 - 80.0 * c14)) * cos2
          + (c8 * 8.0 - 32.0 * c12)) * cos2) * cos2
          + ((0.9375 * n2 - 0.234375 * n4 - 0.03662109375 * n6) * 2.0 - 4.0 * c8 + 6.0 * c12)) * cos2
          + (-1.5 * n + 0.1875 * n3 + 0.0234375 * n5 + 0.00732421875 * n7 - c6 + c10 - c14)) * sin2);
    }
    else
    {
      // The closed branch is a·(iellint2amp(phi, e2) − e2 sin phi cos phi / w).
      ans = (PeMath2.iellint2amp(phi, e2) - 0.5 * e2 * Math.sin(2.0 * phi) / w(e2, phi)) * a;
    }

    return ans;
  }

  public static double q90(double a, double e2)
  {
    double ans;

    if (e2 < 0.006884661117170036)
    {
      double t = Math.sqrt(1.0 - e2);
      double n = (1.0 - t) / (t + 1.0);
      double n2 = n * n;
      double n4 = n2 * n2;
      // Same constant factor as q's series branch, multiplied by pi/2.
      ans = a / (n + 1.0) * (n2 * 0.25 + 1.0 + n4 * 0.015625 + 0.00390625 * (n2 * n4)) * (Math.PI / 2);
    }
    else
    {
      ans = PeMath2.ellint2(e2) * a;
    }

    return ans;
  }

  public static double rect_r(double a, double e2)
  {
    // For a non-sphere this is q90's closed-branch value divided by pi/2; for a sphere it is a.
    return !PeMacros.PE_SPHERE(e2) ? PeMath2.ellint2(e2) * a / (Math.PI / 2) : a;
  }

  public static double w(double e2, double phi)
  {
    double s = Math.sin(phi);
    // Equals 1 at the equator and sqrt(1 - e2) at the poles. q, phi_to_mu and mu_to_phi divide by
    // it.
    return Math.sqrt(1.0 - s * (e2 * s));
  }

  /* root of func on [0, pi/2] by Brent's method */
  static double zeroin(double[] p, PeMathFunc func)
  {
    double a, b, c, fa, fb, fc, tol, prev_step, step, cb, num, den, r, s, q, x_new, f_new, tmp;

    // The bracket runs from b = 0 to c = pi/2. The updates rely on func having opposite signs at
    // these ends, and p is passed unchanged to every call.
    fb = func.fun(0.0, p);
    fc = func.fun(Math.PI / 2, p);
    // The tolerance is absolute and fixed, scaled by the width pi/2 of the interval.
    tol = 3.552713678800501e-15 * PeMacros.PE_ABS(Math.PI / 2);
    c = Math.PI / 2;
    a = 0.0;
    b = 0.0;
    // Whichever branch runs first below, a ends equal to c, so the first interpolation is a secant
    // step.
    fa = fb;

    while (true)
    {
      // prev_step is taken before the reordering. It limits how large an interpolated step may be.
      prev_step = c - a;

      /* keep b as the point with the smaller function value */
      if (PeMacros.PE_ABS(fb) < PeMacros.PE_ABS(fc))
      {
        fa = fc;
        a = c;
      }
      else
      {
        tmp = fb;
        fb = fc;
        fc = tmp;
        tmp = b;
        b = c;
        c = tmp;
      }

      // The default step is bisection: half the distance from b to c.
      step = 0.5 * (c - b);

      // b is returned on convergence. The loop has no pass limit and exits only here.
      if (PeMacros.PE_ABS(step) <= tol || PeMacros.PE_ZERO(fb))
      {
        return b;
      }

      // Interpolation is tried only when the previous step was above tol and a is a worse point
      // than b.
      if (PeMacros.PE_ABS(prev_step) >= tol && PeMacros.PE_ABS(fa) > PeMacros.PE_ABS(fb))
      {
        cb = c - b;

        if (PeMacros.PE_EQ(a, c))
        {
          /* secant step */
          s = fb / fa;
          num = cb * s;
          den = 1.0 - s;
        }
        else
        {
          /* inverse quadratic interpolation */
          r = fb / fc;
          s = fb / fa;
          q = fa / fc;
          num = (cb * q * (q - r) - (b - a) * (r - 1.0)) * s;
          den = (q - 1.0) * (r - 1.0) * (s - 1.0);
        }

        // The sign is moved into den so that num is non-negative and num/den keeps the correct
        // direction.
        if (num > 0.0)
        {
          den = -den;
        }
        else
        {
          num = -num;
        }

        // The interpolated step is kept only if it stays short of 3/4 of the way to c and is less
        // than half the previous step. Otherwise bisection stands.
        if (2.0 * num < cb * 1.5 * den - PeMacros.PE_ABS(tol * den) && 2.0 * num < PeMacros.PE_ABS(prev_step * den))
        {
          step = num / den;
        }
      }

      // Every step moves at least tol, so each new point differs measurably from b.
      if (PeMacros.PE_ABS(step) < tol)
      {
        if (step < 0.0)
        {
          step = -tol;
        }
        else
        {
          step = tol;
        }
      }

      x_new = b + step;
      f_new = func.fun(x_new, p);

      // If the new value has the same sign as fc, c moves to the new point and the bracket keeps
      // b.
      if ((f_new > 0.0 && fc > 0.0) || (f_new < 0.0 && fc < 0.0))
      {
        fc = f_new;
        c = x_new;
        fa = fb;
        a = b;
      }
      else
      {
        // Otherwise the old c becomes b and the new point becomes c, so b and c still straddle the
        // root.
        tmp = fc;
        fc = f_new;
        fa = fb;
        fb = tmp;
        tmp = c;
        c = x_new;
        a = b;
        b = tmp;
      }
    }
  }
}
