/*
 * Builds a horizontally scrolling strip of video category tiles inside a toolbar and tracks which
 * tile is selected. Each tile holds an avatar, a two-line label and an underline. The avatar is a
 * circular cached icon or a colored first-letter circle. Styling starts from Defaults and
 * initToolbarView overrides it from a remote feature configuration, range-checking the numbers.
 * drawVideoCategories loads playlist categories from the model once, adds a requested non-playlist
 * category, moves the selected one first and rebuilds all tiles; a tile click then restyles the
 * old and new tiles and notifies the listener. initToolbarView must run before any letter avatar
 * is drawn, because the color palette stays null until then.
 */
package com.weather.Weather.news.ui.toolbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weather.Weather.R;
import com.weather.Weather.app.ToolBarManager;
import com.weather.Weather.video.VideoCategoriesIconsCache;
import com.weather.Weather.video.VideoCategory;
import com.weather.Weather.video.VideoCategoryChangedListener;
import com.weather.airlock.sdk.AirlockManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.weather.util.ui.UIUtil.convertDpToIntPixel;
import static com.weather.util.ui.UIUtil.convertDpToPixel;

/**
 * View for Video Nav Categories
 */

public class VideoNavCategoriesToolbarView extends ToolbarView {

    /**
     * Playlist categories from the model, with the selected one kept at index 0. The list is
     * loaded only while empty, so reordering and any added ad hoc entry carry over to later draws.
     */
    private final List<VideoCategory> categories = new ArrayList<>();
    /**
     * Tile layouts in the same order as categories, so an index into one matches the other and
     * selectedCategoryIndex.
     */
    private final List<LinearLayout> categoriesLinearLayoutList;
    private final View toolbarContainer;
    private final LinearLayout categoriesView;
    private final HorizontalScrollView categoriesScrollView;
    /**
     * Names of the model's playlist categories, used to tell model entries from ad hoc ones. Null
     * until the first drawVideoCategories.
     */
    private List<String> categoriesNames;
    private VideoCategoryChangedListener videoCategoryChangedListener;
    /**
     * -1 means no tile selected yet, and resetSelectionState then skips restyling an old tile.
     */
    private int selectedCategoryIndex = -1;
    /**
     * Position in defaultSolidColors for the next letter avatar. It is reset per draw, so the
     * palette repeats from its first color each time.
     */
    private int defaultAvatarIndex;
    private String selectedCategoryName;
    private String toolbarTitle ;
    private String selectionUnderlineColor;
    private String defaultPlaylistId;
    private float alphaForUnselected;
    private float alphaForUnselectedImage;
    private float brightnessPercentageForUnselected;
    private float contrastForUnselected;
    private float saturationForUnselected;
    /**
     * Configured entries with "id" and "label", used to label a selected category that is not a
     * model playlist. Null when not configured.
     */
    private JSONArray adHockCategories;
    /**
     * Avatar background colors. Null until initToolbarView fills them from config or from
     * resources.
     */
    private JSONArray defaultSolidColors;

    public VideoNavCategoriesToolbarView(final AppCompatActivity context, final View toolbar, final boolean shouldRetract) {
        super(context, toolbar, true, shouldRetract);

        this.selectedCategoryName = defaultPlaylistId;
        toolbarTitle = Defaults.VIDEO_CATEGORY_TITLE;
        selectionUnderlineColor = Defaults.SELECTED_UNDERLINE_COLOR;
        defaultPlaylistId = Defaults.DEFAULT_PLAYLIST_ID;
        alphaForUnselected = Defaults.ALPHA_FOR_UNSELECTED;
        alphaForUnselectedImage = Defaults.ALPHA_FOR_UNSELECTED_IMAGE;
        brightnessPercentageForUnselected = Defaults.BRIGHTNESS_FOR_UNSELECTED;
        contrastForUnselected = Defaults.CONTRAST_FOR_UNSELECTED;
        saturationForUnselected = Defaults.SATURATION_FOR_UNSELECTED;
        // Each required view is checked; a toolbar layout without it fails here with a
        // NullPointerException, and a wrong view type fails the cast.
        View categoryContainer = toolbar.findViewById(R.id.categories_toolbar_container);
        checkNotNull(categoryContainer);
        toolbarContainer = categoryContainer;
        View categoryLayout = toolbar.findViewById(R.id.categories);
        checkNotNull(categoryLayout);
        categoriesView = (LinearLayout) categoryLayout;
        View scrollView = toolbar.findViewById(R.id.horizontal_scrollview_categories);
        checkNotNull(scrollView);
        categoriesScrollView = (HorizontalScrollView) scrollView;

        categoriesLinearLayoutList = new ArrayList<>();
    }

