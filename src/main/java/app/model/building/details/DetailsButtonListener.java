package app.model.building.details;

import de.zentedor.syr.connect.ui.view.UiDetailsButtonView;

/**
 * Auswahl-Schaltfläche.
 */
public interface DetailsButtonListener
{
    /**
     * Klick geschehen.
     *
     * @param source Auswahl-Schaltfläche.
     */
    void onDetailsButtonClicked(UiDetailsButtonView source);
}
