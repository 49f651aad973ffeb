/*
 * Callback that receives a finished dialog together with its DialogResult.
 */
package de.zentedor.tools.ui;

public interface ResultListener {

	public void onResult(BaseDialog<?> dialog, DialogResult dialogResult);
	
}
