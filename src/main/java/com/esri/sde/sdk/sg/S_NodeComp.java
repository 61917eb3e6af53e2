package com.esri.sde.sdk.sg;

import java.util.Comparator;

/**
Compare nodes by x, then by y.

    @param n1, The first node to be compared.
    @param n2, The second node to be compared.


     @return   If the spatial location of the nodes are the same then the functions
    returns <br>
    <OL START = 0>
    <LI>0</LI></OL>
    If a is before b then the function returns
    <OL START = -1>
    <LI>-1</LI></OL>
    Otherwise the  function returns
    <OL START = 0>
    <LI>+1.</LI></OL>
 */
final class S_NodeComp implements Comparator {

    /**
     * Nodes with null wrappers throw; equal coordinates give 0 whatever their array position.
     */
    @Override
    public int compare(Object n1, Object n2) {

        int i = -1;

        POLYNODE a = (POLYNODE) n1;
        POLYNODE b = (POLYNODE) n2;

        /*
        Ascending in x, then ascending in y.
        */
        if (a.node.get().x != b.node.get().x) {
            i = (a.node.get().x < b.node.get().x ? -1 : 1);
        }
        else {
            if (a.node.get().y != b.node.get().y) {
                i = (a.node.get().y < b.node.get().y ? -1 : 1);
            }
            else {
                i = 0;
            }
        }

        return i;

    } /* compare */

} /* class S_NodeComp */
