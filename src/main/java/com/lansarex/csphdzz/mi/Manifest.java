/*
 * Holds the name string of one custom permission the app declares.
 */
package com.lansarex.csphdzz.mi;

public final class Manifest {
  public static final class permission {
    public static final String TT_PANGOLIN = "com.lansarex.cqdh.mi.openadsdk.permission.TT_PANGOLIN";
  }
}
