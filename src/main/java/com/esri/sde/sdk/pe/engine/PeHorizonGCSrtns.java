/*
 * Builds horizon descriptions (PeHorizon arrays in radians of longitude and latitude) for the
 * region covered by a geodesic circle, and for a normal cylindrical case that depends on one
 * longitude. circleSetup handles five cases: a circle centred on a pole, a hemisphere centred on
 * the equator, a circle touching a pole, a circle containing no pole, and a circle enclosing a
 * pole. In the last three it samples the boundary with PeLineType.geodesic_coordinate at fixed
 * azimuth steps and copies the points into a ring. Two-point horizons hold a lower-left and an
 * upper-right corner, and rings hold closed point lists. Each non-null result holds one horizon,
 * built fresh on every call, with no shared state.
 */
package com.esri.sde.sdk.pe.engine;

import java.lang.reflect.Array;

/**
 * Holds only static methods, so calls share no state.
 */
final class PeHorizonGCSrtns {
  /**
   * bufferRadiusRad and the latitudes are in radians, but inflateSegmentLength is in degrees: it
   * divides 360 and is scaled by π/180 per step. centerLongRad and centerLatRad are passed
   * unchanged as the first two arguments of every geodesic call. The result is null if the case
   * test or an allocation fails.
   */
  static PeHorizon[] circleSetup(double centerLongRad, double centerLatRad, double bufferLongCenterRad, double bufferLatCenterRad, double bufferRadiusRad, double inflateSegmentLength) {
    PeHorizon[] upThroughDateline;
    // Longitude of the buffer centre, passed through PeMath.delta. It is the reference for
    // unwrapping sampled longitudes and is moved by π in the antipode case.
    double bufferLongCenterUs = PeMath.delta(bufferLongCenterRad);
    if (PeMacros.PE_EQ(PeMacros.PE_ABS(bufferLatCenterRad), 1.5707963267948966)) {
      // circle centred on a pole: a latitude band over the whole longitude range
      double userY0;
      double userY1;
      // For the north pole the band runs from π/2 − r up to π/2; for example r = 0.3 gives 1.2708
      // to 1.5708.
      if (bufferLatCenterRad > 0.0) {
        userY1 = 1.5707963267948966;
        userY0 = 1.5707963267948966 - bufferRadiusRad;
      } else {
        userY1 = -1.5707963267948966 + bufferRadiusRad;
        userY0 = -1.5707963267948966;
      }
      // The band runs 2e-7 past −2π and +2π, so it covers two full turns of longitude with a small
      // margin.
      double xLowerUser = -6.283185307179586 - 2E-07;
      double xUpperUser = 2E-07 + 6.283185307179586;
      upThroughDateline = new PeHorizon[1];
      if (upThroughDateline != null) {
        upThroughDateline[0] = new PeHorizon();
        upThroughDateline[0].nump = 1;
        upThroughDateline[0].kind = 0;
        upThroughDateline[0].inclusive = 1;
        upThroughDateline[0].replicate = 0;
        upThroughDateline[0].size = 2;
        // Two rows: the lower-left corner, then the upper-right corner.
        upThroughDateline[0].coord = (double[][])Array.newInstance(double.class, new int[]{upThroughDateline[0].size, 2});
        if (upThroughDateline[0].coord != null) {
          upThroughDateline[0].coord[0][0] = xLowerUser;
          upThroughDateline[0].coord[0][1] = userY0;
          upThroughDateline[0].coord[1][0] = xUpperUser;
          upThroughDateline[0].coord[1][1] = userY1;
        } else {
          // Allocation failure makes the whole result null, not just this horizon.
          upThroughDateline = null;
        }
      }
    } else if (PeMacros.PE_EQ(bufferRadiusRad, 1.5707963267948966) && PeMacros.PE_ZERO(bufferLatCenterRad)) {
      int replicate = 0;
      double xLowerUser = bufferLongCenterUs - 1.5707963267948966;
      double xUpperUser = bufferLongCenterUs + 1.5707963267948966;
      // replicate is 3 when centre ± π/2 stays inside (−π, π), 1 when the span reaches below −π,
      // and 2 when it reaches +π or beyond. For example, a centre of −2.0 gives xLower = −3.5708,
      // below −π, so replicate is 1.
      if (PeMacros.PE_ABS(bufferLongCenterUs) < 1.5707963267948966) {
        replicate = 3;
      } else if (bufferLongCenterUs < 0.0) {
        replicate = 1;
      } else {
        replicate = 2;
      }
      upThroughDateline = new PeHorizon[1];
      if (upThroughDateline != null) {
        upThroughDateline[0] = new PeHorizon();
        upThroughDateline[0].nump = 1;
        upThroughDateline[0].kind = 0;
        upThroughDateline[0].inclusive = 1;
        upThroughDateline[0].replicate = replicate;
        upThroughDateline[0].size = 2;
        upThroughDateline[0].coord = (double[][])Array.newInstance(double.class, new int[]{upThroughDateline[0].size, 2});
        if (upThroughDateline[0].coord != null) {
          upThroughDateline[0].coord[0][0] = xLowerUser;
          upThroughDateline[0].coord[0][1] = -1.5707963267948966;
          upThroughDateline[0].coord[1][0] = xUpperUser;
          upThroughDateline[0].coord[1][1] = 1.5707963267948966;
        } else {
          upThroughDateline = null;
        }
      }
    } else {
      PeDouble distance = new PeDouble();
      PeDouble azimuth = new PeDouble();
      PeDouble bufferLongRad = new PeDouble();
      PeDouble bufferLatRad = new PeDouble();
      int azimuthInc = 10;
      // Number of boundary samples, rounded to the nearest integer: a step of 10 gives 36 and a
      // step of 7 gives 51.4, so 51. The 10 spare rows hold the closing points written past the
      // sampled ones.
      int expectedAzimuthNb = (int)(360.0 / inflateSegmentLength + 0.5);
      double[][] xy = (double[][])Array.newInstance(double.class, new int[]{expectedAzimuthNb + azimuthInc, 2});
      if (xy == null) {
        upThroughDateline = null;
      } else {
        boolean ptsAreMirroredAboutAntipole = false;
        double bufferAngle = 1.5707963267948966;
        double actualRadius = bufferRadiusRad;
        // Computed from the original radius. It is π/2 − r for r ≤ π/2 and r − π/2 otherwise, so
        // in both cases it equals π/2 minus the radius actually traced.
        double distFromSouthPole = PeMacros.PE_ABS(bufferAngle - actualRadius);
        if (actualRadius > bufferAngle) {
          // radius beyond a quarter circle: trace the circle around the antipode instead
          actualRadius -= bufferAngle;
          // Adding π to the longitude and negating the latitude moves the centre to its antipode.
          // There a circle of radius r covers the same boundary as one of radius π − r around the
          // original centre.
          bufferLongCenterUs += 3.141592653589793;
          bufferLongCenterUs = PeMath.delta(bufferLongCenterUs);
          bufferLatCenterRad = -bufferLatCenterRad;
          ptsAreMirroredAboutAntipole = true;
        }
        // Measures the arc along longitude 0 from latitude distFromSouthPole to π/2, whose angular
        // span is the traced radius. That distance is reused for every boundary sample. The
        // azimuth output is overwritten before it is read again.
        PeLineType.geodesic_distance(centerLongRad, centerLatRad, 0.0, distFromSouthPole, 0.0, bufferAngle, distance, azimuth, null);
        // The test compares the centre's distance from the equator with π/2 minus the radius:
        // equal means the circle touches a pole, smaller means it misses both poles, larger means
        // it encloses one.
        if (PeMacros.PE_EQ(PeMacros.PE_ABS(bufferLatCenterRad), distFromSouthPole)) {
          // circle touches a pole
          int replicate;
          double xLowerUser = bufferLongCenterUs - 1.5707963267948966;
          double xUpperUser = bufferLongCenterUs + 1.5707963267948966;
          PeHorizon[] horizon = new PeHorizon[]{new PeHorizon()};
          if (horizon[0] != null) {
            int j;
            double poleLat;
            double deltaLong;
            // With N samples, only azimuth steps 1 to N−2 are computed; the two rows after them
            // close the ring along the pole.
            int last = expectedAzimuthNb - 1;
            int coordNb;
            if (bufferLatCenterRad > 0.0) {
              poleLat = 1.5707963267948966;
              // The ring starts and ends at the pole, at centre + π/2.
              xy[0][0] = xUpperUser;
              xy[0][1] = poleLat;
              // From a circle touching the north pole, azimuth 0 points at the pole itself, so
              // step 0 is replaced by the pole segment. With N = 36 this loop samples 10° to 340°.
              for (j = 1; j < last; ++j) {
                azimuth.val = (double)j * inflateSegmentLength * 0.017453292519943295;
                PeLineType.geodesic_coordinate(centerLongRad, centerLatRad, bufferLongCenterUs, bufferLatCenterRad, distance.val, azimuth.val, bufferLongRad, bufferLatRad);
                deltaLong = bufferLongRad.val - bufferLongCenterUs;
                // Unwraps the sample so it lies within π of the centre longitude; this keeps the
                // ring from jumping across the dateline.
                if (PeMacros.PE_ABS(deltaLong) > 3.141592653589793) {
                  bufferLongRad.val = deltaLong > 0.0 ? bufferLongRad.val - 6.283185307179586 : bufferLongRad.val + 6.283185307179586;
                }
                xy[j][0] = bufferLongRad.val;
                xy[j][1] = bufferLatRad.val;
              }
              // Closes the ring along the pole line from centre − π/2 back to centre + π/2;
              // coordNb becomes N + 1.
              xy[last][0] = xLowerUser;
              xy[last][1] = poleLat;
              xy[last + 1][0] = xUpperUser;
              xy[last + 1][1] = poleLat;
            } else {
              poleLat = -1.5707963267948966;
              xy[0][0] = xLowerUser;
              xy[0][1] = poleLat;
              for (j = 1; j < last; ++j) {
                // Subtracting π makes step 0 point due south, at the touched south pole, which is
                // why that step is skipped here too.
                azimuth.val = (double)j * inflateSegmentLength * 0.017453292519943295 - 3.141592653589793;
                PeLineType.geodesic_coordinate(centerLongRad, centerLatRad, bufferLongCenterUs, bufferLatCenterRad, distance.val, azimuth.val, bufferLongRad, bufferLatRad);
                deltaLong = bufferLongRad.val - bufferLongCenterUs;
                if (PeMacros.PE_ABS(deltaLong) > 3.141592653589793) {
                  bufferLongRad.val = deltaLong > 0.0 ? bufferLongRad.val - 6.283185307179586 : bufferLongRad.val + 6.283185307179586;
                }
                xy[j][0] = bufferLongRad.val;
                xy[j][1] = bufferLatRad.val;
              }
              xy[last][0] = xUpperUser;
              xy[last][1] = poleLat;
              xy[last + 1][0] = xLowerUser;
              xy[last + 1][1] = poleLat;
            }
            coordNb = last + 2;
            // Same replicate rule as the hemisphere case, applied to the possibly shifted centre.
            if (PeMacros.PE_ABS(bufferLongCenterUs) < 1.5707963267948966) {
              replicate = 3;
            } else {
              replicate = bufferLongCenterUs < 0.0 ? 1 : 2;
            }
            horizon[0].nump = 1;
            horizon[0].kind = 1;
            horizon[0].inclusive = 1;
            horizon[0].replicate = replicate;
            horizon[0].size = coordNb;
            horizon[0].coord = (double[][])Array.newInstance(double.class, new int[]{horizon[0].size, 2});
            if (horizon[0].coord != null) {
              for (j = 0; j < coordNb; ++j) {
                horizon[0].coord[j][0] = xy[j][0];
                horizon[0].coord[j][1] = xy[j][1];
              }
            } else {
              horizon = null;
            }
          }
          upThroughDateline = horizon;
        } else if (PeMacros.PE_ABS(bufferLatCenterRad) < distFromSouthPole) {
          // circle contains no pole: a closed ring of points
          int replicate = 0;
          PeHorizon[] horizon = new PeHorizon[]{new PeHorizon()};
          if (horizon[0] != null) {
            int i2;
            // Samples N azimuths starting at 0, unwrapping each sample to lie within π of the
            // centre.
            for (i2 = 0; i2 < expectedAzimuthNb; ++i2) {
              double deltaLong;
              azimuth.val = (double)i2 * inflateSegmentLength * 0.017453292519943295;
              PeLineType.geodesic_coordinate(centerLongRad, centerLatRad, bufferLongCenterUs, bufferLatCenterRad, distance.val, azimuth.val, bufferLongRad, bufferLatRad);
              deltaLong = bufferLongRad.val - bufferLongCenterUs;
              if (PeMacros.PE_ABS(deltaLong) > 3.141592653589793) {
                bufferLongRad.val = deltaLong > 0.0 ? bufferLongRad.val - 6.283185307179586 : bufferLongRad.val + 6.283185307179586;
              }
              xy[i2][0] = bufferLongRad.val;
              xy[i2][1] = bufferLatRad.val;
            }
            // Repeats the first point in row N, one of the spare rows, so the ring is closed with
            // N + 1 points.
            xy[i2][0] = xy[0][0];
            xy[i2][1] = xy[0][1];
            int coordNb = expectedAzimuthNb + 1;
            replicate = PeMacros.PE_ABS(bufferLongCenterUs) < 1.5707963267948966 ? 3 : (bufferLongCenterUs < 0.0 ? 1 : 2);
            horizon[0].nump = 1;
            horizon[0].kind = 1;
            horizon[0].inclusive = 1;
            horizon[0].replicate = replicate;
            horizon[0].size = coordNb;
            horizon[0].coord = (double[][])Array.newInstance(double.class, new int[]{horizon[0].size, 2});
            if (horizon[0].coord != null) {
              for (int i = 0; i < coordNb; ++i) {
                horizon[0].coord[i][0] = xy[i][0];
                horizon[0].coord[i][1] = xy[i][1];
              }
            } else {
              horizon = null;
            }
          }
          upThroughDateline = horizon;
        } else if (PeMacros.PE_ABS(bufferLatCenterRad) > distFromSouthPole) {
          // circle encloses a pole: unroll the outline into a band closed along the pole
          int indexMinXVertex = 0;
          int indexMaxXVertex = 0;
          // tmpXY has 2(N+10) rows. It first serves as a buffer for rotating the samples, then
          // holds the band built from shifted copies of the outline.
          int coordNb = expectedAzimuthNb + azimuthInc;
          double[][] tmpXY = (double[][])Array.newInstance(double.class, new int[]{coordNb * 2, 2});
          if (tmpXY == null) {
            return null;
          }
          PeHorizon[] horizon = new PeHorizon[]{new PeHorizon()};
          if (horizon[0] != null) {
            int i;
            int k;
            int src;
            int size;
            // Sentinels beyond any radian value, so the first sample always replaces them.
            double xMin = 99999.0;
            double xMax = -99999.0;
            double xOfMaxNegX = -99999.0;
            double xOfMinPosX = 99999.0;
            int indexMinPosX = 0;
            int indexMaxNegX = 0;
            if (bufferLatCenterRad < 0.0) {
              // These longitudes are not unwrapped, so the raw values show where the outline
              // crosses x = 0 and the dateline.
              for (i = 0; i < expectedAzimuthNb; ++i) {
                azimuth.val = (double)i * inflateSegmentLength * 0.017453292519943295;
                PeLineType.geodesic_coordinate(centerLongRad, centerLatRad, bufferLongCenterUs, bufferLatCenterRad, distance.val, azimuth.val, bufferLongRad, bufferLatRad);
                xy[i][0] = bufferLongRad.val;
                xy[i][1] = bufferLatRad.val;
                if (bufferLongRad.val > xMax) {
                  xMax = bufferLongRad.val;
                  indexMaxXVertex = i;
                }
                if (bufferLongRad.val < xMin) {
                  xMin = bufferLongRad.val;
                  indexMinXVertex = i;
                }
              }
              // rotate the points so that the vertex of minimum x comes first
              k = 0;
              for (i = indexMinXVertex; i < expectedAzimuthNb; ++i) {
                tmpXY[k][0] = xy[i][0];
                tmpXY[k][1] = xy[i][1];
                ++k;
              }
              if (k < expectedAzimuthNb) {
                for (i = 0; i <= indexMaxXVertex; ++i) {
                  tmpXY[k][0] = xy[i][0];
                  tmpXY[k][1] = xy[i][1];
                  ++k;
                }
              }
              // Finds the vertices closest to x = 0 on the negative side and on the positive side;
              // the crossing is interpolated between them.
              for (i = 0; i < expectedAzimuthNb; ++i) {
                xy[i][0] = tmpXY[i][0];
                xy[i][1] = tmpXY[i][1];
                if (xy[i][0] < 0.0 && xy[i][0] > xOfMaxNegX) {
                  xOfMaxNegX = xy[i][0];
                  indexMaxNegX = i;
                }
                if (xy[i][0] > 0.0 && xy[i][0] < xOfMinPosX) {
                  xOfMinPosX = xy[i][0];
                  indexMinPosX = i;
                }
              }
              // The band starts at the lower-left corner (−2π, −π/2) and rises to the outline's
              // crossing at x = −2π.
              tmpXY[0][0] = -6.283185307179586;
              tmpXY[0][1] = -1.5707963267948966;
              tmpXY[1][0] = -6.283185307179586;
              // latitude where the outline crosses x = 0
              if (xy[indexMaxNegX + 1][0] == 0.0) {
                tmpXY[1][1] = xy[indexMaxNegX + 1][1];
                src = indexMaxNegX + 2;
              } else {
                double deltaX = xy[indexMaxNegX + 1][0] - xy[indexMaxNegX][0];
                double slope = (xy[indexMaxNegX + 1][1] - xy[indexMaxNegX][1]) / deltaX;
                tmpXY[1][1] = slope * -xy[indexMaxNegX][0] + xy[indexMaxNegX][1];
                src = indexMaxNegX + 1;
              }
              k = 2;
              // First copy of the outline, shifted by −2π, from the crossing onward.
              for (; src < expectedAzimuthNb; src++) {
                tmpXY[k][0] = xy[src][0] - 6.283185307179586;
                tmpXY[k][1] = xy[src][1];
                k++;
              }
              // The first vertex of the unshifted copy is dropped if it does not lie to the right
              // of the last vertex written; this avoids a duplicate or backward step at the join.
              src = xy[0][0] <= tmpXY[k - 1][0] ? 1 : 0;
              for (; src < expectedAzimuthNb; ++src) {
                tmpXY[k][0] = xy[src][0];
                tmpXY[k][1] = xy[src][1];
                ++k;
              }
              src = xy[0][0] + 6.283185307179586 <= tmpXY[k - 1][0] ? 1 : 0;
              // Third copy, shifted by +2π, up to the vertex nearest x = 0 on the positive side,
              // so the band reaches x = +2π.
              for (; src < indexMinPosX; ++src) {
                tmpXY[k][0] = xy[src][0] + 6.283185307179586;
                tmpXY[k][1] = xy[src][1];
                ++k;
              }
              // Adds the crossing point at +2π unless the last copied vertex already sits exactly
              // on x = 0.
              if (xy[src - 1][0] != 0.0) {
                tmpXY[k][0] = 6.283185307179586;
                tmpXY[k][1] = tmpXY[1][1];
                ++k;
              }
              // Drops to the south pole at +2π, then returns to the starting corner to close the
              // ring; size counts every row written.
              tmpXY[k][0] = 6.283185307179586;
              tmpXY[k][1] = -1.5707963267948966;
              ++k;
              tmpXY[k][0] = -6.283185307179586;
              tmpXY[k][1] = -1.5707963267948966;
              size = k + 1;
            } else {
              for (i = 0; i < expectedAzimuthNb; ++i) {
                // Adding π makes the sampling start from the opposite direction to the south-pole
                // branch.
                azimuth.val = (double)i * inflateSegmentLength * 0.017453292519943295 + 3.141592653589793;
                PeLineType.geodesic_coordinate(centerLongRad, centerLatRad, bufferLongCenterUs, bufferLatCenterRad, distance.val, azimuth.val, bufferLongRad, bufferLatRad);
                xy[i][0] = bufferLongRad.val;
                xy[i][1] = bufferLatRad.val;
                if (bufferLongRad.val > xMax) {
                  xMax = bufferLongRad.val;
                  indexMaxXVertex = i;
                }
                if (bufferLongRad.val < xMin) {
                  xMin = bufferLongRad.val;
                  indexMinXVertex = i;
                }
              }
              // rotate the points so that the vertex of maximum x comes first
              k = 0;
              for (i = indexMaxXVertex; i < expectedAzimuthNb; ++i) {
                tmpXY[k][0] = xy[i][0];
                tmpXY[k][1] = xy[i][1];
                ++k;
              }
              if (k < expectedAzimuthNb) {
                for (i = 0; i <= indexMinXVertex; ++i) {
                  tmpXY[k][0] = xy[i][0];
                  tmpXY[k][1] = xy[i][1];
                  ++k;
                }
              }
              for (i = 0; i < expectedAzimuthNb; ++i) {
                xy[i][0] = tmpXY[i][0];
                xy[i][1] = tmpXY[i][1];
                if (xy[i][0] < 0.0 && xy[i][0] > xOfMaxNegX) {
                  xOfMaxNegX = xy[i][0];
                  indexMaxNegX = i;
                }
                if (xy[i][0] > 0.0 && xy[i][0] < xOfMinPosX) {
                  xOfMinPosX = xy[i][0];
                  indexMinPosX = i;
                }
              }
              tmpXY[0][0] = 6.283185307179586;
              tmpXY[0][1] = 1.5707963267948966;
              tmpXY[1][0] = 6.283185307179586;
              // latitude where the outline crosses x = 0
              if (xy[indexMinPosX + 1][0] == 0.0) {
                tmpXY[1][1] = xy[indexMinPosX + 1][1];
                src = indexMinPosX + 2;
              } else {
                // The differences are taken in reverse order, which leaves the slope and the x = 0
                // latitude the same as in the south branch.
                double deltaX = xy[indexMinPosX][0] - xy[indexMinPosX + 1][0];
                double rise = xy[indexMinPosX][1] - xy[indexMinPosX + 1][1];
                double slope = rise / deltaX;
                tmpXY[1][1] = slope * -xy[indexMinPosX][0] + xy[indexMinPosX][1];
                src = indexMinPosX + 1;
              }
              k = 2;
              for (; src < expectedAzimuthNb; src++) {
                tmpXY[k][0] = xy[src][0] + 6.283185307179586;
                tmpXY[k][1] = xy[src][1];
                ++k;
              }
              src = xy[0][0] >= tmpXY[k - 1][0] ? 1 : 0;
              for (; src < expectedAzimuthNb; ++src) {
                tmpXY[k][0] = xy[src][0];
                tmpXY[k][1] = xy[src][1];
                ++k;
              }
              src = xy[0][0] - 6.283185307179586 >= tmpXY[k - 1][0] ? 1 : 0;
              for (; src < indexMaxNegX; ++src) {
                tmpXY[k][0] = xy[src][0] - 6.283185307179586;
                tmpXY[k][1] = xy[src][1];
                ++k;
              }
              if (xy[src - 1][0] != 0.0) {
                tmpXY[k][0] = -6.283185307179586;
                tmpXY[k][1] = tmpXY[1][1];
                ++k;
              }
              tmpXY[k][0] = -6.283185307179586;
              tmpXY[k][1] = 1.5707963267948966;
              ++k;
              tmpXY[k][0] = 6.283185307179586;
              tmpXY[k][1] = 1.5707963267948966;
              size = k + 1;
            }
            horizon[0].nump = 1;
            horizon[0].kind = 1;
            horizon[0].inclusive = 1;
            // replicate is 0 here because the band already spans −2π to +2π.
            horizon[0].replicate = 0;
            horizon[0].size = size;
            horizon[0].coord = (double[][])Array.newInstance(double.class, new int[]{horizon[0].size, 2});
            if (horizon[0].coord != null) {
              for (i = 0; i < size; ++i) {
                horizon[0].coord[i][0] = tmpXY[i][0];
                horizon[0].coord[i][1] = tmpXY[i][1];
              }
            } else {
              horizon = null;
            }
          }
          upThroughDateline = horizon;
        } else {
          // Reached only when none of the comparisons holds, as with NaN input.
          upThroughDateline = null;
        }
        // In the antipode case the traced ring bounds the complement of the wanted circle, so the
        // horizon is marked 0 instead of 1.
        if (upThroughDateline[0] != null && ptsAreMirroredAboutAntipole) {
          upThroughDateline[0].inclusive = 0;
        }
      }
    }
    return upThroughDateline;
  }

