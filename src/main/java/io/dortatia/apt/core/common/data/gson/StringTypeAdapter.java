package io.dortatia.apt.core.common.data.gson;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for every String of the app's own Gson, the one Persister stores with. Null stays
 * null both ways, because models such as SuggestionModel tell null from "" in equals. Reading is
 * lenient: numbers and booleans are read as their text, and an object or array, e.g. from data
 * saved while a field still had another type, is read as its JSON text instead of failing the
 * whole stored value.
 */
public class StringTypeAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return null;
            case BOOLEAN:
                return Boolean.toString(in.nextBoolean());
            case BEGIN_OBJECT:
            case BEGIN_ARRAY:
                return new JsonParser().parse(in).toString();
            default:
                // STRING and NUMBER; nextString returns a number as written.
                return in.nextString();
        }
    }
}
