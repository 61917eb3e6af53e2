/*
 * Holds a coordinate reference: an optional horizontal system in cs and vertical system in vcs, a
 * description string, an id, two flag masks, and the false origin, units, rounding,
 * half-storage-unit and cluster tolerance values for x/y, z and m. Most public methods pass this
 * object to a static ShpCref routine and turn any nonzero return code into an SgException carrying
 * that code. The Pe getters clone the stored system and let ShpCref fill the clone. The public
 * PeCoordinateSystem/PeVertCS variants then convert that clone by writing it to WKT and parsing
 * the string back. The plain field getters and setters at the end bypass ShpCref entirely.
 */
package com.esri.sde.sdk.sg;

import com.esri.sde.sdk.pe.PeCoordinateSystem;
import com.esri.sde.sdk.pe.PeProjectionException;
import com.esri.sde.sdk.pe.PeVertCS;
import com.esri.sde.sdk.pe.engine.PeCoordsys;
import com.esri.sde.sdk.pe.engine.PeGeogcs;
import com.esri.sde.sdk.pe.engine.PeProjcs;
import com.esri.sde.sdk.pe.engine.PeVertcs;

/**
 * Fields are package-private, so ShpCref and SgCoordRefExt in the same package read and write them
 * directly; the class is final and cannot be subclassed.
 */
public final class SgCoordRef
{
	// ==================================================
    //  coordsys related members:
    //  NULL if local or undefined
	// ==================================================

	PeVertcs vcs;			// NULL if local or undefined
	/**
	 * The three copy routines carry this over only when it is a PeGeogcs or a PeProjcs; any other
	 * PeCoordsys subtype is not copied.
	 */
	PeCoordsys cs;			// the coordinate system
	String projection_str;	// the description of the coordinate system
	int srId;				// spatial reference identifier
	/**
	 * Read and written through SgCoordRefExt, which null-checks the SgCoordRef first; copied as-is
	 * by clone, copy and cloneCoordRef.
	 */
	int objectFlags;		// object flags mask
	int localFlags;			// local flags mask

	/**
	 * Package-private, so outside code gets instances through create() or duplicate(), which run
	 * SgCoordRefCreate on the new object; vcs and every double start at Java defaults (null and
	 * 0.0) and active starts as "CrS".
	 */
	SgCoordRef()
	{
		cs = null;
		projection_str = null;
		srId = 0;
		objectFlags = 0;
		localFlags = 0;
	}

    // ==================================================
    //  Specification of the active elements in the coordinate
    //  reference system, the cluster tolerance in each active
    //  dimension, and the x, y, z, and m coordinate-related
    //  parameters.
    // ==================================================

    String active = "CrS";

    double falseX;	// X origin
    double falseY;	// Y origin
    double xyUnits;	// x and y units (inverse of scale factor)
    double xyCRound;	// rounding constant for 32 bits
    double xyHalfSU;	// half of stor unit
    double xyClusterTol;	// cluster tolerance

    /* z length to storage unit mapping */
    double falseZ;		// z false origin
    double zUnits;		// z units (inverse of scale factor)
    double zCRound;		// rounding constant for 32 bits
    double zHalfSU;		// half of stor unit
    double zClusterTol;	// cluster tolerance

    /* m length to storage unit mapping */
    double falseM;		// m false origin
    double mUnits;		// m units (inverse of scale factor)
    double mCRound;		// rounding constant for 32 bits
    double mHalfSU;		// half of storage unit shift value for m dim
    double mClusterTol;

