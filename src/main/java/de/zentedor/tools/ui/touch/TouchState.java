package de.zentedor.tools.ui.touch;

/**
 * Diese Klasse beschreibt die aktuelle Status des Touchhandlings im View.
  */
public enum TouchState
{
    /**
     * stNone means no gesture is in progress. Each other constant names one active gesture.
     */
    stNone,
    stDrag,
    stZoom,
    stFling,
    stAnimateZoom;
}
