package com.esri.sde.sdk.sg;

/**
 * Template  Vector structure.<p>
 *
 * This structure holds the sine, cosine and integer length of <p>
 * a <B> Template  Ray </B>. Unlike the vector between two points <p>
 * the integer length <B>Rayvalue</B> of the vector <p>
 * can be 0, ie the starting point equals the end point. <p>
 *
 * typedef struct <p>
 * {                   <p>
 *     double  sine;   <p>
 *     double  cosine; <p>
 *     unsigned int  Rayvalue;  <p>
 * } SE_TEMPLATE_VECTOR; <p>
 *
 **/

class SE_TEMPLATE_VECTOR {

    /**
     * The sine of the angle. <p>
     **/
    double sine;

    /**
     * The cosine of the angle. <p>
     **/
    double cosine;
    
    /**
     * The length of the <B>Template  Ray</B>. <p>
     **/
    int rayvalue;

 }
