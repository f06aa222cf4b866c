/*
 * Holds one plate's data: an int id, name, path, publish date, thumbnail, description, count,
 * product name, an int region flag, and raw lists for sections, entries, regions and articles. The
 * constructor always creates a Subject, and no setter replaces it, so callers change subject data
 * through getSubject. The lists stay null until their setters run.
 */
package com.lz.activity.liangshan.core.db.bean;

import java.io.Serializable;
import java.util.List;

public class Plate implements Serializable{

	private int id;
	private String name;
	private String path;
	private String publishDate;
	private String thumbnail;
	private Subject subject;
	private String description;
	/**
	 * Stays 0 until setCount is called.
	 */
	private int count;
	private List sections;
	private String productName;
	/**
	 * Stored as a bare int without interpretation; this class gives its values no meaning.
	 */
	private int isExistRegion;
	private List regions;
	private List articles;
	public int getCount(){
		return count;
	}
	
	public void setCount(int i){
		count = i;
	}
	
	public void setDescription(String des){
		description = des;
	}
	
	/**
	 * Sections and description can be written, but only description is read back here.
	 */
	public void setSections(List list){
		sections = list;
	}
	 
	private List entries;

	/**
	 * Creating the Subject here keeps subject non-null, which toString relies on when it calls
	 * subject.getId().
	 */
	public Plate() {
		subject = new Subject();
	}
	public Subject getSubject(){
		return subject;
	}
	
	public void setId(int id){
		this.id = id;
	}
	public void setName(String name){
		this.name = name;
	}
	public void setEntries(List entries){
		this.entries = entries;
	}
	public String getDescription(){
		return description;
	}
	
	public void setPath(String path){
		this.path = path;
	}
	public int getId(){
		return id;
	}
	public void setThumbnail(String thumbnail){
		this.thumbnail = thumbnail;
	}
	public String getName(){
		return name;
	}
	public void setPublishDate(String publishDate){
		this.publishDate = publishDate;
	}
	
	public String getPath(){
		return path;
	}
	
	
	public List getEntries(){
		return entries;
	}
	 

	/**
	 * Reports the subject only by its id, for example 0 for the untouched Subject made by the
	 * constructor.
	 */
	@Override
	public String toString() {
		return "Plates [id=" + id + ", name=" + name + ", path=" + path
				+ ", publishDate=" + publishDate + ", subjectId="
				+ subject.getId() + ", thumbnail=" + thumbnail + "]";
	}
	
	public void setProductName(String productName){
		this.productName = productName;
	}
	public String getProductName(){
		return productName;
	}
	public void setIsExistRegion(int isExistRegion){
		this.isExistRegion = isExistRegion;
	}
	public int getIsExistRegion(){
		return isExistRegion;
	}
	public void setRegions(List regions){
		this.regions = regions;
	}
	public List getRegions(){
		return regions;
	}
	public void setArticles(List articles){
		this.articles = articles;
	}
	public List getArticles(){
		return articles;
	}
}
