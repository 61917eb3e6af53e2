package com.esri.sde.sdk.pe.factory;

/**
 *
* Holds supported object codechange information.
 *
 */
public class PeFactoryCodechange
{

	/**
	 * Object type code.
	 */
	int type;

	/**
	 * Authority code.
	 */
	int code;

	/**
	 * Authority name string.
	 */
	String authName;

	/**
	 * Autority name version string.
	 */
	String authVer;

	/**
	 * Queries codechange database and returns new codes.
	 * 
	 * @param fromType
	 *          Object type of the code provided.
	 * @param fromCode
	 *          Coding key of the from object.
	 * @param from
	 *          Codechange object to query for the code.
	 * @param to
	 *          Codechange object to retrieve the code.
	 * 
	 * @return The result of the codechange database query.
	 */
	static public int queryChange(final int fromType, final int fromCode,
		final PeFactoryCodechange from, final PeFactoryCodechange to)
	{
		// from and to are passed through to the database query, which fills in the result fields.
		return PeFactoryDatabase.queryCodechange(fromType, fromCode, from, to);
	}

	/**
	 * Authority name string.
	 */
	public String getAuthName()
	{
		return this.authName;
	}

	/**
	 * Autority name version string.
	 */
	public String getAuthVer()
	{
		return this.authVer;
	}

	/**
	 * Authority code.
	 */
	public int getCode()
	{
		return this.code;
	}

	/**
	 * Object type code.
	 */
	public int getType()
	{
		return this.type;
	}

}