    /**
     * Builds the copy field by field and never calls super.clone(), so no Cloneable declaration is
     * needed; primitives and strings are copied by value or reference, while cs and vcs are copied
     * through their own clone().
     */
    @Override
    protected Object clone()
    {
    	SgCoordRef newcref = new SgCoordRef();

    	newcref.active		= this.active;

        newcref.falseX = this.falseX;
        newcref.falseY = this.falseY;
        newcref.xyUnits = this.xyUnits;
        newcref.xyCRound = this.xyCRound;
        newcref.xyHalfSU = this.xyHalfSU;

        newcref.falseZ = this.falseZ;			// z false origin
        newcref.zUnits = this.zUnits;			// z units (inverse of scale factor)
        newcref.zCRound = this.zCRound;		// rounding constant for 32 bits
        newcref.zHalfSU = this.zHalfSU;		// half of stor unit

        newcref.falseM = this.falseM;			// m false origin
        newcref.mUnits = this.mUnits;			// m units (inverse of scale factor)
        newcref.mCRound = this.mCRound;		// rounding constant for 32 bits
        newcref.mHalfSU = this.mHalfSU;		// half of stor unit

        newcref.xyClusterTol	= this.xyClusterTol;
        newcref.zClusterTol		= this.zClusterTol;
        newcref.mClusterTol		= this.mClusterTol;
        // A null cs, or one that is neither type, leaves newcref.cs at the null set by the
        // constructor.
        if (cs instanceof PeGeogcs)
        {
            PeGeogcs temp = (PeGeogcs)cs;
            newcref.cs = (PeGeogcs)temp.clone();
        }
        else if (cs instanceof PeProjcs)
        {
            PeProjcs temp = (PeProjcs)cs;
            newcref.cs = (PeProjcs)temp.clone();
        }

        // A null vcs stays null in the copy.
        if(vcs != null)
        {
        	newcref.vcs = (PeVertcs) vcs.clone();
        }

        // String is immutable, so sharing the reference is enough.
        newcref.projection_str = this.projection_str;
        newcref.srId = this.srId;
    	newcref.objectFlags = this.objectFlags;
    	newcref.localFlags = this.localFlags;
    	
    	return newcref;
    }

    /**
     * Same result as clone() but typed as SgCoordRef, so callers need no cast; a field added to
     * the class has to be copied here, in clone() and in cloneCoordRef to keep all three in step.
     */
    SgCoordRef copy()
    {
    	SgCoordRef newcref = new SgCoordRef();

    	newcref.active		= this.active;

        newcref.falseX = this.falseX;
        newcref.falseY = this.falseY;
        newcref.xyUnits = this.xyUnits;
        newcref.xyCRound = this.xyCRound;
        newcref.xyHalfSU = this.xyHalfSU;

        newcref.falseZ = this.falseZ;			// z false origin
        newcref.zUnits = this.zUnits;			// z units (inverse of scale factor)
        newcref.zCRound = this.zCRound;		// rounding constant for 32 bits
        newcref.zHalfSU = this.zHalfSU;		// half of stor unit

        newcref.falseM = this.falseM;			// m false origin
        newcref.mUnits = this.mUnits;			// m units (inverse of scale factor)
        newcref.mCRound = this.mCRound;		// rounding constant for 32 bits
        newcref.mHalfSU = this.mHalfSU;		// half of stor unit

        newcref.xyClusterTol	= this.xyClusterTol;
        newcref.zClusterTol		= this.zClusterTol;
        newcref.mClusterTol		= this.mClusterTol;
        if (cs instanceof PeGeogcs)
        {
            PeGeogcs temp = (PeGeogcs)cs;
            newcref.cs = (PeGeogcs)temp.clone();
        }
        else if (cs instanceof PeProjcs)
        {
            PeProjcs temp = (PeProjcs)cs;
            newcref.cs = (PeProjcs)temp.clone();
        }

        if(vcs != null)
        {
        	newcref.vcs = (PeVertcs) vcs.clone();
        }

        newcref.projection_str = this.projection_str;
        newcref.srId = this.srId;
    	newcref.objectFlags = this.objectFlags;
    	newcref.localFlags = this.localFlags;
    	
    	return newcref;
    }

