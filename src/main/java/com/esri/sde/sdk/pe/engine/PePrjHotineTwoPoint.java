/*
 * Converts points between longitude/latitude and planar x/y for a Hotine-type oblique conformal
 * projection, whose rotated line is set by two points on an ellipsoid. PCSConstFunc derives the
 * projection scalars once, plus 18 conformal-latitude constants, into a 29-entry array. Forward
 * and Inverse read such an array when one is given; otherwise each repeats the same derivation
 * from ellips and pcs. Both rewrite pts in place, with angles in radians stored as [longitude,
 * latitude] or [x, y], and return the number of points processed.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjHotineTwoPoint {

  /**
   * Each factory builds a fresh outer instance, because the function classes are inner
   * (non-static) classes and need one to be constructed.
   */
  static PeProjectionFunction fwd() {
    return (new PePrjHotineTwoPoint()).new Forward();
  }

  static PeProjectionFunction inv() {
    return (new PePrjHotineTwoPoint()).new Inverse();
  }

  static PePCSConstFunction pcsconst() {
    return (new PePrjHotineTwoPoint()).new PCSConstFunc();
  }

  /**
   * The dvals layout it returns is 0 B0, 1 gamma0, 2 PHTP, 3 sGamma, 4 tGamma, 5 sAlpha, 6 tAlpha,
   * 7 uZero, 8 gamma2, 9 A*k/B0, 10 B0/(A*k) and 11..28 the conformal constants. Forward reads
   * 0–4, 8, 9 and 11 onward; Inverse reads 0–4, 10 and 11 onward.
   */
  final class PCSConstFunc implements PePCSConstFunction {
    @Override
    public PeConstants func(double[] ellips, double[] pcs) {
      double a, f, k, p_lat;
      double obPs, obPl;
      double lat1, lat2, obPh, PHTP;
      PeConstants consts = new PeConstants();

      // Scale k comes from pcs[5] and the center latitude from pcs[11]. The two defining points
      // are (obPs, lat1) from pcs[8] and pcs[3], and (obPl, lat2) from pcs[9] and pcs[4].
      a = ellips[0];
      f = ellips[1];
      k = pcs[5];

      p_lat = pcs[11];

      obPs = pcs[8];
      lat1 = pcs[3];
      obPl = pcs[9];
      lat2 = pcs[4];

      // Two coincident points define no line, so null is returned; Forward and Inverse return 0 in
      // the same case.
      if (PeMacros.PE_EQ(obPs, obPl) && PeMacros.PE_EQ(lat1, lat2)) {
        consts = null;
        return consts;
      }

      // Both points on the same pole also leave the line undefined, since every longitude there
      // names one point.
      if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), Math.PI / 2)
          && PeMacros.PE_EQ(PeMacros.PE_ABS(lat2), Math.PI / 2)
          && PeMacros.PE_EQ(lat1, lat2)) {
        consts = null;
        return consts;
      }

      // ivals records the lengths of the two arrays, 2 and 29.
      consts.ivals = new int[2];
      consts.dvals = new double[29];
      consts.ivals[0] = 2;
      consts.ivals[1] = 29;

      // A latitude at ±PI/2 is moved PHI_DELTA inside the pole, keeping its sign, so that the
      // tan/log terms below stay finite.
      if (PeMacros.PE_EQ(PeMacros.PE_ABS(p_lat), Math.PI / 2)) {
        p_lat = PeMacros.PE_SGN(Math.PI / 2
            - PePrjHotineTwoPoint.PHI_DELTA, p_lat);
      }
      // A point on a pole takes the other point's longitude, because its own longitude carries no
      // position.
      if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), Math.PI / 2)) {
        lat1 = PeMacros.PE_SGN(Math.PI / 2
            - PePrjHotineTwoPoint.PHI_DELTA, lat1);
        obPs = obPl;
      }
      if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat2), Math.PI / 2)) {
        lat2 = PeMacros.PE_SGN(Math.PI / 2
            - PePrjHotineTwoPoint.PHI_DELTA, lat2);
        obPl = obPs;
      }

      double cos_phi0 = Math.cos(p_lat);
      double sin_phi0 = Math.sin(p_lat);
      // B0 and A depend only on the center latitude. At p_lat = 0, B0 = sqrt(1 + f/(1-f)) =
      // 1/sqrt(1-f) and A reduces to a.
      double B0 = Math.sqrt(1.0 + f * cos_phi0 * cos_phi0 * cos_phi0 * cos_phi0 / (1.0 - f));
      double A = B0 * a * Math.sqrt(1.0 - f) / (1.0 - sin_phi0 * (f * sin_phi0));

      /* conformal latitude constants are stored after the first 11 values */
      double[] ccmf_consts = new double[consts.dvals.length - 11];
      // The 18 entries, 29 minus 11, feed the latitude conversions below and are copied to
      // dvals[11..28] for Forward and Inverse.
      PeMath3.chi_conformal_constants(f, ccmf_consts, 0);
      System.arraycopy(ccmf_consts, 0, consts.dvals, 11, ccmf_consts.length);

      // Each *_ts value is ln(tan(PI/4 + chi/2)) of the conformal latitude. A latitude of exactly
      // 0 short-circuits to 0, the value the formula gives anyway. Only phi0_ts is also multiplied
      // by B0.
      double phi0_ts = B0 * (p_lat == 0.0 ? 0.0 : Math.log(Math.tan(Math.PI / 4
          + PeMath3.phi_to_chi_wconst(f, p_lat, ccmf_consts) / 2.0)));
      double ratio = A / (a * cos_phi0 / PeMath.w(f, p_lat));
      // ratio is clamped at 1 so that sqrt(ratio^2 - 1) cannot turn NaN through rounding. The log
      // form is acosh(ratio): ratio 1 gives 0, which leaves gamma0 = -phi0_ts.
      if (ratio < 1) {
        ratio = 1;
      }
      double gamma0 = Math.log(Math.sqrt((ratio * ratio) - 1) + ratio);
      gamma0 = (PeMacros.PE_SGN(1.0, p_lat) * gamma0) - phi0_ts;

      // Forward multiplies rotated angles by PHTP_ONE_OB to get planar units; Inverse multiplies
      // planar values by the reciprocal.
      double PHTP_ONE_OB = A * k / B0;
      double PHTP_OB_ONE = 1.0 / PHTP_ONE_OB;
      double phi1_ts = (lat1 == 0.0 ? 0.0
          : Math.log(Math.tan(Math.PI / 4 + (PeMath3.phi_to_chi_wconst(f,
              lat1, ccmf_consts) / 2.0))));
      double phi2_ts = (lat2 == 0.0 ? 0.0
          : Math.log(Math.tan(Math.PI / 4 + (PeMath3.phi_to_chi_wconst(f,
              lat2, ccmf_consts) / 2.0))));

      double delta42 = B0 / 2.0;
      double dlam42 = obPs - obPl;
      // Longitudes more than PI apart are wrapped by moving obPl a full turn toward obPs. For
      // example, obPs 3.0 and obPl -3.0 differ by 6.0, so obPl becomes about 3.283 and the
      // difference used below is about -0.283.
      if (PeMacros.PE_ABS(dlam42) > Math.PI) {
        obPl = obPl + (PeMacros.PE_SGN(Math.PI * 2, dlam42));
      }

      // PHTP is the longitude from which Forward and Inverse measure longitude offsets. It is the
      // mean of the two longitudes, corrected by an atan term built from the isometric latitudes
      // and gamma0, divided by B0 and normalized by delta.
      PHTP = PeMath.delta((obPs + obPl) / 2.0 - Math.atan(Math.tan((obPs - obPl) * delta42)
          * Math.tanh((phi1_ts + phi2_ts) * delta42 + gamma0)
          / Math.tanh((phi1_ts - phi2_ts) * delta42)) / B0);

      double gamma = 0.0;
      // On a sphere with the first point on the equator, gamma is the azimuth of the geodesic from
      // the first point to the second. Otherwise it comes from the closed formula using the first
      // point's isometric latitude.
      if (PeMacros.PE_SPHERE(f) && lat1 == 0.0) {
        obPh = PeMath.delta(obPl);
        PeDouble p_distance = new PeDouble();
        PeDouble h_az = new PeDouble(0.0);
        PeDouble r_az = new PeDouble();

        PeLineType.geodesic_distance(a, 0.0, obPs, 0.0, obPh, lat2, p_distance,
            h_az, r_az);
        gamma = h_az.val;
        // An azimuth beyond ±PI/2 is reduced in magnitude by PI with its sign applied, so 2.0
        // becomes about -1.142, the same line taken in the opposite direction.
        if (PeMacros.PE_ABS(gamma) > Math.PI / 2) {
          gamma = PeMacros.PE_SGN(1.0, gamma)
              * (PeMacros.PE_ABS(gamma) - Math.PI);
        }
      }
      else {
        gamma = Math.atan(Math.sin(PeMath.delta(obPs - PHTP) * B0)
            / Math.sinh(B0 * phi1_ts + gamma0));
      }

      double gamma2 = gamma / 2;
      // An exact ±PI/2 gamma forces tGamma and tAlpha to 0, where Math.cos would return a tiny
      // nonzero value.
      double tGamma = (PeMacros.PE_ABS(gamma) == Math.PI / 2) ? 0.0 : Math.cos(gamma);
      double sGamma = Math.sin(gamma);
      double alpha = Math.asin(ratio * sGamma);
      double tAlpha = (PeMacros.PE_ABS(gamma) == Math.PI / 2) ? 0.0 : Math.cos(alpha);
      double sAlpha = Math.sin(alpha);

      double sinhT = Math.sinh(phi0_ts + gamma0);
      double sinLam = Math.tan(gamma) * sinhT;
      // Clamping to [-1, 1] makes Math.asin return ±PI/2 instead of NaN.
      if (PeMacros.PE_ABS(sinLam) > 1.0) {
        if (sinLam < 0.0) {
          sinLam = -1.0;
        } else {
          sinLam = 1.0;
        }
      }
      double lamZero = PeMath.delta(Math.asin(sinLam) / B0 + PHTP);
      double uZero;
      // With tAlpha zero, uZero is the longitude offset scaled linearly by A*k. Otherwise it uses
      // the same atan2 form as Forward's y, with psi = phi0_ts + gamma0.
      if (PeMacros.PE_ZERO(tAlpha)) {
        uZero = PeMath.delta(lamZero - PHTP) * (A * k);
      }
      else {
        double dlam = PeMath.delta(lamZero - PHTP) * B0;
        uZero = Math.atan2(Math.sinh(phi0_ts + gamma0) * tGamma + Math.sin(dlam) * sGamma,
            Math.cos(dlam)) * PHTP_ONE_OB;
      }

      consts.dvals[0] = B0;
      consts.dvals[1] = gamma0;
      consts.dvals[2] = PHTP;
      consts.dvals[3] = sGamma;
      consts.dvals[4] = tGamma;
      consts.dvals[5] = sAlpha;
      consts.dvals[6] = tAlpha;
      consts.dvals[7] = uZero;
      consts.dvals[8] = gamma2;
      consts.dvals[9] = PHTP_ONE_OB;
      consts.dvals[10] = PHTP_OB_ONE;
      return consts;
    }
  }

  /**
   * Without consts it recomputes only the values the loop needs, repeating PCSConstFunc's steps.
   */
  final class Inverse implements PeProjectionFunction {
    @Override
    public int func(final double[] ellips, final double[] pcs, int numpts, double[][] pts, int[] inds,
        final double[] consts) {
      int pts_read = 0;
      int i;
      double B0, gamma0, PHTP;
      double sGamma, tGamma;
      double GOB_A;
      double f, st;

      double[] ccmf_consts = new double[18];

      f = ellips[1];

      if (consts != null) {
        B0 = consts[0];
        gamma0 = consts[1];
        PHTP = consts[2];
        sGamma = consts[3];
        tGamma = consts[4];
        GOB_A = consts[10];
        ccmf_consts = new double[consts.length];

        /* copy constants */
        System.arraycopy(consts, 11, ccmf_consts, 0, consts.length - 11);
      }
      else {
        double a = ellips[0];
        double k = pcs[5];

        double phi0, obPs, obPl;
        double lat1, lat2, obPh;

        phi0 = pcs[11];
        obPs = pcs[8];
        lat1 = pcs[3];
        obPl = pcs[9];
        lat2 = pcs[4];

        // The degenerate point pairs return 0 and leave pts untouched, matching the cases where
        // PCSConstFunc returns null.
        if (PeMacros.PE_EQ(obPs, obPl) && PeMacros.PE_EQ(lat1, lat2)) {
          return 0;
        }

        if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), Math.PI / 2)
            && PeMacros.PE_EQ(PeMacros.PE_ABS(lat2), Math.PI / 2)
            && PeMacros.PE_EQ(lat1, lat2)) {
          return 0;
        }

        // Pole latitudes are pulled just inside the pole with their sign kept, as in PCSConstFunc.
        if (PeMacros.PE_EQ(PeMacros.PE_ABS(phi0), Math.PI / 2)) {
          phi0 = PeMacros.PE_SGN(1.5707961267948967, phi0);
        }

        if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), Math.PI / 2)) {
          lat1 = PeMacros.PE_SGN(1.5707961267948967, lat1);
          obPs = obPl;
        }

        if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat2), Math.PI / 2)) {
          lat2 = PeMacros.PE_SGN(1.5707961267948967, lat2);
          obPl = obPs;
        }

        double cos_phi0 = Math.cos(phi0);
        double sin_phi0 = Math.sin(phi0);
        B0 = Math.sqrt(1.0 + f * cos_phi0 * cos_phi0 * cos_phi0 * cos_phi0 / (1.0 - f));
        double A = B0 * a * Math.sqrt(1.0 - f) / (1.0 - sin_phi0 * (f * sin_phi0));

        /* compute constants */
        PeMath3.chi_conformal_constants(f, ccmf_consts, 3);

        double phi0_ts = B0 * (phi0 == 0.0 ? 0.0 : Math.log(Math.tan(Math.PI / 4
            + (PeMath3.phi_to_chi_wconst(f, phi0, ccmf_consts) / 2.0))));
        double ratio = A / (a * cos_phi0 / PeMath.w(f, phi0));
        if (ratio < 1) {
          ratio = 1;
        }
        gamma0 = Math.log(ratio + Math.sqrt((ratio * ratio) - 1));
        gamma0 = (PeMacros.PE_SGN(1.0, phi0) * gamma0) - phi0_ts;

        // GOB_A is B0/(A*k), the value cached at index 10; it turns planar distances back into
        // rotated angles.
        GOB_A = B0 / (A * k);

        double phi1_ts = (lat1 == 0.0) ? 0.0
            : Math.log(Math.tan(Math.PI / 4 + (PeMath3.phi_to_chi_wconst(f,
                lat1, ccmf_consts) / 2.0)));
        double phi2_ts = (lat2 == 0.0) ? 0.0
            : Math.log(Math.tan(Math.PI / 4 + (PeMath3.phi_to_chi_wconst(f,
                lat2, ccmf_consts) / 2.0)));

        double delta42 = B0 / 2.0;
        double dlam42 = obPs - obPl;
        if (PeMacros.PE_ABS(dlam42) > Math.PI) {
          obPl = obPl + (PeMacros.PE_SGN(Math.PI * 2, dlam42));
        }

        PHTP = PeMath.delta((obPs + obPl) / 2.0 - Math.atan(Math.tan((obPs - obPl) * delta42)
            * Math.tanh((phi1_ts + phi2_ts) * delta42 + gamma0)
            / Math.tanh((phi1_ts - phi2_ts) * delta42)) / B0);

        double gamma = 0.0;
        if (PeMacros.PE_SPHERE(f) && lat1 == 0.0) {
          obPh = PeMath.delta(obPl);
          PeDouble p_distance = new PeDouble();
          PeDouble h_az = new PeDouble(0.0);
          PeDouble r_az = new PeDouble();

          PeLineType.geodesic_distance(a, 0.0, obPs, 0.0, obPh, lat2, p_distance,
              h_az, r_az);
          gamma = h_az.val;
          if (PeMacros.PE_ABS(gamma) > Math.PI / 2) {
            gamma = PeMacros.PE_SGN(1.0, gamma)
                * (PeMacros.PE_ABS(gamma) - Math.PI);
          }
        }
        else {
          gamma = Math.atan(Math.sin(PeMath.delta(obPs - PHTP) * B0)
              / Math.sinh(B0 * phi1_ts + gamma0));
        }

        tGamma = (PeMacros.PE_ABS(gamma) == Math.PI / 2) ? 0.0 : Math.cos(gamma);
        sGamma = Math.sin(gamma);
      }

      // This loop undoes Forward: pts[i][1] (Forward's atan2 output) feeds the along-line angle,
      // and pts[i][0] (Forward's log term) feeds the hyperbolic cross term.
      for (i = 0; i < numpts; i++) {
        double GOB_Ax = pts[i][1] * GOB_A;
        double GOB_Ay = pts[i][0] * GOB_A;

        double sGOB_A = Math.sin(GOB_Ax);
        double shGOB_A = Math.sinh(GOB_Ay);
        double lamm = Math.atan2(sGOB_A * sGamma + shGOB_A * tGamma, Math.cos(GOB_Ax));
        // Dividing the unrotated angle by B0 and adding PHTP gives the longitude, which delta then
        // normalizes.
        double lam = PeMath.delta(lamm / B0 + PHTP);
        // st is the sine of the rotated-back conformal latitude. When |st| >= 1 the point is a
        // pole and the result is ±PI/2 directly, which avoids a log of zero or of a negative
        // value.
        st = (sGOB_A * tGamma - shGOB_A * sGamma) / Math.cosh(GOB_Ay);

        // Otherwise 0.5*ln((1+st)/(1-st)) is atanh(st). Removing gamma0, dividing by B0 and taking
        // 2*atan(e^v) - PI/2 gives a conformal latitude, which chi_to_phi_wconst converts back.
        // For example, st = 0 and gamma0 = 0 give 2*atan(1) - PI/2 = 0.
        double tmpy = (PeMacros.PE_ABS(st) >= 1.0) ? (PeMacros.PE_SGN(Math.PI / 2, st))
            : PeMath3.chi_to_phi_wconst(f,
                Math.atan(Math.pow(Math.E, (Math.log((1.0 + st) / (1.0 - st)) * 0.5 - gamma0)
                    / B0)) * 2.0 - Math.PI / 2, ccmf_consts);

        // Every point is counted, so the method returns numpts.
        pts[i][1] = tmpy;
        pts[i][0] = lam;

        ++pts_read;
      }
      return pts_read;
    }
  }

  /**
   * Without consts it recomputes the cached values the same way Inverse does.
   */
  final class Forward implements PeProjectionFunction {
    @Override
    public int func(final double[] ellips, final double[] pcs, int numpts, double[][] pts, int[] inds,
        final double[] consts) {
      int pts_read = 0;
      int i;
      double B0, phi0, PHTP;
      double tGamma, sGamma, gamma2, gamma0;
      double GOB_A;
      double f;
      double[] ccmf_consts = new double[18];

      f = ellips[1];

      if (consts != null) {

        B0 = consts[0];
        gamma0 = consts[1];
        PHTP = consts[2];
        sGamma = consts[3];
        tGamma = consts[4];
        gamma2 = consts[8];
        // Index 9 holds A*k/B0, the factor that turns rotated angles into planar units.
        GOB_A = consts[9];

        // Every entry from index 11 onward is taken as a conformal constant.
        ccmf_consts = new double[consts.length - 11];
        System.arraycopy(consts, 11, ccmf_consts, 0, consts.length - 11);
      }
      else {
        double a = ellips[0];
        double k;
        double sin_phi0, cos_phi0;

        k = pcs[5];

        double obPs, obPl;
        double lat1, lat2, obPh;

        phi0 = pcs[11];
        obPs = pcs[8];
        lat1 = pcs[3];
        obPl = pcs[9];
        lat2 = pcs[4];

        if (PeMacros.PE_EQ(obPs, obPl) && PeMacros.PE_EQ(lat1, lat2)) {
          return 0;
        }

        if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), Math.PI / 2)
            && PeMacros.PE_EQ(PeMacros.PE_ABS(lat2), Math.PI / 2)
            && PeMacros.PE_EQ(lat1, lat2)) {
          return 0;
        }

        if (PeMacros.PE_EQ(PeMacros.PE_ABS(phi0), Math.PI / 2)) {
          phi0 = PeMacros.PE_SGN(1.5707961267948967, phi0);
        }

        if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), Math.PI / 2)) {
          lat1 = PeMacros.PE_SGN(1.5707961267948967, lat1);
          obPs = obPl;
        }

        if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat2), Math.PI / 2)) {
          lat2 = PeMacros.PE_SGN(1.5707961267948967, lat2);
          obPl = obPs;
        }

        cos_phi0 = Math.cos(phi0);
        sin_phi0 = Math.sin(phi0);
        B0 = Math.sqrt(1.0 + f * cos_phi0 * cos_phi0 * cos_phi0 * cos_phi0 / (1.0 - f));
        double A = B0 * a * Math.sqrt(1.0 - f) / (1.0 - sin_phi0 * (f * sin_phi0));

        /* compute constants */
        PeMath3.chi_conformal_constants(f, ccmf_consts, 1);

        double phi0_ts = B0 * (phi0 == 0.0 ? 0.0 : Math.log(Math.tan(Math.PI / 4
            + (PeMath3.phi_to_chi_wconst(f, phi0, ccmf_consts) / 2.0))));
        double ratio = A / (a * cos_phi0 / PeMath.w(f, phi0));
        if (ratio < 1) {
          ratio = 1;
        }
        gamma0 = Math.log(ratio + Math.sqrt((ratio * ratio) - 1));
        gamma0 = (PeMacros.PE_SGN(1.0, phi0) * gamma0) - phi0_ts;

        GOB_A = A * k / B0;

        double phi1_ts = (lat1 == 0.0) ? 0.0
            : Math.log(Math.tan(Math.PI / 4 + (PeMath3.phi_to_chi_wconst(f,
                lat1, ccmf_consts) / 2.0)));
        double phi2_ts = (lat2 == 0.0) ? 0.0
            : Math.log(Math.tan(Math.PI / 4 + (PeMath3.phi_to_chi_wconst(f,
                lat2, ccmf_consts) / 2.0)));

        double delta42 = B0 / 2.0;
        double dlam42 = obPs - obPl;
        if (PeMacros.PE_ABS(dlam42) > Math.PI) {
          obPl = obPl + (PeMacros.PE_SGN(Math.PI * 2, dlam42));
        }

        PHTP = PeMath.delta((obPs + obPl) / 2.0 - Math.atan(Math.tan((obPs - obPl) * delta42)
            * Math.tanh((phi1_ts + phi2_ts) * delta42 + gamma0)
            / Math.tanh((phi1_ts - phi2_ts) * delta42)) / B0);

        double gamma = 0.0;
        if (PeMacros.PE_SPHERE(f) && lat1 == 0.0) {
          obPh = PeMath.delta(obPl);
          PeDouble p_distance = new PeDouble();
          PeDouble h_az = new PeDouble(0.0);
          PeDouble r_az = new PeDouble();

          PeLineType.geodesic_distance(a, 0.0, obPs, 0.0, obPh, lat2, p_distance,
              h_az, r_az);
          gamma = h_az.val;
          if (PeMacros.PE_ABS(gamma) > Math.PI / 2) {
            gamma = PeMacros.PE_SGN(1.0, gamma)
                * (PeMacros.PE_ABS(gamma) - Math.PI);
          }
        }
        else {
          gamma = Math.atan(Math.sin(PeMath.delta(obPs - PHTP) * B0)
              / Math.sinh(B0 * phi1_ts + gamma0));
        }

        gamma2 = gamma / 2;
        tGamma = (PeMacros.PE_ABS(gamma) == Math.PI / 2) ? 0.0 : Math.cos(gamma);
        sGamma = Math.sin(gamma);
      }

      for (i = 0; i < numpts; i++) {
        double phi = pts[i][1];
        double lam = pts[i][0];
        double x;
        double y;
        // At a pole the general path would need ln(tan(PI/2)). Instead y is proportional to the
        // latitude and x depends only on gamma2, and is exactly 0 when gamma2 is 0.
        if (PeMacros.PE_EQ(PeMacros.PE_ABS(phi), Math.PI / 2)) {
          y = GOB_A * phi;
          x = (gamma2 == 0.0) ? 0.0
              : Math.log(Math.tan(Math.PI / 4 - PeMacros.PE_SGN(1.0, phi) * gamma2)) * GOB_A;
        }
        else {
          // alp is the longitude offset from PHTP scaled by B0. psi is B0 times the isometric
          // latitude plus gamma0, so a latitude of 0 gives psi = gamma0.
          double alp = PeMath.delta(lam - PHTP) * B0;
          double psi = ((phi == 0.0) ? 0.0
              : Math.log(Math.tan(PeMath3.phi_to_chi_wconst(f, phi, ccmf_consts) / 2.0
                  + Math.PI / 4))) * B0
              + gamma0;
          double shp = Math.sinh(psi);
          double csc = Math.sin(alp);
          // y is the angle along the rotated line. lght is the sine of the rotated latitude, and x
          // = atanh(lght)*GOB_A, written as half the log ratio; lght = 0 gives x = 0.
          y = Math.atan2(tGamma * shp + sGamma * csc, Math.cos(alp)) * GOB_A;
          double lght = (tGamma * csc - shp * sGamma) / Math.cosh(psi);
          x = Math.log((1.0 + lght) / (1.0 - lght)) * (0.5 * GOB_A);
        }
        // The inputs are overwritten as [x, y], and every point is counted.
        pts[i][0] = x;
        pts[i][1] = y;
        ++pts_read;
      }
      return pts_read;
    }
  }

  /**
   * Radians by which PCSConstFunc moves a pole latitude inward.
   */
  static final double PHI_DELTA = 2e-07;
}
