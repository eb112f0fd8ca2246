// Stand-in for the Caldroid calendar listener (obfuscated name): a(Date) on a date tap, a() on a month change, b() once the calendar view is made.
package com.roomorama.caldroid;

import java.util.Date;

public abstract class f_2 {
	public abstract void a(Date date);

	public void a() {
	}

	public void b() {
	}
}
