package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeGeogtran;

/**
*
* Geographic Transform List Entry class. Instances of this object are returned by
* the PeGTList functions, {@link PeGTlist#getGTlist},and contain the geographic transform information identifying the
* geographic transform path between two specified coordsys objects.
* 
*/
public final class PeGTlistEntry {

    /**
     * The direction defaults of -1 stay only on entries not filled by getGTlist.
     */
    int m_steps = 0;
    int m_dir1 = -1;
    int m_dir2 = -1;

    int m_code1 = 0;
    int m_code2 = 0;

    /**
     * These references are taken from the extended list without copying, and delGTlist deletes
     * them through this entry.
     */
    PeGeogtran m_geogtran1 = null;
    PeGeogtran m_geogtran2 = null;

    /**
     * Constructor.
     */
    PeGTlistEntry() {
    }

    /**
     *
     * @return code of the first geographic transform in the sequence.
     */
    public int getCode1() {
        return this.m_code1;
    }

    /**
     *
     * @return code of the second geographic transform in the sequence.
     */
    public int getCode2() {
        return this.m_code2;
    }

    /**
     *
     * @return the geographic transform direction in the transformation sequence.
     */
    public int getDir1() {
        return this.m_dir1;
    }

    /**
     *
     * @return the geographic transform direction in the transformation sequence.
     */
    public int getDir2() {
        return this.m_dir2;
    }

    /**
     *
     * @return first geographic transform in the sequence.
     */
    public PeGeogtran getGeogtran1() {
        return this.m_geogtran1;
    }

    /**
     *
     * @return second geographic transform in the sequence.
     */
    public PeGeogtran getGeogtran2() {
        return this.m_geogtran2;
    }

    /**
     *
     * @return the number of geographic transformations in the sequence.
     */
    public int getSteps() {
        return this.m_steps;
    }
}
