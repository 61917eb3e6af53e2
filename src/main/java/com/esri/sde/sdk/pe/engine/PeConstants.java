/*
 * Holds integer, float and double arrays plus a general data object. PeCSTransformations passes a
 * PeProjcs's ivals and dvals to its projection functions.
 */
package com.esri.sde.sdk.pe.engine;

final class PeConstants
{
    /**
     * Drops all four references together, after which every getter returns null.
     */
    void Delete()
    {
        ivals = null;
        fvals = null;
        dvals = null;
        data  = null;
    }

    Object getData()
    {
        return data;
    }
    
    double[] getDvals()
    {
        return dvals;
    }
    
    float[] getFvals()
    {
        return fvals;
    }
    
    int[] getIvals()
    {
        return ivals;
    }
    
    void setData(Object data)
    {
        this.data = data;
    }

    void setDvals(double[] dvals)
    {
        this.dvals = dvals;
    }

    void setFvals(float[] fvals)
    {
        this.fvals = fvals;
    }

    void setIvals(int[] ivals)
    {
        this.ivals = ivals;
    }
    
    int[]    ivals = null;
    float[]  fvals = null;
    double[] dvals = null;
    Object   data  = null;
}
