// Stand-in for a string helper: h joins three parts.
package f0;

public final class a_2 {
    public static String h(String first, String second, String third) {
        return first + second + third;
    }
}
