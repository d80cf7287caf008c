/*
 * Wraps two private SharedPreferences files: one maps string keys to URL values, and the other
 * holds the current pay company code. getCurCompany falls back to the manifest default until
 * saveCurCompany, called from CommonFunc.connecChoose, has stored a value.
 */
package cn.solrelin.android.pay.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.solrelin.android.pay.connec.Item;

import java.util.HashMap;
import java.util.Set;

public class PreferUtil {
	private static final String PREFER_FILE_PAY = "solrelin_pay_pay.src";
	private static final String PREFER_FILE_CHOOSE = "solrelin_pay_choose.src";
	
	private static final String PREFER_KEY_COMPANY = "cur_company";
	
	public static void save(Context context, String key, String url){
		SharedPreferences pref = context.getSharedPreferences(PREFER_FILE_PAY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// Appending a null key gives the text "null" as the key.
		editor.putString(new StringBuilder().append(key).toString(), url);
		editor.commit();
	}
	
	public static void delete(Context context, Item item){
		// Only an item with state 1 is removed; its key is trimmed first, so a key saved with
		// surrounding spaces will not match.
		if(item.getState() == 1){
			SharedPreferences pref = context.getSharedPreferences(PREFER_FILE_PAY, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.remove(item.getKey().trim());
			editor.commit();
		}
	}
	
	public static Set<String> getAllKey(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREFER_FILE_PAY, Context.MODE_PRIVATE);
		HashMap<String, String> map = (HashMap<String, String>)pref.getAll();
		return map.keySet();
	}

	public static String getValue(Context context, String key){
		return context.getSharedPreferences(PREFER_FILE_PAY, Context.MODE_PRIVATE).getString(key, null);
	}
	
	public static int getCurCompany(Context context){
		SharedPreferences pref = context.getSharedPreferences(PREFER_FILE_CHOOSE, Context.MODE_PRIVATE);
		// Reads the manifest default only when no company has been saved yet.
		return pref.getInt(PREFER_KEY_COMPANY, CommonFunc.getDefaultCompany(context));
	}
	
	public static void saveCurCompany(Context context, int company){
		SharedPreferences pref = context.getSharedPreferences(PREFER_FILE_CHOOSE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(PREFER_KEY_COMPANY, company);
		editor.commit();
	}
}
