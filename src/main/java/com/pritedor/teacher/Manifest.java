/*
 * Declares a single permission name string inside a nested class.
 */
package com.pritedor.teacher;

public final  class  Manifest {

    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.pritedor.manager.permission.JPUSH_MESSAGE";
    }
}
