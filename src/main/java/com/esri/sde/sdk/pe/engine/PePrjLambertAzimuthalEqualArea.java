/*
 * Supplies the forward and inverse Lambert azimuthal equal-area projection for both a sphere and
 * an ellipsoid, plus the constants they share. The static entry ties all three functions together
 * under one projection id. PCSConstFunc computes a per-projection constant array once. Forward and
 * Inverse each take that array through dv, or build it themselves when dv is null, and then
 * convert the n points of lpij in place. The sphere test on es[1] must agree between the constant
 * builder and the transforms, because it decides both the array length and how each slot is read.
 */
package com.esri.sde.sdk.pe.engine;

final class PePrjLambertAzimuthalEqualArea
{
    /**
     * Registration record that pairs the forward, inverse and constant functions under id 43033;
     * each function is a fresh inner-class instance created when this class is initialised.
     */
    static PeProjListEntry vector = new PeProjListEntry( 
        43033,
        "ESRI",
        "10.1.0",
        "Lambert_Azimuthal_Equal_Area",
        PePrjLambertAzimuthalEqualArea.fwd(),
        PePrjLambertAzimuthalEqualArea.inv(),
        PePrjLambertAzimuthalEqualArea.pcsconst());

    static PeProjectionFunction fwd()
    {
        return ( (new PePrjLambertAzimuthalEqualArea()).new Forward() );
    }

    static PeProjectionFunction inv()
    {
        return ( (new PePrjLambertAzimuthalEqualArea()).new Inverse() );
    }

    static PePCSConstFunction pcsconst()
    {
        return ( (new PePrjLambertAzimuthalEqualArea()).new PCSConstFunc() );
    }

    final class PCSConstFunc
        implements PePCSConstFunction
    {
        @Override
        public PeConstants func(
            double[]    es,
            double[]    params )
        {
            // Result layout: ivals holds {2, length of dvals}; dvals holds 3 values for a sphere
            // (2a, cos phi0, sin phi0) or 26 for an ellipsoid (8 fixed values followed by the
            // authalic series).
            PeConstants vals = new PeConstants();
            double a = es[0];
            double es_orig = es[1];
            double phi0 = params[6];
            int ndcnst;

            if (PeMacros.PE_SPHERE(es_orig))
            {
                ndcnst = 3;
            }
            else
            {
                ndcnst = 26;
            }

            vals.ivals = new int[2];
            vals.dvals = new double[ndcnst];
            vals.ivals[0] = 2;
            vals.ivals[1] = ndcnst;
            
            // The sphere test is evaluated a second time here and must match the choice of ndcnst
            // above, or the writes below would overrun the 3-slot array.
            if (PeMacros.PE_SPHERE(es_orig))
            {
                double cosphi0;
                double sinphi0;

                cosphi0 = Math.cos(phi0);
                sinphi0 = Math.sin(phi0);

                // Twice the radius is the largest distance from the centre that the sphere can
                // reach, the map image of the antipode; Inverse divides by it.
                vals.dvals[0] = (2.0 * a);
                vals.dvals[1] = cosphi0;
                vals.dvals[2] = sinphi0;
            }
            else
            {
                /* ellipsoidal formulation */
                double[] ancons = new double[(vals.dvals.length - 8)];

                PeMath3.beta_authalic_constants(es_orig, ancons, 0);
                // All ancons.length authalic constants fit after the 8 fixed slots,
                // so dvals[8..25] holds all 18 of them; Forward and Inverse read that tail as their
                // beta table.
                System.arraycopy(ancons, 0, vals.dvals, 8, ancons.length);

                double    bconst;           /* authalic radius */
                double    kprime;
                double    b2_over_a;        /* authalic radius squared over semi-major axis */
                double    a_over_b;         /* semi-major axis over authalic radius */
                double    beta;             /* authalic 'beta' matching phi0 */
                double    sinbeta;          /* sine(beta) */
                double    cosbeta;          /* cosine(beta) */
                double    dda;              /* distortion at point */
                double    da;               /* scaled distortion */

                // On the authalic sphere of radius bconst, areas equal those on the ellipsoid, so
                // the spherical formulas can then be applied to beta instead of phi.
                bconst = PeMath.auth_r(a, es_orig);
                kprime = 2.0 * bconst;
                b2_over_a = bconst / a * bconst;
                a_over_b = a / bconst;
                beta = PeMath3.phi_to_beta_wconst(es_orig, phi0, ancons);
    
                cosbeta = Math.cos(beta);
                sinbeta = Math.sin(beta);

                // dda stays 0 at either pole, because the polar branches of Forward and Inverse
                // never read dda or da.
                dda = 0.0;
                if (!PeMacros.PE_EQ(PeMacros.PE_ABS(phi0), 1.5707963267948966))
                {
                    // At the equator cos(phi0) and w both equal 1 and beta is 0, so the general
                    // formula would also give 1; setting it directly skips the evaluation.
                    if (PeMacros.PE_ZERO(phi0))
                    {
                        dda = 1.0;
                    }
                    else /* elliptical other than pole */
                    {
                        dda = Math.cos(phi0) / PeMath.w(es_orig, phi0) / cosbeta;
                    }
                }
    
                // da is the axis-rescaling factor Inverse uses for oblique aspects; Forward uses
                // dda together with b2_over_a instead.
                da = dda * a_over_b;
    
                vals.dvals[0] = bconst;
                vals.dvals[1] = kprime;
                vals.dvals[2] = b2_over_a;
                vals.dvals[3] = a_over_b;
                vals.dvals[4] = cosbeta;
                vals.dvals[5] = sinbeta;
                vals.dvals[6] = dda;
                vals.dvals[7] = da;
            }
        return(vals);
        }
    }

