package de.zentedor.tools.ui.gravity;

/**
 * The secondary lifecycle listener interface
 */
public interface SecondaryLifecycleListener
  extends BaseLifecycleListener
{
}
