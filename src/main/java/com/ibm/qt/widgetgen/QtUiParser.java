/*
 * A SAX handler that reads a Qt .ui XML file into a QtWidgetClass. The first widget element
 * becomes the class, with its name, class attribute and the file path. Every later widget element,
 * at any depth, is added to it as a flat child. When an element whose name ends in "ui" closes,
 * the class is handed to the generator. Because currentWidgetClass is never reset, each file needs
 * a fresh parser.
 */
package com.ibm.qt.widgetgen;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class QtUiParser extends DefaultHandler {
	/**
	 * One factory per parser; its features are set again on every parseFile call.
	 */
	SAXParserFactory factory = SAXParserFactory.newInstance();
	String currentFile;
	String currentText;
	String currentElement;
	QtWidgetClass currentWidgetClass;
	QtWidgetClassGenerator generator;

	public QtUiParser(QtWidgetClassGenerator generator) {
		this.generator = generator;
	}
	
	public void parseFile(String name) {
		currentFile = name;
		try {
			// do not resolve external entities or DTDs from the parsed file
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser parser = factory.newSAXParser();
			parser.parse(currentFile, this);
		} catch (Exception e) {
			// Wraps checked SAX and IO exceptions so that callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) {
		currentElement = qName;
		if (currentElement.equals("widget")) {
			String type = atts.getValue("class");
			String name = atts.getValue("name");
			// Nesting is not kept; a widget inside a layout or a child widget is added to the same
			// flat list.
			if (currentWidgetClass == null) {
				currentWidgetClass = new QtWidgetClass(name, type, currentFile);
			} else {
				currentWidgetClass.addWidget(name, type);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Matches the closing root element, for example </ui>.
		if (qName.endsWith("ui")) {
			if (currentWidgetClass != null) {
				generator.generateWidgetClass(currentWidgetClass);
			}
		}
	}

	@Override
	public void characters(char[] buffer, int start, int length) {
		currentText = new String(buffer, start, length);
	}
}
