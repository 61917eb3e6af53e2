/*
 * Holds a complex value as two public mutable doubles; the no-argument constructor gives zero.
 */
package com.esri.sde.sdk.pe.engine;

/**
 * A complex number of doubles.
 */
final class PeDComplex
{
	public double real;
	public double imag;

	public PeDComplex ()
	{
		this.real = 0.0;
		this.imag = 0.0;
	}
	public PeDComplex (double real, double imag)
	{
		this.real = real;
		this.imag = imag;
	}
}
