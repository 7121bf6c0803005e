// Stand-in for the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class Blocks {
    /**
     * Made directly here, while the game enters each of its blocks in a registry.
     */
    public static final Block AIR = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_50174_ = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_50330_ = switchable(), f_50088_ = switchable();

    private static Block switchable() {
        return new Block(BlockBehaviour.Properties.m_284310_()) {
            @Override
            protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(BlockStateProperties.POWERED); }
        };
    }
}
