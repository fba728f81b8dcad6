// Stand-in for Fabric Loader's Knot launcher: a Java agent that sets up Mixin and applies it to game and mod classes.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    private static final String[] SKIPPED = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "com/google/",
        "org/slf4j/", "io/netty/", "org/joml/", "org/junit/", "org/apache/", "net/fabricmc/loader/impl/"
    };
    private static final ThreadLocal<Boolean> BUSY = ThreadLocal.withInitial(() -> false);

    private Agent() {
    }

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        for (JsonObject mod : Mods.all()) {
            if (!mod.has("mixins")) {
                continue;
            }
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                System.out.println("[loader] mod " + mod.get("id").getAsString() + ": mixin config " + config.getAsString());
                Mixins.addConfiguration(config.getAsString());
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = StandInMixinService.transformer();
        // Knot transforms classes in its own class loader, but this hooks every class any loader
        // defines in this JVM, except names under the SKIPPED prefixes.
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || skipped(name) || BUSY.get()) {
                    return null;
                }
                BUSY.set(true);
                try {
                    String dotted = name.replace('/', '.');
                    byte[] result = transformer.transformClassBytes(dotted, dotted, bytes);
                    if (result == bytes) {
                        return null;
                    }
                    System.out.println("[loader] mixins applied to " + dotted);
                    return result;
                } catch (Throwable t) {
                    // A failed transform is only logged and the class loads unchanged, while under
                    // Fabric Loader a mixin that fails to apply stops the game.
                    System.err.println("[loader] failed to transform " + name);
                    t.printStackTrace();
                    return null;
                } finally {
                    BUSY.set(false);
                }
            }
        });
    }

    private static boolean skipped(String name) {
        for (String prefix : SKIPPED) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
