/*
 * Converts between a flat array of alternating x and y values and an array of two-element pairs,
 * in both directions.
 */
package com.esri.sde.sdk.pe.engine;

/**
 * Converts between flat x,y arrays and arrays of coordinate pairs.
 */
public final class PeArrays
{
    /**
     * The pair count is half the input length, so an odd trailing value is dropped: {1,2,3,4,5}
     * fills only {1,2} and {3,4}.
     */
    public static void toDoubleDimension(double[] inOneDim, double[][] outTwoDims)
    {
        toDoubleDimension(inOneDim, outTwoDims, inOneDim.length / 2);
    }

    public static void toDoubleDimension(double[] inOneDim, double[][] outTwoDims, int inOutLength)
    {
        for ( int i = 0; i < inOutLength; ++i )
        {
            outTwoDims[i][0] = inOneDim[( i * 2 ) + 0];
            outTwoDims[i][1] = inOneDim[( i * 2 ) + 1];
        }
    }

    public static double[][] toDoubleDimension(double[] inOneDim)
    {
        final double[][] outTwoDims = new double[inOneDim.length / 2][2];
        toDoubleDimension(inOneDim, outTwoDims, inOneDim.length / 2);
        return outTwoDims;
    }

    /**
     * The pair count comes from the output length, so outTwoDims must hold at least
     * outOneDim.length / 2 pairs.
     */
    public static void toSingleDimension(double[][] inTwoDims, double[] outOneDim)
    {
        toSingleDimension(inTwoDims, outOneDim, outOneDim.length / 2);
    }

    public static void toSingleDimension(double[][] inTwoDims, double[] outOneDim, int inOutLength)
    {
        for ( int i = 0; i < inOutLength; ++i )
        {
            outOneDim[( i * 2 ) + 0] = inTwoDims[i][0];
            outOneDim[( i * 2 ) + 1] = inTwoDims[i][1];
        }
    }

    /**
     * Allocates exactly two slots per pair, so every pair of inTwoDims is written.
     */
    public static double[] toSingleDimension(double[][] inTwoDims)
    {
        final int size = inTwoDims.length;
        final double[] outOneDim = new double[size * 2];
        toSingleDimension(inTwoDims, outOneDim, size);
        return outOneDim;
    }
}
