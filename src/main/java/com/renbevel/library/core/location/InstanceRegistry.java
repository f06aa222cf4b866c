/*
 * Keeps one process-wide set that holds at most one object per exact runtime class; lookups
 * compare class names in a linear scan.
 */
package com.renbevel.library.core.location;

import java.util.HashSet;
import java.util.Iterator;

/**
 * 实例管理注册器
 *
 */
public class InstanceRegistry {
	private static InstanceRegistry instance = new InstanceRegistry();
	private HashSet objects = new HashSet();
	private InstanceRegistry() {
	}

	public static InstanceRegistry getInstance() {
		return instance;
	}

	/**
	 * Matches the exact class name only, so a subclass instance is not found by its superclass.
	 */
	public Object findByClass(Class cls) {
		Object obj = null;
		String fullName = cls.getName();
		for (Iterator iter = objects.iterator(); iter.hasNext();) {
			obj = iter.next();
			if (obj.getClass().getName().equals(fullName)) {
				return obj;
			}
		}
		return null;
	}

	public void register(Object obj) {
		// A second object of an already registered class is ignored, and the first one stays.
		if (findByClass(obj.getClass()) == null) {
			objects.add(obj);
		}
	}
}
