package app.parse.item;

import java.util.ArrayList;

//
// list of strings carrying a flag that can only be set, never cleared
//

public final class FlaggedStringList extends ArrayList<String> {
	/**
	 * Reading is package-private. Setting is public and cannot be undone.
	 */
	final boolean isFlagged() {
		return flagged;
	}
	
	public final void setFlagged() {
		flagged = true;
	}
	
	private boolean flagged = false;
}