    /**
     * Writes src's fields into an existing newcref instead of allocating one. cs and vcs in
     * newcref are replaced only when src has a copyable one. If src.cs is null or of another type,
     * newcref keeps whatever cs it already held; the same applies to vcs.
     */
    static void cloneCoordRef(SgCoordRef src, SgCoordRef newcref)
    {
    	newcref.active		= src.active;

        newcref.falseX = src.falseX;
        newcref.falseY = src.falseY;
        newcref.xyUnits = src.xyUnits;
        newcref.xyCRound = src.xyCRound;
        newcref.xyHalfSU = src.xyHalfSU;

        newcref.falseZ = src.falseZ;			// z false origin
        newcref.zUnits = src.zUnits;			// z units (inverse of scale factor)
        newcref.zCRound = src.zCRound;		// rounding constant for 32 bits
        newcref.zHalfSU = src.zHalfSU;		// half of stor unit

        newcref.falseM = src.falseM;			// m false origin
        newcref.mUnits = src.mUnits;			// m units (inverse of scale factor)
        newcref.mCRound = src.mCRound;		// rounding constant for 32 bits
        newcref.mHalfSU = src.mHalfSU;		// half of stor unit

        newcref.xyClusterTol	= src.xyClusterTol;
        newcref.zClusterTol		= src.zClusterTol;
        newcref.mClusterTol		= src.mClusterTol;
        if (src.cs instanceof PeGeogcs)
        {
            PeGeogcs temp = (PeGeogcs)src.cs;
            newcref.cs = (PeGeogcs)temp.clone();
        }
        else if (src.cs instanceof PeProjcs)
        {
            PeProjcs temp = (PeProjcs)src.cs;
            newcref.cs = (PeProjcs)temp.clone();
        }

        if(src.vcs != null)
        {
        	newcref.vcs = (PeVertcs) src.vcs.clone();
        }

        newcref.projection_str = src.projection_str;
        newcref.srId = src.srId;
    	newcref.objectFlags = src.objectFlags;
    	newcref.localFlags = src.localFlags;
    }

    /**
     * The new object is handed to SgCoordRefCreate before being returned; a nonzero code is
     * thrown, so the caller never receives an object whose create step failed.
     */
    public static SgCoordRef create() throws SgException
    {
        SgCoordRef cref = new SgCoordRef();
        int rc = ShpCref.SgCoordRefCreate(cref);

        if(rc != 0)
            throw new SgException(rc);
        return cref;
    }

    public void free() throws SgException
    {
        ShpCref.SgCoordRefFree(this);
    }

    /**
     * Order matters: the target is first initialised by SgCoordRefCreate (throwing on failure),
     * and only then does SgCoordRefDuplicate copy this object into it.
     */
    public SgCoordRef duplicate() throws SgException
    {
        SgCoordRef tgtCoordRef = new SgCoordRef();
        int rc = ShpCref.SgCoordRefCreate(tgtCoordRef);
        if(rc != 0)
            throw new SgException(rc);

        ShpCref.SgCoordRefDuplicate(this, tgtCoordRef);
        return tgtCoordRef;
    }

    /**
     * Works on a clone of cs rather than cs itself; ShpCref fills the clone, and its WKT text is
     * parsed into the public PeCoordinateSystem type. Returns null when cs is null or the WKT
     * cannot be parsed.
     */
    public PeCoordinateSystem getCoordSys() throws SgException
    {
    	PeCoordinateSystem system = null;
    	PeCoordsys cs;

    	if(this.cs != null)
    	{
    		cs = (PeCoordsys) this.cs.clone();
    		int rc = ShpCref.SgCoordRefGetCoordSys(this, cs);
    		if(rc != 0)
    		{
    			throw new SgException(rc);
    		}
    	}
    	else
    	{
    		cs = null;
    	}

    	if (cs != null)
    	{
    		// The WKT round trip is what converts the engine-level PeCoordsys into the public
    		// PeCoordinateSystem type.
    		String WKT = cs.toString();
    		try
    		{
    			system = PeCoordinateSystem.fromString(WKT);
    		}
			catch (PeProjectionException e)
			{
				// unparsable WKT yields null
			}
    	}
    	return system;
    }

    /**
     * Same steps as getCoordSys but returns the filled engine-level clone itself, with no WKT
     * conversion; null when cs is null.
     */
    public PeCoordsys getCoordsys() throws SgException
    {
    	PeCoordsys cs;

    	if(this.cs != null)
    	{
    		cs = (PeCoordsys) this.cs.clone();
    		int rc = ShpCref.SgCoordRefGetCoordSys(this, cs);
    		if(rc != 0)
    		{
    			throw new SgException(rc);
    		}
    	}
    	else
    	{
    		cs = null;
    	}

    	return cs;
    }

