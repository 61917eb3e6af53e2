/*
 * Registers the horizon and info handlers for projection code 43035. The geographic horizon comes
 * straight from PeHznHotineTwoPoint. The projected horizon sets gcstoprm[15] to 1 so that
 * PeHznHotine takes the same two-point path, then hands the traced points to the forward
 * projection of PePrjHotineObliqueMercatorTwoPointCenter. The defaults fill eight parameter slots,
 * and the info call is forwarded to PeHznHotine.
 */
package com.esri.sde.sdk.pe.engine;

final class PeHznHotineObliqueMercatorTwoPointCenter
{
    /**
     * Built at class initialization from the four factories below. The two null slots are left
     * empty for this code.
     */
    static PeHorzListEntry vector =
        new PeHorzListEntry(
            43035,
            horizongcs(),horizonpcs(),
            null,null,
            pcsdefaults(),pcsinfo());

    /**
     * A throwaway outer instance is created only because the handlers are inner classes.
     */
    static PeHorizonFunction horizongcs()
    {
        return (new PeHznHotineObliqueMercatorTwoPointCenter()).new GCSHorizon();
    }

    static PeHorizonFunction horizonpcs()
    {
        return (new PeHznHotineObliqueMercatorTwoPointCenter()).new PCSHorizon();
    }

    static PePCSDefaultsFunction pcsdefaults()
    {
        return (new PeHznHotineObliqueMercatorTwoPointCenter()).new PCSDefaults();
    }

    static PePCSInfoFunction pcsinfo()
    {
        return (new PeHznHotineObliqueMercatorTwoPointCenter()).new PCSInfo();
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

            // The nonzero value steers PeHznHotine to the two-point horizon. It is written into
            // the caller's array, so it must be set before the call.
            gcstoprm[15] = 1.0;
            horizon = PeHznHotine.horizonpcs().func(prjprms, gcstoprm);
            if (horizon != null)
            {
                // The forward projection's return value is not kept. The horizon is returned with
                // the same coord array and size that were passed to it.
                PePrjHotineObliqueMercatorTwoPointCenter.fwd().func(
                    prjprms, gcstoprm, horizon[0].size, horizon[0].coord, null, null);
            }
            return horizon;
        }
    }

    final class PCSDefaults implements PePCSDefaultsFunction
    {
        public int func(PeParameter[] parameters)
        {
            // Fills slots 0, 1, 5, 8, 9, 3, 4 and 11, and returns 8, the number filled. Slots 8,
            // 9, 3 and 4 are the indices PeHznHotine reads as f1, f2, l1 and l2.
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
            // gcstoprm is passed as prms. For code 43035, PeHznHotine uses prms[8], prms[9],
            // prms[3] and prms[4] to judge whether the central meridian is vertical.
            return PeHznHotine.pcsinfo().func(info,
                projected_coordinate_system, cs, unit_multiplier, gcstoprm);
        }
    }
}
