// Stand-in for the shrunk Kotlin Unit: the one value that callbacks return.
package W3;

public final class h_2 {
    public static final h_2 a = new h_2();
}
