package com.esri.sde.sdk.sg;

import com.esri.sde.sdk.pe.engine.PeCoordsys;
import com.esri.sde.sdk.pe.engine.PeGeogcs;
import com.esri.sde.sdk.pe.engine.PePCSInfo;
import com.esri.sde.sdk.pe.engine.PeProjcs;
import com.esri.sde.sdk.pe.factory.PeFactory;

import java.util.ArrayList;

/**
 * A class for the <strong>ST_Geometry</strong> grid indexing model. It computes
 * the grid sizes, the grid index rows of a feature and the SQL where clauses
 * used to filter a grid index table.
 */
public final class GridIndex
{
  /**
   * At most this many index rows are kept for one feature; exceeding it raises SE_GSIZE_TOO_SMALL
   * in both the sparse and dense paths.
   */
  private static final int
    // to ensure there is space for spatial index values
    MAX_GRIDS_PER_FEAT = 8000,  // max grids per feature
    // minimum for first grid size field
    MIN_GRIDSIZE       = 256,
    // maximum number of index rows per level for sparse grid indexing
    MAX_GRIDS_PER_LEVEL = 4;

  /**
   * Grid level tags added to cell coordinates so level 1 and level 2 cells never collide with
   * level 0 cells in the same gx/gy columns; level 0 adds nothing.
   */
  private static final long
    // bit masks for use with SpatialIndex grid x,y fields
    GRID_LEVEL_MASK_1 = 1L << 24,
    GRID_LEVEL_MASK_2 = 1L << 25;

  // GridIndex variables
  private String // names of ST_Geometry table column names
                 gxName, gyName, // GRIDINDEX_GX/GY
                 // envelope
                 minxName, minyName, maxxName, maxyName// GRIDINDEX_EMINX/Y, EMAXX/Y
  ;

  //meta data for a ST_Space table
  private double
    // false origin and xy scalar used to convert to system units
    falseX,
    falseY,
    xyUnits,
    // grid sizes for ST_Geometry spatial indexes
    gridSize1,
    gridSize2,
    gridSize3;

  private int // spatial reference id
              srid,
              gridLevel;

  /**
   * Rebuilt from the shape or rectangle before each index generation; its minx <= maxx test
   * decides whether any rows are produced.
   */
  private SgShapeEnvelope envp; // Temporary for intermediate envelope manipulation

  private SgShape shape = null; // the shape to index
  // list of spatial indexes for current feature
  private ArrayList<SpatialIndex> spixList;


  /**
   * Constructs a grid index which uses the definition of the coordinate
   * reference system to determine the false origins and x-y scalars.
   *
   * @param srid default coordinate reference to use when deriving the false origins
   * and x-y scalars.
   *
   * @throws Exception If srid parameter is 0.
   */
  public GridIndex( int srid ) throws Exception
  {
    // check parameter
    if ( srid == 0 )
        throw new Exception( "Invalid parameter value." );

    // init variable
    init ();

    // spatial reference id
    this.srid = srid;

    // default possible xy values
    setDefaultXYFromCoordSys ();
  }

  /**
   * Constructs a grid index which uses the definition of the coordinate
   * reference system to determine the false origins and x-y scalars.
   *
   * @param srid default coordinate reference to use when deriving the false origins
   * and x-y scalars.
   * @param gridSize1 first level grid size
   * @param gridSize2 second level grid size
   * @param gridSize3 third level grid size
   *
   * @throws Exception If srid parameter is 0.
   *
   * @see #calculateGridSizes(double, int)
   */
  public GridIndex( int    srid,
                    double gridSize1,
                    double gridSize2,
                    double gridSize3 ) throws Exception
  {
      // check parameter
    if ( srid == 0 )
        throw new Exception( "Invalid parameter value." );

    // init variable
    init ();

    // spatial reference id
    this.srid = srid;

    // default possible xy values
    setDefaultXYFromCoordSys ();

    // set grid sizes
    this.gridSize1 = gridSize1;
    // Values are in coordinate system units; 0 means the level is unused, and later levels are
    // only consulted while earlier ones are non-zero.
    this.gridSize2 = gridSize2;
    this.gridSize3 = gridSize3;
  }