    /**
     * Vertical counterpart of getCoordSys: clones vcs, lets SgCoordRefGetVertCS fill it, then
     * parses its WKT into a PeVertCS; null when vcs is null or parsing fails.
     */
    public PeVertCS getVertCS() throws SgException
    {
    	PeVertCS cs = null;
    	PeVertcs vcs;

    	if(this.vcs != null)
    	{
    		vcs = (PeVertcs) this.vcs.clone();
    		int rc = ShpCref.SgCoordRefGetVertCS(this, vcs);
    		if(rc != 0)
    		{
    			throw new SgException(rc);
    		}
    	}
    	else
    	{
    		vcs = null;
    	}

    	if (vcs != null)
    	{
    		String WKT = vcs.toString();
    		try
    		{
    			cs = PeVertCS.fromString(WKT);
    		}
			catch (PeProjectionException e)
			{
				// unparsable WKT yields null
			}
    	}
    	return cs;
    }

    /**
     * Returns the filled PeVertcs clone without WKT conversion; null when no vertical system is
     * set.
     */
    public PeVertcs getVertcs() throws SgException
    {
    	PeVertcs vcs;

    	if(this.vcs != null)
    	{
    		vcs = (PeVertcs) this.vcs.clone();
    		int rc = ShpCref.SgCoordRefGetVertCS(this, vcs);
    		if(rc != 0)
    		{
    			throw new SgException(rc);
    		}
    	}
    	else
    	{
    		vcs = null;
    	}

    	return vcs;
    }

    /**
     * The StringBuffer serves as an out parameter filled by ShpCref; it is read only after a zero
     * return code.
     */
    public String getDescription() throws SgException
    {
        StringBuffer pDescription=new StringBuffer();
        int rc=ShpCref.SgCoordRefGetDescription(this, pDescription);
        if(rc!=0){
            throw new SgException(rc);
        }

        return pDescription.toString();
    }

    /**
     * LONG acts as an out parameter; its val is read only after the call reports success.
     */
    public int getId() throws SgException
    {
        LONG projCoordSysId=new LONG();
        int rc=ShpCref.SgCoordRefGetId(this, projCoordSysId);
        if(rc!=0){
            throw new SgException(rc);
        }

        return projCoordSysId.val;
    }

    /**
     * Result layout: index 0 is the false m origin, index 1 the m units.
     */
    public double[] getM() throws SgException
    {
        double[] mValues = new double[2];

        LFLOAT pFalseM=new LFLOAT();
        LFLOAT pMUnits=new LFLOAT();

        int rc = ShpCref.SgCoordRefGetM(this, pFalseM, pMUnits);
        if (rc != 0)
            throw new SgException(rc);

        mValues[0]= pFalseM.val;
        mValues[1]= pMUnits.val;

        return mValues;
    }

    /**
     * Result layout: index 0 is the minimum m value, index 1 the maximum.
     */
    public double[] getMRange() throws SgException
    {

        double[] mRange = new double[2];

        LFLOAT pMinValue=new LFLOAT();
        LFLOAT pMaxValue=new LFLOAT();

        int rc = ShpCref.SgCoordRefGetMRange(this, pMinValue, pMaxValue);
        if (rc != 0)
            throw new SgException(rc);

        mRange[0]=pMinValue.val;
        mRange[1]=pMaxValue.val;

        return mRange;
    }

    /**
     * Reads the id through ShpCref, not from the srId field directly.
     */
    public int getSrId() throws SgException
    {

        LONG srId=new LONG();
        int rc=ShpCref.SgCoordRefGetSrId(this, srId);
        if(rc!=0){
            throw new SgException(rc);
        }

        return srId.val;
    }

