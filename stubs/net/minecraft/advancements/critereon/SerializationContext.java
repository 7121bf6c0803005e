// Stand-in for the game.
package net.minecraft.advancements.critereon;

public class SerializationContext {}
