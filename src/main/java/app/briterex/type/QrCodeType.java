/*
 * QR code kinds stored as the "qrt" integer of an image entry and converted through EnumUtils;
 * QrCodeList searches for qctUnlockQrCodeForSalesRepresentative to find the unlock entry.
 */
package app.briterex.type;

import app.util.EnumUtils;

public enum QrCodeType {
	qctUnknown,
	qctDefault,
	qctTimeLimited,
	qctSalesRepresentative,
	qctTimeLimitedWithTestPointsOnly,
	qctUnlockQrCodeForSalesRepresentative,
	qctUnlockQrCodeForUser;

	public final static int toValue(final QrCodeType value) {
		return EnumUtils.ordinalOfValue(value);
	}

	public final static QrCodeType fromValue(final int value) {
		return EnumUtils.byOrdinal(QrCodeType.values(), value);
	}

}
