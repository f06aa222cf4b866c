/*
 * Declares an empty class with no members or behavior.
 */
package com.lz.activity.liangshan.app.entry;

public class PalmHallActivity {}
