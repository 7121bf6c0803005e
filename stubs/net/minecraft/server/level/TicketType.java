// Stand-in for the game.
package net.minecraft.server.level;

public record TicketType<T>(String name) {
    public static final TicketType<Integer> f_9448_ = new TicketType<>("post_teleport");
}
