/*
 * Empty package-private class with no members.
 */
package com.renbevel.library.core.network;

class ServerBase {
}
