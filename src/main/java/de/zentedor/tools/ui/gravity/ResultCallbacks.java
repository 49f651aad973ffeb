/*
 * Lets CameraView handlers be registered and unregistered, through addHandler and removeHandler,
 * with an object that tracks activity results.
 */
package de.zentedor.tools.ui.gravity;

import de.zentedor.tools.ui.CameraView;

/**
 * The activity result tracking listener
 */
public interface ResultCallbacks
{
    // **********************************************************************
    // new methods
    // **********************************************************************

    void addHandler(CameraView handler);
    void removeHandler(CameraView handler);

}
