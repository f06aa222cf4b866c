/*
 * Holds two nullable Long values; both start null under the no-argument constructor, and nothing
 * here checks or relates the two values.
 */
package com.renbevel.library.core.db.dbbean;

public class IdPair{


	private Long first;
	private Long second;

	public IdPair() {
	}
	
	public IdPair(Long first, Long second) {
		this.first = first;
		this.second = second;
	}

	public Long getFirst() {
		return first;
	}

	public void setFirst(Long first) {
		this.first = first;
	}

	public Long getSecond() {
		return second;
	}

	public void setSecond(Long second) {
		this.second = second;
	}

}
