/*
 * Converts points in place between longitude/latitude and Stereographic x/y, either on a sphere
 * or, through the conformal latitude, on an ellipsoid. The constants generator precomputes k =
 * 2·a·k0. For a sphere it adds sin and cos of origin_lat; for an ellipsoid it adds the origin's
 * conformal latitude, that latitude's sine and cosine, scale terms and the conformal series. The
 * forward and inverse functions unpack this same layout. Each direction picks one of four cases by
 * origin_lat: equatorial (0), north polar (pi/2), south polar (-pi/2) or oblique. The static entry
 * registers all three functions at class load.
 */
package com.esri.sde.sdk.pe.engine;

/*
 * Holds the projection vector functions for a Stereographic projection: the forward and
 * inverse projection equations and the PCS constants generator.
 */

final class PePrjStereographic 
{

  static PeProjListEntry vector = null;

  static
  {
    vector = new PeProjListEntry(
        43026,
        "ESRI",
        "10.1.0",
        "Stereographic",
        fwd(),
        inv(),
        pcsconst()
      );
  }

  final class Forward implements PeProjectionFunction
  {

    public int func(double [] in_params, double [] params, int count, double [][] points,
                    int [] points_off, double [] pcs_constant)
    {
      int i;
      double k0;
      double semi_major, es;
      double  center_lon, origin_lat;
      double [] p=null;
      double lambda, phi, delta_lon;
      double ak=0, k=0, chi0;
      double sinx0=0, cosx0=0, cosb_over_w=0;
      double [] b = null;

      semi_major= in_params[0];
      es= in_params[1];
      k0 = params[5];
      origin_lat = params[6];
      center_lon = params[2];

      if(pcs_constant != null)
        p = pcs_constant;
      else
      {
        PeConstants c = pcsconst().func(in_params, params);
        if(c==null)
          return(0);
        p = c.getDvals();
        c.getIvals();
      }
      
      // Layout shared with PCSConstFunc. Sphere: [k, sin origin_lat, cos origin_lat]. Ellipsoid:
      // [k, sqrt(es), cos(origin_lat)/w, ak, chi0, sin chi0, cos chi0, series...]. So sinx0 and
      // cosx0 mean the origin latitude on a sphere but the origin's conformal latitude on an
      // ellipsoid.
      if(PeMacros.PE_SPHERE(es))
      {
        k = p[0];
        sinx0 = p[1];
        cosx0 = p[2];
      }
      else
      {
        k = p[0];
        ak = p[3];
        cosb_over_w=p[2];
        chi0 = p[4];
        sinx0 = p[5];
        cosx0 = p[6];
        // Entries from index 7 onward are the conformal series consumed by phi_to_chi_wconst.
        b = new double[p.length-7];
        System.arraycopy(p,7,b,0,p.length-7);
      }

      for(i=0;i<count;i++)
      {
        lambda = points[i][0];
        phi = points[i][1];
        delta_lon = PeMath.delta(lambda - center_lon);
        if(PeMacros.PE_SPHERE(es))
        {

          if(PeMacros.PE_EQ(origin_lat, 0.0))
          {
            double cosphi = Math.cos(phi);
            // Every branch recomputes k from p[0] rather than from the previous k, so overwriting
            // it here does not carry over between points.
            k = p[0]/(1.0 + Math.cos(delta_lon)*cosphi);
            points[i][0] = k*cosphi*Math.sin(delta_lon);
            points[i][1] = k*Math.sin(phi);
          }
          else if (PeMacros.PE_EQ(origin_lat,Math.PI / 2.0))
          {
				    // North polar: radius = k·tan(pi/4 − phi/2); phi = pi/2 gives 0, the origin,
				    // and phi = 0 gives tan(pi/4) = 1, a radius of 2·a·k0.
				    k = (p[0]*Math.tan((Math.PI / 4.0) - (phi/2.0)));
				    points[i][0] = k*Math.sin(delta_lon);
				    points[i][1] = -k*Math.cos(delta_lon);
          }
          else if (PeMacros.PE_EQ(origin_lat,-Math.PI / 2.0))
          {
				    // South polar mirrors the north: the tangent uses pi/4 + phi/2, and y is not
				    // negated.
				    k = (p[0]*Math.tan((Math.PI / 4.0) + (phi/2.0)));
				    points[i][0] = k*Math.sin(delta_lon);
				    points[i][1] = k*Math.cos(delta_lon);
          }
          else
          {
				    double sinphi, cosphi, coslamda, sinlamda;
				    sinphi = Math.sin(phi);
				    cosphi = Math.cos(phi);
				    sinlamda = Math.sin(delta_lon);
				    coslamda = Math.cos(delta_lon);
				    // Oblique sphere: the scale is 2·a·k0 divided by 1 plus the cosine of the
				    // angular distance from the origin, with that cosine expanded as sin·sin +
				    // cos·cos·cos(dlon).
				    k = p[0]/(1.0+(sinx0*sinphi)+(cosx0*cosphi*coslamda));
				    points[i][0] = k*cosphi*sinlamda;
				    points[i][1] = k*((cosx0*sinphi)-(sinx0*cosphi*coslamda));
          }
        }
        else
        {
          double sinchi, coschi, sinlam, coslam;
          double a, chi_lam, chi;

          // Work on the conformal sphere
          chi = PeMath3.phi_to_chi_wconst(es, phi, b);

          // The conformal latitude chi, obtained from the series b, stands in for phi so that the
          // sphere formulas apply; the polar cases also divide by ak.
          sinchi = Math.sin(chi);
          coschi = Math.cos(chi);

          if(PeMacros.PE_EQ(origin_lat, 0.0))
          {
            k = p[0]/(1.0 + Math.cos(delta_lon)*coschi);
            points[i][0] = k*coschi*Math.sin(delta_lon);
            points[i][1] = k*sinchi;
          }
          else if (PeMacros.PE_EQ(origin_lat,Math.PI / 2.0))
          {
				    k = (p[0]*Math.tan((Math.PI / 4.0) - (chi/2.0))) / ak;
				    points[i][0] = k*Math.sin(delta_lon);
				    points[i][1] = -k*Math.cos(delta_lon);
          }
          else if (PeMacros.PE_EQ(origin_lat,-Math.PI / 2.0))
          {
				    k = (p[0]*Math.tan((Math.PI / 4.0) + (chi/2.0))) / ak;
				    points[i][0] = k*Math.sin(delta_lon);
				    points[i][1] = k*Math.cos(delta_lon);
          }

          else
          {
            sinlam = Math.sin(delta_lon);
            coslam = Math.cos(delta_lon);
            // Oblique ellipsoid: the scale is p[0]·cos(origin_lat)/w divided by a·cos(chi0), where
            // a is the same 1 + cos(angular distance) term as on the sphere, built from conformal
            // latitudes.
            chi_lam = p[0]*cosb_over_w;
            a = 1.0 + (sinx0*sinchi) + (cosx0*coschi*coslam);
            k = chi_lam / (a*cosx0);
            points[i][0] = k*coschi*sinlam;
            points[i][1] = ((cosx0*sinchi) - (coslam*(sinx0*coschi)))*k;
          }
        }
      }
      // Returns count after every point has been transformed in place.
      return(i);
    }

  }

