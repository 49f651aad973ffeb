package de.zentedor.tools.ui.gravity;

/**
 * Event interface
 */
public interface Event
{
}
