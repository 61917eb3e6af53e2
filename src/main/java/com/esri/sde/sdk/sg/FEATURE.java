/*
 * Gives SgShape the name FEATURE without adding any fields or behavior.
 */
package com.esri.sde.sdk.sg;

class FEATURE extends SgShape {
}
