/*
 * Reads and writes a boolean array through an offset ptr, so indexes are relative to it; while
 * unwrapped, get gives false and set does nothing.
 */
package com.esri.sde.sdk.sg;

class BOOLArray extends SgArrays
{

  boolean[] array = null;

  BOOLArray()
  {
    super(0);
  }

  void wrap(boolean[] array_, int ptr_)
  {
    ptr = ptr_;
    array = array_;
  }

  boolean get(int rel)
  {
    return (array != null ? array[ptr + rel] : false);
  }

  void set(boolean val, int rel)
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
