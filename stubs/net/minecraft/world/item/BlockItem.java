// Stand-in for the game: places its block at the clicked empty position.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties props) {
        super(props);
        this.block = block;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        BlockState state = block.m_5573_(place);
        if (state == null) return InteractionResult.FAIL;
        place.m_43725_().m_7731_(place.m_8083_(), state, 3);
        // Always shrinks the stack; the game skips this for creative-mode players.
        place.m_43722_().m_41774_(1);
        return InteractionResult.SUCCESS;
    }
}
