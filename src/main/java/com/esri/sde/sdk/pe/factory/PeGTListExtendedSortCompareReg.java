package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeMacros;

import java.util.Comparator;

/**
 * A comparator of extended geographic transformation list entries.
 * 
 */
final class PeGTListExtendedSortCompareReg
		implements Comparator<PeGTlistExtendedEntry> {
	@Override
	public int compare(PeGTlistExtendedEntry e1, PeGTlistExtendedEntry e2) {

		// Larger intersect modes sort first because the difference is e2 minus e1.
		int r = 1;
		double error;

		/* Intersect values tested first. Inverse of the normal sort. */

		if ((r = (e2.m_intersect_mode - e1.m_intersect_mode)) == 0) {
			/* Then accuracy, percent, steps and the transformation codes */

			error = e1.m_accuracy - e2.m_accuracy;
			// Accuracy differences treated as zero by PE_ZERO fall through to the next key;
			// otherwise lower accuracy values sort first.
			if (PeMacros.PE_ZERO(error)) {
				// Percent is reversed, so a higher percent sorts first.
				error = e2.m_percent - e1.m_percent;
				if (PeMacros.PE_ZERO(error)) {
					r = e1.m_steps - e2.m_steps;
					if (r == 0) {
						r = e1.getEntries()[0].getGeogtran().getCode()
								- e2.getEntries()[0].getGeogtran().getCode();
						if (r == 0) {
							// The second transformation is compared only when both entries have
							// more than one step; ties remain 0.
							if ((e1.m_steps > 1) && (e2.m_steps > 1)) {
								r = e1.getEntries()[1].getGeogtran().getCode()
										- e2.getEntries()[1].getGeogtran()
												.getCode();
							}
						}
					}
				} else if (error > 0) {
					r = 1;
				} else {
					r = -1;
				}

			} else if (error > 0) {
				r = 1;
			} else {
				r = -1;
			}

		}
		return r;
	}
}
