/*
 * Bundles a TOKEN array and a byte buffer, both starting null, with counters and an index.
 */
package com.esri.sde.sdk.sg;

class COMPILER_INFO
{

  int ctok;
  int tokens = 0;
  int exprsize = 0;
  TOKEN[] tok = null;
  byte[] codebuffer = null;
  int ccp = 0;
};
