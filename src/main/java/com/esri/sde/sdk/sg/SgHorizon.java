/*
 * Groups the parts a horizon entry carries: a PeHorizon, a BOOL flag and a shape envelope, each
 * created empty for every new instance.
 */
package com.esri.sde.sdk.sg;

import com.esri.sde.sdk.pe.engine.PeHorizon;

/**
 * @exclude
 */
class SgHorizon
{
    protected PeHorizon horizon = new PeHorizon();
    protected BOOL  fromPe  = new BOOL();
    protected SgShapeEnvelope envelope  = new SgShapeEnvelope();
}