    @Override
    public void initToolbarView() {
        super.initToolbarView();

        // Without a configuration every styling value keeps its Defaults value and only the
        // palette is filled from resources.
        final JSONObject videoCategoriesFeatureConfig = AirlockManager.getInstance().getFeature(Fields.VIDEO_CATEGORY_NAME).getConfiguration();
        if (videoCategoriesFeatureConfig != null) {
            toolbarTitle = videoCategoriesFeatureConfig.optString(Fields.VIDEO_CATEGORY_TITLE,
                    toolbarTitle);
            // retrieve values from config if they exist
            selectionUnderlineColor = videoCategoriesFeatureConfig.optString(Fields.SELECTION_UNDERLINE_COLOR, selectionUnderlineColor);

            // optJSONArray gives null when the key is missing or is not an array, and the resource
            // palette is used instead.
            defaultSolidColors = videoCategoriesFeatureConfig.optJSONArray(Fields.DEFAULT_COLOR_PALETTE);
            if (defaultSolidColors == null) {
                setDefaultSolidColors();
            }
            defaultPlaylistId = videoCategoriesFeatureConfig.optString(Fields.DEFAULT_PLAYLIST_ID, defaultPlaylistId);
            // Each number keeps its current default when missing, not numeric or out of range (see
            // getFloatValueFromConfig).
            alphaForUnselected = getFloatValueFromConfig(Fields.ALPHA_FOR_UNSELECTED, videoCategoriesFeatureConfig.opt(Fields.ALPHA_FOR_UNSELECTED), alphaForUnselected);
            alphaForUnselectedImage = getFloatValueFromConfig(Fields.ALPHA_FOR_UNSELECTED_IMAGE, videoCategoriesFeatureConfig.opt(Fields.ALPHA_FOR_UNSELECTED_IMAGE), alphaForUnselectedImage);
            brightnessPercentageForUnselected = getFloatValueFromConfig(Fields.BRIGHTNESS_FOR_UNSELECTED, videoCategoriesFeatureConfig.opt(Fields.BRIGHTNESS_FOR_UNSELECTED), brightnessPercentageForUnselected);
            contrastForUnselected = getFloatValueFromConfig(Fields.CONTRAST_FOR_UNSELECTED, videoCategoriesFeatureConfig.opt(Fields.CONTRAST_FOR_UNSELECTED), contrastForUnselected);
            saturationForUnselected = getFloatValueFromConfig(Fields.SATURATION_FOR_UNSELECTED, videoCategoriesFeatureConfig.opt(Fields.SATURATION_FOR_UNSELECTED), saturationForUnselected);
            // Null when absent, and then every ad hoc category is labeled with its own name.
            adHockCategories = videoCategoriesFeatureConfig.optJSONArray(Fields.ADHOC_CATEGORIES);
        } else {
            setDefaultSolidColors();
        }
    }

    /**
     * Six resource colors; letter avatars cycle through them by index modulo the palette length.
     */
    private void setDefaultSolidColors() {
        defaultSolidColors = new JSONArray();
        defaultSolidColors.put(context.getResources().getColor(R.color.solid_color1_for_category_avatar));
        defaultSolidColors.put(context.getResources().getColor(R.color.solid_color2_for_category_avatar));
        defaultSolidColors.put(context.getResources().getColor(R.color.solid_color3_for_category_avatar));
        defaultSolidColors.put(context.getResources().getColor(R.color.solid_color4_for_category_avatar));
        defaultSolidColors.put(context.getResources().getColor(R.color.solid_color5_for_category_avatar));
        defaultSolidColors.put(context.getResources().getColor(R.color.solid_color6_for_category_avatar));
    }

