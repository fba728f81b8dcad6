// Stand-in for Minecraft's TagKey of damage types: its members are read from data/<ns>/tags/damage_type/<path>.json
// in every jar and folder of the class path.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class class_6862<T> {
    private final class_2960 id;
    private Set<class_2960> members;

    public class_6862(class_2960 id) {
        this.id = id;
    }

    public boolean contains(class_2960 member) {
        if (members == null) {
            Set<class_2960> found = new HashSet<>();
            try {
                for (URL url : Collections.list(ClassLoader.getSystemResources(
                        "data/" + id.method_12836() + "/tags/damage_type/" + id.method_12832() + ".json"))) {
                    try (InputStream in = url.openStream()) {
                        for (JsonElement value : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                                .getAsJsonObject().getAsJsonArray("values")) {
                            found.add(new class_2960(value.getAsString()));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            members = found;
        }
        return members.contains(member);
    }
}
