package com.esri.sde.sdk.pe.engine;

final class PePrjTransverseMercatorComplex
{
  static PeProjListEntry vector = new PeProjListEntry (43056, "ESRI", "10.1.0", "Transverse_Mercator_Complex", fwd(), inv(), pcsconst());

  static PeProjectionFunction fwd()
  {
    return new PePrjTransverseMercatorComplex().new Forward();
  }

  static PeProjectionFunction inv()
  {
    return new PePrjTransverseMercatorComplex().new Inverse();
  }

  static PePCSConstFunction pcsconst()
  {
    return new PePrjTransverseMercatorComplex().new PCSConstFunc();
  }

  /*
   * Transverse Mercator computed with complex elliptic functions.
   */

  /*
   * constants - 1
   *
   *   dvals[0] = ref_sphere = A*k0;
   *   dvals[1] = cmplx_k = A*k0/2;
   */

  /*
   * constants - 2
   *
   *   dvals[0] = A*k0               reference sphere
   *   dvals[1] = (1 - e2)           1 minus e2
   *   dvals[2] = sqrt (e2)          eccentricity
   *   dvals[3] = ityp4              machine precision
   *   dvals[4] = 2 * ityp4
   *   dvals[5] = sqrt (ityp4)
   *   dvals[6] = false northing
   *   dvals[7-24]                   Chi conformal constants
   */

