package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeArrays;
import com.esri.sde.sdk.pe.engine.PeCoordsys;
import com.esri.sde.sdk.pe.engine.PeGCSExtent;
import com.esri.sde.sdk.pe.engine.PeGTTransformations;
import com.esri.sde.sdk.pe.engine.PeGeogcs;
import com.esri.sde.sdk.pe.engine.PeGeogtran;
import com.esri.sde.sdk.pe.engine.PeInteger;
import com.esri.sde.sdk.pe.engine.PeMacros;
import com.esri.sde.sdk.pe.engine.PeMetadata;
import com.esri.sde.sdk.pe.engine.PeProjcs;
import com.esri.sde.sdk.pe.engine.PeUnit;

import java.util.Arrays;
import java.util.Vector;

//======================= GTLIST_EXTENDED        ============================

/**
 * This class generates lists of pre-defined geographic transformations that are available for a 
 * given two geographic coordinate systems, either as a single step or chained in two steps.
 */
public final class PeGTlistExtended
{

    //====================================================

    public final static int PE_GTLIST_OPTS_NONE 		= 0x0000;
    /**
     * Option flags are bits and may be combined with bitwise OR, e.g. USABLE | PARTIAL gives
     * 0x0003.
     */
    public final static int PE_GTLIST_OPTS_USABLE 		= 0x0001;
    public final static int PE_GTLIST_OPTS_PARTIAL 		= 0x0002;
    public final static int PE_GTLIST_OPTS_FULLGRID 	= 0x0004;
    public final static int PE_GTLIST_OPTS_UNKONTOP		= 0x0008; // Put unknown transformations on top of the list

    //====================================================

    /**
     * Creates the geographic transformation of the factory object and adds it to the list,
     * unless its extent does not intersect the application extent.
     */
    private static void addGTtoList(Vector<PeGT> list, 
    		PeFactoryObjGeogtran obj, 
    		PeGCSExtent app_extent, 
    		int m_code,
    		int options)
    {
    	PeGT 	gt;
    	PeGeogtran geog;
    	PeMetadata md;
    	int i_mode;
    	double accuracy;
    	PeGCSExtent[] extents = {new PeGCSExtent(),new PeGCSExtent()};
    	PeGCSExtent current_extent;

    	// A code of zero or less has no metadata entry, so the transformation gets no extent and
    	// an accuracy of 0.
    	if(m_code > 0)
    	{
    		md = PeFactory.metadata(128, m_code);
    	}
    	else
    	{
    		md = null;
    	}

    	if(md != null)
    	{
    		current_extent = md.getGCSExtent();
    		accuracy = md.getAccuracy();
    	}
    	else
    	{
    		current_extent = null;
    		accuracy = 0;
    	}

    	/*
    	 * Check the transformation extent against the application extent.
    	 */
    	if(app_extent != null)
    	{
    	// The intersection parts are written into extents, which later feed the area sums in
    	// addMatch.
    	i_mode = PeGCSExtent.gcs_extent_intersect(app_extent, current_extent, extents);

    	// With PARTIAL set, modes 2 and 3 are treated as no intersection, so only transformations
    	// with other modes pass.
    	if(((options & PE_GTLIST_OPTS_PARTIAL) != 0))
    	{
    		switch (i_mode) 
    		{
    		case 2:
    		case 3:
    			i_mode = 0;
    			break;
    		default:
    			break;
    		}
    	}

    	switch (i_mode) 
    	{
    	case 2:
    	case 3:
    		// For these macro methods a mode of 2 or 3 also rejects the transformation, whatever
    		// the options.
    		switch(obj.mMacroMethod)
    		{
    		case 9613:
    		case 9615:
    		case 109613:
    			i_mode = 0;
    			break;
    		default:
    			break;
    		}
    		break;
    	default:
    		break;
    	}

    	// A rejected transformation must release the metadata it fetched, since nothing else will
    	// hold it.
    	if (i_mode == 0) 
    	{
    		if (md != null) 
    		{
    			md.Delete();
    		}
    		return;
    	}
    	}
    	else
    	{
    		// Without an application extent the extents are cleared and the mode is 0, yet the
    		// transformation is still added; the mode-0 reject only applies when an extent was
    		// given.
    		extents[0].clear();
    		extents[1].clear();
    		i_mode = 0;
    	}

    	// If creation fails, md fetched above is not attached to anything.
    	geog = (PeGeogtran)PeFactoryCreateObj.create(obj);
    	if(geog == null)
    		return;

    	geog.setMetadata(md);

    	gt = new PeGT();
    	gt.m_gt = geog;
    	gt.m_extents = extents;
    	gt.m_gt_extent = current_extent;
    	// addMatch only tests two chained extents against each other when both steps have
    	// metadata, because current_extent is null otherwise.
    	gt.m_has_metadata 	= (md != null) ? true : false;
    	gt.m_intersect_mode = i_mode;
    	gt.m_code = m_code;
    	gt.m_accuracy = accuracy;

    	// The GCS codes are cached so getMatches can compare integers instead of objects.
    	gt.m_cs1code = geog.getGeogcs1().getCode();
    	gt.m_cs2code = geog.getGeogcs2().getCode();
    	list.add(gt);

    }

