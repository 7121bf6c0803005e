/*
 * Holds a node's link target, last-use time and lock flag, saves them to NBT and mirrors them to
 * clients through the update tag and packet. Every setter marks the entity dirty and triggers a
 * resync. Each server tick runs a fixed sequence: cooldown particles, link particles, then checks
 * on the nearby player, the node's power, the player's channeling of a focus crystal and the link,
 * ending in LostTeleportNodeBlock.tryTeleportPlayer. A success stamps the player's persistent data
 * for TeleportEvents to act on.
 */
package com.talvevio.lostteleport;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class LostTeleportNodeBlockEntity extends BlockEntity {
    /**
     * Null means unlinked; isLinked and the saved tags depend on this.
     */
    private BlockPos linkedPos;
    /**
     * Starts far in the past so a fresh node is usable at once: with the default 200, at time 0
     * the gap 0 - (-9999) = 9999 is not below the cooldown.
     */
    private long lastUsed = -9999L;
    private boolean locked = false;

    public LostTeleportNodeBlockEntity(BlockPos pos, BlockState state) {
        super(LostTeleportMod.LOST_TELEPORT_NODE_BE.get(), pos, state);
    }

    public void tick() {
        // Any non-server level returns here, so every later step runs only server-side.
        if (!(f_58857_ instanceof ServerLevel serverLevel)) return;

        long time = f_58857_.m_46467_();

        // While on cooldown, show particles and tell a channeling player.
        if (isOnCooldown(time)) {
            serverLevel.m_8767_(ParticleTypes.f_123762_, f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1, f_58858_.m_123343_() + 0.5, 3, 0.2, 0.1, 0.2, 0.01);
            // The player is looked up within 0.75 around the point centred one block above the
            // node, the same spot the teleport sends players to.
            Player p = serverLevel.m_45924_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1, f_58858_.m_123343_() + 0.5, 0.75, false);
            if (p != null && p.m_6117_() && p.m_21211_().m_41720_() instanceof TeleportFocusCrystalItem) {
                p.m_5661_(Component.m_237115_("message.lostteleport.cooldown_active"), true);
            }
            // Returning here means a node on cooldown never reaches the power, channel or teleport
            // checks.
            return;
        }

        if (isLinked()) {
            serverLevel.m_8767_(new DustParticleOptions(new Vector3f(0, 1, 1), 0.5f), f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1, f_58858_.m_123343_() + 0.5, 1, 0.15, 0.05, 0.15, 0.005);
        }

        Player player = serverLevel.m_45924_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1, f_58858_.m_123343_() + 0.5, 0.75, false);
        if (player == null) return;

        // Unpowered nodes only show a red message.
        if (!isActive(f_58857_)) {
            player.m_5661_(Component.m_237115_("message.lostteleport.no_redstone").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // Only act while actively using the crystal.
        if (!player.m_6117_()) return;
        if (!(player.m_21211_().m_41720_() instanceof TeleportFocusCrystalItem)) return;

        // Require full channel before allowing teleport.
        int usedTicks = player.m_21252_();
        // With the default of 100, a player reports 99 used ticks and waits, then proceeds at 100,
        // which is five seconds of channeling.
        if (usedTicks < LostTeleportConfig.CRYSTAL_USE_DURATION_TICKS.get()) {
            // Channeling in progress.
            return;
        }

        // Must be linked to teleport
        if (!isLinked()) return;

        // Try teleport
        boolean success = m_58900_().m_60734_() instanceof LostTeleportNodeBlock block
                && block.tryTeleportPlayer(f_58857_, f_58858_, player);
        if (success) {
            setLastUsed(time);
            // This flag is what TeleportEvents reads to consume one crystal and apply the
            // post-teleport effects.
            player.getPersistentData().m_128379_("lostteleport.teleported", true);
        }
    }

    public boolean isActive(Level level) {
        var state = level.m_8055_(f_58858_);
        // The first test guards the second, so a state without LIT is treated as inactive instead
        // of being read.
        return state.m_61138_(LostTeleportNodeBlock.LIT) && state.m_61143_(LostTeleportNodeBlock.LIT);
    }

    public void setLinkedPos(@Nullable BlockPos other) { linkedPos = other; m_6596_(); syncToClient(); }
    public @Nullable BlockPos getLinkedPos() { return linkedPos; }
    public boolean isLinked() { return linkedPos != null; }
    public boolean isLocked() { return locked; }
    public void lock() { locked = true; m_6596_(); syncToClient(); }
    public void unlock() { locked = false; m_6596_(); syncToClient(); }
    public void setLastUsed(long t) { lastUsed = t; m_6596_(); syncToClient(); }
    public long getLastUsed() { return lastUsed; }
    /**
     * Example with the default 200 and lastUsed 1000: time 1150 is on cooldown, and
     * getCooldownRemaining gives 200 - 150 = 50; from 1200 on the remainder is clamped to 0.
     */
    public boolean isOnCooldown(long currentTime) { return currentTime - lastUsed < LostTeleportConfig.NODE_COOLDOWN_TICKS.get(); }
    public long getCooldownRemaining(long currentTime) { long remaining = LostTeleportConfig.NODE_COOLDOWN_TICKS.get() - (currentTime - lastUsed); return Math.max(0, remaining); }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Only linkedX is tested, so Y and Z are read as a set with it; a tag without linkedX
        // leaves linkedPos unchanged.
        if (tag.m_128441_("linkedX")) linkedPos = new BlockPos(tag.m_128451_("linkedX"), tag.m_128451_("linkedY"), tag.m_128451_("linkedZ"));
        if (tag.m_128441_("lastUsed")) lastUsed = tag.m_128454_("lastUsed");
        if (tag.m_128441_("locked")) locked = tag.m_128471_("locked");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (linkedPos != null) {
            tag.m_128405_("linkedX", linkedPos.m_123341_());
            tag.m_128405_("linkedY", linkedPos.m_123342_());
            tag.m_128405_("linkedZ", linkedPos.m_123343_());
        }
        // lastUsed and locked are always written, while link keys appear only when linked, so on
        // load their absence means no link.
        tag.m_128356_("lastUsed", lastUsed);
        tag.m_128379_("locked", locked);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        if (linkedPos != null) {
            tag.m_128405_("linkedX", linkedPos.m_123341_());
            tag.m_128405_("linkedY", linkedPos.m_123342_());
            tag.m_128405_("linkedZ", linkedPos.m_123343_());
        }
        tag.m_128356_("lastUsed", lastUsed);
        tag.m_128379_("locked", locked);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        if (tag.m_128441_("linkedX")) {
            linkedPos = new BlockPos(tag.m_128451_("linkedX"), tag.m_128451_("linkedY"), tag.m_128451_("linkedZ"));
        }
        if (tag.m_128441_("lastUsed")) {
            lastUsed = tag.m_128454_("lastUsed");
        }
        if (tag.m_128441_("locked")) {
            locked = tag.m_128471_("locked");
        }
    }
    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() { return ClientboundBlockEntityDataPacket.m_195640_(this); }

    /**
     * Runs only when a level is set and its f_46443_ is false; it passes the current state as both
     * old and new, so no block changes while the data is resent.
     */
    private void syncToClient() { if (f_58857_ != null && !f_58857_.f_46443_) { f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3); } }
    @Nullable
    @Override public Packet m_58483_() { return getUpdatePacket(); }
}