    public int getPrecision() throws SgException
    {

        LONG precision=new LONG();
        int rc=ShpCref.SgCoordRefGetPrecision(this, precision);
        if(rc!=0){
            throw new SgException(rc);
        }

        return precision.val;
    }

    public int getVertCSId() throws SgException
    {

        LONG vcsId=new LONG();
        int rc=ShpCref.SgCoordRefGetVertCSId(this, vcsId);
        if(rc!=0){
            throw new SgException(rc);
        }

        return vcsId.val;
    }

    /**
     * Result layout: index 0 falseX, 1 falseY, 2 xyUnits, each taken from its LFLOAT holder after
     * a zero return code.
     */
    public double[] getXY() throws SgException
    {

        double[] xyValues = new double[3];

        LFLOAT pFalseX=new LFLOAT();
        LFLOAT pFalseY=new LFLOAT();
        LFLOAT pXYUnits=new LFLOAT();

        int rc = ShpCref.SgCoordRefGetXY(this, pFalseX, pFalseY, pXYUnits);
        if (rc != 0)
            throw new SgException(rc);

        xyValues[0]= pFalseX.val;
        xyValues[1]= pFalseY.val;
        xyValues[2]= pXYUnits.val;

        return xyValues;
    }

    /**
     * A fresh envelope is passed in and returned once ShpCref has filled it.
     */
    public SgShapeEnvelope getXYEnvelope() throws SgException
    {
        SgShapeEnvelope extent = new SgShapeEnvelope();
        int rc = ShpCref.SgCoordRefGetXYEnvelope(this, extent);
        if (rc != 0)
            throw new SgException(rc);

        return extent;
    }

    /**
     * Result layout: index 0 is the false z origin, index 1 the z units.
     */
    public double[] getZ() throws SgException
    {
        double[] zValues = new double[2];

        LFLOAT pFalseZ=new LFLOAT();
        LFLOAT pZUnits=new LFLOAT();

        int rc = ShpCref.SgCoordRefGetZ(this, pFalseZ, pZUnits);
        if (rc != 0)
            throw new SgException(rc);

        zValues[0]= pFalseZ.val;
        zValues[1]= pZUnits.val;

        return zValues;
    }

    /**
     * Result layout: index 0 is the minimum z value, index 1 the maximum.
     */
    public double[] getZRange() throws SgException
    {
        double[] zRange = new double[2];

        LFLOAT pMinValue=new LFLOAT();
        LFLOAT pMaxValue=new LFLOAT();

        int rc = ShpCref.SgCoordRefGetZRange(this, pMinValue, pMaxValue);
        if (rc != 0)
            throw new SgException(rc);

        zRange[0]=pMinValue.val;
        zRange[1]=pMaxValue.val;

        return zRange;
    }

    /**
     * Converts the public PeCoordinateSystem to an engine PeCoordsys by printing and reparsing its
     * WKT. An engine PeProjectionException during parsing becomes SG_FAILURE. A null argument
     * throws NullPointerException at toString().
     */
    public void setCoordSys(PeCoordinateSystem cs) throws SgException
    {
    	String WKT = cs.toString();
    	try
    	{
	    	PeCoordsys pcs = PeCoordsys.fromString(WKT);
	        int rc = ShpCref.SgCoordRefSetCoordSys(this, pcs);
	        if(rc != 0)
	            throw new SgException(rc);
    	}
    	catch(com.esri.sde.sdk.pe.engine.PeProjectionException e)
    	{
        	throw new SgException(SgException.SG_FAILURE);
    	}
    }

    /**
     * Passes the engine object straight to ShpCref with no conversion step.
     */
    public void setCoordsys(PeCoordsys cs) throws SgException
    {
        int rc = ShpCref.SgCoordRefSetCoordSys(this, cs);
        if(rc != 0)
            throw new SgException(rc);
    }

    /**
     * Vertical counterpart of setCoordSys: WKT is reparsed into a PeVertcs, and parse failure
     * becomes SG_FAILURE.
     */
    public void setVertCS(PeVertCS vcs) throws SgException
    {
    	String WKT = vcs.toString();
    	try
    	{
    		PeVertcs v = PeVertcs.fromString(WKT);
    		int rc = ShpCref.SgCoordRefSetVertCS(this, v);
    		if(rc != 0)
    			throw new SgException(rc);
    	}
    	catch(com.esri.sde.sdk.pe.engine.PeProjectionException e)
    	{
    		throw new SgException(SgException.SG_FAILURE);
    	}
    }

