package app.keys;

/**
 * Pairs a target object with a key descriptor. Two instances are equal when
 * they refer to the same target instance and to equal descriptors.
 */
final class LookupKey
{
    final Object target;
    final KeyDescriptor key;
    /**
     * Volatile, so a change made on one thread is seen by readers on other threads without
     * locking.
     */
    volatile boolean valid;

    LookupKey(Object target, KeyDescriptor key)
    {
        this.target = target;
        this.key = key;
        this.valid = true;
    }

    /**
     * The target is compared by reference and the descriptor by value, so two equal but distinct
     * targets make different keys.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o instanceof LookupKey)
        {
            LookupKey q = (LookupKey)o;
            return (target == q.target) && key.equals(q.key);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        return target.hashCode() + key.name.hashCode();
    }
}
