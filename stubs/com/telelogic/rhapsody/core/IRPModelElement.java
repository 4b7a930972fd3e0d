// Stand-in for Rhapsody's Java API.
package com.telelogic.rhapsody.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IRPModelElement {
	String name;
	String type;
	IRPModelElement owner;
	IRPStereotype stereotype;
	List<IRPModelElement> nested = new ArrayList<IRPModelElement>();
	Map<String, String> properties = new TreeMap<String, String>();

	public <T extends IRPModelElement> T add(String name, T element) {
		element.name = name;
		element.owner = this;
		nested.add(element);
		return element;
	}

	boolean is(String name, String metaClass) {
		return this.name.equals(name) && getClass().getSimpleName().equals("IRP" + metaClass);
	}

	public IRPModelElement findNestedElement(String name, String metaClass) {
		for (IRPModelElement element : nested) {
			if (element.is(name, metaClass)) {
				return element;
			}
		}
		return null;
	}

	public IRPModelElement findNestedElementRecursive(String name, String metaClass) {
		for (IRPModelElement element : nested) {
			IRPModelElement found = element.is(name, metaClass) ? element : element.findNestedElementRecursive(name, metaClass);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	public void setType(IRPModelElement type) {
		// Keeps only the type's name, not the element, so later renames of the type do not show
		// here.
		this.type = type.name;
	}

	public void setStereotype(IRPStereotype stereotype) {
		this.stereotype = stereotype;
		stereotype.references.add(this);
	}

	public void setPropertyValue(String key, String value) {
		properties.put(key, value);
	}

	public void deleteFromProject() {
		// Only detaches the element from its owner; a stereotype's reference list still holds it,
		// unlike Rhapsody's full deletion.
		owner.nested.remove(this);
	}

	@Override
	public String toString() {
		String text = getClass().getSimpleName().substring(3) + " " + name + (type == null ? "" : " : " + type)
				+ (stereotype == null ? "" : " <<" + stereotype.name + ">>") + (properties.isEmpty() ? "" : " " + properties) + "\n";
		for (IRPModelElement element : nested) {
			text += element.toString().replaceAll("(?m)^", "\t");
		}
		return text;
	}
}
