/*
 * Eagerly created singleton of the base Parser; its inherited parse2 returns null.
 */
package com.renbevel.library.core.xml;

public class IdleParser extends Parser{

	private static IdleParser instance = new IdleParser();

    private IdleParser() {
        super();
    }
    
    public static IdleParser getInstance() {
        
        return instance;
    }
}
