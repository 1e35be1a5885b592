/*
 * Stateless static helpers: the two-argument printError writes its message line first, then the
 * stack trace, both to standard error.
 */
package com.cydevia.common;

/**
 * Writes errors and messages to standard error.
 */
public class ErrorLog
{
	public static void printError(Exception p_Exception)
	{
		p_Exception.printStackTrace();
	}

	public static void printError(Exception p_Exception, String p_strMessage)
	{
		printMessage(p_strMessage);
		printError(p_Exception);
	}

	public static void printMessage(String p_strMessage)
	{
		System.err.println(p_strMessage);
	}
}
