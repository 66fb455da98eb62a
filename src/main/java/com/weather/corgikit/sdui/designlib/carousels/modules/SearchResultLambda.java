/*
 * Captures a data object, a Function1 callback, an index and an extra object. When invoked with a
 * scope, composer and flags, it forwards them to either the card grid content or one search result
 * item.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.lists.modules.SearchResultItem;
import com.weather.corgikit.sdui.designlib.lists.modules.SearchResultListsKt;
import com.weather.util.logging.Logger;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class SearchResultLambda implements Function3 {
   // Selects which scoped composable this lambda forwards to.
   public final int id;
   public final Object data;
   public final Function1 callback;
   public final int index;
   /**
    * Holds a Logger for id 0 and a Function4 for any other id. data is likewise a List for id 0
    * and a SearchResultItem otherwise.
    */
   public final Object extra;

   public SearchResultLambda(Object data, Function1 callback, int index, Object extra, int id) {
      this.id = id;
      this.data = data;
      this.callback = callback;
      this.index = index;
      this.extra = extra;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object flags) {
      switch(this.id) {
      case 0:
         return CardGridKt.cardGridContent((List)this.data, this.callback, this.index, (Logger)this.extra, (BoxWithConstraintsScope)scope, (Composer)composer, (Integer)flags);
      // Every id except 0 lands here. scope must then be a ColumnScope rather than the
      // BoxWithConstraintsScope that case 0 expects.
      default:
         return SearchResultListsKt.searchResultItemContent((SearchResultItem)this.data, this.callback, this.index, (Function4)this.extra, (ColumnScope)scope, (Composer)composer, (Integer)flags);
      }
   }
}
