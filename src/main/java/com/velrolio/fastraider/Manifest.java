/*
 * Holds one constant: the qualified name of a C2D_MESSAGE permission string.
 */
package com.velrolio.fastraider;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE 

            = "com.velrolio.fastraider.permission.C2D_MESSAGE";
    }
}
