package app.keys;

import java.util.Objects;

/**
 * Names a key; two descriptors with the same name are equal.
 */
final class KeyDescriptor
{
    final String name;

    KeyDescriptor(String name)
    {
        this.name = name;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof KeyDescriptor && Objects.equals(name, ((KeyDescriptor) o).name);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(name);
    }
}
