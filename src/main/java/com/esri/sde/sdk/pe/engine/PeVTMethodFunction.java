package com.esri.sde.sdk.pe.engine;

/**
* PeVTMethodFunction is an interface that provides vertical transformation capabilities and
* needs to be implemented. 
*/
interface PeVTMethodFunction {
/**
* Performs vertical datum conversion forward or inverse.
**/
int func(double[] point,
         double   lon,
         double   lat,
         double   height,
         double   offset,
         double[] parms,
         String   auth,
         int[]    use,
         float[]  incount,
         double[] gridTable,
         int      count,
         double[][] gridTable2,
         double[] gSize);

}
