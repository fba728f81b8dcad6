/*
 * Picks the closest other player to a user and strikes them. The target loses each effect whose
 * type fails method_5573, and entities near the target get STUN_EFFECT.
 */
package com.nortaza;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_3222;

public class JusticeAbility {
    public static class_3222 findNearestPlayer(class_3222 user) {
        // Searches only the user's world and skips the user and anyone failing method_5805. It
        // keeps the smallest method_5858 value measured against the user, and gives null when
        // nobody else qualifies.
        return user.method_51469().method_18766(p -> p != user && p.method_5805()).stream()
                .min(Comparator.comparingDouble(p -> p.method_5858(user)))
                .orElse(null);
    }

    public static void executeJustice(class_3222 user, class_3222 target) {
        if (target == null) return;

        // Снимаем все эффекты, кроме полезных
        List<class_1293> toRemove = new ArrayList<>();
        for (class_1293 effect : target.method_6026()) {
            if (!effect.method_5579().method_5573()) {
                toRemove.add(effect);
            }
        }
        // Removal runs as a second pass so the collection walked above is not changed during
        // iteration.
        for (class_1293 effect : toRemove) {
            target.method_6016(effect.method_5579());
        }

        // Накладываем оглушение на всех рядом
        class_238 area = target.method_5829().method_1014(3.0);
        List<class_1309> nearby = target.method_51469().method_8390(
                class_1309.class, area, e -> e != target && e != user
        );

        // Neither the target nor the user is stunned, even when inside the box grown by 3.0 around
        // the target.
        for (class_1309 entity : nearby) {
            entity.method_6092(new class_1293(Nortaza.STUN_EFFECT, 60, 0, false, true, true));
        }
    }
}
