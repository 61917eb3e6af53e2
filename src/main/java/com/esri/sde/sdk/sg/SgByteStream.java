/*
 * Pairs a byte array with a current index. put writes at that index without advancing it, so
 * callers must call next afterwards.
 */
package com.esri.sde.sdk.sg;

class SgByteStream
{
    byte buf[];
    int  ptr;                      // an index into the byte buffer

    SgByteStream()
    {
	buf = null;
	ptr = 0;
    }

    SgByteStream(byte b[])
    {
	buf = b;
	ptr = 0;
    }

    SgByteStream(byte [] b, int c)
    {
	buf = b;
	ptr = c;
    }

    void wrap(byte [] b, int c)
    {
	buf = b;
	ptr = c;
    }

    void put(byte b)
    {
	buf[ptr] = b;
    }
    
    void next()
    {
	ptr++;
    }

    /**
     * This is the size of the whole array, not the bytes left past ptr.
     */
    int length()
    {
	return buf.length;
    }
}
