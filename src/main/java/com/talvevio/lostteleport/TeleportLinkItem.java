/*
 * Pairs two teleport node block entities in two uses. The first use on an unlocked node stores
 * that node's coordinates in the stack's tag as originX, originY and originZ. The second use on a
 * different unlocked node points each node at the other and locks both. Before any lock check, a
 * node that reports a link has its partner position looked up; if no node block entity is there,
 * its link is cleared and it is unlocked. A stored origin drives both the glint and an extra
 * tooltip line.
 */
package com.talvevio.lostteleport;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class TeleportLinkItem extends Item {

    public TeleportLinkItem(Properties props) {
        super(props.m_41497_(Rarity.EPIC).m_41487_(1));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {

        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        ItemStack stack = context.m_43722_();
        CompoundTag tag = stack.m_41784_();

        BlockEntity be = level.m_7702_(pos);
        // Any block without a node block entity gets the same message as a locked node, so the
        // player cannot tell the two cases apart.
        if (!(be instanceof LostTeleportNodeBlockEntity targetNode)) {
            return fail(context, "node_invalid_or_locked");
        }

        // If the node thinks it is linked, verify the partner still exists
        if (targetNode.isLinked()) {

            BlockPos linked = targetNode.getLinkedPos();
            BlockEntity linkedBE = level.m_7702_(linked);

            // Without this repair, a node whose partner was removed would stay locked and could
            // never be relinked.
            if (!(linkedBE instanceof LostTeleportNodeBlockEntity)) {
                // Partner missing — force unlock
                targetNode.setLinkedPos(null);
                targetNode.unlock();
                targetNode.m_6596_();
            }
        }

        // Final lock check
        if (targetNode.isLocked()) {
            return fail(context, "node_invalid_or_locked");
        }

        // On the first use no origin is stored yet, so this node becomes the origin and the method
        // returns before any linking.
        if (!tag.m_128441_("originX")) {

            tag.m_128405_("originX", pos.m_123341_());
            tag.m_128405_("originY", pos.m_123342_());
            tag.m_128405_("originZ", pos.m_123343_());

            context.m_43723_().m_5661_(
                    Component.m_237115_("message.lostteleport.link_origin_set"), true);

            return InteractionResult.SUCCESS;
        }

        // Example: originX=10, originY=64 and originZ=-5 rebuild the position (10, 64, -5).
        BlockPos originPos = new BlockPos(
                tag.m_128451_("originX"),
                tag.m_128451_("originY"),
                tag.m_128451_("originZ")
        );

        BlockEntity originBE = level.m_7702_(originPos);
        // The origin block may have been removed or replaced since the first use. The stored
        // coordinates are dropped so the next use starts over, and SUCCESS is returned even though
        // nothing was linked.
        if (!(originBE instanceof LostTeleportNodeBlockEntity originNode)) {

            clearOriginNBT(tag);

            context.m_43723_().m_5661_(
                    Component.m_237115_("message.lostteleport.origin_missing_reset"), true);

            return InteractionResult.SUCCESS;
        }

        // If the origin claims it is linked, verify partner still exists
        if (originNode.isLinked()) {

            BlockPos linked = originNode.getLinkedPos();
            BlockEntity linkedBE = level.m_7702_(linked);

            if (!(linkedBE instanceof LostTeleportNodeBlockEntity)) {
                // Partner missing — force unlock
                originNode.setLinkedPos(null);
                originNode.unlock();
                originNode.m_6596_();
            }
        }

        // Final lock check
        if (originNode.isLocked()) {
            return fail(context, "node_invalid_or_locked");
        }

        // Using the origin node twice reaches this check only when that node is still unlocked,
        // because the lock test above comes first.
        if (originPos.equals(pos)) {
            return fail(context, "cannot_link_to_self");
        }

        // Both nodes valid → lock them
        originNode.setLinkedPos(pos);
        originNode.lock();
        originNode.m_6596_();

        targetNode.setLinkedPos(originPos);
        targetNode.lock();
        targetNode.m_6596_();

        // The sound plays at the target position with no player passed, at volume 1.0 and pitch
        // 1.2.
        level.m_5594_(
                null,
                pos,
                SoundEvents.f_11887_,
                SoundSource.BLOCKS,
                1.0F,
                1.2F
        );

        // Clearing the origin lets the same linker start a new pair and turns the glint off.
        clearOriginNBT(tag);

        context.m_43723_().m_5661_(
                Component.m_237115_("message.lostteleport.link_success"), true);

        return InteractionResult.SUCCESS;
    }

    // -------------------------------------------------------
    // Helpers
    // -------------------------------------------------------

    private InteractionResult fail(UseOnContext context, String key) {
        // Shows the message under message.lostteleport.<key> to the player and returns FAIL. The
        // same true flag is used for every message this item sends.
        context.m_43723_().m_5661_(
                Component.m_237115_("message.lostteleport." + key),
                true
        );
        return InteractionResult.FAIL;
    }

    private void clearOriginNBT(CompoundTag tag) {
        // All three keys are removed together. The glint and tooltip test only originX, while
        // linking reads all three.
        tag.m_128473_("originX");
        tag.m_128473_("originY");
        tag.m_128473_("originZ");
    }

    // -------------------------------------------------------
    // Glint
    // -------------------------------------------------------

    @Override
    public boolean m_5812_(ItemStack stack) {
        // The glint shows only while an origin is pending; a stack with no tag never glints.
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_("originX");
    }

    // -------------------------------------------------------
    // Tooltip
    // -------------------------------------------------------

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {

        tooltip.add(Component.m_237115_("tooltip.lostteleport.linker.0")
                .m_130940_(ChatFormatting.GRAY));

        tooltip.add(Component.m_237115_("tooltip.lostteleport.linker.1")
                .m_130940_(ChatFormatting.GRAY));

        tooltip.add(Component.m_237115_("tooltip.lostteleport.linker.2")
                .m_130940_(ChatFormatting.DARK_GRAY));

        CompoundTag tag = stack.m_41783_();
        // The three fixed lines always show. The coordinates, for example "10, 64, -5" in aqua,
        // are added only while an origin is stored.
        if (tag == null || !tag.m_128441_("originX")) return;

        int x = tag.m_128451_("originX");
        int y = tag.m_128451_("originY");
        int z = tag.m_128451_("originZ");

        tooltip.add(Component.m_237113_(x + ", " + y + ", " + z)
                .m_130940_(ChatFormatting.AQUA));
    }
}
