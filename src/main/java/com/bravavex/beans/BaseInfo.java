package com.bravavex.beans;

public class BaseInfo {
	private String _id;
	private String name;

	public BaseInfo(){
	}
	public BaseInfo(String _id,String name){
		this._id = _id;
		this.name = name;
	}
}