  /**
   * Constructs a grid index with custom indexing values.
   *
   * @param falseX custom false origin
   * @param falseY custom false origin
   * @param xyUnits custom XY scalar
   */
  public GridIndex( double falseX,
                    double falseY,
                    double xyUnits ) throws Exception
  {
    // init variable
    init ();

    // No srid is recorded here, so grid sizes must come from setGridSizes or calculateGridSizes
    // rather than from a coordinate system.
    this.falseX = falseX;
    this.falseY = falseY;
    this.xyUnits = xyUnits;
  }

  /**
   * Constructs a grid index with custom indexing values.
   *
   * @param falseX         custom false origin
   * @param falseY         custom false origin
   * @param xyUnits        custom XY scalar
   * @param gridSize1      first level grid size
   * @param gridSize2      second level grid size
   * @param gridSize3      third level grid size
   */
  public GridIndex( double falseX,
                    double falseY,
                    double xyUnits,
                    double gridSize1,
                    double gridSize2,
                    double gridSize3 ) throws Exception
  {
    // init variable
    init ();

    // The grid sizes are stored as given; a zero gridSize1 makes the integer divisions in the
    // index code throw ArithmeticException.
    this.falseX         = falseX;
    this.falseY         = falseY;
    this.xyUnits        = xyUnits;
    this.gridSize1      = gridSize1;
    this.gridSize2      = gridSize2;
    this.gridSize3      = gridSize3;
  }

  /**
   * Sets the <code>gridSize1</code>, <code>gridSize2</code>, and
   * <code>gridSize3</code> variables from the area of the data set and the
   * number of features in it. The equation is as follows:
   * gridSize1 = sqrt (area / numFeatures); the other grid sizes are set to zero.
   *
   * @param area          The area which contains all the features. This
   *                      variable must not be zero.
   * @param numOfFeatures The number of features in the data set. This variable
   *                      must not be zero.
   *
   * @throws Exception If a parameter is zero or the grid size is too small.
   *
   * @see #getGridSizes
   */
  public void calculateGridSizes ( double area,
                                   int    numOfFeatures ) throws Exception
  {
    // check area and features
    if ( area == 0 || numOfFeatures == 0 )
      throw new Exception ( "Invalid parameter value." );

    // calculate the grid size for this layer
    calculateGridSizeFromArea ( area, numOfFeatures );
  }

  /**
   * Sets the <code>gridSize1</code>, <code>gridSize2</code>, and
   * <code>gridSize3</code> variables computed from the given bounding envelope.
   *
   * @param minx The extent's minimum x value.
   * @param miny The extent's minimum y value.
   * @param maxx The extent's maximum x value.
   * @param maxy The extent's maximum y value.
   *
   * @see #getGridSizes
   */
  public void calculateGridSizes ( double minx,
                                   double miny,
                                   double maxx,
                                   double maxy ) throws Exception
  {
    // shape envelope
    SgShapeEnvelope win = new SgShapeEnvelope( minx, miny, maxx, maxy );

    // calculate the grid sizes
    this.calculateGridSizesFromMBR( win );
  }

  /**
   * Sets the grid sizes.
   *
   * @param gridSize1 in coordinate system units
   * @param gridSize2 in coordinate system units
   * @param gridSize3 in coordinate system units
   *
   * @see #getGridSizes
   */
  public void setGridSizes( double gridSize1,
                            double gridSize2,
                            double gridSize3 ) throws Exception
  {
    // No validation: a zero first size leaves later division by the system grid size failing.
    this.gridSize1 = gridSize1;
    this.gridSize2 = gridSize2;
    this.gridSize3 = gridSize3;
  }

  /**
   * Returns the grid sizes.
   *
   * @see #calculateGridSizes (double, double, double, double)
   * @see #calculateGridSizes (double, int)
   * @see #setGridSizes (double, double, double)
   */
  public double[] getGridSizes ()
  {
    // Always three entries, in level order; unused levels read 0.
    double[] grids =
    {
      this.gridSize1,
      this.gridSize2,
      this.gridSize3,
    };

    return grids;
  }

  /**
   * Returns the false x used for indexing, in coordinate system units.
   */
  public double getFalseX()
  {
    return falseX;
  }

