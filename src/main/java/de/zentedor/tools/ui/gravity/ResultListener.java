package de.zentedor.tools.ui.gravity;

/**
 * The activity result listener interface
 */
public interface ResultListener extends ResultHandler
{
    // **********************************************************************
    // empty extension interface
    // **********************************************************************

}
