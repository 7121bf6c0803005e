// Stand-in for the game.
package net.minecraft.sounds;

public class SoundEvents {
    public static final Object f_11852_ = new Object(), f_11887_ = new Object();
}
