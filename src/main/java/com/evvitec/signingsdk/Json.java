/*
 * Converts objects to and from JSON with Gson and writes byte arrays as single-line Base64
 * strings. Each call builds a fresh Gson with the Base64 adapter registered, and parse errors are
 * rethrown as SdkJsonException.
 */
package com.evvitec.signingsdk;

import android.util.Base64;

import com.evvitec.signingsdk.exceptions.SdkJsonException;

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

public class Json
{
    /**
     * Adapter for encoding/decoding Base64 Strings.
     */
    private class Base64Adapter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]>
    {
        @Override
        public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return Base64.decode(json.getAsString(), Base64.NO_WRAP);
        }

        @Override
        public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
            // With NO_WRAP the output has no line breaks or trailing newline, so the bytes {1, 2,
            // 3} become "AQID".
            return new JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP));
        }
    }

    private Gson createGson() {
        return new GsonBuilder().registerTypeAdapter(byte[].class, new Base64Adapter()).create();
    }

    public String create(Object objectSource)
    {
        return createGson().toJson(objectSource);
    }

    public <T> T parse(String json, Class<T> classOfT) throws SdkJsonException
    {
        try
        {
            // Gson returns null when json is null or empty.
            return createGson().fromJson(json, classOfT);
        }
        catch (JsonParseException ex)
        {
            throw new SdkJsonException("Could not parse JSON", ex);
        }
    }
}
