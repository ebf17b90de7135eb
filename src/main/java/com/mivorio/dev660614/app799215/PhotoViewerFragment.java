/*
 * Shows one photo page. The arguments bundle carries the path, title, caption and caption flag,
 * while the ImageLoader is handed in directly and fetched again if lost. The view tags its
 * ImageView with the path, so an asynchronous load lands only on a view still waiting for that
 * path. setCaptionsShown works both before and after the view exists.
 */
package com.mivorio.dev660614.app799215;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/** One page of the viewer: a photo with its title and caption. */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_SHOWN = "captionsShown";

    private ImageLoader imageLoader;
    private boolean captionsShown;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsShown, ImageLoader imageLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_SHOWN, captionsShown);
        fragment.setArguments(args);
        // Not kept in the arguments, so a fragment that the system re-creates arrives in onCreate
        // with this still null.
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments, so a re-created page starts with the flag it was created with.
        captionsShown = getArguments().getBoolean(ARG_CAPTIONS_SHOWN);
        if (imageLoader == null) {
            // Re-created by the fragment manager, which keeps only the arguments.
            imageLoader = ImageLoader.getInstance(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_page, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        captionView = (TextView) view.findViewById(R.id.caption);
        captionView.setText(args.getString(ARG_CAPTION));
        // captionView is assigned first, so this call applies the visibility, without animating.
        setCaptionsShown(captionsShown, false);

        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        String path = args.getString(ARG_PATH);
        // Tagged before the request, because ImageLoadRequest.onLoaded sets the image only while
        // the tag still equals this path.
        photo.setTag(path);
        BitmapDrawable drawable = imageLoader.getBitmap(path, new ImageLoadRequest(photo, path));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // A cache hit starts no load, so clearing the tag marks the view as no longer waiting.
            photo.setTag(null);
        }
        registerForContextMenu(photo);
        return view;
    }

    public void setCaptionsShown(boolean shown, boolean animate) {
        captionsShown = shown;
        // Before onCreateView only the flag is stored; onCreateView applies it later.
        if (captionView == null) {
            return;
        }
        captionView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        if (animate) {
            AlphaAnimation fade = new AlphaAnimation(shown ? 0f : 1f, shown ? 1f : 0f);
            fade.setDuration(300);
            // Posted, so it starts after the current message in the view's queue.
            captionView.post(new AnimationStarter(captionView, fade));
        }
    }
}
