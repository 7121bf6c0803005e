/*
 * Places the node block like any block item and adds five translated tooltip lines, keys
 * tooltip.lostteleport.node.0 to .4, styled gray, gray, aqua, dark gray and dark gray.
 */
package com.talvevio.lostteleport;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class LostTeleportNodeItem extends BlockItem {
    public LostTeleportNodeItem(Block block, Properties props) {
        super(block, props);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Lines are appended in key order, so 0 to 4 read top to bottom; the stack, level and flag
        // are not consulted.
        tooltip.add(Component.m_237115_("tooltip.lostteleport.node.0").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.lostteleport.node.1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.lostteleport.node.2").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("tooltip.lostteleport.node.3").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237115_("tooltip.lostteleport.node.4").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
