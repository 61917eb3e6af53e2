package com.esri.sde.sdk.sg;

import java.util.Comparator;

/**
Compare nodes by their position in the node array.

    @param n1, The first node to be compared.
    @param n2, The second node to be compared.


     @return   If a is before b then the function returns
    <OL START = -1>
    <LI>-1</LI></OL>
    Otherwise the  function returns
    <OL START = 0>
    <LI>+1.</LI></OL>
 */
final class S_NodeComp2 implements Comparator {
    
    /**
     * Orders by position in the shared node array. Because this never returns 0, a node compared
     * with itself gives 1, which breaks the Comparator contract for identical entries.
     */
    @Override
    public int compare(Object n1, Object n2) {
        
        int i = -1;
        
        POLYNODE a = (POLYNODE) n1;
        POLYNODE b = (POLYNODE) n2;
        
        
        /*
        The order they were created in.
        */
        i = (a.node.ptr < b.node.ptr ? -1 : 1);
        
        return i;
        
    } /* compare */
    
} /* class S_NodeComp2 */
