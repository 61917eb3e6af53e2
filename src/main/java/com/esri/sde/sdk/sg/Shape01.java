package com.esri.sde.sdk.sg;

class Shape01
{
//-----------------------------------------------------------------------------
//
// ID:      Shape01.01
//
// Purpose: Create a new shape with the given coordinate system;
//          the shape is initialized to 'empty'
//
// Input:   coord systen ref
//
// Output:  status code
//          Shape
//
//-----------------------------------------------------------------------------


static int SgShapeCreate(
   SgCoordRef	coord_ref,
   SgShape	shape )
{
   // Returns -2002 for a null shape; otherwise whatever SgsShapeInit reports, which also marks the
   // shape active.
   int status;

   if ( shape == null )
      status = SgException.SG_INVALID_POINTER;
   else
      status = Shape09.SgsShapeInit( coord_ref, shape );
   return status;

} // Shape01.01



//-----------------------------------------------------------------------------
//
// ID:      Shape01.02
//
// Purpose:    Free resources allocated by a shape; a freed
//	       shape is no longer considered active and must
//	       be creates with SgShapeCreate() again
//
// Input:      shape  -  the shape to be freed
//
// Output:     The non-const shape in the call is destroyed.
//
//-----------------------------------------------------------------------------


static void SgShapeFree(
   SgShape  pshape )
{
   // Freeing an inactive or read-only shape is a silent no-op, so a second free of the same shape
   // does nothing.
   if (     Shape09.SgsShapeIsActive( pshape ) &&
        ! Shape09.S_ShapeIsReadOnly( pshape ) )
   {
      // The coordinate reference is released here because the shape owns it; a shape sharing
      // another's reference would lose it too.
      if ( pshape.coord_ref != null )
         ShpCref.SgCoordRefFree( pshape.coord_ref );
      ShpMisc.SgsShapeFree( pshape );

      // mark shape as inactive by setting special value
      // and free the SgcShape structure itself
      // Next call to SgShapeFree on the passed-in shape will be a NOOP (the if
      // condition will fail).
      //
      pshape.active = null;
      // The active marker is cleared before SgsFree so the shape fails SgsShapeIsActive from now
      // on.
      SgComn.SgsFree( pshape );
   }

}  // Shape01.02



//-----------------------------------------------------------------------------
//
// ID:     Shape01.03
//
// Description: Free resources allocated by an array of shapes
//
// Input:  int		shapenum  - number of shapes in 'shapes' array
//
//	   SgShape 	pshapes   - array of shapes
//
// Output: See SgShapeFree
//
//-----------------------------------------------------------------------------


static void SgShapeFreeArray(
   int		shapenum,
   SgShapeArray  pshapes )
{
   // A null array or a count of zero or below returns without touching anything.
   int		i;

   if ( (pshapes == null) || !(shapenum > 0) )
      return;

   // free individual shapes
   for ( i = 0;  i < shapenum;  ++i )
      Shape01.SgShapeFree( pshapes.array[i] );

   // free the shape array array itself
   SgComn.SgsFree( pshapes );

}  // Shape01.03



//-----------------------------------------------------------------------------
//
// ID:   Shape01.04
//
// Purpose:     Duplicate one shape into another
//
// Input:    in_shape  -  shape to be duplicated
//
// Output:   status code
//	     out_shape -  shape that will be a duplicate of in_shape
//
//-----------------------------------------------------------------------------


static int SgShapeDuplicate(
   SgShape	in_shape,
   SgShape	out_shape )
{
   int		status;

   // Both shapes must be active; the inactive check comes before the read-only check so -2001 wins
   // over -2036.
   if    ( !  Shape09.SgsShapeIsActive( in_shape )  ||
           !  Shape09.SgsShapeIsActive( out_shape ) )
   {
      status  =  SgException.SG_INVALID_SHAPE_OBJECT;
   }
   else if (  Shape09.S_ShapeIsReadOnly( out_shape ) )
   {
      status  =  SgException.SG_READ_ONLY_SHAPE;
   }
   else
   {
      status  =  Shape09.SgsShapeDuplicate( in_shape, out_shape );
   }
   return status;

}  // Shape01.04



//-----------------------------------------------------------------------------
//
// ID:		Shape01.05
//
// Purpose: 	Allocate space to hold points, z values and m values
//		for a shape
//
// Input:	pshape   -  pointer to SgShape.
//		numpoints    -  number of vertices in the shape.
//		have_zvals   -  true if shape will hold z values
//		have_mvals   -  true if shape will hold m values
//
// Output:      status.
//		SgShape is changed to hold allocated data
//
//-----------------------------------------------------------------------------


static int SgShapeAllocate(
   SgShape	pshape,
   int	numpoints,
   boolean	have_zvals,
   boolean	have_mvals )
{
   int		status;

   // Checks run in order: inactive (-2001), then fewer than one point (-2003), then read-only
   // (-2036).
   if ( ! Shape09.SgsShapeIsActive( pshape ) )
      status = SgException.SG_INVALID_SHAPE_OBJECT;
   else if ( numpoints < 1 )
      status = SgException.SG_INVALID_PARAM_VALUE;
   else if ( Shape09.S_ShapeIsReadOnly( pshape ) )
      status = SgException.SG_READ_ONLY_SHAPE;
   else

      status = ShpMisc.SgsShapeAllocate(  pshape,
                                        numpoints,
                                        have_zvals,
                                        have_mvals );
   return status;

}  // Shape01.05




}  // class Shape01
