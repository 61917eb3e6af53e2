/*
 * Registers the horizon and info handlers for projection code 43025. The geographic horizon is
 * delegated to PeHznHotineTwoPoint. The projected horizon sets gcstoprm[15] to 1 so that
 * PeHznHotine traces the two-point boundary, then passes those points to the forward projection of
 * PePrjHotineObliqueMercatorTwoPointNaturalOrigin. The defaults set eight parameter slots, and the
 * info call is handed on to PeHznHotine unchanged.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznHotineObliqueMercatorTwoPointNaturalOrigin
{
    /**
     * Created during class initialization using the four factories below. Two entry slots are null
     * for this code.
     */
    static PeHorzListEntry vector =
        new PeHorzListEntry(
            43025,
            horizongcs(),horizonpcs(),
            null,null,
            pcsdefaults(),pcsinfo());

    /**
     * Every factory builds a throwaway outer instance, because the handlers are inner classes.
     */
    static PeHorizonFunction horizongcs()
    {
        return (new PeHznHotineObliqueMercatorTwoPointNaturalOrigin()).new GCSHorizon();
    }

    static PeHorizonFunction horizonpcs()
    {
        return (new PeHznHotineObliqueMercatorTwoPointNaturalOrigin()).new PCSHorizon();
    }

    static PePCSDefaultsFunction pcsdefaults()
    {
        return (new PeHznHotineObliqueMercatorTwoPointNaturalOrigin()).new PCSDefaults();
    }

    static PePCSInfoFunction pcsinfo()
    {
        return (new PeHznHotineObliqueMercatorTwoPointNaturalOrigin()).new PCSInfo();
    }

    final class GCSHorizon implements PeHorizonFunction
    {
        public PeHorizon[] func(double[] prjprms, double[] gcstoprm)
        {
            return PeHznHotineTwoPoint.horizongcs().func(prjprms, gcstoprm);
        }
    }

    final class PCSHorizon implements PeHorizonFunction
    {
        public PeHorizon[] func(double[] prjprms, double[] gcstoprm)
        {
            PeHorizon[] horizon = null;

            // Any nonzero value makes PeHznHotine use the two-point horizon. The write mutates the
            // caller's array and has to happen before the call.
            gcstoprm[15] = 1.0;
            horizon = PeHznHotine.horizonpcs().func(prjprms, gcstoprm);
            if (horizon != null)
            {
                // fwd's return value is discarded. The returned horizon still holds the coord
                // array given to it, with size as its point count.
                PePrjHotineObliqueMercatorTwoPointNaturalOrigin.fwd().func(
                    prjprms, gcstoprm, horizon[0].size, horizon[0].coord, null, null);
            }
            return horizon;
        }
    }

    final class PCSDefaults implements PePCSDefaultsFunction
    {
        public int func(PeParameter[] parameters)
        {
            // Sets slots 0, 1, 5, 8, 9, 3, 4 and 11, and returns 8, the count set. Slots 8, 9, 3
            // and 4 match the prms indices PeHznHotine reads as f1, f2, l1 and l2.
            parameters[0] = PeParmList.getParameter(100001);
            parameters[1] = PeParmList.getParameter(100002);
            parameters[5] = PeParmList.getParameter(100003);
            parameters[8] = PeParmList.getParameter(100013);
            parameters[9] = PeParmList.getParameter(100014);
            parameters[3] = PeParmList.getParameter(100023);
            parameters[4] = PeParmList.getParameter(100024);
            parameters[11] = PeParmList.getParameter(100022);
            return 8;
        }
    }

    final class PCSInfo implements PePCSInfoFunction
    {
        public int func(PePCSInfo info, PeProjcs projected_coordinate_system,
            double[] cs, double unit_multiplier, double[] gcstoprm)
        {
            // gcstoprm serves as prms. For code 43025, PeHznHotine takes its central meridian from
            // PePrjHotineTwoPoint constants and its vertical test from prms[8], prms[9], prms[3]
            // and prms[4].
            return PeHznHotine.pcsinfo().func(info,
                projected_coordinate_system, cs, unit_multiplier, gcstoprm);
        }
    }
}
