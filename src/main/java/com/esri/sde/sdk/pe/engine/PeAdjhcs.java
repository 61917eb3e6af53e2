/*
 * Holds a named combination of a coordinate system, an htmethod, an array and a unit. It is built
 * either by the public constructor or by fromString, which tokenizes well known text and hands the
 * token list to parse. parse walks the tokens by nesting level, passes each recognized sub-node to
 * its component class's parse, and continues from the index that call returns. The object owns its
 * four components: clone copies each one, Delete deletes each one, and toString writes them back
 * in a fixed order. Status 1 marks a constructed object and status 2 a parsed one.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeAdjhcs extends PeObject
{
    //===================================================================
    //    Private Data:
    //
    private PeHeader mHdr;
    /**
     * Either a PeProjcs or a PeGeogcs after parsing, since both branches of parse store into this
     * one field.
     */
    private PeCoordsys mCoordsys;
    private PeHTMethod mHTMethod;
    private PeArray mArray;
    private PeUnit mUnit;

    //-------------------------------------------
    //  Constructors/Destructors:
    //
    PeAdjhcs()
    {
        // Leaves all four components null, so an instance made here is only usable once parse has
        // filled it.
        init();
    }

    /**
     * The name may be null, but a non-null name of 64 or more characters is rejected. The
     * components are then checked for null in the order coordsys, array, method, unit, and the
     * first null one decides the thrown code.
     */
    public PeAdjhcs(
            String name,
            PeCoordsys coordsys,
            PeHTMethod method,
            PeArray array,
            PeUnit unit)
            throws PeProjectionException
    {
        if (name != null)
        {
            if (name.length() >= 64)
                throw new PeProjectionException("PeAdjhcs()", 354, name);
        }
        if (coordsys == null || !(coordsys instanceof PeCoordsys))
            throw new PeProjectionException("PeAdjhcs()", 338);
        if (array == null || !(array instanceof PeArray))
            throw new PeProjectionException("PeAdjhcs()", 325);
        if (method == null || !(method instanceof PeHTMethod))
            throw new PeProjectionException("PeAdjhcs()", 336);
        if (unit == null || !(unit instanceof PeUnit))
            throw new PeProjectionException("PeAdjhcs()", 324);

        // Runs only after every check has passed, so a rejected call never builds a header.
        init();

        mHdr.setName(name);
        mHdr.setStatus(1);
        mHTMethod = method;
        mCoordsys = coordsys;
        mArray = array;
        mUnit = unit;
    }

    /**
     * Null or empty text throws. If the tokenizer returns a nonzero result, no object is built and
     * null is returned.
     */
    public static PeAdjhcs fromString(String wkt) throws PeProjectionException
    {
        if (wkt == null || wkt.equals(""))
            throw new PeProjectionException("PeAdjhcs.fromString()", 456);

        PeAdjhcs adjhcs = null;
        PeTokenList list = new PeTokenList();
        if (list.parse(wkt, "adjhcs") == 0)
        {
            adjhcs = new PeAdjhcs();
            adjhcs.parse(list, 0);
            // The token list is released only after parse has returned normally.
            list.Delete();
        }

        return adjhcs;
    }
    
    private void init()
    {
        // A fresh header per object, so clones and parsed objects never share name or status.
        mHdr = new PeHeader(131072);
        mHTMethod = null;
        mCoordsys = null;
        mArray = null;
        mUnit = null;
    }

    /**
     * Deletes itself.
     */
    public void Delete()
    {
        // The header is dropped, and each owned component is deleted before its reference is
        // cleared. Once this has run, getName, getStatus, getType and toString throw
        // NullPointerException.
        mHdr = null;
        if (mCoordsys != null)
        {
            mCoordsys.Delete();
        }
        mCoordsys = null;
        if (mHTMethod != null)
        {
            mHTMethod.Delete();
        }
        mHTMethod = null;
        if (mArray != null)
        {
            mArray.Delete();
        }
        mArray = null;
        if (mUnit != null)
        {
            mUnit.Delete();
        }
        mUnit = null;
    }

    //-------------------------------------------
    //  Operations:
    //
    /**
     *  Clones itself.
     */
    public PeObject clone()
    {
        // A deep copy: each component is cloned, so the copy can be deleted without affecting this
        // object. It needs all four components to be non-null.
        PeAdjhcs adjhcs = new PeAdjhcs();
        adjhcs.mHdr = (PeHeader) mHdr.clone();
        adjhcs.mCoordsys = (PeCoordsys) mCoordsys.clone();
        adjhcs.mHTMethod = (PeHTMethod) mHTMethod.clone();
        adjhcs.mArray = (PeArray) mArray.clone();
        adjhcs.mUnit = (PeUnit) mUnit.clone();

        return adjhcs;
    }

    public PeArray getArray()
    {
        return mArray;
    }

    /**
     * An adjhcs carries no authority, so getAuth always gives null, getCode always gives -1, and
     * setAuth and setCode ignore their input.
     */
    public PeAuthority getAuth()
    {
        return null;
    }
    
    public int getCode()
    {
        return -1;
    }

    public PeCoordsys getCoordsys()
    {
        return mCoordsys;
    }

    public PeHTMethod getHTMethod()
    {
        return mHTMethod;
    }

    public String getName()
    {
        return mHdr.getName();
    }

    public int getStatus()
    {
        return mHdr.getStatus();
    }

    public int getType()
    {
        return mHdr.getType();
    }

    public PeUnit getUnit()
    {
        return mUnit;
    }

    /**
     *  Is Equal?
     */
    public boolean isEqual(PeAdjhcs adjhcs)
    {
        boolean bEqual = false;

        if (adjhcs != null)
        {
            // Compares the names with PeString.equals and then each component through its own
            // isEqual, stopping at the first mismatch. This object's components must be non-null.
            if (PeString.equals(getName(), adjhcs.getName()) &&
                    mCoordsys.isEqual(adjhcs.mCoordsys) &&
                    mHTMethod.isEqual(adjhcs.mHTMethod) &&

                    mArray.isEqual(adjhcs.mArray) &&
                    mUnit.isEqual(adjhcs.mUnit))
            {
                bEqual = true;
            }
        }

        return bEqual;
    }

    public boolean isEqual(PeObject obj)
    {
        // Any non-PeAdjhcs argument, including null, compares unequal.
        if (obj != null && obj instanceof PeAdjhcs)
            return isEqual((PeAdjhcs) obj);
        else
            return false;
    }

    public void setAuth(PeAuthority auth)
    {
    }

    public void setCode(int code, String peStdsName, String peStdsVersion)
    {
    }

    public void setStatus(int status)
    {
        mHdr.setStatus(status);
    }

    /*
     *    p a r s e
     *
     *    Parse WKT into Mapping Object.
     *
     */
    int parse(PeTokenList list, int start) throws PeProjectionException
    {
        // Initializations.
        String name = null;
        PeCoordsys coordsys = null;
        PeHTMethod method = null;
        PeArray array = null;
        PeUnit unit = null;

        // Check for offset to be in range.
        if (start >= list.getSize())
            throw new PeProjectionException("PeAdjhcs.parse()", 462,
                    PeConvert.itoa(start));

        // Tokens of this node are the keyword plus every following token nested deeper than it;
        // the first token at level0 or shallower ends the node.
        int level0 = list.getLevel(start);

        // Count tokens for this node.
        int tokens = 1;
        // For example, with adjhcs at level 0, a name at level 1 and a unit node at levels 1 and
        // 2, the loop stops at the next level-0 token. A node needs at least the keyword and a
        // name.
        for (int i = start + 1; i < list.getSize() && list.getLevel(i) > level0; i++, tokens++)
            ;

        // Count tokens, must be 2 or more.
        if (tokens < 2)
            throw new PeProjectionException("PeAdjhcs.parse()", 459);

        // Look for the adjhcs keyword.
        if (! PeString.equals(list.getString(start), "adjhcs"))
            throw new PeProjectionException("PeAdjhcs.parse()", 466, 
                    "adjhcs");

        // Verify the the next item is on the right level.
        int token = start + 1;

        // Make sure that level for the string name is correct.
        int level1 = level0 + 1;
        // The name must sit directly under the keyword; a deeper token here means the text is
        // malformed.
        if (list.getLevel(token) > level1)
            throw new PeProjectionException("PeAdjhcs.parse()", 465);

        // Parse the name string.
        name = list.getString(token);
        // From here each pass of the loop consumes one whole child node, because every component
        // parse returns the index just past its own node.
        token++;

        // Get the rest of the parameters.
        while (token < start + tokens)
        {
            // Make sure this parameter is before end of the list.
            if (list.getLevel(token) < level1)
                throw new PeProjectionException(
                        "PeAdjhcs.parse()", 460);

            // Parse the parameter.
            if (PeString.equals(list.getString(token),
                    "projcs"))
            {
                // Parse Projected coordinate system.
                if (coordsys != null)
                    throw new PeProjectionException(
                            "PeAdjhcs.parse()", 404);

                // projcs and geogcs share one slot and one duplicate check, so a second coordinate
                // system of either kind throws.
                PeProjcs projcs = new PeProjcs();
                token = projcs.parse(list, token);
                coordsys = projcs;

            }
            else if (PeString.equals(
                    list.getString(token), "geogcs"))
            {
                // Parse Geographic coordinate system.
                if (coordsys != null)
                    throw new PeProjectionException(
                            "PeAdjhcs.parse()", 404);

                PeGeogcs geogcs = new PeGeogcs();
                token = geogcs.parse(list, token);
                coordsys = geogcs;

            }
            else if (PeString.equals(
                    list.getString(token), "htmethod"))
            {
                // Parse htmethod.
                if (method != null)
                    throw new PeProjectionException(
                            "PeAdjhcs.parse()", 407);

                // A repeated htmethod, array or unit node throws its own duplicate code rather
                // than replacing the earlier one.
                method = new PeHTMethod();
                token = method.parse(list, token);

            }
            else if (PeString.equals(
                    list.getString(token), "array"))
            {
                // Parse array.
                if (array != null)
                    throw new PeProjectionException(
                            "PeAdjhcs.parse()", 402);

                array = new PeArray();
                token = array.parse(list, token);

            }
            else if (PeString.equals(list.getString(token), "unit"))
            {
                // Parse unit.
                if (unit != null)
                    throw new PeProjectionException(
                            "PeAdjhcs.parse()", 416);

                unit = new PeUnit();
                token = unit.parse(list, token);

            }
            else
            {
                // Skip unknown parameters, if any.
                int keyword = token;
                // An unknown keyword is skipped together with every token nested deeper than it,
                // stopping at the next sibling or at the end of this node.
                token++;
                for (; token < tokens + start; token++)
                {
                    if (list.getLevel(token) <= list.getLevel(keyword))
                        break;
                }
            }
        }

        // =================================
        // Check required parameters.

        if (coordsys == null)
            throw new PeProjectionException("PeAdjhcs.parse()", 429);
        // The missing-component checks run in the order coordinate system, method, array, unit, so
        // the first one missing in that order decides the thrown code.
        if (method == null)
            throw new PeProjectionException(
                    "PeAdjhcs.parse()", 436);
        if (array == null)
            throw new PeProjectionException("PeAdjhcs.parse()", 428);
        if (unit == null)
            throw new PeProjectionException("PeAdjhcs.parse()", 446);



        // =================================
        // Update data object.

        mHdr.setName(name);
        // Fields are assigned only after every check has passed, so a parse that throws leaves
        // this object's earlier state as it was.
        mHdr.setStatus(2);

        mCoordsys = coordsys;
        mHTMethod = method;
        mArray = array;
        mUnit = unit;

        // Index of the first token after this node, so that a parent parse can carry on from
        // there.
        return start + tokens;
    }

    /**
     * Get the String description representation of this object.
     *
     * @return The String form of this object in Well Known Text format.
     */
    public String toString()
    {
        return toString(0);
    }

    /**
     * Get the String description representation of this object.
     */
    public String toString(int options)
    {
        // Writes ADJHCS["name",coordsys,htmethod,array,unit] with the options passed down to each
        // component; the order is fixed whatever order the input used.
        return "adjhcs".toUpperCase()
                + '[' + '\"' + getName()
                + '\"' + ',' + mCoordsys.toString(options)
                + ',' + mHTMethod.toString(options)
                + ',' + mArray.toString(options)
                + ',' + mUnit.toString(options) + ']';
    }
}
