/*
 * Converts SgShape geometry from one coordinate reference to another, optionally through a datum
 * transformation given as a PeGeogtran. SgsShapeChangeCoordRef is the entry point and takes one of
 * three paths. When both systems are identical it only re-encodes the points into the target's
 * system units. When both are geographic it runs S_GeogTranConversion and then
 * S_ClipGeographicToHorizon. When either side is projected it clips the source with
 * S_ClipProjectedToHorizon, converts it to geographic coordinates with S_ShapeProjectToGCS, clips
 * it with S_ClipGeographicToHorizon and, for a projected target, projects it with
 * S_ShapeProjectToPCS. The horizon helpers gather PeHorizon entries into an SgHorizonArray, drop
 * entries that miss the shape or sit inside a rectangle, union what remains and intersect or
 * subtract it. The int methods return 0 or an SgException code, and most error paths empty the
 * output shape and free the temporary shapes they created.
 */
package com.esri.sde.sdk.sg;

import com.esri.sde.sdk.pe.engine.PeCSTransformations;
import com.esri.sde.sdk.pe.engine.PeGTTransformations;
import com.esri.sde.sdk.pe.engine.PeGeogcs;
import com.esri.sde.sdk.pe.engine.PeGeogtran;
import com.esri.sde.sdk.pe.engine.PeHorizon;
import com.esri.sde.sdk.pe.engine.PePCSInfo;
import com.esri.sde.sdk.pe.engine.PeProjcs;

/**
 * Every member is a static helper with no mutable class state. Calls share data only through the
 * shapes, coordinate references and horizon lists passed to them.
 */
public class ChCoordref {
    static final boolean PRINT_ON_ERROR = false;

    /**
     * Sentinel that S_ShapeProjectToGCS returns instead of a converted shape when a polygon's
     * extent passes the world window on all four sides and the target is projected.
     * SgsShapeChangeCoordRef then fills the target from the projected horizon through
     * S_MakePCSHorizonPolygon. It is compared by value, so it has to stay distinct from the codes
     * those calls can return.
     */
    private static final int SGS_RETURN_PCS_HORIZON = -9999;
    /**
     * Base transformation mode, meaning no datum shift. Callers add 3 for geogcs1 to geogcs2 and 4
     * for geogcs2 to geogcs1. The literals 3 and 4 used in the geographic branch equal these sums
     * because the base is 0.
     */
    private static final int SG_ENTIRE_SHAPE = 0;
    /**
     * Internal subtype chosen by S_HorizonEntry2Shape for a rectangle horizon (kind 0) when the
     * caller's entity type is 8. It routes the rectangle through S_DensifyEnvelopeToPolygon. Its
     * value only has to differ from the horizon kinds 0 and 1 that share the same switch.
     */
    private static final int SG_HORIZON_RECT_TO_POLY = 1001;
    /**
     * Replicate and duplicate-shift codes shared by S_ShiftHorizonCoords and
     * S_GeoProjectAndGeoNormalize. Code 1 adds one full turn of longitude, 2 subtracts one, and 0
     * leaves the data alone. S_ClipGeographicToHorizon passes the literals 1 and 2 to
     * S_ReplicateHorizon with these meanings.
     */
    private static final int SgDuplicateAndShiftNegative360 = 2;
    private static final int SgDuplicateAndShiftPositive360 = 1;
    private static final int SgNoDuplicate = 0;

    /**
     * Returns |x| carrying the sign of y. A y of zero, including negative zero, gives the positive
     * magnitude because -0.0 < 0 is false. Example: SgCopySign(360, -2) gives -360.
     * S_GeoProjectAndGeoNormalize uses it to shift a longitude by a full turn toward the previous
     * vertex.
     */
    static double SgCopySign(double x, double y)
    {
        double result = Math.abs(x);
        if ( y < 0 ) result *= -1.0;

        return(result);
    }

    /**
     * This function will convert a shape with points projected onto
     * one plane to a shape  with points projected onto a different plane, 
     * or just change unprojected points into projected points 
     * or vice versa. 
     * 
     *
     * @param	 src_shape    The input source shape.	
     * @param	 coordRef     The coordinate reference of the target shape.
     * @param	 geogTran     If the shape is converted to or from a geographic domain
     *               and one needs to move between two geographic coordinate systems,
     *               a datum conversion is required.
     * @param	 tgt_shape    The output shape.
     * @return  	0 on success, otherwise an error code.
     */ 

    static int SgsShapeChangeCoordRef(
            SgShape     src_shape,
            SgCoordRef  coordRef,
            PeGeogtran  geogTran,
            SgShape     tgt_shape)
    {
        int         result;
        int         pcnt;
        int         p;
        int         partPtNum;
        int         lseparator;
        boolean         isProjected;
        boolean         geogIsDest;
        int         npts;
        int         tranMode;
        PeGeogcs    srcGeogCoordSys=null, tgtGeogCoordSys=null;
        // Scratch arrays for one part at a time, rewrapped with part-sized arrays on each pass of
        // the same-system loop. pZeds and pMeasures are replaced by null when the target has no z
        // or m values, and the conversions receive null for them from then on.
        LFLOATArray   pZeds = new LFLOATArray ();
        LFLOATArray   pMeasures = new LFLOATArray ();
        SgSimpleShapePointArray   pPoints = new SgSimpleShapePointArray();
        SgSimpleIntPointArray  itgtpts = new SgSimpleIntPointArray ();
        SgCoordinateArray  itgtzs = new SgCoordinateArray ();
        SgCoordinateArray  itgtms = new SgCoordinateArray ();

        // These argument checks return before the target is touched, so a bad argument leaves
        // tgt_shape as the caller passed it.
        if (!Shape09.SgsShapeIsActive(src_shape) || !Shape09.SgsShapeIsActive(tgt_shape))            
            return SgException.SG_INVALID_SHAPE_OBJECT;

        if (!ShpCref.SgsCoordRefIsActive(coordRef))
            return SgException.SG_INVALID_COORDREF_OBJECT;

        // A read-only target is rejected here, before the SgsShapeMakeEmpty below would change it.
        if (Shape09.S_ShapeIsReadOnly(tgt_shape)) 
            return SgException.SG_READ_ONLY_SHAPE;

        /*
         * ********** ********** ********** ********** ********** **********
         * Either both or none of the source and target must have a coordinate system.
         */
        if ((src_shape.coord_ref.cs == null && coordRef.cs != null)
                ||(src_shape.coord_ref.cs != null && coordRef.cs == null))
            return SgException.SG_INCOMPATIBLE_COORDREFS;

        /*
         * ********** ********** ********** ********** ********** **********
         * First empty the target shape, then check if the
         * src_shape is empty. If it is, return empty target shape.
         */
        ShpMisc.SgsShapeMakeEmpty (tgt_shape);
        // The target was just emptied, so every later return leaves it either empty or complete.
        // Copying the entity first lets a nil source (entity 0) return success at once, with an
        // empty target that already holds coordRef.
        tgt_shape.entity = src_shape.entity;
        ShpCref.SgsCoordRefMemcpy (tgt_shape.coord_ref, coordRef);

        if (tgt_shape.entity == 0)
            return 0;

        // srcGeogCoordSys is the geographic system under the source. It is the base geogcs of a
        // projected system, the system itself when geographic, and null when there is none. Any
        // other coordinate system type is rejected.
        if (null == src_shape.coord_ref.cs)
            srcGeogCoordSys = null;
        else if (src_shape.coord_ref.cs instanceof PeProjcs) 
        {
            srcGeogCoordSys = ((PeProjcs)src_shape.coord_ref.cs).getGeogcs();
        }
        else if (src_shape.coord_ref.cs instanceof PeGeogcs) 
        {
            srcGeogCoordSys = (PeGeogcs)src_shape.coord_ref.cs;
        }
        else
        {
            ShpMisc.SgsShapeMakeEmpty (tgt_shape);
            return SgException.SG_INVALID_COORDREF_OBJECT;
        }

        // Same derivation for the target, read from tgt_shape.coord_ref, which now holds the copy
        // of coordRef.
        if (null == tgt_shape.coord_ref.cs)
            tgtGeogCoordSys = null;
        else if (tgt_shape.coord_ref.cs instanceof PeProjcs) 
            tgtGeogCoordSys = ((PeProjcs)tgt_shape.coord_ref.cs).getGeogcs();
        else if (tgt_shape.coord_ref.cs instanceof PeGeogcs) 
            tgtGeogCoordSys = (PeGeogcs)tgt_shape.coord_ref.cs;
        else
        {
            ShpMisc.SgsShapeMakeEmpty (tgt_shape);
            return SgException.SG_INVALID_COORDREF_OBJECT;
        }

        // The compatibility check above guarantees that both references are null or both are
        // non-null. So when the source cs is null, the first test is true and isEqual is never
        // called on a null receiver.
        if ((src_shape.coord_ref.cs == null && tgt_shape.coord_ref.cs == null)
                ||src_shape.coord_ref.cs.isEqual(tgt_shape.coord_ref.cs)) 
        {
            /*
             * ********** ********** ********** ********** ********** **********
             * Here the coordinate systems are the same, so duplicate the shape
             * and only convert the points to the target system units.
             */
            result = Shape01.SgShapeDuplicate (src_shape, tgt_shape);
            // On success the duplicate holds the source's integer coordinates, which the loop
            // below re-encodes part by part into the target's system units.
            if (result != 0) 
            {
                ShpMisc.SgsShapeMakeEmpty (tgt_shape);
            }
            else 
            {
                // coordRef is copied onto the target again after the duplicate, so the write-back
                // below encodes in the requested reference.
                ShpCref.SgsCoordRefMemcpy (tgt_shape.coord_ref, coordRef);

                // A non-nil shape with no parts is treated as corrupt.
                pcnt = ShpMisc.SgsShapeGetPartCount (tgt_shape);

                if (pcnt < 1)
                {
                    ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                    result = SgException.SG_SHAPE_INTEGRITY_ERROR;
                }
                else 
                {

                    /*
                     * **** **** ****
                     * Parts are separated by one extra point unless bit 0 of the entity is set.
                     */
                    if ((tgt_shape.entity & 0x01) != 0)
                        lseparator = 0;
                    else
                        lseparator = 1;

                    // partPtNum is the offset of the current part in the flat point arrays.
                    // Example: parts of 5 and 4 points start at offsets 0 and 6 with lseparator 1,
                    // and at 0 and 5 with lseparator 0.
                    partPtNum = 0;
                    for (p = 0; p < pcnt; p++) 
                    {
                        // The target is a duplicate of the source, so part sizes read from the
                        // source at partPtNum match the target's layout.
                        npts = ShpMisc.SgsShapeGetPartSize (src_shape, partPtNum);
                        if (npts < 1) 
                        {
                            ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                            return SgException.SG_SHAPE_INTEGRITY_ERROR;
                        }

                        // Fresh per-part buffers sized to npts; the plane conversion writes x and
                        // y into them.
                        pPoints.wrap(new SgSimpleShapePoint[npts], 0);
                        if (pPoints.array == null) 
                        {
                            ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                            return SgException.SG_OUT_OF_MEMORY;
                        }

                        if (tgt_shape.zpt != null) 
                        {
                            pZeds.wrap(new double[npts], 0);
                            if (pZeds.array == null) 
                            {
                                ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                                return SgException.SG_OUT_OF_MEMORY;
                            }
                        }
                        else
                        {
                            // Once null, these stay null for the remaining parts. That matches the
                            // tgt_shape.zpt and tgt_shape.mval tests, which give the same answer
                            // on each pass.
                            pZeds = null;
                        }

                        if (tgt_shape.mval != null) 
                        {
                            pMeasures.wrap(new double[npts], 0);
                            if (pMeasures.array == null) 
                            {
                                ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                                return SgException.SG_OUT_OF_MEMORY;
                            }
                        }
                        else
                        {
                            pMeasures = null;
                        }
                        // The wrappers start at partPtNum, so the conversion reads only this
                        // part's npts values from the target arrays.
                        itgtpts.wrap(tgt_shape.pt, partPtNum);
                        if (tgt_shape.zpt != null) 
                        {
                            itgtzs.wrap(tgt_shape.zpt, partPtNum);
                        }
                        if (tgt_shape.mval != null) 
                        {
                            itgtms.wrap(tgt_shape.mval, partPtNum);
                        }

                        // First half of the re-encoding. The target's integer values, still in the
                        // source's system units, are decoded with the source reference into plane
                        // coordinates in pPoints, pZeds and pMeasures.
                        SuConv.SgsSimplePointsToPlane (src_shape.coord_ref, npts, 
                                                       false, itgtpts, 
                                                       ((tgt_shape.zpt == null) ? null : itgtzs), 
                                                       ((tgt_shape.mval == null) ? null : itgtms),
                                                       pPoints, pZeds, pMeasures);


                        // The wrappers are set back to the part start so the write-back lands on
                        // the same slots that were just read.
                        itgtpts.wrap(tgt_shape.pt, partPtNum);
                        if (tgt_shape.zpt != null) 
                        {
                            itgtzs.wrap(tgt_shape.zpt, partPtNum);
                        }
                        if (tgt_shape.mval != null) 
                        {
                            itgtms.wrap(tgt_shape.mval, partPtNum);
                        }

                        // Second half of the re-encoding: the plane coordinates are encoded with
                        // the target reference over the same slots. With identical coordinate
                        // systems this changes only the system-unit encoding, such as a different
                        // false origin or scale.
                        result = SuConv.SgsSimplePointsToSystem (tgt_shape.coord_ref, npts, 
                                                                 pPoints, pZeds, pMeasures,
                                                                 itgtpts, 
                                                                 ((tgt_shape.zpt == null) ? null : itgtzs), 
                                                                 ((tgt_shape.mval == null) ? null : itgtms));

                        if (result != 0) 
                        {
                            ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                            return (result);
                        }

                        // Steps past the part and its separator. The per-part arrays are dropped
                        // so the next part wraps new ones.
                        partPtNum += npts+lseparator;
                        pPoints.array = null;
                        if (pZeds != null) pZeds.array = null;
                        if (pMeasures != null) pMeasures.array = null;
                    } /*  End of loop over parts  */
                    // The whole target is verified only after every part is rewritten. SG_FAILURE
                    // and SG_SHAPE_INTEGRITY_ERROR are reported as SG_INVALID_SHAPE; other codes
                    // pass through unchanged.
                    result = Verify.SgsShapeVerify (tgt_shape);
                    if (result != 0) 
                    {
                        ShpMisc.SgsShapeMakeEmpty (tgt_shape);

                        if ((result == SgException.SG_FAILURE) || (result == SgException.SG_SHAPE_INTEGRITY_ERROR))
                            result = SgException.SG_INVALID_SHAPE;
                    }
                }
            }
            return result;
        }

        /*
         * ********** ********** ********** ********** ********** ********** 
         * Determine whether the src and tgt shapes are projected.
         */
        isProjected = (srcGeogCoordSys != null && src_shape.coord_ref.cs instanceof PeProjcs);
        // isProjected and geogIsDest are each true only when that side's system is a PeProjcs. A
        // geographic side gives false.
        geogIsDest = (tgtGeogCoordSys != null && tgt_shape.coord_ref.cs instanceof PeProjcs);

        // Both sides are geographic. Both systems are non-null here, since a null pair already
        // returned through the same-system branch.
        if ((srcGeogCoordSys != null && (isProjected != true))
                &&(tgtGeogCoordSys != null && (geogIsDest != true))) 
        {
            /*
             * ********** ********** ********** ********** ********** ********** 
             * Both coordinate systems are geographic, so we can use the clipping method.
             * Determine the transformation direction from the geogcs' of the geogTran.
             */
            PeGeogtran gt = geogTran;

            // instanceof is false for null, so isGT is simply whether a transformation was passed.
            boolean isGT = (geogTran instanceof PeGeogtran);

            tranMode = 0;
            if (isGT) 
            {

                tranMode = 0;

                // The mode follows the direction of geogTran. A source equal to its first geogcs
                // with a target equal to its second gives 3, the reverse gives 4, and any other
                // pairing is incompatible. tgt_shape is already empty, so these early returns
                // leave it empty.
                if (src_shape.coord_ref.cs.isEqual(coordRef.cs)) 
                {
                    /*
                     * ********** ********** ********** ********** ********** ********** 
                     * Nothing to do case.
                     */
                    tranMode = 0;
                }
                else if (src_shape.coord_ref.cs.isEqual(gt.getGeogcs1())
                         && coordRef.cs.isEqual(gt.getGeogcs2()))
                {
                    tranMode = 3;
                }
                else if (src_shape.coord_ref.cs.isEqual(gt.getGeogcs2())
                         && coordRef.cs.isEqual(gt.getGeogcs1()))
                {
                    tranMode = 4;
                }
                else
                {
                    return SgException.SG_INCOMPATIBLE_COORDREFS;
                }
            }
            else
            {
                // Without a transformation, the two geographic systems must be equal.
                if (!src_shape.coord_ref.cs.isEqual(coordRef.cs))
                    return SgException.SG_INCOMPATIBLE_COORDREFS;
            }

            // Working copy in the source reference. After the duplicate it is given coordRef, so
            // S_GeogTranConversion can write the converted points into it in place.
            final SgShape pTmpSrcShape = new SgShape();

            result = Shape01.SgShapeCreate (src_shape.coord_ref, pTmpSrcShape);

            if (result != 0) 
            {
                ShpMisc.SgsShapeMakeEmpty (tgt_shape);
            }
            else
            {
                result = Shape01.SgShapeDuplicate (src_shape, pTmpSrcShape);

                if (result != 0) 
                {
                    ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                }
                else
                {
                    ShpCref.SgsCoordRefMemcpy (pTmpSrcShape.coord_ref, coordRef);
                    // S_GeogTranConversion reads the copy's points with the source reference and
                    // clips them to the valid longitude and latitude range. It then applies the
                    // datum step chosen by tranMode and re-encodes the points in the copy's own
                    // reference, which is coordRef.
                    result = S_GeogTranConversion (src_shape.coord_ref, pTmpSrcShape, geogTran, tranMode);
                    if (result != 0) 
                    {
                        ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                    }
                    else if (Shape03.SgShapeIsNil(pTmpSrcShape)) 
                    {
                        // Clipping can remove everything. A nil result is not an error and yields
                        // an empty target.
                        ShpMisc.SgsShapeFree (pTmpSrcShape);
                        ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                        result = 0;
                    }
                    else 
                    {
                        result = Verify.SgsShapeVerify (pTmpSrcShape);
                        if (result != 0) 
                        {
                            ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                        }
                        else
                        {
                            /*
                             * *****          *****
                             * Clip to the horizon rectangles, if any.
                             */
                            result = S_ClipGeographicToHorizon (pTmpSrcShape, tgt_shape);
                            // The working copy is freed whether or not clipping succeeded; on
                            // failure the target is emptied as well.
                            ShpMisc.SgsShapeFree (pTmpSrcShape);
                            if (result != 0) 
                            {
                                ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                            } 
                            else 
                            {
                                result = 0;
                            }
                        }
                    }
                }
            }
            // Every exit of the geographic branch passes through here with the target either
            // filled or empty.
            return result;
        }

        /*
         * ********** ********** ********** ********** ********** ********** 
         * If here, we have a projected coordinate system on either the src or tgt shape
         */

        if (geogTran == null) 
        {
            /*
             * ********** ********** ********** ********** ********** ********** 
             * No geogTran, so convert by projection only, without a datum transformation.
             * If the geogcs' differ, this is an illegal condition.
             */
            tranMode = SG_ENTIRE_SHAPE;
            // Without a transformation, the two base geographic systems must be equal. Both bases
            // are non-null here because a null system on either side has already returned.
            if ((srcGeogCoordSys != null) 
                    && (tgtGeogCoordSys != null)) 
            {
                if ((srcGeogCoordSys.isEqual(tgtGeogCoordSys)) != true) 
                {
                    ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                    return SgException.SG_INCOMPATIBLE_COORDREFS;
                }
            }
        }
        else 
        {
            /*
             * ********** ********** ********** ********** ********** ********** 
             * Here the geogTran object is not null so we must make sure
             * that its geographics match with the ones specified.
             */
            if (((srcGeogCoordSys.isEqual(geogTran.getGeogcs1()))==true)
                    &&((tgtGeogCoordSys.isEqual(geogTran.getGeogcs2()))==true)) 
            {
                /*
                 * ********** ********** ********** ********** ********** ********** 
                 * First geog cs as source, transform 1 -> 2
                 */
                tranMode = SG_ENTIRE_SHAPE + 3;
            }
            else
            {
                // With a transformation, its two geographic systems must match the source and
                // target bases in one order or the other. A source on geogcs1 gives mode 3, and a
                // source on geogcs2 gives mode 4.
                if (((srcGeogCoordSys.isEqual(geogTran.getGeogcs2()))==true)
                        &&((tgtGeogCoordSys.isEqual(geogTran.getGeogcs1()))==true)) 
                {
                    /*
                     * ********** ********** ********** ********** ********** ********** 
                     * First geog cs as target, invert transform 1 -> 2
                     */
                    tranMode = SG_ENTIRE_SHAPE + 4;
                }
                else
                {
                    /*
                     * ********** ********** ********** ********** ********** ********** 
                     * If we get here, then the geographics at the begin and end of
                     * the conversion do not match the requirements of the geogTran
                     * object. This is an error.
                     */
                    ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                    // tgt_shape was emptied just above, and the mismatch is reported as
                    // incompatible references.
                    return SgException.SG_INCOMPATIBLE_COORDREFS;
                }
            }
        }

        // pTmpSrcShape holds the source, in the source reference, as it enters the geographic
        // conversion. It is clipped to the projected horizons when the source is projected, and is
        // otherwise an unchanged duplicate.
        final SgShape pTmpSrcShape = new SgShape();
        result = Shape01.SgShapeCreate (src_shape.coord_ref, pTmpSrcShape);

        if (result != 0) 
        {
            ShpMisc.SgsShapeMakeEmpty (tgt_shape);
        }
        else
        {
            if (isProjected) 
            {
                /*
                 * ********** ********** ********** ********** ********** ********** 
                 * The source is projected: clip it to the projected horizons first.
                 */
                result = S_ClipProjectedToHorizon (src_shape, pTmpSrcShape);
                // From here on, each failure frees pTmpSrcShape as well as emptying the target.
                if (result != 0) 
                {
                    ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                    Shape01.SgShapeFree (pTmpSrcShape);
                    return(result);
                }
            }
            else
            {
                /*
                 * ********** ********** ********** ********** ********** ********** 
                 * The source is not projected, the coord ref either is null
                 * or is geographic.
                 */
                result = Shape01.SgShapeDuplicate (src_shape, pTmpSrcShape);
                if (result != 0) 
                {
                    ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                    Shape01.SgShapeFree (pTmpSrcShape);
                    return(result);
                }
            }
            /*
             * ********** ********** ********** ********** ********** **********
             * Convert the source to the geographic coordinate system of the target.
             */
            final SgShape pTmpShape = new SgShape();

            // pTmpShape starts with no reference. S_ShapeProjectToGCS installs one: a newly built
            // reference for a projected target, or a copy of coordRef for a geographic one.
            result = Shape01.SgShapeCreate (null, pTmpShape);

            if (result != 0) 
            {
                ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                Shape01.SgShapeFree (pTmpSrcShape);
                return(result);
            }

            // Converts the working source into geographic coordinates of the target's base system,
            // applying the datum step chosen by tranMode, and stores the result in pTmpShape.
            result = S_ShapeProjectToGCS (pTmpSrcShape, 
                                          coordRef, geogTran, tranMode, pTmpShape);				

            // The sentinel means the source polygon spans the whole world, so the target becomes
            // the outline of coordRef's projected horizon instead of a converted shape. The
            // sentinel is only returned for a projected target, so the PeProjcs cast inside
            // S_MakePCSHorizonPolygon holds.
            if ((SGS_RETURN_PCS_HORIZON == result))
            {
                result = S_MakePCSHorizonPolygon (tgt_shape);
                Shape01.SgShapeFree (pTmpShape);
                Shape01.SgShapeFree (pTmpSrcShape);
                return(result);
            }
            else if (result != 0) 
            {
                ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                Shape01.SgShapeFree (pTmpShape);
                Shape01.SgShapeFree (pTmpSrcShape);
                return(result);
            }
            /*
             * ********** ********** ********** ********** ********** **********
             * Project to the proj domain.
             */
            final SgShape pTmpShape2 = new SgShape();
            // For a projected target, the clip goes into pTmpShape2, which shares pTmpShape's
            // reference, and is projected afterwards. For a geographic target, the clip writes
            // straight into tgt_shape, which is then the final result.
            if (geogIsDest) 
            {
                /*
                 * ********** ********** ********** ********** ********** **********
                 * If we are projecting to the destination projcs, then 
                 * first we clip to the geog domain of the dest projcs.
                 */
                result = Shape01.SgShapeCreate (pTmpShape.coord_ref, pTmpShape2);
                if (result != 0) 
                {
                    ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                    Shape01.SgShapeFree (pTmpShape);
                    Shape01.SgShapeFree (pTmpSrcShape);
                    return(result);
                }
            }
            result = S_ClipGeographicToHorizon (pTmpShape, geogIsDest? pTmpShape2: tgt_shape);
            if (result != 0) 
            {
                ShpMisc.SgsShapeMakeEmpty(tgt_shape);
                Shape01.SgShapeFree (pTmpShape);
                Shape01.SgShapeFree (pTmpSrcShape);
                if (geogIsDest)
                    Shape01.SgShapeFree (pTmpShape2);
                return(result);
            }
            SgShape ppTmpShape2;
            boolean topcsDuplicate = false;				
            // Shortcut for projected-to-projected conversion without a datum step. When clipping
            // to the target's horizons changed nothing, the target is projected from pTmpSrcShape,
            // still in the source's projected coordinates with fromPCS true, rather than from the
            // geographic copy.
            if ((geogIsDest && isProjected) && (tranMode == SG_ENTIRE_SHAPE)) 
            {
                if (S_ShapeIsAboutEqual (pTmpShape, pTmpShape2))
                {
                    /*
                     * ********** ********** ********** ********** ********** ********** 
                     * If both the src and tgt are projected and clipping changed nothing,
                     * project directly from the source shape.
                     */
                    ppTmpShape2 = pTmpSrcShape;
                    // topcsDuplicate tells S_ShapeProjectToPCS to unproject first, and it also
                    // enables the retry below.
                    topcsDuplicate = true;
                }
                else
                {
                    ppTmpShape2 = pTmpShape2;
                    topcsDuplicate = false;
                }
            }
            else
            {
                ppTmpShape2 = pTmpShape2;
            }
            // pTmpShape was only needed as clip input and for the comparison.
            Shape01.SgShapeFree (pTmpShape);
            // Nothing remains to do for a geographic target, whose result was written by the clip
            // above.
            if (geogIsDest) 
            {
                /*
                 * ********** ********** ********** ********** ********** ********** 
                 * Convert the shape to the target projected CS.
                 */
                result = S_ShapeProjectToPCS (ppTmpShape2, coordRef, topcsDuplicate, tgt_shape);
                if (result != 0)
                {
                    // If projecting from the original source fails with -2021, the clipped
                    // geographic copy is tried. If that also fails, the target is emptied and the
                    // error path is taken.
                    if ((SgException.SG_COORD_OUT_OF_BOUNDS == result)
                       && topcsDuplicate)
                    {
                        result = S_ShapeProjectToPCS (pTmpShape2, coordRef, false, tgt_shape);
                    }

                    if (result != 0)
                    {
                        ShpMisc.SgsShapeMakeEmpty(tgt_shape);
                        Shape01.SgShapeFree (pTmpShape2);
                        Shape01.SgShapeFree (pTmpSrcShape);
                        return(result);
                    }
                }
                // pTmpShape2 exists only when geogIsDest is true, so it is freed only here.
                Shape01.SgShapeFree (pTmpShape2);
            }
            Shape01.SgShapeFree (pTmpSrcShape);
            return(result);
        }

        // Reached only when creating pTmpSrcShape failed; the target was emptied on that path.
        return(result);
    }

