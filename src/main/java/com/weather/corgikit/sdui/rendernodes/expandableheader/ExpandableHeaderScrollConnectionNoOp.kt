package com.weather.corgikit.sdui.rendernodes.expandableheader

/** Default callback for the expandable header scroll connection that does nothing */
internal object ExpandableHeaderScrollConnectionNoOp : () -> Unit {

    /**
     * Being an object, this default is shared and holds no state.
     */
    override fun invoke() {
        // no-op
    }
}
