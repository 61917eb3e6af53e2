package com.esri.sde.sdk.sg;

class Comps
{

  /**
   * Orders vectors by descending angle: the larger vector sorts first.
   */
  static int SgsVComp(VECT v1, VECT v2)
      throws SgException
  {

    int result = 0;

    // If v1>v2 set result=-1
    if (v1.vector > v2.vector)
    {
      result = -1;
    }

    //      Else If v1<v2 set result=1
    else if (v1.vector < v2.vector)
    {
      result = 1;
    }

    //      Else set result=0
    // End If
    else
    {
      result = 0;
    }

    return result;
  }


  /**
   * Orders vectors by ascending angle, the reverse of SgsVComp.
   */
  static int SgsVAComp(VECT va1, VECT va2)
      throws SgException
  {

    int result = 0;

    // If va1<va2 set result=-1
    if (va1.vector < va2.vector)
    {
      result = -1;
    }

    //      Else If va1>va2 set result=1
    else if (va1.vector > va2.vector)
    {
      result = 1;
    }

    //      Else set result=0
    // End If
    else
    {
      result = 0;
    }

    return result;
  }


  /**
   * Lexicographic point order: x first, then y; returns -1, 0 or 1.
   */
  static int SgsPComp(SgSimpleIntPoint p1, SgSimpleIntPoint p2)
  {

    int result = 0;

    // If p1.x!=p2.x
    if (p1.x != p2.x)
    {

      // If p1.x<p2.x set result=-1
      if (p1.x < p2.x)
      {
        result = -1;
      }

      //      Else set result=1
      // End If
      else
      {
        result = 1;
      }
    }

    // Else If p1.y!=p2.y
    else if (p1.y != p2.y)
    {

      //   If p1.y<p2.y set result=-1
      if (p1.y < p2.y)
      {
        result = -1;
      }

      //      Else set result=1
      // End If
      else
      {
        result = 1;
      }
    }

    //      Else set result=0
    // End If
    else
    {
      result = 0;
    }

    return result;
  }

  /**
   * Same x-then-y order for SgIntPoint; z and m are ignored, so points differing only there
   * compare equal.
   */
  static int SgsPComp(SgIntPoint _p1, SgIntPoint _p2)
  {

    int result = 0;

    // If p1.x!=p2.x
    if (_p1.x != (_p2.x))
    {

      // If p1.x<p2.x set result=-1
      if (_p1.x < _p2.x)
      {
        result = -1;
      }

      //      Else set result=1
      // End If
      else
      {
        result = 1;
      }
    }

    // Else If p1.y!=p2.y
    else if (_p1.y != (_p2.y))
    {

      //   If p1.y<p2.y set result=-1
      if (_p1.y < _p2.y)
      {
        result = -1;
      }

      //      Else set result=1
      // End If
      else
      {
        result = 1;
      }
    }

    //      Else set result=0
    // End If
    else
    {
      result = 0;
    }

    return result;
  }


  /**
   * Orders lines by second endpoint first, then by first endpoint, unlike SgsLFComp.
   */
  static int SgsLBComp(LDEX l1, LDEX l2)
  {

    int result = 0;

    // Set result=PComp(l1.line.p2,l2.line.p2)
    result = SgsPComp(l1.line.p2, l2.line.p2);

    // If result=0 set result=PComp(l1.line.p1,l2.line.p1)
    if (result == 0)
    {
      result = SgsPComp(l1.line.p1, l2.line.p1);
    }

    return result;
  }


  /**
   * Orders lines by first endpoint, ties broken by second endpoint.
   */
  static int SgsLFComp(LDEX l1, LDEX l2)
  {

    int result = 0;

    // Set result=PComp(l1.line.p1,l2.line.p1)
    result = SgsPComp(l1.line.p1, l2.line.p1);

    // If result=0 set result=PComp(l1.line.p2,l2.line.p2)
    if (result == 0)
    {
      result = SgsPComp(l1.line.p2, l2.line.p2);
    }

    return result;
  }


  /**
   * Like SgsLBComp but compares z and m too, so only fully identical endpoints tie.
   */
  static int SgsLB3MComp(SDELDEX l1, SDELDEX l2)
  {

    int result = 0;

    // Set result=PComp3M(l1.line.p2,l2.line.p2)
    result = SgsPComp3M(l1.line.p2, l2.line.p2);

    // If result=0 set result=PComp3M(l1.line.p1,l2.line.p1)
    if (result == 0)
    {
      result = SgsPComp3M(l1.line.p1, l2.line.p1);
    }

    return result;
  }


  /**
   * Like SgsLFComp but with the x, y, z, m point order.
   */
  static int SgsLF3MComp(SDELDEX l1, SDELDEX l2)
  {

    int result = 0;

    // Set result=PComp3M(l1.line.p1,l2.line.p1)
    result = SgsPComp3M(l1.line.p1, l2.line.p1);

    // If result=0 set result=PComp3M(l1.line.p2,l2.line.p2)
    if (result == 0)
    {
      result = SgsPComp3M(l1.line.p2, l2.line.p2);
    }

    return result;
  }

