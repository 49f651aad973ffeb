/*
 * Holds installation details for the investigation sheet: two numbers clamped at zero and four
 * choices, all in fields inherited from TextSettings. InvestigationSheet.addInstallationDetails
 * reads every getter, printing flow with two decimals and depth as an integer.
 */
package app.isi.sheet;

import app.form.xml.TextSettings;
import app.model.building.details.FlowRate;
import app.model.building.details.PipeMaterial;
import app.model.building.details.PowerRating;
import app.model.building.details.WaterFilter;

public class ConnectionDetails extends TextSettings {

	/**
	 * A negative input is stored and returned as 0.0, so setFlow(-2.5) gives 0.0. Math.max passes
	 * NaN through unchanged.
	 */
	public final double setFlow(double flow) {
		return this.spacing = Math.max(flow, 0.0);
	}

	public final int setDepth(int depth) {
		return this.indentAmount = Math.max(depth, 0);
	}

	public final PowerRating getMaterial() {
		return hyphenation;
	}

	public final void setMaterial(PowerRating MATERIAL) {
		hyphenation = MATERIAL;
	}

	public final void setMeter(FlowRate METER) {
		mode = METER;
	}

	public final void setFilter(PipeMaterial FILTER) {
		paragraphMode = FILTER;
	}

	public final void setFitting(WaterFilter FITTING) {
		wrapFormat = FITTING;
	}

	public final int getDepth() {
		return indentAmount;
	}

	public final FlowRate getMeter() {
		return mode;
	}

	public final PipeMaterial getFilter() {
		return paragraphMode;
	}

	public final double getFlow() {
		return spacing;
	}

	public final WaterFilter getFitting() {
		return wrapFormat;
	}

}
