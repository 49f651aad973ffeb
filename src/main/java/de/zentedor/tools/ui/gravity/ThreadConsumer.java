package de.zentedor.tools.ui.gravity;

/**
 * A generic thread consumer interface
 */
public interface ThreadConsumer extends Consumer<Thread>
{
}
