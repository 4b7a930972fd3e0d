/*
 * A Rhapsody plugin that turns Qt Designer .ui files into model classes. A menu selection or a
 * plugin invocation picks one or more controlled files, stores each in currentUiFile and calls
 * generate. generate runs a QtUiParser with this object as its callback, and the parser calls
 * generateWidgetClass back once the file's root element closes. That method finds or creates the
 * Ui package and a class named after the top-level widget, then rebuilds one attribute per child
 * widget. RhpPluginInit must run before any other method, because every path goes through rhp.
 */
package com.ibm.qt.widgetgen;

import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.IRPAttribute;
import com.telelogic.rhapsody.core.IRPClass;
import com.telelogic.rhapsody.core.IRPControlledFile;
import com.telelogic.rhapsody.core.IRPDependency;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPOperation;
import com.telelogic.rhapsody.core.IRPPackage;
import com.telelogic.rhapsody.core.IRPStereotype;
import com.telelogic.rhapsody.core.RPUserPlugin;
import com.telelogic.rhapsody.core.RhapsodyAppServer;

import java.io.File;

public class QTWidgetClassGeneratorPlugin extends RPUserPlugin implements QtWidgetClassGenerator
{
	/**
	 * Set only by RhpPluginInit; every other method dereferences it.
	 */
	private IRPApplication rhp;
	/**
	 * Read during the parser callback so that a newly created class gets a trace dependency to
	 * this file; main never sets it, so classes generated there get no dependency.
	 */
	private IRPControlledFile currentUiFile;

	/**
	 * Runs synchronously; parse failures reach the caller as a RuntimeException.
	 */
	public void generate(String filename) {
		QtUiParser parser = new QtUiParser(this);
		parser.parseFile(filename);
	}

	@Override
	public void generateWidgetClass(QtWidgetClass widgetClass) {
		try {
			IRPPackage uiPkg = (IRPPackage)rhp.activeProject().findNestedElement("Ui", "Package");
			IRPModelElement qtProfile = rhp.activeProject().findNestedElement("QTProfile", "Package");
			// Prefers a Qt package nested in QTProfile and falls back to a top-level Qt package.
			IRPPackage qtPkg = qtProfile == null ? null : (IRPPackage)qtProfile.findNestedElement("Qt", "Package");
			if (qtPkg == null) {
				qtPkg = (IRPPackage)rhp.activeProject().findNestedElement("Qt", "Package");
			}
			// Created once; the properties mark the package and its classes as external, and give
			// the package its own C++ namespace.
			if (uiPkg == null) {
				uiPkg = rhp.activeProject().addNestedPackage("Ui");
				uiPkg.setPropertyValue("CG.Package.UseAsExternal", "True");
				uiPkg.setPropertyValue("CG.Class.UseAsExternal", "True");
				uiPkg.setPropertyValue("CPP_CG.Package.DefineNameSpace", "True");
			}			
			String name = widgetClass.getName();
			
			IRPClass clazz = (IRPClass)uiPkg.findNestedElementRecursive(name, "Class");
			// For a class that already exists, only the attributes are deleted; operations,
			// superclass, dependency and properties stay, so a rerun refreshes the widget list
			// without duplicating anything.
			if (clazz != null) {
				// clear all attributes
				for (Object attrib : clazz.getAttributes().toList()) {
					((IRPModelElement)attrib).deleteFromProject();
				}
			} else {				
				clazz = uiPkg.addClass(name);
				if (currentUiFile != null) {
					IRPDependency dependency = clazz.addDependencyTo(currentUiFile);
					IRPStereotype trace = (IRPStereotype)rhp.activeProject().findNestedElement("PredefinedTypes", "Package").findNestedElement("trace", "Stereotype");
					dependency.setStereotype(trace);
				}
				// The superclass is the Qt class named by the top-level widget's class attribute,
				// for example QMainWindow; if no such class exists, none is added.
				IRPClass parent = (IRPClass)qtPkg.findNestedElementRecursive(widgetClass.getType(), "Class");
				if (parent != null) {
					clazz.addSuperclass(parent);
				}
				File uiFile = new File(widgetClass.getFilename());
				// Example: a file "form.ui" gives "ui_form". Note that replace removes every
				// occurrence of ".ui" in the name.
				String fileName = "ui_"+uiFile.getName().replace(".ui","").trim();
				clazz.setPropertyValue("CG.Class.FileName", fileName);
				clazz.setPropertyValue("CPP_CG.Dependency.IncludeStyle", "Quotes");
				clazz.setPropertyValue("CPP_CG.Class.In", "$type*");

				IRPClass qwidget = (IRPClass)qtPkg.findNestedElementRecursive("QWidget", "Class");
				// setupUi and retranslateUi each take one argument, named after the class and
				// typed as the QWidget class found in the Qt package.
				IRPOperation setupUiOperation = clazz.addOperation("setupUi");
				setupUiOperation.addArgument(name).setType(qwidget);
				IRPOperation retranslateUiOperation = clazz.addOperation("retranslateUi");
				retranslateUiOperation.addArgument(name).setType(qwidget);
			}

			// One attribute per child widget, in document order; if a type isn't found as a Qt
			// class, its name is stored as raw declaration text.
			for (QtWidget widget : widgetClass.getWidgets()) {
				IRPAttribute attribute = clazz.addAttribute(widget.getName());
				IRPClass type = (IRPClass)qtPkg.findNestedElementRecursive(widget.getType(), "Class");
				if (type != null) {
					attribute.setType(type);
				} else {
					attribute.setTypeDeclaration(widget.getType());
				}
				
			}
		} catch (Throwable error) {
			// Errors are logged rather than rethrown, so the parse that called this method keeps
			// running.
			rhp.writeToOutputWindow("Log", "QtWiget Class Generation error "+error+"\n");
		}
	}

