package com.esri.sde.sdk.sg;

/** <code><b>C</b></code>
A.1.31  SHELLREF  <p>

typedef struct SHELLREF  <p>
{     <p>
     int shellno;          <p>
     SE_FEATURESPEC  *ShellFsp; <p>
     SE_UINT16       type; <p>
} SHELLREF; <p>

<b>Attributes</b>        <p>
<p>
<a href="#SHELLREF/shellno">shellno</a>        An integer containing the identity  <p>
                     number of the shell. This is <p>
                     n in the case of shell no n.  <p>
                     This is 0 in the case f the <p>
                     exterior shell. <p>
<p>
<a href="#SHELLREF/ShellFsp">ShellFsp</a>      A pointer to the <b>SE_FEATURESPEC</b> <p>
                     structure describing the shell  <p>
                     part of the SHAPEFile. <p>
<p>
<a href="#SHELLREF/type">type</a>          A single integer of type GEOMTYPE. <p>



<hr><p>
*/
// <a name="SHELLREF"></a><font face="courier">SHELLREF</font>

class SHELLREF {
    
    
    
    /*
    <a name="SHELLREF/shellno">shellno</a>        An integer containing the identity  
                         number of the shell. This is 
                         n in the case of shell no n.  
                         This is 0 in the case f the 
                         exterior shell.                        */
    int shellno;
    
    /*
    <a name="SHELLREF/type">type</a>          A single integer of type GEOMTYPE  */
    short type;
    
} /* class SHELLREF */
