package dorrario.love.pipcamera.effect.customviews;

/**
 * One row of the sticker drawer: a title, an icon and a counter that shows when visible.
 */
public class DrawerItem {

    private final String title;
    private final int icon;
    private final boolean counterVisible;
    private final String count;

    public DrawerItem(String title, int icon, boolean counterVisible, String count) {
        this.title = title;
        this.icon = icon;
        this.counterVisible = counterVisible;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isCounterVisible() {
        return counterVisible;
    }

    public String getCount() {
        return count;
    }
}
