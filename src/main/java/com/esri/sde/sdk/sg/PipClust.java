package com.esri.sde.sdk.sg;

/**
 * Point-cluster tests against an area feature.
 */
class PipClust {
	/**
	 * Copy all points in a point cluster shape that are inside an area feature
	 * to other buffer.
	 */
	static int SgsPipClust(SgShape areafeat, // i : area feature
			SgShape cluster) // i : point cluster to search
	{
		int rc; // returned from call
		SgSimpleIntPointArray pt = new SgSimpleIntPointArray(); // point
																// pointers
																// for working
																// search
		SgSimpleIntPointArray lastpt = new SgSimpleIntPointArray(); // pointer
																	// to last
																	// point
																	// in
																	// cluster
		SgSimpleIntPointArray dest = new SgSimpleIntPointArray(); // pointer to destination of these points
		SgSimpleIntPointArray ptbase = new SgSimpleIntPointArray(); // copy of
																	// points
																	// base for
																	// safty
		// in case of shallow copy
		SE_FEATURESPEC pf = new SE_FEATURESPEC(); // primary area feature
													// specification
		SgCoordinateArray zpt = new SgCoordinateArray(); // points z values
		SgCoordinateArray mval = new SgCoordinateArray(); // points m values
		ENVELOPE win; // window covering the area feature we're searching in

		// /////////////////////////////////////////////////////////////////
		// We use a slightly different process for areas, as collapsed areas
		// are still areas (or can be) for point in/on searches...

		// verify that the feature shape is of the correct type
		if ((areafeat.entity & 0x00000008) == 0 || areafeat.numofpts < 4) {
			return (SgException.SG_FAILURE);
		}

		// verify that the cluster shape is of the correct type
		if ((cluster.entity & 0x00000001) == 0 || cluster.numofpts < 1)
			return (SgException.SG_FAILURE);

		pf.feat = areafeat; // copy vectorcloud parameter shallowly
		// This is the cluster's own envelope object, so setting minx here changes cluster.win for
		// the caller.
		win = cluster.win; // copy envelope back from out local in case its
							// the cluster...
		win.minx = areafeat.win.minx; // this is what we are supposed to do
										// for a functional match
		rc = FtParse.SgsStageShape(pf, win); // stage the feature for parsing
												// use

		if (rc == 0) // if we staged with about the same window
		{
			// point list control initialization is performed here...
			ptbase.wrap(cluster.pt, 0);
			// dest and pt walk the same array; dest never passes pt, so the in-place compaction is
			// never read before it is written.
			dest.wrap(cluster.pt, 0);
			pt.wrap(cluster.pt, 0); // points to base point for this shape
			zpt.wrap(cluster.zpt, 0);
			mval.wrap(cluster.mval, 0);
			// The box test below only rejects points cheaply; SgsPointInArea makes the final
			// decision.
			win = areafeat.win; // set clip window to that of the area feature
								// for easy
			// rejection and etc.
			lastpt.wrap(cluster.pt, cluster.numofpts); // pointer to last point in cluster
			while (pt.ptr < lastpt.ptr) // while points to check
			{
				// call a function to do a 'window in window' check
				// which handles rotated window in rotated windows and
				// other goodies...
				if (pt.get().x >= win.minx && pt.get().x <= win.maxx && pt.get().y >= win.miny && pt.get().y <= win.maxy) {
					// look inside the area feature
					if (FtParse.SgsPointInArea(pt.get(), pf) != 0) {
						// No copy is needed when nothing has been dropped yet, since the point is
						// already in place.
						if (dest.ptr < pt.ptr) {
							// z and m values move with their point, so all three arrays stay
							// aligned.
							dest.array[dest.ptr] = ((SgSimpleIntPoint) pt.get()).copy(); // copy point to
													// new list
							if (zpt.array != null) // if there is a z array
								zpt.array[dest.ptr] = zpt.array[pt.ptr]; // copy the z
							// value
							if (mval.array != null)
								// if there is an m array
								mval.array[dest.ptr] = mval.array[pt.ptr]; // copy
														// the
														// m
														// value
						} // if (dest.. < pt..
						dest.ptr++; // account for new point in list
					} // if (SgsPointInArea()
				} // if point in window check
				pt.ptr++; // advance working pointer
			} // while (pt.ptr...

			// The staged feature is released only on the success path.
			SgComn.SgsFree(pf);
			rc = dest.ptr; // number of points in the output list (overwritten
							// if error.. -..
		} // if (rc == 0)

		return (rc); // return the good news

	} // SgsPipClust()

	/**
	 * Returns an array of offsets from the start of the cluster buffer to each
	 * point inside the area feature.
	 */
	static int SgsClpip(SgShape areafeat, // i : shape header for a
													// single feature
			SgShape cluster, // i : shape header for coordinates to be tested
			int offset[]) // o : preallocated array of ints
	{
		int rc;
		SgSimpleIntPointArray pt = new SgSimpleIntPointArray();
		SgSimpleIntPointArray lastpt = new SgSimpleIntPointArray();
		SE_FEATURESPEC pf = new SE_FEATURESPEC();
		int icnt = 0;
		ENVELOPE win;

		// verify that the feature shape is of the correct type
		if ((areafeat.entity & 0x00000008) == 0 || areafeat.numofpts < 4) {
			return (SgException.SG_FAILURE);
		}

		// verify that the cluster shape is of the correct type
		if ((cluster.entity & 0x00000001) == 0 || cluster.numofpts < 1)
			return (SgException.SG_FAILURE);

		pf.feat = areafeat; // copy vectorcloud parameter shallowly
		// Changes cluster.win.minx for the caller, as in SgsPipClust.
		win = cluster.win; // copy envelope back from out local in case its
							// the cluster...
		win.minx = areafeat.win.minx; // this is what we are supposed to do
										// for a functional match
		rc = FtParse.SgsStageShape(pf, win); // stage the feature for parsing
												// use

		if (rc == 0) // if we staged with about the same window
		{
			// point list control initialization is performed here...
			pt.wrap(cluster.pt, 0); // points to base point for this shape
			win = areafeat.win; // set clip window to that of the area feature
								// for easy
			// rejection and etc.
			lastpt.wrap(cluster.pt, cluster.numofpts); // pointer to last point in cluster
			while (pt.ptr < lastpt.ptr) // while points to check
			{
				// call a function to do a 'window in window' check
				// which handles rotated window in rotated windows and
				// other goodies...
				if (pt.get().x >= win.minx && pt.get().x <= win.maxx && pt.get().y >= win.miny && pt.get().y <= win.maxy) // look
																															// inside
																															// the
																															// area
																															// feature
					if (FtParse.SgsPointInArea(pt.get(), pf) != 0)
						offset[icnt++] = pt.ptr;
				pt.ptr++; // advance working pointer
			} // while (pt.ptr...

			SgComn.SgsFree(pf);
			rc = icnt; // number of points in the output list (overwritten if error)
		} // if (rc == 0)

		return (rc); // return the good news

	} // SgsClpip()
}