  /**
   * Same ordering as SgsLFComp, applied to bare lines.
   */
  static int SgsLineComp(SgSimpleIntLine i1, SgSimpleIntLine i2)
  {

    int result = 0;

    // Set result=PComp(i1.p1,i2.p1)
    result = SgsPComp(i1.p1, i2.p1);

    // If result=0 set result=PComp(i1.p2,i2.p2)
    if (result == 0)
    {
      result = SgsPComp(i1.p2, i2.p2);
    }

    return result;
  }

  /**
   * Lexicographic over x, y, z, then m; equal only when all four match.
   */
  static int SgsPComp3M(SgIntPoint _p1, SgIntPoint _p2)
  {

    int result = 0;

    // If p1.x!=p2.x
    if (_p1.x != (_p2.x))
    {

      // If p1.x<p2.x set result=-1
      if (_p1.x < _p2.x)
      {
        result = -1;
      }

      //      Else set result=1
      // End If
      else
      {
        result = 1;
      }
    }

    // Else If p1.y!=p2.y
    else if (_p1.y != (_p2.y))
    {

      //   If p1.y<p2.y set result=-1
      if (_p1.y < _p2.y)
      {
        result = -1;
      }

      //      Else set result=1
      // End If
      else
      {
        result = 1;
      }

      // else if p1.z != p2.z
    }
    else if (_p1.z != (_p2.z))
    {

      //   If p1.z<p2.z set result=-1
      if (_p1.z < _p2.z)
      {
        result = -1;
      }

      //      Else set result=1
      else
      {
        result = 1;
      }

      // else if p1.m != p2.m
    }
    else if (_p1.m != (_p2.m))
    {

      //   If p1.m<p2.m set result=-1
      if (_p1.m < _p2.m)
      {
        result = -1;
      }

      //      Else set result=1
      // End If
      else
      {
        result = 1;
      }

      //      Else set result=0
    }
    else
    {
      result = 0;
    } // End If

    return result;
  }


  /**
   * Descending angle order, the 3M counterpart of SgsVComp.
   */
  static int SgsVComp3M(SDEVECT v1, SDEVECT v2)
  {

    int result = 0;

    // If v1>v2 set result=-1
    if (v1.vector > v2.vector)
    {
      result = -1;
    }

    //      Else If v1<v2 set result=1
    else if (v1.vector < v2.vector)
    {
      result = 1;
    }

    //      Else set result=0
    // End If
    else
    {
      result = 0;
    }

    return result;
  }


  /**
   * Ascending angle order, the 3M counterpart of SgsVAComp.
   */
  static int SgsVAComp3M(SDEVECT v1, SDEVECT v2)
  {

    int result = 0;

    // If v1<v2 set result=-1
    if (v1.vector < v2.vector)
    {
      result = -1;
    }

    //      Else If v1>v2 set result=1
    else if (v1.vector > v2.vector)
    {
      result = 1;
    }

    //      Else set result=0
    // End If
    else
    {
      result = 0;
    }

    return result;
  }


  // Compares x and y, then z if mask bit 0x01 is set, then m if mask bit 0x02 is set.
  static int SgsPCompMask(SgIntPoint _p1, SgIntPoint _p2, long mask)
  {

    int result = 0;

    // If p1.x!=p2.x
    if (_p1.x != (_p2.x))
    {

      // If p1.x<p2.x set result=-1
      if (_p1.x < _p2.x)
      {
        result = -1;
      }

      //      Else set result=1
      // End If
      else
      {
        result = 1;
      }
    }

    // Else If p1.y!=p2.y
    else if (_p1.y != (_p2.y))
    {

      //   If p1.y<p2.y set result=-1
      if (_p1.y < _p2.y)
      {
        result = -1;
      }

      //      Else set result=1
      // End If
      else
      {
        result = 1;
      }

      // else if p1.z != p2.z  && (mask & 0x01) != 0
    }
    else if ((((mask) & 0x01) != 0) && (_p1.z != (_p2.z)))
    {

      //   If p1.z<p2.z set result=-1
      if (_p1.z < _p2.z)
      {
        result = -1;
      }

      //      Else set result=1
      // End If
      else
      {
        result = 1;
      }

      // else if p1.m != p2.m  && (mask & 0x02) != 0
    }
    else if ((((mask) & 0x02) != 0) && (_p1.m != (_p2.m)))
    {

      //   If p1.m<p2.m set result=-1
      if (_p1.m < _p2.m)
      {
        result = -1;
      }

      //      Else set result=1
      // End If
      else
      {
        result = 1;
      }

      //      Else set result=0
    }
    else
    {
      result = 0;
    } // End If

    return result;
  }

}
