/*
 * Process-wide registry holding at most one object per concrete class, found by class name.
 * register skips an object whose class is already present, and each lookup scans the whole set.
 */
package com.lz.activity.liangshan.core.util;

import java.util.HashSet;
import java.util.Iterator;

public class ServiceLocator {
	
	private static ServiceLocator instance = new ServiceLocator();
	private HashSet objects;
	
	private ServiceLocator(){
		objects = new HashSet();
	}
	
	public static ServiceLocator getInstance(){
		return instance;
	}

	public Object findByClass(Class cls){
		Object item = null;
		boolean find = false;
		// Compares exact runtime class names, so an object is found only by its own class and
		// never by a superclass or interface.
		String className = cls.getName();
		try{
			for (Iterator it = objects.iterator(); it.hasNext(); ){
				item = it.next();
				if (item.getClass().getName().equals(className)){
					find = true;
					break;
				}				
			}	
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// item still holds the last element checked when nothing matched, so find decides the
		// result.
		return find ? item : null;
	}
	
	public void register(Object comp){
		// 如果已有同类的对象，那么不再注册它
		if (findByClass(comp.getClass()) == null){
			objects.add(comp);
		}
	}
	
	/**
	 * Removes comp only if it equals the stored element; another registered object of the same
	 * class stays.
	 */
	public void unregister(Object comp){
		if (findByClass(comp.getClass()) != null){
			objects.remove(comp);
		}		
	}
	
}