    @Override
    public View getRootElement() {
        return toolbarContainer;
    }

    /**
     * Only a JSON number inside the key's range replaces the default. A string "0.5" or an alpha
     * of 1.5 both return defaultFloatValue.
     */
    private float getFloatValueFromConfig(final String key, final Object opt, final float defaultFloatValue) {
        if (opt instanceof Number) {
            final float floatValueFromConfig = ((Number) opt).floatValue();
            if (isRangeValid(floatValueFromConfig, key)) {
                return floatValueFromConfig;
            }
        }
        return defaultFloatValue;
    }

    /**
     * Alpha, contrast and saturation must lie in 0..1. Brightness is a percentage in 0..200 where
     * 100 means no change (see makeBitmapUnselected). Any other key is rejected.
     */
    private boolean isRangeValid(final float floatValueFromConfig, final String key) {
        switch(key) {
            case Fields.ALPHA_FOR_UNSELECTED:
            case Fields.ALPHA_FOR_UNSELECTED_IMAGE:
            case Fields.CONTRAST_FOR_UNSELECTED:
            case Fields.SATURATION_FOR_UNSELECTED:
                return floatValueFromConfig >= 0 && floatValueFromConfig <= 1;
            case Fields.BRIGHTNESS_FOR_UNSELECTED:
                return floatValueFromConfig >= 0 && floatValueFromConfig <= 200;
            default:
                return false;
        }
    }

    @Override
    public void setVideoCategoryChangedListener(final VideoCategoryChangedListener videoCategoryChangedListener) {
        this.videoCategoryChangedListener = videoCategoryChangedListener;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title argument is ignored; the configured toolbarTitle is always shown.
        if (toolbar != null) {
            ToolBarManager.setToolbarTitle((Toolbar) toolbar.findViewById(R.id.toolbar), toolbarTitle);
        }
    }

    @Override
    public void drawVideoCategories(@Nullable VideoCategory newSelectedCategory) {
        // Selection goes to index 0 because the selected category is moved to the front below.
        this.defaultAvatarIndex = 0;
        this.selectedCategoryIndex = 0;

        // A null category or empty name falls back to the default playlist id.
        final String newSelectedCategoryName = (newSelectedCategory == null ||
                newSelectedCategory.name.isEmpty() ?
                defaultPlaylistId : newSelectedCategory.name);
        this.selectedCategoryName = newSelectedCategoryName;

        // load the playlist categories from the model once
        setVideoCategories();

        // With no playlists from the model nothing is rebuilt and the tiles from any earlier draw
        // stay on screen.
        if (categories.isEmpty()) {
            return;
        }

        // check if it's not a playlist
        if (!categoriesNames.contains(categories.get(0).name)) {
            categories.remove(0);
        }

        // Only a category the caller passed whose name is not a model playlist is added; the
        // default-id fallback never adds one.
        if (newSelectedCategory != null && newSelectedCategoryName != null && !categoriesNames.contains(newSelectedCategoryName)) {
            //the selected category is not in the categories list received from the model
            addAdHockCategory(newSelectedCategory, newSelectedCategoryName);
        }

        // Moves the matching category to the front, e.g. [A, B, C] with C selected becomes [C, A,
        // B]. With no match the order is left as is.
        VideoCategory selectedCategory = null;
        for (VideoCategory category: categories) {
            if (category.name.equals(newSelectedCategoryName)) {
                selectedCategory = category;
            }
        }
        if (selectedCategory != null) {
            categories.remove(selectedCategory);
            categories.add(0, selectedCategory);
        }

        // Never attached to the view tree; it only holds the padding values shared by the tiles
        // (left 0, right 16dp).
        final LinearLayout basicLayout = new LinearLayout(context);
        basicLayout.setPadding(0,
                               0,
                               convertDpToIntPixel(16, context),
                               0);

        // Old tiles are dropped so each draw rebuilds the strip and categoriesLinearLayoutList
        // from scratch.
        categoriesView.removeAllViews();
        categoriesLinearLayoutList.clear();
        boolean isSelectedCategory;
        for (final VideoCategory category : categories) {
            final LinearLayout categoryLayout = new LinearLayout(context);
            isSelectedCategory = category.name.equals(newSelectedCategoryName);

            categoryLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                  LinearLayout.LayoutParams.MATCH_PARENT));
            categoryLayout.setOrientation(LinearLayout.VERTICAL);
            categoryLayout.setPadding(basicLayout.getPaddingLeft(), 0,
                                      basicLayout.getPaddingRight(), 0);
            // A cached icon gives an image avatar, otherwise a letter avatar; addImageView also
            // falls back to a letter when the cached bitmap is null.
            if (VideoCategoriesIconsCache.getInstance().contains(category.name)) {
                addImageView(categoryLayout, category, isSelectedCategory);
            } else {
                addDefaultTextAvatarView(categoryLayout, category, isSelectedCategory);
            }
            // Child order is avatar, label, underline; resetSelectionState relies on the underline
            // being the last child.
            addCategoryTitleToLayout(category, categoryLayout, isSelectedCategory);
            addCategoryShadow(categoryLayout, isSelectedCategory);
            addOnClickListener(categoryLayout, category);

