/*
 * One step of an extended entry: a geographic transformation plus the direction it is applied in,
 * 0 forward or 1 reverse.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeGeogtran;

public final class PeGTlistExtendedGTs
{
	PeGeogtran m_geogtran 			= null;
	int    m_direction 	        = 0;


    PeGTlistExtendedGTs() {}

    //====================================================

/**
 * Returns the direction flag.
 */
public int getDirection()
{
    return m_direction;
}



//====================================================

/**
 * Returns the geographic transformation.
 */
public PeGeogtran getGeogtran()
{
    return m_geogtran;
}
}
