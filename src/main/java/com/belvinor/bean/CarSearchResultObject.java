/*
 * Holds one page of a car search. total counts all matches, while resultList holds only this
 * page's rows, so total can exceed the list size. The list stays null until it is set.
 */
package com.belvinor.bean;

import java.util.ArrayList;

/**
 * 搜车结果: 总数和本页的车辆列表
 */
public class CarSearchResultObject {

	private int total;

	private ArrayList<CarSearchResult> resultList = null;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<CarSearchResult> getResultList() {
		return resultList;
	}

	public void setResultList(ArrayList<CarSearchResult> resultList) {
		this.resultList = resultList;
	}
}