  /**
   * Returns the false y used for indexing, in coordinate system units.
   */
  public double getFalseY()
  {
    return falseY;
  }

  /**
   * Returns the XY scalar used for indexing.
   */
  public double getXYUnits()
  {
    return xyUnits;
  }

  /**
   * Sets the <code>SgShape</code> object to create an index on.
   *
   * @param shape A shape object.
   */
  public void setSgShape( SgShape shape ) throws Exception
  {
    this.shape = shape;
    // Only the extent of part 0 is used for the index envelope.
    SgShapeEnvelope sge = shape.getExtent( 0 );
    envp = new SgShapeEnvelope ( sge.getMinX(),
                                 sge.getMinY(),
                                 sge.getMaxX(),
                                 sge.getMaxY() );
  }

  /**
   * Sets the column names of the grid index table used in the SQL
   * generated by
   * {@link com.esri.sde.sdk.sg.GridIndex#getWhereClause(double, double, double, double) getWhereClause}.
   *
   * @param gxName   grid x column
   * @param gyName   grid y column
   * @param minxName envelope minimum x column
   * @param minyName envelope minimum y column
   * @param maxxName envelope maximum x column
   * @param maxyName envelope maximum y column
   *
   * @see #getColumnNames()
   * @see #getWhereClause(double, double, double, double)
   */
  public void setColumnNames( String gxName,
                              String gyName,
                              String minxName,
                              String minyName,
                              String maxxName,
                              String maxyName )
  {
    // The names are pasted into SQL text unquoted by getWhereClause, so each must be a valid
    // column identifier.
    this.gxName = new String( gxName );
    this.gyName = new String( gyName );
    this.minxName = new String( minxName );
    this.minyName = new String( minyName );
    this.maxxName = new String( maxxName );
    this.maxyName = new String( maxyName );
  }

  /**
   * Returns the column names of the grid index table.
   *
   * @see #setColumnNames(String, String, String, String, String, String)
   * @see #getWhereClause(double, double, double, double)
   */
  public String[] getColumnNames()
  {
    // Returned in the same order as setColumnNames takes them.
    String s[] =
    {
        new String( gxName ),
        new String( gyName ),
        new String( minxName ),
        new String( minyName ),
        new String( maxxName ),
        new String( maxyName )
    };

    return s;
  }

  /**
   * Generates the first filter SQL. The where clause restricts the grid
   * columns to the grid cells covering the rectangle and the envelope
   * columns to envelopes that overlap the rectangle.
   *
   * @param minx minimum x of the bounding rectangle
   * @param miny minimum y of the bounding rectangle
   * @param maxx maximum x of the bounding rectangle
   * @param maxy maximum y of the bounding rectangle
   *
   * @throws Exception On a grid index error.
   */
  public String getWhereClause ( double minx,
                                 double miny,
                                 double maxx,
                                 double maxy ) throws Exception
  {
    // create the envelope from the parameter list
    SgShapeEnvelope we = new SgShapeEnvelope( minx, miny, maxx, maxy );
    // The query rectangle is compared in integer system units, the same units stored in the index
    // table.
    ENVELOPE se = we.convertToSystemUnit( falseX, falseY, xyUnits );

    // grid sizes in system units, 0 when not set
    long
      g1 = 0,
      g2 = 0,
      g3 = 0;

    // convert
    if ( gridSize1 > 0 )
      g1 = Sgs.valueToSystem( 0, xyUnits, gridSize1 );

    // A grid size of 0 leaves its system value at 0, which tells computeFeatureGridEnvelope that
    // the level does not exist.
    if ( gridSize2 > 0 )
      g2 = Sgs.valueToSystem( 0, xyUnits, gridSize2 );

    if ( gridSize3 > 0 )
      g3 = Sgs.valueToSystem( 0, xyUnits, gridSize3 );

    // build the GX/GY SQL statement
    ENVELOPE grid = computeFeatureGridEnvelope ( g1, g2, g3, se.minx, se.miny, se.maxx, se.maxy );

    // create where clause for grid index
     String where =
       new String(
        "(" +
          gxName +
          " >= " +
          grid.minx +
          " AND " +
          gxName +
          " <= " +
          grid.maxx +
          " AND " +
          gyName +
          " >= " +
          grid.miny +
          " AND " +
          gyName +
          " <= " +
          grid.maxy +
         ") AND " +
          // minx,miny,maxx,maxy
        "(" +
        minxName +
        " <= " +
        se.maxx +
        " AND " +
        minyName +
        " <= " +
        se.maxy +
        " AND " +
        maxxName +
        " >= " +
        se.minx +
        " AND " +
        maxyName +
        " >= " +
        se.miny +
        ")" );

    // Rows must match both the cell range and an envelope overlap, so cells alone never decide a
    // hit.
    return where;
  }

