/*
 * Configures Gson for the API's JSON with snake_case field names, a boolean reader that accepts
 * numeric or word forms, and a date codec that uses one fixed UTC pattern. The three create
 * methods form a chain, adapter, then builder, then Gson, and the matching factories call them in
 * that order.
 */
package com.alnotor.addme.di;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GsonModule {
    class DateTypeAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {
        /**
         * The pattern has no zone field, so the constructor pins the formatter to UTC and text is
         * read and written as UTC whatever the device zone.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        DateTypeAdapter() {
            this.format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
            return new JsonPrimitive(this.format.format(date));
        }

        public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            String str = json.getAsString();
            Date date = null;
            try {
                date = this.format.parse(str);
            } catch (ParseException ignored) {
                // unparseable dates are mapped to null
            }
            return date;
        }
    }

    class BooleanTypeAdapter implements JsonDeserializer<Boolean> {

        public Boolean deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            String str = json.getAsString();
            // Only the exact strings "1" and "true" give true; "0", "false" and anything else,
            // such as "TRUE" or "yes", give false, because equals is case-sensitive.
            return !str.equals("0") && !str.equals("false") && (str.equals("1") || str.equals("true"));
        }
    }

    GsonModule.BooleanTypeAdapter createBooleanAdapter() {
        return new GsonModule.BooleanTypeAdapter();
    }

    GsonBuilder createGsonBuilder(GsonModule.BooleanTypeAdapter adapter) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Maps a Java field such as userName to the JSON key user_name.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        // Registered under the primitive boolean type, so it applies to boolean fields.
        gsonBuilder.registerTypeAdapter(Boolean.TYPE, adapter);
        gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        return gsonBuilder;
    }

    Gson createGson(GsonBuilder builder) {
        return builder.create();
    }
}
