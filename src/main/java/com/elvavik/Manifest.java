/*
 * Declares one permission name as a compile-time string constant.
 */
package com.elvavik;

public final class Manifest {
  public static final class permission {
    public static final String miyou = "getui.permission.GetuiService.com.blsm.miyou";
  }
}
