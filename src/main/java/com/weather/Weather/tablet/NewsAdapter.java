/*
 * Shows top-story articles from a content provider as a vertical list of tablet grid rows, with
 * five articles per row in portrait and six in landscape. The adapter is also the loader callback:
 * the CursorLoader it builds hands its cursor to swapCursor, which caches the column indexes and
 * posts notifyDataSetChanged. Binding row i maps it to a block of consecutive cursor positions and
 * asks the inner NewsItemAdapter to build one article view per slot from the shared cursor. Each
 * slot's view id is set to its cursor position, so a click can open TopStoriesActivity at that
 * article.
 */
package com.weather.Weather.tablet;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.weather.Weather.R;
import com.weather.Weather.news.TopStoriesActivity;
import com.weather.Weather.news.provider.NewsContract;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.datetime.DateParser;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.annotation.Nullable;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Picked once, when the adapter is built, from the device's 24-hour setting. df then formats
     * every article date: H:mm in 24-hour mode, otherwise h:mm with AM/PM, always with US month
     * names.
     */
    boolean is24HourFormat = android.text.format.DateFormat.is24HourFormat(AbstractTwcApplication.getRootContext());
    java.text.DateFormat df = is24HourFormat ? new SimpleDateFormat("MMM dd, yyyy, H:mm", Locale.US) : new SimpleDateFormat("MMM dd, yyyy, h:mm a", Locale.US);
    private final Context context;
    /**
     * Shared by getItemCount and NewsItemAdapter, and replaced only through swapCursor, which
     * closes the previous one. It is null until the first load finishes, which makes both counts
     * zero.
     */
    private Cursor cursor;
    private final NewsItemAdapter newsItemAdapter;
    /**
     * Column positions looked up in swapCursor for the current cursor. getView reads columns
     * through them, so they must be refreshed whenever the cursor changes.
     */
    private int titleIndex;
    private int imageSmallIndex;
    private int imageBigIndex;
    private int articlePublishDate;
    /**
     * Configuration orientation fixed at construction. It selects the row size (6 in landscape, 5
     * otherwise) and which positions get the big thumbnail.
     */
    private final int orientation;
    
    public NewsAdapter(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
        newsItemAdapter = new NewsItemAdapter();
    }
    
    
    @Override
    public void onClick(View v) {
        // The update methods set each clicked slot's id to its cursor position, so the extra
        // carries the article position. For example, the third slot of portrait row 2 sends 12.
        Intent newsIntent = new Intent(context, TopStoriesActivity.class);
        newsIntent.putExtra("SELECTED_ITEM", v.getId());
        context.startActivity(newsIntent);
    }
    
    
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any id other than NEWS_LOADER yields null. The projection names the same four columns
        // that swapCursor looks up, and the null selection and sort order load all top stories in
        // provider order.
        Loader<Cursor> cursorLoader = null;
        if (id == NewsFragment.NEWS_LOADER) {
            final String[] PROJECTION = new String[]{"article_title", "article_image_small_url", "article_image_large_url", "publishdate"};
            String selection = null;
            String[] selectionArgs = null;
            String sortOrder = null;
            cursorLoader = new CursorLoader(context, NewsContract.Article.TOP_STORY_CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);
        }
        
        return cursorLoader;
    }
    
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Both loader callbacks go through swapCursor, so the column indexes and the redraw are
        // handled in one place; a reset passes null, which empties the list.
        swapCursor(data);
    }
    
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        swapCursor(null);
    }
    
    
    /**
     * Holds the slot containers of one news_grid_item row. sixthNews is only filled in landscape,
     * where firstRow and its firstElement and secondElement children are also reordered per row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout firstNews;
        private final LinearLayout secondNews;
        private final LinearLayout thirdNews;
        private final LinearLayout forthNews;
        private final LinearLayout fifthNews;
        private final LinearLayout sixthNews;
        private final LinearLayout firstRow;
        private final LinearLayout firstElement;
        private final LinearLayout secondElement;
        
        public ViewHolder(View row) {
            super(row);
            firstNews = (LinearLayout) row.findViewById(R.id.breaking_news);
            secondNews = (LinearLayout) row.findViewById(R.id.second_news);
            thirdNews = (LinearLayout) row.findViewById(R.id.third_news);
            forthNews = (LinearLayout) row.findViewById(R.id.forth_news);
            fifthNews = (LinearLayout) row.findViewById(R.id.fifth_news);
            sixthNews = (LinearLayout) row.findViewById(R.id.sixth_news);
            firstRow = (LinearLayout) row.findViewById(R.id.news_first_row);
            firstElement = (LinearLayout) row.findViewById(R.id.article_first_place);
            secondElement = (LinearLayout) row.findViewById(R.id.first_row_sec_element);
        }
        
    }
    
    
    /**
     * Tag that setupNewsItemView stores on each article view, so getView can reach the child views
     * without searching again.
     */
    private static final class NewsItemViewHolder {
        TextView articleTitle;
        TextView articleDate;
        ImageView articleThumbnail;
    }
    
    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemLayoutView = LayoutInflater.from(context).inflate(R.layout.news_grid_item, viewGroup, false);
        final NewsAdapter.ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }
    
    @Override
    public void onBindViewHolder(NewsAdapter.ViewHolder viewHolder, int i) {
        // Orientation is fixed per adapter, so every row is bound with the same slot count that
        // getItemCount divided by.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateLandscapeView(viewHolder, i);
        } else {
            updatePortraitView(viewHolder, i);
        }
    }
    
    private void updatePortraitView(ViewHolder viewHolder, int i) {
        // Slot ids equal the cursor positions shown in them: row i covers positions 5i to 5i+4, so
        // row 3 covers 15 to 19.
        viewHolder.firstNews.setId(5 * i);
        viewHolder.secondNews.setId(5 * i + 1);
        viewHolder.thirdNews.setId(5 * i + 2);
        viewHolder.forthNews.setId(5 * i + 3);
        viewHolder.fifthNews.setId(5 * i + 4);
        viewHolder.firstNews.setOnClickListener(this);
        viewHolder.secondNews.setOnClickListener(this);
        viewHolder.thirdNews.setOnClickListener(this);
        viewHolder.forthNews.setOnClickListener(this);
        viewHolder.fifthNews.setOnClickListener(this);
        
        // Row views are recycled, so the previous row's article views are removed before new ones
        // are added; without this a slot would hold more than one article.
        viewHolder.firstNews.removeAllViews();
        viewHolder.secondNews.removeAllViews();
        viewHolder.thirdNews.removeAllViews();
        viewHolder.forthNews.removeAllViews();
        viewHolder.fifthNews.removeAllViews();
        // Because convertView is passed as null, getView inflates a fresh article view for each
        // slot on every bind.
        viewHolder.firstNews.addView(newsItemAdapter.getView(i * 5, null, (ViewGroup) viewHolder.itemView));
        viewHolder.secondNews.addView(newsItemAdapter.getView(i * 5 + 1, null, (ViewGroup) viewHolder.itemView));
        viewHolder.thirdNews.addView(newsItemAdapter.getView(i * 5 + 2, null, (ViewGroup) viewHolder.itemView));
        viewHolder.forthNews.addView(newsItemAdapter.getView(i * 5 + 3, null, (ViewGroup) viewHolder.itemView));
        viewHolder.fifthNews.addView(newsItemAdapter.getView(i * 5 + 4, null, (ViewGroup) viewHolder.itemView));
    }
    
    /**
     * Landscape counterpart of the portrait binding, with six slots: row i covers positions 6i to
     * 6i+5, so row 1 covers 6 to 11.
     */
    private void updateLandscapeView(ViewHolder viewHolder, int i) {
        viewHolder.firstNews.setId(6 * i);
        viewHolder.secondNews.setId(6 * i + 1);
        viewHolder.thirdNews.setId(6 * i + 2);
        viewHolder.forthNews.setId(6 * i + 3);
        viewHolder.fifthNews.setId(6 * i + 4);
        viewHolder.sixthNews.setId(6 * i + 5);
        viewHolder.firstNews.setOnClickListener(this);
        viewHolder.secondNews.setOnClickListener(this);
        viewHolder.thirdNews.setOnClickListener(this);
        viewHolder.forthNews.setOnClickListener(this);
        viewHolder.fifthNews.setOnClickListener(this);
        viewHolder.sixthNews.setOnClickListener(this);
        
        viewHolder.firstNews.removeAllViews();
        viewHolder.secondNews.removeAllViews();
        viewHolder.thirdNews.removeAllViews();
        viewHolder.forthNews.removeAllViews();
        viewHolder.fifthNews.removeAllViews();
        viewHolder.sixthNews.removeAllViews();
        
        // Alternate which element of the first row comes first on even and odd rows
        if (i % 2 == 0) {
            // removeView followed by addView moves the child to the end of firstRow, so even rows
            // end with secondElement and odd rows end with firstElement. Both branches are needed
            // because a holder may be reused for a row of the other parity.
            viewHolder.firstRow.removeView(viewHolder.secondElement);
            viewHolder.firstRow.addView(viewHolder.secondElement);
        } else {
            viewHolder.firstRow.removeView(viewHolder.firstElement);
            viewHolder.firstRow.addView(viewHolder.firstElement);
        }
        viewHolder.firstNews.addView(newsItemAdapter.getView(i * 6, null, (ViewGroup) viewHolder.itemView));
        viewHolder.secondNews.addView(newsItemAdapter.getView(i * 6 + 1, null, (ViewGroup) viewHolder.itemView));
        viewHolder.thirdNews.addView(newsItemAdapter.getView(i * 6 + 2, null, (ViewGroup) viewHolder.itemView));
        viewHolder.forthNews.addView(newsItemAdapter.getView(i * 6 + 3, null, (ViewGroup) viewHolder.itemView));
        viewHolder.fifthNews.addView(newsItemAdapter.getView(i * 6 + 4, null, (ViewGroup) viewHolder.itemView));
        viewHolder.sixthNews.addView(newsItemAdapter.getView(i * 6 + 5, null, (ViewGroup) viewHolder.itemView));
    }
    
    @Override
    public int getItemCount() {
        int count =0;
        // Integer division counts only complete rows, so a partial last group is not shown. For
        // example, 13 articles give 2 portrait rows (positions 0 to 9) and 2 landscape rows
        // (positions 0 to 11). With no cursor the count is 0.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return (cursor != null ? cursor.getCount() : count) / 6;
            
            
        } else {
            return (cursor != null ? cursor.getCount() : count) / 5;
        }
    }
    
    
    /**
     * Builds the NewsItemViewHolder tag and attaches it to the view. It serves both thumbnail
     * layouts, so each of them must contain the three ids looked up here.
     */
    private static View setupNewsItemView(View v) {
        final NewsItemViewHolder articleViewHolder = new NewsItemViewHolder();
        articleViewHolder.articleTitle = (TextView) v.findViewById(R.id.news_article_title);
        articleViewHolder.articleDate = (TextView) v.findViewById(R.id.news_article_publish_date);
        articleViewHolder.articleThumbnail = (ImageView) v.findViewById(R.id.news_article_thumbnail);
        v.setTag(articleViewHolder);
        return v;
    }
    
    
    private void swapCursor(@Nullable final Cursor newCursor) {
        // If the same cursor is delivered again, nothing happens, so a cursor in use is not
        // closed. Any other value, including null, replaces the current cursor after closing it.
        if (cursor == null || !cursor.equals(newCursor)) {
            if (cursor != null) {
                cursor.close();
            }
            cursor = newCursor;
            
            // Indexes are resolved once per cursor; getColumnIndex returns -1 for a missing
            // column.
            if (cursor != null) {
                titleIndex = cursor.getColumnIndex("article_title");
                imageSmallIndex = cursor.getColumnIndex("article_image_small_url");
                imageBigIndex = cursor.getColumnIndex("article_image_large_url");
                articlePublishDate = cursor.getColumnIndex("publishdate");
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
            
        }
    }
    
    
    /**
     * Used only as a factory for article views over the shared cursor; the row binders call
     * getView directly instead of attaching this adapter to a list.
     */
    private class NewsItemAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        
        public NewsItemAdapter() {
            inflater = LayoutInflater.from(context);
        }
        
        public int getCount() {
            return cursor != null ? cursor.getCount() : 0;
        }
        
        public Object getItem(final int position) {
            return "";
        }
        
        public long getItemId(final int position) {
            return position;
        }
        
        public View getView(final int position, @Nullable View convertView, final ViewGroup parent) {
            // Moves the shared cursor to the article, and every column read below comes from this
            // row, so callers must pass a position within the cursor's count.
            cursor.moveToPosition(position);
            
            String threeQuarterImageUrl;
            // The first article of each row group gets the big thumbnail
            if ((orientation == Configuration.ORIENTATION_LANDSCAPE && position % 6 == 0) || (orientation == Configuration.ORIENTATION_PORTRAIT && position % 5 == 0)) {
                // Portrait positions such as 0, 5 and 10 take this branch. A view is only inflated
                // when none was passed in, which is the case for every call from the row binders.
                if (convertView == null) {
                    convertView = setupNewsItemView(inflater.inflate(R.layout.big_article_thumbnail, parent, false));
                }
                threeQuarterImageUrl = cursor.getString(imageBigIndex);
            } else {
                if (convertView == null) {
                    convertView = setupNewsItemView(inflater.inflate(R.layout.small_article_thumbnail, parent, false));
                }
                threeQuarterImageUrl = cursor.getString(imageSmallIndex);
            }
            
            final NewsItemViewHolder viewHolder = (NewsItemViewHolder) convertView.getTag();
            
            // publishdate is parsed as an ISO timestamp and then reformatted with df.
            viewHolder.articleDate.setText(df.format(DateParser.INSTANCE.parseISO(cursor.getString(articlePublishDate))));
            StringBuilder title = new StringBuilder(cursor.getString(titleIndex));
            viewHolder.articleTitle.setText(title);
            
            // An invalid URL skips loading, leaving whatever the thumbnail already shows. Picasso
            // neither reads from nor writes to its memory cache here, and it decodes as RGB_565,
            // which uses 2 bytes per pixel instead of 4.
            if (URLUtil.isValidUrl(threeQuarterImageUrl)) {
                Picasso.get().load(threeQuarterImageUrl).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(Bitmap.Config.RGB_565).into(viewHolder.articleThumbnail);
            }
            // The title is also used as the thumbnail's accessibility description.
            viewHolder.articleThumbnail.setContentDescription(title);
            return convertView;
        }
        
    }
}
