// Stand-in for Rhapsody's Java API.
package com.telelogic.rhapsody.core;

import java.io.File;

public class IRPControlledFile extends IRPModelElement {
	File file;

	public String getFullPathFileName() {
		return file.getAbsolutePath();
	}
}
