package infor;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Size;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.branerix.dashboards.application_state.ApplicationState;

import java.lang.ref.WeakReference;

/**
 * A fragment for presenting the getting started slide content.
 *
 */
public class GettingStartedSlideFragment extends androidx.fragment.app.Fragment {
    /** The identifier returned when no resource is found. **/
    public static final int NO_RES_ID = 0;
    /** The getting started image view. **/
    public ImageView imageView;
    /** The slide content view. **/
    public ViewGroup dynamicContainer;
    /** The loaded bitmap. **/
    public Bitmap bitmap;
    /** The resource id of the slide image. **/
    public int imageResId;
    /** The image size of the slide. **/
    public Size imageSize;

    /**
     * Resource entry name of the slide layout, set each time content is inflated.
     */
    public String slideName;
    /** The type of loaded bitmap image. **/
    public ImageType imageType = ImageType.NONE;
    /** The requested quality. **/
    public ImageType qualityToLoad = ImageType.LOW_QUALITY;
    /** The flag indicating if the slide text has been applied. **/
    public boolean textApplied;

    /**
     * Removed from the image view's queue before each load and on view destruction, so a queued
     * reload can't run afterwards.
     */
    public Runnable reloadRunnable = new FragmentAction(this, 0);
    public SlideItem slide;

    public final View inflateContent(LayoutInflater layoutInflater, ViewGroup rootView) {
        // attachToRoot is true, so the returned view is rootView itself.
        final View view = layoutInflater.inflate(slide.layoutResId, rootView, true);

        // Null when the slide layout has no image view; such slides take the text-only path.
        imageView = view.findViewById(com.branerix.Dashboards.R.id.getting_started_fragment_content);

        dynamicContainer = view.findViewById(com.branerix.Dashboards.R.id.gs_dynamic_container);

        slideName = requireActivity().getResources().
                getResourceEntryName(slide.layoutResId);

        return view;
    }

    public final void loadDynamicContent(final View rootView) {
        FragmentActivity activity = getActivity();

        // Nothing is applied without a slide or a host activity.
        if (slide == null || activity == null) {
            return;
        }
        // Dynamically apply text when the view is laid out.
        if (imageView != null) {
            rootView.post(new RefreshRunnable(this, activity, rootView));
        } else {
            // Text-only slides style and fill their texts at once. This local shadows the field,
            // which keeps its inflateContent value.
            ViewGroup dynamicContainer = rootView.findViewById(com.branerix.Dashboards.R.id.gs_dynamic_container);
            Typeface font = androidx.core.content.res.ResourcesCompat.getFont(activity, com.branerix.Dashboards.R.font.kalam);

            // Only direct TextView children get the font and text; nested views are skipped.
            for (int i = 0; i < dynamicContainer.getChildCount(); i++) {
                View v = dynamicContainer.getChildAt(i);
                if (v instanceof TextView) {
                    final TextView child = (TextView)v;
                    child.setTypeface(font);
                    applyText(child);
                }
            }

            dynamicContainer.setVisibility(View.VISIBLE);
            textApplied = true;
        }
    }

    /**
     * Loads the image.
     *
     * @param quality The requested image quality.
     */
    public final void loadImage(final ImageType quality) {
        // NONE is never loaded.
        if (quality == ImageType.NONE) {
            return;
        }

        if (imageView != null) {
            // Cancel any queued reload before deciding what to load.
            imageView.removeCallbacks(reloadRunnable);
        }

        // Before text is applied, or without an image view, the request is only remembered for a
        // later call.
        if (!textApplied || imageView == null) {
            qualityToLoad = quality;
            return;
        }

        FragmentActivity activity = getActivity();

        // Skip when this quality is already shown or the activity is gone.
        if (imageType == quality || slide == null ||
                !ApplicationState.isActivityAlive(activity)) {
            return;
        }
        Resources res = activity.getResources();
        try {
            // Without bounds measured in m1 nothing loads, and qualityToLoad stays set.
            if (imageSize != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.outWidth = imageSize.getWidth();
                options.outHeight = imageSize.getHeight();
                WeakReference<Bitmap> prevBitmap = new WeakReference<>(bitmap);
                switch (quality) {
                    case LOW_QUALITY:
                        // A quarter of the scaled size per side. Example: 1080x1920 decodes at
                        // 270x480.
                        bitmap = BitmapCache.getInstance()
                                .decodeResourceSized(res, imageResId, options,
                                        new Size(options.outWidth / 4, options.outHeight / 4));
                        break;
                    case ORIGINAL_QUALITY:
                        // Sized to the container's current size, so the container must already be
                        // laid out.
                        bitmap = BitmapCache.getInstance()
                                .decodeResourceSized(res, imageResId, options,
                                        new Size(dynamicContainer.getWidth(), dynamicContainer.getHeight()));
                        break;
                }
                imageView.setImageBitmap(bitmap);
                imageType = quality;
                // The request is satisfied; NONE marks nothing pending.
                this.qualityToLoad = ImageType.NONE;
                // The old bitmap goes to the cache for reuse only after the view shows the new
                // one.
                Bitmap oldBitmap = prevBitmap.get();
                if (oldBitmap != null) {
                    BitmapCache.getInstance().addReusable(oldBitmap);
                }
            }
        } catch (Resources.NotFoundException e) {
         }
    }

    /** Applies the text from the data model to child views. **/
    public final void applyText(TextView v) {
        // Text is looked up by child view id; unmapped children keep their layout text.
        SparseArray<String> childTextMappings = slide.textMappings;
        if (childTextMappings != null) {
            String text = childTextMappings.get(v.getId());
            if (text != null) {
                v.setText(text);
            }
        }
    }

