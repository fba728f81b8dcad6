// Stand-in for Minecraft's Text: literal texts, and translatable ones read from assets/<ns>/lang/en_us.json on the
// class path, falling back to the key.
package net.minecraft;

import com.google.gson.JsonObject;
import com.mojang.brigadier.Message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.impl.Mods;

public interface class_2561 extends Message {
    Map<String, JsonObject> LANGUAGES = new ConcurrentHashMap<>();

    class_2583 method_10866();

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43471(String key) {
        String[] parts = key.split("\\.");
        JsonObject lang = parts.length < 2 ? new JsonObject() : LANGUAGES.computeIfAbsent(parts[1], ns ->
                Mods.json("assets/" + ns + "/lang/en_us.json").stream().findFirst().orElseGet(JsonObject::new));
        return new class_5250(lang.has(key) ? lang.get(key).getAsString() : key);
    }
}
