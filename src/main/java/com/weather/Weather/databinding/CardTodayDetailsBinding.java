/*
 * Binds the today-details card layout to typed view references, so callers can fill its rows
 * without repeated id lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up every required child in a fixed order, casts the root to BaseCardView, and hands all
 * references to the private constructor. The first absent id ends the lookup and raises an
 * exception naming that id. The resulting object holds only final references, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.daybreak.cards.base.BaseCardView;

public final class CardTodayDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind passes the same root object for this field
   * and for mainCardView, so the two fields always refer to one view.
   */
  @NonNull
  private final BaseCardView rootView;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final TextView dewPointDesc;

  @NonNull
  public final ImageView dewPointIcon;

  @NonNull
  public final RelativeLayout dewPointRow;

  @NonNull
  public final TextView dewPointTitle;

  @NonNull
  public final TextView humidityDesc;

  @NonNull
  public final ImageView humidityIcon;

  @NonNull
  public final RelativeLayout humidityRow;

  @NonNull
  public final TextView humidityTitle;

  @NonNull
  public final BaseCardView mainCardView;

  @NonNull
  public final TextView pressureDesc;

  @NonNull
  public final ImageView pressureDirectionIcon;

  @NonNull
  public final ImageView pressureIcon;

  @NonNull
  public final RelativeLayout pressureRow;

  @NonNull
  public final TextView pressureTitle;

  @NonNull
  public final TextView sunriseDesc;

  @NonNull
  public final ImageView sunriseIcon;

  @NonNull
  public final RelativeLayout sunriseRow;

  @NonNull
  public final TextView sunriseTitle;

  @NonNull
  public final TextView sunsetDesc;

  @NonNull
  public final ImageView sunsetIcon;

  @NonNull
  public final RelativeLayout sunsetRow;

  @NonNull
  public final TextView sunsetTitle;

  @NonNull
  public final RelativeLayout todayCardContainer;

  @NonNull
  public final LinearLayout todayDetailsContainer;

  @NonNull
  public final TextView uvDesc;

  @NonNull
  public final ImageView uvIcon;

  @NonNull
  public final RelativeLayout uvRow;

  @NonNull
  public final TextView uvTitle;

  @NonNull
  public final TextView windDesc;

  @NonNull
  public final ImageView windIcon;

  @NonNull
  public final RelativeLayout windRow;

  @NonNull
  public final TextView windTitle;

  /**
   * Private, so bind is the only way to create a binding. It receives every reference already
   * checked for presence and does no checking of its own.
   */
  private CardTodayDetailsBinding(@NonNull BaseCardView rootView, @NonNull Button detailsButton,
      @NonNull TextView dewPointDesc, @NonNull ImageView dewPointIcon,
      @NonNull RelativeLayout dewPointRow, @NonNull TextView dewPointTitle,
      @NonNull TextView humidityDesc, @NonNull ImageView humidityIcon,
      @NonNull RelativeLayout humidityRow, @NonNull TextView humidityTitle,
      @NonNull BaseCardView mainCardView, @NonNull TextView pressureDesc,
      @NonNull ImageView pressureDirectionIcon, @NonNull ImageView pressureIcon,
      @NonNull RelativeLayout pressureRow, @NonNull TextView pressureTitle,
      @NonNull TextView sunriseDesc, @NonNull ImageView sunriseIcon,
      @NonNull RelativeLayout sunriseRow, @NonNull TextView sunriseTitle,
      @NonNull TextView sunsetDesc, @NonNull ImageView sunsetIcon,
      @NonNull RelativeLayout sunsetRow, @NonNull TextView sunsetTitle,
      @NonNull RelativeLayout todayCardContainer, @NonNull LinearLayout todayDetailsContainer,
      @NonNull TextView uvDesc, @NonNull ImageView uvIcon, @NonNull RelativeLayout uvRow,
      @NonNull TextView uvTitle, @NonNull TextView windDesc, @NonNull ImageView windIcon,
      @NonNull RelativeLayout windRow, @NonNull TextView windTitle) {
    this.rootView = rootView;
    this.detailsButton = detailsButton;
    this.dewPointDesc = dewPointDesc;
    this.dewPointIcon = dewPointIcon;
    this.dewPointRow = dewPointRow;
    this.dewPointTitle = dewPointTitle;
    this.humidityDesc = humidityDesc;
    this.humidityIcon = humidityIcon;
    this.humidityRow = humidityRow;
    this.humidityTitle = humidityTitle;
    this.mainCardView = mainCardView;
    this.pressureDesc = pressureDesc;
    this.pressureDirectionIcon = pressureDirectionIcon;
    this.pressureIcon = pressureIcon;
    this.pressureRow = pressureRow;
    this.pressureTitle = pressureTitle;
    this.sunriseDesc = sunriseDesc;
    this.sunriseIcon = sunriseIcon;
    this.sunriseRow = sunriseRow;
    this.sunriseTitle = sunriseTitle;
    this.sunsetDesc = sunsetDesc;
    this.sunsetIcon = sunsetIcon;
    this.sunsetRow = sunsetRow;
    this.sunsetTitle = sunsetTitle;
    this.todayCardContainer = todayCardContainer;
    this.todayDetailsContainer = todayDetailsContainer;
    this.uvDesc = uvDesc;
    this.uvIcon = uvIcon;
    this.uvRow = uvRow;
    this.uvTitle = uvTitle;
    this.windDesc = windDesc;
    this.windIcon = windIcon;
    this.windRow = windRow;
    this.windTitle = windTitle;
  }

  /**
   * Returns the BaseCardView type rather than View, so callers get the card's own methods without
   * a cast.
   */
  @Override
  @NonNull
  public BaseCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the inflater has nothing to
   * build layout params against, so the root's layout_ attributes from the XML are dropped until
   * the caller adds it somewhere with params of its own.
   */
  @NonNull
  public static CardTodayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout attributes resolve against it, but always passes
   * false to the inflater and adds the view itself only when attachToParent is true. Either way
   * the inflated root, not the parent, goes to bind. parent may be null only when attachToParent
   * is false, since otherwise addView is called on null and throws NullPointerException.
   */
  @NonNull
  public static CardTodayDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_today_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the given root in a fixed order and throws on the first required child it cannot find,
   * so no binding with a null field is returned. The root must be a BaseCardView, or the casts
   * throw ClassCastException. Because the first cast comes after the humidity lookups, a missing
   * earlier id is reported before a wrong root type.
   */
  @NonNull
  public static CardTodayDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails and control breaks out of the block, id
    // still holds the id that was missing. For example, if detailsButton and dew_point_desc are
    // found but dew_point_icon is not, the break leaves id equal to R.id.dew_point_icon and the
    // exception names that entry.
    int id;
    // Labeled block: every failure path uses break missingId to jump past the return straight to
    // the throw below, so only a complete set of views reaches the return.
    missingId: {
      id = R.id.detailsButton;
      // findChildViewById searches the root's descendants for the id and returns null when no view
      // has it. The generic result is cast on assignment, so a view of another class under that id
      // fails here with ClassCastException rather than a null.
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.dew_point_desc;
      TextView dewPointDesc = ViewBindings.findChildViewById(rootView, id);
      if (dewPointDesc == null) {
        break missingId;
      }

      id = R.id.dew_point_icon;
      ImageView dewPointIcon = ViewBindings.findChildViewById(rootView, id);
      if (dewPointIcon == null) {
        break missingId;
      }

      id = R.id.dew_point_row;
      RelativeLayout dewPointRow = ViewBindings.findChildViewById(rootView, id);
      if (dewPointRow == null) {
        break missingId;
      }

      id = R.id.dew_point_title;
      TextView dewPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (dewPointTitle == null) {
        break missingId;
      }

      id = R.id.humidityDesc;
      TextView humidityDesc = ViewBindings.findChildViewById(rootView, id);
      if (humidityDesc == null) {
        break missingId;
      }

      id = R.id.humidity_icon;
      ImageView humidityIcon = ViewBindings.findChildViewById(rootView, id);
      if (humidityIcon == null) {
        break missingId;
      }

      id = R.id.humidity_row;
      RelativeLayout humidityRow = ViewBindings.findChildViewById(rootView, id);
      if (humidityRow == null) {
        break missingId;
      }

      id = R.id.humidity_title;
      TextView humidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (humidityTitle == null) {
        break missingId;
      }

      // No lookup here: the card root itself is this field, so its type is checked by a cast
      // instead of a null test.
      BaseCardView mainCardView = (BaseCardView) rootView;

      id = R.id.pressureDesc;
      TextView pressureDesc = ViewBindings.findChildViewById(rootView, id);
      if (pressureDesc == null) {
        break missingId;
      }

      id = R.id.pressure_direction_icon;
      ImageView pressureDirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (pressureDirectionIcon == null) {
        break missingId;
      }

      id = R.id.pressure_icon;
      ImageView pressureIcon = ViewBindings.findChildViewById(rootView, id);
      if (pressureIcon == null) {
        break missingId;
      }

      id = R.id.pressure_row;
      RelativeLayout pressureRow = ViewBindings.findChildViewById(rootView, id);
      if (pressureRow == null) {
        break missingId;
      }

      id = R.id.pressure_title;
      TextView pressureTitle = ViewBindings.findChildViewById(rootView, id);
      if (pressureTitle == null) {
        break missingId;
      }

      id = R.id.sunriseDesc;
      TextView sunriseDesc = ViewBindings.findChildViewById(rootView, id);
      if (sunriseDesc == null) {
        break missingId;
      }

      id = R.id.sunrise_icon;
      ImageView sunriseIcon = ViewBindings.findChildViewById(rootView, id);
      if (sunriseIcon == null) {
        break missingId;
      }

      id = R.id.sunrise_row;
      RelativeLayout sunriseRow = ViewBindings.findChildViewById(rootView, id);
      if (sunriseRow == null) {
        break missingId;
      }

      id = R.id.sunrise_title;
      TextView sunriseTitle = ViewBindings.findChildViewById(rootView, id);
      if (sunriseTitle == null) {
        break missingId;
      }

      id = R.id.sunsetDesc;
      TextView sunsetDesc = ViewBindings.findChildViewById(rootView, id);
      if (sunsetDesc == null) {
        break missingId;
      }

      id = R.id.sunset_icon;
      ImageView sunsetIcon = ViewBindings.findChildViewById(rootView, id);
      if (sunsetIcon == null) {
        break missingId;
      }

      id = R.id.sunset_row;
      RelativeLayout sunsetRow = ViewBindings.findChildViewById(rootView, id);
      if (sunsetRow == null) {
        break missingId;
      }

      id = R.id.sunset_title;
      TextView sunsetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sunsetTitle == null) {
        break missingId;
      }

      id = R.id.today_card_container;
      RelativeLayout todayCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (todayCardContainer == null) {
        break missingId;
      }

      id = R.id.todayDetailsContainer;
      LinearLayout todayDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (todayDetailsContainer == null) {
        break missingId;
      }

      id = R.id.uvDesc;
      TextView uvDesc = ViewBindings.findChildViewById(rootView, id);
      if (uvDesc == null) {
        break missingId;
      }

      id = R.id.uv_icon;
      ImageView uvIcon = ViewBindings.findChildViewById(rootView, id);
      if (uvIcon == null) {
        break missingId;
      }

      id = R.id.uv_row;
      RelativeLayout uvRow = ViewBindings.findChildViewById(rootView, id);
      if (uvRow == null) {
        break missingId;
      }

      id = R.id.uv_title;
      TextView uvTitle = ViewBindings.findChildViewById(rootView, id);
      if (uvTitle == null) {
        break missingId;
      }

      id = R.id.windDesc;
      TextView windDesc = ViewBindings.findChildViewById(rootView, id);
      if (windDesc == null) {
        break missingId;
      }

      id = R.id.wind_icon;
      ImageView windIcon = ViewBindings.findChildViewById(rootView, id);
      if (windIcon == null) {
        break missingId;
      }

      id = R.id.wind_row;
      RelativeLayout windRow = ViewBindings.findChildViewById(rootView, id);
      if (windRow == null) {
        break missingId;
      }

      id = R.id.wind_title;
      TextView windTitle = ViewBindings.findChildViewById(rootView, id);
      if (windTitle == null) {
        break missingId;
      }

      // Casts rootView again for the rootView field. The same cast already succeeded for
      // mainCardView, so this one cannot fail.
      return new CardTodayDetailsBinding((BaseCardView) rootView, detailsButton, dewPointDesc,
          dewPointIcon, dewPointRow, dewPointTitle, humidityDesc, humidityIcon, humidityRow,
          humidityTitle, mainCardView, pressureDesc, pressureDirectionIcon, pressureIcon,
          pressureRow, pressureTitle, sunriseDesc, sunriseIcon, sunriseRow, sunriseTitle,
          sunsetDesc, sunsetIcon, sunsetRow, sunsetTitle, todayCardContainer, todayDetailsContainer,
          uvDesc, uvIcon, uvRow, uvTitle, windDesc, windIcon, windRow, windTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a half-built binding. The
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
