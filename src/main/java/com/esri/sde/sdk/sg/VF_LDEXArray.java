/*
 * View onto a VF_LDEX array starting at offset ptr; get returns the element at ptr (plus an
 * offset), or null when no array is wrapped, and init resets to no array at offset 0.
 */
package com.esri.sde.sdk.sg;

class VF_LDEXArray extends SgArrays
  {
  VF_LDEX[] array = null;

  VF_LDEXArray ()
    {
    super(0);
    }

  void wrap (VF_LDEX[] d, int start)                      { ptr=start; array = d; }

  VF_LDEX get ()                                              { return array != null ? array[ptr] : null; }
  VF_LDEX get (int offset)                                    { return array != null ? array[ptr+offset] : null; }

  void init ()                                                { ptr = 0; array = null; }
  }
