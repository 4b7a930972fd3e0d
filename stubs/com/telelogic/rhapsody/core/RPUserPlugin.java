// Stand-in for Rhapsody's Java API.
package com.telelogic.rhapsody.core;

public abstract class RPUserPlugin {
	public abstract void RhpPluginInit(IRPApplication application);

	public abstract void RhpPluginInvokeItem();

	public abstract void OnMenuItemSelect(String menuItem);

	public abstract void OnTrigger(String trigger);

	public abstract boolean RhpPluginCleanup();

	public abstract void RhpPluginFinalCleanup();
}
