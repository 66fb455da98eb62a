/*
 * Binds a TextStringSimpleNode into a Function1. Kind 0 treats the argument as a List, kind 1 as
 * an AnnotatedString and any other kind as a Boolean, and the node method's boolean result is
 * returned boxed.
 */
package app.dispatch3;

import androidx.compose.foundation.text.modifiers.TextStringSimpleNode;
import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TextStringSimpleCall implements Function1 {

    public TextStringSimpleCall(TextStringSimpleNode node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public Object invoke(Object p1) {
        boolean result;
        switch (kind){
            case 0:
                result = TextStringSimpleNode.e(node, (List) p1);
                break;
            case 1: 
                result = TextStringSimpleNode.d(node, (AnnotatedString) p1);
                break;
            default:{
                // A null argument fails at this unboxing with NullPointerException.
                boolean flag = (Boolean) p1;
                result = TextStringSimpleNode.a(node, flag);
                    break;
                }}
        return result;
    }
    
    public final int kind;
    public final TextStringSimpleNode node;
        }
