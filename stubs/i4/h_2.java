// Stand-in for the shrunk Kotlin intrinsics: null checks of parameters and lateinit properties.
package i4;

public final class h_2 {
    public static void e(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void i(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
