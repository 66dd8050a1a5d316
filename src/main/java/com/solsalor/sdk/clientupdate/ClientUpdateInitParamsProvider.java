package com.solsalor.sdk.clientupdate;

import com.solsalor.client.context.ClientInfoHolder;
import com.solsalor.client.sunshine.module.ModuleFlow;

import java.util.HashMap;
import java.util.Map;

/**
 * Client Update initialization parameters provider. Returns the current version code.
 *
 * @see ClientInfoHolder#getVersionInfo()
 */
public class ClientUpdateInitParamsProvider implements ModuleFlow {

	@Override
	public Map getFlowData(ClientInfoHolder clientInfo) {
		Map map = new HashMap();
		map.put("versionCode", "" + clientInfo.getVersionInfo().getVersionCode());
		return map;
	}

}
