/*
 * QR types kept as the "qrt" integer of typed and points entries; toValue and fromValue convert
 * that integer through EnumUtils in both directions.
 */
package app.briterex.type;

import app.util.EnumUtils;

public enum QrType {
	qrtUndefined,
	qrtProduct,
	qrtFair,
	qrtEmployee,
	qrtFairProduct,
	qrtUnlockAccount,
	qrtCoupon,
	qrtCard,
	qrtCampaign,
	qrtInvitation,
	qrtCompanyInvite;

	public final static int toValue(final QrType value) {
		return EnumUtils.ordinalOfValue(value);
	}

	public final static QrType fromValue(final int value) {
		return EnumUtils.byOrdinal(QrType.values(), value);
	}

}