    //====================================================

    /**
     * Adds an entry of one or two steps to the list, unless the extents of both
     * transformations are known and do not intersect.
     */
    private static void addMatch(Vector<PeGTlistExtendedEntry> list, int steps, int dir1, int dir2,
        PeGT gt1, PeGT gt2)
    {
    	PeGTlistExtendedEntry entry;
    	PeGTlistExtendedGTs entriesArray[];
    	PeGCSExtent[] extents = {new PeGCSExtent(),new PeGCSExtent()};
    	int mode;
    	double accuracy;
    	double percent = 0.0;

    	// A chain is dropped only when both extents are known and disjoint; an unknown extent
    	// never blocks a match.
    	if(gt2 != null && gt1.m_has_metadata && gt2.m_has_metadata)
    	{
    		if (PeGCSExtent.gcs_extent_intersect(gt1.m_gt_extent, gt2.m_gt_extent, extents) 
    				== 0) 
    			return;
    	}
    	if(gt2 != null)
    	{
    		// Chained accuracies add, e.g. 1.5 and 2.0 give 3.0.
    		accuracy = gt1.m_accuracy + gt2.m_accuracy;

    		// Mode 1 on either step makes the whole chain mode 1; otherwise the weaker (smaller)
    		// mode wins.
    		if((gt1.m_intersect_mode == 1) || (gt2.m_intersect_mode == 1))
    			mode = 1;
    		else
    		{
    			mode = PeMacros.PE_MIN(gt1.m_intersect_mode, gt2.m_intersect_mode);
    			// The four pairings sum the WGS84 area where the two steps' application-extent
    			// parts overlap; extents is overwritten by each call, so each sum must follow its
    			// call.
    			PeGCSExtent.gcs_extent_intersect(gt1.m_extents[0], 
    											 gt2.m_extents[0], extents);
    			percent += extents[0].extentAreaWGS84()
    					 + extents[1].extentAreaWGS84();
    			PeGCSExtent.gcs_extent_intersect(gt1.m_extents[0], 
    											 gt2.m_extents[1], extents);
    			percent += extents[0].extentAreaWGS84()
    					 + extents[1].extentAreaWGS84();
    			PeGCSExtent.gcs_extent_intersect(gt1.m_extents[1], 
    											 gt2.m_extents[0], extents);
    			percent += extents[0].extentAreaWGS84()
    					+ extents[1].extentAreaWGS84();
    			PeGCSExtent.gcs_extent_intersect(gt1.m_extents[1], 
    											 gt2.m_extents[1], extents);
    			percent += extents[0].extentAreaWGS84()
    					+ extents[1].extentAreaWGS84();
    		}
    	}
    	else
    	{
    			mode = gt1.m_intersect_mode;
    			percent += gt1.m_extents[0].extentAreaWGS84()
    					+ gt1.m_extents[1].extentAreaWGS84();
    			accuracy = gt1.m_accuracy;
    	}

    	entry = new PeGTlistExtendedEntry();
    	if(entry == null)
    		return;
    	// Only the first slot is filled for one step; gt2 must be non-null when steps is 2.
    	entriesArray = new PeGTlistExtendedGTs[steps];
    	if(entriesArray != null)
    	{
    		entry.m_entries = entriesArray;
    		entry.m_steps = steps;
    		entry.m_intersect_mode = mode;
    		entry.m_accuracy = accuracy;
    		entry.m_percent = percent;

    		entriesArray[0] = new PeGTlistExtendedGTs();
    		entriesArray[0].m_direction = dir1;
    		// Geogtrans are cloned so each entry owns its copies and can be deleted independently
    		// of the PeGT list.
    		entriesArray[0].m_geogtran = (PeGeogtran) gt1.m_gt.clone();

    		if(steps == 2)
    		{
    			entriesArray[1] = new PeGTlistExtendedGTs();
    			entriesArray[1].m_direction = dir2;
    			entriesArray[1].m_geogtran = (PeGeogtran) gt2.m_gt.clone();
    		}

    		list.add(entry);
    	}
    }


