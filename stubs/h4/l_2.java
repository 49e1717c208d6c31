// Stand-in for the shrunk one-argument function type of the Kotlin runtime.
package h4;

public interface l_2 {
    Object g(Object obj);
}
