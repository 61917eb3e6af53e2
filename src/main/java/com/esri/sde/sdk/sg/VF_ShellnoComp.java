package com.esri.sde.sdk.sg;

import java.util.Comparator;

/////////////////////////////////////////////////////////////////////
// This class sorts polygon shells on Shellno, smallest Shellno first.
/////////////////////////////////////////////////////////////////////
class VF_ShellnoComp implements Comparator
{
	public int compare(Object a, Object b)
	{
		// Both arguments must be SHELL instances, or the casts throw ClassCastException.
		SHELL l_a = (SHELL)a;
		SHELL l_b = (SHELL)b;

		if (l_a.shellno > l_b.shellno) return(1);
		return(-1);
	}
}
