/*
 * Checked exception, carrying no message, for a failed service add or removal.
 */
package com.lz.activity.liangshan.core.service;

public class ServiceException extends Exception {

}
