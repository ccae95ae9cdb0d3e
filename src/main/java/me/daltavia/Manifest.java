/*
 * Holds custom permission name strings as compile-time constants, so other code can name a
 * permission by field instead of repeating the literal text.
 */
package me.daltavia;

public final class Manifest {
  public static final class permission {
    public static final String MESSAGE = "com.blsm.miyou.push.permission.MESSAGE";
    public static final String C2D_MESSAGE = "com.blsm.miyou.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.blsm.miyou.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.blsm.miyou.permission.RECEIVE_MSG";
    public static final String miyou = "getui.permission.GetuiService.com.blsm.miyou";
  }
}
