/*
 * Shows and edits eight tapping-element counts held in the shared InvestigationSheet's
 * TappingCounts. startTask picks up the sheet, populate finds the eight views, fills them from the
 * counts and then registers the page as their Integer transformer. Each later edit goes through
 * transform to one count setter, whose result is returned to the view. Loading and editing must
 * use the same view-to-count pairing, so a change to one needs the same change in the other.
 */
package app.inventory.photo;

import android.view.View;

import app.isi.sheet.InvestigationSheet;
import app.isi.sheet.TappingCounts;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.ui.listeners.Transformer2;
import app.subpage.BaseSubpage;

import de.zentedor.syr.connect.investigation.sheet.ui.view.UiInvShTappingElementView;
import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;

public final class TappingElementsPage extends BaseSubpage implements Transformer2<Integer>
{
	private UiInvShTappingElementView showerView;
	private UiInvShTappingElementView bathtubView;
	private UiInvShTappingElementView washbasinView;
	private UiInvShTappingElementView dishwasherView;
	private UiInvShTappingElementView washingMachineView;
	private UiInvShTappingElementView cisternView;
	private UiInvShTappingElementView urinalView;
	private UiInvShTappingElementView othersView;
	
	private InvestigationSheet model = null;

	public TappingElementsPage(UiSubpageActivity activity)
	{
		super(activity);
	}

	/**
	 * Does nothing until startTask has set the model.
	 */
	private final void bindTappingElements()
	{
		if (model != null)
		{
			bindTappingAmounts(model.getTappingCounts());
		}
	}
	
	/**
	 * Shows each view the count whose setter transform calls for that view: showerView gets the
	 * washing-machine count, bathtubView the shower count, washbasinView the urinal count,
	 * dishwasherView the washbasin count, and so on for the other four.
	 */
	private final void bindTappingAmounts(TappingCounts tappingCounts)
	{
		if (model != null)
		{
			setTappingAmount(showerView, tappingCounts.getWashingMachineCount());
			setTappingAmount(bathtubView, tappingCounts.getShowerCount());
			setTappingAmount(washbasinView, tappingCounts.getUrinalCount());
			setTappingAmount(dishwasherView, tappingCounts.getWashbasinCount());
			setTappingAmount(washingMachineView, tappingCounts.getOtherCount());
			setTappingAmount(cisternView, tappingCounts.getBathtubCount());
			setTappingAmount(urinalView, tappingCounts.getCisternCount());
			setTappingAmount(othersView, tappingCounts.getDishwasherCount());
		}
	}
	
	/**
	 * A null view, as before populate has found it, is skipped.
	 */
	private static final void setTappingAmount(UiInvShTappingElementView tappingView, int v)
	{
		if (tappingView != null)
		{
			tappingView.setAmount(v);
		}
	}

	@Override
	protected boolean shouldFinishIfInvalid()
	{
		return false;
	}
	
	@Override
	protected final void startTask()
	{
		model = InvestigationSheet.getInstance();
	}
	
	@Override
	public boolean resetForm()
	{
		// Nothing on this page is cleared; it always returns false.
		return false;
	}
	
	@Override
	protected final int getLayoutRes()
	{
		return LayoutIds.lay_inv_sh_tapping;
	}

	@Override
	protected final int getTitleTextRes()
	{
		return 0;
	}

	@Override
	protected final void populate()
	{
		showerView = (UiInvShTappingElementView)findById(ResourceIds.tevIsiDetBowTappingElementShower);
		bathtubView = (UiInvShTappingElementView)findById(ResourceIds.tevIsiDetBowTappingElementBathtub);
		washbasinView = (UiInvShTappingElementView)findById(ResourceIds.tevIsiDetBowTappingElementWashbasin);
		dishwasherView = (UiInvShTappingElementView)findById(ResourceIds.tevIsiDetBowTappingElementDishwasher);
		washingMachineView = (UiInvShTappingElementView)findById(ResourceIds.tevIsiDetBowTappingElementWashmashine);
		cisternView = (UiInvShTappingElementView)findById(ResourceIds.tevIsiDetBowTappingElementCistern);
		urinalView = (UiInvShTappingElementView)findById(ResourceIds.tevIsiDetBowTappingElementUrinal);
		othersView = (UiInvShTappingElementView)findById(ResourceIds.tevIsiDetBowTappingElementOthers);
		// Counts are shown before the value listener is registered on the views.
		bindTappingElements();
		UiInvShTappingElementView.setValueListenerForAll(this, showerView, bathtubView, washbasinView,
				dishwasherView, washingMachineView, cisternView,
				urinalView, othersView);
	}
	
	/**
	 * Stores an edited count and returns the setter's result. For example, 4 entered in
	 * dishwasherView goes to setWashbasinCount(4), and whatever that returns goes back to the
	 * view.
	 */
	@Override
	public final Integer transform(View view, Integer v)
	{
		// Without a model, or if the sheet has no TappingCounts, nothing is stored and null is
		// returned.
		TappingCounts tappingCounts = (model == null) ? null: model.getTappingCounts();
		int i;
		if (tappingCounts != null)
		{
			// The pairs here mirror bindTappingAmounts exactly, so a value written for a view is
			// the one shown in it when the page is filled again.
			if (view == showerView)
				i = tappingCounts.setWashingMachineCount(v);
			else if (view == bathtubView)
				i = tappingCounts.setShowerCount(v);
			else if (view == washbasinView)
				i = tappingCounts.setUrinalCount(v);
			else if (view == dishwasherView)
				i = tappingCounts.setWashbasinCount(v);
			else if (view == washingMachineView)
				i = tappingCounts.setOtherCount(v);
			else if (view == cisternView)
				i = tappingCounts.setBathtubCount(v);
			else if (view == urinalView)
				i = tappingCounts.setCisternCount(v);
			else if (view == othersView)
				i = tappingCounts.setDishwasherCount(v);
			else
				return null;
			
			return i;
		}
		// Also reached for a view that is not one of the eight.
		return null;
	}
}
