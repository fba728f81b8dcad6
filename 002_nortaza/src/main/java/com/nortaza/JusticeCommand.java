package com.nortaza;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.logging.LogUtils;
import com.nortaza.network.NortazaNetwork;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;

import org.slf4j.Logger;

public class JusticeCommand {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * A single background thread only keeps time; every step it fires is handed back to the server
     * thread before touching game state. It is a daemon, so it never keeps the process alive.
     */
    private static final ScheduledExecutorService SCHEDULER = Executors.newScheduledThreadPool(1, task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("nortaza")
                        .requires(source -> source.method_9259(2)) // Требуются права оператора
                        .then(class_2170.method_9247("justice")
                                .executes(context -> {
                                    // Throws if the command source is not a player, so console use
                                    // fails here.
                                    class_3222 player = context.getSource().method_9207();

                                    // Проверка наличия сферы
                                    if (player.method_6047().method_7909() != Nortaza.ORACLE_SPHERE &&
                                            player.method_6079().method_7909() != Nortaza.ORACLE_SPHERE) {
                                        // Returning 0 reports failure to the command system
                                        // without any message to the player.
                                        return 0;
                                    }

                                    class_3222 target = JusticeAbility.findNearestPlayer(player);
                                    // The target chosen here is the one the packets name and the
                                    // effects land on, even if another player comes nearer meanwhile.
                                    if (target == null) return 0;

                                    // Этап 1: Замирание + анимация + частицы
                                    NortazaNetwork.sendJusticeStart(player);
                                    NortazaNetwork.sendJusticeParticles(player);
                                    NortazaNetwork.sendJusticeSound(player, NortazaSounds.JUSTICE_CAST);

                                    // Этап 2: Через 2.5 сек - вознесение цели
                                    SCHEDULER.schedule(() -> {
                                        // Each delayed step is resubmitted to the server's
                                        // executor because player and world state must only be
                                        // touched on the server thread.
                                        player.field_13995.execute(() -> {
                                            NortazaNetwork.sendJusticeLaunch(player, target);

                                            // Этап 3: Через 1 сек - удар и эффекты
                                            SCHEDULER.schedule(() -> {
                                                player.field_13995.execute(() -> {
                                                    // Runs 3.5 seconds after the command, 2.5 plus 1.
                                                    JusticeAbility.executeJustice(player, target);
                                                    NortazaNetwork.sendJusticeImpact(target);
                                                    NortazaNetwork.sendJusticeParticles(target);
                                                    NortazaNetwork.sendJusticeSound(target, NortazaSounds.JUSTICE_IMPACT);

                                                    // Этап 4: Через 1 сек - отпускание игрока
                                                    SCHEDULER.schedule(() -> {
                                                        player.field_13995.execute(() -> {
                                                            // Fires 4.5 seconds after the command, ending the
                                                            // sequence that started with the start packet.
                                                            NortazaNetwork.sendJusticeReturn(player);
                                                        });
                                                    }, 1, TimeUnit.SECONDS);
                                                });
                                            }, 1, TimeUnit.SECONDS);
                                        });
                                    }, 2500, TimeUnit.MILLISECONDS);

                                    // Returns success at once; the scheduled steps still run even
                                    // though this handler has already finished.
                                    return 1;
                                }))
        );
    }
}
