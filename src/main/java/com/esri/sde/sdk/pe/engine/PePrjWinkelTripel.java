/*
 * Implements the Winkel Tripel projection on a sphere and registers it as one projection-list
 * entry through the static vector. Forward maps longitude/latitude in radians to x/y in place.
 * Inverse has no closed form, so it first projects an 11 by 11 geographic grid through Forward. It
 * then finds the grid triangle holding the scaled input point, interpolates a starting guess,
 * refines it by alternating Newton solves, and writes NaN for points it cannot solve. PCSConstFunc
 * builds the same scaled grid once, together with the cosine of the standard parallel and half the
 * semi-major axis, so Inverse can reuse them through iconsts and dconsts instead of rebuilding the
 * grid on each call.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjWinkelTripel
{
  /**
   * Registration record read by PeProjListTable; each of the three factory calls builds a fresh
   * outer instance only to create its inner function object.
   */
  static PeProjListEntry vector = new PeProjListEntry(43042, "ESRI", "10.1.0",
    "Winkel_Tripel", fwd(), inv(), pcsconst());
  
  static PeProjectionFunction fwd() {
    return (new PePrjWinkelTripel()).new Forward();
  }
  
  static PeProjectionFunction inv() {
    return (new PePrjWinkelTripel()).new Inverse();
  }
  
  static PePCSConstFunction pcsconst() {
    return (new PePrjWinkelTripel()).new PCSConstFunc();
  }
  
  final class Forward implements PeProjectionFunction {
    /**
     * Projects count points in place, reading longitude from coords[j][0] and latitude from
     * coords[j][1]; iconsts is ignored and every point is counted, so the result is always count.
     */
    public int func(double[] sphere, double[] parameters, int count, double[][] coords, int[] iconsts, double[] dconsts) {
      double semiMajor = sphere[0];
      double centralMeridian = parameters[2];
      double standardParallel = parameters[3];
      // A non-null dconsts must hold the cosine of the standard parallel at index 0, as
      // PCSConstFunc stores it.
      double cosParallel = dconsts != null ? dconsts[0] : Math.cos(standardParallel);
  
      int converted = 0;
      for (int j = 0; j < count; j++) {
        double lam = PeMath.delta(coords[j][0] - centralMeridian);
        double phi = coords[j][1];
        double alpha = Math.acos(Math.cos(phi) * Math.cos(lam / 2.0));
        // alpha is the great-circle angle of the Aitoff part; at lam = 0 and phi = 0 it is 0 and
        // alpha/sin(alpha) would be 0/0, so the PE_ZERO case substitutes the limit 1.
        double scaledRatio = (PeMacros.PE_ZERO(alpha) ? 1.0 : alpha / Math.sin(alpha)) * semiMajor;
        double cosTerm = 2.0 * scaledRatio * Math.cos(phi);
        double sinTerm = scaledRatio * Math.sin(phi);
  
        // Averages the equirectangular term, scaled by the cosine of the standard parallel, with
        // the Aitoff term; for example lam = 0 makes both terms of x zero, so x = 0 at any
        // latitude.
        coords[j][0] = (lam * semiMajor * cosParallel + Math.sin(lam / 2.0) * cosTerm) / 2.0;
        coords[j][1] = (phi * semiMajor + sinTerm) / 2.0;
  
        converted++;
      }
  
      return converted;
    }
  }
  
  final class Inverse implements PeProjectionFunction {
    /**
     * Recovers longitude/latitude in place from projected x/y and returns how many points were
     * solved. iconsts and dconsts are used only when both are non-null and non-empty, and they
     * must then follow PCSConstFunc's layout.
     */
    public int func(double[] sphere, double[] parameters, int count, double[][] coords, int[] iconsts, double[] dconsts) {
      // projected (scaled) corners of the enclosing triangle
      double x1 = 0.0;
      double y1 = 0.0;
      double x2 = 0.0;
      double y2 = 0.0;
      double x3 = 0.0;
      double y3 = 0.0;
  
      // geographic corners of the enclosing triangle
      double lam1 = 0.0;
      double phi1 = 0.0;
      double lam2 = 0.0;
      double phi2 = 0.0;
      double lam3 = 0.0;
      double phi3 = 0.0;
  
      double lam = 0.0;
      double phi = 0.0;
      double cosPhiNew = 0.0;
      double phiNew = 0.0;
      double lamNew = 0.0;
      double error = 0.0;
      double coefficient = 0.0;
  
      // Grid spacing in radians: columns are 20 degrees of longitude apart and rows 10 degrees of
      // latitude apart.
      double lonStep = 20.0 * 0.017453292519943295;
      double latStep = 10.0 * 0.017453292519943295;
  
      double[][] grid = new double[121][2];
      int[] gridConsts = new int[242];
  
      int solved = 0;
  
      double semiMajor = sphere[0];
      double centralMeridian = parameters[2];
      double standardParallel = parameters[3];
      double cosParallel;
      double halfAxis;
      int offset;
      // Precomputed constants carry a two-int header before the grid (see PCSConstFunc), hence
      // offset 2 for every grid read below.
      if ((iconsts != null) && (dconsts != null) && (iconsts.length > 0)
        && (dconsts.length > 0)) {
        cosParallel = dconsts[0];
        halfAxis = dconsts[1];
        offset = 2;
      } 
      else { cosParallel = Math.cos(standardParallel);
  
        // build the lookup grid of projected points
        double gridLat = 0.0;
        // Row r, column c holds latitude r*10 degrees and longitude c*20 degrees east of the
        // central meridian; only non-negative angles are needed because the search compares
        // absolute projected values.
        for (int row = 0; row < 11; row++) {
          double gridLon = 0.0;
          for (int col = 0; col < 11; col++) {
            int cell = row * 11 + col;
            grid[cell][0] = PeMath.delta(gridLon + centralMeridian);
            grid[cell][1] = gridLat;
            gridLon += lonStep;
          }
          gridLat += latStep;
        }
  
        // Projects the grid in place, so each cell now holds x/y instead of longitude/latitude.
        PePrjWinkelTripel.fwd().func(sphere, parameters, 121, grid, null, null);
  
        halfAxis = semiMajor / 2.0;
        for (int m = 0; m < 121; m++) {
          // Stores |x| and |y| as integers in units of 1e-5 of half the semi-major axis, rounded
          // to nearest, with x at the even index and y at the odd index; e.g. x = 0.25*semiMajor
          // gives 0.5*100000 = 50000.
          gridConsts[(m * 2 + 0)] = ((int)(PeMacros.PE_ABS(grid[m][0]) / halfAxis * 100000.0 + 0.5));
          gridConsts[(m * 2 + 1)] = ((int)(PeMacros.PE_ABS(grid[m][1]) / halfAxis * 100000.0 + 0.5));
        }
  
        // adjust the outer row and column of the grid
        int previous;
        // Rewrites the top row (cells 110 to 119): each y becomes one unit above the cell 22 ints
        // (one row) below, and each x copies that cell's x.
        for (int m = 0; m < 10; m++) {
          int n = 2 * (110 + m);
  
          previous = gridConsts[(1 + n)]; gridConsts[(1 + n)] = (gridConsts[(1 + n - 22)] + 1);
          previous = gridConsts[(0 + n + 0)]; gridConsts[(0 + n + 0)] = gridConsts[(0 + n + 0 - 22)];
        }
  
        // Cell 120's y copies cell 119's y, finishing the top row.
        previous = gridConsts[241]; gridConsts[241] = gridConsts[239];
  
        // Rewrites the last column (cell r*11+10 for rows 0 to 9): x grows by 1/36 of its left
        // neighbour's x, using integer division, and y copies the neighbour's y.
        for (int m = 0; m < 10; m++) {
          int n = 2 * (m * 11 + 10);
  
          previous = gridConsts[(0 + n + 0)]; gridConsts[(0 + n + 0)] = (gridConsts[(0 + n + 0 - 2)] + gridConsts[(0 + n + 0 - 2)] / 36);
          previous = gridConsts[(0 + n + 1)]; gridConsts[(0 + n + 1)] = gridConsts[(0 + n + 1 - 2)];
        }
  
        // Cell 120's x copies cell 109's x; this runs after the column pass, so it picks up the
        // adjusted value.
        gridConsts[240] = gridConsts[218];
  
        offset = 0;
        iconsts = gridConsts;
      }
  
      int n = 0;
      int converted = 0;
  
      while (n < count) {
        double x = coords[n][0];
        double y = coords[n][1];
  
        // Query point in the same integer units as the grid, taken as absolute values; the signs
        // are restored only at the end.
        double xs = PeMacros.PE_ABS(x) / halfAxis * 100000.0;
        double ys = 100000.0 * (PeMacros.PE_ABS(y) / halfAxis);
  
        int ix = (int)(0.5 + xs);
        int iy = (int)(0.5 + ys);
  
        boolean found = false;
  
        // Scans the 10 by 10 cells row by row and stops at the first triangle that contains the
        // point; a cell's corners sit at ints cell, cell+2, cell+22 and cell+24.
        search: for (int row = 0; row < 10; row++) {
          int rowBase = row * 11;
  
          for (int col = 0; col < 10; col++) {
            int cell = 2 * (rowBase + col);
  
            // Cheap rejection using the rounded query point: only one coordinate of each corner is
            // compared, namely the lower y, right x, upper y and left x.
            double lowerLeftY = iconsts[(offset + cell + 1)]; double lowerRightX = iconsts[(offset + cell + 0 + 2)]; double upperRightY = iconsts[(offset + cell + 1 + 2 + 22)]; double upperLeftX = iconsts[(offset + cell + 0 + 22)];
  
            if ((ix >= upperLeftX) && (ix <= lowerRightX) && (iy >= lowerLeftY) && (iy <= upperRightY)) {
              double lowerLeftX = iconsts[(offset + cell + 0)]; double lowerRightY = iconsts[(offset + cell + 1 + 2)]; double upperRightX = iconsts[(offset + cell + 0 + 2 + 22)]; double upperLeftY = iconsts[(offset + cell + 1 + 22)];
  
              // Each cell is split along its lower-left to upper-right diagonal; this tests the
              // lower-right triangle and records the matching geographic corners.
              found = PeMath.intriangle(
                lowerLeftX, 
                lowerLeftY, 
                lowerRightX, 
                lowerRightY, 
                upperRightX, 
                upperRightY, xs, 
                ys);
              if (found) {
                x1 = lowerLeftX;
                y1 = lowerLeftY;
                x2 = lowerRightX;
                y2 = lowerRightY;
                x3 = upperRightX;
                y3 = upperRightY;
  
                lam1 = col * lonStep;
                phi1 = row * latStep;
  
                lam2 = (col + 1) * lonStep;
                phi2 = row * latStep;
  
                lam3 = (col + 1) * lonStep;
                phi3 = (row + 1) * latStep;
              }
              else {
                // Otherwise tries the upper-left triangle of the same cell.
                found = PeMath.intriangle(
                  lowerLeftX, 
                  lowerLeftY, 
                  upperRightX, 
                  upperRightY, 
                  upperLeftX, 
                  upperLeftY, xs, 
                  ys);
  
                if (found) {
                  x1 = lowerLeftX;
                  y1 = lowerLeftY;
                  x2 = upperRightX;
                  y2 = upperRightY;
                  x3 = upperLeftX;
                  y3 = upperLeftY;
  
                  lam1 = col * lonStep;
                  phi1 = row * latStep;
  
                  lam2 = (col + 1) * lonStep;
                  phi2 = (row + 1) * latStep;
  
                  lam3 = col * lonStep;
                  phi3 = (row + 1) * latStep;
                }
  
              }
  
            }

            if (found) {
              break search;
            }
          }
        }
        
        // initial estimate by barycentric interpolation within the triangle
        int status;
        if (found)
        {
          status = 0;
          double dx1 = x1 - xs;
          double dy1 = y1 - ys;
          double dx2 = x2 - xs;
          double dy2 = y2 - ys;
          double dx3 = x3 - xs;
          double dy3 = y3 - ys;
  
          // Each weight is a cross product proportional to the area of the sub-triangle opposite
          // its corner, so dividing by their sum gives barycentric coordinates. For example,
          // corners (0,0), (2,0), (0,2) and point (0.5,0.5) give weights 2, 1 and 1 with sum 4, so
          // lam and phi become 0.5, 0.25 and 0.25 blends of the corner angles.
          double weight1 = dx2 * dy3 - dx3 * dy2;
          double weight2 = dx3 * dy1 - dy3 * dx1;
          double weight3 = dx1 * dy2 - dy1 * dx2;
  
          double weightSum = weight1 + weight2 + weight3;
  
          // A zero sum means a degenerate triangle, so the point is marked unsolvable.
          if (PeMacros.PE_ZERO(weightSum)) {
            status = -1;
          }
          else {
            lam = (lam1 * weight1 + lam2 * weight2 + lam3 * weight3) / weightSum;
            if (PeMacros.PE_ABS(lam) > 1.0E+10D) {
              status = -1;
            }
            phi = (phi1 * weight1 + phi2 * weight2 + phi3 * weight3) / weightSum;
            if (PeMacros.PE_ABS(phi) > 1.0E+10D) status = -1;
          } 
        }
        else { status = -1;
        }
  
        if (status == 0) {
          int negativeX = x < 0.0D ? 1 : 0;
          int negativeY = y < 0.0D ? 1 : 0;
  
          // Normalized absolute coordinates: by the forward formulas, yn = phi + ratio*sin(phi)
          // and xn = lam*cosParallel + 2*ratio*cos(phi)*sin(lam/2), where ratio =
          // alpha/sin(alpha).
          double xn = PeMacros.PE_ABS(x) / halfAxis;
          double yn = PeMacros.PE_ABS(y) / halfAxis;
  
          for (int iteration = 0; iteration < 100; iteration++) {
            // pass 0 solves for latitude, pass 1 for longitude
            for (int pass = 0; pass < 2; pass++) {
              double cosAlpha;
              // Pass 1 rebuilds alpha from the latitude just solved in pass 0, so the two passes
              // must run in this order.
              if (pass == 0) cosAlpha = Math.cos(phi) * Math.cos(lam / 2.0); else {
                cosPhiNew = Math.cos(phiNew);
                cosAlpha = Math.cos(lam / 2.0) * cosPhiNew;
              }
              double sinAlpha = Math.sqrt(1.0 - cosAlpha * cosAlpha);
              double alpha = Math.atan2(sinAlpha, cosAlpha);
  
              // ratio is held fixed during each Newton solve and refreshed only once per pass,
              // which is why the outer loop repeats.
              double ratio = alpha < 1e-10 ? 1.0 : alpha / sinAlpha;
              double factor;
              double target;
              double unknown;
              if (pass == 0) {
                unknown = phi;
                coefficient = 1.0;
                factor = 1.0;
                target = yn;
              } else {
                ratio = 2.0 * ratio * cosPhiNew;
                unknown = lam;
                coefficient = cosParallel;
                factor = 0.5;
                target = xn;
              }
  
              int scaled;
              double rhs;
              double multiplier;
              // For targets above 1 the equation is divided by target so its right side becomes 1,
              // and the unknown is replaced by factor*unknown so the multiplier becomes 1; on
              // convergence the solution is divided by factor again.
              if (PeMacros.PE_ABS(target) > 1.0D) {
                scaled = 1;
                rhs = 1.0;
                multiplier = 1.0;
                unknown *= factor;
                coefficient /= factor * target;
                ratio /= target;
              } else {
                rhs = target;
                scaled = 0;
                multiplier = factor;
              }
  
              // Newton iteration
              solved = 0;
              // Solves rhs = coefficient*u + ratio*sin(multiplier*u) for u in at most 100 steps. A
              // step larger than 1e12 aborts the solve. Success is judged on the residual computed
              // before the step, though that step is still applied.
              for (int step = 0; step < 100; step++) {
                double residual = rhs - coefficient * unknown - Math.sin(multiplier * unknown) * ratio;
                double delta = residual / (0.0 - coefficient - ratio * multiplier * Math.cos(multiplier * unknown));
                if (PeMacros.PE_ABS(delta) > 1.0E+12D) break;
                unknown -= delta;
                if (PeMacros.PE_ABS(residual) <= 1.0E-12D) {
                  solved = 1;
                  if (scaled != 0) unknown /= factor;
                  break;
                }
              }
  
              if (solved == 0) {
                break;
              }
              if (pass == 0) {
                phiNew = unknown;
              }
              else
              {
                lamNew = unknown;
              }
            }
            // 9999 marks failure if the passes did not both converge.
            error = 9999.0D;
            if (solved == 0)
              break;
            double dPhi = phiNew - phi;
            double dLam = (lamNew - lam) * Math.cos(phiNew / 2.0);
            // Distance between successive estimates, with the longitude change shrunk by
            // cos(phiNew/2), times the coefficient left from pass 1 (cosParallel, or its rescaled
            // form).
            error = Math.sqrt(dPhi * dPhi + dLam * dLam) * coefficient;
            // From the third iteration on, the new estimate is averaged with the old one to damp
            // oscillation between passes.
            if (iteration > 1) {
              lam = (lamNew + lam) / 2.0;
              phi = (phiNew + phi) / 2.0;
            } else {
              phi = phiNew;
              lam = lamNew;
            }
  
            if (error <= 1.0E-16D)
            {
              break;
            }
          }
  
          // A point is accepted when the last Newton solve succeeded and the final error passes
          // PE_ZERO, even if the 1e-16 stop was never reached.
          if ((solved != 0) && (PeMacros.PE_ZERO(error)))
          {
            double lamOut;
            if (negativeX != 0) lamOut = -1.0 * lam; else {
              lamOut = lam;
            }
            if (negativeY != 0) phi *= -1.0;
            // With a zero central meridian, a longitude that exceeds pi by less than 2e-7 is set
            // to the PE_SGN value of pi and lamOut instead of going through PeMath.delta;
            // otherwise edge is -1 and this branch is skipped.
            double edge = centralMeridian == 0.0 ? PeMacros.PE_ABS(lamOut) - 3.141592653589793D : -1.0;
  
            if ((edge > 0.0D) && (edge < 2.0E-007D)) {
              coords[n][0] = PeMacros.PE_SGN(3.141592653589793D, lamOut);
            }
            else {
              coords[n][0] = PeMath.delta(lamOut + centralMeridian);
            }
            coords[n][1] = phi;
  
            converted++;
          }
          else {
            // 0.0/0.0 is NaN in Java; failed points are marked this way and not counted.
            coords[n][0] = (0.0D / 0.0D);
            coords[n][1] = (0.0D / 0.0D);
          }
  
        }
        else
        {
          coords[n][0] = (0.0D / 0.0D);
          coords[n][1] = (0.0D / 0.0D);
        }
  
        n++;
      }
  
      return converted; } 
  }
  
  /**
   * Computes the constants Inverse reuses: ivals holds a header (length 244, grid offset 2)
   * followed by the 121 adjusted grid pairs, and dvals holds the cosine of the standard parallel
   * and half the semi-major axis.
   */
  final class PCSConstFunc implements PePCSConstFunction { PCSConstFunc() {  }
    
    public PeConstants func(double[] sphere, double[] parameters) {
  
      double lonStep = 20.0 * 0.017453292519943295;
      double latStep = 10.0 * 0.017453292519943295;
  
      double[][] grid = new double[121][2];
      PeConstants constants = new PeConstants();
      double semiMajor = sphere[0];
      double centralMeridian = parameters[2];
      double standardParallel = parameters[3];
  
      constants.ivals = new int[244];
      constants.dvals = new double[2];
  
      constants.ivals[0] = 244;
      constants.ivals[1] = 2;
  
      double cosParallel = Math.cos(standardParallel);
      double halfAxis = semiMajor / 2.0;
  
      constants.dvals[0] = cosParallel;
      constants.dvals[1] = halfAxis;
  
      // build the lookup grid of projected points
      double gridLat = 0.0;
      for (int row = 0; row < 11; row++) {
        double gridLon = 0.0;
        for (int col = 0; col < 11; col++) {
          int cell = row * 11 + col;
          grid[cell][0] = PeMath.delta(gridLon + centralMeridian);
          grid[cell][1] = gridLat;
          gridLon += lonStep;
        }
        gridLat += latStep;
      }
  
      PePrjWinkelTripel.fwd().func(sphere, parameters, 121, grid, null, null);
  
      int position = 2;
  
      for (int k = 0; k < 121; k++) {
        constants.ivals[(position++)] = ((int)(PeMacros.PE_ABS(grid[k][0]) / halfAxis * 100000.0 + 0.5));
        constants.ivals[(position++)] = ((int)(PeMacros.PE_ABS(grid[k][1]) / halfAxis * 100000.0 + 0.5));
      }
  
      // adjust the outer row and column of the grid
      int previous;
      // Same top-row and last-column adjustments as Inverse's fallback, with every index shifted
      // by the two-int header; e.g. Inverse's index 241 is 243 here.
      for (int k = 0; k < 10; k++) {
        int base = 2 * (110 + k);
  
        int index = 2 + (base + 1); previous = constants.ivals[index]; constants.ivals[index] = (constants.ivals[(index - 22)] + 1);
        index = 2 + (base + 0); previous = constants.ivals[index]; constants.ivals[index] = constants.ivals[(index - 22)];
      }
  
      previous = constants.ivals[243]; constants.ivals[243] = constants.ivals[241];
  
      for (int k = 0; k < 10; k++) {
        int base = 2 * (k * 11 + 10);
  
        int index = 2 + (base + 0); previous = constants.ivals[index]; constants.ivals[index] = (constants.ivals[(index - 2)] + constants.ivals[(index - 2)] / 36);
        index = 2 + (base + 1); previous = constants.ivals[index]; constants.ivals[index] = constants.ivals[(index - 2)];
      }
  
      // Corresponds to gridConsts[240] = gridConsts[218] in Inverse.
      previous = constants.ivals[242]; constants.ivals[242] = constants.ivals[220];
  
      return constants;
    }
  }
}
