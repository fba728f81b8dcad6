// Stand-in for Minecraft's DamageSources: sources by damage type, read from data/<ns>/damage_type/<path>.json
// where a mod ships one; the host deals the game's own by message id.
package net.minecraft;

import com.google.gson.JsonObject;

import net.fabricmc.loader.impl.Mods;

public class class_8109 {
    public class_1282 method_48831() {
        return named("magic");
    }

    public class_1282 method_48795(class_5321<class_8110> key) {
        class_2960 id = key.method_29177();
        JsonObject type = Mods.json("data/" + id.method_12836() + "/damage_type/" + id.method_12832() + ".json").stream()
                .findFirst().orElseThrow(() -> new IllegalStateException("Unknown damage type " + id));
        return new class_1282(new class_8110(id, type.get("message_id").getAsString()));
    }

    /** The host's call: a source of the game's damage type with this message id ("fall", "outOfWorld", ...). */
    public class_1282 named(String msgId) {
        return new class_1282(new class_8110(new class_2960(msgId.replaceAll("([A-Z])", "_$1").toLowerCase()), msgId));
    }
}
