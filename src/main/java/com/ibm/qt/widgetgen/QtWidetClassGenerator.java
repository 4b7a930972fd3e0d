package com.ibm.qt.widgetgen;

public interface QtWidetClassGenerator {
	public void generateWidgetClass(QtWidgetClass widgetClass);
}
