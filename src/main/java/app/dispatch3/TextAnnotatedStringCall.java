/*
 * Binds a TextAnnotatedStringNode into a Function1 whose argument type depends on kind: a List for
 * 0, an AnnotatedString for 1 and a Boolean for any other kind. The node method's boolean result
 * is returned boxed.
 */
package app.dispatch3;

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TextAnnotatedStringCall implements Function1 {

    public TextAnnotatedStringCall(TextAnnotatedStringNode node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public Object invoke(Object p1) {
        boolean result;
        switch (this.kind){
            case 0:
                result = TextAnnotatedStringNode.a(this.node, (List) p1);
                break;
            case 1: 
                result = TextAnnotatedStringNode.d(this.node, (AnnotatedString) p1);
                break;
            default:{
                // Because of this unboxing, a null argument throws NullPointerException before the
                // node method is reached.
                boolean flag = (Boolean) p1;
                result = TextAnnotatedStringNode.e(this.node, flag);
                    break;
                }}
        return result;
    }
    public final int kind;
    public final TextAnnotatedStringNode node;
}
