/*
 * Activity base whose finish transition and theme hooks do nothing.
 */
package de.zentedor.tools.ui;

public abstract class DefaultToolActivity extends BaseActivity {
	
	@Override
	protected void applyFinishTransition() {
	}

	@Override
	protected void applyTheme() {
	}
	
}
