// Stand-in for PlayerAnimator's PlayerAnimationRegistry: finds assets/<ns>/player_animation/<name>.json on the
// class path (animations in the bedrock format the library reads) and reads its length; null when there is none.
package dev.kosmx.playerAnim.minecraftApi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.class_2960;

public final class PlayerAnimationRegistry {
    public static KeyframeAnimation getAnimation(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/player_animation/" + id.method_12832() + ".json";
        try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
            if (in == null) return null;
            JsonObject animations = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("animations");
            Map.Entry<String, com.google.gson.JsonElement> first = animations.entrySet().iterator().next();
            return new KeyframeAnimation(first.getKey(), first.getValue().getAsJsonObject().get("animation_length").getAsFloat());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
