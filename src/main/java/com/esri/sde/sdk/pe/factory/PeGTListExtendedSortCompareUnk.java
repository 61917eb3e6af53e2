package com.esri.sde.sdk.pe.factory;

import com.esri.sde.sdk.pe.engine.PeMacros;

import java.util.Comparator;

/**
 * A comparator of extended geographic transformation list entries.
 * 
 */
final class PeGTListExtendedSortCompareUnk
		implements Comparator<PeGTlistExtendedEntry> {
	@Override
	public int compare(PeGTlistExtendedEntry e1, PeGTlistExtendedEntry e2) {

		int r = 1;
		double error;

		/* Sort Intersects */
		int e1type = e1.m_intersect_mode;
		int e2type = e2.m_intersect_mode;

		// Intersect mode 1 is ranked as 10
		e1type = (e1type == 1 ? 10 : e1type);
		e2type = (e2type == 1 ? 10 : e2type);

		// Descending by the adjusted mode; the remaining keys match the other comparator.
		if ((r = (e2type - e1type)) == 0) {

			/* Now just sort the Accuracies .. */

			error = e1.m_accuracy - e2.m_accuracy;
			if (PeMacros.PE_ZERO(error)) {

				/* Then percent, steps and the transformation codes */

				error = e2.m_percent - e1.m_percent;
				if (PeMacros.PE_ZERO(error)) {
					r = e1.m_steps - e2.m_steps;
					if (r == 0) {
						r = e1.getEntries()[0].getGeogtran().getCode()
								- e2.getEntries()[0].getGeogtran().getCode();
						if (r == 0) {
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
