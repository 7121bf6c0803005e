/*
 * Defines the node block, whose LIT property mirrors whether a qualifying neighbour powers it;
 * this is recomputed on placement and on every neighbour change. A ticker, created only when
 * level.f_46443_ is false, forwards to LostTeleportNodeBlockEntity.tick(), which calls
 * tryTeleportPlayer once a player has channeled long enough. That method validates the linked
 * destination node, keeps its chunk loaded, moves the player above it, starts both nodes'
 * cooldowns and fires the first-teleport trigger. When the block is replaced by a different block,
 * both ends of its link are cleared and unlocked.
 */
package com.talvevio.lostteleport;

import com.talvevio.lostteleport.advancement.LostTeleportTriggers;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class LostTeleportNodeBlock extends Block implements EntityBlock {
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

    public LostTeleportNodeBlock(Properties props) {
        super(props);
        // New nodes default to unlit, so a node never counts as active until a power check sets
        // LIT.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LIT, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LIT);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        boolean powered = isValidRedstoneSource(level, pos);
        return this.m_49966_().m_61124_(LIT, powered);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean isMoving) {
        // The state is rewritten only when LIT actually changes, which avoids a block update on
        // every neighbour tick; m_7260_ then resends the new state.
        if (level.f_46443_) return;
        boolean powered = isValidRedstoneSource(level, pos);
        boolean currentlyLit = state.m_61143_(LIT);
        if (powered != currentlyLit) {
            BlockState newState = state.m_61124_(LIT, powered);
            level.m_7731_(pos, newState, 3);
            level.m_7260_(pos, state, newState, 3);
        }
    }

    // Checks the six neighbours for a redstone source that powers this node.
    private boolean isValidRedstoneSource(Level level, BlockPos pos) {
        for (Direction dir : Direction.values()) {
            BlockPos adjacent = pos.m_121945_(dir);
            BlockState state = level.m_8055_(adjacent);
            Block block = state.m_60734_();

            // This block type qualifies as soon as it is adjacent; the loop returns at the first
            // qualifying neighbour.
            if (block == Blocks.f_50174_) {
                return true;
            }

            // These two types qualify only when level.m_276987_ reports true for that neighbour
            // position and the direction from this node toward it.
            if ((block == Blocks.f_50330_ || block == Blocks.f_50088_)
                    && level.m_276987_(adjacent, dir)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new LostTeleportNodeBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The lambda ignores block entities of any other class, so only a
        // LostTeleportNodeBlockEntity at this position is ticked.
        return level.f_46443_ ? null : (lvl, pos, st, be) -> {
            if (be instanceof LostTeleportNodeBlockEntity node) {
                node.tick();
            }
        };
    }

    /**
     * Every failed check sends the same "destination_unavailable" message and returns false; only
     * a linked, existing, lit destination node lets the player move.
     */
    public boolean tryTeleportPlayer(Level level, BlockPos pos, Player player) {
        if (level.f_46443_) return false;

        var be = level.m_7702_(pos);
        if (!(be instanceof LostTeleportNodeBlockEntity node)) {
            return fail(player, "destination_unavailable");
        }

        BlockPos dest = node.getLinkedPos();
        if (dest == null) {
            return fail(player, "destination_unavailable");
        }

        // Destination must be a powered node with its block entity
        BlockState destState = level.m_8055_(dest);
        if (!(destState.m_60734_() instanceof LostTeleportNodeBlock)) {
            return fail(player, "destination_unavailable");
        }
        var destBE = level.m_7702_(dest);
        if (!(destBE instanceof LostTeleportNodeBlockEntity destNode)) {
            return fail(player, "destination_unavailable");
        }
        if (!destNode.isActive(level)) {
            return fail(player, "destination_unavailable");
        }

        // Keep the destination chunk loaded with a teleport ticket
        if (level instanceof ServerLevel srv) {
            ChunkPos cp = new ChunkPos(dest);
            srv.m_7726_().m_8387_(TicketType.f_9448_, cp, 1, 0);
        }

        level.m_5594_(null, pos, SoundEvents.f_11852_, SoundSource.BLOCKS, 1, 1);

        // The target is Vec3.m_82512_(dest) shifted by +1 on y, so the player is placed one block
        // higher than the destination node's own point.
        Vec3 tp = Vec3.m_82512_(dest).m_82520_(0, 1, 0);
        player.m_6021_(tp.f_82479_, tp.f_82480_, tp.f_82481_);

        level.m_5594_(null, dest, SoundEvents.f_11852_, SoundSource.BLOCKS, 1, 1);

        // Both nodes get the same timestamp and so share one cooldown; with the default 200 ticks,
        // a teleport at time 1000 keeps both blocked until 1200, since 1199 - 1000 = 199 < 200.
        long time = level.m_46467_();
        node.setLastUsed(time);
        destNode.setLastUsed(time);

        if (player instanceof ServerPlayer sp) {
            LostTeleportTriggers.FIRST_TELEPORT.trigger(sp);
        }

        return true;
    }

    /**
     * The message key is "message.lostteleport." plus the given suffix, and the false result lets
     * callers return this call directly.
     */
    private boolean fail(Player player, String key) {
        player.m_5661_(Component.m_237115_("message.lostteleport." + key), true);
        return false;
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        // Nodes cannot be moved by pistons.
        return PushReaction.BLOCK;
    }

    /**
     * Cleanup runs only when the block type changes, so a LIT toggle keeps the link; it happens
     * before the super call so the node's block entity is still readable.
     */
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof LostTeleportNodeBlockEntity node) {
                BlockPos linked = node.getLinkedPos();
                if (linked != null) {
                    var linkedBE = level.m_7702_(linked);
                    // The partner is looked up in this same level; if no node entity stands at the
                    // stored position, only this end is cleared.
                    if (linkedBE instanceof LostTeleportNodeBlockEntity other) {
                        other.setLinkedPos(null);
                        other.unlock();
                        other.m_6596_();
                    }
                }
                node.setLinkedPos(null);
                node.unlock();
                node.m_6596_();
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
