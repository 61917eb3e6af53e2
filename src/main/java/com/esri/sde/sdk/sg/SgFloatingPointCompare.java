package com.esri.sde.sdk.sg;

//////////////////////////////////////////////////////////////
// Floating Point compare routines
//
// The two-argument forms use a tolerance derived from the
// magnitude of x; the three-argument forms use the absolute
// value of the given epsilon as tolerance.
//
//////////////////////////////////////////////////////////////
public final class SgFloatingPointCompare {

    // Default value for epsilon: ten times the machine epsilon of a double.
    static final double DEFAULT_EPSILON = 2.220446049250313e-15;

    //  Compare x and y numbers to a tolerance epsilon to see:
    // 
    //  a is not equal to b            (returns false)
    //  a is equal to b                (returns true)

    static boolean eq ( double x, double y, double epsilon )
    {
        // Equal when |x - y| <= |epsilon|; a negative epsilon acts like its absolute value, and an
        // epsilon of zero requires an exact match.
        return ((x - y >= 0 ? x - y : y - x) <= (epsilon >= 0 ? epsilon : -epsilon) )? true : false ;
    }

    //   Compare x and y numbers to a tolerance 
    //   given by the magnitude of x.
    static boolean eq ( double x, double y )
    {
        // The tolerance scales with x only, so the test is not symmetric. For example, eq(0,
        // 1e-20) is false because the tolerance is zero, yet eq(1e-20, 0) is true.
        return ( Math.abs ( x - y ) <= Math.abs ( x ) / 1e15 );
    }

    //  Compare x and y numbers to a tolerance epsilon to see:
    // 
    //  a is equal to b                (returns false)
    //  a is not equal to b            (returns true)

    static boolean ne ( double x, double y, double epsilon ) 
    {
        // Exact negation of the three-argument eq for the same epsilon.
        return ((x - y >= 0 ? x - y : y - x) > (epsilon >= 0 ? epsilon : -epsilon) )? true : false ;
    }


    //   Compare x and y numbers to a tolerance 
    //   given by the magnitude of x.
    static boolean ne ( double x, double y )
    {
        return (!eq(x, y));
    }


    //  Compare x and y numbers to a tolerance epsilon to see:
    // 
    //  a is less than b                (returns true)
    //  a is equal to b                 (returns false)
    //  This returns TRUE only if the
    //  the difference is big enough

    static boolean lt ( double x, double y, double epsilon )
    {
        // True only when y exceeds x by more than |epsilon|, so values within the tolerance are
        // not less.
        return ((y - x ) > (epsilon >=0? epsilon : -epsilon)) ? true : false ;
    }

    //   Compare x and y numbers to a tolerance 
    //   given by the magnitude of x.

    static boolean lt ( double x, double y )
    {
        // The relative test runs first, so values equal to within |x|/1e15 are never less, even
        // when their gap exceeds DEFAULT_EPSILON.
        return (eq(x,y) ? false : lt(x,y,DEFAULT_EPSILON));
    }


    //  Compare x and y numbers to a tolerance epsilon to see:
    // 
    //  a is less than b               (returns true)
    //  a is equal to b                (returns true)
    //  Equal means within the tolerance.

    static boolean le ( double x, double y, double epsilon )
    {
        // True when x exceeds y by at most |epsilon|; this is exactly the negation of the
        // three-argument gt.
        return ((x - y) <= (epsilon >=0? epsilon : -epsilon)) ? true : false ;
    }


    //   Compare x and y numbers to a tolerance 
    //   given by the magnitude of x.

    static boolean le ( double x, double y )
    {
        // Values equal by the relative test count as less-or-equal before the absolute check is
        // tried.
        return (eq(x,y) ? true : le(x,y,DEFAULT_EPSILON));
    }

    //  Compare x and y numbers to a tolerance epsilon to see:
    // 
    //  a is greater than b                (returns true)
    //  a is equal to b                    (returns false)
    //  This returns TRUE only if the
    //  the difference is big enough

    static boolean gt ( double x, double y, double epsilon )
    {
        // True only when x exceeds y by more than |epsilon|.
        return ((x - y) > (epsilon >=0? epsilon : -epsilon)) ? true : false ;
    }


    //   Compare x and y numbers to a tolerance 
    //   given by the magnitude of x.

    public static boolean gt ( double x, double y )
    {
        // Values within |x|/1e15 of each other are never greater, whatever DEFAULT_EPSILON says.
        return (eq(x,y) ? false : gt(x,y,DEFAULT_EPSILON));
    }


    //  Compare x and y numbers to a tolerance epsilon to see:
    // 
    //  x is greater than y             (returns true)
    //  x is equal to y                 (returns true)
    //  Equal means within the tolerance.

    public static boolean ge ( double x, double y, double epsilon )
    {
        // True when y exceeds x by at most |epsilon|; this is exactly the negation of the
        // three-argument lt.
        return ((y - x) <= (epsilon >=0? epsilon : -epsilon)) ? true : false ;
    }


    //   Compare x and y numbers to a tolerance 
    //   given by the magnitude of x.

    public static boolean ge ( double x, double y )
    {
        // Values equal by the relative test count as greater-or-equal first.
        return (eq(x,y) ? true : ge(x,y,DEFAULT_EPSILON));
    }

    //////////////////////////////////////////////////////////////
    // Checks if 2 doubles have the same sign OR if they are
    // both zero.
    // Returns TRUE if numbers have either the same sign, OR
    // are both 0.
    // Returns FALSE if numbers have different signs, or if only
    // one of them is zero.
    final static boolean sameSign ( double a, double b )
    {
        // The product can underflow to zero for tiny nonzero inputs, for example 1e-200 * 1e-200,
        // and then those inputs fall to the zero check below.
        double product = a * b;
        if (product > 0)
            return true;
        if (product < 0)
            return false;
        // A zero product means at least one is zero; only both zero counts
        return a == 0 && b == 0;
    }
}
