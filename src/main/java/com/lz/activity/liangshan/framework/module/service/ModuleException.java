package com.lz.activity.liangshan.framework.module.service;

/**
 * 模块相关的异常
 */
public class ModuleException extends Exception {
	
}
