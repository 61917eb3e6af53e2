/*
 * Declares no members of its own, so it behaves as SgSimpleShapePointArray.
 */
package com.esri.sde.sdk.sg;

class DPOINTArray extends SgSimpleShapePointArray {
}
