// Stand-in for the game.
package net.minecraft.world.item.context;

public class BlockPlaceContext extends UseOnContext {
    /**
     * Keeps the clicked position, which the game may move to the neighbouring block.
     */
    public BlockPlaceContext(UseOnContext click) { super(click.m_43725_(), click.m_43723_(), click.m_43722_(), click.m_8083_()); }
}
