/*
 * Empty final class with no members; it supplies only a type.
 */
package com.renbevel.library;

public final class ResourceStub {
}
