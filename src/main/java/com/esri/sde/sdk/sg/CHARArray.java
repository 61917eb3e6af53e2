/*
 * Reads and writes a byte array through an offset ptr, so get(rel) and set index relative to it
 * and get() reads ptr itself; while unwrapped, reads give 0 and writes are ignored.
 */
package com.esri.sde.sdk.sg;

class CHARArray extends SgArrays
{

  byte[] array = null;

  CHARArray()
  {
    super(0);
  }

  void wrap(byte[] array_, int ptr_)
  {
    ptr = ptr_;
    array = array_;
  }

  byte get()
  {
    return (array != null ? array[ptr] : (byte) 0);
  }

  byte get(int rel)
  {
    return (array != null ? array[ptr + rel] : (byte) 0);
  }

  void set(byte val, int rel)
  {
    if (array != null)
      array[ptr + rel] = val;
  }

  void init()
  {
    ptr = 0;
    array = null;
  }

};
