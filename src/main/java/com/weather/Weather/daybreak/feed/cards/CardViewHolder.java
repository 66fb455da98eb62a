package com.weather.Weather.daybreak.feed.cards;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.Weather.daybreak.feed.CardInfo;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

/**
 * The holder of one card of the home screen's feed. It keeps the card bound to it, follows the
 * feed's lifecycle while it is attached to the window (onStart and the other lifecycle calls reach
 * it then), and, each time the feed settles, works out how much of the card shows: a change is
 * reported to onCardVisibilityChange, and a card that has come to show a third or a half of itself
 * gets onOneThirdViewVisible or onOneHalfViewVisible.
 *
 * @param <T> the card's view state
 * @param <V> the card's view contract
 */
public class CardViewHolder<T, V> extends RecyclerView.ViewHolder
        implements CardContract.ViewHolder, DefaultLifecycleObserver {

    private static final String TAG = "CardViewHolder";

    private final View view;
    private Lifecycle lifecycle;
    @Nullable
    private CardInfo cardInfo;
    private int position = RecyclerView.NO_POSITION;
    private CardContract.CardVisibility cardVisibility = CardContract.CardVisibility.NOT_VISIBLE;
    private final Rect visibleRect = new Rect();

    public CardViewHolder(@NonNull View view, @NonNull Lifecycle lifecycle) {
        super(view);
        this.view = view;
        this.lifecycle = lifecycle;
    }

    /** The card's view (the holder's item view). */
    @NonNull
    public View getView() {
        return view;
    }

    /** The feed's lifecycle. */
    @NonNull
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** The card bound last, or null before the first bind and after a recycle. */
    @Nullable
    public CardInfo getCardInfo() {
        return cardInfo;
    }

    /** The adapter binds the card at position: the holder's presenter comes from it. */
    public void onBindPresenter(int position, @NonNull CardInfo cardInfo) {
        onBindViewHolder(position, cardInfo);
    }

    public void onBindViewHolder(int position, @NonNull CardInfo cardInfo) {
        this.position = position;
        this.cardInfo = cardInfo;
    }

    /** Whether a card is bound to this holder. */
    public boolean isCardInfoBound() {
        return cardInfo != null;
    }

    /** Renders a view state; the card's own holder fills its views. */
    public void render(T viewState) {
        LogUtil.v(TAG, LoggingMetaTags.TWC_CARD_FEED, "render: position=%s, viewState=%s", position, viewState);
    }

    /** The holder follows lifecycle while it is attached to the window. */
    public void onViewHolderAttachedToWindow(@NonNull Lifecycle lifecycle) {
        this.lifecycle.removeObserver(this);
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    public void onViewHolderDetachedFromWindow() {
        lifecycle.removeObserver(this);
        updateCardVisibility(CardContract.CardVisibility.NOT_VISIBLE);
    }

    public void onViewRecycled() {
        lifecycle.removeObserver(this);
        cardVisibility = CardContract.CardVisibility.NOT_VISIBLE;
        cardInfo = null;
        position = RecyclerView.NO_POSITION;
    }

    /** Shows a card that hideCard took off the feed. */
    public void showCard() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height == 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
        }
        view.setVisibility(View.VISIBLE);
    }

    /** Takes the card off the feed: it shows nothing and takes no room. */
    public void hideCard() {
        view.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = 0;
            view.setLayoutParams(params);
        }
    }

    @Override
    public void onScreenSettle() {
        updateCardVisibility(measureCardVisibility());
    }

    private CardContract.CardVisibility measureCardVisibility() {
        int height = view.getHeight();
        if (!view.isShown() || height <= 0 || !view.getGlobalVisibleRect(visibleRect)) {
            return CardContract.CardVisibility.NOT_VISIBLE;
        }
        float shown = (float) visibleRect.height() / height;
        if (shown >= 0.5f) {
            return CardContract.CardVisibility.ONE_HALF_OR_MORE_VISIBLE;
        } else if (shown >= 1f / 3) {
            return CardContract.CardVisibility.ONE_THIRD_OR_MORE_VISIBLE;
        } else if (shown > 0f) {
            return CardContract.CardVisibility.LESS_THAN_ONE_THIRD_VISIBLE;
        }
        return CardContract.CardVisibility.NOT_VISIBLE;
    }

    private void updateCardVisibility(CardContract.CardVisibility newVisibility) {
        CardContract.CardVisibility previousVisibility = cardVisibility;
        if (previousVisibility != newVisibility) {
            cardVisibility = newVisibility;
            onCardVisibilityChange(previousVisibility, newVisibility);
        }
    }

    /**
     * The card's visibility changed. A card that now shows a third or a half of itself, and
     * showed less before, gets onOneThirdViewVisible or onOneHalfViewVisible.
     */
    public void onCardVisibilityChange(@NonNull CardContract.CardVisibility previousVisibility,
                                       @NonNull CardContract.CardVisibility newVisibility) {
        LogUtil.v(TAG, LoggingMetaTags.TWC_CARD_FEED, "onCardVisibilityChange: position=%s, %s -> %s",
                position, previousVisibility, newVisibility);
        CardContract.CardVisibility oneThird = CardContract.CardVisibility.ONE_THIRD_OR_MORE_VISIBLE;
        CardContract.CardVisibility oneHalf = CardContract.CardVisibility.ONE_HALF_OR_MORE_VISIBLE;
        if (previousVisibility.compareTo(oneThird) < 0 && newVisibility.compareTo(oneThird) >= 0) {
            onOneThirdViewVisible();
        }
        if (previousVisibility.compareTo(oneHalf) < 0 && newVisibility.compareTo(oneHalf) >= 0) {
            onOneHalfViewVisible();
        }
    }

    /** A third of the card or more has come to show. */
    public void onOneThirdViewVisible() {
    }

    /** Half of the card or more has come to show. */
    public void onOneHalfViewVisible() {
    }
}
