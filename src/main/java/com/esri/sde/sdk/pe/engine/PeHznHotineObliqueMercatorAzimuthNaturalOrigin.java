/*
 * Registers the horizon and info handlers for projection code 43036. The geographic horizon is
 * taken directly from PeHznHotineAzimuth. The projected horizon clears gcstoprm[15] so that
 * PeHznHotine traces the azimuth boundary, then passes those points to the forward projection of
 * PePrjHotineObliqueMercatorAzimuthNaturalOrigin. The defaults fill six parameter slots, and the
 * info call goes unchanged to PeHznHotine.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznHotineObliqueMercatorAzimuthNaturalOrigin
{
    /**
     * Created when the class is initialized, using the four factories below. Two entry slots are
     * passed as null for this code.
     */
    static PeHorzListEntry vector =
        new PeHorzListEntry(
            43036,
            horizongcs(),horizonpcs(),
            null,null,
            pcsdefaults(),pcsinfo());

    /**
     * The handlers are inner classes, so each factory first creates a throwaway outer instance.
     */
    static PeHorizonFunction horizongcs()
    {
        return (new PeHznHotineObliqueMercatorAzimuthNaturalOrigin()).new GCSHorizon();
    }

    static PeHorizonFunction horizonpcs()
    {
        return (new PeHznHotineObliqueMercatorAzimuthNaturalOrigin()).new PCSHorizon();
    }

    static PePCSDefaultsFunction pcsdefaults()
    {
        return (new PeHznHotineObliqueMercatorAzimuthNaturalOrigin()).new PCSDefaults();
    }

    static PePCSInfoFunction pcsinfo()
    {
        return (new PeHznHotineObliqueMercatorAzimuthNaturalOrigin()).new PCSInfo();
    }

    final class GCSHorizon implements PeHorizonFunction
    {
        public PeHorizon[] func(double[] prjprms, double[] gcstoprm)
        {
            return PeHznHotineAzimuth.horizongcs().func(prjprms, gcstoprm);
        }
    }

    final class PCSHorizon implements PeHorizonFunction
    {
        public PeHorizon[] func(double[] prjprms, double[] gcstoprm)
        {
            PeHorizon[] horizon = null;

            // This mutates the caller's array and must precede the call, because PeHznHotine tests
            // index 15 and takes the azimuth branch only when it is zero.
            gcstoprm[15] = 0.0;
            horizon = PeHznHotine.horizonpcs().func(prjprms, gcstoprm);
            if (horizon != null)
            {
                // The result of fwd is ignored. The returned horizon keeps the coord array given
                // to the forward projection, and its size is the number of points.
                PePrjHotineObliqueMercatorAzimuthNaturalOrigin.fwd().func(
                    prjprms, gcstoprm, horizon[0].size, horizon[0].coord, null, null);
            }
            return horizon;
        }
    }

    final class PCSDefaults implements PePCSDefaultsFunction
    {
        public int func(PeParameter[] parameters)
        {
            // Sets slots 0, 1, 5, 10, 11 and 7, and returns 6, the count set. The remaining slots
            // are not touched.
            parameters[0] = PeParmList.getParameter(100001);
            parameters[1] = PeParmList.getParameter(100002);
            parameters[5] = PeParmList.getParameter(100003);
            parameters[10] = PeParmList.getParameter(100012);
            parameters[11] = PeParmList.getParameter(100022);
            parameters[7] = PeParmList.getParameter(100004);
            return 6;
        }
    }

    final class PCSInfo implements PePCSInfoFunction
    {
        public int func(PePCSInfo info, PeProjcs projected_coordinate_system,
            double[] cs, double unit_multiplier, double[] gcstoprm)
        {
            // gcstoprm becomes the prms argument. For code 43036, PeHznHotine reads prms[7] and
            // prms[11] from it for the vertical-meridian test.
            return PeHznHotine.pcsinfo().func(info,
                projected_coordinate_system, cs, unit_multiplier, gcstoprm);
        }
    }
}
