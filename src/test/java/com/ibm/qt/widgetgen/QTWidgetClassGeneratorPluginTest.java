/*
 * Checks the plug-in against an in-memory model built by RhapsodyExample. Each test writes small
 * .ui forms into a temporary folder, opens a project that lists them as controlled files, calls a
 * plug-in entry point, and compares the printed tree of the generated Ui package. The application
 * object is one shared instance, so its project and selection carry over between calls until
 * openProject or a test replaces them.
 */
package com.ibm.qt.widgetgen;

import static org.junit.Assert.*;

import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.IRPProject;
import com.telelogic.rhapsody.core.RhapsodyAppServer;
import com.telelogic.rhapsody.core.RhapsodyExample;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QTWidgetClassGeneratorPluginTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	IRPApplication rhapsody = RhapsodyAppServer.getActiveRhapsodyApplication();
	QTWidgetClassGeneratorPlugin plugin = new QTWidgetClassGeneratorPlugin();

	/**
	 * Writes a minimal form whose top widget is a QWidget called name and holds the given child
	 * widgets, then returns its path; writing the same file again overwrites it, which is how a
	 * test edits a form.
	 */
	String form(String file, String name, String widgets) throws Exception {
		File ui = new File(folder.getRoot(), file);
		Files.write(ui.toPath(), ("<ui><widget class=\"QWidget\" name=\"" + name + "\">" + widgets + "</widget></ui>").getBytes());
		return ui.getPath();
	}

	/**
	 * The empty-string concatenation turns a missing package into the text "null", which the error
	 * test compares against.
	 */
	String ui(IRPProject project) {
		return "" + project.findNestedElement("Ui", "Package");
	}

	@Test
	public void menuItemGeneratesAndRefreshesTheClass() throws Exception {
		String label = "<widget class=\"QLabel\" name=\"label\"/>";
		// QLCDNumber is not among the example profile's classes, so its attribute is expected as a
		// plain type declaration, printed with a "(declaration)" suffix, while QLabel resolves to
		// a class.
		String path = form("form.ui", "Form", label + "<widget class=\"QLCDNumber\" name=\"lcd\"/>");
		IRPProject project = RhapsodyExample.openProject(path);
		plugin.RhpPluginInit(rhapsody);
		plugin.OnMenuItemSelect("");
		String expected = "Package Ui {CG.Class.UseAsExternal=True, CG.Package.UseAsExternal=True, CPP_CG.Package.DefineNameSpace=True}\n"
				+ "\tClass Form : QWidget {CG.Class.FileName=ui_form, CPP_CG.Class.In=$type*, CPP_CG.Dependency.IncludeStyle=Quotes}\n"
				+ "\t\tDependency form.ui <<trace>>\n"
				+ "\t\tOperation setupUi\n\t\t\tArgument Form : QWidget\n"
				+ "\t\tOperation retranslateUi\n\t\t\tArgument Form : QWidget\n"
				+ "\t\tAttribute label : QLabel\n";
		assertEquals(expected + "\t\tAttribute lcd : QLCDNumber (declaration)\n", ui(project));
		// The form is rewritten without the lcd widget, so the second run must drop that attribute
		// rather than leave it in place.
		form("form.ui", "Form", label);
		plugin.OnMenuItemSelect("");
		assertEquals(expected, ui(project));
		// A fresh project gets Qt re-added at its root before QTProfile is deleted, so the Qt
		// classes can only be found outside the profile, and the result must still match.
		project = RhapsodyExample.openProject(path);
		project.add("Qt", project.findNestedElement("QTProfile", "Package").findNestedElement("Qt", "Package"));
		project.findNestedElement("QTProfile", "Package").deleteFromProject();
		plugin.OnMenuItemSelect("");
		assertEquals(expected, ui(project));
	}

	@Test
	public void invokeItemGeneratesEachUiControlledFile() throws Exception {
		IRPProject project = RhapsodyExample.openProject(form("a.ui", "A", ""), form("b.ui", "B", ""), form("c.txt", "C", ""));
		plugin.RhpPluginInit(rhapsody);
		plugin.RhpPluginInvokeItem();
		// Splitting on "\tClass " gives one leading piece plus one per class, so 3 means exactly
		// two classes, from a.ui and b.ui.
		assertEquals(3, ui(project).split("\tClass ").length);
		assertFalse(ui(project).contains("Class C"));
	}

	@Test
	public void commandLineGeneratesTheClassWithoutDependency() throws Exception {
		String path = form("form.ui", "Form", "");
		IRPProject project = RhapsodyExample.openProject(path);
		// Only the path is passed here, and no Dependency line is expected in the result.
		QTWidgetClassGeneratorPlugin.main(new String[] {path});
		assertTrue(ui(project).contains("Class Form : QWidget"));
		assertFalse(ui(project).contains("\tDependency"));
	}

	@Test
	public void errorsGenerateNothing() throws Exception {
		String path = form("form.ui", "Form", "");
		IRPProject project = RhapsodyExample.openProject(path);
		// With no active project, the plug-in is expected to log an error and create nothing;
		// standard output is captured to check the message.
		rhapsody.project = null;
		PrintStream console = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setOut(new PrintStream(output));
		plugin.RhpPluginInit(rhapsody);
		plugin.OnMenuItemSelect("");
		// The console is restored before asserting, so a failure still reports normally.
		System.setOut(console);
		assertTrue(output.toString().contains("[Log] QtWiget Class Generation error"));
		assertEquals("null", ui(project));
		project = RhapsodyExample.openProject(path);
		// The selection is the project itself rather than a .ui controlled file.
		rhapsody.selectedElement = project;
		plugin.OnMenuItemSelect("");
		assertEquals("null", ui(project));
		// Appending "x" points the controlled file at a path that was never written.
		project = RhapsodyExample.openProject(path + "x");
		plugin.OnMenuItemSelect("");
		assertEquals("null", ui(project));
	}
}
