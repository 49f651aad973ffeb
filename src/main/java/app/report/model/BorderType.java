/*
 * Constants naming which outer edges or inner lines carry a border.
 */
package app.report.model;

/**
 * Border type
 */
public enum BorderType {
	
	btNone, btAll, btLeft, btTop, btRight, btBottom, btInner, btInnerHorizontal, btInnerVertical

}
