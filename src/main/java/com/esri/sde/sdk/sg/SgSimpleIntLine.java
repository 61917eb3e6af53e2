/*
 * Represents a segment between points p1 and p2, either standalone or as a window onto consecutive
 * points of a shared array; the constructors and wrap decide which backing fields are filled, and
 * setPts slides the window along ptArray.
 */
package com.esri.sde.sdk.sg;

/**
This internal class provides line functions in the "SG" routines.
"ZLINE" describes a line between two points.
*/
class SgSimpleIntLine
{
	SgSimpleIntPoint	p1;
	SgSimpleIntPoint	p2;
	SgSimpleIntPoint[]	ptArray;	//	not a copy
	SgSimpleIntPointArray	ptsArray;		//	not a copy
	int	ptptr;
    	SgSimpleIntPoint[]	ptArrayX;



	SgSimpleIntLine()
	{
		p1 = new SgSimpleIntPoint();
		p2 = new SgSimpleIntPoint();
	}

	SgSimpleIntLine(SgSimpleIntPoint p1, SgSimpleIntPoint p2)
	{
		this.p1 = p1;
		this.p2 = p2;
    		ptArray = new SgSimpleIntPoint[] { p1, p2 };
    		ptsArray = null;
	}

	SgSimpleIntLine(SgSimpleIntPointArray pts)
	{
		p1 = pts.get(0);
		p2 = pts.get(1);
    		ptArray = null;
    		ptsArray = pts;
	}

	ZLINE toZLine()
	{
		return new ZLINE(p1.x, p1.y, p2.x, p2.y);
	}

	protected Object clone()
	{
		SgSimpleIntLine	newline = new SgSimpleIntLine();
		newline.p1 = p1.copy();
		newline.p2 = p2.copy();
		return newline;
	}


	/**
	 * Copies only the two endpoints; the backing arrays and ptptr stay unset in the new line.
	 */
	SgSimpleIntLine copy()
	{
		SgSimpleIntLine	newline = new SgSimpleIntLine();
		newline.p1 = p1.copy();
		newline.p2 = p2.copy();
		return newline;
	}


	SgSimpleIntPoint[] getArray()
	{
		return( new SgSimpleIntPoint[] { p1, p2 } );
	}


	SgSimpleIntLine(SgSimpleIntPoint[] ptArray, int ptIdx)
	{
		p1 = ptArray[ptIdx];
		p2 = ptArray[ptIdx + 1];
    		this.ptArray = new SgSimpleIntPoint[] { p1, p2 };	//	not a copy
    		ptsArray = null;
    		this.ptptr = ptIdx;
    		this.ptArrayX = ptArray;
	}


	/**
	 * Points ptArray at the full array, unlike the indexed constructor, which keeps only a
	 * two-element array, so setPts can later move to any index up to length minus two.
	 */
	void wrap(SgSimpleIntPoint[] ptArray, int ptIdx)
	{
		ptptr = ptIdx;
		ptArrayX = ptArray;
		p1 = ptArray[ptIdx];
		p2 = ptArray[ptIdx+1];
    		this.ptArray = ptArray;
    		ptsArray = new SgSimpleIntPointArray();
    		ptsArray.wrap(ptArray, ptIdx);
	}


	void setPts(int ptIdx)
	{
		ptptr = ptIdx;
		p1 = ptArray[ptIdx];
		p2 = ptArray[ptIdx+1];
	}
}
