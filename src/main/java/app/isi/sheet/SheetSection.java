/*
 * Holds the in-house and connection internet choices in the inherited headerIcon and iconStyle
 * fields. addInternetDetails prints both of them.
 */
package app.isi.sheet;

import app.form.xml.HeaderIconSettings;
import app.model.building.details.InternetAccess;
import app.model.building.details.InternetConnection;

public class SheetSection extends HeaderIconSettings {

	public InternetConnection getSectionUnit() {
		return iconStyle;
	}

	public void setSectionUnit(InternetConnection sUint) {
		iconStyle = sUint;
	}

	public void setSectionType(InternetAccess sType) {
		headerIcon = sType;
	}

	public InternetAccess getSectionType() {
		return headerIcon;
	}
}
