/*
 * Pairs a total with a list of SearchCalledContactBean results; the list starts null, the getter
 * returns the stored list itself, and total is set independently of its size.
 */
package com.belvinor.bean;

import java.util.ArrayList;

public class GetCalledContactList {
	
	private int total;
	
	public GetCalledContactList(){}
	
	private ArrayList<SearchCalledContactBean> resultCallList = null;

	public ArrayList<SearchCalledContactBean> getResultCallList() {
		return resultCallList;
	}

	public void setResultCallList(ArrayList<SearchCalledContactBean> resultCallList) {
		this.resultCallList = resultCallList;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