    //====================================================

    /**
     * Adds the geographic transformations of the given factory database that have status 4
     * and involve the requested GCS codes.
     */
    private static void addToGTVector(Vector<PeGT> list, int from_obj, PeGCSExtent app_extent,
        int steps, int options, int cs1, int cs2)
    {
        int i;
        int m_count;
        PeFactoryObj obj;
        PeFactoryObjGeogtran geo_obj;

        m_count = PeFactoryDatabase.count(from_obj, 128);
        for(i=0; i<m_count; i++)
        {
            obj = PeFactoryDatabase.get(from_obj, 128, i);
            if(obj == null)
            {
                continue;
            }

            geo_obj = (PeFactoryObjGeogtran)obj;
            if(geo_obj.mHdr.getStatus() != 4)
            {
                continue;
            }

            if(steps == 1)
            {
                // A one-step candidate must touch cs1 (if set) and also cs2 (if set), in either
                // direction.
                if(cs1 == 0 || cs1 == geo_obj.mMacroGeogcs1 || cs1 == geo_obj.mMacroGeogcs2)
                {
                    if(cs2 != 0)
                    {
                        if(cs2 != geo_obj.mMacroGeogcs1 && cs2 != geo_obj.mMacroGeogcs2)
                        {
                            continue;
                        }
                    }
                }
                else
                {
                    continue;
                }
            }
            else
            {
                // A two-step candidate only needs to touch one of cs1 or cs2, since the other end
                // is reached through a second transformation.
                if(cs1 != 0 && cs1 != geo_obj.mMacroGeogcs1 && cs1 != geo_obj.mMacroGeogcs2)
                {
                    if(cs2 != 0 && cs2 != geo_obj.mMacroGeogcs1 && cs2 != geo_obj.mMacroGeogcs2)
                    {
                        continue;
                    }
                }
            }

            addGTtoList(list, geo_obj, app_extent, geo_obj.mHdr.getCode(), options);
        }
    }



    //====================================================

    /**
     * Returns an extended_GT_list entry that describes the best geographic transformation between two coordinate systems.
     * <p>
     * @param in_cs1 The input coordinate system.
     * @param in_cs2 The output coordinate system.
     * @param steps The maximum number of chained geographic transformations (1 or 2).
     * @param options The options (combination of any one or more of the PE_GTLIST_OPTS_* flags).
     * @param extent The user-supplied extent.
     * @return A copy of the first entry of the sorted list, or null if none is found.
     */
    public static PeGTlistExtendedEntry find(PeCoordsys in_cs1, PeCoordsys in_cs2,
        int steps, int options, PeGCSExtent extent)
    {
        PeInteger max_return_entries = new PeInteger(1);
        PeGTlistExtendedEntry[] sorted_list;
        PeGTlistExtendedEntry returned_entry;

        sorted_list = getGTlist(in_cs1, in_cs2, steps, options, extent, max_return_entries);
        // Only one entry is requested, so the clone is of the best-sorted entry and the list is
        // then released.
        if(sorted_list == null || sorted_list.length == 0)
        {
            returned_entry = null;
        }
        else
        {
            returned_entry = sorted_list[0].clone();
            PeGTlistExtendedEntry.Delete(sorted_list);
        }

        return returned_entry;
    }