  final class Forward implements PeProjectionFunction
  {
    @Override
    public int func (double [] parms,
                     double [] pcs,
                     int       cnt,
                     double [][] lp,
                     int [] ivals,
                     double [] dvals)
    {
      double    a;                  /* major axis of spheroid */
      double    e2;                 /* eccentricity squared */
      double    off;                /* central meridian */
      double    ref;                /* latitude of origin */
      double    k0;                 /* scale factor */
      double    ref_sphere;         /* A * k0 */
      double    one_e2=0;           /* one minus e squared */
      double    ecc=0;              /* square root of e2 */
      double    ityp4=0;            /* machine precision */
      double    twice_ityp4=0;      /* 2 * machine precision */
      double    sqrt_ityp4=0;       /* square root of machine precision */
      double    false_northing=0;   /* false northing */
      double [] chi_conf = null;    /* constants for chi conformal projection */
      double    cmplx_k=0;          /* A*k0/2 */

      int       ll, nn;
      double    p1, p2;             /* xy values */
      double    y;                  /* latitude */
      double    x;                  /* longitude relative to the central meridian */

      PeConstants constants;


      /* get the stuff out of the parmameters blocks */

      a  =  parms[0];
      e2 = parms[1];
      off=  pcs[2];
      ref=  pcs[6];
      k0 = pcs[5];

      /* get the projection constants */

      if (dvals == null)
        {
        // With no precomputed constants they are built on each call; a null result means no points
        // are projected and 0 is returned.
        constants = pcsconst().func (parms, pcs);
        if (constants == null)
          {
          return(0);
          }
        else
          {
          dvals = (double [])(constants.getDvals());
          ivals = (int[])(constants.getIvals());
          }
        }

      if (PeMacros.PE_SPHERE (e2))
        {
        ref_sphere = dvals[0];
        cmplx_k = dvals[1];
        }
      else
        {
        ref_sphere = dvals[0];
        one_e2 = dvals[1];
        ecc = dvals[2];
        ityp4 = dvals[3];
        twice_ityp4 = dvals[4];
        sqrt_ityp4 = dvals[5];
        false_northing = dvals[6];
        // Everything after the first seven values is taken as chi conformal constants.
        chi_conf = new double[dvals.length-7];
        System.arraycopy (dvals, 7, chi_conf, 0, (dvals.length-7));
        }

      /* run through all the points in the list */

      for (nn = ll = 0; ll < cnt; ++ll)
        {
        y = lp[ll][1];
        // Longitude is taken relative to the central meridian and wrapped by PeMath.delta before
        // use.
        x = PeMath.delta (lp[ll][0] - off);

        if (PeMacros.PE_SPHERE (e2))
          {
          double  t;     /* cos(lat) * sin(lon) */

          // A latitude at exactly a pole is pulled just inside, so tan(y) and the log of the
          // isometric latitude stay finite.
          if (PeMacros.PE_EQ (PeMacros.PE_ABS(y), Math.PI / 2.0))
            {
            y = PeMacros.PE_SGN(1.570796326794891, y);
            }

          t = Math.cos (y) * Math.sin (x);
          // |t| = 1 would make the log divide by zero or take log of zero; t is pulled to just
          // below 1 in magnitude.
          if (PeMacros.PE_EQ (PeMacros.PE_ABS(t), 1.0))
            {
            t = PeMacros.PE_SGN(0.9999999999999964, t);
            }

          // This is the spherical easting, A*k0/2 * ln((1+t)/(1-t)), which is A*k0 * atanh(t).
          p2 = cmplx_k * Math.log ((1. + t) / (1. - t));
          p1 = ref_sphere * (Math.atan2 (Math.tan (y), Math.cos (x)) - ref);

          nn++;
          }
        else
          {
          PeDComplex cmplx_chi0;     /* isometric latitude and longitude as a complex */
          PeDComplex cmplx_one;      /* the number 1 as a complex */
          PeDComplex cmplx_u;        /* current estimate of the elliptic argument */
          double  chi;   /* conformal value of latitude */
          double  k2;    /* isometric latitude */
          int     iter;
          boolean converged;

          cmplx_one    = new PeDComplex();
          cmplx_one.real = 1.0;
          cmplx_one.imag = 0.0;

          /*  keep the latitude just off the poles */
          if (PeMacros.PE_EQ (PeMacros.PE_ABS(y), Math.PI / 2.0))
            {
            y = PeMacros.PE_SGN(1.570796326794891, y);
            }

          /* get the conformal chi value of the latitude */

          chi = PeMath3.phi_to_chi_wconst (e2, y, chi_conf);
          // A conformal latitude of exactly zero is mapped straight to zero instead of going
          // through log(tan(pi/4)).
          k2 = ((chi) == 0.) ? 0. : Math.log (Math.tan (chi/2.0 + Math.PI / 4.0));

          cmplx_chi0 = new PeDComplex();
          cmplx_chi0.real = k2;
          cmplx_chi0.imag = x;

          // The spherical solution asin(tanh(chi + i*lambda)) is the starting guess for the
          // elliptic argument u.
          cmplx_u  = PeMath2.dcomp_asin(PeMath2.dcomp_tanh(cmplx_chi0));

          /* Newton iteration for the elliptic argument */

          converged = false;
          // At most 50 Newton steps; a point that does not converge gets NaN for both coordinates
          // and is left out of the returned count.
          for (iter = 50; iter > 0; iter--)
            {
            PeDComplex cmplx_sn, cmplx_esn, cmplx_p1, cmplx_p2, cmplx_f, cmplx_q1, cmplx_q2, cmplx_u_new;

            cmplx_sn = PeMath2.dcomp_sn(cmplx_u, e2);
            cmplx_esn = new PeDComplex();
            cmplx_esn.real = cmplx_sn.real * ecc;
            cmplx_esn.imag = cmplx_sn.imag * ecc;

            cmplx_p1 = PeMath2.dcomp_atanh(cmplx_sn);
            cmplx_p2 = PeMath2.dcomp_atanh(cmplx_esn);
            cmplx_p2.real *= ecc;
            cmplx_p2.imag *= ecc;

            // f(u) = atanh(sn) - e*atanh(e*sn) - (isometric latitude + i*lambda); Newton drives
            // this to zero.
            cmplx_f = PeMath2.dcomp_sub(PeMath2.dcomp_sub(cmplx_p1, cmplx_p2), cmplx_chi0);

            cmplx_q1 = PeMath2.dcomp_sqrt(PeMath2.dcomp_mult(PeMath2.dcomp_sub(cmplx_one, cmplx_sn),
                                                             PeMath2.dcomp_add(cmplx_one, cmplx_sn)));
            cmplx_q2 = PeMath2.dcomp_sqrt(PeMath2.dcomp_mult(PeMath2.dcomp_sub(cmplx_one, cmplx_esn),
                                                             PeMath2.dcomp_add(cmplx_one, cmplx_esn)));

            // cmplx_p1 is reused as the constant 1 - e2; the derivative of f is (1 - e2)/(cn *
            // sqrt(1 - e2*sn^2)), so dividing f by it is a multiplication by q1*q2/(1 - e2).
            cmplx_p1.real = one_e2;
            cmplx_p1.imag = 0.0;

            cmplx_u_new = PeMath2.dcomp_sub(cmplx_u,
                            PeMath2.dcomp_div(cmplx_f,
                              PeMath2.dcomp_div(cmplx_p1, PeMath2.dcomp_mult(cmplx_q1, cmplx_q2))));

            // Stops when half the step is below 2*eps*|u| + sqrt(eps): relative accuracy for large
            // arguments, absolute for small ones.
            if (0.5 * PeMath2.dcomp_abs(PeMath2.dcomp_sub(cmplx_u_new, cmplx_u)) <
                PeMath2.dcomp_abs(cmplx_u_new) * twice_ityp4 + sqrt_ityp4)
              {
              cmplx_u = cmplx_u_new;
              converged = true;
              break;
              }
            cmplx_u = cmplx_u_new;
            }

          if(converged)
            {
            PeDComplex cmplx_sn, cmplx_ell, cmplx_esn, cmplx_t, cmplx_res;

            cmplx_sn = PeMath2.dcomp_sn(cmplx_u, e2);
            cmplx_ell = PeMath2.dcomp_iellint2(cmplx_u, e2);
            cmplx_esn = new PeDComplex();
            cmplx_esn.real = cmplx_sn.real * ecc;
            cmplx_esn.imag = cmplx_sn.imag * ecc;

            // The result is E(u) - e2*sn*cn/dn, the meridian-scaled complex northing plus i times
            // easting.
            cmplx_t = PeMath2.dcomp_mult(cmplx_sn,
                        PeMath2.dcomp_sqrt(PeMath2.dcomp_div(
                          PeMath2.dcomp_mult(PeMath2.dcomp_sub(cmplx_one, cmplx_sn), PeMath2.dcomp_add(cmplx_one, cmplx_sn)),
                          PeMath2.dcomp_mult(PeMath2.dcomp_sub(cmplx_one, cmplx_esn), PeMath2.dcomp_add(cmplx_one, cmplx_esn)))));
            cmplx_t.real *= e2;
            cmplx_t.imag *= e2;

            cmplx_res = PeMath2.dcomp_sub(cmplx_ell, cmplx_t);

            p2 = ref_sphere * cmplx_res.imag;
            // Real part is northing, imaginary part is easting; results are stored northing in
            // index 1 and easting in index 0.
            p1 = ref_sphere * cmplx_res.real - false_northing;

            nn++;
            }
          else
            {
            p1 = Double.NaN;
            p2 = Double.NaN;
            }
           }
        lp[ll][1] = p1;
        lp[ll][0] = p2;
       }

      // The count is of points that projected; failed points remain in the array as NaN.
      return(nn);
    }
  }

