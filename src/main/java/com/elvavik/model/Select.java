/*
 * Serializable pair of a selection kind and the chosen Option. The kind enum carries a display
 * title for each selection screen, and a raw string can be wrapped as an Option through the second
 * constructor.
 */
package com.elvavik.model;

import java.io.Serializable;

/**
 * 选择项
 * 
 */
public class Select implements Serializable{

	private static final long serialVersionUID = 1L;
	// 类型
	private SelectType type;
	// 选中值
	private Option selected;

	public Select(SelectType type, Option selected) {
		super();
		this.type = type;
		this.selected = selected;
	}
	
	
	public Select(SelectType type, String selectValue) {
		super();
		this.type = type;
		// A plain value is wrapped in a new Option with -1 as its first argument.
		this.selected = new Option(-1, selectValue);
	}


	public SelectType getType() {
		return type;
	}

	public void setType(SelectType type) {
		this.type = type;
	}

	public Option getSelected() {
		return selected;
	}

	public void setSelected(Option selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		return "Select [type=" + type + ", selected=" + selected + "]";
	}


	public static enum SelectType {
		/**
		 * 修改所在地
		 */
		SELECT_TYPE_HOME_PROVINCE("修改所在地"),
		/**
		 * 选择省份
		 */
		SELECT_TYPE_SEARCH_PROVINCE("选择省份"),
		/**
		 * 选择年龄
		 */
		SELECT_TYPE_SEARCH_AGE("选择年龄"),
		/**
		 * 选择身高
		 */
		SELECT_TYPE_SEARCH_HEIGHT("选择身高");
		
		/**
		 * Public and non-final, so any assignment changes the title of the shared enum constant
		 * for every user of it.
		 */
		public String title;
		
		private SelectType(String title) {
			this.title = title;
		}
		
	}
	

}
