/*
 * The callback that the parser invokes with each completed widget class.
 */
package com.ibm.qt.widgetgen;

public interface QtWidgetClassGenerator {
	public void generateWidgetClass(QtWidgetClass widgetClass);
}
