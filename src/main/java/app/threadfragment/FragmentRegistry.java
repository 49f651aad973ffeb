/*
 * Keeps retained ThreadedFragment instances by string tag so an activity can find them again and
 * persist them in a BundleState. Numeric ids are turned into decimal strings, so put(5, f) and
 * getFragment("5") refer to the same entry. put keeps tags unique, finishing any fragment it
 * displaces, and clear finishes every fragment. save writes a count under "c" and one section per
 * entry under "i0", "i1", and so on, each holding the tag and a FragmentManager reference; restore
 * reads the same layout back.
 */
package app.threadfragment;

import android.app.Activity;
import android.app.FragmentManager;

import app.util2.BundleState;

import java.util.ArrayList;
import java.util.List;

public final class FragmentRegistry {
  private final List<FragmentEntry> fragments;

  public FragmentRegistry() {
    this.fragments = new ArrayList<>();
  }

  private FragmentRegistry(int count) {
    this.fragments = new ArrayList<>(count);
  }

  private static final class FragmentEntry {
    private final String tag;
    private final ThreadedFragment<?, ?> fragment;

    FragmentEntry(String tag, ThreadedFragment<?, ?> fragment) {
      this.tag = tag;
      this.fragment = fragment;
    }

    /**
     * Returns null when the section is absent or the manager no longer holds the fragment, so the
     * registry restore skips that entry.
     */
    static final FragmentEntry restore(BundleState savedState, FragmentManager manager) {
      if (savedState == null) {
        return null;
      }
      ThreadedFragment<?, ?> aFragment = (ThreadedFragment<?, ?>) savedState.getFragment(manager, "f");
      if (aFragment == null) {
        return null;
      }
      return new FragmentEntry(savedState.getStringOrEmpty("i"), aFragment);
    }


    final ThreadedFragment<?, ?> getFragment() {
      return this.fragment;
    }

    final BundleState save(FragmentManager manager) {
      BundleState state = new BundleState();
      state.putString("i", this.tag);
      state.putFragment(manager, "f", this.fragment);
      return state;
    }

    final boolean matchesTag(String someTag) {
      return this.tag.equals(someTag);
    }
  }

  private final FragmentEntry findEntry(String tag) {
    for (FragmentEntry anEntry: this.fragments) {
      if (anEntry.matchesTag(tag)) {
        return anEntry;
      }
    }
    return null;
  }

  // Drops entries with the same tag (finishing their fragments) and entries holding the same fragment.
  private final void removeExisting(String tag, ThreadedFragment<?, ?> fragment) {
    // index advances only when nothing was removed, and count shrinks with each removal, so the
    // element shifted into the removed slot is checked too. Example: put("a", F) when F is stored
    // under "b" removes that entry without finishing F, since F is stored again right after.
    for (int index = 0, count= this.fragments.size(); index < count; ) {
      FragmentEntry storedEntry = this.fragments.get(index);
      boolean found;
      if ((found = storedEntry.matchesTag(tag))|| (storedEntry.getFragment() == fragment)) {
        this.fragments.remove(index);
        count--;
        if (found) {
          storedEntry.getFragment().finish();
        }
      } else {
        index++;
      }
    }
  }

  public final <T extends ThreadedFragment<?, ?>> T getFragment(int id) {
    return this.getFragment(""+id);
  }

  public final <T extends ThreadedFragment<?, ?>> T getFragment(String tag) {
    FragmentEntry theEntry = this.findEntry(tag);
    // The cast is unchecked: a fragment of another type fails only where the caller assigns the
    // result.
    return (T)((theEntry==null)? null: theEntry.getFragment());
  }

  public final BundleState save(Activity activity) {
    FragmentManager manager = activity.getFragmentManager();
    return manager==null? null: this.save(manager);
  }

  public final BundleState save(FragmentManager manager) {
    BundleState state = new BundleState();
    int count = this.fragments.size();
    // An empty registry saves as null, and restore turns a missing or zero count back into null,
    // so callers must handle a null registry after restoring.
    if (count == 0) {
      return null;
    }
    state.putInt("c", count);
    for (int index = 0; index < count;index++) {
      state.putPersonSection("i"+index, this.fragments.get(index).save(manager));
    }
    return state;
  }

  public final void clear() {
    for (; this.fragments.size() > 0;) {
      FragmentEntry anEntry = this.fragments.remove(0);
      anEntry.getFragment().finish();
    }
  }

  public final void put(int id, ThreadedFragment<?, ?> fragment) {
    this.put(""+id, fragment);
  }

  public final void put(String tag, ThreadedFragment<?, ?> fragment) {
    this.removeExisting(tag, fragment);
    this.fragments.add(new FragmentEntry(tag, fragment));
  }


  public static final FragmentRegistry restore(BundleState savedState, Activity activity) {
    if (savedState == null) {
      return null;
    }
    FragmentManager manager = activity.getFragmentManager();
    return (manager==null)? null: FragmentRegistry.restore(savedState, manager);
  }

  public static final FragmentRegistry restore(BundleState savedState, FragmentManager manager) {
    if (savedState == null) {
      return null;
    }
    int count = savedState.getInt("c", 0);
    if (count == 0) {
      return null;
    }
    FragmentRegistry registry = new FragmentRegistry(count);
    for (int index = 0; index < count; index++) {
      // Index-keyed sections mirror save; entries that cannot be restored are dropped, so the new
      // list can be shorter than count.
      FragmentEntry anEntry = FragmentEntry.restore(savedState.getPersonSection("i"+index), manager);
      if (anEntry != null) {
        registry.fragments.add(anEntry);
      }
    }
    return registry;
  }
}
