/*
 * A Customizer that commits edits through apply, which reports success, and learns its hosting
 * dialog.
 */
package com.cydevia.common.propertysheet;

import java.beans.Customizer;

public interface ICustomizer extends Customizer
{
	public boolean apply();

	public void setParent(IApplyDialog parent);
}
