/*
 * Exposes one custom permission name as a compile-time string constant for code elsewhere.
 */
package com.bravavex;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bravavex.permission.JPUSH_MESSAGE"; // --> be set in AndroidManifest.xml
    }
    
}
