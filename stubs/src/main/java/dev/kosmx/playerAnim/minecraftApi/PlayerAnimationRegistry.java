// Stand-in for PlayerAnimator's PlayerAnimationRegistry: finds assets/<ns>/player_animation/<name>.json on the
// class path (animations in the bedrock format the library reads) and reads its length (seconds there, ticks here);
// null when there is none.
package dev.kosmx.playerAnim.minecraftApi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.util.Map;

import net.fabricmc.loader.impl.Mods;
import net.minecraft.class_2960;

public final class PlayerAnimationRegistry {
    public static KeyframeAnimation getAnimation(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/player_animation/" + id.method_12832() + ".json";
        for (JsonObject file : Mods.json(path)) {
            Map.Entry<String, JsonElement> first = file.getAsJsonObject("animations").entrySet().iterator().next();
            return new KeyframeAnimation(first.getKey(), Math.round(first.getValue().getAsJsonObject().get("animation_length").getAsFloat() * 20));
        }
        return null;
    }
}