    //====================================================

    /**
     * Returns an extended_GT_list entry given the source, destination and steps.
     * <p>
     * @param src_cs The srouce coordinate system.
     * @param dst_cs The destination coordinate system.
     * @param geogtrans Array that holds the geographic transformations to chain.
     * @param steps The number of geographic transformations used in the result.
     * @return The extended_GT_list entry, or null if the transformations do not chain from source to destination.
     */
    public static PeGTlistExtendedEntry construct(PeCoordsys src_cs,
        PeCoordsys dst_cs,
        PeGeogtran[] geogtrans,
        int steps)
    {
        int ret_val = 1;
        int i;
        PeGeogcs src_gcs;
        PeGeogcs dst_gcs;
        PeGeogcs src_gcs1;
        PeGeogcs src_gcs2;
        PeGTlistExtendedEntry entry;

        if(src_cs == null || dst_cs == null || geogtrans == null)
        {
            return null;
        }

        // Type 1 is treated as a geographic system; anything else is cast to PeProjcs and fails
        // with a ClassCastException if it is not one.
        if(src_cs.getType() == 1)
        {
            src_gcs = (PeGeogcs)src_cs;
        }
        else
        {
            src_gcs = ((PeProjcs)src_cs).getGeogcs();
        }

        if(dst_cs.getType() == 1)
        {
            dst_gcs = (PeGeogcs)dst_cs;
        }
        else
        {
            dst_gcs = ((PeProjcs)dst_cs).getGeogcs();
        }

        entry = new PeGTlistExtendedEntry();
        entry.m_steps = steps;
        entry.m_intersect_mode = 4;
        entry.m_percent = 100.0;
        entry.m_accuracy = 0.0;

        // geogtrans must hold at least steps elements or an index exception follows.
        entry.m_entries = new PeGTlistExtendedGTs[steps];
        for(i=0; i<steps; i++)
        {
            entry.m_entries[i] = new PeGTlistExtendedGTs();
            entry.m_entries[i].m_geogtran = (PeGeogtran)geogtrans[i].clone();
            entry.m_entries[i].m_direction = 0;
        }

        // Walks the chain: each step must start where the previous ended, and its direction
        // records which side matched.
        for(i=0; i<steps; i++)
        {
            src_gcs1 = entry.m_entries[i].m_geogtran.getGeogcs1();
            src_gcs2 = entry.m_entries[i].m_geogtran.getGeogcs2();

            if(src_gcs.isEqual(src_gcs1))
            {
                entry.m_entries[i].m_direction = 0;
                src_gcs = src_gcs2;
            }
            else
            {
                if(src_gcs.isEqual(src_gcs2))
                {
                    entry.m_entries[i].m_direction = 1;
                    src_gcs = src_gcs1;
                }
                else
                {
                    break;
                }
            }
        }

        // Leaving early or ending on a GCS other than the destination means the chain is invalid;
        // the clones are released and null returned.
        if(i < steps || !(src_gcs.isEqual(dst_gcs)))
        {
            ret_val = 0;
            for(i=0; i<steps; i++)
            {
                entry.m_entries[i].m_geogtran.Delete();
            }
            entry.m_entries = null;
        }

        if(ret_val == 1)
        {
            return entry;
        }
        else
        {
            return null;
        }
    }


    //====================================================

