// Stand-in for the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        f_58858_ = pos;
    }

    public BlockEntityType<?> getType() { return type; }
    public BlockPos getBlockPos() { return f_58858_; }
    public void setLevel(Level level) { f_58857_ = level; }
    /**
     * Reads the level on each call, so setLevel must come first; the game keeps the state its
     * constructor gets, which this one drops.
     */
    public BlockState m_58900_() { return f_58857_.m_8055_(f_58858_); }

    // Marks the chunk for saving; this stand-in saves nothing to disk.
    public void m_6596_() {}

    public void m_142466_(CompoundTag tag) {}
    protected void m_183515_(CompoundTag tag) {}

    /** What the game writes when it saves the world. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag m_5995_() { return new CompoundTag(); }
    public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }
    public Packet<?> m_58483_() { return null; }
}