  /**
   * Only to[2] is read; from is not used. Returns a single strip 2π wide, minus 2e-7 at each end,
   * that starts or ends at the meridian opposite the delta-adjusted longitude.
   */
  static PeHorizon[] normalCylindrical(double[] from, double[] to) {
    double xLower;
    double xUpper;
    double deltaLon = PeMath.delta(to[2]);
    // Moves the longitude by π toward zero, giving the opposite meridian. For example, a delta of
    // 1.0 gives −2.1416.
    double deltaLonXUser = deltaLon > 0.0 ? deltaLon + -3.141592653589793 : deltaLon + 3.141592653589793;
    int replicate = 0;
    // Near zero, the strip runs from just above 0 to just below 2π with replicate 2. A negative
    // value, such as −2.1416, runs from there to 4.1416 with replicate 3. A positive value ends
    // just below itself.
    if (PeMacros.PE_ABS(deltaLonXUser) <= 2E-07) {
      xLower = deltaLonXUser + 2E-07;
      xUpper = deltaLonXUser + 6.283185307179586 - 2E-07;
      replicate = 2;
    } else if (deltaLonXUser < 0.0) {
      xLower = deltaLonXUser + 2E-07;
      xUpper = deltaLonXUser + 6.283185307179586 - 2E-07;
      replicate = 3;
    } else if (deltaLonXUser > 0.0) {
      xLower = deltaLonXUser - 6.283185307179586 + 2E-07;
      xUpper = deltaLonXUser - 2E-07;
      replicate = 3;
    } else {
      // The three tests cover every number, so only NaN reaches this branch; it yields an empty
      // strip with replicate 0.
      xLower = 0.0;
      xUpper = 0.0;
      replicate = 0;
    }
    PeHorizon[] horizon = new PeHorizon[1];
    if (horizon != null) {
      horizon[0] = new PeHorizon();
      horizon[0].nump = 1;
      horizon[0].kind = 0;
      horizon[0].inclusive = 1;
      horizon[0].replicate = replicate;
      horizon[0].size = 2;
      // Double.TYPE is the same as double.class, so this is a size-by-2 array of primitive doubles
      // holding the two corners.
      horizon[0].coord = (double[][])Array.newInstance(Double.TYPE, new int[]{horizon[0].size, 2});
      if (horizon[0].coord != null) {
        horizon[0].coord[0][0] = xLower;
        horizon[0].coord[0][1] = -1.5707963267948966;
        horizon[0].coord[1][0] = xUpper;
        horizon[0].coord[1][1] = 1.5707963267948966;
      } else {
        horizon = null;
      }
    }
    return horizon;
  }

}
