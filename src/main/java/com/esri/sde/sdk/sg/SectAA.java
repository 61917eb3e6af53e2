/*
 * Intersects two circular arcs and stores up to two integer points in the result array, returning
 * how many it found. SgsSectAA shifts copies of the arcs so that the smaller center coordinates
 * become the origin. Concentric arcs whose radii differ by at most 1.5 are treated as overlapping,
 * and their endpoints that lie on both arcs are collected. Any other pair is solved as a
 * circle–circle quadratic. Every candidate must pass S_onarcs against the unshifted inputs, and
 * when two points remain, S_order_intersections orders them relative to arc1's first endpoint.
 */
package com.esri.sde.sdk.sg;

class SectAA
{

static int SgsSectAA( POSARC            inarc1,
                                                                POSARC  inarc2,
                                                                SgSimpleIntPointArray   result
                                                                )
{
    SgSimpleIntPoint    sol = new SgSimpleIntPoint(0, 0);	/* working buffer */
    double              aa,
                                        bb, cc, dd, zz;
    double tx;
    int                     nn, tt, xory = 0;	/* solve for x or y */
    double ld1, ld2, xd, yd, xfact;
    double x1, y1, x2, y2;
    long    deltax, deltay;
    double r1, r2;
    int             i = 0;      //index into result
    POSARC  arc1, arc2;
 

    // Only the centers of these copies are shifted below, while S_onarcs always tests against
    // inarc1 and inarc2, and the endpoints keep the callers' coordinates.
    arc1 = inarc1.copy();
    arc2 = inarc2.copy();

    
    // Translates both centers by the smaller x and the smaller y. For example, centers (1000,2000)
    // and (1010,1990) become (0,10) and (10,0), which keeps the squared terms below small;
    // solutions are shifted back by deltax and deltay before they are tested.
    deltax = Math.min(arc1.center.x, arc2.center.x);
    deltay = Math.min(arc1.center.y, arc2.center.y);

    arc1.center.x -= deltax;
    arc1.center.y -= deltay;
    arc2.center.x -= deltax;
    arc2.center.y -= deltay;

    // With identical centers, the arcs share one circle or have no common point.
    if (arc1.center.x == arc2.center.x &&
        arc1.center.y == arc2.center.y)
    {
        if (arc1.radius > arc2.radius)
        {
            tx = arc1.radius - arc2.radius;
        }
        else
        {
            tx = arc2.radius - arc1.radius;
        }
        
        // Concentric circles whose radii differ by more than 1.5 units cannot meet; within that
        // tolerance the arcs are treated as lying on the same circle.
        if (tx > 1.5)
        {
            return (0);
        }
        else   
        {
            // First, endpoints shared by both arcs are stored, at most one match for each endpoint
            // of arc1.
            if (Comps.SgsPComp(arc1.p1, arc2.p1) == 0)
            {
                i++;
                result.array[i - 1] = (SgSimpleIntPoint)arc1.p1.copy();
            }
            else if (Comps.SgsPComp(arc1.p1, arc2.p2) == 0)
            {
                i++;
                result.array[i - 1] = (SgSimpleIntPoint)arc1.p1.copy();
            }

            if (Comps.SgsPComp(arc1.p2, arc2.p1) == 0)
            {
               i++;
               result.array[i - 1] = (SgSimpleIntPoint)arc1.p2.copy();
            }
            else if (Comps.SgsPComp(arc1.p2, arc2.p2) == 0)
            {
                i++;
                result.array[i - 1] = (SgSimpleIntPoint)arc1.p2.copy();
            }

            // While fewer than two points are known, each remaining endpoint that lies on both
            // arcs is added, unless it equals the single point already stored (result.get()).
            if (i < 2)
            {
                if (S_onarcs(arc2.p1, inarc1, inarc2) == 1)
                {
                    if ( (i == 1) && (Comps.SgsPComp(arc2.p1, (SgSimpleIntPoint)result.get()) == 0) )
                    {
                        //do nothing
                    }
                    else            
                    {

                        i++;
                        result.array[i - 1] = (SgSimpleIntPoint)arc2.p1.copy();
                    }
                    
                }
            }

            if (i < 2)
            {
                if (S_onarcs(arc2.p2, inarc1, inarc2) == 1)
                {
                    if ( (i == 1) && (Comps.SgsPComp(arc2.p2, (SgSimpleIntPoint)result.get()) == 0) )
                    {
                        //do nothing				
                    }
                    else            
                    {
                        i++;
                        result.array[i - 1] = (SgSimpleIntPoint)arc2.p2.copy();
                    }

                }
            }

            if (i < 2)
            {
                if (S_onarcs(arc1.p1, inarc1, inarc2) == 1)
                {
                    if ( (i == 1) && (Comps.SgsPComp(arc1.p1, (SgSimpleIntPoint)result.get()) == 0) )
                    {
                        //do nothing				
                    }
                    else            
                    {
                        i++;
                        result.array[i - 1] = (SgSimpleIntPoint)arc1.p1.copy();
                    }

                }
            }

            if (i < 2)
            {
                if (S_onarcs(arc1.p2, inarc1, inarc2) == 1)
                {
                    if ( (i == 1) && (Comps.SgsPComp(arc1.p2, (SgSimpleIntPoint)result.get()) == 0) )
                    {
                        //do nothing
                    }
                    else            
                    {
                        i++;
                        result.array[i - 1] = (SgSimpleIntPoint)arc1.p2.copy();
                    }
                }
            }



            // The two overlap points are ordered relative to arc1's first endpoint.
            if (i == 2)
            {
                S_order_intersections(arc1.p1, result);
            }

            
        }
    }
    else
    {

        xd = arc2.center.x - arc1.center.x;
        yd = arc2.center.y - arc1.center.y;

        // Quick reject: if the centers differ on either axis by more than the sum of the radii,
        // the circles cannot meet. For example, radii 5 and 3 with xd = 9 return 0.
        ld1 = arc1.radius + arc2.radius;
        if (Math.abs(xd) > ld1 || Math.abs(yd) > ld1)
            return (0);

        /*
         *  The intersection points of two circles are the simultaneous
         * solutions of
         *              (x-h1)^2 + (y-k1)^2 = r1^2
         *  and         (x-h2)^2 + (y-k2)^2 = r2^2
         *
         *
         *  Solve for x or y by using the substitution
         *
         *                      y = xfact * x + tx
         *
         *
         *
         *  Solve the resulting quadratic equation.
         */


    x1 = arc1.center.x;     /* set up */
    y1 = arc1.center.y;
    x2 = arc2.center.x;
    y2 = arc2.center.y;
    r1 = arc1.radius * arc1.radius; 
    r2 = arc2.radius * arc2.radius; 
    

    aa = x1 * x1;
    bb = y1 * y1;
    cc = x2 * x2;
    dd = y2 * y2;


    // When |xd| > |yd|, the x and y roles are swapped (xory 0), so ld1 = 2(y2-y1) below is the
    // larger offset, which is never zero because the centers differ. The sum cc+dd-aa-bb was
    // squared before the swap and is unchanged by it.
    if (xd * xd > yd * yd)
    {
        ld2 = x1;                       /* swap vars */
        x1 = y1;
        y1 = ld2;
        ld2 = x2;
        x2 = y2;
        y2 = ld2;
        xory = 0;
    }
    else
    {
        xory = 1;
    }

    // Subtracting the two circle equations (r1 and r2 hold squared radii) gives the line y =
    // xfact*x + ld2, which passes through both intersection points.
    ld1 = (y2 - y1) * 2.0;
    xfact = (x2 - x1) * 2.0 / -ld1;		/* xfact of source */
    ld2 = (cc+dd-aa-bb+r1-r2)/ld1;		/* tx of source */

    // Substituting that line into circle 1 gives aa*x^2 - bb*x + cc = 0, with aa = xfact^2+1, bb =
    // -2(xfact*(ld2-y1) - x1) and cc = x1^2 + (ld2-y1)^2 - r1.
    ld1 = (ld2 - y1) * xfact;
    aa = xfact * xfact + 1.0;
    bb = -((ld1 - x1) * 2.0);
    cc = x1 * x1 + y1 * y1 + ld2 * ld2 - y1 * ld2 * 2.0 - r1;
    // A negative discriminant means the circles are apart or one lies inside the other.
    zz = bb * bb - 4.0 * aa * cc;
    if (zz < 0.0)       /* discriminant */
    {
        return (0);                     /* no intersections */
    }

    /*
     *  Find solutions.
     *  If zz == 0 then only one intersection.
     *  If zz != 0 then two intersections.
     */
    aa += aa;
    // A discriminant of exactly zero means tangency and one root. Otherwise the loop tries +sqrt
    // and then -sqrt, because zz is negated after each pass.
    if (zz != 0.0)
    {
        zz = Math.sqrt(zz);
        tt = 2;
    }
    else    
    {
        tt = 1;                         /* only one intersection */

    }    

    for (nn = 0; nn < tt ; zz = -zz, nn++)
    {
        // cc is the root (bb±zz)/(2*aa) on the solved axis, and dd is the other coordinate taken
        // from the line. Adding 0.5 before the long cast rounds non-negative values to the nearest
        // integer, so 3.6 becomes 4.
        cc = (bb + zz) / aa;
        dd = cc * xfact + ld2 + 0.5;
        cc += 0.5;

        // Undoes the swap: with xory 1, cc is x; with xory 0, cc was solved on the swapped axis
        // and is y.
        sol.x = (long)( ((xory != 0) ? cc : dd) );
        sol.y = (long)( ((xory != 0) ? dd : cc) );

        sol.x += deltax;
        sol.y += deltay;		/* for large radii */

        // Only points within both arcs' spans are kept. sol is overwritten on the next pass, so
        // its copy() is what gets stored.
        if (S_onarcs(sol, inarc1, inarc2) == 1)
        {
            i++;
            result.array[i - 1] = (SgSimpleIntPoint)sol.copy();
        }                           
    }

    // Rounding can collapse two close roots onto one integer point, so the duplicate is dropped by
    // lowering the count.
    if ((i == 2) &&
        (result.get(0).x == result.get(1).x) && 
        (result.get(0).y == result.get(1).y)) 
    {
        i--;
    }


    if (i == 2)
    {
        S_order_intersections(arc1.p1, result);
    }

  }

  return (i);

}

/**
 * Swaps the two points at res.ptr when the second one equals pt, or when the first one differs
 * from pt and SgsSideTest(pt, first, second) is negative; otherwise the order is kept.
 */
static void S_order_intersections(SgSimpleIntPoint pt, SgSimpleIntPointArray res)
{
    SgSimpleIntPoint    dummy;

    if ( (res.get(1).x == pt.x && res.get(1).y == pt.y) ||
        ((res.get().x != pt.x || res.get().y != pt.y) &&
        (GMath.SgsSideTest(pt, (SgSimpleIntPoint)res.get(), (SgSimpleIntPoint)res.get(1)) < 0.0) ) )
    {
        dummy = (SgSimpleIntPoint)res.get().copy();
        res.array[res.ptr + 0] = (SgSimpleIntPoint)res.get(1).copy();
        res.array[res.ptr + 1] = (SgSimpleIntPoint)dummy.copy();
    }      
}


/**
 * Returns 1 only when SgsPointOnArc reports exactly 1 for both arcs, and 0 otherwise.
 */
static int S_onarcs(SgSimpleIntPoint pt, POSARC arc1, POSARC arc2)
{
    if ( (OnArc.SgsPointOnArc(pt, arc1) == 1) && (OnArc.SgsPointOnArc(pt, arc2) == 1 ) )
    {
        return(1);
    }
    else
    {
        return(0);
    }

}
}