  final class Inverse implements PeProjectionFunction
  {
    public int func(double [] in_params, double [] params, int count,
                    double [][] points, int [] points_off, double [] pcs_const)
    {
      int i;
      double k0;
      double semi_major, es;
      double center_lon, origin_lat;
      double [] p=null;
      double x, y;
      double rho=0, c;
      double ak=0, k=0, chi0;
      double sinx0=0, cosx0=0, cosb_over_w=0;
      double [] b = null;
      double cosc, sinc;

      semi_major= in_params[0];
      es= in_params[1];
      k0 = params[5];
      origin_lat = params[6];
      center_lon = params[2];

      if(pcs_const != null)
        p= pcs_const;
      else
      {
        PeConstants constants = pcsconst().func(in_params, params);
        if(constants==null)
          return(0);
		    p= constants.getDvals();
		    constants.getIvals();
      }
      
      if(PeMacros.PE_SPHERE(es))
      {
        k = p[0];
        sinx0 = p[1];
        cosx0=p[2];
      }
      else
      {
        k = p[0];
        ak = p[3];
        cosb_over_w = p[2];
        chi0 = p[4];
        sinx0 = p[5];
        cosx0 = p[6];
        b =new double[p.length-7];
        System.arraycopy(p,7,b,0,p.length-7);
      }
      for(i=0;i<count;i++)
      {
        x = points[i][0];
        y = points[i][1];
        // rho, from zabs(x, y), together with k gives the angle c = 2·atan(rho/k), which undoes
        // the forward scaling.
        rho = PeMath2.zabs(x,y);
        if(PeMacros.PE_SPHERE(es))
        {
          c = 2.0*Math.atan(rho/k);
          cosc = Math.cos(c);
          sinc = Math.sin(c);
          // A zero rho is the projection origin: it yields origin_lat and a longitude offset of 0,
          // and it also avoids dividing y by rho below.
          if(PeMacros.PE_EQ(rho, 0.0))
          {
            points[i][1] = origin_lat;
            points[i][0] = 0.0;
          }

          else if(PeMacros.PE_EQ(origin_lat, 0.0))
          {
            points[i][1] = Math.asin((y/rho)*sinc);
            points[i][0] = Math.atan2((x*sinc),(rho*cosc));
          }
          else if(PeMacros.PE_EQ(origin_lat,Math.PI / 2.0))
          {
            // North polar: latitude is asin(cos c); for rho = k, c = 2·atan(1) = pi/2 and latitude
            // is 0, matching the forward trace.
            points[i][1] = Math.asin(cosc);
				    points[i][0] = Math.atan2(x,-y);
          }
          else if(PeMacros.PE_EQ(origin_lat,-Math.PI / 2.0))
          {
            points[i][1] = -Math.asin(cosc);
				    points[i][0] = Math.atan2(x,y);
          }

          else
          {
            points[i][1] = Math.asin((cosc*sinx0) + ((y/rho)*sinc*cosx0));
            points[i][0] = Math.atan2((x*sinc),((rho*cosc*cosx0) - (y*sinc*sinx0)));
          }
          // Adding center_lon back and wrapping with delta turns the offset into an absolute
          // longitude; for rho = 0 this gives delta(center_lon).
          points[i][0] = PeMath.delta(points[i][0] + center_lon);
        }

        else
        {
          double chi;
          if(PeMacros.PE_EQ(rho, 0.0))
          {
            points[i][1] = origin_lat;
            points[i][0] = 0.0;
          }

          else if(PeMacros.PE_EQ(origin_lat, 0.0))
          {
            c = 2.0*Math.atan(rho/k);
            sinc = Math.sin(c);
            cosc = Math.cos(c);
            chi = Math.asin((y/rho)*sinc);
            points[i][1] = PeMath3.chi_to_phi_wconst(es, chi, b);
            points[i][0]= Math.atan2(x*sinc,rho*cosc);
          }
          else if(PeMacros.PE_EQ(origin_lat,Math.PI / 2.0))
          {
            // rho/k*ak evaluates as (rho/k)·ak, undoing the forward division by ak before the
            // conformal latitude is turned back into phi.
            chi = (Math.PI / 2.0) - (2.0*Math.atan(rho/k*ak));
            points[i][1] = PeMath3.chi_to_phi_wconst(es, chi, b);
				    points[i][0] = Math.atan2(x,-y);
          }
          else if(PeMacros.PE_EQ(origin_lat,-Math.PI / 2.0))
          {
            chi = (Math.PI / 2.0) - (2.0*Math.atan(rho/k*ak));
            // South polar uses the same chi as the north polar case and negates the resulting
            // latitude.
            points[i][1] = -PeMath3.chi_to_phi_wconst(es, chi, b);
				    points[i][0] = Math.atan2(x,y);
          }
          else
          {
            // This c inverts the oblique forward scale by dividing rho·cos(chi0) by
            // k·cos(origin_lat)/w.
            c = 2.0*Math.atan((rho*cosx0)/(k*cosb_over_w));
            cosc = Math.cos(c);
            sinc = Math.sin(c);
            chi = Math.asin((cosc*sinx0)+((y/rho)*sinc*cosx0));
            points[i][1] = PeMath3.chi_to_phi_wconst(es, chi, b);
            points[i][0] = Math.atan2(x*sinc,((rho*cosc*cosx0) - (y*sinc*sinx0)));
          }
          points[i][0] = PeMath.delta(points[i][0] + center_lon);			
        }
      }

      return(i);
    }
  }

