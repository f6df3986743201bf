/*
 * Converts JSON text into plain Java collections and back. jsonToMap validates and parses the
 * text, then recurses through unwrap, jsonObjectToMap and jsonArrayToList, so nested objects
 * become HashMaps, arrays become ArrayLists and JSON null becomes Java null. jsonToStringMap keeps
 * only the top level and turns each value into text. Both return an empty map rather than
 * throwing. restartApp relaunches the app's launch activity and finishes the current one.
 */
package app.util3;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.learnings.util.LearningsUtils;

public final class JsonUtils
{
    public static HashMap jsonToMap(String str)
    {
        // isValidJson also accepts arrays. For "[1]" the JSONObject constructor below throws, and
        // the catch returns an empty map.
        if (StringUtils.isEmpty(str) || !isValidJson(str))
        {
            return new HashMap<>();
        }
        try
        {
            return jsonObjectToMap(new JSONObject(str));
        }
        catch (JSONException e)
        {
            LearningsUtils.reportThrowable("JsonUtils", "Error in creating map from string json", e);
            return new HashMap<>();
        }
    }

    /**
     * True when the text parses as either a JSON object or a JSON array. Callers then parse the
     * same text a second time.
     */
    public static boolean isValidJson(String json)
    {
        try
        {
            new JSONObject(json);
        }
        catch (Exception e)
        {
            try
            {
                new JSONArray(json);
            }
            catch (Exception ex)
            {
                return false;
            }
        }
        return true;
    }

    public static HashMap jsonToStringMap(String json)
    {
        if (StringUtils.isEmpty(json) || !isValidJson(json))
        {
            return new HashMap<>();
        }
        try
        {
            HashMap map = new HashMap<>();
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext())
            {
                String key = keys.next();
                // getString turns non-string values into text, so {"n":1} maps "n" to the string
                // "1".
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
            return map;
        }
        catch (Exception e)
        {
            LearningsUtils.reportThrowable("JsonUtils", "Error in creating map from string json", e);
            return new HashMap<>();
        }
    }

    /**
     * Lookup failures are reported and swallowed. The activity is finished whether or not a launch
     * intent was found, so with no intent the app only closes.
     */
    public static void restartApp(@NonNull Activity activity)
    {

        String packageName = activity.getPackageName();
        Intent launchIntent = null;
        try
        {
            launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        catch (Exception e)
        {
            LearningsUtils.reportThrowable("AppUtil", "Error getting launch activity for package : " + packageName, e);
        }
        if (launchIntent != null)
        {
            activity.startActivity(launchIntent);
        }
        activity.finish();
    }

    /**
     * Recursively converts a JSON value: JSONObject.NULL becomes null, objects become HashMaps,
     * arrays become ArrayLists, and any other value is returned as is.
     */
    public static Object unwrap(Object value) throws JSONException
    {
        if (value == JSONObject.NULL)
        {
            return null;
        }
        else if (value instanceof JSONObject)
        {
            return jsonObjectToMap((JSONObject) value);
        }
        else if (value instanceof JSONArray)
        {
            return jsonArrayToList((JSONArray) value);
        }
        else
        {
            return value;
        }
    }

    /**
     * Each value goes through unwrap, so {"a":[1,{"b":null}]} becomes a map where a holds a list
     * of 1 and a map with b set to null.
     */
    public static HashMap jsonObjectToMap(JSONObject jsonObject) throws JSONException
    {
        HashMap map = new HashMap();
        Iterator keys = jsonObject.keys();
        while (keys.hasNext())
        {
            String key = (String) keys.next();
            map.put(key, unwrap(jsonObject.get(key)));
        }
        return map;
    }

    /**
     * Keeps element order by index, and JSON null elements become null entries.
     */
    public static ArrayList jsonArrayToList(JSONArray jsonArray) throws JSONException
    {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++)
        {
            arrayList.add(unwrap(jsonArray.get(i)));
        }
        return arrayList;
    }

    /**
     * Treats a null array the same as an empty one.
     */
    public static boolean isEmptyArray(JSONArray arr)
    {
        return arr == null || arr.length() == 0;
    }

    /**
     * Serializes the map's entries through a JSONObject, so a map with a=1 becomes {"a":1}.
     */
    public static String mapToJson(HashMap map)
    {
        JSONObject eventJson = new JSONObject(map);
        return eventJson.toString();
    }
}
