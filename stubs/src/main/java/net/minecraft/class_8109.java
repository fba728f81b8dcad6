// Stand-in for Minecraft's DamageSources: sources by damage type, read from data/<ns>/damage_type/<path>.json
// where a mod ships one; the host deals the game's own by message id.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class class_8109 {
    public class_1282 method_48831() {
        return named("magic");
    }

    public class_1282 method_48795(class_5321<class_8110> key) {
        class_2960 id = key.method_29177();
        try (InputStream in = ClassLoader.getSystemResourceAsStream("data/" + id.method_12836() + "/damage_type/" + id.method_12832() + ".json")) {
            if (in == null) throw new IllegalStateException("Unknown damage type " + id);
            String msgId = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().get("message_id").getAsString();
            return new class_1282(new class_8110(id, msgId));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The host's call: a source of the game's damage type with this message id ("fall", "outOfWorld", ...). */
    public class_1282 named(String msgId) {
        return new class_1282(new class_8110(new class_2960(msgId.replaceAll("([A-Z])", "_$1").toLowerCase()), msgId));
    }
}