    /**
     * Generates a list of extended geographic transformations possibilities.
     * <p>
     * This call will return an array of GT entries sorted in a best first order.
     * The extent is used to filter the transformations and to sort the result.
     * <p>
     * @param in_cs1  First input coordinate system.
     * @param in_cs2  Second input coordinate system.
     * @param steps  The number of steps (number of unitary geogtran included) for the sequence used.
     * 				 Value is clamped to the range 1 to 2, included.
     * @param options Filtering and sorting options :
     * 				  PE_GTLIST_OPTS_NONE (0x0000), PE_GTLIST_OPTS_USABLE (0x0001),
     * 				  PE_GTLIST_OPTS_PARTIAL (0x0002), PE_GTLIST_OPTS_FULLGRID (0x0004),
     * 				  PE_GTLIST_OPTS_UNKONTOP (0x0008).
     * @param extent  The extent used as an extra input for the list
     * @param out_obj_count  On input, the maximum number of entries to return (0 for all).
     *                       On output, the number of returned entries. May be null.
     * @return The extended geographic transformation entries found,
     *                       or null if both GCS are the same or a coordinate system is of an unsupported type.
     */
    public static PeGTlistExtendedEntry[] getGTlist(PeCoordsys in_cs1, PeCoordsys in_cs2,
        int steps, int options, PeGCSExtent extent, PeInteger out_obj_count)
    {
        int cs1code = 0;
        int cs2code = 0;
        int max_return_entries = 0;
        int m_count;
        Vector<PeGTlistExtendedEntry> entry_vector;
        Vector<PeGT> gt_vector;
        PeGeogcs cs1;
        PeGeogcs cs2;

        // The count is reset first so callers see 0 on every early null return.
        if(out_obj_count != null)
        {
            max_return_entries = out_obj_count.val;
            out_obj_count.val = 0;
        }

        if(steps > 2)
        {
            steps = 2;
        }
        else if(steps <= 1)
        {
            steps = 1;
        }

        /*
         * If extent have no surface, forget about it
         */
        if(extent != null && (PeMacros.PE_EQ(extent.getSLat(), extent.getNLat())
            || PeMacros.PE_EQ(extent.getLLon(), extent.getRLon())))
        {
            extent = null;
        }

        if(in_cs1 != null)
        {
            if(in_cs1 instanceof PeGeogcs)
            {
                cs1 = (PeGeogcs)in_cs1;
            }
            else if(in_cs1 instanceof PeProjcs)
            {
                cs1 = ((PeProjcs)in_cs1).getGeogcs();
            }
            else
            {
                return null;
            }

            cs1code = cs1.getCode();
        }

        if(in_cs2 != null)
        {
            if(in_cs2 instanceof PeGeogcs)
            {
                cs2 = (PeGeogcs)in_cs2;
            }
            else if(in_cs2 instanceof PeProjcs)
            {
                cs2 = ((PeProjcs)in_cs2).getGeogcs();
            }
            else
            {
                return null;
            }

            cs2code = cs2.getCode();
        }

        // Identical defined GCS codes need no transformation, so null rather than an empty array
        // is returned.
        if(cs1code != 0 && cs2code != 0)
        {
            /* 
             * If GCS are defined and identical, no transformation
             */
            if(cs1code == cs2code)
            {
                return null;
            }
        }

        /* 
         * If at least ONE GCS is undefined, only single steps are searched
         */
        if(cs1code == 0 || cs2code == 0)
        {
            steps = 1;
        }

        gt_vector = getGTVector(extent, steps, options, cs1code, cs2code);
        entry_vector = getMatches(gt_vector, steps, cs1code, cs2code);

        m_count = entry_vector.size();
        PeGTlistExtendedEntry[] entries_array = new PeGTlistExtendedEntry[m_count];
        for(int i = 0; i< m_count; i++)
        {
        	entries_array[i] = entry_vector.get(i);
        }
        
        /*
         * Sorting needs to be done...
         */
        if(entries_array.length > 1)
        {
        	// UNKONTOP picks a comparator that puts entries without known extents first.
        	if((options & PE_GTLIST_OPTS_UNKONTOP) == 0)
        	{
        		Arrays.sort(entries_array, new PeGTListExtendedSortCompareReg());
        	}
        	else
        	{
        		Arrays.sort(entries_array, new PeGTListExtendedSortCompareUnk());
        	}
        	
        }
        
        // Truncation happens after sorting, so the kept entries are the best ones.
        if(max_return_entries > 0 && max_return_entries < m_count)
        {
        	m_count = max_return_entries;
            PeGTlistExtendedEntry[] final_array = new PeGTlistExtendedEntry[m_count];
            for(int i = 0; i< m_count; i++)
            {
            	final_array[i] = entries_array[i];
            }
            entries_array = final_array;
        }
        if(out_obj_count != null)
        {
            out_obj_count.val = (entries_array == null) ? 0 : entries_array.length;
        }
        return entries_array;
    }



