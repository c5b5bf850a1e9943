// Stand-in for the desugaring runtime's j$.util.function.UnaryOperator (no registry serves it): only the member
// that j$/wrappers calls.
package j$.util.function;

public interface UnaryOperator {
    Object apply(Object value);
}
