package com.weather.corgikit.sdui.designlib.places

class IndexedItemTypeCallback(
    private val items: List<Any>
) : (Int) -> Any? {

    // The item is looked up, but every item has the same (null) content type
    override fun invoke(index: Int): Any? {
        // An index outside items still throws here.
        items[index]
        return null
    }
}
