/*
 * Pairs a widget's name with its type; both are set once in the constructor and only read
 * afterwards.
 */
package com.ibm.qt.widgetgen;

public class QtWidget {
	private String name = null;
	private String type = null;

	public QtWidget(String name, String type){
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}
}
