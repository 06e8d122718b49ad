/*
 * Holds one row of a personal-info list: a title, its current value, a value-type code and an
 * action code, with constants for the five value types and two actions. The constructor sets all
 * four fields and each setter replaces one; nothing checks that a type or action code matches a
 * declared constant.
 */
package com.yb.gxjcy.beanlistitem;

/*
 * 个人信息 item
 */
public class PersonInfoItem {
	public static final int VALUE_TYPE_TEXT=1;//TEXT
	public static final int VALUE_TYPE_PWD=2;//PWD
	public static final int VALUE_TYPE_IMG=3;//IMG
	public static final int VALUE_TYPE_IMGSIGN=4;//IMGSIGN
	public static final int VALUE_TYPE_PHONE=5;//PHONE
	

	public static final int INFO_ACTION_EDIT=1;//修改
	public static final int INFO_ACTION_NONE=2;//无动作

	private String infoName;//item 标题内容
	private String infoValue;//item 实时内容
	/**
	 * Any int is accepted here; the VALUE_TYPE_ constants only name the expected codes.
	 */
	private int valueType;//1文本,2密码,3图片,4签名图,5电话
	private int infoAction;//动作类型1修改,2无

	public PersonInfoItem(String infoName,String infoValue,int valueType,int infoAction) {
		this.infoAction=infoAction;
		this.infoName = infoName;
		this.infoValue = infoValue;
		this.valueType = valueType;
	}

	public int getValueType() {
		return valueType;
	}
	public void setValueType(int valueType) {
		this.valueType = valueType;
	}
	public int getInfoAction() {
		return infoAction;
	}
	public void setInfoAction(int infoAction) {
		this.infoAction = infoAction;
	}
	public String getInfoValue() {
		return infoValue;
	}
	public void setInfoValue(String infoValue) {
		this.infoValue = infoValue;
	}
	public String getInfoName() {
		return infoName;
	}
	public void setInfoName(String infoName) {
		this.infoName = infoName;
	}
}
