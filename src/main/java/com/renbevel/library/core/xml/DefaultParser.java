/*
 * Shared instance of the base Parser; parse2 is not overridden, so it returns null. The public
 * constructor also allows separate instances.
 */
package com.renbevel.library.core.xml;

public class DefaultParser extends Parser {


    private static DefaultParser instance = new DefaultParser();

    public DefaultParser() {
        super();
    }
    
    public static DefaultParser getInstance() {
        
        return instance;
    }
}