  /**
   * Same as {@link #getWhereClause(double, double, double, double)} but the
   * envelope columns are restricted to envelopes that lie inside the
   * rectangle.
   *
   * @param minx minimum x of the bounding rectangle
   * @param miny minimum y of the bounding rectangle
   * @param maxx maximum x of the bounding rectangle
   * @param maxy maximum y of the bounding rectangle
   *
   * @throws Exception On a grid index error.
   */
  public String getWhereClauseForContains (  double minx,
                                             double miny,
                                             double maxx,
                                             double maxy ) throws Exception
  {
    // create the envelope from the parameter list
    SgShapeEnvelope we = new SgShapeEnvelope( minx, miny, maxx, maxy );
    // Same conversion as getWhereClause; only the envelope test differs, requiring the row
    // envelope to lie within the rectangle.
    ENVELOPE se = we.convertToSystemUnit( falseX, falseY, xyUnits );

    long
      g1 = 0,
      g2 = 0,
      g3 = 0;

    // convert
    if ( gridSize1 > 0 )
      g1 = Sgs.valueToSystem( 0, xyUnits, gridSize1 );

    if ( gridSize2 > 0 )
      g2 = Sgs.valueToSystem( 0, xyUnits, gridSize2 );

    if ( gridSize3 > 0 )
      g3 = Sgs.valueToSystem( 0, xyUnits, gridSize3 );

   // build the GX/GY SQL statement
   ENVELOPE grid = computeFeatureGridEnvelope( g1, g2, g3,
                                               se.minx,
                                               se.miny,
                                               se.maxx,
                                               se.maxy );

   // create where clause for grid index
   String where =
     new String(
      "(" +
      gxName +
      " >= " +
      grid.minx +
      " AND " +
      gxName +
      " <= " +
      grid.maxx +
      " AND " +
      gyName +
      " >= " +
      grid.miny +
      " AND " +
      gyName +
      " <= " +
      grid.maxy +
      ") AND " +
       // minx,miny,maxx,maxy
      "(" +
      minxName +
      " >= " +
      se.minx +
      " AND " +
      minyName +
      " >= " +
      se.miny +
      " AND " +
      maxxName +
      " <= " +
      se.maxx +
      " AND " +
      maxyName +
      " <= " +
      se.maxy +
      ")" );

    return where;
  }

  /**
   * Generates the sparse grid index rows of a shape.
   *
   * @param    shape the shape to index
   *
   * @throws     Exception On a grid index error.
   */
  public ArrayList<SpatialIndex> getSparseSpatialIndexRows( SgShape shape ) throws Exception
  {
    this.shape = shape;
    SgShapeEnvelope sge = shape.getExtent( 0 );
    envp = new SgShapeEnvelope ( sge.getMinX(),
                                 sge.getMinY(),
                                 sge.getMaxX(),
                                 sge.getMaxY() );
    
    // Uses the shape just stored; the envelope set above is recomputed inside.
    generateSparseSpix ();

    return spixList;
  }

  // generates the grid index rows covering a rectangle
  public ArrayList<SpatialIndex> getSpatialIndexRows ( double minx,
                                     double miny,
                                     double maxx,
                                     double maxy ) throws Exception
  {
    // shape envelope
    envp = new SgShapeEnvelope( minx, miny, maxx, maxy );

    // generate the spatial index for this "rectangle"
    generateSpix();

    return spixList;
  }