    final class Inverse
        implements PeProjectionFunction
    {
        @Override
        public int func(
            double[]        es,
            double[]        params,
            int            n,
            double[][]            lpij,
            int[]             nErr,
            double[]        dv )
        {
            /* defaults for spherical */
            double xy0 = 0.0;

            /* defaults for elliptical */
            double bconst = 0.0, kprime = 0.0, a_over_b = 0.0, cosbeta = 0.0, sinbeta = 0.0;
            double da = 0.0;
            double[] betatab = null;

            /* general */
            double a = es[0];
            double es_orig = es[1];
            double lambda0 = params[2];
            double phi0 = params[6];
    
            // Without precomputed constants they are rebuilt from es and params on every call; a
            // null result ends the call with zero points converted.
            if( dv == null )
            {
                PeConstants constants;
                constants = PePrjLambertAzimuthalEqualArea.pcsconst().func( es, params );
                if( constants == null )
                {
                    return 0;
                }
                
                dv = constants.getDvals();
                constants.getIvals();
            }

            // Only the slots the chosen branch needs are unpacked; the betatab copy is the
            // authalic series written from index 8 by PCSConstFunc.
            if (PeMacros.PE_SPHERE(es_orig))
            {
                xy0 = dv[0];  /* base is twice the radius */
                double cosphi0 = dv[1];
                double sinphi0 = dv[2];
            }
            else
            {
                bconst = dv[0];
                kprime = dv[1];
                a_over_b = dv[3];
                cosbeta = dv[4];
                sinbeta = dv[5];
                da = dv[7];
                betatab = new double[dv.length - 8];

                System.arraycopy(dv, 8, betatab, 0, dv.length - 8);
            }

            int count = 0;
            // Each row of lpij comes in as (x, y) and is overwritten as (longitude, latitude) in
            // radians; the returned count rises on every pass, so it equals n.
            for (int i = 0; i < n; i++)
            {
                double x = lpij[i][0];
                double y = lpij[i][1];
                double lam;
                double phi;

                if (PeMacros.PE_SPHERE(es_orig))
                {
                    /* spherical inverse transform */
                    double rho = PeMath2.zabs(x, y);

                    // The projection centre has no direction, so it is mapped straight back to
                    // (lambda0, phi0) before any division by rho.
                    if (PeMacros.PE_ZERO(rho))
                    {
                        lam = 0.0;
                        phi = phi0;
                    }
                    else
                    {
                        // Clamping c to 1 keeps asin defined for points slightly beyond the 2R
                        // boundary circle. Example with R = 1 (xy0 = 2): rho = 1.4142 gives c =
                        // 0.7071, so z = 2 * asin(0.7071) = 90 degrees of angular distance from
                        // the centre.
                        double c = rho / xy0;
                        if (c > 1.0)
                        {
                            c = 1.0;
                        }
                        double z = Math.asin(c) * 2.0;

                        // North polar aspect: latitude is 90 degrees minus z, so the rho = 1.4142
                        // example above lands on the equator, since asin(cos 90°) = 0. atan2(x,
                        // -y) counts longitude from the negative y axis, matching Forward's y =
                        // -c1 * cos(delp).
                        if (PeMacros.PE_EQ(phi0, 1.5707963267948966))
                        {
                            phi = Math.asin(Math.cos(z));
                            lam = Math.atan2(x, -y);
                        }
                        else if (PeMacros.PE_EQ(phi0, -1.5707963267948966))
                        {
                            phi = Math.asin(-Math.cos(z));
                            lam = Math.atan2(x, y);
                        }
                        else if (PeMacros.PE_ZERO(phi0))
                        {
                            double sinz = Math.sin(z);
                            phi = Math.asin(y * sinz / rho);
                            lam = Math.atan2(x * sinz, Math.cos(z) * rho);
                        }
                        else
                        {
                            // General oblique case: the spherical-triangle relations recover
                            // latitude and longitude from the angular distance z and the azimuth
                            // given by x and y.
                            double sinz = Math.sin(z);
                            double cosz = Math.cos(z);
                            double sinphi0 = Math.sin(phi0);
                            double cosphi0 = Math.cos(phi0);
                            phi = Math.asin(cosz * sinphi0 + y * sinz * cosphi0 / rho);
                            lam = Math.atan2(x * sinz, cosz * (rho * cosphi0) - y * sinphi0 * sinz);
                        }
                    }
                }
                else
                {
                    /* Ellipsoidal inverse transformation */
                    double rho = PeMath2.zabs(x, y);

                    if (PeMacros.PE_ZERO(rho))
                    {
                        lam = 0.0;
                        phi = phi0;	/* center */
                    }
                    else if (PeMacros.PE_EQ(phi0, 1.5707963267948966))
                    {
                        // On the authalic sphere, rho = bconst * sqrt(2 * (1 - sin beta)), so c =
                        // rho^2 / (2 * bconst^2) = 1 - sin beta. For example, rho = bconst *
                        // 1.4142 gives c = 1 and beta = 0. Capping c at 2 keeps 1 - c at or above
                        // -1 for asin.
                        double q = rho / bconst;
                        double c = q * (0.5 * q);
                        if (c > 2.0)
                        {
                            c = 2.0;
                        }
                        phi = PeMath3.beta_to_phi_wconst(es_orig, Math.asin(1.0 - c), betatab);
                        lam = Math.atan2(x, -y);
                    }
                    else if (PeMacros.PE_EQ(phi0, -1.5707963267948966))
                    {
                        // South polar mirror of the previous branch: beta takes the opposite sign
                        // and longitude is measured from the positive y axis.
                        double q = rho / bconst;
                        double c = q * (0.5 * q);
                        if (c > 2.0)
                        {
                            c = 2.0;
                        }
                        phi = PeMath3.beta_to_phi_wconst(es_orig, -Math.asin(1.0 - c), betatab);
                        lam = Math.atan2(x, y);
                    }
                    else if (PeMacros.PE_ZERO(phi0))
                    {
                        // Dividing x by a/b and multiplying y by a/b reverses the different
                        // scalings Forward applies to x (a) and y (b^2/a). This turns the point
                        // back into a plain authalic-sphere distance, which is compared with
                        // kprime = 2b.
                        double rho1 = PeMath2.zabs(x / a_over_b, a_over_b * y);
                        double c = rho1 / kprime;
                        if (c > 1.0)
                        {
                            c = 1.0;
                        }
                        double z = Math.asin(c) * 2.0;
                        double sinz = Math.sin(z);
                        double cosz = Math.cos(z);
                        phi = PeMath3.beta_to_phi_wconst(es_orig, Math.asin(a_over_b * y * sinz / rho1), betatab);
                        lam = Math.atan2(x * sinz, cosz * (a_over_b * rho1));
                    }
                    else
                    {
                        // The oblique ellipsoidal case undoes Forward's dda stretch in the same
                        // way, using da = dda * a/b on each axis. The spherical oblique formulas
                        // are then applied to beta0 = asin(sinbeta), and the resulting beta is
                        // converted to latitude through the series table.
                        double rho1 = PeMath2.zabs(x / da, da * y);
                        double c = rho1 / kprime;
                        if (c > 1.0)
                        {
                            c = 1.0;
                        }
                        double z = Math.asin(c) * 2.0;
                        double sinz = Math.sin(z);
                        double cosz = Math.cos(z);
                        phi = PeMath3.beta_to_phi_wconst(es_orig, Math.asin(cosz * sinbeta + da * y * sinz * cosbeta / rho1), betatab);
                        lam = Math.atan2(x * sinz, (cosz * rho1 * cosbeta - y * da * sinz * sinbeta) * da);
                    }
                }

                // Longitude is shifted back by the central meridian and passed through
                // PeMath.delta before it is stored.
                lpij[i][1] = phi;
                lpij[i][0] = PeMath.delta(lam + lambda0);
                count++;
            }
            return (count);
        }
    }

