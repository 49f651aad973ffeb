/*
 * Font style constants: bold, italic, normal, strike-through and underline.
 */
package app.report.model;

/**
 * Font type
 */
public enum FontStyle {
	
	fsBold, fsItalic, fsNormal, fsStrikeThru, fsUnderline

}
