/*
 * Checked exception, with no message, signalling a module error.
 */
package com.lz.activity.liangshan.module;

public class ModuleException extends Exception {

}
