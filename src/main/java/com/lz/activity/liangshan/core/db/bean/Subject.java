/*
 * Holds a subject's int id, name, description and logo path, each with a setter. Description has
 * no getter, so only the id, name and logo path are read back.
 */
package com.lz.activity.liangshan.core.db.bean;

import java.io.Serializable;

public class Subject implements Serializable{
	public int getId() {
		return id;
	}
	public void setName(String name){
		
		this.name = name;
	}

	public void setId(int id) {
		this.id = id;
	}

	private int id;
	private String description;
	
	private String name;
	private String logoPath;

	public String getName() {
		return name;
	}

	public void setDescription(String description) {
		this.description = description;
	}


	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}

	public String getLogoPath() {
		return logoPath;
	}

}