  final class Inverse implements PeProjectionFunction
  {
    @Override
    public int func (double [] parms,
                     double [] pcs,
                     int cnt,
                     double [][] lp,
                     int [] ivals,
                     double [] dvals)
    {
      int       ll, nn;
      double    a;                  /* major axis of spheroid */
      double    e2;                 /* eccentricity squared */
      double    off;                /* central meridian */
      double    ref;                /* latitude of origin */
      double    k0;                 /* scale factor */
      double    ref_sphere=0;       /* A * k0 */
      double    one_e2=0;           /* one minus e squared */
      double    ecc=0;              /* square root of e2 */
      double    ityp4=0;            /* machine precision */
      double    twice_ityp4=0;      /* 2 * machine precision */
      double    sqrt_ityp4=0;       /* square root of machine precision */
      double    false_northing=0;   /* false northing */
      double [] chi_conf = null;    /* constants for chi conformal projection */
      double p1,p2;               /* XY value */
      double y, x;                /* latitude and longitude */
      PeConstants constants;

      /* get the stuff out of the parmameters blocks */

      a = parms[0];
      e2 = parms[1];
      off =  pcs[2];
      ref = pcs[6];
      k0 = pcs[5];

      /* get the projection constants */

      if (dvals == null)
        {
        constants = pcsconst().func(parms, pcs);
        if (constants == null)
          {
          return(0);
          }
        else
          {
          dvals = (double [])(constants.getDvals());
          ivals = (int[])(constants.getIvals());
          }
        }

      if (PeMacros.PE_SPHERE (e2))
        {
        ref_sphere = dvals[0];
        }
      else
        {
        ref_sphere = dvals[0];
        one_e2 = dvals[1];
        ecc = dvals[2];
        ityp4 = dvals[3];
        twice_ityp4 = dvals[4];
        sqrt_ityp4 = dvals[5];
        false_northing = dvals[6];
        chi_conf = new double[dvals.length-7];
        System.arraycopy (dvals, 7, chi_conf, 0, (dvals.length-7));
        }

      /* run through all the points in the list */

      for (nn = ll = 0; ll < cnt; ++ll)
        {
        p1 = lp[ll][0];
        p2 = lp[ll][1];

        if (PeMacros.PE_SPHERE (e2))
          {
          double  ex, ex1;   /* exponentials of the scaled easting */

          ex = Math.exp (p1 / ref_sphere);
          ex1 = Math.exp (-p1 / ref_sphere);
          x = p2 / ref_sphere + ref;
          y = 2.0 * Math.sin (x) / (ex + ex1);
          // Rounding can push the sine just past 1 in magnitude; it is clamped so asin does not
          // return NaN, and a NaN y also lands here and is set to -1.
          if (!(PeMacros.PE_ABS (y) <= 1.))
            {
            y = y > 0. ? 1. : -1.;
            }
          y = Math.asin (y);
          x = Math.atan2 (ex - ex1, Math.cos (x) * 2.0);

          nn++;
          }
        else
          {
          PeDComplex cmplx_w;        /* scaled northing and easting as a complex */
          PeDComplex cmplx_u;        /* current estimate of the elliptic argument */
          PeDComplex cmplx_one;      /* the number 1 as a complex */
          double  gc;    /* conformal latitude */
          int     iter;
          boolean converged;

          cmplx_one  = new PeDComplex(1.0, 0.0);
          cmplx_w    = new PeDComplex();

          // Inverse input is easting in index 0 and northing in index 1; the false northing
          // removed in the forward step is added back before scaling by A*k0.
          cmplx_w.real = (p2 + false_northing)/ref_sphere;
          cmplx_w.imag = p1/ref_sphere;

          /* Newton iteration for the elliptic argument */

          cmplx_u = cmplx_w;
          converged = false;
          for (iter = 50; iter > 0; iter--)
            {
            PeDComplex cmplx_sn, cmplx_sn2, cmplx_ell, cmplx_esn, cmplx_cn2, cmplx_dn2, cmplx_t, cmplx_f, cmplx_q, cmplx_u_new;

            cmplx_sn = PeMath2.dcomp_sn(cmplx_u, e2);
            cmplx_sn2 = PeMath2.dcomp_mult(cmplx_sn, cmplx_sn);
            cmplx_ell = PeMath2.dcomp_iellint2(cmplx_u, e2);
            cmplx_esn = new PeDComplex();
            cmplx_esn.real = cmplx_sn.real * ecc;
            cmplx_esn.imag = cmplx_sn.imag * ecc;

            // cmplx_sn2 is scaled by e2 in place after cn^2 is formed, so from here on it holds
            // e2*sn^2, which dn^2 and q rely on.
            cmplx_cn2 = PeMath2.dcomp_sub(cmplx_one, cmplx_sn2);
            cmplx_sn2.real *= e2;
            cmplx_sn2.imag *= e2;
            cmplx_dn2 = PeMath2.dcomp_sub(cmplx_one, cmplx_sn2);

            cmplx_t = PeMath2.dcomp_mult(cmplx_sn,
                        PeMath2.dcomp_sqrt(PeMath2.dcomp_div(cmplx_cn2, cmplx_dn2)));
            cmplx_t.real *= e2;
            cmplx_t.imag *= e2;

            cmplx_f = PeMath2.dcomp_sub(PeMath2.dcomp_sub(cmplx_ell, cmplx_t), cmplx_w);

            cmplx_q = PeMath2.dcomp_div(cmplx_sn2, cmplx_dn2);
            cmplx_q.real *= one_e2;
            cmplx_q.imag *= one_e2;
            cmplx_q = PeMath2.dcomp_sub(cmplx_cn2, cmplx_q);
            cmplx_q.real *= e2;
            cmplx_q.imag *= e2;

            // The denominator dn^2 - q is the derivative of the forward northing function with
            // respect to u.
            cmplx_u_new = PeMath2.dcomp_sub(cmplx_u,
                            PeMath2.dcomp_div(cmplx_f, PeMath2.dcomp_sub(cmplx_dn2, cmplx_q)));

            if (0.5 * PeMath2.dcomp_abs(PeMath2.dcomp_sub(cmplx_u_new, cmplx_u)) <
                PeMath2.dcomp_abs(cmplx_u_new) * twice_ityp4 + sqrt_ityp4)
              {
              cmplx_u = cmplx_u_new;
              converged = true;
              break;
              }
            cmplx_u = cmplx_u_new;
            }

          if(converged)
            {
            PeDComplex cmplx_p1, cmplx_p2;

            cmplx_p1 = PeMath2.dcomp_sn(cmplx_u, e2);
            cmplx_p2 = new PeDComplex();
            cmplx_p2.real = cmplx_p1.real*ecc;
            cmplx_p2.imag = cmplx_p1.imag*ecc;

            cmplx_p1 = PeMath2.dcomp_atanh(cmplx_p1);
            cmplx_p2 = PeMath2.dcomp_atanh(cmplx_p2);

            cmplx_p2.real *= ecc;
            cmplx_p2.imag *= ecc;

            cmplx_p1 = PeMath2.dcomp_sub(cmplx_p1, cmplx_p2);

            // Conformal latitude from the isometric latitude: 2*atan(exp(psi)) - pi/2; the
            // imaginary part is longitude from the central meridian.
            gc = Math.atan(Math.exp(cmplx_p1.real)) * 2.0 - Math.PI / 2.0;

            /*
             * get phi, long values
             */

            y = PeMath3.chi_to_phi_wconst (e2, gc, chi_conf);

            x = cmplx_p1.imag;

            nn++;
            }
          else
            {
            y = Double.NaN;
            x = Double.NaN;
            }
          }

          // The central meridian is added back and the result wrapped to the -pi to pi range; NaN
          // points are written as NaN.
          lp[ll][0] = PeMath.delta (x + off);   /* falls between -pi and pi boundary */
          lp[ll][1] = y;

        }
      return(nn);
    }
  }