    /************************************************************/
    /*
     * Convert one coordinate system to another when the source 
     * and target are geographic.
     *
     */
    static int S_GeogTranConversion(
            SgCoordRef src_coordRef,
            SgShape    tgt_shape,
            PeGeogtran geogTran,
            int tranMode)
    {
        // Works in two phases on tgt_shape, which arrives holding the source's integer coordinates
        // but the target reference. First it clips the points to a longitude and latitude window
        // under the source reference. Then it converts each part through the datum transformation
        // and re-encodes it in the target reference.
        int 		sts;
        int			npts;
        int			pcnt;
        int			p;
        double 			geo_scale;
        SgShapeEnvelope ext = new SgShapeEnvelope (); 
        SgCoordRef temp_ref = new SgCoordRef (); 
        SgSimpleShapePointArray 	pPoints = new SgSimpleShapePointArray();
        LFLOATArray   	   	pZeds = new LFLOATArray();
        LFLOATArray   	   	pMeasures = new LFLOATArray();
        double[][]				pPePoints;
        // Keeps the longitude limit a little inside half a turn; see the envelope below.
        double                  epsilon = .00001d;
        SgSimpleIntPointArray		SDE_PntArray;
        SgCoordinateArray		w_ptr;
        SgCoordinateArray		w_ptr2;

        SgShape temp_shape = new SgShape();

        // temp_shape is the clip input. It takes a duplicate of tgt_shape and then the source
        // reference.
        sts= Shape01.SgShapeCreate(src_coordRef, temp_shape);
        if (sts!=0) 
            return(sts);

        sts = Shape01.SgShapeDuplicate (tgt_shape, temp_shape);
        if (sts!=0) 
        {
            Shape01.SgShapeFree(temp_shape);
            return sts;
        }
        /*
         * Temporarily set the coord system that the 
         * points will be clipped in, and set the
         * source coord ref to the target geographic.
         */
        ShpCref.SgsCoordRefMemcpy (temp_shape.coord_ref, src_coordRef);
        // temp_ref keeps tgt_shape's own reference while tgt_shape temporarily takes src_coordRef,
        // so the clip writes its output encoded in the source reference.
        sts = ShpCref.SgCoordRefCreate(temp_ref);
        if (sts!=0) 
        {
            Shape01.SgShapeFree(temp_shape);
            return sts;
        }
        ShpCref.SgsCoordRefMemcpy (temp_ref, tgt_shape.coord_ref);
        ShpCref.SgsCoordRefMemcpy (tgt_shape.coord_ref, src_coordRef);

        /*
         * To limit the max x and y ranges we allow, set an envelope
         * and lop off what's outside it.
         */
        /*
         * Get the geographic unit factor.
         */
        geo_scale = ((PeGeogcs)src_coordRef.cs).getUnit().getUnitFactor();

        /*
         * Limit longitude to just under 180 degrees and latitude to 90 degrees.
         */
        ext.maxx = (SgComn.M_PI * (1.0 - epsilon));
        ext.minx = -(ext.maxx);
        ext.maxy = SgComn.M_PI / 2.0; 
        ext.miny = -ext.maxy; 

        /*
         * Convert from radians to geographic units by
         * dividing out the unit factor.
         */
        ext.maxx /= geo_scale;
        // Example for a unit factor of π/180 (degrees): maxx = 180 × (1 − 0.00001) = 179.9982 and
        // maxy = 90, so the window is ±179.9982 by ±90.
        ext.minx /= geo_scale;
        ext.maxy /= geo_scale;
        ext.miny /= geo_scale;

        // The clip output goes into tgt_shape under the source reference. Its status is checked
        // only after the reference is restored and the temporaries freed, so those steps run on
        // both outcomes.
        sts = Shape07.SgShapeClip (temp_shape, ext, tgt_shape);

        /*
         * Set back to the target geographic cs before doing anything else.
         */
        ShpCref.SgsCoordRefMemcpy (tgt_shape.coord_ref, temp_ref);
        Shape01.SgShapeFree(temp_shape);
        ShpCref.SgCoordRefFree(temp_ref);

        if (sts != 0) 
        {
            return sts;
        }
        // A clip that removes every point leaves no parts, which is returned as success with an
        // empty shape.
        pcnt = ShpMisc.SgsShapeGetPartCount (tgt_shape);
        if (pcnt == 0) 
        {
            ShpMisc.SgsShapeMakeEmpty(tgt_shape);
            return 0;
        }
        else if (pcnt < 1)
        {
            return SgException.SG_SHAPE_INTEGRITY_ERROR;
        }

        /*
         * Allocate out buffers for the parts.
         */
        pPoints.wrap(new SgSimpleShapePoint[tgt_shape.numofpts], 0);
        // Buffers are sized for the whole shape and reused by every part, each part using the
        // first npts slots. The z and m buffers are created only when the shape has those values.
        if (tgt_shape.zpt != null)
            pZeds.wrap(new double[tgt_shape.numofpts], 0);
        if (tgt_shape.mval != null)
            pMeasures.wrap(new double[tgt_shape.numofpts], 0);

        // One [longitude, latitude] pair per point, the layout passed to the PeGTTransformations
        // calls.
        pPePoints = new double[tgt_shape.numofpts][2];

        /*
         * **** **** ****
         * Parts are separated by one extra point unless bit 0 of the entity is set.
         */
        int partPtNum;
        int lseparator;
        // Parts are spaced npts + lseparator apart in the flat arrays, as in the other part loops
        // of this class.
        final boolean ShapeIsNotCClockwise = (tgt_shape.entity & 0x01) != 0;
        if (ShapeIsNotCClockwise)
            lseparator = 0;
        else
            lseparator = 1;

        partPtNum = 0;
        for (p = 0; p < pcnt; p++)
        {
            // Part sizes come from tgt_shape, which now holds the clipped geometry.
            npts = ShpMisc.SgsShapeGetPartSize (tgt_shape, partPtNum);

            if (npts < 1) 
            {
                pPePoints = null;
                return SgException.SG_SHAPE_INTEGRITY_ERROR;
            }			

            SDE_PntArray = new SgSimpleIntPointArray();
            SDE_PntArray.wrap(tgt_shape.pt, partPtNum);

            // A shape without z values gets an empty wrapper from init() instead of a view into
            // tgt_shape.zpt.
            if (pZeds.array != null)
            {
                w_ptr = new SgCoordinateArray();
                w_ptr.wrap(tgt_shape.zpt, partPtNum);
            }
            else
            {
                w_ptr = new SgCoordinateArray();
                w_ptr.init();
            }

            if (pMeasures.array != null)
            {
                w_ptr2 = new SgCoordinateArray(); 
                w_ptr2.wrap(tgt_shape.mval, partPtNum);
            }
            else
            {
                w_ptr2 = new SgCoordinateArray();
                w_ptr2.init();
            }

            // Decodes the part with the source reference, matching how the clip encoded it.
            sts = SuConv.SgsSimplePointsToPlane (src_coordRef, npts, false, 
                                                 SDE_PntArray, w_ptr, w_ptr2, 
                                                 pPoints, pZeds, pMeasures);
            if (sts != 0) 
            {
                pPePoints = null;
                return sts;
            }

            /*
             * Convert points into PeGCS coordinates
             */
            S_SeToGeogPe (npts, pPoints, pPePoints);

            /*
             * Convert geog1 to geog2 or geog2 to geog1 if needed 
             */
            if ( tranMode == SG_ENTIRE_SHAPE + 3 )
            {
                // The call's return value is compared with npts: a full count or a return of 0
                // counts as success, and any other count becomes SG_PROJECTION_ERROR. Example:
                // with npts = 10, a return of 10 or 0 gives 0, while a return of 7 gives the
                // error.
                sts = PeGTTransformations.geog1ToGeog2 (geogTran, npts, pPePoints, null);
                sts = (npts == sts)?0: ((0 == sts)?0:SgException.SG_PROJECTION_ERROR);
            }

            // Mode 0 runs neither transformation, so sts still holds the 0 from the plane
            // conversion.
            if ( tranMode == SG_ENTIRE_SHAPE + 4 )
            {
                sts = PeGTTransformations.geog2ToGeog1 (geogTran, npts, pPePoints, null);
                sts = (npts == sts)?0: ((0 == sts)?0:SgException.SG_PROJECTION_ERROR);
            }
            if (sts != 0)
            {
                pPePoints = null;
                return sts;
            }

            /* -----------------------
             * Convert from PeGCS data back to points
             */
            S_GeogPeToSe (npts, pPePoints, pPoints);

            /* *****************
             * This is the conversion back to system units
             */
            SDE_PntArray.wrap(tgt_shape.pt, partPtNum);

            // Re-wraps at the part start so the encoder writes over the slots this part was read
            // from.
            if (pZeds.array != null){
                w_ptr.wrap(tgt_shape.zpt, partPtNum);
            }
            w_ptr2.wrap(tgt_shape.mval, partPtNum);

            // Encodes with tgt_shape's restored reference, which is the target reference,
            // completing the move between systems.
            sts = SuConv.SgsSimplePointsToSystem (tgt_shape.coord_ref, npts, pPoints, 
                                            pZeds, pMeasures,
                                            SDE_PntArray, 
                                            ((pZeds.array != null)? w_ptr: null), 
                                            ((pMeasures != null)? w_ptr2: null));
            if (sts != 0) 
            {
                pPePoints = null;
                return sts;
            }

            // Advances to the next part's start.
            partPtNum += npts+lseparator;

        } /*  End of loop over parts  */
        pPePoints = null;
        return 0;
    }

    /************************************************************/
    /** 
     * This method will convert PeGCS coordinates into shape points
     * @param num_pnt the number of points in the input/output arrays
     * @param PeGeogs_Pnt an array of points in x(lambda/long) and y(phi/lat)
     * @param tmp_SDE_Pnt an array receiving the converted points
     */

    static void S_GeogPeToSe(int num_pnt, double[][] PeGeogs_Pnt, SgSimpleShapePointArray tmp_SDE_Pnt)
    {
        // The destination's point objects must already exist, since only x and y are written. Both
        // arrays need at least num_pnt entries.
        int i;
        for (i=0; i<num_pnt; i++){
            tmp_SDE_Pnt.array[i].x = PeGeogs_Pnt[i][0];
            tmp_SDE_Pnt.array[i].y = PeGeogs_Pnt[i][1];
        }
    }

    /************************************************************/

    static void S_SeToGeogPe(int num_pnt, SgSimpleShapePointArray tmp_SDE_Pnt, double[][] PeGeogs_Pnt)
    {
        // Inverse of S_GeogPeToSe: x goes to column 0 and y to column 1 for the first num_pnt
        // points. This is the layout the projection engine calls in this class take.
        int i;
        for (i=0; i<num_pnt; i++){
            PeGeogs_Pnt[i][0] = tmp_SDE_Pnt.array[i].x;
            PeGeogs_Pnt[i][1] = tmp_SDE_Pnt.array[i].y;
        }
    }

    /************************************************************/
    /*
     * Divide the horizon coordinates by the geographic unit factor.
     */
    static void S_ConvertHorizonCoords(PeHorizon horizon,
                                       double geo_scale_in)
    {
        // Kind 0 stores a rectangle as two corner rows, with row 0 read as the minimum and row 1
        // as the maximum corner elsewhere in this class; kind 1 stores getSize() vertices. Other
        // kinds are left unchanged. Example: a value of π with a factor of π/180 becomes 180.
        switch (horizon.getKind()) {
        case 0 :
            horizon.getCoord()[0][0] /= geo_scale_in;
            horizon.getCoord()[0][1] /= geo_scale_in;
            horizon.getCoord()[1][0] /= geo_scale_in;
            horizon.getCoord()[1][1] /= geo_scale_in;
            break;

        case 1 : 
            for (int i = 0; i < horizon.getSize(); ++i) {
                horizon.getCoord()[i][0] /= geo_scale_in;
                horizon.getCoord()[i][1] /= geo_scale_in;
            }
            break;
        }
    }

