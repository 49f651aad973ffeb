package de.zentedor.tools.ui.gravity;

/**
 * A generic data consumer interface
 */
public interface DataConsumer<Data>
{
    // **********************************************************************
    // new methods
    // **********************************************************************

    void consume(Data requestedData);

}
