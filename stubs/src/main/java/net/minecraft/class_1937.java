// Stand-in for Minecraft's World: its dimension, time, entities and damage sources.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));
    protected final List<class_1297> entities = new CopyOnWriteArrayList<>();
    private final class_8109 damageSources = new class_8109();
    private final boolean isClient;
    private final class_5321<class_1937> key;
    protected long time;

    protected class_1937(boolean isClient, class_5321<class_1937> key) {
        this.isClient = isClient;
        this.key = key;
    }

    public boolean method_8608() {
        return isClient;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public long method_8510() {
        return time;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    public abstract List<? extends class_1657> method_18456();

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id) return entity;
        }
        return null;
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1657 player : method_18456()) {
            if (player.method_5667().equals(uuid)) return player;
        }
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.method_5829().method_994(box) && predicate.test(e)).toList();
    }

    public List<class_1297> entities() {
        return entities;
    }

    /** The host's call: an entity enters this world. */
    public <T extends class_1297> T spawn(T entity) {
        entity.world = this;
        entities.add(entity);
        return entity;
    }

    public void remove(class_1297 entity) {
        entities.remove(entity);
    }
}
