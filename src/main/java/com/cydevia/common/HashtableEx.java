package com.cydevia.common;

import java.util.Hashtable;

/**
 * The table of pending values that a property page keeps until it is applied.
 */
public class HashtableEx extends Hashtable
{
	private static final long serialVersionUID = 1L;
}
