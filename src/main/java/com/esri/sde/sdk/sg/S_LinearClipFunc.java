package com.esri.sde.sdk.sg;

/*
    Adds the shape held in the user argument to the target shape.
    */

class S_LinearClipFunc implements FeatureFunc {
	
	/*
	Copy a source shape onto another.
    */
	@Override
	public void func(UserArgument pFscSource, SgShape pFeatureTarget) {
		
		/*
		The user argument is the source shape.
		Copy it into the target shape.
		*/
		ShpMisc.SgsShapeAddPart(pFeatureTarget, (SgShape)pFscSource.userArg);
			
		// pFscSource.userArg must be an SgShape; the target shape gains it as an extra part.
		return;
		
	} /* func */
			
} /* class S_LinearClipFunc */
