/*
 * Restores a fragment registry from the saved-state section picked by the current mode. Callers
 * then look up threaded fragments by view id through that registry.
 */
package app.util2;

import android.app.Activity;
import android.os.Bundle;
import app.threadfragment.FragmentRegistry;
import app.threadfragment.ThreadedFragment;

public final class ActivityViewBinder extends BundleState {

  private final FragmentRegistry finder;

  public ActivityViewBinder(Activity owner, Bundle instantState, int currentMode) {
    super(owner, instantState);
    this.finder = FragmentRegistry.restore(getPersonSection(currentMode), owner);
  }

  public final FragmentRegistry getFinder() {
    return this.finder;
  }

  public final <T extends ThreadedFragment<?, ?>> T findView(int viewId) {
    // Gives null when the restored registry is null.
    return ((this.finder != null) ? this.finder.getFragment(viewId) : null);
  }

}
