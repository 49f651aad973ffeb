package de.zentedor.tools.ui.gravity;

/**
 * The EventListener interface
 */
public interface EventListener
{
    // **********************************************************************
    // new methods
    // **********************************************************************

    void onEvent(Event event);

}
