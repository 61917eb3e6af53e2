package com.esri.sde.sdk.pe.engine;

/**
 * A datum name and its MGRS lettering index.
 */
final class mgrs_name_index
{
	String m_name;
	int m_index;

	/**
	 * Package-private, so rows are built only inside this package.
	 */
	mgrs_name_index (String name, int index)
	{
		m_name = name;
		m_index = index;
	}
}
