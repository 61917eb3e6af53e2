/*
 * Holds a named list of doubles, built by the constructor or parsed from well known text through
 * fromString and parse, and written back by toString. The constructor, clone and setValues copy
 * the values into the object's own array, but getValues hands out that array itself, so changes
 * made through it change this object. Status 1 marks a constructed array and status 2 a parsed
 * one.
 */
package com.esri.sde.sdk.pe.engine;

public final class PeArray extends PeObject
{
    //===================================================================
    //    Private Data:
    //
    private PeHeader mHdr;
    /**
     * Count of meaningful entries in mValues; toString and isEqual read only this many.
     */
    private int mNumValues;
    private double[] mValues;

    //-------------------------------------------
    //  Constructors/Destructors:
    //
    PeArray()
    {
        init();
    }

    /**
     * numValues must be from 1 to 16 and values must be non-null. Only the first numValues entries
     * are copied, and a shorter values array makes System.arraycopy throw an index exception.
     */
    public PeArray(
            String name,
            int numValues,
            double[] values)
            throws PeProjectionException
    {
        if (name != null)
        {
            if ( name.length() >= 64 )
                throw new PeProjectionException( "PeArray()", 354, name );
        }
        if (!((numValues > 0) && (numValues <= 16)))
            throw new PeProjectionException("PeArray()", 310);
        if (values == null)
            throw new PeProjectionException("PeArray()", 326);

        init();

        mHdr.setName(name);
        mHdr.setStatus(1);
        mNumValues = numValues;
        mValues = new double[mNumValues];
        System.arraycopy(values, 0, mValues, 0, mNumValues);
    }

    /**
     * Null text throws. If the tokenizer returns a nonzero result, null is returned without
     * parsing.
     */
    public static PeArray fromString(String wkt) throws PeProjectionException
    {
        if (wkt == null)
            throw new PeProjectionException("PeArray.fromString()", 456);

        PeArray array = null;
        PeTokenList list = new PeTokenList();
        if (list.parse(wkt, "array") == 0)
        {
            array = new PeArray();
            array.parse(list, 0);
            list.Delete();
        }
        return array;
    }

    public static PeArray getDefaultArray(PeHTMethod method)
    {
        // The default values for an htmethod come from the PeHTMethList table, not from this
        // class.
        return PeHTMethList.getDefaultArray(method);
    }

    private void init()
    {
        mHdr = new PeHeader(262144);
        mNumValues = 0;
        mValues = null;
    }

    /**
     * Deletes itself.
     */
    public void Delete()
    {
        //  Reset all parameters.
        mHdr.Delete();
        // With the header released, getName, getStatus, getType and toString throw
        // NullPointerException afterwards.
        mHdr = null;
        mNumValues = 0;
        mValues = null;
    }

    //-------------------------------------------
    //  Operations:
    //
    /**
     * Creates an instance of itself.
     */
    public PeObject clone()
    {
        // The values are copied into a new array so that the clone and the original never share
        // storage.
        PeArray array = new PeArray();
        array.mNumValues = mNumValues;
        array.mValues = new double[array.mNumValues];
        System.arraycopy(mValues, 0, array.mValues, 0, array.mNumValues);
        
        array.mHdr = (PeHeader) mHdr.clone();
        return array;
    }

    public PeAuthority getAuth()
    {
        return null;
    }

    public int getCode()
    {
        return -1;
    }

    public String getName()
    {
        return mHdr.getName();
    }

    public int getNumValues()
    {
        return mNumValues;
    }

    public int getStatus()
    {
        return mHdr.getStatus();
    }

    public int getType()
    {
        return mHdr.getType();
    }

    public double[] getValues()
    {
        return mValues;
    }

    /**
     *  Is Equal?
     */
    public boolean isEqual(PeArray array)
    {
        boolean bEqual = false;

        if (array != null)
        {
            // Names must match under PeString.equals and the counts must agree before any value is
            // compared.
            if (PeString.equals(getName(), array.getName()) &&
                    mNumValues == array.mNumValues)
            {
                bEqual = true;
                for (int ii = 0; ii < mNumValues; ii++)
                {
                    // Exact == comparison, so 0.0 and -0.0 count as equal, while a NaN entry makes
                    // two arrays unequal even to themselves.
                    if (mValues[ii] != array.mValues[ii])
                    {
                        bEqual = false;
                        break;
                    }
                }
            }
        }

        return bEqual;
    }

