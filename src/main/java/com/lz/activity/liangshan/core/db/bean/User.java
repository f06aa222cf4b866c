/*
 * Holds a username, password and int status. They are set together by the three-argument
 * constructor or one by one through setters. Status is stored as given, with no range check, and
 * toString lists all three fields.
 */
package com.lz.activity.liangshan.core.db.bean;

public class User{
	private String username;

	public User() {
		
	}
	
	public User(String username,String password,int status){
		this.username = username;
		this.password = password;
		this.status = status;
	}
	
	public String getUsername() {
		return username;
	}
	public void setStatus(int status){
		this.status = status;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
	public int getStatus(){
		return status;
	}
	private String password;
	private int status;
	
	public String toString() {
		return "User [password=" + password + ", status=" + status
				+ ", username=" + username + "]";
	}
	
}