    /**
     * Maps a coordinate of the original image onto the {@code imageViewToFit}.
     *
     * @param imageViewToFit  The image view holding the image content.
     * @param imageSize A {@link Size} object containing the image original size.
     * @param imageSizeRatio  The coordinate in the original image.
     * @param imageScaling The scaling mode of the image.
     *
     * @return The coordinate within the image view.
     */
    public static float computeImageOffset(ImageView imageViewToFit,
                                           Size imageSize, final float imageSizeRatio,
                                           int imageScaling) {
        // Without an image size, the coordinate is returned unscaled.
        if (imageSize != null) {
            // Per-axis scale from image to view; the smaller one fits the whole image.
            float x = (float)imageViewToFit.getWidth() / imageSize.getWidth();
            float y = (float)imageViewToFit.getHeight() / imageSize.getHeight();
            // Ordinal 2 uses the smaller scale with no centering offset.
            if (SaveModeResolver.ordinal(imageScaling) != 2) {
                if (x < y) {
                    if (SaveModeResolver.ordinal(imageScaling) != 0) {
                        // Align image in a vertically centered position.
                        return (imageViewToFit.getHeight() - imageSize.getHeight() * x) / 2.0F
                                + imageSizeRatio * x;
                    }
                    return imageSizeRatio * x;
                } else {
                    if (SaveModeResolver.ordinal(imageScaling) != 1) {
                        // Align image in a horizontally centered position.
                        return (imageViewToFit.getWidth() - imageSize.getWidth() * y) / 2.0F
                                + imageSizeRatio * y;
                    }
                    return imageSizeRatio * y;
                }
            }
            return Math.min(x, y) * imageSizeRatio;
        } else {
            return imageSizeRatio;
        }
    }


    /** Inflates the slide into a new container. **/
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                   Bundle savedInstanceState) {
        // Content is inflated into a new FrameLayout, which becomes the fragment's view.
        return inflateContent(layoutInflater, new FrameLayout(requireActivity()));
    }

    /** Releases the bitmap and pending reloads when the view is destroyed. **/
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            // Handed back for reuse and cleared, so this fragment no longer holds it.
            BitmapCache.getInstance().addReusable(bitmap);
            bitmap = null;
        }
        if (imageView != null) {
            imageView.removeCallbacks(reloadRunnable);
        }
    }

    /** Cancels pending reloads and marks the image for reload when the view is recreated. **/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (imageView != null) {
            imageView.removeCallbacks(reloadRunnable);
        }
        if (qualityToLoad == ImageType.NONE) {
            qualityToLoad = imageType;
        }
        imageType = ImageType.NONE;
        textApplied = false;
    }

    /** Reads the slide image bounds and applies the slide content once the view exists. **/
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Activity activity = getActivity();

        if (activity != null) {
            Resources res = activity.getResources();
            String name = "drawable";
            try {
                // The drawable is found by the layout's entry name, so an image slide needs a
                // drawable named like its layout.
                int id = res.getIdentifier(res.getResourceEntryName(slide.layoutResId), name,
                        activity.getApplication().getPackageName());
                // 0 means no drawable; imageSize stays null and loadImage does nothing.
                if (id != NO_RES_ID) {
                    imageResId = id;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Reads only the bounds, so no pixels are allocated.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeResource(res, id, options);

                    // Scale the bounds from a 320 dpi source to the display density.
                    int scaledWidth;
                    int sourceSize = options.outWidth;
                    int displayDensity = res.getDisplayMetrics().densityDpi;
                    // Density 0 or exactly 320 leaves the size unchanged.
                    if (displayDensity != 0 && 320 != displayDensity) {
                        // Adding 160 rounds to nearest. Example: 333 px at 480 dpi gives (159840 +
                        // 160) / 320 = 500.
                        scaledWidth = (sourceSize * displayDensity + 160) / 320;
                    } else {
                        scaledWidth = sourceSize;
                    }

                    int scaledHeight;
                    sourceSize = options.outHeight;
                    displayDensity = res.getDisplayMetrics().densityDpi;
                    if (displayDensity != 0 && 320 != displayDensity) {
                        scaledHeight = (sourceSize * displayDensity + 160) / 320;
                    } else {
                        scaledHeight = sourceSize;
                    }

                    imageSize = new Size(scaledWidth, scaledHeight);
                }
            } catch (Resources.NotFoundException e) { }
        }

        loadDynamicContent(view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablet screens re-inflate on a configuration change.
        if (AppUtils.isTabletScreen()) {
            ViewGroup parentContainer = (ViewGroup) getView();
            Activity activity = getActivity();
            if (parentContainer != null && activity != null) {
                // Cleared so loadImage waits until text reaches the new views.
                textApplied = false;
                View currentView;
                if (imageView != null) {
                    // The current drawable is carried over to the new image view, so the image
                    // stays shown until a reload.
                    Drawable drawable = imageView.getDrawable();
                    parentContainer.removeAllViews();
                    currentView = inflateContent(activity.getLayoutInflater(), parentContainer);
                    imageView.setImageDrawable(drawable);
                } else {
                    parentContainer.removeAllViews();
                    currentView = inflateContent(activity.getLayoutInflater(), parentContainer);
                }
                // Posted so it runs after the new views are laid out.
                currentView.post(new FragmentAction(this, 1));
            }
        }
    }

    @Override
    public String toString() {
        return "GettingStartedSlideFragment{" +
                "mImageType=" + imageType +
                ", mQualityToLoad=" + qualityToLoad +
                ", mName='" + slideName + '\'' +
                '}';
    }

    /**
     * An ENUM type for representing the requested image quality.
     */
    public enum ImageType {
        /**
         * Means nothing is loaded, or, for qualityToLoad, nothing is pending.
         */
        NONE,
        LOW_QUALITY,
        ORIGINAL_QUALITY
    }
}
