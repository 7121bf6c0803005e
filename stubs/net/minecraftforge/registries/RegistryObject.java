// Stand-in for the loader.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public class RegistryObject<T> implements Supplier<T> {
    T value;

    /**
     * Gives null before registration; Forge throws.
     */
    @Override
    public T get() { return value; }
}
