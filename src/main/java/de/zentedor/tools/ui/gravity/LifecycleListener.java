/*
 * Adds nothing to BaseLifecycleListener; it is a separate type carrying the same lifecycle
 * callbacks.
 */
package de.zentedor.tools.ui.gravity;

public interface LifecycleListener
  extends BaseLifecycleListener
{
    // **********************************************************************
	// nothing to do here
    // **********************************************************************
}
