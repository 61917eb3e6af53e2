/*
 * Bundles a shape and two POLYNODEArray lists, each created with the workspace.
 */
package com.esri.sde.sdk.sg;

class VERROT_WORKSPACE
  {
    SgShape      feat = new SgShape();
    POLYNODEArray	fnode = new POLYNODEArray();
    POLYNODEArray	lnode = new POLYNODEArray();
  }
