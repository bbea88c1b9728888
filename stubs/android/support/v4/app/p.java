/*
 * Stand-in for the obfuscated support FragmentPagerAdapter: the served FragmentPagerAdapter,
 * whose getItem is the abstract a(position).
 */
package android.support.v4.app;

public abstract class p extends FragmentPagerAdapter {

    public p(m fragmentManager) {
        super(fragmentManager.manager);
    }

    public abstract Fragment a(int position);

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }
}
