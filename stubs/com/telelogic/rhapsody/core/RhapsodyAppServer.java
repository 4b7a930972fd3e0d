// Stand-in for Rhapsody's Java API.
package com.telelogic.rhapsody.core;

public class RhapsodyAppServer {
	static IRPApplication application = new IRPApplication();

	/**
	 * Always returns one in-process instance here; Rhapsody's returns the running application.
	 */
	public static IRPApplication getActiveRhapsodyApplication() {
		return application;
	}
}
