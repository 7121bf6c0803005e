// Stand-in for the game.
package net.minecraft.world.effect;

public class MobEffects {
    public static final Object f_19610_ = "blindness", f_19597_ = "slowness";
}
