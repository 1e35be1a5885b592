package com.cydevia.data.dataviewer;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text document that takes digits only, up to a maximum length; a leading minus sign too when
 * negative numbers are allowed.
 */
public class NumericDocument extends PlainDocument
{
	private static final long serialVersionUID = 1L;

	private final boolean m_bNegative;

	private final int m_nMaxLength;

	public NumericDocument(boolean p_bNegative, int p_nMaxLength)
	{
		m_bNegative = p_bNegative;
		m_nMaxLength = p_nMaxLength;
	}

	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
	{
		if (str == null || getLength() + str.length() > m_nMaxLength)
			return;
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if (!Character.isDigit(c) && !(m_bNegative && c == '-' && offset + i == 0))
				return;
		}
		super.insertString(offset, str, a);
	}
}
