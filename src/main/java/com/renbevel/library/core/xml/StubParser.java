/*
 * Singleton Parser with no parsing of its own; its inherited parse2 returns null.
 */
package com.renbevel.library.core.xml;

public class StubParser extends Parser {

    private static StubParser instance = new StubParser();

    private StubParser() {
        super();
    }
    
    public static StubParser getInstance() {
        return instance;
    }
}
