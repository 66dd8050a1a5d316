package com.solsalor.sdk.billing;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Default implementation of {@link IDataFilterService} that filters a data map by a set of ids.
 */
public class PurchaseDataFilter implements IDataFilterService {

  private Map filterByIds(Map data, Set filterIds) {
    final Map filtered = new HashMap();
    Log.d(getClass().getSimpleName(), "Filtering: " + data.keySet() + "\n" +
        "... using filter ids: " + filterIds);
    // Only ids in filterIds are looked up, and ids absent from data or mapped to null are dropped.
    // Example: {a=1, b=2} filtered by {b, c} gives {b=2}.
    for (Object filterId : filterIds) {
      final Object d = data.get(filterId);
      if (d != null) {
        filtered.put(filterId, d);
      }
    }
    return filtered;
  }

  /**
   * Filter 'data' map to extract items defined by filterIds.
   * If data is null, an empty map is returned. If data is empty or filterIds is null or empty,
   * data is returned unchanged. Otherwise only entries whose keys are in filterIds and whose
   * values are not null are kept.
   */
  @Override
  public Map filter(Map data, Set filterIds) {
    final Map filtered;
    if (data == null) {
      Log.d(getClass().getSimpleName(), "Nothing to filter (NULL data!)");
      filtered = new HashMap();
    } else if (data.isEmpty() || (filterIds == null) || (filterIds.isEmpty())) {
      Log.d(getClass().getSimpleName(), "Nothing to filter (empty data and/or empty filter ids!)");
      // Returns the same instance, not a copy, so changes to the result affect data.
      filtered = data;
    } else {
      filtered = filterByIds(data, filterIds);
    }
    return filtered;
  }
}
