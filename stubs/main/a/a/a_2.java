package a.a;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in for the JSON library's array: called members only, handing on to org.json.
 */
public class a_2 {
    final JSONArray json;

    public a_2(String text) {
        try {
            json = new JSONArray(text);
        } catch (JSONException e) {
            throw new b(e);
        }
    }

    a_2(JSONArray json) {
        this.json = json;
    }

    /** The length. */
    public int a() {
        return json.length();
    }

    /** The array at index. */
    public a_2 b(int index) {
        return (a_2) get(index);
    }

    /** The object at index. */
    public c c(int index) {
        return (c) get(index);
    }

    /** The value at index as a string. */
    public String d(int index) {
        try {
            return json.getString(index);
        } catch (JSONException e) {
            throw new b(e);
        }
    }

    private Object get(int index) {
        try {
            return c.wrap(json.get(index));
        } catch (JSONException e) {
            throw new b(e);
        }
    }
}
