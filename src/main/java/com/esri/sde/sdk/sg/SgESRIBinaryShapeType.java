/*
 * Wraps a single int type code in val, which is zero when none is given.
 */
package com.esri.sde.sdk.sg;

public class SgESRIBinaryShapeType
{
	int val;
	
	public SgESRIBinaryShapeType()
	{
		val = 0;
	}

	public SgESRIBinaryShapeType(int type)
	{
		val = type;
	}
}
