package com.talvevio.lostteleport;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Channeled by holding right-click; the node under the player does the teleport once the channel has
 * lasted crystalUseDurationTicks, and TeleportEvents uses up one crystal after it.
 */
public class TeleportFocusCrystalItem extends Item {

    public TeleportFocusCrystalItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Longer than the longest channel the config allows (600 ticks).
        return 72000;
    }
}
