// Stand-in for the BX (Wiipay) SMS billing SDK (com.bx.pay.Env): the SDK's version code.
package com.bx.pay;

public class Env {
	public static int targetJarCode = 1;
}
