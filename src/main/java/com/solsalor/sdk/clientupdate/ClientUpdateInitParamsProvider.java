/*
 * Supplies the client update flow's init data: a map with a single "versionCode" entry holding the
 * session tracker's version code as a string, so 42 becomes "42".
 */
package com.solsalor.sdk.clientupdate;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.sunshine.module.ModuleFlow;

import java.util.HashMap;
import java.util.Map;

/**
 * Client Update initialization parameters provider. Returns the current version code.
 *
 * @see ClientComponent#getSessionTracker()
 */
public class ClientUpdateInitParamsProvider implements ModuleFlow {

	@Override
	public Map getFlowData(ClientComponent clientInfo) {
		Map map = new HashMap();
		map.put("versionCode", "" + clientInfo.getSessionTracker().getVersionCode());
		return map;
	}

}
