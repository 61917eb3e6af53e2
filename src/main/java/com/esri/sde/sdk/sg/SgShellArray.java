/*
 * Views an SgShell array from an offset, so get(i) reads element ptr+i; init clears the view.
 */
package com.esri.sde.sdk.sg;

class SgShellArray extends SgArrays
{
	SgShell[] array = null;

	SgShellArray() 
	{
		super(0);
	}

	void wrap(SgShell[] data, int index)
	{
		ptr = index;
		array = data;
	}

	SgShell get(int index)
	{
		return( (array != null) ? array[ptr+index] : null );
	}

	void init()
	{
		ptr = 0;
		array = null;
	}
}