    //====================================================

    /**
     * Transforms an array of points from one geographic coordinate system to another geographic coordinate system
     * using the extended_GT_list entry.
     * @param extended_GT_list_entry The extended_GT_list entry to be used.
     * @param point_count The number of points.
     * @param points Array of interleaved point coordinates, transformed in place.
     * @param values Additional values passed to each transformation step.
     * @param direction 0 for forward, 1 for reverse.
     * @return The result of the last transformation step.
     */
    public static int geogToGeog(PeGTlistExtendedEntry extended_GT_list_entry, int point_count,
    								double[] points, double[] values, int direction)
    {
        int ret_val;
        // Points are interleaved x,y, so points must hold at least 2 * point_count values.
        double[][] points_2d = new double[point_count][2];

        PeArrays.toDoubleDimension(points, points_2d, point_count);

        ret_val = geogToGeog(extended_GT_list_entry, point_count, points_2d, values, direction);

        PeArrays.toSingleDimension(points_2d, points, point_count);

        return ret_val;
    }

    //====================================================
    
    /**
     * Transforms an array of points from one geographic coordinate system to another geographic coordinate system
     * using the extended_GT_list entry.
     * @param extended_GT_list_entry The extended_GT_list entry to be used.
     * @param point_count The number of points.
     * @param points Array of points, transformed in place.
     * @param values Additional values passed to each transformation step.
     * @param direction 0 for forward, 1 for reverse.
     * @return The result of the last transformation step.
     */
    public static int geogToGeog(PeGTlistExtendedEntry extended_GT_list_entry, int point_count,
								 double[][] points, 
								 double[] values, 
								 int direction)
    {
        int ret_val;
        int i;
        int steps;
        int step_direction;
        int dir1;
        int dir2;
        int idx;
        int next;
        PeGTlistExtendedGTs[] entries;
        PeGeogcs egcs;
        PeGeogcs egcs2;
        PeUnit eunit;
        PeUnit eunit2;
        double multiplier;

        ret_val = 0;

        if(extended_GT_list_entry == null || points == null || point_count <= 0)
        {
            return ret_val;
        }

        entries = extended_GT_list_entry.getEntries();

        for(steps = 0; steps < extended_GT_list_entry.getSteps(); steps++)
        {
            idx = (direction == 1) ? extended_GT_list_entry.getSteps() - 1 - steps : steps;
            next = (direction == 1) ? idx - 1 : idx + 1;
            step_direction = entries[idx].getDirection();
            // Reversing the whole chain flips each step's direction and runs the steps last to first.
            if(direction == 1)
            {
                step_direction = PeMacros.PE_TRANSFORM_REVERSE(step_direction);
            }
            ret_val = PeGTTransformations.geogToGeog(entries[idx].getGeogtran(),
                point_count, points, values, step_direction);

            if((steps + 1) < extended_GT_list_entry.getSteps())
            {
               dir1 = entries[idx].m_direction;
               dir2 = entries[next].m_direction;
               if(direction == 1)
               {
                   dir1 = PeMacros.PE_TRANSFORM_REVERSE(dir1);
                   dir2 = PeMacros.PE_TRANSFORM_REVERSE(dir2);
               }

               // The unit checked for each step is taken from the GCS chosen by its (possibly
               // reversed) direction.
               if(dir1 == 0)
               {
                   egcs = entries[idx].getGeogtran().getGeogcs2();
               }
               else
               {
                   egcs = entries[idx].getGeogtran().getGeogcs1();
               }

               if(dir2 == 0)
               {
                   egcs2 = entries[next].getGeogtran().getGeogcs1();
               }
               else
               {
                   egcs2 = entries[next].getGeogtran().getGeogcs2();
               }

               /*
                * Rescale the points when the units of consecutive steps differ
                */
               eunit = egcs.getUnit();
               eunit2 = egcs2.getUnit();
               // Points are rescaled between steps when units differ, e.g. degree factor over grad
               // factor gives 0.9.
               multiplier = eunit.getUnitFactor() / eunit2.getUnitFactor();

               if(!(PeMacros.PE_EQ(multiplier, 1.0)))
               {
                   for(i=0; i<point_count; i++)
                   {
                       points[i][1] *= multiplier;
                       points[i][0] *= multiplier;
                   }
               }
            }
        }
        return ret_val;
    }




