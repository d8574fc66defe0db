package com.b.a;

import com.b.a.a.b;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Stand-in for the object-to-JSON mapper, handing on to Gson. It maps the fields annotated with b,
 * under the annotation's names.
 */
public class j {
    private final Gson gson = new GsonBuilder()
            .setExclusionStrategies(new com.google.gson.ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(com.google.gson.FieldAttributes f) {
                    return f.getAnnotation(b.class) == null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .setFieldNamingStrategy(f -> f.getAnnotation(b.class).a())
            .create();

    public String a(Object object) {
        return gson.toJson(object);
    }

    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
