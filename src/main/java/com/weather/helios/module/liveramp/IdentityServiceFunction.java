/*
 * Binds an id list, an id and a domain; invoke passes them with the incoming status Map to one of
 * three handleIdentityStatus helpers picked by selector.
 */
package com.weather.helios.module.liveramp;

import com.weather.helios.module.optable.OptableService;
import com.weather.helios.module.transUnion.MainTransUnionService;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class IdentityServiceFunction implements Function1 {
  public final int selector;

  public final List ids;

  public final String id;

  public final String domain;

  /**
   * The parameter order (id, selector, domain, ids) differs from the helpers' order (ids, id,
   * domain, status), so callers must pass id first and the list last.
   */
  public IdentityServiceFunction(String id, int selector, String domain, List ids) {
    this.selector = selector;
    this.ids = ids;
    this.id = id;
    this.domain = domain;
  }

  @Override
  public final Object invoke(Object arg) {
    switch (this.selector) {
      case 0:
        Map status = (Map) arg;
        String str = domain;
        return LiveRampService.handleIdentityStatus(ids, id, str, status);
      case 1:
        Map status2 = (Map) arg;
        String str2 = domain;
        return OptableService.handleIdentityStatus(ids, id, str2, status2);
      default:
        Map status3 = (Map) arg;
        String str3 = domain;
        return MainTransUnionService.handleIdentityStatus(ids, id, str3, status3);
    }
  }
}
