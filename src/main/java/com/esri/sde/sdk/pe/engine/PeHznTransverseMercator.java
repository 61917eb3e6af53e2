package com.esri.sde.sdk.pe.engine;

final class PeHznTransverseMercator {
    /**
     * Registers code 43006 with the Gauss-Kruger horizon callbacks, so both share identical
     * horizon behavior.
     */
    static PeHorzListEntry vector = new PeHorzListEntry
	(43006, PeHznGaussKruger.horizongcs(), PeHznGaussKruger.horizonpcs(),
	 null, null, PeHznGaussKruger.pcsdefaults(),
	 PeHznGaussKruger.pcsinfo());
}