  // Calculate grid size for this layer
  private void calculateGridSizeFromArea( double area, int count ) throws Exception
  {
    // initialize the grid sizes
    gridSize1 = gridSize2 = gridSize3 = 0;

    // calculate the grid size for this layer (roughly the square area of the average feature)
    gridSize1 = Math.sqrt ( area / count );

    // check to see if the gridsize is too small
    if ( Sgs.valueToSystem ( 0, xyUnits, gridSize1 ) < MIN_GRIDSIZE )
    {
       // Reset before throwing so a rejected size is not left in place. For example, area 1e6 over
       // 100 features gives sqrt(1e4) = 100 units, rejected if that converts to under 256 system
       // units.
       gridSize1 = 0;
       throw new Exception( "Invalid grid size, grid size too small!" );
    }
  }

  // Calculate the grid size for this layer
  private void calculateGridSizesFromMBR ( final SgShapeEnvelope win ) throws Exception
  {
    // LayerGrid derives all three sizes from the extent and the scalar.
    LayerGrid layerGrid = new LayerGrid( xyUnits );
    layerGrid.applyEnvelope ( win );

    double[] grids = layerGrid.getGridSizes();
    gridSize1 = grids[0];
    gridSize2 = grids[1];
    gridSize3 = grids[2];
  }

