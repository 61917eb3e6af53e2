/*
 * Working state bundling a flag byte array, int counters, array wrappers for points, Z, M, shells,
 * paths and groups, a VF_LTest callback, a shape and a REBUILDMEM. The constructor calls init,
 * which clears flag and replaces all six wrappers with fresh empty ones, leaving counters
 * untouched.
 */
package com.esri.sde.sdk.sg;

class VDATA
  {
  VDATA ()
    {
    init();
    }

  void init ()
    {
    flag		= null;
    pbase		= new SgSimpleIntPointArray();
    zbase		= new SgCoordinateArray();
    mbase		= new SgCoordinateArray();
    shellbase		= new SHELLArray();
    pathbase		= new DPATHArray();
    groupbase		= new GROUPArray();
    }

  byte[]	flag;
  int			paths;
  DPATHArray pathbase;
  int			rebuild;
  int			turns;
  int			groups;
  GROUPArray groupbase;
  int			vertical;
  SHELLArray	shellbase;
  int			shells;
  int			isarea;
  int			points;
  int			parts;
  SgSimpleIntPointArray pbase;
  SgCoordinateArray zbase;
  SgCoordinateArray mbase;

  VF_LTest		vf_ltest;

  SgShape		feat = new SgShape();
  REBUILDMEM	rm;
  }
