// Stand-in for Rhapsody's Java API.
package com.telelogic.rhapsody.core;

public class IRPApplication {
	public IRPProject project;
	public IRPModelElement selectedElement;

	public IRPProject activeProject() {
		return project;
	}

	public IRPModelElement getSelectedElement() {
		return selectedElement;
	}

	public void writeToOutputWindow(String tab, String text) {
		// Prints to standard output, unlike Rhapsody, which writes to its output window tab.
		System.out.print("[" + tab + "] " + text);
	}
}
