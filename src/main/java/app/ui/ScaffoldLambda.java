/*
 * Serves two different function shapes through one Function2 class. With kind 0 it is a subcompose
 * measure callback. It is invoked with a SubcomposeMeasureScope and Constraints, and it forwards
 * the window insets, several Function2 content slots, a flag int and a
 * _ScaffoldLayout$contentPadding$1$1 value to ScaffoldKt.e. With kind 1 it is a composable
 * callback taking a Composer and Integer, and it forwards a ComposableLambdaImpl and six untyped
 * values to ComposableLambdaImpl.a.
 */
package app.ui;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {
   public final int kind;
   /**
    * Holds WindowInsets for kind 0 but a ComposableLambdaImpl for kind 1, so its cast in invoke
    * depends on kind.
    */
   public final Object insets;
   public final Object header;
   public final Object body;
   public final Object footer;
   public final int changedFlags;
   public final Object bottomBar;
   public final Object contentPadding;
   public final Object topBar;
   public ScaffoldLambda(
      WindowInsets insets,
      Function2 header,
      Function2 body,
      Function2 footer,
      int changedFlags,
      Function2 bottomBar,
      _ScaffoldLayout$contentPadding$1$1 contentPadding,
      Function2 topBar
   ) {
      this.kind = 0;
      this.insets = insets;
      this.header = header;
      this.body = body;
      this.footer = footer;
      this.changedFlags = changedFlags;
      this.bottomBar = bottomBar;
      this.contentPadding = contentPadding;
      this.topBar = topBar;
   }
   /**
    * Unlike the kind 0 constructor, this one takes topBar before contentPadding and changedFlags
    * last; fields are assigned by name, so invoke sees the same slots either way.
    */
   public ScaffoldLambda(
      ComposableLambdaImpl insets,
      Object header,
      Object body,
      Object footer,
      Object bottomBar,
      Object topBar,
      Object contentPadding,
      int changedFlags
   ) {
      this.kind = 1;
      this.insets = insets;
      this.header = header;
      this.body = body;
      this.footer = footer;
      this.bottomBar = bottomBar;
      this.topBar = topBar;
      this.contentPadding = contentPadding;
      this.changedFlags = changedFlags;
   }

   public final Object invoke(Object firstArg, Object secondArg) {
      switch(this.kind) {
         case 0:{
            WindowInsets windowInsets = (WindowInsets)this.insets;
            Function2 headerContent = (Function2)this.header;
            Function2 bodyContent = (Function2)this.body;
            Function2 footerContent = (Function2)this.footer;
            Function2 bottomBarContent = (Function2)this.bottomBar;
            _ScaffoldLayout$contentPadding$1$1 padding = (_ScaffoldLayout$contentPadding$1$1)this.contentPadding;
            Function2 topBarContent = (Function2)this.topBar;
            SubcomposeMeasureScope scope = (SubcomposeMeasureScope)firstArg;
            Constraints constraints = (Constraints)secondArg;
            // The flag int sits between the footer and the bottom bar, matching the kind 0
            // constructor's parameter order rather than the field declaration order.
            return ScaffoldKt.e(
               windowInsets, headerContent, bodyContent, footerContent, this.changedFlags, bottomBarContent, padding, topBarContent, scope, constraints
            );
         }
         default:{
            ComposableLambdaImpl lambda = (ComposableLambdaImpl)this.insets;
            return ComposableLambdaImpl.a(
               lambda, this.header, this.body, this.footer,
               this.bottomBar, this.topBar, this.contentPadding,
               this.changedFlags, (Composer)firstArg, (Integer)secondArg
            );
         }
      }
   }
}
