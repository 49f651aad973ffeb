/*
 * Callback interface receiving a band element and the sending thread.
 */
package app.report.model;

import app.report.band.BaseElement;

public interface ExecutionCallback {
	
	public void runBand(BaseElement band, Thread sender);

}
