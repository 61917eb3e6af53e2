package com.esri.sde.sdk.sg;

class Shape05
{
//-----------------------------------------------------------------------
//
// Public function:	Shape05.01
//
// Purpose:     Make the shape empty, remove absolutely everything
//              Resulting shape is a 'nil' shape
//
// Input:       pshape      pointer to the shape
//
// Returns:     status
//-----------------------------------------------------------------------


static int SgShapeMakeNil(
   SgShape pshape )
{

   // Stays 0 on success since SgsShapeMakeEmpty's result is not checked.
   int  status  =  0;


   if ( ! Shape09.SgsShapeIsActive( pshape ) )
   {
      status  =  SgException.SG_INVALID_SHAPE_OBJECT;
   }
   else if ( Shape09.S_ShapeIsReadOnly( pshape ) )
   {
      status  =  SgException.SG_READ_ONLY_SHAPE;
   }
   else
      ShpMisc.SgsShapeMakeEmpty( pshape );

   return status;

} // Shape05.01



//-----------------------------------------------------------------------
//
// Public function:	Shape05.02-05
//
// Purpose:     convert shape in_shape to another type of shape
//
// Inputs:	in_shape		input shape
//
// Outputs:	status			status of shape convertion
//		out_shape		output shape, if OK
//
//-----------------------------------------------------------------------


static int SgShapeAsPoint(
   SgShape	in_shape,
   SgShape	out_shape )
{
   int status;


   // All conversions share this order of checks: inactive, read-only output, nil input (-2004 for
   // nil).
   if (     !  Shape09.SgsShapeIsActive( in_shape )
         || !  Shape09.SgsShapeIsActive( out_shape ) )
   {
       status  =  SgException.SG_INVALID_SHAPE_OBJECT;
   }
   else if ( Shape09.S_ShapeIsReadOnly( out_shape )  )
   {
       status  =  SgException.SG_READ_ONLY_SHAPE;
   }
   // a nil shape can not be converted to a point shape
   //
   else if ( in_shape.entity == 0 )
   {
      status  =  SgException.SG_INVALID_SHAPE;
   }
   else
   {
      // When in_shape and out_shape are the same object the duplicate is skipped and the
      // conversion happens in place.
      if ( in_shape != out_shape )
      {
         status = Shape09.SgsShapeDuplicate( in_shape, out_shape );
         if ( status != 0 )
            return status;
      }

      out_shape.entity  =  1;

      // Delete all separators from the shape to keep just points

      for ( int  i = out_shape.numofpts-1;   i >= 0;   i-- )
      {
         if (  SgComn.IS_SEPARATOR( out_shape.pt[i] ) )
         {
            Shape09.S_ShiftShapePoints( out_shape,  i + 1,  -1 );
            out_shape.numofpts -= 1;
         } // if
      } // for


      // On any verify failure the output is emptied; -2000 and -2008 are reported as -2004
      // (incompatible shape).
      status = Verify.SgsShapeVerify( out_shape );

      if ( status != 0 )
      {
         ShpMisc.SgsShapeMakeEmpty(out_shape);
                                      // report these verify errors as
                                      // an incompatible shape
         if ( status == SgException.SG_FAILURE  ||  status == SgException.SG_SHAPE_INTEGRITY_ERROR )
            return SgException.SG_INVALID_SHAPE;
      }
   } // else
   return status;

} // Shape05.02



static int SgShapeAsLine(
   SgShape	in_shape,
   SgShape	out_shape )
{
   int		status;


   if ( !  Shape09.SgsShapeIsActive( in_shape )  ||
        !  Shape09.SgsShapeIsActive( out_shape ) )
   {
      status  =  SgException.SG_INVALID_SHAPE_OBJECT;
   }
   else if (  Shape09.S_ShapeIsReadOnly( out_shape )  )
   {
      status  =  SgException.SG_READ_ONLY_SHAPE;
   }
   // can not create empty shape as line
   //
   else if ( in_shape.entity == 0 )
   {
      status = SgException.SG_INVALID_SHAPE;
   }
   else
   {
      if ( in_shape != out_shape )
      {
         status  =  Shape09.SgsShapeDuplicate( in_shape, out_shape );
         if ( status != 0 )
            return  status;
      } // if

      out_shape.entity  =  2;

      // if source shape was polygon, transform it as a line
      //
      if ( in_shape.entity == 8  ||
           in_shape.entity == 264 )
      {
         // in_shape is still read here, so with in_shape == out_shape the entity test above
         // already used the original value.
         status  =  Shape09.S_AddPolygonPointsToLine( in_shape, out_shape );
         if ( status != 0 )
         {
            ShpMisc.SgsShapeMakeEmpty( out_shape );
            return status;
         }
      } // if

      status = Verify.SgsShapeVerify( out_shape );

      if ( status != 0 )
      {
         ShpMisc.SgsShapeMakeEmpty(out_shape);
                                      // report these verify errors as
                                      // an incompatible shape
         if ( status == SgException.SG_FAILURE  ||  status == SgException.SG_SHAPE_INTEGRITY_ERROR )
            status = SgException.SG_INVALID_SHAPE;
      }

   } // else

   return status;

} // Shape05.03



static int SgShapeAsSimpleLine(
   SgShape	in_shape,
   SgShape	out_shape )
{
   int status;

   if (     !  Shape09.SgsShapeIsActive( in_shape  ) ||
            !  Shape09.SgsShapeIsActive( out_shape ) )
   {
      status  =  SgException.SG_INVALID_SHAPE_OBJECT;
   }
   else if (  Shape09.S_ShapeIsReadOnly( out_shape )  )
   {
      status  =  SgException.SG_READ_ONLY_SHAPE;
   }
   else if ( in_shape.entity == 0 )
   {
      status = SgException.SG_INVALID_SHAPE;
   }
   else
   {
      if ( in_shape != out_shape )
      {
         status = Shape09.SgsShapeDuplicate( in_shape, out_shape );
         if ( status != 0 )
           return  status;
      } // if

      out_shape.entity  =  4;

      // if source shape was a polygon, transform it as a simple line
      //
      if (    in_shape.entity == 8  ||
              in_shape.entity == 264     )
      {
         status  =  Shape09.S_AddPolygonPointsToLine( in_shape, out_shape );
         if ( status != 0 )
         {
            ShpMisc.SgsShapeMakeEmpty(out_shape);
            return status;
         }
      } // if

      status = Verify.SgsShapeVerify( out_shape );

      if ( status != 0 )
      {
         ShpMisc.SgsShapeMakeEmpty(out_shape);
                                      // report these verify errors as
                                      // an incompatible shape
         if ( status == SgException.SG_FAILURE  ||  status == SgException.SG_SHAPE_INTEGRITY_ERROR )
            status = SgException.SG_INVALID_SHAPE;
      }
   } // else

   return status;

} // Shape05.04




static int SgShapeAsPolygon(
   SgShape	in_shape,
   SgShape	out_shape )
{
   int status;


   if (     !  Shape09.SgsShapeIsActive( in_shape )
         || !  Shape09.SgsShapeIsActive( out_shape ) )
   {
      status  =  SgException.SG_INVALID_SHAPE_OBJECT;
   }
   else if (  Shape09.S_ShapeIsReadOnly( out_shape )  )
   {
      status  =  SgException.SG_READ_ONLY_SHAPE;
   }
   else if ( in_shape.entity == 0 )
   {
      status = SgException.SG_INVALID_SHAPE;
   }
   else
   {
      if ( in_shape != out_shape )
      {
         status  =  Shape09.SgsShapeDuplicate( in_shape, out_shape );
         if ( status != 0 )
            return status;
      } // if

      // No point rewriting is done; the shape only becomes a polygon if its existing points pass
      // verification.
      out_shape.entity = 8;

      status = Verify.SgsShapeVerify( out_shape );

      if ( status != 0 )
      {
         ShpMisc.SgsShapeMakeEmpty(out_shape);
                                      // report these verify errors as
                                      // an incompatible shape
         if ( status == SgException.SG_FAILURE  ||  status == SgException.SG_SHAPE_INTEGRITY_ERROR )
            status = SgException.SG_INVALID_SHAPE;
      }
   } // else

   return status;

} // Shape05.05



//-----------------------------------------------------------------------
//
// Public function:	Shape05.06
//
// Purpose:     If multipart, adds <source> as another part
//		in the <tranformed> shape.
//
// Input:       source       the shape from which a part is extracted.
//              trans        the shape to which the part goes.
//
// Return:      status
//
//-----------------------------------------------------------------------


static int SgShapeAddPart(
   SgShape  source,
   SgShape  trans,
   boolean  check_transform )
{

   int          status;
   // Work happens on a scratch copy so trans is left untouched if adding or verifying fails.
   SgShape		inpshape = new SgShape();


   if (     !  Shape09.SgsShapeIsActive( source )
         || !  Shape09.SgsShapeIsActive( trans ) )
   {
      status = SgException.SG_INVALID_SHAPE_OBJECT;
   }
   else if( Shape09.S_ShapeIsReadOnly( trans ) )
   {
      status = SgException.SG_READ_ONLY_SHAPE;
   }
   else
   {
      status = Shape01.SgShapeCreate( null, inpshape );

      if ( status != 0 )
         return status;

      status = Shape09.SgsShapeDuplicate(  trans, inpshape );

      if ( status != 0 )
         Shape01.SgShapeFree( inpshape );
      else
      {
         status  =  ShpMisc.SgsShapeAddPart( source, inpshape );

         if ( status != 0 )
            Shape01.SgShapeFree( inpshape );
         else
         {
            // With check_transform false the combined shape is copied back without verification.
            if ( check_transform )
            {
               status = Verify.SgsShapeVerify( inpshape );

               if ( status != 0 )
               {
                  // report these verify errors as an incompatible shape
                  if (  status == SgException.SG_FAILURE  ||
                        status == SgException.SG_SHAPE_INTEGRITY_ERROR     )
                     status = SgException.SG_INVALID_SHAPE;

                  Shape01.SgShapeFree( inpshape );
               }
               else
               {
                  // Copying back to trans happens only after a successful verify; the scratch
                  // shape is freed on every path.
                  status = Shape09.SgsShapeDuplicate( inpshape, trans );

                  Shape01.SgShapeFree( inpshape );
               }
            }
            else
            {
               status = Shape09.SgsShapeDuplicate(  inpshape, trans );

               Shape01.SgShapeFree( inpshape );
            } // else
         }
      }
   } // else
   
   return status;

} // Shape05.06



//-----------------------------------------------------------------------
//
// Public function:	Shape05.07
//
// Purpose:     If multipart, adds <source> as another part
//		in the <tranformed> shape.
//              The additional part and the target shape must be of
//              the same type.
//              If the target shape has parts, the index of the insertec
//              part must be <= # of parts in target shape + 1
//
// Input:       source       the shape from which a part is extracted.
//              trans        the shape to which the part goes.
//
// Return:      status
//
//-----------------------------------------------------------------------


static int SgShapeInsertPart(
   SgShape  source,
   int  	index,
   SgShape	trans )
{

   int	status;

   SgShape		inpshape  =  new SgShape();
   boolean	have_zvals;
   boolean	have_mvals;
   int	length;
   int	from_offset;
   int	to_offset;
   int	to_index;



   if ( !  Shape09.SgsShapeIsActive( source )
        || !  Shape09.SgsShapeIsActive( trans ) )
   {
      status = SgException.SG_INVALID_SHAPE_OBJECT;
   }
   else if ( index < 1 )
   {
      status = SgException.SG_INVALID_PARTNUM;
   }
   else if(  Shape09.S_ShapeIsReadOnly( trans ) )
   {
      status = SgException.SG_READ_ONLY_SHAPE;
   }
   else if ( ! ShpCref.SgCoordRefIsEqual( source.coord_ref, trans.coord_ref ) )
   {
      status = SgException.SG_INCOMPATIBLE_COORDREFS;
   }
   else if ( source.entity == 0 )
      status = 0;

   else if (      trans.numofpts > 0
                  && ((source.entity & 0xff) != (trans.entity & 0xff)) )
      status = SgException.SG_INCOMPATIBLE_SHAPES;

   else
   {
      from_offset = ShpMisc.SgsShapeGetPartOffset( trans, index );

      // Parts are 1-based; an index one past the last part is handled as an append via
      // SgShapeAddPart. Example: 3 parts, index 4 appends, index 5 gives -2005.
      if ( from_offset == -1 )
      {
         /* Part wasn't found - it may still be appended after the last part */
         from_offset = ShpMisc.SgsShapeGetPartCount( trans );
         if ( from_offset + 1 == index )
            status = SgShapeAddPart( source, trans, true );
         else
            status = SgException.SG_INVALID_PARTNUM;
      }
      else
      {
         status = Shape01.SgShapeCreate( null, inpshape );

         if ( status != 0 )
            return(status);

         status = Shape09.SgsShapeDuplicate(  trans, inpshape );

         if ( status != 0 )
            Shape01.SgShapeFree( inpshape );
         else
         {
            have_zvals = (source.zpt != null);
            have_mvals = (source.mval != null);

            status = ShpMisc.SgsShapeAllocate(
               inpshape,
               trans.numofpts + source.numofpts + 2, // + 2 separators
               have_zvals,
               have_mvals );

            if ( status != 0 )
               Shape01.SgShapeFree( inpshape );
            else
            {
               // If the copy is empty the source points simply start at offset 0.
               if ( inpshape.numofpts == 0 )
                  to_offset = 0;
               else if (  source.entity == 1
                          ||  source.entity == 257 )
               {
                  // point parts need no separator
                  to_offset = from_offset;
                  Shape09.S_ShiftShapePoints(
                     inpshape,
                     from_offset,
                     source.numofpts );
               }
               else
               {
                  to_offset = from_offset;
                  // Opens source.numofpts + 1 slots so the separator after the new part keeps it
                  // apart from the part that follows.
                  Shape09.S_ShiftShapePoints(
                     inpshape,
                     from_offset,
                     source.numofpts + 1 );

                  inpshape.pt[from_offset + source.numofpts] =  new SgSimpleIntPoint();
                  SgComn.MAKE_SEPARATOR(
                     inpshape.pt[from_offset + source.numofpts]   );

                  inpshape.numofpts += 1;
               } // else

               to_index = to_offset;
               for( length = 0; length < source.numofpts; length++ )
               {
                  inpshape.pt[to_index].x = source.pt[length].x;
                  inpshape.pt[to_index].y = source.pt[length].y;
                  to_index++;
               } // for

               // The numofpts == 0 branch makes sure Z or M values of the first part are kept even
               // though the target had none.
               if ( ( inpshape.zpt != null ) || ( inpshape.numofpts == 0 ) )
               {
                  if ( have_zvals )
                  {
                     to_index = to_offset;
                     for( length = 0; length < source.numofpts; length++ )
                     {
                        inpshape.zpt[to_index] = source.zpt[length];
                        to_index++;
                     } // for
                  }
                  else if ( inpshape.numofpts > 0 )
                  {
                     to_index = to_offset;
                     for( length = 0; length < source.numofpts; length++ )
                     {
                        inpshape.zpt[to_index] = 0;
                        to_index++;
                     } // for
                  }
               } // if

               if ( ( inpshape.mval != null ) || ( inpshape.numofpts == 0 ) )
               {
                  if ( have_mvals )
                  {
                     to_index = to_offset;
                     for( length = 0; length < source.numofpts; length++ )
                     {
                        inpshape.mval[to_index] = source.mval[length];
                        to_index++;
                     } // for
                  }
                  else if ( inpshape.numofpts > 0 )
                  {
                     to_index = to_offset;
                     for( length = 0; length < source.numofpts; length++ )
                     {
                        inpshape.mval[to_index] = 0;
                        to_index++;
                     } // for
                  }
               } // if

               // A previously empty target takes on the source's type.
               if ( trans.numofpts == 0 )
                  inpshape.entity = source.entity;

               inpshape.numofpts += source.numofpts;
               // Cached values are marked stale after the point arrays change.
               ShpMisc.SgsShapeSetCalcFlags( inpshape, false );

               status = Verify.SgsShapeVerify( inpshape );

               if ( status == 0 )
               {
                  status = Shape09.SgsShapeDuplicate( inpshape, trans);
               }
               else
               {
                  // report these verify errors as an incompatible shape
                  if (  status == SgException.SG_FAILURE  ||
                        status == SgException.SG_SHAPE_INTEGRITY_ERROR     )
                  {
                     status = SgException.SG_INVALID_SHAPE;
                  }
               }

               Shape01.SgShapeFree( inpshape );

            }
         }
      } // else
   } // else

   return(status);

} // Shape05.07



//-----------------------------------------------------------------------
//
// Public function:	Shape05.08
//
// Input:       source       the shape that will replace a part.
//              index        the index of the part being replaced
//
// Output:      trans        the shape to which the part goes.
//
// Return:	status
//
//-----------------------------------------------------------------------


static int SgShapeReplacePart(
   SgShape  source,
   int  	index,
   SgShape  trans )
{

   int	status;

   SgShape	inpshape  =  new SgShape();
   boolean	have_zvals, have_mvals;
   int	length;
   int	from_offset;
   int	to_offset;
   int	to_index;


   if ( !  Shape09.SgsShapeIsActive( source )
        || !  Shape09.SgsShapeIsActive( trans ) )
   {
      status  =  SgException.SG_INVALID_SHAPE_OBJECT;
   }
   else if ( index < 1 )
   {
      status = SgException.SG_INVALID_PARTNUM;
   }
   else if(  Shape09.S_ShapeIsReadOnly( trans ) )
   {
      status = SgException.SG_READ_ONLY_SHAPE;
   }
   else if ( ! ShpCref.SgCoordRefIsEqual( source.coord_ref, trans.coord_ref ) )
   {
      status = SgException.SG_INCOMPATIBLE_COORDREFS;
   }
   else if ( source.entity == 0 )
      status = 0;

   else if (      trans.numofpts > 0
                  && ((source.entity & 0xff) != (trans.entity & 0xff)) )
      status = SgException.SG_INCOMPATIBLE_SHAPES;

   else
   {
      from_offset  =  ShpMisc.SgsShapeGetPartOffset(  trans, index );

      if ( from_offset == -1 )
         status = SgException.SG_INVALID_PARTNUM;
      else
      {
         // to_offset holds the size of the part being replaced
         to_offset = ShpMisc.SgsShapeGetPartSize( trans, from_offset );
         // to_offset is reused here as the size of the replaced part, not as a destination offset.
         if ( to_offset  <   1 )
            status  =  SgException.SG_SHAPE_INTEGRITY_ERROR;
         else
         {
            status  =  Shape01.SgShapeCreate( null, inpshape );

            if ( status != 0 )
               return status;

            status  =  Shape09.SgsShapeDuplicate(  trans, inpshape );

            if ( status != 0 )
               Shape01.SgShapeFree( inpshape );
            else
            {
               have_zvals = (source.zpt != null);
               have_mvals = (source.mval != null);

               status = ShpMisc.SgsShapeAllocate(
                  inpshape,
                  inpshape.numofpts - to_offset +
                  source.numofpts + 1,
                  have_zvals,
                  have_mvals  );

               if ( status == 0 )
               {
                  // Points after the replaced part move by the size difference; a negative shift
                  // pulls them in when the new part is smaller. Example: old part 5, new part 3
                  // shifts by -2.
                  if ( from_offset + to_offset < inpshape.numofpts )
                  {
                     Shape09.S_ShiftShapePoints(
                        inpshape,
                        from_offset + to_offset,
                        source.numofpts -   to_offset );
                  } // if

                  to_index = from_offset;
                  for ( length = 0; length < source.numofpts; length++ )
                  {
                     inpshape.pt[to_index].x = source.pt[length].x;
                     inpshape.pt[to_index].y = source.pt[length].y;
                     to_index++;
                  } // for

                  if ( (inpshape.zpt != null) || (inpshape.numofpts == 0) )
                  {
                     if ( have_zvals )
                     {
                        to_index = from_offset;
                        for ( length = 0; length < source.numofpts; length++ )
                        {
                           inpshape.zpt[to_index] = source.zpt[length];
                           to_index++;
                        } // for
                     }
                     else if ( inpshape.numofpts > 0 )
                     {
                        to_index = from_offset;
                        for ( length = 0; length < source.numofpts; length++ )
                        {
                           inpshape.zpt[to_index] = 0;
                           to_index++;
                        } // for
                     } // else if
                  }

                  if ( (inpshape.mval != null) || (inpshape.numofpts == 0) )
                  {
                     if ( have_mvals )
                     {
                        to_index = from_offset;
                        for ( length = 0; length < source.numofpts; length++ )
                        {
                           inpshape.mval[to_index] = source.mval[length];
                           to_index++;
                        } // for
                     }
                     else if ( inpshape.numofpts > 0 )
                     {
                        to_index = from_offset;
                        for ( length = 0; length < source.numofpts; length++ )
                        {
                           inpshape.mval[to_index] = 0;
                           to_index++;
                        } // for
                     } // else if
                  } // if

                  // Count changes by the net difference; with equal sizes it stays the same.
                  inpshape.numofpts += (source.numofpts - to_offset);
                  ShpMisc.SgsShapeSetCalcFlags( inpshape, false );

                  status = Verify.SgsShapeVerify( inpshape );

                  if ( status == 0 )
                  {
                     status  =  Shape09.SgsShapeDuplicate(  inpshape, trans );
                  }
                  else
                  {
                     // report these verify errors as an incompatible shape
                     if (  status == SgException.SG_FAILURE  ||  status == SgException.SG_SHAPE_INTEGRITY_ERROR )
                        status = SgException.SG_INVALID_SHAPE;
                  } // else

                  Shape01.SgShapeFree( inpshape );
               } // if
            } // else
         } // else
      } // else
   } // else

   return status;

} // Shape05.08



//-----------------------------------------------------------------------
//
// Public function:	Shape05.09
//
// Purpose:     Deletes the shape part denoted by the
//              <index> from the <shape> passed to the routine.
//
// Input:       shape        shape from which the part is deleted.
//              index        index of deleted part.
//
// Output:	status
//		shape with deleted part.
//
//-----------------------------------------------------------------------


static int SgShapeDeletePart(
   SgShape  shape,
   int  	index )
{

   int	status;

   int	length  = 0;
   SgShape	temp    = new SgShape();
   int	from_offset;


   // A result of -2005 with index >= 1 means all checks passed and deletion goes ahead; a nil
   // shape returns 0 unchanged.
   status = ! Shape09.SgsShapeIsActive( shape ) ? SgException.SG_INVALID_SHAPE_OBJECT :
            index < 1 ? SgException.SG_INVALID_PARTNUM :
            Shape09.S_ShapeIsReadOnly( shape ) ? SgException.SG_READ_ONLY_SHAPE :
            shape.entity == 0 ? 0 :
            SgException.SG_INVALID_PARTNUM;

   if ( index >= 1 && status == SgException.SG_INVALID_PARTNUM )
   {
      from_offset = ShpMisc.SgsShapeGetPartOffset( shape, index );

      if ( from_offset != -1 )
      {
         // Point shapes treat every vertex as its own one-point part.
         if ( (shape.entity & 1) != 0 )
            length = 1;
         else
            length = ShpMisc.SgsShapeGetPartSize( shape, from_offset );

         if ( length < 1 )
            status  =  SgException.SG_SHAPE_INTEGRITY_ERROR;
         else
         {
            status  =  Shape01.SgShapeCreate( null, temp );
            if ( status == 0 )
            {
               status  =  Shape09.SgsShapeDuplicate(  shape, temp );

               if ( status != 0 )
                  Shape01.SgShapeFree( temp );
               else
               {
                  // If the part being deleted is not a point part and
                  // is not the last part of the shape, then
                  // length = length + 1 to delete the separator
                  //
                  // If the part being deleted is the last part of
                  // the shape, then only delete the part and not the
                  // separator.

                  if ( from_offset + length  <  temp.numofpts &&
                       (shape.entity & 1) == 0 )
                  {
                     length  =  length + 1;
                  }

                  if ( from_offset + length < temp.numofpts )
                  {
                     Shape09.S_ShiftShapePoints( temp, from_offset + length, -length );

                  } // if
                  temp.numofpts -=  length;
                  ShpMisc.SgsShapeSetCalcFlags( temp, false );

                  // Deleting the only part leaves a nil shape, which is accepted without
                  // verification.
                  if ( temp.numofpts == 0 )
                  {
                     ShpMisc.SgsShapeMakeEmpty( temp );
                     status = 0;
                  }
                  else
                     status  =  Verify.SgsShapeVerify( temp );

                  if ( status == 0 )
                  {
                     status  =  Shape09.SgsShapeDuplicate( temp, shape );
                  }
                  else
                  {
                     // report these verify errors as an incompatible shape
                     if (  status == SgException.SG_FAILURE  ||
                           status == SgException.SG_SHAPE_INTEGRITY_ERROR     )
                     {
                        status = SgException.SG_INVALID_SHAPE;
                     } // if
                  } // else

                  Shape01.SgShapeFree( temp );

               }
            }
         } // else
      } // if
   } // if

   return status;

} // Shape05.09




}  // class Shape05
