/*
 * Declares a package-private subtype of SE_INT64 that adds no members.
 */
package com.esri.sde.sdk.sg;

class SgCoordinate extends SE_INT64
{

};
