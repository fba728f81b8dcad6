// Stand-in for Fabric Loader's mod discovery and entrypoints: reads every fabric.mod.json on the class path.
package net.fabricmc.loader.impl;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Mods {
    private static boolean ran;

    private Mods() {
    }

    /** Runs every "main" entrypoint, then every "client" one; only the first call in a JVM does anything. */
    public static synchronized void runEntrypoints() {
        if (ran) {
            return;
        }
        ran = true;
        List<JsonObject> mods = all();
        for (JsonObject mod : mods) {
            for (String name : entrypoints(mod, "main")) {
                System.out.println("[loader] " + mod.get("id").getAsString() + ": main entrypoint " + name);
                ((ModInitializer) create(name)).onInitialize();
            }
        }
        for (JsonObject mod : mods) {
            for (String name : entrypoints(mod, "client")) {
                System.out.println("[loader] " + mod.get("id").getAsString() + ": client entrypoint " + name);
                ((ClientModInitializer) create(name)).onInitializeClient();
            }
        }
    }

    /**
     * Every fabric.mod.json on the class path counts as a mod, with no dependency, version or
     * duplicate-id checks, which Fabric Loader makes.
     */
    static List<JsonObject> all() {
        return json("fabric.mod.json");
    }

    /** Every JSON file at this path in the jars and folders of the class path (mods' data and assets too). */
    public static List<JsonObject> json(String path) {
        List<JsonObject> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    found.add(new Gson().fromJson(reader, JsonObject.class));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    private static List<String> entrypoints(JsonObject mod, String kind) {
        List<String> names = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints != null && entrypoints.has(kind)) {
            for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                // Only plain class names work here; an object entry with an adapter and value, or
                // a Class::member reference, both accepted by Fabric Loader, fails.
                names.add(name.getAsString());
            }
        }
        return names;
    }

    private static Object create(String name) {
        try {
            return Class.forName(name, true, ClassLoader.getSystemClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create entrypoint " + name, e);
        }
    }
}
