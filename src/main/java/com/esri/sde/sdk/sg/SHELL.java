package com.esri.sde.sdk.sg;

/**
SHELL structure.                                                  <p>
                                                                  <p>
typedef struct
{
     SE_SIMPLEINT* first,
                 * last;

     DPATH*      firstpath, * lastpath;
     GROUP*      firstgroup, * lastgroup;

     double      area;
     ENVELOPE    win;
     int32    partno;

     int32    shellno;
     SE_UINT16   type,
               state;
} SHELL;
 */

class SHELL {

    /*
    The first and last points of the shell.
    */
    SgSimpleIntPointArray first = new SgSimpleIntPointArray(),
        last = new SgSimpleIntPointArray();
    /*
    The following contain the start of the list of path
    structures. The lists are delimited by pointers to 0
    if there is only one path then all of the following
    are equal.
    */
    DPATHArray firstpath = new DPATHArray(), lastpath = new DPATHArray();
    /*
    The start of the list of groups in the shell.
    A group consists of a collection of paths which have the
    same direction. The groups alternate in direction with
    the first group having the same direction as the shell.
    */
    GROUPArray firstgroup = new GROUPArray(), lastgroup = new GROUPArray();

    /*
    The sum of the area of the paths, multiplied by two.
    */
    double area = 0.0;

    /*
    The envelope of the shell.
    */
    ENVELOPE win = new ENVELOPE();

    /*
    The part number, 1 for simple 1 ... n for multis.
    -n is given to out of bounds shells.
    */
    int partno = 0;

    /*
    The ordinal of the shell in the envelope
    */
    int shellno = 0;

    /*
    type is the overlap type with other shells.
    */
    short type = 0;

    /*
    The status of overlapping with other shells.
    */
    short state = 0;

} /* SHELL */