    /************************************************************/
    static int S_ShiftHorizonCoords(SgHorizon p_horizon,
                                    int replicate, double geo_scale_in)
    {
        // The offset is one full turn in geographic units, 2π / geo_scale_in, which is 360 for a
        // factor of π/180. Any replicate value other than 1 or 2 returns SG_INVALID_PARAM_VALUE
        // before anything is changed.
        double offsetX;
        switch (replicate) {
        case SgDuplicateAndShiftPositive360:
            offsetX = (2 * Math.PI) / geo_scale_in;
            break;

        case SgDuplicateAndShiftNegative360:
            offsetX = -(2 * Math.PI) / geo_scale_in;
            break;

        default:
            return SgException.SG_INVALID_PARAM_VALUE;
        }
        // Only x moves. The envelope and the coordinates shift together, so later envelope tests
        // still describe the shifted horizon.
        p_horizon.envelope.minx += offsetX;
        p_horizon.envelope.maxx += offsetX;

        // A rectangle shifts only its two corner x values, while a polygon shifts every vertex.
        switch(p_horizon.horizon.getKind()) {
        case 0 :                     
            p_horizon.horizon.getCoord()[0][0] += offsetX;
            p_horizon.horizon.getCoord()[1][0] += offsetX;
            break;

        case 1 :
            for ( int i = 0;  i < p_horizon.horizon.getSize(); i++)
                p_horizon.horizon.getCoord()[i][0] += offsetX;
            break;
        }
        // The shifted copy is marked so that it is not replicated again.
        p_horizon.horizon.setReplicate(0);
        return 0;
    }

    /************************************************************/
    /*  Append a shifted copy of an existing horizon to the list.
     */
    static int S_ReplicateHorizon(int current_idx,
                                  int replicate,
                                  double geogFactor,
                                  SgHorizonArray p_SgHorizonList,
                                  LONG current_num_horizon)
    {
        // The copy is appended at index current_num_horizon.val, and the count grows only when the
        // shift succeeds. The callers size the list at three slots per horizon, which leaves room
        // for the two copies a horizon can request.
        int status = 0; 

        SgHorizon p_sghorizon_tmp = new SgHorizon();
        p_sghorizon_tmp.horizon = new PeHorizon();
        if (p_sghorizon_tmp.horizon == null) 
        {
            status = SgException.SG_OUT_OF_MEMORY;
            return status;
        }
        // The horizon is copied, not shared, so shifting the copy leaves the original entry's
        // coordinates as they were.
        p_SgHorizonList.get(current_idx).horizon.copyTo(p_sghorizon_tmp.horizon);
        // fromPe false marks the copy as owned by the list, so S_FreeHorizonList releases it.
        p_sghorizon_tmp.fromPe = new BOOL(false);
        // A separate envelope object keeps the shift from moving the original entry's envelope.
        p_sghorizon_tmp.envelope = new SgShapeEnvelope(p_SgHorizonList.get(current_idx).envelope.minx,
                                                       p_SgHorizonList.get(current_idx).envelope.miny,
                                                       p_SgHorizonList.get(current_idx).envelope.maxx,
                                                       p_SgHorizonList.get(current_idx).envelope.maxy);

        /*
         * ********** ********** ********** ********** ********** ********** 
         * Shift the additional horizon
         */
        status = S_ShiftHorizonCoords (p_sghorizon_tmp, replicate, geogFactor);
        if (status == 0) 
        {
            /*
             * One more horizon in the list
             */
            p_SgHorizonList.set(p_sghorizon_tmp, current_num_horizon.val);
            current_num_horizon.val++;
        }
        return status;
    }

    /************************************************************/
    static void S_FreeHorizonList(SgHorizonArray p_HorizonList, int current_num_horizon)
    {
        // Walks only the first current_num_horizon slots and skips empty ones. Entries with fromPe
        // true still belong to the PeHorizon array, which the callers release with
        // PeHorizon.Delete; only list-owned copies are freed here.
        for (int i = 0; i < current_num_horizon; i++) {
            if (p_HorizonList.get(i) != null) {	
                if(!p_HorizonList.get(i).fromPe.val)
                {
                    SgComn.SgsFree(p_HorizonList.get(i).horizon);
                    SgComn.SgsFree(p_HorizonList.get(i));
                }
            }
        }
        SgComn.SgsFree(p_HorizonList);
    }

    /************************************************************/
    /**
     * This method builds the outline of an envelope as a closed polygon
     * ring, densified with a vertex about every degree along each side.
     *
     * @param env the input envelope.
     * @param geogUnitFactor the unit factor of the geographic coordinate system.
     * @param outPoints receives the points of the ring.
     * @param num_of_point receives the number of points.
     * @return 0 = ok, or error. 
     */
    static int S_DensifyEnvelopeToPolygon(SgShapeEnvelope env,
                                          double geogUnitFactor,
                                          SgSimpleShapePointArray outPoints,
                                          LONG num_of_point)
    {
        int status = 0;
        int x_edgePnts, y_edgePnts;
        double wide, high, xlen, ylen;
        // one degree in geographic units
        final double EDGEEXTRUDE = Math.PI / (180.0 * geogUnitFactor);
        // With a unit factor of π/180, EDGEEXTRUDE is 1 and EXTRUDEEPSILON is 0.5. The half step
        // decides whether a leftover stretch of a side gets its own vertex.
        final double EXTRUDEEPSILON = EDGEEXTRUDE/2;

        wide = env.maxx - env.minx;
        high = env.maxy - env.miny;
        /* determine how many intermediate points fit along each side;
         * add one more if the remainder is greater than half a step.
         */
        xlen = wide / EDGEEXTRUDE; 
        // Worked example with a step of 1. A side 10.3 long gives xlen 10.3 and nine intermediate
        // points at +1 through +9, and the leftover 0.3 adds none. A side of 10.7 adds a tenth
        // point at +10 because 0.7 exceeds 0.5. A side of 1.7 gives zero from the subtraction and
        // then one point from the else branch.
        x_edgePnts = (int)xlen - 1;
        if (x_edgePnts > 0)
        {
            if (wide - (long)(xlen)*EDGEEXTRUDE > EXTRUDEEPSILON)
            {
                x_edgePnts++;
            }
        }
        else if ( wide > EXTRUDEEPSILON )
        {
            x_edgePnts++;
        }

        // The y sides follow the same rule as the x sides.
        ylen = high / EDGEEXTRUDE; 
        y_edgePnts = (int)ylen - 1;
        if (y_edgePnts > 0)
        {
            if (high - (long)(ylen)*EDGEEXTRUDE > EXTRUDEEPSILON)
            {
                y_edgePnts++;
            }
        }
        else if ( high > EXTRUDEEPSILON )
        {
            y_edgePnts++;
        }

        /*  allocate the point array, add 5 for the corners and the closing point
         */
        int num_of_point1 = num_of_point.val = (x_edgePnts*2+y_edgePnts*2)+5;

        if ( outPoints == null)
        {
            outPoints = new SgSimpleShapePointArray();
        }
        
        outPoints.wrap(new SgSimpleShapePoint[num_of_point1],0);
        if ((outPoints == null)
           ||(outPoints.array == null))
        {
            status = SgException.SG_OUT_OF_MEMORY;
            return status;
        }
        // Every slot gets its own point object before the walk fills x and y.
        for ( int i = 0; i < num_of_point1; i++)
        {  
        	outPoints.array[i] = new SgSimpleShapePoint();
        }

        /*
         * Start walking along the edge, starting at lower left corner, going
         * to lower right.
         */
        int idx = 0;
        // The ring starts and ends at the lower-left corner, running right along the bottom, up
        // the right side, left along the top and down the left side. Each intermediate vertex
        // steps one EDGEEXTRUDE from the one before it. Each side ends on the exact corner, so
        // rounding in the steps never moves a corner.
        outPoints.array[idx].x = env.minx;  
        outPoints.array[idx].y = env.miny;

        for ( int i = 0; i < x_edgePnts; i++)
        {
            idx += 1;
            outPoints.array[idx].x = outPoints.array[idx-1].x+EDGEEXTRUDE;  
            outPoints.array[idx].y = env.miny;
        }
        idx += 1;
        outPoints.array[idx].x = env.maxx;  
        outPoints.array[idx].y = env.miny;


        /*
         * edge walking up on the right.
         */
        for ( int i = 0; i < y_edgePnts; i++)
        {
            idx += 1;
            outPoints.array[idx].x = env.maxx;  
            outPoints.array[idx].y = outPoints.array[idx-1].y+EDGEEXTRUDE;
        }
        idx += 1;
        outPoints.array[idx].x = env.maxx;  
        outPoints.array[idx].y = env.maxy;
        /*
         * edge walking to the left on the top
         */
        for ( int i = 0; i < x_edgePnts; i++)
        {
            idx += 1;
            outPoints.array[idx].x = outPoints.array[idx-1].x-EDGEEXTRUDE;
            outPoints.array[idx].y = env.maxy;
        }
        idx += 1;
        outPoints.array[idx].x = env.minx;  
        outPoints.array[idx].y = env.maxy;

        for ( int i = 0; i < y_edgePnts; i++)
        {
            idx += 1;
            outPoints.array[idx].x = env.minx;  
            outPoints.array[idx].y = outPoints.array[idx-1].y-EDGEEXTRUDE;
        }
        // The closing vertex repeats the start, and idx ends at num_of_point.val − 1. Example: 9
        // intermediates on each x side and 4 on each y side fill 2×9 + 2×4 + 5 = 31 slots, with
        // the corners at indexes 10, 15 and 25 and the closing point at 30.
        idx += 1;
        outPoints.array[idx].x = env.minx;  
        outPoints.array[idx].y = env.miny;
 
        return status; 
    }

    /************************************************************/
    /*
     * This makes a shape out of a horizon entry.
     * NOTE:This doesn't take replication into account.
     */
    static int S_HorizonEntry2Shape(SgHorizon horizonEntry,
                                    SgCoordRef cRef,
                                    int a_poly_rec1,
                                    double geogUnitFactor,
                                    SgShape p_shape)
    {
        // p_shape is created with cRef and filled from the horizon entry. If building the geometry
        // fails, it is freed before the status returns.
        int status = 0;

        status = Shape01.SgShapeCreate(cRef, p_shape);

        if (status == 0) {
            int shapesubtype;
            SgSimpleShapePointArray rpts;

            // A rectangle horizon is densified only when a_poly_rec1 is 8. The clip helpers pass
            // the entity type for geographic horizons and 0 for projected ones, so only geographic
            // clipping of a type-8 shape takes this route.
            if (horizonEntry.horizon.getKind() == 0
                && 8 == a_poly_rec1) {

                shapesubtype = SG_HORIZON_RECT_TO_POLY;
            }
            else {
                shapesubtype = horizonEntry.horizon.getKind();
            }

            // Kind 0 builds a rectangle from the entry's envelope, kind 1 builds a one-part
            // polygon from the horizon vertices, and the densified subtype builds a one-part
            // polygon from S_DensifyEnvelopeToPolygon. For any other kind no case runs, status
            // stays 0 and the created shape is returned without geometry added.
            switch(shapesubtype) {
            case 0 :
                status = Shape04.SgShapeGenerateRectangle(
                         horizonEntry.envelope, p_shape);
                break;

            case 1 : 

                // One point object per horizon vertex, since S_GeogPeToSe only fills x and y.
                rpts = new SgSimpleShapePointArray();
                rpts.wrap(new SgSimpleShapePoint[horizonEntry.horizon.getSize()], 0);

                /*
                 * Instantiate the points that receive
                 * the horizon vertices.
                 */
                for (int cnt =0; cnt< horizonEntry.horizon.getSize(); cnt++)
                {
                    rpts.array[cnt] = new SgSimpleShapePoint();                        
                }

                /*
                 * Now convert the coords from PeGCS coordinates to
                 * shape points
                 */
                S_GeogPeToSe(horizonEntry.horizon.getSize(),
                             horizonEntry.horizon.getCoord(),
                             rpts);

                /*
                 * Make a polygon out of the points.
                 */
                status = Shape04.SgShapeGeneratePolygon(
                                                       horizonEntry.horizon.getSize(), 1, 
                                                       null, rpts, null, null, p_shape);		    

                break;

            case SG_HORIZON_RECT_TO_POLY :

                /*
                 * Translate the horizon rectangle to a densified polygon
                 */
                SgSimpleShapePointArray rpts2 = new SgSimpleShapePointArray();
                // rptsCnt receives the ring's point count, which S_DensifyEnvelopeToPolygon
                // computes from the envelope size.
                LONG rptsCnt = new LONG();
                status = S_DensifyEnvelopeToPolygon(
                                                   horizonEntry.envelope, geogUnitFactor, rpts2, rptsCnt);

                if (status != 0) 
                    return status;

                status = Shape04.SgShapeGeneratePolygon(
                                   rptsCnt.val, 1, 
                                   null, rpts2, null, null, p_shape);		    
                break;
            }

            if (status != 0) {
                Shape01.SgShapeFree(p_shape);
            }
        }
        return status;
    }

    /************************************************************/
    /**
     * This method will remove the portion of the input shape that is
     * outside of the projected horizons.
     *
     * @param projCoordShape the projected input shape.
     * @param clippedShape the output shape.
     * @return 0 = ok, or error. 
     */

