/*
 * Answers the touches relation through the inner TouchesImpl. Its relateGeometries always returns
 * -1, so every call converts both geometries to SgShape and tests them with SgShape.isTouching.
 */
package com.esri.core.geometry;

import com.esri.sde.sdk.sg.SgException;
import com.esri.sde.sdk.sg.SgShape;

class OperatorTouchesLocal extends OperatorTouches {
	TouchesImpl impl = new TouchesImpl();

	@Override
	public boolean execute(Geometry inputGeom1, Geometry inputGeom2,
			SpatialReference sr, ProgressTracker progressTracker) {
		// The relation string is null because relateShapes here never reads it.
		return impl.executeImpl(inputGeom1, inputGeom2, sr, null,
				progressTracker);
	}
	

	class TouchesImpl extends OperatorSimpleRelationLocalImpl {

		@Override
		int relateShapes(SgShape sgShape, SgShape sgShape2, String crank) {
			int relateValue = 0;
			try {
				if (SgShape.isTouching(sgShape, sgShape2))
					relateValue = 1;
			} catch (SgException sgException) {
				// A failed touch test leaves 0, so execute reports false.
				sgException.printStackTrace();
			}

			return relateValue;
		}
		
		@Override
		int relateGeometries(Geometry geom1, Geometry geom2, double tolerance) {
			return -1;
		}
	}


}