    //====================================================

    /**
     * Collects the candidate geographic transformations from factory databases 2 and 1.
     */
    private static Vector<PeGT> getGTVector(PeGCSExtent app_extent, int max_steps, int options,
        int cs1, int cs2)
    {
        Vector<PeGT> gt_vector = new Vector<PeGT>();

        // Database 2 is searched before database 1, so its candidates come first in the list
        // before sorting.
        addToGTVector(gt_vector, 2, app_extent, max_steps, options, cs1, cs2);

        addToGTVector(gt_vector, 1, app_extent, max_steps, options, cs1, cs2);

        return gt_vector;
    }



    //====================================================

    /**
     * Builds the single and chained entries that lead from cs1 to cs2.
     */
    private static Vector<PeGTlistExtendedEntry> getMatches(Vector<PeGT> gt_vector, int max_steps,
        int cs1, int cs2)
    {
        PeGT gt1;
        PeGT gt2;
        int i;
        int j;
        Vector<PeGTlistExtendedEntry> entry_vector = new Vector<PeGTlistExtendedEntry>();

        for(i=0; i<gt_vector.size(); i++)
        {
            gt1 = gt_vector.get(i);

            // A forward match starts at cs1 on the transformation's first GCS; a reverse match
            // starts on its second.
            if(cs1 == 0 || cs1 == gt1.m_cs1code)
            {
                if(cs2 == 0 || cs2 == gt1.m_cs2code)
                {   
                    /*
                     * FORWARD
                     */
                    addMatch(entry_vector, 1, 
                    		0,
                    		0,
                    		gt1, null);

                }
                else if(max_steps == 2)
                {
                    for(j=0; j<gt_vector.size(); j++)
                    {
				        // A transformation is never chained with itself.
				        if(i == j)
				        {
				            continue;
				        }

                        gt2 = gt_vector.get(j);

                        // The second step may run forward or reversed, depending on which of its
                        // ends meets gt1's far end.
                        if(gt2.m_cs1code == gt1.m_cs2code && gt2.m_cs2code == cs2)
                        {
				            /*
				             * FORWARD/FORWARD
				             */
                            addMatch(entry_vector, 2,
                            		0,
                            		0,
                            		gt1, gt2);

                        }
                        else if(gt2.m_cs2code == gt1.m_cs2code && gt2.m_cs1code == cs2)
                        {
				            /*
				             * FORWARD/REVERSE
				             */
                            addMatch(entry_vector, 2,
                            		0,
                            		1,
                            		gt1, gt2);
                        }
                    }
                }
            }
            else if(cs1 == gt1.m_cs2code)
            {
                if(cs2 == 0 || cs2 == gt1.m_cs1code)
                {
                    /*
                     * REVERSE
                     */
                    addMatch(entry_vector, 1,
				            1,
				            1,
                    		gt1, null);
                }
                else if(max_steps == 2)
                {
                    for(j=0; j<gt_vector.size(); j++)
                    {
			            if(i == j)
			            {
			                continue;
			            }

                        gt2 = gt_vector.get(j);
                        if(gt2.m_cs1code == gt1.m_cs1code && gt2.m_cs2code == cs2)
                        {
			                /*
			                 * REVERSE/FORWARD
			                 */
                            addMatch(entry_vector, 2,
				                    1,
				                    0,
                            		gt1, gt2);
                        }
                        else if(gt2.m_cs2code == gt1.m_cs1code && gt2.m_cs1code == cs2)
                        {
			                /*
			                 * REVERSE/REVERSE
			                 */
                            addMatch(entry_vector, 2,
			                    	1,
			                    	1,
                            		gt1, gt2);
                        }
                    }
                }
            }
        }

        return entry_vector;
    }
}
