package dorrario.love.pipcamera.effect.fragment;

/**
 * A sticker category's grid: the chooser names one fragment class per category.
 */
public class StarStickersFragment extends StickerGridFragment {
}
