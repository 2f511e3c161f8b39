// Stand-in for a two-hook callback interface the helper implements (both hooks are no-ops there).
package N;

public interface a0_2 {
    void b();

    void c();
}