    static int S_ClipProjectedToHorizon(SgShape projCoordShape,
                                        SgShape clippedShape)
    {
        // Collects the projected horizons into a list, drops entries whose envelope misses the
        // shape's extent and drops entries enclosed by a rectangle. It then clips, intersects or
        // subtracts depending on how many entries remain and whether they are inclusive.
        // horizonRECnt and horizonPOLYCnt count the live rectangle and polygon entries, and a
        // dropped entry keeps its slot with horizon set to null.
        int                 result;
        SgHorizonArray      p_horizonList;
        int                 horizonRECnt = 0;
        int                 horizonPOLYCnt = 0;
        int                 entityType;
        PeHorizon[]				  projHorizon;
        int                 q;
        SgShape p_shape_tmp = new SgShape ();

        // The output takes the input's reference up front, so every path returns it in the input's
        // system.
        ShpCref.SgsCoordRefMemcpy(clippedShape.coord_ref, projCoordShape.coord_ref);
        // Only the low byte of the entity is compared with polygon type 8.
        entityType = projCoordShape.entity & 0x000000ff;  

        // The horizons come from the input's own projected system. The Delete calls on each exit
        // release this array.
        projHorizon = ((PeProjcs)projCoordShape.coord_ref.cs).horizonPcsGenerate();
        if (projHorizon == null) 
        { 
            ShpMisc.SgsShapeMakeEmpty(clippedShape);
            return SgException.SG_OUT_OF_MEMORY;
        }

        /*
         * The horizon list has room for three entries per horizon.
         */
        p_horizonList = new SgHorizonArray();
        // getNump() on the first element gives the number of horizons. The list gets three slots
        // per horizon, although this method fills at most one each.
        p_horizonList.wrap(new SgHorizon[ projHorizon[0].getNump() * 3], 0);
        /*
         * ********** ********** ********** ********** ********** **********
         * Loop over the horizons, and count how many there are of each type
         * at the same time, build up the horizon list.
         */
        int curr_horidx;
        int horizon_idx;

        // horizon_idx counts list entries. Only kinds 0 and 1 are added, so other kinds leave no
        // entry.
        horizon_idx = 0;
        for (curr_horidx = 0 ; curr_horidx < projHorizon[0].getNump(); curr_horidx++ )
        {
            SgHorizon curRec = new SgHorizon();
                        
            switch(projHorizon[curr_horidx].getKind()) {
            case 0 : 
                // Rectangle entries take their envelope straight from the two corner rows.
                curRec.horizon = projHorizon[curr_horidx];
                // fromPe true means the entry shares the PE object, so freeing it is left to
                // PeHorizon.Delete.
                curRec.fromPe = new BOOL(true);
                curRec.envelope.minx = projHorizon[curr_horidx].getCoord()[0][0];
                curRec.envelope.miny = projHorizon[curr_horidx].getCoord()[0][1];
                curRec.envelope.maxx = projHorizon[curr_horidx].getCoord()[1][0];
                curRec.envelope.maxy = projHorizon[curr_horidx].getCoord()[1][1];
                p_horizonList.set(curRec, horizon_idx);
                horizon_idx++;
                horizonRECnt++;

                break;
            // Polygon entries take their envelope as the bounding box of all vertices, starting
            // from vertex 0.
            case 1 :
                curRec.horizon = projHorizon[curr_horidx];
                curRec.fromPe = new BOOL(true);
                curRec.envelope.minx = projHorizon[curr_horidx].getCoord()[0][0];
                curRec.envelope.miny = projHorizon[curr_horidx].getCoord()[0][1];
                curRec.envelope.maxx = projHorizon[curr_horidx].getCoord()[0][0];
                curRec.envelope.maxy = projHorizon[curr_horidx].getCoord()[0][1];
                for ( int j=1; j < projHorizon[curr_horidx].getSize(); j++)
                {    
                    if (projHorizon[curr_horidx].getCoord()[j][0] < curRec.envelope.minx)
                        curRec.envelope.minx = projHorizon[curr_horidx].getCoord()[j][0];
                    if (projHorizon[curr_horidx].getCoord()[j][1] < curRec.envelope.miny)
                        curRec.envelope.miny = projHorizon[curr_horidx].getCoord()[j][1];
                    if (projHorizon[curr_horidx].getCoord()[j][0] > curRec.envelope.maxx)
                        curRec.envelope.maxx = projHorizon[curr_horidx].getCoord()[j][0];
                    if (projHorizon[curr_horidx].getCoord()[j][1] > curRec.envelope.maxy)
                        curRec.envelope.maxy = projHorizon[curr_horidx].getCoord()[j][1];
                }
                p_horizonList.set(curRec, horizon_idx);
                horizon_idx++;
                horizonPOLYCnt++;
                break;
            }
        }

        SgShapeEnvelope bbox = new SgShapeEnvelope();
        // The shape's extent is used only for the overlap test below.
        result = Shape02.SgShapeGetExtent(projCoordShape, 0, bbox);
        if (result != 0) 
        { 
            ShpMisc.SgsShapeMakeEmpty(clippedShape);
            S_FreeHorizonList(p_horizonList, horizon_idx);
            PeHorizon.Delete(projHorizon);
            return result;
        }

        /*
         * ********** ********** ********** ********** ********** **********
         * Trim out the non-intersecting horizons
         */
        for (int ii = 0; ii < horizon_idx; ii++)
        {
            // An entry is dropped when its envelope lies wholly on one side of the shape's box.
            // Example: a box with minx 500 misses a horizon whose maxx is 400. The entry's slot
            // remains with a null horizon, and its kind's counter goes down.
            if ((bbox.minx > p_horizonList.get(ii).envelope.maxx)
                    || (bbox.miny > p_horizonList.get(ii).envelope.maxy)
                    || (bbox.maxx < p_horizonList.get(ii).envelope.minx)
                    || (bbox.maxy < p_horizonList.get(ii).envelope.miny))
            {
                /*
                 * If the src shape envelope isn't in the horizon, just dealloc it 
                 */
                switch (p_horizonList.get(ii).horizon.getKind()){
                case 0 : 
                    horizonRECnt--;
                    break;
                case 1 :
                    horizonPOLYCnt--;
                    break;
                }
                if (!p_horizonList.get(ii).fromPe.val)
                {
                    SgComn.SgsFree(p_horizonList.get(ii).horizon.getCoord());
                    SgComn.SgsFree(p_horizonList.get(ii).horizon);
                }
                p_horizonList.get(ii).horizon = null;
            }
        }

        /*
         * ********** ********** ********** ********** ********** **********
         * If we are in an entirely outside condition, then either return
         * the input shape or a nil shape. Don't do any more work.
         */
        if ((horizonPOLYCnt+horizonRECnt) == 0 )
        {
            // With no live entry, the shape misses every horizon. Inclusive horizons keep only
            // what lies inside them, so the output is empty; otherwise nothing is cut and the
            // input is duplicated.
            result = 0;
            /*
             * The first horizon decides whether the horizons are inclusive.
             */
            if (projHorizon[0].getInclusive() != 0){
                ShpMisc.SgsShapeMakeEmpty(clippedShape);
            }
            else{
                result = Shape01.SgShapeDuplicate(projCoordShape, clippedShape);
            }
            S_FreeHorizonList(p_horizonList, horizon_idx);
            PeHorizon.Delete(projHorizon);
            return result;
        }
        /*
         * ********** ********** ********** ********** ********** **********
         * Remove horizons totally enclosed by a horizon rectangle from the
         * horizon list.
         */
        if ((horizonRECnt>0) && (horizonRECnt+horizonPOLYCnt > 1))
        {
            // Runs only with at least one rectangle and more than one live entry. Each live
            // rectangle removes every other entry whose envelope lies inside or equals its own.
            // Two identical rectangles leave only the first, because the second is already null
            // when the outer loop reaches it.
            for (int ii = 0; ii < horizon_idx; ii++)
            {
                if (p_horizonList.get(ii).horizon == null)
                    continue;

                if (p_horizonList.get(ii).horizon.getKind() != 0)
                    continue;

                /*
                 * If we get here, we have a rectangle horizon entry.
                 * Search all the remaining horizons for enclosures.
                 * If we find an enclosure, dealloc the enclosed horizon.
                 */
                for (int jj = 0; jj < horizon_idx; jj++)
                {
                    if (jj == ii)
                        continue;

                    if ((p_horizonList.get(ii).envelope.minx <= p_horizonList.get(jj).envelope.minx)
                            && (p_horizonList.get(ii).envelope.miny <= p_horizonList.get(jj).envelope.miny)
                            && (p_horizonList.get(ii).envelope.maxx >= p_horizonList.get(jj).envelope.maxx)
                            && (p_horizonList.get(ii).envelope.maxy >= p_horizonList.get(jj).envelope.maxy))
                    {
                        switch (p_horizonList.get(jj).horizon.getKind())
                        {
                        case 0 : 
                            horizonRECnt--;
                            break;
                        case 1 :
                            horizonPOLYCnt--;
                            break;
                        }
                        if (!p_horizonList.get(jj).fromPe.val)
                        {
                            SgComn.SgsFree(p_horizonList.get(jj).horizon.getCoord());
                            SgComn.SgsFree(p_horizonList.get(jj).horizon);
                        }                      
                        p_horizonList.get(jj).horizon = null;
                    }
                }
            }
        }

        /*
         * ********** ********** ********** ********** ********** **********
         * With a single horizon: if it is an inclusive rectangle, clip against
         * the envelope, otherwise generate a shape from the horizon and
         * intersect with or subtract it from the input shape.
         */
        int active_idx;
        // Exactly one live entry remains. The scan below finds it, and it must exist because the
        // counters say one.
        if ((horizonPOLYCnt+horizonRECnt) == 1)
        {
            /*
             * Now find the entry in the horizon list which is
             * active.
             */
            for (active_idx = 0; p_horizonList.get(active_idx).horizon == null; active_idx++);

            switch (p_horizonList.get(active_idx).horizon.getKind())
            {
            case 0 :
                // An inclusive rectangle clips a non-polygon by its envelope. Every other
                // rectangle case has no break and falls into case 1, where it is handled as a
                // shape.
                if (p_horizonList.get(active_idx).horizon.getInclusive() != 0 && 8 != entityType)
                {
                    /*
                     * ********** ********** ********** ********** ********** **********
                     * If the horizon is inclusive, just clip against the entire
                     * horizon rectangle.
                     */
                    result = Shape07.SgShapeClip(projCoordShape, p_horizonList.get(active_idx).envelope, clippedShape);
                    S_FreeHorizonList(p_horizonList, horizon_idx);
                    PeHorizon.Delete(projHorizon);
                    return result;
                }
            // Entries that reach here are polygon horizons or rectangles not clipped above. With
            // a_poly_rec1 at 0, S_HorizonEntry2Shape builds rectangles as plain rectangles.
            case 1 :

                /*
                 * ********** ********** ********** ********** ********** **********
                 * If the horizon is exclusive, then take the difference of the
                 * src_shape and the horizon polygon, otherwise the intersection.
                 */
                SgShapeArray tempOutShapeListPE = new SgShapeArray();
                LONG tempOutShapeCntPE = new LONG();

                result = S_HorizonEntry2Shape( p_horizonList.get(active_idx),
                                               projCoordShape.coord_ref, 0, 0.0, p_shape_tmp);

                if (result != 0) 
                {
                    ShpMisc.SgsShapeMakeEmpty(clippedShape);
                    S_FreeHorizonList(p_horizonList, horizon_idx);
                    PeHorizon.Delete(projHorizon);
                    return result;
                }

                // Inclusive horizons are intersected with the input, and the first shape of the
                // intersection list becomes the output; an empty list gives an empty output.
                // Exclusive horizons are subtracted from the input.
                if (p_horizonList.get(active_idx).horizon.getInclusive() != 0)
                {
                    result = Shape07.SgShapeIntersect(projCoordShape, p_shape_tmp, tempOutShapeCntPE, tempOutShapeListPE);
                    if (result != 0) 
                    {
                        Shape01.SgShapeFree(p_shape_tmp);
                        ShpMisc.SgsShapeMakeEmpty(clippedShape);
                        S_FreeHorizonList(p_horizonList, horizon_idx);
                        PeHorizon.Delete(projHorizon);
                        return result;
                    }
                    Shape01.SgShapeFree(p_shape_tmp);
                    if (tempOutShapeListPE != null && tempOutShapeListPE.get(0) != null)
                    {
                        result = Shape01.SgShapeDuplicate(tempOutShapeListPE.get(0), clippedShape);
                    }
                    else
                    {
                        ShpMisc.SgsShapeMakeEmpty(clippedShape);
                    }
                    // The intersection list is freed with its reported count after its first shape
                    // has been copied out.
                    Shape01.SgShapeFreeArray( tempOutShapeCntPE.val, tempOutShapeListPE);
                }
                else
                {
                    result = Shape07.SgShapeDifference(projCoordShape, p_shape_tmp, clippedShape);
                    if (result != 0) 
                    {
                        Shape01.SgShapeFree(p_shape_tmp);
                        ShpMisc.SgsShapeMakeEmpty(clippedShape);
                        S_FreeHorizonList(p_horizonList, horizon_idx);
                        PeHorizon.Delete(projHorizon);
                        return result;
                    }
                    Shape01.SgShapeFree(p_shape_tmp);

                }
                S_FreeHorizonList(p_horizonList, horizon_idx);
                PeHorizon.Delete(projHorizon);
                return result;
            }
        }
        /*
         * ********** ********** ********** ********** ********** **********
         * If here, there is more than one horizon to deal with.
         * Union all the horizon shapes into one shape.
         */
        final SgShape p_Shape_union = new SgShape();

        // With several live entries, the union is built pairwise. pOutShapes holds the running
        // result, each further entry is unioned into p_Shape_union, and the result is copied back
        // into pOutShapes before the next round.
        result = Shape01.SgShapeCreate(projCoordShape.coord_ref, p_Shape_union);
        if (result != 0) 
        { 
            ShpMisc.SgsShapeMakeEmpty(clippedShape);
            S_FreeHorizonList(p_horizonList, horizon_idx);
            PeHorizon.Delete(projHorizon);
            return result;
        }


        // Finds the first live entry, which seeds the running union.
        for (q = 0; p_horizonList.get(q).horizon == null; q++);


        // pOutShapes is another name for p_shape_tmp, so freeing either frees the same shape.
        final SgShape pOutShapes = p_shape_tmp;
        result = S_HorizonEntry2Shape(p_horizonList.get(q),
                                      projCoordShape.coord_ref,
                                      0,
                                      0.0,
                                      pOutShapes);

        if (result != 0 )
        {
            ShpMisc.SgsShapeMakeEmpty(clippedShape);
            S_FreeHorizonList(p_horizonList, horizon_idx);
            PeHorizon.Delete(projHorizon);
            Shape01.SgShapeFree( p_Shape_union );
            return result;
        }
        for ( q = q+1; q< horizon_idx; q++)
        {
            // A new shape object is made on each pass, even when the entry is skipped below.
            final SgShape p_shape_union_tmp = new SgShape();

            //check if current horizon entry exists.
            if (p_horizonList.get(q).horizon == null)
            {
                continue;
            }
            result = S_HorizonEntry2Shape(p_horizonList.get(q),
                                          projCoordShape.coord_ref,
                                          0,
                                          0.0,
                                          p_shape_union_tmp);
            if (result != 0 )
            {
                ShpMisc.SgsShapeMakeEmpty(clippedShape);
                S_FreeHorizonList(p_horizonList, horizon_idx);
                PeHorizon.Delete(projHorizon);
                Shape01.SgShapeFree( p_Shape_union );
                Shape01.SgShapeFree( pOutShapes );
                return result;
            }

            // The union writes to a third shape instead of into either input. The running result
            // is then emptied and refilled from it.
            result = Shape07.SgShapeUnion(pOutShapes, 
                                          p_shape_union_tmp, 
                                          p_Shape_union);
            if (result != 0 ) 
            {
                ShpMisc.SgsShapeMakeEmpty(clippedShape);
                S_FreeHorizonList(p_horizonList, horizon_idx);
                PeHorizon.Delete(projHorizon);
                Shape01.SgShapeFree( pOutShapes );
                Shape01.SgShapeFree( p_shape_union_tmp );
                Shape01.SgShapeFree( p_Shape_union );
                return result;
            }
            ShpMisc.SgsShapeMakeEmpty( pOutShapes);			
            Shape01.SgShapeFree( p_shape_union_tmp );

            result = Shape01.SgShapeDuplicate(p_Shape_union, pOutShapes);
            if (result != 0 ) 
            {
                ShpMisc.SgsShapeMakeEmpty(clippedShape);
                S_FreeHorizonList(p_horizonList, horizon_idx);
                PeHorizon.Delete(projHorizon);
                Shape01.SgShapeFree( pOutShapes );
                Shape01.SgShapeFree( p_Shape_union );
                return result;
            }
            // p_Shape_union is emptied so the next union writes into an empty shape.
            ShpMisc.SgsShapeMakeEmpty( p_Shape_union );	
        }

        /*
         * ********** ********** ********** ********** ********** **********
         * Finally intersect/diff the src_shape against the union shape.
         */
        Shape01.SgShapeFree( p_Shape_union );	
        SgShapeArray tempOutShapeListPE = new SgShapeArray();
        LONG tempOutShapeCntPE = new LONG();

        /*
         * The first active entry decides whether the horizons are inclusive.
         */
        for (active_idx = 0; p_horizonList.get(active_idx).horizon == null; active_idx++);


        if (p_horizonList.get(active_idx).horizon.getInclusive() != 0)
        {
            // Same rule as the single-horizon case, applied to the union of all live entries.
            result = Shape07.SgShapeIntersect( projCoordShape, 
                                               pOutShapes, 
                                               tempOutShapeCntPE, 
                                               tempOutShapeListPE);
            if (result != 0) 
            {
                Shape01.SgShapeFree(pOutShapes);
                ShpMisc.SgsShapeMakeEmpty(clippedShape);
                S_FreeHorizonList(p_horizonList, horizon_idx);
                PeHorizon.Delete(projHorizon);
                return result;
            }
            Shape01.SgShapeFree(pOutShapes);
            if (tempOutShapeListPE != null && tempOutShapeListPE.get(0) != null)
            {
                result = Shape01.SgShapeDuplicate(tempOutShapeListPE.get(0), clippedShape);
            }
            else
            {
                ShpMisc.SgsShapeMakeEmpty(clippedShape);
            }
            Shape01.SgShapeFreeArray( tempOutShapeCntPE.val, tempOutShapeListPE);
        }
        else
        {
            result = Shape07.SgShapeDifference( projCoordShape, 
                                                 pOutShapes, 
                                                clippedShape );
            if (result != 0) 
            {
                Shape01.SgShapeFree(pOutShapes);
                ShpMisc.SgsShapeMakeEmpty(clippedShape);
                S_FreeHorizonList(p_horizonList, horizon_idx);
                PeHorizon.Delete(projHorizon);
                return result;
            }
            Shape01.SgShapeFree(pOutShapes);
        }

        S_FreeHorizonList(p_horizonList, horizon_idx);
        PeHorizon.Delete(projHorizon);
        return result;
    }
    /************************************************************/
    /**
     * This method will remove the portion of the input shape that is
     * outside of the geographic horizons.
     *
     * @param geoCoordShape the input shape in geographic coordinates.
     * @param clippedShape the output shape.
     * @return 0 = ok, or error. 
     */
    static int S_ClipGeographicToHorizon(SgShape geoCoordShape,
                                         SgShape clippedShape)
    {
        // For a geographic system, the shape is clipped to one world window. For a projected
        // system, the shape, already in geographic coordinates, is clipped to that system's
        // geographic horizons, including copies shifted by a full turn where a horizon asks for
        // it. Polygons (type 8) go through shape operations with the sliver-tolerance flag set
        // rather than through envelope clipping.
        int            result;
        double         geogUnitFactor;
        SgHorizonArray      p_horizonList;
        int   				horizonRECnt = 0;
        int          		horizonPOLYCnt = 0;
        boolean          	isGca = false;
        int                 entityType;
        PeHorizon[]				  geoHorizon;
        int                 q;
        SgShape                 temp_shape = new SgShape();

        // The output carries the input's reference on every path.
        ShpCref.SgsCoordRefMemcpy(clippedShape.coord_ref, geoCoordShape.coord_ref);
        /*
         ** We have two major cases;
         **  one is that the coordinate system is geographic, the 
         **  other is that it is projected.
         */
        if (geoCoordShape.coord_ref != null &&
                geoCoordShape.coord_ref.cs instanceof PeProjcs)
        {
            // The unit factor comes from the projected system's base geographic system, since the
            // coordinates being clipped are geographic.
            PeProjcs tempProjCs = (PeProjcs)geoCoordShape.coord_ref.cs;
            geogUnitFactor = tempProjCs.getGeogcs().getUnit().getUnitFactor();
        }
        else
        {
            PeGeogcs  tempGeogCs = (PeGeogcs)geoCoordShape.coord_ref.cs;
            geogUnitFactor = tempGeogCs.getUnit().getUnitFactor();
            // isGca marks the geographic case, which is handled entirely in the block below.
            isGca = true;
        } 

        entityType = geoCoordShape.entity & 0x000000ff;

        if (isGca)
        {
            SgShapeEnvelope gd_env = new SgShapeEnvelope();
            /*
             * ********** ********** ********** ********** ********** **********
             * Set the clipping region.
             */
            /*
             * Min longitude is either -180 or the 
             * false X of the coord sys, whichever value is larger.
             */				
            final double min_lon = -180.0d > geoCoordShape.coord_ref.falseX ? -180.0d : geoCoordShape.coord_ref.falseX;
            // Each lower bound is the larger of the world limit and the reference's false origin.
            // Example: a falseX of -400 gives -180, while a falseX of -100 gives -100. The upper
            // bounds stay at π and π/2 before the unit conversion.
            final double min_lat = -90.0d > geoCoordShape.coord_ref.falseY ? -90.0d : geoCoordShape.coord_ref.falseY;

            /*
             * Convert from degrees to radians, then to geographic units by
             * dividing out the unit factor.
             */

            gd_env.minx = Math.PI * min_lon / 180.0;
            // For a factor of π/180 and lower bounds at the world limits, the window comes out as
            // -180..180 by -90..90.
            gd_env.miny = Math.PI * min_lat / 180.0;
            gd_env.maxx = Math.PI;
            gd_env.maxy = Math.PI / 2.0;

            gd_env.minx /= geogUnitFactor;
            gd_env.miny /= geogUnitFactor;
            gd_env.maxx /= geogUnitFactor;
            gd_env.maxy /= geogUnitFactor;

            // Non-polygons are clipped by the window directly.
            if (8 != entityType)
            {
                result= Shape07.SgShapeClip(geoCoordShape, gd_env, clippedShape);
            }
            else
            {
                /*
                 * ********** ********** ********** ********** ********** **********
                 * For polygons, intersect with a densified polygon made
                 * from the clipping rectangle.
                 */
                final SgShape clip_shape = new SgShape();
                // For polygons, the window becomes a kind-0 horizon. Because entityType is 8,
                // S_HorizonEntry2Shape densifies it into a polygon with a vertex about every
                // degree.
                final SgShapeArray tempShapeListPE = new SgShapeArray();
                final LONG tempShapeCntPE = new LONG();

                SgHorizon curHorizon = new SgHorizon();
                curHorizon.envelope = gd_env;
                curHorizon.horizon = new PeHorizon();
                curHorizon.horizon.setKind(0);
                result = S_HorizonEntry2Shape(curHorizon, geoCoordShape.coord_ref, entityType, geogUnitFactor,
                                              clip_shape);

                if (result != 0)
                {
                    ShpMisc.SgsShapeMakeEmpty(clippedShape);
                    return(result);
                }

                // The flag is OR'ed into the caller's shape before the intersection and is not
                // cleared afterwards.
                geoCoordShape.status_mask |= SgComn.SHAPE_LOWER_SLIVER_TOL_MASK;
                result = Shape07.SgShapeIntersect( geoCoordShape, 
                                                   clip_shape, 
                                                   tempShapeCntPE, 
                                                   tempShapeListPE);
                if (result != 0) 
                {
                    Shape01.SgShapeFree(clip_shape);
                    ShpMisc.SgsShapeMakeEmpty(clippedShape);
                    return(result);
                }

                /* Free the clipping shape */
                Shape01.SgShapeFree(clip_shape);	

                // The first shape of the intersection list becomes the output, and an empty list
                // gives an empty output.
                if (tempShapeListPE != null && tempShapeListPE.get(0) != null)
                {
                    result = Shape01.SgShapeDuplicate(tempShapeListPE.get(0), clippedShape);
                }
                else
                {
                    ShpMisc.SgsShapeMakeEmpty(clippedShape);
                }
                Shape01.SgShapeFreeArray(tempShapeCntPE.val, tempShapeListPE);
            }

            return result;
        }

        /*
         * ********** ********** ********** ********** ********** **********
         * The coordinate system is projected; get its geographic horizons.
         */

        geoHorizon = ((PeProjcs)geoCoordShape.coord_ref.cs).horizonGcsGenerate();
        // In the projected case, the horizons are the projected system's geographic horizons. They
        // are deleted on every exit below.
        if (geoHorizon == null) 
        { 
            ShpMisc.SgsShapeMakeEmpty(clippedShape);
            return SgException.SG_OUT_OF_MEMORY;
        }

        /*
         * The horizon list has room for three entries per horizon,
         * allowing for replication.
         */
        p_horizonList = new SgHorizonArray();
        // Three slots per horizon: the entry itself plus at most a -360 copy and a +360 copy.
        p_horizonList.wrap(new SgHorizon[ geoHorizon[0].getNump() * 3], 0);
        /*
         * ********** ********** ********** ********** ********** **********
         * Loop over the horizons, and count how many there are of each type
         * at the same time, build up the horizon list.
         */
        int horizon_idx;

        horizon_idx = 0;
        // Same collection as in S_ClipProjectedToHorizon: rectangles use their corner rows,
        // polygons use the bounding box of their vertices, and each entry shares its PE object.
        for (int orizon_idx2 = 0 ; orizon_idx2 < geoHorizon[0].getNump(); orizon_idx2++ )
        {
            SgHorizon curRec = new SgHorizon();
                        
            switch(geoHorizon[orizon_idx2].getKind()) {
            case 0 : 
                curRec.horizon = geoHorizon[orizon_idx2];
                curRec.fromPe = new BOOL(true);
                curRec.envelope.minx = geoHorizon[orizon_idx2].getCoord()[0][0];
                curRec.envelope.miny = geoHorizon[orizon_idx2].getCoord()[0][1];
                curRec.envelope.maxx = geoHorizon[orizon_idx2].getCoord()[1][0];
                curRec.envelope.maxy = geoHorizon[orizon_idx2].getCoord()[1][1];
                p_horizonList.set(curRec, horizon_idx);
                horizon_idx++;
                horizonRECnt++;
                break;
            case 1 :
                curRec.horizon = geoHorizon[orizon_idx2];
                curRec.fromPe = new BOOL(true);
                curRec.envelope.minx = geoHorizon[orizon_idx2].getCoord()[0][0];
                curRec.envelope.miny = geoHorizon[orizon_idx2].getCoord()[0][1];
                curRec.envelope.maxx = geoHorizon[orizon_idx2].getCoord()[0][0];
                curRec.envelope.maxy = geoHorizon[orizon_idx2].getCoord()[0][1];
                for (int j=1; j < geoHorizon[orizon_idx2].getSize(); j++)
                {    
                    if (geoHorizon[orizon_idx2].getCoord()[j][0] < curRec.envelope.minx)
                        curRec.envelope.minx = geoHorizon[orizon_idx2].getCoord()[j][0];
                    if (geoHorizon[orizon_idx2].getCoord()[j][1] < curRec.envelope.miny)
                        curRec.envelope.miny = geoHorizon[orizon_idx2].getCoord()[j][1];
                    if (geoHorizon[orizon_idx2].getCoord()[j][0] > curRec.envelope.maxx)
                        curRec.envelope.maxx = geoHorizon[orizon_idx2].getCoord()[j][0];
                    if (geoHorizon[orizon_idx2].getCoord()[j][1] > curRec.envelope.maxy)
                        curRec.envelope.maxy = geoHorizon[orizon_idx2].getCoord()[j][1];
                }
                p_horizonList.set(curRec, horizon_idx);
                horizon_idx++;
                horizonPOLYCnt++;
                break;
            }
        }

        /*
         * ********** ********** ********** ********** ********** **********
         * Replicate the horizons shifted by -360 and/or +360 degrees
         * as requested by their replicate flag.
         */
        LONG tmpHorizonIdx = new LONG(horizon_idx);
        // A second pass over the PE horizons appends shifted copies after the originals, at
        // tmpHorizonIdx. Replicate 1 adds a +360 copy, 2 adds a -360 copy, 3 adds both and other
        // values add none. The counters grow by the number of copies of each kind.
        for (int orizon_idx2 = 0 ; orizon_idx2 < geoHorizon[0].getNump(); orizon_idx2++ )
        {
            result = 0;
            short radded = 0;
            switch(geoHorizon[orizon_idx2].getReplicate()){
            case 1 :
                /*
                 * Only the +360 copy.
                 */
                if (result == 0)
                {
                    result = S_ReplicateHorizon( orizon_idx2, 
                                                 1, 
                                                 geogUnitFactor, 
                                                 p_horizonList, 
                                                 tmpHorizonIdx);
                    radded++;
                }
                break;
            case 2 :
                /*
                 * Only the -360 copy.
                 */
                result = S_ReplicateHorizon( orizon_idx2, 
                                             2, 
                                             geogUnitFactor, 
                                             p_horizonList, 
                                             tmpHorizonIdx); 
                radded++;
                break;
            case 3 :
                /*
                 * Both the -360 and the +360 copy.
                 */
                result = S_ReplicateHorizon( orizon_idx2, 
                                             2, 
                                             geogUnitFactor, 
                                             p_horizonList, 
                                             tmpHorizonIdx); 
                radded++;
                if (result == 0)
                {
                    result = S_ReplicateHorizon( orizon_idx2, 
                                                 1, 
                                                 geogUnitFactor, 
                                                 p_horizonList, 
                                                 tmpHorizonIdx);
                    radded++;
                }
                break;
            }
            // A failed copy empties the output and releases what was collected.
            if (result != 0) 
            {
                ShpMisc.SgsShapeMakeEmpty(clippedShape);
                S_FreeHorizonList(p_horizonList, horizon_idx);
                PeHorizon.Delete(geoHorizon);
                return result;
            }
            switch (geoHorizon[orizon_idx2].getKind()){
            case 0 : 
                horizonRECnt += radded;
                break;
            case 1 :
                horizonPOLYCnt += radded;
                break;
            }
        }
        // From here on, horizon_idx includes the copies. Example: two horizons, one of which has
        // replicate 3, give four entries.
        horizon_idx = tmpHorizonIdx.val;

        SgShapeEnvelope bbox = new SgShapeEnvelope();
        // The extent is used to drop entries, copies included, that miss the shape.
        result = Shape02.SgShapeGetExtent(geoCoordShape, 0, bbox);
        if (result != 0) 
        { 
            ShpMisc.SgsShapeMakeEmpty(clippedShape);
            S_FreeHorizonList(p_horizonList, horizon_idx);
            PeHorizon.Delete(geoHorizon);
            return result;
        }

        /*
         * ********** ********** ********** ********** ********** **********
         * Trim out the non-intersecting horizons
         */
        for (int ii = 0; ii < horizon_idx; ii++)
        {
            // Same overlap test as in the projected clip. A copy shifted a full turn away from the
            // shape is dropped here.
            if ((bbox.minx > p_horizonList.get(ii).envelope.maxx)
                    || (bbox.miny > p_horizonList.get(ii).envelope.maxy)
                    || (bbox.maxx < p_horizonList.get(ii).envelope.minx)
                    || (bbox.maxy < p_horizonList.get(ii).envelope.miny))
            {
                switch (p_horizonList.get(ii).horizon.getKind()){
                case 0 : 
                    horizonRECnt--;
                    break;
                case 1 :
                    horizonPOLYCnt--;
                    break;
                }
                if (!p_horizonList.get(ii).fromPe.val)
                {
                    SgComn.SgsFree(p_horizonList.get(ii).horizon.getCoord());
                    SgComn.SgsFree(p_horizonList.get(ii).horizon);
                }
                p_horizonList.get(ii).horizon = null;
            }
        }

        /*
         * ********** ********** ********** ********** ********** **********
         * If we are in an entirely outside condition, then either return
         * the input shape or a nil shape. Don't do any more work.
         */
        if ((horizonPOLYCnt+horizonRECnt) == 0 )
        {
            // Same rule as the projected clip: with no live entry, inclusive horizons give an
            // empty output and exclusive ones give an unchanged copy.
            result = 0;
            /*
             * The first horizon decides whether the horizons are inclusive.
             */
            if (geoHorizon[0].getInclusive() != 0){
                ShpMisc.SgsShapeMakeEmpty(clippedShape);
            }
            else{
                result = Shape01.SgShapeDuplicate(geoCoordShape, clippedShape);
            }
            S_FreeHorizonList(p_horizonList, horizon_idx);
            PeHorizon.Delete(geoHorizon);
            return result;
        }
        /*
         * ********** ********** ********** ********** ********** **********
         * Remove horizons totally enclosed by a horizon rectangle from the
         * horizon list.
         */
        if ((horizonRECnt>0) && (horizonRECnt+horizonPOLYCnt > 1))
        {
            // Same enclosure pruning as in the projected clip, applied to originals and copies
            // alike.
            for (int ii = 0; ii < horizon_idx; ii++)
            {
                if (p_horizonList.get(ii).horizon == null)
                    continue;
                if (p_horizonList.get(ii).horizon.getKind() != 0)
                    continue;
                /*
                 * If we get here, we have a rectangle horizon entry.
                 * Search all the remaining horizons for enclosures.
                 * If we find an enclosure, dealloc the enclosed horizon.
                 */
                for (int jj = 0; jj < horizon_idx; jj++)
                {
                    if (jj == ii)
                        continue;
                    if ((p_horizonList.get(ii).envelope.minx <= p_horizonList.get(jj).envelope.minx)
                            && (p_horizonList.get(ii).envelope.miny <= p_horizonList.get(jj).envelope.miny)
                            && (p_horizonList.get(ii).envelope.maxx >= p_horizonList.get(jj).envelope.maxx)
                            && (p_horizonList.get(ii).envelope.maxy >= p_horizonList.get(jj).envelope.maxy))
                    {
                        switch (p_horizonList.get(jj).horizon.getKind())
                        {
                        case 0 : 
                            horizonRECnt--;
                            break;
                        case 1 :
                            horizonPOLYCnt--;
                            break;
                        }
                        if (!p_horizonList.get(jj).fromPe.val)
                        {
                            SgComn.SgsFree(p_horizonList.get(jj).horizon.getCoord());
                            SgComn.SgsFree(p_horizonList.get(jj).horizon);
                        }
                        p_horizonList.get(jj).horizon = null;
                    }
                }
            }
        }

        /*
         * ********** ********** ********** ********** ********** **********
         * With a single horizon: if it is an inclusive rectangle and the shape
         * is not a polygon, clip against the envelope, otherwise generate a
         * shape from the horizon and intersect with or subtract it from the
         * input shape.
         */
        int active_idx;
        if ((horizonPOLYCnt+horizonRECnt) == 1)
        {
            /*
             * Now find the entry in the horizon list which is
             * active.
             */
            for (active_idx = 0; p_horizonList.get(active_idx).horizon == null; active_idx++);

            switch (p_horizonList.get(active_idx).horizon.getKind())
            {
            case 0 :
                // Only a non-polygon under an inclusive rectangle is clipped by the envelope.
                // Polygons fall into case 1, so their rectangle is densified before intersecting.
                if (p_horizonList.get(active_idx).horizon.getInclusive() != 0 
                        && 8 != entityType)
                {
                    /*
                     * ********** ********** ********** ********** ********** **********
                     * If the horizon is inclusive, just clip against the entire
                     * horizon rectangle.
                     */
                    result = Shape07.SgShapeClip(geoCoordShape, p_horizonList.get(active_idx).envelope, clippedShape);
                    S_FreeHorizonList(p_horizonList, horizon_idx);
                    PeHorizon.Delete(geoHorizon);
                    return result;
                }
            case 1 :

                /*
                 * ********** ********** ********** ********** ********** **********
                 * If the horizon is exclusive, then take the difference of the
                 * src_shape and the horizon shape, otherwise the intersection.
                 */
                SgShapeArray tempOutShapeListPE = new SgShapeArray();
                LONG tempOutShapeCntPE = new LONG();

                // Here the entity type and unit factor are passed on, so a rectangle that clips a
                // type-8 shape is densified.
                result = S_HorizonEntry2Shape( p_horizonList.get(active_idx),
                                               geoCoordShape.coord_ref, entityType, geogUnitFactor, temp_shape);

                if (result != 0) 
                {
                    ShpMisc.SgsShapeMakeEmpty(clippedShape);
                    S_FreeHorizonList(p_horizonList, horizon_idx);
                    PeHorizon.Delete(geoHorizon);
                    return result;
                }

                if (p_horizonList.get(active_idx).horizon.getInclusive() != 0)
                {
                    // The sliver flag is set on the caller's shape before both the intersection
                    // and the difference.
                    geoCoordShape.status_mask |= SgComn.SHAPE_LOWER_SLIVER_TOL_MASK; 
                    result = Shape07.SgShapeIntersect(geoCoordShape, temp_shape, tempOutShapeCntPE, tempOutShapeListPE);
                    if (result != 0) 
                    {
                        Shape01.SgShapeFree(temp_shape);
                        ShpMisc.SgsShapeMakeEmpty(clippedShape);
                        S_FreeHorizonList(p_horizonList, horizon_idx);
                        PeHorizon.Delete(geoHorizon);
                        return result;
                    }
                    Shape01.SgShapeFree(temp_shape);
                    if (tempOutShapeListPE != null && tempOutShapeListPE.get(0) != null)
                    {
                        result = Shape01.SgShapeDuplicate(tempOutShapeListPE.get(0), clippedShape);
                    }
                    else
                    {
                        ShpMisc.SgsShapeMakeEmpty(clippedShape);
                    }
                    Shape01.SgShapeFreeArray( tempOutShapeCntPE.val, tempOutShapeListPE);
                }
                else
                {
                    geoCoordShape.status_mask |= SgComn.SHAPE_LOWER_SLIVER_TOL_MASK; 
                    result = Shape07.SgShapeDifference(geoCoordShape, temp_shape, clippedShape);
                    if (result != 0) 
                    {
                        Shape01.SgShapeFree(temp_shape);
                        ShpMisc.SgsShapeMakeEmpty(clippedShape);
                        S_FreeHorizonList(p_horizonList, horizon_idx);
                        PeHorizon.Delete(geoHorizon);
                        return result;
                    }
                    Shape01.SgShapeFree(temp_shape);

                }
                S_FreeHorizonList(p_horizonList, horizon_idx);
                PeHorizon.Delete(geoHorizon);
                return result;
            }
        }
        /*
         * ********** ********** ********** ********** ********** **********
         * If here, there is more than one horizon to deal with.
         * Union all the horizon shapes into one shape.
         */
        final SgShape p_Shape_union = new SgShape();

        // The union loop works as in S_ClipProjectedToHorizon, with pOutShapes an alias of
        // temp_shape.
        result = Shape01.SgShapeCreate(geoCoordShape.coord_ref, p_Shape_union);
        if (result != 0) 
        { 
            ShpMisc.SgsShapeMakeEmpty(clippedShape);
            S_FreeHorizonList(p_horizonList, horizon_idx);
            PeHorizon.Delete(geoHorizon);
            return result;
        }


        for (q = 0; p_horizonList.get(q).horizon == null; q++);


        final SgShape pOutShapes = temp_shape;
        result = S_HorizonEntry2Shape(p_horizonList.get(q),
                                      geoCoordShape.coord_ref,
                                      entityType,
                                      geogUnitFactor,
                                      pOutShapes);

        if (result != 0 )
        {
            ShpMisc.SgsShapeMakeEmpty(clippedShape);
            S_FreeHorizonList(p_horizonList, horizon_idx);
            PeHorizon.Delete(geoHorizon);
            Shape01.SgShapeFree( p_Shape_union );
            return result;
        }
        for ( q = q+1; q< horizon_idx; q++)
        {
            final SgShape p_shape_union_tmp = new SgShape();

            //check if current horizon entry exists.
            if (p_horizonList.get(q).horizon == null)
            {
                continue;
            }
            result = S_HorizonEntry2Shape(p_horizonList.get(q),
                                          geoCoordShape.coord_ref,
                                          entityType,
                                          geogUnitFactor,
                                          p_shape_union_tmp);
            if (result != 0 )
            {
                ShpMisc.SgsShapeMakeEmpty(clippedShape);
                S_FreeHorizonList(p_horizonList, horizon_idx);
                PeHorizon.Delete(geoHorizon);
                Shape01.SgShapeFree( p_Shape_union );
                Shape01.SgShapeFree( pOutShapes );
                return result;
            }

            result = Shape07.SgShapeUnion(pOutShapes, 
                                          p_shape_union_tmp, 
                                          p_Shape_union);
            if (result != 0 ) 
            {
                ShpMisc.SgsShapeMakeEmpty(clippedShape);
                S_FreeHorizonList(p_horizonList, horizon_idx);
                PeHorizon.Delete(geoHorizon);
                Shape01.SgShapeFree( pOutShapes );
                Shape01.SgShapeFree( p_shape_union_tmp );
                Shape01.SgShapeFree( p_Shape_union );
                return result;
            }
            ShpMisc.SgsShapeMakeEmpty( pOutShapes);			
            Shape01.SgShapeFree( p_shape_union_tmp );

            result = Shape01.SgShapeDuplicate(p_Shape_union, pOutShapes);
            if (result != 0 ) 
            {
                ShpMisc.SgsShapeMakeEmpty(clippedShape);
                S_FreeHorizonList(p_horizonList, horizon_idx);
                PeHorizon.Delete(geoHorizon);
                Shape01.SgShapeFree( pOutShapes );
                Shape01.SgShapeFree( p_Shape_union );
                return result;
            }
            ShpMisc.SgsShapeMakeEmpty( p_Shape_union );	
        }

        /*
         * ********** ********** ********** ********** ********** **********
         * Finally intersect/diff the src_shape against the union shape.
         */
        Shape01.SgShapeFree( p_Shape_union );	
        SgShapeArray tempOutShapeListPE = new SgShapeArray();
        LONG tempOutShapeCntPE = new LONG();

        /*
         * The first active entry decides whether the horizons are inclusive.
         */
        for (active_idx = 0; p_horizonList.get(active_idx).horizon == null; active_idx++);


        if (p_horizonList.get(active_idx).horizon.getInclusive() != 0)
        {
            geoCoordShape.status_mask |= SgComn.SHAPE_LOWER_SLIVER_TOL_MASK;
            result = Shape07.SgShapeIntersect( geoCoordShape, 
                                               pOutShapes, 
                                               tempOutShapeCntPE, 
                                               tempOutShapeListPE);
            if (result != 0) 
            {
                // temp_shape is the same object as pOutShapes, so this frees the running union.
                Shape01.SgShapeFree(temp_shape);
                ShpMisc.SgsShapeMakeEmpty(clippedShape);
                S_FreeHorizonList(p_horizonList, horizon_idx);
                PeHorizon.Delete(geoHorizon);
                return result;
            }
            Shape01.SgShapeFree(temp_shape);
            if (tempOutShapeListPE != null && tempOutShapeListPE.get(0) != null)
            {
                result = Shape01.SgShapeDuplicate(tempOutShapeListPE.get(0), clippedShape);
            }
            else
            {
                ShpMisc.SgsShapeMakeEmpty(clippedShape);
            }
            Shape01.SgShapeFreeArray( tempOutShapeCntPE.val, tempOutShapeListPE);
        }
        else
        {
            geoCoordShape.status_mask |= SgComn.SHAPE_LOWER_SLIVER_TOL_MASK;
            result = Shape07.SgShapeDifference( geoCoordShape, 
                                                 pOutShapes, 
                                                clippedShape );
            if (result != 0) 
            {
                Shape01.SgShapeFree(temp_shape);
                ShpMisc.SgsShapeMakeEmpty(clippedShape);
                S_FreeHorizonList(p_horizonList, horizon_idx);
                PeHorizon.Delete(geoHorizon);
                return result;
            }
            Shape01.SgShapeFree(temp_shape);
        }

        S_FreeHorizonList(p_horizonList, horizon_idx);
        PeHorizon.Delete(geoHorizon);
        return result;

    }

