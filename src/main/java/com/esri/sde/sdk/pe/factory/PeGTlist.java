/*
 * Turns the extended geographic transformation search into simple entries of one or two
 * transformations. getGTlist builds that array, and delGTlist later deletes the transformations it
 * holds.
 */
package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeCoordsys;
import com.esri.sde.sdk.pe.engine.PeInteger;

/**
 * 
 * A <em><strong>sde pe</strong> Standard GeoTransformation list</em> container class.
 *  
 *
 */
public final class PeGTlist {
    /**
     * Deletes each entry's transformations and clears the references, so a second call on the same
     * array skips them; a null array does nothing.
     */
    public static void delGTlist(final PeGTlistEntry[] gtlist)  {
        if  (gtlist == null) return;
        
        for (int i = 0; i < gtlist.length; i++)  {
            if (gtlist[i].m_geogtran1 != null)   {
                gtlist[i].m_geogtran1.Delete();
                gtlist[i].m_geogtran1 = null;
            }
            if  (gtlist[i].m_geogtran2 != null)  {
                gtlist[i].m_geogtran2.Delete();
                gtlist[i].m_geogtran2 = null;
            }
        }

	}


    public static PeGTlistEntry[] getGTlist(final PeCoordsys insys,
                                            final PeCoordsys outsys,
                                            final int maxresults,
                                            final PeInteger status) {
        
        PeGTlistEntry[] results_gtlist = null;
        // The extended search does the lookup, and this method only reshapes its results, keeping
        // their count and order; a null result is returned as null.
        PeGTlistExtendedEntry[] results = PeGTlistExtended.getGTlist(insys, outsys, maxresults, 0, null, status);
        
        if (results == null)
            return (null);
        
        results_gtlist = new PeGTlistEntry[results.length];
        for (int i = 0; i < results_gtlist.length; i++) {

            PeGTlistEntry be = new PeGTlistEntry();
            results_gtlist[i] = be;

            be.m_steps = results[i].m_steps;

            be.m_geogtran1 = results[i].m_entries[0].m_geogtran;
            be.m_dir1 = results[i].m_entries[0].m_direction;
            be.m_code1 = PeFactory.getCode(be.m_geogtran1);

            // A one-step path leaves the second slot empty with direction and code 0, not the
            // entry's default direction of -1. Any other step count reads the second extended
            // entry.
            if (results[i].m_steps == 1) {
                be.m_geogtran2 = null;
                be.m_dir2 = 0;
                be.m_code2 = 0;
            } else {
                be.m_geogtran2 = results[i].m_entries[1].m_geogtran;
                be.m_dir2 = results[i].m_entries[1].m_direction;
                be.m_code2 = PeFactory.getCode(be.m_geogtran2);
            }
        }
        return (results_gtlist);
	}
    
    
}
