/*
 * Node of a singly linked list of shell segments, holding first and last point holders, an
 * examined flag and a first_copies count.
 */
package com.esri.sde.sdk.sg;

    class SgsShellSegment
    {
	SgsShellSegment		next;
	boolean			examined;
	SgSimpleIntPointArray	first;
	SgSimpleIntPointArray	last;
	int			first_copies;

	SgsShellSegment()
	{
	    this.examined = false;
	    this.first = new SgSimpleIntPointArray();
	    this.last = new SgSimpleIntPointArray();
	    this.first_copies = 0;
	}
    }
