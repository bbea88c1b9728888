/*
 * Stand-in for the obfuscated support FragmentManager handle that c.e() returns: it carries the
 * served support FragmentManager to the pager adapter p.
 */
package android.support.v4.app;

public class m {

    final FragmentManager manager;

    public m(FragmentManager manager) {
        this.manager = manager;
    }
}