    public void setVertcs(PeVertcs vcs) throws SgException
    {
    	int rc = ShpCref.SgCoordRefSetVertCS(this, vcs);
    	if(rc != 0)
    		throw new SgException(rc);
    }


    /**
     * This and the following setters pass their arguments unchanged to the matching ShpCref
     * routine and throw its code when it is nonzero.
     */
    public void setByDescription(String pDescription) throws SgException
    {
        int rc=ShpCref.SgCoordRefSetByDescription(this, pDescription);
        if(rc!=0){
            throw new SgException(rc);
        }
    }

    public void setById(int projCoordSysId) throws SgException
    {
        int rc=ShpCref.SgCoordRefSetById(this, projCoordSysId);
        if(rc!=0){
            throw new SgException(rc);
        }
    }

    public void setVertCSById(int vertCSId) throws SgException
    {
        int rc=ShpCref.SgCoordRefSetVertCSById(this, vertCSId);
        if(rc!=0){
            throw new SgException(rc);
        }
    }

    public void setM(double falseM, double mUnits) throws SgException
    {
        int rc=ShpCref.SgCoordRefSetM(this, falseM, mUnits);
        if(rc!=0){
            throw new SgException(rc);
        }
    }

    public void setMByRange(double minMValue, double maxMValue) throws SgException
    {
        int rc=ShpCref.SgCoordRefSetMByRange(this, minMValue, maxMValue);
        if(rc!=0){
            throw new SgException(rc);
        }
    }

    /**
     * Goes through ShpCref, unlike the plain field setters further down.
     */
    public void setSrId(int srId) throws SgException
    {
        int rc=ShpCref.SgCoordRefSetSrId(this, srId);
        if(rc!=0){
            throw new SgException(rc);
        }
    }

    public void setPrecision(int precision) throws SgException
    {
        int rc=ShpCref.SgCoordRefSetPrecision(this, precision);
        if(rc!=0){
            throw new SgException(rc);
        }
    }

    public void setXY(double falseX, double falseY, double xyUnits) throws SgException
    {
        int rc=ShpCref.SgCoordRefSetXY(this, falseX, falseY, xyUnits);
        if(rc!=0){
            throw new SgException(rc);
        }
    }

    public void setXYByEnvelope(SgShapeEnvelope extent) throws SgException
    {
        int rc=ShpCref.SgCoordRefSetXYByEnvelope(this, extent);
        if(rc!=0){
            throw new SgException(rc);
        }
    }

    public void setZ(double falseZ, double zUnits) throws SgException
    {
        int rc=ShpCref.SgCoordRefSetZ(this, falseZ, zUnits);
        if(rc!=0){
            throw new SgException(rc);
        }
    }

    public void setZByRange(double minZValue, double maxZValue) throws SgException
    {
        int rc=ShpCref.SgCoordRefSetZByRange(this, minZValue, maxZValue);
        if(rc!=0){
            throw new SgException(rc);
        }
    }

    /**
     * Equivalent to isEqualEx(coordRefB, 0); the boolean from ShpCref is returned directly with no
     * error code to check.
     */
    public boolean isEqual(SgCoordRef coordRefB) throws SgException
    {
        int testCode = 0;
        boolean isEqual = ShpCref.SgCoordRefIsEqualEx(this, coordRefB, testCode);
        return isEqual;
    }

    public boolean isEqualEx(SgCoordRef coordRefB, int testCode) throws SgException
    {
        boolean isEqual = ShpCref.SgCoordRefIsEqualEx(this, coordRefB, testCode);
        return isEqual;
    }

