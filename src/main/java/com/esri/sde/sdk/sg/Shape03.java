/*
 * Answers yes/no questions about an SgShape. Every check first asks Shape09.SgsShapeIsActive, so
 * an inactive shape gives false for all of them. Shape type is read from bit flags in entity (1
 * point, 2 line, 4 simple line, 8 polygon, 0x100 multipart), while 3D and measured are judged by
 * whether the z or m arrays exist.
 */
package com.esri.sde.sdk.sg;

class Shape03
{
//-----------------------------------------------------------------------------
//
// ID:     Shape03.01
//
// Purpose:  few convenience routines to check the SG shape type
//		and usability in SDE
//
//-----------------------------------------------------------------------------


static boolean SgShapeIsPoint( SgShape  pshape )
{
   // Flags combine, so entity 257 (0x101) counts as both a point and a multipart shape.
   return ( Shape09.SgsShapeIsActive( pshape ) &&
           ((pshape.entity & 1) != 0)  );
}



static boolean SgShapeIsLine( SgShape  pshape )
{
   return ( Shape09.SgsShapeIsActive( pshape ) &&
           ((pshape.entity & 2) != 0)  );
}



static boolean SgShapeIsSimpleLine( SgShape  pshape )
{
   return ( Shape09.SgsShapeIsActive( pshape ) &&
           ((pshape.entity & 4) != 0)  );
}



static boolean SgShapeIsPolygon( SgShape  pshape )
{
   return ( Shape09.SgsShapeIsActive( pshape ) &&
           ( (pshape.entity & 8 ) != 0 ) );
}



static boolean SgShapeIsNil( SgShape  pshape )
{
   // Nil needs entity exactly zero, with no type or multipart bit set.
   return (  Shape09.SgsShapeIsActive( pshape ) &&
           ( pshape.entity == 0 )  );
}



static boolean SgShapeIsMultipart( SgShape  pshape )
{
   return ( Shape09.SgsShapeIsActive( pshape )  &&
           ((pshape.entity & 0x100) != 0)    );
}



static boolean SgShapeIs32bitSafe( SgShape  pshape )
{
   int		i   = 0;
   boolean	result;

   if ( ! Shape09.SgsShapeIsActive( pshape ) )
      result = false;   // not valid shape, so return false
   else
   {
      result = true;
      // Stops at the first point whose x or y exceeds Integer.MAX_VALUE; a shape with zero points
      // stays true.
      for ( i = 0;  i < pshape.numofpts;  ++i )
         if (    (pshape.pt[i].x > (long)Integer.MAX_VALUE)
              || (pshape.pt[i].y > (long)Integer.MAX_VALUE) )
         {
            result = false;
            break;
         }
      } // else
   return result;

}  // Shape03.01



static boolean SgShapeIs3D( SgShape  pshape )
{

   return (    Shape09.SgsShapeIsActive( pshape )
           && (pshape.zpt  != null ) );

}  // Shape03.02



static boolean SgShapeIsMeasured( SgShape  pshape )
{

   return (    Shape09.SgsShapeIsActive( pshape )
           && (pshape.mval  != null ) );

}  // Shape03.03



static boolean SgShapeIsReadOnly( SgShape  pshape )
{
   return (   Shape09.SgsShapeIsActive( pshape )
           &&  Shape09.S_ShapeIsReadOnly( pshape )  );

}  // Shape03.04




}  // class Shape03
