/*
 * Registers the horizon and info handlers for projection code 43037. The geographic horizon comes
 * straight from PeHznHotineAzimuth. The projected horizon sets gcstoprm[15] to 0 so that
 * PeHznHotine takes the same azimuth path, then hands the traced points to the forward projection
 * of PePrjHotineObliqueMercatorAzimuthCenter. The defaults fill six parameter slots, and the info
 * call is passed through to PeHznHotine.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznHotineObliqueMercatorAzimuthCenter
{
    /**
     * Built during class initialization by calling the four factories below. The two null slots
     * are left empty for this code.
     */
    static PeHorzListEntry vector =
        new PeHorzListEntry(
            43037,
            horizongcs(),horizonpcs(),
            null,null,
            pcsdefaults(),pcsinfo());

    /**
     * Each factory makes a throwaway outer instance, needed only because the handlers are inner
     * classes.
     */
    static PeHorizonFunction horizongcs()
    {
        return (new PeHznHotineObliqueMercatorAzimuthCenter()).new GCSHorizon();
    }

    static PeHorizonFunction horizonpcs()
    {
        return (new PeHznHotineObliqueMercatorAzimuthCenter()).new PCSHorizon();
    }

    static PePCSDefaultsFunction pcsdefaults()
    {
        return (new PeHznHotineObliqueMercatorAzimuthCenter()).new PCSDefaults();
    }

    static PePCSInfoFunction pcsinfo()
    {
        return (new PeHznHotineObliqueMercatorAzimuthCenter()).new PCSInfo();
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

            // This write changes the caller's array. It must come before the call, since
            // PeHznHotine reads index 15 to pick the azimuth horizon.
            gcstoprm[15] = 0.0;
            horizon = PeHznHotine.horizonpcs().func(prjprms, gcstoprm);
            if (horizon != null)
            {
                // The forward projection's return value is not kept. The horizon is returned
                // holding the same coord array that was passed in, with size as the point count.
                PePrjHotineObliqueMercatorAzimuthCenter.fwd().func(
                    prjprms, gcstoprm, horizon[0].size, horizon[0].coord, null, null);
            }
            return horizon;
        }
    }

    final class PCSDefaults implements PePCSDefaultsFunction
    {
        public int func(PeParameter[] parameters)
        {
            // Fills slots 0, 1, 5, 10, 11 and 7, and returns 6, the number filled. Other slots are
            // left as given.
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
            // gcstoprm is passed as prms, so for code 43037 PeHznHotine reads prms[7] and prms[11]
            // from it.
            return PeHznHotine.pcsinfo().func(info,
                projected_coordinate_system, cs, unit_multiplier, gcstoprm);
        }
    }
}
