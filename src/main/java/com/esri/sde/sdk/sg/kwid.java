/*
 * Package-private class with an empty body, so instances hold no state.
 */
package com.esri.sde.sdk.sg;

class kwid
{
}