    public boolean isEqual(PeObject obj)
    {
        if (obj != null && obj instanceof PeArray)
            return isEqual((PeArray) obj);
        else
            return false;
    }

    public void setAuth(PeAuthority auth)
    {
    }

    public void setCode(int code, String peStdsName, String peStdsVersion)
    {
    }

    public void setName(String name)
    {
        mHdr.setName(name);
    }

    public void setStatus(int status)
    {
        mHdr.setStatus(status);
    }

    /**
     * Unlike the constructor, this applies no 1 to 16 check. A count of zero or less leaves
     * mValues null while storing the count as given.
     */
    public void setValues(int numValues, double[] values)
    {
        mValues = null;
        mNumValues = numValues;
        mValues = null;
        if (mNumValues > 0)
        {
            mValues = new double[mNumValues];
            System.arraycopy(values, 0, mValues, 0, mNumValues);
        }
    }

    /*
     * Parse WKT into PeArray Object.
     */
    int parse(PeTokenList list, int start) throws PeProjectionException
    {
        // Initializations.
        String name;
        int values = 0;
        double[] value = null;

        // Check for offset to be in range.
        if (start >= list.getSize())
            throw new PeProjectionException("PeArray.parse()", 462,
                    PeConvert.itoa(start));

        // The node spans the keyword plus every following token nested deeper than it.
        int level0 = list.getLevel(start);

        // Count tokens for this node.
        int tokens = 1;
        for (int i = start + 1; i < list.getSize() && list.getLevel(i) > level0; i++, tokens++)
        {
            ;
        }

        // Count tokens, must be at least 3.
        if (tokens < 3)
            throw new PeProjectionException("PeArray.parse()", 459);

        // Look for the array keyword.
        if (! PeString.equals(list.getString(start), "array"))
            throw new PeProjectionException("PeArray.parse()", 466, 
                    "array");

        // Verify the the next item is on the right level.
        int token = start + 1;

        // Make sure that level for the name is correct.
        int level1 = level0 + 1;
        // The name and the count must both sit directly under the keyword.
        if (list.getLevel(token) > level1)
            throw new PeProjectionException("PeArray.parse()", 465);

        // Parse name.
        name = list.getString(token);
        token++;

        // Make sure that level for the number of values is correct.
        if (list.getLevel(token) > level1)
            throw new PeProjectionException(
                    "PeArray.parse()", 448);

        // Parse number of values.
        values = PeConvert.atoi(list.getString(token));
        // The node must hold exactly the keyword, the name, the count and then count numbers, so
        // count + 3 must equal tokens. For example, ARRAY["a",2,1.5,2.5] gives tokens 5 and count
        // 2. A count over 16 is rejected, matching the constructor's limit.
        value = new double[values];

        // check if there's enough values
        if (values + 3 != tokens || values > 16)
            throw new PeProjectionException("PeArray.parse()", 425);

        int index = token + 1;

        // Get values from node.
        for (int i = 0; i < values; i++)
        {
            // Make sure this parameter is before end of the list.
            if (list.getLevel(index + i) < level1)
                throw new PeProjectionException(
                        "PeArray.parse()", 460);

            // Each value is converted with PeConvert.atod after its level check, so a value nested
            // too shallowly throws before it is stored.
            value[i] = PeConvert.atod(list.getString(index + i));
        }

        // Update data object.
        mHdr.setName(name);
        // The header and values are set only after every value has parsed, so a failed parse
        // leaves the earlier contents.
        mHdr.setStatus(2);

        mNumValues = values;
        mValues = value;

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
        // Writes ARRAY["name",count,v1,...] using Java's double formatting, so 1.5 prints as 1.5
        // and 1e-7 as 1.0E-7.
        String buffer = "array".toUpperCase() + '[' + '\"' +
                getName() + '\"' + ',' + mNumValues;

        for (int i = 0; i < mNumValues; i++)
        {
            buffer += "," + mValues[i];
        }
        buffer += ']';

        return buffer;
    }
}
