/*
 * The top-level widget of a .ui file, together with its source path and an ordered flat list of
 * every child widget.
 */
package com.ibm.qt.widgetgen;

import java.util.LinkedList;
import java.util.List;

public class QtWidgetClass extends QtWidget {
	private LinkedList<QtWidget> widgets = new LinkedList<QtWidget>();
	private String fileName = null;
	
	public QtWidgetClass(String name, String type, String fileName){
		super(name, type);
		this.fileName = fileName;
	}
	
	public void addWidget(String name, String type) {
		widgets.add(new QtWidget(name,type));
	}
	
	/**
	 * Returns the live internal list.
	 */
	public List<QtWidget> getWidgets(){
		return widgets;
	}
	
	public String getFilename() {
		return fileName;
	}
}