    //****************************************************************************80
    // S_GeoProjectAndGeoNormalize
    /*
     * Unprojects the points of a part, applies the datum transformation if
     * requested, and makes the longitudes continuous across the +-180 line.
     *
     * PARAMETERS:
     *	IN:    SgCoordRef		coordRef          ----> coordinate reference of the points
     *	IN:    PeGeogtran  geogTran         ----> peGeogTran object for datum transformation
     *  IN:    int          tranMode         ----> transformation mode 0, 3 or 4
     *  IN:    pcsInfo                       ----> 
     *  IN:    int            src_type        ----> src_shape type
     *  IN:    int            partSize             ----> how many points we have to process
     *  IN:    SgSimpleShapePoint[]    pPoints   ----> the points to work on
     *  INOUT: double[][]            outPnts     ----> receives the points in geographic coordinates
     *  OUT:   LONG             duplicateShift  ----> duplicate for longitude >180 or <-180
     *  
     */
    static int S_GeoProjectAndGeoNormalize (
            SgCoordRef  coordRef,
            PeGeogtran  geogTran,
            int             tranMode,
            PePCSInfo       pcsInfo,
            int             src_type,
            int             partSize, 
            SgSimpleShapePoint[] pPoints,
            double[][]      outPnts,
            LONG            duplicateShift)
    {
        // Returns 0 after filling outPnts, or SG_PROJECTION_ERROR when a conversion reports a
        // short count. The part's longitudes are made continuous by adding whole turns where
        // consecutive vertices jump across the ±half-turn line.
        double  					geog_max_x;
        double                  geog_max_y;
        double                  min_x_out;
        double                  max_x_out;
        int     dup_cnt;
        int     result;
        boolean     point_shift_flag;
        int     point_dup_idx;
        int     p;
        double     geogUnitFactor;
        double     prjcs_eps;

        // Coordinates are unprojected into the base geographic system of coordRef's own projected
        // system, in that system's units.
        geogUnitFactor = ((PeProjcs)coordRef.cs).getGeogcs().getUnit().getUnitFactor();

        /*
         ** Half a turn in geographic units, rounded to exactly 180
         ** if it is within 1e-10 of it.
         */
        geog_max_x = Math.PI/geogUnitFactor;
        // Example: with a factor of π/180, π / factor is 180 up to rounding, and the snap makes it
        // exactly 180. geog_max_y is then a full turn, 360.
        if ( Math.abs(geog_max_x - 180.0) < 1.e-10)
            geog_max_x = 180.0;

        geog_max_y = geog_max_x * 2.0;
        // Closing tolerance for rings: 200e-9 divided by the unit factor, about 1.15e-5 for a
        // factor of π/180.
        prjcs_eps = 200.e-9 / geogUnitFactor;

        // outPnts is filled in place, and every later step reads and overwrites it.
        int pi;
        for(pi=0; pi<partSize; pi++) 
        {
            outPnts[pi][0] = pPoints[pi].x;
            outPnts[pi][1] = pPoints[pi].y;
        }

        // The call counts as successful only when it reports every point converted.
        result = PeCSTransformations.projToGeog((PeProjcs)coordRef.cs, partSize, outPnts);

        if ( partSize != result ) 
        {
            return SgException.SG_PROJECTION_ERROR;
        }

        /*
         * ********** ************************************************************
         * Apply the datum transformation, if one is requested.
         */
        if (tranMode != SG_ENTIRE_SHAPE) 
        {
            /*
             * Convert geog1 to geog2 or geog2 to geog1 if needed 
             */
            if ( SG_ENTIRE_SHAPE + 4 == tranMode) 
            {
                result = PeGTTransformations.geog2ToGeog1(geogTran, partSize, outPnts, null);
            }
            else
            {
                result = PeGTTransformations.geog1ToGeog2(geogTran, partSize, outPnts, null);
            }

            // Unlike the unprojection, a return of 0 from the datum call is accepted as well as a
            // full count.
            if ( partSize != result && result != 0) 
            {
                return SgException.SG_PROJECTION_ERROR;
            }
        }

        /*
         ** Start at the first vertex, determine how many times edges cross
         ** the -180 or 180 geog value; outPnts[i][0] is longitude,
         ** outPnts[i][1] is latitude.
         */
        double  geoShift = 0.0;

        // Normalization state: geoShift is the full-turn offset applied to the current run of
        // vertices, and dup_cnt counts crossings. point_dup_idx remembers where the first shifted
        // run began, and min/max track the longitude range after shifting.
        double  firstpt_geog_x = outPnts[0][0];
        double  firstpt_geog_y = outPnts[0][1];
        min_x_out = max_x_out = firstpt_geog_x;
        double  last_geog_x = firstpt_geog_x;
        dup_cnt = 0;
        point_dup_idx = 0;
        point_shift_flag = false;

        for ( p = 1; p < partSize; p++) 
        {
            // Each vertex is first moved by the offset already in force, so a run that stays
            // across the line is shifted consistently.
            double  geog_x = outPnts[p][0] + geoShift;
            /*
             ** Did we skip over the +-180 line?
             */

            if ( Math.abs(last_geog_x - geog_x) > (1.18 * geog_max_x) ) 
            {
                // A jump larger than 1.18 half turns between consecutive vertices counts as a
                // crossing. Example in degrees: 179 followed by -179 differs by 358, which is over
                // 212.4, so the offset becomes +360 and the vertex is stored as 181.
                dup_cnt++; 
                // Only a crossing made while no offset is in force records where shifting started.
                if (0 == geoShift)
                    point_dup_idx = p;

                /*
                 ** Skipped over the line, shift it around to the other side.
                 */
                geoShift += SgCopySign(geog_max_y, last_geog_x - geog_x);
                // The offset's sign comes from last − current, so the vertex moves toward its
                // predecessor.
                geog_x = outPnts[p][0] + geoShift;
            }

            outPnts[p][0] = geog_x;
            last_geog_x = geog_x;

            if ( geog_x < min_x_out ) 
                min_x_out = geog_x;
            else if ( geog_x > max_x_out) 
                max_x_out = geog_x;


            /*
               For polygons, check whether this point closes the ring back
               to its first point. If the ring crossed the line only once,
               undo the shift of the points since the crossing and restart
               from the next point.
            */
            double  geox_delta = firstpt_geog_x - (geog_x - geoShift);
            double  geoy_delta = firstpt_geog_y - outPnts[p][1];

            // In a type-8 part, a vertex within prjcs_eps of the first vertex, in both unshifted
            // longitude and latitude, closes a ring.
            if ((src_type & 0x000000ff) == 8
                   && Math.abs(geox_delta) < prjcs_eps
                   && Math.abs(geoy_delta) < prjcs_eps)
            {
                // The closing edge adds a crossing when the closing vertex, taken without the
                // offset, lies more than the threshold from the first vertex.
                if (Math.abs(last_geog_x - geoShift - firstpt_geog_x) > (1.18 * geog_max_x))
                    dup_cnt++;

                // A ring with exactly one crossing has its shifted vertices, from point_dup_idx
                // through the closing one, moved back; the state is then reset and
                // point_shift_flag set. A ring with two crossings keeps its offsets and so extends
                // past half a turn.
                if (1 == dup_cnt)
                {
                    for (; point_dup_idx <= p; point_dup_idx++)
                        outPnts[point_dup_idx][0] -= geoShift;

                    dup_cnt = 0;
                    point_shift_flag = true; 
                    geoShift = 0;

                    // Steps past the closing vertex and treats the next one as a new ring start.
                    // The new start is read only when the new p is still in range.
                    p++; /* skip the point */
                    if (p < partSize)
                    {
                        last_geog_x = firstpt_geog_x = outPnts[p][0];
                        firstpt_geog_y = outPnts[p][1];
                    }
                }
            }
        }
        // min and max were tracked with offsets that may since have been undone, so they are
        // recomputed from the stored longitudes.
        if (point_shift_flag){
            firstpt_geog_x = outPnts[0][0];
            min_x_out = firstpt_geog_x;
            max_x_out = firstpt_geog_x;

            for (int k = 1; k < partSize; k++)
            {
                if (outPnts[k][0] < min_x_out)
                    min_x_out = outPnts[k][0];
                else if (outPnts[k][0] > max_x_out)
                    max_x_out = outPnts[k][0];
            }
        }

        /* Decide whether the part needs a shifted duplicate because
         * it extends beyond +/- 180.
         * 2 = crosses +180, duplicate shifted by -360
         * 1 = crosses -180, duplicate shifted by +360
         */
        duplicateShift.val = 0;

        // A part straddling +half-turn asks for a copy shifted by -360 (code 2), and one
        // straddling -half-turn asks for +360 (code 1). When both hold, the second assignment wins
        // and the result is 1. Example in degrees: longitudes from 170 to 190 give 2.
        if ( max_x_out > geog_max_x && min_x_out < geog_max_x)
            duplicateShift.val = SgDuplicateAndShiftNegative360;

        if ( min_x_out < (-(geog_max_x)) && max_x_out > (-(geog_max_x)))
            duplicateShift.val = SgDuplicateAndShiftPositive360;

        return 0;
    }

