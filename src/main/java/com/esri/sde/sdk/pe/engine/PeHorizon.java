package com.esri.sde.sdk.pe.engine;

/** <B>[PRIVATE, for internal use only]</B><BR>
 *
 * Stores horizon data.
 **/
public final class PeHorizon {

//-------------------------------------------------------------------------

  int nump = 0;
  int kind = 0;
  int inclusive = 0;
  int replicate = 0;
  int size = 0;
  double[][] coord = null;

//-------------------------------------------------------------------------<P>

  /**
   *  Get rid of an array of horizons
   */
  public static void Delete(PeHorizon[] horiz)
    {
    if (horiz != null)
      {
      // The count is read from the first element, so an empty array throws and a shorter array
      // than nump overruns.
      int num = horiz[0].nump;

      for (int i=0; i<num; i++)
        {
        // Only the coordinates are released; the other fields stay as they were.
        horiz[i].coord = null;
        }
      }
    }

//-------------------------------------------------------------------------<P>

  /**
   * Copies this horizon into the given one.
   **/
  public void copyTo(PeHorizon dst)
    {
    // A fresh object made for a null dst is lost when the method returns, since it is not
    // returned.
    if (dst == null) dst = new PeHorizon();
    dst.inclusive = getInclusive();
    dst.kind      = getKind();
    dst.nump      = getNump();
    dst.replicate = getReplicate();
    // setCoord copies the rows, so dst never shares arrays with this horizon.
    dst.setCoord(this.coord, this.size);
    }

//-------------------------------------------------------------------------<P>

  /**
   * @return Coordinates for Horizon.
   **/
  public double[][] getCoord()
    {
    return coord;
    }

//-------------------------------------------------------------------------<P>

  /**
   * @return inclusive for Horizon.
   **/
  public int getInclusive()
    {
    return inclusive;
    }

//-------------------------------------------------------------------------<P>

  /**
   * @return kind for Horizon.
   **/
  public int getKind()
    {
    return kind;
    }

//-------------------------------------------------------------------------<P>

  /**
   * @return nump for Horizon.
   **/
  public int getNump()
    {
    return nump;
    }

//-------------------------------------------------------------------------<P>

  /**
   * @return replicate for Horizon.
   **/
  public int getReplicate()
    {
    return replicate;
    }

//-------------------------------------------------------------------------<P>

  /**
   * @return size for Horizon.
   **/
  public int getSize()
    {
    return size;
    }

//-------------------------------------------------------------------------<P>

  /**
   * Sets the Coordinates for this Horizon.
   **/
  public void setCoord(double[][] coord, int size)
    {
    if (coord == null) {
      this.coord = null;
      this.size= 0;
    }
    else
      {
      this.size= size;
      // Only the first two values of each row are copied; size must not exceed the number of
      // source rows.
      this.coord = new double[this.size][2];
      for (int i=0; i<this.size; i++)
        {
        this.coord[i][0] = coord[i][0];
        this.coord[i][1] = coord[i][1];
        }
      }
    }

//-------------------------------------------------------------------------<P>

  /**
   * Sets the inclusive for this Horizon.
   **/
  public void setInclusive(int inclusive)
    {
    this.inclusive = inclusive;
    }

//-------------------------------------------------------------------------<P>

  /**
   * Sets the kind for this Horizon.
   **/
  public void setKind(int kind)
    {
    this.kind = kind;
    }

//-------------------------------------------------------------------------<P>

  /**
   * Sets the replicate for this Horizon.
   **/
  public void setReplicate(int replicate)
    {
    this.replicate = replicate;
    }

//-------------------------------------------------------------------------

  }

//-----------------------------------------------------------------------------