    final class Forward
        implements PeProjectionFunction
    {
        @Override
        public int func(
            double[]        es,
            double[]        params,
            int            n,
            double[][]         lpij,
            int[]          nErr,
            double[]        dv )
        {
            /* defaults for spherical */
            double xy0 = 0.0, cosphi0 = 0.0, sinphi0 = 0.0;

            /* defaults for elliptical */
            double kprime = 0.0, b2_over_a = 0.0, cosbeta = 0.0, sinbeta = 0.0, dda = 0.0;
            double[] betatab = null;

            /* general */
            double a = es[0];
            double es_orig = es[1];
            double lambda0 = params[2];
            double phi0 = params[6];

            // Same constant fallback as in Inverse: a null result ends the call with zero points
            // converted.
            if( dv == null )
            {
                PeConstants constants;
                constants = PePrjLambertAzimuthalEqualArea.pcsconst().func( es, params );
                if( constants == null )
                {
                    return 0;
                }
                
                dv = constants.getDvals();
                constants.getIvals();
            }

            if (PeMacros.PE_SPHERE(es_orig))
            {
                xy0 = dv[0];
                cosphi0 = dv[1];
                sinphi0 = dv[2];
            }
            else
            {
                // kprime (2b) replaces the sphere's 2a as the polar scale, and b2_over_a scales y
                // in the equatorial and oblique cases.
                double bconst = dv[0];
                kprime = dv[1];
                b2_over_a = dv[2];
                cosbeta = dv[4];
                sinbeta = dv[5];
                dda = dv[6];
                betatab = new double[dv.length - 8];

                System.arraycopy(dv, 8, betatab, 0, dv.length - 8);
            }

            int count = 0;
            // Each row of lpij comes in as (longitude, latitude) in radians and is overwritten as
            // (x, y). The variable y first holds the latitude and is then reused for the northing;
            // the count rises for every point, including points set to NaN.
            for (int i = 0; i < n; i++)
            {
                double y = lpij[i][1];
                double delp = PeMath.delta(lpij[i][0] - lambda0);
                double x;

                if (PeMacros.PE_SPHERE(es_orig))
                {
                    /* spherical forward transformation */
                    if (PeMacros.PE_EQ(phi0, 1.5707963267948966))
                    {
                        // Polar distance from the centre is 2R * sin(45° - phi/2). Example: phi =
                        // 0 gives 2R * 0.7071 = 1.4142R, which Inverse maps back to the equator;
                        // phi = 90° gives 0, the centre.
                        double c1 = Math.sin(0.7853981633974483 - y / 2.0) * xy0;
                        x = Math.sin(delp) * c1;
                        y = -c1 * Math.cos(delp);
                    }
                    else if (PeMacros.PE_EQ(phi0, -1.5707963267948966))
                    {
                        double c1 = Math.cos(0.7853981633974483 - y / 2.0) * xy0;
                        x = Math.sin(delp) * c1;
                        y = c1 * Math.cos(delp);
                    }
                    else if (PeMacros.PE_ZERO(phi0))
                    {
                        double cosphi = Math.cos(y);
                        double sinphi = Math.sin(y);
                        // c2 is 1 + cos of the angular distance from the centre (0°, lambda0); it
                        // is 0 only at the antipode, e.g. phi = 0 with delp = 180°. That point
                        // maps to the whole boundary circle, so NaN is returned instead of
                        // dividing by zero.
                        double c2 = 1.0 + Math.cos(delp) * cosphi;
                        if (!PeMacros.PE_ZERO(c2))
                        {
                            // kz = sqrt(2 / c2) is 1 at the centre (c2 = 2) and grows towards the
                            // boundary; this radial stretch is what keeps areas equal.
                            double kz = Math.sqrt(2.0 / c2);
                            x = cosphi * (a * kz) * Math.sin(delp);
                            y = sinphi * (a * kz);
                        }
                        else
                        {
                            x = Double.NaN;
                            y = Double.NaN;
                        }
                    }
                    else
                    {
                        double cosphi = Math.cos(y);
                        double sinphi = Math.sin(y);
                        double cosinv = Math.cos(delp);
                        // At the point (phi0, lambda0) itself, c2 = 1 + sin^2 + cos^2 = 2, so kz =
                        // 1 and both coordinates come out as 0.
                        double c2 = 1.0 + sinphi0 * sinphi + cosphi0 * cosphi * cosinv;
                        if (!PeMacros.PE_ZERO(c2))
                        {
                            double kz = Math.sqrt(2.0 / c2);
                            x = a * kz * cosphi * Math.sin(delp);
                            y = (sinphi * cosphi0 - cosphi * sinphi0 * cosinv) * (a * kz);
                        }
                        else
                        {
                            x = Double.NaN;
                            y = Double.NaN;
                        }
                    }
                }
                else
                {
                    /* ellipsoidal transformation */
                    double beta = PeMath3.phi_to_beta_wconst(es_orig, y, betatab);

                    if (PeMacros.PE_EQ(phi0, 1.5707963267948966))
                    {
                        // Same polar formula as on the sphere, with beta in place of phi and the
                        // authalic diameter kprime in place of 2a.
                        double c1 = Math.sin(0.7853981633974483 - beta / 2.0) * kprime;
                        x = Math.sin(delp) * c1;
                        y = -c1 * Math.cos(delp);
                    }
                    else if (PeMacros.PE_EQ(phi0, -1.5707963267948966))
                    {
                        double c1 = Math.cos(0.7853981633974483 - beta / 2.0) * kprime;
                        x = Math.sin(delp) * c1;
                        y = c1 * Math.cos(delp);
                    }
                    else if (PeMacros.PE_ZERO(phi0))
                    {
                        double sinmin = Math.sin(beta);
                        double cosmin = Math.cos(beta);
                        double c2 = 1.0 + Math.cos(delp) * cosmin;
                        if (!PeMacros.PE_ZERO(c2))
                        {
                            // x is scaled by a and y by b^2/a, which keeps the projection
                            // equal-area on the ellipsoid; Inverse reverses this with the factor
                            // a/b.
                            double kz = Math.sqrt(2.0 / c2);
                            x = Math.sin(delp) * (cosmin * (a * kz));
                            y = b2_over_a * kz * sinmin;
                        }
                        else
                        {
                            x = Double.NaN;
                            y = Double.NaN;
                        }
                    }
                    else
                    {
                        double sinmin = Math.sin(beta);
                        double cosmin = Math.cos(beta);
                        double cosinv = Math.cos(delp);
                        // Oblique case on the authalic sphere, centred at beta0 = the authalic
                        // latitude of phi0 (cosbeta, sinbeta). c2 of 0 marks the antipode, as in
                        // the spherical branches.
                        double c2 = 1.0 + sinbeta * sinmin + cosbeta * cosmin * cosinv;
                        if (!PeMacros.PE_ZERO(c2))
                        {
                            double kz = Math.sqrt(2.0 / c2);
                            // dda stretches x and 1/dda shrinks y, so the product of the two
                            // scales stays unchanged and the map remains equal-area.
                            x = a * dda * kz * cosmin * Math.sin(delp);
                            y = (sinmin * cosbeta - cosmin * sinbeta * cosinv) * (b2_over_a / dda * kz);
                        }
                        else
                        {
                            x = Double.NaN;
                            y = Double.NaN;
                        }
                    }
                }
                lpij[i][0] = x;
                lpij[i][1] = y;
                count++;
            }
            return (count);
        }
    }

}
