package a.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Stand-in for the JSON library's object: called members only, handing on to org.json.
 */
public class c {
    final JSONObject json;

    public c(String text) {
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            throw new b(e);
        }
    }

    c(JSONObject json) {
        this.json = json;
    }

    /** The keys. */
    public Iterator<String> a() {
        return json.keys();
    }

    /** The value under name: an object or array comes wrapped as c or a_2. */
    public Object a(String name) {
        try {
            return wrap(json.get(name));
        } catch (JSONException e) {
            throw new b(e);
        }
    }

    /** The value under name as a string. */
    public String b(String name) {
        try {
            return json.getString(name);
        } catch (JSONException e) {
            throw new b(e);
        }
    }

    static Object wrap(Object value) {
        if (value instanceof JSONObject) {
            return new c((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new a_2((JSONArray) value);
        }
        return value;
    }
}