	public void RhpPluginInit(IRPApplication rpyApplication)
	{
		rhp = rpyApplication;
	}

	/**
	 * Handles every element that references the QTUiFile stereotype, but only controlled files
	 * whose name ends in ".ui"; a failure on one file is logged and the loop moves on to the next.
	 */
	public void RhpPluginInvokeItem() {
		IRPStereotype uiFileStereotype = (IRPStereotype)rhp.activeProject()
				.findNestedElement("QTProfile", "Package")
				.findNestedElement("QTUiFile", "Stereotype");
		String currentFilename = null;
			
		for (Object relation : uiFileStereotype.getReferences().toList()) {
			currentFilename = ((IRPModelElement)relation).getName();
			if (currentFilename.endsWith(".ui") && (relation instanceof IRPControlledFile)) {
				IRPControlledFile uiFile = (IRPControlledFile)relation;
				currentUiFile = uiFile;
				String filename = uiFile.getFullPathFileName();
				try {
					rhp.writeToOutputWindow("Log", "QtWiget Class Generation for Ui file "+filename+"\n");
					generate(filename);
				} catch (Throwable error) {
					rhp.writeToOutputWindow("Log", "QtWiget Class Generation error "+error+"\n");
				}
			}
		}
	}

	@Override
	public void OnMenuItemSelect(String menuItem) {
		IRPModelElement selectedElement = rhp.getSelectedElement();
		// Unlike RhpPluginInvokeItem, this path doesn't check for the ".ui" suffix.
		if (selectedElement != null && (selectedElement instanceof IRPControlledFile)) {
			IRPControlledFile uiFile = (IRPControlledFile)selectedElement;
			currentUiFile = uiFile;
			String filename = uiFile.getFullPathFileName();
			try {
				rhp.writeToOutputWindow("Log", "QtWiget Class Generation for Ui file "+filename+"\n");
				generate(filename);
			} catch (Throwable error) {
				rhp.writeToOutputWindow("Log", "QtWiget Class Generation error "+error+"\n");
			}
		}
	}
	
	@Override
	public void OnTrigger(String trigger) {
	}

	@Override
	public boolean RhpPluginCleanup() {
		return false;
	}

	@Override
	public void RhpPluginFinalCleanup() {
	}
	
	/**
	 * Standalone entry point against the running Rhapsody instance; it takes the .ui path from the
	 * first argument, or uses a built-in default.
	 */
	public static void main(String[] args) {
		IRPApplication appl = RhapsodyAppServer.getActiveRhapsodyApplication();
		QTWidgetClassGeneratorPlugin generator = new QTWidgetClassGeneratorPlugin();
		generator.RhpPluginInit(appl);
		try {
			System.out.println("*** QT WIDGET CLASS GENERATION START ***");
			appl.writeToOutputWindow("Log", "*** QT WIDGET CLASS GENERATION START ***\n");
			generator.generate(args.length > 0 ? args[0] : "C:\\work\\QT\\QTDishwasher\\DishwasherGUI\\dishwashergui.ui");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			System.out.println("*** QT WIDGET CLASS GENERATION END ***");
			appl.writeToOutputWindow("Log", "*** QT WIDGET CLASS GENERATION END ***\n");
		}
	}
}
