/*
 * Page that counts water tapping points and a filling-pool checkbox, stored in the sheet's fixture
 * counts. populate reads the counts into the views and then attaches this page as the listener of
 * the seven counter views. Each counter change arrives in transform and is written straight into
 * the counts. The checkbox is only saved when the page pauses.
 */
package app.water.softening.ui;

import android.view.View;

import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.sizing.FixtureCounts;
import app.sizing.WaterInventorySheet;
import app.subpage.BaseSubpage;
import app.ui.listeners.Transformer2;
import de.zentedor.syr.connect.investigation.sheet.ui.view.UiInvShTappingElementView;
import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.syr.connect.water.softening.view.UiWaterSofteningInvShTextPlusCheckboxView;

public class WaterSofteningExtractionPointPage extends BaseSubpage implements Transformer2<Integer>
{
    /**
     * Sheet singleton set by startTask. While it is null, reading, writing and transform all do
     * nothing.
     */
    private WaterInventorySheet investigation = null;

    private UiInvShTappingElementView showerView;
    private UiInvShTappingElementView bathtubView;
    private UiInvShTappingElementView washbasinView;
    private UiInvShTappingElementView dishwasherView;
    private UiInvShTappingElementView washmachineView;
    private UiInvShTappingElementView cisternView;
    private UiInvShTappingElementView urinalView;
    private UiWaterSofteningInvShTextPlusCheckboxView fillingPoolView;

    // Operations **********************************************************************************

    public WaterSofteningExtractionPointPage(UiSubpageActivity host) {
        super(host);
    }

    @Override protected boolean shouldFinishIfInvalid()       { return false;  }
    @Override protected int getTitleTextRes()             { return 0;      }

    /**
     * Unlike on the other pages, the views are not null-checked here, so all eight must exist in
     * the layout when this runs.
     */
    private void refreshAmounts()
    {
        if (investigation != null)
        {
                FixtureCounts fixtures = investigation.getCounters();

            showerView.setAmount(fixtures.getShowers());
            bathtubView.setAmount(fixtures.getBathtubs());
            washbasinView.setAmount(fixtures.getWashbasins());
            dishwasherView.setAmount(fixtures.getDishwashers());
            washmachineView.setAmount(fixtures.getWashingMachines());
            cisternView.setAmount(fixtures.getCisterns());
            urinalView.setAmount(fixtures.getUrinals());

            fillingPoolView.setCheckedStatus(fixtures.hasFillingPool());

        } // if (investigation != null)
    } // private void refreshAmounts()


    @Override protected void startTask()
    {
        investigation = WaterInventorySheet.getInstance();
    }

    @Override public boolean resetForm() {
        return false;
    }

    @Override protected void populate()
    {
        showerView = (UiInvShTappingElementView) findById(ResourceIds.tevWatSoInvShExtractionPointShower);
        bathtubView = (UiInvShTappingElementView) findById(ResourceIds.tevWatSoInvShExtractionPointBathtub);
        washbasinView = (UiInvShTappingElementView) findById(ResourceIds.tevWatSoInvShExtractionPointWashbasin);
        dishwasherView = (UiInvShTappingElementView) findById(ResourceIds.tevWatSoInvShExtractionPointDishwasher);
        washmachineView = (UiInvShTappingElementView) findById(ResourceIds.tevWatSoInvShExtractionPointWashmashine);
        cisternView = (UiInvShTappingElementView) findById(ResourceIds.tevWatSoInvShExtractionPointCistern);
        urinalView = (UiInvShTappingElementView) findById(ResourceIds.tevWatSoInvShExtractionPointUrinal);
        fillingPoolView = (UiWaterSofteningInvShTextPlusCheckboxView) findById(ResourceIds.tevWatSoInvShExtractionPointFillingPool);

        refreshAmounts();

        // Only the seven counters are wired to transform. The filling-pool checkbox has no
        // listener and is saved in onPause2 instead.
        UiInvShTappingElementView.setValueListenerForAll(this, showerView, bathtubView, washbasinView, dishwasherView, washmachineView, cisternView, urinalView);
    } // protected void populate()

    /**
     * Called by a counter view with its new amount. The views are compared by identity to pick the
     * matching setter, and the setter's return value is handed back to the view. The method
     * returns null when there is no sheet or when the view is none of the seven counters.
     */
    @Override public final Integer transform(View view, Integer value)
    {
        // Fetched on each call, so a value is stored in whatever counts object the sheet holds at
        // that moment.
        FixtureCounts fixtures = (investigation == null) ? null : investigation.getCounters();

        if (fixtures != null)
        {
            if (view == showerView)         return fixtures.setShowers(value);
            if (view == bathtubView)        return fixtures.setBathtubs(value);
            if (view == washbasinView)      return fixtures.setWashbasins(value);
            if (view == dishwasherView)     return fixtures.setDishwashers(value);
            if (view == washmachineView)    return fixtures.setWashingMachines(value);
            if (view == cisternView)        return fixtures.setCisterns(value);
            if (view == urinalView)         return fixtures.setUrinals(value);
        }

        return null;
    } // public final Integer transform(View view, Integer value)


    @Override protected int getLayoutRes()  {
        return LayoutIds.lay_wat_so_inv_sh_extraction_point_details;
    }

    @Override public final void onPause2()
    {
        if (investigation != null)
        {
                FixtureCounts fixtures = investigation.getCounters();

            // This is the only place the checkbox state is written, so a toggle is stored when the
            // page pauses, not when it is tapped.
            fixtures.setFillingPool(fillingPoolView.getCheckedStatus());
        }
        super.onPause2();
    } // public final void onPause2()


} // public class WaterSofteningExtractionPointPage extends BaseSubpage implements Transformer2<Integer>
