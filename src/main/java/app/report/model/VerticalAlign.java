package app.report.model;

/**
 * Vertical alignment enumeration
 */
public enum VerticalAlign {

	/**
	 * MultiLineText treats vaDefault like vaTop, which means no vertical offset.
	 */
	vaDefault, vaTop, vaBottom, vaCenter

}
