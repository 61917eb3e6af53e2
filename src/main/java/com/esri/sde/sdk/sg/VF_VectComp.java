/*
 * Orders vectors by descending value, so 4.0 comes before 2.5. Equal values return 0, and a NaN
 * value returns 1 against anything, itself included.
 */
package com.esri.sde.sdk.sg;

import java.util.Comparator;

/////////////////////////////////////////////////////////////////////
// This class sorts vectors largest value first.
/////////////////////////////////////////////////////////////////////
class VF_VectComp implements Comparator
{
	public int compare(Object a, Object b)
	{
		VF_VECT l_a = (VF_VECT)a;
		VF_VECT l_b = (VF_VECT)b;

		return (l_a.vector == l_b.vector) ?  0 : (l_a.vector >  l_b.vector ? -1 : 1);
	}
}
