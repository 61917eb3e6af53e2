package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeGCSExtent;
import com.esri.sde.sdk.pe.engine.PeGeogtran;

/**
 * One candidate geographic transformation gathered by PeGTlistExtended, with its extents and
 * the codes of its two geographic coordinate systems.
 */
final class PeGT
{
	/**
	 * Package-private fields with no accessors; code in this package sets them directly.
	 */
	PeGeogtran m_gt;
	PeGCSExtent[] m_extents;
	PeGCSExtent m_gt_extent;
	boolean m_has_metadata;
	int m_intersect_mode;
	int m_code;
	double m_accuracy;
	int m_cs1code;
	int m_cs2code;
}
