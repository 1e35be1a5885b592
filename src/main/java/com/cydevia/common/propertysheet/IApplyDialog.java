/*
 * Lets a hosted customizer read and switch the Apply button of its dialog.
 */
package com.cydevia.common.propertysheet;

public interface IApplyDialog
{
	public boolean isApplyEnabled();

	public void setApplyEnabled(boolean enabled);
}
