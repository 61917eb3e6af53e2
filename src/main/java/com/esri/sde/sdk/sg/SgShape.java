/*
 * Wraps one geometry shape and exposes its editing, construction, conversion, measurement,
 * spatial-relation and overlay operations as Java methods that delegate to package routines in the
 * numbered Shape helper classes, ShpBinary, ShpText, Verify and Inclusions. Most methods pass this
 * shape or the caller's shapes, plus holder objects such as LONG, LFLOAT, BOOL or wrapped arrays,
 * to a routine. They then read the result back from the holders and turn any nonzero return code
 * into an SgException carrying that code. Operations that yield a new geometry first obtain an
 * empty target from create, using the coordinate reference of this shape or of the primary input.
 * The geometry lives in package fields, a point array with optional parallel Z and measure arrays
 * plus envelope, ranges, area, length and coordinate reference, which clone, copy and cloneShape
 * duplicate member by member.
 */
package com.esri.sde.sdk.sg;

import com.esri.sde.sdk.pe.PeGeogTransformations;
import com.esri.sde.sdk.pe.engine.PeGeogtran;
import com.esri.sde.sdk.pe.engine.PeProjectionException;

import java.util.ArrayList;

/**
 * Keeps its state in package-visible fields that the helper routines read and write directly;
 * implementing Cloneable is what lets super.clone in clone succeed before the nested objects are
 * replaced by copies.
 */
