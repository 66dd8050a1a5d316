package com.solsalor.sdk.billing;

import java.util.Map;
import java.util.Set;

public interface IDataFilterService {
	Map filter(Map data, Set filterIds);
}
