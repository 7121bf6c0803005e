/*
 * Holds the single FirstTeleportTrigger instance. register adds it to CriteriaTriggers, and
 * triggerFirstTeleport forwards a player to it.
 */
package com.talvevio.lostteleport.advancement;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;

public class LostTeleportTriggers {

    public static final FirstTeleportTrigger FIRST_TELEPORT =
            new FirstTeleportTrigger();

    public static void register() {
        CriteriaTriggers.m_10595_(FIRST_TELEPORT);
    }

    public static void triggerFirstTeleport(ServerPlayer player) {
        FIRST_TELEPORT.trigger(player);
    }
}
