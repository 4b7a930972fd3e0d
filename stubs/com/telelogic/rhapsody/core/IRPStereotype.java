// Stand-in for Rhapsody's Java API.
package com.telelogic.rhapsody.core;

public class IRPStereotype extends IRPModelElement {
	IRPCollection references = new IRPCollection();

	public IRPCollection getReferences() {
		return references;
	}
}