  private void generateSparseSpix () throws Exception
  {
    // sets up the list of spatial indices for this shape
    spixList = new ArrayList<SpatialIndex>();

    // generateSparseSpix needs a shape to test cells against; getSpatialIndexRows never sets one.
    if ( shape == null )
    {
      throw new Exception( "" );
    }

    // get the shape envelope and generate the spatial index of this rectangle
    SgShapeEnvelope env = shape.getExtent( 0 );

    envp = new SgShapeEnvelope( env.getMinX(),
                                env.getMinY(),
                                env.getMaxX(),
                                env.getMaxY() );

    ENVELOPE se = envp.convertToSystemUnit ( falseX, falseY, xyUnits );

    long[] gsizes = new long[3];

    if ( gridSize1 > 0 )
      gsizes[0] = Sgs.valueToSystem( 0, xyUnits, gridSize1 );

    if ( gridSize2 > 0 )
      gsizes[1] = Sgs.valueToSystem( 0, xyUnits, gridSize2 );

    if ( gridSize3 > 0 )
      gsizes[2] = Sgs.valueToSystem( 0, xyUnits, gridSize3 );

    // All levels zero would mean dividing by zero below.
    if ( gsizes[0] == 0 && gsizes[1] == 0 && gsizes[2] == 0 )
      throw new Exception( "Invalid grid size values: " + 0 + "," + 0 + "," + 0 );

    if (envp.minx <= envp.maxx)
    {
      ENVELOPE grid = new ENVELOPE();

      // Integer division gives the level 0 cell index; with gsize 1000, system x 2500..4100 covers
      // cells 2..4.
      grid.minx = se.minx / gsizes[0];
      grid.miny = se.miny / gsizes[0];
      grid.maxx = se.maxx / gsizes[0];
      grid.maxy = se.maxy / gsizes[0];

      // instead of a real sparse index, use a group of dense indexes at the
      // smallest grid size if we are going to get at most 2 grids

      if (((grid.maxx - grid.minx + 1) *
           (grid.maxy - grid.miny + 1)) <= 2)
      {
        // One or two level 0 cells are written directly without a relation test, each carrying the
        // full feature envelope.
        for (long lgx = grid.minx; lgx <= grid.maxx; ++lgx)
          for (long lgy = grid.miny; lgy <= grid.maxy; ++lgy)
          {
            // insert index 0 level entry, since we are going to get at most 2
            SpatialIndex spix = new SpatialIndex();

            spix.gridLevel = 0;
            spix.gx = lgx;
            spix.gy = lgy;
            spix.minx = se.minx;
            spix.miny = se.miny;
            spix.maxx = se.maxx;
            spix.maxy = se.maxy;

            spixList.add(spix);
          }

        return;
      }

      // Tags added to gx/gy per level, matching computeGridEnvelopes.
      long[] levels =
      {
        0,
        GridIndex.GRID_LEVEL_MASK_1,
        GridIndex.GRID_LEVEL_MASK_2
      };

      // Envelopes come back already tagged, so the tag is subtracted below to get raw cell numbers
      // for geometry.
      ENVELOPE[] gridEnvelope = computeGridEnvelopes( gsizes, se );

      long
        minx,
        maxx, miny,
        maxy, gsize = 0;

      // instantiate a shape and init so we don't thrash memory
      SgShape
        shape = this.shape,
        secondary = SgShape.create( this.shape.getCoordRef() );

      // the grid cell polygon: a closed ring of 5 points
      SgShapeExt.setNumPoints ( secondary, 5 );
      // Entity type and point count are set once; the same polygon is refilled for every cell.
      SgShapeExt.setEntity    ( secondary, 8 );

      SgSimpleIntPoint[] pts = new SgSimpleIntPoint[5];
      boolean keepLooping = true;

      // Levels are tried finest first and stop at the first unused size.
      for (int level = 0; level < 3 && gsizes[level] != 0; ++level)
      {
        minx = gridEnvelope[level].minx - levels[level];
        maxx = gridEnvelope[level].maxx - levels[level];

        miny = gridEnvelope[level].miny - levels[level];
        maxy = gridEnvelope[level].maxy - levels[level];

        gsize = gsizes[level];

        // Small cell counts at a level are indexed whole, skipping the relation test, and end
        // generation.
        if (((maxx - minx + 1) * (maxy - miny + 1)) <= 2)
        {
          for (long lgx = minx; lgx <= maxx; ++lgx)
            for (long lgy = miny; lgy <= maxy; ++lgy)
            { // index every cell of this level, since we are going to get at most 2
              SpatialIndex spix = new SpatialIndex();

              spix.gridLevel = level;
              spix.gx = levels[level] + lgx;
              spix.gy = levels[level] + lgy;
              spix.minx = se.minx;
              spix.miny = se.miny;
              spix.maxx = se.maxx;
              spix.maxy = se.maxy;

              spixList.add(spix);
            }
          return;
        }

        // keepLooping drops to false to abandon this level once it yields too many rows.
        for (long lgx = minx; lgx <= maxx && keepLooping == true; ++lgx)
        {
          for (long lgy = miny; lgy <= maxy && keepLooping == true; ++lgy)
          {
            // Cell corners in system units, ring closed by repeating the first point.
            pts[0] = new SgSimpleIntPoint( lgx * gsize, lgy * gsize );
            pts[1] = new SgSimpleIntPoint( pts[0].getX() + gsize, pts[0].getY() );
            pts[2] = new SgSimpleIntPoint( pts[1].getX(), pts[0].getY() + gsize );
            pts[3] = new SgSimpleIntPoint( pts[0].getX(), pts[2].getY() );
            pts[4] = new SgSimpleIntPoint( pts[0].getX(), pts[0].getY() );

            SgShapeExt.setPoints (  secondary, pts );
            SgShapeExt.setEnvelope( secondary,
                                    pts[0].getX(), pts[0].getY(),
                                    pts[2].getX(), pts[2].getY() );

            try
            {
              // test the grid cell against the feature
              int resultMask = Sgs.shapeFindRelation( shape, secondary, 6 );
              // A positive mask means the cell relates to the feature and gets an index row.
              if ( resultMask > 0 )
              {
                SpatialIndex spix = new SpatialIndex();

                spix.gridLevel = level;
                spix.gx = levels[level] + lgx;
                spix.gy = levels[level] + lgy;
                spix.minx = se.minx;
                spix.miny = se.miny;
                spix.maxx = se.maxx;
                spix.maxy = se.maxy;

                spixList.add( spix );

                // The per-feature limit counts rows of the level being tried.
                if ( spixList.size() > GridIndex.MAX_GRIDS_PER_FEAT )
                  throw new Exception( "Error:  SE_GSIZE_TOO_SMALL" );

                // too many cells at this level: move on to the next coarser level
                if (spixList.size() > GridIndex.MAX_GRIDS_PER_LEVEL &&
                    level < 2 &&
                    gsizes[level + 1] != 0)
                {
                  keepLooping = false;
                }
              } // if

            } // try
            catch (SgException sgexc)
            { sgexc.printStackTrace();
            }
          } // for lgy
        } // for lgx

        // Rows from an abandoned finer level are dropped before a coarser level is tried.
        if (spixList.size() <= GridIndex.MAX_GRIDS_PER_LEVEL)
          return;

        if (!keepLooping)
          spixList.clear();
        keepLooping = true;
      } // for
    } // if (envp.minx <= envp.maxx)
  }

