/*
 * Converts points in place between longitude/latitude and Sinusoidal x/y, on a sphere or an
 * ellipsoid chosen by PE_SPHERE(es). The static registry entry bundles a forward function, an
 * inverse function and a constants generator. Both projection functions take precomputed
 * constants, or build them with the generator when pcs_const is null. For an ellipsoid those
 * constants hold the rectifying radius followed by its latitude series, which both directions
 * split apart before looping over the points.
 */
package com.esri.sde.sdk.pe.engine;

/*
 * Holds the projection vector functions for a Sinusoidal projection: the forward and
 * inverse projection equations and the PCS constants generator.
 */

final class PePrjSinusoidal
{
  static PeProjListEntry vector = null;

  /**
   * Runs once at class load, so the entry exists before any caller reads vector.
   */
  static
  {
    vector = new PeProjListEntry(
        43008,
        "ESRI",
        "10.1.0",
        "Sinusoidal",
        fwd(),
        inv(),
        pcsconst()
    );
  }

  final class Forward implements PeProjectionFunction 
  {

    public int func(double[] in_params, double[] params, int count,
          double[][] points, int[] points_off, double[] pcs_const)
    {
      int i;
      double semi_major;
      double es;
      double center_lon;
      double [] p = null;
      double lambda, phi, delta_lon;
      double rect_r=0;

      semi_major= in_params[0];
      es= in_params[1];
      center_lon = params[2];

      if(pcs_const != null)
        p = pcs_const;
      else
      {
        PeConstants c = pcsconst().func(in_params, params);
        if(c==null)
          return(0);
		    p= c.getDvals();
		    c.getIvals();	
      }

      // Ellipsoid constants: rectifying radius followed by the rectifying latitude series
      double [] mu = null;
      // Spheres get no constants, so p is only unpacked here; p[0] is split off from the series in
      // p[1..], which is the form phi_to_mu_wconst expects.
      if(!PeMacros.PE_SPHERE(es))
      {
        rect_r = p[0];
        mu = new double[p.length-1];
        System.arraycopy(p,1,mu,0,p.length-1);
      }

      for(i=0;i<count;i++)
      {
        lambda = points[i][0];
        phi = points[i][1];
        // Longitude is taken relative to the central meridian and wrapped by delta before it is
        // scaled.
        delta_lon = PeMath.delta(lambda - center_lon);
        if(PeMacros.PE_SPHERE(es))
        {
          // Sphere case: x = dlon·a·cos(phi) and y = a·phi; for a = 6378137, phi = 0 and dlon = 1
          // rad this gives x = 6378137 and y = 0.
          points[i][0] = delta_lon*semi_major*Math.cos(phi);
          points[i][1] = phi*semi_major;
        }
        else
        {
          points[i][0] = delta_lon*PeMath.n(semi_major,es,phi)*Math.cos(phi);
          points[i][1] = rect_r*PeMath3.phi_to_mu_wconst(es, phi, mu);
        }
      }
      // i equals count here, and every point has been overwritten in place.
      return(i);
    }
  }

  final class Inverse implements PeProjectionFunction 
  {
    public int func(double [] in_params, double [] params, int count,
        double [][] points, int [] points_off, double [] pcs_const)
    {
      int i;
      double semi_major;
      double es;
      double center_lon;
      double [] p = null;
      double lambda, phi;
      double mu_over_r=0;
      double [] mu = null;

		  semi_major= in_params[0];
      es= in_params[1];
		  center_lon = params[2];
		
      if(pcs_const != null)
        p = pcs_const;
      else
      {
        PeConstants c = pcsconst().func(in_params, params);
        if(c==null)
          return(0);
        p = c.getDvals();
        c.getIvals();
      }
      if(!PeMacros.PE_SPHERE(es))
      {
        mu_over_r = p[0];
        mu=new double[p.length-1];
        System.arraycopy(p,1,mu,0,p.length-1);
      }

      for(i=0;i<count;i++)
      {
        lambda = points[i][0];
        phi = points[i][1];
        if(PeMacros.PE_SPHERE(es))
        {
          phi = points[i][1]/semi_major;
          // At a pole cos(phi) is zero, so longitude is fixed at 0 rather than dividing by it.
          if(PeMacros.PE_EQ(PeMacros.PE_ABS(phi), Math.PI / 2.0))
          {
            lambda = 0.0;
          }
          else
          {
            lambda = points[i][0]/(semi_major*Math.cos(phi));
          }
        }
        else
        {
          // Dividing y by p[0], the rectifying radius stored by PCSConstFunc, recovers the
          // rectifying latitude, which the series then turns back into phi.
          phi = PeMath3.mu_to_phi_wconst(es, points[i][1]/mu_over_r, mu);
          if (PeMacros.PE_EQ(PeMacros.PE_ABS(phi), Math.PI / 2.0)) {
            lambda = 0.0;
          } else {
            lambda = points[i][0] /
                (PeMath.n(semi_major, es, phi) * Math.cos(phi));
          }
        }
        // A longitude just beyond ±pi but within PE_EQ of it is pulled back to exactly pi with its
        // own sign before the central meridian is added.
        if((PeMacros.PE_ABS(lambda) > Math.PI) && (PeMacros.PE_EQ(PeMacros.PE_ABS(lambda), Math.PI)))
          lambda = PeMacros.PE_SGN(Math.PI, lambda);

        points[i][0]= PeMath.delta(lambda+center_lon);
        points[i][1]=phi;
      }

      return(i);
    }	
  }

  final class PCSConstFunc implements PePCSConstFunction
  {
    public PeConstants func(double [] in_params, double [] params)
    {
      double rectifying_r;
      double []b;
      double semi_major = in_params[0];
      double es = in_params[1];
      PeConstants c = new PeConstants();
      // Sphere projections read no constants, so both arrays stay null.
      if(PeMacros.PE_SPHERE(es))
      {
       c.ivals=null;
       c.dvals=null;
      }
      else
      {	
        // dvals holds the rectifying radius at index 0 and the 18 series terms from
        // mu_rectifying_constants at 1..18; ivals[1] records that length.
        c.ivals=new int[2];
        c.dvals=new double[19];
        c.ivals[0]=2;
        c.ivals[1]=19;
        c.dvals[0] = rectifying_r = PeMath.rect_r(semi_major,es);
        b = new double[(int)(c.dvals.length)-1];
        PeMath3.mu_rectifying_constants(es, b, 0);
        System.arraycopy(b,0,c.dvals,1,b.length);
      }
      return(c);
    }
  }

  static PeProjectionFunction fwd() 
  { return (new PePrjSinusoidal()).new Forward(); }

  static PeProjectionFunction inv() 
  { return (new PePrjSinusoidal()).new Inverse(); }

  static PePCSConstFunction pcsconst() 
  { return (new PePrjSinusoidal()).new PCSConstFunc(); }
  
}