  final class PCSConstFunc implements PePCSConstFunction
  {
    @Override
    public PeConstants func(double [] prjparams, double [] pcsparams)
    {
      double    _a;              /* semi-major axis of spheroid */
      double    _e2;             /* eccentricity squared */
      int    dvsiz;              /* size of dvals array */
      int    ivsiz;              /* size of ivals array */
      double    k0;              /* scale factor */
      double    ref;             /* latitude of origin */
      double    a;               /* A * k0 for spheroidal forward case */
      double    b;               /* 1 - e2 for spheroidal forward case */
      double    c;               /* sqrt(e2) for spheroidal forward case */

      PeConstants Const;         /* constants for a projection */
      dvsiz = 0;
      ivsiz = 2;

      Const = new PeConstants();

      _e2 = prjparams[1];
      _a  = prjparams[0];
      k0 = pcsparams[5];
      ref = pcsparams[6];

      // Sphere constants are only the reference sphere and its half; the spheroid needs 7 fixed
      // values plus 18 chi conformal constants, 25 in all.
      if (PeMacros.PE_SPHERE (_e2))
        dvsiz = 2;
      else
        dvsiz = 25;

      Const.ivals = new int[2];
      Const.dvals = new double[dvsiz];

      if (Const.ivals == null || Const.dvals == null)
        {
        Const.ivals = null;
        Const.dvals = null;
        Const = null;
        }
      else
        {
        // ivals records the sizes of both arrays, so ivals[1] equals dvals.length.
        Const.ivals[0] = ivsiz;
        Const.ivals[1] = dvsiz;

        if (PeMacros.PE_SPHERE (_e2))
          {
          Const.dvals[0] = _a * k0;      /* reference sphere */
          Const.dvals[1] = .5 * Const.dvals[0];
          }
        else
          {
          a = _a * k0;
          b = 1.0 - _e2;
          c = Math.sqrt(_e2);

          /* machine precision: halve until adding it to 1 no longer changes 1 */
          double ityp4 = 1.0;
          double sqr_eps = 1.0;
          double false_northing;

          // Halving from 1.0 stops at the first power of two that no longer changes 1.0 when
          // added, giving the double rounding unit, about 1.1e-16; the Newton tolerance is built
          // from it.
          do
            {
            ityp4 *= .5;
            sqr_eps = 1.0 + ityp4;
            }
          while (sqr_eps > 1.0);

          // The square root of the unit, about 1.05e-8, is the absolute part of the convergence
          // test, so an elliptic argument near zero can still converge.
          sqr_eps = Math.sqrt(ityp4);


          // With a zero latitude of origin the northing is measured from the equator and no extra
          // projection is needed.
          if (! (PeMacros.PE_ZERO (ref)))
            {
            double x, y;                 /* central meridian and central parallel */
            double [] parms = new double[16];         /* parameters without the latitude of origin */
            double [][] tmp_xy = new double[1][2];    /* temporary point for calculating false_northing */

            x = pcsparams[2];
            y = ref;

            tmp_xy[0][0] = x;  /* central meridian */
            tmp_xy[0][1] = y;  /* set up central parallel */

            /* then convert */

            parms[2]   = x;
            parms[6] = 0.0;
            parms[5] = k0;
            // The origin is forced to 0 here so the forward call takes the false_northing 0 path
            // and measures the raw northing of the origin parallel; passing null dvals makes it
            // build its own constants, which cannot recurse because ref is 0.
            fwd().func(prjparams, parms, 1, tmp_xy, null, null);
            // Forward writes northing into index 1 and easting into index 0, so index 1 holds the
            // distance subtracted from every later forward result and added back in the inverse.
            false_northing = tmp_xy[0][1];
            }
          else
            {
            false_northing = 0.0;
            }

          /* store values into the dvals array for use on projection */

          Const.dvals[0] = a;               /* reference sphere */
          Const.dvals[1] = b;               /* 1 minus e2 */
          Const.dvals[2] = c;               /* eccentricity */
          Const.dvals[3] = ityp4;           /* global constant Machine precision */
          Const.dvals[4] = 2 * ityp4;       /* 2 times Machine precision */
          Const.dvals[5] = sqr_eps;         /* sqrt of MP */
          Const.dvals[6] = false_northing;  /* false northing for this particular transform */

          /* get the chi conformal constants */

          double [] chi_conf = new double[Const.dvals.length-7];
          PeMath3.chi_conformal_constants (_e2, chi_conf, 0);
          System.arraycopy (chi_conf, 0, Const.dvals, 7, chi_conf.length);

          }
        }
     return(Const);
     }
  }
}