  private void generateSpix ()
    throws Exception
  {
    // sets up the list of spatial indices for this shape
    spixList = new ArrayList<SpatialIndex>();

    // The cell range comes from computeFeatureGridEnvelope, which also picks the level, so
    // gridLevel stays unset on these rows.
    ENVELOPE se = envp.convertToSystemUnit ( falseX, falseY, xyUnits );

    long
    g1 = 0,
    g2 = 0,
    g3 = 0;

    if ( gridSize1 > 0 )
    g1 = Sgs.valueToSystem( 0, xyUnits, gridSize1 );

    if ( gridSize2 > 0 )
    g2 = Sgs.valueToSystem( 0, xyUnits, gridSize2 );

    if ( gridSize3 > 0 )
    g3 = Sgs.valueToSystem( 0, xyUnits, gridSize3 );

    if (envp.minx <= envp.maxx)
    {
      ENVELOPE grid = computeFeatureGridEnvelope ( g1, g2, g3,
                                                   se.minx, se.miny,
                                                   se.maxx, se.maxy );

      // Checked before building rows so an oversized rectangle adds nothing; the product is
      // computed in long.
      if (((grid.maxx - grid.minx + 1) * (grid.maxy - grid.miny + 1)) > (long)GridIndex.MAX_GRIDS_PER_FEAT)
        throw new Exception( "Error: SE_GSIZE_TOO_SMALL" );

      for (long lgx = grid.minx; lgx <= grid.maxx; ++lgx)
      {
        for (long lgy = grid.miny; lgy <= grid.maxy; ++lgy)
        {
          SpatialIndex spix = new SpatialIndex();

          spix.gx = lgx;
          spix.gy = lgy;
          spix.minx = se.minx;
          spix.miny = se.miny;
          spix.maxx = se.maxx;
          spix.maxy = se.maxy;

          spixList.add( spix );
        } // for y
      } // for x

      return;

    } // if (envp.minx <= envp.maxx)

  }

  /**
   * Returns one tagged cell envelope per level up to the first zero size; remaining entries stay
   * null.
   */
  private ENVELOPE[] computeGridEnvelopes( long[] gsizes,
                                           ENVELOPE srcEnvp ) throws Exception
  {
    ENVELOPE[] se = new ENVELOPE[ 3 ];

    for (int i = 0; i < 3; i++)
      se[i] = null;

    long[] levels =
    {
      0,
      GridIndex.GRID_LEVEL_MASK_1,
      GridIndex.GRID_LEVEL_MASK_2
    };

    // MAX_GRIDS_PER_LEVEL - 1 is 3, the number of grid levels, so it is reused as the level count.
    int if1MaxLevels = GridIndex.MAX_GRIDS_PER_LEVEL - 1;

    if( gsizes == null )
      throw new Exception( "Invalid gsizes parameter" );

    // one envelope per grid level, up to the first grid size that is 0
    for( int i = 0; i < if1MaxLevels && gsizes[i] != 0; ++i )
    {
      se[i] = new ENVELOPE();

      se[i].minx = srcEnvp.minx / gsizes[i];
      se[i].miny = srcEnvp.miny / gsizes[i];
      se[i].maxx = srcEnvp.maxx / gsizes[i];
      se[i].maxy = srcEnvp.maxy / gsizes[i];

      se[i].minx += levels[i];
      se[i].miny += levels[i];
      se[i].maxx += levels[i];
      se[i].maxy += levels[i];
    }

    return se;
  }

