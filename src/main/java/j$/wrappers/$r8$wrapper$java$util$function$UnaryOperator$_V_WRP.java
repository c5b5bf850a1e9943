package j$.wrappers;

import j$.util.function.UnaryOperator;

/**
 * A wrapper class to convert a java.util.function.UnaryOperator into a j$.util.function.UnaryOperator.
 */
public final class $r8$wrapper$java$util$function$UnaryOperator$_V_WRP implements UnaryOperator {
    /**
     * Never null: the constructor is private and convert only calls it with a non-null argument,
     * so apply can call through without a check.
     */
    final java.util.function.UnaryOperator wrappedValue;
    private $r8$wrapper$java$util$function$UnaryOperator$_V_WRP(java.util.function.UnaryOperator wrappedValue) {
        this.wrappedValue = wrappedValue;
    }

    /**
     * Converts a {@link java.util.function.UnaryOperator} instance into a j$ {@link UnaryOperator} instance. If the
     * {@link java.util.function.UnaryOperator} is null, then return null.
     *
     * @param wrappedValue the UnaryOperator instance to convert, may be null
     * @return the converted UnaryOperator, or null if the argument was null
     */
    public static UnaryOperator convert(java.util.function.UnaryOperator wrappedValue) {
        return wrappedValue == null ? null : new $r8$wrapper$java$util$function$UnaryOperator$_V_WRP(wrappedValue);
    }






    @Override
    public Object apply(Object value) {
        // Delegates directly, so any exception thrown by the wrapped operator reaches the caller
        // unchanged.
        return this.wrappedValue.apply(value);
    }
}
