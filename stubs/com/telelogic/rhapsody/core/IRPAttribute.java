// Stand-in for Rhapsody's Java API.
package com.telelogic.rhapsody.core;

public class IRPAttribute extends IRPModelElement {
	/**
	 * Appends a marker to the type here; Rhapsody stores the declaration itself.
	 */
	public void setTypeDeclaration(String declaration) {
		type = declaration + " (declaration)";
	}
}
