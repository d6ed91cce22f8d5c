package com.aarki;

/**
 * Stand-in for Aarki's event reporting under its obfuscated name com.aarki.a (a = report an event
 * for a placement id). It reports nothing.
 */
public class a {
	public static void a(String placementId) {
	}
}