    /**
     * Never returns false. A zero code returns true, and any other code throws SgException, so
     * callers detect incompatibility by catching the exception.
     */
    public boolean highBasicCompatible(SgCoordRef coordRefB, boolean testZs, boolean testMs) throws SgException
    {
        int ret = ShpCref.SgCoordrefHighBasicCompatible(this, coordRefB, testZs, testMs);
        if (ret != 0)
        	throw new SgException(ret);
        	
        return true;
    }


    /**
     * Wraps each caller array starting at index 0 and passes the wrappers with numPoints to
     * ShpCref; a nonzero code is thrown.
     */
    public void snapPointArray(SgSimpleShapePoint[] pointArray, double[] zArray, double[] mArray, int numPoints) 
    		throws SgException
    {
        SgSimpleShapePointArray pptr = new SgSimpleShapePointArray();
        LFLOATArray zptr = new LFLOATArray();
        LFLOATArray mptr = new LFLOATArray();
        pptr.wrap(pointArray, 0);
        zptr.wrap(zArray, 0);
        mptr.wrap(mArray, 0);
    	
        int rc = ShpCref.SgCoordRefSnapPointArray(this, pptr, zptr, mptr, numPoints);
        if(rc != 0)
            throw new SgException(rc);
    }

    /**
     * This and the following getters return the fields directly, with no ShpCref call.
     */
    public double getFalseX()
   	{
   		return falseX;
   	}

    public double getFalseY()
	{
		return falseY;
	}

    public double getXYUnits()
	{
		return xyUnits;
	}

    public double getXYCRound()
	{
		return xyCRound;
	}

    public double getXYHalfSU()
	{
		return xyHalfSU;
	}

    public double getXYClusterTol()
	{
		return xyClusterTol;
	}

    public double getFalseZ()
	{
		return falseZ;
	}

    public double getZUnits()
	{
		return zUnits;
	}

    public double getZCRound()
	{
		return zCRound;
	}

    public double getZHalfSU()
	{
		return zHalfSU;
	}

    public double getZClusterTol()
	{
		return zClusterTol;
	}

    public double getFalseM()
	{
		return falseM;
	}

    public double getMUnits()
	{
		return mUnits;
	}

    public double getMCRound()
	{
		return mCRound;
	}

    public double getMHalfSU()
	{
		return mHalfSU;
	}

    public double getMClusterTol()
	{
		return mClusterTol;
	}

	/**
	 * These setters assign the fields directly, without validation and without recomputing related
	 * values such as the rounding or half-storage-unit fields.
	 */
	public void setFalseX(double falsex)
	{
		this.falseX = falsex;
	}

	public void setFalseY(double falsey)
	{
		this.falseY = falsey;
	}

	public void setXYUnits(double xyunits)
	{
		this.xyUnits = xyunits;
	}

	public void setXYCRound(double xycround)
	{
		this.xyCRound = xycround;
	}

	public void setXYHalfSU(double xyhalfsu)
	{
		this.xyHalfSU = xyhalfsu;
	}

	public void setXYClusterTol(double xyclustertol)
	{
		this.xyClusterTol = xyclustertol;
	}

	public void setFalseZ(double falsez)
	{
		this.falseZ = falsez;
	}

	public void setZUnits(double zunits)
	{
		this.zUnits = zunits;
	}

	public void setZCRound(double zcround)
	{
		this.zCRound = zcround;
	}

	public void setZHalfSU(double zhalfsu)
	{
		this.zHalfSU = zhalfsu;
	}

	public void setZClusterTol(double zclustertol)
	{
		this.zClusterTol = zclustertol;
	}

	public void setFalseM(double falsem)
	{
		this.falseM = falsem;
	}

	public void setMUnits(double munits)
	{
		this.mUnits = munits;
	}

	public void setMCRound(double mcround)
	{
		this.mCRound = mcround;
	}

	public void setMHalfSU(double mhalfsu)
	{
		this.mHalfSU = mhalfsu;
	}

	public void setMClusterTol(double mclustertol)
	{
		this.mClusterTol = mclustertol;
	}

	/**
	 * Sets only projection_str, unlike setByDescription, which goes through ShpCref.
	 */
	public void setDescription(String projstr)
	{
		this.projection_str = projstr;
	}

};
