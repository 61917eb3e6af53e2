package com.esri.sde.sdk.pe.engine;

//---------------------------------------------------------------------
/**
 * The <code>PeHTMethodDefs</code> stores all known predefined horizontal
 * transformation methods.<P>
 *
 */
// ****************************************************************************
	
public final class PeHTMethodDefs {

        /**
        * Defines an PeHTMethod where the coordinates of a projected affine system are being
        * linearly transformed to a second projected affine system.  The exact
        * transformation parameters are defined by one or more <code>PeParameter</code>
        * objects which are associated with the method.  These are grouped and
        * labeled either as a source or target system.
        *
        * A Parameters:
        *
        * a0            Translation in x
        * b0            Translation in y
        * a1, a2, a3    Affine transformation in x.
        * b1, b2, b3    Affine transformation in x.
        *
        * T Parameters:
        *
        * a0            Translation in x
        * b0            Translation in y
        * a1, a2, a3    Affine transformation in x.
        * b1, b2, b3    Affine transformation in x.
        *
        * Attributes:
        *
        * isInverse      transformation direction (transform source to target if FALSE)
        *
        */    public static final int  PE_HTMTH_AFFINE_PARAMETRIC = 119624;

        /**
        *
        * Defines an PeHTMethod where the coordinates of the original coordinates
        * are multiplied by a 3x3 matrix.  The resulting x', y' and w' are then
        * used as the transformed projected coordinates.  The resulting x'/w' and y'/w' are used
        * if and only if the resulting w' != 0.  The exact transformation parameters are defined by one or more <code>PeParameter</code>
        * objects which are associated with the method.  These are grouped and
        * labeled either as a source or target system.  Each component of the 3x3
        * transformation matrix a, b, and c are in line order and can be identified
        * by a1b1, a1b2, a1b3, a2b1, a2b2, a2b3, a3b1, a3b2, a3b3.
        *
        * A Parameters:
        *
        * aij       Transformation coefficient in row i, column j
        *
        * T Parameters:
        *
        * aij       Transformation coefficient in row i, column j
        *
        * Attributes:
        *
        * isInverse     transformation direction (transform source to target if FALSE)
        *
        */
        public static final int PE_HTMTH_2D_PROJECTIVE_PARAMETRIC = 119625;
 }