public class SgShape implements Cloneable
 {

   /**
    * Returned as is by getLayerId and carried over by every duplication path, as is fid, which
    * getFid returns.
    */
   int layer;
   int fid;
   short entity;
   /**
    * Point count that clone and copy use to size the new pt, zpt and mval arrays, so for them it
    * must not exceed the source arrays' lengths; cloneShape instead caps it at pt.length.
    */
   int numofpts;
   short status_mask;
   /**
    * The constructor starts this envelope from four zero arguments, and every copy path calls
    * win.copy() so a copy never shares the envelope object.
    */
   ENVELOPE win;
   /**
    * Z values parallel to pt, one per point; null means the shape holds no Z, and each copy path
    * checks for null before copying.
    */
   long[] zpt;
   /**
    * Measure values parallel to pt, following the same null convention as zpt.
    */
   long[] mval;
   long minz;
   long maxz;
   long min_measure;
   long max_measure;
   double area;
   double len;
   /**
    * Set by the constructor and passed by reference, not duplicated, in clone, copy and
    * cloneShape.
    */
   String active;
   /**
    * Planar coordinates, indexed like zpt and mval; cloneShape accepts this being null or shorter
    * than numofpts, while clone and copy do not.
    */
   SgSimpleIntPoint[] pt;
   /**
    * Copied by clone and copy but left untouched by cloneShape.
    */
   int alloc_size;
   /**
    * Passed to create when this shape's operations build their result shapes; each copy path gives
    * the copy its own instance through coord_ref.copy().
    */
   SgCoordRef coord_ref;

/**
 * Package-private, so outside code obtains shapes through create, which runs this and then hands
 * the shape to Shape01.SgShapeCreate; the point arrays start null with numofpts at 0, a state the
 * copy methods accept because their loops then run zero times.
 */
SgShape(){
  active = "HiL";
  win=new ENVELOPE(0,0,0,0);
  coord_ref = new SgCoordRef();
  pt = null;
  zpt = null;
  mval = null;
}

/**
 * Wraps the caller's array at offset 0 into the holder type Shape08 expects; numpts travels
 * separately from the array.
 */
public void addIsland( SgShapePoint[] pointlist, int numpts ) 
              throws SgException{

  SgShapePointArray pPoints = new SgShapePointArray();
  pPoints.wrap( pointlist, 0 );
  int rc = Shape08.SgShapeAddIsland( this, pPoints, numpts );
  if( rc != 0 ) throw new SgException(rc);
} // addisland

/**
 * Static and creates no result shape: whatever the routine changes lands in the two shapes passed
 * in, and q_verify is forwarded unchanged.
 */
public static void addPart ( SgShape srcShape, SgShape tgtShape, boolean q_verify)
              throws SgException{
  
  int rc = Shape05.SgShapeAddPart ( srcShape,tgtShape, q_verify );
  if( rc != 0 ) throw new SgException(rc);
} // addpart

/**
 * Passes the count and the two storage flags for Z and measures to Shape01.SgShapeAllocate; a
 * nonzero code is rethrown as SgException with that code.
 */
public void allocate ( int numPoints, boolean allocZeds, boolean allocMeasures )  
              throws SgException {
 
  int rc = Shape01.SgShapeAllocate(this, numPoints, allocZeds, allocMeasures );
  if( rc != 0 ) throw new SgException(rc);
} // allocate

/**
 * Creates a fresh target with this shape's coordinate reference and lets the routine fill it from
 * this shape; the target is returned only when the code is zero, the same pattern used by every
 * method here that returns one SgShape.
 */
public SgShape asLine ( ) 
              throws SgException {

  SgShape tgtShape = SgShape.create(this.coord_ref);
  int rc = Shape05.SgShapeAsLine ( this, tgtShape );
  if( rc != 0 ) throw new SgException(rc);
  return tgtShape;
} // asline

/**
 * Same create-then-convert pattern as asLine; if create itself fails, its SgException propagates
 * before the conversion routine is called.
 */
public SgShape asPoint ( ) 
              throws SgException {

  SgShape tgtShape = SgShape.create(this.coord_ref);
  int rc = Shape05.SgShapeAsPoint ( this,tgtShape );
  if( rc != 0 ) throw new SgException(rc);
  return tgtShape;
} // aspoint

/**
 * Polygon counterpart of asLine, delegating to Shape05.SgShapeAsPolygon with a fresh target.
 */
public SgShape asPolygon ( ) 
              throws SgException {

  SgShape tgtShape = SgShape.create(this.coord_ref);
  int rc = Shape05.SgShapeAsPolygon( this,tgtShape );
  if( rc != 0 ) throw new SgException(rc);
  return tgtShape;
} // aspolygon

/**
 * Simple-line counterpart of asLine; on a nonzero code the fresh target is dropped and never
 * returned.
 */
public SgShape asSimpleLine ( ) 
              throws SgException {

  SgShape tgtShape = SgShape.create(this.coord_ref);
  int rc = Shape05.SgShapeAsSimpleLine ( this,tgtShape );
  if( rc != 0 ) throw new SgException(rc);
  return tgtShape;
} // assimpleline

/**
 * Forwards the build mode, dissolve flag and match mask unchanged to Shape04.SgShapeBuild together
 * with a fresh target.
 */
public SgShape build ( SgShapeBuildMode buildMode, boolean dissolveFlag, 
                              int matchMask ) 
              throws SgException {

  SgShape tgtShape = SgShape.create( this.coord_ref );
  int rc = Shape04.SgShapeBuild ( this, buildMode, dissolveFlag, matchMask,
                          tgtShape );
  if( rc != 0 ) throw new SgException(rc);
  return tgtShape;
} // build

/**
 * Static; the routine writes the distance into an LFLOAT holder, since Java has no output
 * parameters, and val is read only after a zero code.
 */
public static double calculateDistance ( SgShape primaryShape, 
                                         SgShape secondaryShape,
                                         boolean insideTest )
              throws SgException {

  LFLOAT pDistance = new LFLOAT();
  int rc = Shape08.SgShapeCalculateDistance ( primaryShape, secondaryShape,
                                            pDistance, insideTest );
  if( rc != 0 ) throw new SgException(rc);
  return pDistance.val; 
} // calculatedistance

/**
 * Overload that turns the transformations object into its string form and parses it back with
 * PeGeogtran.fromString before calling the same routine as the PeGeogtran overload.
 */
public SgShape changeCoordRef ( SgCoordRef coordRef, 
                                PeGeogTransformations geogTran )
              throws SgException {

  SgShape tgtShape = SgShape.create(this.coord_ref) ;
  String s  = geogTran.toString();
  PeGeogtran g ;
  try{
    g = PeGeogtran.fromString(s);
  } catch( PeProjectionException pe ) {
    throw new SgException(SgException.SG_FAILURE);
  }
  int rc = Shape09.SgShapeChangeCoordRef ( this, coordRef, g, tgtShape ); 
  if( rc != 0 ) throw new SgException(rc);
  return tgtShape; 
} // changecoordref

public SgShape changeCoordRef ( SgCoordRef coordRef, 
                                PeGeogtran geogTran )
              throws SgException {

  // The target starts with this shape's current coordinate reference, not coordRef; the routine
  // receives coordRef as a separate argument.
  SgShape tgtShape = SgShape.create(this.coord_ref) ;
  int rc = Shape09.SgShapeChangeCoordRef ( this, coordRef, geogTran, tgtShape ); 
  if( rc != 0 ) throw new SgException(rc);
  return tgtShape;
} // changecoordref

/**
 * Each single point is wrapped in a one-element array because the routine takes array holders; the
 * replacement points and their count are passed the same way as in addIsland.
 */
public void changePath ( SgShapePoint firstPoint, SgShapePoint midPoint, 
                         SgShapePoint lastPoint, SgShapePoint[] points,
                         int numPoints ) 
              throws SgException {

  SgShapePointArray pFirstPoint = new SgShapePointArray();
  SgShapePointArray pMidPoint = new SgShapePointArray();
  SgShapePointArray pLastPoint = new SgShapePointArray();
  SgShapePointArray pPoints = new SgShapePointArray();
  pFirstPoint.wrap( new SgShapePoint[]{firstPoint}, 0 );
  // A null midPoint leaves its holder unwrapped, so the routine gets a holder on which wrap was
  // never called instead of a one-element array containing null.
  if( midPoint != null ) {
    pMidPoint.wrap( new SgShapePoint[]{midPoint}, 0);
  }
  pLastPoint.wrap( new SgShapePoint[]{lastPoint}, 0);
  pPoints.wrap( points, 0 );
  int rc = Shape08.SgShapeChangePath( this, pFirstPoint, pMidPoint, pLastPoint, 
                                pPoints, numPoints );
  if( rc != 0 ) throw new SgException(rc);

} // changepath

/**
 * Delegates to Shape07.SgShapeClip with the caller's envelope and a fresh target sharing this
 * shape's coordinate reference.
 */
public SgShape clip ( SgShapeEnvelope pExtent ) 
              throws SgException {

  SgShape tgtShape = SgShape.create(this.coord_ref);
  int rc = Shape07.SgShapeClip ( this, pExtent, tgtShape );
  if( rc != 0 ) throw new SgException(rc);
  return tgtShape; 
} // clip

/**
 * Factory behind every method here that returns a new shape: constructs with defaults, lets
 * Shape01.SgShapeCreate bind the shape to coordRef, and throws on a nonzero code so a shape that
 * failed setup is never returned.
 */
public static SgShape create ( SgCoordRef coordRef )
              throws SgException {

  SgShape newshp = new SgShape();
  int rc = Shape01.SgShapeCreate(coordRef, newshp);
  if( rc != 0 ) throw new SgException(rc);
  return newshp;

} // create
 
/**
 * Takes the simple point type directly, with no holder wrapping, unlike deletePoint.
 */
public void deleteIsland ( SgSimpleShapePoint point )
              throws SgException {

  int rc = Shape08.SgShapeDeleteIsland( this, point );
  if( rc != 0 ) throw new SgException(rc);
} // deleteisland

/**
 * Forwards the part number unchanged to Shape05.SgShapeDeletePart, which edits this shape instead
 * of building a new one.
 */
public void deletePart ( int partNum )
              throws SgException {

    
  int rc = Shape05.SgShapeDeletePart ( this, partNum );
  if( rc != 0 ) throw new SgException(rc);
} // deletepart

/**
 * Same one-element wrapping as changePath, with the same treatment of a null midPoint, but without
 * replacement points.
 */
public void deletePath ( SgShapePoint firstPoint, SgShapePoint midPoint,
                         SgShapePoint lastPoint )
              throws SgException {

  SgShapePointArray pFirstPoint = new SgShapePointArray();
  SgShapePointArray pMidPoint = new SgShapePointArray();
  SgShapePointArray pLastPoint = new SgShapePointArray();
  pFirstPoint.wrap( new SgShapePoint[]{firstPoint}, 0 );
  if( midPoint != null ) {
    pMidPoint.wrap( new SgShapePoint[]{midPoint}, 0);
  }
  pLastPoint.wrap( new SgShapePoint[]{lastPoint}, 0);
  int rc = Shape08.SgShapeDeletePath ( this, pFirstPoint, 
                                       pMidPoint, pLastPoint );
  if( rc != 0 ) throw new SgException(rc);
} // deletepath

/**
 * Wraps the single point in a one-element holder before calling Shape08.SgShapeDeletePoint.
 */
public void deletePoint ( SgShapePoint point )
              throws SgException {

  SgShapePointArray pPoint = new SgShapePointArray();
  pPoint.wrap( new SgShapePoint[]{point}, 0 );
  int rc = Shape08.SgShapeDeletePoint( this, pPoint );
  if( rc != 0 ) throw new SgException(rc);
} // deletepoint

/**
 * The result takes primaryShape's coordinate reference, as in union and symmetricalDifference;
 * secondaryShape's is not used for the target.
 */
public static SgShape difference ( SgShape primaryShape, SgShape secondaryShape )
              throws SgException {

  SgShape tgtShape = SgShape.create( primaryShape.coord_ref );
  int rc =Shape07.SgShapeDifference ( primaryShape, secondaryShape, tgtShape );
  if( rc != 0 ) throw new SgException(rc);
  return tgtShape;
} // difference

/**
 * Creates and returns a copy of this shape.
 */
protected Object clone ( ) 
{
  // super.clone gives a field-for-field copy, status_mask included, after which each mutable
  // member, meaning envelope, points, Z and measure arrays and coordinate reference, is replaced
  // by its own copy so the clone does not share those objects with this shape.
  SgShape shape;
  try
  {
    shape = (SgShape)super.clone();
    shape.active = this.active;
    shape.layer = this.layer;
    shape.fid = this.fid;
    shape.numofpts = this.numofpts;
    shape.entity = this.entity;
    shape.win = this.win.copy();
    shape.minz = this.minz;
    shape.maxz = this.maxz;
    shape.min_measure = this.min_measure;
    shape.max_measure = this.max_measure;
    shape.area = this.area;
    shape.len = this.len;

    // Sized by numofpts rather than pt.length, so spare trailing capacity is dropped, and every
    // element below numofpts must be non-null because copy() is called on it; for example numofpts
    // 3 with pt.length 8 gives a clone pt of length 3.
    shape.pt = new SgSimpleIntPoint[numofpts];
    // Counts down from numofpts-1 to 0; with numofpts 0 the body never runs.
    for (int i = numofpts; --i >= 0; ) shape.pt[i] = this.pt[i].copy();

    // Copied only when present, so a shape without Z keeps null in the clone rather than an empty
    // array; measures below follow the same rule.
    if (this.zpt != null) 
    {
      shape.zpt = new long[numofpts];
      System.arraycopy( this.zpt, 0, shape.zpt, 0, this.numofpts);
    }

    if (this.mval != null) 
    {
      shape.mval = new long[numofpts];
      System.arraycopy( this.mval, 0, shape.mval, 0, this.numofpts);
    }

    shape.alloc_size = this.alloc_size;
    shape.coord_ref = this.coord_ref.copy();
  }
  catch (CloneNotSupportedException e)
  {
    // Object.clone throws this only for classes that do not implement Cloneable, which this class
    // does, but the checked exception must still be caught.
    shape = null;
  }
  return shape;
}

SgShape copy()
{
    // Same deep copy as clone but built through the constructor, so fields neither method assigns,
    // such as status_mask, keep constructor defaults here instead of this shape's values.
    SgShape newshp = new SgShape();
    newshp.active = this.active;
    newshp.layer = this.layer;
    newshp.fid = this.fid;
    newshp.numofpts = this.numofpts;
    newshp.entity = this.entity;

    newshp.win = this.win.copy();
    newshp.minz = this.minz;
    newshp.maxz = this.maxz;
    newshp.min_measure = this.min_measure;
    newshp.max_measure = this.max_measure;
    newshp.area = this.area;
    newshp.len = this.len;

    // Like clone, sizes from numofpts and calls copy() on each element, so each of those elements
    // must be non-null.
    newshp.pt = new SgSimpleIntPoint[numofpts];
    for (int i = numofpts; --i >= 0; ) newshp.pt[i] = this.pt[i].copy();

    if (this.zpt != null) {
      newshp.zpt = new long[numofpts];
      System.arraycopy( this.zpt, 0, newshp.zpt, 0, this.numofpts);
    }

    if (this.mval != null) {
      newshp.mval = new long[numofpts];
      System.arraycopy( this.mval, 0, newshp.mval, 0, this.numofpts);
    }

    newshp.alloc_size = this.alloc_size;
    newshp.coord_ref = this.coord_ref.copy();
    return newshp;
}

/**
 * Copies src into an existing tgt, reusing tgt's arrays when they are long enough and allocating
 * only when they are null or too short; tgt.numofpts always takes src's value even when fewer
 * points are copied, and alloc_size and status_mask are left as they were.
 */
static void cloneShape ( SgShape src, SgShape tgt )
{
    tgt.active = src.active;
    tgt.layer = src.layer;
    tgt.fid = src.fid;
    tgt.numofpts = src.numofpts;
    tgt.entity = src.entity;

    tgt.win = src.win.copy();
    tgt.minz = src.minz;
    tgt.maxz = src.maxz;
    tgt.min_measure = src.min_measure;
    tgt.max_measure = src.max_measure;
    tgt.area = src.area;
    tgt.len = src.len;

    // Caps the copy at whichever is smaller, numofpts or the real pt array length, so a shape
    // whose count runs past its array copies only what exists. Example: numofpts 10 with pt.length
    // 6 gives ptSize 6. A null src.pt leaves ptSize at numofpts and is handled by the null check
    // below.
    int ptSize = (src.pt == null || src.pt.length >= src.numofpts) ? src.numofpts : src.pt.length;

    // At zero or below nothing array-related is touched, so tgt keeps whatever pt, zpt and mval it
    // already had.
    if (ptSize > 0)
    {
        if(src.pt != null)
        {
            // A reused array may be longer than ptSize; its entries past ptSize keep their
            // previous contents.
            if(tgt.pt == null || tgt.pt.length < ptSize)
                tgt.pt= new SgSimpleIntPoint[ptSize];

            for (int i = ptSize; --i >= 0; ) {
                // Null source entries are skipped, leaving the matching target slot unchanged.
                if(src.pt[i] != null)
                    tgt.pt[i] =  new SgSimpleIntPoint(src.pt[i].getX(), src.pt[i].getY());
            }
        }

        if (src.zpt != null)
        {
            if(tgt.zpt == null || tgt.zpt.length < ptSize)
                tgt.zpt = new long[ptSize];

            // Assumes src.zpt holds at least ptSize values, since ptSize was capped against pt
            // only; the measure copy below relies on the same assumption.
            System.arraycopy( src.zpt, 0, tgt.zpt, 0, ptSize);
        }

        if (src.mval != null)
        {
            if(tgt.mval == null || tgt.mval.length < ptSize)
                tgt.mval = new long[ptSize];

            System.arraycopy( src.mval, 0, tgt.mval, 0, ptSize);
        }
    }

    // Unlike the array fields, the coordinate reference is always replaced, even when ptSize is
    // zero.
    tgt.coord_ref = src.coord_ref.copy();
 }

public SgShape duplicate ( ) 
              throws SgException {

  // Public counterpart to copy: Shape01.SgShapeDuplicate fills a fresh target that already carries
  // this shape's coordinate reference.
  SgShape tgtShape = SgShape.create(this.coord_ref);
  int rc = Shape01.SgShapeDuplicate ( this, tgtShape );
  if( rc != 0 ) throw new SgException(rc);
  return tgtShape; 
} // Duplicate

/**
 * Wraps the end point and the added points at offset 0, then passes numPoints separately to
 * Shape08.SgShapeExtendLine.
 */
public void extendLine ( SgShapePoint endPoint, SgShapePoint[] points,
                         int numPoints )
              throws SgException {

  SgShapePointArray pEndPoint = new SgShapePointArray();
  SgShapePointArray pPoints = new SgShapePointArray();
  pEndPoint.wrap( new SgShapePoint[]{endPoint}, 0 );
  pPoints.wrap( points, 0 );
  int rc = Shape08.SgShapeExtendLine( this, pEndPoint, pPoints, numPoints );
  if( rc != 0 ) throw new SgException(rc);
} // extendline

public SgShape filterCoordinates ( double distance )
              throws SgException {

  // Passes the distance to Shape09.SgShapeFilterCoordinates and returns the filled target, leaving
  // the choice of points to the routine.
  SgShape tgtShape = SgShape.create( this.coord_ref );
  int rc = Shape09.SgShapeFilterCoordinates( this, distance, tgtShape);
  if( rc != 0 ) throw new SgException(rc);
  return tgtShape;
} // filtercoordinates

public SgShape[] findAlong ( double measure )
              throws SgException {

  // The count written to pNumShapes is not returned, so callers size the result by the returned
  // array's length.
  LONG pNumShapes = new LONG();
  SgShapeArray pResultShapes = new SgShapeArray();
  int rc = Shape07.SgShapeFindAlong ( this, measure, pNumShapes, 
                                       pResultShapes );
  if( rc != 0 ) throw new SgException(rc);
  return pResultShapes.array;

} // findalong

public SgShape[] findBetween ( double fromMeasure, double toMeasure )
              throws SgException {

  // Same holder pattern as findAlong, with both measures forwarded and the array returned without
  // checking the count.
  SgShapeArray pResultShapes = new SgShapeArray();
  LONG pNumShapes = new LONG();
  int rc = Shape07.SgShapeFindBetween( this, fromMeasure, toMeasure,
                                        pNumShapes, pResultShapes);
  if( rc != 0 ) throw new SgException(rc);
  return pResultShapes.array;
} // findBetween

public static int findRelation ( SgShape primaryShape, SgShape secondaryShape )
              throws SgException {

  // Array.newInstance with dimensions {3,3} yields the same as new int[3][3]; the routine fills it
  // as sectdims, but only the mask leaves this method.
  int[] is = {3,3};
  int[][] sectdims = (int[][])java.lang.reflect.Array.newInstance(Integer.TYPE, is);
  LONG pMask = new LONG();
  int rc = Shape06.SgShapeFindRelation( primaryShape, secondaryShape, sectdims,
                                         pMask );
  if( rc != 0 ) throw new SgException(rc);
  return pMask.val;
} // findrelation

public static int relation ( SgShape primaryShape, SgShape secondaryShape, 
                              boolean bTrue3D, String relationString)
              throws SgException {

  // Evaluates relationString between the two shapes, optionally in true 3D, and maps the routine's
  // BOOL result to 1 for true and 0 for false.
  BOOL pbRelationResult = new BOOL();
  int rc = Shape06.SgShapeRelation( primaryShape, secondaryShape, bTrue3D,
                                     relationString, pbRelationResult);
  if( rc != 0 ) throw new SgException(rc);
  return pbRelationResult.val?1:0;
} // relation

// free shape...
public void free()
      throws SgException {

  // Unlike most methods, no return code is examined here.
  Shape01.SgShapeFree ( this );
}

public static void freeArray( int numShapes, SgShape[] shapes )
              throws SgException {

  // Wraps the array at offset 0 and passes numShapes alongside it; as in free, no return code is
  // examined.
  SgShapeArray pShapes = new SgShapeArray();
  pShapes.wrap( shapes, 0 );
  Shape01.SgShapeFreeArray ( numShapes, pShapes );
} //freearray

public void fromBinary ( byte[] binary_shape, SgESRIBinaryShapeType sql_type ) 
      throws SgException {

  // Decodes into this existing shape rather than returning a new one, unlike fromBinaryByteOrder.
  int rc = ShpBinary.SgShapeFromBinary( binary_shape, sql_type, this );
  if( rc != 0 ) throw new SgException(rc);
} // frombinary

public static SgShape fromBinaryByteOrder ( byte[] binary_shape, 
                             SgESRIBinaryShapeType sql_type ,
                             boolean process_invalid ) 
      throws SgException {

  // Static factory: builds a fresh coordinate reference and a shape bound to it, then decodes into
  // that shape, forwarding process_invalid unchanged.
  SgCoordRef coordref = SgCoordRef.create();
  SgShape shape = SgShape.create(coordref);
  int rc = ShpBinary.SgShapeFromBinaryByteOrder( binary_shape, sql_type, 
                                               shape, process_invalid );
  if( rc != 0 ) throw new SgException(rc);
  return shape;
} // frombinarybyteorder

public void fromText ( int expected_sql_type, String shptxt, 
                        Integer specific_sql_type ) 
     throws SgException {

  // Local holder the routine writes a type into; its value stays inside this method.
  LONG specific_sql_typex = new LONG();
  int rc = ShpText.SgShapeFromText( expected_sql_type, shptxt,
                                     specific_sql_typex, this );
  if( rc != 0 ) throw new SgException(rc);

} // fromtext

public void fromWkb ( byte[] binary_shape, SgWKBShapeType wkb_type )
              throws SgException {

  // Decodes the bytes into this shape in place, passing the type argument through unchanged.
  int rc = ShpBinary.SgShapeFromWkb( binary_shape, wkb_type, this );
  if( rc != 0 ) throw new SgException(rc);
} // fromwkb

public SgShape generateBuffer ( double distance, int maxPoints )
              throws SgException {

  // Forwards distance and maxPoints to Shape04.SgShapeGenerateBuffer with a fresh target sharing
  // this shape's coordinate reference.
  SgShape tgtShape = SgShape.create( this.coord_ref );
  int rc = Shape04.SgShapeGenerateBuffer( this, distance, maxPoints,
                                           tgtShape);
  if( rc != 0 ) throw new SgException(rc);
  return tgtShape;
} // generatebuffer

public void generateCircle ( SgSimpleShapePoint center, double radius,
                              int numPoints )
              throws SgException {

  // Writes the circle into this shape instead of a new one; the overload below adds the Z and M
  // flags and calls the ZM routine.
  int rc = Shape04.SgShapeGenerateCircle ( center, radius, numPoints,
                                             this );
  if( rc != 0 ) throw new SgException(rc);
} // generatecircle

public void generateCircle ( SgSimpleShapePoint center, double radius,
                              int numPoints, boolean hasZ, boolean hasM)
              throws SgException {

  int rc = Shape04.SgShapeGenerateCircleZM ( center, radius, numPoints,
                                              this, hasZ, hasM );
  if( rc != 0 ) throw new SgException(rc);
} // generatecircle

public void getCircle ( SgSimpleShapePoint center, double radius,
                              int numPoints, boolean hasZ, boolean hasM)
              throws SgException {

  // Takes the same arguments as the ZM generateCircle but calls Shape04.SgShapeGetCircle.
  int rc = Shape04.SgShapeGetCircle ( center, radius, numPoints,
                                              this, hasZ, hasM );
  if( rc != 0 ) throw new SgException(rc);
} // getcircle

public int getParametricType()
              throws SgException {

    // Returns the constant 0 for every shape without delegating to any routine.
    return 0;

} // getParametricType

public SgShape generateConvexHull ( )
              throws SgException {

  // Delegates to Shape04.SgShapeGenerateConvexHull, which fills a fresh target sharing this
  // shape's coordinate reference.
  SgShape tgtShape = SgShape.create( this.coord_ref );
  int rc = Shape04.SgShapeGenerateConvexHull( this, tgtShape);
  if( rc != 0 ) throw new SgException(rc);
  return tgtShape; 
} // generateconvexhull

public void generateEllipse ( SgSimpleShapePoint center, double semiMajorAxis,
                              double semiMinorAxis, double angle,
                              int numPoints )
              throws SgException {

  // Like generateCircle, writes into this shape; the next overload adds Z and M flags.
  int rc = Shape04.SgShapeGenerateEllipse ( center, semiMajorAxis, semiMinorAxis,
                                              angle, numPoints, this );
  if( rc != 0 ) throw new SgException(rc);
} // generateellipse

public void generateEllipse ( SgSimpleShapePoint center, double semiMajorAxis,
                              double semiMinorAxis, double angle,
                              int numPoints, boolean hasZ, boolean hasM )
              throws SgException {

  int rc = Shape04.SgShapeGenerateEllipseZM ( center, semiMajorAxis, semiMinorAxis,
                                              angle, numPoints, this, hasZ, hasM );
  if( rc != 0 ) throw new SgException(rc);
} // generateellipse
public void getEllipse ( SgSimpleShapePoint center, double semiMajorAxis,
                              double semiMinorAxis, double angle,
                              int numPoints, boolean hasZ, boolean hasM )
              throws SgException {

  // Same arguments as the ZM generateEllipse, routed to Shape04.SgShapeGetEllipse.
  int rc = Shape04.SgShapeGetEllipse ( center, semiMajorAxis, semiMinorAxis,
                                              angle, numPoints, this, hasZ, hasM );
  if( rc != 0 ) throw new SgException(rc);
} // getellipse

public SgShape generateFromPart ( int partNum )
              throws SgException {

  // Passes partNum to Shape04.SgShapeGenerateFromPart, which fills a fresh target; the part number
  // is not range-checked here.
  SgShape tgtShape = SgShape.create( this.coord_ref );
  int rc = Shape04.SgShapeGenerateFromPart( this, partNum, tgtShape);
  if( rc != 0 ) throw new SgException(rc);
  return tgtShape;
} // generatefrompart

public SgSimpleShapePoint generateLabelPoint ( )
              throws SgException {

  // Fills a one-element array with a new point so the routine has an object to write into, then
  // returns element 0 of the holder's array, which may be that object or one the routine stored.
  SgSimpleShapePoint[] lblPoint = new SgSimpleShapePoint[]{new SgSimpleShapePoint()};
  SgSimpleShapePointArray pPoint = new SgSimpleShapePointArray();
  pPoint.wrap( lblPoint, 0 );
  int rc = Shape09.SgShapeGenerateLabelPoint( this, pPoint );
  if( rc != 0 ) throw new SgException(rc);
  return pPoint.array[0];
} // generatelabelpoint

public void generateLine ( int numPoints, int numParts, int[] partOffsets,
                           SgSimpleShapePoint[] points, double[] zeds,
                           double[] measures) throws SgException {

  // Each caller array is wrapped at offset 0 in the holder type the routine expects, while the
  // point and part counts travel separately; the other generate methods that take arrays follow
  // the same pattern.
  LONGArray pPartOffsets = new LONGArray();
  SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
  LFLOATArray pZeds = new LFLOATArray();
  LFLOATArray pMeasures = new LFLOATArray();
  pPartOffsets.wrap( partOffsets, 0 );
  pPoints.wrap( points, 0 );
  pZeds.wrap( zeds, 0  );
  pMeasures.wrap( measures, 0 );
  int rc = Shape04.SgShapeGenerateLine (
               numPoints, numParts, pPartOffsets,
               pPoints, pZeds, pMeasures,
               this);
  if(rc!=0) throw new SgException(rc);
} // generate line

public void subGenerateLinearShape ( int numPoints, int numParts, 
                           int[] partOffsets,
                           SgSimpleShapePoint[] points, double[] zeds,
                           double[] measures, short entityType) throws SgException {

  LONGArray pPartOffsets = new LONGArray();
  SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
  LFLOATArray pZeds = new LFLOATArray();
  LFLOATArray pMeasures = new LFLOATArray();
  pPartOffsets.wrap( partOffsets, 0 );
  pPoints.wrap( points, 0 );
  pZeds.wrap( zeds, 0  );
  pMeasures.wrap( measures, 0 );
  // Same wrapping as generateLine but routed to Shape09, with the caller choosing entityType
  // instead of it being fixed by the method.
  int rc = Shape09.SgSubGenerateLinearShape (
               numPoints, numParts, pPartOffsets,
               pPoints, pZeds, pMeasures,
               entityType, this);
  if(rc!=0) throw new SgException(rc);
} // subgenerate line

public void generatePoint ( int numPoints,
                            SgSimpleShapePoint[] points, double[] zeds,
                            double[] measures ) throws SgException {

  SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
  LFLOATArray pZeds = new LFLOATArray();
  LFLOATArray pMeasures = new LFLOATArray();
  pPoints.wrap( points, 0 );
  pZeds.wrap( zeds, 0  );
  pMeasures.wrap( measures, 0 );
  // No part offsets here, only points with their Z and measure arrays.
  int rc = Shape04.SgShapeGeneratePoint (
               numPoints, pPoints, pZeds, pMeasures,
               this);
  if(rc!=0) throw new SgException(rc);

} // generate point

public void subShapeGeneratePoint ( int numPoints,
                            SgSimpleShapePoint[] points, double[] zeds,
                            double[] measures ) throws SgException {

  SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
  LFLOATArray pZeds = new LFLOATArray();
  LFLOATArray pMeasures = new LFLOATArray();
  pPoints.wrap( points, 0 );
  pZeds.wrap( zeds, 0  );
  pMeasures.wrap( measures, 0 );
  // Same arguments as generatePoint, routed to Shape09.SgSubShapeGeneratePoint.
  int rc = Shape09.SgSubShapeGeneratePoint (
               numPoints, pPoints, pZeds, pMeasures,
               this);
  if(rc!=0) throw new SgException(rc);

} // subgenerate point

public void generatePolygon ( int numPoints, int numParts, int[] partOffsets,
                           SgSimpleShapePoint[] points, double[] zeds,
                           double[] measures) throws SgException {


  LONGArray pPartOffsets = new LONGArray();
  SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
  LFLOATArray pZeds = new LFLOATArray();
  LFLOATArray pMeasures = new LFLOATArray();
  pPartOffsets.wrap( partOffsets, 0 );
  pPoints.wrap( points, 0 );
  pZeds.wrap( zeds, 0  );
  pMeasures.wrap( measures, 0 );
  // Polygon counterpart of generateLine through Shape04.SgShapeGeneratePolygon, filling this
  // shape.
  int rc = Shape04.SgShapeGeneratePolygon (
               numPoints, numParts, pPartOffsets,
               pPoints, pZeds, pMeasures,
               this);
  if(rc!=0) throw new SgException(rc);

 }// generatepolygon

public void generateCleanPolygon ( int numPoints, int numParts, 
               int[] partOffsets,
               SgSimpleShapePoint[] points, double[] zeds,
               double[] measures ) 
      throws SgException {

  LONGArray pPartOffsets = new LONGArray();
  SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
  LFLOATArray pZeds = new LFLOATArray();
  LFLOATArray pMeasures = new LFLOATArray();
  pPartOffsets.wrap( partOffsets, 0 );
  pPoints.wrap( points, 0 );
  pZeds.wrap( zeds, 0  );
  pMeasures.wrap( measures, 0 );
  // Same arguments as generatePolygon; differs only in calling
  // Shape04.SgsShapeGenerateCleanPolygon.
  int rc = Shape04.SgsShapeGenerateCleanPolygon (
               numPoints, numParts, pPartOffsets,
               pPoints, pZeds, pMeasures,
               this);
  if(rc!=0) throw new SgException(rc);

 }// generatecleanpolygon

public void subShapeGeneratePolygon ( int numPoints, int numParts, 
               int[] partOffsets,
               SgSimpleShapePoint[] points, double[] zeds,
               double[] measures ) 
      throws SgException {

  LONGArray pPartOffsets = new LONGArray();
  SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
  LFLOATArray pZeds = new LFLOATArray();
  LFLOATArray pMeasures = new LFLOATArray();
  pPartOffsets.wrap( partOffsets, 0 );
  pPoints.wrap( points, 0 );
  pZeds.wrap( zeds, 0  );
  pMeasures.wrap( measures, 0 );
  // Unlike the other sub-shape methods, this one calls a Shape04 routine rather than a Shape09
  // one.
  int rc = Shape04.SgSubShapeGeneratePolygon (
               numPoints, numParts, pPartOffsets,
               pPoints, pZeds, pMeasures,
               this);
  if(rc!=0) throw new SgException(rc);

 }// sub generatepolygon

public void generateRectangle ( SgShapeEnvelope pExtent )
              throws SgException {

  // Fills this shape from the envelope; the sub-shape variant below passes the same envelope to
  // Shape09 instead.
  int rc = Shape04.SgShapeGenerateRectangle( pExtent, this );
  if( rc != 0 ) throw new SgException(rc);
} // generaterectangle

public void subShapeGenerateRectangle ( SgShapeEnvelope pExtent )
              throws SgException {

  int rc = Shape09.SgSubShapeGenerateRectangle( pExtent, this );
  if( rc != 0 ) throw new SgException(rc);
} // subgeneraterectangle

public void generateSimpleLine ( int numPoints, int numParts, int[] partOffsets,
                                  SgSimpleShapePoint[] points, double[] zeds,
                                  double[] measures )
              throws SgException {

  LONGArray pPartOffsets = new LONGArray();
  SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
  LFLOATArray pZeds = new LFLOATArray();
  LFLOATArray pMeasures = new LFLOATArray();
  pPartOffsets.wrap( partOffsets, 0 );
  pPoints.wrap( points, 0 );
  pZeds.wrap( zeds, 0  );
  pMeasures.wrap( measures, 0 );
  // Same holder wrapping as generateLine, calling Shape04.SgShapeGenerateSimpleLine.
  int rc = Shape04.SgShapeGenerateSimpleLine( numPoints, numParts, pPartOffsets,
                                pPoints, pZeds, pMeasures, this);
  if( rc != 0 ) throw new SgException(rc);
} // generatesimpleline

public void generateCleanSimpleLine ( int numPoints, int numParts, 
                                       int[] partOffsets, 
                                       SgSimpleShapePoint[] points,
                                       double[] zeds, double[] measures )
              throws SgException {

  LONGArray pPartOffsets = new LONGArray();
  SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
  LFLOATArray pZeds = new LFLOATArray();
  LFLOATArray pMeasures = new LFLOATArray();
  pPartOffsets.wrap( partOffsets, 0 );
  pPoints.wrap( points, 0 );
  pZeds.wrap( zeds, 0  );
  pMeasures.wrap( measures, 0 );
  // Same arguments as generateSimpleLine; differs only in calling the Sgs clean variant.
  int rc = Shape04.SgsShapeGenerateCleanSimpleLine ( numPoints, numParts, pPartOffsets,
                                pPoints, pZeds, pMeasures, this);
  if( rc != 0 ) throw new SgException(rc);
} // generatecleansimpleline

public double get3DLength ( int partNum )
              throws SgException {

  // The routine writes the length into the LFLOAT holder, and val is read only after a zero code;
  // getArea and getLength work the same way.
  LFLOAT pLength = new LFLOAT();
  int rc = Shape02.SgShapeGet3DLength ( this,partNum, pLength );
  if( rc != 0 ) throw new SgException(rc);
  return pLength.val;
} // get3dlength

public void getAllPoints ( SgRotationType rotation, int[] partOffsets,
                           int[] subPartOffsets, 
                           SgSimpleShapePoint[] points, double[] zeds,
                           double[] measures )
              throws SgException {

  LONGArray pPartOffsets = new LONGArray();
  LONGArray pSubPartOffsets = new LONGArray();
  SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
  LFLOATArray pZeds = new LFLOATArray();
  LFLOATArray pMeasures = new LFLOATArray();
  pPartOffsets.wrap( partOffsets, 0 );
  pSubPartOffsets.wrap( subPartOffsets, 0 );
  pPoints.wrap( points, 0 );
  pZeds.wrap( zeds, 0  );
  pMeasures.wrap( measures, 0 );
  // Returns nothing, so any results reach the caller only through the arrays it supplied or the
  // objects inside them; the caller does not see an array the routine places in a holder in their
  // stead.
  int rc = Shape02.SgShapeGetAllPoints ( this, rotation, pPartOffsets, pSubPartOffsets,
                                 pPoints, pZeds, pMeasures);
  if( rc != 0 ) throw new SgException(rc);

} // getallpoints

public double getArea ( int partNum )
              throws SgException {

  LFLOAT pArea = new LFLOAT();
  int rc = Shape02.SgShapeGetArea(this, partNum, pArea);
  if( rc != 0 ) throw new SgException(rc);
  return pArea.val;
} //getarea


public int getBinarySize ( )
              throws SgException {

  LONG pSize = new LONG();
  // Size comes back through a LONG holder; toBinary takes a buffer size as its argument.
  int rc = ShpBinary.SgShapeGetBinarySize(this, pSize);
  if( rc != 0 ) throw new SgException(rc);
  return pSize.val;
} // getbinarysize


public int getTextSize ( )
              throws SgException {

  LONG pSize = new LONG();
  int rc = ShpText.SgShapeGetTextSize(this, pSize);
  if( rc != 0 ) throw new SgException(rc);
  return pSize.val;
} // gettextsize

/**
 * Returns a new SgCoordRef that the routine fills, not the coord_ref field itself.
 */
public SgCoordRef getCoordRef ( )
              throws SgException {

  SgCoordRef coordref = SgCoordRef.create();
  int rc = Shape02.SgShapeGetCoordRef(this, coordref);
  if( rc != 0 ) throw new SgException(rc);
  return coordref;
}

public SgShapeEnvelope getExtent ( int partNum )
              throws SgException {

  // Returns a new SgShapeEnvelope filled by Shape02.SgShapeGetExtent for the given part.
  SgShapeEnvelope pExtent = new SgShapeEnvelope();
  int rc = Shape02.SgShapeGetExtent(this, partNum, pExtent);
  if( rc != 0 ) throw new SgException(rc);
  return pExtent;
} // getextent

public int getFid ( )
              throws SgException {

  // Reads the field directly; no routine runs, so nothing is thrown despite the throws clause, and
  // getLayerId behaves the same.
  return fid;
} // getfid

public int getLayerId ( )
              throws SgException {

  return layer;
} // getlayerid


public double getLength ( int partNum )
              throws SgException {

  LFLOAT pLength = new LFLOAT();
  int rc = Shape02.SgShapeGetLength(this, partNum, pLength);
  if( rc != 0 ) throw new SgException(rc);
  return pLength.val;
} // getlength

public double[] getMRange ( int partNum )
              throws SgException {

  // Index 0 holds the minimum measure and index 1 the maximum, both copied out of the holders
  // after a zero code.
  double[] mRange = new double[2];
  LFLOAT pMinMeasure = new LFLOAT();
  LFLOAT pMaxMeasure = new LFLOAT();
  int rc = Shape02.SgShapeGetMRange(this, partNum, pMinMeasure, pMaxMeasure);
  if( rc != 0 ) throw new SgException(rc);
  mRange[0] = pMinMeasure.val;
  mRange[1] = pMaxMeasure.val;
  return mRange;
} // getmrange

public int[] getNumParts ( )
              throws SgException {

  // Index 0 holds the part count and index 1 the sub-part count.
  int[] nParts = new int[2];
  LONG pNumParts = new LONG();
  LONG pNumSubParts = new LONG();
  int rc = Shape02.SgShapeGetNumParts(this, pNumParts, pNumSubParts);
  if( rc != 0 ) throw new SgException(rc);
  nParts[0]=pNumParts.val;
  nParts[1]=pNumSubParts.val;
  return nParts;
} // getnumparts

public int getNumPoints ( int partNum, int subPartNum )
              throws SgException {

  LONG pNumPoints = new LONG();
  // Both indexes are forwarded unchanged, and the count comes back through the LONG holder.
  int rc = Shape02.SgShapeGetNumPoints (
                       this, partNum, subPartNum, pNumPoints );
  if( rc != 0 ) throw new SgException(rc);
  return pNumPoints.val;
} // getnumpoints

public int getNumSubParts ( int partNum )
              throws SgException {

  // The part number goes to the routine inside a LONG holder, unlike most methods that pass it as
  // a plain int.
  LONG pPartNum = new LONG(partNum);
  LONG pNumSubParts = new LONG();
  int rc = Shape02.SgShapeGetNumSubParts ( this, pPartNum, pNumSubParts );
  if( rc != 0 ) throw new SgException(rc);
  return pNumSubParts.val;
} // getnumsubparts

public ArrayList getPoints ( int partNum, SgRotationType rotation )
              throws SgException {

  // The returned list holds, at indexes 0 to 3, the points array, the Z array, the measure array
  // and the sub-part offsets array, read from the holders after the call.
  ArrayList list = new ArrayList(4);
  LONG partno = new LONG(partNum);
  LONGArray pSubPartOffsets = new LONGArray();
  SgSimpleShapePointArray pPoints = new SgSimpleShapePointArray();
  LFLOATArray pZeds = new LFLOATArray();
  LFLOATArray pMeasures = new LFLOATArray();

  // Sized by a prior getNumSubParts call, whose SgException surfaces before any points are read;
  // for a part with 2 sub-parts the offsets array has length 2.
  int[] subPartOffsets = new int[this.getNumSubParts(partNum)];
  pSubPartOffsets.wrap( subPartOffsets, 0 );

  int rc = Shape02.SgShapeGetPoints( this, partno, rotation, pSubPartOffsets, 
                               pPoints, pZeds, pMeasures );
  if( rc != 0 ) throw new SgException(rc);
  list.add(0,pPoints.array);
  list.add(1,pZeds.array);
  list.add(2,pMeasures.array);
  list.add(3,pSubPartOffsets.array);
  return list;
} // getpoints

public int getType()
              throws SgException {

  LONG pSgShapeType = new LONG();
  // The shape type arrives as an int through a LONG holder, and no mapping is applied before it is
  // returned.
  int rc = Shape02.SgShapeGetType( this, pSgShapeType);
  if( rc != 0 ) throw new SgException(rc);
  return pSgShapeType.val;
} // gettype

public int getWkbSize()
              throws SgException {

  LONG size = new LONG();
  // Same LONG-holder size query as getBinarySize, but for the well-known binary form used by
  // toWkb.
  int rc = ShpBinary.SgShapeGetWkbSize( this, size);
  if( rc != 0 ) throw new SgException(rc);
  return size.val;
} // getwkbsize

public double[] getZRange ( int partNum )
              throws SgException {

  // Index 0 holds the minimum Z and index 1 the maximum.
  double[] zRange = new double[2];
  LFLOAT pMinZ = new LFLOAT();
  LFLOAT pMaxZ = new LFLOAT();
  int rc = Shape02.SgShapeGetZRange ( this, partNum, pMinZ, pMaxZ );
  if( rc != 0 ) throw new SgException(rc);
  zRange[0]=pMinZ.val;
  zRange[1]=pMaxZ.val;
  return zRange;
} // getzrange

public void insertPart ( int partNum, SgShape tgtShape )
              throws SgException {

  // Passes this shape, the part number and tgtShape to Shape05.SgShapeInsertPart; no new shape is
  // created here.
  int rc = Shape05.SgShapeInsertPart ( this, partNum, tgtShape);
  if( rc != 0 ) throw new SgException(rc);
} // insertpart


public void interpolateByMeasures ( double delta, SgShape tgtShape )
              throws SgException {

  // Writes into the caller-supplied tgtShape instead of creating one.
  int rc = Shape07.SgShapeInterpolateByMeasures( this, delta, tgtShape);
  if( rc != 0 ) throw new SgException(rc);
} // interpolatebymeasures

public static SgShape[] intersect ( SgShape primaryShape, 
                                    SgShape secondaryShape)
              throws SgException {

  SgShapeArray pResultShapes = new SgShapeArray();
  LONG pNumShapes = new LONG();
  int rc = Shape07.SgShapeIntersect( primaryShape, secondaryShape, 
                                 pNumShapes, pResultShapes );
  if( rc != 0 ) throw new SgException(rc);
  // When the routine reports zero shapes, callers get a zero-length array rather than whatever the
  // holder contains.
  return (pNumShapes.val > 0) ? pResultShapes.array : new SgShape[]{};
} // intersect


/**
 * These single-shape predicates return the routine's boolean directly, with no return code to
 * check.
 */
public boolean is3D()
              throws SgException {

  return Shape03.SgShapeIs3D(this);
} // is3D

public boolean is32BitSafe ( )
              throws SgException {

  return Shape03.SgShapeIs32bitSafe(this);
} // is32BitSafe

/**
 * The two-shape predicates likewise return the routine's boolean unchanged and create no shapes.
 */
public static boolean isContaining ( SgShape primaryShape, SgShape secondaryShape )
              throws SgException {

  return Shape06.SgShapeIsContaining(primaryShape, secondaryShape);
} //iscontaining

public static boolean isCrossing ( SgShape primaryShape, SgShape secondaryShape )
              throws SgException {

  return Shape06.SgShapeIsCrossing(primaryShape, secondaryShape);
} //iscrossing

public static boolean isDisjoint ( SgShape primaryShape, SgShape secondaryShape )
              throws SgException {

  return Shape06.SgShapeIsDisjoint(primaryShape, secondaryShape);
} //isdisjoint;

public static boolean isEqual ( SgShape primaryShape, SgShape secondaryShape )
              throws SgException {

  return Shape06.SgShapeIsEqual(primaryShape, secondaryShape);
} //isequal;

public boolean isLine ( )
              throws SgException {

  return Shape03.SgShapeIsLine ( this );
} //isline

public boolean isMeasured ( )
              throws SgException {

  return Shape03.SgShapeIsMeasured( this );
} //ismeasured

public boolean isMultipart ( )
              throws SgException {

  return Shape03.SgShapeIsMultipart( this );
} //ismultipart

public boolean isNil ( )
              throws SgException {

  return Shape03.SgShapeIsNil ( this );
} //isnil

public static boolean isOverlapping ( SgShape primaryShape, 
                                      SgShape secondaryShape )
              throws SgException {

  return Shape06.SgShapeIsOverlapping( primaryShape, secondaryShape );
} //isoverlapping

public boolean isPoint ( )
              throws SgException {

  return Shape03.SgShapeIsPoint ( this );
} // ispoint

public boolean isPolygon ( )
              throws SgException {

  return Shape03.SgShapeIsPolygon ( this );
} // ispolygon

public boolean isSimpleLine ( )
              throws SgException {

  return Shape03.SgShapeIsSimpleLine ( this );
} // issimpleline

public boolean isReadOnly ( )
              throws SgException {

  return Shape03.SgShapeIsReadOnly ( this );
} //isreadonly

public static boolean isTouching ( SgShape primaryShape, SgShape secondaryShape )
              throws SgException {

  return Shape06.SgShapeIsTouching ( primaryShape, secondaryShape );
} //istouching

public static boolean isWithin ( SgShape primaryShape, SgShape secondaryShape )
              throws SgException {

  return Shape06.SgShapeIsWithin ( primaryShape, secondaryShape );
} //iswithin

public void makeNil ( )
              throws SgException {

  // Edits this shape through Shape05.SgShapeMakeNil; a nonzero code becomes SgException.
  int rc = Shape05.SgShapeMakeNil ( this );
  if( rc != 0 ) throw new SgException(rc);
} // makenil

public void movePoint ( SgShapePoint fromPoint, SgShapePoint toPoint )
              throws SgException {

  // Both points are wrapped in one-element holders, as in deletePoint.
  SgShapePointArray pFromPoint = new SgShapePointArray();
  SgShapePointArray pToPoint = new SgShapePointArray();
  pFromPoint.wrap( new SgShapePoint[]{fromPoint}, 0 );
  pToPoint.wrap( new SgShapePoint[]{toPoint}, 0 );
  int rc = Shape08.SgShapeMovePoint(this, pFromPoint, pToPoint );
  if( rc != 0 ) throw new SgException(rc);
} // movepoint


public static ArrayList overlay ( SgShape primaryShape, SgShape secondaryShape )
              throws SgException {

  // Each remainder is created with its own input's coordinate reference before the call; the list
  // holds, at indexes 0 to 3, the common-shape count as Integer, the primary remainder, the
  // secondary remainder and the common shapes array.
  ArrayList list = new ArrayList(4);
  LONG pNumCommonShapes = new LONG();
  SgShape primaryRemainder = SgShape.create( primaryShape.coord_ref );
  SgShape secondaryRemainder = SgShape.create( secondaryShape.coord_ref );
  SgShapeArray commonShapes = new SgShapeArray();

  int rc = Shape07.SgShapeOverlay ( primaryShape, secondaryShape, 
                      pNumCommonShapes, primaryRemainder, 
                      commonShapes, secondaryRemainder);
  if( rc != 0 ) throw new SgException(rc);

  list.add(0,new Integer(pNumCommonShapes.val));
  list.add(1,primaryRemainder);
  list.add(2,secondaryRemainder);
  list.add(3,commonShapes.array);

  return list;
} // overlay

public void replacePart ( int partNum, SgShape tgtShape )
              throws SgException {

  // Hands the part number and tgtShape to Shape05.SgShapeReplacePart, which edits in place.
  int rc = Shape05.SgShapeReplacePart( this, partNum, tgtShape );
  if( rc != 0 ) throw new SgException(rc);
} // replacepart

public void replacePathWithArc ( SgShapePoint firstPoint, SgShapePoint midPoint,
                                 SgShapePoint lastPoint, double radius,
                                 int arcSegs )
              throws SgException {
  
  // Same point wrapping and null-midPoint handling as changePath, with radius and arcSegs
  // forwarded.
  SgShapePointArray pFirstPoint = new SgShapePointArray();
  SgShapePointArray pMidPoint = new SgShapePointArray();
  SgShapePointArray pLastPoint = new SgShapePointArray();
  pFirstPoint.wrap( new SgShapePoint[]{firstPoint}, 0 );
  if( midPoint != null ) {
    pMidPoint.wrap( new SgShapePoint[]{midPoint}, 0);
  }
  pLastPoint.wrap( new SgShapePoint[]{lastPoint}, 0);
  int rc = Shape08.SgShapeReplacePathWithArc ( this, pFirstPoint, 
                                       pMidPoint, pLastPoint,
                                       radius, arcSegs );
  if( rc != 0 ) throw new SgException(rc);

} //replacepathwitharc

public void setCoordRef ( SgCoordRef coordRef )
              throws SgException {

  // Hands coordRef to the routine instead of assigning coord_ref here.
  int rc = Shape09.SgShapeSetCoordRef ( this, coordRef );
  if( rc != 0 ) throw new SgException(rc);
} // setcoordref

public void setReadOnly ( boolean readOnly )
              throws SgException {

  // Forwards the flag to Shape09.SgShapeSetReadOnly; isReadOnly is the matching query.
  int rc = Shape09.SgShapeSetReadOnly( this, readOnly);
  if( rc != 0 ) throw new SgException(rc);
} // setreadonly

public static SgShape symmetricalDifference ( SgShape primaryShape, 
                                      SgShape secondaryShape )
              throws SgException {

  // Target takes primaryShape's coordinate reference, as in difference.
  SgShape tgtShape = SgShape.create( primaryShape.coord_ref );
  int rc = Shape07.SgShapeSymmetricalDifference ( primaryShape, secondaryShape,
                                   tgtShape);
  if( rc != 0 ) throw new SgException(rc);
  return tgtShape;
} // symmetricaldifference

public ArrayList toBinary ( int alloc_size )
              throws SgException {

  ArrayList list = new ArrayList(2);
  LONG binary_size = new LONG();
  // The buffer is exactly alloc_size bytes, and the list holds the byte count the routine reports
  // as Integer followed by the buffer, which can be longer than that count; toBinaryByteOrder and
  // toWkb return the same pair.
  byte[] binary_shape = new byte[alloc_size];
  int rc = ShpBinary.SgShapeToBinary( this, alloc_size, binary_size, binary_shape);
  if( rc != 0 ) throw new SgException(rc);
  list.add(0, new Integer(binary_size.val) );
  list.add(1, binary_shape );
  return list;
} //tobinary

public ArrayList toBinaryByteOrder ( int alloc_size )
              throws SgException {

  ArrayList list = new ArrayList(2);
  LONG binary_size = new LONG();
  byte[] binary_shape = new byte[alloc_size];
  int rc = ShpBinary.SgShapeToBinaryByteOrder( this, alloc_size, 
                                         binary_size, binary_shape);
  if( rc != 0 ) throw new SgException(rc);
  list.add(0, new Integer(binary_size.val) );
  list.add(1, binary_shape );
  return list;
} //tobinarybyteorder

public String toText ( int sql_type, int max_str_len )
              throws SgException {

  // The routine appends into the StringBuffer, and sql_type goes in wrapped in a LONG holder.
  StringBuffer shptxt = new StringBuffer();
  int rc = ShpText.SgShapeToText( this,new LONG(sql_type),max_str_len, shptxt);
  if( rc != 0 ) throw new SgException(rc);
  return shptxt.toString();
} //totext

public ArrayList toWkb ( int alloc_size )
              throws SgException {

  ArrayList list = new ArrayList(2);
  LONG binary_size = new LONG();
  // Same buffer-and-count result as toBinary; getWkbSize is the matching size query.
  byte[] binary_shape = new byte[alloc_size];
  int rc = ShpBinary.SgShapeToWkb( this, alloc_size, binary_size, binary_shape);
  if( rc != 0 ) throw new SgException(rc);
  list.add(0, new Integer(binary_size.val) );
  list.add(1, binary_shape );
  return list;

} //towkb

public static SgShape union ( SgShape primaryShape, SgShape secondaryShape )
              throws SgException {

  // Result takes primaryShape's coordinate reference, as in difference.
  SgShape resultShape = SgShape.create( primaryShape.coord_ref );
  int rc = Shape07.SgShapeUnion( primaryShape, secondaryShape, resultShape );
  if( rc != 0 ) throw new SgException(rc);
  return resultShape;
} //union

public static void verify ( SgShape shape )
              throws SgException {

  // Static check: a zero code returns silently, while any other code is thrown as SgException
  // carrying it.
  int rc = Verify.SgsShapeVerify(shape);
  if( rc != 0 ) throw new SgException(rc);
} //verify

public static void inclusionsToRings ( SgShape shape )
              throws SgException {

  // Modifies the given shape in place through Inclusions.SgShapeInclusionsToRings; a nonzero code
  // becomes SgException.
  int rc = Inclusions.SgShapeInclusionsToRings(shape);
  if( rc != 0 ) throw new SgException(rc);
} // inclusionstorings


} // class SgShape
