package com.cydevia.editors;

/**
 * Checks a licence key with the project's LicenseChecker for the product named when it is made.
 */
public class C10
{
	private final LicenseChecker m_Checker;

	public C10(String p_strProduct)
	{
		m_Checker = new LicenseChecker(p_strProduct, false);
	}

	public void z(String p_strKey)
	{
		m_Checker.setKey(p_strKey);
	}

	public boolean d()
	{
		return m_Checker.isRegistered();
	}
}
