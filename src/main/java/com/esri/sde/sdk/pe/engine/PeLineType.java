/*
 * Solves two problems on a sphere or ellipsoid for four kinds of line (geodesic, loxodrome, great
 * ellipse and normal section): the end point from a start, a distance and an azimuth, and the
 * distance and azimuths between two points. It also fills a point array along any of these lines.
 * Angles are radians, with π/2 and π used as the pole and antimeridian tests, and results go back
 * through PeDouble holders whose val is written; a null holder means that output is skipped.
 * geodetic_coordinate and geodetic_distance pick a method by line-type code, and
 * geodetic_densify_segment measures a segment with one and steps along its start azimuth with the
 * other. For a spherical e_sq the geodesic, great-ellipse and normal-section methods hand over to
 * great_circle_coordinate and great_circle_distance, and the geodesic and normal-section methods
 * pass their pole and meridian cases to the great-ellipse methods. Every method is static and
 * works only on its arguments and the holders passed in.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeLineType {

  /**
   * Finds the end point on the ellipsoid from a start, an azimuth and a distance. Off the poles
   * and away from due north or south, it iterates the arc length on an auxiliary sphere built from
   * phi_to_eta latitudes; every other case goes to great_elliptic_coordinate. Either holder may be
   * null, and nothing is done when both are.
   */
  public static void geodesic_coordinate(double a_sq, double e_sq,
                                         double lon1, double lat1,
                                         double distance, double azimuth,
                                         PeDouble lon2, PeDouble lat2) {
      if (lon2 != null || lat2 != null) {
          if (PeMacros.PE_SPHERE(e_sq)) {
              great_circle_coordinate(a_sq, lon1, lat1, distance, azimuth, lon2, lat2);
          } else {
              // dlon holds the azimuth here, not a longitude difference; cos_az and sin_az come
              // from it.
              double dlon = PeMath.delta(azimuth);

              // At a pole, or heading due north or south (azimuth 0 or ±π), the line is a
              // meridian, so these cases skip the block and reach great_elliptic_coordinate after
              // it.
              if (!PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966) &&
                  !PeMacros.PE_ZERO(dlon) &&
                  !PeMacros.PE_EQ(PeMacros.PE_ABS(dlon), 3.141592653589793)) {

                  // The exact comparisons give a cos of exactly 0 at ±π/2 and a sin of exactly 0
                  // at ±π, where Math.cos and Math.sin return tiny nonzero values.
                  double cos_az = (PeMacros.PE_ABS(dlon) == 1.5707963267948966) ?
                      0.0 : Math.cos(dlon);
                  double sin_az = (PeMacros.PE_ABS(dlon) == 3.141592653589793) ?
                      0.0 : Math.sin(dlon);

                  if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966)) {
                      lon1 = 0.0;
                  }

                  // e2 = 1 − sqrt(1 − e_sq) is the flattening when e_sq is the squared
                  // eccentricity, e_prime_sq is the second eccentricity squared, and radius =
                  // a_sq·(1 − e2) is the semi-minor axis that scales the distance into an arc.
                  double e2 = 1.0 - Math.sqrt(1.0 - e_sq);
                  double e_prime_sq = e_sq / (1.0 - e_sq);
                  double radius = a_sq * (1.0 - e2);

                  // u is the arc on the auxiliary sphere from the equator crossing to the start,
                  // and q = cos(beta1)·sin(az) is the sine of the line's azimuth at that crossing,
                  // which stays the same along the whole line.
                  double beta1 = PeMath.phi_to_eta(e_sq, lat1);
                  double cos_beta1 = (PeMacros.PE_ABS(beta1) == 1.5707963267948966) ?
                      0.0 : Math.cos(beta1);
                  double sin_beta1 = Math.sin(beta1);
                  double u = Math.atan2(Math.tan(beta1), cos_az);
                  double q = cos_beta1 * sin_az;
                  double q_sq = q * q;
                  double cos_sq_alpha = 1.0 - q_sq;

                  // A2 is the series parameter from cos²α, A is the coefficient of sin(sigma) in
                  // the correction, and A1 and A6 are A/4 and A/6 used in the nested terms of the
                  // loop.
                  double A2 = e_prime_sq * cos_sq_alpha;
                  double A = A2 * (256.0 + (-128.0 + (74.0 - 47.0 * A2) * A2) * A2) / 1024.0;
                  double A1 = A / 4.0;
                  double A6 = A / 6.0;

                  // The first guess divides the distance by the semi-minor axis times the series
                  // factor. sigma1 keeps this value because each round adds its correction to
                  // sigma1, not to the previous sigma.
                  double sigma;
                  double sigma1 = sigma = distance /
                      (radius * (1.0 + (4096.0 + (-768.0 + (320.0 - 175.0 * A2) * A2) * A2) * A2 / 16384.0));

                  // iterate the arc length on the auxiliary sphere until it settles
                  while (true) {
                      // The loop stops only when PE_EQ finds two successive sigma values equal,
                      // and it returns from inside; that exit is the only path to the outputs.
                      double cos_sigma1 = (PeMacros.PE_ABS(sigma) == 1.5707963267948966) ?
                          0.0 : Math.cos(sigma);
                      double sin_sigma1 = (PeMacros.PE_ABS(sigma) == 3.141592653589793) ?
                          0.0 : Math.sin(sigma);

                      double sin_sigma1_sq = sin_sigma1 * sin_sigma1;

                      // cos(2u + sigma) is the cosine of twice the arc from the equator crossing
                      // to the midpoint of the current arc; it and its square drive the
                      // correction.
                      double cos_2sigma1_sigma = Math.cos(2.0 * u + sigma);
                      double cos_2sigma1_sigma_sq = cos_2sigma1_sigma * cos_2sigma1_sigma;

                      // sigma_next = sigma1 + A·sin(sigma)·(cos2m + A/4·(cos(sigma)(2cos²2m − 1) −
                      // A/6·cos2m·(4sin²sigma − 3)(4cos²2m − 3))), evaluated with the current
                      // sigma.
                      double sigma_next = ((cos_sigma1 * (2.0 * cos_2sigma1_sigma_sq - 1.0) -
                                            (sin_sigma1_sq * 4.0 - 3.0) * (A6 * cos_2sigma1_sigma) *
                                            (cos_2sigma1_sigma_sq * 4.0 - 3.0)) * A1 + cos_2sigma1_sigma) *
                          (sin_sigma1 * A) + sigma1;

                      if (PeMacros.PE_EQ(sigma, sigma_next)) {
                          // Once settled, the sin and cos are recomputed from sigma_next with the
                          // same exact-zero rule.
                          double cos_sigma = (PeMacros.PE_ABS(sigma_next) == 1.5707963267948966) ?
                              0.0 : Math.cos(sigma_next);
                          double sin_sigma = (PeMacros.PE_ABS(sigma_next) == 3.141592653589793) ?
                              0.0 : Math.sin(sigma_next);

                          if (lon2 != null) {
                              // lambda is the longitude difference on the auxiliary sphere. C =
                              // e2/16·cos²α·(4 + e2(4 − 3cos²α)) and the bracketed term turn it
                              // into the ellipsoidal difference, which is added to lon1 and
                              // reduced with PeMath.delta.
                              double lambda = Math.atan2(sin_az * sin_sigma,
                                                         cos_beta1 * cos_sigma - sin_beta1 * sin_sigma * cos_az);
                              double C = e2 / 16.0 * cos_sq_alpha * ((4.0 - cos_sq_alpha * 3.0) * e2 + 4.0);
                              double cos_2sigma_m = Math.cos(u * 2.0 + sigma_next);
                              lon2.val = PeMath.delta(lambda - (sigma_next +
                                  (C * cos_sigma * (cos_2sigma_m * cos_2sigma_m * 2.0 - 1.0) + cos_2sigma_m) *
                                  (C * sin_sigma)) * (q * ((1.0 - C) * e2)) + lon1);
                          }

                          if (lat2 != null) {
                              // lat2 = atan2(sin(beta1)cos(sigma) + cos(beta1)sin(sigma)cos(az),
                              // (1 − e2)·sqrt(q² + dlat²)); the (1 − e2) factor takes the
                              // auxiliary-sphere latitude back to a geodetic one.
                              double dlat = sin_beta1 * sin_sigma - cos_beta1 * cos_sigma * cos_az;
                              lat2.val = Math.atan2(cos_az * (cos_beta1 * sin_sigma) + cos_sigma * sin_beta1,
                                                    Math.sqrt(dlat * dlat + q_sq) * (1.0 - e2));
                          }
                          return;
                      }
                      // Not settled: the new value becomes the current sigma, while sigma1 stays
                      // the fixed base.
                      sigma = sigma_next;
                  }
              }

              // Reached for a pole start or a meridional azimuth; dlon still holds the azimuth
              // here.
              great_elliptic_coordinate(a_sq, e_sq, lon1, lat1, distance, dlon, lon2, lat2);
          }
      }
  }

  /**
   * Densifies along a geodesic through the general routine with line type 0, which both
   * dispatchers send to their default geodesic branch.
   */
  public static int geodesic_densify_segment(double a_sq, double e_sq,
                                             double lon1, double lat1,
                                             double lon2, double lat2,
                                             double[][] pnt_arr,
                                             double distance,
                                             int num_pnts) {
      return (geodetic_densify_segment(a_sq, e_sq, lon1, lat1, lon2, lat2,
                                       pnt_arr, distance, num_pnts,
                                       0));
  }

  /**
   * Computes the distance and the azimuths at both ends on the ellipsoid. Pole and meridian cases
   * are answered directly or through great_elliptic_distance. Otherwise it iterates the longitude
   * difference on the auxiliary sphere, and if that fails for nearly antipodal points it switches
   * to an iteration on the sine of the equatorial azimuth.
   */
  public static void geodesic_distance(double a_sq, double e_sq,
                                       double lon1, double lat1,
                                       double lon2, double lat2, PeDouble distance, PeDouble azimuth1, PeDouble azimuth2) {
    // These three are set inside the first loop and read after it, so they are declared outside
    // it.
    double cos2_alpha = 0.0;
    double cos_2sigma_m = 0.0;
    double cos_2sigma_m_sq = 0.0;

    // Nothing is computed when all three holders are null.
    if (distance != null || azimuth1 != null || azimuth2 != null) {
      if (PeMacros.PE_SPHERE(e_sq)) {
        great_circle_distance(a_sq, lon1, lat1, lon2, lat2, distance, azimuth1, azimuth2);
      } else {
        double dlon = PeMath.delta(lon2 - lon1);
        // The block runs unless the points coincide: the same latitude and either no longitude
        // difference or both at the same pole. Those cases fall to the end, where every wanted
        // output is set to 0.
        if (!PeMacros.PE_EQ(lat1, lat2) ||
            !PeMacros.PE_ZERO(dlon) && !PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966)) {
          // Mirrored latitudes cover the antipodal shortcuts: pole to pole, or points on opposite
          // meridians. Both are joined over a pole by a meridian of length 2·q90.
          if (PeMacros.PE_EQ(lat1, -lat2)) {
            if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966)) {
              // Pole to pole: each azimuth is read from lon2, as π − lon2 when the start is the
              // north pole. Example: lat1 = π/2 and lon2 = 0 give azimuth1 = π.
              if (distance != null)
                distance.val = 2.0 * PeMath.q90(a_sq, e_sq);
              if (azimuth1 != null)
                azimuth1.val = (lat1 > 0.0) ? PeMath.delta(3.141592653589793 -
                                           PeMath.delta(lon2)) : PeMath.delta(lon2);
              if (azimuth2 != null)
                azimuth2.val = (lat1 > 0.0) ? PeMath.delta(lon2) :
                    PeMath.delta(3.141592653589793 - PeMath.delta(lon2));
              return;
            }
            // Longitudes π apart with mirrored latitudes: the route runs over a pole, has length
            // 2·q90, and both azimuths are reported as 0.
            if (PeMacros.PE_EQ(PeMacros.PE_ABS(dlon), 3.141592653589793)) {
              if (distance != null)
                distance.val = 2.0 * PeMath.q90(a_sq, e_sq);
              if (azimuth1 != null)
                azimuth1.val = 0.0;
              if (azimuth2 != null)
                azimuth2.val = 0.0;
              return;
            }
          } else {
            // With either end at a pole, or both points on one meridian or on opposite meridians,
            // the line is a meridian, which great_elliptic_distance handles without the iteration.
            if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966) ||
                PeMacros.PE_EQ(PeMacros.PE_ABS(lat2), 1.5707963267948966)) {
              great_elliptic_distance(a_sq, e_sq, lon1, lat1, lon2, lat2, distance,
                                      azimuth1, azimuth2);
              return;
            }
            if (PeMacros.PE_ZERO(dlon) || PeMacros.PE_EQ(PeMacros.PE_ABS(dlon), 3.141592653589793)) {
              great_elliptic_distance(a_sq, e_sq, lon1, lat1, lon2, lat2, distance,
                                      azimuth1, azimuth2);
              return;
            }
          }

          // These are the same derived values as in geodesic_coordinate: flattening e2, second
          // eccentricity squared, and axis as the semi-minor axis.
          double e2 = 1.0 - Math.sqrt(1.0 - e_sq);
          double e_prime_sq = e_sq / (1.0 - e_sq);
          double axis = a_sq * (1.0 - e2);

          // phia and phib are the latitudes mapped by phi_to_eta; a cos of exactly 0 at ±π/2 keeps
          // the products at a pole exact.
          double phia = PeMath.phi_to_eta(e_sq, lat1);
          double phib = PeMath.phi_to_eta(e_sq, lat2);

          double cos_phia = (PeMacros.PE_ABS(phia) == 1.5707963267948966) ? 0.0 :
              Math.cos(phia);
          double sin_phia = Math.sin(phia);

          double cos_phib = (PeMacros.PE_ABS(phib) == 1.5707963267948966) ? 0.0 :
              Math.cos(phib);
          double sin_phib = Math.sin(phib);

          double cos_lambda = Math.cos(dlon);
          double sin_lambda = Math.sin(dlon);

          // i counts rounds; lambda1 starts as the ellipsoidal longitude difference and then holds
          // the previous estimate for the convergence test.
          int i = 0;
          double lambda1 = dlon;
          double sin_sigma;
          double cos_sigma;
          double sigma;
          boolean converged;
          while (true) {
            // sin_sigma, cos_sigma and sigma give the arc between the points on the auxiliary
            // sphere for the current longitude estimate.
            sin_sigma = Math.sqrt(Math.pow(cos_phib * sin_lambda, 2.0) +
                                  Math.pow(cos_phia * sin_phib - sin_phia * cos_phib * cos_lambda, 2.0));
            cos_sigma = cos_phia * cos_phib * cos_lambda + sin_phia * sin_phib;
            sigma = Math.atan2(sin_sigma, cos_sigma);

            // A zero sin_sigma would divide by zero in sin_alpha, so it counts as no convergence
            // and the antipodal branch takes over.
            if (sin_sigma == 0.0) {
              converged = false;
              break;
            }

            // sin_alpha is the sine of the azimuth at the equator crossing, and cos_2sigma_m is
            // the cosine of twice the arc from that crossing to the midpoint.
            double sin_alpha = cos_phia * cos_phib * sin_lambda / sin_sigma;
            double cos_alpha = Math.cos(Math.asin(sin_alpha));
            cos2_alpha = cos_alpha * cos_alpha;
            cos_2sigma_m = cos_sigma - 2.0 * sin_phia * sin_phib / cos2_alpha;
            cos_2sigma_m_sq = cos_2sigma_m * cos_2sigma_m;

            // A1 is the factor of the longitude correction, and lambda_diff = dlon plus that
            // correction is the next longitude estimate on the auxiliary sphere.
            double A1 = e2 / 16.0 * cos2_alpha * (4.0 + (4.0 - 3.0 * cos2_alpha) * e2);

            double lambda_diff = dlon + sin_alpha * ((1.0 - A1) * e2) *
                ((A1 * cos_sigma * (2.0 * cos_2sigma_m_sq - 1.0) + cos_2sigma_m) * (A1 * sin_sigma) + sigma);

            cos_lambda = Math.cos(lambda_diff);
            sin_lambda = Math.sin(lambda_diff);
            i++;

            // no convergence for nearly antipodal points
            if (PeMacros.PE_ABS(lambda_diff) > 3.141592653589793 && i > 30) {
              converged = false;
              break;
            }
            // After 5000 rounds the last estimate is accepted as converged, and the distance below
            // is computed from it.
            if (i > 5000) {
              converged = true;
              break;
            }
            // Convergence is tested with PE_EQ on successive lambda estimates; otherwise the new
            // estimate becomes the previous one.
            if (PeMacros.PE_EQ(lambda1, lambda_diff)) {
              converged = true;
              break;
            }
            lambda1 = lambda_diff;
          }

          // The distance is axis·A·(sigma − del_sigma). Here A is the length factor and B is the
          // coefficient of the del_sigma correction, both series in A2 = cos²α·e_prime_sq.
          if (converged) {
            double A2 = cos2_alpha * e_prime_sq;

            double A = 1.0 + (4096.0 + (-768.0 + (320.0 - 175.0 * A2) * A2) * A2) * A2 / 16384.0;
            double B = A2 * (256.0 + (-128.0 + (74.0 - 47.0 * A2) * A2) * A2) / 1024.0;

            double del_sigma = (((2.0 * cos_2sigma_m_sq - 1.0) * cos_sigma -
                                 (4.0 * cos_2sigma_m_sq - 3.0) *
                                 (B / 6.0 * cos_2sigma_m * (sin_sigma * sin_sigma * 4.0 - 3.0))) *
                                (B / 4.0) + cos_2sigma_m) * (B * sin_sigma);

            if (distance != null)
              distance.val = (sigma - del_sigma) * (axis * A);
            if (azimuth1 != null) {
              // A start at a pole takes its azimuth from lon2 instead of atan2: lon2 from the
              // south pole, π − lon2 from the north pole.
              if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966))
                azimuth1.val = (lat1 < 0.0) ? lon2 : PeMath.delta(3.141592653589793 - lon2);
              else
                azimuth1.val = Math.atan2(cos_phib * sin_lambda,
                                          cos_phia * sin_phib - sin_phia * cos_phib * cos_lambda);
            }

            if (azimuth2 != null) {
              // An end at a pole likewise takes azimuth2 from lon1, and the method returns at
              // once.
              if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat2), 1.5707963267948966)) {
                azimuth2.val = (lat2 < 0.0) ? lon1 : PeMath.delta(3.141592653589793 - lon1);
                return;
              }
              // Otherwise the arrival direction from atan2 is turned by π, so azimuth2 points back
              // toward the start.
              azimuth2.val = Math.atan2(cos_phia * sin_lambda,
                                        cos_phia * sin_phib * cos_lambda - cos_phib * sin_phia);
              azimuth2.val = PeMath.delta(azimuth2.val + 3.141592653589793);
            }
            return;
          }

          // nearly antipodal points: iterate on the azimuth instead of the longitude difference
          double lambda = PeMacros.PE_SGN(3.141592653589793, dlon);
          // The iteration starts as if the points were exactly antipodal: lambda is ±π with dlon's
          // sign, cos_sig = sin·sin − cos·cos, and cos_alpha = 1, meaning sin α = 0.
          double cos_sig = sin_phia * sin_phib - cos_phia * cos_phib;
          double sig = Math.acos(cos_sig);
          double sin_sig = Math.sin(sig);
          double cos_alpha = 1.0;
          double prev_sin_alpha = 0.0;
          // iter caps the loop at 70 rounds, and prev_sin_alpha holds the last estimate for the
          // convergence test.
          int iter = 0;
          while (true) {
            // k1, k2 and k3 grow with e2·cos²α. A to D are the coefficients of the arc series in
            // sig and are combined below with the cosines of twice, four times and six times the
            // midpoint angle.
            double cos_sq = cos_alpha * cos_alpha;
            double cos_4th = cos_sq * cos_sq;
            double k1 = e2 * cos_sq * (1.0 + e2 + e2 * e2);
            double k2 = cos_4th * (e2 * e2) * (1.0 + 2.25 * e2);
            double k3 = cos_4th * cos_sq * (e2 * e2 * e2);
            double A = 1.0 - 0.25 * k1 + 0.1875 * k2 - 0.1953125 * k3;
            double B = k1 * 0.25 - 0.25 * k2 + 0.29296875 * k3;
            double C = k2 * 0.03125 - 0.05859375 * k3;
            double D = k3 * 0.006510416666666667;

            double cos_2sm = cos_sig - 2.0 * sin_phia * sin_phib / cos_sq;
            double two_sigma_m = Math.acos(cos_2sm);
            double cos_2x = Math.cos(2.0 * two_sigma_m);
            double cos_3x = Math.cos(two_sigma_m * 3.0);

            double sin_alpha;
            // With mirrored latitudes, sin α comes straight from the longitude shortfall: delta(π
            // − dlon) / (π·e2·A). Otherwise it is the shortfall of the current lambda divided by
            // e2 times the arc series.
            if (PeMacros.PE_EQ(lat1, -lat2)) {
              sin_alpha = PeMath.delta(3.141592653589793 - dlon) / (3.141592653589793 * e2 * A);
            } else {
              sin_alpha = PeMath.delta(lambda - dlon) /
                  ((cos_2sm * (B * sin_sig) + A * sig +
                    C * Math.sin(2.0 * sig) * cos_2x + Math.sin(sig * 3.0) * D * cos_3x) * e2);
            }
            // The new lambda follows from sin α. For |dlon| > π/2 the signed π − asin branch is
            // used, which keeps lambda near ±π.
            double sin_lambda2 = sin_alpha * sin_sig / (cos_phia * cos_phib);

            if (PeMacros.PE_ABS(dlon) > 1.5707963267948966) {
              lambda = PeMacros.PE_SGN(3.141592653589793, sin_lambda2) - Math.asin(sin_lambda2);
            } else {
              lambda = Math.asin(sin_lambda2);
            }
            double cos_lambda2 = Math.cos(lambda);
            // sin_sig is recomputed from the new lambda, and sig is set to π − asin(|sin_sig|),
            // keeping it past π/2 as for nearly antipodal points.
            sin_sig = Math.sqrt(Math.pow(sin_lambda2 * cos_phib, 2.0) +
                                Math.pow(cos_phia * sin_phib - cos_lambda2 * (sin_phia * cos_phib), 2.0));
            sig = 3.141592653589793 - Math.asin(PeMacros.PE_ABS(sin_sig));
            cos_sig = Math.cos(sig);
            cos_alpha = Math.cos(Math.asin(sin_alpha));

            // The loop ends after 70 rounds or when sin α repeats under PE_EQ; all outputs are
            // then taken from the last values.
            if (++iter > 70 || PeMacros.PE_EQ(prev_sin_alpha, sin_alpha)) {
              if (distance != null) {
                // u_sq = e_prime_sq·cos²α feeds the same length factor as the converged branch;
                // with mirrored latitudes the distance is π·axis·A0.
                double cos_sq_alpha = cos_alpha * cos_alpha;
                double u_sq = e_prime_sq * cos_sq_alpha;
                double A0 = 1.0 + (4096.0 + (-768.0 + (320.0 - 175.0 * u_sq) * u_sq) * u_sq) * u_sq / 16384.0;

                if (PeMacros.PE_EQ(lat1, -lat2)) {
                  distance.val = 3.141592653589793 * axis * A0;
                } else {
                  // Otherwise the distance is a series in sig, with sin 2sig, sin 3sig and sin
                  // 4sig terms times cosines of multiples of acos(cos_2sm2), all scaled by axis. D
                  // is taken from the last loop round.
                  double cos_2sm2 = cos_sig - 2.0 * sin_phia * sin_phib / cos_sq_alpha;
                  double sm2 = Math.acos(cos_2sm2);
                  double cos_2sm2_2 = Math.cos(2.0 * sm2);
                  double cos_2sm2_3 = Math.cos(3.0 * sm2);
                  double cos_2sm2_4 = Math.cos(sm2 * 4.0);
                  double B0 = (-64.0 + (48.0 - 35.0 * u_sq) * u_sq) * u_sq * u_sq / 8192.0;
                  distance.val = (cos_2sm2 * (sin_sig *
                                  ((-512.0 + (128.0 + (-60.0 + 35.0 * u_sq) * u_sq) * u_sq) * u_sq / 2048.0))
                                  + A0 * sig + Math.sin(2.0 * sig)
                                  * (u_sq * u_sq * ((-4.0 + 5.0 * u_sq) * u_sq / 6144.0)) * cos_2sm2_2
                                  + Math.sin(3.0 * sig) * D * cos_2sm2_3
                                  + u_sq * (-7.62939453125e-05 * u_sq * u_sq * u_sq) * Math.sin(sig * 4.0) * cos_2sm2_4)
                      * axis;
                }
              }

              if (azimuth1 != null) {
                // With both points on the equator, azimuth1 is the azimuth magnitude, acos of |cos
                // α|, made negative when dlon is westward.
                if (PeMacros.PE_ZERO(lat1) && PeMacros.PE_ZERO(lat2)) {
                  azimuth1.val = Math.acos(Math.sqrt(1.0 - sin_alpha * sin_alpha));
                  if (dlon < 0.0)
                    azimuth1.val *= -1.0;
                } else if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966)) {
                  // From a pole the azimuth again comes from lon2.
                  azimuth1.val = (lat1 < 0.0) ? lon2 : PeMath.delta(3.141592653589793 - lon2);
                } else {
                  // Elsewhere sin az = sin α / cos(phia). The sign of cos az follows the sign of
                  // cos(phia)sin(phib) − sin(phia)cos(phib)cos(lambda), so atan2 lands in the
                  // right quadrant.
                  double sin_az = sin_alpha / cos_phia;
                  double cos_az = Math.sqrt(1.0 - sin_az * sin_az);
                  azimuth1.val = Math.atan2(sin_az,
                      cos_phia * sin_phib - sin_phia * cos_phib * Math.cos(lambda) < 0.0 ? cos_az * -1.0 : cos_az);
                  // With mirrored latitudes and a longitude gap wider than π(1 − cos(lat1)·e2), a
                  // northern start pointing north, or a southern one pointing south, is mirrored
                  // to PE_SGN(π, az) − az. This keeps the east-west side and swaps north and
                  // south.
                  if (PeMacros.PE_EQ(lat1, -lat2) && PeMacros.PE_ABS(PeMath.delta(lon1 - lon2))
                      > 3.141592653589793 * (1.0 - Math.cos(lat1) * e2) && (lat1 > 0.0
                      && PeMacros.PE_ABS(azimuth1.val) < 1.5707963267948966
                      || lat1 < 0.0 && PeMacros.PE_ABS(azimuth1.val) > 1.5707963267948966)) {
                    azimuth1.val = PeMacros.PE_SGN(3.141592653589793, azimuth1.val) - azimuth1.val;
                  }
                }
              }

              if (azimuth2 != null) {
                // On the equator azimuth2 is the same magnitude, negated when dlon is eastward or
                // zero, which is the opposite sign rule from azimuth1; the method then returns.
                if (PeMacros.PE_ZERO(lat1) && PeMacros.PE_ZERO(lat2)) {
                  azimuth2.val = Math.acos(Math.sqrt(1.0 - sin_alpha * sin_alpha));
                  if (dlon >= 0.0)
                    azimuth2.val *= -1.0;
                  return;
                }
                // An end at a pole takes azimuth2 from lon1 and returns.
                if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat2), 1.5707963267948966)) {
                  azimuth2.val = (lat2 < 0.0) ? lon1 : PeMath.delta(3.141592653589793 - lon1);
                  return;
                }
                // sin az2 = sin α / cos(phib). The sign of cos az2 comes from sin(phib − phia) −
                // 2cos(phia)sin(phib)sin²(lambda/2), and the result is turned by π to point back
                // toward the start.
                double sin_az = sin_alpha / cos_phib;
                double cos_az = Math.sqrt(1.0 - sin_az * sin_az);
                double sin_half = Math.sin(lambda / 2.0);
                azimuth2.val = Math.atan2(sin_az,
                    Math.sin(phib - phia) - sin_half * (2.0 * cos_phia * sin_phib * sin_half) < 0.0
                    ? cos_az * -1.0 : cos_az);
                azimuth2.val = PeMath.delta(azimuth2.val + 3.141592653589793);
                // In the same wide mirrored case, az1 is taken from azimuth1 if it was filled, or
                // rebuilt by the same rule if not. azimuth2 is then moved into the same
                // north-south half as az1.
                if (PeMacros.PE_EQ(lat1, -lat2) && !PeMacros.PE_ZERO(lat1)
                    && !PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966)
                    && PeMacros.PE_ABS(PeMath.delta(lon1 - lon2))
                    > 3.141592653589793 * (1.0 - Math.cos(lat1) * e2)) {
                  double az1;
                  if (azimuth1 != null) {
                    az1 = azimuth1.val;
                  } else {
                    double sin_az1 = sin_alpha / cos_phia;
                    double cos_az1 = Math.sqrt(1.0 - sin_az1 * sin_az1);
                    az1 = Math.atan2(sin_az1,
                        cos_phia * sin_phib - cos_phib * sin_phia * Math.cos(lambda) < 0.0 ? -1.0 * cos_az1 : cos_az1);
                    if (PeMacros.PE_EQ(lat1, -lat2) && PeMacros.PE_ABS(PeMath.delta(lon1 - lon2))
                        > 3.141592653589793 * (1.0 - Math.cos(lat1) * e2) && (lat1 > 0.0
                        && PeMacros.PE_ABS(az1) < 1.5707963267948966
                        || lat1 < 0.0 && PeMacros.PE_ABS(az1) > 1.5707963267948966)) {
                      az1 = PeMacros.PE_SGN(3.141592653589793, az1) - az1;
                    }
                  }
                  if (PeMacros.PE_ABS(az1) <= 1.5707963267948966
                      && PeMacros.PE_ABS(azimuth2.val) > 1.5707963267948966 || PeMacros.PE_ABS(az1)
                      >= 1.5707963267948966 && PeMacros.PE_ABS(azimuth2.val) < 1.5707963267948966) {
                    // −delta(azimuth2 + π) mirrors azimuth2 across the east-west line.
                    azimuth2.val = PeMath.delta(azimuth2.val + 3.141592653589793) * -1.0;
                  }
                  return;
                }
              }
              return;
            }
            // Not settled: this sin α is kept for the next comparison.
            prev_sin_alpha = sin_alpha;
          }
        }

        // Coincident points, or both at one pole, get zero distance and zero azimuths.
        if (distance != null)
          distance.val = 0.0;
        if (azimuth1 != null)
          azimuth1.val = 0.0;
        if (azimuth2 != null)
          azimuth2.val = 0.0;
      }
    }
  }

  // line types: 1 loxodrome, 2 great elliptic, 3 normal section, anything else geodesic
  public static void geodetic_coordinate(double a_sq, double e_sq,
                                         double lon1, double lat1,
                                         double distance, double azimuth,
                                         PeDouble lon2, PeDouble lat2,
                                         int gt_line_type) {

    // The switch adds no checks of its own, so null holders and degenerate inputs are handled by
    // whichever method is chosen.
    switch (gt_line_type) {
      case 1:
        loxodrome_coordinate(a_sq, e_sq, lon1, lat1, distance, azimuth, lon2, lat2);
        break;
      case 2:
        great_elliptic_coordinate(a_sq, e_sq, lon1, lat1, distance, azimuth, lon2, lat2);
        break;
      case 3:
        normal_section_coordinate(a_sq, e_sq, lon1, lat1, distance, azimuth, lon2, lat2);
        break;
      default:
        geodesic_coordinate(a_sq, e_sq, lon1, lat1, distance, azimuth, lon2, lat2);
        break;
    }
  }

  /**
   * Fills pnt_arr with the points from (lon1, lat1) to (lon2, lat2) along the chosen line and
   * returns how many it wrote. With distance > 0 the points are spaced that far apart; otherwise
   * num_pnts points are spread evenly. pnt_arr needs num_pnts rows of at least two columns,
   * longitude then latitude.
   */
  public static int geodetic_densify_segment(double a_sq, double e_sq,
                                             double lon1, double lat1,
                                             double lon2, double lat2,
                                             double[][] pnt_arr,
                                             double distance,
                                             int num_pnts,
                                             int gt_line_type) {
      PeDouble segment_distance = new PeDouble();
      PeDouble azimuth = new PeDouble();
      PeDouble x = new PeDouble();
      PeDouble y = new PeDouble();
      int num_intervals;

      // Both longitudes pass through PeMath.delta first. The first and last points are written
      // from these values, so the ends come out exactly as given rather than recomputed.
      double m_lon1 = PeMath.delta(lon1);
      double m_lon2 = PeMath.delta(lon2);

      // Only the segment length and the start azimuth are needed; each inner point is found by
      // travelling from the start along that azimuth.
      geodetic_distance(a_sq, e_sq, m_lon1, lat1, m_lon2, lat2,
                        segment_distance, azimuth, null, gt_line_type);

      // A zero-length segment or a capacity below two returns 0 and leaves pnt_arr untouched.
      if (PeMacros.PE_ZERO(segment_distance.val) || num_pnts < 2) {
          num_pnts = 0;
      } else {

          // The point count for a spacing d is floor(1 + L/d), plus one if L/d has a fraction.
          // Example: L = 1000, d = 300 gives floor(4.33) = 4, and the fraction raises it to 5
          // points at 0, 300, 600, 900 and the end. L = 1000, d = 250 gives exactly 5.
          if (distance > 0.0) {
              num_intervals = (int)
                  ((Math.floor(1.0 + (segment_distance.val / distance)) + 0.5));
              if ((((double) 1.0 + segment_distance.val / distance) -
                   (double) num_intervals) > 0.0)
                  num_intervals = num_intervals + 1;
              // a negative count tells the caller that more points are needed than fit
              if (num_intervals > num_pnts)
                  num_pnts = -1 * num_intervals;
              else
                  num_pnts = num_intervals;

              // num_intervals now becomes the index of the last point.
              num_intervals--;

          } else {
              // Without a spacing the num_pnts points split the segment evenly; num_pnts ≥ 2 here,
              // so the divisor is at least 1. Example: num_pnts = 3 puts the middle point at half
              // the length.
              num_intervals = num_pnts - 1;
              distance = segment_distance.val / num_intervals;
          }

          // A negative count from the capacity check writes nothing.
          if (num_pnts > 0) {
              pnt_arr[0][0] = m_lon1;
              pnt_arr[0][1] = lat1;

              // Only the inner points are computed: index 0 and index num_intervals hold the exact
              // ends.
              for (int n = 1; n < num_intervals; n++) {
                  segment_distance.val = n * distance;
                  geodetic_coordinate(a_sq, e_sq, m_lon1, lat1,
                          segment_distance.val, azimuth.val, x, y, gt_line_type);
                  pnt_arr[n][0] = x.val;
                  pnt_arr[n][1] = y.val;
              }

              pnt_arr[num_intervals][0] = m_lon2;
              pnt_arr[num_intervals][1] = lat2;
          }
      }

      return num_pnts;
  }

  /**
   * This is the inverse dispatch with the same line-type codes as geodetic_coordinate;
   * densification passes a null azimuth2.
   */
  public static void geodetic_distance(double a_sq, double e_sq,
                                       double lon1, double lat1,
                                       double lon2, double lat2,
                                       PeDouble distance, PeDouble azimuth1, PeDouble azimuth2, int gt_line_type) {

    switch (gt_line_type) {
      case 1:
        loxodrome_distance(a_sq, e_sq, lon1, lat1, lon2, lat2, distance, azimuth1, azimuth2);
        break;
      case 2:
        great_elliptic_distance(a_sq, e_sq, lon1, lat1, lon2, lat2, distance, azimuth1, azimuth2);
        break;
      case 3:
        normal_section_distance(a_sq, e_sq, lon1, lat1, lon2, lat2, distance, azimuth1, azimuth2);
        break;
      default:
        geodesic_distance(a_sq, e_sq, lon1, lat1, lon2, lat2, distance, azimuth1, azimuth2);
        break;
    }
  }

  /**
   * Finds the end point on a sphere of radius a_sq, where distance / a_sq is the central angle.
   * Latitudes beyond ±π/2 are first folded back over the pole, and the longitude moves by π.
   */
  private static void great_circle_coordinate(double a_sq,
                                              double lon1, double lat1,
                                              double distance, double azimuth,
                                              PeDouble lon2, PeDouble lat2) {
    if (lon2 != null || lat2 != null) {
      // dlon holds the start longitude here, and it becomes lon2 in the pole cases.
      double dlon = PeMath.delta(lon1);
      lat1 = PeMath.delta(lat1);
      // Example: lat1 = 2.0 becomes π − 2.0 ≈ 1.14 on the far side of the pole, with the longitude
      // shifted by π.
      if (PeMacros.PE_ABS(lat1) > 1.5707963267948966) {
        lat1 = PeMacros.PE_SGN(3.141592653589793, lat1) - lat1;
        dlon = PeMath.delta(dlon + 3.141592653589793);
      }

      // At a pole the start longitude carries no direction, so it is set to 0 and the azimuth
      // alone fixes the meridian.
      if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966)) {
        dlon = 0.0;
      }

      double gamma = PeMath.delta(azimuth);

      // Tolerance tests give an exact 0 for cos at ±π/2 and for sin at ±π.
      double cos_gamma = (PeMacros.PE_EQ(PeMacros.PE_ABS(gamma), 1.5707963267948966)) ? 0.0 :
          Math.cos(gamma);
      double sin_gamma = (PeMacros.PE_EQ(PeMacros.PE_ABS(gamma), 3.141592653589793)) ? 0.0 :
          Math.sin(gamma);
      double cos_lat1 = (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966)) ? 0.0 :
          Math.cos(lat1);
      double sin_lat1 = Math.sin(lat1);

      // central angle of the arc
      double arc = distance / a_sq;
      double cos_c = (PeMacros.PE_EQ(PeMacros.PE_ABS(arc), 1.5707963267948966)) ?
          0.0 : Math.cos(arc);
      double sin_c = (PeMacros.PE_EQ(PeMacros.PE_ABS(arc), 3.141592653589793)) ? 0.0 :
          Math.sin(arc);

      // x1 = asin(sin φ1·cos c + cos φ1·sin c·cos γ) is the end latitude.
      double x1 = Math.asin(sin_lat1 * cos_c + cos_lat1 * sin_c * cos_gamma);

      if (lat2 != null) {
        lat2.val = x1;
      }

      if (lon2 != null) {
        // For an end at a pole that lies opposite the start, the longitude comes from the azimuth:
        // γ when the end is the south pole, π − γ when it is the north pole. Any other pole end
        // keeps dlon.
        if (PeMacros.PE_EQ(PeMacros.PE_ABS(x1), 1.5707963267948966)) {
          if (PeMacros.PE_EQ(lat1, -x1)) {
            if (x1 < 0.0) {
              dlon = gamma;
            } else {
              dlon = PeMath.delta(3.141592653589793 - gamma);
            }
          }
          lon2.val = dlon;
        } else if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966) &&
                   PeMacros.PE_EQ(arc, 3.141592653589793)) {
          // A start at a pole with an arc of exactly π also takes lon2 from the azimuth, as γ from
          // the south pole and π − γ from the north pole.
          lon2.val = (lat1 < 0.0) ? gamma : PeMath.delta(3.141592653589793 - gamma);
        } else {
          // General case: lon2 = dlon + atan2(sin c·sin γ, cos φ1·cos c − sin φ1·sin c·cos γ).
          lon2.val = PeMath.delta(Math.atan2(sin_c * sin_gamma,
                                             cos_lat1 * cos_c - cos_gamma * (sin_lat1 * sin_c)) + dlon);
        }
      }
    }
  }

  /**
   * Computes the distance and the azimuths on a sphere of radius a_sq, using a half-angle sine
   * formula for the distance and atan2 for the azimuths. Latitudes are folded over the poles
   * first, and pole and antipodal cases are answered directly.
   */
  private static void great_circle_distance(double a_sq,
                                            double lon1, double lat1,
                                            double lon2, double lat2,
                                            PeDouble distance, PeDouble azimuth1, PeDouble azimuth2) {
    if (distance != null || azimuth1 != null || azimuth2 != null) {
      double dlon2 = PeMath.delta(lon2);
      double dlon1 = PeMath.delta(lon1);
      double dlat1 = PeMath.delta(lat1);
      double dlat2 = PeMath.delta(lat2);

      if (PeMacros.PE_ABS(dlat1) > 1.5707963267948966) {
        dlat1 = PeMacros.PE_SGN(3.141592653589793, dlat1) - dlat1;
        dlon1 = PeMath.delta(dlon1 + 3.141592653589793);
      }
      if (PeMacros.PE_ABS(dlat2) > 1.5707963267948966) {
        dlat2 = PeMacros.PE_SGN(3.141592653589793, dlat2) - dlat2;
        dlon2 = PeMath.delta(dlon2 + 3.141592653589793);
      }

      double dlon = PeMath.delta(dlon2 - dlon1);

      // The same point, or both at one pole whatever the longitudes, gives zero distance and zero
      // azimuths.
      if (PeMacros.PE_EQ(dlat1, dlat2) && (PeMacros.PE_EQ(dlon1, dlon2) ||
                                   PeMacros.PE_EQ(PeMacros.PE_ABS(dlat1), 1.5707963267948966))) {
        if (distance != null)
          distance.val = 0.0;
        if (azimuth1 != null)
          azimuth1.val = 0.0;
        if (azimuth2 != null)
          azimuth2.val = 0.0;
      } else {
        if (PeMacros.PE_EQ(dlat1, -dlat2)) {
          // Pole to pole: the distance is π·a_sq, and the azimuths come from dlon2, as π − dlon2
          // from the north pole.
          if (PeMacros.PE_EQ(PeMacros.PE_ABS(dlat1), 1.5707963267948966)) {
            if (distance != null)
              distance.val = 3.141592653589793 * a_sq;
            if (azimuth1 != null)
              azimuth1.val = (dlat1 > 0.0) ? PeMath.delta(3.141592653589793 -
                                         PeMath.delta(dlon2)) : PeMath.delta(dlon2);
            if (azimuth2 != null)
              azimuth2.val = (dlat1 > 0.0) ? PeMath.delta(dlon2) :
                  PeMath.delta(3.141592653589793 - PeMath.delta(dlon2));
            return;
          }
          // Mirrored latitudes on opposite meridians: the path runs over a pole, is π·a_sq long,
          // and both azimuths are reported as 0.
          if (PeMacros.PE_EQ(PeMacros.PE_ABS(dlon), 3.141592653589793)) {
            if (distance != null)
              distance.val = 3.141592653589793 * a_sq;
            if (azimuth1 != null)
              azimuth1.val = 0.0;
            if (azimuth2 != null)
              azimuth2.val = 0.0;
            return;
          }
        }

        double cos_gamma1 = (PeMacros.PE_ABS(dlat1) == 1.5707963267948966) ?
            0.0 : Math.cos(dlat1);
        double sin_gamma1 = Math.sin(dlat1);
        double cos_gamma2 = (PeMacros.PE_ABS(dlat2) == 1.5707963267948966) ?
            0.0 : Math.cos(dlat2);
        double sin_gamma2 = Math.sin(dlat2);
        double cos_dlon = (PeMacros.PE_ABS(dlon) == 1.5707963267948966) ? 0.0
            : Math.cos(dlon);
        double sin_dlon = (PeMacros.PE_ABS(dlon) == 3.141592653589793) ? 0.0
            : Math.sin(dlon);

        if (distance != null) {
          // haversine formula
          double sin_sc = Math.sin((dlat2 - dlat1) / 2.0);
          // Example: both points on the equator with dlon = π/2 give sin_sc = 0 and sin_c =
          // sin(π/4). The root is sqrt(0.5), asin gives π/4, and the distance is π/2·a_sq, a
          // quarter circle.
          double sin_c = Math.sin(dlon / 2.0);
          distance.val = Math.asin(Math.sqrt(sin_c * (cos_gamma1 * cos_gamma2 * sin_c) + sin_sc * sin_sc))
              * 2.0 * a_sq;
        }
        if (azimuth1 != null) {
          // A pole start takes its azimuth from dlon2 (π − dlon2 from the north pole) instead of
          // from atan2.
          if (PeMacros.PE_EQ(PeMacros.PE_ABS(dlat1), 1.5707963267948966))
            azimuth1.val = (dlat1 < 0.0) ? dlon2 :
                PeMath.delta(3.141592653589793 - dlon2);
          else
            azimuth1.val = Math.atan2(cos_gamma2 * sin_dlon,
                                      cos_gamma1 * sin_gamma2 -
                                      sin_gamma1 * cos_gamma2 * cos_dlon);
        }

        if (azimuth2 != null) {
          // An end at a pole takes azimuth2 from dlon1 in the same way; otherwise the arrival
          // direction is turned by π so azimuth2 points back toward the start.
          if (PeMacros.PE_EQ(PeMacros.PE_ABS(dlat2), 1.5707963267948966))
            azimuth2.val = (dlat2 < 0.0) ? dlon1 :
                PeMath.delta(3.141592653589793 - dlon1);
          else {
            azimuth2.val = Math.atan2(cos_gamma1 * sin_dlon, sin_gamma2 * cos_gamma1 *
                                      cos_dlon - cos_gamma2 * sin_gamma1);
            azimuth2.val = PeMath.delta(azimuth2.val + 3.141592653589793);
          }
        }
      }
    }
  }

  /**
   * Finds the end point along a great ellipse, the curve cut by a plane through the ellipsoid's
   * centre. A start at a pole walks the meridian in q90 units. A start on the equator, or
   * elsewhere through the node where the line crosses the equator, maps the distance onto a unit
   * great-circle step and turns the latitude back with phig_to_phi.
   */
  public static void great_elliptic_coordinate(double a_sq, double e_sq,
                                               double lon1, double lat1,
                                               double distance, double azimuth,
                                               PeDouble lon2, PeDouble lat2) {
    double lat_sec = 0.0;
    PeDouble gc_lat = new PeDouble();
    PeDouble gc_azimuth = new PeDouble();
    double[] cart_node = new double[3];
    double[] cart_start = new double[3];
    PeDouble x = new PeDouble();
    PeDouble y = new PeDouble();
    PeDouble z = new PeDouble();

    if (lon2 != null || lat2 != null) {
      if (PeMacros.PE_SPHERE(e_sq)) {
        great_circle_coordinate(a_sq, lon1, lat1, distance, azimuth, lon2, lat2);
      } else if (PeMacros.PE_ZERO(distance)) {
        if (lon2 != null)
          lon2.val = lon1;
        if (lat2 != null)
          lat2.val = lat1;
      } else {
        double dlon = PeMath.delta(azimuth);

        // A negative distance means travelling backward: the length is made positive and the
        // azimuth reversed.
        if (distance < 0.0) {
          distance = PeMacros.PE_ABS(distance);
          dlon = PeMath.delta(3.141592653589793 + dlon);
        }

        lon1 = PeMath.delta(lon1);
        lat1 = PeMath.delta(lat1);
        // Latitudes beyond ±π/2 fold over the pole, and at a pole the longitude is set to 0.
        if (PeMacros.PE_ABS(lat1) > 1.5707963267948966) {
          lon1 = PeMath.delta(lon1 + 3.141592653589793);
          lat1 = PeMacros.PE_SGN(3.141592653589793, lat1) - lat1;
        }
        if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966))
          lon1 = 0.0;

        // On the equator the tilt of the line's plane is read from the azimuth as |π/2 − |az||,
        // and e_prime_sq is the great ellipse's squared eccentricity from e2.
        if (PeMacros.PE_ZERO(lat1)) {
          // flattening of the great ellipse through the start point
          double e2 = 1.0 - PeMath.w(e_sq,
              PeMath.phi_to_eta(e_sq,
              PeMath.phig_to_phi(e_sq, PeMacros.PE_ABS(1.5707963267948966 - PeMacros.PE_ABS(dlon)))));
          double e_prime_sq = e2 * (2.0 - e2);
          // The distance becomes a rectifying value (distance / q90 · π/2), then a latitude on the
          // great ellipse, then an angle for a unit great circle from lon1 on the equator. lon2 is
          // filled directly, and gc_lat is turned back into a geodetic latitude.
          great_circle_coordinate(1.0, lon1, lat1,
              PeMath.phi_to_phig(e_prime_sq,
              PeMath.mu_to_phi(e_prime_sq, distance / PeMath.q90(a_sq, e_prime_sq) * 1.5707963267948966)),
              dlon, lon2, gc_lat);
          if (lat2 != null)
            lat_sec = gc_lat.val;
          if (lat2 != null)
            lat2.val = PeMath.phig_to_phi(e_sq, lat_sec);

        } else if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966)) {
          // A pole start walks a meridian: radius is q90, the pole-to-equator length, and circ =
          // 2·q90 is pole to pole.
          double radius = PeMath.q90(a_sq, e_sq);
          double circ = 2.0 * radius;

          double num_quarters = PeMacros.PE_SGN(1.5707963267948966, lat1);

          // From the north pole the azimuth is mirrored to π − az to give the meridian's
          // longitude, matching the pole rule of the inverse methods.
          if (num_quarters > 0.0) {
            dlon = PeMath.delta(3.141592653589793 - dlon);
          }

          // axis is how far the end lies short of the equator, counted from the start pole in q90
          // units. Within ±q90 the end is before the far pole. Example: distance = q90 gives axis
          // 0, the equator, and distance = 2·q90 gives −q90, the opposite pole.
          double axis = radius - distance;

          if (PeMacros.PE_ABS(axis) <= radius) {
            if (lon2 != null)
              lon2.val = dlon;
            if (lat2 != null)
              lat2.val = PeMath.mu_to_phi(e_sq, axis / radius * num_quarters);
          } else {
            // Longer walks count whole pole-to-pole runs: an even count continues on the same
            // meridian and an odd count on the opposite one. Example from the north pole with
            // distance 2.5·q90: one run (odd), so lon2 is on the opposite meridian and rest = q90
            // − (4 − 2.5)·q90 = −0.5·q90, a rectifying latitude of −π/4.
            double num_circs = Math.floor(distance / circ);

            if ((int) num_circs % 2 == 0) {
              if (lon2 != null)
                lon2.val = dlon;
              double rest = radius - (distance - circ * num_circs);
              if (lat2 != null)
                lat2.val = PeMath.mu_to_phi(e_sq, rest / radius * num_quarters);
            } else {
              if (lon2 != null)
                lon2.val = PeMath.delta(dlon + 3.141592653589793);
              double rest = radius - (circ * (num_circs + 1.0) - distance);
              if (lat2 != null)
                lat2.val = PeMath.mu_to_phi(e_sq, rest / radius * num_quarters);
            }
          }
        } else {
          // phig_1 is the start latitude mapped by phi_to_phig, and lambda2 is the azimuth
          // adjusted by cos(lat1 − phig_1). i is +1 or −1 from the sign of phig_1 and whether
          // lambda2 points north, and sets the direction in which the distance is added below.
          double phig_1 = PeMath.phi_to_phig(e_sq, lat1);
          double lambda2 = Math.atan2(Math.sin(dlon), Math.cos(dlon) * Math.cos(lat1 - phig_1));
          int i = (int) PeMacros.PE_SGN(1.0, phig_1)
              * (PeMacros.PE_ABS(lambda2) <= 1.5707963267948966 ? 1 : -1);
          if (i > 0) {
            PeMath.delta(3.141592653589793 + lambda2);
          }
          // longitude where the great ellipse crosses the equator
          double lon_node = PeMath.delta(Math.atan(Math.tan(lambda2) * -Math.sin(phig_1)) + lon1);

          // The unit great-circle azimuth at the node toward the start gives the tilt of the
          // line's plane, from which e2 and e_prime_sq of the great ellipse follow as in the
          // equator case.
          great_circle_distance(a_sq, lon_node, 0.0, lon1, phig_1, null, gc_azimuth, null);
          double e2 = 1.0 - PeMath.w(e_sq,
              PeMath.phi_to_eta(e_sq,
              PeMath.phig_to_phi(e_sq, PeMacros.PE_ABS(1.5707963267948966 - PeMacros.PE_ABS(gc_azimuth.val)))));
          double e_prime_sq = (2.0 - e2) * e2;

          // Node and start are placed on the unit ellipsoid. The angle between them becomes a
          // latitude on the great ellipse and, through q, the length from the node to the start.
          PeMath.curv_to_cart(1.0, e_sq, 0.0, lon_node, 0.0, x, y, z);
          cart_node[0] = x.val;
          cart_node[1] = y.val;
          cart_node[2] = z.val;

          PeMath.curv_to_cart(1.0, e_sq, lat1, lon1, 0.0, x, y, z);
          cart_start[0] = x.val;
          cart_start[1] = y.val;
          cart_start[2] = z.val;

          double radius = Math.sqrt(cart_start[0] * cart_start[0] + cart_start[1] * cart_start[1]
              + cart_start[2] * cart_start[2]);
          // area is that length plus i·distance, the signed position of the end from the node. A
          // negative value puts the end behind the node, so the step from the node reverses its
          // azimuth and uses |area|.
          double area = PeMath.q(a_sq, e_prime_sq,
              PeMath.phig_to_phi(e_prime_sq, Math.acos((cart_node[0] * cart_start[0]
              + cart_node[1] * cart_start[1] + cart_node[2] * cart_start[2]) / radius)))
              + i * distance;
          double gamma = area > 0.0 ? gc_azimuth.val : PeMath.delta(gc_azimuth.val + 3.141592653589793);
          // The end is found as a unit great-circle step from the node; lon2 comes straight from
          // it, and gc_lat is turned back into a geodetic latitude.
          great_circle_coordinate(1.0, lon_node, 0.0,
              PeMath.phi_to_phig(e_prime_sq,
              PeMath.mu_to_phi(e_prime_sq, PeMacros.PE_ABS(area) / PeMath.q90(a_sq, e_prime_sq)
              * 1.5707963267948966)), gamma, lon2, gc_lat);

          double lon_sec = lat2 != null ? gc_lat.val : 0.0;
          if (lat2 != null)
            lat2.val = PeMath.phig_to_phi(e_sq, lon_sec);
        }
      }
    }
  }

  /**
   * Densifies along great ellipses: line type 2 in the general routine.
   */
  public static int great_elliptic_densify_segment(double a_sq,
                                                   double e_sq,
                                                   double lon1,
                                                   double lat1,
                                                   double lon2,
                                                   double lat2,
                                                   double[][] pnt_arr,
                                                   double distance,
                                                   int num_pnts) {
    return (geodetic_densify_segment(a_sq, e_sq, lon1, lat1, lon2, lat2,
                                     pnt_arr, distance, num_pnts, 2));
  }

  /**
   * Computes the distance and the azimuths along a great ellipse. The azimuths come from a great
   * circle through the points' phi_to_phig latitudes, corrected at each end. The distance comes
   * from the plane through the centre and both points, whose tilt gives the ellipse's
   * eccentricity, as the difference of the two points' q lengths measured from a node.
   */
  public static void great_elliptic_distance(double a_sq, double e_sq,
                                             double lon1, double lat1,
                                             double lon2, double lat2,
                                             PeDouble distance, PeDouble azimuth1, PeDouble azimuth2) {
    PeDouble cross_1 = new PeDouble();
    PeDouble cross_2 = new PeDouble();
    double[] cart_1 = new double[3];
    double[] cart_2 = new double[3];
    double[] both_cross = new double[3];
    PeDouble arc_1 = new PeDouble();
    PeDouble arc_2 = new PeDouble();
    PeDouble x = new PeDouble();
    PeDouble y = new PeDouble();
    PeDouble z = new PeDouble();

    if (distance != null || azimuth1 != null || azimuth2 != null) {
      if (PeMacros.PE_SPHERE(e_sq)) {
        great_circle_distance(a_sq, lon1, lat1, lon2, lat2, distance, azimuth1, azimuth2);
      } else {
        double dlon2 = PeMath.delta(lon2);
        double dlon1 = PeMath.delta(lon1);
        // dlat2 holds the longitude difference, not a latitude; its sign orders the points below.
        double dlat2 = PeMath.delta(dlon2 - dlon1);

        // Coincident points, or both at one pole, give zeros.
        if (PeMacros.PE_EQ(lat1, lat2) &&
            (PeMacros.PE_EQ(dlon1, dlon2) || PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966))) {
          if (distance != null)
            distance.val = 0.0;
          if (azimuth1 != null)
            azimuth1.val = 0.0;
          if (azimuth2 != null)
            azimuth2.val = 0.0;
        } else {
          double lon_a;
          // Mirrored latitudes answer pole to pole, or opposite meridians, with 2·q90 as in
          // geodesic_distance. Otherwise lon_a becomes the start longitude and dlon1 is
          // overwritten with the end longitude.
          if (PeMacros.PE_EQ(lat1, -lat2)) {
            if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966)) {
              if (distance != null)
                distance.val = 2.0 * PeMath.q90(a_sq, e_sq);
              if (azimuth1 != null)
                azimuth1.val = (lat1 > 0.0)
                  ? PeMath.delta(3.141592653589793 - PeMath.delta(dlon2))
                  : PeMath.delta(dlon2);
              if (azimuth2 != null)
                azimuth2.val = (lat1 > 0.0)
                  ? PeMath.delta(dlon2)
                  : PeMath.delta(3.141592653589793 - PeMath.delta(dlon2));
              return;
            }
            if (PeMacros.PE_EQ(PeMacros.PE_ABS(dlat2), 3.141592653589793)) {
              if (distance != null)
                distance.val = 2.0 * PeMath.q90(a_sq, e_sq);
              if (azimuth1 != null)
                azimuth1.val = 0.0;
              if (azimuth2 != null)
                azimuth2.val = 0.0;
              return;
            }
            lon_a = dlon1;
            dlon1 = dlon2;
          } else if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966) ||
                     PeMacros.PE_EQ(PeMacros.PE_ABS(lat2), 1.5707963267948966)) {
            // a pole takes the longitude of the other point
            if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966)) {
              // A pole start takes the end's longitude, so both points share its meridian.
              dlon1 = dlon2;
              lon_a = dlon2;
            } else {
              // A pole end likewise takes the start's longitude: dlon1 is left as the start
              // longitude.
              lon_a = dlon1;
            }
          } else {
            lon_a = dlon1;
            dlon1 = dlon2;
          }

          // order the points so that the computation runs eastward
          int i;
          double lat_from;
          double lat_to;
          double lon_from;
          double lon_to;
          // i records a swap (1), so the azimuths can be put back in the caller's order.
          if (dlat2 < 0.0) {
            PeMath.delta(lon_a - dlon1);
            i = 1;
            lat_from = lat2;
            lat_to = lat1;
            lon_from = dlon1;
            lon_to = lon_a;
          } else {
            i = 0;
            lat_from = lat1;
            lat_to = lat2;
            lon_from = lon_a;
            lon_to = dlon1;
          }

          // phi_1_val and phi_2_val are the ends mapped by phi_to_phig; both the great-circle
          // azimuths and the arcs from the node use them.
          double phi_1_val = PeMath.phi_to_phig(e_sq, lat_from);
          double phi_2_val = PeMath.phi_to_phig(e_sq, lat_to);

          if (azimuth1 != null || azimuth2 != null) {
            // Each great-circle azimuth is corrected by atan2(sin az·cos(lat − phig), cos az) at
            // its own end. Without a swap angle_1 and angle_2 are exchanged, so in both orders
            // azimuth1 is the value at the caller's first point.
            great_circle_distance(a_sq, lon_from, phi_1_val, lon_to, phi_2_val, null, cross_1, cross_2);

            double angle_1 = Math.atan2(Math.sin(cross_1.val) * Math.cos(lat_from - phi_1_val), Math.cos(cross_1.val));
            double angle_2 = Math.atan2(Math.sin(cross_2.val) * Math.cos(lat_to - phi_2_val), Math.cos(cross_2.val));

            if (i == 0) {
              double temp = angle_2;
              angle_2 = angle_1;
              angle_1 = temp;
            }
            if (azimuth1 != null)
              azimuth1.val = angle_2;
            if (azimuth2 != null)
              azimuth2.val = angle_1;
          }

          if (distance != null) {
            // Both ends are placed in cartesian form on the unit ellipsoid.
            PeMath.curv_to_cart(1.0, e_sq, lat_from, lon_from, 0.0, x, y, z);
            cart_1[0] = x.val;
            cart_1[1] = y.val;
            cart_1[2] = z.val;

            PeMath.curv_to_cart(1.0, e_sq, lat_to, lon_to, 0.0, x, y, z);
            cart_2[0] = x.val;
            cart_2[1] = y.val;
            cart_2[2] = z.val;

            // normal of the plane through the centre and both points
            both_cross[0] = cart_1[1] * cart_2[2] - cart_2[1] * cart_1[2];
            both_cross[1] = -(cart_1[0] * cart_2[2] - cart_2[0] * cart_1[2]);
            both_cross[2] = cart_1[0] * cart_2[1] - cart_2[0] * cart_1[1];

            // radius_sq is the length of the plane's normal, so both_cross[2]/radius_sq is the
            // cosine of the plane's tilt. Through phig_to_phi, phi_to_eta and w this gives e2 of
            // the great ellipse.
            double radius_sq = Math.sqrt(both_cross[0] * both_cross[0] + both_cross[1] * both_cross[1]
                + both_cross[2] * both_cross[2]);

            double e2 = 1.0
                - PeMath.w(e_sq, PeMath.phi_to_eta(e_sq, PeMath.phig_to_phi(e_sq, Math.acos(both_cross[2] / radius_sq))));
            double e_prime_sq = e2 * (2.0 - e2);

            // The nodes lie π/2 either side of the longitude of the normal's negated horizontal
            // part, and the one nearer lon_from is used.
            double angle = Math.atan2(-both_cross[1], -both_cross[0]);
            double lon_node = PeMath.delta(angle - 1.5707963267948966);
            double lon_node2 = PeMath.delta(angle + 1.5707963267948966);
            if (!(PeMacros.PE_ABS(PeMath.delta(lon_from - lon_node)) <= PeMacros.PE_ABS(PeMath.delta(lon_from - lon_node2)))) {
              lon_node = lon_node2;
            }

            // These are unit great-circle arcs from the node to each end; if they add up to more
            // than π, the opposite node is used instead.
            great_circle_distance(1.0, lon_node, 0.0, lon_from, phi_1_val, arc_1, null, null);
            great_circle_distance(1.0, lon_node, 0.0, lon_to, phi_2_val, arc_2, null, null);

            if (arc_1.val + arc_2.val > 3.141592653589793) {
              double lon_opposite = PeMath.delta(3.141592653589793 + lon_node);
              great_circle_distance(1.0, lon_opposite, 0.0, lon_from, phi_1_val, arc_1, null, null);
              great_circle_distance(1.0, lon_opposite, 0.0, lon_to, phi_2_val, arc_2, null, null);
            }

            // Each arc takes the sign of its latitude, so points on opposite sides of the equator
            // are measured in opposite directions and their q values subtract to the length
            // between them.
            arc_1.val *= PeMacros.PE_SGN(1.0, lat_from);
            arc_2.val *= PeMacros.PE_SGN(1.0, lat_to);

            arc_1.val = PeMath.phig_to_phi(e_prime_sq, arc_1.val);
            arc_2.val = PeMath.phig_to_phi(e_prime_sq, arc_2.val);

            // The distance is |q(arc2) − q(arc1)| on the great ellipse, using a_sq and e_prime_sq.
            double area_1 = PeMath.q(a_sq, e_prime_sq, arc_1.val);
            distance.val = PeMacros.PE_ABS(PeMath.q(a_sq, e_prime_sq, arc_2.val) - area_1);
          }
        }
      }
    }
  }

  /**
   * Finds the end point along a loxodrome, the line of constant azimuth. The latitude moves by
   * distance·cos(az) along the meridian, and the longitude moves by tan(az) times the change in ln
   * sqrt((1 + sin)/(1 − sin)) of the latitude (of the phi_to_chi latitude on the ellipsoid). delta
   * carries the azimuth first and the end longitude last.
   */
  public static void loxodrome_coordinate(double a_sq, double e_sq,
                                          double lon1, double lat1,
                                          double distance, double azimuth,
                                          PeDouble lon2, PeDouble lat2) {
      double delta = PeMath.delta(azimuth);

      // A negative distance travels backward: the length is made positive and the azimuth
      // reversed.
      if (distance < 0.0) {
          distance = PeMacros.PE_ABS(distance);
          delta = PeMath.delta(delta + 3.141592653589793);
      }

      double phi;
      if (PeMacros.PE_SPHERE(e_sq)) {
          // From a pole every loxodrome is a meridian. The azimuth sets its longitude (π − az from
          // the north pole), and the angular distance, taken mod 2π, moves the latitude away from
          // the pole.
          if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966)) {
              if (!(lat1 < 0.0)) {
                  delta = PeMath.delta(3.141592653589793 - delta);
              }

              double axis = PeMath.fmod(distance / a_sq, 6.283185307179586);

              // Up to π the end has not passed the far pole, so the latitude is lat1 minus axis,
              // signed like lat1. Beyond π it has crossed onto the opposite meridian. Example from
              // the north pole with axis = 1.5π: phi = 0.5π − π/2 = 0, the equator.
              if (axis <= 3.141592653589793) {
                  phi = lat1 - PeMacros.PE_SGN(axis, lat1);
              } else {
                  delta = PeMath.delta(3.141592653589793 + delta);
                  phi = PeMacros.PE_SGN(axis - 3.141592653589793, lat1) + -lat1;
              }
          } else if (PeMacros.PE_EQ(PeMacros.PE_ABS(delta), 1.5707963267948966)) {
              // due east or west: the latitude stays
              delta = PeMath.delta(PeMacros.PE_SGN(distance, delta) / (Math.cos(lat1) * a_sq) + lon1);
              phi = lat1;
          } else {
              // Otherwise the latitude moves by cos(az)·distance/a_sq and is clamped at ±π/2. A
              // line heading straight at the pole that reaches it keeps lon1 as its longitude.
              phi = Math.cos(delta) * distance / a_sq + lat1;
              if (PeMacros.PE_ABS(phi) > 1.5707963267948966) {
                  phi = PeMacros.PE_SGN(1.5707963267948966, phi);
              }
              if (PeMacros.PE_EQ(PeMacros.PE_ABS(phi), 1.5707963267948966) &&
                  (PeMacros.PE_ZERO(delta) || PeMacros.PE_EQ(PeMacros.PE_ABS(delta), 3.141592653589793))) {
                  delta = lon1;
              } else {
                  // keep just short of the pole so the logarithm stays finite
                  if (PeMacros.PE_ABS(phi) > 1.5707963162581844) {
                      phi = PeMacros.PE_SGN(1.5707963162581844, phi);
                  }
                  // q1 and the logarithm term are ln sqrt((1 + sin)/(1 − sin)) at each latitude,
                  // and their difference times tan(az) is the longitude change. Example: lat1 = 0,
                  // az = π/4 and phi = 0.5 give ln sqrt(1.479/0.521) ≈ 0.522, a longitude change
                  // of 0.522.
                  double sin_lat1 = Math.sin(lat1);
                  double sin_phi = Math.sin(phi);
                  double q1 = Math.sqrt((1.0 + sin_lat1) / (1.0 - sin_lat1));
                  delta = PeMath.delta((Math.log(Math.sqrt((1.0 + sin_phi) / (1.0 - sin_phi))) - Math.log(q1))
                          * Math.tan(delta) + lon1);
              }
          }
      } else if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966)) {
          if (!(lat1 < 0.0)) {
              delta = PeMath.delta(3.141592653589793 - delta);
          }

          // On the ellipsoid the pole case works the same way, but the angular distance uses
          // rect_r and the result is turned into a latitude by mu_to_phi.
          double axis = PeMath.fmod(distance / PeMath.rect_r(a_sq, e_sq), 6.283185307179586);

          if (axis <= 3.141592653589793) {
              phi = PeMath.mu_to_phi(e_sq, lat1 - PeMacros.PE_SGN(axis, lat1));
          } else {
              delta = PeMath.delta(3.141592653589793 + delta);
              phi = PeMath.mu_to_phi(e_sq, PeMacros.PE_SGN(axis - 3.141592653589793, lat1) + -lat1);
          }
      } else if (PeMacros.PE_EQ(PeMacros.PE_ABS(delta), 1.5707963267948966)) {
          // Due east or west, the longitude changes by distance·w(lat1)/(a_sq·cos lat1) and the
          // latitude stays.
          delta = PeMath.delta(PeMacros.PE_SGN(distance, delta) * PeMath.w(e_sq, lat1) / (Math.cos(lat1) * a_sq) + lon1);
          phi = lat1;
      } else {
          // General ellipsoid case: q(lat1) + distance·cos(az) is scaled by (π/2)/q90 to a
          // rectifying value, clamped to ±π/2 and turned into phi.
          double dq = distance * Math.cos(delta);
          double mu = (PeMath.q(a_sq, e_sq, lat1) + dq) * 1.5707963267948966 / PeMath.q90(a_sq, e_sq);

          phi = PeMath.mu_to_phi(e_sq,
                  PeMacros.PE_ABS(mu) > 1.5707963267948966 ? PeMacros.PE_SGN(1.5707963267948966, mu) : mu);

          if (PeMacros.PE_EQ(PeMacros.PE_ABS(phi), 1.5707963267948966) &&
              (PeMacros.PE_ZERO(delta) || PeMacros.PE_EQ(PeMacros.PE_ABS(delta), 3.141592653589793))) {
              delta = lon1;
          } else {
              // The longitude change uses phi_to_chi latitudes. A chi2 past the limit is clamped
              // with phi's sign and phi is recomputed from it, so the reported latitude matches
              // the clamped value.
              double chi1 = PeMath.phi_to_chi(e_sq, lat1);
              double chi2 = PeMath.phi_to_chi(e_sq, phi);

              if (PeMacros.PE_ABS(chi2) > 1.5707963162581844) {
                  chi2 = PeMacros.PE_SGN(1.5707963162581844, phi);
                  phi = PeMath.chi_to_phi(e_sq, chi2);
              }

              double sin_chi1 = Math.sin(chi1);
              double sin_chi2 = Math.sin(chi2);
              double q1 = Math.sqrt((1.0 + sin_chi1) / (1.0 - sin_chi1));
              delta = PeMath.delta((Math.log(Math.sqrt((1.0 + sin_chi2) / (1.0 - sin_chi2))) - Math.log(q1))
                      * Math.tan(delta) + lon1);
          }
      }

      if (lon2 != null)
          lon2.val = delta;
      if (lat2 != null)
          lat2.val = phi;
  }

  /**
   * Densifies along loxodromes: line type 1 in the general routine.
   */
  public static int loxodrome_densify_segment(double a_sq, double e_sq,
                                              double lon1, double lat1,
                                              double lon2, double lat2,
                                              double[][] pnt_arr,
                                              double distance,
                                              int num_pnts) {
    return (geodetic_densify_segment(a_sq, e_sq, lon1, lat1, lon2, lat2,
                                     pnt_arr, distance, num_pnts, 1));
  }

  /**
   * Computes the distance and the azimuths along a loxodrome. The azimuth is atan2(dlon, Δψ), with
   * ψ = ln sqrt((1 + sin)/(1 − sin)) of the latitude (of the phi_to_chi latitude on the
   * ellipsoid). The distance is the meridian change divided by cos(az), or the parallel arc when
   * the latitudes are equal.
   */
  public static void loxodrome_distance(double a_sq, double e_sq,
                                        double lon1, double lat1,
                                        double lon2, double lat2,
                                        PeDouble distance, PeDouble azimuth1, PeDouble azimuth2) {
    double dlon = PeMath.delta(lon2 - lon1);
    boolean lat1_pi_over_2 = PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966);
    boolean lat2_pi_over_2 = PeMacros.PE_EQ(PeMacros.PE_ABS(lat2), 1.5707963267948966);

    // The same point, or both at one pole, gives zeros.
    if ((PeMacros.PE_EQ(lat1, lat2)) && (PeMacros.PE_ZERO(dlon) || lat1_pi_over_2)) {
      if (distance != null)
        distance.val = 0.0;
      if (azimuth1 != null)
        azimuth1.val = 0.0;
      if (azimuth2 != null)
        azimuth2.val = 0.0;
    } else {
      double lambda_sec;
      if (PeMacros.PE_SPHERE(e_sq)) {
        double x_1 = Math.sin(lat1);
        double x_2 = Math.sin(lat2);
        double q1 = Math.sqrt((1.0 + x_1) / (1.0 - x_1));

        // Example on the unit sphere from (0, 0) to (0.5, 0.5): Δψ ≈ 0.522, az = atan2(0.5, 0.522)
        // ≈ 0.764, and the distance is 0.5 / cos(0.764) ≈ 0.69.
        lambda_sec = Math.atan2(dlon, Math.log(Math.sqrt((1.0 + x_2) / (1.0 - x_2))) - Math.log(q1));
        if (distance != null) {
          // Equal latitudes make cos(az) nearly zero, so the distance is taken along the parallel
          // instead as |dlon·a_sq·cos(lat1)|.
          if (PeMacros.PE_EQ(lat1, lat2))
            distance.val = PeMacros.PE_ABS(dlon * (Math.cos(lat1) * a_sq));
          else
            distance.val = PeMacros.PE_ABS((a_sq * lat2 - a_sq * lat1) /
                               Math.cos(lambda_sec));
        }
      } else {
        double mu1 = PeMath.phi_to_chi(e_sq, lat1);
        double mu2 = PeMath.phi_to_chi(e_sq, lat2);

        double x_1 = Math.sin(mu1);
        double x_2 = Math.sin(mu2);
        double q1 = Math.sqrt((1.0 + x_1) / (1.0 - x_1));

        lambda_sec = Math.atan2(dlon, Math.log(Math.sqrt((1.0 + x_2) / (1.0 - x_2))) - Math.log(q1));

        if (distance != null) {
          // On the ellipsoid the parallel arc is divided by w(lat1), and the meridian change is
          // q(lat2) − q(lat1).
          if (PeMacros.PE_EQ(lat1, lat2))
            distance.val = PeMacros.PE_ABS(dlon * a_sq * Math.cos(lat1) /
                               PeMath.w(e_sq, lat1));
          else {
            double area1 = PeMath.q(a_sq, e_sq, lat1);
            distance.val = PeMacros.PE_ABS((PeMath.q(a_sq, e_sq, lat2) - area1) / Math.cos(lambda_sec));
          }
        }
      }

      // azimuth1 is the forward azimuth lambda_sec and azimuth2 the back azimuth lambda_sec + π,
      // unless exactly one end is at a pole. A pole start reports lon2 as azimuth1 (π − lon2 from
      // the north pole), and a pole end reports lon1 the same way as azimuth2.
      if ((azimuth1 != null) || (azimuth2 != null)) {
        double back = PeMath.delta(3.141592653589793 + lambda_sec);
        double angle = lon1;
        double angle2 = lon2;

        if ((!lat1_pi_over_2 || !lat2_pi_over_2) && (lat1_pi_over_2 || lat2_pi_over_2)) {
          if (lat1_pi_over_2) {
            if (!(lat1 < 0.0)) {
              angle2 = PeMath.delta(3.141592653589793 - angle2);
            }
            angle = back;
          } else if (lat2_pi_over_2) {
            if (!(lat2 < 0.0)) {
              angle = PeMath.delta(3.141592653589793 - angle);
            }
            angle2 = lambda_sec;
          } else {
            angle = back;
            angle2 = lambda_sec;
          }
        } else {
          angle = back;
          angle2 = lambda_sec;
        }
        if (azimuth1 != null)
          azimuth1.val = angle2;
        if (azimuth2 != null)
          azimuth2.val = angle;
      }
    }
  }

  /**
   * Finds the end point along a normal section, the curve cut by the plane that holds the
   * ellipsoid normal at the start and the start azimuth. Away from the poles, the equator and
   * meridional azimuths, the plane is built with the start on longitude 0 and intersected with the
   * ellipsoid as an ellipse with its own axes. The end is then found on that ellipse by the
   * distance and rotated back; the other cases go to great_elliptic_coordinate.
   */
  public static void normal_section_coordinate(double a_sq, double e_sq,
                                               double lon1, double lat1,
                                               double distance, double
                                               azimuth,
                                               PeDouble lon2, PeDouble lat2) {
    double[] start = new double[3];
    double[] rot_start = new double[3];
    double[] rel_start = new double[3];
    double[] end = new double[3];
    double[] rot_end = new double[3];
    double[] rel_end = new double[3];
    double[] direction = new double[3];
    double[] vertex = new double[3];
    double[] rel_vertex = new double[3];
    double[] foot = new double[3];
    double[] plane_coef = new double[4];
    PeDouble height = new PeDouble();
    PeDouble lon_sec = new PeDouble();
    PeDouble lat_sec = new PeDouble();
    PeDouble x = new PeDouble();
    PeDouble y = new PeDouble();
    PeDouble z = new PeDouble();

    // One non-null output is enough here, as in the sibling methods.
    if (lon2 != null || lat2 != null) {
      if (PeMacros.PE_SPHERE(e_sq)) {
        great_circle_coordinate(a_sq, lon1, lat1, distance, azimuth, lon2, lat2);
      } else if (PeMacros.PE_ZERO(distance)) {
        if (lon2 != null)
          lon2.val = lon1;
        if (lat2 != null)
          lat2.val = lat1;
      } else {
        double dlon = PeMath.delta(azimuth);

        // A negative distance travels backward: the length is made positive and the azimuth
        // reversed.
        if (distance < 0.0) {
          distance = PeMacros.PE_ABS(distance);
          dlon = PeMath.delta(3.141592653589793 + dlon);
        }

        double m_lon1 = PeMath.delta(lon1);
        double m_lat1 = PeMath.delta(lat1);

        // Latitudes beyond ±π/2 fold over the pole, moving the longitude by π.
        if (PeMacros.PE_ABS(m_lat1) > 1.5707963267948966) {
          m_lon1 = PeMath.delta(m_lon1 + 3.141592653589793);
          m_lat1 = PeMacros.PE_SGN(3.141592653589793, m_lat1) - m_lat1;
        }

        // At a pole, on the equator, or heading due north or south, the section plane passes
        // through the centre, so these cases are the great ellipse handled after the block.
        if (!PeMacros.PE_EQ(PeMacros.PE_ABS(m_lat1), 1.5707963267948966) &&
            !PeMacros.PE_ZERO(m_lat1) &&
            !PeMacros.PE_ZERO(dlon) &&
            !PeMacros.PE_EQ(PeMacros.PE_ABS(dlon), 3.141592653589793)) {
          // semi-minor axis of the unit ellipsoid
          double bmaj = Math.sqrt(1.0 - e_sq);
          // arc is the distance on the unit ellipsoid, which all the vectors below use.
          double arc = distance / a_sq;

          // start point rotated onto the zero meridian
          PeMath.curv_to_cart(1.0, e_sq, m_lat1, 0.0, 0.0, x, y, z);
          start[0] = x.val;
          start[1] = y.val;
          start[2] = z.val;

          // where the normal at the start point meets the polar axis
          foot[0] = 0.0;
          foot[1] = 0.0;
          foot[2] = PeMath.n(1.0, e_sq, m_lat1) * (-1.0 * e_sq) * Math.sin(m_lat1);

          // direction is the start point (n1 cos φ, 0, n1(1 − e_sq) sin φ) plus a unit step along
          // the azimuth, sin(π/2 − az) north and cos(π/2 − az) east. With foot and start it fixes
          // the plane.
          double n1 = PeMath.n(1.0, e_sq, m_lat1);
          double angle = PeMath.delta(1.5707963267948966 - dlon);
          double sin_angle = Math.sin(angle);
          double cos_phi1 = Math.cos(m_lat1);
          double sin_phi1 = Math.sin(m_lat1);
          direction[0] = n1 * cos_phi1 - sin_phi1 * sin_angle;
          direction[1] = Math.cos(angle);
          direction[2] = sin_phi1 * (n1 * (1.0 - e_sq)) + cos_phi1 * sin_angle;

          // The order of the three points follows the azimuth's sign, which sets the orientation
          // of the coefficients that tilt and rotation read below.
          if (dlon < 0.0) {
            PeMath2.plane_equation_coefficients(foot, direction, start, plane_coef, true, 0);
          } else {
            PeMath2.plane_equation_coefficients(foot, start, direction, plane_coef, true, 0);
          }

          double a = plane_coef[0];
          double b = plane_coef[1];
          double c = plane_coef[2];
          double k = plane_coef[3];

          // Reading c as the z part of a unit normal, tilt is the normal's angle from the polar
          // axis. rotation turns the normal's horizontal part onto the x axis, so in that frame
          // the plane is the line z = tan(tilt)·x + foot_z.
          double tilt = Math.acos(c / 1.0);
          double rotation = Math.atan2(-b, -a);

          // intersect the plane with the meridian ellipse
          double b2_sq = 1.0 - e_sq;
          double tan_tilt = Math.tan(tilt);
          double k1 = 1.0 + tan_tilt * tan_tilt / b2_sq;
          double p = tan_tilt * (2.0 * foot[2]) / b2_sq;
          double q = Math.sqrt(p * p - (foot[2] * foot[2] / b2_sq - 1.0) * (4.0 * k1));
          double k2 = k1 * 2.0;
          double x_1 = (-p + q) / k2;
          double x_2 = (-p - q) / k2;
          double tan_tilt2 = Math.tan(tilt);
          double z_1 = tan_tilt2 * x_1 + foot[2];
          double z_2 = tan_tilt2 * x_2 + foot[2];
          double cx = (x_2 + x_1) / 2.0;
          double cz = (z_1 + z_2) / 2.0;
          double semi_minor = PeMath2.zabs(x_1 - cx, z_1 - cz);

          // Newton steps, at most 100 and stopping when PE_ZERO accepts a step, find the latitude
          // where the ellipsoid's z equals cz. r is the radius of that parallel, and semi_major =
          // sqrt(r² − cx²) is the section's half width along y at its centre.
          double phi = 1.5707963267948966 * (cz / bmaj);
          for (int i = 0; i < 100; i++) {
            double w = PeMath.w(e_sq, phi);
            double scale = w * w / Math.cos(phi);
            double step = (Math.sin(phi) - w * cz / ((1.0 - e_sq) * 1.0)) * scale;
            if (PeMacros.PE_ZERO(step)) {
              break;
            }
            phi -= step;
          }

          double r = PeMath.n(1.0, e_sq, phi) * Math.cos(phi);
          double semi_major = Math.sqrt((r + cx) * (r - cx));
          // The flattening comes from the two axes, and e_prime = f(2 − f) is the section's
          // squared eccentricity.
          double flattening = 1.0 - semi_minor / semi_major;
          double e_prime = flattening * (2.0 - flattening);

          // vertex is the end of the semi_major axis on the −y side, the reference from which the
          // start's position angle is measured.
          vertex[0] = cx;
          vertex[1] = -semi_major;
          vertex[2] = cz;

          // The start is rotated by −rotation into the frame where the plane's trace lies in xz,
          // then shifted to the section centre.
          double cos_rot = Math.cos(-rotation);
          double sin_rot = Math.sin(-rotation);
          rot_start[0] = start[0] * cos_rot - start[1] * sin_rot;
          double sin_part = sin_rot * start[0];
          rot_start[1] = cos_rot * start[1] + sin_part;
          rot_start[2] = start[2];

          rel_start[0] = rot_start[0] - cx;
          rel_start[1] = rot_start[1] - 0.0;
          rel_start[2] = rot_start[2] - cz;

          rel_vertex[0] = vertex[0] - cx;
          rel_vertex[1] = vertex[1] - 0.0;
          rel_vertex[2] = vertex[2] - cz;

          // The start's angle from the vertex, signed by its x side, becomes a latitude on the
          // section ellipse and then a length via q. Adding ±arc (the azimuth's sign) and scaling
          // by (π/2)/q90 gives a rectifying value, which mu_to_phi turns into the end's angle on
          // the section.
          double mu = PeMath.mu_to_phi(e_prime,
              PeMath.delta((PeMath.q(semi_major, e_prime,
              PeMath.phig_to_phi(e_prime,
              Math.acos(PeMath2.vector3d_dot_product(rel_vertex, rel_start)
              / (PeMath2.vector3d_magnitude(rel_start) * PeMath2.vector3d_magnitude(rel_vertex)))
              * PeMacros.PE_SGN(1.0, rel_start[0]))) + PeMacros.PE_SGN(1.0, dlon) * arc)
              / PeMath.q90(semi_major, e_prime) * 1.5707963267948966));

          // This is the end in the section's own axes: x_sh along the tilted chord and y_sh along
          // −y. The tilt then splits x_sh back into x and z.
          double n2 = PeMath.n(semi_major, e_prime, mu);
          double x_sh = Math.sin(mu) * n2 * (1.0 - e_prime);
          double y_sh = n2 * Math.cos(mu) * -1.0;

          rel_end[0] = Math.cos(tilt) * x_sh;
          rel_end[1] = y_sh;
          rel_end[2] = Math.sin(tilt) * x_sh;

          rot_end[0] = rel_end[0] + cx;
          rot_end[1] = rel_end[1] + 0.0;
          rot_end[2] = rel_end[2] + cz;

          // The point is rotated back by rotation plus the start longitude, since the start was
          // placed on longitude 0, and latitude and longitude are read from it; the height is not
          // used.
          double back = PeMath.delta(rotation + m_lon1);
          double cos_back = Math.cos(back);
          double sin_back = Math.sin(back);
          end[0] = rot_end[0] * cos_back + rot_end[1] * -sin_back;
          end[1] = sin_back * rot_end[0] + cos_back * rot_end[1];
          end[2] = rot_end[2];

          PeMath.cart_to_curv(1.0, e_sq, end[0], end[1], end[2], lat_sec, lon_sec, height);
          if (lon2 != null)
            lon2.val = lon_sec.val;
          if (lat2 != null)
            lat2.val = lat_sec.val;
          return;
        }

        // Fallback for the pole, equator and meridional cases, using the folded start and the
        // possibly reversed azimuth.
        great_elliptic_coordinate(a_sq, e_sq, m_lon1, m_lat1, distance, dlon, lon2, lat2);
      }
    }
  }

  /**
   * Densifies along normal sections: line type 3 in the general routine.
   */
  public static int normal_section_densify_segment(double a_sq, double e_sq,
                                                   double lon1, double lat1,
                                                   double lon2, double lat2,
                                                   double[][] pnt_arr,
                                                   double distance,
                                                   int num_pnts) {
    return (geodetic_densify_segment(a_sq, e_sq, lon1, lat1, lon2, lat2,
                                     pnt_arr, distance, num_pnts, 3));
  }

  /**
   * Computes the distance and the azimuths along the normal section through the start, the plane
   * that holds the start's normal and the end point. The distance is the q difference of both
   * points on that section ellipse, scaled by a_sq. azimuth1 is checked by solving forward with
   * normal_section_coordinate, and azimuth2 comes from the angle between the meridian plane and
   * the section plane at the end.
   */
  public static void normal_section_distance(double a_sq, double e_sq,
                                             double lon1, double lat1,
                                             double lon2, double lat2,
                                             PeDouble distance, PeDouble azimuth1, PeDouble azimuth2) {
    double[] start = new double[3];
    double[] end = new double[3];
    double[] foot = new double[3];
    double[] plane_coef = new double[4];
    PeDouble x = new PeDouble();
    PeDouble y = new PeDouble();
    PeDouble z = new PeDouble();

    if (distance != null || azimuth1 != null || azimuth2 != null) {
      if (PeMacros.PE_SPHERE(e_sq)) {
        great_circle_distance(a_sq, lon1, lat1, lon2, lat2, distance, azimuth1, azimuth2);
      } else {
        double m_lon2 = PeMath.delta(lon2);
        double m_lon1 = PeMath.delta(lon1);
        double dlon = PeMath.delta(m_lon2 - m_lon1);

        // Runs unless the points coincide or share a pole; those cases get zeros at the end.
        if (!PeMacros.PE_EQ(lat1, lat2) ||
            !PeMacros.PE_EQ(m_lon1, m_lon2) && !PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966)) {
          if (PeMacros.PE_EQ(lat1, -lat2)) {
            if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966)) {
              if (distance != null)
                distance.val = 2.0 * PeMath.q90(a_sq, e_sq);
              if (azimuth1 != null)
                azimuth1.val = (lat1 > 0.0) ? PeMath.delta(3.141592653589793 - PeMath.delta(m_lon2))
                    : PeMath.delta(m_lon2);
              if (azimuth2 != null)
                azimuth2.val = (lat1 > 0.0) ? PeMath.delta(m_lon2)
                    : PeMath.delta(3.141592653589793 - PeMath.delta(m_lon2));
              return;
            }
            if (PeMacros.PE_EQ(PeMacros.PE_ABS(dlon), 3.141592653589793)) {
              if (distance != null)
                distance.val = 2.0 * PeMath.q90(a_sq, e_sq);
              if (azimuth1 != null)
                azimuth1.val = 0.0;
              if (azimuth2 != null)
                azimuth2.val = 0.0;
              return;
            }
          } else {
            // Pole ends, shared or opposite meridians, and a start on the equator all give a plane
            // through the centre, so great_elliptic_distance answers them.
            if (PeMacros.PE_EQ(PeMacros.PE_ABS(lat1), 1.5707963267948966) ||
                PeMacros.PE_EQ(PeMacros.PE_ABS(lat2), 1.5707963267948966)) {
              great_elliptic_distance(a_sq, e_sq, m_lon1, lat1, m_lon2, lat2, distance, azimuth1, azimuth2);
              return;
            }
            if (PeMacros.PE_EQ(m_lon1, m_lon2) || PeMacros.PE_EQ(PeMacros.PE_ABS(dlon), 3.141592653589793)) {
              great_elliptic_distance(a_sq, e_sq, m_lon1, lat1, m_lon2, lat2, distance, azimuth1, azimuth2);
              return;
            }
            if (PeMacros.PE_ZERO(lat1)) {
              great_elliptic_distance(a_sq, e_sq, m_lon1, lat1, m_lon2, lat2, distance, azimuth1, azimuth2);
              return;
            }
          }

          double bmaj = Math.sqrt(1.0 - e_sq);
          // rel_lon places the end relative to a start rotated onto longitude 0.
          double rel_lon = PeMath.delta(m_lon2 - m_lon1);

          // both points with the start rotated onto the zero meridian
          PeMath.curv_to_cart(1.0, e_sq, lat1, 0.0, 0.0, x, y, z);
          start[0] = x.val;
          start[1] = y.val;
          start[2] = z.val;

          PeMath.curv_to_cart(1.0, e_sq, lat2, rel_lon, 0.0, x, y, z);
          end[0] = x.val;
          end[1] = y.val;
          end[2] = z.val;

          // where the normal at the start point meets the polar axis
          foot[0] = 0.0;
          foot[1] = 0.0;
          foot[2] = PeMath.n(1.0, e_sq, lat1) * (-1.0 * e_sq) * Math.sin(lat1);

          // The point order follows rel_lon's sign, orienting the plane coefficients as in
          // normal_section_coordinate.
          if (rel_lon < 0.0) {
            PeMath2.plane_equation_coefficients(foot, end, start, plane_coef, true, 0);
          } else {
            PeMath2.plane_equation_coefficients(foot, start, end, plane_coef, true, 0);
          }

          double a = plane_coef[0];
          double b = plane_coef[1];
          double c = plane_coef[2];
          double k = plane_coef[3];

          double[] rot_start = new double[3];
          double[] rot_end = new double[3];
          double[] vertex = new double[3];
          double[] rel_start = new double[3];
          double[] rel_end = new double[3];
          double[] rel_vertex = new double[3];
          double[] cross_start = new double[3];
          double[] cross_end = new double[3];

          // From here the section ellipse is built as in normal_section_coordinate: tilt and
          // rotation of the plane, chord centre (cx, cz), semi_minor, the Newton search for the
          // parallel at cz, semi_major and e_prime.
          double tilt = Math.acos(c / 1.0);
          double rotation = Math.atan2(-b, -a);
          double a1 = a / -b;
          double n0 = k / -b / (-1.0 * (1.0 / a1 + a1));
          PeMath2.zabs(n0, -n0 / a1);

          // intersect the plane with the meridian ellipse
          double b2_sq = 1.0 - e_sq;
          double tan_tilt = Math.tan(tilt);
          double k1 = 1.0 + tan_tilt * tan_tilt / b2_sq;
          double p = tan_tilt * (2.0 * foot[2]) / b2_sq;
          double q = Math.sqrt(p * p - (foot[2] * foot[2] / b2_sq - 1.0) * (4.0 * k1));
          double k2 = k1 * 2.0;
          double x_1 = (-p + q) / k2;
          double x_2 = (-p - q) / k2;
          double tan_tilt2 = Math.tan(tilt);
          double z_1 = tan_tilt2 * x_1 + foot[2];
          double z_2 = tan_tilt2 * x_2 + foot[2];
          double cx = (x_2 + x_1) / 2.0;
          double cz = (z_1 + z_2) / 2.0;
          double semi_minor = PeMath2.zabs(x_1 - cx, z_1 - cz);

          double phi = 1.5707963267948966 * (cz / bmaj);
          for (int i = 0; i < 100; i++) {
            double w = PeMath.w(e_sq, phi);
            double scale = w * w / Math.cos(phi);
            double step = (Math.sin(phi) - w * cz / ((1.0 - e_sq) * 1.0)) * scale;
            if (PeMacros.PE_ZERO(step)) {
              break;
            }
            phi -= step;
          }

          double r = PeMath.n(1.0, e_sq, phi) * Math.cos(phi);
          double semi_major = Math.sqrt((r + cx) * (r - cx));
          double flattening = 1.0 - semi_minor / semi_major;
          double e_prime = flattening * (2.0 - flattening);

          vertex[0] = cx;
          vertex[1] = -semi_major;
          vertex[2] = cz;

          // Both ends are rotated by −rotation and shifted to the centre; their angles from the
          // vertex, mu1 and mu2, are their positions on the section ellipse.
          double cos_rot = Math.cos(-rotation);
          double sin_rot = Math.sin(-rotation);
          rot_start[0] = start[0] * cos_rot - start[1] * sin_rot;
          rot_start[1] = start[0] * sin_rot + start[1] * cos_rot;
          rot_start[2] = start[2];

          rot_end[0] = end[0] * cos_rot - end[1] * sin_rot;
          double sin_part = sin_rot * end[0];
          rot_end[1] = cos_rot * end[1] + sin_part;
          rot_end[2] = end[2];

          rel_start[0] = rot_start[0] - cx;
          rel_start[1] = rot_start[1] - 0.0;
          rel_start[2] = rot_start[2] - cz;

          rel_end[0] = rot_end[0] - cx;
          rel_end[1] = rot_end[1] - 0.0;
          rel_end[2] = rot_end[2] - cz;

          rel_vertex[0] = vertex[0] - cx;
          rel_vertex[1] = vertex[1] - 0.0;
          rel_vertex[2] = vertex[2] - cz;

          double b1 = PeMath2.vector3d_magnitude(rel_start);
          double b2 = PeMath2.vector3d_magnitude(rel_end);
          double b3 = PeMath2.vector3d_magnitude(rel_vertex);
          double dot_start = PeMath2.vector3d_dot_product(rel_vertex, rel_start);
          double dot_end = PeMath2.vector3d_dot_product(rel_vertex, rel_end);
          PeMath2.vector3d_cross_product(rel_vertex, rel_start, cross_start);
          PeMath2.vector3d_cross_product(rel_vertex, rel_end, cross_end);

          // mu2 is negated when the two cross products with the vertex point opposite ways,
          // meaning start and end lie on opposite sides of the vertex.
          double mu1 = Math.acos(dot_start / (b1 * b3));
          double mu2 = Math.acos(dot_end / (b3 * b2))
              * PeMacros.PE_SGN(1.0, PeMath2.vector3d_dot_product(cross_start, cross_end));

          // If both angles reach past π/2, or they are more than π apart, each becomes π − |mu|
          // with its sign kept, measuring both from the opposite vertex. Example: mu1 = 2.0 and
          // mu2 = 2.5 become 1.14 and 0.64.
          if (PeMacros.PE_ABS(mu1) >= 1.5707963267948966 && PeMacros.PE_ABS(mu2) >= 1.5707963267948966
              || PeMacros.PE_ABS(mu1 - mu2) > 3.141592653589793) {
            double rest1 = 3.141592653589793 - PeMacros.PE_ABS(mu1);
            mu1 = PeMacros.PE_SGN(1.0, mu1) * rest1;
            double rest2 = 3.141592653589793 - PeMacros.PE_ABS(mu2);
            mu2 = PeMacros.PE_SGN(1.0, mu2) * rest2;
          }

          // The angles become latitudes on the section ellipse, and the distance is the absolute q
          // difference, scaled from the unit ellipsoid by a_sq.
          double phi1 = PeMath.phig_to_phi(e_prime, mu1);
          double phi2 = PeMath.phig_to_phi(e_prime, mu2);
          double area1 = PeMath.q(semi_major, e_prime, phi1);
          double dist = PeMacros.PE_ABS(PeMath.q(semi_major, e_prime, phi2) - area1) * a_sq;

          // pick the azimuth whose forward solution lands nearer the end point
          PeDouble test_lon = new PeDouble();
          PeDouble test_lat = new PeDouble();
          // The first guess is acos of the plane's y coefficient with signs from dlon, which
          // leaves an ambiguity of π. If the forward solve from longitude 0 misses (rel_lon, lat2)
          // under PE_EQ, az1 + π is also tried, and whichever has the smaller PeMath2.zabs of the
          // misses is kept.
          double az1 = Math.acos(plane_coef[1] / 1.0 * -PeMacros.PE_SGN(1.0, dlon)) * PeMacros.PE_SGN(1.0, dlon);
          normal_section_coordinate(a_sq, e_sq, 0.0, lat1, dist, az1, test_lon, test_lat);
          if (!PeMacros.PE_EQ(rel_lon, test_lon.val) || !PeMacros.PE_EQ(lat2, test_lat.val)) {
            double miss = PeMath2.zabs(PeMath.delta(rel_lon - test_lon.val), lat2 - test_lat.val);
            normal_section_coordinate(a_sq, e_sq, 0.0, lat1, dist, PeMath.delta(3.141592653589793 + az1), test_lon, test_lat);
            if (PeMath2.zabs(PeMath.delta(rel_lon - test_lon.val), lat2 - test_lat.val) < miss) {
              az1 = PeMath.delta(3.141592653589793 + az1);
            }
          }

          // back azimuth from the angle between the meridian plane and the section plane at the end point
          double[] meridian_coef = new double[4];
          double[] tangent_coef = new double[4];
          double[] pole = new double[3];
          double[] origin = new double[3];
          double[] apex = new double[3];
          double[] side = new double[3];
          double[] cross_meridian = new double[3];
          double[] cross_section = new double[3];

          // The end's meridian plane runs through the origin, a point on the polar axis, and the
          // end.
          pole[0] = 0.0;
          pole[1] = 0.0;
          pole[2] = bmaj;
          origin[0] = 0.0;
          origin[1] = 0.0;
          origin[2] = 0.0;
          PeMath2.plane_equation_coefficients(origin, pole, end, meridian_coef, true, 0);

          // The tangent plane at the end is fixed by the end, a side point and an apex. Off the
          // equator the apex is on the polar axis at end_z + tan(π/2 − |lat2|)·radius, signed like
          // lat2; on the equator it is the point 1 above the end.
          if (PeMacros.PE_ZERO(lat2)) {
            apex[0] = end[0];
            apex[1] = end[1];
            apex[2] = 1.0;
            side[0] = Math.cos(rel_lon) * 1.0 - Math.sin(rel_lon) * 1.0;
            double sin_lon = Math.sin(rel_lon) * 1.0;
            side[1] = 1.0 * Math.cos(rel_lon) + sin_lon;
            side[2] = end[2];
          } else {
            double radius = PeMath.n(1.0, e_sq, lat2) * Math.cos(lat2);
            apex[0] = 0.0;
            apex[1] = 0.0;
            apex[2] = end[2]
                + Math.tan(1.5707963267948966 - PeMacros.PE_ABS(lat2)) * radius * PeMacros.PE_SGN(1.0, lat2);
            side[0] = Math.cos(rel_lon) * radius - Math.sin(rel_lon) * radius;
            double sin_lon = Math.sin(rel_lon) * radius;
            side[1] = radius * Math.cos(rel_lon) + sin_lon;
            side[2] = end[2];
          }

          // Crossing the tangent plane's normal with the meridian plane's normal and with the
          // section plane's normal gives the north direction and the section's direction at the
          // end. The angle between them, signed against dlon, is az2.
          PeMath2.plane_equation_coefficients(end, side, apex, tangent_coef, true, 1);
          PeMath2.vector3d_cross_product(tangent_coef, meridian_coef, cross_meridian);
          PeMath2.vector3d_cross_product(tangent_coef, plane_coef, cross_section);

          double az2 = Math.acos(PeMath2.vector3d_dot_product(cross_meridian, cross_section)
              / (PeMath2.vector3d_magnitude(cross_meridian) * PeMath2.vector3d_magnitude(cross_section))
              * PeMacros.PE_SGN(1.0, dlon)) * -PeMacros.PE_SGN(1.0, dlon);

          // When az2 has the same sign as az1, it is turned by π.
          if (az1 > 0.0 && az2 > 0.0) {
            az2 = PeMath.delta(az2 + 3.141592653589793);
          } else if (az1 < 0.0 && az2 < 0.0) {
            az2 = PeMath.delta(az2 + 3.141592653589793);
          }

          if (distance != null)
            distance.val = dist;
          if (azimuth1 != null)
            azimuth1.val = az1;
          if (azimuth2 != null)
            azimuth2.val = az2;
          return;
        }

        // Coincident points, or both at one pole, end here with zeros.
        if (distance != null)
          distance.val = 0.0;
        if (azimuth1 != null)
          azimuth1.val = 0.0;
        if (azimuth2 != null)
          azimuth2.val = 0.0;
      }
    }
  }
}
