package com.esri.sde.sdk.sg;

import java.util.Arrays;
import java.util.Comparator;

class MIndex3M
{
  /*
   * Builds the shape graph index for an array of lines compared with the 3M
   * comparisons. Each line is stored with p1 not below p2, the lines are
   * sorted, lines occurring more than once are dropped when dissolving, and
   * every kept line is added again reversed. Unless linear is set, the lines
   * meeting at a node of more than two lines are ordered by angle.
   * Returns the number of indexed lines, or 0 when there are none or when
   * zero-length or coincident lines meet at a node.
   */

  static int SgsMLIndex3M(SgIntLineArray linearray, int lines, boolean linear, boolean dissolve)
  {
    SgIntLineArray line_array = new SgIntLineArray();

    SDELDEXArray base = new SDELDEXArray();

    SDELDEXArray ld = new SDELDEXArray();
    SDELDEXArray nextld = new SDELDEXArray();
    SDELDEXArray cline = new SDELDEXArray();
    SDELDEXArray lastld = new SDELDEXArray();

    SDEVECT[] vectors = new SDEVECT[100];

    SgIntLineArray ln = new SgIntLineArray();
    SgIntLine temp = new SgIntLine();
    int whichv;

    // A lines value of zero or a negative one produces an empty index.
    if (lines < 1)
    { // Do any lines exist?
      return 0;
    }

    line_array.wrap(linearray.array, 0);

    /*allocate space to place sorted lines*/
    base.wrap(new SDELDEX[line_array.length()], 0);
    // copy input lines to structure
    int k = line_array.length();
    while (--k >= 0)
    {
      base.array[k].line = line_array.get(k);
    }

    // init line table
    ln.wrap(line_array.array, lines); // last line
    ld.wrap(base.array, lines); // last ldex
    while (ln.ptr > 0)
    {
      ln.ptr--;
      ld.ptr--;
      // Each line is normalised so that p1 does not compare below p2. Type records whether the
      // original was flipped, with BACKWARD meaning flipped.
      if (Comps.SgsPComp3M(ln.get().p1, ln.get().p2) < 0)
      {
        //  flip direction
        temp = new SgIntLine(ln.get().p2, ln.get().p1);

        ld.array[ld.ptr].line = temp;
        ld.array[ld.ptr].type = SgComn.BACKWARD;
      }
      else
      {
        temp = new SgIntLine(ln.get().p1, ln.get().p2);
        ld.array[ld.ptr].line = temp;
        ld.array[ld.ptr].type = SgComn.FORWARD;
      }
      ld.get().used = false;
      ld.array[ld.ptr].node = false;
    }

    // sort the lines into linear index order
    Comparator lf3mComp = new Sgs_LF3MComp();
    Arrays.sort(base.array, 0, lines, lf3mComp);

    // compact the sorted lines, dropping repeated ones when dissolving
    lastld.wrap(ld.array, lines); // last ldex
    cline.wrap(ld.array, 0);
    nextld.wrap(ld.array, 0);

    int ptr, start;
    ptr = start = ld.ptr;
    nextld.ptr = ptr;
    cline.ptr = start;

    while (cline.ptr < lastld.ptr)
    {
      int runStart = cline.ptr;
      cline.ptr++;
      ld.ptr = runStart;

      while (cline.ptr < lastld.ptr && Comps.SgsLF3MComp(ld.get(), cline.get()) == 0)
      {
        cline.ptr++;
      }
      // With dissolve set, a line that appears two or more times is dropped entirely, so a shared
      // boundary disappears. Without dissolve every line is kept, duplicates included.
      if (!dissolve || cline.ptr - ld.ptr == 1)
      {
        // Lines are compacted in place toward the front. No copy is made while nothing has been
        // dropped yet.
        if (nextld.ptr < ld.ptr)
        {
          nextld.array[nextld.ptr] = ld.get();
        }

        nextld.ptr++;
      }
    }

    // total number of lines
    ld = base;
    // This counts each kept line twice, once as itself and once as the reversed copy added below.
    int total = (nextld.ptr - ld.ptr) * 2;

    if (total == 0)
    {
      // no lines remain
      return 0;
    }

    // reverse lines
    lastld.wrap(nextld.array, 0);
    lastld.ptr = nextld.ptr;

    while (ld.ptr < lastld.ptr)
    {
      nextld.array[nextld.ptr].line.p1 = ld.get().line.p2;
      nextld.array[nextld.ptr].line.p2 = ld.get().line.p1;
      nextld.array[nextld.ptr].type = ld.get().type == SgComn.BACKWARD ? SgComn.FORWARD : SgComn.BACKWARD;

      nextld.array[nextld.ptr].used = false;
      nextld.array[nextld.ptr].node = false;

      ld.ptr++;
      nextld.ptr++;
    }

    // sort the lines by their p2 point
    Comparator lb3mComp = new Sgs_LB3MComp();
    Arrays.sort(base.array, 0, total, lb3mComp);

    ld.wrap(base.array, 0);

    // number the lines
    int idx = 0;
    lastld.wrap(ld.array, total);
    while (ld.ptr < lastld.ptr)
    {
      ld.array[ld.ptr].index = idx;
      ld.ptr++;
      idx++;
    }

    nextld.wrap(base.array, 0);
    int sub_total;
    ld.wrap(nextld.array, 0);
    nextld.ptr = 0;
    while (nextld.ptr < lastld.ptr)
    {
      int runStart = nextld.ptr;
      nextld.ptr++;
      ld.ptr = runStart;
      while (nextld.ptr < lastld.ptr && Comps.SgsPComp3M(ld.get().line.p2, nextld.get().line.p2) == 0)
      { /* same p2 */
        nextld.ptr++;
      }

      sub_total = nextld.ptr - ld.ptr;
      // When exactly two lines meet at a point their indices are swapped. Following index then
      // steps through the vertex onto the other line.
      if (sub_total == 2)
      { // two lines: swap their indices
        idx = ld.get().index;
        ld.array[ld.ptr].index = ld.get(1).index;
        ld.array[ld.ptr + 1].index = idx;
      }
      else if (sub_total > 2 && linear == false)
      {
        SDEVECT[] vecs = vectors;
        int vecIdx = 0;

        for (cline.wrap(ld.array, 0), cline.ptr = ld.ptr; cline.ptr < nextld.ptr; cline.ptr++)
        {
          vecs[vecIdx] = new SDEVECT();
          vecs[vecIdx].ldex = cline.get().copy();
          double xd = cline.get().line.p1.x - cline.get().line.p2.x;
          double yd = cline.get().line.p1.y - cline.get().line.p2.y;
          if (xd == 0.0 && yd == 0.0)
          { //  check for zero-length lines
            return 0; //  return zero for error
          }
          vecs[vecIdx++].vector = Math.atan2(yd, xd);
        }

        // order the lines at the node by angle
        Comparator vComp3 = new Sgs_VComp3M();
        Arrays.sort(vectors, 0, sub_total, vComp3);

        vecs = vectors;
        vecIdx = 0;
        int lastVecIdx = vecIdx + sub_total - 1;

        for (; vecIdx < lastVecIdx; ++vecIdx)
        {
          // Two lines leaving at the same angle coincide, which makes the angular order ambiguous,
          // so indexing fails with 0.
          if (vecs[vecIdx].vector == vecs[vecIdx + 1].vector)
          {
            return 0;
          }
        }

        vecs = vectors;
        vecIdx = 0;
        lastVecIdx = vecIdx + sub_total;

        for (; vecIdx < lastVecIdx; ++vecIdx)
        {
          ld.array[ld.ptr++] = vecs[vecIdx].ldex;
        }

        ld.ptr -= sub_total;

        nextld.ptr--;
        whichv = ld.get().index;

        // rotate the indices by one place: each line takes the next one's, the last takes the first's
        ld.array = nextld.array;
        while (ld.ptr < nextld.ptr)
        {
          ld.array[ld.ptr].index = ld.get(1).index;
          ld.ptr++;
        }

        nextld.array[nextld.ptr].index = whichv;
        nextld.ptr++;
      }
    }

    // The lines are re-sorted into linear order before returning, since callers expect that order.
    Arrays.sort(base.array, 0, total, lf3mComp);

    // Successfully found some lines
    return total;
  }
  
}
