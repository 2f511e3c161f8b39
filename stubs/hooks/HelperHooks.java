// Stand-in for a two-hook callback interface the helper implements (both hooks are no-ops there).
package hooks;

public interface HelperHooks {
    void b();

    void c();
}
