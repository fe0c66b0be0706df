/*
 * Static helpers that turn server JSON into CommonModel and MessageInfo objects and turn maps and
 * lists back into JSON text. parseCommonModel passes every string it reads through trimBrTags, and
 * listToJsonArray relies on findGetter to read each field through its getter. No state is kept, so
 * the methods can be called in any order.
 */
package app.task;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.MessageInfo;

/**
 * json
 */
public class JsonUtils {

	/**
	 * Builds the getter name by capitalizing the first letter, so count becomes getCount;
	 * fieldName must be non-empty, and with no extra classes only a public no-argument getter,
	 * inherited or not, matches.
	 */
	public static Method findGetter(Class clazz, String fieldName, Class<?>... clazzes) {
		Method method = null;
		String prefix = fieldName.substring(0, 1);
		String suffix = fieldName.substring(1);
		String getter = "get" + prefix.toUpperCase() + suffix;

		try {
			method = clazz.getMethod(getter, clazzes);
		} catch (NoSuchMethodException nsme) {
			// no getter: return null
		}

		return method;
	}

	/**
	 * 处理字格式
	 */
	public static String trimBrTags(String str) {
		// Null, empty and the literal text null all return null. Example: "\nab\ncd\n" becomes
		// "<br/>ab<br/>cd<br/>" and then "ab<br/>cd", as only one leading and one trailing tag are
		// cut.
		if (!TextUtils.isEmpty(str)) {
			if (str.equals("null")) {
				return null;
			}
			str = str.replace("\n", "<br/>");
			if (str.startsWith("<br/>")){
				str = str.substring(5, str.length());
			}
			if (str.endsWith("<br/>")){
				str = str.substring(0, str.length() - 5);
			}
			return str;
		}

		return null;
	}

	public static String nullIfLiteralNull(String s) {
		// Case-insensitive, so NULL also maps to null; s must not be null.
		return s.equalsIgnoreCase("null") ? null : s;
	}

	/**
	 * 判断是否为空
	 */
	public static boolean isEmptyValue(Object obj) {
		// Besides a real null, only a String equal to "" or "null" counts; other types never equal
		// these texts.
		return obj == null || "".equals(obj) || "null".equals(obj);
	}

	/**
	 * 功能描述: 通用json解析
	 * 
	 * @return CommonModel
	 */
	public static CommonModel parseCommonModel(String jsonStr) {
		// Returns null for empty input. A JSON error leaves a partial result: with code 1 but no
		// data object, getJSONObject throws, so data stays unset and the top-level msg is never
		// read.
		CommonModel cModel = null;

		if (!TextUtils.isEmpty(jsonStr)) {
			cModel = new CommonModel();

			try {
				JSONObject jo = new JSONObject(jsonStr);

				if (jo.has("code")) {
					cModel.setUrl(trimBrTags(jo.optString("code")));
				}

				if ("1".equals(trimBrTags(jo.optString("code")))) {
					CommonModelBase cModelBase = new CommonModelBase();
					JSONObject subo = jo.getJSONObject("data");

					if (subo.has("status")) {
						cModelBase.setStatus(trimBrTags(subo.optString("status")));
					}
					
					if (subo.has("switchFlag")) {
						cModelBase.setSwitchFlag(trimBrTags(subo.optString("switchFlag")));
					}
					
					if (subo.has("msg")) {
						cModelBase.setMsg(trimBrTags(subo.optString("msg")));
					}
					cModel.setData(cModelBase);
				}

				if (jo.has("msg")) {
					cModel.setPath(trimBrTags(jo.optString("msg")));
				}

			} catch (JSONException e) {
				// keep what was parsed so far
			}
		}

		return cModel;
	}

	/**
	 * map转json
	 */
	public static String mapToJson(Map<String, String> map) {
		if (map != null && map.size() > 0) {
			JSONObject objecg = new JSONObject(map);
			return objecg.toString();
		}
		return "";
	}

	/**
	 * map转json
	 */
	public static String mapToJsonLoose(Map<String, String> map) {
		if (map == null) {
			return "";
		}
		try {
			StringBuilder jsonString = new StringBuilder();
			jsonString.append("{");
			for (Map.Entry<String, String> entry : map.entrySet()) {
				// items and level are written raw, so their values must already be JSON text such
				// as an array or number; other values are quoted and escaped.
				if ("items".equals(entry.getKey()) || "level".equals(entry.getKey())) {
					jsonString.append("\"" + entry.getKey() + "\":" + entry.getValue() + ",");
				} else {
					jsonString.append("\"" + entry.getKey() + "\":" + JSONObject.quote(String.valueOf(entry.getValue())) + ",");
				}
			}

			// Cuts the trailing comma, so {"a":"x", becomes {"a":"x"}; with no entries lastIndexOf
			// gives -1.
			jsonString = new StringBuilder(jsonString.substring(0, jsonString.lastIndexOf(",")) + "}");
			return jsonString.toString();
		} catch (Exception ex) {
			// empty map or bad value: fall through
		}
		return "";
	}

	/**
	 * String转MessageInfo
	 */
	public static MessageInfo parseMessage(String str) {

		if (TextUtils.isEmpty(str)) {
			return null;
		}
		
		try {
			JSONObject jsonObject = new JSONObject(str);
			MessageInfo info = new MessageInfo();
			// optString gives an empty string for missing keys, so absent fields become empty
			// rather than null; only unparsable text returns null.
			info.setMsgId(jsonObject.optString("msgId"));
			info.setMsg(jsonObject.optString("msg"));
			info.setFileName(jsonObject.optString("fileName"));
			info.setFileSize(jsonObject.optString("fileSize"));
			info.setSnapshot(jsonObject.optString("snapshot"));
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * list转json
	 */
	public static <T>JSONArray listToJsonArray(List<T> lists) {
        // Reads only fields declared on each element's own class, each through its getter; a null
        // getter result leaves the key out, and any exception ends the loop, returning the objects
        // built so far.
        JSONArray jsonArray = new JSONArray();
        try {
            for(T t:lists){
                JSONObject json = new JSONObject();
                Field[] field = t.getClass().getDeclaredFields();
                for (Field f : field) {
                    f.setAccessible(true);

                    Method method = findGetter(t.getClass(),f.getName());
                    if(method!=null){
                        // The getter's value is stored as returned, whatever its type.
                        Object invok = method.invoke(t);
                        json.put(f.getName(),invok);
                    }
                }
                jsonArray.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }

        return jsonArray;
    }
}
