// Stand-in for Minecraft's Text: literal texts, and translatable ones read from assets/<ns>/lang/en_us.json on the
// class path, falling back to the key.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface class_2561 extends Message {
    Map<String, JsonObject> LANGUAGES = new ConcurrentHashMap<>();

    class_2583 method_10866();

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43471(String key) {
        String[] parts = key.split("\\.");
        JsonObject lang = parts.length < 2 ? new JsonObject() : LANGUAGES.computeIfAbsent(parts[1], ns -> {
            try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
                return in == null ? new JsonObject()
                        : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return new class_5250(lang.has(key) ? lang.get(key).getAsString() : key);
    }
}
