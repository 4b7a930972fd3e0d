// Stand-in for Rhapsody's Java API.
package com.telelogic.rhapsody.core;

public class IRPOperation extends IRPModelElement {
	public IRPArgument addArgument(String name) {
		return add(name, new IRPArgument());
	}
}
