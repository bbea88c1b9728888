/*
 * Shows the launcher page whose one button starts MudgalPipCameraGallery, with no extras.
 */
package dorrario.love.pipcamera.effect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorrario.love.pipcamera.effect.MudgalPipCameraGallery;
import dorrario.love.pipcamera.effect.R;

/**
 * Page 1 of the launcher: opens My creations.
 */
public class PlaceholderGalleryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.fragment_placeholder_gallery, container, false);
        page.findViewById(R.id.my_creations_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap calls startActivity again; no result is expected back.
                startActivity(new Intent(getActivity(), MudgalPipCameraGallery.class));
            }
        });
        return page;
    }
}
