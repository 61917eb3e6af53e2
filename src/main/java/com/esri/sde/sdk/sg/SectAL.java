/*
 * Intersects a line segment with a circular arc, storing up to two integer points from result.ptr
 * onward and returning their count. SgsSectAL rejects a segment whose endpoints both lie inside
 * the circle. It then projects the center onto the line and finds the half-chord from the squared
 * distance. It rounds the two candidate points and keeps those inside the segment's bounding box
 * and on the arc, merges duplicates, and orders two points relative to the arc's first endpoint.
 */
package com.esri.sde.sdk.sg;

class SectAL
{

static int SgsSectAL( ZLINE             line,
                                                                POSARC  arc,
                                                                SgSimpleIntPointArray result
                                                                )
{
    SgSimpleIntPoint sol[] = new SgSimpleIntPoint[2];	/* working buffer */
    SgCoordinate     nn;
    double      r2, d2, d3, l2;
    double      xd, yd, ld;
    double      xt, yt;
    double      ll1, ll2;
    int             i, n = 0;      //index into result

     nn = new SgCoordinate();
     
     r2 = arc.radius * (arc.radius);
     


     // Each offset is pushed one unit away from zero (3 becomes 4, -3 becomes -4), so an endpoint
     // on or barely inside the circle does not count as inside.
     nn.val = line.x1 - arc.center.x;
     xd = (nn.val < 0) ? (nn.val - 1L) : (nn.val + 1L);
     nn.val = line.y1 - arc.center.y;
     yd=(nn.val<0) ? (nn.val-1L) :(nn.val + 1L);
     if ((xd*xd + yd*yd) < r2 )			/* first endpoint inside */
     {
             nn.val = line.x2 - arc.center.x;
             xd = (nn.val < 0) ? (nn.val - 1L) : (nn.val + 1L);
             nn.val = line.y2 - arc.center.y;
             yd = (nn.val < 0) ? (nn.val - 1L) : (nn.val + 1L);
             // A segment with both endpoints strictly inside the circle stays inside it, so there
             // is no crossing.
             if ((xd*xd + yd*yd) < r2 )
             {
       				 return(0);                 /* line inside */
             }
     }
   
    xd = line.x2 - line.x1;
    yd = line.y2 - line.y1;
    ld = xd * xd + yd * yd;
    // d2 is the parameter of the center's projection along the segment, where 0 is at (x1,y1) and
    // 1 is at (x2,y2); ll1 and ll2 are the foot of the perpendicular.
    d2 = ( arc.center.x - line.x1 ) * xd + (arc.center.y - line.y1) * yd;
    d2 = d2 / ld;
    ll1 = xd * d2 + line.x1;	/* project to line */
    ll2 = yd * d2 + line.y1;	/* by this distance */

    xt = ll1 - arc.center.x;
    yt = ll2 - arc.center.y;
    l2 = xt * xt + yt * yt;	/* squared distance from center to line */
    if (l2 > r2)				/* no intersection */
    {
        return(0);
    }
    else
    {
    if (l2 < r2)				/* line crosses the circle */
    {
        // d3 is the half-chord divided by the segment length. For example, with radius 5, distance
        // 3 and segment length 10, d3 = sqrt(16/100) = 0.4, so each point lies 4 units from the
        // foot. A tangent line gives d3 = 0 and two equal points.
        d3 = ( (double)r2 - (double)l2) / ld;
        d3 = Math.sqrt(d3);
    }
    else 
    {	
        d3 = 0.0;
    }
    
    xd *= d3;
    yd *= d3;

    sol[0] = new SgSimpleIntPoint();
    sol[1] = new SgSimpleIntPoint();
    
    // A vertical or horizontal segment uses its fixed coordinate directly instead of the rounded
    // value, so the point stays exactly on the line.
    if (line.x2 != line.x1)
    {
       sol[0].x = (long)(ll1 + xd + 0.5);
    }
    else
    {
        sol[0].x = (long)(line.x1);
    }
    
    if (line.y2 != line.y1)
    {
       sol[0].y = (long)(ll2 + yd + 0.5);
    }
    else
    {
        sol[0].y = (long)(line.y1);
    }

    if (line.x2 != line.x1)
    {
      sol[1].x = (long)(ll1 - xd + 0.5);
    }
    else
    {
        sol[1].x = (long)(line.x1);
    }
   
    
    if (line.y2 != line.y1)
    {
      sol[1].y = (long)(ll2 - yd + 0.5);
    }
    else
    {
        sol[1].y = (long)(line.y1);
    }
   
    

    /*
     * Test both solutions, keep those on the source segment and the arc
     */

		for (i = 0; i < 2; i++)	/* test intersection */
		{
			// A candidate outside the segment's bounding box is skipped; one inside it is kept
			// when SgsPointOnArc returns any nonzero value.
			if ( !(sol[i].x >= Math.min(line.x1, line.x2) && sol[i].x <= Math.max(line.x1, line.x2) &&
             sol[i].y >= Math.min(line.y1, line.y2) && sol[i].y <= Math.max(line.y1, line.y2) ) ) 
      {
      }
			else
			{			/* on line, test on arc */
					if (OnArc.SgsPointOnArc(sol[i], arc) != 0)	/* if so, keep it */
					{
              result.array[result.ptr + n] = (SgSimpleIntPoint)sol[i].copy();
              n++;
					}
			}
		}

		// Tangency or rounding can make both candidates equal, and then only one is counted.
		if (n == 2) {
  	      if ((result.get(0).x == result.get(1).x ) && 
        	    (result.get(0).y == result.get(1).y )) 
          {
              --n;
		      }
    }

		// Uses the same ordering rule as S_order_intersections, relative to arc.p1.
		if ((n == 2))
    {
      if ( (result.get(1).x == arc.p1.x && result.get(1).y == arc.p1.y) ||
          ((result.get(0).x != arc.p1.x || result.get(0).y != arc.p1.y) &&
          (GMath.SgsSideTest(arc.p1, (SgSimpleIntPoint)result.get(0), (SgSimpleIntPoint)result.get(1)) < 0.0) ) )
      {
                SgSimpleIntPoint dummy = (SgSimpleIntPoint)result.get(0).copy();
                result.array[result.ptr + 0] = (SgSimpleIntPoint)result.get(1).copy();
                result.array[result.ptr + 1] = (SgSimpleIntPoint)dummy.copy();
      } 
    }
  }
  return(n);
}
}
