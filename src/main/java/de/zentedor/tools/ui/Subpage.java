/*
 * A subpage type whose final lifecycle overrides forward to abstract hooks: onLoad calls isBusy,
 * onReload calls onSubpageStop and doWork calls onSubpageStart. SubpageActivity2 reads the int
 * getters as layout ids and as a separator color, and passes the four pane views to
 * measureChildren and layoutChildren.
 */
package de.zentedor.tools.ui;

import android.view.View;

public abstract class Subpage extends CsSubpageType {

	protected abstract int getPaddingHeight();

	protected abstract int getMinHeight();
	
	protected abstract void onSubpageStop();
	
	protected abstract int getMinWidth();
	
	protected abstract int getMeasuredHeightHint();
	
	protected abstract int getMeasuredWidthHint();
	
	protected abstract void layoutChildren(View leftView, View headerView,
			View footerView, View rightView);

	protected abstract void onSubpageStart();

	protected void isBusy() {
		// really do nothing
	}
	
	protected void measureChildren(View leftView, View headerView, View footerView, View rightView) {
		// do nothing by default
	}
	
	@Override
	protected final void onLoad(int requestCode, Object requestParam) {
		isBusy();
	}

	@Override
	protected final void onReload(int requestCode, Object requestParam) {
		onSubpageStop();
	}
	
	@Override
	protected final void doWork(Object param) {
		onSubpageStart();
	}
}
