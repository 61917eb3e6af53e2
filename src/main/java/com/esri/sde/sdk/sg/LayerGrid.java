/*
 * Chooses up to three spatial grid cell sizes for a layer from the extents of the envelopes fed to
 * it. Each applyEnvelope call records the larger side of an envelope in a histogram sorted by a
 * rounded log-scale key. getGridSizes then picks a base size where the size-weighted count of
 * smaller entries reaches 80 percent of the total, and adds coarser levels when the largest extent
 * is far bigger. It rounds the levels to tidy values and passes them through Sgs to enforce a
 * minimum cell size and a ratio between levels. All envelopes must be applied before getGridSizes,
 * which reads the histogram and reallocates the level array on each call.
 */
package com.esri.sde.sdk.sg;

class LayerGrid
{
  /**
   * Smallest allowed cell size for any level, measured in the integer system units returned by
   * Sgs.valueToSystem.
   */
  static final int MIN_GRIDSIZE = 256;
  /**
   * Each level, in system units, is raised to at least this multiple of the level below it.
   */
  static int GSIZE_MULT = 3;


  /**
   * Exclusive prefix sums of frequency times approximate size, filled only by analyzeHistogram.
   */
  private double[] mAccumulator;
  /**
   * exp(key / 100) for each entry, the size that a rounded log key stands for.
   */
  private double[] mHistApprox;
  private int[] mHistFreq;
  /**
   * Rounded 100 * ln(size) keys, kept in ascending order with no duplicates; the other histogram
   * arrays share this indexing.
   */
  private int[] mHistLog;
  /**
   * The three chosen cell sizes (base, intermediate, top), where 0 means the level is unused.
   */
  private double[] mHistGrid;
  private int mHistCount;
  private double mHistMax;
  private double mHistMin;
  /**
   * Set once any envelope has zero extent, so a layer with only points still gets a base grid.
   */
  private boolean mPointsInIndex;
  private double mXyUnits;
  private double mCRound;
  private double mHalfSU;

  LayerGrid(
    double xyUnits
  ) throws Exception

  {
    mXyUnits = xyUnits;
    mCRound = Sgs.calcCRound(mXyUnits);
    mHalfSU = Sgs.calcHalfSU(mCRound);
  }



  void applyEnvelope(
    SgShapeEnvelope envelope
  ) throws Exception
  {
    pApplyEnvelope(envelope);
  }

  /**
   * Call only after every envelope has been applied.
   */
  double[] getGridSizes() throws Exception
  {
    return pGetGridSizes();
  }




  /**
   * Grows all four histogram arrays by one slot while keeping the first mHistCount entries, so the
   * caller can write at index mHistCount or shift entries up into it.
   */
  private void expandHistogram() throws Exception
  {

    double[] dblval;
    double[] accval;
    int[] intval;
    int[] logval;

    dblval = new double[mHistCount + 1];
    accval = new double[mHistCount + 1];
    intval = new int[mHistCount + 1];
    logval = new int[mHistCount + 1];

    if (mHistCount > 0) {
      System.arraycopy(mHistFreq, 0, intval, 0, mHistCount);
      System.arraycopy(mHistLog, 0, logval, 0, mHistCount);
      System.arraycopy(mHistApprox, 0, dblval, 0, mHistCount);
      System.arraycopy(mAccumulator, 0, accval, 0, mHistCount);
    }


    mHistFreq = new int[mHistCount + 1];
    System.arraycopy(intval, 0, mHistFreq, 0, mHistCount);

    mHistLog = new int[mHistCount + 1];
    System.arraycopy(logval, 0, mHistLog, 0, mHistCount);

    mHistApprox = new double[mHistCount + 1];
    System.arraycopy(dblval, 0, mHistApprox, 0, mHistCount);

    mAccumulator = new double[mHistCount + 1];
    System.arraycopy(accval, 0, mAccumulator, 0, mHistCount);
  }


