// Stand-in for Rhapsody's Java API.
package com.telelogic.rhapsody.core;

public class IRPClass extends IRPModelElement {
	public IRPAttribute addAttribute(String name) {
		return add(name, new IRPAttribute());
	}

	public IRPOperation addOperation(String name) {
		return add(name, new IRPOperation());
	}

	public IRPDependency addDependencyTo(IRPModelElement element) {
		return add(element.name, new IRPDependency());
	}

	public void addSuperclass(IRPClass superclass) {
		// Only records the superclass name as the type, unlike Rhapsody, which adds a
		// generalization.
		setType(superclass);
	}

	public IRPCollection getAttributes() {
		IRPCollection attributes = new IRPCollection();
		for (IRPModelElement element : nested) {
			if (element instanceof IRPAttribute) {
				attributes.add(element);
			}
		}
		return attributes;
	}
}
