// Stand-in for Minecraft's TagKey of damage types: its members are read from data/<ns>/tags/damage_type/<path>.json
// in every jar and folder of the class path.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.impl.Mods;

public class class_6862<T> {
    private final class_2960 id;
    private Set<class_2960> members;

    public class_6862(class_2960 id) {
        this.id = id;
    }

    public boolean contains(class_2960 member) {
        if (members == null) {
            Set<class_2960> found = new HashSet<>();
            for (JsonObject tag : Mods.json("data/" + id.method_12836() + "/tags/damage_type/" + id.method_12832() + ".json")) {
                for (JsonElement value : tag.getAsJsonArray("values")) found.add(new class_2960(value.getAsString()));
            }
            members = found;
        }
        return members.contains(member);
    }
}
