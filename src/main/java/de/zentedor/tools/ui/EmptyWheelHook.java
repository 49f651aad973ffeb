/*
 * Implements the size resolver without declaring any members.
 */
package de.zentedor.tools.ui;

final class EmptyWheelHook implements AnimationHelper.Sizing.SizeResolver
{
}
