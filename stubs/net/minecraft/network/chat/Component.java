// Stand-in for the game.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String text, ChatFormatting color) {
    /**
     * The key stays untranslated here, unlike the game.
     */
    public static Component m_237115_(String key) { return new Component(key, null); }
    public static Component m_237113_(String text) { return new Component(text, null); }
    /**
     * Returns a new record, while the game's styles its component in place.
     */
    public Component m_130940_(ChatFormatting color) { return new Component(text, color); }
}
