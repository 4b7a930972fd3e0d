// Example that plays Rhapsody's part: opens a project with the QT profile and calls the plug-in.
package com.telelogic.rhapsody.core;

import com.ibm.qt.widgetgen.QTWidgetClassGeneratorPlugin;

import java.io.File;

public class RhapsodyExample {
	/**
	 * Unlike opening a Rhapsody project, this builds a new in-memory model on each call and
	 * replaces the shared application's active project and selection.
	 */
	public static IRPProject openProject(String... uiFiles) {
		IRPProject project = new IRPProject();
		IRPModelElement profile = project.add("QTProfile", new IRPPackage());
		IRPModelElement qt = profile.add("Qt", new IRPPackage());
		for (String name : new String[] {"QWidget", "QMainWindow", "QPushButton", "QLabel"}) {
			qt.add(name, new IRPClass());
		}
		IRPStereotype uiFileStereotype = profile.add("QTUiFile", new IRPStereotype());
		project.add("PredefinedTypes", new IRPPackage()).add("trace", new IRPStereotype());
		IRPApplication rhapsody = RhapsodyAppServer.getActiveRhapsodyApplication();
		rhapsody.project = project;
		for (String uiFile : uiFiles) {
			File file = new File(uiFile);
			IRPControlledFile controlledFile = project.add(file.getName(), new IRPControlledFile());
			controlledFile.file = file;
			controlledFile.setStereotype(uiFileStereotype);
			if (uiFile == uiFiles[0]) {
				rhapsody.selectedElement = controlledFile;
			}
		}
		return project;
	}

	public static void main(String[] args) {
		IRPProject project = openProject(args);
		QTWidgetClassGeneratorPlugin plugin = new QTWidgetClassGeneratorPlugin();
		plugin.RhpPluginInit(RhapsodyAppServer.getActiveRhapsodyApplication());
		plugin.OnMenuItemSelect("Generate Qt widget classes");
		plugin.RhpPluginInvokeItem();
		QTWidgetClassGeneratorPlugin.main(args);
		System.out.print(project.findNestedElement("Ui", "Package"));
	}
}
