package de.zentedor.tools.ui.touch;

import android.widget.ImageView;

/**
 * Beschreibt den aktuellen <b>android</b>-Scalefactor fuer einen ImageView.<br>
 * 
 */
public final class ScaleState
{
    /**
     * Der aktuelle Scalefactor.
     */
    protected final float scale;

    /**
     * Der minimale Scalefactor.
     */
    protected final float minScale;

    /**
     * Der maximale Scalefactor.
     */
    protected final float maxScale;

    /**
     * Der aktuelle skalierungstyp des Images (s. FITXY oder CENTER_CROP).
     */
    protected final ImageView.ScaleType scaleType;

    /**
     * Standardkonstruktor.
     */
    protected ScaleState(float aScale, float aMinScale, float aMaxScale, ImageView.ScaleType aScaleType)
    {
        // The fields are final, so every scale change needs a new instance. The values are stored
        // unchecked, so minScale <= scale <= maxScale is not enforced here.
        scale = aScale;
        minScale = aMinScale;
        maxScale = aMaxScale;
        scaleType = aScaleType;
    }
}
