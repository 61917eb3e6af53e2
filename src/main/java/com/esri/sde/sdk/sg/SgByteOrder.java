/*
 * Records a byte order both as an int code and as a little-endian flag. The values come either
 * from the platform's native order or from a code the caller passes in.
 */
package com.esri.sde.sdk.sg;

import java.nio.ByteOrder;

class SgByteOrder
{
 
	boolean                IS_LITTLE_ENDIAN;
	int			val;

	SgByteOrder()
	{
	    ByteOrder byteorder = ByteOrder.nativeOrder();
	    if(byteorder == ByteOrder.BIG_ENDIAN)
	    {
	        IS_LITTLE_ENDIAN = false;
	        val = Sg.eSgBigEndian;
	    }
	    else if(byteorder == ByteOrder.LITTLE_ENDIAN)
	    {
	        IS_LITTLE_ENDIAN = true;
	        val = Sg.eSgLittleEndian;
	    }
	}

	SgByteOrder(int byteOrder)
	{
		val = byteOrder;
        // Any nonzero code counts as little-endian, so 1 and, for example, 5 both set the flag.
        if(val == 0)
           IS_LITTLE_ENDIAN = false;
        else
           IS_LITTLE_ENDIAN = true;
	}
}
