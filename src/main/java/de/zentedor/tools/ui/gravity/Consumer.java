package de.zentedor.tools.ui.gravity;

/**
 * A generic consumer interface
 */
public interface Consumer<E>
{
    // **********************************************************************
    // new methods
    // **********************************************************************

    void accept2(E Data);

}