            //add the current category first!
            if (!isSelectedCategory) {
                categoriesView.addView(categoryLayout);
            } else {
                categoriesView.addView(categoryLayout, 0);
            }
            categoriesLinearLayoutList.add(categoryLayout);
        }
        // The first tile gets left padding 1.25 times the right padding: 16dp becomes 20dp,
        // insetting the strip's start.
        if (categoriesView.getChildCount() > 0) {
            categoriesView.getChildAt(0).setPadding((int) (basicLayout.getPaddingRight() * 1.25),
                    basicLayout.getPaddingTop(),
                    basicLayout.getPaddingRight(),
                    basicLayout.getPaddingBottom());
        }
    }

    private void addAdHockCategory(final VideoCategory newSelectedCategory, String newSelectedCategoryName) {
        //newSelectedCategoryName is either a plain id or an id with colon-separated prefixes; one prefix is dropped per entry checked
        boolean found = false;
        if (adHockCategories != null) {
            for (int i = 0, size = adHockCategories.length() ; i < size ; i++) {
                final boolean matches;
                try {
                    if (newSelectedCategoryName.contains(":")) {
                        newSelectedCategoryName = newSelectedCategoryName.substring(newSelectedCategoryName.indexOf(':') + 1);
                    }
                    // equals compares against whatever object "id" holds, so a non-string id never
                    // matches.
                    matches = newSelectedCategoryName.toLowerCase(Locale.US).equals(adHockCategories.getJSONObject(i).get("id"));
                } catch (JSONException ignore) {
                    // An entry that is not an object or lacks "id" ends the whole search, and the
                    // category is then added with its name as label.
                    break;
                }
                if (!matches) {
                    continue;
                }
                try {
                    // A matching entry without "label" falls back to the stripped name.
                    newSelectedCategory.label = adHockCategories.getJSONObject(i).getString("label");
                } catch (JSONException ignore) {
                    newSelectedCategory.label = newSelectedCategoryName;
                }
                categories.add(0, newSelectedCategory);
                found = true;
                break;
            }
        }

        // Also covers a missing adHockCategories; the label is the name after whatever prefixes
        // were dropped.
        if (!found) {
            newSelectedCategory.label = newSelectedCategoryName;
            categories.add(0, newSelectedCategory);
        }
    }

    private void addOnClickListener(final LinearLayout categoryLayout, final VideoCategory category) {
        // Clicking the already selected tile does nothing. Otherwise the old index is saved before
        // setSelectedCategoryByIndex overwrites it, so both tiles can be restyled before the
        // listener gets the new index.
        categoryLayout.setOnClickListener(v -> {
            if (!category.name.equals(selectedCategoryName)) {
                selectedCategoryName = category.name;
                scrollToShowCategory(categoryLayout);
                int oldPosition = selectedCategoryIndex;
                setSelectedCategoryByIndex(category.name);
                resetSelectionState(oldPosition, category.name);

                if (videoCategoryChangedListener != null) {
                    videoCategoryChangedListener.onCategoryChanged(category, selectedCategoryIndex);
                }
            }
        });
    }

    /**
     * Scrolls the strip by the tile's overflow past either screen edge. Width 1080 with a tile at
     * x=1000, 200 wide gives rightX 1200 and a 120px scroll. A tile at x=-50 scrolls by -50 minus
     * 16dp, leaving a margin.
     */
    private void scrollToShowCategory(final LinearLayout categoryLayout) {
        // Get locations on the screen
        final int[] location = new int[2];
        categoryLayout.getLocationOnScreen(location);

        final int rightX = location[0] + categoryLayout.getWidth();

        final int deviceWidth = getDeviceWidth();
        if (rightX > deviceWidth) {
            // Scroll to the required distance to make the entire view visible
            categoriesScrollView.scrollBy(rightX - deviceWidth, 0);
        }
        if (location[0] < 0) {
            categoriesScrollView.scrollBy(location[0] - convertDpToIntPixel(16, context), 0);
        }
    }

    /**
     * A 2dp line added as the tile's last child, colored for the selected tile and transparent
     * otherwise.
     */
    private void addCategoryShadow(final LinearLayout basicLayout, final boolean isSelectedCategory) {
        final View lineView = new View(context);
        lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDpToIntPixel(2, context)));

        if (isSelectedCategory) {
            // Color.parseColor throws IllegalArgumentException if the configured color string
            // cannot be parsed.
            lineView.setBackgroundColor(Color.parseColor(selectionUnderlineColor));
        } else {
            lineView.setBackgroundColor(Color.TRANSPARENT);
        }
        basicLayout.addView(lineView);
    }

    private void addCategoryTitleToLayout(final VideoCategory category, final LinearLayout basicLayout, final boolean isSelectedCategory) {
        final TextView textView = new TextView(context);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Long labels wrap to two lines and are cut with an ellipsis at the end.
        textView.setLines(2);
        textView.setTextColor(context.getResources().getColor(R.color.video_category_name_text_color));
        textView.setTextSize(12);

        textView.setWidth(0);
        textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        textView.setText(category.label);
        textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(),  textView.getPaddingRight(), convertDpToIntPixel(6, context));
        // Only unselected labels are dimmed; the selected one keeps full opacity.
        if (!isSelectedCategory) {
            textView.setAlpha(alphaForUnselected);
        }
        basicLayout.addView(textView);
    }

    private void addImageView(final LinearLayout basicLayout, final VideoCategory category, final boolean isSelectedCategory) {
        // creating new ImageView
        final ImageView img = new ImageView(context);
        // The image avatar is a 56dp square centered in the tile, the same size as the letter
        // avatar.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( convertDpToIntPixel(56, context), convertDpToIntPixel(56, context));
        lp.gravity = Gravity.CENTER;
        img.setLayoutParams(lp);
        // The cached icon is clipped to a circle. A null cache result gives null here and falls
        // through to a letter avatar.
        final Bitmap circularImage = makeBitmapCircle(VideoCategoriesIconsCache.getInstance().get(category.name));
        if (circularImage != null) {
            Bitmap bitmap = circularImage;
            if (!isSelectedCategory) {
                // Unselected tiles show a recolored copy of the circle, plus the image alpha.
                bitmap = makeBitmapUnselected(circularImage);
                img.setAlpha(alphaForUnselectedImage);
            }
            img.setImageBitmap(bitmap);
            // showing ImageView
            basicLayout.addView(img);
        } else {
            addDefaultTextAvatarView(basicLayout, category, isSelectedCategory);
        }
    }

    private void addDefaultTextAvatarView(final LinearLayout basicLayout, final VideoCategory category, final boolean isSelectedCategory) {
        final CircularTextView innerView = new CircularTextView(context);
        // Shows the label's first character; an empty label throws StringIndexOutOfBoundsException
        // here.
        innerView.setText(category.label.substring(0,1));
        innerView.setTextSize(30);
        innerView.setTypeface(null, Typeface.BOLD);
        innerView.setTextColor(Color.WHITE);
        // Colors repeat: with six colors the seventh letter avatar (index 6) uses color 0.
        innerView.setSolidColor(defaultSolidColors.opt(defaultAvatarIndex % defaultSolidColors.length()));

        defaultAvatarIndex++;

        innerView.setWidth(convertDpToIntPixel(56, context));
        innerView.setHeight(convertDpToIntPixel(56, context));

        innerView.setGravity(Gravity.CENTER);
        if (!isSelectedCategory) {
            innerView.setAlpha(alphaForUnselected);
        }
        basicLayout.addView(innerView);
    }

    /**
     * Loads only while categories is empty and keeps only playlist entries, rebuilding
     * categoriesNames alongside.
     */
    private synchronized void setVideoCategories() {
        if (categories.isEmpty()) {
            final List<VideoCategory> videoCategories = VideoNavCategoriesModel.getInstance().getVideoCategories();
            categoriesNames = new ArrayList<>();
            for (final VideoCategory videoCategory : videoCategories) {
                if (videoCategory.isPlaylist) {
                    categories.add(videoCategory);
                        categoriesNames.add(videoCategory.name);
                }
            }
        }
    }

    /**
     * Linear search by name; when no category matches, selectedCategoryIndex keeps its previous
     * value.
     */
    private void setSelectedCategoryByIndex(final String categoryName) {
        int i = 0;
        for (final VideoCategory videoCategory : categories) {
            if (categoryName.equals(videoCategory.name)) {
                selectedCategoryIndex = i;
                return;
            }
            i++;
        }
    }

    /**
     * Acts only when a listener is set. From the last tile it wraps to the first, and performClick
     * runs the same handler as a tap.
     */
    public void selectNextCategory() {
        if (videoCategoryChangedListener != null) {
            if ((selectedCategoryIndex + 1) == categories.size()) {//allow cycling to the 1st item
                categoriesLinearLayoutList.get(0).performClick();
            } else if (!categoriesLinearLayoutList.isEmpty()){
                categoriesLinearLayoutList.get(selectedCategoryIndex + 1).performClick();
            }
        }
    }

    /**
     * Physical display width in pixels, or 0 when no window manager is available.
     */
    private int getDeviceWidth() {
        final WindowManager wm = (WindowManager)
                toolbarContainer.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        final DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return  metrics.widthPixels;
    }

    /**
     * Dims the old tile: images are recolored from their current bitmap and every child gets its
     * unselected alpha. The new tile gets its icon back from the cache and full opacity. The last
     * child, the underline, is cleared on the old tile and colored on the new one.
     */
    private void resetSelectionState(final int oldPosition, final String selectedCategoryName) {
        if (oldPosition > -1) {
            final LinearLayout oldPositionLayout = categoriesLinearLayoutList.get(oldPosition);
            final int childCount = categoriesLinearLayoutList.get(oldPosition).getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View view = oldPositionLayout.getChildAt(i);
                if (view instanceof ImageView) {
                    changeBitmapContrastBrightness((ImageView) view);
                    view.setAlpha(alphaForUnselectedImage);
                } else {
                    view.setAlpha(alphaForUnselected);
                }

                if (i == (childCount - 1)) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
        final LinearLayout newPositionLayout = categoriesLinearLayoutList.get(selectedCategoryIndex);
        final int childCount = categoriesLinearLayoutList.get(selectedCategoryIndex).getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = newPositionLayout.getChildAt(i);
            if (view instanceof ImageView) {
                resetImageToDefault((ImageView) view, selectedCategoryName);
            }
            view.setAlpha(1f);

            if (i == (childCount - 1)) {
                view.setBackgroundColor(Color.parseColor(selectionUnderlineColor));
            }
        }
    }

    /**
     * The icon is rebuilt from the cache rather than reversing the color filter, which cannot be
     * undone.
     */
    private void resetImageToDefault(ImageView view, String categoryName) {
        final Bitmap image = VideoCategoriesIconsCache.getInstance().get(categoryName);
        final Bitmap circularImage = makeBitmapCircle(image);
        view.setImageBitmap(circularImage);
    }

    public int getCategoriesPanelHeight()
    {
        // Height of the scrolling category strip only, not the whole toolbar.
        return categoriesScrollView.getHeight();
    }

    @Override
    public int getHeight() {
        if (toolbar != null) {
            // Toolbar height less 8dp, e.g. 120px at density 2 gives 120 - 16 = 104.
            return toolbar.getHeight() - (int) convertDpToPixel(8f, toolbar.getContext());
        } else {
            return 0;
        }
    }
    private void changeBitmapContrastBrightness(final ImageView view) {
        // Requires the view to hold a BitmapDrawable, which setImageBitmap provides.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        bitmap = makeBitmapUnselected(bitmap);

        view.setImageBitmap(bitmap);
    }

    private Bitmap makeBitmapUnselected(final Bitmap bitmap) {
        // Maps the brightness percentage to an offset in -255..255 added to each color channel.
        // 135 gives (135 - 100) * 2.55 = 89.25, 100 gives 0 and 0 gives -255.
        final float brightness = (brightnessPercentageForUnselected - 100) * 2.55F;
        // Scales red, green and blue by the contrast factor and adds the offset; alpha passes
        // through unchanged.
        final float [] array = new float[]{
                contrastForUnselected, 0, 0, 0, brightness,
                0, contrastForUnselected, 0, 0, brightness,
                0, 0, contrastForUnselected, 0, brightness,
                0, 0, 0, 1, 0 };
        final ColorMatrix contrastLum = new ColorMatrix(array);
        final ColorMatrix satMatrix = new ColorMatrix();
        satMatrix.setSaturation(saturationForUnselected);
        // postConcat applies the saturation matrix after contrast and brightness.
        contrastLum.postConcat(satMatrix);

        // Draws into a new bitmap of the same size and config, leaving the input bitmap
        // unmodified.
        final Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        final Canvas c = new Canvas(newBitmap);
        final Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(contrastLum));
        c.drawBitmap(bitmap, 0, 0, paint);
        return newBitmap;
    }

    /**
     * Returns null for a null input. The circle is centered with radius half the width, and SRC_IN
     * keeps bitmap pixels only where the circle was drawn.
     */
    private Bitmap makeBitmapCircle(final Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f,
                bitmap.getWidth() / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Values used until initToolbarView replaces them from the feature configuration.
     */
    private static class Defaults {
        static final String VIDEO_CATEGORY_TITLE = "Video";
        static final String SELECTED_UNDERLINE_COLOR = "#2962A9";
        static final String DEFAULT_PLAYLIST_ID = "pl-editor-picks";
        static final float ALPHA_FOR_UNSELECTED = .54F;
        static final float ALPHA_FOR_UNSELECTED_IMAGE = 1F;
        static final float BRIGHTNESS_FOR_UNSELECTED = 135F;
        static final float CONTRAST_FOR_UNSELECTED = .4F;
        static final float SATURATION_FOR_UNSELECTED = .2F;
    }

    /**
     * The feature name and its configuration keys read in initToolbarView.
     */
    private static class Fields {
        static final String VIDEO_CATEGORY_NAME = "video.Video Categories";
        static final String VIDEO_CATEGORY_TITLE = "title";
        static final String DEFAULT_PLAYLIST_ID = "defaultPlaylistId";
        static final String SELECTION_UNDERLINE_COLOR = "selectionUnderlineColor";
        static final String DEFAULT_COLOR_PALETTE = "defaultColorPalette";
        static final String ALPHA_FOR_UNSELECTED = "AlphaOpacityForUnselected";
        static final String ALPHA_FOR_UNSELECTED_IMAGE = "AlphaOpacityForUnselectedIcon";
        static final String BRIGHTNESS_FOR_UNSELECTED = "BrightnessPercentageForUnselected";
        static final String CONTRAST_FOR_UNSELECTED = "ContrastForUnselected";
        static final String SATURATION_FOR_UNSELECTED = "SaturationForUnselected";
        static final String ADHOC_CATEGORIES = "adHocCategories";
    }
}
