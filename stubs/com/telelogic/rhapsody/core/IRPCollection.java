// Stand-in for Rhapsody's Java API.
package com.telelogic.rhapsody.core;

import java.util.ArrayList;
import java.util.List;

public class IRPCollection extends ArrayList<Object> {
	public List<Object> toList() {
		return this;
	}
}