  /**
   * Picks the coarsest needed level: level 0 if it covers at most 4 cells, else level 1 if that
   * fits or no level 2 exists, else level 2. g0 must be non-zero.
   */
  private static ENVELOPE computeFeatureGridEnvelope ( long g0, long g1, long g2,
                                               long minx, long miny, long maxx, long maxy )
                                               throws Exception
  {
    ENVELOPE ge = new com.esri.sde.sdk.sg.ENVELOPE();

    ge.minx = minx / g0;
    ge.miny = miny / g0;
    ge.maxx = maxx / g0;
    ge.maxy = maxy / g0;

    // too many cells at the first level: use a coarser level if there is one
    if ((ge.maxx - ge.minx + 1) * (ge.maxy - ge.miny + 1) > (long)GridIndex.MAX_GRIDS_PER_LEVEL &&
        g1 > 0)
    {
      ge.minx = minx / g1;
      ge.miny = miny / g1;
      ge.maxx = maxx / g1;
      ge.maxy = maxy / g1;

      // Level 1 is kept even if over the limit when there is no third size.
      if ((ge.maxx - ge.minx + 1) * (ge.maxy - ge.miny + 1) <= (long)GridIndex.MAX_GRIDS_PER_LEVEL || g2 <= 0)
      {
        ge.minx += GridIndex.GRID_LEVEL_MASK_1;
        ge.miny += GridIndex.GRID_LEVEL_MASK_1;
        ge.maxx += GridIndex.GRID_LEVEL_MASK_1;
        ge.maxy += GridIndex.GRID_LEVEL_MASK_1;
      }
      else
      {
        ge.minx = minx / g2;
        ge.miny = miny / g2;
        ge.maxx = maxx / g2;
        ge.maxy = maxy / g2;

        ge.minx += GridIndex.GRID_LEVEL_MASK_2;
        ge.miny += GridIndex.GRID_LEVEL_MASK_2;
        ge.maxx += GridIndex.GRID_LEVEL_MASK_2;
        ge.maxy += GridIndex.GRID_LEVEL_MASK_2;
      }
    }
    return ge;
  }

  /**
   * Projected systems use the projection domain minimum as false origin; geographic ones use -400
   * degrees and a 1e-9 degree resolution.
   */
  private void setDefaultXYFromCoordSys() throws Exception
  {
    double cOneTenthMM = .0001;

    double resolution = 0;

    PePCSInfo pcsinfo = null;

    PeCoordsys cs = PeFactory.coordsys( srid );

    if (cs instanceof PeProjcs)
    {
      // projected: 0.1 mm resolution, false origin at the domain minimum
      resolution = cOneTenthMM;

      // PeFactory.coordsys result is cast without a geographic type check in the else branch.
      pcsinfo = PePCSInfo.generate( (PeProjcs)cs, 1 );
      double gFactor = ( (PeProjcs)cs ).getUnit().getUnitFactor();
      double m2u = 1. / gFactor;

      falseX  = pcsinfo.getDomainMinx();
      falseY  = pcsinfo.getDomainMiny();

      // With metre units, m2u is 1, so xyUnits is 1 / 0.0001 = 10000 system units per metre.
      xyUnits = 1.0 / ( resolution * m2u );
    }
    else // geographic
    {
      double
        Pi = 3.141592653589793238463,
        d2r = Pi / 180.0, // degrees to radians
        u2r = ( (PeGeogcs)cs ).getUnit().getUnitFactor(), // units to radians
        d = 1 / u2r,
        d2u = Pi / ( 180.0 * u2r ), // degrees to units
        e = 400.0 * d2u,
        r2u = 1 / u2r, // radians to units
        d1 = 1.0 / ( (PeGeogcs)cs ).getUnit().getUnitFactor();

      // false origin is at -400 degrees, in coordinate system units
      falseX  = -e;
      falseY  = -e;
      resolution = 1.e-9;
      // For degree units this gives 1e9 system units per degree.
      xyUnits = 1 / (resolution * d2r * r2u);
    }
  }

  /**
   * Resets all state; constructors call it first so later assignments win.
   */
  private void init ()
  {
    this.gridLevel = 0;

    this.gridSize1 = this.gridSize2 = this.gridSize3 = 0;
    this.srid = 0;

    this.falseX = this.falseY = this.xyUnits = 0;

    // default column names
    this.gxName = new String ("gx");
    this.gyName = new String ("gy");
    this.minxName = new String ("eminx");
    this.minyName = new String ("eminy");
    this.maxxName = new String ("emaxx");
    this.maxyName = new String ("emaxy");
  }
} // GridIndex