  private void pApplyEnvelope(
    SgShapeEnvelope envelope
  ) throws Exception
  {
    double xSize = envelope.maxx - envelope.minx;
    double ySize = envelope.maxy - envelope.miny;
    double aSize;

    if (xSize > ySize) {
      aSize = xSize;
    }
    else {
      aSize = ySize;
    }

    // A degenerate envelope, such as a point, is not entered in the histogram.
    if (aSize <= 0) {

      mPointsInIndex = true;
    }
    else {

      // Keys group sizes within about 1 percent of each other: for aSize 10, ln 10 is 2.3026,
      // giving key 230 and an approximate size of exp(2.30) = 9.974.
      int aSizeLog = (int) (100.0 * Math.log(aSize) + 0.5);

      // The first entry starts the table and sets both extremes.
      if (mHistCount == 0) {

        expandHistogram();

        mHistCount++;
        mHistFreq[0] = 1;
        mHistLog[0] = aSizeLog;
        mHistApprox[0] = Math.exp(aSizeLog / 100.0);

        mHistMin = aSize;
        mHistMax = aSize;
      }
      else {
        int aIndex;

        if (aSize < mHistMin) {
          mHistMin = aSize;
        }
        if (aSize > mHistMax) {
          mHistMax = aSize;
        }

        /* Skip ahead through the sorted log table in shrinking strides */
        for (aIndex = 0; aIndex + 512 < mHistCount && aSizeLog > mHistLog[aIndex + 512]; aIndex += 512) {}
        for (; aIndex + 256 < mHistCount && aSizeLog > mHistLog[aIndex + 256]; aIndex += 256) {}
        for (; aIndex + 128 < mHistCount && aSizeLog > mHistLog[aIndex + 128]; aIndex += 128) {}
        for (; aIndex + 64 < mHistCount && aSizeLog > mHistLog[aIndex + 64]; aIndex += 64) {}
        for (; aIndex + 32 < mHistCount && aSizeLog > mHistLog[aIndex + 32]; aIndex += 32) {}
        for (; aIndex + 16 < mHistCount && aSizeLog > mHistLog[aIndex + 16]; aIndex += 16) {}
        for (; aIndex + 8 < mHistCount && aSizeLog > mHistLog[aIndex + 8]; aIndex += 8) {}
        for (; aIndex + 4 < mHistCount && aSizeLog > mHistLog[aIndex + 4]; aIndex += 4) {}

        // The strides stop at or before the first key that is not smaller than aSizeLog, so this
        // scan needs at most a few steps to find a match or the insertion point.
        for (; aIndex < mHistCount; aIndex++) {
          if (mHistLog[aIndex] == aSizeLog) {
            mHistFreq[aIndex]++;
            return;
          }

          if (aSizeLog < mHistLog[aIndex]) {

            expandHistogram();



            // Moves entries from aIndex up by one into the new slot to keep the keys sorted.
            // mAccumulator is left alone because analyzeHistogram rebuilds it.
            for (int aTmp = mHistCount; aTmp >= aIndex + 1 ; aTmp--) {
              mHistLog[aTmp] = mHistLog[aTmp - 1];
              mHistFreq[aTmp] = mHistFreq[aTmp - 1];
              mHistApprox[aTmp] = mHistApprox[aTmp - 1];
            }

            mHistFreq[aIndex] = 1;
            mHistLog[aIndex] = aSizeLog;
            mHistApprox[aIndex] = Math.exp(aSizeLog / 100.0);
            mHistCount++;
            return;
          }
        }

        /* Larger than every entry: append at the end */
        expandHistogram();

        // The scan ran off the end, so aIndex equals the old mHistCount, which is the new slot.
        mHistFreq[aIndex] = 1;
        mHistLog[aIndex] = aSizeLog;
        mHistApprox[aIndex] = Math.exp(aSizeLog / 100.0);
        mHistCount++;
      }
    }
  }

  /**
   * Fills mHistGrid from the histogram. aCutOff is the fraction of the weighted total that entries
   * below the base size must reach.
   */
  private void analyzeHistogram( double aCutOff ) throws Exception

  {
    int aIndex;
    double aTotal;



    if (mHistCount == 0) {

      mHistGrid[0] = 0;
      mHistGrid[1] = 0;
      mHistGrid[2] = 0;
    } else

    if ((mHistCount > 0) && (mHistCount < 10)) {

      // With fewer than 10 distinct keys, the largest extent alone becomes the base size.
      mHistGrid[0] = mHistMax;
      mHistGrid[1] = 0;
      mHistGrid[2] = 0;
    } else {

      mHistGrid[0] = 0;
      mHistGrid[1] = 0;
      mHistGrid[2] = 0;
      aTotal = 0;

      // Each entry adds frequency times size, so large extents weigh more than their count alone.
      for (aIndex = 0; aIndex < mHistCount; aIndex++) {
        mAccumulator[aIndex] = aTotal;
        aTotal = aTotal + mHistFreq[aIndex] * mHistApprox[aIndex];
      }

      // Finds the first entry whose preceding weight reaches the cutoff share of the total.
      for (aIndex = 0; aIndex < mHistCount; aIndex++) {
        if (mAccumulator[aIndex] >= aCutOff * aTotal) {
          break;
        }
      }

      // This happens when the last entry alone holds more than 1 - aCutOff of the weight.
      if (aIndex >= mHistCount) {
        mHistGrid[0] = mHistMax;
        mHistGrid[1] = 0;
        mHistGrid[2] = 0;
      }
      else {
        mHistGrid[0] = mHistApprox[aIndex];
        // Example: base 10 and max 900 exceed 81 * 10, so top is 300 and intermediate is sqrt(10 *
        // 300) = 54.77. With a max of 200, only the intermediate level is set, at 66.7.
        if (mHistMax > (81 * mHistGrid[0])) {
          mHistGrid[2] = mHistMax / 3;
          mHistGrid[1] = Math.sqrt(mHistGrid[0] * mHistGrid[2]);
        } else if (mHistMax > (9 * mHistGrid[0])) {
          mHistGrid[1] = mHistMax / 3;
        }
      }
    }
  }

