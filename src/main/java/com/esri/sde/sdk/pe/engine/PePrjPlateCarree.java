/*
 * Maps geographic coordinates to and from Plate Carree by scaling the longitude offset and the
 * latitude by parm[0]; no constants are used.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjPlateCarree
{
	static PeProjListEntry vector = new PeProjListEntry(
		43001,
		"ESRI",
		"10.1.0",
		"Plate_Carree",
		fwd(), inv(), null
	);

	static PeProjectionFunction fwd()
	{
		return (new PePrjPlateCarree()).new Forward();
	}

	static PeProjectionFunction inv()
	{
		return (new PePrjPlateCarree()).new Inverse();
	}

	final class Forward implements PeProjectionFunction
	{

		public int      func(double parm[], double phi[], 
				     int count, 
				     double x_y[][], int lngs[], double m_consts[])
		{
			int i, rv_cnt;

			double x, y;
			double six = parm[0];
			double longc = phi[2];
			rv_cnt = 0;

			for (i = 0; i < count; i = i + 1)
			{
	
				y = x_y[i][1];
				// With six = 6378137 and lat = π/4, y becomes about 5009377.1.
				x = PeMath.delta (x_y[i][0] - longc) * six;

				(x_y[i][0]) = x;
				(x_y[i][1]) = y * six;
								rv_cnt++;
			}

			return rv_cnt;
		}
	}

	final class Inverse implements PeProjectionFunction
	{
		public int      func(double parm[], double phi[], 
		             	     int count, 
		                     double x_y[][], int lngs[], double m_consts[])
		{
			int i;
			int num_good = 0;

			double six = parm[0];
			double longc = phi[2];

			// Each point undoes Forward's scaling and then adds the origin longitude back.
			// num_good rises with i, so no point is rejected.
			for (i = 0; i < count; ++i, ++num_good)
			{
				(x_y[i][1]) = x_y[i][1] / six;
				(x_y[i][0]) = PeMath.delta (x_y[i][0] / six + longc);
			}

			return num_good;
		}
	}
}
