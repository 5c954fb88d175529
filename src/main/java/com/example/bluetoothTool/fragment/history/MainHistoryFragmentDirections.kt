/*
 * Builds navigation requests that carry one HistoryEntity from the main history screen to six
 * detail destinations, plus two graph-wide actions. Callers use the companion functions, which
 * wrap the entity in private NavDirections data classes. The navigation controller then reads
 * actionId to pick the route and arguments to get the Bundle for the destination. Every entity
 * action stores the entity under the key "entity", so the receiving screens must read that same
 * key.
 */
package com.example.bluetoothTool.fragment.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.example.bluetoothTool.NavGraphDirections
import com.example.bluetoothTool.R
import com.example.bluetoothTool.entity.HistoryEntity
import java.io.Serializable

/**
 * The private constructor means callers only ever use the companion functions; the outer class is
 * never instantiated.
 */
class MainHistoryFragmentDirections private constructor() {
  companion object {
    /**
     * Returns the interface type, so callers never see the private action classes; the entity is
     * packed into a Bundle only when arguments is read.
     */
    fun actionMainHistoryFragmentToHistory3200CFragment2(entity: HistoryEntity): NavDirections =
        ActionMainHistoryFragmentToHistory3200CFragment2(entity)

    fun actionMainHistoryFragmentToHistory3300BFragment(entity: HistoryEntity): NavDirections =
        ActionMainHistoryFragmentToHistory3300BFragment(entity)

    fun actionMainHistoryFragmentToHistory3100CFragment(entity: HistoryEntity): NavDirections =
        ActionMainHistoryFragmentToHistory3100CFragment(entity)

    fun actionMainHistoryFragmentToHistory3250Fragment(entity: HistoryEntity): NavDirections =
        ActionMainHistoryFragmentToHistory3250Fragment(entity)

    fun actionMainHistoryFragmentToHistory6640Fragment(entity: HistoryEntity): NavDirections =
        ActionMainHistoryFragmentToHistory6640Fragment(entity)

    fun actionMainHistoryFragmentToHistory6670Fragment(entity: HistoryEntity): NavDirections =
        ActionMainHistoryFragmentToHistory6670Fragment(entity)

    /**
     * Delegates to NavGraphDirections, so its action id and arguments are defined there, not here.
     */
    fun actionGlobalHomeFragment(): NavDirections = NavGraphDirections.actionGlobalHomeFragment()

    /**
     * Both strings, defaults included, are passed through unchanged.
     */
    fun actionToMainHistoryFragment(deviceName: String = "", deviceVersion: String = ""): NavDirections =
        NavGraphDirections.actionToMainHistoryFragment(deviceName, deviceVersion)
  }

  /**
   * Being a data class, two actions holding equal entities compare equal and share a hash code.
   */
  private data class ActionMainHistoryFragmentToHistory3200CFragment2(
    val entity: HistoryEntity
  ) : NavDirections {
    /**
     * Must match an action declared from the main history destination in the navigation resources,
     * or navigating fails at runtime.
     */
    public override val actionId: Int =
        R.id.action_mainHistoryFragment_to_history3200CFragment2

    public override val arguments: Bundle
      /**
       * Needed because the casts below name interfaces HistoryEntity may not declare; the runtime
       * checks stop each cast from running unless it succeeds.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // A new Bundle is built on every read, so edits to one returned Bundle never show up in
        // later reads.
        val result = Bundle()
        // Parcelable is tried first, so a type that implements both interfaces is always stored as
        // a Parcelable, and the destination must read it that way.
        if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
          result.putParcelable("entity", this.entity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
          result.putSerializable("entity", this.entity as Serializable)
        } else {
          // Reached only when HistoryEntity implements neither interface; the check uses the class
          // alone, so every call fails this way, not just calls for some entities.
          throw UnsupportedOperationException(HistoryEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same packing as the class above, with only the action id changed; a change to the key or the
   * Parcelable-first order must be made in all six classes.
   */
  private data class ActionMainHistoryFragmentToHistory3300BFragment(
    val entity: HistoryEntity
  ) : NavDirections {
    public override val actionId: Int = R.id.action_mainHistoryFragment_to_history3300BFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
          result.putParcelable("entity", this.entity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
          result.putSerializable("entity", this.entity as Serializable)
        } else {
          throw UnsupportedOperationException(HistoryEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Differs from its siblings only in actionId; the Bundle key stays "entity".
   */
  private data class ActionMainHistoryFragmentToHistory3100CFragment(
    val entity: HistoryEntity
  ) : NavDirections {
    public override val actionId: Int = R.id.action_mainHistoryFragment_to_history3100CFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
          result.putParcelable("entity", this.entity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
          result.putSerializable("entity", this.entity as Serializable)
        } else {
          throw UnsupportedOperationException(HistoryEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Identical packing; only the destination action differs.
   */
  private data class ActionMainHistoryFragmentToHistory3250Fragment(
    val entity: HistoryEntity
  ) : NavDirections {
    public override val actionId: Int = R.id.action_mainHistoryFragment_to_history3250Fragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
          result.putParcelable("entity", this.entity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
          result.putSerializable("entity", this.entity as Serializable)
        } else {
          throw UnsupportedOperationException(HistoryEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Identical packing; only the destination action differs.
   */
  private data class ActionMainHistoryFragmentToHistory6640Fragment(
    val entity: HistoryEntity
  ) : NavDirections {
    public override val actionId: Int = R.id.action_mainHistoryFragment_to_history6640Fragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
          result.putParcelable("entity", this.entity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
          result.putSerializable("entity", this.entity as Serializable)
        } else {
          throw UnsupportedOperationException(HistoryEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Last of the six entity actions, again differing only in actionId.
   */
  private data class ActionMainHistoryFragmentToHistory6670Fragment(
    val entity: HistoryEntity
  ) : NavDirections {
    public override val actionId: Int = R.id.action_mainHistoryFragment_to_history6670Fragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
          result.putParcelable("entity", this.entity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HistoryEntity::class.java)) {
          result.putSerializable("entity", this.entity as Serializable)
        } else {
          throw UnsupportedOperationException(HistoryEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
