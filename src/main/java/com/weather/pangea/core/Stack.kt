package com.weather.pangea.core

/**
 * Stack is a data structure that is useful for storing and ordering items. The order is determined by the position
 * of the item id in [order], which is analogous to the numeric index of a collection item.
 *
 * Each item must have some `id` - it may be used as a control of the stack.
 * For example, you can [get] or [find] a specific object by id, [remove] an object from stack by id,
 * or check with [contains] whether a specific object by id exists in stack. [indexOf] returns index of specific object in the stack.
 * [get] and [find] both return null when the object does not exist in the stack.
 *
 * You can [add] or [insert] a specific object in the stack to any place, you can also [change] the whole set of objects.
 *
 * You can only add [Any] object to the stack (in Kotlin terms, it can be any object instance that is not null).
 *
 * @param TypeT type of all stack objects.
 */
public class Stack<TypeT : Any>: Disposable {

  //region Properties

  private var disposed: Boolean = false

  /**
   * Ids by position, where index 0 is the bottom and the last index is the top. It holds exactly
   * the keys of _items.
   */
  private val _order: MutableList<String> = mutableListOf()

  public val order: List<String> get() = _order

  private val _items: MutableMap<String, TypeT> = mutableMapOf()

  public val items: Map<String, TypeT> get() = _items

  public val size: Int get() = _order.size

  private val addedSource: TriggerableEventSource<List<StackEntry<TypeT>>> = createEventSource()
  private val arrangedSource: TriggerableEventSource<StackArrangedEvent<TypeT>> = createEventSource()
  private val removedSource: TriggerableEventSource<List<StackEntry<TypeT>>> = createEventSource()

  /**
   * The event that occurs when one or more items are added to stack.
   */
  public val added: EventSource<List<StackEntry<TypeT>>> get() = addedSource

  /**
   * The event that occurs when some item in the stack changes their position.
   */
  public val arranged: EventSource<StackArrangedEvent<TypeT>> get() = arrangedSource

  /**
   * The event that occurs when one or more items are removed from stack.
   */
  public val removed: EventSource<List<StackEntry<TypeT>>> get() = removedSource

  //endregion

  //region Adding

  /**
   * Pushes [item], associated with [id], top of the stack.
   *
   * Each item must have some `id` and can only be added once. Attempts to [add] items that have already been added
   * will not do anything.
   *
   * The item cannot be null, because stack doesn't allow to store null objects, you can only add to the stack
   * the object instance that is not null.
   *
   * @return true if the item added, otherwise, false.
   */
  public fun add(id: String, item: TypeT): Boolean {
    // Index size means the top. An existing id returns false without moving.
    return insert(id = id, item = item, index = _order.size)
  }

  //endregion

  //region Arranging