  /**
   * Rounds the base size up to one significant step of a power of ten, then rounds each higher
   * level up to a multiple of the level below. Example: base 37.3 becomes 38, intermediate 54.77
   * becomes 76, and top 300 becomes 304.
   */
  private void smoothHistogram() throws Exception
  {
    double aSize;
    double decade;
    double frac;
    double dsize;

    if (mHistGrid[0] > 0) {

      // The two loops leave aSize as a power of ten with aSize <= base <= 10 * aSize.
      aSize = 1.0;

      while (aSize > mHistGrid[0]) {
        aSize = aSize / 10.0;
      }

      while (10.0 * aSize < mHistGrid[0]) {
        aSize = 10.0 * aSize;
      }

      decade = aSize;
      frac = 0;

      while (aSize + frac < mHistGrid[0]) {
        frac = frac + decade / 10.0;
      }

      mHistGrid[0] = aSize + frac;

      if (mHistGrid[1] > 0) {
        dsize = mHistGrid[0];

        // The 1.001 factor accepts a value a hair above an exact multiple, so rounding noise does
        // not add a whole extra step.
        while (1.001 * dsize < mHistGrid[1]) {
          dsize = dsize + mHistGrid[0];
        }

        mHistGrid[1] = dsize;

        if (mHistGrid[2] > 0) {
          dsize = mHistGrid[1];

          while (1.001 * dsize < mHistGrid[2]) {
            dsize = dsize + mHistGrid[1];
          }

          mHistGrid[2] = dsize;
        }
      }
    }
  }

  private double[] pGetGridSizes() throws Exception
  {
    long int_gsize = 0,
         int_gsize2 = 0,
         int_gsize3 = 0;

    double[] gridSize = new double[3];

         // Allocated here because analyzeHistogram writes into it, so it must exist before that
         // call.
         mHistGrid = new double[3];
    analyzeHistogram(0.8);



    if (mHistGrid[0] == 0) {
                              /* No points/lines/polys in envelope?        */

      if (mPointsInIndex) {

        // With only point envelopes, the base falls back to 1000 divided by the xy units.
        mHistGrid[0] = (1000 / mXyUnits);
        mHistGrid[1] = 0;
        mHistGrid[2] = 0;
      }
      else {

        mHistGrid[0] = 0;
        mHistGrid[1] = 0;
        mHistGrid[2] = 0;
      }
    }

    smoothHistogram();


    if (mHistGrid[0] > 0) {              /* Adjust base level              */
      // int_gsize stays 0 when there is no base level, so the multiple check below never raises
      // the intermediate level.
      int_gsize = (long)
      Sgs.valueToSystem(0.0, mXyUnits, mHistGrid[0]);

      // A clamped value is converted back to plane units, so the returned size matches the
      // enforced system size.
      if (int_gsize < MIN_GRIDSIZE) {
        int_gsize = MIN_GRIDSIZE;
        mHistGrid[0] = Sgs.valueToPlane(0.0, mXyUnits,mCRound,mHalfSU, int_gsize);

      }
    }

    if (mHistGrid[1] > 0) {              /* Adjust intermediate level      */

      int_gsize2 = (long)
      Sgs.valueToSystem(0.0, mXyUnits, mHistGrid[1]);

      boolean update = false;

      if (int_gsize2 < MIN_GRIDSIZE) {
        int_gsize2 = MIN_GRIDSIZE;
        update = true;
      }

      // Example: a base of 300 system units forces the intermediate level to at least 900.
      if (GSIZE_MULT * int_gsize > int_gsize2) {
        int_gsize2 = GSIZE_MULT * int_gsize;
        update = true;
      }
      if (update) {

        mHistGrid[1] = Sgs.valueToPlane(0.0, mXyUnits, mCRound,mHalfSU, int_gsize2);
      }
    }

    if (mHistGrid[2] > 0) {              /* Adjust top level               */
      int_gsize3 = (long)
      Sgs.valueToSystem(0.0, mXyUnits, mHistGrid[2]);

      boolean update = false;

      if (int_gsize3 < MIN_GRIDSIZE) {
        int_gsize3 = MIN_GRIDSIZE;
        update = true;
      }

      if (GSIZE_MULT * int_gsize2 > int_gsize3) {
        int_gsize3 = GSIZE_MULT * int_gsize2;
        update = true;
      }

      if (update) {
        mHistGrid[2] = Sgs.valueToPlane(0.0, mXyUnits, mCRound,mHalfSU, int_gsize3);
      }
    }

    gridSize[0] = mHistGrid[0];
    gridSize[1] = mHistGrid[1];
    gridSize[2] = mHistGrid[2];



    return(gridSize);
  }
}
