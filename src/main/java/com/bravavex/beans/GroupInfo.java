package com.bravavex.beans;

public class GroupInfo extends BaseInfo {
	public GroupInfo(){
	}
	public GroupInfo(String _id,String name){
		super(_id,name);
	}
}
