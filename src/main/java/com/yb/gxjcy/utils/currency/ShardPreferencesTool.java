/*
 * Saves and reads String, int and Boolean values in one private SharedPreferences file. Every
 * method swallows exceptions: a failed save is lost without notice, and a failed read returns the
 * caller's default.
 */
package com.yb.gxjcy.utils.currency;

import android.content.Context;
import android.content.SharedPreferences;

public class ShardPreferencesTool {
	
	/**
	 * All values share this one file, opened with MODE_PRIVATE, so equal keys across
	 * callers overwrite each other.
	 */
	static String DB_Name="Android_app";
	/**保存数据，
	 * @param str_key 键
	 * @param str_value 值
	 */
	public static void saveshare(Context context,String str_key,String str_value)
	{
		try
    	{
    		SharedPreferences  share =context.getSharedPreferences(DB_Name,Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = share.edit();
            edit.putString(str_key,str_value);
            // commit writes to disk synchronously on the calling thread. Its true or false result
            // is discarded, so callers cannot tell that a write failed.
            edit.commit();
    	}
    	catch(Exception e)
    	{
    		
    	}
	}
	public static void saveshare(Context context,String str_key,int str_value)
	{
		try
    	{
    		SharedPreferences  share =context.getSharedPreferences(DB_Name,Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = share.edit();
            edit.putInt(str_key,str_value);
            edit.commit();
    	}
    	catch(Exception e)
    	{
    		
    	}
	}
	public static void saveshare(Context context,String str_key,Boolean str_value)
	{
		try
    	{
    		SharedPreferences  share =context.getSharedPreferences(DB_Name,Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = share.edit();
            // A null str_value fails when it is unboxed for putBoolean; the exception is caught
            // and nothing is saved.
            edit.putBoolean(str_key,str_value);
            edit.commit();
    	}
    	catch(Exception e)
    	{
    		
    	}
	}
	/**
	 * 读取数据
	 * @param str_key
	 * @param str_defvalue 如果未读取到这个值，就使用默认值
	 * @return 读取到的值或默认值
	 */
	public static String getshare(Context context,String str_key,String str_defvalue)
	{
		try
    	{
            SharedPreferences share =context.getSharedPreferences(DB_Name,Context.MODE_PRIVATE);
            // If the key holds a value of another type, getString throws ClassCastException, which
            // is caught and the default returned; a key saved as int 5 reads here as str_defvalue.
            return share.getString(str_key,str_defvalue);
    	}
    	catch(Exception e)
    	{
    		return str_defvalue;
    	}
	}
	public static int getshare(Context context,String str_key,int str_defvalue)
	{		
		try
    	{
            SharedPreferences share =context.getSharedPreferences(DB_Name,Context.MODE_PRIVATE);
            return share.getInt(str_key,str_defvalue);
    	}
    	catch(Exception e)
    	{
    		return str_defvalue;
    	}
	}
	public static Boolean getshare(Context context,String str_key,Boolean str_defvalue)
	{
		try
    	{
            SharedPreferences share =context.getSharedPreferences(DB_Name,Context.MODE_PRIVATE);
            // A null default throws when it is unboxed, even if the key exists; the catch then
            // returns that null.
            return share.getBoolean(str_key,str_defvalue);
    	}
    	catch(Exception e)
    	{
    		return str_defvalue;
    	}
	}
}
