/*
 * Converts between geographic coordinates and New Zealand Map Grid coordinates using fixed real
 * and complex power series. Forward pairs a latitude-offset series with the longitude offset as
 * one complex number and evaluates a degree-6 complex series. Inverse starts from a reverse
 * series, refines it with two Newton steps on the forward series, then recovers latitude with a
 * real series. Neither direction uses precomputed constants, so m_consts and lngs are ignored.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjNewZealandMapGrid
{

	static PeProjListEntry vector = new PeProjListEntry(
		43040,
		"ESRI",
		"10.1.0",
		"New_Zealand_Map_Grid",
		fwd(), inv(), null
	);

	static PeProjectionFunction fwd()
	{
		return (new PePrjNewZealandMapGrid()).new Forward();
	}

	static PeProjectionFunction inv()
	{
		return (new PePrjNewZealandMapGrid()).new Inverse();
	}

	final class Forward implements PeProjectionFunction
	{

		public int func(double consts[], double pcs[],
					     int count,
					     double x_y[][], int[] lngs, double m_consts[])
		{

			PeDComplex zp = new PeDComplex( );
			PeDComplex z = new PeDComplex( );
			PeDComplex zsum = new PeDComplex( );

			double[] B = {
					.6399175073,
					-.1358797613,
					.063294409,
					-.02526853,
					.0117879,
					-.0055161,
					.0026906,
					-.001333,
					.00067,
					-.00034 };
			PeDComplex[] A = {
					new PeDComplex(0.7557853228, 0.0),
					new PeDComplex(0.249204646, 0.003371507),
					new PeDComplex(-0.001541739, 0.041058560),
					new PeDComplex(-0.101629070, 0.017276090),
					new PeDComplex(-0.266234890, -0.362492180),
					new PeDComplex(-0.687098300, -1.165196700)};

			double P, L, psi;
			double six = consts [0];
			// pcs[2] and pcs[6] hold the origin every point is offset from. At the origin both
			// offsets are 0, every series gives 0, and the point maps to (0, 0).
			double long0 = pcs[2];
			double Latitude0 = pcs[6];
			int i, j, k;
			int n = 0;

			for (k = 0; k < count; k++)
			{
				P = x_y [k][1];
				L = PeMath.delta(x_y [k][0]  - long0);

				/* latitude offset in units of 100000 arc-seconds */
				P = (P - Latitude0) * 2.0626480624709638;

				/* series for the isometric latitude offset */
				psi = 0.0;
				for (i = 0; i < 10; i++)
				{
					// psi = B[0]·P + B[1]·P² + … + B[9]·P¹⁰. There is no constant term, so P = 0
					// gives psi = 0.
					psi += Math.pow(P, i + 1) * B[i];
				}

				z.real = psi;
				z.imag = L;

				zsum.real = 0;
				zsum.imag = 0;

				/* complex power series */
				for (i = 0; i < 6; i++)
				{
					zp.real = 1;
					zp.imag = 0;

					// j runs from 0 to i, so zp becomes z^(i+1) and the sum is A[0]·z + … +
					// A[5]·z⁶.
					for (j = 0; j <= i; j++)
					{
						zp = PeMath2.dcomp_mult(zp, z);
					}
					zp = PeMath2.dcomp_mult(A[i], zp);
					zsum = PeMath2.dcomp_add(zsum, zp);
				}

				// The imaginary part carries the longitude and the real part the latitude, so
				// after scaling by six they become easting and northing.
				x_y[k][0] = zsum.imag * six;
				x_y[k][1] = zsum.real * six;

				n++;
			}
			return n;
		}
	}

	final class Inverse implements PeProjectionFunction
	{

		public int func(double consts[], double phi[],
					     int count,
					     double x_y[][], int[] lngs, double m_consts[])
		{

		PeDComplex z_p  = new PeDComplex( );     /* power term */
		PeDComplex z_n = new PeDComplex( );      /* numerator */
		PeDComplex z_d = new PeDComplex( );      /* denominator */
		PeDComplex B_pp = new PeDComplex( );     /* current approximation */
		PeDComplex z = new PeDComplex( );         /* scaled northing, easting */

		PeDComplex A_p [] = new PeDComplex [] {
			new PeDComplex( 0.7557853228, 0.0 ),
			new PeDComplex( 0.249204646, 0.003371507 ),
			new PeDComplex( -0.001541739, 0.041058560 ),
			new PeDComplex( -0.10162907, 0.01727609 ),
			new PeDComplex( -0.26623489, -0.36249218 ),
			new PeDComplex( -0.6870983, -1.1651967) };

		PeDComplex C[] = new PeDComplex [] {
			new PeDComplex( 1.3231270439, 0.0),
			new PeDComplex( -0.577245789, -0.007809598),
			new PeDComplex( 0.508307513, -0.112208952),
			new PeDComplex( -0.15094762, 0.18200602 ),
			new PeDComplex( 1.01418179, 1.64497696 ),
			new PeDComplex( 1.96605490, 2.5127645 ) };

		double d[] = {1.5627014243,
			0.5185406398, -0.03333098,
			-0.1052906, -0.0368594,
			0.007317, 0.0122,
			0.00394, -0.0013};


		double P, E, longc, lat, lon;
		double six;

		int i, j, k, n;
		int num_good = 0;

		six = consts[0];
		P = phi[6];
		longc = phi[2];

			for (k = 0; k < count; k++)
			{
			/* convert from one to two dimensional */
			z.imag = x_y[k][0] / six;
			// Northing goes to the real part and easting to the imaginary part, mirroring
			// Forward's output.
			z.real = x_y[k][1] / six;

			/* first approximation from the inverse power series */
			B_pp.real=0.0;
			B_pp.imag=0.0;
			for (i = 0; i < 6;i++)
			{
				z_p.real=1;
				z_p.imag=0.0;

				for (j = 0; j <= i; j++)
					z_p = PeMath2.dcomp_mult( z_p, z );

				z_p = PeMath2.dcomp_mult( C[i], z_p );
				B_pp = PeMath2.dcomp_add( B_pp, z_p );
			}

			/* refine the approximation with two iterations */
			for (n = 0; n < 2; n++)
			{
				// Each pass is a Newton step for f(B) = Σ A_p[i]·B^(i+1) − z. The numerator builds
				// z + Σ i·A_p[i]·B^(i+1) and the denominator is f'(B) = Σ (i+1)·A_p[i]·B^i, so B −
				// f/f' equals numerator/denominator. The number of passes is fixed at two, with no
				// convergence test.
				z_n.real=0.0;
				z_n.imag=0.0;

				for (i = 1; i < 6; i++)
				{
					z_p.real = B_pp.real;
					z_p.imag = B_pp.imag;

					for (j = 1; j <= i; j++)
						z_p =  PeMath2.dcomp_mult(z_p, B_pp);

					z_p = PeMath2.dcomp_mult(A_p[i], z_p);
					z_p.real *= i;
					z_p.imag *= i;
					z_n = PeMath2.dcomp_add(z_n, z_p);
				}

				z_n = PeMath2.dcomp_add(z, z_n);

				z_d.real=0.0;
				z_d.imag=0.0;

				for (i = 0; i < 6; i++)
				{
					z_p.real = 1;
					z_p.imag = 0.0;
					for (j = 1; j <= i; j++)
						z_p =  PeMath2.dcomp_mult(z_p, B_pp);

					z_p = PeMath2.dcomp_mult(A_p[i], z_p);
					z_p.real *= (i+1);
					z_p.imag *= (i+1);
					z_d =  PeMath2.dcomp_add(z_d, z_p);
				}

				// At z = 0 the numerator is 0 and the denominator is A_p[0], so B_pp stays 0.
				B_pp = PeMath2.dcomp_div(z_n, z_d);
			}

			/* latitude series, result in units of 100000 arc-seconds */
			E = 0.0;
			for (i = 0; i < 9; i++)
				E += Math.pow(B_pp.real, i + 1) * d[i];

			// The constant scales E out of the 100000 arc-second unit before the origin latitude P
			// is added back.
			lat = E * 0.48481368110953593 + P;
			// The imaginary part of the refined value is used directly as the longitude offset,
			// matching Forward's L.
			lon = PeMath.delta(B_pp.imag + longc);

			x_y[k][1] = lat;
			x_y[k][0] = lon;
			num_good++;
		}

		return num_good;

		}
	}
}
