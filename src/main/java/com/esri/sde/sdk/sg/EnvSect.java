/*
 * Decides whether a feature relates to a search envelope under a numeric method code, returning 0
 * when it does not and a nonzero value otherwise. Point features, and some methods, are settled at
 * once. Other methods compare the two envelopes. The remaining cases turn the envelope into a
 * point, line or rectangle shape and pass it to SrchComp.SgsSrchComp, then map its result and mask
 * to the return value.
 */
package com.esri.sde.sdk.sg;

class EnvSect {

    static int SgsEnvSect(SE_FEATURESPEC csf, ENVELOPE env, int method) {
        SgShape feat = new SgShape();
        SgSimpleIntPoint[] ptarray = new SgSimpleIntPoint[5];
        ULONG rmask = new ULONG();
        int sc;
        int[][] sectdim = new int[3][3];
        ENVELOPE winrt;
        int featptIdx = 0;

        if (csf.feat.entity == 1)
        // point features are decided without a search
            return 1;

        // winrt is the feature's envelope, while feat.win is a copy of the search envelope, so
        // building the shape leaves env unchanged.
        winrt = csf.feat.win;
        feat.win = env.copy();
        // Cases that break, and any method not listed, go on to the shape search below; the others
        // return from the envelope test alone.
        switch (method) {
            case 0:
            case 13:
            case 1:
            case 16:
                /* decided by the envelopes alone */
                return 1;
            case 10:
                /* search env lies within the feature's env */
                if ((feat.win.minx >= winrt.minx) && (feat.win.maxx <= winrt.maxx) && (feat.win.miny >= winrt.miny) && (feat.win.maxy <= winrt.maxy))
                    break;
                else
                    return 0;

            // When the strict test fails, case 8 falls through to the case 11 test, so it can
            // still return 1 if the feature's envelope lies strictly inside.
            case 8:
                /* search env lies strictly within the feature's env */
                if ((feat.win.minx > winrt.minx) && (feat.win.maxx < winrt.maxx) && (feat.win.miny > winrt.miny) && (feat.win.maxy < winrt.maxy))
                    break;
                /* otherwise decided as for 11 */
            case 11:
                /* feature's env lies strictly within the search env */
                if ((winrt.minx > feat.win.minx) && (winrt.maxx < feat.win.maxx) && (winrt.miny > feat.win.miny) && (winrt.maxy < feat.win.maxy))
                    return 1;
                else
                    return 0;

            case 9:
                /* feature's env lies within the search env */
                if ((winrt.minx >= feat.win.minx) && (winrt.maxx <= feat.win.maxx) && (winrt.miny >= feat.win.miny) && (winrt.maxy <= feat.win.maxy))
                    return 1;
                else
                    return 0;

            case 12:
                /* search env lies strictly within the feature's env */
                if ((feat.win.minx > winrt.minx) && (feat.win.maxx < winrt.maxx) && (feat.win.miny > winrt.miny) && (feat.win.maxy < winrt.maxy))
                    break;
                else
                    return 0;

            case 15:
                /* are envelopes identical? */
                if ((feat.win.minx == winrt.minx) && (feat.win.maxx == winrt.maxx) && (feat.win.miny == winrt.miny) && (feat.win.maxy == winrt.maxy))
                    return 1;
                else
                    return 0;
        }

        // The envelope becomes one point when flat in both axes, a line from (minx, miny) to
        // (maxx, maxy) when flat in one axis, and a five-point ring otherwise. For example, env
        // (0, 0, 10, 0) gives the line (0, 0) to (10, 0).
        feat.pt = ptarray;
        feat.zpt = null;
        feat.pt[featptIdx] = new SgSimpleIntPoint();
        feat.pt[featptIdx].x = feat.win.minx;
        feat.pt[featptIdx].y = feat.win.miny;
        if ((feat.win.minx == feat.win.maxx) && (feat.win.miny == feat.win.maxy)) {
            feat.entity = 1;
            feat.numofpts = 1;

        } else if ((feat.win.minx == feat.win.maxx) || (feat.win.miny == feat.win.maxy)) {
            feat.entity = 4;
            feat.numofpts = 2;
            feat.pt[featptIdx + 1] = new SgSimpleIntPoint();
            feat.pt[featptIdx + 1].x = feat.win.maxx;
            feat.pt[featptIdx + 1].y = feat.win.maxy;

        } else {
            feat.entity = 8;
            feat.numofpts = 5;
            // The last vertex is the same object as the first, and the ring runs (minx, miny),
            // (maxx, miny), (maxx, maxy), (minx, maxy).
            feat.pt[featptIdx + 4] = feat.pt[featptIdx]; /* closed ring */
            feat.pt[featptIdx + 1] = new SgSimpleIntPoint();
            feat.pt[featptIdx + 2] = new SgSimpleIntPoint();
            feat.pt[featptIdx + 3] = new SgSimpleIntPoint();
            feat.pt[featptIdx + 1].x = feat.pt[featptIdx + 2].x = feat.win.maxx;
            feat.pt[featptIdx + 1].y = feat.win.miny;
            feat.pt[featptIdx + 3].x = feat.win.minx;
            feat.pt[featptIdx + 2].y = feat.pt[featptIdx + 3].y = feat.win.maxy;
        }

        // rmask receives a bit mask and sectdim a 3x3 table from the search.
        sc = SrchComp.SgsSrchComp(csf, feat, 6, rmask, sectdim, false);

        // A mask of exactly 32768, or a failed search, yields 0.
        if (((rmask.val == 32768) || (sc == SgException.SG_FAILURE)))
            return 0;

        if (sc == 0) {
            /* relation found only by touching */
            if (rmask.val == 36992) {
                // With the mask exactly 36992, methods 2 to 5 yield 0 and every other method
                // yields 4096; any other mask with sc equal to 0 yields 1.
                switch (method) {
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        return 0;
                    default:
                        return 4096;
                }
            }
            return 1;
        } else
            return sc;
    }
}