  /**
   * Change order of the stack object with [id] to [index] index.
   *
   * When layers rearrange, the index of some objects change, in turn, a [StackArrangedEvent] is fired that indicates
   * the stack has changed order
   *
   * @return true if arrange was success, otherwise, false.
   */
  public fun arrange(id: String, index: Int): Boolean {
    if (isDisposed) throw IllegalStateException("Stack has been disposed.")
    val previousIndex = _order.indexOf(id)
    // An absent id or an unchanged index returns false before the range check, so neither throws.
    if (previousIndex != index && previousIndex != -1) {
      // The range is [0, size - 1] because the item is already counted in size.
      if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException(
          "New index $index of item with id $id and index ${_order.indexOf(id)} is out of range: [0; ${size - 1}]"
        )
      }
      // After the removal the list is one shorter, so index is still a valid insert position.
      // Items in between shift by one but get no event of their own.
      _order.remove(id)
      _order.add(index, id)
      arrangedSource.trigger(
        StackArrangedEvent(
          id = id,
          item = _items.getValue(id),
          index = index,
          previousIndex = previousIndex
        )
      )
      return true
    }
    return false
  }

  /**
   * Visually moves layer lower by one index.
   *
   * @return true if arrange was success, otherwise, false.
   */
  public fun arrangeDown(id: String): Boolean {
    if (isDisposed) throw IllegalStateException("Stack has been disposed.")
    // At the bottom the target equals the current index, so arrange returns false.
    return arrange(id = id, index = if (_order.indexOf(id) == 0) 0 else _order.indexOf(id) - 1)
  }

  /**
   * Visually moves layer to bottom.
   *
   * @return true if arrange was success, otherwise, false.
   */
  public fun arrangeToBottom(id: String): Boolean {
    return arrange(id = id, index = 0)
  }

  /**
   * Visually moves layer to top.
   *
   * @return true if arrange was success, otherwise, false.
   */
  public fun arrangeToTop(id: String): Boolean {
    return arrange(id = id, index = _order.size - 1)
  }

  /**
   * Visually moves layer higher by one index.
   *
   * @return true if arrange was success, otherwise, false.
   */
  public fun arrangeUp(id: String): Boolean {
    if (isDisposed) throw IllegalStateException("Stack has been disposed.")
    return arrange(
      id = id,
      index = if (_order.indexOf(id) == size - 1) size - 1 else _order.indexOf(id) + 1
    )
  }

  //endregion

  //region Contains

  /**
   * Returns true if stack contains item with [id], otherwise, returns false.
   */
  public fun contains(id: String): Boolean {
    // A null lookup means absent, since TypeT excludes null.
    return _items[id] != null
  }

  //endregion

  //region Finding

  /**
   * Returns item with [id] from stack, otherwise, null.
   *
   * @return requested item or null
   */
  public fun find(id: String): TypeT? {
    return _items[id]
  }

  /**
   * Returns item with [id] from stack, otherwise, null.
   *
   * @return requested item or null
   */
  public operator fun get(id: String): TypeT? {
    return find(id)
  }

  //endregion

  //region Indexing

  /**
   * Returns item index in stack.
   *
   * @return item index in stack or -1 if item with [id] doesn't exist.
   */
  public fun indexOf(id: String): Int {
    return _order.indexOf(id)
  }

  //endregion

  //region Inserting

  /**
   * Inserts an object into the stack at the specified [index]. Each item must have some `id` and can only be added once.
   * Attempts to [insert] items that have already been added will not do anything.
   *
   * The item cannot be null, because stack doesn't allow to store null objects, you can only add to the stack
   * the object instance that is not null.
   *
   * @return the success of the inserted item.
   */
  public fun insert(id: String, item: TypeT, index: Int): Boolean {
    if (isDisposed) throw IllegalStateException("Stack has been disposed.")
    // The duplicate check comes first, so an existing id returns false even with an out-of-range
    // index.
    if (contains(id)) return false
    // size itself is valid and appends on top.
    if (index < 0 || index > size) {
      throw IndexOutOfBoundsException(
        "New index $index of item with id $id and index ${_order.indexOf(id)} is out of range: [0; $size]"
      )
    }
    _items[id] = item
    _order.add(index, id)
    addedSource.trigger(listOf(StackEntry(
      id = id,
      item = item,
      index = index
    )))
    return true
  }

  //endregion

  //region Removing

  /**
   * Removes all items from the stack.
   *
   * Fires one list with a [StackEntry] of index 0 for every removed item.
   */
  public fun clear() {
    // Entries are built before clearing. The event fires even when the stack was empty.
    val removedItems = _order.map { id -> StackEntry(id = id, item = _items.getValue(id), index = 0) }

    _order.clear()
    _items.clear()

    removedSource.trigger(removedItems)
  }

  /**
   * Removes item by [id].
   *
   * Fires one [StackEntry] object when item will be removed.
   *
   * @return true if the item removed, otherwise, false.
   */
  public fun remove(id: String): Boolean {
    if (!contains(id)) return false
    val removedItem = _items.getValue(id)
    // The index is read before removal, so the event reports where the item was.
    val removedIndex = _order.indexOf(id)

    _order.remove(id)
    _items.remove(id)

    removedSource.trigger(listOf(StackEntry(
      id = id,
      item = removedItem,
      index = removedIndex
    )))
    return true
  }

  //endregion

  //region Retaining

  private fun retain(ids: Set<String>): List<StackEntry<TypeT>> {
    // Iterates over a snapshot of the order, since items are removed while iterating.
    val removedItems = order
      .toList()
      .asSequence()
      .filterNot { id -> ids.contains(id) }
      .map { id -> order.indexOf(id) }
      .map { index ->
        val id = _order.removeAt(index)
        // The sequence is lazy, so each indexOf runs after earlier removals. For [a, b, c] keeping
        // {c}, a is removed at 0, then b also at 0. Entries carry the index at removal time.
        val item = _items.remove(id)!!
        StackEntry(id, item, index)
      }
      .toList()
    // Unlike clear, no event fires when nothing was removed.
    if (removedItems.isNotEmpty()) {
      removedSource.trigger(removedItems)
    }
    return removedItems
  }

  /**
   * Replaces an existing stack items with [ids], preserving items from [ids] that also exist in stack and
   * adding items from [ids] that do not already exist.
   *
   * Items in the existing stack whose ids are not in [ids] are removed first, firing one [removed] event if any.
   * Then [change] iterates over the ids in their new order; for each id, if no item exists, [createItem] provides
   * the new item, which is added using [insert]; otherwise the existing item is rearranged using [arrange].
   *
   * @return list of removed items.
   */
  public fun change(
    ids: List<String>,
    createItem: (id: String) -> TypeT,
  ): List<StackEntry<TypeT>> {
    // After this only ids from ids remain, in their old relative order.
    val removedItems = retain(ids.toSet())

    // Walking by ascending index with distinct ids keeps positions below index settled, so insert
    // and arrange targets stay in range. For example, [a, b, c] with ids [c, d, a] removes b,
    // moves c to 0, inserts d at 1 and leaves a at 2.
    ids.forEachIndexed { index, id ->
      val existingIndex = order.indexOf(id)
      if (existingIndex == -1) {
        insert(id = id, item = createItem(id), index = index)
      } else if (existingIndex != index) {
        arrange(id = id, index = index)
      }
    }

    return removedItems
  }

  //endregion

  //region Disposing

  override val isDisposed: Boolean get() = disposed

  public override fun dispose() {
    // Set before clear, so removed listeners that try to insert or arrange get
    // IllegalStateException.
    disposed = true
    clear()

    // Sources complete after clear, so subscribers still receive the final removed event.
    addedSource.complete()
    arrangedSource.complete()
    removedSource.complete()
  }

  //endregion
}