  final class PCSConstFunc implements PePCSConstFunction
  {
    public PeConstants func(double [] in_params, double [] params)
    {
      double []b;
      double k0, k;
      double semi_major = in_params[0];
      double es = in_params[1];
      k0 = params[5];
      double origin_lat = params[6];
      int dvals_length;

      b=null;

      if (PeMacros.PE_SPHERE(es)) 
      {
        dvals_length = 3;
      }
      else 
      {
        dvals_length = 25;
      }
      PeConstants c = new PeConstants();
      c.ivals = new int[2];
      c.dvals = new double[dvals_length];
      // ivals[1] records the dvals length: 3 for a sphere or 25 for an ellipsoid.
      c.ivals[0] = 2;
      c.ivals[1] = dvals_length; 

      // k = 2·a·k0 is the scale shared by every case; for a = 1 and k0 = 1 it is 2.
      k = 2.0*semi_major*k0;

      if(PeMacros.PE_SPHERE(es))
      {
        // Order: k, sin(origin_lat), cos(origin_lat)
        c.dvals[0] = k;
        c.dvals[1] = Math.sin(origin_lat);
        c.dvals[2]= Math.cos(origin_lat);
      }
      else
      {
        double cos_over_w, chi0;
        double ak, sinchi0;
        double coschi0;
        double []b1;

        double es_sqrt= Math.sqrt(es);
        double alps1 = 1.0 + es_sqrt;
        double alps2 = 1.0 - es_sqrt;
        // ak = sqrt((1+e)^(1+e)·(1−e)^(1−e)) with e = sqrt(es); the polar ellipsoid cases divide
        // by this factor.
        ak = Math.sqrt(Math.pow(alps1, alps1)*Math.pow(alps2,alps2));
        cos_over_w = Math.cos(origin_lat)/PeMath.w(es,origin_lat);
        // b receives the 18 conformal series terms; it feeds phi_to_chi_wconst to compute chi0 and
        // is then copied into dvals from index 7.
        b = new double[c.dvals.length-7];
        PeMath3.chi_conformal_constants(es, b, 0);
        b1=b;

        chi0 = PeMath3.phi_to_chi_wconst(es, origin_lat, b);
        sinchi0 = Math.sin(chi0);
        coschi0 = Math.cos(chi0);

        c.dvals[0] = k;
        c.dvals[1] = es_sqrt;
        c.dvals[2] = cos_over_w;
        c.dvals[3] = ak;
        c.dvals[4] = chi0;
        c.dvals[5] = sinchi0;
        c.dvals[6] = coschi0;

        // Conformal latitude series follows the fixed constants
        System.arraycopy(b1,0,c.dvals,7,b1.length);
      }
        return(c);
    }
  }

  /**
   * Inner classes need an enclosing instance, so each factory builds a new PePrjStereographic.
   */
  static PeProjectionFunction fwd()
  { return (new PePrjStereographic()).new Forward(); }

  static PeProjectionFunction inv()
  { return (new PePrjStereographic()).new Inverse(); }

  static PePCSConstFunction pcsconst()
  { return (new PePrjStereographic()).new PCSConstFunc(); }
}
