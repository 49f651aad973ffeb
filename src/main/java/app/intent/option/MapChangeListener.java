/*
 * Declares a callback that receives a map view together with its current zoom level.
 */
package app.intent.option;

import de.zentedor.tools.ui.CsMapView;

public interface MapChangeListener {

    void onMapChanged(CsMapView mapView, int zoomLevel);

}