    //****************************************************************************80
    // S_ShapeProjectToGCS
    /*
     * This function converts src_shape to the geographic coordinate system
     * of coordRef and stores the result in tgt_shape.
     *
     * PARAMETERS:
     *	IN:    SgShape         src_shape         ----> working object
     *	IN:    SgCoordRef		coordRef          ----> target coordRef
     *	IN:    PeGeogtran  geogTran         ----> peGeogTran object for datum transformation
     *  IN:    int          tranMode         ----> transformation mode 0, 3 or 4
     *	INOUT: SgShape         tgt_shape        ----> working object
     *
     */
    static int S_ShapeProjectToGCS(
            SgShape         src_shape,
            SgCoordRef      coordRef,
            PeGeogtran      geogTran,
            int             tranMode,
            SgShape         tgt_shape)
    {
        // Duplicates the source and clips geographic input that runs past the world to a slightly
        // enlarged window, then sets up the target reference. It converts the shape part by part
        // into geographic coordinates and appends each part to tgt_shape. Finally it repairs the
        // result if verification reports self-intersection or overlapping shells.
        int         result;
        int         npts;
        double      geogUnitFactor = 0.0;
        int     i;
        int     partPtNum;
        boolean     isProjected = false;
        PePCSInfo   pcsInfo = null;
        LONG        pSgShapeType = new LONG();
        boolean     geogIsDest = false;
        SgShapeEnvelope    worldEnvelope = new SgShapeEnvelope();
        // epsilon360 is one full turn of longitude in the target's geographic units. It is set
        // only for a projected source.
        double      epsilon360 = 0.0;

        // Holds the shifted copy of the current part. It is reset to null after each use, so a
        // non-null value always belongs to the part being built.
        double[][]               pProjectedPoints2=null;
        LFLOATArray    pZeds = new LFLOATArray();
        LFLOATArray    pMeasures = new LFLOATArray();
        SgSimpleShapePointArray  pPoints = new SgSimpleShapePointArray ();


        /* Get the geographic unit factor of the target.
         */
        if (coordRef != null && coordRef.cs instanceof PeProjcs) 
        {
            // The unit factor is taken from the target's base geographic system, and geogIsDest
            // records that the target is projected.
            PeProjcs projcsTmp = (PeProjcs)coordRef.cs;
            geogUnitFactor = projcsTmp.getGeogcs().getUnit().getUnitFactor();
            geogIsDest = true;
        }
        else
        {
            // Any coordRef whose system is not a PeProjcs is cast to PeGeogcs.
            PeGeogcs geogcsTmp = (PeGeogcs)coordRef.cs;
            geogUnitFactor = geogcsTmp.getUnit().getUnitFactor();
        }
        /*
         * Create a temporary shape.
         */
        final SgShape tmpSrc = new SgShape();
        // A failed create or duplicate skips the whole conversion and falls through to the return
        // with that code.
        result = Shape01.SgShapeCreate(src_shape.coord_ref , tmpSrc);
        if (result != 0)
            Shape01.SgShapeFree(tmpSrc);
        else 
        {
            result = Shape01.SgShapeDuplicate(src_shape , tmpSrc);
            if (result != 0) 
            {
                Shape01.SgShapeFree(tmpSrc);
            }
            else
            {
                /*
                 * When projecting geographic input, clip it slightly
                 * beyond the world extent first.
                 */
                if (null != coordRef 
                        && coordRef.cs instanceof PeProjcs
                        && src_shape.coord_ref != null
                        && !(src_shape.coord_ref.cs instanceof PeProjcs)) 
                {
                    /*
                     * 181 degrees of longitude and 91 degrees of latitude,
                     * converted to geographic units.
                     */
                    worldEnvelope.minx = -181.0 * SgComn.M_PI / 180.0;
                    worldEnvelope.miny = -1.5882496193148399;
                    worldEnvelope.maxx = 181.0 * SgComn.M_PI / 180.0;
                    worldEnvelope.maxy = 1.5882496193148399;
                    // Dividing by the unit factor converts the limits to geographic units; for a
                    // factor of π/180 the x limits become ±181.
                    worldEnvelope.minx /= geogUnitFactor;
                    worldEnvelope.miny /= geogUnitFactor;
                    worldEnvelope.maxx /= geogUnitFactor;
                    worldEnvelope.maxy /= geogUnitFactor;

                    SgShapeEnvelope geoExtent = new SgShapeEnvelope();
                    result =Shape02.SgShapeGetExtent(src_shape, 0, geoExtent);
                    if (result != 0)
                    {
                        Shape01.SgShapeFree(tmpSrc);
                        return result;
                    }

                    // The type is read from src_shape, and only its low byte is compared with
                    // polygon type 8.
                    result = Shape02.SgShapeGetType(src_shape, pSgShapeType);
                    if (result != 0) 
                    {
                        Shape01.SgShapeFree(tmpSrc);
                        return result;
                    }

                    // Sentinel case: with a projected target, a polygon whose extent passes the
                    // window on all four sides is not converted.
                    if ((geoExtent.minx < worldEnvelope.minx)
                            && (geoExtent.miny < worldEnvelope.miny)
                            && (geoExtent.maxx > worldEnvelope.maxx)
                            && (geoExtent.maxy > worldEnvelope.maxy)
                            && geogIsDest
                            && (8 == (pSgShapeType.val & 255)) )
                    {
                        /*
                         * A polygon covering the whole world: the caller
                         * uses the projected horizon instead.
                         */ 
                        Shape01.SgShapeFree(tmpSrc);
                        return SGS_RETURN_PCS_HORIZON;
                    }

                    if ((geoExtent.minx < worldEnvelope.minx)
                           || (geoExtent.miny < worldEnvelope.miny)
                           || (geoExtent.maxx > worldEnvelope.maxx)
                           || (geoExtent.maxy > worldEnvelope.maxy)) 
                    {
                        /*
                         * ********** ********** ********** ********** ********** **********
                         * Clip to 181 degrees of longitude and 90 degrees of latitude.
                         */
                        worldEnvelope.minx = -181.0 * SgComn.M_PI / 180.0;
                        worldEnvelope.miny = -SgComn.M_PI / 2.0;
                        worldEnvelope.maxx = 181.0 * SgComn.M_PI / 180.0;
                        worldEnvelope.maxy = SgComn.M_PI / 2.0;

                        worldEnvelope.minx /= geogUnitFactor;
                        worldEnvelope.miny /= geogUnitFactor;
                        worldEnvelope.maxx /= geogUnitFactor;
                        worldEnvelope.maxy /= geogUnitFactor;

                        // The clip replaces the duplicate in tmpSrc, so the parts below are read
                        // from the clipped shape.
                        result = Shape07.SgShapeClip(src_shape, worldEnvelope, tmpSrc);
                        if (result != 0)
                        {
                            Shape01.SgShapeFree(tmpSrc);
                            return result;
                        }
                    }
                }

                /*
                 * ****** ****** ****** ****** ****** ****** ******
                 * Now set up the coordinate reference of the target.
                 */
                if ((null != coordRef) && (coordRef.cs instanceof PeProjcs))
                {
                    // For a projected target, the intermediate gets its own reference, with its
                    // x/y range set from a wide window, z and m settings copied from the source,
                    // and coordRef's projected system. It therefore holds geographic coordinates
                    // while carrying the projected system, which S_ClipGeographicToHorizon reads
                    // to fetch that system's geographic horizons and S_ShapeProjectToPCS uses to
                    // project.
                    tgt_shape.coord_ref = new SgCoordRef();
                    if(tgt_shape.coord_ref == null)
                    {
                        Shape01.SgShapeFree(tmpSrc);
                        return SgException.SG_OUT_OF_MEMORY;
                    }
                    tgt_shape.coord_ref.objectFlags = 1;
                    /*
                     * 541 degrees of longitude and 91 degrees of latitude,
                     * converted to geographic units.
                     */
                    worldEnvelope.minx = -541.0 * SgComn.M_PI / 180.0;
                    // ±541 degrees covers 180 plus one full turn of 360, which leaves room for
                    // longitudes shifted by the normalization.
                    worldEnvelope.miny = -1.5882496193148399;
                    worldEnvelope.maxx = 541.0 * SgComn.M_PI / 180.0;
                    worldEnvelope.maxy = 1.5882496193148399;

                    worldEnvelope.minx /= geogUnitFactor;
                    worldEnvelope.miny /= geogUnitFactor;
                    worldEnvelope.maxx /= geogUnitFactor;
                    worldEnvelope.maxy /= geogUnitFactor;

                    result = ShpCref.SgCoordRefSetXYByEnvelope(tgt_shape.coord_ref, worldEnvelope);

                    if (result != 0)
                    {
                        ShpCref.SgCoordRefFree(tgt_shape.coord_ref);	
                        Shape01.SgShapeFree(tmpSrc);
                        return result;
                    }

                    /*
                     * ****** ****** ****** ****** ****** ****** ******
                     * Now copy the z and m information in
                     */
                    tgt_shape.coord_ref.falseZ 				= tmpSrc.coord_ref.falseZ;
                    // The z and m encodings come from tmpSrc, so z and m values keep their source
                    // settings through the conversion.
                    tgt_shape.coord_ref.zUnits 				= tmpSrc.coord_ref.zUnits;
                    tgt_shape.coord_ref.zCRound 			= tmpSrc.coord_ref.zCRound;
                    tgt_shape.coord_ref.zHalfSU				= tmpSrc.coord_ref.zHalfSU;

                    tgt_shape.coord_ref.falseM 				= tmpSrc.coord_ref.falseM;
                    tgt_shape.coord_ref.mUnits 				= tmpSrc.coord_ref.mUnits;
                    tgt_shape.coord_ref.mCRound 			= tmpSrc.coord_ref.mCRound;
                    tgt_shape.coord_ref.mHalfSU				= tmpSrc.coord_ref.mHalfSU;
                    result = ShpCref.SgCoordRefSetCoordSys(tgt_shape.coord_ref, coordRef.cs);
                    if (result != 0)
                    {
                        ShpCref.SgCoordRefFree(tgt_shape.coord_ref);	
                        Shape01.SgShapeFree(tmpSrc);
                        return result;
                    }
                }
                else
                {   
                    // it must be geographic
                    ShpCref.SgsCoordRefMemcpy(tgt_shape.coord_ref, coordRef);
                }


                // A projected source must provide a PCS domain; without one the conversion fails
                // with SG_FAILURE.
                if (src_shape.coord_ref.cs != null 
                        && src_shape.coord_ref.cs instanceof PeProjcs)
                {
                    PeProjcs projcsTmp = 
                        ((PeProjcs)src_shape.coord_ref.cs);

                    pcsInfo = PePCSInfo.generate( projcsTmp );
                    if (pcsInfo == null || (pcsInfo.isDomainPresent() != true)) 
                    {
                        ShpMisc.SgsShapeMakeEmpty(tgt_shape);
                        Shape01.SgShapeFree(tmpSrc);
                        return SgException.SG_FAILURE;
                    }
                    isProjected = true;

                    // One full turn in geographic units, 360 for a factor of π/180, used for the
                    // shifted duplicates.
                    epsilon360 = (2 * Math.PI) / geogUnitFactor;
                }

                /*
                 * Allocate out buffers for the points.
                 */
                pPoints.wrap(new SgSimpleShapePoint[tmpSrc.numofpts], 0);

                // Buffers are sized for the whole shape and reused by each part.
                if(pPoints.array == null)
                {
                    ShpMisc.SgsShapeMakeEmpty(tgt_shape);
                    Shape01.SgShapeFree(tmpSrc);
                    return SgException.SG_OUT_OF_MEMORY;
                }

                if (tmpSrc.zpt != null)
                {
                    pZeds.wrap(new double[tmpSrc.numofpts], 0);

                    if(pZeds.array == null)
                    {
                        ShpMisc.SgsShapeMakeEmpty(tgt_shape);
                        Shape01.SgShapeFree(tmpSrc);
                        return SgException.SG_OUT_OF_MEMORY;
                    }
                }
                else
                {
                    pZeds = null;
                }

                if (tmpSrc.mval != null)
                {
                    pMeasures.wrap(new double[tmpSrc.numofpts], 0);

                    if(pMeasures.array == null)
                    {
                        ShpMisc.SgsShapeMakeEmpty(tgt_shape);
                        Shape01.SgShapeFree(tmpSrc);
                        return SgException.SG_OUT_OF_MEMORY;
                    }
                }
                else
                {
                    pMeasures = null;
                }


                // Reused by each part, which uses its first npts rows.
                double[][] pProjectedPoints = new double[tmpSrc.numofpts][2];

                /*
                 * Get Count of parts
                 */
                int pcnt = ShpMisc.SgsShapeGetPartCount(tmpSrc);

                // A shape with no parts is treated as an integrity error.
                if (pcnt < 1)
                {
                    pProjectedPoints= null;
                    ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                    Shape01.SgShapeFree(tmpSrc);
                    return SgException.SG_SHAPE_INTEGRITY_ERROR;
                }

                LONG pSgShapeType1 = new LONG();
                result = Shape02.SgShapeGetType (tmpSrc, pSgShapeType1);
                if (result != 0) 
                {
                    pProjectedPoints= null;
                    ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                    Shape01.SgShapeFree(tmpSrc);
                    return result;
                }
                // The full type value selects the part builder below: 1 or 257 for points, 2 or
                // 258 for lines, 4 or 260 for simple lines, and 8 or 264 for polygons.
                int src_type = pSgShapeType1.val;

                /*
                 * **** **** ****
                 * Now instantiate a shape to hold each part temporarily.
                 */
                final SgShape pTmpShape = new SgShape();

                // Each part is built in the intermediate reference and then appended to tgt_shape.
                result = Shape01.SgShapeCreate(tgt_shape.coord_ref , pTmpShape);
                if (result != 0)
                {
                    pProjectedPoints= null;
                    ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                    Shape01.SgShapeFree(tmpSrc);
                    return result;
                }
                partPtNum = 0;
                /*
                 * **** **** ****
                 * Parts are separated by one extra point unless bit 0 of the entity is set.
                 */
                final boolean ShapeIsNotCClockwise = (tgt_shape.entity & 0x00000001) != 0;
                // Parts in tmpSrc are spaced npts + lseparator apart. The separator flag is read
                // from bit 0 of tgt_shape's entity.
                int lseparator = ShapeIsNotCClockwise ? 0 : 1;
                /*
                 * Loop over parts
                 */
                for (int i1 = 0; i1 < pcnt; i1++)
                {
                    npts = ShpMisc.SgsShapeGetPartSize (tmpSrc, partPtNum);
                    if (npts < 1)
                    {
                        pProjectedPoints = null;
                        Shape01.SgShapeFree(pTmpShape);
                        ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                        Shape01.SgShapeFree(tmpSrc);
                        return SgException.SG_SHAPE_INTEGRITY_ERROR;
                    }
                    SgSimpleIntPointArray pts;

                    /*  Here we get the actual points of the part.
                     */
                    pts = new SgSimpleIntPointArray();
                    SgCoordinateArray zpts = new SgCoordinateArray(), mvals = new SgCoordinateArray();
                    // Views into tmpSrc's arrays at this part's offset; absent z or m arrays are
                    // passed as null.
                    if (null != tmpSrc.pt)
                        pts.wrap(tmpSrc.pt,partPtNum);
                    else
                        pts = null;
                    if (null != tmpSrc.zpt)
                        zpts.wrap(tmpSrc.zpt,partPtNum);
                    else
                        zpts = null;
                    if (null != tmpSrc.mval)
                        mvals.wrap(tmpSrc.mval,partPtNum);
                    else
                        mvals = null;
                    // Decodes the part into plane coordinates with tmpSrc's reference. For a
                    // geographic source these are already longitude and latitude.
                    SuConv.SgsSimplePointsToPlane(
                        tmpSrc.coord_ref,
                        npts,
                        false,
                        pts,
                        zpts,
                        mvals,
                        pPoints,
                        pZeds,
                        pMeasures);


                    // Geographic source: the plane coordinates are copied and, if a mode is set,
                    // datum-shifted. No normalization or duplication is done on this path.
                    if (!isProjected)
                    {
                        /*
                         * ****** ****** ****** ****** ****** 
                         * Copy the points to PeGCS points.
                         */
                        for (i = 0; i < npts; i++)
                        {
                            pProjectedPoints[i][0] = pPoints.array[i].x;
                            pProjectedPoints[i][1] = pPoints.array[i].y;
                        }
    
                        if (tranMode != SG_ENTIRE_SHAPE)
                        {
                            /*
                             * Convert geog1 to geog2 or geog2 to geog1 if needed
                             */
                            if (tranMode == SG_ENTIRE_SHAPE + 4)
                            {
                                result = PeGTTransformations.geog2ToGeog1(geogTran, npts, pProjectedPoints, null);
                            }
                            else
                            {
                                result = PeGTTransformations.geog1ToGeog2(geogTran, npts, pProjectedPoints, null);
                            }

                            // As in S_GeoProjectAndGeoNormalize, a return of 0 or a full count is
                            // accepted.
                            if (npts != result && result != 0) 
                            {
                                pProjectedPoints = null;
                                Shape01.SgShapeFree(pTmpShape);
                                ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                                Shape01.SgShapeFree(tmpSrc);
                                return SgException.SG_PROJECTION_ERROR;                           
                            } 
                        }
                    }
                    else 
                    {

                        // Projected source: unprojection, the datum step and longitude
                        // normalization happen together, and dupOption reports whether a shifted
                        // copy of the part is needed.
                        final LONG dupOption = new LONG();

                        /*
                         ** Unproject and normalize the longitudes
                         */
                        result = S_GeoProjectAndGeoNormalize(
                            src_shape.coord_ref, 
                            geogTran, 
                            tranMode, 
                            pcsInfo, 
                            src_type, 
                            npts, 
                            pPoints.array, 
                            pProjectedPoints, dupOption);
                        if (result != 0)
                        {
                            pProjectedPoints = null;
                            Shape01.SgShapeFree(pTmpShape);
                            ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                            Shape01.SgShapeFree(tmpSrc);
                            return (result);
                        }
                        /*  For a geographic target, build a duplicate of the
                         *  part shifted by 360 degrees.
                         */
                        double geog_dup_shift_o_tm = 0.0;
                        // A shifted copy is made only for a geographic target; for a projected
                        // target dupOption is ignored.
                        if ( 0 != dupOption.val && geogIsDest != true) 
                        {
                            // Sized for the whole shape, although only npts rows are filled.
                            pProjectedPoints2= new double[tmpSrc.numofpts][2];

                            // Option 1 shifts by +epsilon360 and option 2 by -epsilon360. Example
                            // in degrees: a part from 170 to 190 gets option 2 and a copy from
                            // -190 to -170.
                            switch(dupOption.val)
                            {
                            case SgDuplicateAndShiftPositive360:
                                geog_dup_shift_o_tm = epsilon360;
                                break;
                            case SgDuplicateAndShiftNegative360:
                                geog_dup_shift_o_tm = -epsilon360;
                                break;
                            default:
                                break;
                            }
                            int pi2;
                            for(pi2=0; pi2<npts; pi2++) 
                            {
                                pProjectedPoints2[pi2][0] = 
                                    pProjectedPoints[pi2][0] + geog_dup_shift_o_tm;
                                pProjectedPoints2[pi2][1] = pProjectedPoints[pi2][1];
                            }
                        }
                    }
                    /*
                     ** Copy the lat/lon points to the point array.
                     */
                    for (i = 0; i < npts; i++)
                    {
                        // The converted coordinates replace the plane points in the same buffer.
                        pPoints.array[i].x = pProjectedPoints[i][0];
                        pPoints.array[i].y = pProjectedPoints[i][1];
                    }

                    // Self-intersecting simple lines and polygons are rebuilt with the clean
                    // generators, and any other failure ends the conversion. Unknown types become
                    // an empty part that is still appended.
                    switch(src_type)
                    {
                    case 1:
                    case 257:
                        result = Shape04.SgShapeGeneratePoint(npts, pPoints, pZeds, pMeasures, pTmpShape);
                        break;
                    case 2:
                    case 258:
                        result = Shape04.SgShapeGenerateLine(npts, 1, null,  pPoints,  pZeds, pMeasures, pTmpShape );
                        break;
                    case 4: 
                    case 260:
                        result = Shape04.SgShapeGenerateSimpleLine(npts, 1, null,  pPoints,  pZeds, pMeasures, pTmpShape );
                        if(SgException.SG_SELF_INTERSECTING == result)
                        {
                            result = Shape04.SgsShapeGenerateCleanSimpleLine(npts, 1, null,  pPoints, pZeds, pMeasures, pTmpShape );
                        }
                        break;
                    case 8:
                    case 264:
                        result = Shape04.SgShapeGeneratePolygon(npts, 1, null,  pPoints, pZeds, pMeasures, pTmpShape);
                        if(SgException.SG_SELF_INTERSECTING == result)
                        {
                            result = Shape04.SgsShapeGenerateCleanPolygon(npts, 1, null,  pPoints, pZeds, pMeasures, pTmpShape);
                        }
                        break;
                    default:
                        /*
                         * ****** ****** ****** ****** ****** 
                         * Unsupported type: produce an empty part.
                         */
                        ShpMisc.SgsShapeMakeEmpty (pTmpShape);
                        result = 0;
                        break;
                    }

                    if (result != 0) 
                    {
                        pProjectedPoints = null;
                        Shape01.SgShapeFree(pTmpShape);
                        ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                        Shape01.SgShapeFree(tmpSrc);
                        return result;
                    }

                    /*
                     * ****** ****** ****** ****** ****** ****** *****
                     * Append the temporary part to the target shape.
                     */
                    result = ShpMisc.SgsShapeAddPart(pTmpShape , tgt_shape);
                    // Each part, followed by its shifted copy when there is one, is appended to
                    // tgt_shape in order.
                    if (result != 0) 
                    {
                        pProjectedPoints = null;
                        Shape01.SgShapeFree(pTmpShape);
                        ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                        Shape01.SgShapeFree(tmpSrc);
                        return (result);
                    }

                    // The shifted copy goes through the same builder and append as the part
                    // itself.
                    if (null != pProjectedPoints2)
                    {
                        /*
                         ** Copy the shifted points to the point array.
                         */
                        for (i = 0; i < npts; i++)
                        {
                            pPoints.array[i].x = pProjectedPoints2[i][0];
                            pPoints.array[i].y = pProjectedPoints2[i][1];
                        }

                        switch(src_type)
                        {
                        case 1:
                        case 257:
                            result = Shape04.SgShapeGeneratePoint(npts, pPoints, pZeds, pMeasures, pTmpShape);
                            break;
                        case 2:
                        case 258:
                            result = Shape04.SgShapeGenerateLine(npts, 1, null,  pPoints,  pZeds, pMeasures, pTmpShape );
                            break;
                        case 4: 
                        case 260:
                            result = Shape04.SgShapeGenerateSimpleLine(npts, 1, null,  pPoints,  pZeds, pMeasures, pTmpShape );
                            if(SgException.SG_SELF_INTERSECTING == result)
                            {
                                result = Shape04.SgsShapeGenerateCleanSimpleLine(npts, 1, null,  pPoints, pZeds, pMeasures, pTmpShape );
                            }
                            break;
                        case 8:
                        case 264:
                            result = Shape04.SgShapeGeneratePolygon(npts, 1, null,  pPoints, pZeds, pMeasures, pTmpShape);
                            if(SgException.SG_SELF_INTERSECTING == result)
                            {
                                result = Shape04.SgsShapeGenerateCleanPolygon(npts, 1, null,  pPoints, pZeds, pMeasures, pTmpShape);
                            }
                            break;
                        default:
                            /*
                             * ****** ****** ****** ****** ****** 
                             * Unsupported type: produce an empty part.
                             */
                            ShpMisc.SgsShapeMakeEmpty (pTmpShape);
                            result = 0;
                            break;
                        }

                        if (result != 0) 
                        {
                            pProjectedPoints = null;
                            Shape01.SgShapeFree(pTmpShape);
                            ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                            Shape01.SgShapeFree(tmpSrc);
                            pProjectedPoints2 = null;
                            return result;
                        }

                        /*
                         * ****** ****** ****** ****** ****** ****** *****
                         * Append the temporary part to the target shape.
                         */
                        result = ShpMisc.SgsShapeAddPart(pTmpShape , tgt_shape);
                        if (result != 0) 
                        {
                            pProjectedPoints = null;
                            Shape01.SgShapeFree(pTmpShape);
                            ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                            Shape01.SgShapeFree(tmpSrc);
                            pProjectedPoints2 = null;
                            return (result);
                        }
                        pProjectedPoints2 = null;
                    }


                    // Offsets advance over tmpSrc's layout, not over tgt_shape's.
                    partPtNum += npts+lseparator;
                } /*  End of loop over parts  */
                pProjectedPoints = null;
                Shape01.SgShapeFree(pTmpShape);

                Shape01.SgShapeFree(tmpSrc);	

                // Verifies the assembled shape. Self-intersection and shell-overlap codes trigger
                // a repair; any other non-zero code empties the target.
                result = Verify.SgsShapeVerify(tgt_shape);
                switch(result)
                {
                case SgException.SG_SELF_INTERSECTING:
                case SgException.SG_OUTER_SHELLS_OVERLAP:
                case SgException.SG_POLY_SHELLS_OVERLAP:
                    SgShape tmpga1 = new SgShape();
                    SgShape tmpga2 = new SgShape();
                    // Repair: tgt_shape is unioned with a duplicate of itself into tmpga1. If that
                    // chain fails, S_UnionParts rebuilds tmpga1 by unioning the parts one at a
                    // time. A successful result is copied back into tgt_shape.
                    result = Shape01.SgShapeCreate(tgt_shape.coord_ref , tmpga1);
                    if( 0 == result)      
                        result = Shape01.SgShapeCreate(tgt_shape.coord_ref, tmpga2);
                    else
                        tmpga1 = null;
                    if( 0 == result)     
                        result = Shape01.SgShapeDuplicate(tgt_shape, tmpga2);
                    else
                        tmpga2 = null;
                    if(0 == result)
                        result = Shape07.SgShapeUnion(tgt_shape, tmpga2, tmpga1);

                    if (0 != result)
                    {
                        result = S_UnionParts (tgt_shape, tmpga1);
                    }
                    if (0 == result)
                        result = Shape01.SgShapeDuplicate(tmpga1, tgt_shape);

                    if (null != tmpga1)
                        Shape01.SgShapeFree(tmpga1);
                    if (null != tmpga2)
                        Shape01.SgShapeFree(tmpga2);

                    // Success breaks out. A failed repair falls through to default, which empties
                    // the target and maps SG_FAILURE and SG_SHAPE_INTEGRITY_ERROR to
                    // SG_INVALID_SHAPE.
                    if (0 == result)
                        break;
                default:
                    ShpMisc.SgsShapeMakeEmpty(tgt_shape);
                    if ((result == SgException.SG_FAILURE) || (result == SgException.SG_SHAPE_INTEGRITY_ERROR))
                        result = SgException.SG_INVALID_SHAPE;
                    break;
                case 0:
                    break;
                }
            }
        }
        return result;
    }
    //**************************************************************************80
    static int S_ShapeProjectToPCS (
            SgShape     src_shape,
            SgCoordRef  coordRef,
            boolean         fromPCS,
            SgShape     tgt_shape)
    {
        // Projects each part of src_shape with tgt_shape's projected system and appends it to
        // tgt_shape. With fromPCS true, the source points are first unprojected with the source's
        // own projected system; otherwise they are taken as geographic already. Parts are appended
        // to tgt_shape as it stands, and every failure path below empties it, which lets
        // SgsShapeChangeCoordRef retry into the same target.
        int result;
        int npts;
        LFLOATArray    pZeds = new LFLOATArray();
        LFLOATArray    pMeasures = new LFLOATArray();
        SgSimpleShapePointArray    pPoints = new SgSimpleShapePointArray();

        if (Shape03.SgShapeIsNil(src_shape))
        {
            ShpMisc.SgsShapeMakeEmpty(tgt_shape);
            result = 0;
        }
        else
        {
            /*  Allocate the point buffers
             ************************************************************/

            pPoints.wrap(new SgSimpleShapePoint[src_shape.numofpts], 0);
            // Buffers are sized for the whole source and reused by each part.
            if(pPoints.array == null)
            {
                ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                return SgException.SG_OUT_OF_MEMORY;
            }
            if (src_shape.zpt != null)
            {
                pZeds.wrap(new double[src_shape.numofpts], 0);
                if(pZeds.array == null)
                {
                    ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                    return SgException.SG_OUT_OF_MEMORY;
                }
            }
            else{

                pZeds = null;
            }

            if (src_shape.mval != null)
            {
                pMeasures.wrap(new double[src_shape.numofpts], 0);
                if(pMeasures.array == null)
                {
                    ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                    return SgException.SG_OUT_OF_MEMORY;
                }
            }
            else{

                pMeasures = null;
            }

            double[][] pProjectedPoints = new double[src_shape.numofpts][2];

            /*
             * Get Count of parts
             */
            int pcnt  = ShpMisc.SgsShapeGetPartCount(src_shape);
            if (pcnt < 1)
            {
                pProjectedPoints= null;
                ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                return SgException.SG_SHAPE_INTEGRITY_ERROR;
            }

            final LONG pSgShapeType2 = new LONG();
            result = Shape02.SgShapeGetType(src_shape, pSgShapeType2);
            if (result != 0) 
            {
                pProjectedPoints= null;
                ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                return result;
            }

            // The full type value selects the builder, as in S_ShapeProjectToGCS.
            int src_type = pSgShapeType2.val;

            /*
             * **** **** ****
             * Now instantiate a shape to hold each part temporarily.
             */

            final SgShape pTmpShape = new SgShape();
            
            // Parts are built in the target reference before being appended.
            result = Shape01.SgShapeCreate(tgt_shape.coord_ref , pTmpShape);
            if (result != 0)
            {
                pProjectedPoints = null;
                ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                return result;            
            }
            
            int partPtNum = 0;
            /*
             * **** **** ****
             * Parts are separated by one extra point unless bit 0 of the entity is set.
             */
            final boolean ShapeIsNotCClockwise = (tgt_shape.entity & 0x00000001) != 0;
            // Parts in src_shape are spaced npts + lseparator apart, with the separator flag read
            // from bit 0 of tgt_shape's entity.
            int lseparator = ShapeIsNotCClockwise ? 0 : 1;
            
            /*
             * Loop over parts
             */
            for (int i = 0; i < pcnt; i++)
            {
                npts = ShpMisc.SgsShapeGetPartSize (src_shape, partPtNum);
                if (npts < 1)
                {
                    pProjectedPoints = null;
                    Shape01.SgShapeFree(pTmpShape);
                    ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                    return SgException.SG_SHAPE_INTEGRITY_ERROR;
                }

                SgSimpleIntPointArray pts;
                SgCoordinateArray zpts, mvals;
            
                /*  Here we get the actual points of the part.
                 */
                pts = new SgSimpleIntPointArray();
                zpts = new SgCoordinateArray();
                mvals = new SgCoordinateArray();

                if (null != src_shape.pt)
                    pts.wrap(src_shape.pt,partPtNum);
                else
                    pts = null;
                if (null != src_shape.zpt)
                    zpts.wrap(src_shape.zpt,partPtNum);
                else
                    zpts = null;
                if (null != src_shape.mval) 
                    mvals.wrap(src_shape.mval,partPtNum);
                else 
                    mvals = null;
                

                // Decodes the part with the source reference into plane coordinates, which are
                // then copied into the engine's point layout.
                SuConv.SgsSimplePointsToPlane(
                    src_shape.coord_ref,
                    npts,
                    false,
                    pts,
                    zpts,
                    mvals,
                    pPoints,
                    pZeds,
                    pMeasures);
 

                for (int ii = 0; ii < npts; ii++)
                {
                    pProjectedPoints[ii][0] = pPoints.array[ii].x;
                    pProjectedPoints[ii][1] = pPoints.array[ii].y;
                }

                int num_points = npts;
                if(fromPCS)
                {
                    /*
                     * ********** ****************************************
                     * The source is projected, so unproject it first.
                     */
                    result = (num_points == PeCSTransformations.projToGeog(((PeProjcs)src_shape.coord_ref.cs), 
                                                                           npts, pProjectedPoints))? 0: SgException.SG_PROJECTION_ERROR;
                    if (result != 0)
                    {
                        pProjectedPoints = null;
                        Shape01.SgShapeFree(pTmpShape);
                        ShpMisc.SgsShapeMakeEmpty(tgt_shape);
                        return result;                        
                    }                           
                }
                num_points = npts;
                // geogToProj must report every point converted, and anything else becomes
                // SG_PROJECTION_ERROR. Example: 12 points with 11 converted fail the whole shape.
                result=(num_points == 
                          PeCSTransformations.geogToProj((PeProjcs)tgt_shape.coord_ref.cs, 
                                                         npts, pProjectedPoints))?0:SgException.SG_PROJECTION_ERROR;
                if (result != 0)
                {
                    pProjectedPoints = null;
                    Shape01.SgShapeFree(pTmpShape);
                    ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                    return result;                    
                }
                
                for (int ii = 0; ii < npts; ii++)
                {
                    pPoints.array[ii].x = pProjectedPoints[ii][0];
                    pPoints.array[ii].y = pProjectedPoints[ii][1];
                }
                
                /*
                 ** Build the part from the projected points.
                 */
                switch(src_type)
                {
                case 1:
                case 257:
                    result = Shape04.SgShapeGeneratePoint(npts, pPoints, pZeds, pMeasures, pTmpShape);
                    break;
                case 2:
                case 258:
                    result = Shape04.SgShapeGenerateLine(npts, 1, null,  pPoints,  pZeds, pMeasures, pTmpShape );
                    break;
                case 4: 
                case 260:
                    result = Shape04.SgShapeGenerateSimpleLine(npts, 1, null,  pPoints,  pZeds, pMeasures, pTmpShape );
                    if(SgException.SG_SELF_INTERSECTING == result)
                    {
                        result = Shape04.SgsShapeGenerateCleanSimpleLine(npts, 1, null,  pPoints, pZeds, pMeasures, pTmpShape );
                    }
                    break;
                case 8:
                case 264:
                    result = Shape04.SgShapeGeneratePolygon(npts, 1, null,  pPoints, pZeds, pMeasures, pTmpShape);
                    if(SgException.SG_SELF_INTERSECTING == result)
                    {
                        result = Shape04.SgsShapeGenerateCleanPolygon(npts, 1, null,  pPoints, pZeds, pMeasures, pTmpShape);
                        // Unlike in S_ShapeProjectToGCS, a polygon that still fails cleaning with
                        // SG_FAILURE becomes an empty part, and the conversion continues.
                        if (SgException.SG_FAILURE == result)
                        {
                            ShpMisc.SgsShapeMakeEmpty(pTmpShape);
                            result = 0;
                        }
                    }
                    break;
                default:
                    /*
                     * ****** ****** ****** ****** ****** 
                     * Unsupported type: produce an empty part.
                     */
                    ShpMisc.SgsShapeMakeEmpty (pTmpShape);
                    result = 0;
                    break;
                }

                if (result != 0) 
                {
                    pProjectedPoints = null;
                    Shape01.SgShapeFree(pTmpShape);
                    ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                    return result;
                }

                // Appends the finished part to the target.
                result = ShpMisc.SgsShapeAddPart(pTmpShape , tgt_shape);
                if (result != 0) 
                {            
                    pProjectedPoints = null;
                    Shape01.SgShapeFree(pTmpShape);
                    ShpMisc.SgsShapeMakeEmpty (tgt_shape);
                    return (result);
                }

                partPtNum += npts+lseparator;
            } /*  End of loop over parts  */

            pProjectedPoints = null;
            Shape01.SgShapeFree(pTmpShape);

            // Same verification and self-union repair as in S_ShapeProjectToGCS, except that a
            // successful repair returns at once.
            result = Verify.SgsShapeVerify(tgt_shape);
            switch(result)
            {
            case SgException.SG_SELF_INTERSECTING:
            case SgException.SG_OUTER_SHELLS_OVERLAP:
            case SgException.SG_POLY_SHELLS_OVERLAP:
                SgShape tmpga1 = new SgShape();
                SgShape tmpga2 = new SgShape();
                result = Shape01.SgShapeCreate(tgt_shape.coord_ref , tmpga1);
                if( 0 == result)      
                    result = Shape01.SgShapeCreate(tgt_shape.coord_ref, tmpga2);
                else
                    tmpga1 = null;
                if( 0 == result)     
                    result = Shape01.SgShapeDuplicate(tgt_shape, tmpga2);
                else
                    tmpga2 = null;
                if(0 == result)
                    result = Shape07.SgShapeUnion(tgt_shape, tmpga2, tmpga1);

                if (0 != result)
                {
                    result = S_UnionParts (tgt_shape, tmpga1);
                }
                if (0 == result)
                    result = Shape01.SgShapeDuplicate(tmpga1, tgt_shape);
                
                if (null != tmpga1)
                    Shape01.SgShapeFree(tmpga1);
                if (null != tmpga2)
                    Shape01.SgShapeFree(tmpga2);

                if (0 == result)
                    return (result);
            default:
                ShpMisc.SgsShapeMakeEmpty(tgt_shape);
                if ((result == SgException.SG_FAILURE) || (result == SgException.SG_SHAPE_INTEGRITY_ERROR))
                    result = SgException.SG_INVALID_SHAPE;
                break;
            case 0:            
                break;
            }
        }
        return result;
    }

