/*
 * Offset-point record whose clone and copy build the same field-by-field duplicate.
 */
package com.esri.sde.sdk.sg;

class OFFSETPT implements Cloneable {
    int key;
    double radius;
    SgSimpleIntPoint pt;
    int centerpoint;
    short connection;
    short edge_point;
    @Override
    protected Object clone () {
        OFFSETPT newpt = new OFFSETPT();
        newpt.key = this.key;
        newpt.radius = this.radius;
        // pt goes through its own copy() while the other fields are assigned directly, so a null
        // pt makes both methods throw NullPointerException.
        newpt.pt = this.pt.copy();
        newpt.centerpoint = this.centerpoint;
        newpt.connection = this.connection;
        newpt.edge_point = this.edge_point;
        return newpt;
    }

    OFFSETPT copy () {
        OFFSETPT newpt = new OFFSETPT();
        newpt.key = this.key;
        newpt.radius = this.radius;
        newpt.pt = this.pt.copy();
        newpt.centerpoint = this.centerpoint;
        newpt.connection = this.connection;
        newpt.edge_point = this.edge_point;
        return newpt;
    }
}
