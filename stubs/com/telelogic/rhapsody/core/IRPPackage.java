// Stand-in for Rhapsody's Java API.
package com.telelogic.rhapsody.core;

public class IRPPackage extends IRPModelElement {
	public IRPPackage addNestedPackage(String name) {
		return add(name, new IRPPackage());
	}

	public IRPClass addClass(String name) {
		return add(name, new IRPClass());
	}
}
