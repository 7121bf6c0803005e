/*
 * Runs on every player tick event. While the player is using a focus crystal from the stack
 * returned by m_21205_, it reapplies two short effects and spawns particles on server levels. Once
 * the node block entity has set the lostteleport.teleported flag, it takes one crystal from that
 * stack, clears the flag and applies three-second effects.
 */
package com.talvevio.lostteleport;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = LostTeleportMod.MODID)
public class TeleportEvents {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        var player = e.player;
        var stack = player.m_21205_();
        // Both parts must hold: a crystal that is held but not in use gives no effects.
        boolean isUsingCrystal = stack.m_41720_() instanceof TeleportFocusCrystalItem && player.m_6117_();

        // Only apply effects while actively using the crystal.
        if (isUsingCrystal) {
            // Short effects, refreshed every tick while channeling
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 10, 0, true, false));
            // The 10-tick duration bridges the gap between ticks, so the effects last while
            // channeling and fade half a second after it stops.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, true, false));
            // Visual charge
            if (player.m_9236_() instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123809_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 6, 0.3, 0.3, 0.3, 0.01);
            }
        }

        // After a teleport: 3s effects
        if (stack.m_41720_() instanceof TeleportFocusCrystalItem && player.getPersistentData().m_128471_("lostteleport.teleported")) {
            stack.m_41774_(1); // consume crystal once on successful teleport
            player.getPersistentData().m_128473_("lostteleport.teleported");
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 20 * 3, 0, true, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20 * 3, 2, true, false));
        }
    }
}
