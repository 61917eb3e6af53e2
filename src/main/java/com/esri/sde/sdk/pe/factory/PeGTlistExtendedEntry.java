package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeGeogtran;

/**
 * This class handles the definition of an extended geographic transformations entry.
 * An entry has:
 * <ul>
 * <li>Intersect mode: the intersection between the application extent and the transformations.
 * <li>Percent: the intersected area of the transformation extents.
 * <li>Accuracy: the sum of the accuracies of the chained transformations.
 * <li>Steps: the number (1 or 2) of chained geographic transformations.
 * </ul>
 */
public final class PeGTlistExtendedEntry
{

    int m_steps 					= 0;
    int m_intersect_mode			= 0;
    double m_percent				= 0.0;
    double m_accuracy				= 0.0;
    PeGTlistExtendedGTs[] m_entries = null;


    /**
     * Constructor.
     */
    PeGTlistExtendedEntry() {}

    //====================================================
    
    /**
     * Deletes each entry of the list.
     * @param array Array of extended_GT_list entries.
     */
    public static void Delete(PeGTlistExtendedEntry[] array)
    {
        int i;

        if(array == null)
        {
            return;
        }

        for(i = 0; i < array.length; i++)
        {
            // Every element must be non-null or a NullPointerException follows.
            array[i].Delete();
        }
    }


    /**
     * Deletes the object by releasing its geographic transformations.
     */
    public void Delete()
    {
        int i;

        if(this == null)
        {
            return;
        }

        // Only the first m_steps slots are cleared; m_entries must hold at least that many.
        for(i = 0; i < m_steps; i++)
        {
            m_entries[i].m_geogtran = null;
        }

        m_entries = null;
    }



    //====================================================

    /**
     * Clones the GTlistExtendedEntry object.
     */
    @Override
    public PeGTlistExtendedEntry clone()
    {
        PeGTlistExtendedEntry clone = null;
        int i;

        if(this != null)
        {
            clone = new PeGTlistExtendedEntry();

            clone.m_steps 			= m_steps;
            clone.m_intersect_mode 	= m_intersect_mode;
            clone.m_percent 		= m_percent;
            clone.m_accuracy 		= m_accuracy;

            // Each step's geogtran is cloned, so the copy can be deleted without affecting the
            // source entry.
            clone.m_entries = new PeGTlistExtendedGTs[clone.m_steps];
            for(i=0; i<clone.m_steps; i++)
            {
                // for each extended_GT_entries
            	clone.m_entries[i] = new PeGTlistExtendedGTs();
            	clone.m_entries[i].m_geogtran = (PeGeogtran) m_entries[i].m_geogtran.clone();
            	clone.m_entries[i].m_direction = m_entries[i].m_direction;
            }
        }
        return clone;
    }


    //====================================================

    /**
     * Returns the global accuracy.
     */
    public double getAccuracy()
    {
        return m_accuracy;
    }



    //====================================================

    /**
     * Returns the extended_GT entry list.
     */
    public PeGTlistExtendedGTs[] getEntries()
    {
        return m_entries;
    }



    //====================================================

    /**
     * Returns the overall intersect mode.
     */
    public int getIntersect_mode()
    {
        return m_intersect_mode;
    }



    //====================================================

    /**
     * Returns the intersection value between the extent of transformation and the application extent.
     */
    public double getPercent()
    {
        return m_percent;
    }



    //====================================================

    /**
     * Returns the available steps for the chained transformations.
     */
    public int getSteps()
    {
        return m_steps;
    }
}
