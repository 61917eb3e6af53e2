package com.esri.sde.sdk.sg;

import java.util.Arrays;
import java.util.Comparator;

class MLIndex
{

  /*
   * Builds the shape graph index for an array of lines. Each line is stored
   * with p1 not below p2, the lines are sorted, lines occurring more than once
   * are dropped when dissolving, and every kept line is added again reversed.
   * Unless linear is set, the lines meeting at a node of more than two lines
   * are ordered by angle. The indexed lines are written back to linearray.
   * Returns the number of indexed lines, or 0 when there are none or when
   * zero-length or coincident lines meet at a node.
   */

  static int SgsMLIndex(LDEXArray base, SgSimpleIntLineArray linearray, int lines, boolean linear, boolean dissolve)
  {
    LDEXArray ld = new LDEXArray();
    LDEXArray nextld = new LDEXArray();
    LDEXArray cline = new LDEXArray();
    LDEXArray lastld = new LDEXArray();

    VECT[] vectors = new VECT[100];

    SgSimpleIntLineArray ln = new SgSimpleIntLineArray();
    SgSimpleIntLine temp;
    int whichv;

    if (lines < 1)
    { // Do any lines exist?
      return 0;
    }
    // init line table
    ln.wrap(linearray.array, lines); // last line
    ld.wrap(base.array, lines); // last ldex
    while (ln.ptr > 0)
    {
      ln.ptr--;
      ld.ptr--;
      // Each line is normalised so that p1 does not compare below p2. Type records whether the
      // original was flipped, with BACKWARD meaning flipped.
      if (Comps.SgsPComp(ln.get().p1, ln.get().p2) < 0)
      {
        //  flip direction
        temp = new SgSimpleIntLine();
        temp.p1 = ln.get().p2.copy();
        temp.p2 = ln.get().p1.copy();
        ld.array[ld.ptr].line = temp.copy();
        ld.array[ld.ptr].type = SgComn.BACKWARD;
      }
      else
      {
        temp = ln.get().copy();
        ld.array[ld.ptr].line = temp.copy();
        ld.array[ld.ptr].type = SgComn.FORWARD;
      }
      ld.array[ld.ptr].node = false;
      ld.array[ld.ptr].used = false;
    }

    // sort the lines into linear index order
    Comparator lfComp = new Sgs_LFComp();
    Arrays.sort(base.array, 0, lines, lfComp);

    // compact the sorted lines, dropping repeated ones when dissolving

    lastld.wrap(ld.array, ld.ptr + lines);
    nextld.wrap(ld.array, ld.ptr);
    cline.wrap(nextld.array, nextld.ptr);
    while (cline.ptr < lastld.ptr)
    {
      ld.wrap(cline.array, cline.ptr);
      cline.ptr++;

      while (cline.ptr < lastld.ptr && Comps.SgsLFComp(ld.get(), cline.get()) == 0)
      {
        cline.ptr++;
      }
      // With dissolve set, a line that appears two or more times is dropped entirely. For example
      // three copies of a line leave none, because the run length is 3 and not 1.
      if (!dissolve || cline.ptr - ld.ptr == 1)
      {
        if (nextld.ptr < ld.ptr)
        {
          nextld.array[nextld.ptr] = ld.get().copy();
        }

        nextld.ptr++;
      }
    }

    // total number of lines
    ld.wrap(base.array, 0);
    // This doubles the count because every kept line gets a reversed partner. For example 3 kept
    // lines give a total of 6.
    int total = (nextld.ptr - ld.ptr) * 2;

    if (total == 0)
    {
      // no lines remain
      return 0;
    }

    // reverse lines
    lastld.wrap(nextld.array, nextld.ptr);

    // This appends the reversed copies after the kept lines. Each copy has its endpoints swapped
    // and its type flipped.
    while (ld.ptr < lastld.ptr)
    {
      nextld.array[nextld.ptr] = new LDEX();
      nextld.array[nextld.ptr].line.p1 = ld.get().line.p2;
      nextld.array[nextld.ptr].line.p2 = ld.get().line.p1;
      nextld.array[nextld.ptr].type = ld.get().type == SgComn.BACKWARD ? SgComn.FORWARD : SgComn.BACKWARD;

      nextld.get().used = false;
      nextld.get().node = false;

      ld.ptr++;
      nextld.ptr++;
    }

    // sort the lines by their p2 point
    Comparator lbComp = new Sgs_LBComp();
    Arrays.sort(base.array, 0, total, lbComp);

    ld.wrap(base.array, 0);

    // number the lines
    int idx = 0;
    lastld.wrap(ld.array, ld.ptr + total);
    while (ld.ptr < lastld.ptr)
    {
      ld.array[ld.ptr].index = idx;
      ld.ptr++;
      idx++;
    }

    nextld.wrap(base.array, 0);
    int sub_total;
    while (nextld.ptr < lastld.ptr)
    {
      ld.wrap(nextld.array, nextld.ptr);
      nextld.ptr++;
      while (nextld.ptr < lastld.ptr && Comps.SgsPComp(ld.get().line.p2, nextld.get().line.p2) == 0)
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
        VECT[] vecs = vectors;
        int vecIdx = 0;

        for (cline.wrap(ld.array, ld.ptr); cline.ptr < nextld.ptr; cline.ptr++)
        {
          vecs[vecIdx] = new VECT();
          vecs[vecIdx].ldex = cline.get().copy();
          double xd = cline.get().line.p1.x - cline.get().line.p2.x;
          double yd = cline.get().line.p1.y - cline.get().line.p2.y;
          // A zero-length line has no direction, so the angle at the node cannot be found and
          // indexing fails with 0.
          if (xd == 0.0 && yd == 0.0)
          { //  check for zero-length lines
            return 0; //  return zero for error
          }
          vecs[vecIdx++].vector = Math.atan2(yd, xd);
        }
        // order the lines at the node by angle
        Comparator vComp = new Sgs_VComp();
        Arrays.sort(vectors, 0, sub_total, vComp);

        vecs = vectors;
        vecIdx = 0;
        int lastVecIdx = vecIdx + sub_total - 1;

        for (; vecIdx < lastVecIdx; ++vecIdx)
        {
          // Equal angles mean the lines coincide, which makes the order ambiguous, so indexing
          // fails with 0.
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
        while (ld.ptr < nextld.ptr)
        {

          ld.array[ld.ptr].index = ld.get(1).index;
          ld.ptr++;
        }

        nextld.array[nextld.ptr].index = whichv;
        nextld.ptr++;

      }
    }

    Arrays.sort(base.array, 0, total, lfComp);

    // linearray is replaced by a new array of size total that holds the normalised lines in linear
    // order.
    linearray.array = new SgSimpleIntLine[total];
    int k = total;
    while (--k >= 0)
    {
      linearray.array[k] = base.array[k].line.copy();
    }

    // Successfully found some lines
    return total;
  }  
}
