/*
 * Numeric helpers for a map projection engine, all static and stateless. Jacobian elliptic
 * functions sn, cn and dn are built from the arithmetic-geometric mean in agm followed by a
 * downward recurrence on the amplitude. The Carlson integrals rf and rd give complete and
 * incomplete elliptic integrals of the first and second kind. Complex arithmetic comes in two
 * forms: PeDComplex objects returned as new instances, and real/imaginary pairs written into
 * caller-supplied one-element arrays. Complex elliptic functions combine real-argument results at
 * parameter m and at 1-m over the shared denominator c2*c2+m*s1*s1*s2*s2.
 */
package com.esri.sde.sdk.pe.engine;

final class PeMath2
{
/**
 * Values for the normal_direction argument of plane_equation_coefficients, which only tests that
 * argument against zero and takes the sign of other values.
 */
static final int PE_NORMAL_DIR_RIGHT_HAND_RULE=0;
static final int PE_NORMAL_DIR_AWAY_FROM_ORIGIN=1;
static final int PE_NORMAL_DIR_TOWARD_ORIGIN=-1;

// Arithmetic-geometric mean sequences; returns the index at which c[] became negligible
static int agm(double[] a, double[] b, double[] c, int n)
{
	// The caller seeds index 0, and every array must hold at least n entries. a and b move
	// together and c is half their gap. For m=0.5 the seeds are (1, 0.7071, 0.7071), so a1=0.8536,
	// b1=0.8409 and c1=0.1464. Because k starts at 1, the index returned is at least 1.
	for (int k=1; k<n; k++)
	{
		a[k]=(a[k-1]+b[k-1])/(double)2;
		b[k]=Math.sqrt(a[k-1]*b[k-1]);
		c[k]=(a[k-1]-b[k-1])/(double)2;
		if (PeMacros.PE_ABS(c[k])<epsilon)
			return k;
	}
	// Reached when c never dropped below epsilon, so the arrays are filled through n-1.
	return n-1;
}

static double cn(double u, double m)
{
	double[] a=new double[50];
	double[] b=new double[50];
	double[] c=new double[50];
	double[] phi=new double[50];
	a[0]=(double)1;
	b[0]=Math.sqrt((double)1-m);
	c[0]=Math.sqrt(m);
	int N=agm(a,b,c,50);
	// The amplitude at the last AGM index is 2^N*a[N]*u, and the loop halves it back down to
	// phi[0]. For m=0 the seeds are (1,1,0), agm returns 1, phi1=2u and phi0=u, so the result is
	// cos(u).
	phi[N]=Math.pow((double)2,N)*a[N]*u;
	for (int k=N; k>0; k--)
		phi[k-1]=((double)0.5)*(phi[k]+Math.asin(c[k]/a[k]*Math.sin(phi[k])));
	return Math.cos(phi[0]);
}

static double cos(double x)
{
	// cos is even, so only the magnitude of the PeMath.delta result is needed. Angles PE_EQ to
	// pi/2 or pi return an exact 0 or -1 rather than the rounded Math.cos value.
	x=PeMacros.PE_ABS(PeMath.delta(x));
	if (PeMacros.PE_EQ(x,Math.PI/2))
		return ZERO;
	if (PeMacros.PE_EQ(x,Math.PI))
		return NEG_ONE;
	return Math.cos(x);
}

static double dcomp_abs(PeDComplex p)
{
	double t,u,x,y;

	// This is a scaled hypotenuse: the smaller part is divided by the larger, so t<=1 and squaring
	// cannot overflow. For 3+4i, t=0.75 and u=4*sqrt(1.5625)=5. A zero input takes the else branch
	// and avoids 0/0.
	x=PeMacros.PE_ABS(p.real);
	y=PeMacros.PE_ABS(p.imag);
	if ((x+y)!=(double)0)
		{if (x>y)
			{t=y/x;
			u=x*Math.sqrt((double)1+t*t);
			}
		else
			{t=x/y;
			u=y*Math.sqrt((double)1+t*t);
			}
		}
	else
		u=(double)0;
	return u;
}

static PeDComplex dcomp_add(PeDComplex z, PeDComplex w)
{
	PeDComplex c=new PeDComplex();
	c.real= z.real+w.real;
	c.imag= z.imag+w.imag;
	return c;
}

static double dcomp_arg(PeDComplex p)
{
	// The origin is given the argument 0.
	if (p.real!=(double)0 || p.imag!=(double)0)
		return Math.atan2(p.imag,p.real);
	else
		return (double)0;
}

static PeDComplex dcomp_asin(PeDComplex z)
{
	PeDComplex u = new PeDComplex(), w= new PeDComplex();

	// Computes asin z = -i*log(iz + sqrt(1-z^2)). u starts as 1-z^2, and -y+ix is iz. Multiplying
	// the log by -i swaps its parts and negates the new imaginary one.
	u.real= (double)1 - z.real*z.real + z.imag*z.imag;
	u.imag= -  (double)2 *z.real*z.imag;
	u = dcomp_sqrt(u);
	u.real= -z.imag + u.real; u.imag= z.real + u.imag;
	u = dcomp_log(u);
	w.real=u.imag; w.imag=-u.real;
	return w;
}

static PeDComplex dcomp_atan(PeDComplex z)
{
	PeDComplex w=new PeDComplex();
	double x2,y,d;

	// The real part is half of atan2(2x, 1-|z|^2). The ratio (d+y)/(d-y) equals
	// (x^2+(y+1)^2)/(x^2+(y-1)^2), so at z=i the imaginary part is infinite.
	x2=z.real*z.real + z.imag*z.imag;
	y=(double)2*z.imag;
	w.real=(double)0.5*Math.atan2((double)2*z.real,(double)1-x2);
	d=x2+(double)1;
	w.imag=(double).25*Math.log((d+y)/(d-y));
	return w;
}

static PeDComplex dcomp_atanh(PeDComplex z)
{
	PeDComplex x,w,t;

	x = new PeDComplex(); w = new PeDComplex();

	// Uses atanh z = -i*atan(iz), where iz = -y + ix.
	x.real= -z.imag;
	x.imag= z.real;
	t = dcomp_atan(x);
	w.real= t.imag;
	w.imag= -t.real;

	return w;
}

static PeDComplex dcomp_conjg(PeDComplex p)
{
	PeDComplex c=new PeDComplex();

	c.real=p.real;
	c.imag=-p.imag;
	return c;
}

static PeDComplex dcomp_cos(PeDComplex p)
{
	PeDComplex c=new PeDComplex();

	// cos(x+iy) = cos x cosh y - i sin x sinh y.
	c.real=Math.cos(p.real)*Math.cosh(p.imag);
	c.imag=-Math.sin(p.real)*Math.sinh(p.imag);
	return c;
}

static PeDComplex dcomp_cosh(PeDComplex z)
{
	PeDComplex u = new PeDComplex(), denom= new PeDComplex(), exp_xy= new PeDComplex();
	// cosh z = (e^z + e^-z)/2.
	exp_xy = dcomp_exp(z);
	denom.real= -z.real;
	denom.imag= -z.imag;
	denom=dcomp_exp(denom);
	u = dcomp_add(exp_xy,denom);
	u.real=u.real/(double)2;
	u.imag=u.imag/(double)2;
	return u;
}

static PeDComplex dcomp_div(PeDComplex p, PeDComplex q)
{
	PeDComplex ctemp=new PeDComplex();
	double x,y;

	// Divides by the larger part of q so the intermediate ratio x stays within [-1,1]. In this
	// branch y equals |q|^2/q.real, so the results are the usual (p times conj q)/|q|^2.
	if (PeMacros.PE_ABS(q.real)>=PeMacros.PE_ABS(q.imag))
		{
		x=q.imag/q.real;
		y=q.real+x*q.imag;
		ctemp.real=(p.real+x*p.imag)/y;
		ctemp.imag=(p.imag-x*p.real)/y;
		}
	else
		{
		x=q.real/q.imag;
		y=q.real*x+q.imag;
		ctemp.real=(p.real*x+p.imag)/y;
		ctemp.imag=(x*p.imag-p.real)/y;
		}
	return ctemp;
}

static PeDComplex dcomp_exp(PeDComplex p)
{
	PeDComplex c=new PeDComplex();
	double r;

	r=Math.exp(p.real);
	c.real=r*Math.cos(p.imag);
	c.imag=r*Math.sin(p.imag);
	return c;
}

static PeDComplex dcomp_iellint2(PeDComplex z, double m)
{
	PeDComplex c=new PeDComplex();
	double[] a=new double[50];
	double[] b=new double[50];
	double[] cnew=new double[50];
	double[] phi=new double[50];
	int N;
	double s1,c1,d1,s2,c2,d2,den;
	double re,im;

	//real component
	a[0]=(double)1;
	// Real part: the AGM is seeded with (1, sqrt(1-m), sqrt(m)) and run on z.real, giving sn, cn
	// and dn at parameter m. dn comes out as cos(phi0)/cos(phi1-phi0), as in dn.
	b[0]=Math.sqrt((double)1-m);
	cnew[0]=Math.sqrt(m);
	N=agm(a,b,cnew,50);
	phi[N]=Math.pow((double)2,N)*a[N]*z.real;
	for (int k=N; k>0; k--)
		phi[k-1]=((double)0.5)*(phi[k]+Math.asin(cnew[k]/a[k]*Math.sin(phi[k])));
	s1=Math.sin(phi[0]);
	c1=Math.cos(phi[0]);
	d1=c1/Math.cos(phi[1]-phi[0]);
	//imaginary component
	a[0]=(double)1;
	// Swapping the seeds gives the complementary parameter 1-m for z.imag. The arrays are reused
	// because agm rewrites every index from 1 to N and phi[N] is set afresh.
	b[0]=Math.sqrt(m);
	cnew[0]=Math.sqrt((double)1-m);
	N=agm(a,b,cnew,50);
	phi[N]=Math.pow((double)2,N)*a[N]*z.imag;
	for (int k=N; k>0; k--)
		phi[k-1]=((double)0.5)*(phi[k]+Math.asin(cnew[k]/a[k]*Math.sin(phi[k])));
	s2=Math.sin(phi[0]);
	c2=Math.cos(phi[0]);
	d2=c2/Math.cos(phi[1]-phi[0]);
	// This is the denominator shared by both parts of the addition formula.
	den=c2*c2+m*s1*s1*s2*s2;
	// This is the incomplete second-kind integral at amplitude sin = s1, using the same Carlson
	// combination as iellint2amp. im below repeats it for s2 at 1-m.
	re=s1*rf((double)1-s1*s1,(double)1-m*s1*s1,(double)1)-m/(double)3*s1*s1*s1
		*rd((double)1-s1*s1,(double)1-m*s1*s1,(double)1);
	im=s2*rf((double)1-s2*s2,(double)1-((double)1-m)*s2*s2,(double)1)-((double)1-m)/(double)3*s2*s2*s2
		*rd((double)1-s2*s2,(double)1-((double)1-m)*s2*s2,(double)1);
	c.real=re+m*s1*c1*d1*s2*s2/den;
	c.imag=z.imag-im+d2*s2/c2*((double)1-m*s1*s1/den);
	return c;
}

static PeDComplex dcomp_inv(PeDComplex p)
{
	PeDComplex i = new PeDComplex(), c= new PeDComplex();

	i.real=1.0;
	i.imag=0.0;
	// The inverse is computed as 1/p through dcomp_div, so it keeps that method's scaling.
	c = dcomp_div(i,p);
	return c;
}

static PeDComplex dcomp_log(PeDComplex p)
{
	PeDComplex c=new PeDComplex();

	// Principal logarithm. A zero input gives a real part of negative infinity.
	c.real=Math.log(dcomp_abs(p));
	c.imag=dcomp_arg(p);
	return c;
}

static PeDComplex dcomp_mult(PeDComplex p, PeDComplex q)
{
	PeDComplex c=new PeDComplex();

	c.real=p.real*q.real - p.imag*q.imag;
	c.imag=p.imag*q.real + p.real*q.imag;
	return c;
}

static PeDComplex dcomp_sin(PeDComplex p)
{
	PeDComplex c=new PeDComplex();

	// sin(x+iy) = sin x cosh y + i cos x sinh y.
	c.real=Math.sin(p.real)*Math.cosh(p.imag);
	c.imag=Math.cos(p.real)*Math.sinh(p.imag);
	return c;
}

static PeDComplex dcomp_sinh(PeDComplex z)
{
	PeDComplex denom= new PeDComplex(), exp_xy= new PeDComplex(), u = new PeDComplex();
	// sinh z = (e^z - e^-z)/2.
	exp_xy = dcomp_exp(z);
	denom.real= -z.real;
	denom.imag= -z.imag;
	denom=dcomp_exp(denom);
	u = dcomp_sub(exp_xy,denom);
	u.real=u.real/(double)2;
	u.imag=u.imag/(double)2;
	return u;
}

static PeDComplex dcomp_sn(PeDComplex z, double m)
{
	PeDComplex c=new PeDComplex();
	double[] a=new double[50];
	double[] b=new double[50];
	double[] cnew=new double[50];
	double[] phi=new double[50];
	int N;
	double s1,c1,d1,s2,c2,d2,den;

	//real component
	a[0]=(double)1;
	b[0]=Math.sqrt((double)1-m);
	cnew[0]=Math.sqrt(m);
	N=agm(a,b,cnew,50);
	// Same two AGM passes as dcomp_iellint2. The result is (s1*d2 + i*c1*d1*s2*c2)/den, with the
	// s2, c2 and d2 values taken at 1-m.
	phi[N]=Math.pow((double)2,N)*a[N]*z.real;
	for (int k=N; k>0; k--)
		phi[k-1]=((double)0.5)*(phi[k]+Math.asin(cnew[k]/a[k]*Math.sin(phi[k])));
	s1=Math.sin(phi[0]);
	c1=Math.cos(phi[0]);
	d1=c1/Math.cos(phi[1]-phi[0]);
	//imaginary component
	a[0]=(double)1;
	b[0]=Math.sqrt(m);
	cnew[0]=Math.sqrt((double)1-m);
	N=agm(a,b,cnew,50);
	phi[N]=Math.pow((double)2,N)*a[N]*z.imag;
	for (int k=N; k>0; k--)
		phi[k-1]=((double)0.5)*(phi[k]+Math.asin(cnew[k]/a[k]*Math.sin(phi[k])));
	s2=Math.sin(phi[0]);
	c2=Math.cos(phi[0]);
	d2=c2/Math.cos(phi[1]-phi[0]);
	den=c2*c2+m*s1*s1*s2*s2;
	c.real=d2*s1/den;
	c.imag=s2*(c1*d1)*c2/den;
	return c;
}

static PeDComplex dcomp_sqrt(PeDComplex p)
{
	PeDComplex c=new PeDComplex();
	// The principal root is exp(log(p)/2). For p=0 the log is negative infinity with argument 0,
	// and exp returns 0.
	c=dcomp_log(p);
	c.real=c.real/(double)2;
	c.imag=c.imag/(double)2;
	return dcomp_exp(c);
}

static PeDComplex dcomp_sub(PeDComplex z, PeDComplex w)
{
	PeDComplex c=new PeDComplex();

	c.real= z.real-w.real;
	c.imag= z.imag-w.imag;

	return c;
}

static PeDComplex dcomp_tan(PeDComplex p)
{
  	PeDComplex c=new PeDComplex();
	double a,b,denom;

	// tan(x+iy) = (sin 2x + i sinh 2y)/(cos 2x + cosh 2y).
	a=(double)2*p.real;
	b=(double)2*p.imag;
	denom=Math.cos(a)+Math.cosh(b);
	c.real=Math.sin(a)/denom;
	c.imag=Math.sinh(b)/denom;
	return c;
}

static PeDComplex dcomp_tanh(PeDComplex p)
{
	PeDComplex c=new PeDComplex();
	double a,b,denom;

	// tanh(x+iy) = (sinh 2x + i sin 2y)/(cosh 2x + cos 2y).
	a=(double)2*p.real;
	b=(double)2*p.imag;
	denom=Math.cosh(a)+Math.cos(b);
	c.real=Math.sinh(a)/denom;
	c.imag=Math.sin(b)/denom;
	return c;
}

static double dn(double u, double m)
{
	double[] a=new double[50];
	double[] b=new double[50];
	double[] c=new double[50];
	double[] phi=new double[50];
	a[0]=(double)1;
	b[0]=Math.sqrt((double)1-m);
	c[0]=Math.sqrt(m);
	int N=agm(a,b,c,50);
	phi[N]=Math.pow((double)2,N)*a[N]*u;
	for (int k=N; k>0; k--)
		phi[k-1]=((double)0.5)*(phi[k]+Math.asin(c[k]/a[k]*Math.sin(phi[k])));
	// dn is cos(phi0)/cos(phi1-phi0), which needs phi[1]; agm always returns an index of at least
	// 1. For m=0 this gives cos(u)/cos(u)=1.
	return Math.cos(phi[0])/Math.cos(phi[1]-phi[0]);
}

static double ellint1(double m)
{
	// Complete first-kind integral K(m) = RF(0, 1-m, 1). For m=0 this is RF(0,1,1) = pi/2.
	return rf(0.0,1.0 - m,1.0);
}

static double ellint2(double m)
{
	// Complete second-kind integral E(m) = RF - (m/3)*RD with the same arguments.
	return rf(0.0,((double)1-m),(double)1) - m/(double)3*rd(0.0,((double)1-m),(double)1);
}

static double iellint2(double phi, double m)
{
	// phi is treated as the elliptic argument u, and x is the sine of its amplitude. iellint2amp
	// takes the amplitude itself instead. In both, 1-x*x is the squared cosine of the amplitude.
	double x=sn(phi,m);

	return x*rf((double)1-x*x,(double)1-m*x*x,(double)1)-m/(double)3*x*x*x
		*rd((double)1-x*x,(double)1-m*x*x,(double)1);
}

static double iellint2amp(double phi, double m)
{
	double x=Math.sin(phi);

	return x*rf((double)1-x*x,(double)1-m*x*x,(double)1)-m/(double)3*x*x*x
		*rd((double)1-x*x,(double)1-m*x*x,(double)1);
}

static void plane_equation_coefficients(double[] p0,double[] p1,double[] p2,double[] plane,boolean normalize,int normal_direction)
{
	double a1,b1,c1,a2,b2,c2;
	double A,B,C,D;
	double pt1[]=new double[3], pt2[]=new double[3];

	// The normal (A,B,C) is the cross product of the edges p1-p0 and p2-p1, and D = -(normal·p0).
	// For the points (0,0,1), (1,0,1) and (1,1,1) this gives the normal (0,0,1) and D=-1, which is
	// the plane z=1.
	for (int i=0;i<=2;i++)
		{	pt1[i]=p1[i]-p0[i];
			pt2[i]=p2[i]-p1[i];
		}
	A= pt1[1]*pt2[2]-pt1[2]*pt2[1];
	B= pt1[2]*pt2[0]-pt1[0]*pt2[2];
	C= pt1[0]*pt2[1]-pt1[1]*pt2[0];
	a1=-1;
	b1=p0[0]*A+p0[1]*B+p0[2]*C;
	D=a1*b1;
	plane[0]=A;plane[1]=B;plane[2]=C;plane[3]=D;

	if (normalize)
	{
		// vector3d_magnitude reads only plane[0..2], so D is scaled by the length of the normal.
		c1=vector3d_magnitude(plane);
		plane[0]=A/c1;
		plane[1]=B/c1;
		plane[2]=C/c1;
		plane[3]=D/c1;
	}

	// When D is nonzero its sign shows which side of the plane the origin lies on. For a plane
	// through the origin, C decides the orientation, or B when C is zero. a2 times the sign of
	// normal_direction gives one factor that multiplies all four coefficients.
	if (normal_direction!=0)
	{
		// orientation is decided from the unnormalized coefficients
		if (!PeMacros.PE_ZERO(D))
			a2=-PeMacros.PE_SGN(1.0,D);
		else
		{
			if (!PeMacros.PE_ZERO(C))
				a2=PeMacros.PE_SGN(1.0,C);
			else
				a2=PeMacros.PE_SGN(1.0,B);
		}
		b2=PeMacros.PE_SGN(1.0,normal_direction);
		c2=a2*b2;
		plane[0]=plane[0]*c2;
		plane[1]=plane[1]*c2;
		plane[2]=plane[2]*c2;
		plane[3]=c2*plane[3];
	}
}

// Carlson's elliptic integral of the second kind
static double rd(double x, double y, double z)
{
   double ave,delx,dely,delz,sqrtx,sqrty,sqrtz,alamb,sum,fac;
   double ea,eb,ec,ed,ee,result;

   sum=0.0;
   fac=1.0;
   while (true)
   {
			// Each pass applies the duplication step: x, y and z become (v+lambda)/4, the RD tail
			// term is added to sum, and fac is quartered. The loop stops once every relative
			// deviation from the weighted mean (x+y+3z)/5 is under anerr.
			ave=(double).2*(x+y+(double)3*z);
			delx=(ave-x)/ave;
			dely=(ave-y)/ave;
			delz=(ave-z)/ave;
			if (PeMacros.PE_ABS(delx)<anerr && PeMacros.PE_ABS(dely)<anerr && PeMacros.PE_ABS(delz)<anerr)
				break;
			sqrtx=Math.sqrt(x);
			sqrty=Math.sqrt(y);
			sqrtz=Math.sqrt(z);
			alamb=sqrtx*(sqrty+sqrtz)+sqrty*sqrtz;
			sum=sum+fac/(sqrtz*(z+alamb));
			fac=(double).25*fac;
			x=(double).25*(x+alamb);
			y=(double).25*(y+alamb);
			z=(double).25*(z+alamb);
   }
   // A fixed series in the final deviations is scaled by fac/ave^1.5, and the accumulated 3*sum is
   // added.
   ea=delx*dely;
   eb=delz*delz;
   ec=ea-eb;
   ed=ea-(double)6*eb;
   ee=ed+ec+ec;
   result=((ea*((double).11538461538461539*delz)-(double).4090909090909091*ec)*delz
          +(double).16666666666666666*ee)*delz
          +(((double)-.21428571428571427+(double).25*(double).4090909090909091*ed
          -(double)1.5*(double).11538461538461539*delz*ee)*ed+(double)1);
   return result*fac/(ave*Math.sqrt(ave))+(double)3*sum;
}

// Carlson's elliptic integral of the first kind
static double rf(double x, double y, double z)
{
  double ave,delx,dely,delz,sqrtx,sqrty,sqrtz,alamb;
  double e2,e3;

  double epslon=.0001;

  while (true)
  {
      // delx works out to (ave-x)/ave. For rf(1,1,1) all deviations are 0 on the first pass and
      // the result is 1/sqrt(1) = 1.
      ave=(x+y+z)/(double)3;
      delx=(double)2-(ave+x)/ave;
      dely=(double)2-(ave+y)/ave;
      delz=(double)2-(ave+z)/ave;
		if (PeMacros.PE_ABS(delx) < epslon && PeMacros.PE_ABS(dely) < epslon && PeMacros.PE_ABS(delz) < epslon)
			{
         e2=delx*dely-delz*delz;
         e3=delx*dely*delz;
         return (e2*((double).041666666666666664*e2-.1-(double).06818181818181818*e3)+(double)1
             +(double).07142857142857142*e3)/Math.sqrt(ave);
			}
    		sqrtx=Math.sqrt(x);
    		sqrty=Math.sqrt(y);
    		sqrtz=Math.sqrt(z);
    		alamb=sqrtx*(sqrty+sqrtz)+sqrty*sqrtz;
	// The same duplication as rd, but the tolerance is the local epslon, not anerr.
	x=(double).25*(x+alamb);
      y=(double).25*(y+alamb);
      z=(double).25*(z+alamb);
  }
}

static double sin(double x)
{
  x=PeMath.delta(x);
  // The sign is taken before the magnitude so that odd symmetry restores it. Angles PE_EQ to pi/2
  // return exactly ±1, and those PE_EQ to pi return 0.
  double sgn=PeMacros.PE_SGN(1.0,x);
  x=PeMacros.PE_ABS(x);
  if (PeMacros.PE_EQ(x,Math.PI/2))
    return sgn*1.0;
  if (PeMacros.PE_EQ(x,Math.PI))
    return 0;
  return Math.sin(x)*sgn;
}

static double sn(double u, double m)
{
	double[] a=new double[50];
	double[] b=new double[50];
	double[] c=new double[50];
	double[] phi=new double[50];
	a[0]=(double)1;
	b[0]=Math.sqrt((double)1-m);
	c[0]=Math.sqrt(m);
	int N=agm(a,b,c,50);
	phi[N]=Math.pow((double)2,N)*a[N]*u;
	for (int k=N; k>0; k--)
		phi[k-1]=((double)0.5)*(phi[k]+Math.asin(c[k]/a[k]*Math.sin(phi[k])));
	// Same AGM and descent as cn. For m=0 the result is sin(u).
	return Math.sin(phi[0]);
}

static void vector3d_cross_product(double[] a, double[] b, double[] c)
{
	// c must be a separate array from a and b, because c[0] is written before a[0] and b[0] are
	// read again.
	c[ 0 ] = a[ 1 ]*b[ 2 ] - b[ 1 ]*a[ 2 ];
	c[ 1 ] = a[ 2 ]*b[ 0 ] - b[ 2 ]*a[ 0 ];
	c[ 2 ] = a[ 0 ]*b[ 1 ] - a[ 1 ]*b[ 0 ];
}

static double vector3d_dot_product(double[] a, double[] b)
{
	return ( a[ 0 ]*b[ 0 ] + a[ 1 ]*b[ 1 ] + a[ 2 ]*b[ 2 ]);
}

static double vector3d_magnitude(double[] a)
{
	// Nesting zabs gives the length of a[0..2] without squaring large values. Any fourth entry is
	// ignored.
	return (PeMath2.zabs(PeMath2.zabs(a[ 0 ] , a[ 1 ]) , a[ 2 ]));
}

static double zabs(double x, double y)
{
	double t,u;

	x=PeMacros.PE_ABS(x);
	y=PeMacros.PE_ABS(y);
	if ((x+y)!=(double)0)
		{if (x>y)
			{t=y/x;
			// Same scaled hypotenuse as dcomp_abs, taking components rather than a PeDComplex.
			u=x*Math.sqrt((double)1+t*t);
			}
		else
			{t=x/y;
			u=y*Math.sqrt((double)1+t*t);
			}
		}
	else
		u=(double)0;
	return u;
}

static double zarg(double x, double y)
{
	if (x!=(double)0 || y!=(double)0)
		return Math.atan2(y,x);
	else
		return (double)0;
}

static void zasin(double x, double y, double[] a, double[] b)
{
	double a1[]=new double[1], a2[]=new double[1];
	double b3[]=new double[1];
	double b4[]=new double[1];
	double re,im;

	// Same asin formula as dcomp_asin, with results written into a[0] and b[0].
	re= (double)1 -x*x + y*y;
	im= -2*x*y;
	zsqrt(re,im,a1,a2);
	a1[ 0 ]=-y+a1[0];
	a2[ 0 ]= x+a2[0];
	zlog(a1[0],a2[0],b3,b4);
	a[ 0 ]= b4[0];
	b[ 0 ] = -b3[0];
}

static void zatan(double x, double y, double[] a, double[] b)
{
	double a1[]=new double[1], a2[]=new double[1];
	double a3[]=new double[1], b3[]=new double[1];
	double a4[]=new double[1], b4[]=new double[1];

	// The real part is half the difference of the arguments of 1+y+ix and 1-y-ix, and the
	// imaginary part is half the difference of their log moduli. For z=1 this gives (pi/4+pi/4)/2
	// = pi/4.
	a1[ 0 ]= (double)1 - y;
	a2[ 0 ]= -x;
	zlog(a1[0],a2[0],a3,b3);
	a1[ 0 ]= (double)1 + y;
	a2[ 0 ]= x;
	zlog(a1[0],a2[0],a4,b4);
	a[ 0 ] = (b4[0]-b3[0])/(double)2;
	b[ 0 ] = (a4[0]-a3[0])/(double)2;
}

static void zatanh(double x, double y, double[] a, double[] b)
{
	double a1[]=new double[1], a2[]=new double[1];
	double a3[]=new double[1], b3[]=new double[1];
	double a4[]=new double[1], b4[]=new double[1];

	// atanh z = (log(1+z) - log(1-z))/2, split into parts.
	a1[ 0 ]= (double)1 + x;
	a2[ 0 ]= y;
	zlog(a1[0],a2[0],a3,b3);
	a1[ 0 ]= (double)1 - x;
	a2[ 0 ]= -y;
	zlog(a1[0],a2[0],a4,b4);
	a[ 0 ] = (a3[0]-a4[0])/(double)2;
	b[ 0 ] = (b3[0]-b4[0])/(double)2;
}

static void zcn(double ur, double ui, double m, double[] a, double[] b)
{
	double denom;
	double s1,c1r,d1,s2,c2r,d2;

	// Each of the six real calls runs its own AGM. The result is (c1*c2 - i*s1*d1*s2*d2)/denom,
	// with the second triple at parameter 1-m.
	s1=sn(ur,m);
	c1r=cn(ur,m);
	d1=dn(ur,m);
	s2=sn(ui,(double)1-m);
	c2r=cn(ui,(double)1-m);
	d2=dn(ui,(double)1-m);
	denom=c2r*c2r+m*s1*s1*s2*s2;
	a[0]=c1r*c2r/denom;
	b[0]=-s1*d1*s2*d2/denom;
}

static void zdiv(double ur, double ui, double vr, double vi, double[] wr, double[] wi)
{
	double a[]=new double[1], b[]=new double[1];

	// Division is done as multiplication by 1/v from zinv.
	zinv(vr,vi,a,b);
	zmul(ur,ui,a[0],b[0],wr,wi);
}

static void zdn(double ur, double ui, double m, double[] a, double[] b)
{
	double denom;
	double s1,c1r,d1,s2,c2r,d2;

	s1=sn(ur,m);
	c1r=cn(ur,m);
	d1=dn(ur,m);
	s2=sn(ui,(double)1-m);
	c2r=cn(ui,(double)1-m);
	d2=dn(ui,(double)1-m);
	denom=c2r*c2r+m*s1*s1*s2*s2;
	// dn(x+iy) = (d1*c2*d2 - i*m*s1*c1*s2)/denom.
	a[0]=d1*c2r*d2/denom;
	b[0]=s1*-m*c1r*s2/denom;
}

static void zexp(double x, double y, double[] a, double[] b)
{
	double r;

	r=Math.exp(x);
	a[0]=r*Math.cos(y);
	b[0]=r*Math.sin(y);
}

static void ziellint2(double ur, double ui, double m, double[] a, double[] b)
{
	double denom;
	double s1,c1r,d1,s2,c2r,d2;

	s1=sn(ur,m);
	c1r=cn(ur,m);
	d1=dn(ur,m);
	s2=sn(ui,(double)1-m);
	c2r=cn(ui,(double)1-m);
	d2=dn(ui,(double)1-m);
	denom=c2r*c2r+m*s1*s1*s2*s2;
	// Same combination as dcomp_iellint2, but iellint2 applies sn to ur and ui itself.
	a[0]=iellint2(ur,m)+m*s1*c1r*d1*s2*s2/denom;
	b[0]=ui-iellint2(ui,(double)1-m)+d2*s2/c2r*((double)1-m*s1*s1/denom);
}

static void zinv(double x, double y, double[] a, double[] b)
{
	double t;

	// 1/(x+iy) = (x-iy)/(x^2+y^2), computed without scaling.
	t=x*x+y*y;
	a[0]=x/t;
	b[0]=-y/t;
}

static void zlog(double x, double y, double[] a, double[] b)
{
	a[0]=Math.log(PeMath2.zabs(x,y));
	b[0]=PeMath2.zarg(x,y);
}

static void zmul(double ur, double ui, double vr, double vi, double[] wr, double[] wi)
{
	wr[0]=ur*vr-ui*vi;
	wi[0]=ur*vi+ui*vr;
}

static void zsn(double ur, double ui, double m, double[] a, double[] b)
{
	double denom;
	double s1,c1r,d1,s2,c2r,d2;

	s1=sn(ur,m);
	c1r=cn(ur,m);
	d1=dn(ur,m);
	s2=sn(ui,(double)1-m);
	c2r=cn(ui,(double)1-m);
	d2=dn(ui,(double)1-m);
	denom=c2r*c2r+m*s1*s1*s2*s2;
	// Same formula as dcomp_sn, with outputs written to a[0] and b[0].
	a[0]=s1*d2/denom;
	b[0]=c1r*d1*s2*c2r/denom;
}

static void zsqrt(double x, double y, double[] z1,double[] z2)
{
	// The arrays first hold log(z), then are halved in place. zexp receives the halved values as
	// scalars before it overwrites them.
	zlog(x,y,z1,z2);
	z1[ 0 ]=z1[0]/(double)2;
	z2[ 0 ]=z2[0]/(double)2;
	zexp(z1[0],z2[0],z1,z2);
}

static void ztanh(double x, double y, double[] a, double[] b)
{
	double a1[]=new double[1], a2[]=new double[1];
	double b1[]=new double[1], b2[]=new double[1];
	double c1,c2;

	zexp(x,y,a1,b1);
	zexp(-x,-y,a2,b2);
	// The differences are saved in c1 and c2 before a2 and b2 are reused for the sums, since the
	// sums overwrite e^-z.
	c1=a1[0]-a2[0];
	c2=b1[0]-b2[0];
	a2[0]=a1[0]+a2[0];
	b2[0]=b1[0]+b2[0];
	zdiv(c1,c2,a2[0],b2[0],a,b);
}

/**
 * Relative tolerance for the rd loop.
 */
private static final double anerr=0.0001;
/**
 * Threshold on c[k] at which agm stops.
 */
private static final double epsilon=3.552713678800501e-15;
private static final double ZERO=(double)0;
private static final double NEG_ONE=(double)-1;
}
