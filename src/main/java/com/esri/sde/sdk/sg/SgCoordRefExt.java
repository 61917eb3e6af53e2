/*
 * Static helpers that read or write an SgCoordRef's objectFlags and localFlags masks. Each throws
 * SgException with SG_INVALID_COORDREF_OBJECT for a null coordRef before touching the field. Being
 * protected static, they are reachable from this package and from subclasses.
 */
package com.esri.sde.sdk.sg;

public class SgCoordRefExt {
	
	protected static void setObjectFlags(SgCoordRef coordRef, int objectFlag) throws SgException
	{
		if (coordRef == null)
			throw new SgException(SgException.SG_INVALID_COORDREF_OBJECT);
		coordRef.objectFlags = objectFlag;
	}

	protected static void setLocalFlags(SgCoordRef coordRef, int localFlag) throws SgException
	{
		if (coordRef == null)
			throw new SgException(SgException.SG_INVALID_COORDREF_OBJECT);
		coordRef.localFlags = localFlag;
	}

	protected static int getObjectFlags(SgCoordRef coordRef) throws SgException
	{
		if (coordRef == null)
			throw new SgException(SgException.SG_INVALID_COORDREF_OBJECT);
		return coordRef.objectFlags;
	}

	protected static int getLocalFlags(SgCoordRef coordRef) throws SgException
	{
		if (coordRef == null)
			throw new SgException(SgException.SG_INVALID_COORDREF_OBJECT);
		return coordRef.localFlags;
	}
}
