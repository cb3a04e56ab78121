/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.ixletra.balloon_smasher;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.ixletra.balloon_smasher.permission.C2D_MESSAGE";
    }
}
