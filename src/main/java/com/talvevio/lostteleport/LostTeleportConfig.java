/*
 * Builds a Forge common-config spec with one "teleport" section holding a node cooldown, a crystal
 * channel duration and a cross-dimension switch, and exposes the built spec plus typed handles
 * whose get() returns the current value.
 */
package com.talvevio.lostteleport;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class LostTeleportConfig {
    public static final ForgeConfigSpec CONFIG;

    public static final ForgeConfigSpec.IntValue NODE_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue CRYSTAL_USE_DURATION_TICKS;
    public static final ForgeConfigSpec.BooleanValue ALLOW_INTERDIMENSIONAL;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.comment("Teleportation Options").push("teleport");

        // Range 0 to 10000 ticks; with the default 200 a node stays on cooldown for 10 seconds
        // after a teleport.
        NODE_COOLDOWN_TICKS = builder
                .comment("Node cooldown time in ticks (20 ticks = 1 second)")
                .defineInRange("nodeCooldownTicks", 200, 0, 10000);

        CRYSTAL_USE_DURATION_TICKS = builder
                .comment("Duration required to channel the crystal (ticks)")
                .defineInRange("crystalUseDurationTicks", 100, 20, 600);

        ALLOW_INTERDIMENSIONAL = builder
                .comment("Allow teleportation between dimensions")
                .define("allowInterdimensional", false);

        // pop() closes the "teleport" section opened by push(), and it must come before build()
        // freezes the spec.
        builder.pop();
        CONFIG = builder.build();
    }

    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CONFIG);
    }
}