    static boolean S_ShapeIsAboutEqual(
            SgShape     shape1,
            SgShape     shape2)
    {  
        // A cheap equality test: entity, point count and the exact envelope must match, and for
        // polygons the areas must agree within a relative 1e-7 of shape1's area. Individual
        // coordinates are not compared. Example: areas of 1000 and 1000.00005 differ by a relative
        // 5e-8 and count as equal.
        boolean result = false;

        if (shape1.entity == shape2.entity)
        {
            if (shape1.numofpts == shape2.numofpts)
            {
                if ((shape1.win.minx == shape2.win.minx)
                        && (shape1.win.miny == shape2.win.miny)
                        && (shape1.win.maxx == shape2.win.maxx)
                        && (shape1.win.maxy == shape2.win.maxy))
                {
                    // The area test applies only to entities whose low byte is 8.
                    if ((shape1.entity & 0x000000ff) == 8)
                    {
                        double diff;

                        if (shape1.area != shape2.area)
                        {
                            if (shape1.area > shape2.area)
                                diff = shape1.area-shape2.area;
                            else
                                diff = shape2.area-shape1.area;

                            if ((diff/shape1.area) > 0.0000001)
                                return false;
                        }
                    }
                    return true;
                }
            }
        }

        return result;
    }


    /************************************************************/
    static int S_MakePCSHorizonPolygon(SgShape tgt_shape)
    {
        // Replaces the target's geometry with the outline of the first projected horizon of its
        // own system. Kind 0 gives a rectangle from the corner rows and kind 1 a one-part polygon
        // from the vertices; other kinds return 0 without generating anything.
        int status = 0;
        SgSimpleShapePointArray            rpts = null;
        SgShapeEnvelope        env = new SgShapeEnvelope();
        // The cast holds because this method is reached only through SGS_RETURN_PCS_HORIZON, which
        // requires a projected target.
        PeHorizon[] projHorizon = ((PeProjcs)tgt_shape.coord_ref.cs).horizonPcsGenerate();

        if (projHorizon == null) 
        {
            ShpMisc.SgsShapeMakeEmpty(tgt_shape);
            status = SgException.SG_OUT_OF_MEMORY;
            return status;
        }

        switch(projHorizon[0].getKind()) {
        case 0 :
            double[][] coord123 = projHorizon[0].getCoord();
            env.minx = coord123[0][0];
            env.miny = coord123[0][1];
            env.maxx = coord123[1][0];
            env.maxy = coord123[1][1];
            status = Shape04.SgShapeGenerateRectangle(env, tgt_shape);
            break;

        case 1 : 

            // One point object per vertex, created before S_GeogPeToSe fills them.
            rpts = new SgSimpleShapePointArray();
            rpts.wrap(new SgSimpleShapePoint[projHorizon[0].getSize()], 0);

            /*
             * Instantiate the points that receive
             * the horizon vertices.
             */
            for (int cnt =0; cnt< projHorizon[0].getSize(); cnt++)
            {
                rpts.array[cnt] = new SgSimpleShapePoint();              
            }

            /*
             * Now convert the coords from PeGCS coordinates to
             * shape points
             */
            S_GeogPeToSe(projHorizon[0].getSize(),
                         projHorizon[0].getCoord(),
                         rpts);

            /*
             * Make a polygon out of the points.
             */
            status = Shape04.SgShapeGeneratePolygon(
            						projHorizon[0].getSize(), 1, 
                                   null, rpts, null, null, tgt_shape);            
            break;
        }
        return status;
    }
    /************************************************************/

