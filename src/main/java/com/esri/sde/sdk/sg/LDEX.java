/*
 * Holds a line with an index and four boolean flags, and offers two ways to duplicate a record.
 */
package com.esri.sde.sdk.sg;

class LDEX implements Cloneable {

    SgSimpleIntLine line;
    int index;
    boolean type;
    boolean used;
    boolean node;
    boolean not_used;

    LDEX()
    {
        line = new SgSimpleIntLine();
        index = 0;
        type = false;
        used = false;
        node = false;
        not_used = false;
    }

    LDEX(SgSimpleIntLine line, int index, boolean type, boolean used, boolean node, boolean not_used)
    {
        this.line = line;
        this.index = index;
        this.type = type;
        this.used = used;
        this.node = node;
        this.not_used = not_used;
    }

    /**
     * Shallow copy through Object.clone. The catch would return null, but it cannot fire because
     * the class implements Cloneable.
     */
    protected Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * The new record shares this record's line object, so changes to that line show through both
     * records.
     */
    LDEX copy()
    {
        LDEX newval = new LDEX (line, index, type, used, node, not_used);
        return newval;
    }
}
