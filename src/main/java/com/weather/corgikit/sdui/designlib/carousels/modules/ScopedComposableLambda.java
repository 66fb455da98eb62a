/*
 * Adapts five composables that take a receiver scope, a payload and a boolean into one
 * three-argument Kotlin function. The payload and the boolean are captured up front, while the
 * scope, composer and flags arrive when invoke is called. The id fixes both the target and the
 * expected types of data and scope.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleWebViewKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.ChicletDetailSheetsKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageData;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ScopedComposableLambda implements Function3 {
   // Selects which scoped composable this lambda forwards to.
   public final int id;
   /**
    * Holds an ActivityDriverData, Logger, String, LandingPageData.TabletLayout or Function0 for
    * ids 0 to 4 respectively.
    */
   public final Object data;
   public final boolean flag;

   /**
    * The two constructors differ only in parameter order and store the same fields. A call site
    * can use whichever argument order it already has.
    */
   public ScopedComposableLambda(boolean flag, Object data, int id) {
      this.id = id;
      this.flag = flag;
      this.data = data;
   }

   public ScopedComposableLambda(Object data, boolean flag, int id) {
      this.id = id;
      this.data = data;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object flags) {
      switch(this.id) {
      case 0:
         return ActivityDriverKt.activityDriverColumnContent((ActivityDriverData)this.data, this.flag, (ColumnScope)scope, (Composer)composer, (Integer)flags);
      case 1:
         return ArticleWebViewKt.articleWebViewAnimatedContent((Logger)this.data, this.flag, (AnimatedVisibilityScope)scope, (Composer)composer, (Integer)flags);
      case 2:
         return ChicletDetailSheetsKt.chicletDetailSheetContent(this.flag, (String)this.data, (ColumnScope)scope, (Composer)composer, (Integer)flags);
      case 3:
         return LandingPageKt.tabletLayoutAnimatedContent(this.flag, (LandingPageData.TabletLayout)this.data, (AnimatedVisibilityScope)scope, (Composer)composer, (Integer)flags);
      default:
         // For this target the first argument is treated as a Modifier rather than a layout scope.
         // Id 4 and every id not listed end here.
         return AndroidSelectionHandles_androidKt.f((Modifier)scope, (Function0)this.data, this.flag, (Composer)composer, (Integer)flags);
      }
   }
}