    static void S_PrintShape(SgShape src_shape){
        // Prints a non-nil shape to standard output: a running sub-part number at each sub-part
        // start, each point as "x,y", and "end" before each later sub-part and after the last
        // point. Any failure returns silently. Example: five points with sub-parts at offsets 0
        // and 3 print 1, three points, end, 2, two points, end.
        final LONG numParts = new LONG();
        final LONG numSubParts = new LONG();
        final LONG numPoints = new LONG();       
        final LONG shpType = new LONG();
        final LONGArray pPartOffsets = new LONGArray();
        final LONGArray pSubPartOffsets = new LONGArray();
        if (!Shape03.SgShapeIsNil(src_shape))
        {
            int status = Shape02.SgShapeGetNumParts(src_shape, numParts, numSubParts);
            if (status != 0) {
                return;
            } else {
                status = Shape02.SgShapeGetNumPoints(src_shape, 0, 0, numPoints);
                if (status != 0) {
                    return;
                } else {
                    status = Shape02.SgShapeGetType(src_shape, shpType);
                    if (status != 0) {
                        return;
                    } else {
                        SgSimpleShapePointArray points = new  SgSimpleShapePointArray();
                        // The buffers are sized from the counts just read.
                        points.wrap(new SgSimpleShapePoint[numPoints.val],0);
                        if ((points == null)||(points.array == null)){
                            return;
                        }
                        pPartOffsets.wrap(new int[numParts.val],0);
                        if ((pPartOffsets==null)||(pPartOffsets.array==null)){
                            return;
                        }
                        pSubPartOffsets.wrap(new int[numSubParts.val],0);
                        if ((pSubPartOffsets==null) ||(pSubPartOffsets.array==null)){
                            return;
                        }

                        SgRotationType auto = new SgRotationType(1);

                        /*Obtain all points of the shape*/
                        LFLOATArray pZeds = new LFLOATArray ();
                        LFLOATArray   pMeasures = new LFLOATArray();	
                        pZeds.wrap(new double[numPoints.val],0);
                        pMeasures.wrap(new double[numPoints.val],0);
                        status = Shape02.SgShapeGetAllPoints(src_shape, auto, pPartOffsets,
                                                             pSubPartOffsets, points, pZeds, pMeasures);
                        if (status != 0) {
                            SgComn.SgsFree(points);
                            SgComn.SgsFree(pPartOffsets);
                            SgComn.SgsFree(pSubPartOffsets);
                            SgComn.SgsFree(pZeds);
                            SgComn.SgsFree(pMeasures);
                            return;
                        } else {
                            int subPartCount = 0;
                            // partCount walks points, not parts, and subPartCount is the number of
                            // sub-parts already started.
                            for (int partCount=0; partCount<numPoints.val; partCount++) {
                                if (subPartCount < numSubParts.val) {
                                    if (subPartCount > 0 && pSubPartOffsets.get(subPartCount) == partCount){
                                        System.out.println("end");
                                    }
                                    if (pSubPartOffsets.get(subPartCount)==partCount) {
                                        subPartCount++;
                                        System.out.println(subPartCount);
                                    }
                                }
                                //Print the pair of coordinates of the point
                                System.out.println(points.array[partCount].x + "," + points.array[partCount].y);
                            }
                            //Indicate the end of the shape
                            System.out.println("end");

                            //Release memory
                            SgComn.SgsFree(points);
                            SgComn.SgsFree(pPartOffsets);
                            SgComn.SgsFree(pSubPartOffsets);
                            SgComn.SgsFree(pZeds);
                            SgComn.SgsFree(pMeasures);
                         }
                    }
                }
            }
        }


    }

    /************************************************************/

    static int S_UnionParts(SgShape src_shape, SgShape tgt_shape)
    {
        // Rebuilds src_shape in tgt_shape by turning each part into its own shape and unioning
        // them in order: the first part is appended, and each later one is unioned with a copy of
        // what has been built so far. A nil source returns 0 with the freshly created target.
        // Errors return their code without emptying tgt_shape.
        final LONG numParts = new LONG();
        final LONG numSubParts = new LONG();
        final LONG shpType = new LONG();    
        LFLOATArray                           pZeds = new LFLOATArray();
        LFLOATArray                           pMeasures = new LFLOATArray();

        // tgt_shape is created with the source's reference before anything is read.
        int result = Shape01.SgShapeCreate(src_shape.coord_ref, tgt_shape);
        if (result != 0) 
        {
            Shape01.SgShapeFree(tgt_shape);
            return result;
        }

        if (Shape03.SgShapeIsNil(src_shape))
        {
            return 0;
        }

        result = Shape02.SgShapeGetNumParts(src_shape, numParts, numSubParts );    
         if (result == 0){

             // Buffers are sized for the whole source and reused by each part.
             int numPnts = src_shape.numofpts;
             SgSimpleShapePointArray	 pPoints = new SgSimpleShapePointArray();
             pPoints.wrap(new SgSimpleShapePoint[numPnts],0);

             if (src_shape.zpt != null)
             {
                 pZeds.wrap(new double[numPnts],0);
             } 
             else
             {
                 pZeds = null;
             }
                    
             if (src_shape.mval != null)
             {
                 pMeasures.wrap(new double[numPnts],0);
             } 
             else
             {
                 pMeasures = null;
             }
             result = Shape02.SgShapeGetType (src_shape, shpType);
             if (result != 0) return result;

             int lseparator;
             final boolean ShapeIsNotCClockwise = (src_shape.entity& 0x01) != 0;
                 
             // Parts are spaced total_npts + lseparator apart, following bit 0 of the source
             // entity.
             lseparator = ShapeIsNotCClockwise?0:1;
             int partStartIndex=0, partCount;
             SgShape tempShape = new SgShape(); 
             Shape01.SgShapeCreate(src_shape.coord_ref, tempShape);
                 for( partCount=0; partCount<numParts.val; partCount++){
                     // Part sizes are read from src_shape at the running offset, and an empty part
                     // stops the rebuild.
                     int total_npts = ShpMisc.SgsShapeGetPartSize(src_shape, partStartIndex);
                     if(total_npts < 1)
                     {
                         Shape01.SgShapeFree(tempShape);
                         return SgException.SG_SHAPE_INTEGRITY_ERROR;
                     }

                     /*  Here we get the actual points of the part.
                      */
                     SgSimpleIntPointArray pts = new SgSimpleIntPointArray();
                     SgCoordinateArray zpts = new SgCoordinateArray();
                     SgCoordinateArray mvals = new SgCoordinateArray();

                     if (null != src_shape.pt)
                         pts.wrap(src_shape.pt,partStartIndex);
                     else 
                         pts = null;
                     if (null != src_shape.zpt)
                         zpts.wrap(src_shape.zpt,partStartIndex);
                     else 
                         zpts = null;
                     if (null != src_shape.mval)
                         mvals.wrap(src_shape.mval,partStartIndex);
                     else
                         mvals = null;
            
                     // Decodes the part with the source reference before it is rebuilt as its own
                     // shape.
                     result = SuConv.SgsSimplePointsToPlane(src_shape.coord_ref, 
                                                            total_npts, 
                                                            false, 
                                                            pts,
                                                            zpts,
                                                            mvals,
                                                            pPoints,
                                                            pZeds,
                                                            pMeasures);
                     if (result != 0) 
                     {    
                         Shape01.SgShapeFree(tempShape);
                         return result;
                     }

                     /*
                      * Make a shape of the part.
                      */
                     switch(shpType.val)
                     {
                     // Unlike the projection methods, no clean-generator retry is made here, so a
                     // self-intersecting part ends the rebuild with that code.
                     case 1:
                     case 257:
                         result = Shape04.SgShapeGeneratePoint(total_npts, pPoints, pZeds, pMeasures, tempShape );
                         break;
                     case 2:
                     case 258:
                         result = Shape04.SgShapeGenerateLine(total_npts, 1, null,  pPoints,  pZeds, pMeasures, tempShape );
                         break;
                     case 4: 
                     case 260:
                         result = Shape04.SgShapeGenerateSimpleLine(total_npts, 1, null,  pPoints,  pZeds, pMeasures, tempShape );
                         break;
                     case 8:
                     case 264:
                         result = Shape04.SgShapeGeneratePolygon(total_npts, 1, null,  pPoints, pZeds, pMeasures, tempShape);
                         break;
                     default:
                         ShpMisc.SgsShapeMakeEmpty(tempShape);
                         result = 0;
                         break;
                     }
                     if (result != 0)
                     {
                         Shape01.SgShapeFree(tempShape);
                         return (result);           
                     }

                     /*
                       * ****** ****** ****** ****** ****** ****** *****
                       * Add the first part to the target shape, union
                       * the following parts with it.
                       */
                     if (0 == tgt_shape.numofpts) 
                     {
                         // The first part is appended as it is; tgt_shape has no points only
                         // before the first part has been added.
                         result = ShpMisc.SgsShapeAddPart( tempShape, tgt_shape);
                     }
                     else 
                     {
                         // For later parts, a duplicate of the current result serves as the second
                         // union input, because the union writes into tgt_shape itself.
                         final SgShape unionDupShape = new SgShape();

                         result = Shape01.SgShapeCreate(tgt_shape.coord_ref, unionDupShape);
                         if (0 == result) 
                             result = Shape01.SgShapeDuplicate (tgt_shape, unionDupShape);
                         if (0 == result) 
                             result = Shape07.SgShapeUnion (tempShape, unionDupShape, tgt_shape);
                         // The duplicate is emptied after each union.
                         ShpMisc.SgsShapeMakeEmpty(unionDupShape);
                     }
                     if (result != 0) 
                     {
                         Shape01.SgShapeFree(tempShape);
                         return (result);           
                     }
                     // Advances to the next part's start.
                     partStartIndex += total_npts+lseparator;
                 }
                 Shape01.SgShapeFree(tempShape);
         }
         return result;
    }


}
